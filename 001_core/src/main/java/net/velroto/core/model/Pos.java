/*
 * Adds a point-of-sale type string and an invoice email message to the inherited Device fields;
 * Jackson skips unknown JSON keys when reading it.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Pos extends Device
{
	private static final long		serialVersionUID	= 1L;

	private String					postype;
	
	private EmailMessage			invoiceemail;

	public String getPostype() { return postype; }
	public void setPostype(String postype) { this.postype = postype; }

	public EmailMessage getInvoiceemail() { return invoiceemail; }
	public void setInvoiceemail(EmailMessage invoiceemail) { this.invoiceemail = invoiceemail; }
}
