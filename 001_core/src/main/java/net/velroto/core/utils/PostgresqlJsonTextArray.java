/*
 * Wraps each role string in a PartyRole and serializes the whole list to one JSON array string
 * with Gson.
 */
package net.velroto.core.utils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.velroto.core.model.PartyRole;

public class PostgresqlJsonTextArray {
	
	/**
	 * Keeps input order. An empty list gives "[]", and a null list throws NullPointerException.
	 */
	public static String stringListToPartyRole(List<String> rolestrlist) {
		List<PartyRole> partyrolelist = new ArrayList<PartyRole>();
		
		for(int i =0; i < rolestrlist.size(); i++) {
			PartyRole pr = new PartyRole();
			pr.setPartyrole(rolestrlist.get(i));
			partyrolelist.add(pr);
		}
		
		String string = new Gson().toJson(partyrolelist);
		return string;
	}
	

}
