/*
 * Defines the contract for a value of a category property, combining the generic category property
 * value view with feature support. It links back to its category, property, sub-property and
 * standard repository value, and reaches per-market extensions and the sale and custom properties
 * bound to the value. Several of those queries come with a marketId overload.
 */
package com.taobao.forest.domain.dataobject.std.read;

import com.taobao.forest.domain.dataobject.proprepo.read.PropertyValueDO;
import com.taobao.forest.domain.dataobject.read.CategoryPropertyValueDO;
import com.taobao.forest.domain.dataobject.std.impl.DefaultStdCategoryPropertyValueDO;
import com.taobao.forest.domain.feature.FeatureSupportDO;

import java.util.List;

/**
 * 标准类目属性值DO定义
 */
public interface StdCategoryPropertyValueDO extends FeatureSupportDO,
        CategoryPropertyValueDO {
    
    /**
     * In FileStdCategoryPropertyValueDO, a positive parent property id routes getProperty to the
     * sub-property record.
     */
    int getParentPropertyId();

    /**
     * Used with getParentPropertyId to identify the parent value.
     */
    int getParentValueId();

    /**
     * 标准属性值
     */
    PropertyValueDO getValue();

    String getAlias();

    String getMemo();

    int getSortOrder();

    /**
     * 获取子属性
     */
    StdCategorySubPropertyDO getSubProperty();

    StdCategoryPropertyDO getProperty();

    StdCategoryDO getCategory();

    /**
     * Returns a DefaultStdCategoryPropertyValueDO copy.
     */
    @Deprecated
    DefaultStdCategoryPropertyValueDO cloneDefaultDO();

    /**下面为扩展的方法**/

    public boolean isLeaf();

    int getMergeId();

    String getValuePath();

    /**
     * 是否垂直市场属性值
     */
    public boolean isVerticalMacketValue();

    /**
     * 是否全国联保
     */
    public boolean isNationwideWarranty();

    /**
     * 是否套装标准值
     */
    public boolean isStandardCombo();

    /**
     * Market membership test; getStdCPVExtByMarketId returns the extension for one market.
     */
    public boolean isInTheMarket(int marketId);

    StdCategoryPropertyValueExtDO getStdCPVExtByMarketId(int marketId);

    //绑定属性值的标准销售属性
    List<? extends StdCategoryPropertyDO> getSaleProps();

    //绑定属性值antSaleProp中的销售属性
    List<? extends StdCategoryPropertyDO> getSaleProps(int antSaleProp);

    //绑扣属性值的标准自定义销售属性
    List<StdCategoryPropertyValueExtDO> getCustomSalePropCPVExtDOs();

    //绑定属性值的标准自定义属性,但不包含自定义销售属性
    List<? extends StdCategoryPropertyDO> getCpvCustomCpsWithoutSaleProp();

    //绑定属性值在实效市场上的标准自定义属性,但不包含在实效市场的自定义销售属性
    List<? extends StdCategoryPropertyDO> getCpvCustomCpsWithoutSaleProp(int marketId);

    //绑定属性值的全部标准自定义属性, 包含自定义销售属性和自定义非销售属性
    List<? extends StdCategoryPropertyDO> getAllCpvCustomCps();

    //绑定属性值的全部标准自定义属性, 包含自定义销售属性和自定义属性
    List<? extends StdCategoryPropertyDO> getAllCpvCustomCps(int marketId);
}
