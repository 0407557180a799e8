/*
 * Reads and writes item records by calling PostgreSQL stored functions through SELECT statements
 * with named parameters. Each method builds its own NamedParameterJdbcTemplate from the injected
 * data source. The read methods and itemCompare return the function's JSON column as a raw string.
 * post first saves the item's own fields. Only when that call reports OK does it go on to save the
 * item's classification values, option sets, collection members, web pages (through WebPageDAO)
 * and subscriptions, all against the uuid that came back. put repeats post over a list. Lists of
 * uuids are passed as PostgreSQL array literals built from List.toString.
 */
package net.velroto.core.dao;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.sql.DataSource;

import net.velroto.core.model.Image;
import net.velroto.core.model.Item;
import net.velroto.core.model.ItemClassificationValue;
import net.velroto.core.model.ItemResponse;
import net.velroto.core.model.JsonData;
import net.velroto.core.model.ObjectResponse;
import net.velroto.core.model.OptionSet;
import net.velroto.core.model.Response;
import net.velroto.core.model.Subscription;
import net.velroto.core.model.Token;
import net.velroto.core.model.UuidResponse;
import net.velroto.core.model.WebPage;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.stereotype.Repository;

@Repository
public class ItemDAOImpl implements ItemDAO{
 /**
  * Spring injects the bean qualified as dbDataSource here, and each call wraps it in a fresh
  * NamedParameterJdbcTemplate.
  */
 @Autowired
 @Qualifier("dbDataSource")
   private DataSource dataSource;    
 /**
  * Within this class it is used only by post, to save each of the item's web pages.
  */
 @Autowired
   private WebPageDAO WebPagedao;
   /**
    * Methods read the field at call time, so a data source set here applies to every later call.
    */
   public void setDataSource(DataSource dataSource) {
	        this.dataSource = dataSource;
   }
   //GET ALL
   @Override
	public String getAll(Token 					    token) {
		  NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource); 
		  // Passing NULL as the uuid argument is the only difference from getByUUID, which calls
		  // the same function with a uuid.
		  String sql = "SELECT outjson AS json "
		  		+ "from proc_view_item(:token::t_pgpmessage,  "
		  		+ " NULL::t_uuid ) ";  
		  SqlParameterSource parameters = new MapSqlParameterSource("token", token.getid_token());
			// BeanPropertyRowMapper fills JsonData from the column aliased json, so the alias must
			// match the property name; queryForObject throws unless exactly one row comes back.
			JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters, BeanPropertyRowMapper.newInstance(JsonData.class));
		  String response = json.getJson();
		  return response;
	 }
  //GET BY UUID
   @Override
	public String getByUUID(Token 					    token, 
							UUID 					    uuid) {
		  NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource); 
		  String sql = "SELECT outjson AS json "
		  		+ "from proc_view_item(:token::t_pgpmessage,  "
		  		+ " :itemuuid::t_uuid ) "; 
		  MapSqlParameterSource parameters = new MapSqlParameterSource();
		  parameters.addValue("token", token.getid_token());
		  // The UUID object is bound as it is and cast to t_uuid inside the SQL.
		  parameters.addValue("itemuuid", uuid);
		  JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters, BeanPropertyRowMapper.newInstance(JsonData.class));
		  String response = json.getJson();	  
		  return response;
	 }
   //PUT
   @Override
	public List<Item> put(Token 						       token, 
									  					   List<Item> itemlist) {
	   ItemResponse itemResponse = new ItemResponse();
	   List<Item> newitems = new ArrayList<>();
	   // Items are posted one by one through post, in list order, and one entry is added per input
	   // item, so the result lines up index for index with itemlist.
	   for(int i=0;i<itemlist.size();i++)
		{
			   itemResponse = post(token, itemlist.get(i));
			   newitems.add(itemResponse.getItem());
		}
	   return newitems;
	 }
   //POST
   @Override
	public ItemResponse post(Token token, Item item) {
	
	   ItemResponse itemResponse = new ItemResponse(); 
	   // The status starts as OK and is replaced with the function's own status, source and
	   // message only if the save fails.
	   itemResponse.setStatus("OK");
	   NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource); 
	   // The function replies with status, source, message and the item uuid, and the aliases map
	   // them onto UuidResponse.
	   String sql = "SELECT outstatus AS status, "
		    + "   outsource AS source, "
		    + "   outmessage AS message, "
		    + "   outitemuuid::t_uuid AS uuid "
		    + "FROM proc_post_item ( "
		    + "    :sessiontoken::t_pgpmessage, " 
		    + "   :itemuuid::t_uuid, "
		    + "   :typecode::t_itemtype, "
		    + "   :name::t_name, "
		    + "   :description::t_descriptionshort, "
		    + "   :shortdescription::t_code, "
		    + "   :longdescription::t_descriptionnarrative, "
		    + "   :itemcode::t_code, "
		    + "   :cost::t_money, "
		    + "   :rrp::t_money, "
		    + "   :normalprice::t_money, "
		    + "   :currentprice::t_money, "
		    + "   :rangedflag::t_flagyes, "
		    + "   :activeflag::t_flagyes, "
		    + "   :discountflag::t_flagyes, "
		    + "   :priceauditflag::t_flag, "
		    + "   :authorizedtosellflag::t_flagyes, "
		    + "   :loyaltyexemptflag::t_flag, "
		    + "   :sellinguomcode::t_code, "
		    + "   :itemcategoryuuid::t_uuid, "
		    + "   :familyuuid::t_uuid, "
		    + "   :branduuid::t_uuid, "
		    + "   :manufactureruuid::t_uuid, " 
		    + "    :indocumentuuid::t_uuid, " 
		    + "    :ineventuuid::t_uuid, "
		    + "    :ineventadmissionclassuuid::t_uuid, "
		    + "    :instatus::t_status ) "; 
	   
	   // Every placeholder in the SQL needs a value, including those explicitly set to null below,
	   // or the template cannot bind the statement.
	   MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("sessiontoken",            token.getid_token());
		parameters.addValue("itemuuid", 	           item.getItemuuid());
		parameters.addValue("name",                    item.getName());
		parameters.addValue("typecode", 			   item.getTypecode());
		parameters.addValue("description",             item.getDescription());
		parameters.addValue("shortdescription", 	   item.getShortdescription());
		parameters.addValue("longdescription",         item.getLongdescription());
		parameters.addValue("itemcode", 			   item.getItemcode());
		parameters.addValue("cost",                    item.getCost());
		parameters.addValue("rrp", 				       item.getRrp());
		parameters.addValue("normalprice",             item.getNormalprice());
		parameters.addValue("currentprice", 		   item.getCurrentprice());
		parameters.addValue("rangedflag", 			   item.getRangedflag());
		parameters.addValue("activeflag", 			   item.getActiveflag());
		parameters.addValue("discountflag",            item.getDiscountflag());
		parameters.addValue("priceauditflag",          item.getPriceauditflag());
		parameters.addValue("authorizedtosellflag",    item.getAuthorizedtosellflag());
		parameters.addValue("loyaltyexemptflag",       item.getLoyaltyexemptflag());
		
		// With no selling unit of measure, an empty string is sent rather than null.
		if (item.getSelluom()!=null) {
			parameters.addValue("sellinguomcode",      item.getSelluom().getUnitofmeasurecode());
		}else {
			parameters.addValue("sellinguomcode",      "");
		}
		
		// The item category is read without a null check, so callers must always supply one.
		parameters.addValue("itemcategoryuuid",        item.getItemcategory().getItemcategoryuuid());
		// Family, brand and manufacturer are always sent as null from this method.
		parameters.addValue("familyuuid", 			   null);
		parameters.addValue("branduuid",    		   null);
		parameters.addValue("manufactureruuid",        null);
		
		if(item.getTermsofservicedocument()!=null) {
			parameters.addValue("indocumentuuid",  item.getTermsofservicedocument().getDocumentuuid());
		}else {
			parameters.addValue("indocumentuuid", null);
		}
		
		// The admission class is only consulted inside an event ticket; with no ticket, both event
		// parameters are null.
		if(item.getEventticket()!=null) {
			parameters.addValue("ineventuuid",                  item.getEventticket().getEventuuid());
			if(item.getEventticket().getEventadmissionclass()!=null) {
				parameters.addValue("ineventadmissionclassuuid",  item.getEventticket().getEventadmissionclass().getEventadmissionclassuuid());
			}else {
				parameters.addValue("ineventadmissionclassuuid",  null);
			}
		}else {
			parameters.addValue("ineventuuid", null);
			parameters.addValue("ineventadmissionclassuuid",  null);
		}
		
		parameters.addValue("instatus",                item.getStatus());
		
		UuidResponse uuid = new UuidResponse();
        uuid = namedParameterJdbcTemplate.queryForObject(sql, parameters, BeanPropertyRowMapper.newInstance(UuidResponse.class));
        
        // The reply status decides whether any child records get written; every step up to the
        // else runs only after a successful save.
        if(uuid.getStatus().equalsIgnoreCase("OK")) {
	        // The uuid comes back as text and is stored on the item, so every child call below,
	        // and the caller, use the saved uuid.
	        item.setItemuuid(UUID.fromString(uuid.getUuid()));
	        
	        //ATTRIBUTES
	        if(!item.getItemclassificationvalues().isEmpty()) {
	        	// Each classification value is posted with its own call against the saved item
	        	// uuid.
	        	postItemClassificationValues(token, item.getItemclassificationvalues(), item.getItemuuid()
	    				);
	        }
	        
	        //OPTIONS
	        if(!item.getItemoptionsets().isEmpty()) {
	            // The item's option sets are replaced by the function replies, so afterwards each
	            // OptionSet has only optionsetuuid filled from the row.
	            List<OptionSet> optsetList=new ArrayList<>();
	        	String attsql = "SELECT outoptionsetuuid as optionsetuuid "              
			          + " FROM proc_post_itemoptionset ( "
			          + "   :sessiontoken::t_pgpmessage, "
			          + "   :optionsetuuid::t_uuid, "
			          + "   :optionsetname::t_name, "
			          + "   :itemuuid::t_uuid, "
			          + "   :itemuuidlist::text[] ) "; 

	        	for(int i=0;i<item.getItemoptionsets().size();i++) {
	        	    MapSqlParameterSource eparameters = new MapSqlParameterSource();
	        	    	eparameters.addValue("sessiontoken", token.getid_token());
		        		eparameters.addValue("optionsetuuid", item.getItemoptionsets().get(i).getOptionsetuuid());
		        		eparameters.addValue("optionsetname", item.getItemoptionsets().get(i).getOptionsetname());
		        		eparameters.addValue("itemuuid", item.getItemuuid());
		        		
		        		List<String> optionslist = new ArrayList<>();
		        		for(int j=0;j<item.getItemoptionsets().get(i).getOptionsetoptions().size();j++) {
		        			// Each option is an item whose uuid must be non-null, since toString
		        			// is called on it.
		        			String itmuuid = item.getItemoptionsets().get(i).getOptionsetoptions().get(j).getItemuuid().toString();
			        		optionslist.add(itmuuid);
		        		}
					    // For two uuids a and b, List.toString gives "[a, b]"; swapping the
					    // brackets yields "{a, b}", an array literal the ::text[] cast accepts,
					    // and an empty list becomes "{}".
					    String optionstr = optionslist.toString();
					    optionstr = optionstr.replace("[", "{");
					    optionstr = optionstr.replace("]", "}");		
		        		eparameters.addValue("itemuuidlist", optionstr);
		        		
		        		OptionSet optset = namedParameterJdbcTemplate.queryForObject(attsql, eparameters, BeanPropertyRowMapper.newInstance(OptionSet.class));
		        		optsetList.add(optset);
		        
	        	}
	            item.setItemoptionsets(optsetList);
	        }
	        
	        //COLLECTIONS
	        if(!item.getItemcollection().isEmpty()) {
	        	// The whole collection goes in one call as two parallel arrays, member uuids and
	        	// their contents, with the function returning only a status.
	        	String attsql = "SELECT outstatus as status "              
			          + " FROM proc_post_itemcollection ( "
			          + "   :insessiontoken::t_pgpmessage, "
			          + "   :initemuuid::t_uuid, "
			          + "   :initemuuidlist::text[], "
			          + "   :initemcontentslist::float[] ) "; 
	        	MapSqlParameterSource eparameters = new MapSqlParameterSource();
	        	eparameters.addValue("insessiontoken", token.getid_token());
        		eparameters.addValue("initemuuid", item.getItemuuid());
	        	
		        List<String> itemslist = new ArrayList<>();
        		// Entries without an item are left out of the uuid array. The contents loop below
        		// leaves out the same entries, so the two arrays stay aligned.
        		for(int j=0;j<item.getItemcollection().size();j++) {
        			if(item.getItemcollection().get(j).getItem()!=null) {
	        			String itmuuid = item.getItemcollection().get(j).getItem().getItemuuid().toString();
	        			itemslist.add(itmuuid);
        			}
        		}
	        	String itemsstr = itemslist.toString();
	        	itemsstr = itemsstr.replace("[", "{");
        		itemsstr = itemsstr.replace("]", "}");		
        		eparameters.addValue("initemuuidlist", itemsstr);
        		
		        List<String> contentslist = new ArrayList<>();
        		for(int j=0;j<item.getItemcollection().size();j++) {
        			if(item.getItemcollection().get(j).getItem()!=null) {
	        			// toString is called on each kept entry's contents, so they must be
	        			// non-null, and their text must parse as a float for the float[] cast.
	        			String itemcontents = item.getItemcollection().get(j).getContents().toString();
	        			contentslist.add(itemcontents);
        			}
        		}
        		String contentsstr = contentslist.toString();
        		contentsstr = contentsstr.replace("[", "{");
        		contentsstr = contentsstr.replace("]", "}");		
        		eparameters.addValue("initemcontentslist", contentsstr);
        		
        		Response response = namedParameterJdbcTemplate.queryForObject(attsql, eparameters, BeanPropertyRowMapper.newInstance(Response.class));
	       
        		//Attributes of the collection's items
		        for(int i=0;i<item.getItemcollection().size();i++) {
	    	        // Members' own classification values are posted after the collection call,
	    	        // each under that member's uuid, and entries without an item are skipped as in
	    	        // the arrays above.
	    	        if(item.getItemcollection().get(i).getItem()!=null
	    	        		&& !item.getItemcollection().get(i).getItem().getItemclassificationvalues().isEmpty()) {
	    	        	postItemClassificationValues(token, item.getItemcollection().get(i).getItem().getItemclassificationvalues(), item.getItemcollection().get(i).getItem().getItemuuid()
	    	    				);
	    	        }
        		}
	        	
	        }
	        
	        
	      //WEBPAGES
	        if(!item.getWebpages().isEmpty()) {
	        	ObjectResponse<WebPage> webpageResponse;
	        	for(int i=0;i<item.getWebpages().size();i++) {
        		    // Each page is saved through WebPageDAO; the list entry is replaced by the
        		    // returned page only when the status is OK and data is present, otherwise the
        		    // submitted page stays.
        		    webpageResponse = WebPagedao.postByUUID(token, item.getWebpages().get(i));
        		    if(webpageResponse.getStatus().equalsIgnoreCase("OK")) {
        		    	if(webpageResponse.getData()!=null) {
        				    item.getWebpages().set(i,webpageResponse.getData());  
        		    	}
        		    }
	        	}
	        }
	        
	      //SUBSCRIPTIONS
	        if(!item.getSubscriptions().isEmpty()) {
	        	String websql = "SELECT outsubscriptionuuid as subscriptionuuid "              
		        + " FROM proc_post_subscription ( "
		        + "   :insessiontoken::t_pgpmessage, "
	        	+ "    :insubscriptionuuid::t_uuid, "
			    + "    :insubscriptionname::t_descriptionshort, "
			    + "    :insubscriptiondescription::t_text, "
			    + "    :intermperiodinterval::t_periodintervaltype, "
		        + "    :intermperiodcount::t_shortcount1, "
		        + "    :inrrptermprice::t_money, "
		        + "    :inrrponceoffprice::t_money, "
		        + "    :innormaltermprice::t_money, "
		        + "    :innormalonceoffprice::t_money, "
		        + "    :incurrenttermprice::t_money, "
		        + "    :incurrentonceoffprice::t_money, "
		        + "    :initemuuid::t_uuid, "
		        + "    :indocumentuuid::t_uuid ) "; 
		        
		        // One parameter source serves every subscription; each key is set again on every
		        // pass, including the document in both branches, so no value carries over from the
		        // previous subscription.
		        MapSqlParameterSource eparameters = new MapSqlParameterSource();
		        eparameters.addValue("insessiontoken", token.getid_token());
        		eparameters.addValue("initemuuid", item.getItemuuid());
	        	for(int i=0;i<item.getSubscriptions().size();i++) {
	        		eparameters.addValue("insubscriptionuuid",   item.getSubscriptions().get(i).getSubscriptionuuid());
	        		eparameters.addValue("insubscriptionname",   item.getSubscriptions().get(i).getSubscriptionname());
	        		eparameters.addValue("insubscriptiondescription",   item.getSubscriptions().get(i).getSubscriptiondescription());
	        		eparameters.addValue("intermperiodinterval",   item.getSubscriptions().get(i).getTermperiodinterval());
	        		eparameters.addValue("intermperiodcount",   item.getSubscriptions().get(i).getTermperiodcount());
	        		eparameters.addValue("inrrptermprice",   item.getSubscriptions().get(i).getRrptermprice());
	        		eparameters.addValue("inrrponceoffprice",  item.getSubscriptions().get(i).getRrponceoffprice());
		            eparameters.addValue("innormaltermprice",   item.getSubscriptions().get(i).getNormaltermprice());
		            eparameters.addValue("innormalonceoffprice",   item.getSubscriptions().get(i).getNormalonceoffprice());
		            eparameters.addValue("incurrenttermprice",  item.getSubscriptions().get(i).getCurrenttermprice());
		            eparameters.addValue("incurrentonceoffprice",   item.getSubscriptions().get(i).getCurrentonceoffprice());
		        	if(item.getSubscriptions().get(i).getTermofservicedocument()!=null) {
		        		// Here the document uuid is sent as a string and cast to t_uuid in the
		        		// SQL.
		        		eparameters.addValue("indocumentuuid",   item.getSubscriptions().get(i).getTermofservicedocument().getDocumentuuid().toString());
		        	}else {
		        		eparameters.addValue("indocumentuuid",   null);
		        	}
		        	Subscription subscription= namedParameterJdbcTemplate.queryForObject(websql, eparameters, BeanPropertyRowMapper.newInstance(Subscription.class));
	        		// The saved uuid is written back onto the item's own subscription object, so
	        		// the returned item carries it.
	        		item.getSubscriptions().get(i).setSubscriptionuuid(subscription.getSubscriptionuuid());
	        	}
		        		        
	        }
	        
	        // Only the success path attaches the item to the response; the failure path carries
	        // source and message instead.
	        itemResponse.setItem(item);
	        itemResponse.setStatus("OK");
	        
        }else {
        	//Return Failed response
        	itemResponse.setStatus(uuid.getStatus());
        	itemResponse.setSource(uuid.getSource());
        	itemResponse.setMessage(uuid.getMessage());
        }

        return itemResponse;
   }
   
   //POST IMAGE
   @Override
	public Image postImage(Token token,
			               Item item,
			   			   Image image) {
	   // Saves one image linked to the given item, whose uuid must already be set, with the final
	   // function argument always NULL. The same image object is returned, with its uuid taken
	   // from the reply.
	   NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource); 
	   
	   String sql = "SELECT outimageuuid AS imageuuid "
		    + "FROM proc_post_image ( "
		    + "    :sessiontoken::t_pgpmessage, " 
		    + "   :imageuuid::t_uuid, "
		    + "   :name::t_name, "
		    + "   :url::t_urladdress, "
		    + "   :filename::t_descriptionshort, "
		    + "   :itemuuid::t_uuid, "
		    + "    NULL::t_uuid ) "; 
	   MapSqlParameterSource parameters = new MapSqlParameterSource();
	       parameters.addValue("sessiontoken",  token.getid_token());
	       parameters.addValue("imageuuid",     image.getImageuuid());
	       parameters.addValue("name",          image.getName());
	       parameters.addValue("url",           image.getUrl());
	       parameters.addValue("filename",      image.getFilename());
	       parameters.addValue("itemuuid",      item.getItemuuid());
	     
	       Image imguuid = namedParameterJdbcTemplate.queryForObject(sql, parameters, BeanPropertyRowMapper.newInstance(Image.class));
	       image.setImageuuid(imguuid.getImageuuid());
	       return image;
   }
   
   /**
    * Posts each value with a separate call, in list order, linking it to itemuuid; an empty list
    * makes no call.
    */
   private void postItemClassificationValues(
								 Token               				    token,
								 List<ItemClassificationValue>         itemclassificationlist,
								 UUID                                  itemuuid) {
	   
	   	NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource); 
        String attsql = "SELECT outstatus as status, "
  			  + "  outsource as source, "
  			  + "  outmessage as message "
  			  + " FROM proc_post_itemclassificationvalue ( "
  			  + " :sessiontoken::t_pgpmessage, "
  			  + " :attributeuuid::t_uuid, "
  			  + " :value::t_name, "
  			  + " :valuedescription::t_description, "
  			  + " :itemuuid::t_uuid ) ";
        
        for(int i=0;i<itemclassificationlist.size();i++) {
            ItemClassificationValue itemclassificationvalue = new ItemClassificationValue();
			        MapSqlParameterSource eparameters = new MapSqlParameterSource();
			        eparameters.addValue("sessiontoken",   token.getid_token());
			        eparameters.addValue("attributeuuid",  itemclassificationlist.get(i).getAttributeuuid());
			        eparameters.addValue("value",          itemclassificationlist.get(i).getValue());
			        eparameters.addValue("valuedescription",  itemclassificationlist.get(i).getValuedescription());
			        eparameters.addValue("itemuuid",       itemuuid);
			        Response response = namedParameterJdbcTemplate.queryForObject(attsql, eparameters, BeanPropertyRowMapper.newInstance(Response.class));   	
        }
	   
   }
   
   @Override
	public String itemCompare(Token token,List<Item> itemList) {
		  // Sends the uuids of all given items, in list order, as one text array built the same
		  // way as in post, and returns the function's JSON unchanged; each item needs a non-null
		  // uuid.
		  NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource); 
		  String sql = "SELECT outjson AS json "
		  		+ "from proc_view_item_compare(  "
		  		+ " :token::t_pgpmessage,  "
		  		+ " :initemuuidlist::text[] ) ";  
		  MapSqlParameterSource parameters = new MapSqlParameterSource();
		  parameters.addValue("token", token.getid_token());
		  List<String> list = new ArrayList<>();
		  for(int j=0;j<itemList.size();j++) {
  			   String uuid = itemList.get(j).getItemuuid().toString();
    		   list.add(uuid);
  		  }
	      String str = list.toString();
	      str = str.replace("[", "{");
		  str = str.replace("]", "}");		
    	  parameters.addValue("initemuuidlist",  str);
		  
		  JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters, BeanPropertyRowMapper.newInstance(JsonData.class));
		  String response = json.getJson();
		  
		  return response;
	 }

}
