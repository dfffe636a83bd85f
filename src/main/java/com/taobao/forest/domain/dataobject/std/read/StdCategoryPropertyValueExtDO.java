/*
 * Per-market extension of one category property value, keyed by category, property, value and
 * market id, and carrying features.
 */
package com.taobao.forest.domain.dataobject.std.read;

import com.taobao.forest.domain.feature.FeatureSupportDO;

public interface StdCategoryPropertyValueExtDO extends FeatureSupportDO {

    int getCategoryId();

    int getPropertyId();

    int getValueId();

    int getMarketId();

}
