package net.velroto.core.model;

import java.io.Serializable;

/**
 * The id and the hash are set independently; nothing here checks that they belong together.
 */
public class ShortUrlHash implements Serializable {

	private static final long serialVersionUID = 1L;

	
	private Integer shorturlhashid;
	private String shorturlhash;
	
	
	public Integer getShorturlhashid() {
		return shorturlhashid;
	}
	public void setShorturlhashid(Integer shorturlhashid) {
		this.shorturlhashid = shorturlhashid;
	}
	public String getShorturlhash() {
		return shorturlhash;
	}
	public void setShorturlhash(String shorturlhash) {
		this.shorturlhash = shorturlhash;
	}
	
	
}
