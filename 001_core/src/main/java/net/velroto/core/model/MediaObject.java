/*
 * Serializable bean for a media item: its UUID, a type string, a content URL or embed code, an
 * external reference id, creation and last-change timestamps, and a status. Every instance getter
 * returns its field as stored, so unset values are null.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;
import java.util.UUID;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MediaObject implements Serializable {

	/**
	 * Static and not final, so setSerialVersionUID replaces the one value shared by every
	 * MediaObject in the running JVM.
	 */
	private static long serialVersionUID = 1L;
	private UUID mediaobjectuuid;
	private String mediaobjecttype;
	private String contenturl;
	private String embedcode;
	private String referenceid;
	private Date createdtimestamp;
	private Date lastchangetimestamp;
	private String status;
	/**
	 * These accessors are static, so Jackson's bean introspection does not treat this value as a
	 * JSON property of an instance.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	public static void setSerialVersionUID(long serialVersionUID) {
		MediaObject.serialVersionUID = serialVersionUID;
	}
	public UUID getMediaobjectuuid() {
		return mediaobjectuuid;
	}
	public void setMediaobjectuuid(UUID mediaobjectuuid) {
		this.mediaobjectuuid = mediaobjectuuid;
	}
	public String getMediaobjecttype() {
		return mediaobjecttype;
	}
	public void setMediaobjecttype(String mediaobjecttype) {
		this.mediaobjecttype = mediaobjecttype;
	}

	public String getContenturl() {
		return contenturl;
	}
	public void setContenturl(String contenturl) {
		this.contenturl = contenturl;
	}
	public String getEmbedcode() {
		return embedcode;
	}
	public void setEmbedcode(String embedcode) {
		this.embedcode = embedcode;
	}
	public String getReferenceid() {
		return referenceid;
	}
	public void setReferenceid(String referenceid) {
		this.referenceid = referenceid;
	}
	/**
	 * Date is mutable and the getter returns the stored reference, so modifying the returned Date
	 * changes this object's timestamp; the same holds for the last-change timestamp.
	 */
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
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}

}
