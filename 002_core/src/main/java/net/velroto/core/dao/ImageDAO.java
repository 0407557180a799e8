/*
 * Declares image operations: listing images, saving an image with its gallery, deleting an image
 * with a Response result, and saving a logo variation that returns text.
 */
package net.velroto.core.dao;

import java.util.List;

import net.velroto.core.model.Image;
import net.velroto.core.model.ImageGallery;
import net.velroto.core.model.LogoVariation;
import net.velroto.core.model.Response;
import net.velroto.core.model.Token;

public interface ImageDAO {

	List<Image> getAll(Token token);

	Image postImage(Token token, ImageGallery imageGallery, Image image);

	Response deleteByUUID(Token token, Image image);
	
	String postLogoVariation(Token token, LogoVariation logovariation);

	
}
