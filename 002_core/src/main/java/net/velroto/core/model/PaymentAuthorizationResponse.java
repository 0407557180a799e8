package net.velroto.core.model;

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
