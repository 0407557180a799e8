/*
 * File reference bean: an identifier, a file name and a URL, set and read through plain accessors
 * that Jackson uses.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.UUID;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FileObject implements Serializable {

	private static final long serialVersionUID = 1L;

	private UUID fileuuid;
	/**
	 * Name and URL are separate texts; nothing here keeps the URL matching this file name.
	 */
	private String filename;
	private String url;

	public UUID getFileuuid() {
		return fileuuid;
	}

	public void setFileuuid(UUID fileuuid) {
		this.fileuuid = fileuuid;
	}

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
