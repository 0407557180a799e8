/*
 * Declares listing hashtags as JSON text and saving one hashtag.
 */
package net.velroto.core.dao;

import net.velroto.core.model.Hashtag;
import net.velroto.core.model.Token;

public interface HashtagDAO {

	String getAll(Token token);

	Hashtag post(Token token, Hashtag hashtag);
	
}
