/*
 * In-memory property that owns a list of values. The values live in an IntegerMapSupportArrayList
 * built on valueId, which backs the list view, the map view and the id lookups. Values can be
 * paged, grouped, or built in bulk from plain strings. getName passes the stored name through
 * CharSetUtil.getString, while getOriginalName returns it untouched. The brand and color flags
 * read feature keys inherited from DefaultFeatureSupportDO, and the public-property check compares
 * groupId with a constant.
 */
package com.taobao.forest.domain.dataobject.proprepo.impl;

import com.taobao.forest.domain.Constants;
import com.taobao.forest.domain.PagingList;
import com.taobao.forest.domain.dataobject.proprepo.read.PropertyDO;
import com.taobao.forest.domain.dataobject.proprepo.read.PropertyValueDO;
import com.taobao.forest.domain.feature.DefaultFeatureSupportDO;
import com.taobao.forest.domain.feature.FeatureDO;
import com.taobao.forest.domain.feature.FeatureSupportDO;
import com.taobao.forest.domain.util.BeanUtils;
import com.taobao.forest.domain.util.CharSetUtil;
import com.taobao.forest.domain.util.IntegerMapSupportArrayList;
import com.taobao.forest.domain.util.PagingListUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DefaultPropertyDO extends DefaultFeatureSupportDO implements PropertyDO {
	@Override
	public String[] getAllowFeatureKey(){
		return null;
	}

	private static final long serialVersionUID = 1L;
	/**
	 * Collects the values with a matching groupId into a new list, keeping list order. It then
	 * calls PagingListUtil with pageSize before page, the reverse of this method's own parameter
	 * order.
	 */
	public PagingList<? extends DefaultPropertyValueDO> findValues(int groupId,int page ,int pageSize){
		// Capacity is sized to all values, the most the filter can keep.
		List<DefaultPropertyValueDO> ret = new ArrayList<DefaultPropertyValueDO>(this.getValues().size());
		for(DefaultPropertyValueDO v:this.getValues()){
			if(v.getGroupId() == groupId)
				ret.add(v);
		}
		return PagingListUtil.paging(ret, pageSize, page);
	}
	private int groupId;
	private String groupName;
	private String name;
	private int propertyId;
	public int getGroupId() {
		return groupId;
	}
	public String getGroupName() {
		return groupName;
	}
	public String getName() {
		return CharSetUtil.getString(name);
	}
	public String getOriginalName(){
	    return name;
	}
	public int getPropertyId() {
		return propertyId;
	}
	public DefaultPropertyValueDO getValue(long valueId) {
		// The map is keyed by Integer, so the long is narrowed to int first and only its low 32
		// bits take part in the lookup.
		return values.toMap().get((int)valueId);
	}
	public DefaultPropertyValueDO getValue(int valueId) {
        return values.toMap().get(valueId);
    }
	public List<? extends DefaultPropertyValueDO> getValues() {
		return values;
	}
    /**
     * This list object is never reassigned; setValues only changes its contents, so a list
     * obtained from getValues or getValuesMap keeps referring to the current values.
     */
    private IntegerMapSupportArrayList<DefaultPropertyValueDO> values = new IntegerMapSupportArrayList<DefaultPropertyValueDO>("valueId");
	public Map<Integer, ? extends DefaultPropertyValueDO> getValuesMap() {
		return values.toMap();
	}
	public boolean isEnabled() {
		// Enabled only when the inherited status equals STATUS_NORMAL.
		return this.getStatus() == STATUS_NORMAL;
	}
	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPropertyId(long propertyId) {
		// Narrowed to int; setPropertyIdInt stores an int without conversion.
		this.propertyId = (int)propertyId;
	}
	public void setPropertyIdInt(int propertyId) {
		this.propertyId = propertyId;
	}
	/**
	 * Replaces the contents of the existing list rather than the list itself, so references from
	 * getValues see the change. A null argument just empties it; that very list is kept as it is.
	 */
	public void setValues(List<DefaultPropertyValueDO> values) {
		// The early return matters: clearing first would also empty the argument, since it is the
		// same list, and addAll would then copy nothing.
		if(values == this.values){
			return;
		}
		this.values.clear();
		if(null != values){
			this.values.addAll(values);
		}
	}
	public void setValueString(String[] values) {
		// A null array throws, unlike setValues, which treats null as empty.
		if(null == values){
			throw new NullPointerException("values不能为null");
		}
		List<DefaultPropertyValueDO> l = new ArrayList<DefaultPropertyValueDO>(values.length);
		// i gives each value its array position as sort order, so {"a","b"} get orders 0 and 1.
		int i =0;
		for(String v:values){
			DefaultPropertyValueDO pv =new DefaultPropertyValueDO();
			// No valueId is set on either new object, so each keeps the int default of 0.
			DefaultValueDO vv = new DefaultValueDO();
			vv.setValue(v);
			pv.setValue(vv);
			// The property id is copied at this moment, so a later setPropertyId does not reach
			// these values.
			pv.setPropertyId(this.getPropertyId());
			pv.setProperty(this);
			pv.setSortOrder(i++);
			l.add(pv);
		}
		this.setValues(l);
	}
	public DefaultPropertyDO cloneDefaultDO(){
		DefaultPropertyDO c = new DefaultPropertyDO();
		BeanUtils.copyPropertyToDefaultDO(c, this);
		return c;
	}
	public List<? extends DefaultGroupDO> getAllValuesGroup() {
		// Only the first value seen for each groupId supplies the group name; later values with
		// the same id but a different name are ignored.
		Map<Integer,DefaultGroupDO> l = new HashMap<Integer,DefaultGroupDO>();
		for(DefaultPropertyValueDO v :this.getValues()){
			if(!l.containsKey(v.getGroupId())){
				DefaultGroupDO g = new DefaultGroupDO();
				g.setGroupId(v.getGroupId());
				g.setGroupName(v.getGroupName());
				l.put(g.getGroupId(), g);
			}
		}
		List<DefaultGroupDO> ret = new ArrayList<DefaultGroupDO>(l.values());
		// Groups are sorted by name with String.compareTo, so a null group name makes the sort
		// throw NullPointerException.
		Collections.sort(ret, new Comparator<DefaultGroupDO>(){

			public int compare(DefaultGroupDO o1, DefaultGroupDO o2) {
				return o1.getGroupName().compareTo(o2.getGroupName());
			}
			
		});
		return ret;
	}
	public PagingList<? extends PropertyValueDO> findValues(int page, int pageSize) {
		// Pages over all values with no group filter, again passing pageSize before page.
		return PagingListUtil.paging(this.getValues(), pageSize, page);
	}
	@Override
	protected FeatureSupportDO getFeatureParent() {
		// Returns null, so the inherited feature logic gets no parent object from this class.
		return null;
	}
	public boolean isBrandProp() {
		// Feature keys are compared to "brand" ignoring case; a null or empty feature list gives
		// false.
		List<FeatureDO> features = getFeatures();
		if(features != null && !features.isEmpty()) {
			for(FeatureDO f:features) {
				if(f.getKey().equalsIgnoreCase("brand")) {
					return true;
				}
			}
		}
		return false;
	}
	public boolean isColorProp() {
		// Same scan as isBrandProp, but against the key "color".
		List<FeatureDO> features = getFeatures();
		if(features != null && !features.isEmpty()) {
			for(FeatureDO f:features) {
				if(f.getKey().equalsIgnoreCase("color")) {
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * 是否公共属性
	 * @return
	 */
	public boolean isPublicProp() {
		return this.groupId == Constants.PUBLIC_PROP_GROUP_ID;
	}
	private boolean used = false;
	public boolean isUsed() {
		return used;
	}
	public void setUsed(boolean used) {
		this.used = used;
	}
	@Override
	public String toString() {
	    // Uses the charset-converted name; property 12 named Color prints as 12(Color).
	    return String.format("%d(%s)", this.getPropertyId(),this.getName());
	}

}
