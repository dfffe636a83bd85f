package com.taobao.forest.domain.dataobject.catmap.write;

import com.taobao.forest.domain.dataobject.catmap.read.CatMapCategorySubPropertyDO;

/**
 * 类目因引属性<br>
 */
public interface CatMapCategorySubPropertyWDO extends CatMapCategorySubPropertyDO,
		CatMapCategoryPropertyWDO {

	/**
	 * 父属性
	 * 
	 * @return
	 */
	public abstract CatMapCategoryPropertyWDO getParentProperty();

	/**
	 * 父属性值
	 * 
	 * @return
	 */
	public abstract CatMapCategoryPropertyValueWDO getParentValue();
}
