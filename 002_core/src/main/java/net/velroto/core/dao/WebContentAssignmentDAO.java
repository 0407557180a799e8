/*
 * Declares a single operation that posts a web content assignment under a session token and
 * returns it wrapped in an ObjectResponse.
 */
package net.velroto.core.dao;

import net.velroto.core.model.ObjectResponse;
import net.velroto.core.model.Token;
import net.velroto.core.model.WebContentAssignment;

public interface WebContentAssignmentDAO {
    public ObjectResponse<WebContentAssignment> postWebContetAssignment(Token token, WebContentAssignment webcontentassignment);
}
