/*
 * Address bean that Jackson fills from JSON and writes back, skipping any property it does not
 * declare; it is also Serializable. Each field has a plain getter and setter with no checks, so
 * any field may be null and nothing ties one field to another.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.UUID;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Address implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Identifier of the address; null until a caller sets it, since the setter accepts any value.
	 */
	private UUID addressuuid;
	private String addressline1;
	private String addressline2;
	private String addressline3;
	private String cityname;
	/**
	 * The state is held twice, as free text in statename and as the State object below; the
	 * setters store them separately, so a caller changing one must update the other itself.
	 */
	private String statename;
	private String postalcode;
	private Country country;
	private State state;
	/**
	 * Code text for the purpose this address serves for a contact, stored without being checked
	 * against any list.
	 */
	private String contactpurposetypecode;
	private String status;

	public UUID getAddressuuid() {
		return addressuuid;
	}

	public void setAddressuuid(UUID addressuuid) {
		this.addressuuid = addressuuid;
	}

	public String getAddressline1() {
		return addressline1;
	}

	public void setAddressline1(String addressline1) {
		this.addressline1 = addressline1;
	}

	public String getAddressline2() {
		return addressline2;
	}

	public void setAddressline2(String addressline2) {
		this.addressline2 = addressline2;
	}

	public String getAddressline3() {
		return addressline3;
	}

	public void setAddressline3(String addressline3) {
		this.addressline3 = addressline3;
	}

	public String getCityname() {
		return cityname;
	}

	public void setCityname(String cityname) {
		this.cityname = cityname;
	}

	public String getStatename() {
		return statename;
	}

	public void setStatename(String statename) {
		this.statename = statename;
	}

	public String getPostalcode() {
		return postalcode;
	}

	public void setPostalcode(String postalcode) {
		this.postalcode = postalcode;
	}

	public Country getCountry() {
		return country;
	}

	public void setCountry(Country country) {
		this.country = country;
	}

	public State getState() {
		return state;
	}

	public void setState(State state) {
		this.state = state;
	}

	public String getContactpurposetypecode() {
		return contactpurposetypecode;
	}

	public void setContactpurposetypecode(String contactpurposetypecode) {
		this.contactpurposetypecode = contactpurposetypecode;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
