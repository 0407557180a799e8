/*
 * Describes a competition: its UUID, name, description, effective and expiration Dates, and three
 * entrant counts. Bean Validation annotations mark the UUID and name as required and cap the name
 * and description at 254 characters. They take effect only when a validator checks the object; the
 * setters accept any value.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;
import java.util.UUID;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Competition implements Serializable{
	private static final long serialVersionUID = 1L;

	/**
	 * A null UUID fails validation, yet the setter still stores it until a validator runs.
	 */
	@NotNull
	private UUID competitionuuid;
	@NotNull
	@Size(max = 254)
	private String competitionname;
	@Size(max = 254)
	private String competitiondescription;
	private Date effectivedate;
	private Date expirationdate;
	/**
	 * maxentrants, entrants and availableentrants are independent fields: nothing here derives
	 * availableentrants from the other two or keeps the three consistent.
	 */
	private Integer maxentrants;
	
	
	private Integer entrants;
	private Integer availableentrants;

	
		


	public UUID getCompetitionuuid() {
		return competitionuuid;
	}




	public void setCompetitionuuid(UUID competitionuuid) {
		this.competitionuuid = competitionuuid;
	}




	public String getCompetitionname() {
		return competitionname;
	}




	public void setCompetitionname(String competitionname) {
		this.competitionname = competitionname;
	}




	public String getCompetitiondescription() {
		return competitiondescription;
	}




	public void setCompetitiondescription(String competitiondescription) {
		this.competitiondescription = competitiondescription;
	}




	public Date getEffectivedate() {
		return effectivedate;
	}




	public void setEffectivedate(Date effectivedate) {
		this.effectivedate = effectivedate;
	}




	public Date getExpirationdate() {
		return expirationdate;
	}




	public void setExpirationdate(Date expirationdate) {
		this.expirationdate = expirationdate;
	}




	public Integer getMaxentrants() {
		return maxentrants;
	}




	public void setMaxentrants(Integer maxentrants) {
		this.maxentrants = maxentrants;
	}




	public Integer getEntrants() {
		return entrants;
	}




	public void setEntrants(Integer entrants) {
		this.entrants = entrants;
	}




	public Integer getAvailableentrants() {
		return availableentrants;
	}




	public void setAvailableentrants(Integer availableentrants) {
		this.availableentrants = availableentrants;
	}




	
	
}
