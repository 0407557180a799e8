/*
 * Runs retail transaction operations against PostgreSQL stored functions. Each method binds named
 * parameters, with the session token first, calls a single proc_ function, and reads back one JSON
 * column. Lookups and postings either return that JSON as a string or parse it with Gson into a
 * response model. The posting methods for line items, tenders and payment authorizations check the
 * transaction uuid before any query runs and report a missing one as an ERROR status instead.
 * Closing a transaction passes the closed transaction to TransactionService, but only when the
 * database reports status OK. The expected order of calls is init, then postings, then close.
 */
package net.velroto.core.dao;

import com.google.gson.GsonBuilder;

import java.util.UUID;

import javax.sql.DataSource;

import net.velroto.core.model.CreditDebitCardTenderLineItem;
import net.velroto.core.model.CreditDebitTenderLineItemResponse;
import net.velroto.core.model.JsonData;
import net.velroto.core.model.PaymentAuthorization;
import net.velroto.core.model.PaymentAuthorizationResponse;
import net.velroto.core.model.Response;
import net.velroto.core.model.RetailTransaction;
import net.velroto.core.model.RetailTransactionResponse;
import net.velroto.core.model.SaleReturnLineItem;
import net.velroto.core.model.Token;
import net.velroto.service.TransactionService;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class TransactionDAOImpl implements TransactionDAO{

    private static final Logger logger = Logger.getLogger(TransactionDAOImpl.class);
    
    /**
     * Each method builds a fresh NamedParameterJdbcTemplate over this injected DataSource, so no
     * template is shared between calls.
     */
    @Autowired
    @Qualifier("dbDataSource") 
    private DataSource dataSource;
    
    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource; 
    }
    
    /**
     * Called only from closeRetailTransaction, after the database reports a successful close.
     */
    @Autowired
    private TransactionService Transactionservice;

    @Override
    public String getAll(Token token, Boolean lastonly) {
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
        
        // The uuid and both identity arguments are sent as typed NULLs, so only the token and the
        // lastonly flag select the rows.
        String sql = "SELECT outjson AS json"+
            " from proc_view_transaction("+
            "    :token::t_pgpmessage,"+  
            "    NULL::t_uuid,"+   
            "    NULL::t_identity,"+
            "    NULL::t_identity,"+
            "    :inlastonly::t_flag"+
            "  ) ";
        
        MapSqlParameterSource parameters = new MapSqlParameterSource();
        parameters.addValue("token", token.getid_token());
        parameters.addValue("inlastonly", lastonly);
        
        // queryForObject needs exactly one row back from the function and throws a Spring data
        // access exception if there is none or more than one.
        JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters,
                BeanPropertyRowMapper.newInstance(JsonData.class));
        String response = json.getJson();
        
        return response;
    }

    @Override
    public RetailTransaction getByUUID(Token token, UUID transactionuuid){
        // Fetches the JSON through getByUUIDString and maps it with a default Gson instance.
        // Fields in the JSON whose names do not match RetailTransaction properties are ignored.
        String str = this.getByUUIDString(token, transactionuuid);
        RetailTransaction response = new GsonBuilder().create().fromJson(str, RetailTransaction.class);
        return response;
    }

    @Override
    public String getByUUIDString(Token token, UUID transactionuuid) {
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
        
        // This call passes four arguments: the token, the uuid, and two NULL identities, with no
        // lastonly flag.
        String sql = "SELECT outjson AS json"+
            " from proc_view_transaction("+
            "    :token::t_pgpmessage,"+  
            "    :intransactionuuid::t_uuid,"+   
            "    NULL::t_identity,"+
            "    NULL::t_identity"+
            "  ) ";
        
        MapSqlParameterSource parameters = new MapSqlParameterSource();
        parameters.addValue("token", token.getid_token());
        // The uuid is bound as text and converted by the ::t_uuid cast. transactionuuid must be
        // non-null because toString is called on it.
        parameters.addValue("intransactionuuid", transactionuuid.toString());
        
        JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters,
                BeanPropertyRowMapper.newInstance(JsonData.class));
        String response = json.getJson();
        
        return response;
    }

    @Override
    public String initRetailTransaction(Token token, RetailTransaction transaction) {
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
        
        String sql = "SELECT outjson AS json"+
                " from proc_init_retailtransaction ( "+
                 " :insessiontoken::t_pgpmessage, "+
                 " :inbusinessunituuid::t_uuid, "+
                 " :inbegindatetimestamp::t_timestamp, "+
                 " :inenddatetimestamp::t_timestamp, "+
                 " :incancelledflag::t_flag, "+
                 " :invoidedflag::t_flag, "+
                 " :intrainingflag::t_flag, "+
                 " :inkeyedofflineflag::t_flag, "+
                 " :insuspendedflag::t_flag, "+
                 " :incustomerpartyuuid::t_uuid, "+
                 " :incustomerorderuuid::t_uuid "+
                " )";
        
        MapSqlParameterSource parameters = new MapSqlParameterSource();
        parameters.addValue("insessiontoken", token.getid_token());

        // A missing business unit is sent as SQL NULL instead of being dereferenced.
        if (transaction.getBusinessunit() != null) {
            parameters.addValue("inbusinessunituuid", transaction.getBusinessunit().getBusinessunituuid());
        } else {
            parameters.addValue("inbusinessunituuid", null);
        }

        parameters.addValue("inbegindatetimestamp", transaction.getBegindatetimestamp());
        parameters.addValue("inenddatetimestamp", transaction.getEnddatetimestamp());
        parameters.addValue("incancelledflag", transaction.getCancelledflag());
        parameters.addValue("invoidedflag", transaction.getVoidedflag());
        parameters.addValue("intrainingflag", transaction.getTrainingflag());
        parameters.addValue("inkeyedofflineflag", transaction.getKeyedofflineflag());
        parameters.addValue("insuspendedflag", transaction.getSuspendedflag());

        if (transaction.getCustomer() != null) {
            parameters.addValue("incustomerpartyuuid", transaction.getCustomer().getPartyuuid());
        } else {
            parameters.addValue("incustomerpartyuuid", null);
        }

        // The customer order uuid is always sent as NULL, whatever the transaction holds.
        parameters.addValue("incustomerorderuuid", null);
        
        // The JSON returned by proc_init_retailtransaction is passed back to the caller without
        // being parsed.
        JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters,
                BeanPropertyRowMapper.newInstance(JsonData.class));
        String response = json.getJson();
        
        return response;
    }

    @Override
    public String postSaleReturnLineItem(Token token, SaleReturnLineItem lineitem) {
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
        
        String sql = "SELECT outjson AS json"+
                " from proc_post_salereturnlineitem ( "+
                 " :insessiontoken::t_pgpmessage, "+
                 " :intransactionuuid::t_uuid, "+
                 " :inlineitemnumber::t_linenumber, "+
                 " :inlineitemgroupid::t_linenumber, "+
                 " :incustomerorderuuid::t_uuid, "+
                 " :incustomerordersequencenumber::t_linenumber, "+
                 " :inbegindatetimestamp::t_timestamp, "+
                 " :inenddatetimestamp::t_timestamp, "+
                 " :invoidflag::t_flag, "+
                 " :insalereturnlineitemtype::t_salereturnlineitemtype, "+
                 " :initemuuid::t_uuid, "+
                 " :intaxrulecode::t_code, "+
                 " :inregularunitprice::t_money, "+
                 " :inactualunitprice::t_money, "+
                 " :inquantity::t_quantity, "+
                 " :ingrosssalesamount::t_money, "+
                 " :inextendedamount::t_money, "+
                 " :inextendedtaxamount::t_float "+
                 " )";
        
        // The token is bound before the uuid check, but the query runs only on the non-null
        // branch.
        MapSqlParameterSource parameters = new MapSqlParameterSource();
        parameters.addValue("insessiontoken", token.getid_token());
        
        // The stored function is called only when a transaction uuid is present. Without one, the
        // method returns an ERROR Response rendered through toString and makes no database call.
        if(lineitem.getTransactionuuid() != null){
            parameters.addValue("intransactionuuid", lineitem.getTransactionuuid());
            parameters.addValue("inlineitemnumber", lineitem.getLineitemnumber());
            // The line item group id is always sent as NULL.
            parameters.addValue("inlineitemgroupid",null);
            // With no customer order line, both the order uuid and its sequence number are bound
            // as NULL, so the SQL always sees every placeholder.
            if(lineitem.getCustomerorderlineitem() != null){
                parameters.addValue("incustomerorderuuid", lineitem.getCustomerorderlineitem().getCustomerorderuuid());
                parameters.addValue("incustomerordersequencenumber",lineitem.getCustomerorderlineitem().getCustomerordersequencenumber());
            }else{
                parameters.addValue("incustomerorderuuid", null);
                parameters.addValue("incustomerordersequencenumber",null);
            }
            parameters.addValue("inbegindatetimestamp", lineitem.getBegindatetimestamp());
            parameters.addValue("inenddatetimestamp", lineitem.getEnddatetimestamp());
            parameters.addValue("invoidflag", lineitem.getVoidflag());
            parameters.addValue("insalereturnlineitemtype", lineitem.getSalereturnlineitemtype());
            // A missing item is sent as a NULL item uuid instead of being dereferenced.
            if(lineitem.getItem() != null){
               parameters.addValue("initemuuid", lineitem.getItem().getItemuuid()); 
            }else{
                parameters.addValue("initemuuid", null);
            }
            parameters.addValue("intaxrulecode", lineitem.getTaxrulecode());
            parameters.addValue("inregularunitprice", lineitem.getRegularunitprice());
            parameters.addValue("inactualunitprice", lineitem.getActualunitprice());
            parameters.addValue("inquantity", lineitem.getQuantity());
            parameters.addValue("ingrosssalesamount", lineitem.getGrosssalesamount());
            parameters.addValue("inextendedamount", lineitem.getExtendedamount());
            parameters.addValue("inextendedtaxamount", lineitem.getExtendedtaxamount());

            JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters,
                    BeanPropertyRowMapper.newInstance(JsonData.class));
            String response = json.getJson();
            return response;
        }else{
            Response error = new Response();
            error.setStatus("ERROR");
            error.setMessage("Missing or Invalid Transaction UUID");
            return error.toString();
        }
    }
    
    @Override
    public CreditDebitTenderLineItemResponse postCreditDebitTenderLineItem(Token token, CreditDebitCardTenderLineItem lineitem) {
        // This object serves only as the error result. On success it is replaced by the parsed
        // database reply.
        CreditDebitTenderLineItemResponse response = new CreditDebitTenderLineItemResponse();
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
        
        String sql = "SELECT outjson AS json"+
                " from proc_post_creditdebittenderlineitem ( "+
                 " :insessiontoken::t_pgpmessage, "+
                 " :intransactionuuid::t_uuid, "+
                 " :inlineitemnumber::t_linenumber, "+
                 " :inlineitemgroupid::t_linenumber, "+
                 " :incustomerorderuuid::t_uuid, "+
                 " :incustomerordersequencenumber::t_linenumber, "+
                 " :inbegindatetimestamp::t_timestamp, "+
                 " :inenddatetimestamp::t_timestamp, "+
                 " :invoidflag::t_flag, "+
                 " :intendertype::t_tendertype, "+
                 " :intenderuuid::t_uuid,  "+
                 " :intenderamount::t_money, "+
                 " :incashbackamount::t_money, "+
                 " :tipamount::t_money, "+
                 " :inamount::t_money, "+
                 " :increditdebitcardtype::t_creditdebitcardtype, "+
                 " :insuccessflag::t_flag, "+
                 " :incvccheckflag::t_flag, "+
                 " :inexpirymonth::t_datecalendarmonth, "+
                 " :inexpiryyear::t_datecalendaryear, "+
                 " :incardlast4digits::t_Code4 "+
                 " )";
        
        MapSqlParameterSource parameters = new MapSqlParameterSource();
        parameters.addValue("insessiontoken", token.getid_token());
        
        // The check runs before any further parameters are bound, so a line with no transaction
        // uuid returns status ERROR with its message and makes no database call.
        if(lineitem.getTransactionuuid() == null){
            response.setStatus("ERROR");
            response.setMessage("Missing or Invalid Transaction UUID");
            return response;
        }
        
        parameters.addValue("intransactionuuid", lineitem.getTransactionuuid());
        parameters.addValue("inlineitemnumber", lineitem.getLineitemnumber());
        parameters.addValue("inlineitemgroupid", null);
        if(lineitem.getCustomerorderlineitem() != null){
            parameters.addValue("incustomerorderuuid", lineitem.getCustomerorderlineitem().getCustomerorderuuid());
            parameters.addValue("incustomerordersequencenumber",lineitem.getCustomerorderlineitem().getCustomerordersequencenumber());
        }else{
            parameters.addValue("incustomerorderuuid", null);
            parameters.addValue("incustomerordersequencenumber",null);
        }
        parameters.addValue("inbegindatetimestamp", lineitem.getBegindatetimestamp());
        parameters.addValue("inenddatetimestamp", lineitem.getEnddatetimestamp());
        parameters.addValue("invoidflag", lineitem.getVoidflag());
        parameters.addValue("intendertype", lineitem.getTendertype());
        // A missing tender object is sent as a NULL tender uuid.
        parameters.addValue("intenderuuid", lineitem.getTender() != null ? lineitem.getTender().getTenderuuid() : null);
        parameters.addValue("intenderamount", lineitem.getTenderamount());
        parameters.addValue("incashbackamount",lineitem.getCashbackamount());
        // The parameter key must exactly match the :tipamount placeholder in the SQL, which has no
        // "in" prefix.
        parameters.addValue("tipamount", lineitem.getTipamount());
        parameters.addValue("inamount", lineitem.getAmount());
        parameters.addValue("insuccessflag", lineitem.getSuccessFlag());
        
        // With no card attached, all five card fields are bound as NULL. The stored function is
        // still called, with every placeholder supplied.
        if(lineitem.getCreditdebitcard() != null){
            parameters.addValue("increditdebitcardtype", lineitem.getCreditdebitcard().getCreditcardtype());
            parameters.addValue("incvccheckflag", lineitem.getCreditdebitcard().getCvcCheckFlag());
            parameters.addValue("inexpirymonth", lineitem.getCreditdebitcard().getExpirymonth());
            parameters.addValue("inexpiryyear", lineitem.getCreditdebitcard().getExpiryyear());
            parameters.addValue("incardlast4digits", lineitem.getCreditdebitcard().getCardlast4digits());
        }else{
            parameters.addValue("increditdebitcardtype", null);
            parameters.addValue("incvccheckflag", null);
            parameters.addValue("inexpirymonth", null);
            parameters.addValue("inexpiryyear", null);
            parameters.addValue("incardlast4digits", null);
        }
        
        JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters,
                BeanPropertyRowMapper.newInstance(JsonData.class));
        // Gson maps the returned JSON into a new response object. Status and message come from the
        // database reply.
        response = new GsonBuilder().create().fromJson(json.getJson(), CreditDebitTenderLineItemResponse.class);
        return response;
    }

    @Override
    public PaymentAuthorizationResponse postPaymentAuthorization(Token token, PaymentAuthorization paymentauth) {
        PaymentAuthorizationResponse response = new PaymentAuthorizationResponse();
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
        
        String sql = "SELECT outjson AS json"+
                " from proc_post_paymentauthorization ( "+
                 " :insessiontoken::t_pgpmessage, "+
                 " :intransactionuuid::t_uuid, "+
                 " :inlineitemnumber::t_linenumber, "+
                 " :inpaymentauthorizationsequencenumber::t_linenumber, "+
                 " :inpaymentprocessoraccountuuid::t_uuid, "+
                 " :inrequestedamount::t_money, "+
                 " :intoken::t_codelong, "+
                 " :increatedtimestamp::t_timestamp, "+
                 " :inamountcharged::t_money, "+
                 " :inamountrefunded::t_money, "+
                 " :incaptured::t_flag, "+
                 " :incurrencycode::t_code, "+
                 " :indescription::t_description, "+
                 " :insuccessflag::t_flag, "+
                 " :inresponsedata::json "+
                 " )";
        
        MapSqlParameterSource parameters = new MapSqlParameterSource();
        parameters.addValue("insessiontoken", token.getid_token());
        
        // Same guard as for tender lines: without a transaction uuid, an ERROR response is
        // returned before any query.
        if(paymentauth.getTransactionuuid() == null){
            response.setStatus("ERROR");
            response.setMessage("Missing or Invalid Transaction UUID");
            return response;
        }
        parameters.addValue("intransactionuuid", paymentauth.getTransactionuuid());
        parameters.addValue("inlineitemnumber", paymentauth.getLinenumber());
        parameters.addValue("inpaymentauthorizationsequencenumber",paymentauth.getPaymentauthorizationsequencenumber());
        // A missing processor account is sent as a NULL account uuid.
        if(paymentauth.getPaymentprocessoraccount() != null){
            parameters.addValue("inpaymentprocessoraccountuuid", paymentauth.getPaymentprocessoraccount().getPaymentprocessoraccountuuid());
        }else{
            parameters.addValue("inpaymentprocessoraccountuuid", null);
        }
        parameters.addValue("inrequestedamount", paymentauth.getRequestedamount());
        parameters.addValue("intoken", paymentauth.getToken());
        parameters.addValue("increatedtimestamp", paymentauth.getCreatedtimestamp());
        parameters.addValue("inamountcharged", paymentauth.getAmountcharged());
        parameters.addValue("inamountrefunded", paymentauth.getAmountrefunded());
        parameters.addValue("incaptured", paymentauth.getCaptured());
        // The currency code is always sent as NULL.
        parameters.addValue("incurrencycode", null);
        parameters.addValue("indescription", paymentauth.getDescription());
        parameters.addValue("insuccessflag", paymentauth.getSuccessflag());
        // The response data is bound as given and cast to the SQL json type by the ::json
        // placeholder.
        parameters.addValue("inresponsedata", paymentauth.getResponsedata());
        
        JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters,
                BeanPropertyRowMapper.newInstance(JsonData.class));
        
        response = new GsonBuilder().create().fromJson(json.getJson(), PaymentAuthorizationResponse.class);
        return response;
    }
    
    @Override
    public RetailTransactionResponse closeRetailTransaction(Token token, UUID transactionuuid){
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
        
        String sql = "SELECT outjson AS json"+
                " from proc_close_retailtransaction ( "+
                 " :insessiontoken::t_pgpmessage, "+
                 " :intransactionuuid::t_uuid "+
                 ")";
        
        MapSqlParameterSource parameters = new MapSqlParameterSource();
        parameters.addValue("insessiontoken", token.getid_token());
        // The UUID object is bound directly here, whereas getByUUIDString binds its string form.
        parameters.addValue("intransactionuuid", transactionuuid);
        
        JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters,
                BeanPropertyRowMapper.newInstance(JsonData.class));
        
        // The reply is parsed into a RetailTransactionResponse, which carries both the status and
        // the closed transaction.
        RetailTransactionResponse response = new GsonBuilder().create().fromJson(json.getJson(), RetailTransactionResponse.class);
        
        // The status is compared ignoring case, so "OK" and "ok" both trigger the follow-up.
        // Example: a reply with status "ERROR" is returned to the caller with no call to
        // TransactionService.
        if(response.getStatus().equalsIgnoreCase("OK")){
            this.Transactionservice.afterCloseRetailTransaction(token, response.getRetailtransaction());
        }
        
        return response;
    }
}
