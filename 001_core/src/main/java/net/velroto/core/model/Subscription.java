/*
 * Serializable, Jackson-mapped description of a subscription offer. It holds a name, a
 * description, a term made of an interval string and a count, three price tiers each split into a
 * per-term and a once-off price, and a terms-of-service document. Every accessor stores and
 * returns its field directly, so no price is derived from another. Nothing checks that the prices
 * are ordered, positive or present.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.UUID;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Subscription implements Serializable {

	private static final long serialVersionUID = 1L;

	private UUID subscriptionuuid;
	private String subscriptionname;
	private String subscriptiondescription;
	/**
	 * The interval is free text and the count is a boxed Integer that may be null; no code here
	 * turns them into a duration or validates either.
	 */
	private String termperiodinterval;
	private Integer termperiodcount;
	/**
	 * The rrp, normal and current prices are six independent BigDecimals. Compare them with
	 * compareTo, not equals, because equals also checks scale: 9.90 and 9.9 compare as 0 but are
	 * not equal.
	 */
	private BigDecimal rrptermprice;
	private BigDecimal rrponceoffprice;
	private BigDecimal normaltermprice;
	private BigDecimal normalonceoffprice;
	/**
	 * Stored exactly as set; nothing here falls back to the normal price when a current price is
	 * null.
	 */
	private BigDecimal currenttermprice;
	private BigDecimal currentonceoffprice;
	/**
	 * Document here is the type of that name in this package, since no import brings in another.
	 */
	private Document termofservicedocument;

	public UUID getSubscriptionuuid() {
		return subscriptionuuid;
	}
	public void setSubscriptionuuid(UUID subscriptionuuid) {
		this.subscriptionuuid = subscriptionuuid;
	}
	public String getSubscriptionname() {
		return subscriptionname;
	}
	public void setSubscriptionname(String subscriptionname) {
		this.subscriptionname = subscriptionname;
	}
	public String getSubscriptiondescription() {
		return subscriptiondescription;
	}
	public void setSubscriptiondescription(String subscriptiondescription) {
		this.subscriptiondescription = subscriptiondescription;
	}
	public String getTermperiodinterval() {
		return termperiodinterval;
	}
	public void setTermperiodinterval(String termperiodinterval) {
		this.termperiodinterval = termperiodinterval;
	}
	public Integer getTermperiodcount() {
		return termperiodcount;
	}
	public void setTermperiodcount(Integer termperiodcount) {
		this.termperiodcount = termperiodcount;
	}
	public BigDecimal getNormaltermprice() {
		return normaltermprice;
	}
	public void setNormaltermprice(BigDecimal normaltermprice) {
		this.normaltermprice = normaltermprice;
	}
	public BigDecimal getNormalonceoffprice() {
		return normalonceoffprice;
	}
	public void setNormalonceoffprice(BigDecimal normalonceoffprice) {
		this.normalonceoffprice = normalonceoffprice;
	}
	public BigDecimal getCurrenttermprice() {
		return currenttermprice;
	}
	public void setCurrenttermprice(BigDecimal currenttermprice) {
		this.currenttermprice = currenttermprice;
	}
	public BigDecimal getCurrentonceoffprice() {
		return currentonceoffprice;
	}
	public void setCurrentonceoffprice(BigDecimal currentonceoffprice) {
		this.currentonceoffprice = currentonceoffprice;
	}
	public Document getTermofservicedocument() {
		return termofservicedocument;
	}
	public void setTermofservicedocument(Document termofservicedocument) {
		this.termofservicedocument = termofservicedocument;
	}
	public BigDecimal getRrptermprice() {
		return rrptermprice;
	}
	public void setRrptermprice(BigDecimal rrptermprice) {
		this.rrptermprice = rrptermprice;
	}
	public BigDecimal getRrponceoffprice() {
		return rrponceoffprice;
	}
	public void setRrponceoffprice(BigDecimal rrponceoffprice) {
		this.rrponceoffprice = rrponceoffprice;
	}

}
