/*
 * Party record that gathers identity, person or organisation detail, role assignments, operator
 * and customer facets, contact lists, hashtags and status fields in one serializable object. Most
 * object and list getters never return null: when the field is unset they build a new empty
 * instance and return it without storing it. Changes to that instance are lost unless it is passed
 * back through the matching setter. Scalar fields such as UUIDs, dates, the status, the opt-out
 * flag and the password are returned as stored and may be null.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Party implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	private UUID partyuuid;
	private String partyname;
	private String partytypecode;
	
	private Person person;
	private Organisation organisation;
	
	private List<PartyRoleAssignment> partyroles;
	
	private Operator operator;
	private Customer customer;
	
	private List<Telephone> telephone;
	private List<EmailAddress> emailaddress;
	private List<Address> address;
	
	private Date timestampeffective;
	private String status;
	private UUID clientuuid;
	/**
	 * Boxed Boolean, so null (never set) is distinct from false; code that unboxes it must check
	 * for null first.
	 */
	private Boolean optoutflag;
	private List<Hashtag> hashtags;
	/**
	 * Held as a plain String and exposed by a public getter, so default JSON and Java
	 * serialization include it with the other properties.
	 */
	private String password;
	private Date lastchangetimestamp;
	
	public UUID getPartyuuid() {
		return partyuuid;
	}
	public void setPartyuuid(UUID Partyuuid) {
		this.partyuuid = Partyuuid;
	}
	public String getPartyname() {
		return partyname;
	}
	public void setPartyname(String partyname) {
		this.partyname = partyname;
	}
	public Person getPerson() {
		if(person!=null){return person;}
		Person per = new Person();
		return per;
	}
	public void setPerson(Person person) {
		this.person = person;
	}
	public Organisation getOrganisation() {
		if(organisation!=null){return organisation;}
		Organisation org = new Organisation();
		return org;
	}
	public void setOrganisation(Organisation organisation) {
		this.organisation = organisation;
	}
	public Operator getOperator() {
		if(operator!=null){return operator;}
		Operator op = new Operator();
		return op;
	}
	public void setOperator(Operator operator) {
		this.operator = operator;
	}
	public List<Telephone> getTelephone() {
		if(telephone!=null){return telephone;}
		List<Telephone> tel = new ArrayList<Telephone>();
		return tel;
	}
	public void setTelephone(List<Telephone> telephone) {
		this.telephone = telephone;
	}
	public List<EmailAddress> getEmailaddress() {
		if(emailaddress!=null){return emailaddress;}
		List<EmailAddress> eml = new ArrayList<EmailAddress>();
		return eml;
	}
	public void setEmailaddress(List<EmailAddress> emailaddress) {
		this.emailaddress = emailaddress;
	}
	public List<Address> getAddress() {
		if(address!=null){return address;}
		List<Address> addr = new ArrayList<Address>();
		return addr;
	}
	public void setAddress(List<Address> address) {
		this.address = address;
	}
	public UUID getClientuuid() {
		return clientuuid;
	}
	public void setClientuuid(UUID Clientuuid) {
		this.clientuuid = Clientuuid;
	}
	/**
	 * On a fresh Party, getPartyroles().add(x) adds to a throwaway list; a later getPartyroles()
	 * call still returns an empty list until setPartyroles is called.
	 */
	public List<PartyRoleAssignment> getPartyroles() {
		if(partyroles!=null){return partyroles;}
		List<PartyRoleAssignment> pr = new ArrayList<PartyRoleAssignment>();
		return pr;
	}
	public void setPartyroles(List<PartyRoleAssignment> partyroles) {
		this.partyroles = partyroles;
	}
	public Customer getCustomer() {
		if(customer!=null){return customer;}
		Customer cust = new Customer();
		return cust;
	}
	public void setCustomer(Customer customer) {
		this.customer = customer;
	}
	public Date getTimestampeffective() {
		return timestampeffective;
	}
	public void setTimestampeffective(Date timestampeffective) {
		this.timestampeffective = timestampeffective;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public Boolean getOptoutflag() {
		return optoutflag;
	}
	public void setOptoutflag(Boolean optoutflag) {
		this.optoutflag = optoutflag;
	}
	public List<Hashtag> getHashtags() {
		if(hashtags!=null){return hashtags;}
		List<Hashtag> response = new ArrayList<Hashtag>();
		return response;
	}
	public void setHashtags(List<Hashtag> hashtags) {
		this.hashtags = hashtags;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getPartytypecode() {
		return partytypecode;
	}
	public void setPartytypecode(String partytypecode) {
		this.partytypecode = partytypecode;
	}
	public Date getLastchangetimestamp() {
		return lastchangetimestamp;
	}
	public void setLastchangetimestamp(Date lastchangetimestamp) {
		this.lastchangetimestamp = lastchangetimestamp;
	}
	

}
