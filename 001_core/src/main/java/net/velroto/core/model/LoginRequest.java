/*
 * Operator subtype that adds the UserDevice a login is made from.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LoginRequest extends Operator {

	private static final long serialVersionUID = 1L;
	
	private UserDevice userdevice;

	/**
	 * Never returns null: with no device set, a new UserDevice is returned and not stored, so
	 * changes to it must be saved through setUserdevice.
	 */
	public UserDevice getUserdevice() {
		if (userdevice != null) {
			return userdevice;
		} else {
			return new UserDevice();
		}	
	}

	public void setUserdevice(UserDevice userdevice) {
		this.userdevice = userdevice;
	}
}
