/*
 * Declares social share data access: listing all or fetching one by UUID as strings, and saving
 * one with a typed response.
 */
package net.velroto.core.dao;

import java.util.UUID;

import net.velroto.core.model.ObjectResponse;
import net.velroto.core.model.SocialShare;
import net.velroto.core.model.Token;

public interface SocialShareDAO {

	public String getAll(Token token);

	public String getByUUID(Token token, UUID uuid);

	public ObjectResponse<SocialShare> post(Token token, SocialShare socialshare);
	
}
