/*
 * Write-side counterpart adding feature setters by name and value, by FeatureDO, or as a whole
 * list; DefaultFeatureSupportDO defines matching methods without declaring this interface.
 */
package com.taobao.forest.domain.feature;

import com.taobao.forest.domain.BaseWDO;

import java.util.List;

public interface FeatureSupportWDO extends FeatureSupportDO, BaseWDO{

	/**
	 * 根据name，value，设置特征
	 * 
	 * @param name
	 * @param value
	 */
	public abstract void setFeature(String name, String value);

	/**
	 * 设置特征，先检查属性是否为允许的属性
	 * 
	 * @param feature
	 */
	public abstract void setFeature(FeatureDO feature);

	public abstract void setFeatures(List<FeatureDO> features);

	public abstract int getFeatureCC();

}
