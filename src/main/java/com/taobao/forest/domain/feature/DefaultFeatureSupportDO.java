/*
 * Base object that keeps named FeatureDO entries in a lazily created map and resolves lookups up a
 * parent chain. getFeature checks the local map first. On a miss it asks getFeatureParent()
 * through the depth-counting overload and keeps an inherited feature only if that feature is
 * marked hierarchy. Writes pass through setFeature(FeatureDO), which rejects a null feature or key
 * and any key outside getAllowFeatureKey(); a null allow list accepts every key. setFeatures
 * replaces the features, addFeatures merges them, and setFeaturesString parses text through
 * FeatureUtil.
 */
package com.taobao.forest.domain.feature;

import com.taobao.forest.domain.DefaultBaseDO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 支持特征的基础对象
 * 
 */
public abstract class DefaultFeatureSupportDO extends DefaultBaseDO
		implements FeatureSupportDO {

	private static final long serialVersionUID = 1L;

	protected Map<String, FeatureDO> features = null;

	public FeatureDO getFeature(String name) {
		FeatureDO f = null;
		if (this.features != null && this.features.get(name) != null) {
			f = this.features.get(name);
		} else {
			FeatureSupportDO parent = getFeatureParent();
			if (null != parent) {
				f = parent.getFeature(name, 0);
				if (null != f) {
					// An ancestor's feature is passed down only if it is marked hierarchy, so
					// features made by setFeature(String, String), which sets hierarchy false,
					// never reach children.
					if (!f.isHierarchy()) {
						f = null;
					}
				}
			}
		}
		return f;
	}

	public FeatureDO getFeature(String name, int i) {
		// Depth guard on the upward search. The child starts the parent at 0; each level
		// increments i before asking further up. The ancestor reached with 11 returns null without
		// looking, so at most 11 ancestors are searched, and a looping chain ends with null.
		if (i > 10)
			return null;
		i++;
		FeatureDO f = null;
		if (this.features != null && this.features.get(name) != null) {
			f = this.features.get(name);
		} else {
			FeatureSupportDO parent = getFeatureParent();
			if (null != parent) {
				f = parent.getFeature(name, i);
				if (null != f) {
					if (!f.isHierarchy()) {
						f = null;
					}
				}
			}
		}
		return f;
	}

	/**
	 * 获取特征的上级对象
	 * 
	 * @return
	 */
	protected abstract FeatureSupportDO getFeatureParent();

	/**
	 * 获取允许的特征key集合，null表示全部支持
	 * 
	 * @return
	 */
	public abstract String[] getAllowFeatureKey();

	/**
	 * 根据name，value，设置特征
	 * 
	 * @param name
	 * @param value
	 */
	public void setFeature(String name, String value) {
		// Builds a non-hierarchy feature that is visible here but not inherited, and it still
		// faces the allowed-key check.
		FeatureDO f = new FeatureDO();
		f.setKey(name);
		f.setValue(value);
		f.setHierarchy(false);
		this.setFeature(f);
	}

	/**
	 * 设置特征，先检查属性是否为允许的属性
	 * 
	 * @param feature
	 */
	public void setFeature(FeatureDO feature) {
		if (null == feature)
			throw new NullPointerException("feature不能为null");
		if (null == feature.getKey())
			throw new NullPointerException("feature的key不能为null");
		boolean allow = false;
		String[] allowKey = getAllowFeatureKey();
		if (null != allowKey) {
			for (String k : allowKey) {
				if (k.equals(feature.getKey())) {
					allow = true;
					break;
				}
			}
		} else {
			allow = true;
		}
		if (allow) {
			if (null == this.features) {
				initFeatures();
			}
			this.features.put(feature.getKey(), feature);
		} else {
			throw new IllegalArgumentException("不支持的feature:"
					+ feature.getKey());
		}
	}

	public void setFeatures(List<FeatureDO> features) {
		// Clears first, so this replaces rather than merges. A null or empty list leaves the map
		// null, and a rejected key throws part-way, keeping the features added before it.
		this.features = null;
		if (null != features) {
			for (FeatureDO f : features) {
				setFeature(f);
			}
		}
	}
	
	/**
	 * 添加特征
	 * @param features
	 */
	public void addFeatures(List<FeatureDO> features){
		if (null != features) {
			for (FeatureDO f : features) {
				setFeature(f);
			}
		}
	}

	/**
	 * 初始化集合（可重写）
	 */
	protected void initFeatures() {
		this.features = new HashMap<String, FeatureDO>(10);
	}

	/**
	 * Only a non-null, non-empty parse result replaces the map, because initFeatures makes a fresh
	 * map and drops existing features; an empty parse leaves the current features untouched.
	 */
	public void setFeaturesString(String str) {
		Map<String, FeatureDO> m = FeatureUtil.fromString(str);
		if (null != m && m.size() > 0) {
			initFeatures();
			this.features.putAll(m);
		}
	}

	/**
	 * Returns the map's live key set when a map exists, so removing a key from it removes that
	 * feature.
	 */
	public Set<String> getFeatureKeys() {
		return (null != this.features) ? this.features.keySet()
				: new HashSet<String>();
	}

	public String getFeaturesString() {
		return (null != this.features) ? FeatureUtil.toString(this.features)
				: "";
	}

	public int getFeatureCC() {
		return 0;
	}

	public void setFeatureCC(int featuresCC) {
	}

	/**
	 * 慎用！！！ 返回内部的特征集合
	 * 
	 * @return
	 */
	protected Map<String, FeatureDO> getFeaturesMap() {
		// Hands out the live map, so changes made through it bypass the allowed-key check; with no
		// map, changes to the returned empty map are lost.
		return (null != this.features) ? this.features
				: new HashMap<String, FeatureDO>();
	}

	/**
	 * 返回已经设置的features
	 */
	public List<FeatureDO> getFeatures() {
		// Returns a copy of the values, or null if no map was ever created; a map emptied by
		// removals gives an empty list instead.
		if (this.features != null) {
			return new ArrayList<FeatureDO>(features.values());
		}
		return null;
	}

	/**
	 * 移除对应名字的feature
	 */
	public void removeFeature(String key) {
		if (key == null) {
			return;
		}
		if (this.features == null) {
			return;
		}
		this.features.remove(key);

	}

	/**
	 * 移除对应名字的feature
	 */
	public void removeFeature(FeatureDO feature) {

		if (feature == null) {
			return;
		}
		if (this.features == null) {
			return;
		}
		features.remove(feature.getKey());

	}
	
	/**
	 * 移除所有features
	 */
	public void removeAllFeature() {
		if (this.features == null) {
			return;
		}
		Iterator<FeatureDO> it = this.features.values().iterator();
		while(it.hasNext()){
			it.next();
			it.remove();
		}
	}

	@Override
	public String toString() {
		return getFeaturesString();
	}
	
}
