/*
 * Contract for creating customer accounts tied either to a competition or to an event, activating
 * an account, and reading an account back in its competition or event form. Every call takes the
 * session token.
 */
package net.velroto.core.dao;

import java.util.UUID;

import net.velroto.core.model.CompetitionCustomerAccount;
import net.velroto.core.model.CompetitionCustomerAccountResponse;
import net.velroto.core.model.EventCustomerAccount;
import net.velroto.core.model.EventCustomerAccountResponse;
import net.velroto.core.model.Token;

public interface CustomerAccountDAO {

    //User Posting Customer Accounts
    
    CompetitionCustomerAccount postCompetition(Token token, CompetitionCustomerAccount account);
    EventCustomerAccount postEvent(Token token, EventCustomerAccount account);

    //User Activating Account
    
    CompetitionCustomerAccountResponse activateByUUID(Token token, UUID customeraccountuuid);

    
    /**
     * getByUUID returns the competition form, and getByEventCustomerByUUID returns the event form.
     */
    CompetitionCustomerAccountResponse getByUUID(Token token, UUID uuid);
    EventCustomerAccountResponse getByEventCustomerByUUID(Token token, UUID uuid);
    
}
