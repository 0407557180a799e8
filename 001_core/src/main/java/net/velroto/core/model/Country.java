package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Unknown JSON properties are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Country implements Serializable {

	private static final long serialVersionUID = 1L;

	private String countrycode2;
	private String countrycode3;
	private String countryname;
	
	private List<State> states;
	
	/**
	 * @return the countrycode2
	 */
	public String getCountrycode2() {
		return countrycode2;
	}
	/**
	 * @param countrycode2 the countrycode2 to set
	 */
	public void setCountrycode2(String countrycode2) {
		this.countrycode2 = countrycode2;
	}
	/**
	 * @return the countrycode3
	 */
	public String getCountrycode3() {
		return countrycode3;
	}
	/**
	 * @param countrycode3 the countrycode3 to set
	 */
	public void setCountrycode3(String countrycode3) {
		this.countrycode3 = countrycode3;
	}
	
	/**
	 * @return the countryname
	 */
	public String getCountryname() {
		return countryname;
	}
	/**
	 * @param countryname the countryname to set
	 */
	public void setCountryname(String countryname) {
		this.countryname = countryname;
	}
	/**
	 * @return the states
	 */
	public List<State> getStates() {
		// When states is null, each call returns a new empty list that is not stored. Adding to it
		// leaves this Country unchanged, so attach a list with setStates.
		if (states!=null){return states;}
		else {return new ArrayList<State>();}
	}
	/**
	 * @param states the states to set
	 */
	public void setStates(List<State> states) {
		this.states = states;
	}
	
	
}
