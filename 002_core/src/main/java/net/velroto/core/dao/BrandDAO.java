/*
 * Contract for brand storage: JSON reads of brands and website brands, by all or uuid, plus a
 * typed post.
 */
package net.velroto.core.dao;

import java.util.UUID;

import net.velroto.core.model.Brand;
import net.velroto.core.model.BrandResponse;
import net.velroto.core.model.Token;

public interface BrandDAO {
	public String getAll(Token token);
	public String getByUUID(Token token, UUID inbranduuid);
	public String getAllWebsiteBrands(Token token);
	public String getWebsiteBrandByUUID(Token token, UUID inbranduuid);
	public BrandResponse post(Token token, Brand brand);
}
