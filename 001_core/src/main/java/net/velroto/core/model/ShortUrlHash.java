/*
 * Serializable, Jackson-mapped pair of a numeric id and a hash string. Nothing here computes the
 * hash or links it to the id, and either may be null.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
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
