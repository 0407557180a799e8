/*
 * Response subtype that wraps a single MediaObject; its getter returns null when none was set and
 * supplies no empty default.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MediaObjectResponse extends Response {
	
	private static final long serialVersionUID = 1L;
	private MediaObject mediaobject;
	
	public MediaObject getMediaobject() {
		return mediaobject;
	}

	public void setMediaobject(MediaObject mediaobject) {
		this.mediaobject = mediaobject;
	}


}
