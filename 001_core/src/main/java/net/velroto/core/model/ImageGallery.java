/*
 * Groups a named, described list of Image objects under one gallery id, for both JSON and Java
 * serialization.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ImageGallery implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private UUID imagegalleryuuid;
	private String imagegalleryname;
	private String description;
	private List<Image> images;
	
	
	public UUID getImagegalleryuuid() {
		return imagegalleryuuid;
	}
	public void setImagegalleryuuid(UUID imagegalleryuuid) {
		this.imagegalleryuuid = imagegalleryuuid;
	}
	public String getImagegalleryname() {
		return imagegalleryname;
	}
	public void setImagegalleryname(String imagegalleryname) {
		this.imagegalleryname = imagegalleryname;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	/**
	 * Returns a new empty list when none is set, so JSON output shows [] instead of null. That
	 * list is never stored, so images must be added through setImages, because anything put into
	 * the empty fallback is lost.
	 */
	public List<Image> getImages() {
		if(images != null) return images;
    	List<Image> img = new ArrayList<Image>();
		return img;
	}
	public void setImages(List<Image> images) {
		this.images = images;
	}
}
