/*
 * Serializable, Jackson-mapped holder for a customer's story: its text, the party it belongs to, a
 * list of items, publication and review state, and a free-form status string. Unknown JSON
 * properties are ignored when reading. Every accessor is a plain get/set pair except getItems,
 * which never returns null.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

@JsonIgnoreProperties (ignoreUnknown = true)
public class CustomerStory implements Serializable  {

	private static final long serialVersionUID = 1L;
	
	private UUID customerstoryuuid;
	private UUID partyuuid;
	private String customerstorytext;
	private List<Item> items;
	private Date publishedtimestamp;
	// Boolean wrappers, so null means unset and differs from false. Unboxing a null into a boolean
	// throws.
	// The flag and the timestamp are set independently and may disagree.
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


	// When items is null this returns a new empty list that is not stored, so anything added to it
	// leaves the story unchanged; use setItems to attach a list. A non-null list is returned
	// as-is, so changes to it do show in the story.
	public List<Item> getItems() {
		if (items != null) {
			return items;
		} else {
			return new ArrayList();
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
