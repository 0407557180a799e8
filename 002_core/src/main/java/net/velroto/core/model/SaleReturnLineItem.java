package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonTypeName;

import java.math.BigDecimal;

/**
 * Must equal the "SaleReturn" name registered on RetailTransactionLineItem, or the polymorphic
 * mapping fails.
 */
@JsonTypeName("SaleReturn")
public class SaleReturnLineItem extends RetailTransactionLineItem {

	private static final long serialVersionUID = 1L;

	/**
	 * Separate from the inherited discriminator field. This value does not affect which subclass
	 * Jackson picks.
	 */
	private String salereturnlineitemtype;
	
	private Item item;
	
	private String taxrulecode;
	
	/**
	 * Amounts are BigDecimal to avoid binary floating-point rounding. equals() compares scale as
	 * well, so 1.0 and 1.00 are unequal; use compareTo for value checks.
	 */
	private BigDecimal regularunitprice;
	private BigDecimal actualunitprice;
	/**
	 * A BigDecimal quantity allows fractional values such as 0.5. Any field may be null when
	 * unset.
	 */
	private BigDecimal quantity;
	private BigDecimal grosssalesamount;
	private BigDecimal extendedamount;
	private BigDecimal extendedtaxamount;
	
	public String getSalereturnlineitemtype() {
		return salereturnlineitemtype;
	}

	public void setSalereturnlineitemtype(String salereturnlineitemtype) {
		this.salereturnlineitemtype = salereturnlineitemtype;
	}

	public Item getItem() {
		return item;
	}

	public void setItem(Item item) {
		this.item = item;
	}

	public String getTaxrulecode() {
		return taxrulecode;
	}

	public void setTaxrulecode(String taxrulecode) {
		this.taxrulecode = taxrulecode;
	}

	public BigDecimal getRegularunitprice() {
		return regularunitprice;
	}

	public void setRegularunitprice(BigDecimal regularunitprice) {
		this.regularunitprice = regularunitprice;
	}

	public BigDecimal getActualunitprice() {
		return actualunitprice;
	}

	public void setActualunitprice(BigDecimal actualunitprice) {
		this.actualunitprice = actualunitprice;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public BigDecimal getGrosssalesamount() {
		return grosssalesamount;
	}

	public void setGrosssalesamount(BigDecimal grosssalesamount) {
		this.grosssalesamount = grosssalesamount;
	}

	public BigDecimal getExtendedamount() {
		return extendedamount;
	}

	public void setExtendedamount(BigDecimal extendedamount) {
		this.extendedamount = extendedamount;
	}

	public BigDecimal getExtendedtaxamount() {
		return extendedtaxamount;
	}

	public void setExtendedtaxamount(BigDecimal extendedtaxamount) {
		this.extendedtaxamount = extendedtaxamount;
	}
	
	
}
