package net.velroto.service;

import net.velroto.core.model.RetailTransaction;
import net.velroto.core.model.Token;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Service;

/**
 * Work that follows a retail transaction once the database has closed it.
 */
@Service
public class TransactionService {

	private static final Logger logger = Logger.getLogger(TransactionService.class);

	/**
	 * Records the closed transaction in the log, with the session that closed it.
	 */
	public void afterCloseRetailTransaction(Token token, RetailTransaction retailtransaction) {
		logger.info("Retail transaction closed: " + retailtransaction.getTransactionuuid()
				+ " session " + token.getSessionuuid());
	}
}
