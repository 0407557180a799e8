package net.velroto.core.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class TargetLocation implements Serializable {

	private static final long serialVersionUID = 1L;

	private UUID targetlocationuuid;
	private String targetlocationname;
	/**
	 * An Integer, so null means no proximity was set, distinct from 0.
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
	 * Never returns null. When unset, a new empty list is returned but not stored, so items added
	 * to it are lost. Call the setter to attach a list.
	 */
	public List<TargetLocationSelector> getTargetlocationselectors() {
		
		if(targetlocationselectors != null) return targetlocationselectors;
		else return new ArrayList<TargetLocationSelector>();
	}
	public void setTargetlocationselectors(
			List<TargetLocationSelector> targetlocationselectors) {
		this.targetlocationselectors = targetlocationselectors;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
	
	
	
	
	
}
