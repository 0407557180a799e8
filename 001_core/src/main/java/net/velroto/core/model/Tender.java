/*
 * Serializable, Jackson-mapped payment tender holding an id, a type, a description, a status, a
 * StripeAccount, a payment processor account id and the PosTenderAssignment links. StripePayment
 * extends it with a Stripe library Account.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Tender implements Serializable {

	private static final long serialVersionUID = 1L;

	private UUID tenderuuid;
	private String tendertype;
	private String description;
	private String status;
	private StripeAccount stripeaccount;
	/**
	 * Held as a bare id next to the stripeaccount object; nothing here requires the two to refer
	 * to the same account.
	 */
	private UUID paymentprocessoraccountuuid;
	private List<PosTenderAssignment> postenderassignments;

	public UUID getTenderuuid() {
		return tenderuuid;
	}

	public void setTenderuuid(UUID tenderuuid) {
		this.tenderuuid = tenderuuid;
	}

	public String getTendertype() {
		return tendertype;
	}

	public void setTendertype(String tendertype) {
		this.tendertype = tendertype;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public StripeAccount getStripeaccount() {
		return stripeaccount;
	}

	public void setStripeaccount(StripeAccount stripeaccount) {
		this.stripeaccount = stripeaccount;
	}

	/**
	 * Never returns null. When unset, it returns a new empty ArrayList that is not stored, so
	 * anything added to it is lost. A list given to the setter is returned itself and stays shared
	 * with the caller.
	 */
	public List<PosTenderAssignment> getPostenderassignments() {
		if ( postenderassignments != null )
			return postenderassignments;
		else
			return new ArrayList<>();
	}

	public void setPostenderassignments(List<PosTenderAssignment> postenderassignments) {
		this.postenderassignments = postenderassignments;
	}

	public UUID getPaymentprocessoraccountuuid() {
		return paymentprocessoraccountuuid;
	}

	public void setPaymentprocessoraccountuuid(UUID paymentprocessoraccountuuid) {
		this.paymentprocessoraccountuuid = paymentprocessoraccountuuid;
	}
	
}
