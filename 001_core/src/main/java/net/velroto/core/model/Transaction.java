/*
 * Holds the header data of a transaction as a JSON-mapped bean: its identity and type, the
 * BusinessUnit, BusinessDay and Session it belongs to, begin and end timestamps, and five status
 * flags. It has no logic: every accessor reads or writes its field directly, and unknown JSON
 * fields are skipped on read.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;
import java.util.UUID;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Transaction implements Serializable {
	
	private static final long serialVersionUID = 1L;

	private UUID transactionuuid;
	private String transactiontype;
	private BusinessUnit businessunit;
	private BusinessDay businessday;
	/**
	 * The setters keep the caller's Date instance rather than a copy, so changing that Date later
	 * also changes this transaction's timestamps.
	 */
	private Date begindatetimestamp;
	private Date enddatetimestamp;
	
	/**
	 * The flags are boxed Booleans, so each has three states. An unset flag is null rather than
	 * false, and unboxing it throws NullPointerException.
	 */
	private Boolean cancelledflag;
	private Boolean voidedflag;
	private Boolean trainingflag;
	private Boolean keyedofflineflag;
	private Boolean suspendedflag;
	
	/**
	 * Stored as a nested object, so when JSON is read it is built from the nested object under the
	 * session key.
	 */
	private Session session;
	
	public UUID getTransactionuuid() {
		return transactionuuid;
	}
	public void setTransactionuuid(UUID transactionuuid) {
		this.transactionuuid = transactionuuid;
	}
	public String getTransactiontype() {
		return transactiontype;
	}
	public void setTransactiontype(String transactiontype) {
		this.transactiontype = transactiontype;
	}
	public BusinessUnit getBusinessunit() {
		return businessunit;
	}
	public void setBusinessunit(BusinessUnit businessunit) {
		this.businessunit = businessunit;
	}
	public BusinessDay getBusinessday() {
		return businessday;
	}
	public void setBusinessday(BusinessDay businessday) {
		this.businessday = businessday;
	}
	public Date getBegindatetimestamp() {
		return begindatetimestamp;
	}
	public void setBegindatetimestamp(Date begindatetimestamp) {
		this.begindatetimestamp = begindatetimestamp;
	}
	public Date getEnddatetimestamp() {
		return enddatetimestamp;
	}
	public void setEnddatetimestamp(Date enddatetimestamp) {
		this.enddatetimestamp = enddatetimestamp;
	}
	public Boolean getCancelledflag() {
		return cancelledflag;
	}
	public void setCancelledflag(Boolean cancelledflag) {
		this.cancelledflag = cancelledflag;
	}
	public Boolean getVoidedflag() {
		return voidedflag;
	}
	public void setVoidedflag(Boolean voidedflag) {
		this.voidedflag = voidedflag;
	}
	public Boolean getTrainingflag() {
		return trainingflag;
	}
	public void setTrainingflag(Boolean trainingflag) {
		this.trainingflag = trainingflag;
	}
	public Boolean getKeyedofflineflag() {
		return keyedofflineflag;
	}
	public void setKeyedofflineflag(Boolean keyedofflineflag) {
		this.keyedofflineflag = keyedofflineflag;
	}
	public Boolean getSuspendedflag() {
		return suspendedflag;
	}
	public void setSuspendedflag(Boolean suspendedflag) {
		this.suspendedflag = suspendedflag;
	}
	public Session getSession() {
		return session;
	}
	public void setSession(Session session) {
		this.session = session;
	}
	

}
