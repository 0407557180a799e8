package net.velroto.core.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.UUID;

/**
 * All fields are nullable wrappers. A null price means unset and is distinct from a zero price.
 */
public class Subscription implements Serializable {

	private static final long serialVersionUID = 1L;

	private UUID subscriptionuuid;
	private String subscriptionname;
	private String subscriptiondescription;
	
	/**
	 * Interval and count are stored separately. Nothing here combines them into a term length or
	 * validates the interval string.
	 */
	private String termperiodinterval;
	private Integer termperiodcount;
	
	/**
	 * There are three price tiers, rrp, normal and current, each with a per-term and a once-off
	 * amount. This class enforces no ordering between the tiers. BigDecimal equals() is
	 * scale-sensitive, so compare amounts with compareTo.
	 */
	private BigDecimal rrptermprice;
	private BigDecimal rrponceoffprice;
	private BigDecimal normaltermprice;
	private BigDecimal normalonceoffprice;
	private BigDecimal currenttermprice;
	private BigDecimal currentonceoffprice;
	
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
