package net.velroto.core.model;

import java.io.Serializable;
import java.util.Date;
import java.util.UUID;

/**
 * A review by a party of an item. The item is held both as itemuuid and as an Item object, and
 * nothing keeps the two in step.
 */
public class CustomerReview implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private UUID customerreviewuuid;
	private UUID partyuuid;
	private UUID itemuuid;
	
	private Item item;
	
	private String reviewbody;
	/**
	 * Ratings are boxed and may be null. Best and worst set the scale, so a rating of 4 with best
	 * 5 and worst 1 sits one step below the top. No check keeps the rating within those bounds.
	 */
	private Integer reviewrating;
	private Integer bestrating;
	private Integer worstrating;
	
	private Date publishedtimestamp;
	/**
	 * Each flag is stored apart from its timestamp, so a true flag with a null timestamp is
	 * possible.
	 */
	private Boolean publishedflag;
	
	private Date reviewedtimestamp;
	private Boolean reviewedflag;
	private String status;
	
	public UUID getCustomerreviewuuid() {
		return customerreviewuuid;
	}
	public void setCustomerreviewuuid(UUID customerreviewuuid) {
		this.customerreviewuuid = customerreviewuuid;
	}
	public UUID getPartyuuid() {
		return partyuuid;
	}
	public void setPartyuuid(UUID partyuuid) {
		this.partyuuid = partyuuid;
	}
	public UUID getItemuuid() {
		return itemuuid;
	}
	public void setItemuuid(UUID itemuuid) {
		this.itemuuid = itemuuid;
	}
	public String getReviewbody() {
		return reviewbody;
	}
	public void setReviewbody(String reviewbody) {
		this.reviewbody = reviewbody;
	}
	public Integer getReviewrating() {
		return reviewrating;
	}
	public void setReviewrating(Integer reviewrating) {
		this.reviewrating = reviewrating;
	}
	public Integer getBestrating() {
		return bestrating;
	}
	public void setBestrating(Integer bestrating) {
		this.bestrating = bestrating;
	}
	public Integer getWorstrating() {
		return worstrating;
	}
	public void setWorstrating(Integer worstrating) {
		this.worstrating = worstrating;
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
	public Date getReviewedtimestamp() {
		return reviewedtimestamp;
	}
	public void setReviewedtimestamp(Date reviewedtimestamp) {
		this.reviewedtimestamp = reviewedtimestamp;
	}
	public Item getItem() {
		return item;
	}
	public void setItem(Item item) {
		this.item = item;
	}
	
	
}
