/*
 * Holds a session token whose id_token string packs four comma-separated parts. Setting id_token
 * splits the string and fills sessionuuid, partyuuid, clientuuid and year, while jwttoken is kept
 * apart. The separate setters do not rewrite id_token.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Token implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * These limits apply only when a Bean Validation validator checks the object, and the setter
	 * does not enforce them.
	 */
	@NotNull
	@Size(max = 255)
	private String id_token;

	private UUID sessionuuid;

	private UUID partyuuid;

	private UUID clientuuid;

	private String year;

	private String jwttoken;
	
	
	  public String getid_token() {
	    return id_token; 
	  }
	  
	  // Token format: sessionuuid,partyuuid,clientuuid,year
	  public void setid_token(String idToken) {
		 this.id_token = idToken;
		 
		    // A null idToken throws NullPointerException, and split drops trailing empty parts, so
		    // "a,b,c," gives three entries and get(3) throws. Parts after the fourth are ignored.
		    List <String> tokenList = Arrays.asList( id_token.split(","));
		    // A part that is not a UUID throws IllegalArgumentException after id_token is already
		    // assigned, and by then the fields filled before it may already be overwritten.
		    sessionuuid = UUID.fromString(tokenList.get(0));
		    partyuuid = UUID.fromString(tokenList.get(1)); 
		    clientuuid = UUID.fromString(tokenList.get(2)); 
		    year = tokenList.get(3);
		 
		 
	    }

	public UUID getSessionuuid() {
		return sessionuuid;
	}

	public void setSessionuuid(UUID sessionuuid) {
		this.sessionuuid = sessionuuid;
	}

	public UUID getPartyuuid() {
		return partyuuid;
	}

	public void setPartyuuid(UUID partyuuid) {
		this.partyuuid = partyuuid;
	}

	public UUID getClientuuid() {
		return clientuuid;
	}

	public void setClientuuid(UUID clientuuid) {
		this.clientuuid = clientuuid;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getJwttoken() {
		return jwttoken;
	}

	public void setJwttoken(String jwttoken) {
		this.jwttoken = jwttoken;
	}

	
}
