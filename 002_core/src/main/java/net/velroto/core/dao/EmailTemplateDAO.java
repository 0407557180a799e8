/*
 * Declares the email template operations, each taking the caller's Token; in EmailTemplateDAOImpl,
 * getAll and getByUUID return the stored procedure's JSON text unparsed, post returns the parsed
 * status-and-data wrapper, and the two signup lookups return a parsed template for a customer
 * account.
 */
package net.velroto.core.dao;

import java.util.UUID;

import net.velroto.core.model.EmaiTemplateWebContent;
import net.velroto.core.model.EmailTemplate;
import net.velroto.core.model.ObjectResponse;
import net.velroto.core.model.Token;

@SuppressWarnings({"all"})
public interface EmailTemplateDAO {
	 
	public String getAll( Token token);
	
	public String getByUUID( Token token, UUID emailtemplateuuid);
	
	public ObjectResponse<EmailTemplate> post( Token token, EmailTemplate emailtemplate);
	
	public EmaiTemplateWebContent getByCompetitionSignup(Token token, UUID customeraccountuuid);
	public EmaiTemplateWebContent getByEventSignup(Token token, UUID customeraccountuuid);
	
}
