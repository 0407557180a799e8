package net.velroto.core.model;

import java.io.Serializable;
import java.util.UUID;

/**
 * Describes one attribute of a data model entity, linked back to it by datamodelentityuuid.
 */
public class DataDictionaryAttribute implements Serializable {
private static final long serialVersionUID = 1L;

	private UUID datamodelattributeuuid;
	private String name;
	private String description;
	/**
	 * The domain name string and the domain object are separate fields, and nothing keeps them
	 * consistent.
	 */
	private String domainname;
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
	/**
	 * Never returns null. When unset, each call returns a new default domain that is not stored,
	 * so changes made to it are lost.
	 */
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
