/*
 * Integration tests for session handling: opening an anonymous session from an app key, validating
 * a session against its token and app key, looking up a session's client, and creating clients and
 * operators inside a session. Failures show up as an ERROR status or null fields in the response,
 * except for client creation, where an unknown session throws DataAccessException.
 */
package net.velroto.core.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Date;
import java.util.UUID;

import net.velroto.core.model.Client;
import net.velroto.core.model.Operator;
import net.velroto.core.model.Party;
import net.velroto.core.model.SessionResponse;
import net.velroto.core.model.Token;
import net.velroto.core.utils.TokenHandler;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;

class SessionDAOImplTest extends DaoTest {

	@Autowired
	ClientDAO clientdao;
	@Autowired
	OperatorDAO operatordao;
	@Autowired
	TokenHandler tokenhandler;

	@Test
	void anonymousSessionOpensForTheAppKeyOnly() {
		// The anonymous session's token must belong to the client expected for APPKEY. The JWT it
		// carries must convert back to the same id_token.
		SessionResponse opened = sessiondao.postAnonymousSession(APPKEY, "127.0.0.1", new Date());
		assertEquals("OK", opened.getStatus());
		Token token = opened.getSession().getSessiontoken();
		assertEquals(UUID.fromString("6f1c2a3e-0b5d-4c7e-9a21-3d4e5f607182"), token.getClientuuid());
		Token fromJwt = tokenhandler.convertJwtToken(opened.getSession().getJwttoken().getId_token());
		assertEquals(token.getid_token(), fromJwt.getid_token());

		// An unknown app key gives ERROR, with proc_post_anonymous_session in source and no
		// session.
		SessionResponse refused = sessiondao.postAnonymousSession("no-such-key", "127.0.0.1", new Date());
		assertEquals("ERROR", refused.getStatus());
		assertEquals("proc_post_anonymous_session", refused.getSource());
		assertNull(refused.getSession());
	}

	@Test
	void sessionIsCheckedAgainstTokenAndAppKey() {
		Token token = openSession();
		SessionResponse checked = sessiondao.validateSession(token, APPKEY, "127.0.0.1", new Date());
		assertEquals("OK", checked.getStatus());
		assertEquals(token.getSessionuuid(), checked.getSession().getSessionuuid());
		assertNotNull(checked.getSession().getJwttoken());

		// Validation fails when either the session or the app key is unknown.
		assertEquals("ERROR", sessiondao.validateSession(unknownSession(), APPKEY, "127.0.0.1", new Date()).getStatus());
		assertEquals("ERROR", sessiondao.validateSession(token, "no-such-key", "127.0.0.1", new Date()).getStatus());
	}

	@Test
	void clientIdIsLookedUpFromTheSession() {
		assertNotNull(sessiondao.getClientID(openSession()).getClientid());
		// For an unknown session, getClientID still returns an object, but its client id is null.
		assertNull(sessiondao.getClientID(unknownSession()).getClientid());
	}

	@Test
	void clientIsCreatedInALiveSessionOnly() {
		Client client = clientdao.post(openSession(), new Client());
		assertNotNull(client.getClientuuid());

		// Unlike most DAO calls in these tests, clientdao.post reports an unknown session by
		// throwing rather than by returning an ERROR status.
		assertThrows(DataAccessException.class, () -> clientdao.post(unknownSession(), new Client()));
	}

	@Test
	void operatorIsStoredForANewOrAGivenParty() {
		Token token = openSession();
		Party party = new Party();
		Operator operator = new Operator();
		operator.setUsername("op-" + UUID.randomUUID() + "@example.com");
		operator.setPassword("secret");
		party.setOperator(operator);

		UUID partyuuid = operatordao.post(token, party).getPartyuuid();
		assertNotNull(partyuuid);
		// Posting the same party object a second time must return the same partyuuid rather than
		// create a new party.
		assertEquals(partyuuid, operatordao.post(token, party).getPartyuuid());
	}
}
