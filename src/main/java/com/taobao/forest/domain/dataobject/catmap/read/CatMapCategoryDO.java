/*
 * Read-only contract for a category node in the catalog map: it navigates parent, children, root
 * and main category, exposes the properties attached to the node and the conditions that define
 * it, and filters children and properties by a FeatureDO through FeatureSupportDO. Lookups by ID
 * come in long and int overloads, and collections come as both Integer-keyed maps and lists.
 */
package com.taobao.forest.domain.dataobject.catmap.read;

import com.taobao.forest.domain.dataobject.catmap.impl.DefaultCatMapCategoryDO;
import com.taobao.forest.domain.dataobject.proprepo.read.PropertyDO;
import com.taobao.forest.domain.dataobject.spu.SpuGroupDO;
import com.taobao.forest.domain.dataobject.std.read.StdCategoryPropertyDO;
import com.taobao.forest.domain.feature.FeatureDO;
import com.taobao.forest.domain.feature.FeatureSupportDO;

import java.util.List;
import java.util.Map;

public interface CatMapCategoryDO extends FeatureSupportDO{

	/**
	 * The sort-role codes are strings rather than numbers, so they must be compared with equals.
	 */
	public static final String SUB_CATEGORY_SORT_ROLE_DEFAULT = "1";	// 默认排序	
	public static final String SUB_CATEGORY_SORT_ROLE_AUCTION_COUNT = "0";	// 按照宝贝数应排序
	public static final String SUB_CATEGORY_SORT_ROLE_AUTO_SORT = "4";	// 自动排序分析

	/**
	 * @return categoryId
	 */
	public int getCategoryId();

	/**
	 * @return specCategoryId
	 */
	public int getCatId();

	public String getName();
	
	/**
	 * 返回类目原始名称
	 * 
	 * @return originalName
	 */
	public String getOriginalName();

	/**
	 * @return memo
	 */
	public String getMemo();

	/**
	 * @return parentId
	 */
	public int getParentId();

	/**
	 * @return parent
	 */
	public CatMapCategoryDO getParent();
	
	
	/***
	 * 获取类目的逻辑主类目，即没有被隐藏的第一层类目，如果当前类目没有被隐藏，则返回当前类目本身
	 */
	public CatMapCategoryDO getLogicMainCategory();
	
	public boolean isLogicMainCategory();

	public String getSubCategorySortRole();

	/**
	 * Both ID widths are declared, so every implementation has to supply the long and the int
	 * form.
	 */
	public CatMapCategoryDO getCategory(long _categoryId);

	public CatMapCategoryDO getCategory(int _categoryId);
	
	/**
	 * 获取类目的排序字段
	 * 
	 * @return sortOrder
	 */
	public int getSortOrder();

	public boolean isMainMap();

	/**
	 * 获取状态，该类目是否有效
	 * 
	 * @return isEnabled
	 */
	public boolean isEnabled();
	
	/**
	 * taobao 或 tmall平台
	 * 
	 * @return 平台
	 */
	public String getChannel();

	public String getConditionStatement();

	public int getForumId();

	/**
	 * Children are offered as a map keyed by Integer ID and as a list; getChildrenCount gives
	 * their number.
	 */
	public Map<Integer, ? extends CatMapCategoryDO> getChildrenMap();

	public List<? extends CatMapCategoryDO> getChildren();

	public CatMapCategoryDO getChild(long _childId);

	public CatMapCategoryDO getChild(int _childId);

	/**
	 * Each condition reports its kind through getType, which is either an SPU condition or a
	 * standard-category condition.
	 */
	public List<? extends CatMapCondition> getConditions();

	/**
	 * getPropertiesMap and getAllPropertiesMap have the same Integer-keyed type, so the keys alone
	 * do not show which scope a map covers.
	 */
	public Map<Integer, ? extends CatMapCategoryPropertyDO> getPropertiesMap();

	public List<? extends CatMapCategoryPropertyDO> getProperties();

	public CatMapCategoryPropertyDO getProperty(long _id);

	public CatMapCategoryPropertyDO getProperty(int _id);

	/**
	 * 是否是根
	 */
	public boolean isRoot();

	public CatMapCategoryDO getRootCategory();

	public boolean isMainCategory();

	public CatMapCategoryDO getMainCategory();

	public boolean isLeaf();

	/**
	 * These four checks take a long category ID, while getCategoryId returns an int.
	 */
	public boolean isParent(long categoryId);

	public boolean isChild(long categoryId);

	public boolean isParentOrSame(long categoryId);

	public boolean isChildOrSame(long categoryId);

	public String getCategoryNamePath(String separate);

	public String getCategoryIdPath(String separate);

	public Map<Integer, ? extends CatMapCategoryPropertyDO> getAllPropertiesMap();

	public List<? extends CatMapCategoryPropertyDO> findPropertiesByFeature(FeatureDO attr);

	public List<? extends CatMapCategoryDO> findChildrenByFeature(FeatureDO attr);

	/**
	 * Leaf properties are returned as StdCategoryPropertyDO, while the two parent extractions
	 * below return the more general PropertyDO.
	 */
	public List<? extends StdCategoryPropertyDO> extractLeafCommonProperties();

	/**
	 * 提取父类目的公共属性
	 * 
	 * @return 父类目的公共属性
	 */
	public List<? extends PropertyDO> extractParentCommonProperties();

	/**
	 * 提取父类目的属性并集
	 * 
	 * @return 父类目的属性并集
	 */
	public List<? extends PropertyDO> extractParentUnionProperties();

	/**
	 * The path is given as a two-dimensional string array, alongside the object lists from
	 * getPathList and getPathListIncludeMainCat.
	 */
	public String[][] getCategoryPathStringArray();

	public List<? extends CatMapCategoryDO> getPathList();

	public List<? extends CatMapCategoryDO> getPathListIncludeMainCat();

	/**
	 * The copy is returned as the concrete DefaultCatMapCategoryDO from the impl package, so this
	 * read contract depends on that class.
	 */
	public DefaultCatMapCategoryDO cloneDefaultDO();

	public int getAuctionCount();

	/**
	 * 判断是否是推荐类目
	 * 
	 * @return 是否是推荐类目
	 */
	public boolean isHighLight();

	/**
	 * SPU groups are typed by SpuGroupDO, which sits outside the catalog-map package.
	 */
	public List<? extends SpuGroupDO> getSpuGroups();

	public int getChildrenCount();

	public int getPropertiesCount();
	
	/**
	 * 类目的类型
	 * 
	 * @return 类目的类型
	 */
	public int getCatType();
	
	/**
	 * 灰色自动分类特征
	 */
	public String getTestAutoCatFeature();

}
