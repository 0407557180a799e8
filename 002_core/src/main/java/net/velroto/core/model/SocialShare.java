package net.velroto.core.model;

import java.io.Serializable;
import java.util.UUID;

/**
 * shorturl and shorturlhash are stored separately; setting one does not update the other.
 */
public class SocialShare implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private UUID socialshareuuid;
	private String longurl;
	private String shorturl;
	private ShortUrlHash shorturlhash;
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
	/**
	 * Never returns null. A fresh empty ShortUrlHash is returned but not stored, so changes made
	 * to it are lost.
	 */
	public ShortUrlHash getShorturlhash() {
		if(shorturlhash != null) return shorturlhash;
		return new ShortUrlHash();
	}
	public void setShorturlhash(ShortUrlHash shorturlhash) {
		this.shorturlhash = shorturlhash;
	}
	
	
}
