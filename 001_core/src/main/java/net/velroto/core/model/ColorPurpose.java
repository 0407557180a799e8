/*
 * Ties one Color to a named purpose for a brand, identified by a primitive int id, with a brand
 * UUID and a status, as a Serializable Jackson bean.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.UUID;


@JsonIgnoreProperties(ignoreUnknown = true)
public class ColorPurpose implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Because this is a primitive int, an id missing from the input JSON stays 0 instead of null
	 * and cannot be told apart from a real 0.
	 */
	private int colorpurposeid;
	private UUID branduuid;
	private String colorpurposename;
	
	private Color color;
	private String status;
	


	public UUID getBranduuid() {
		return branduuid;
	}

	public void setBranduuid(UUID branduuid) {
		this.branduuid = branduuid;
	}

	public String getColorpurposename() {
		return colorpurposename;
	}

	public void setColorpurposename(String colorpurposename) {
		this.colorpurposename = colorpurposename;
	}

	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public int getColorpurposeid() {
		return colorpurposeid;
	}

	public void setColorpurposeid(int colorpurposeid) {
		this.colorpurposeid = colorpurposeid;
	}

	


	

}
