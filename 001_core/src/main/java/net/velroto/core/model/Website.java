/*
 * Gathers one website's settings into a Jackson-bound bean that extends Pos: page title and
 * description, footer content, password reset email, timestamps, domain and static path, default
 * and login pages, brand, logo, trading hours and several contact and analytics lists. The list
 * getters return a fresh empty list in place of null, so readers never need null checks. Each
 * value is set independently, and no setter depends on another having been called first.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Jackson skips JSON properties with no matching accessor, so website payloads with extra fields
 * bind without error.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Website extends Pos {

	private static final long serialVersionUID = 1L;
	
	private String webpagetitle;
    private String webpagedescription;
    private WebContent footer;
    private EmailMessage passwordresetemail;
    /**
     * The Date getters return this same mutable instance, so changing the returned Date changes
     * the website's stored timestamp.
     */
    private Date createdtimestamp;
    private Date lastchangetimestamp;
	private String domainname;
    private String staticpath;
    /**
     * The default and login pages are full WebPage objects, so each can carry its own child pages,
     * content and template.
     */
    private WebPage defaultwebpage;
    private WebPage loginwebpage;
    private Brand brand;
    /**
     * Holds the assignment records linking this website to analytics accounts; each record carries
     * its own device UUID and status.
     */
    private List<WebsiteGoogleAnalyticsAccountAssignment> websitegoogleanalyticsaccountassignment;
	private List<Telephone> telephone;
	private List<EmailAddress> emailaddress;
	private List<Address> address;
	private List<SocialMediaProfile> socialmediaprofiles;
	private List<WebPage> webpages;
	private Logo logo;
    private TimeGroup tradinghours;
		
	
	
	public WebContent getFooter() {
		return footer;
	}
	public void setFooter(WebContent footer) {
		this.footer = footer;
	}
	public EmailMessage getPasswordresetemail() {
		return passwordresetemail;
	}
	public void setPasswordresetemail(EmailMessage passwordresetemail) {
		this.passwordresetemail = passwordresetemail;
	}
    public String getWebpagetitle() {
        return webpagetitle;
    }
    public void setWebpagetitle(String webpagetitle) {
        this.webpagetitle = webpagetitle;
    }
    public String getWebpagedescription() {
        return webpagedescription;
    }
    public void setWebpagedescription(String webpagedescription) {
        this.webpagedescription = webpagedescription;
    }
	public Date getCreatedtimestamp() {
		return createdtimestamp;
	}
	public void setCreatedtimestamp(Date createdtimestamp) {
		this.createdtimestamp = createdtimestamp;
	}
	public Date getLastchangetimestamp() {
		return lastchangetimestamp;
	}
	public void setLastchangetimestamp(Date lastchangetimestamp) {
		this.lastchangetimestamp = lastchangetimestamp;
	}
	public String getDomainname() {
		return domainname;
	}
	public void setDomainname(String domainname) {
		this.domainname = domainname;
	}
	public String getStaticpath() {
		return staticpath;
	}
	public void setStaticpath(String staticpath) {
		this.staticpath = staticpath;
	}
	public Brand getBrand() {
		return brand;
	}
	public void setBrand(Brand brand) {
		this.brand = brand;
	}
	public List<WebsiteGoogleAnalyticsAccountAssignment> getWebsitegoogleanalyticsaccountassignment() {
		// When the field is unset, a new empty list is returned and never stored, so appending to
		// it does not change the website; use the matching setter instead. The other list getters
		// below follow the same rule.
		if (websitegoogleanalyticsaccountassignment != null) {
			return websitegoogleanalyticsaccountassignment;
		} else {
			return new ArrayList<WebsiteGoogleAnalyticsAccountAssignment>();
		}
	}
	public void setWebsitegoogleanalyticsaccountassignment(List<WebsiteGoogleAnalyticsAccountAssignment> websitegoogleanalyticsaccountassignment) {
		this.websitegoogleanalyticsaccountassignment = websitegoogleanalyticsaccountassignment;
	}
	public List<Telephone> getTelephone() {
		if (telephone != null) {
			return telephone;
		} else {
			return new ArrayList<Telephone>();
		}
	}
	public void setTelephone(List<Telephone> telephone) {
		this.telephone = telephone;
	}
	public List<EmailAddress> getEmailaddress() {
		if (emailaddress != null) {
			return emailaddress;
		} else {
			return new ArrayList<EmailAddress>();
		}
	}
	public void setEmailaddress(List<EmailAddress> emailaddress) {
		this.emailaddress = emailaddress;
	}
	public List<Address> getAddress() {
		if (address != null) {
			return address;
		} else {
			return new ArrayList<Address>();
		}
	}
	public void setAddress(List<Address> address) {
		this.address = address;
	}
	public List<SocialMediaProfile> getSocialmediaprofiles() {
		if (socialmediaprofiles != null) {
			return socialmediaprofiles;
		} else {
			return new ArrayList<SocialMediaProfile>();
		}
	}
	public void setSocialmediaprofiles(List<SocialMediaProfile> socialmediaprofiles) {
		this.socialmediaprofiles = socialmediaprofiles;
	}
	public Logo getLogo() {
		return logo;
	}
	public void setLogo(Logo logo) {
		this.logo = logo;
	}
	public WebPage getDefaultwebpage() {
		return defaultwebpage;
	}
	public void setDefaultwebpage(WebPage defaultwebpage) {
		this.defaultwebpage = defaultwebpage;
	}
	public WebPage getLoginwebpage() {
		return loginwebpage;
	}
	public void setLoginwebpage(WebPage loginwebpage) {
		this.loginwebpage = loginwebpage;
	}
	public List<WebPage> getWebpages() {
		// Any page tree comes in only through this list and the WebPage childs of its entries;
		// this class does not build or flatten the tree.
		if (webpages != null) {
			return webpages;
		} else {
			return new ArrayList<WebPage>();
		}
	}
	public void setWebpages(List<WebPage> webpages) {
		this.webpages = webpages;
	}
	public TimeGroup getTradinghours() {
		return tradinghours;
	}
	public void setTradinghours(TimeGroup tradinghours) {
		this.tradinghours = tradinghours;
	}
    

}
