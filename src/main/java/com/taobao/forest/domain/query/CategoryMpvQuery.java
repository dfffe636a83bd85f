/*
 * Plain serializable bean on DefaultBaseDO that carries a category id, an mpv id, a key name, a
 * property-value string and a sort order, each read and written through its own getter and setter.
 */
package com.taobao.forest.domain.query;

import com.taobao.forest.domain.DefaultBaseDO;

public class CategoryMpvQuery extends DefaultBaseDO{

	private static final long serialVersionUID = 6683836223374327184L;
	public int getSortorder() {
		return sortorder;
	}
	public void setSortorder(int sortorder) {
		this.sortorder = sortorder;
	}


	public int getMpvId() {
		return mpvId;
	}
	public void setMpvId(int mpvId) {
		this.mpvId = mpvId;
	}
	public int getCatId() {
		return catId;
	}
	public void setCatId(int catId) {
		this.catId = catId;
	}
	public String getKeyName() {
		return keyName;
	}
	public void setKeyName(String keyName) {
		this.keyName = keyName;
	}
	/**
	 * 排列顺序
	 */
	private int sortorder;
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	
	/**
	 * mpvId and catId both start at -1, not the int default 0, while the two strings start at null
	 * and sortorder at 0.
	 */
	private int mpvId = -1;
	
	private int catId = -1;
	
	private String keyName = null;
	
	private String propertyValues = null;

	public String getPropertyValues() {
		return propertyValues;
	}
	public void setPropertyValues(String propertyValues) {
		this.propertyValues = propertyValues;
	}
}
