/*
 * Declares survey data access: reading results for a party as text and storing a survey response.
 */
package net.velroto.core.dao;

import java.util.UUID;

import net.velroto.core.model.SurveyResponse;
import net.velroto.core.model.Token;

public interface SurveyDAO {
	
    public String getByUUID(Token token, UUID partyuuid);

    public String postSurveyResponse(Token token, SurveyResponse surveyresponse);

}
