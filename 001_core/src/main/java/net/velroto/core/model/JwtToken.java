/*
 * Holds one token string; the field and accessors use the name id_token, so Jackson reads and
 * writes the JSON property under that same name.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * The signed JWT handed out with a session.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JwtToken implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id_token;

	public String getId_token() {
		return id_token;
	}

	public void setId_token(String id_token) {
		this.id_token = id_token;
	}
}
