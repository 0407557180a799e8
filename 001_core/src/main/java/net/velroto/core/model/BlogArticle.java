/*
 * Holds a blog article: its identity, name, type, description, headline, author Party, counts of
 * comments, rating and words, the body text, its created, last-changed and published Dates, its
 * status, a MediaObject, its hashtags and linked WebPage objects. Besides plain accessors,
 * getHashtagStringList flattens the Hashtag objects to their strings and passes them to
 * PostgresqlJson.StringListToArray. The list getters return an empty list instead of null, but the
 * flattening method keeps null as null, so the two differ when no hashtags were set.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import net.velroto.core.utils.PostgresqlJson;


@JsonIgnoreProperties(ignoreUnknown = true)
public class BlogArticle implements Serializable {
	private static final long serialVersionUID = 1L;
	private UUID blogarticleuuid;
	private String blogarticlename;
	private String blogarticletype;
	private String blogarticledescription;
	
	
	private String headline;
	
	private Party author;
	
	/**
	 * These boxed Integer counts stay null until set, so unboxing them into an int without a check
	 * throws NullPointerException.
	 */
	private Integer commentcount;
	private Integer contentrating;
	private Integer wordcount;
	private String blogarticlecontent;
	private Date createdtimestamp;
	private Date lastchangetimestamp;
	private Date publishedtimestamp;
	private String status;
	private MediaObject mediaobject;
	private List<Hashtag> hashtags;
	private List<WebPage> webpages;
	
	
	
	


	public UUID getBlogarticleuuid() {
		return blogarticleuuid;
	}

	public void setBlogarticleuuid(UUID blogarticleuuid) {
		this.blogarticleuuid = blogarticleuuid;
	}

	public String getBlogarticlename() {
		return blogarticlename;
	}

	public void setBlogarticlename(String blogarticlename) {
		this.blogarticlename = blogarticlename;
	}

	public String getBlogarticledescription() {
		return blogarticledescription;
	}

	public void setBlogarticledescription(String blogarticledescription) {
		this.blogarticledescription = blogarticledescription;
	}

	public String getHeadline() {
		return headline;
	}

	public void setHeadline(String headline) {
		this.headline = headline;
	}

	public Party getAuthor() {
		return author;
	}

	public void setAuthor(Party author) {
		this.author = author;
	}

	public Integer getCommentcount() {
		return commentcount;
	}

	public void setCommentcount(Integer commentcount) {
		this.commentcount = commentcount;
	}

	public Integer getContentrating() {
		return contentrating;
	}

	public void setContentrating(Integer contentrating) {
		this.contentrating = contentrating;
	}

	public Integer getWordcount() {
		return wordcount;
	}

	public void setWordcount(Integer wordcount) {
		this.wordcount = wordcount;
	}

	public String getBlogarticlecontent() {
		return blogarticlecontent;
	}

	public void setBlogarticlecontent(String blogarticlecontent) {
		this.blogarticlecontent = blogarticlecontent;
	}

	public Date getCreatedtimestamp() {
		return createdtimestamp;
	}

	public void setCreatedtimestamp(Date createdtimestamp) {
		this.createdtimestamp = createdtimestamp;
	}

	public Date getLastchangetimestamp() {
		return lastchangetimestamp;
	}

	public void setLastchangetimestamp(Date lastchangetimestamp) {
		this.lastchangetimestamp = lastchangetimestamp;
	}

	public Date getPublishedtimestamp() {
		return publishedtimestamp;
	}

	public void setPublishedtimestamp(Date publishedtimestamp) {
		this.publishedtimestamp = publishedtimestamp;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * An unset list yields a new empty ArrayList on each call; adding to it does not change the
	 * article.
	 */
	public List<Hashtag> getHashtags() {
		if (hashtags!=null)
		  return hashtags;
		List<Hashtag> response = new ArrayList<Hashtag>();
		return response;
	}
	
	
	/**
	 * Because it is a public getter, Jackson also writes its result as a hashtagStringList
	 * property; on input that name has no setter and is skipped through ignoreUnknown.
	 */
	public String getHashtagStringList() {
		// Returns null, rather than a converted empty list, when no list was set; an empty but
		// non-null list still goes through the conversion.
		if (hashtags==null)
			return null;
		List<String> hashtaglist = new ArrayList<String>();
		// Copies each tag string in list order; a null element in hashtags would throw
		// NullPointerException at getHashtag.
		for (int j=0; j<hashtags.size(); j++) {
			String hashtag = hashtags.get(j).getHashtag();
			hashtaglist.add(hashtag);
		}
		return PostgresqlJson.StringListToArray(hashtaglist);
		
	}


	public void setHashtags(List<Hashtag> hashtags) {
		this.hashtags = hashtags;
	}

	/**
	 * Uses the same empty-list fallback as getHashtags.
	 */
	public List<WebPage> getWebpages() {
		if (webpages!=null)
		  return webpages;
		else
		  return new ArrayList<WebPage>();
	}

	public void setWebpages(List<WebPage> webpages) {
		this.webpages = webpages;
	}

	public MediaObject getMediaobject() {
		return mediaobject;
	}

	public void setMediaobject(MediaObject mediaobject) {
		this.mediaobject = mediaobject;
	}

	public String getBlogarticletype() {
		return blogarticletype;
	}

	public void setBlogarticletype(String blogarticletype) {
		this.blogarticletype = blogarticletype;
	}
}
