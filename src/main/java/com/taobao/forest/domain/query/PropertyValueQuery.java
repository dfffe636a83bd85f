/*
 * Plain serializable bean on DefaultBaseDO holding a value id, key name, value group type,
 * property id and a boolean flag, each with a getter and setter and no other logic.
 */
package com.taobao.forest.domain.query;

import com.taobao.forest.domain.DefaultBaseDO;

public class PropertyValueQuery extends DefaultBaseDO{

	private static final long serialVersionUID = -3313003364792756685L;
	private int valueId ;
	
	private String keyName ;
	
	private int valueGroupType;
	
	private int propertyId;
	
	/**
	 * Starts false; because its getter is isXiaoEr, BeanUtils.copyPropertyToDefaultDO maps it to
	 * setXiaoEr just as it maps get-prefixed properties.
	 */
	private boolean xiaoEr = false;
	

	public int getValueId() {
		return valueId;
	}
	public void setValueId(int valueId) {
		this.valueId = valueId;
	}
	public String getKeyName() {
		return keyName;
	}
	public void setKeyName(String keyName) {
		this.keyName = keyName;
	}
	public int getValueGroupType() {
		return valueGroupType;
	}
	public void setValueGroupType(int valueGroupType) {
		this.valueGroupType = valueGroupType;
	}
	public int getPropertyId() {
		return propertyId;
	}
	public void setPropertyId(int propertyId) {
		this.propertyId = propertyId;
	}
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	public boolean isXiaoEr() {
		return xiaoEr;
	}
	public void setXiaoEr(boolean isXiaoEr) {
		this.xiaoEr = isXiaoEr;
	}
}
