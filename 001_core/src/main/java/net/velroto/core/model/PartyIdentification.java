/*
 * Identification record for a party UUID: a type string, an identifier value and issue and
 * expiration dates, all stored and returned as given. The password reset models in this package
 * use it to carry a reset code.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;
import java.util.UUID;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PartyIdentification implements Serializable {

	private static final long serialVersionUID = 1L;
	 
	private UUID partyuuid;
	private String partyidentificationtype;
	private String identifier;
	/**
	 * Dates are java.util.Date references kept as given; nothing here checks that the issue date
	 * comes before the expiration date.
	 */
	private Date issuedate;
	private Date expirationdate;
	public String getPartyidentificationtype() {
		return partyidentificationtype;
	}
	public void setPartyidentificationtype(String partyidentificationtype) {
		this.partyidentificationtype = partyidentificationtype;
	}
	public String getIdentifier() {
		return identifier;
	}
	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}
	public Date getIssuedate() {
		return issuedate;
	}
	public void setIssuedate(Date issuedate) {
		this.issuedate = issuedate;
	}
	public Date getExpirationdate() {
		return expirationdate;
	}
	public void setExpirationdate(Date expirationdate) {
		this.expirationdate = expirationdate;
	}
	public UUID getPartyuuid() {
		return partyuuid;
	}
	public void setPartyuuid(UUID partyuuid) {
		this.partyuuid = partyuuid;
	}

}
