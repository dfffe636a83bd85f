/*
 * Defines a single vertical market value with its own record id, a link to its vertical property,
 * a name, and a sort order.
 */
package com.taobao.forest.domain.dataobject.std.read;

import com.taobao.forest.domain.feature.FeatureSupportDO;

/**
 * 垂直市场属性值DO定义
 */

public interface VerticalValueDO extends FeatureSupportDO {

    int getRecordId();

    /**
     * Links this value to its owning vertical property.
     */
    int getVerticalPropertyId();

    String getName();

    int getSortOrder();

}
