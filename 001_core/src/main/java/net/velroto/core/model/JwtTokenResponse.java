/*
 * Response subtype that carries a JWT token and the operator Party it goes with, with unknown
 * properties ignored on read.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class JwtTokenResponse extends Response {

	private static final long serialVersionUID = 1L;
	
	private JwtToken jwttoken;
	private Party operator;
	
	public JwtToken getJwttoken() {
		return jwttoken;
	}
	public void setJwttoken(JwtToken jwttoken) {
		this.jwttoken = jwttoken;
	}
	
	/**
	 * With no operator set, a new Party is returned and not kept, so callers never get null but
	 * edits to that default are lost.
	 */
	public Party getOperator() {
		if(operator != null) {
			return operator;
		} else {
			Party op = new Party();
			return op;
		}	
	}
	public void setOperator(Party operator) {
		this.operator = operator;
	}
}
