package net.velroto.core.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * A party's story text with linked items. Publication and review state are held as separate flags
 * plus a free status string.
 */
public class CustomerStory implements Serializable {

	private static final long serialVersionUID = 1L;

	private UUID customerstoryuuid;
	private UUID partyuuid;
	private String customerstorytext;
	private List<Item> items;
	
	private Date publishedtimestamp;
	/**
	 * The flag and the timestamp are set independently and may disagree.
	 */
	private Boolean publishedflag;
	private Boolean reviewedflag;
	private String status;
	
	public UUID getCustomerstoryuuid() {
		return customerstoryuuid;
	}
	public void setCustomerstoryuuid(UUID customerstoryuuid) {
		this.customerstoryuuid = customerstoryuuid;
	}
	public UUID getPartyuuid() {
		return partyuuid;
	}
	public void setPartyuuid(UUID partyuuid) {
		this.partyuuid = partyuuid;
	}
	public String getCustomerstorytext() {
		return customerstorytext;
	}
	public void setCustomerstorytext(String customerstorytext) {
		this.customerstorytext = customerstorytext;
	}
	/**
	 * Never returns null. An unset list yields a fresh empty list that is not stored, so items
	 * added to it are dropped.
	 */
	public List<Item> getItems() {
		
		// return an empty List if none present
		if (items != null) {
			return items;
		} else {
			return new ArrayList<Item>();
		}		
	}
	public void setItems(List<Item> items) {
		this.items = items;
	}
	public Date getPublishedtimestamp() {
		return publishedtimestamp;
	}
	public void setPublishedtimestamp(Date publishedtimestamp) {
		this.publishedtimestamp = publishedtimestamp;
	}
	public Boolean getPublishedflag() {
		return publishedflag;
	}
	public void setPublishedflag(Boolean publishedflag) {
		this.publishedflag = publishedflag;
	}
	public Boolean getReviewedflag() {
		return reviewedflag;
	}
	public void setReviewedflag(Boolean reviewedflag) {
		this.reviewedflag = reviewedflag;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
}
