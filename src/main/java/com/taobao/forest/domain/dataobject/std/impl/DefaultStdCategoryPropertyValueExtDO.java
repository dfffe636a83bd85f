/*
 * Per-market extension record for a category property value, carrying category, property, value
 * and market ids, with features handled by DefaultFeatureSupportDO.
 * DefaultStdCategoryPropertyValueDO stores these in a map keyed by getMarketId and reads features
 * such as sale-props and cpv-cps from them.
 */
package com.taobao.forest.domain.dataobject.std.impl;

import com.taobao.forest.domain.dataobject.std.read.StdCategoryPropertyValueExtDO;
import com.taobao.forest.domain.feature.DefaultFeatureSupportDO;
import com.taobao.forest.domain.feature.FeatureSupportDO;

/**
 * 标准类目属性值拓展表对象
 * 
 */
public class DefaultStdCategoryPropertyValueExtDO extends
		DefaultFeatureSupportDO implements StdCategoryPropertyValueExtDO {

	private static final long serialVersionUID = 1L;
	private int categoryId;

	private int propertyId;

	private int valueId;

	private int marketId;

	@Override
	public int getCategoryId() {
		return categoryId;
	}

	@Override
	public int getPropertyId() {
		return propertyId;
	}

	@Override
	public int getValueId() {
		return valueId;
	}

	@Override
	public int getMarketId() {
		return marketId;
	}

	@Override
	protected FeatureSupportDO getFeatureParent() {
		return null;
	}

	@Override
	public String[] getAllowFeatureKey() {
		return null;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public void setPropertyId(int propertyId) {
		this.propertyId = propertyId;
	}

	public void setValueId(int valueId) {
		this.valueId = valueId;
	}

	public void setMarketId(int marketId) {
		this.marketId = marketId;
	}
	
	@Override
	public String toString() {
		// The features part is whatever the superclass toString prints.
		return "[categoryId=" + categoryId + ", propertyId=" + propertyId
				+ ", valueId=" + valueId + ", marketId=" + marketId+ ",features:"+super.toString()+"]";
	}

}
