/*
 * Write-side contract for one value of a category property. It adds setters, feature editing and
 * saving to the read-side value view. From a value you can reach the owning property and category,
 * and the sub-property attached to it, whose getter comes in two forms per the Javadoc: effective
 * only, or effective and not. The value also manages its vertical properties and the category's
 * sale properties; most of these operations report through a ResultDO.
 */
package com.taobao.forest.domain.dataobject.std.write;

import com.taobao.forest.domain.ForestException;
import com.taobao.forest.domain.ResultDO;
import com.taobao.forest.domain.SaveSupport;
import com.taobao.forest.domain.dataobject.std.read.StdCategoryPropertyValueDO;
import com.taobao.forest.domain.dataobject.std.read.StdCategorySubPropertyDO;
import com.taobao.forest.domain.dataobject.std.read.VerticalPropertyDO;
import com.taobao.forest.domain.feature.FeatureSupportWDO;

import java.util.List;

public interface StdCategoryPropertyValueWDO extends StdCategoryPropertyValueDO,
		FeatureSupportWDO, SaveSupport {
	public void setAlias(String alias);

	public void setMemo(String memo);

	public void setSortOrder(int sortOrder);


	public void setMergeId(int mergeId);

	/**
	 * 设置下级属性 
	 * 
	 * @param sub
	 * @return
	 */
	public ResultDO<StdCategorySubPropertyDO> setSubProperty(StdCategorySubPropertyWDO sub) throws ForestException;
	
	/**
	 * 获得下级属性 
	 * @return
	 */
	public StdCategorySubPropertyWDO getSubProperty();
	
	/**
	 * 获取父属性
	 * @return
	 */
	public StdCategoryPropertyWDO getProperty();
	
	/**
	 * 获取父类目
	 * @return
	 */
	public StdCategoryWDO getCategory();
	
	/**
	 * 获取子属性，包括失效和未失效的。
	 * */
	public StdCategorySubPropertyWDO getSubPropertyIncludeUnEffective() ;

	/**
	 * Vertical-property lookups take an int id or vertical type, and every operation here returns
	 * a ResultDO without declaring ForestException, unlike setSubProperty. The single lookup gives
	 * a writable VerticalPropertyWDO, while the list forms give read-side VerticalPropertyDO.
	 */
	ResultDO<? extends VerticalPropertyWDO> getVerticalPropertyDOById(int id); 
	ResultDO<List<? extends VerticalPropertyDO>> getVerticalProperties();
	ResultDO<Object> deleteVerticalProperty(int id);
	ResultDO<Object> addVerticalProperty(VerticalPropertyWDO verticalProperty);
	ResultDO<List<? extends VerticalPropertyDO>> getVerticalPropertyDOByVetType(int vetType);
	
	//获取销售属性
	ResultDO<List<? extends StdCategoryPropertyWDO>> getSaleProperties(int catalogId);
	//给类目增加对应的销售属性
	ResultDO<Object>  addSaleProp(List<Integer> propIds,int categoryId);
	//移除销售属性
	ResultDO<Object> removeSaleProp(List<Integer> propIds,int categoryId);
}
