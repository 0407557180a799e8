/*
 * Models a sellable item as a bean that Jackson and Java serialization can both handle. It holds
 * codes, several descriptions, four BigDecimal prices and a set of Boolean flags. It also links to
 * a category, a selling unit of measure, images, classification values, option sets, collections,
 * web content and pages, subscriptions, a terms document and an event ticket. The list getters and
 * the category and terms-document getters fall back to a fresh empty value when the field is null,
 * while selluom and eventticket come back exactly as stored. Those fallbacks are built on each
 * call and never written into the field, so only the setters change the item's state.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Item implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private UUID itemuuid;
	private String typecode;
	private String name;
	private String description;
	private String shortdescription;
	private String longdescription;
	private String itemcode;
	/**
	 * The four prices are independent fields: none is derived from another here, and nothing
	 * checks that currentprice stays within normalprice or above cost.
	 */
	private BigDecimal cost;
	private BigDecimal rrp;
	private BigDecimal normalprice;
	private BigDecimal currentprice;
	/**
	 * Each flag is a boxed Boolean with three states: true, false, or null when never set.
	 * Unboxing an unset flag therefore throws a NullPointerException.
	 */
	private Boolean rangedflag;
	private Boolean activeflag;
	private Boolean discountflag;
	private Boolean priceauditflag;
	private Boolean authorizedtosellflag;
	private Boolean loyaltyexemptflag;
	private ItemCategory itemcategory;
	private UnitOfMeasure selluom;
	/**
	 * The list fields below hold whatever list the setter was given, and the getters hand back
	 * that same list object, so changes made through it change this item.
	 */
	private List<Image> images;
	private List<ItemClassificationValue> itemclassificationvalues;
	private List<OptionSet> itemoptionsets;
	private List<ItemCollection> itemcollection;
	private List<WebContent> webcontents;
	private List<WebPage> webpages;
	private List<Subscription> subscriptions;
	private Document termsofservicedocument;
	private EventTicket eventticket;
	
	private String status;
	
	//Standard Getters and Setters

	public UUID getItemuuid() {
		return itemuuid;
	}

	public void setItemuuid(UUID itemuuid) {
		this.itemuuid = itemuuid;
	}

	public String getTypecode() {
		return typecode;
	}

	public void setTypecode(String typecode) {
		this.typecode = typecode;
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

	public String getShortdescription() {
		return shortdescription;
	}

	public void setShortdescription(String shortdescription) {
		this.shortdescription = shortdescription;
	}

	public String getLongdescription() {
		return longdescription;
	}

	public void setLongdescription(String longdescription) {
		this.longdescription = longdescription;
	}

	public String getItemcode() {
		return itemcode;
	}

	public void setItemcode(String itemcode) {
		this.itemcode = itemcode;
	}

	public BigDecimal getCost() {
		return cost;
	}

	public void setCost(BigDecimal cost) {
		this.cost = cost;
	}

	public BigDecimal getRrp() {
		return rrp;
	}

	public void setRrp(BigDecimal rrp) {
		this.rrp = rrp;
	}

	public BigDecimal getNormalprice() {
		return normalprice;
	}

	public void setNormalprice(BigDecimal normalprice) {
		this.normalprice = normalprice;
	}

	public BigDecimal getCurrentprice() {
		return currentprice;
	}

	public void setCurrentprice(BigDecimal currentprice) {
		this.currentprice = currentprice;
	}

	public Boolean getRangedflag() {
		return rangedflag;
	}

	public void setRangedflag(Boolean rangedflag) {
		this.rangedflag = rangedflag;
	}

	public Boolean getActiveflag() {
		return activeflag;
	}

	public void setActiveflag(Boolean activeflag) {
		this.activeflag = activeflag;
	}

	public Boolean getDiscountflag() {
		return discountflag;
	}

	public void setDiscountflag(Boolean discountflag) {
		this.discountflag = discountflag;
	}

	public Boolean getPriceauditflag() {
		return priceauditflag;
	}

	public void setPriceauditflag(Boolean priceauditflag) {
		this.priceauditflag = priceauditflag;
	}

	public Boolean getAuthorizedtosellflag() {
		return authorizedtosellflag;
	}

	public void setAuthorizedtosellflag(Boolean authorizedtosellflag) {
		this.authorizedtosellflag = authorizedtosellflag;
	}

	public Boolean getLoyaltyexemptflag() {
		return loyaltyexemptflag;
	}

	public void setLoyaltyexemptflag(Boolean loyaltyexemptflag) {
		this.loyaltyexemptflag = loyaltyexemptflag;
	}

	/**
	 * When images is null, this returns a new empty list that is never kept, so adding to it
	 * leaves the item unchanged and each call gives a different list. The other list getters below
	 * follow the same rule.
	 */
	public List<Image> getImages() {
		if(images != null) return images;
    	List<Image> img = new ArrayList<Image>();
		return img;
	}

	public void setImages(List<Image> images) {
		this.images = images;
	}

	/**
	 * A missing category reads as a new blank ItemCategory, so callers can read its fields without
	 * a null check, for instance getting a null name. Jackson likewise writes an object with null
	 * fields for this property instead of null.
	 */
	public ItemCategory getItemcategory() {
		if(itemcategory != null) return itemcategory;
    	ItemCategory cat = new ItemCategory();
		return cat;
	}

	public void setItemcategory(ItemCategory itemcategory) {
		this.itemcategory = itemcategory;
	}

	public List<ItemClassificationValue> getItemclassificationvalues() {
		if(itemclassificationvalues != null) return itemclassificationvalues;
    	List<ItemClassificationValue> classval = new ArrayList<ItemClassificationValue>();
		return classval;
	}

	public void setItemclassificationvalues(List<ItemClassificationValue> itemclassificationvalues) {
		this.itemclassificationvalues = itemclassificationvalues;
	}

	public List<OptionSet> getItemoptionsets() {
		if(itemoptionsets != null) return itemoptionsets;
    	List<OptionSet> op = new ArrayList<OptionSet>();
		return op;
	}

	public void setItemoptionsets(List<OptionSet> itemoptionsets) {
		this.itemoptionsets = itemoptionsets;
	}

	/**
	 * This getter has no fallback: an unset unit of measure comes back as null, so callers must
	 * check for it.
	 */
	public UnitOfMeasure getSelluom() {
		return selluom;
	}

	public void setSelluom(UnitOfMeasure selluom) {
		this.selluom = selluom;
	}

	/**
	 * webcontents and webpages are separate lists, and each reads as an empty list when null.
	 */
	public List<WebContent> getWebcontents() {
		if(webcontents != null) return webcontents;
		List<WebContent> response = new ArrayList<WebContent>();
		return response;
	}

	public void setWebcontents(List<WebContent> webcontents) {
		this.webcontents = webcontents;
	}

	public List<WebPage> getWebpages() {
		if(webpages != null) return webpages;
		List<WebPage> response = new ArrayList<WebPage>();
		return response;
	}

	public void setWebpages(List<WebPage> webpages) {
		this.webpages = webpages;
	}

	public List<ItemCollection> getItemcollection() {
		if(itemcollection != null) return itemcollection;
		List<ItemCollection> response = new ArrayList<ItemCollection>();
		return response;
	}

	public void setItemcollection(List<ItemCollection> itemcollection) {
		this.itemcollection = itemcollection;
	}

	/**
	 * Uses the same fallback as the category: a null terms document reads as a new Document that
	 * is never stored.
	 */
	public Document getTermsofservicedocument() {
		if(termsofservicedocument != null) return termsofservicedocument;
		Document response = new Document();
		return response;
	}

	public void setTermsofservicedocument(Document termsofservicedocument) {
		this.termsofservicedocument = termsofservicedocument;
	}

	public List<Subscription> getSubscriptions() {
		if(subscriptions != null) return subscriptions;
		List<Subscription> response = new ArrayList<Subscription>();
		return response;
	}

	public void setSubscriptions(List<Subscription> subscriptions) {
		this.subscriptions = subscriptions;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Returns null when unset, unlike the category and terms-document getters.
	 */
	public EventTicket getEventticket() {
		return eventticket;
	}

	public void setEventticket(EventTicket eventticket) {
		this.eventticket = eventticket;
	}
	
}
