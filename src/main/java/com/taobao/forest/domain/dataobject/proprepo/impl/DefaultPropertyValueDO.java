/*
 * One value of a property. It links a DefaultValueDO holding the text to its property both by id
 * and by reference, and carries a group, an order, an alias and optional detail. The used,
 * groupName and parentPidVid fields are transient, so Java serialization drops them. For public
 * properties, a parent reference is stored as a "pid-vid" string and split on demand into parent
 * property and parent value ids. getOwnPidVid builds the same form from this value's own ids.
 */
package com.taobao.forest.domain.dataobject.proprepo.impl;

import com.taobao.forest.domain.Constants;
import com.taobao.forest.domain.dataobject.proprepo.read.PropertyValueDO;
import com.taobao.forest.domain.feature.DefaultFeatureSupportDO;
import com.taobao.forest.domain.feature.FeatureSupportDO;
import com.taobao.forest.domain.util.BeanUtils;

public class DefaultPropertyValueDO extends DefaultFeatureSupportDO implements PropertyValueDO {

	private static final long serialVersionUID = 1L;

	@Override
	public String[] getAllowFeatureKey() {
		return null;
	}

	public int getGroupId() {
		return groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public DefaultPropertyDO getProperty() {
		return property;
	}

	public int getPropertyId() {
		return propertyId;
	}

	public DefaultValueDO getValue() {
		return value;
	}
	
    public String getValueData() {
    	// Returns null when no DefaultValueDO is attached; otherwise returns that object's
    	// getValue, which goes through CharSetUtil.
    	String data = null;
    	if(null != value) {
    		data = value.getValue();
    	}
        return data;
    }

	public int getValueId() {
		return valueId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void setProperty(DefaultPropertyDO property) {
		this.property = property;
	}

	public void setPropertyId(long propertyId) {
		// Narrowed to int; setPropertyIdInt stores an int as given.
		this.propertyId = (int) propertyId;
	}

	public void setPropertyIdInt(int propertyId) {
		this.propertyId = propertyId;
	}

	public void setValue(DefaultValueDO value) {
		this.value = value;
	}

	public void setValueId(long valueId) {
		// Same narrowing as setPropertyId; setValueIdInt below takes an int directly.
		this.valueId = (int) valueId;
	}

	public void setValueIdInt(int valueId) {
		this.valueId = valueId;
	}

	private int groupId;

	/**
	 * Transient fields are not kept by Java serialization and come back as false or null after
	 * deserializing.
	 */
	private transient boolean used = false;

	private transient String groupName;

	/**
	 * Back-reference to the owning property; DefaultPropertyDO.setValueString fills it alongside
	 * propertyId.
	 */
	private DefaultPropertyDO property;

	private int propertyId;

	private DefaultValueDO value;

	private int valueId;

	private int sortOrder;

	public int getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}
	public DefaultPropertyValueDO cloneDefaultDO(){
		DefaultPropertyValueDO c = new DefaultPropertyValueDO();
		BeanUtils.copyPropertyToDefaultDO(c, this);
		return c;
	}
	@Override
	protected FeatureSupportDO getFeatureParent() {
		return null;
	}
	
    private DefaultPropertyValueDetailDO propertyValueDetail;

	public DefaultPropertyValueDetailDO getPropertyValueDetail() {
		return propertyValueDetail;
	}

	public void setPropertyValueDetail(
			DefaultPropertyValueDetailDO propertyValueDetail) {
		this.propertyValueDetail = propertyValueDetail;
	}
	protected String alias;

	public String getAlias() {
		// Falls back to the value text when no alias is set: a null alias with value "Red" gives
		// "Red", and if both are null the result is null.
		String alias = this.alias;
		if(null == alias 
				&& null != this.getValue()) {
			alias = this.getValue().getValue();
		}
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}
	public boolean isUsed() {
		return used;
	}
	public void setUsed(boolean used) {
		this.used = used;
	}
	private transient String parentPidVid;
	public String getParentPidVid() {
		return parentPidVid;
	}
	public void setParentPidVid(String parentPidVid) {
		this.parentPidVid = parentPidVid;
	}
	
	public boolean isPublicProp() {
		return this.groupId == Constants.PUBLIC_PROP_GROUP_ID;
	}
	
	public int getParentPropertyId() {
		// Index 0 of the stored "pid-vid" string holds the parent property id, and index 1 holds
		// the parent value id.
		return this.getPidOrVid(0);
	}
	
	public int getParentValueId() {
		return this.getPidOrVid(1);
	}
	
	/**
	 * 从 "pid-vid" 形式的父属性值中取出第 i 段（0 为 pid，1 为 vid）
	 */
	private int getPidOrVid(int i) {
		// A property outside the public group, or a null or empty parentPidVid, yields 0 before
		// any parsing.
		if(!isPublicProp() 
			|| parentPidVid == null || parentPidVid.isEmpty()) {
			return 0;
		}
		if(i != 0 && i != 1) {
			return 0;
		}
		// "12-345" splits into "12" and "345", so index 0 gives 12 and index 1 gives 345. A string
		// that does not split into exactly two parts gives 0, and a non-numeric part makes
		// Integer.valueOf throw NumberFormatException.
		String[] temp = parentPidVid.split("-");
		if(temp == null || temp.length != 2) {
			return 0;
		}
		int id = Integer.valueOf(temp[i]);
		// Zero or negative ids become 0, so 0 always means no parent id.
		return id > 0 ? id : 0;
	}
	
	public PropertyValueDO getParentPropertyValue() {
		// Always returns null; the parent is exposed only through the two id getters above.
		return null;
	}
	
	public String getOwnPidVid() {
		// Both ids must be positive, or the result is null; property 12 with value 345 gives
		// "12-345", the same form getPidOrVid parses.
		if(this.getPropertyId() <= 0 || this.getValueId() <= 0) {
			return null;
		}
		return this.getPropertyId() + "-" + this.getValueId();
	}
	@Override
	public String toString() {
		// Prints an empty property name when no property is attached, e.g. 12(Color):345(Red).
		String propertyName = (this.getProperty() != null) ? this.getProperty().getName() : "";
	    return String.format("%d(%s):%d(%s)", this.getPropertyId(), propertyName,this.getValueId(),this.getValueData());
	}
}
