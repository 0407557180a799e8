/*
 * Response subtype carrying a list of parties; the getter returns a new, unstored empty list when
 * none was set, so the serialized output holds an empty array instead of null.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PartyListResponse extends Response {

	
	private static final long serialVersionUID = 1L;
	
	private List<Party> partylist;
	
	public List<Party> getPartylist() {
		if(partylist!=null){return partylist;}
		List<Party> response = new ArrayList<Party>();
		return response;
	}
	public void setPartylist(List<Party> partylist) {
		this.partylist = partylist;
	}

}
