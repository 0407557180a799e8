/*
 * Declares the publication series operations: two reads returning raw JSON text, a post returning
 * a typed ObjectResponse, and a post that subscribes a customer account to a series.
 */
package net.velroto.core.dao;

import java.util.UUID;

import net.velroto.core.model.CustomerAccount;
import net.velroto.core.model.ObjectResponse;
import net.velroto.core.model.PublicationSeries;
import net.velroto.core.model.Token;

public interface PublicationSeriesDAO {


    public String getAll(Token token);

    public String getByUUID(Token token, UUID uuid);

    ObjectResponse<PublicationSeries> post(Token token, PublicationSeries publicationseries);

    ObjectResponse<CustomerAccount> postCustomerPublicationSubscription(Token token, CustomerAccount customeraccount);
    
}
