/*
 * Serializable, Jackson-mapped email address record with an id, a contact purpose code, the
 * address itself and a status; unknown JSON properties are ignored when reading.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.UUID;

import javax.validation.constraints.Size;

@JsonIgnoreProperties (ignoreUnknown = true)
public class EmailAddress implements Serializable  {
	
	private static final long serialVersionUID = 1L;
	
	private UUID emailuuid;
	// The @Size limits apply only when a Bean Validation validator checks the object; the setters
	// do not enforce them, and a null value passes.
	@Size(max=50)
	private String contactpurposetypecode;
	@Size(max=254)
	private String emailaddress;
	private String status;
	

	public UUID getEmailuuid() {
		return emailuuid;
	}
	public void setEmailuuid(UUID emailuuid) {
		this.emailuuid = emailuuid;
	}
	public String getEmailaddress() {
		return emailaddress;
	}
	public void setEmailaddress(String emailaddress) {
		this.emailaddress = emailaddress;
	}
	public String getContactpurposetypecode() {
		return contactpurposetypecode;
	}
	public void setContactpurposetypecode(String contactpurposetypecode) {
		this.contactpurposetypecode = contactpurposetypecode;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
	
}
