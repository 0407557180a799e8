/*
 * Username and password stored as given; both are plain Strings with public getters, so Jackson
 * writes each of them whenever this object is serialized.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Login credentials of a party.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Operator implements Serializable {

	private static final long serialVersionUID = 1L;

	private String username;
	private String password;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
