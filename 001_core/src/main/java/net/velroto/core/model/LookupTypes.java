/*
 * Serializable container that bundles seven reference lists (countries, employment statuses,
 * languages, religions, occupations, marital statuses and education levels) so they can travel in
 * one JSON object. Unlike most of the nearby model classes, its getters apply no null check, so an
 * unset list stays null. Setters keep the caller's list reference rather than a copy, so later
 * changes to that list show through this object.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LookupTypes implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private List<Country> countrylist;
	private List<Employmentstatus> employmentstatuslist;
	private List <Language> languagelist;
	private List <Religion> religionlist;
	private List <Occupation> occupationlist;
	private List <Maritalstatus> maritalstatuslist;
	private List <Educationlevel> educationlevellist;
	
	/**
	 * Returns null when no country list was set, so callers must check before iterating; the other
	 * six getters behave the same way.
	 */
	public List<Country> getCountrylist() {
		return countrylist;
	}
	public void setCountrylist(List<Country> countrylist) {
		this.countrylist = countrylist;
	}
	public List<Employmentstatus> getEmploymentstatuslist() {
		return employmentstatuslist;
	}
	/**
	 * Stores the given reference directly, so passing null clears the list and passing a shared
	 * list lets later changes to it appear here.
	 */
	public void setEmploymentstatuslist(List<Employmentstatus> employmentstatuslist) {
		this.employmentstatuslist = employmentstatuslist;
	}
	public List<Language> getLanguagelist() {
		return languagelist;
	}
	public void setLanguagelist(List<Language> languagelist) {
		this.languagelist = languagelist;
	}
	public List<Religion> getReligionlist() {
		return religionlist;
	}
	public void setReligionlist(List<Religion> religionlist) {
		this.religionlist = religionlist;
	}
	public List<Occupation> getOccupationlist() {
		return occupationlist;
	}
	public void setOccupationlist(List<Occupation> occupationlist) {
		this.occupationlist = occupationlist;
	}
	public List<Maritalstatus> getMaritalstatuslist() {
		return maritalstatuslist;
	}
	public void setMaritalstatuslist(List<Maritalstatus> maritalstatuslist) {
		this.maritalstatuslist = maritalstatuslist;
	}
	public List<Educationlevel> getEducationlevellist() {
		return educationlevellist;
	}
	public void setEducationlevellist(List<Educationlevel> educationlevellist) {
		this.educationlevellist = educationlevellist;
	}

	

}
