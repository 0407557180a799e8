package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonRawValue;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.Date;
import java.util.UUID;

/**
 * Nested objects are held by reference, not copied. Changing a returned Party or token changes
 * this session.
 */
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
	 * Never returns null. When unset, a new empty SocialShare is returned but not stored, so
	 * changes made to it are lost. JSON output shows an empty object instead of null.
	 */
	public SocialShare getSocialshare() {
		if(socialshare != null) return socialshare;
		else return new SocialShare();
	}
	public void setSocialshare(SocialShare socialshare) {
		this.socialshare = socialshare;
	}
	@JsonRawValue
	public Object getDatadictionary() {
		
		// Returning null makes the property serialize as JSON null rather than the raw text
		// "null".
		if(datadictionary == null) return null; 
		
		Gson gson  = new Gson();
        String json = gson.toJson(datadictionary);
        
        return json;
	
	}
	public void setDatadictionary(Object datadictionary) {
		this.datadictionary = datadictionary;
	}
	
	
}
