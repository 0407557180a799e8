/*
 * Links a party, by integer id, to one contact purpose code and one contact method code, with
 * optional telephone, email and address ids that point at the concrete contact record.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PartyContactMethod implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Bean validation requires a party id of at least 1, so null, 0 and negative values are
	 * rejected when the object is validated.
	 */
	@NotNull
	@Min(1)
	private Integer partyid;
	/**
	 * Both type codes are required and capped at 50 characters when validated.
	 */
	@NotNull
	@Size(max = 50)
	private String contactpurposetypecode;
	@NotNull
	@Size(max = 50)
	private String contactmethodtypecode;
	/**
	 * The three id fields carry no constraints and may all be null; nothing here makes sure that
	 * the id matching the method code is set.
	 */
	private Integer TelephoneID;
	private Integer EmailID;
	private Integer AddressID;
	
	public Integer getPartyid() {
		return partyid;
	}
	public void setPartyid(Integer partyid) {
		this.partyid = partyid;
	}
	public String getContactpurposetypecode() {
		return contactpurposetypecode;
	}
	public void setContactpurposetypecode(String ContactPurposeTypeCode) {
		this.contactpurposetypecode = ContactPurposeTypeCode;
	}
	public String getContactmethodtypecode() {
		return contactmethodtypecode;
	}
	public void setContactmethodtypecode(String ContactMethodTypeCode) {
		this.contactmethodtypecode = ContactMethodTypeCode;
	}
	public Integer getTelephoneID() {
		return TelephoneID;
	}
	public void setTelephoneID(Integer TelephoneID) {
		this.TelephoneID = TelephoneID;
	}
	public Integer getEmailID() {
		return EmailID;
	}
	public void setEmailID(Integer EmailID) {
		this.EmailID = EmailID;
	}
	public Integer getAddressID() {
		return AddressID;
	}
	public void setAddressID(Integer AddressID) {
		this.AddressID = AddressID;
	}

}
