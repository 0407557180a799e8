/*
 * Carries a token string and a URL string as a Serializable bean that Jackson maps from JSON,
 * ignoring unknown keys; neither value is checked or parsed here.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PrerenderRecacheRequest implements Serializable
{
	private static final long	serialVersionUID	= 1L;

	private String				prerenderToken;

	private String				url;

	public String getPrerenderToken()
	{
		return prerenderToken;
	}

	public void setPrerenderToken(String prerenderToken)
	{
		this.prerenderToken = prerenderToken;
	}

	public String getUrl()
	{
		return url;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}
}
