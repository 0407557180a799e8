/*
 * Stores and reads item categories and their hierarchies through PostgreSQL procedures. Each read
 * expects one row and returns its JSON column as a plain String, leaving parsing to the caller.
 * post saves one category, then its classification attributes one by one, and folds their outcomes
 * into a single Response. postHierarchy flattens a category tree with flatten and RemoveChilds,
 * serialises it with Gson and sends it as one JSON argument. Every method builds a fresh
 * NamedParameterJdbcTemplate from the injected data source.
 */
package net.velroto.core.dao;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.sql.DataSource;

import net.velroto.core.model.ItemCategory;
import net.velroto.core.model.JsonData;
import net.velroto.core.model.Response;
import net.velroto.core.model.Token;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class ItemCategoryDAOImpl  implements ItemCategoryDAO{
    @Autowired
    @Qualifier("dbDataSource")
    private DataSource dataSource;

    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
    }


    @Override
    public String getAll(Token token) {
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
        // outnodes is aliased to json so BeanPropertyRowMapper writes it into JsonData's json
        // property. The typed NULL lets PostgreSQL resolve the procedure's signature.
        String sql = " SELECT outnodes AS json "
        +" FROM proc_view_itemcategoryhierarchy(   :token::t_pgpmessage,   NULL::t_uuid ) ";

        MapSqlParameterSource parameters = new MapSqlParameterSource();
        parameters.addValue("token",token.getid_token());
        // queryForObject throws if no row or several rows come back; a row whose column is NULL
        // yields a null String.
        JsonData json = namedParameterJdbcTemplate.queryForObject(sql,parameters,BeanPropertyRowMapper.newInstance(JsonData.class));

        String response = json.getJson();
        return response;
    }

    @Override
    public String getByUUID(Token token, UUID uuid) {
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
        // Follows the same pattern as getAll, but reads outdata and passes the given category uuid
        // instead of a NULL.
        String sql = " SELECT outdata AS json "
        + " FROM proc_view_itemcategory(   :token::t_pgpmessage,   :itemcategoryuuid::t_uuid ) ";

        MapSqlParameterSource parameters = new MapSqlParameterSource();
        parameters.addValue("token",token.getid_token());
        parameters.addValue("itemcategoryuuid",uuid);
        JsonData json = namedParameterJdbcTemplate.queryForObject(sql,parameters,BeanPropertyRowMapper.newInstance(JsonData.class));

        String response = json.getJson();
        return response;
    }

    @Override
    public String getList(Token token, UUID uuid) {
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
        // Reads outnodes for the hierarchy named by uuid, where getAll sends a typed NULL.
        String sql = " SELECT outnodes AS json "
        +" FROM proc_view_itemcategoryhierarchy_list(   :token::t_pgpmessage,   :itemcategoryhierarchyuuid::t_uuid ) ";

        MapSqlParameterSource parameters = new MapSqlParameterSource();
        parameters.addValue("token",token.getid_token());
        parameters.addValue("itemcategoryhierarchyuuid",uuid);
        JsonData json = namedParameterJdbcTemplate.queryForObject(sql,parameters,BeanPropertyRowMapper.newInstance(JsonData.class));

        String response = json.getJson();
        return response;
    }

    @Override
    public String getFlatList(Token token, UUID uuid) {
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
        // Builds the JSON inside the database. Each row of the flat procedure is renamed without
        // its out prefix, and json_agg folds all rows into one array, so the query returns exactly
        // one row. For example, a row with outlevel1code 'A' becomes an array element whose
        // level1code key is "A". If the procedure yields no rows, json_agg returns NULL and the
        // method returns null.
        String sql = " SELECT json_agg(itemcategory) AS json FROM ( "
        +"   SELECT outitemcategoryhierarchyuuid as itemcategoryhierarchyuuid, "
        +"    outitemcategoryuuid as itemcategoryuuid, "
        +"    outitemcategoryname as itemcategoryname, "
        +"    outitemcategorydescription as itemcategorydescription, "
        +"    outitemcategorycode as itemcategorycode, "
        +"    outparentuuid as parentuuid, "
        +"    outlevel1code as level1code, "
        +"    outlevel1name as level1name, "
        +"    outlevel2code as level2code, "
        +"    outlevel2name as level2name, "
        +"    outlevel3code as level3code, "
        +"    outlevel3name as level3name, "
        +"    outlevel4code as level4code, "
        +"     outlevel4name as level4name, "
        +"    outlevel5code as level5code, "
        +"    outlevel5name as level5name "
        +"  FROM proc_view_itemcategoryhierarchy_flat( "
        +"       :token::t_pgpmessage, "
        +"       :itemcategoryhierarchyuuid::t_uuid "
        +"     )) itemcategory ";

        MapSqlParameterSource parameters = new MapSqlParameterSource();
        parameters.addValue("token", token.getid_token());
        parameters.addValue("itemcategoryhierarchyuuid", uuid);

        JsonData json = namedParameterJdbcTemplate.queryForObject(sql,parameters,BeanPropertyRowMapper.newInstance(JsonData.class));

        String response = json.getJson();
        return response;
    }

    @Override
    public Response post(Token token, ItemCategory cat){
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
        // The category is saved first; the attribute calls below reuse its itemcategoryuuid as the
        // parent key.
        String sql = "SELECT outstatus as status,   outsource as source,   outmessage as message  FROM proc_post_itemcategory(   :sessiontoken::t_pgpmessage,  :itemcategoryuuid::t_uuid,  :itemcategoryname::t_descriptionshort,   :itemcategorydescription::t_description,   :itemcategorycode::t_code  ) ";

        MapSqlParameterSource parameters = new MapSqlParameterSource();
        parameters.addValue("sessiontoken",token.getid_token());
        parameters.addValue("itemcategoryuuid",cat.getItemcategoryuuid());
        parameters.addValue("itemcategoryname",cat.getItemcategoryname());
        parameters.addValue("itemcategorydescription",cat.getItemcategorydescription());
        parameters.addValue("itemcategorycode",cat.getItemcategorycode());

        Response response =  namedParameterJdbcTemplate.queryForObject(sql,parameters,BeanPropertyRowMapper.newInstance(Response.class));
        // Attributes are sent whatever status the category call returned. With no attributes, the
        // category's own Response is returned unchanged.
        if(!cat.getClassificationattributes().isEmpty()){
          String attsql = "SELECT outstatus as status,   outsource as source,   outmessage as message  FROM proc_post_classificationattribute (  :sessiontoken::t_pgpmessage,  :attributeuuid::t_uuid,  :attributename::t_descriptionshort,  :attributedefinition::t_description,  :itemcategoryuuid::t_uuid,  :insequence::t_linenumber,  :instatus::t_status ) ";
            for(int i=0 ; i < cat.getClassificationattributes().size(); i++){
              MapSqlParameterSource eparameters = new MapSqlParameterSource();
              eparameters.addValue("sessiontoken", token.getid_token());
              eparameters.addValue("attributeuuid", cat.getClassificationattributes().get(i).getAttributeuuid());
              eparameters.addValue("attributename", cat.getClassificationattributes().get(i).getAttributename());
              eparameters.addValue("attributedefinition", cat.getClassificationattributes().get(i).getAttributedefinition());
              eparameters.addValue("itemcategoryuuid", cat.getItemcategoryuuid());
              // Each attribute carries its own sequence and status; the list order only sets the
              // order of the calls.
              eparameters.addValue("insequence", cat.getClassificationattributes().get(i).getSequence());
              eparameters.addValue("instatus", cat.getClassificationattributes().get(i).getStatus());
              // Each attribute call still throws on failure. An attribute whose status is not OK
              // is answered in place of the category's Response.
              Response attresponse = namedParameterJdbcTemplate.queryForObject(attsql, eparameters, BeanPropertyRowMapper.newInstance(Response.class));
              // The check ignores case, so "ok" counts as success. When several attributes fail,
              // the Response of the last failing one is returned.
              if (!attresponse.getStatus().equalsIgnoreCase("OK")) {
                response = attresponse;
              }
            }
        }

        return response;
    }

    @Override
    public Response postHierarchy(Token token, ItemCategory cat){
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
        List<ItemCategory> flatlist = new ArrayList<ItemCategory>();
        // The root goes in first so the array starts with it; a category without children is sent
        // as a one-element array.
        flatlist.add(cat);
        if(!cat.getChilds().isEmpty()){
          flatlist = flatten(flatlist,cat);
          // The order matters: flatten walks the childs lists, so RemoveChilds must run after it.
          // Stripping the children keeps Gson from writing each descendant a second time nested
          // inside its parent. It edits the caller's objects, so cat has no children once this
          // method returns.
          flatlist = RemoveChilds(flatlist);
        }
        Gson gson = new Gson();
        // Gson writes the flat list as a JSON array of category objects, which is bound as text
        // and cast to json in the SQL.
        String json = gson.toJson(flatlist);
        String sql = "SELECT outstatus as status,   outsource as source,   outmessage as message  FROM proc_post_itemcategoryhierarchy(   :sessiontoken::t_pgpmessage,  NULL::t_uuid,  :jsondata::json ) ";
        MapSqlParameterSource parameters = new MapSqlParameterSource();
        parameters.addValue("sessiontoken",token.getid_token());
        parameters.addValue("jsondata",json);
        Response response =  namedParameterJdbcTemplate.queryForObject(sql,parameters,BeanPropertyRowMapper.newInstance(Response.class));
        return response;
    }

    // Appends every descendant of cat to list, depth first.
    public List<ItemCategory> flatten(List<ItemCategory> list,ItemCategory cat){
      ItemCategory child = new ItemCategory();
      // Example: a root A with children B and C, where B has a child D, turns [A] into [A, B, D,
      // C]. Each child is added before its own descendants.
      for(int i=0; i < cat.getChilds().size(); i++){
        child = cat.getChilds().get(i);
        list.add(child);
        // Leaves are added but not recursed into. The list is mutated and returned, so reassigning
        // it keeps the same object.
        if(!cat.getChilds().get(i).getChilds().isEmpty()){
          list = flatten(list,cat.getChilds().get(i));
        }
      }
      return list;
    }

    // Replaces the children of every category in the list with an empty list.
    public List<ItemCategory> RemoveChilds(List<ItemCategory> list){
      List<ItemCategory> blank = new ArrayList<ItemCategory>();

      for(int i=0; i < list.size(); i++){
          // The list holds the same objects as the original tree, so this also empties the
          // children of the categories the caller built.
          list.get(i).setChilds(blank);
      }
      return list;
    }






}
