/*
 * Read-only contract for one value of a catalog-map category property, which combines
 * FeatureSupportDO with the general CategoryPropertyValueDO. It links back to its category, its
 * property, an optional sub-property and the base PropertyValueDO.
 */
package com.taobao.forest.domain.dataobject.catmap.read;

import com.taobao.forest.domain.dataobject.catmap.impl.DefaultCatMapCategoryPropertyValueDO;
import com.taobao.forest.domain.dataobject.proprepo.read.PropertyValueDO;
import com.taobao.forest.domain.dataobject.read.CategoryPropertyValueDO;
import com.taobao.forest.domain.feature.FeatureSupportDO;

public interface CatMapCategoryPropertyValueDO extends FeatureSupportDO, CategoryPropertyValueDO {

    /**
     * In the file-backed implementation, a positive parent property ID sends getProperty to the
     * sub-property lookup instead of the plain property lookup.
     */
    public int getParentPropertyId();

    public int getParentValueId();

    public PropertyValueDO getValue();

    public String getAlias();

    public String getOriginalAlias();

    /**
     * 获取属性值的排序字段
     * 
     * @return sortOrder
     */
    public int getSortOrder();

    public boolean isHighLight();

    public CatMapCategorySubPropertyDO getSubProperty();

    public CatMapCategoryDO getCategory();

    public CatMapCategoryPropertyDO getProperty();

    /**
     * The copy is returned as the concrete DefaultCatMapCategoryPropertyValueDO.
     */
    public DefaultCatMapCategoryPropertyValueDO cloneDefaultDO();

    public String getMemo();

    public String getValueData();

    public boolean isVerticalMacketValue();

    /**
     * 判断是否保修属性
     * 
     * @return 是否保修属性
     */
    public boolean isNationwideWarranty(); 
    
    /**
     * 判断值是否是组合属性对应的组合值
     * 
     * @return 值是否是组合属性对应的组合值
     */
    public boolean isStandardCombo(); 
    
    public String getTestAutoCatFeature();

}
