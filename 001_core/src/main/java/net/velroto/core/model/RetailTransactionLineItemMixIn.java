/*
 * Holds only Jackson type annotations; if a mapper registers it as a mix-in, line items use the id
 * "salereturnlineitem", written as an added property.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "retailtransactionlineitemtype")
@JsonSubTypes(
{
	@JsonSubTypes.Type(value = SaleReturnLineItem.class, name = "salereturnlineitem")
})
abstract class RetailTransactionLineItemMixIn { }
