package net.velroto.core.dao;

import com.google.gson.Gson;

import java.util.Date;

import net.velroto.core.config.CoreConfig;
import net.velroto.core.model.Token;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

/**
 * DAO tests run through the project's Spring configuration against the loaded database, inside a
 * session opened with the seeded app key.
 */
@SpringJUnitConfig(CoreConfig.class)
abstract class DaoTest {

	static final String APPKEY = "local-app-key";

	@Autowired
	SessionDAO sessiondao;

	Token openSession() {
		return sessiondao.postAnonymousSession(APPKEY, "127.0.0.1", new Date()).getSession().getSessiontoken();
	}

	static <T> T parse(String json, Class<T> type) {
		return new Gson().fromJson(json, type);
	}

	static Token unknownSession() {
		Token token = new Token();
		token.setid_token("9b2d7a6e-1c3f-4e5a-8b7c-0d1e2f3a4b5c,00000000-0000-0000-0000-000000000000,6f1c2a3e-0b5d-4c7e-9a21-3d4e5f607182,2026");
		return token;
	}
}
