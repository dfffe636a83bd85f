/*
 * A vertical value's record id, owning vertical property id, sort order and name, kept in plain
 * fields with a setter and getter for each. It also has feature support from
 * DefaultFeatureSupportDO.
 */
package com.taobao.forest.domain.dataobject.std.impl;

import com.taobao.forest.domain.dataobject.std.read.VerticalValueDO;
import com.taobao.forest.domain.feature.DefaultFeatureSupportDO;
import com.taobao.forest.domain.feature.FeatureSupportDO;

/**
 * The getters are declared here, not inherited: DefaultVerticalPropertyDO finds getRecordId with
 * getDeclaredMethod on this class.
 */
public class DefaultVerticalValueDO extends DefaultFeatureSupportDO
			implements VerticalValueDO {

	private static final long serialVersionUID = 1L;
	/**
	 * Package-private fields, so other classes in this package can read and write them directly as
	 * well as through the accessors.
	 */
	int recordId;
	int verticalPropertyId;
	int sortOrder;

	String name;

	public void setRecordId(int recordId) {
		this.recordId = recordId;
	}
	public void setVerticalPropertyId(int verticalPropertyId) {
		this.verticalPropertyId = verticalPropertyId;
	}
	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}
	public void setName(String name) {
		this.name = name;
	}

	public int getRecordId() {
		return recordId;
	}
	public int getVerticalPropertyId() {
		return verticalPropertyId;
	}
	public String getName() {
		return name;
	}
	public int getSortOrder() {
		return sortOrder;
	}

	/**
	 * Returns null, so a value has no feature parent to inherit features from.
	 */
	@Override
	protected FeatureSupportDO getFeatureParent() {
		return null;
	}

	/**
	 * Returns null instead of a key list; BizCheckTest runs its feature clean-ups on this class
	 * with keys such as "a", "b" and "c".
	 */
	@Override
	public String[] getAllowFeatureKey() {
		return null;
	}

}
