/*
 * Response subtype that carries one PaymentAuthorization; its accessor pair stores and returns
 * that reference unchanged, so an unset authorization is returned as null.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentAuthorizationResponse extends Response {

	private static final long serialVersionUID = 1L;
	
	private PaymentAuthorization paymentauthorization;

	public PaymentAuthorization getPaymentauthorization() {
		return paymentauthorization;
	}

	public void setPaymentauthorization(PaymentAuthorization paymentauthorization) {
		this.paymentauthorization = paymentauthorization;
	}

}
