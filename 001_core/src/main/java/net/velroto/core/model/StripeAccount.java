/*
 * Wraps a Stripe library Account with this platform's own uuid, processor type, description and
 * status, bound by Jackson with unknown properties ignored.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.stripe.model.Account;

import java.io.Serializable;
import java.util.UUID;

/**
 * A payment processor account; account holds the Stripe library Account data.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StripeAccount implements Serializable {

	private static final long serialVersionUID = 1L;

	private UUID paymentprocessoraccountuuid;
	/**
	 * Type text stored unchecked, so nothing ties it to the Stripe Account held below.
	 */
	private String paymentprocessortype;
	private String description;
	/**
	 * The Account object is stored and returned by reference; it may be null when only the local
	 * fields are filled.
	 */
	private Account account;
	private String status;

	public UUID getPaymentprocessoraccountuuid() {
		return paymentprocessoraccountuuid;
	}

	public void setPaymentprocessoraccountuuid(UUID paymentprocessoraccountuuid) {
		this.paymentprocessoraccountuuid = paymentprocessoraccountuuid;
	}

	public String getPaymentprocessortype() {
		return paymentprocessortype;
	}

	public void setPaymentprocessortype(String paymentprocessortype) {
		this.paymentprocessortype = paymentprocessortype;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Account getAccount() {
		return account;
	}

	public void setAccount(Account account) {
		this.account = account;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
