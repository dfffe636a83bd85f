/*
 * Write-side contract for a property attached to a standard category, adding setters, feature
 * editing and saving to the read view. It owns a set of possible values that can be added,
 * removed, looked up by id or name, listed, mapped by Integer, filtered by a FeatureDO, or paged.
 * Value changes report through ResultDO and may throw ForestException. A second family of
 * overloads repeats these value methods with an extra int; per the Javadoc on getValue(int, int),
 * that int separates sub-property values from the others.
 */
package com.taobao.forest.domain.dataobject.std.write;

import com.taobao.forest.domain.ForestException;
import com.taobao.forest.domain.PagingList;
import com.taobao.forest.domain.ResultDO;
import com.taobao.forest.domain.SaveSupport;
import com.taobao.forest.domain.dataobject.std.read.StdCategoryPropertyDO;
import com.taobao.forest.domain.dataobject.std.read.StdCategoryPropertyValueDO;
import com.taobao.forest.domain.feature.FeatureDO;
import com.taobao.forest.domain.feature.FeatureSupportWDO;

import java.util.List;
import java.util.Map;

/**
 * 通用类目中的属性
 *
 */
public interface StdCategoryPropertyWDO extends StdCategoryPropertyDO,
		FeatureSupportWDO, SaveSupport {

	public void setAliasName(String aliasName);

	public void setMemo(String memo);

	public void setSortOrder(int sortOrder);
	
	public void setRequired(boolean required);

	public void setMultiSelect(boolean multiSelect);

	/**
	 * 添加可能取值
	 * @param value
	 * @return
	 */
	public ResultDO<StdCategoryPropertyValueDO> addValue(StdCategoryPropertyValueDO value) throws ForestException;
	
	//移除可能取值
	public ResultDO<Object> removeValue(StdCategoryPropertyValueDO value) throws ForestException;
	
	/**
	 * 移除可能取值
	 * @param valueId
	 * @return
	 */
	public ResultDO<Object> removeValue(long valueId) throws ForestException;

	/**
	 * 设置关键属性
	 * @param keyProperty
	 */
	public void setKeyProperty(boolean keyProperty);
	
	/**
	 * Lookup comes in long and int overloads, and Java picks one by the argument's static type. An
	 * int literal such as getValue(5) binds to the int version, and only a long such as 5L reaches
	 * the long one.
	 */
	public StdCategoryPropertyValueWDO getValue(long valueId);

	public StdCategoryPropertyValueWDO getValue(int valueId);

	/**
	 * 获取父类目
	 * @return
	 */
	public StdCategoryWDO getCategory();

	public List<? extends StdCategoryPropertyValueWDO> findPropertyValuesByFeature(
			FeatureDO feature);
	
	public Map<Integer, ? extends StdCategoryPropertyValueWDO> getValuesMap();
	
	public List<? extends StdCategoryPropertyValueWDO> getValues();
	
	public PagingList<? extends StdCategoryPropertyValueWDO> findStdCategoryPropertyValueByValue(String valueName,int categoryId,
			int pageNo, int pageSize);
	
	void setEnumProp(boolean isEnumProp);

	void setInputProp(boolean isInputProp);
	void setItemProp(boolean isItemProp);
	void setSaleProp(boolean isSaleProp);
	
	public StdCategoryPropertyValueWDO getStdCatPropertyValue(String name) ;
	
	/**
	 * The multi-value flag is an int, while required and multiSelect are booleans, so callers must
	 * pass whatever int encoding the implementation expects.
	 */
	public int getIsMpv();

	public void setIsMpv(int isMpv);
	/**
	 * Takes a start offset and page size, whereas findStdCategoryPropertyValueByValue takes a page
	 * number and page size; the two paging styles must not be mixed up.
	 */
	PagingList<? extends StdCategoryPropertyValueWDO> getStdCategoryPropertyValues(
			int start, int pagesize);

	/**
	 * 获取非子属性值
	 * @param valueId
	 * @param type
	 * @return
	 */
	public StdCategoryPropertyValueWDO getValue(int valueId, int type);
	/**
	 * Typed overloads of the value methods; the extra int is named isSub in some and type in
	 * others.
	 */
	public List<? extends StdCategoryPropertyValueWDO> getValues(int isSub);
	public Map<Integer, ? extends StdCategoryPropertyValueWDO> getValuesMap(int type) ;
	public ResultDO<StdCategoryPropertyValueDO> addValue(StdCategoryPropertyValueDO value,  int isSub) throws ForestException ;
	public ResultDO<Object> removeValue(StdCategoryPropertyValueDO value,  int isSub) throws ForestException ;
	public ResultDO<Object> removeValue(int valueId , int isSub) throws ForestException ;
	
}
