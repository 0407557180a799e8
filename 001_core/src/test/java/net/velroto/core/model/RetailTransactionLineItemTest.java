/*
 * Checks that line items read as JSON pick their subtype from a type field, keep that field's
 * value, and write it only once.
 */
package net.velroto.core.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.jupiter.api.Test;

class RetailTransactionLineItemTest {

	private final ObjectMapper mapper = new ObjectMapper();

	@Test
	void typeIdIsKeptInItsFieldAndWrittenOnce() throws Exception {
		// Reading through the base type with retailtransactionlineitemtype SaleReturn must give a
		// SaleReturnLineItem whose getter still returns SaleReturn.
		RetailTransactionLineItem sale = mapper.readValue("{\"retailtransactionlineitemtype\":\"SaleReturn\",\"lineitemnumber\":1}", RetailTransactionLineItem.class);
		assertTrue(sale instanceof SaleReturnLineItem);
		assertEquals("SaleReturn", sale.getRetailtransactionlineitemtype());
		String salejson = mapper.writeValueAsString(sale);
		// Equal first and last positions mean the property name does not appear twice in the
		// written JSON.
		assertEquals(salejson.indexOf("\"retailtransactionlineitemtype\""), salejson.lastIndexOf("\"retailtransactionlineitemtype\""));

		TenderLineItem card = mapper.readValue("{\"tendertype\":\"CreditDebitCard\",\"amount\":5}", TenderLineItem.class);
		assertTrue(card instanceof CreditDebitCardTenderLineItem);
		assertEquals("CreditDebitCard", card.getTendertype());
		String cardjson = mapper.writeValueAsString(card);
		assertEquals(cardjson.indexOf("\"tendertype\""), cardjson.lastIndexOf("\"tendertype\""));
		// Reading the written card JSON back must again give CreditDebitCard, so the single
		// written copy is enough for a round trip.
		assertEquals("CreditDebitCard", mapper.readValue(cardjson, TenderLineItem.class).getTendertype());
	}
}
