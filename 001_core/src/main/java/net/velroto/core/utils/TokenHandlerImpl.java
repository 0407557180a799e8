/*
 * Wraps an identity token in a signed HS256 JWT and later verifies and unpacks it. On creation,
 * the id token is put in a Token, serialized to JSON with Gson and stored as the JWT subject. On
 * conversion, the signature is checked with the same key and the subject is read back into a
 * Token. Both directions fetch the key from signingKey on every call, so the property or
 * environment must not change between signing and verifying.
 */
package net.velroto.core.utils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.xml.bind.DatatypeConverter;

import net.velroto.core.model.JwtToken;
import net.velroto.core.model.Operator;
import net.velroto.core.model.SessionResponse;
import net.velroto.core.model.Token;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Service;

@Service
public class TokenHandlerImpl implements TokenHandler{
	
	private static final Logger logger = Logger.getLogger(TokenHandlerImpl.class);
	
	public SessionResponse setJjwtToken(SessionResponse response){
		
		// With no session, the response is returned unchanged; either way the same object comes
		// back.
		if(response.getSession() != null){
			JwtToken jwttoken = createJwtToken(response.getSession().getSessiontoken().getid_token());
			response.getSession().setJwttoken(jwttoken);
		}
		
		return response;
	}
	
	public JwtToken createJwtToken(String idToken){
		
		Token token = new Token();
		token.setid_token(idToken);
		
		// the signing key is handed to jjwt base64-encoded
		String key = signingKey();
		byte[] authBytes = key.getBytes(StandardCharsets.UTF_8);
		// jjwt treats a String key as base64, so the HMAC key ends up as the raw UTF-8 bytes of
		// the key; convertJwtToken derives it the same way and must stay in step.
		String key64 = Base64.getEncoder().encodeToString(authBytes);
		
		Gson gson = new Gson();
		String payload = gson.toJson(token);
		// Only the subject is set, so the token carries no expiry claim.
		String jwt = Jwts.builder()
		  .setSubject(payload)
		  .signWith(SignatureAlgorithm.HS256, key64)
		  .compact();
		
		JwtToken jwttoken = new JwtToken();
		jwttoken.setId_token(jwt);
		
		logger.info("jwttoken created");
		
		return jwttoken;
	}
	
	public Token convertJwtToken(String jwttoken){
		
		// Removes every occurrence of "Bearer", not only a leading prefix, and keeps any
		// whitespace around it.
		jwttoken = jwttoken.replace("Bearer", "");
		String key = signingKey();
		byte[] authBytes = key.getBytes(StandardCharsets.UTF_8);
		String key64 = Base64.getEncoder().encodeToString(authBytes);
		
		// A bad signature or malformed token throws from jjwt; nothing is caught here, so the
		// exception reaches the caller.
		Claims claims = Jwts.parser()
			.setSigningKey(key64)
			.parseClaimsJws(jwttoken)
			.getBody();
		
		String payload = claims.getSubject();	
		Gson gson = new Gson();
		Token token = gson.fromJson(payload, Token.class);
		token.setJwttoken(jwttoken);
		
		logger.info("jwttoken unpacked");
		
		
		return token;
	}
	
	/**
	 * The key tokens are signed with: the jwt.key system property, else the JWT_KEY environment
	 * variable, else the built-in key a local start runs with.
	 */
	private static String signingKey() {
		return System.getProperty("jwt.key", System.getenv().getOrDefault("JWT_KEY", "CHANGE_ME_SIGNING_KEY"));
	}
	
	/**
	 * Jackson failures are rethrown unchecked, so callers need no IOException handling.
	 */
	private Operator fromJSON(final byte[] userBytes) {
		try {
			return new ObjectMapper().readValue(new ByteArrayInputStream(userBytes), Operator.class);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
	
	private byte[] toJSON(Operator operator) {
		try {
			return new ObjectMapper().writeValueAsBytes(operator);
		} catch (JsonProcessingException e) {
			throw new IllegalStateException(e);
		}
	}
	
	
	
	private String toBase64(byte[] content) {
		return DatatypeConverter.printBase64Binary(content);
	}
	
	private byte[] fromBase64(String content) {
		return DatatypeConverter.parseBase64Binary(content);
	}

}
