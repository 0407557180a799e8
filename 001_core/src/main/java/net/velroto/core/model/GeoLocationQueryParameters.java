/*
 * Carries lists of countries and states as query parameters, with no serialVersionUID or
 * Serializable marker.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GeoLocationQueryParameters {

	private List<Country> countrys;
    private List<State> states;

	
    /**
     * A null list reads as a new empty list that is never stored, so adding to it changes nothing,
     * and getStates follows the same rule.
     */
    public List<Country> getCountrys() {
    	if(countrys != null) return countrys;
		return new ArrayList<Country>();
	}
	public void setCountrys(List<Country> countrys) {
		this.countrys = countrys;
	}
	public List<State> getStates() {
		if(states != null) return states;
		return new ArrayList<State>();
	}
	public void setStates(List<State> states) {
		this.states = states;
	}
	
}
