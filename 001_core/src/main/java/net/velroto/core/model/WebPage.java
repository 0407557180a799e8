/*
 * Carries one web page's data as a plain mutable bean that Jackson binds to and from JSON:
 * identifiers, titles, template settings, links to related records, nested child pages, content
 * blocks and hashtags. Child pages are WebPage instances too, so one page can hold a whole tree
 * through the childs list. The list getters return a fresh empty list in place of null, so callers
 * can iterate without checks. Layout options are re-serialized through Gson and emitted as raw
 * JSON. Hashtags can be flattened to a single string through PostgresqlJson. No setter validates
 * its input, and the setters can be called in any order.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonRawValue;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.velroto.core.utils.PostgresqlJson;

/**
 * Jackson skips JSON properties that have no matching accessor here, so payloads with extra fields
 * still bind instead of failing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WebPage implements Serializable{

	private static final long serialVersionUID = 1L;

    
	/**
	 * This field has no accessor under its own name, so Jackson sees it only as the webcontentid
	 * property, through getWebcontentid and setWebcontentid.
	 */
	private Integer webpageid;
	private Integer parentid;
	private UUID webpageuuid; 
    private UUID deviceuuid; 
    private String webpagename;
    private String webpagetitle;
    private String webpagedescription;
	private Image image;
    private String linkname;
    private String url;
	private String icon;
    private String sequence;
    private Boolean menuitem;
    private UUID parentuuid;
	private Integer hierarchylevelid;
	private Integer lft;
	private Integer rgt;
    private String templatefile;
    private String templatefolder;
    private String templateurl;
    private String abstractstate;
    private String requireslogin;
    /**
     * Holds whatever object the setter received; getLayoutoptions re-serializes it to JSON text
     * instead of returning it as is.
     */
    private Object layoutoptions;
    private UUID itemuuid;
	private UUID eventuuid;
	private UUID blogarticleuuid;
	/**
	 * Nested pages of this same type, so a page can carry a subtree of any depth; this stays null
	 * until setChilds is called.
	 */
	private List<WebPage> childs;
    private List<WebContent> webcontent;
    private WebContentAssignment webcontentassignment;
    private WebPageTemplate webpagetemplate;
    private String domainname;
    private String absolutepath;
    private String absolutestaticpath;
	private List<Hashtag> hashtags;
    private String status;

	
	public UUID getWebpageuuid() {
		return webpageuuid;
	}
	public void setWebpageuuid(UUID webpageuuid) {
		this.webpageuuid = webpageuuid;
	}
	public String getWebpagename() {
		return webpagename;
	}
	public void setWebpagename(String webpagename) {
		this.webpagename = webpagename;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
    public String getIcon() {
        return icon;
    }
    public void setIcon(String icon) {
        this.icon = icon;
    }	
	public String getSequence() {
		return sequence;
	}
	public void setSequence(String sequence) {
		this.sequence = sequence;
	}
	public List<WebPage> getChilds() {
		// When nothing has been set, a new empty list is returned but not stored, so adding to the
		// result leaves the page unchanged; attach children with setChilds instead.
		if (childs != null) {
			return childs;			
		} else {
			List<WebPage> chlds = new ArrayList<WebPage>();
			return chlds;
		}
	}
	public void setChilds(List<WebPage> childs) {
		this.childs = childs;
	}
    public String getLinkname() {
        return linkname;
    }
    public void setLinkname(String linkname) {
        this.linkname = linkname;
    }
    public Boolean getMenuitem() {
        return menuitem;
    }
    public void setMenuitem(Boolean menuitem) {
        this.menuitem = menuitem;
    }
    public UUID getParentuuid() {
        return parentuuid;
    }
    public void setParentuuid(UUID parentuuid) {
        this.parentuuid = parentuuid;
    }
    // Exposes the page id under the "webcontentid" property name.
    public Integer getWebcontentid() {
        return webpageid;
    }
    /**
     * Writes the same webpageid field that getWebcontentid reads, so JSON input named webcontentid
     * fills in the page id.
     */
    public void setWebcontentid(Integer webpageid) {
        this.webpageid = webpageid;
    }
    public Integer getParentid() {
        return parentid;
    }
    public void setParentid(Integer parentid) {
        this.parentid = parentid;
    }
    public String getTemplatefile() {
        return templatefile;
    }
    public void setTemplatefile(String templatefile) {
        this.templatefile = templatefile;
    }
    public UUID getDeviceuuid() {
        return deviceuuid;
    }
    public void setDeviceuuid(UUID deviceuuid) {
        this.deviceuuid = deviceuuid;
    }
    public String getTemplatefolder() {
        return templatefolder;
    }
    public void setTemplatefolder(String templatefolder) {
        this.templatefolder = templatefolder;
    }
    public List<WebContent> getWebcontent() {
    	// Uses the same null-to-empty rule as getChilds: the fresh list is thrown away after the
    	// call, so content on an unset page must be set, not appended.
    	if (webcontent != null) {
    		return webcontent;
    	} else {
    		List<WebContent> response = new ArrayList<WebContent>();
    		return response;
    	}
    }
    public void setWebcontent(List<WebContent> webcontent) {
        this.webcontent = webcontent;
    }
    public WebContentAssignment getWebcontentassignment() {
        return webcontentassignment;
    }
    public void setWebcontentassignment(WebContentAssignment webcontentassignment) {
        this.webcontentassignment = webcontentassignment;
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
    public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public UUID getEventuuid() {
		return eventuuid;
	}
	public void setEventuuid(UUID eventuuid) {
		this.eventuuid = eventuuid;
	}
	public String getAbsolutepath() {
		return absolutepath;
	}
	public void setAbsolutepath(String absolutepath) {
		this.absolutepath = absolutepath;
	}
	public String getAbsolutestaticpath() {
		return absolutestaticpath;
	}
	public void setAbsolutestaticpath(String absolutestaticpath) {
		this.absolutestaticpath = absolutestaticpath;
	}
	public String getDomainname() {
		return domainname;
	}
	public void setDomainname(String domainname) {
		this.domainname = domainname;
	}
	public Image getImage() {
		return image;
	}
	public void setImage(Image image) {
		this.image = image;
	}
	public Integer getHierarchylevelid() {
		return hierarchylevelid;
	}
	public void setHierarchylevelid(Integer hierarchylevelid) {
		this.hierarchylevelid = hierarchylevelid;
	}
	public Integer getLft() {
		return lft;
	}
	public void setLft(Integer lft) {
		this.lft = lft;
	}
	public Integer getRgt() {
		return rgt;
	}
	public void setRgt(Integer rgt) {
		this.rgt = rgt;
	}
	public String getTemplateurl() {
		return templateurl;
	}
	public void setTemplateurl(String templateurl) {
		this.templateurl = templateurl;
	}
	public String getAbstractstate() {
		return abstractstate;
	}
	public void setAbstractstate(String abstractstate) {
		this.abstractstate = abstractstate;
	}
	public String getRequireslogin() {
		return requireslogin;
	}
	public void setRequireslogin(String requireslogin) {
		this.requireslogin = requireslogin;
	}
	// Serialized as a JSON string and written unquoted by Jackson.
	@JsonRawValue
	public Object getLayoutoptions() {
		// Only a value that is not null goes through Gson; an unset value comes back as null and
		// not as a string.
		if (layoutoptions == null) {
			return null;
		}
		// Gson serializes the held object by reflection. For example, a map holding cols=2 becomes
		// {"cols":2}, and the raw-value annotation then places that text into the page JSON as a
		// nested object instead of a quoted string.
		Gson gson = new Gson();
		String json = gson.toJson(layoutoptions);
		return json;
	}
	public void setLayoutoptions(Object layoutoptions) {
		this.layoutoptions = layoutoptions;
	}
	public WebPageTemplate getWebpagetemplate() {
		return webpagetemplate;
	}
	public void setWebpagetemplate(WebPageTemplate webpagetemplate) {
		this.webpagetemplate = webpagetemplate;
	}
	public UUID getBlogarticleuuid() {
		return blogarticleuuid;
	}
	public void setBlogarticleuuid(UUID blogarticleuuid) {
		this.blogarticleuuid = blogarticleuuid;
	}
	public UUID getItemuuid() {
		return itemuuid;
	}
	public void setItemuuid(UUID itemuuid) {
		this.itemuuid = itemuuid;
	}
	public List<Hashtag> getHashtags() {
		// Uses the same null-to-empty rule as the other list getters, so appending to the result
		// of an unset hashtag list is lost.
		if (hashtags != null) {
			return hashtags;
		} else {
			List<Hashtag> response = new ArrayList<Hashtag>();
			return response;
		}		
	}
	// Hashtag texts as a PostgreSQL array literal.
	public String getHashtagStringList() {
		// Being a public getter, Jackson also writes this as a hashtagStringList property. An
		// unset hashtag list returns null without calling PostgresqlJson.
		if (hashtags == null) {
			return null;
		}
		List<String> hashtaglist = new ArrayList<>();
		// Collects each Hashtag's text in list order, so the output keeps the page's hashtag
		// order. A null element in the list throws NullPointerException here.
		for (int j=0;j<hashtags.size();j++) {
			String hashtag = hashtags.get(j).getHashtag();
			hashtaglist.add(hashtag);			
		}
		return PostgresqlJson.StringListToArray(hashtaglist);
	}
	
	public void setHashtags(List<Hashtag> hashtags) {
		this.hashtags = hashtags;
	}

	

}
