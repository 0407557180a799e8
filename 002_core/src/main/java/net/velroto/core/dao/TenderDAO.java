/*
 * Declares tender reads, all or by uuid, and a post that returns the stored tender.
 */
package net.velroto.core.dao;

import java.util.List;
import java.util.UUID;

import net.velroto.core.model.Tender;
import net.velroto.core.model.Token;

public interface TenderDAO {

	public List<Tender> getAll(Token token);

	public Tender getByUUID(Token token, UUID uuid);

	// Posts a tender.
	Tender post(Token token, Tender tender);

}
