/*
 * Extends Device with the client-side details of a user's device: a device type string plus
 * browser and operating system names and versions, all read from JSON with unknown fields skipped.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserDevice extends Device {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Free text like the other four fields here; no value is checked.
	 */
	private String userdevicetype;
	private String browser;
	/**
	 * Versions are kept as the text given, so when compared as strings "10" sorts before "9".
	 */
	private String browserversion;
	private String operatingsystem;
	private String operatingsystemversion;
	
	public String getUserdevicetype() {
		return userdevicetype;
	}
	public void setUserdevicetype(String userdevicetype) {
		this.userdevicetype = userdevicetype;
	}
	public String getBrowser() {
		return browser;
	}
	public void setBrowser(String browser) {
		this.browser = browser;
	}
	public String getBrowserversion() {
		return browserversion;
	}
	public void setBrowserversion(String browserversion) {
		this.browserversion = browserversion;
	}
	public String getOperatingsystem() {
		return operatingsystem;
	}
	public void setOperatingsystem(String operatingsystem) {
		this.operatingsystem = operatingsystem;
	}
	public String getOperatingsystemversion() {
		return operatingsystemversion;
	}
	public void setOperatingsystemversion(String operatingsystemversion) {
		this.operatingsystemversion = operatingsystemversion;
	}
	
}
