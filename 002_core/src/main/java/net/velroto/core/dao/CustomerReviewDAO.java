/*
 * Contract for customer reviews. getAll and getByUUID return JSON text, post stores one review and
 * returns a response object, and postCustomerReviewList takes a list of reviews and returns a
 * list.
 */
package net.velroto.core.dao;

import java.util.List;
import java.util.UUID;

import net.velroto.core.model.CustomerReview;
import net.velroto.core.model.CustomerReviewResponse;
import net.velroto.core.model.Token;

public interface CustomerReviewDAO {

    String getAll(Token token);

    String getByUUID(Token token, UUID uuid);

    CustomerReviewResponse post(Token token, CustomerReview customerReview);

    List<CustomerReview> postCustomerReviewList(Token token, List<CustomerReview> customerReviewList);
    
}
