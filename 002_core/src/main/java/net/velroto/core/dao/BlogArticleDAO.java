/*
 * Contract for blog article storage: reads returning raw JSON for all or one article, and a post
 * returning a typed response.
 */
package net.velroto.core.dao;

import java.util.UUID;

import net.velroto.core.model.BlogArticle;
import net.velroto.core.model.BlogArticleResponse;
import net.velroto.core.model.Token;

public interface BlogArticleDAO {
	public String getAll(Token token);
	public String getByUUID(Token token, UUID inblogarticleuuid);
	public BlogArticleResponse post(Token token, BlogArticle blogarticle);
}
