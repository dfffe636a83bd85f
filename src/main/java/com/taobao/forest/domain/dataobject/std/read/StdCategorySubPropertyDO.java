/*
 * Defines the contract for a property hanging under a value of a parent property. It adds parent
 * ids and parent objects to the category property contract and narrows cloneDefaultDO's return
 * type.
 */
package com.taobao.forest.domain.dataobject.std.read;

import com.taobao.forest.domain.dataobject.std.impl.DefaultStdCategorySubPropertyDO;

/**
 * 标准类目子属性DO定义
 */
public interface StdCategorySubPropertyDO extends StdCategoryPropertyDO {

    int getParentPropertyId();

    int getParentValueId();

    /**
     * Object forms of getParentPropertyId and getParentValueId.
     */
    StdCategoryPropertyDO getParentProperty();

    StdCategoryPropertyValueDO getParentValue();

    /**
     * 返回DefaultStdCategorySubPropertyDO实例
     */
    DefaultStdCategorySubPropertyDO cloneDefaultDO();

}
