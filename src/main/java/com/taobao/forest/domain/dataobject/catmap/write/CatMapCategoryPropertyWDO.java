/*
 * Write-side contract for a property as placed in one category. It has setters for the navigation
 * flag, value sort rule, order and alias, and operations that add or remove values. Its lookups by
 * id, by feature, as a list or as an Integer-keyed map all return the writable value type, so
 * callers can edit what they find. getCategory links back to the owning writable category.
 */
package com.taobao.forest.domain.dataobject.catmap.write;

import com.taobao.forest.domain.ForestException;
import com.taobao.forest.domain.ResultDO;
import com.taobao.forest.domain.SaveSupport;
import com.taobao.forest.domain.dataobject.catmap.read.CatMapCategoryPropertyDO;
import com.taobao.forest.domain.dataobject.catmap.read.CatMapCategoryPropertyValueDO;
import com.taobao.forest.domain.feature.FeatureDO;
import com.taobao.forest.domain.feature.FeatureSupportWDO;

import java.util.List;
import java.util.Map;

/**
 * 类目属性 1 - 多 属性 - 类目 <br>
 */
public interface CatMapCategoryPropertyWDO extends CatMapCategoryPropertyDO, SaveSupport, FeatureSupportWDO {

	/**
	 * 设置是否导航
	 * @param nav
	 */
	public void setNav(boolean nav);

	/**
	 * 属性值的排序规则
	 * 
	 * @param valueSortRole
	 */
	public void setValueSortRole(String valueSortRole);

	/**
	 * 类目属性的顺序
	 * 
	 * @param sortOrder
	 */
	public void setSortOrder(int sortOrder);

	/**
	 * 属性别名
	 * 
	 * @param propertyNameAlias
	 */
	public void setPropertyNameAlias(String propertyNameAlias);

	/**
	 * 添加属性值
	 * 
	 * @param value
	 */
	public abstract ResultDO<CatMapCategoryPropertyValueDO> addValue(
			CatMapCategoryPropertyValueDO value) throws ForestException;

	/**
	 * Removal by object reports its outcome the same way addValue does, through a ResultDO or a
	 * ForestException.
	 */
	public abstract ResultDO<CatMapCategoryPropertyValueDO> removeValue(
			CatMapCategoryPropertyValueDO value) throws ForestException;
	
	/**
	 * Removal takes a long id, while getValuesMap below is keyed by Integer.
	 */
	public abstract ResultDO<CatMapCategoryPropertyValueDO> removeValue(long valueId)
			throws ForestException;
	
	/**
	 * The keys are Integer, so a value id must fit in an int to be found here.
	 */
	public Map<Integer, ? extends CatMapCategoryPropertyValueWDO> getValuesMap();

	public List<? extends CatMapCategoryPropertyValueWDO> getValues();

	/**
	 * With both a long and an int overload, an int argument binds to the int form and a long
	 * argument to the long form.
	 */
	public CatMapCategoryPropertyValueWDO getValue(long valueId);
	public CatMapCategoryPropertyValueWDO getValue(int valueId);

	public CatMapCategoryWDO getCategory();

	/**
	 * Returns this property's values that match the given feature, typed as writable values.
	 */
	public List<? extends CatMapCategoryPropertyValueWDO> findPropertyValuesByFeature(
			FeatureDO feature);
}
