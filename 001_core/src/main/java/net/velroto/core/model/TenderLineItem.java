package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.math.BigDecimal;
import java.util.List;

/**
 * Jackson picks the subclass from the "tendertype" JSON property, and only "CreditDebitCard" is
 * registered, mapping to CreditDebitCardTenderLineItem. Unknown JSON fields are ignored, so extra
 * fields on a tender do not stop parsing.
 * The property is the tendertype field itself: it is read into the field and written once, from it.
 */
@JsonTypeInfo(
  use = JsonTypeInfo.Id.NAME, 
  include = JsonTypeInfo.As.EXISTING_PROPERTY, 
  property = "tendertype", visible = true)
@JsonSubTypes({ 
  @JsonSubTypes.Type(value = CreditDebitCardTenderLineItem.class, name = "CreditDebitCard") })
@JsonIgnoreProperties(ignoreUnknown = true)
public class TenderLineItem extends RetailTransactionLineItem {

	private static final long serialVersionUID = 1L;
	
	private Tender tender;
	private String tendertype;
	// The four amount fields are independent; nothing here derives one from another or checks
	// their sign or scale.
	private BigDecimal tenderamount;
	private BigDecimal cashbackamount;
	private BigDecimal tipamount;
	private BigDecimal amount;
	// Returned as stored, so callers may get null here.
	private List<PaymentAuthorization> paymentauthorizations;
	
	
	
	public BigDecimal getAmount() {
		return amount;
	}
	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}
	public List<PaymentAuthorization> getPaymentauthorizations() {
		return paymentauthorizations;
	}
	public void setPaymentauthorizations(List<PaymentAuthorization> paymentauthorizations) {
		this.paymentauthorizations = paymentauthorizations;
	}
	public Tender getTender() {
		return tender;
	}
	public void setTender(Tender tender) {
		this.tender = tender;
	}
	public String getTendertype() {
		return tendertype;
	}
	public void setTendertype(String tendertype) {
		this.tendertype = tendertype;
	}
	public BigDecimal getTenderamount() {
		return tenderamount;
	}
	public void setTenderamount(BigDecimal tenderamount) {
		this.tenderamount = tenderamount;
	}
	public BigDecimal getCashbackamount() {
		return cashbackamount;
	}
	public void setCashbackamount(BigDecimal cashbackamount) {
		this.cashbackamount = cashbackamount;
	}
	public BigDecimal getTipamount() {
		return tipamount;
	}
	public void setTipamount(BigDecimal tipamount) {
		this.tipamount = tipamount;
	}

}
