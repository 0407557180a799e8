/*
 * Extends Transaction with a retail sale's customer, timing counters, per-category counts and
 * amounts, totals and three line-item lists, for Jackson to map to and from JSON. Every figure is
 * stored as set; nothing here sums line items into counts or totals, so the code that fills the
 * object must keep them consistent. The int fields default to 0, and the BigDecimal fields and
 * lists default to null when absent from the input. Two of the list getters substitute an empty
 * list for null; the third does not.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RetailTransaction extends Transaction
{
	private static final long		serialVersionUID	= 1L;
	
	private Party					customer;
	
	/**
	 * The four elapsed times are plain ints, so a value missing from JSON reads as 0 and cannot be
	 * told apart from a real zero; this class fixes no unit.
	 */
	private int						ringelapsedtime;
	
	private int						tenderelapsedtime;
	
	private int						idleelapsedtime;
	
	private int						lockelapsedtime;
	
	/**
	 * The line item and item sale counts are ints, while every other count below is BigDecimal and
	 * may be null or fractional, so the two groups need different handling when compared or
	 * summed.
	 */
	private int						lineitemscount;
	
	private int						itemsalecount;
	
	/**
	 * No amount is derived from a count or from the line items; for example, a sale count of 2
	 * with a null amount is kept as it is.
	 */
	private BigDecimal				itemsaleamount;

	private BigDecimal				itemreturncount;
	
	private BigDecimal				itemreturnamount;
	
	private BigDecimal				itemrefundcount;
	
	private BigDecimal				itemrefundamount;
	
	private BigDecimal				scanneditemcount;
	
	private BigDecimal				scanneditemamount;
	
	private BigDecimal				keyeditemcount;
	
	private BigDecimal				keyeditemamount;
	
	private BigDecimal				itemvoidcount;
	
	private BigDecimal				itemvoidamount;
	
	private BigDecimal				markdownitemcount;
	
	private BigDecimal				markdownitemamount;
	
	private BigDecimal				discountitemcount;
	
	private BigDecimal				discountitemamount;
	
	private BigDecimal				taxableitemcount;
	
	private BigDecimal				taxableitemamount;
	
	private BigDecimal				taxfreeitemcount;
	
	/**
	 * Its JSON key is taxfreeitemsamount, taken from the getter and setter names, so clients must
	 * use that exact spelling.
	 */
	private BigDecimal				taxfreeitemsamount;
	
	private BigDecimal				totaltaxamount;
	
	private BigDecimal				totalamount;
	
	/**
	 * May hold subclasses such as SaleReturnLineItem, chosen by Jackson from each element's type
	 * property; this list has no null fallback in its getter, unlike the two below.
	 */
	private List<RetailTransactionLineItem>	retailtransactionlineitems;
	
	/**
	 * Separate from the list above: nothing here copies sale or return items between the two, so
	 * the same line may appear in one, both or neither.
	 */
	private List<SaleReturnLineItem>		salereturnlineitems;
	
	private List<CreditDebitCardTenderLineItem> creditdebitcardtenderlineitems;
	
	public Party getCustomer() { return customer; }
	public void setCustomer(Party customer) { this.customer = customer; }
	
	public int getRingelapsedtime() { return ringelapsedtime; }
	public void setRingelapsedtime(int ringelapsedtime) { this.ringelapsedtime = ringelapsedtime; }
	
	public int getTenderelapsedtime() { return tenderelapsedtime; }
	public void setTenderelapsedtime(int tenderelapsedtime) { this.tenderelapsedtime = tenderelapsedtime; }
	
	public int getIdleelapsedtime() { return idleelapsedtime; }
	public void setIdleelapsedtime(int idleelapsedtime) { this.idleelapsedtime = idleelapsedtime; }
	
	public int getLockelapsedtime() { return lockelapsedtime; }
	public void setLockelapsedtime(int lockelapsedtime) { this.lockelapsedtime = lockelapsedtime; }
	
	public int getLineitemscount() { return lineitemscount; }
	public void setLineitemscount(int lineitemscount) { this.lineitemscount = lineitemscount; }
	
	public int getItemsalecount() { return itemsalecount; }
	public void setItemsalecount(int itemsalecount) { this.itemsalecount = itemsalecount; }
	
	public BigDecimal getItemsaleamount() { return itemsaleamount; }
	public void setItemsaleamount(BigDecimal itemsaleamount) { this.itemsaleamount = itemsaleamount; }
	
	public BigDecimal getItemreturncount() { return itemreturncount; }
	public void setItemreturncount(BigDecimal itemreturncount) { this.itemreturncount = itemreturncount; }
		
	public BigDecimal getItemreturnamount() { return itemreturnamount; }
	public void setItemreturnamount(BigDecimal itemreturnamount) { this.itemreturnamount = itemreturnamount; }
	
	public BigDecimal getItemrefundcount() { return itemrefundcount; }
	public void setItemrefundcount(BigDecimal itemrefundcount) { this.itemrefundcount = itemrefundcount; }
	
	public BigDecimal getItemrefundamount() { return itemrefundamount; }
	public void setItemrefundamount(BigDecimal itemrefundamount) { this.itemrefundamount = itemrefundamount; }
	
	public BigDecimal getScanneditemcount() { return scanneditemcount; }
	public void setScanneditemcount(BigDecimal scanneditemcount) { this.scanneditemcount = scanneditemcount; }
	
	public BigDecimal getScanneditemamount() { return scanneditemamount; }
	public void setScanneditemamount(BigDecimal scanneditemamount) { this.scanneditemamount = scanneditemamount; }
	
	public BigDecimal getKeyeditemcount() { return keyeditemcount; }
	public void setKeyeditemcount(BigDecimal keyeditemcount) { this.keyeditemcount = keyeditemcount; }
	
	public BigDecimal getKeyeditemamount() { return keyeditemamount; }
	public void setKeyeditemamount(BigDecimal keyeditemamount) { this.keyeditemamount = keyeditemamount; }

	public BigDecimal getItemvoidcount() { return itemvoidcount; }
	public void setItemvoidcount(BigDecimal itemvoidcount) { this.itemvoidcount = itemvoidcount; }

	public BigDecimal getItemvoidamount() { return itemvoidamount; }
	public void setItemvoidamount(BigDecimal itemvoidamount) { this.itemvoidamount = itemvoidamount; }

	public BigDecimal getMarkdownitemcount() { return markdownitemcount; }
	public void setMarkdownitemcount(BigDecimal markdownitemcount) { this.markdownitemcount = markdownitemcount; }

	public BigDecimal getMarkdownitemamount() { return markdownitemamount; }
	public void setMarkdownitemamount(BigDecimal markdownitemamount) { this.markdownitemamount = markdownitemamount; }

	public BigDecimal getDiscountitemcount() { return discountitemcount; }
	public void setDiscountitemcount(BigDecimal discountitemcount) { this.discountitemcount = discountitemcount; }

	public BigDecimal getDiscountitemamount() { return discountitemamount; }
	public void setDiscountitemamount(BigDecimal discountitemamount) { this.discountitemamount = discountitemamount; }
	
	public BigDecimal getTaxableitemcount() { return taxableitemcount; }
	public void setTaxableitemcount(BigDecimal taxableitemcount) { this.taxableitemcount = taxableitemcount; }
	
	public BigDecimal getTaxableitemamount() { return taxableitemamount; }
	public void setTaxableitemamount(BigDecimal taxableitemamount) { this.taxableitemamount = taxableitemamount; }
	
	public BigDecimal getTaxfreeitemcount() { return taxfreeitemcount; }
	public void setTaxfreeitemcount(BigDecimal taxfreeitemcount) { this.taxfreeitemcount = taxfreeitemcount; }
	
	public BigDecimal getTaxfreeitemsamount() { return taxfreeitemsamount; }
	public void setTaxfreeitemsamount(BigDecimal taxfreeitemsamount) { this.taxfreeitemsamount = taxfreeitemsamount; }
	
	public BigDecimal getTotaltaxamount() { return totaltaxamount; }
	public void setTotaltaxamount(BigDecimal totaltaxamount) { this.totaltaxamount = totaltaxamount; }
	
	public BigDecimal getTotalamount() { return totalamount; }
	public void setTotalamount(BigDecimal totalamount) { this.totalamount = totalamount; }

	/**
	 * Returns null when unset, so callers must check before iterating.
	 */
	public List<RetailTransactionLineItem> getRetailtransactionlineitems() { return retailtransactionlineitems; }
	public void setRetailtransactionlineitems(List<RetailTransactionLineItem> retailtransactionlineitems) { this.retailtransactionlineitems = retailtransactionlineitems; }

	public List<SaleReturnLineItem> getSalereturnlineitems()
	{
		// A null field yields a new empty list that is not stored. On an unset object,
		// getSalereturnlineitems().add(x) drops x and the next call again returns size 0, so call
		// the setter with a list before adding.
		if(this.salereturnlineitems != null)
			return this.salereturnlineitems;
		else
			return new ArrayList<SaleReturnLineItem>();
	}
	public void setSalereturnlineitems(List<SaleReturnLineItem> salereturnlineitems) { this.salereturnlineitems = salereturnlineitems; }

	public List<CreditDebitCardTenderLineItem> getCreditdebitcardtenderlineitems()
	{
		// Same null fallback as above; Jackson serializes through the getters, so it writes [] for
		// an unset list rather than null.
		if(this.creditdebitcardtenderlineitems != null)
			return this.creditdebitcardtenderlineitems;
		else
			return new ArrayList<CreditDebitCardTenderLineItem>();
	}
	public void setCreditdebitcardtenderlineitems(List<CreditDebitCardTenderLineItem> creditdebitcardtenderlineitems) { this.creditdebitcardtenderlineitems = creditdebitcardtenderlineitems; }
}
