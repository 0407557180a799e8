/*
 * Declares three operations: fill in a SessionResponse, build a JwtToken from a String, and turn a
 * String into a Token.
 */
package net.velroto.core.utils;

import net.velroto.core.model.JwtToken;
import net.velroto.core.model.SessionResponse;
import net.velroto.core.model.Token;

public interface TokenHandler {
	public SessionResponse setJjwtToken(SessionResponse res);
	public JwtToken createJwtToken(String idToken);
	public Token convertJwtToken(String jwttoken);
}
