package net.velroto.core.model;

import java.io.Serializable;
import java.util.Date;
import java.util.UUID;

import javax.validation.constraints.Size;

/**
 * An account tied to a party by partyuuid. The event, admission class, competition and publication
 * series ids are optional links and may be null.
 */
public class CustomerAccount implements Serializable {

	private static final long serialVersionUID = 1L;

	private UUID customeraccountuuid;
	private UUID partyuuid;
	
	/**
	 * These size limits are Bean Validation rules. They are enforced only when a validator runs,
	 * and a null value passes them.
	 */
	@Size(max=50)
	private String customeraccounttype;
	
	@Size(max=30)
	private String customeraccountcode;
	
	/**
	 * Dates are mutable and the getters return the stored instance. Changing a returned date
	 * changes this account.
	 */
	private Date lastchangedatetime;
	private Date effectivedate;
	private Date expirationdate;
	private UUID eventuuid;
	private UUID eventadmissionclassuuid;
	private UUID competitionuuid;
	private UUID publicationseriesuuid;
	
	public UUID getCustomeraccountuuid() {
		return customeraccountuuid;
	}
	public void setCustomeraccountuuid(UUID customeraccountuuid) {
		this.customeraccountuuid = customeraccountuuid;
	}
	public String getCustomeraccounttype() {
		return customeraccounttype;
	}
	public void setCustomeraccounttype(String customeraccounttype) {
		this.customeraccounttype = customeraccounttype;
	}
	public String getCustomeraccountcode() {
		return customeraccountcode;
	}
	public void setCustomeraccountcode(String customeraccountcode) {
		this.customeraccountcode = customeraccountcode;
	}
	public Date getLastchangedatetime() {
		return lastchangedatetime;
	}
	public void setLastchangedatetime(Date lastchangedatetime) {
		this.lastchangedatetime = lastchangedatetime;
	}
	public Date getEffectivedate() {
		return effectivedate;
	}
	public void setEffectivedate(Date effectivedate) {
		this.effectivedate = effectivedate;
	}
	public Date getExpirationdate() {
		return expirationdate;
	}
	public void setExpirationdate(Date expirationdate) {
		this.expirationdate = expirationdate;
	}
	public UUID getPartyuuid() {
		return partyuuid;
	}
	public void setPartyuuid(UUID partyuuid) {
		this.partyuuid = partyuuid;
	}
	public UUID getEventuuid() {
		return eventuuid;
	}
	public void setEventuuid(UUID eventuuid) {
		this.eventuuid = eventuuid;
	}
	public UUID getCompetitionuuid() {
		return competitionuuid;
	}
	public void setCompetitionuuid(UUID competitionuuid) {
		this.competitionuuid = competitionuuid;
	}
	public UUID getEventadmissionclassuuid() {
		return eventadmissionclassuuid;
	}
	public void setEventadmissionclassuuid(UUID eventadmissionclassuuid) {
		this.eventadmissionclassuuid = eventadmissionclassuuid;
	}
	public UUID getPublicationseriesuuid() {
		return publicationseriesuuid;
	}
	public void setPublicationseriesuuid(UUID publicationseriesuuid) {
		this.publicationseriesuuid = publicationseriesuuid;
	}
	
	
	
}
