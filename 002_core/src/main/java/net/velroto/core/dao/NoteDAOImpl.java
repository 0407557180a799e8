/*
 * Lists notes and saves a note through database procedures, using a NamedParameterJdbcTemplate
 * built from the injected DataSource on each call. getAll returns the procedure's JSON text
 * unchanged. post binds the note's scalar fields, then turns each of its four reference lists
 * (parties, items, events, competitions) into a text array literal and calls proc_post_note. It
 * copies only the returned note uuid back onto the note it was given and returns that same object.
 */
package net.velroto.core.dao;

import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

import net.velroto.core.model.JsonData;
import net.velroto.core.model.Note;
import net.velroto.core.model.Token;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class NoteDAOImpl implements NoteDAO {
	@Autowired
	@Qualifier("dbDataSource")
	private DataSource dataSource;
	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}
	
	// Note ------------------------------------------------------------------------------------- 
		
	//get all notes
	@Override
	public String getAll(Token token)
	{		
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);	
		String sql = "" +
				"SELECT outjson AS json from proc_view_note( " +
				"  :token::t_pgpmessage " +
				") ";
	
		MapSqlParameterSource parameters = new MapSqlParameterSource();	
		parameters.addValue("token", token.getid_token());
			
		//business
		JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters, new BeanPropertyRowMapper<JsonData>(JsonData.class));
		String response = json.getJson();
		return response;
	}
	
	// post a note
		@Override
		public Note post(Token token, Note note) {

			NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);	
			String sql = "" +
					"SELECT outnoteuuid AS noteuuid FROM proc_post_note(  " +
					" :insessiontoken::t_pgpmessage, " +
					" :innoteuuid::t_uuid, " + //innoteuuid
					" :inpartyuuid::t_uuid,  " + //inpartyuuid
					" :innotetitle::t_descriptionshort,  " + //innotetitle
					" :innoteconent::t_text,  " + //innoteconent
					" :instatus::t_status,  " + //instatus
				    " :inpartyuuidlist::text[],  " + //inpartyuuidlist
				    " :initemuuidlist::text[],  " + //initemuuidlist
				    " :ineventuuidlist::text[],  " + //ineventuuidlist
				    " :incompetitionuuidlist::text[] " + //incompetitionuuidlist
				    " ) ";				
			
			MapSqlParameterSource parameters = new MapSqlParameterSource();
			parameters.addValue("insessiontoken", token.getid_token());
			parameters.addValue("innoteuuid", note.getNoteuuid());		
			// getCreator must not return null; the creator's party uuid is sent as a string, or as
			// SQL NULL when absent.
			if (note.getCreator().getPartyuuid()!=null){
				parameters.addValue("inpartyuuid", note.getCreator().getPartyuuid().toString());
			} else parameters.addValue("inpartyuuid", null);			
			parameters.addValue("innotetitle", note.getNotetitle());		
			parameters.addValue("innoteconent", note.getNotecontent());
			parameters.addValue("instatus", note.getStatus());

			//generate array to send to the database
			//parties	
			List<String> slist = new ArrayList<String>();
			for (int j = 0; j < note.getNotepartyreferences().size(); j++)
			{
				// Every reference must carry a non-null party uuid, since toString is called on
				// it.
				String uuidstr = note.getNotepartyreferences().get(j).getPartyuuid().toString();
				slist.add(uuidstr);
			}
			// For example, two party uuids a and b give [a, b] from List.toString, and swapping
			// the brackets yields {a, b}, the text form the ::text[] cast reads; an empty list
			// becomes {}, an empty array.
			String partyUuidList = slist.toString();
			partyUuidList = partyUuidList.replace("[","{");
			partyUuidList = partyUuidList.replace("]","}");
			parameters.addValue("inpartyuuidlist", partyUuidList);
			slist.clear();			
			//Item			
			for (int j = 0; j < note.getNoteitemreferences().size(); j++)
			{
				String uuidstr = note.getNoteitemreferences().get(j).getItemuuid().toString();
				slist.add(uuidstr);
			}
			String itemUuidList = slist.toString();
			itemUuidList = itemUuidList.replace("[","{");
			itemUuidList = itemUuidList.replace("]","}");
			parameters.addValue("initemuuidlist", itemUuidList);
			slist.clear();						
			//Event			
			for (int j = 0; j < note.getNoteeventreferences().size(); j++)
			{
				String uuidstr = note.getNoteeventreferences().get(j).getEventuuid().toString();
				slist.add(uuidstr);
			}
			String eventUuidList = slist.toString();
			eventUuidList = eventUuidList.replace("[","{");
			eventUuidList = eventUuidList.replace("]","}");
			parameters.addValue("ineventuuidlist", eventUuidList);
			slist.clear();						
			//Competition			
			for (int j = 0; j < note.getNotecompetitionreferences().size(); j++)
			{
				String uuidstr = note.getNotecompetitionreferences().get(j).getCompetitionuuid().toString();
				slist.add(uuidstr);
			}
			String competitionUuidList = slist.toString();
			competitionUuidList = competitionUuidList.replace("[","{");
			competitionUuidList = competitionUuidList.replace("]","}");
			parameters.addValue("incompetitionuuidlist", competitionUuidList);
			
			//business
			Note savedNote = namedParameterJdbcTemplate.queryForObject(sql, parameters, new BeanPropertyRowMapper<Note>(Note.class));
			// The caller's note is updated in place and returned, so its other fields stay as sent
			// rather than as stored.
			note.setNoteuuid(savedNote.getNoteuuid());
			return note;		
		}

}
