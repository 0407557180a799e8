/*
 * Names one hierarchy of item categories and points at a default category by UUID only, not by an
 * embedded ItemCategory, so the caller must look that id up to get the category's fields. All
 * three fields are plain values with getters and setters and no defaults.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.UUID;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ItemCategoryHierarchy implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private UUID itemcategoryhierarchyuuid;
	private String itemcategoryhierarchyname;
	private UUID defaultitemcategoryuuid;

	
	//Standard Getters and Setters
	
	public String getItemcategoryhierarchyname() {
		return itemcategoryhierarchyname;
	}
	public void setItemcategoryhierarchyname(String itemcategoryhierarchyname) {
		this.itemcategoryhierarchyname = itemcategoryhierarchyname;
	}
	public UUID getItemcategoryhierarchyuuid() {
		return itemcategoryhierarchyuuid;
	}
	public void setItemcategoryhierarchyuuid(UUID itemcategoryhierarchyuuid) {
		this.itemcategoryhierarchyuuid = itemcategoryhierarchyuuid;
	}
	public UUID getDefaultitemcategoryuuid() {
		return defaultitemcategoryuuid;
	}
	public void setDefaultitemcategoryuuid(UUID defaultitemcategoryuuid) {
		this.defaultitemcategoryuuid = defaultitemcategoryuuid;
	}

	
}
