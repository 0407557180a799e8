package net.velroto.core.model;

import java.io.Serializable;
import java.util.UUID;

public class PublicationSeries implements Serializable {

	private static final long serialVersionUID = 1L;

	private UUID publicationseriesuuid;
	
	private String publicationseriesname;
	
	/**
	 * The name is spelled descrciption in the field and both accessors. Bean property names follow
	 * the accessors, so renaming changes the serialized property name.
	 */
	private String publicationseriesdescrciption;

	/**
	 * Free text. No set of allowed values is enforced here.
	 */
	private String status;

	public UUID getPublicationseriesuuid() {
		return publicationseriesuuid;
	}

	public void setPublicationseriesuuid(UUID publicationseriesuuid) {
		this.publicationseriesuuid = publicationseriesuuid;
	}

	public String getPublicationseriesname() {
		return publicationseriesname;
	}

	public void setPublicationseriesname(String publicationseriesname) {
		this.publicationseriesname = publicationseriesname;
	}

	public String getPublicationseriesdescrciption() {
		return publicationseriesdescrciption;
	}

	public void setPublicationseriesdescrciption(String publicationseriesdescrciption) {
		this.publicationseriesdescrciption = publicationseriesdescrciption;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
	
}
