/*
 * Settings of a mail sender kept as plain Jackson-bound fields: sender address and name, server
 * host and login, and the connection options. Every option, port included, is stored as a String
 * and passed through unchanged, so turning it into a number or flag is left to the code that reads
 * it.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.UUID;

/**
 * Settings of an outgoing mail service.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EmailService implements Serializable {

	private static final long serialVersionUID = 1L;

	private UUID emailserviceuuid;
	/**
	 * Type text of the service, stored without checking it against any list.
	 */
	private String emailservicetype;
	private String fromemailaddress;
	private String fromname;
	/**
	 * Host and port are kept apart; the port is text that its reader must still parse, and an
	 * empty or non-numeric value is not rejected here.
	 */
	private String host;
	private String username;
	/**
	 * Password held exactly as given; it has a public getter, so Jackson writes it like any other
	 * property.
	 */
	private String password;
	private String transportprotocol;
	private String port;
	/**
	 * Yes/no options such as auth and starttlsenable are text too, so the spellings they accept
	 * are fixed by the code reading them.
	 */
	private String auth;
	private String localhost;
	private String localaddress;
	private String starttlsenable;
	private String authntlmdomain;
	/**
	 * The socket factory port and class are likewise text; the class is a name, not an instance,
	 * and is resolved by whatever reads it.
	 */
	private String socketfactoryport;
	private String socketfactoryclass;

	public UUID getEmailserviceuuid() {
		return emailserviceuuid;
	}

	public void setEmailserviceuuid(UUID emailserviceuuid) {
		this.emailserviceuuid = emailserviceuuid;
	}

	public String getEmailservicetype() {
		return emailservicetype;
	}

	public void setEmailservicetype(String emailservicetype) {
		this.emailservicetype = emailservicetype;
	}

	public String getFromemailaddress() {
		return fromemailaddress;
	}

	public void setFromemailaddress(String fromemailaddress) {
		this.fromemailaddress = fromemailaddress;
	}

	public String getFromname() {
		return fromname;
	}

	public void setFromname(String fromname) {
		this.fromname = fromname;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getTransportprotocol() {
		return transportprotocol;
	}

	public void setTransportprotocol(String transportprotocol) {
		this.transportprotocol = transportprotocol;
	}

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public String getAuth() {
		return auth;
	}

	public void setAuth(String auth) {
		this.auth = auth;
	}

	public String getLocalhost() {
		return localhost;
	}

	public void setLocalhost(String localhost) {
		this.localhost = localhost;
	}

	public String getLocaladdress() {
		return localaddress;
	}

	public void setLocaladdress(String localaddress) {
		this.localaddress = localaddress;
	}

	public String getStarttlsenable() {
		return starttlsenable;
	}

	public void setStarttlsenable(String starttlsenable) {
		this.starttlsenable = starttlsenable;
	}

	public String getAuthntlmdomain() {
		return authntlmdomain;
	}

	public void setAuthntlmdomain(String authntlmdomain) {
		this.authntlmdomain = authntlmdomain;
	}

	public String getSocketfactoryport() {
		return socketfactoryport;
	}

	public void setSocketfactoryport(String socketfactoryport) {
		this.socketfactoryport = socketfactoryport;
	}

	public String getSocketfactoryclass() {
		return socketfactoryclass;
	}

	public void setSocketfactoryclass(String socketfactoryclass) {
		this.socketfactoryclass = socketfactoryclass;
	}
}
