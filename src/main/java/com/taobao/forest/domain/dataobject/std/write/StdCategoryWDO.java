/*
 * Write-side contract for a node in the category tree. It has setters for its own fields, plus
 * operations that add or remove child categories and category properties, each returning a
 * ResultDO and allowed to throw ForestException. It navigates up to the parent and main category
 * and down to the children, filtering children by feature. It lists key properties and finds
 * properties by long or int id or through Integer-keyed maps. setEnabled also returns a ResultDO
 * rather than void. Property methods repeat with an extra int (type, isSub or isSubSet) that, per
 * its Javadoc, picks sub-properties or non-sub-properties.
 */
package com.taobao.forest.domain.dataobject.std.write;

import com.taobao.forest.domain.ForestException;
import com.taobao.forest.domain.ResultDO;
import com.taobao.forest.domain.SaveSupport;
import com.taobao.forest.domain.dataobject.std.read.StdCategoryDO;
import com.taobao.forest.domain.dataobject.std.read.StdCategoryPropertyDO;
import com.taobao.forest.domain.feature.FeatureDO;
import com.taobao.forest.domain.feature.FeatureSupportWDO;

import java.util.List;
import java.util.Map;

/**
 * <p>
 * 一个分类实体类
 * </p>
 * 
 */
public interface StdCategoryWDO extends StdCategoryDO,
		FeatureSupportWDO, SaveSupport {
	
	public void setName(String name);
	public void setSortOrder(int sortOrder);
	public void setMemo(String memo);
	public void setChannel(String channel);
	public void setForumId(int forumId);

	/**
	 * 添加子类目
	 * 
	 * @param child
	 * @return 如果有失败，则返回ResultDO所有root
	 */
	public ResultDO<? extends StdCategoryDO> addChild(
			StdCategoryDO child) throws ForestException;

	/**
	 * 添加子类目
	 * 
	 * @param child
	 * @param operationMode
	 * @return 如果有失败，则返回ResultDO所有root
	 */
	public ResultDO<? extends StdCategoryDO> addChild(
			StdCategoryDO child, int operationMode) throws ForestException;

	/**
	 * 移除子类目
	 * 
	 * @param child
	 * @return 如果有失败，则返回ResultDO所有root
	 */
	public ResultDO<? extends StdCategoryDO> removeChild(
			StdCategoryDO child) throws ForestException;
	
	/**
	 * 根据id移除子类目
	 * 
	 * @param childId
	 * @return 如果有失败，则返回ResultDO所有root
	 */
	public ResultDO<? extends StdCategoryDO> removeChild(long childId) throws ForestException;

	/**
	 * 添加属性
	 * 
	 * @param property
	 * @return
	 */
	public ResultDO<StdCategoryPropertyDO> addCategoryProperty(
			StdCategoryPropertyDO property) throws ForestException;

	/**
	 * 移除属性
	 * 
	 * @param property
	 * @return
	 */
	public ResultDO<StdCategoryPropertyDO> removeCategoryProperty(
			StdCategoryPropertyDO property) throws ForestException;


	/**
	 * 移除属性
	 * 
	 * @param propertyId
	 * @return
	 */
	public ResultDO<StdCategoryPropertyDO> removeCategoryProperty(
			long propertyId) throws ForestException;
	
	/**
	 * 获取关键属性列表
	 * @return
	 */
	public List<? extends StdCategoryPropertyWDO> getKeyProperties();
	
	public List<? extends StdCategoryWDO> findChildrenByFeature(FeatureDO feature);
	
	/**
	 * Property maps are keyed by Integer, so a long id must be narrowed before a map lookup,
	 * whereas getCategoryProperty(long) takes it as is.
	 */
	public Map<Integer, ? extends StdCategoryPropertyWDO> getAllCategoryPropertiesMap();
	public StdCategoryWDO getMainCategory();
	public StdCategoryWDO getParent();
	
	public List<? extends StdCategoryWDO> getChildren();
	
	public List<? extends StdCategoryPropertyWDO> getCategoryProperties();
	
	public Map<Integer, ? extends StdCategoryPropertyWDO> getCategoryPropertiesMap();

	/**
	 * As with other overloaded lookups, getCategoryProperty(7) binds to the int version and
	 * getCategoryProperty(7L) to the long one.
	 */
	public StdCategoryPropertyWDO getCategoryProperty(long propertyId);

	public StdCategoryPropertyWDO getCategoryProperty(int propertyId);

	/**
	 * 设置可用
	 * @param enabled
	 * @return
	 */
	public ResultDO<Object> setEnabled(boolean enabled);
	public void setCreator(long creator);

	public long getCreator();

	/**
	 * 获得非子属性或子属性
	 * @param propertyId
	 * @return
	 */
	public StdCategoryPropertyWDO getCategoryProperty(int propertyId ,int type ) ;
	/**
	 * Typed variants of the property list and maps; the int argument carries the sub or non-sub
	 * choice described on getCategoryProperty(int, int).
	 */
	public List<? extends StdCategoryPropertyWDO> getCategoryProperties(int isSub) ;
	public Map<Integer, ? extends StdCategoryPropertyWDO> getCategoryPropertiesMap(int type) ;
	public Map<Integer, ? extends StdCategoryPropertyWDO> getAllCategoryPropertiesMap(int type );
	
	/**
	 * 添加属性
	 * 
	 * @param property
	 * @param isSubSet
	 * @return
	 */
	public ResultDO<StdCategoryPropertyDO> addCategoryProperty(StdCategoryPropertyDO property,int isSubSet) throws ForestException;
	/**
	 * 移除属性
	 * 
	 * @param property
	 * @param isSubSet
	 * @return
	 */
	public ResultDO<StdCategoryPropertyDO> removeCategoryProperty(
			StdCategoryPropertyDO property,int isSubSet) throws ForestException;
	/**
	 * 移除属性
	 * 
	 * @param propertyId
	 * @return
	 */
	public ResultDO<StdCategoryPropertyDO> removeCategoryProperty(
			int propertyId,int isSubSet) throws ForestException;
}
