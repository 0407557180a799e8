/*
 * Image bean with a uuid, a name, a URL and a file name, read and written by Jackson through plain
 * accessors, with unknown properties ignored.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.UUID;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Image implements Serializable {

	private static final long serialVersionUID = 1L;

	private UUID imageuuid;
	/**
	 * name is kept apart from filename; either may be null or differ from the other.
	 */
	private String name;
	private String url;
	private String filename;

	public UUID getImageuuid() {
		return imageuuid;
	}

	public void setImageuuid(UUID imageuuid) {
		this.imageuuid = imageuuid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}
}
