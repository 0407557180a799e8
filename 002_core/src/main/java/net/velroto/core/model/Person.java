package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonRawValue;
import com.google.gson.Gson;

import java.io.Serializable;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * Bean Validation limits apply only when a validator runs. The setters accept any value.
 */
public class Person implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * The only required field, and at most 5 characters.
	 */
	@NotNull
	@Size(max=5)
	private String salutation;

	@Size(max=255)
	private String firstname;
	
	@Size(max=255)
	private String middlenames;
	
	@Size(max=255)
	private String lastname;
	
	/**
	 * At most one character.
	 */
	@Size(max=1)
	private String gendertype;
	
	@Min(1920) @Max(2015)
	private Integer birthyearnumber;

	@Min(1) @Max(12)
	private Integer birthmonthnumber;

	/**
	 * Checked only against its own range, so day 31 with month 2 still passes.
	 */
	@Min(1) @Max(31)
	private Integer birthdaynumber;
	
	private String countryname;

	private String languagename;
	
	private String occupationname;

	private String educationlevelname;
	
	private String maritalstatusname;

	private String employmentstatusname;
	
	private String religionname;

	private String companyname;
	
	private String jobtitle;

	/**
	 * Any shape of data. It is only read back through its JSON form.
	 */
	private Object udfmodeldata;
	
	private Country nationality;

	public String getSalutation() {
		return salutation;
	}

	public void setSalutation(String Salutation) {
		this.salutation = Salutation;
	}

	public String getFirstname() {
		return firstname;
	}

	public void setFirstname(String firstname) {
		this.firstname = firstname;
	}

	public String getMiddlenames() {
		return middlenames;
	}

	public void setMiddlenames(String middlenames) {
		this.middlenames = middlenames;
	}

	public String getLastname() {
		return lastname;
	}

	public void setLastname(String lastname) {
		this.lastname = lastname;
	}
	
	public String getGendertype() {
		return gendertype;
	}

	public void setGendertype(String gendertype) {
		this.gendertype = gendertype;
	}

	public Integer getBirthyearnumber() {
		return birthyearnumber;
	}

	public void setBirthyearnumber(Integer birthyearnumber) {
		this.birthyearnumber = birthyearnumber;
	}

	public Integer getBirthmonthnumber() {
		return birthmonthnumber;
	}

	public void setBirthmonthnumber(Integer birthmonthnumber) {
		this.birthmonthnumber = birthmonthnumber;
	}

	public Integer getBirthdaynumber() {
		return birthdaynumber;
	}

	public void setBirthdaynumber(Integer birthdaynumber) {
		this.birthdaynumber = birthdaynumber;
	}

	/**
	 * Never returns null. When unset, a new empty Country is built on each call and not stored, so
	 * edits to it are lost.
	 */
	public Country getNationality() {
		if (nationality != null)
			return nationality;
		
		Country response = new Country();
		return response;
		
	}

	public void setNationality(Country nationality) {
		this.nationality = nationality;
	}


	public String getCountryname() {
		return countryname;
	}

	public void setCountryname(String countryname) {
		this.countryname = countryname;
	}

	public String getLanguagename() {
		return languagename;
	}

	public void setLanguagename(String languagename) {
		this.languagename = languagename;
	}

	public String getOccupationname() {
		return occupationname;
	}

	public void setOccupationname(String occupationname) {
		this.occupationname = occupationname;
	}

	public String getEducationlevelname() {
		return educationlevelname;
	}

	public void setEducationlevelname(String educationlevelname) {
		this.educationlevelname = educationlevelname;
	}

	public String getMaritalstatusname() {
		return maritalstatusname;
	}

	public void setMaritalstatusname(String maritalstatusname) {
		this.maritalstatusname = maritalstatusname;
	}

	public String getEmploymentstatusname() {
		return employmentstatusname;
	}

	public void setEmploymentstatusname(String employmentstatusname) {
		this.employmentstatusname = employmentstatusname;
	}

	public String getReligionname() {
		return religionname;
	}

	public void setReligionname(String religionname) {
		this.religionname = religionname;
	}

	public String getCompanyname() {
		return companyname;
	}

	public void setCompanyname(String companyname) {
		this.companyname = companyname;
	}

	public String getJobtitle() {
		return jobtitle;
	}

	public void setJobtitle(String jobtitle) {
		this.jobtitle = jobtitle;
	}

	/**
	 * Returns Gson JSON text that Jackson writes raw, so the data nests as JSON. Null stays null.
	 */
	@JsonRawValue
	public Object getUdfmodeldata() {
		if (udfmodeldata == null)
			return null;
		
		Gson gson = new Gson();
		String response = gson.toJson(udfmodeldata);
		return response;
	}

	public void setUdfmodeldata(Object udfmodeldata) {
		this.udfmodeldata = udfmodeldata;
	}

}
