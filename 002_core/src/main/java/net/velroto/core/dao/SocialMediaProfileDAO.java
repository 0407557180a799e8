/*
 * Declares the data access contract for social media profiles: reading all as text, saving one
 * with a typed response, and saving a list to get the stored profiles back.
 */
package net.velroto.core.dao;

import java.util.List;

import net.velroto.core.model.SocialMediaProfile;
import net.velroto.core.model.SocialMediaProfileResponse;
import net.velroto.core.model.Token;

public interface SocialMediaProfileDAO {
		
	public String getAll(Token token);

	public SocialMediaProfileResponse post(Token token, SocialMediaProfile socialmediaprofile);
		
	public List<SocialMediaProfile> postList(Token token, List<SocialMediaProfile> socialmediaprofileList);	
	
}
