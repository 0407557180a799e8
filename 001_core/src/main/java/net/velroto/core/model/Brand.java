/*
 * Brand bean bound by Jackson, with unknown properties ignored, and Serializable: a name and
 * description, one ColorPalette and a list of ColorPurpose entries, all behind plain accessors.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Brand implements Serializable {

	private static final long serialVersionUID = 1L;

	private UUID branduuid;
	private String brandname;
	private String description;
	private ColorPalette colorpalette;
	/**
	 * The list is stored and returned as the same reference, so changes a caller makes to it show
	 * in this brand; it may also be null.
	 */
	private List<ColorPurpose> colorpurposes;
	/**
	 * Status is free text, stored unchecked.
	 */
	private String status;

	public UUID getBranduuid() {
		return branduuid;
	}

	public void setBranduuid(UUID branduuid) {
		this.branduuid = branduuid;
	}

	public String getBrandname() {
		return brandname;
	}

	public void setBrandname(String brandname) {
		this.brandname = brandname;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public ColorPalette getColorpalette() {
		return colorpalette;
	}

	public void setColorpalette(ColorPalette colorpalette) {
		this.colorpalette = colorpalette;
	}

	public List<ColorPurpose> getColorpurposes() {
		return colorpurposes;
	}

	public void setColorpurposes(List<ColorPurpose> colorpurposes) {
		this.colorpurposes = colorpurposes;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
