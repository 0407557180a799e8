/*
 * Turns JSON text into core model objects with Gson, and Java lists into brace-delimited array
 * text. The JSON comes either as a plain String or as whatever a JsonData row's getJson() returns.
 * Each single-object method builds its own default Gson and parses into one class. Each list
 * method walks its input in order, either calling the matching single-object method or parsing
 * every element inline, so the result has one entry per input entry. Nothing is stored between
 * calls, so the methods can be called in any order and from any thread.
 */
package net.velroto.core.utils;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.velroto.core.model.AdvertisementResponse;
import net.velroto.core.model.AdvertisingCampaignResponse;
import net.velroto.core.model.AdvertisingSetResponse;
import net.velroto.core.model.AudienceResponse;
import net.velroto.core.model.Brand;
import net.velroto.core.model.BrandResponse;
import net.velroto.core.model.Competition;
import net.velroto.core.model.CustomerAccountResponse;
import net.velroto.core.model.CustomerReviewResponse;
import net.velroto.core.model.EmaiTemplateWebContent;
import net.velroto.core.model.EmailMessage;
import net.velroto.core.model.EmailMessageResponse;
import net.velroto.core.model.EmailService;
import net.velroto.core.model.EmailTemplate;
import net.velroto.core.model.Event;
import net.velroto.core.model.EventCustomerAccount;
import net.velroto.core.model.GoogleAnalyticsAccountResponse;
import net.velroto.core.model.Image;
import net.velroto.core.model.ImageGallery;
import net.velroto.core.model.Item;
import net.velroto.core.model.JsonData;
import net.velroto.core.model.LookupTypes;
import net.velroto.core.model.MessageInstanceResponse;
import net.velroto.core.model.MessageRecipientResponse;
import net.velroto.core.model.Party;
import net.velroto.core.model.PartyResponse;
import net.velroto.core.model.Resource;
import net.velroto.core.model.Response;
import net.velroto.core.model.Schedule;
import net.velroto.core.model.ScheduleResponse;
import net.velroto.core.model.ScheduledTask;
import net.velroto.core.model.SessionResponse;
import net.velroto.core.model.SocialMediaProfileResponse;
import net.velroto.core.model.TargetLocationResponse;
import net.velroto.core.model.TimeGroupResponse;
import net.velroto.core.model.TimePeriodResponse;
import net.velroto.core.model.WebContent;
import net.velroto.core.model.WebPage;
import net.velroto.core.model.Website;

/**
 * Only static helpers and no fields. Every Gson here comes from a plain new
 * GsonBuilder().create(), so JSON keys are matched to Java field names as written and unknown keys
 * are ignored, unless the model classes themselves say otherwise.
 */
public class PostgresqlJson {
	
	/**
	 * Renders each UUID with toString and lets List.toString join them as "[a, b]". The two
	 * replace calls then turn this into "{a, b}". UUID strings contain no brackets, so only the
	 * outer pair changes. An empty list gives "{}", and a null list or a null element throws
	 * NullPointerException.
	 */
	public static String UUIDListToArray(List<UUID> uuidlist) {
		String response = null;
		List<String> strlist = new ArrayList<String>();
		for (int i = 0; i < uuidlist.size(); i++) {
			strlist.add(uuidlist.get(i).toString());
		}
		response = strlist.toString();
		// For two UUIDs u1 and u2 the list text "[u1, u2]" becomes "{u1, u2}". The space after
		// each comma comes from List.toString and is kept as is.
		response = response.replace("[", "{");
		response = response.replace("]", "}");
		return response;
	}
	
	/**
	 * Builds the same brace form as UUIDListToArray, but quotes every element so that arbitrary
	 * strings survive. A null list throws NullPointerException.
	 */
	public static String StringListToArray(List<String> list) {

		if (list.size() > 0) {

			List<String> clist = new ArrayList<String>();
			for (int j = 0; j < list.size(); j++) {
				// Each element is quoted, its backslashes and quotes escaped, so that a comma,
				// brace, bracket or quote stays inside it. A null element is written as NULL.
				String cname = list.get(j) == null ? "NULL"
						: "\"" + list.get(j).toString().replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
				clist.add(cname);
			}
			// Example: ["red", "a, b"] becomes "{\"red\",\"a, b\"}".
			String str = "{" + String.join(",", clist) + "}";
			return str;

		} else {
			// An empty list yields null rather than "{}", which differs from UUIDListToArray,
			// where an empty list gives "{}".
			return null;
		}
	}
	
	/**
	 * Parses the whole string into a Response. The value returned is whatever Gson builds, so a
	 * null or empty string returns null rather than the Response constructed on the line below.
	 * Malformed JSON throws JsonSyntaxException, which propagates to the caller.
	 */
	public static Response jsonToResponse(String jsondata) {
		Response itm = new Response();
		GsonBuilder gsonBuilder = new GsonBuilder();
		Gson gson = gsonBuilder.create();
		itm = gson.fromJson(jsondata, Response.class);
	  return itm;
	}
	
	/**
	 * Every String parser from here down to jsonToEmailMessageResponse follows jsonToResponse step
	 * for step; only the target class changes. That includes null on null or empty input and an
	 * exception on malformed JSON.
	 */
	public static CustomerReviewResponse jsonToCustomerReviewResponse(String jsondata) {
		CustomerReviewResponse itm = new CustomerReviewResponse();
		GsonBuilder gsonBuilder = new GsonBuilder();
		Gson gson = gsonBuilder.create();
		itm = gson.fromJson(jsondata, CustomerReviewResponse.class);
	  return itm;
	}
	
	
	public static TimeGroupResponse jsonToTimeGroupResponse(String jsondata) {
		TimeGroupResponse itm = new TimeGroupResponse();
		GsonBuilder gsonBuilder = new GsonBuilder();
		Gson gson = gsonBuilder.create();
		itm = gson.fromJson(jsondata, TimeGroupResponse.class);
	  return itm;
	}
	
	public static TimePeriodResponse jsonToTimePeriodResponse(String jsondata) {
		TimePeriodResponse itm = new TimePeriodResponse();
		GsonBuilder gsonBuilder = new GsonBuilder();
		Gson gson = gsonBuilder.create();
		itm = gson.fromJson(jsondata, TimePeriodResponse.class);
	  return itm;
	}
	
	public static GoogleAnalyticsAccountResponse jsonToGoogleAnalyticsAccountResponse(String jsondata) {
		GoogleAnalyticsAccountResponse itm = new GoogleAnalyticsAccountResponse();
		GsonBuilder gsonBuilder = new GsonBuilder();
		Gson gson = gsonBuilder.create();
		itm = gson.fromJson(jsondata, GoogleAnalyticsAccountResponse.class);
	  return itm;
	}
	
	public static SocialMediaProfileResponse jsonToSocialMediaProfileResponse(String jsondata) {
		SocialMediaProfileResponse itm = new SocialMediaProfileResponse();
		GsonBuilder gsonBuilder = new GsonBuilder();
		Gson gson = gsonBuilder.create();
		itm = gson.fromJson(jsondata, SocialMediaProfileResponse.class);
	  return itm;
	}
	
	public static MessageInstanceResponse jsonToMessageInstanceResponse(String jsondata) {
		MessageInstanceResponse itm = new MessageInstanceResponse();
		GsonBuilder gsonBuilder = new GsonBuilder();
		Gson gson = gsonBuilder.create();
		itm = gson.fromJson(jsondata, MessageInstanceResponse.class);
	  return itm;
	}
	
	public static MessageRecipientResponse jsonToMessageRecipientResponse(String jsondata) {
		MessageRecipientResponse itm = new MessageRecipientResponse();
		GsonBuilder gsonBuilder = new GsonBuilder();
		Gson gson = gsonBuilder.create();
		itm = gson.fromJson(jsondata, MessageRecipientResponse.class);
	  return itm;
	}
		
	public static PartyResponse jsonToPartyResponse(String jsondata) {
		PartyResponse itm = new PartyResponse();
		GsonBuilder gsonBuilder = new GsonBuilder();
		Gson gson = gsonBuilder.create();
		itm = gson.fromJson(jsondata, PartyResponse.class);
	  return itm;
	}
	
	public static CustomerAccountResponse jsonToCustomerAccountResponse(String jsondata) {
		CustomerAccountResponse itm = new CustomerAccountResponse();
		GsonBuilder gsonBuilder = new GsonBuilder();
		Gson gson = gsonBuilder.create();
		itm = gson.fromJson(jsondata, CustomerAccountResponse.class);
	  return itm;
	}
	
	public static EmailMessageResponse jsonToEmailMessageResponse(String jsondata) {
		EmailMessageResponse itm = new EmailMessageResponse();
		GsonBuilder gsonBuilder = new GsonBuilder();
		Gson gson = gsonBuilder.create();
		itm = gson.fromJson(jsondata, EmailMessageResponse.class);
	  return itm;
	}
	
	/**
	 * Parses a JSON array into a list of ScheduledTask. The result is Gson's own list, so null or
	 * empty text returns null rather than an empty list.
	 */
	public static List<ScheduledTask> jsonListToScheduledTaskList(String jsondata) {
		// This TypeToken is Guava's, not Gson's. Its anonymous subclass keeps the element type
		// that erasure would drop from List.class, and getType() hands Gson a
		// java.lang.reflect.Type. Without it, Gson would fill the list with generic maps instead
		// of ScheduledTask objects.
		Type scheduledTaskListType = new TypeToken<List<ScheduledTask>>(){}.getType();
		GsonBuilder gsonBuilder = new GsonBuilder();
		Gson gson = gsonBuilder.create();
	  List<ScheduledTask> response = gson.fromJson(jsondata, scheduledTaskListType);
	  return response;
	}
	
	/**
	 * Takes a JsonData row and parses what its getJson() returns, not the row object itself. A
	 * null row throws NullPointerException before Gson is reached.
	 */
	public static Schedule jsonToSchedule(JsonData jsondata) {
		Schedule itm = new Schedule();
		GsonBuilder gsonBuilder = new GsonBuilder();
		Gson gson = gsonBuilder.create();
		itm = gson.fromJson(jsondata.getJson(), Schedule.class);
	  return itm;
	}
	
	/**
	 * Same typed-list parse as jsonListToScheduledTaskList, with Schedule as the element type
	 * carried by the TypeToken below.
	 */
	public static List<Schedule> jsonListToScheduleList(String jsondata) {
		Type scheduleListType = new TypeToken<List<Schedule>>(){}.getType();
		GsonBuilder gsonBuilder = new GsonBuilder();
		Gson gson = gsonBuilder.create();
	  List<Schedule> response = gson.fromJson(jsondata, scheduleListType);
	  return response;
	}
	
	public static ScheduleResponse jsonToScheduleResponse(JsonData jsondata) {
		ScheduleResponse itm = new ScheduleResponse();
		GsonBuilder gsonBuilder = new GsonBuilder();
		Gson gson = gsonBuilder.create();
		itm = gson.fromJson(jsondata.getJson(), ScheduleResponse.class);
	  return itm;
	}

	/**
	 * The parsers from here down to jsonToSessionResponse all share this shape: one default Gson
	 * per call and one parse of jsondata.getJson() into the named class.
	 */
	public static AdvertisingCampaignResponse jsonToAdvertisingCampaignResponse(JsonData jsondata) {
		AdvertisingCampaignResponse itm = new AdvertisingCampaignResponse();
		GsonBuilder gsonBuilder = new GsonBuilder();
		Gson gson = gsonBuilder.create();
		itm = gson.fromJson(jsondata.getJson(), AdvertisingCampaignResponse.class);
	  return itm;
	}
	
	public static AdvertisingSetResponse jsonToAdvertisingSetResponse(JsonData jsondata) {
		AdvertisingSetResponse itm = new AdvertisingSetResponse();
		GsonBuilder gsonBuilder = new GsonBuilder();
		Gson gson = gsonBuilder.create();
		itm = gson.fromJson(jsondata.getJson(), AdvertisingSetResponse.class);
	  return itm;
	}
	
	public static AdvertisementResponse jsonToAdvertisementResponse(JsonData jsondata) {
		AdvertisementResponse itm = new AdvertisementResponse();
		GsonBuilder gsonBuilder = new GsonBuilder();
		Gson gson = gsonBuilder.create();
		itm = gson.fromJson(jsondata.getJson(), AdvertisementResponse.class);
	  return itm;
	}
	
	public static AudienceResponse jsonToAudienceResponse(JsonData jsondata) {
		AudienceResponse itm = new AudienceResponse();
		GsonBuilder gsonBuilder = new GsonBuilder();
		Gson gson = gsonBuilder.create();
		itm = gson.fromJson(jsondata.getJson(), AudienceResponse.class);
	  return itm;
	}
	
	public static TargetLocationResponse jsonToTargetLocationResponse(JsonData jsondata) {
		TargetLocationResponse itm = new TargetLocationResponse();
		GsonBuilder gsonBuilder = new GsonBuilder();
		Gson gson = gsonBuilder.create();
		itm = gson.fromJson(jsondata.getJson(), TargetLocationResponse.class);
	  return itm;
	}
	
	public static BrandResponse jsonToBrandResponse(JsonData jsondata) {
		BrandResponse itm = new BrandResponse();
		GsonBuilder gsonBuilder = new GsonBuilder();
		Gson gson = gsonBuilder.create();
		itm = gson.fromJson(jsondata.getJson(), BrandResponse.class);
	  return itm;
	}
	
	public static Brand jsonToBrand(JsonData jsondata) {
		Brand itm = new Brand();
		GsonBuilder gsonBuilder = new GsonBuilder();
		Gson gson = gsonBuilder.create();
		itm = gson.fromJson(jsondata.getJson(), Brand.class);
	  return itm;
	}
	
	public static SessionResponse jsonToSessionResponse(JsonData jsondata) {
		SessionResponse itm = new SessionResponse();
		GsonBuilder gsonBuilder = new GsonBuilder();
		Gson gson = gsonBuilder.create();
		itm = gson.fromJson(jsondata.getJson(), SessionResponse.class);
	  return itm;
	}
	
	public static EmailMessage jsonToEmailMessage(JsonData jsondata) {
		EmailMessage itm = new EmailMessage();
		GsonBuilder gsonBuilder = new GsonBuilder();
		Gson gson = gsonBuilder.create();
		itm = gson.fromJson(jsondata.getJson(), EmailMessage.class);
	  return itm;
	}
	
	/**
	 * Converts each row in order through jsonToEmailMessage, so the result has the same size and
	 * order as the input. An empty input gives an empty, non-null list, and a null input list
	 * throws NullPointerException.
	 */
	public static List<EmailMessage> jsonListEmailMessageList(List<JsonData> jsondata) {
		List<EmailMessage> list = new ArrayList<EmailMessage>();
		if(!jsondata.isEmpty()) {
		for(int i = 0; i < jsondata.size(); i++) {
			JsonData data = jsondata.get(i);
			EmailMessage itm = jsonToEmailMessage(data);
			list.add(itm);
		}
	  }
	  return list;
	}
	
	public static EmailService jsonToEmailService(JsonData jsondata) {
		EmailService itm = new EmailService();
		GsonBuilder gsonBuilder = new GsonBuilder();
		Gson gson = gsonBuilder.create();
		itm = gson.fromJson(jsondata.getJson(), EmailService.class);
	  return itm;
	}
	
	/**
	 * Row-by-row wrapper around jsonToEmailService, with the same size, order and empty-input
	 * behaviour as jsonListEmailMessageList.
	 */
	public static List<EmailService> jsonListEmailServiceList(List<JsonData> jsondata) {
		List<EmailService> list = new ArrayList<EmailService>();
		if(!jsondata.isEmpty()) {
		for(int i = 0; i < jsondata.size(); i++) {
			JsonData data = jsondata.get(i);
			EmailService itm = jsonToEmailService(data);
			list.add(itm);
		}
	  }
	  return list;
	}
	
	public static LookupTypes jsonToLookupTypes(JsonData jsondata) {
		LookupTypes itm = new LookupTypes();
		GsonBuilder gsonBuilder = new GsonBuilder();
		Gson gson = gsonBuilder.create();
		itm = gson.fromJson(jsondata.getJson(), LookupTypes.class);
	  return itm;
	}
	
	/**
	 * Unlike most of its neighbours, this takes raw JSON text, not a JsonData row. A caller
	 * holding a row has to pass its JSON text instead.
	 */
	public static Website jsonToWebsite(String jsondata) {
		Website itm = new Website();
		GsonBuilder gsonBuilder = new GsonBuilder();
		Gson gson = gsonBuilder.create();
		itm = gson.fromJson(jsondata, Website.class);
	  return itm;
	}
	
	public static WebPage jsonToWebPage(JsonData jsondata) {
		WebPage itm = new WebPage();
		GsonBuilder gsonBuilder = new GsonBuilder();
		Gson gson = gsonBuilder.create();
		itm = gson.fromJson(jsondata.getJson(), WebPage.class);
	  return itm;
	}
	
	/**
	 * One WebPage per row, produced by jsonToWebPage in input order. An empty input gives an empty
	 * list.
	 */
	public static List<WebPage> jsonListWebPageList(List<JsonData> jsondata) {
		List<WebPage> list = new ArrayList<WebPage>();
		if(!jsondata.isEmpty()) {
		for(int i = 0; i < jsondata.size(); i++) {
			JsonData data = jsondata.get(i);
			WebPage itm = jsonToWebPage(data);
			list.add(itm);
		}
	  }
	  return list;
	}
	
	public static WebContent jsonToWebContent(JsonData jsondata) {
		WebContent itm = new WebContent();
		GsonBuilder gsonBuilder = new GsonBuilder();
		Gson gson = gsonBuilder.create();
		itm = gson.fromJson(jsondata.getJson(), WebContent.class);
	  return itm;
	}
	
	/**
	 * Same per-row pattern as jsonListWebPageList, delegating each row to jsonToWebContent.
	 */
	public static List<WebContent> jsonListWebContentList(List<JsonData> jsondata) {
		List<WebContent> list = new ArrayList<WebContent>();
		if(!jsondata.isEmpty()) {
		for(int i = 0; i < jsondata.size(); i++) {
			JsonData data = jsondata.get(i);
			WebContent itm = jsonToWebContent(data);
			list.add(itm);
		}
	  }
	  return list;
	}
	
	/**
	 * Single-row parser that jsonListImageList calls once for every row it receives.
	 */
	public static Image jsonToImage(JsonData jsondata) {
		Image img = new Image();
		GsonBuilder gsonBuilder = new GsonBuilder();
		Gson gson = gsonBuilder.create();
		img = gson.fromJson(jsondata.getJson(), Image.class);
	  return img;
	}
	
	/**
	 * Keeps input order, so imglist.get(i) is always built from jsondata.get(i). An empty input
	 * returns an empty list.
	 */
	public static List<Image> jsonListImageList(List<JsonData> jsondata) {
  List<Image> imglist = new ArrayList<Image>();
  if(!jsondata.isEmpty()) {
	 for(int i = 0; i < jsondata.size(); i++) {
		 JsonData data = jsondata.get(i);
		  Image img = jsonToImage(data);
		imglist.add(img);
	  }
	}
  return imglist;
	}
	
  public static ImageGallery jsonToImageGallery(JsonData jsondata) {
	  ImageGallery img = new ImageGallery();
		GsonBuilder gsonBuilder = new GsonBuilder();
		Gson gson = gsonBuilder.create();
		img = gson.fromJson(jsondata.getJson(), ImageGallery.class);
	  return img;
	}
  
  /**
   * Mirrors jsonListImageList for galleries, delegating to jsonToImageGallery per row.
   */
  public static List<ImageGallery> jsonListImageGalleryList(List<JsonData> jsondata) {
  List<ImageGallery> imglist = new ArrayList<ImageGallery>();
	  if(!jsondata.isEmpty()) {
		 for(int i = 0; i < jsondata.size(); i++) {
			 JsonData data = jsondata.get(i);
			  ImageGallery img = jsonToImageGallery(data);
			imglist.add(img);
		  }
		}
  return imglist;
	}
	
  public static EmailTemplate jsonToEmailTemplate(JsonData jsondata) {
	  EmailTemplate emailtemplate = new EmailTemplate();
		GsonBuilder gsonBuilder = new GsonBuilder();
		Gson gson = gsonBuilder.create();
		emailtemplate = gson.fromJson(jsondata.getJson(), EmailTemplate.class);
	  return emailtemplate;
	}
  
  /**
   * Builds one EmailTemplate per row through jsonToEmailTemplate, in input order. An empty input
   * returns an empty list.
   */
  public static List<EmailTemplate> jsonListEmailTemplateList(List<JsonData> jsondata) {
	  List<EmailTemplate> emailtemplist =  new ArrayList<EmailTemplate>();
		if(!jsondata.isEmpty()) {
			for(int i = 0;i < jsondata.size(); i++) {
				JsonData data = jsondata.get(i);
				EmailTemplate eml = jsonToEmailTemplate(data);
				emailtemplist.add(eml);  
			}
		}
	  return emailtemplist;
  }
  
  /**
   * Parses each row inline with a fresh Gson instead of calling jsonToItem, so any change to how
   * an Item is parsed must be made in both places. The output has one Item per row, in input
   * order.
   */
  public static List<Item> jsonListToItemList(List<JsonData> jsondata) {
  List<Item> itemlist = new ArrayList<Item>();
  if(!jsondata.isEmpty()) {
	  for (int i = 0; i < jsondata.size(); i++) {
		  JsonData data = jsondata.get(i);
		  GsonBuilder gsonBuilder = new GsonBuilder();
		  Gson gson = gsonBuilder.create();
		  Item item = gson.fromJson(data.getJson(), Item.class);
		  itemlist.add(item); 
	  }
  }
  return itemlist;
	}
	
	/**
	 * Single-row counterpart of jsonListToItemList. The list method does not call this one.
	 */
	public static Item jsonToItem(JsonData jsondata) {
		Item item = new Item();
		GsonBuilder gsonBuilder = new GsonBuilder();
		Gson gson = gsonBuilder.create();
		item = gson.fromJson(jsondata.getJson(), Item.class);
	  return item;
	}
	
	/**
	 * Same inline per-row parse as jsonListToItemList, producing Party objects. jsonToParty below
	 * is the single-row version and is not called here.
	 */
	public static List<Party> jsonListToPartyList(List<JsonData> jsondata) {
		List<Party> partylist = new ArrayList<Party>();
		if(!jsondata.isEmpty()) {
			for (int i = 0; i < jsondata.size(); i++) {
				JsonData data = jsondata.get(i);
				GsonBuilder gsonBuilder = new GsonBuilder();
				Gson gson = gsonBuilder.create();
				Party party = gson.fromJson(data.getJson(), Party.class);
				partylist.add(party); 
			}
		}
	  return partylist;
	}
	
	public static Party jsonToParty(JsonData jsondata) {
		Party party = new Party();
		GsonBuilder gsonBuilder = new GsonBuilder();
		Gson gson = gsonBuilder.create();
		party = gson.fromJson(jsondata.getJson(), Party.class);
	 return party;
	}

	/**
	 * Takes plain JSON text, because jsonListToEventList passes its List<String> entries here one
	 * by one.
	 */
	public static Event jsonToEvent(String jsondata) {
		Event event = new Event();
		GsonBuilder gsonBuilder = new GsonBuilder();
		Gson gson = gsonBuilder.create();
		  event = gson.fromJson(jsondata, Event.class);
	  return event;
	}
	
	/**
	 * One Event per input string, in order. An empty list yields an empty list, and a null entry
	 * is handed to jsonToEvent unchanged.
	 */
	public static List<Event> jsonListToEventList(List<String> jsondata) {
	  List<Event> eventlist = new ArrayList<Event>();
	if(!jsondata.isEmpty()) {
	for(int i = 0; i < jsondata.size(); i++) {
		String data = jsondata.get(i);
		  Event event = jsonToEvent(data);
	eventlist.add(event);  
	}
   }
 return eventlist;
	}

	/**
	 * Parses one row into EventCustomerAccount. No list counterpart appears in this class.
	 */
	public static EventCustomerAccount jsonToEventCustomerAccount(JsonData jsondata) {
		EventCustomerAccount customeraccount = new EventCustomerAccount();
		GsonBuilder gsonBuilder = new GsonBuilder();
		Gson gson = gsonBuilder.create();
		customeraccount = gson.fromJson(jsondata.getJson(), EventCustomerAccount.class);
	 return customeraccount;
	}
	
	/**
	 * Parses Resource rows inline with a new Gson per row, keeping input order. An empty input
	 * gives an empty list.
	 */
	public static List<Resource> jsonListToResourceList(List<JsonData> jsondata) {
		List<Resource> resourcelist = new ArrayList<Resource>();
	 if(!jsondata.isEmpty()) {
		 for (int i = 0; i < jsondata.size(); i++) {
			  JsonData data = jsondata.get(i);
			  GsonBuilder gsonBuilder = new GsonBuilder();
			  Gson gson = gsonBuilder.create();
			  Resource rs = gson.fromJson(data.getJson(), Resource.class);
			  resourcelist.add(rs);   
		}
	 }
	 return resourcelist;
	}
	
	/**
	 * Same inline per-row pattern as jsonListToResourceList, producing Competition objects.
	 */
	public static List<Competition> jsonListToCompetitionList(List<JsonData> jsondata) {
	  List<Competition> competitionlist = new ArrayList<Competition>();
	 if(!jsondata.isEmpty()) {
		 for (int i = 0; i < jsondata.size(); i++) {
			  JsonData data = jsondata.get(i);
			  GsonBuilder gsonBuilder = new GsonBuilder();
			  Gson gson = gsonBuilder.create();
			  Competition rs = gson.fromJson(data.getJson(), Competition.class);
			  competitionlist.add(rs); 
		}
	 }
	 return competitionlist;
	}
	
	/**
	 * Parses the row only when its toString() is non-empty. Otherwise it returns the
	 * default-constructed EmaiTemplateWebContent from the next line, untouched. A null row throws
	 * NullPointerException at the toString() call.
	 */
	public static EmaiTemplateWebContent jsonRowToEmailTemplate(JsonData jsondata) {
		EmaiTemplateWebContent email = new EmaiTemplateWebContent();
		if(!jsondata.toString().isEmpty()) {
			JsonData data = jsondata;
		  GsonBuilder gsonBuilder = new GsonBuilder();
		  Gson gson = gsonBuilder.create();
		// Gson's result replaces the default object, so if Gson yields null for the payload, the
		// method returns null.
		email = gson.fromJson(data.getJson(),EmaiTemplateWebContent.class);

	 }
	 return email;
	}
}
