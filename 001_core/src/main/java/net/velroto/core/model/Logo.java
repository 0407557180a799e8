/*
 * Serializable bean for a logo: its UUID, name and status, the owning brand UUID, and a list of
 * LogoVariation entries, each of which carries its own logouuid field. Only the variation list
 * getter substitutes a default.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Logo implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private UUID logouuid;
	private String logoname;
	private String status;
	
	private List<LogoVariation> logovariations;
	private UUID branduuid;
	public UUID getLogouuid() {
		return logouuid;
	}
	public void setLogouuid(UUID logouuid) {
		this.logouuid = logouuid;
	}
	public String getLogoname() {
		return logoname;
	}
	public void setLogoname(String logoname) {
		this.logoname = logoname;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	/**
	 * Returns the live stored list when present, so changes to it are kept; otherwise a new empty
	 * ArrayList that is not kept, so new variations must be set with setLogovariations rather than
	 * added to this result.
	 */
	public List<LogoVariation> getLogovariations() {
		if(logovariations != null) {
			return logovariations;
		}
		List<LogoVariation> lv = new ArrayList<LogoVariation>();
		return lv;
	}
	public void setLogovariations(List<LogoVariation> logovariations) {
		this.logovariations = logovariations;
	}
	public UUID getBranduuid() {
		return branduuid;
	}
	public void setBranduuid(UUID branduuid) {
		this.branduuid = branduuid;
	}
	
	
}
