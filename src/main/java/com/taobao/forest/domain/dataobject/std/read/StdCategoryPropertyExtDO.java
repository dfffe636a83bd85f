/*
 * Per-market extension of a category property, identified by category, property and market id, and
 * carrying features.
 */
package com.taobao.forest.domain.dataobject.std.read;

import com.taobao.forest.domain.feature.FeatureSupportDO;

public interface StdCategoryPropertyExtDO extends FeatureSupportDO {

    int getCategoryId();

    int getPropertyId();

    int getMarketId();
}
