/*
 * Declares item data access, each call taking the session Token: reads returning JSON strings,
 * list and single writes, an image post tied to an item, and a String result for a list of items.
 */
package net.velroto.core.dao;

import java.util.List;
import java.util.UUID;

import net.velroto.core.model.Image;
import net.velroto.core.model.Item;
import net.velroto.core.model.ItemResponse;
import net.velroto.core.model.Token;

public interface ItemDAO {
	
	public String getAll(Token token);
	
	public String getByUUID(Token token, UUID uuid);
	
	public List<Item> put(Token token, List<Item> items);
	
	public ItemResponse post(Token token, Item item);

	public Image postImage(Token token,Item item, Image image);
	public String itemCompare(Token token, List<Item> items);
	
}
