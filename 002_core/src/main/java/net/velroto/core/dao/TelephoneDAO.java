/*
 * Declares the two telephone writes, one tied to a party uuid and one to a device uuid.
 */
package net.velroto.core.dao;

import java.util.UUID;

import net.velroto.core.model.Telephone;
import net.velroto.core.model.Token;

public interface TelephoneDAO {

	public Telephone postPartyTelehone(Token token, Telephone telephone, UUID partyuuid);

	public Telephone postWebsiteTelephone(Token token, Telephone telephone, UUID deviceuuid);

}
