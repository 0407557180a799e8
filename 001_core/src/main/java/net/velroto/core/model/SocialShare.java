/*
 * Serializable record of one shared link: its long and short forms, the hash object, the owning
 * party and webpage ids, the network name and a status. Every accessor stores and returns its
 * field directly, except getShorturlhash, which substitutes an empty object for null.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.UUID;

/**
 * Unknown JSON properties are skipped on deserialization.
 *
 * shorturl and shorturlhash are stored separately; setting one does not update the other.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SocialShare implements Serializable {

	private static final long serialVersionUID = 1L;

	private UUID socialshareuuid;
	private String longurl;
	private String shorturl;
	private ShortUrlHash shorturlhash;
	/**
	 * Only the party and webpage ids are kept, not the objects they name, so resolving them is up
	 * to the caller.
	 */
	private UUID partyuuid;
	private UUID webpageuuid;
	private String socialmedianetwork;
	private String status;
	
	public UUID getSocialshareuuid() {
		return socialshareuuid;
	}
	public void setSocialshareuuid(UUID socialshareuuid) {
		this.socialshareuuid = socialshareuuid;
	}
	public String getLongurl() {
		return longurl;
	}
	public void setLongurl(String longurl) {
		this.longurl = longurl;
	}
	public String getShorturl() {
		return shorturl;
	}
	public void setShorturl(String shorturl) {
		this.shorturl = shorturl;
	}
	/**
	 * Never returns null. With no hash set, it returns a fresh ShortUrlHash that is not kept, so
	 * setting its fields has no lasting effect; store it with setShorturlhash first.
	 * Session.getSocialshare behaves the same way, so session.getSocialshare().getShorturlhash()
	 * chains without null checks, but both objects are throwaways when unset.
	 */
	public ShortUrlHash getShorturlhash() {
		if ( shorturlhash != null )	
			return shorturlhash;
		else
			return new ShortUrlHash();
	}
	public void setShorturlhash(ShortUrlHash shorturlhash) {
		this.shorturlhash = shorturlhash;
	}
	public UUID getPartyuuid() {
		return partyuuid;
	}
	public void setPartyuuid(UUID partyuuid) {
		this.partyuuid = partyuuid;
	}
	public UUID getWebpageuuid() {
		return webpageuuid;
	}
	public void setWebpageuuid(UUID webpageuuid) {
		this.webpageuuid = webpageuuid;
	}
	public String getSocialmedianetwork() {
		return socialmedianetwork;
	}
	public void setSocialmedianetwork(String socialmedianetwork) {
		this.socialmedianetwork = socialmedianetwork;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}

}
