package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;
import java.util.UUID;

/**
 * A review is linked to its author only by partyuuid. The text, rating scale and moderation flags
 * all live here.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CustomerReview implements Serializable {

	private static final long serialVersionUID = 1L;

	private UUID customerreviewuuid;
	private UUID partyuuid;
	/**
	 * itemuuid and item are set separately, and nothing here keeps them in step. Either may be
	 * null.
	 */
	private UUID itemuuid;
	private Item item;
	
	private String reviewbody;
	/**
	 * Boxed Integers, so null means no value rather than 0. Nothing keeps worstrating <=
	 * reviewrating <= bestrating. For example, worst 1 and best 5 should admit ratings 1 to 5.
	 */
	private Integer reviewrating;
	private Integer bestrating;
	private Integer worstrating;
	/**
	 * Each flag and its timestamp are set independently, so publishedflag can be true while
	 * publishedtimestamp is null.
	 */
	private Date publishedtimestamp;
	private Boolean publishedflag;
	private Date reviewedtimestamp;
	private Boolean reviewedflag;
	/**
	 * This is a free-form String, checked against no list of values here.
	 */
	private String status;

	/**
	 * @return the customerreviewuuid
	 */
	public UUID getCustomerreviewuuid() {
		return customerreviewuuid;
	}

	/**
	 * @param customerreviewuuid
	 *            the customerreviewuuid to set
	 */
	public void setCustomerreviewuuid(UUID customerreviewuuid) {
		this.customerreviewuuid = customerreviewuuid;
	}

	/**
	 * @return the partyuuid
	 */
	public UUID getPartyuuid() {
		return partyuuid;
	}

	/**
	 * @param partyuuid
	 *            the partyuuid to set
	 */
	public void setPartyuuid(UUID partyuuid) {
		this.partyuuid = partyuuid;
	}

	/**
	 * @return the itemuuid
	 */
	public UUID getItemuuid() {
		return itemuuid;
	}

	/**
	 * @param itemuuid
	 *            the itemuuid to set
	 */
	public void setItemuuid(UUID itemuuid) {
		this.itemuuid = itemuuid;
	}

	/**
	 * @return the reviewbody
	 */
	public String getReviewbody() {
		return reviewbody;
	}

	/**
	 * @param reviewbody
	 *            the reviewbody to set
	 */
	public void setReviewbody(String reviewbody) {
		this.reviewbody = reviewbody;
	}

	/**
	 * @return the reviewrating
	 */
	public Integer getReviewrating() {
		return reviewrating;
	}

	/**
	 * @param reviewrating
	 *            the reviewrating to set
	 */
	public void setReviewrating(Integer reviewrating) {
		this.reviewrating = reviewrating;
	}

	/**
	 * @return the bestrating
	 */
	public Integer getBestrating() {
		return bestrating;
	}

	/**
	 * @param bestrating
	 *            the bestrating to set
	 */
	public void setBestrating(Integer bestrating) {
		this.bestrating = bestrating;
	}

	/**
	 * @return the worstrating
	 */
	public Integer getWorstrating() {
		return worstrating;
	}

	/**
	 * @param worstrating
	 *            the worstrating to set
	 */
	public void setWorstrating(Integer worstrating) {
		this.worstrating = worstrating;
	}

	/**
	 * @return the publishedtimestamp
	 */
	public Date getPublishedtimestamp() {
		return publishedtimestamp;
	}

	/**
	 * @param publishedtimestamp
	 *            the publishedtimestamp to set
	 */
	public void setPublishedtimestamp(Date publishedtimestamp) {
		this.publishedtimestamp = publishedtimestamp;
	}

	/**
	 * @return the publishedflag
	 */
	public Boolean getPublishedflag() {
		return publishedflag;
	}

	/**
	 * @param publishedflag
	 *            the publishedflag to set
	 */
	public void setPublishedflag(Boolean publishedflag) {
		this.publishedflag = publishedflag;
	}

	/**
	 * @return the reviewedflag
	 */
	public Boolean getReviewedflag() {
		return reviewedflag;
	}

	/**
	 * @param reviewedflag
	 *            the reviewedflag to set
	 */
	public void setReviewedflag(Boolean reviewedflag) {
		this.reviewedflag = reviewedflag;
	}

	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * @return the reviewedtimestamp
	 */
	public Date getReviewedtimestamp() {
		// The getters return the stored Date itself, so changing it alters this review.
		return reviewedtimestamp;
	}

	/**
	 * @param reviewedtimestamp
	 *            the reviewedtimestamp to set
	 */
	public void setReviewedtimestamp(Date reviewedtimestamp) {
		this.reviewedtimestamp = reviewedtimestamp;
	}

	/**
	 * @return the item
	 */
	public Item getItem() {
		return item;
	}

	/**
	 * @param item
	 *            the item to set
	 */
	public void setItem(Item item) {
		this.item = item;
	}

}
