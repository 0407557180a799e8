/*
 * Serializable, Jackson-mapped holder for one session's state: identifiers, tokens, start and end
 * times, client address, device, the two parties, a current transaction id, a social share and a
 * free-form data dictionary. Most accessors just store and return fields, but two differ.
 * getSocialshare never returns null. getDatadictionary hands Jackson a Gson-built JSON string that
 * @JsonRawValue writes unquoted, so the dictionary appears in output as nested JSON rather than as
 * a quoted string.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonRawValue;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.Date;
import java.util.UUID;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Session implements Serializable {

	private static final long serialVersionUID = 1L;

	private UUID sessionuuid;
	private Token sessiontoken;
	private String sessiontype;
	private Date sessionstartdatetimestamp;
	private Date sessionenddatetimestamp;
	private String ipaddress;
	private Pos device;
	private UserDevice userdevice;
	private Party operator;
	private Party client;
	private JwtToken jwttoken;
	private UUID currenttransactionuuid;
	private SocialShare socialshare;
	/**
	 * Typed as Object, so any value is accepted. Java serialization of the session succeeds only
	 * if its runtime class is Serializable. When Jackson fills it from JSON, it holds whatever
	 * generic structure Jackson builds, such as a map or list.
	 */
	private Object datadictionary;

	public UUID getSessionuuid() {
		return sessionuuid;
	}
	public void setSessionuuid(UUID sessionuuid) {
		this.sessionuuid = sessionuuid;
	}
	public String getSessiontype() {
		return sessiontype;
	}
	public void setSessiontype(String sessiontype) {
		this.sessiontype = sessiontype;
	}
	public Date getSessionstartdatetimestamp() {
		return sessionstartdatetimestamp;
	}
	public void setSessionstartdatetimestamp(Date sessionstartdatetimestamp) {
		this.sessionstartdatetimestamp = sessionstartdatetimestamp;
	}
	public Date getSessionenddatetimestamp() {
		return sessionenddatetimestamp;
	}
	public void setSessionenddatetimestamp(Date sessionenddatetimestamp) {
		this.sessionenddatetimestamp = sessionenddatetimestamp;
	}
	public String getIpaddress() {
		return ipaddress;
	}
	public void setIpaddress(String ipaddress) {
		this.ipaddress = ipaddress;
	}
	public Party getOperator() {
		return operator;
	}
	public void setOperator(Party operator) {
		this.operator = operator;
	}
	public Party getClient() {
		return client;
	}
	public void setClient(Party client) {
		this.client = client;
	}
	public JwtToken getJwttoken() {
		return jwttoken;
	}
	public void setJwttoken(JwtToken jwttoken) {
		this.jwttoken = jwttoken;
	}
	public Token getSessiontoken() {
		return sessiontoken;
	}
	public void setSessiontoken(Token sessiontoken) {
		this.sessiontoken = sessiontoken;
	}
	public UUID getCurrenttransactionuuid() {
		return currenttransactionuuid;
	}
	public void setCurrenttransactionuuid(UUID currenttransactionuuid) {
		this.currenttransactionuuid = currenttransactionuuid;
	}
	public Pos getDevice() {
		return device;
	}
	public void setDevice(Pos device) {
		this.device = device;
	}
	public UserDevice getUserdevice() {
		return userdevice;
	}
	public void setUserdevice(UserDevice userdevice) {
		this.userdevice = userdevice;
	}
	/**
	 * With no share set, this returns a new empty SocialShare that is not stored, so changes made
	 * to it are lost; call setSocialshare to keep them. Jackson output then shows an object of
	 * null fields rather than null.
	 */
	public SocialShare getSocialshare() {
		if ( socialshare != null )
			return socialshare;
		else 
			return new SocialShare();
	}
	public void setSocialshare(SocialShare socialshare) {
		this.socialshare = socialshare;
	}
	
	@JsonRawValue
	public Object getDatadictionary() {
		if ( datadictionary == null )
			return null;
		else {
			Gson gson = new Gson();
			String json = gson.toJson(datadictionary);
			return json;
		}
	}
	public void setDatadictionary(Object datadictionary) {
		this.datadictionary = datadictionary;
	}
}
