/*
 * Contract for storing an address either against a party uuid or against a device uuid, returning
 * the stored Address.
 */
package net.velroto.core.dao;

import java.util.UUID;

import net.velroto.core.model.Address;
import net.velroto.core.model.Token;

public interface AddressDAO {

    public Address postPartyAddress(Token token,Address address, UUID partyuuid);
    public Address postWebsiteAddress(Token token,Address address, UUID deviceuuid);
    
}
