/*
 * Read-only contract for a property attached to a catalog-map category, giving its values by ID,
 * as a list, as a map or filtered by a FeatureDO, plus navigation, sorting and display attributes.
 */
package com.taobao.forest.domain.dataobject.catmap.read;

import com.taobao.forest.domain.dataobject.catmap.impl.DefaultCatMapCategoryPropertyDO;
import com.taobao.forest.domain.dataobject.proprepo.read.PropertyDO;
import com.taobao.forest.domain.feature.FeatureDO;
import com.taobao.forest.domain.feature.FeatureSupportDO;

import java.util.List;
import java.util.Map;

public interface CatMapCategoryPropertyDO extends FeatureSupportDO {

	/**
	 * @return categoryId
	 */
	public int getCategoryId();

	/**
	 * @return propertyId
	 */
	public int getPropertyId();

	public boolean isNav();

	public String getPropertyNameAlias();

	public String getValueSortRole();

	/**
	 * 获取属性的排序字段
	 * 
	 * @return sortOrder
	 */
	public int getSortOrder();

	public PropertyDO getProperty();

	/**
	 * In the file-backed implementation shown, this map is empty, never null, when no values load.
	 */
	public Map<Integer, ? extends CatMapCategoryPropertyValueDO> getValuesMap();

	/**
	 * In the file-backed implementations shown, this list can be null when no preload address is
	 * set.
	 */
	public List<? extends CatMapCategoryPropertyValueDO> getValues();

	/**
	 * The long overload is narrowed to int by the file-backed implementations before searching.
	 */
	public CatMapCategoryPropertyValueDO getValue(long valueId);
	
	public CatMapCategoryPropertyValueDO getValue(int valueId);

	public CatMapCategoryDO getCategory();

	public List<? extends CatMapCategoryPropertyValueDO> findPropertyValuesByFeature(FeatureDO attr);

	/**
	 * The copy is returned as the concrete DefaultCatMapCategoryPropertyDO.
	 */
	public DefaultCatMapCategoryPropertyDO cloneDefaultDO();

	public String getMemo();

	public boolean isVerticalMacketNav();

	public boolean isAfterService();

	/**
	 * 判断是否是规格化组合属性
	 * 
	 * @return 是否是规格化组合属性
	 */
	public boolean isCombo();
	
	/**
	 * 获取属性对应的属性值的个数
	 * 
	 * @return 属性对应的属性值的个数
	 */
	public int getValuesCount();
	
	public String getTestAutoCatFeature();

}
