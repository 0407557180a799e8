/*
 * Declares item category access, each call taking the session Token: two writes returning a
 * Response, one of them posting a whole tree, and four reads returning raw JSON strings.
 */
package net.velroto.core.dao;

import java.util.UUID;

import net.velroto.core.model.ItemCategory;
import net.velroto.core.model.Response;
import net.velroto.core.model.Token;

public interface ItemCategoryDAO {
  public Response postHierarchy(Token token, ItemCategory cat);
  public Response post(Token token, ItemCategory cat);
  public String getAll(Token token);
  public String getByUUID(Token token, UUID uuid);
  public String getList(Token token, UUID uuid);
  public String getFlatList(Token token, UUID uuid);


}
