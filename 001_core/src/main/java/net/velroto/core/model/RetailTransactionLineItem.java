/*
 * Base record for one line of a retail transaction, holding its transaction id, line number, type
 * string, linked customer order line, start and end timestamps and void flag. Jackson reads the
 * type string to decide which subclass to build, as the annotations below set out, and subclasses
 * add their own fields.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.io.Serializable;
import java.util.Date;
import java.util.UUID;

/**
 * Jackson picks the subclass from retailtransactionlineitemtype: "SaleReturn" gives
 * SaleReturnLineItem and "Tender" gives TenderLineItem. An id not listed here fails
 * deserialization unless the mapper is set otherwise.
 * The property is the field of that name: it is read into the field and written once, from it.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY, property = "retailtransactionlineitemtype", visible = true)
@JsonSubTypes(
{
	// Names are matched against the field's exact value, so a differently cased id such as
	// "saleReturn" is not recognised unless the mapper is set otherwise.
	@JsonSubTypes.Type(value = SaleReturnLineItem.class, name = "SaleReturn")
	,
	@JsonSubTypes.Type(value = TenderLineItem.class, name = "Tender")
})
@JsonIgnoreProperties(ignoreUnknown = true)
public class RetailTransactionLineItem implements Serializable
{
	private static final long	serialVersionUID	= 1L;
	
	private UUID				transactionuuid;
	
	// An int, so a missing number reads as 0.
	private int					lineitemnumber;
	
	// The id is written only from this field, so an object built in code must have it set to its
	// subclass's name, for example "SaleReturn" on a SaleReturnLineItem, or its JSON will not
	// carry a listed id.
	private String				retailtransactionlineitemtype;
	
	private CustomerOrderLineItem customerorderlineitem;
	
	private Date				begindatetimestamp;
	
	private Date				enddatetimestamp;
	
	// A Boolean rather than a boolean, so null stays distinct from false when the flag is absent.
	private Boolean				voidflag;
	
	public UUID getTransactionuuid() { return transactionuuid; }
	public void setTransactionuuid(UUID transactionuuid) { this.transactionuuid = transactionuuid; }

	public int getLineitemnumber() { return lineitemnumber; }
	public void setLineitemnumber(int lineitemnumber) { this.lineitemnumber = lineitemnumber; }

	public CustomerOrderLineItem getCustomerorderlineitem() { return customerorderlineitem; }
	public void setCustomerorderlineitem(CustomerOrderLineItem customerorderlineitem) { this.customerorderlineitem = customerorderlineitem; }

	public Date getBegindatetimestamp() { return begindatetimestamp; }
	public void setBegindatetimestamp(Date begindatetimestamp) { this.begindatetimestamp = begindatetimestamp; }

	public Date getEnddatetimestamp() { return enddatetimestamp; }
	public void setEnddatetimestamp(Date enddatetimestamp) { this.enddatetimestamp = enddatetimestamp; }
	
	public Boolean getVoidflag() { return voidflag; }
	public void setVoidflag(Boolean voidflag) { this.voidflag = voidflag; }
	
	public String getRetailtransactionlineitemtype() { return retailtransactionlineitemtype; }
	public void setRetailtransactionlineitemtype(String retailtransactionlineitemtype) { this.retailtransactionlineitemtype = retailtransactionlineitemtype; }
}
