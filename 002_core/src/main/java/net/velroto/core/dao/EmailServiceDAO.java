/*
 * Declares the email service data operations: posting one service, and listing all services for a
 * session token.
 */
package net.velroto.core.dao;

import java.util.List;

import net.velroto.core.model.EmailService;
import net.velroto.core.model.Token;

public interface EmailServiceDAO {


    public EmailService post(Token t, EmailService emailservice);
    public List<EmailService> getAll(Token t);



}
