/*
 * WebContent extended with the uuid of the message it belongs to; EmailMessage keeps a list of
 * these. Unknown JSON properties are ignored.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.UUID;

@JsonIgnoreProperties (ignoreUnknown = true)
public class EmailWebContent extends WebContent  {

	private static final long serialVersionUID = 1L;

	private UUID messageuuid;

	public UUID getMessageuuid() {
		return messageuuid;
	}

	public void setMessageuuid(UUID messageuuid) {
		this.messageuuid = messageuuid;
	}

	
	
}
