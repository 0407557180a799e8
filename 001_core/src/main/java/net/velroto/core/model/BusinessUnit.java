/*
 * Represents a business unit with a UUID, a type string, a name and the Party that operates it. It
 * is a Serializable bean that Jackson maps through its getters and setters, ignoring unknown JSON
 * fields.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.UUID;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BusinessUnit implements Serializable {
	private static final long serialVersionUID = 1L;
	private UUID businessunituuid;
	private String businessunittype;
	
	
	
    private String name;
    
    /**
     * Holds a full Party object rather than just its id, so it is written as a nested JSON object.
     */
    private Party operatingparty;


	public UUID getBusinessunituuid() {
		return businessunituuid;
	}


	public void setBusinessunituuid(UUID businessunituuid) {
		this.businessunituuid = businessunituuid;
	}


	public String getBusinessunittype() {
		return businessunittype;
	}


	public void setBusinessunittype(String businessunittype) {
		this.businessunittype = businessunittype;
	}


	public String getName() {
		return name;
	}


	public void setName(String name) {
		this.name = name;
	}


	public Party getOperatingparty() {
		return operatingparty;
	}


	public void setOperatingparty(Party operatingparty) {
		this.operatingparty = operatingparty;
	}
    

	
	

	
	

}
