/*
 * Declares the data access operations for retail transactions: listing, lookup by uuid as an
 * object or as raw JSON, starting a transaction, posting sale, tender and payment authorization
 * lines, and closing. Every operation takes the caller's session Token.
 */
package net.velroto.core.dao;

import java.util.UUID;

import net.velroto.core.model.CreditDebitCardTenderLineItem;
import net.velroto.core.model.CreditDebitTenderLineItemResponse;
import net.velroto.core.model.PaymentAuthorization;
import net.velroto.core.model.PaymentAuthorizationResponse;
import net.velroto.core.model.RetailTransaction;
import net.velroto.core.model.RetailTransactionResponse;
import net.velroto.core.model.SaleReturnLineItem;
import net.velroto.core.model.Token;

public interface TransactionDAO {
    /**
     * lastonly is passed through to the database as a flag that narrows the listing. The result is
     * the raw JSON text.
     */
    public String getAll(Token token, Boolean lastonly);
    public RetailTransaction getByUUID(Token token, UUID transactionuuid);
    /**
     * Returns the unparsed JSON. getByUUID parses this same text into a RetailTransaction.
     */
    public String getByUUIDString(Token token, UUID transactionuuid);
    public String initRetailTransaction(Token token, RetailTransaction retailtransaction);
    public String postSaleReturnLineItem(Token token, SaleReturnLineItem saleReturnLineItem);
    public CreditDebitTenderLineItemResponse postCreditDebitTenderLineItem(Token token, CreditDebitCardTenderLineItem creditDebitTenderLineItem);
    public PaymentAuthorizationResponse postPaymentAuthorization(Token token, PaymentAuthorization paymentauth);
    /**
     * In the implementation, a successful close also starts follow-up work in TransactionService.
     */
    public RetailTransactionResponse closeRetailTransaction(Token token, UUID transactionuuid);
}
