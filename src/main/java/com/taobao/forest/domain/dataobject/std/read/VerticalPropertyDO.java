/*
 * Defines a vertical market property keyed by category, property, value and vertical type. It
 * gives display fields and access to its vertical values by id, as a list, or as a map, following
 * the same pattern as the category property value queries.
 */
package com.taobao.forest.domain.dataobject.std.read;

import com.taobao.forest.domain.feature.FeatureSupportDO;

import java.util.List;
import java.util.Map;

/**
 * 垂直市场属性DO定义
 */
public interface VerticalPropertyDO extends FeatureSupportDO {

    int getRecordId();

    /**
     * 类目ID
     */
    int getCategoryId();

    /**
     * 属性ID
     */
    int getPropertyId();

    /**
     * 属性值ID
     */
    int getValueId();

    /**
     * 垂直市场ID
     */
    int getVerticalType();

    String getName();

    String getMemo();

    boolean isRequired();

    int getSortOrder();

    int getValuesCount();

    Map<Integer, ? extends VerticalValueDO> getValuesMap();

    List<? extends VerticalValueDO> getValues();

    /**
     * Value lookup by id, given as long here and as int below.
     */
    VerticalValueDO getValue(long valueId);

    VerticalValueDO getValue(int valueId);

}
