/*
 * Key/value pair with a hierarchy flag that controls inheritance down a parent chain. equals
 * compares key and value only, ignoring hierarchy.
 */
package com.taobao.forest.domain.feature;

import com.alibaba.common.lang.StringUtil;
import com.taobao.forest.domain.DefaultBaseDO;

/**
 * 特征
 * 
 */
public class FeatureDO extends DefaultBaseDO {

	private static final long serialVersionUID = 8246983265685247612L;

	private String key;
	private String value;
	private boolean hierarchy;

	/**
	 * Matches when the holder resolves a feature under this key and this value is null or equal.
	 * Example: key brand with null value matches any brand feature, while value 1 needs exactly 1.
	 */
	public boolean match(FeatureSupportDO f) {
		boolean ret = false;
		if (null != f) {
			FeatureDO feature = f.getFeature(this.key);
			if (null != feature) {
				if (null == this.value
						|| this.value.equals(feature.getValue())) {
					ret = true;
				}
			}
		}
		return ret;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public boolean isHierarchy() {
		return hierarchy;
	}

	public void setHierarchy(boolean hierarchy) {
		this.hierarchy = hierarchy;
	}

	@Override
	public String toString() {
		return (isHierarchy() ? "*" : "") + getKey() + ":" + getValue() + ";";
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null || (!(obj instanceof FeatureDO))) {
			return false;
		}
		FeatureDO f = (FeatureDO) obj;

		return StringUtil.equals(key, f.getKey())
				&& StringUtil.equals(value, f.getValue());
	}

}
