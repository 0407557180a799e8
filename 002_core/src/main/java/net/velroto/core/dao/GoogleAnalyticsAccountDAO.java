/*
 * Declares access to analytics account records: a JSON listing, a single save that returns a
 * response with a status, and a batch save that returns accounts.
 */
package net.velroto.core.dao;

import java.util.List;

import net.velroto.core.model.GoogleAnalyticsAccount;
import net.velroto.core.model.GoogleAnalyticsAccountResponse;
import net.velroto.core.model.Token;

public interface GoogleAnalyticsAccountDAO {
	
	String getAll(Token token);

	GoogleAnalyticsAccountResponse post(Token token, GoogleAnalyticsAccount googleanalyticsaccount);

	List<GoogleAnalyticsAccount> postList(Token token, List<GoogleAnalyticsAccount> googleanalyticsaccountList);
	
}
