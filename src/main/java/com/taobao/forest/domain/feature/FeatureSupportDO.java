/*
 * Read-side contract for objects carrying features: look up by name, list keys, features or a
 * serialized string, and remove one or all features. The two-argument getFeature carries the depth
 * already climbed; DefaultFeatureSupportDO implements this.
 */
package com.taobao.forest.domain.feature;

import com.taobao.forest.domain.BaseDO;

import java.util.List;
import java.util.Set;

public interface FeatureSupportDO extends BaseDO{


	/**
	 * 根据特征名获取特征,先搜索本身是否存在,然后往上遍历类目树,找到第一个相同的特征
	 * 
	 * @param name
	 * @return
	 */
	public abstract FeatureDO getFeature(String name);

	/**
	 * 根据特征名获取特征,i为已向上遍历的层数
	 * 
	 * @param name
	 * @param i
	 * @return
	 */
	public abstract FeatureDO getFeature(String name, int i);

	/**
	 * 获取允许的特征key集合，null表示全部支持
	 * 
	 * @return
	 */
	public abstract String[] getAllowFeatureKey();


	public abstract Set<String> getFeatureKeys();

	public abstract String getFeaturesString();

	public abstract int getFeatureCC();

	/**
	 * 返回已经设置的features
	 */
	public List<FeatureDO> getFeatures();

	/**
	 * 移除对应名字的feature
	 */
	public abstract void removeFeature(String key);

	/**
	 * 移除对应名字的feature
	 */
	public abstract void removeFeature(FeatureDO feature);

	/**
	 * 移除所有features
	 */
	public abstract void removeAllFeature();

}
