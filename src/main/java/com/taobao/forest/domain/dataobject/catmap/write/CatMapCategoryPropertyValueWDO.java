/*
 * Write-side contract for one property value. It adds alias, highlight and sort-order setters to
 * the read view, takes saving and feature support from its parent interfaces, and lets a
 * sub-property be attached under this value.
 */
package com.taobao.forest.domain.dataobject.catmap.write;

import com.taobao.forest.domain.ForestException;
import com.taobao.forest.domain.ResultDO;
import com.taobao.forest.domain.SaveSupport;
import com.taobao.forest.domain.dataobject.catmap.read.CatMapCategoryPropertyValueDO;
import com.taobao.forest.domain.dataobject.catmap.read.CatMapCategorySubPropertyDO;
import com.taobao.forest.domain.feature.FeatureSupportWDO;

/**
 * 类目属性值 1 - 多		属性值 - 属性 - 类目 维护的是原始属性，因引属性可以被任意属性引用，所以属性值也是原始值 <br>
 */
public interface CatMapCategoryPropertyValueWDO extends CatMapCategoryPropertyValueDO, SaveSupport, FeatureSupportWDO {

	/**
	 * 修改属性值别名
	 * 
	 * @param valueAlias
	 */
	public void setAlias(String valueAlias);

	/**
	 * 修改属性值高亮
	 * 
	 * @param highLight
	 */
	public void setHighLight(boolean highLight);

	/**
	 * 修改属性值顺序
	 * 
	 * @param order
	 */
	public void setSortOrder(int order);

	/**
	 * The outcome comes back in a ResultDO typed to the sub-property, and failure can also arrive
	 * as a ForestException, so callers must handle both paths.
	 */
	public abstract ResultDO<CatMapCategorySubPropertyDO> setSubProperty(
			CatMapCategorySubPropertyDO subProperty) throws ForestException;
}
