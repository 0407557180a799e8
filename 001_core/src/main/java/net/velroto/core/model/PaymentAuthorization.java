/*
 * Record of one payment authorization for a transaction line. It names the transaction UUID, line
 * number and sequence number, the processor account, the card, the requested amount and the token.
 * It also holds outcome fields: success flag, charged and refunded amounts, capture flag,
 * description, status and the raw processor response. Apart from the raw response, every getter
 * returns its field as stored.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonRawValue;
import com.google.gson.Gson;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.UUID;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentAuthorization implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private UUID transactionuuid;
	
	/**
	 * Primitive int, like the sequence number below, so it defaults to 0 when never set, and 0
	 * cannot be told apart from an unset value.
	 */
	private int linenumber;
	
	private StripeAccount paymentprocessoraccount;
	private int paymentauthorizationsequencenumber;	
	private CreditDebitCard creditdebitcard;	
	/**
	 * Money amounts here are BigDecimal, which avoids binary rounding, but they stay null until
	 * set, so arithmetic on them needs a null check.
	 */
	private BigDecimal requestedamount;
	
	private String token;
	private Date createdtimestamp;
	
	/**
	 * Boxed Boolean, as is the capture flag, so null is possible and differs from false.
	 */
	private Boolean successflag;
	private BigDecimal amountcharged;
	private BigDecimal amountrefunded;
	private Boolean captured;
	private String description;
	private String paymentauthorizationstatus;
	/**
	 * Typed as Object, so any value can be stored; Java serialization of this class throws
	 * NotSerializableException if that value is not Serializable.
	 */
	private Object responsedata;
	
	
	public StripeAccount getPaymentprocessoraccount() {
		return paymentprocessoraccount;
	}
	public void setPaymentprocessoraccount(StripeAccount paymentprocessoraccount) {
		this.paymentprocessoraccount = paymentprocessoraccount;
	}
	public int getPaymentauthorizationsequencenumber() {
		return paymentauthorizationsequencenumber;
	}
	public void setPaymentauthorizationsequencenumber(
			int paymentauthorizationsequencenumber) {
		this.paymentauthorizationsequencenumber = paymentauthorizationsequencenumber;
	}
	public BigDecimal getRequestedamount() {
		return requestedamount;
	}
	public void setRequestedamount(BigDecimal requestedamount) {
		this.requestedamount = requestedamount;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public Date getCreatedtimestamp() {
		return createdtimestamp;
	}
	public void setCreatedtimestamp(Date createdtimestamp) {
		this.createdtimestamp = createdtimestamp;
	}
	public BigDecimal getAmountcharged() {
		return amountcharged;
	}
	public void setAmountcharged(BigDecimal amountcharged) {
		this.amountcharged = amountcharged;
	}
	public BigDecimal getAmountrefunded() {
		return amountrefunded;
	}
	public void setAmountrefunded(BigDecimal amountrefunded) {
		this.amountrefunded = amountrefunded;
	}
	public Boolean getCaptured() {
		return captured;
	}
	public void setCaptured(Boolean captured) {
		this.captured = captured;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getPaymentauthorizationstatus() {
		return paymentauthorizationstatus;
	}
	public void setPaymentauthorizationstatus(String paymentauthorizationstatus) {
		this.paymentauthorizationstatus = paymentauthorizationstatus;
	}
	@JsonRawValue
	public Object getResponsedata() {
		if(responsedata==null){return null;}
		Gson gson = new Gson();
		String json = gson.toJson(responsedata);
		return json;
	}
	public void setResponsedata(Object responsedata) {
		this.responsedata = responsedata;
	}
	public CreditDebitCard getCreditdebitcard() {
		return creditdebitcard;
	}
	public void setCreditdebitcard(CreditDebitCard creditdebitcard) {
		this.creditdebitcard = creditdebitcard;
	}
	public Boolean getSuccessflag() {
		return successflag;
	}
	public void setSuccessflag(Boolean successflag) {
		this.successflag = successflag;
	}
	public UUID getTransactionuuid() {
		return transactionuuid;
	}
	public void setTransactionuuid(UUID transactionuuid) {
		this.transactionuuid = transactionuuid;
	}
	public int getLinenumber() {
		return linenumber;
	}
	public void setLinenumber(int linenumber) {
		this.linenumber = linenumber;
	}
}
