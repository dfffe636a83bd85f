/*
 * Write-side contract for a category node in a tree. It has setters for the node's own fields,
 * parent and child management, property management, and conditions that saveCondition stores in a
 * separate call. Structural changes (setParent, addChild, removeChild, addProperty,
 * removeProperty) return a ResultDO and declare ForestException. setEnabled returns a ResultDO but
 * declares no exception, and the plain field setters return nothing. Lookups hand back writable
 * children and properties, so edits can continue down the tree.
 */
package com.taobao.forest.domain.dataobject.catmap.write;

import com.taobao.forest.domain.ForestException;
import com.taobao.forest.domain.ResultDO;
import com.taobao.forest.domain.SaveSupport;
import com.taobao.forest.domain.dataobject.catmap.read.CatMapCategoryDO;
import com.taobao.forest.domain.dataobject.catmap.read.CatMapCategoryPropertyDO;
import com.taobao.forest.domain.dataobject.catmap.read.CatMapCondition;
import com.taobao.forest.domain.dataobject.proprepo.read.PropertyValueDO;
import com.taobao.forest.domain.feature.FeatureDO;
import com.taobao.forest.domain.feature.FeatureSupportWDO;

import java.util.List;
import java.util.Map;

/**
 * 可写字典类目，表现为自带属性的树形结构 <br>
 */
public interface CatMapCategoryWDO extends CatMapCategoryDO, SaveSupport, FeatureSupportWDO {
	/**
	 * 类目名称
	 *
	 * @param name
	 */
	public abstract void setName(String name);

	/**
	 * 备注
	 *
	 * @param memo
	 */
	public abstract void setMemo(String memo);

	/**
	 * 父类目
	 *
	 * @param parent
	 */
    public abstract ResultDO<CatMapCategoryDO> setParent(CatMapCategoryDO parent) throws ForestException;

	/**
	 * 子类目排序
	 *
	 * @param subCategorysSortRole
	 */
	public abstract void setSubCategorySortRole(String subCategorysSortRole);

	/**
	 * 排序顺序
	 *
	 * @param order
	 */
	public abstract void setSortOrder(int order);

	/**
	 * 是否主维度
	 *
	 * @param mainMap
	 */
	public abstract void setMainMap(boolean mainMap);


	/**
	 * 启用/停用类目
	 *
	 * @param enabled
	 */
	public abstract ResultDO<Object> setEnabled(boolean enabled);

	/**
	 * 默认的渠道
	 *
	 * @param channel
	 */
	public abstract void setChannel(String channel);

	/**
	 * 冗余的条件语句
	 *
	 * @param conditionStatement
	 */
	public abstract void setConditionStatement(String conditionStatement);

	/**
	 * 添加子类目
	 *
	 * @param child
	 */
    public abstract ResultDO<CatMapCategoryDO> addChild(CatMapCategoryDO child) throws ForestException;

	/**
	 * 添加子类目
	 *
	 * @param child
	 * @param order
	 *            指定位置
	 */
    public abstract ResultDO<CatMapCategoryDO> addChild(CatMapCategoryDO child, int order) throws ForestException;

	/**
	 * 删除子类目
	 *
	 * @param child
	 */
    public abstract ResultDO<CatMapCategoryDO> removeChild(CatMapCategoryDO child) throws ForestException;

	/**
	 * 删除子类目
	 *
	 * @param childId
	 */
    public abstract ResultDO<CatMapCategoryDO> removeChild(long childId) throws ForestException;

	/**
	 * 设置规则引擎规则
	 *
	 * @param conditions
	 */
	public abstract void setConditions(List<? extends CatMapCondition> conditions);

	/**
	 * 添加类目属性
	 *
	 * @param property
	 */
    public abstract ResultDO<CatMapCategoryPropertyDO> addProperty(CatMapCategoryPropertyDO property) throws ForestException;

	/**
	 * 删除类目属性
	 *
	 * @param property
	 */
    public abstract ResultDO<CatMapCategoryPropertyDO> removeProperty(CatMapCategoryPropertyDO property) throws ForestException;

	/**
	 * 删除类目属性
	 *
	 * @param propertyId
	 */
    public abstract ResultDO<CatMapCategoryPropertyDO> removeProperty(long propertyId) throws ForestException;


	/**
	 * Children are keyed by Integer, while the getChild overloads below accept either a long or an
	 * int id.
	 */
	public abstract Map<Integer, ? extends CatMapCategoryWDO> getChildrenMap();

	/**
	 * Returns the children that match the feature, typed as writable categories.
	 */
	public abstract List<? extends CatMapCategoryWDO> findChildrenByFeature(FeatureDO feature);

	/**
	 * Returns this category's properties that match the feature, typed as writable properties.
	 */
	public abstract List<? extends CatMapCategoryPropertyWDO> findPropertiesByFeature(FeatureDO feature);

	/**
	 * An int argument selects the int overload below, and a long argument selects this one.
	 */
	public abstract CatMapCategoryPropertyWDO getProperty(long propertyId);

	public abstract CatMapCategoryPropertyWDO getProperty(int propertyId);

	/**
	 * List form of the properties; getPropertiesMap below gives the Integer-keyed form.
	 */
	public abstract List<? extends CatMapCategoryPropertyWDO> getProperties();

	public abstract Map<Integer, ? extends CatMapCategoryPropertyWDO> getPropertiesMap();

	/**
	 * The same long and int overload pairing as getProperty, here for child categories.
	 */
	public abstract CatMapCategoryWDO getChild(long id);
	public abstract CatMapCategoryWDO getChild(int id);

	public abstract List<? extends CatMapCategoryWDO> getChildren();

	/**
	 * Returns the parent as writable, although setParent accepts the read-only CatMapCategoryDO
	 * type.
	 */
	public abstract CatMapCategoryWDO getParent();

	/**
	 * 保存条件到库
	 */
	public abstract ResultDO<Object> saveCondition();

	/**
	 * Like the other plain setters, these return nothing and declare no ForestException.
	 */
	public abstract void setAuctionCount(int auctionCount);

	public abstract void setHighLight(boolean highLight);

	/**
	 * Takes a category id as an int and returns read-side property values, not writable ones.
	 */
	public abstract List<? extends PropertyValueDO> getUnLeafCategoryPropValues(int catId);
	
	/**
	 * The category type is a raw int, paired with the setter below.
	 */
	public abstract int getCatType();
	
	public abstract void setCatType(int catType);
	
	/**
	 * The creator is held as a long id, paired with getCreator.
	 */
	public abstract void setCreator(long creator);
	
	public abstract long getCreator();

}
