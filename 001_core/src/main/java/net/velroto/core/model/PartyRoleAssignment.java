/*
 * Jackson-bound bean pairing a role type code with two java.util.Date bounds.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;

/**
 * A role a party holds, with the dates it holds it between.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PartyRoleAssignment implements Serializable {

	private static final long serialVersionUID = 1L;

	private String partyroletypecode;
	/**
	 * Dates are mutable and stored by reference, so changing a Date after setting it changes this
	 * assignment; the setters never compare effectivedate with expirationdate, and either may be
	 * null.
	 */
	private Date effectivedate;
	private Date expirationdate;

	public String getPartyroletypecode() {
		return partyroletypecode;
	}

	public void setPartyroletypecode(String partyroletypecode) {
		this.partyroletypecode = partyroletypecode;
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
}
