/*
 * Describes a publication series by UUID, name, description and status string, all nullable, for
 * Jackson to map to and from JSON while skipping unknown keys.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.UUID;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PublicationSeries implements Serializable
{
	private static final long	serialVersionUID	= 1L;
	
	private UUID				publicationseriesuuid;
	
	private String				publicationseriesname;

	/**
	 * The JSON key is this exact name, taken from the accessors, so renaming the field or its
	 * getter and setter changes what clients must send.
	 */
	private String				publicationseriesdescrciption;

	private String				status;

	public UUID getPublicationseriesuuid() { return publicationseriesuuid; }
	public void setPublicationseriesuuid(UUID publicationseriesuuid) { this.publicationseriesuuid = publicationseriesuuid; }

	public String getPublicationseriesname() { return publicationseriesname; }
	public void setPublicationseriesname(String publicationseriesname) { this.publicationseriesname = publicationseriesname; }

	public String getPublicationseriesdescrciption() { return publicationseriesdescrciption; }
	public void setPublicationseriesdescrciption(String publicationseriesdescrciption) { this.publicationseriesdescrciption = publicationseriesdescrciption; }

	public String getStatus() { return status; }
	public void setStatus(String status) { this.status = status; }
}
