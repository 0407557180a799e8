/*
 * Line item for a sold or returned item: adds the item, a tax rule code, unit prices, quantity and
 * extended amounts to the base line item, and Jackson builds it when the type property is
 * "SaleReturn".
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.math.BigDecimal;

/**
 * Must match the name given for this class in the base class's subtype list.
 */
@JsonTypeName("SaleReturn")
@JsonIgnoreProperties(ignoreUnknown = true)
public class SaleReturnLineItem extends RetailTransactionLineItem
{
	private static final long	serialVersionUID	= 1L;
	
	/**
	 * A separate string from the inherited type property; Jackson does not use it to choose a
	 * class.
	 */
	private String				salereturnlineitemtype;
	
	private Item				item;
	
	private String				taxrulecode;
	
	private BigDecimal			regularunitprice;
	
	private BigDecimal			actualunitprice;
	
	/**
	 * Nothing here computes amounts from price and quantity: quantity 2 and actual unit price 3.50
	 * leave the extended amount as whatever was set, not 7.00.
	 */
	private BigDecimal			quantity;
	
	private BigDecimal			grosssalesamount;
	
	private BigDecimal			extendedamount;
	
	private BigDecimal			extendedtaxamount;
	
	public String getSalereturnlineitemtype() { return salereturnlineitemtype; }
	public void setSalereturnlineitemtype(String salereturnlineitemtype) { this.salereturnlineitemtype = salereturnlineitemtype; }
	
	public Item getItem() { return item; }
	public void setItem(Item item) { this.item = item; }
	
	public String getTaxrulecode() { return taxrulecode; }
	public void setTaxrulecode(String taxrulecode) { this.taxrulecode = taxrulecode; }
	
	public BigDecimal getRegularunitprice() { return regularunitprice; }
	public void setRegularunitprice(BigDecimal regularunitprice) { this.regularunitprice = regularunitprice; }

	public BigDecimal getActualunitprice() { return actualunitprice; }
	public void setActualunitprice(BigDecimal actualunitprice) { this.actualunitprice = actualunitprice; }

	public BigDecimal getQuantity() { return quantity; }
	public void setQuantity(BigDecimal quantity) { this.quantity = quantity; }
	
	public BigDecimal getGrosssalesamount() { return grosssalesamount; }
	public void setGrosssalesamount(BigDecimal grosssalesamount) { this.grosssalesamount = grosssalesamount; }

	public BigDecimal getExtendedamount() { return extendedamount; }
	public void setExtendedamount(BigDecimal extendedamount) { this.extendedamount = extendedamount; }

	public BigDecimal getExtendedtaxamount() { return extendedtaxamount; }
	public void setExtendedtaxamount(BigDecimal extendedtaxamount) { this.extendedtaxamount = extendedtaxamount; }
}
