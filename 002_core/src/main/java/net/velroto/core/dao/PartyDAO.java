/*
 * Declares party reads that return JSON text, looked up by filter, uuid, activity stream, event or
 * competition, plus a party name check. It also declares saves that return typed responses: a
 * party post and posts of a Facebook id or survey id for a party uuid.
 */
package net.velroto.core.dao;

import java.util.UUID;

import net.velroto.core.model.Party;
import net.velroto.core.model.PartyFilter;
import net.velroto.core.model.PartyResponse;
import net.velroto.core.model.Response;
import net.velroto.core.model.Token;

public interface PartyDAO 	
{
	//Party
	public String getAll(Token token);
	public String getByFilter(Token token, PartyFilter filter, Boolean enabled);
	/**
	 * Takes the filter as a plain string, unlike getByFilter, which takes a PartyFilter and an
	 * enabled flag.
	 */
	public String getByFilterOld(Token token, String filter);
	public String getByUUID(Token token, UUID uuid);
	public String getByActivityStream(Token token, UUID activityStreamUuid);
	public String getByEvent(Token token, UUID partyUuid);
	public String getByCompetition(Token token, UUID competitionuuid);
	//exists by partyname
	public String getPartynameCheck(Token token, String partyname);
    
	//POST COMMAND
	//Post Party
	public PartyResponse post(Token token, Party party);
	
	//Facebook
	public Response postFacebook(Token token, UUID partyUUID, String facebookId);
	
	//Survey
	public Response postSurvey(Token token, UUID partyUUID, String surveyId);
}
