/*
 * Starts the Spring context from CoreConfig and opens an anonymous session through SessionDAO,
 * using the first argument as app key or a default. It prints the session token and the JWT, then
 * hands the session token back to validateSession. Try-with-resources closes the context on every
 * path, including the early return.
 */
package net.velroto.core;

import java.util.Date;

import net.velroto.core.config.CoreConfig;
import net.velroto.core.dao.SessionDAO;
import net.velroto.core.model.SessionResponse;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * Opens an anonymous session with the seeded app key, checks it, and prints what comes back.
 */
public class Example {

	public static void main(String[] args) {
		// Any arguments after the first are ignored.
		String appkey = args.length > 0 ? args[0] : "local-app-key";
		try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(CoreConfig.class)) {
			SessionDAO sessiondao = context.getBean(SessionDAO.class);

			SessionResponse opened = sessiondao.postAnonymousSession(appkey, "127.0.0.1", new Date());
			System.out.println("postAnonymousSession: " + opened.getStatus() + " " + opened.getMessage());
			// Without a session there is no token to print or validate, so the run ends after the
			// status line.
			if (opened.getSession() == null) {
				return;
			}
			System.out.println("session token: " + opened.getSession().getSessiontoken().getid_token());
			System.out.println("jwt: " + opened.getSession().getJwttoken().getId_token());

			SessionResponse checked = sessiondao.validateSession(opened.getSession().getSessiontoken(), appkey, "127.0.0.1", new Date());
			System.out.println("validateSession: " + checked.getStatus() + " " + checked.getSession().getSessionuuid());
		}
	}
}
