/*
 * Serializable bean for one rendering of a logo: the logouuid it is keyed by, an Image, three
 * free-form strings for format, size type and background type, and a status. No getter substitutes
 * a default, so each returns null until set, and unknown JSON properties are ignored on read.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.UUID;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LogoVariation implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private UUID logouuid;
	private Image image;
	
	
	/**
	 * Format, size type and background type are plain strings with no validation here, so any
	 * value a caller stores is kept exactly as given.
	 */
	private String imageformat;
	private String imagesizetype;
	private String imagebackgroundtype;
	private String status;
	public UUID getLogouuid() {
		return logouuid;
	}
	public void setLogouuid(UUID logouuid) {
		this.logouuid = logouuid;
	}
	
	public String getImageformat() {
		return imageformat;
	}
	public void setImageformat(String imageformat) {
		this.imageformat = imageformat;
	}
	public String getImagesizetype() {
		return imagesizetype;
	}
	public void setImagesizetype(String imagesizetype) {
		this.imagesizetype = imagesizetype;
	}
	public String getImagebackgroundtype() {
		return imagebackgroundtype;
	}
	public void setImagebackgroundtype(String imagebackgroundtype) {
		this.imagebackgroundtype = imagebackgroundtype;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public Image getImage() {
		return image;
	}
	public void setImage(Image image) {
		this.image = image;
	}

	
}
