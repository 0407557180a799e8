/*
 * Contract for colour palettes: JSON reads by all or uuid, and posts for palettes and single
 * colours.
 */
package net.velroto.core.dao;

import java.util.UUID;

import net.velroto.core.model.Color;
import net.velroto.core.model.ColorPalette;
import net.velroto.core.model.Token;

public interface ColorPaletteDAO {
	public String getAll(Token token);
	public String getByUUID(Token token, UUID incolorpaletteuuid);
	public String postColorPalette(Token token, ColorPalette colorpalette);
	public String postColor(Token token, Color color);
}
