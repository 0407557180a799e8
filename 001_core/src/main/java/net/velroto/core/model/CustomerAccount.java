package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;
import java.util.UUID;

import javax.validation.constraints.Size;

/**
 * This links a party to at most one event, admission class, competition and publication series,
 * each by UUID. Any of them may be null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CustomerAccount implements Serializable {
	private static final long serialVersionUID = 1L;
	private UUID customeraccountuuid;
	private UUID partyuuid;
	/**
	 * These size limits are Bean Validation rules. They are enforced only when a validator runs,
	 * and a null value passes them.
	 */
	@Size(max = 50)
	private String customeraccounttype;
	/**
	 * Same rule as the account type, with a limit of 30 characters.
	 */
	@Size(max = 30)
	private String customeraccountcode;
	/**
	 * Date is mutable and the getters return the stored reference, so changing a returned Date
	 * changes this account.
	 */
	private Date lastchangedatetime;
	/**
	 * Nothing here keeps effectivedate before expirationdate, and either may be null.
	 */
	private Date effectivedate;
	private Date expirationdate;
	private UUID eventuuid;
	private UUID eventadmissionclassuuid;
	/**
	 * Each UUID is set on its own, and setting one never clears the others.
	 */
	private UUID competitionuuid;
	private UUID publicationseriesuuid;

	/**
	 * @return the customeraccountuuid
	 */
	public UUID getCustomeraccountuuid() {
		return customeraccountuuid;
	}

	/**
	 * @param customeraccountuuid
	 *            the customeraccountuuid to set
	 */
	public void setCustomeraccountuuid(UUID customeraccountuuid) {
		this.customeraccountuuid = customeraccountuuid;
	}

	/**
	 * @return the customeraccounttype
	 */
	public String getCustomeraccounttype() {
		return customeraccounttype;
	}

	/**
	 * @param customeraccounttype
	 *            the customeraccounttype to set
	 */
	public void setCustomeraccounttype(String customeraccounttype) {
		this.customeraccounttype = customeraccounttype;
	}

	/**
	 * @return the customeraccountcode
	 */
	public String getCustomeraccountcode() {
		return customeraccountcode;
	}

	/**
	 * @param customeraccountcode
	 *            the customeraccountcode to set
	 */
	public void setCustomeraccountcode(String customeraccountcode) {
		this.customeraccountcode = customeraccountcode;
	}

	/**
	 * @return the lastchangedatetime
	 */
	public Date getLastchangedatetime() {
		return lastchangedatetime;
	}

	/**
	 * @param lastchangedatetime
	 *            the lastchangedatetime to set
	 */
	public void setLastchangedatetime(Date lastchangedatetime) {
		this.lastchangedatetime = lastchangedatetime;
	}

	/**
	 * @return the effectivedate
	 */
	public Date getEffectivedate() {
		return effectivedate;
	}

	/**
	 * @param effectivedate
	 *            the effectivedate to set
	 */
	public void setEffectivedate(Date effectivedate) {
		this.effectivedate = effectivedate;
	}

	/**
	 * @return the expirationdate
	 */
	public Date getExpirationdate() {
		return expirationdate;
	}

	/**
	 * @param expirationdate
	 *            the expirationdate to set
	 */
	public void setExpirationdate(Date expirationdate) {
		this.expirationdate = expirationdate;
	}

	/**
	 * @return the partyuuid
	 */
	public UUID getPartyuuid() {
		return partyuuid;
	}

	/**
	 * @param partyuuid
	 *            the partyuuid to set
	 */
	public void setPartyuuid(UUID partyuuid) {
		this.partyuuid = partyuuid;
	}

	/**
	 * @return the eventuuid
	 */
	public UUID getEventuuid() {
		return eventuuid;
	}

	/**
	 * @param eventuuid
	 *            the eventuuid to set
	 */
	public void setEventuuid(UUID eventuuid) {
		this.eventuuid = eventuuid;
	}

	/**
	 * @return the competitionuuid
	 */
	public UUID getCompetitionuuid() {
		return competitionuuid;
	}

	/**
	 * @param competitionuuid
	 *            the competitionuuid to set
	 */
	public void setCompetitionuuid(UUID competitionuuid) {
		this.competitionuuid = competitionuuid;
	}

	/**
	 * @return the eventadmissionclassuuid
	 */
	public UUID getEventadmissionclassuuid() {
		return eventadmissionclassuuid;
	}

	/**
	 * @param eventadmissionclassuuid
	 *            the eventadmissionclassuuid to set
	 */
	public void setEventadmissionclassuuid(UUID eventadmissionclassuuid) {
		this.eventadmissionclassuuid = eventadmissionclassuuid;
	}

	/**
	 * @return the publicationseriesuuid
	 */
	public UUID getPublicationseriesuuid() {
		return publicationseriesuuid;
	}

	/**
	 * @param publicationseriesuuid
	 *            the publicationseriesuuid to set
	 */
	public void setPublicationseriesuuid(UUID publicationseriesuuid) {
		this.publicationseriesuuid = publicationseriesuuid;
	}

}
