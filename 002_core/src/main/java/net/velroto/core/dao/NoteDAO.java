/*
 * Declares listing all notes as JSON and saving one note.
 */
package net.velroto.core.dao;

import net.velroto.core.model.Note;
import net.velroto.core.model.Token;

public interface NoteDAO 	{
	public String getAll(Token token);
	public Note post(Token token, Note note);
	
}
