/*
 * Analytics account record bound by Jackson: its uuid, a display name, the tracking id and a
 * status, each stored as given.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.UUID;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GoogleAnalyticsAccount implements Serializable {

	private static final long serialVersionUID = 1L;

	private UUID googleanalyticsaccountuuid;
	private String googleanalyticsaccountname;
	/**
	 * Tracking id is plain text with no format check, so an empty or malformed id passes through
	 * to whatever uses it.
	 */
	private String trackingid;
	/**
	 * Status is free text; which values count as active is decided outside this class.
	 */
	private String status;

	public UUID getGoogleanalyticsaccountuuid() {
		return googleanalyticsaccountuuid;
	}

	public void setGoogleanalyticsaccountuuid(UUID googleanalyticsaccountuuid) {
		this.googleanalyticsaccountuuid = googleanalyticsaccountuuid;
	}

	public String getGoogleanalyticsaccountname() {
		return googleanalyticsaccountname;
	}

	public void setGoogleanalyticsaccountname(String googleanalyticsaccountname) {
		this.googleanalyticsaccountname = googleanalyticsaccountname;
	}

	public String getTrackingid() {
		return trackingid;
	}

	public void setTrackingid(String trackingid) {
		this.trackingid = trackingid;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
