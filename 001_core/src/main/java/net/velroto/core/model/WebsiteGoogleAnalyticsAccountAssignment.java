/*
 * Pairs a device UUID with a GoogleAnalyticsAccount and a status string, forming one entry in a
 * Website's list of analytics assignments.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.UUID;

@JsonIgnoreProperties(ignoreUnknown = true)
public class WebsiteGoogleAnalyticsAccountAssignment {

	private static final long serialVersionUID = 1L;

    private UUID deviceuuid;
    /**
     * The status is free text; no set of allowed values is enforced here.
     */
    private GoogleAnalyticsAccount googleanalyticsaccount;private String status;
	
	public UUID getDeviceuuid() {
		return deviceuuid;
	}
	public void setDeviceuuid(UUID deviceuuid) {
		this.deviceuuid = deviceuuid;
	}
	public GoogleAnalyticsAccount getGoogleanalyticsaccount() {
		return googleanalyticsaccount;
	}
	public void setGoogleanalyticsaccount(GoogleAnalyticsAccount googleanalyticsaccount) {
		this.googleanalyticsaccount = googleanalyticsaccount;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
    

}
