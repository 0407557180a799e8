package net.velroto.core.model;

public class CreditDebitCardTenderLineItem extends TenderLineItem {
	private static final long serialVersionUID = 1L;
	private CreditDebitCard creditdebitcard;
	private Boolean SuccessFlag;
	
	
	public Boolean getSuccessFlag() {
		return SuccessFlag;
	}
	public void setSuccessFlag(Boolean successFlag) {
		// The field is capitalised, so the lowercase parameter does not shadow it. Renaming the
		// parameter to match the field would make this line assign the parameter to itself.
		SuccessFlag = successFlag;
	}
	public CreditDebitCard getCreditdebitcard() {
		return creditdebitcard;
	}
	public void setCreditdebitcard(CreditDebitCard creditdebitcard) {
		this.creditdebitcard = creditdebitcard;
	}
	
	
}
