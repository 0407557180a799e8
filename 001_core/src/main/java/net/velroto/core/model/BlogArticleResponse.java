/*
 * Wraps one BlogArticle in a Response subclass for JSON replies, with unknown properties ignored
 * when it is deserialized.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;


@JsonIgnoreProperties(ignoreUnknown = true)
public class BlogArticleResponse extends Response {
	private static final long serialVersionUID = 1L;
    private BlogArticle blogarticle;

	public BlogArticle getBlogarticle() {
		return blogarticle;
	}

	public void setBlogarticle(BlogArticle blogarticle) {
		this.blogarticle = blogarticle;
	}

	

	
}
