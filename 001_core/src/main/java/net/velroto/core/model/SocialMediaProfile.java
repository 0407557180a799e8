/*
 * Profile link bean bound by Jackson: uuid, network, URL and status, stored through plain
 * accessors.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.UUID;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SocialMediaProfile implements Serializable {

	private static final long serialVersionUID = 1L;

	private UUID socialmediaprofileuuid;
	/**
	 * The network is free text, not an enum, so any spelling is accepted and comparisons must
	 * match it exactly.
	 */
	private String socialmedianetwork;
	/**
	 * The URL is not checked against the network.
	 */
	private String url;
	private String status;

	public UUID getSocialmediaprofileuuid() {
		return socialmediaprofileuuid;
	}

	public void setSocialmediaprofileuuid(UUID socialmediaprofileuuid) {
		this.socialmediaprofileuuid = socialmediaprofileuuid;
	}

	public String getSocialmedianetwork() {
		return socialmedianetwork;
	}

	public void setSocialmedianetwork(String socialmedianetwork) {
		this.socialmedianetwork = socialmedianetwork;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
