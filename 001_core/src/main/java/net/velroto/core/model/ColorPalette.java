/*
 * Groups a list of Color entries under a palette UUID, name, description, brand UUID and status.
 * It is a Serializable bean that Jackson reads and writes through its accessors while ignoring
 * unknown fields.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;


@JsonIgnoreProperties(ignoreUnknown = true)
public class ColorPalette implements Serializable {
	private static final long serialVersionUID = 1L;
	private UUID colorpaletteuuid;
	private String colorpalettename;
	private String colorpalettedescription;
	/**
	 * Holds only the brand's UUID, not a brand object.
	 */
	private UUID branduuid;
	
	private List<Color> colors;
	private String status;
	

	public UUID getColorpaletteuuid() {
		return colorpaletteuuid;
	}

	public void setColorpaletteuuid(UUID colorpaletteuuid) {
		this.colorpaletteuuid = colorpaletteuuid;
	}

	public String getColorpalettename() {
		return colorpalettename;
	}

	public void setColorpalettename(String colorpalettename) {
		this.colorpalettename = colorpalettename;
	}

	public String getColorpalettedescription() {
		return colorpalettedescription;
	}

	public void setColorpalettedescription(String colorpalettedescription) {
		this.colorpalettedescription = colorpalettedescription;
	}

	public UUID getBranduuid() {
		return branduuid;
	}

	public void setBranduuid(UUID branduuid) {
		this.branduuid = branduuid;
	}

	
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * With no list set, it returns a fresh empty ArrayList each time, so a palette never yields
	 * null colors. Colors added to that list are not kept, so a list must be stored with
	 * setColors.
	 */
	public List<Color> getColors() {
		if (colors!=null)
		  return colors;
		else
			return new ArrayList<Color>();
	}

	public void setColors(List<Color> colors) {
		this.colors = colors;
	}

	


	

}
