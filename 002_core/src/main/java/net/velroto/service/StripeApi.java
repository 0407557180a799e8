package net.velroto.service;

import org.springframework.stereotype.Service;

/**
 * Stand-in for the Stripe payment API, which is not part of this project. TenderDAOImpl takes it
 * as a bean but calls nothing on it, so it holds no calls and no Stripe service is contacted.
 */
@Service
public class StripeApi {

}
