/*
 * Stores one hashtag string with its UUID as a serializable JSON bean, keeping the text exactly as
 * set with no trimming, prefix or case handling.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.UUID;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Hashtag  implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private UUID hashtaguuid;
    private String hashtag;

	
	public UUID getHashtaguuid() {
		return hashtaguuid;
	}
	public void setHashtaguuid(UUID hashtaguuid) {
		this.hashtaguuid = hashtaguuid;
	}
	public String getHashtag() {
		return hashtag;
	}
	public void setHashtag(String hashtag) {
		this.hashtag = hashtag;
	}
    
}
