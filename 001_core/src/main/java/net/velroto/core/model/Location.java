/*
 * Serializable bean for a named location: its UUID, the business unit UUID it belongs to, an
 * Address and a status string. Only getAddress substitutes a default; every other getter returns
 * null until its field is set.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.UUID;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Location implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private UUID locationuuid;
	private String locationname;
	private Address address;
	private UUID businessunituuid;
	private String status;
	
	public UUID getLocationuuid() {
		return locationuuid;
	}
	public void setLocationuuid(UUID locationuuid) {
		this.locationuuid = locationuuid;
	}
	public String getLocationname() {
		return locationname;
	}
	public void setLocationname(String locationname) {
		this.locationname = locationname;
	}
	/**
	 * When address is null, a new empty Address is returned without being stored, so a caller must
	 * pass it to setAddress for changes to stick. Serialization through this getter therefore
	 * writes an empty address object rather than null.
	 */
	public Address getAddress() {
		if(address!=null) {
			return address;
		} 
		return new Address();
	}
	public void setAddress(Address address) {
		this.address = address;
	}
	public UUID getBusinessunituuid() {
		return businessunituuid;
	}
	public void setBusinessunituuid(UUID businessunituuid) {
		this.businessunituuid = businessunituuid;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
	
}
