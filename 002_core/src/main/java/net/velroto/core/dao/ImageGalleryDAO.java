/*
 * Declares gallery data access: list galleries for a token, or post one and receive a Response.
 */
package net.velroto.core.dao;

import java.util.List;

import net.velroto.core.model.ImageGallery;
import net.velroto.core.model.Response;
import net.velroto.core.model.Token;

public interface ImageGalleryDAO {
  public List<ImageGallery> getAll(Token token);
  public Response post(Token token, ImageGallery imagegallery);
}
