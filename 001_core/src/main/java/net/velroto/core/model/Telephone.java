/*
 * Serializable, Jackson-mapped phone record whose fields carry Bean Validation constraints. The
 * constraints take effect only when a validator runs; the setters store any value. The number is
 * kept both in parts (country code, area code, number, extension) and as completenumber. Nothing
 * here joins the parts or checks them against it.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.UUID;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Telephone implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * This is the only field that a validator rejects when null.
	 */
	@NotNull
	private UUID telephoneuuid;
	@Size(max=50)
	private String contactpurposetypecode;
	@Size(max=50)
	private String contactmethodtypecode;
	@Size(max=3)
	@Pattern(regexp="[0-9]*")
	private String itucountrycode;
	@Size(max=5)
	@Pattern(regexp="[0-9]*")
	private String areacode;
	@Size(max=20)
	@Pattern(regexp="[0-9]*")
	private String telephonenumber;
	@Size(max=5)
	@Pattern(regexp="[0-9]*")
	private String extensionnumber;
	/**
	 * Only its length is limited, with no pattern, so any characters may appear.
	 */
	@Size(max=32)
	private String completenumber;
	private String status;

	public UUID getTelephoneuuid() {
		return telephoneuuid;
	}

	public void setTelephoneuuid(UUID Telephoneuuid) {
		this.telephoneuuid = Telephoneuuid;
	}

	public String getItucountrycode() {
		return itucountrycode;
	}

	public void setItucountrycode(String itucountrycode) {
		this.itucountrycode = itucountrycode;
	}

	public String getAreacode() {
		return areacode;
	}

	public void setAreacode(String areacode) {
		this.areacode = areacode;
	}

	public String getTelephonenumber() {
		return telephonenumber;
	}

	public void setTelephonenumber(String telephonenumber) {
		this.telephonenumber = telephonenumber;
	}

	public String getExtensionnumber() {
		return extensionnumber;
	}

	public void setExtensionnumber(String extensionnumber) {
		this.extensionnumber = extensionnumber;
	}

	public String getCompletenumber() {
		return completenumber;
	}

	public void setCompletenumber(String completenumber) {
		this.completenumber = completenumber;
	}

	public String getContactpurposetypecode() {
		return contactpurposetypecode;
	}

	public void setContactpurposetypecode(String contactpurposetypecode) {
		this.contactpurposetypecode = contactpurposetypecode;
	}

	public String getContactmethodtypecode() {
		return contactmethodtypecode;
	}

	public void setContactmethodtypecode(String contactmethodtypecode) {
		this.contactmethodtypecode = contactmethodtypecode;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
