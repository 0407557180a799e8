/*
 * Serializable, Jackson-mapped description of one attribute in a data dictionary: its name,
 * description, primary-key flag and owning entity uuid. Its domain is given both by name and as a
 * DataDictionaryDomain object. Unknown JSON properties are ignored when reading.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.UUID;

@JsonIgnoreProperties (ignoreUnknown = true)
public class DataDictionaryAttribute implements Serializable  {

	private static final long serialVersionUID = 1L;
	
	private UUID datamodelattributeuuid;
	private String name;
	private String description;
	// domainname and domain are independent fields; setting one does not update the other.
	private String domainname;
	// Boolean wrapper, so null means unset and differs from false.
	private Boolean primarykeyflag;
	private DataDictionaryDomain domain;
	private UUID datamodelentityuuid;
	
	public UUID getDatamodelattributeuuid() {
		return datamodelattributeuuid;
	}
	public void setDatamodelattributeuuid(UUID datamodelattributeuuid) {
		this.datamodelattributeuuid = datamodelattributeuuid;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public UUID getDatamodelentityuuid() {
		return datamodelentityuuid;
	}
	public void setDatamodelentityuuid(UUID datamodelentityuuid) {
		this.datamodelentityuuid = datamodelentityuuid;
	}
	public String getDomainname() {
		return domainname;
	}
	public void setDomainname(String domainname) {
		this.domainname = domainname;
	}
	// When no domain is set, this returns a new empty DataDictionaryDomain that is not stored.
	// Callers need no null check, but edits to that fallback are lost.
	public DataDictionaryDomain getDomain() {
		if (domain != null) {
			return domain;
		} else {
			return new DataDictionaryDomain();
		}
	}
	public void setDomain(DataDictionaryDomain domain) {
		this.domain = domain;
	}
	public Boolean getPrimarykeyflag() {
		return primarykeyflag;
	}
	public void setPrimarykeyflag(Boolean primarykeyflag) {
		this.primarykeyflag = primarykeyflag;
	}
	
	
	
}
