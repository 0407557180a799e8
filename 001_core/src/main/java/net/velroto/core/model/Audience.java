/*
 * Defines an audience by UUID, name, status and a list of AudienceSelector rules. It is a
 * Serializable bean that Jackson maps through its accessors while ignoring unknown JSON
 * properties.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Audience implements Serializable {
	private static final long serialVersionUID = 1L;
	private UUID audienceuuid;
	private String audiencename;
	private List<AudienceSelector> audienceselectors;
	private String status;
	


	public UUID getAudienceuuid() {
		return audienceuuid;
	}

	public void setAudienceuuid(UUID audienceuuid) {
		this.audienceuuid = audienceuuid;
	}

	public String getAudiencename() {
		return audiencename;
	}

	public void setAudiencename(String audiencename) {
		this.audiencename = audiencename;
	}

	/**
	 * Returns a new empty list when none is set, so callers never get null, but additions to that
	 * list are not stored on the Audience.
	 */
	public List<AudienceSelector> getAudienceselectors() {
		if (audienceselectors!=null)
		  return audienceselectors;
		else return new ArrayList<AudienceSelector>();
	}

	public void setAudienceselectors(List<AudienceSelector> audienceselectors) {
		this.audienceselectors = audienceselectors;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
	

}
