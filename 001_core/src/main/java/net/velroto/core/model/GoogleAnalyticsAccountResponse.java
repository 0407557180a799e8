/*
 * Wraps one GoogleAnalyticsAccount as a Response payload under the googleanalyticsaccount
 * property, and ignores unknown JSON properties when it is read.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GoogleAnalyticsAccountResponse extends Response  {

	private static final long serialVersionUID = 1L;
	private GoogleAnalyticsAccount googleanalyticsaccount;


	public GoogleAnalyticsAccount getGoogleanalyticsaccount() {
		return googleanalyticsaccount;
	}

	public void setGoogleanalyticsaccount(GoogleAnalyticsAccount googleanalyticsaccount) {
		this.googleanalyticsaccount = googleanalyticsaccount;
	}
}
