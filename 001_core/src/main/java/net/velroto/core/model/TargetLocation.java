/*
 * Serializable, Jackson-mapped named location target with a proximity value, a status and a list
 * of TargetLocationSelector entries.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TargetLocation implements Serializable {

	private static final long serialVersionUID = 1L;

	private UUID targetlocationuuid;
	private String targetlocationname;
	/**
	 * Boxed Integer that may be null; no unit or range is enforced here.
	 */
	private Integer proximity;
	private List<TargetLocationSelector> targetlocationselectors;
	private String status;
	
	public UUID getTargetlocationuuid() {
		return targetlocationuuid;
	}
	public void setTargetlocationuuid(UUID targetlocationuuid) {
		this.targetlocationuuid = targetlocationuuid;
	}
	public String getTargetlocationname() {
		return targetlocationname;
	}
	public void setTargetlocationname(String targetlocationname) {
		this.targetlocationname = targetlocationname;
	}
	public Integer getProximity() {
		return proximity;
	}
	public void setProximity(Integer proximity) {
		this.proximity = proximity;
	}
	/**
	 * Never returns null. With no list set, it returns a new empty ArrayList that is not kept, so
	 * selectors added to it are lost; build a list and pass it to setTargetlocationselectors. A
	 * list that has been set is returned itself, so changes to it change this object.
	 */
	public List<TargetLocationSelector> getTargetlocationselectors() {
		if ( targetlocationselectors != null )
			return targetlocationselectors;
		else
			return new ArrayList<>();
	}
	public void setTargetlocationselectors(List<TargetLocationSelector> targetlocationselectors) {
		this.targetlocationselectors = targetlocationselectors;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}

}
