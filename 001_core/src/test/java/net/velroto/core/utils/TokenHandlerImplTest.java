/*
 * Exercises TokenHandlerImpl's JWT round trip and Token's parsing of its comma-separated id token.
 * createJwtToken signs an id token made of session, party and client UUIDs plus a year field.
 * convertJwtToken turns the JWT back into a Token, with or without a "Bearer " prefix, and throws
 * SignatureException for a signature made with another key. The jwt.key system property replaces
 * the built-in key when signing and checking, even on a handler built before it was set, so a test
 * that sets it must clear it.
 */
package net.velroto.core.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;
import io.jsonwebtoken.SignatureException;

import java.util.UUID;

import net.velroto.core.model.JwtToken;
import net.velroto.core.model.Token;

import org.junit.jupiter.api.Test;

class TokenHandlerImplTest {

	private final TokenHandler tokenhandler = new TokenHandlerImpl();

	@Test
	void jwtRoundTripGivesBackTheSessionToken() {
		UUID session = UUID.randomUUID(), party = UUID.randomUUID(), client = UUID.randomUUID();
		String idToken = session + "," + party + "," + client + ",2026";

		JwtToken jwt = tokenhandler.createJwtToken(idToken);
		// The "Bearer " prefix is passed here to show it is stripped before the signature is
		// checked.
		Token token = tokenhandler.convertJwtToken("Bearer " + jwt.getId_token());

		assertEquals(idToken, token.getid_token());
		assertEquals(session, token.getSessionuuid());
		assertEquals(party, token.getPartyuuid());
		assertEquals(client, token.getClientuuid());
		assertEquals("2026", token.getYear());
	}

	@Test
	void jwtSignedWithAnotherKeyIsRefused() {
		String forged = Jwts.builder().setSubject("{}")
				.signWith(SignatureAlgorithm.HS256, "b3RoZXIta2V5LW90aGVyLWtleQ==").compact();

		assertThrows(SignatureException.class, () -> tokenhandler.convertJwtToken(forged));
	}

	@Test
	void configuredKeyTakesThePlaceOfTheBuiltInOne() {
		JwtToken builtin = tokenhandler.createJwtToken(UUID.randomUUID() + "," + UUID.randomUUID() + "," + UUID.randomUUID() + ",2026");
		// Set after the builtin token was signed, so that token carries the built-in key's
		// signature and must now be refused.
		System.setProperty("jwt.key", "a-key-of-this-deployment");
		try {
			assertThrows(SignatureException.class, () -> tokenhandler.convertJwtToken(builtin.getId_token()));
			String idToken = UUID.randomUUID() + "," + UUID.randomUUID() + "," + UUID.randomUUID() + ",2026";
			assertEquals(idToken, tokenhandler.convertJwtToken(tokenhandler.createJwtToken(idToken).getId_token()).getid_token());
		} finally {
			// Cleared in finally so later tests in the same JVM sign and check with the built-in
			// key again, even if an assertion above failed.
			System.clearProperty("jwt.key");
		}
	}

	@Test
	void idTokenIsSplitIntoItsParts() {
		UUID session = UUID.randomUUID();
		Token token = new Token();
		token.setid_token(session + "," + UUID.randomUUID() + "," + UUID.randomUUID() + ",2026");
		assertEquals(session, token.getSessionuuid());
		assertEquals("2026", token.getYear());

		// Three parts leave no year field, so the split is indexed past its end. A part that is
		// not a UUID fails UUID parsing with IllegalArgumentException.
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> token.setid_token(session + "," + session + "," + session));
		assertThrows(IllegalArgumentException.class, () -> token.setid_token("a,b,c,2026"));
	}
}
