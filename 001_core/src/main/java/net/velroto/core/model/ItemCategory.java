/*
 * Models a node in a tree of item categories. Each category carries its own id, name, code and
 * description, a list of child categories, the id of its parent, a hierarchy level number and the
 * classification attributes attached to it. The tree can be walked down through childs and up by
 * parentuuid, but nothing here keeps the two in agreement. Null lists read as new empty lists that
 * are never stored.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.validation.constraints.Size;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ItemCategory implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private UUID itemcategoryuuid;
	private String itemcategoryname;
	
	@Size(max = 1024) 
	private String itemcategorydescription;
	
	private String itemcategorycode;
	/**
	 * Children are full ItemCategory objects, so a serialized category carries its whole subtree,
	 * nested as deep as the tree goes.
	 */
	private List<ItemCategory> childs;
	private UUID parentuuid;
	private Integer itemcategoryhierarchylevelid;
	private List<ItemCategoryClassification> classificationattributes;

	
	//Standard Getters and Setters
	
	public UUID getItemcategoryuuid() {
		return itemcategoryuuid;
	}

	public void setItemcategoryuuid(UUID itemcategoryuuid) {
		this.itemcategoryuuid = itemcategoryuuid;
	}

	public String getItemcategoryname() {
		return itemcategoryname;
	}

	public void setItemcategoryname(String itemcategoryname) {
		this.itemcategoryname = itemcategoryname;
	}

	public String getItemcategorydescription() {
		return itemcategorydescription;
	}

	public void setItemcategorydescription(String itemcategorydescription) {
		this.itemcategorydescription = itemcategorydescription;
	}

	public String getItemcategorycode() {
		return itemcategorycode;
	}

	public void setItemcategorycode(String itemcategorycode) {
		this.itemcategorycode = itemcategorycode;
	}

	public List<ItemCategory> getChilds() {
		if(childs != null) return childs;
    	List<ItemCategory> chld = new ArrayList<ItemCategory>();
		return chld;
	}

	public void setChilds(List<ItemCategory> childs) {
		this.childs = childs;
	}

	public UUID getParentuuid() {
		return parentuuid;
	}

	public void setParentuuid(UUID parentuuid) {
		this.parentuuid = parentuuid;
	}

	public Integer getItemcategoryhierarchylevelid() {
		return itemcategoryhierarchylevelid;
	}

	public void setItemcategoryhierarchylevelid(Integer itemcategoryhierarchylevelid) {
		this.itemcategoryhierarchylevelid = itemcategoryhierarchylevelid;
	}

	public List<ItemCategoryClassification> getClassificationattributes() {
		if(classificationattributes != null) return classificationattributes;
    	List<ItemCategoryClassification> att = new ArrayList<ItemCategoryClassification>();
		return att;
	}

	public void setClassificationattributes(List<ItemCategoryClassification> classificationattributes) {
		this.classificationattributes = classificationattributes;
	}
	
}
