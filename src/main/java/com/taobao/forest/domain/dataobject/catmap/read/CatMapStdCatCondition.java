/*
 * Condition that links a catalog-map category to a standard category, given by ID or object,
 * together with the property values that make up the condition.
 */
package com.taobao.forest.domain.dataobject.catmap.read;

import com.taobao.forest.domain.dataobject.proprepo.read.PropertyValueDO;
import com.taobao.forest.domain.dataobject.std.read.StdCategoryDO;

import java.util.List;

public interface CatMapStdCatCondition extends CatMapCondition {

    public int getCategoryId();

    public StdCategoryDO getCategory();

    /**
     * 获取条件值
     * 
     * @return 条件值
     */
    public List<? extends PropertyValueDO> getPropertyValues();

}
