/*
 * Defines the contract for a property as bound to one category. It covers the ids and the
 * underlying repository property, display and ordering fields, and access to the property's values
 * by id, as a list, or as a map. It also carries a set of flags for property kinds. Most value
 * queries and flags repeat with a marketId argument for market-scoped answers.
 * StdCategorySubPropertyDO extends this interface for properties that hang under a parent value.
 */
package com.taobao.forest.domain.dataobject.std.read;

import com.taobao.forest.domain.dataobject.proprepo.read.PropertyDO;
import com.taobao.forest.domain.dataobject.std.impl.DefaultStdCategoryPropertyDO;
import com.taobao.forest.domain.feature.FeatureDO;
import com.taobao.forest.domain.feature.FeatureSupportDO;

import java.util.List;
import java.util.Map;

/**
 * 标准类目属性DO定义
 * <br>
 * 类目属性的详细介绍，参见FeatureSupportDO
 */
public interface StdCategoryPropertyDO extends FeatureSupportDO {
    
    /**
     * Together with getPropertyId, identifies this binding of a property to a category.
     */
    int getCategoryId();

    int getPropertyId();

    /**
     * The repository property behind this category binding.
     */
    PropertyDO getProperty();
    
    String getPropertyNameAlias();

    String getMemo();

    int getSortOrder();
    
    boolean isRequired();
    
    boolean isMultiSelect();

    /**
     * In the file-backed implementations this comes from the id array, without loading any values.
     */
    int getValuesCount();
    
    /**
     * Map form of getValues, keyed by value id in the file-backed implementations.
     */
    Map<Integer, ? extends StdCategoryPropertyValueDO> getValuesMap();

    List<? extends StdCategoryPropertyValueDO> getValues();
    
    /**
     * Lookup by value id in long and int forms. The file-backed implementations return null for an
     * unknown id.
     */
    StdCategoryPropertyValueDO getValue(long valueId);
    
    StdCategoryPropertyValueDO getValue(int valueId);
    /**
     * A separate lookup from getValue(int), kept apart by its name.
     */
    public StdCategoryPropertyValueDO getValueIncludeUnEffective(int valueId);

    StdCategoryDO getCategory();

    /**
     * 查找符合某个特征的PropertyValue
     */
    public List<? extends StdCategoryPropertyValueDO> findPropertyValuesByFeature(
            FeatureDO attr);

    /**
     * 是否是key property
     */
    boolean isKeyProperty();
    
    /**
     * 返回DefaultStdCategoryPropertyDO实例
     */
    public DefaultStdCategoryPropertyDO cloneDefaultDO();

    /**
     * 是否是summary property
     */
    public boolean isSummaryProperty();

    /**
     *
     * 类目映射
     */
    boolean isCategoryView();

    /**
     * 返回子属性的keys
     */
    String getChildProperties();

    /**
     * 是否是枚举属性
     */
    boolean isEnumProp();

    /**
     * 是否是输入型属性
     */
    boolean isInputProp();

    /**
     * 是否是全品属性
     */
    boolean isItemProp();

    /**
     * 是否是销售属性
     */
    boolean isSaleProp();

    /**
     * 是否是品牌属性
     */
    boolean isBrandProp();

    /**
     * 是否是颜色属性
     */
    boolean isColorProp();

    /**
     * 是否是垂直市场导航属性
     */
    boolean isVerticalMacketNav();

    /**
     * 是否是售后属性
     */
    boolean isAfterService();

    /**
     * 是否是套装属性
     */
    boolean isCombo();

    /**
     * 是否是父属性
     */
    boolean isParentProp();

    /**
     * 是否是子属性
     */
    boolean isSubProp();

    /**
     * 是否在指定市场中
     */
    boolean isInTheMarket(int marketId);

    /**
     * clone时一级属性需要将在子市场上的扩展信息带入到子市场类目属性上
     */
    void addToStdCPExtMap(StdCategoryPropertyExtDO ext);

    /**
     * Market-scoped counterparts of the value queries and flags above.
     */
    StdCategoryPropertyValueDO getValue(int valueId, int marketId);

    List<? extends StdCategoryPropertyValueDO> getValues(int marketId);

    Map<Integer, ? extends StdCategoryPropertyValueDO> getValuesMap(int marketId);

    /**
     * Named getValueCount, unlike the unscoped getValuesCount.
     */
    int getValueCount(int marketId);

    boolean isRequired(int marketId);

    boolean isMultiSelect(int marketId);

    boolean isEnumProp(int marketId);

    boolean  isInputProp(int marketId);

    /**
     * 是否销售属性
     */
    boolean isSaleProp(int marketId);

    boolean isItemProp(int marketId);

    /**
     * 是否存在自定义属性
     */
    boolean isExistCPVCustomCp();
}
