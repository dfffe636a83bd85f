/*
 * Defines a vertical property attached to a category, with its own id, a vertical type, and
 * display, ordering and required fields, plus feature support.
 */
package com.taobao.forest.domain.dataobject.std.read;

import com.taobao.forest.domain.feature.FeatureSupportDO;

public interface StdCategoryVerticalPropertyDO extends FeatureSupportDO {

    long getId();

    int getCategoryId();

    int getVerticalType();

    String getName();

    String getMemo();

    int getSortOrder();

    boolean isRequired();

}
