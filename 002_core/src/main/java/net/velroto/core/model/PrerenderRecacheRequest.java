package net.velroto.core.model;

import java.io.Serializable;

/**
 * Holds a token and a URL as plain strings. Neither is checked or formatted here.
 */
public class PrerenderRecacheRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private String prerenderToken; 

	private String url;

	public String getPrerenderToken() {
		return prerenderToken;
	}

	public void setPrerenderToken(String prerenderToken) {
		this.prerenderToken = prerenderToken;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}	
}
