/*
 * Category property that sits under one value of another property, identified by parent property
 * and value IDs, with accessors for that parent property and parent value.
 */
package com.taobao.forest.domain.dataobject.catmap.read;

import com.taobao.forest.domain.dataobject.catmap.impl.DefaultCatMapCategorySubPropertyDO;

public interface CatMapCategorySubPropertyDO extends CatMapCategoryPropertyDO {

    public int getParentPropertyId();

    public int getParentValueId();
    
    public CatMapCategoryPropertyDO getParentProperty();

    public CatMapCategoryPropertyValueDO getParentValue();

    public DefaultCatMapCategorySubPropertyDO cloneDefaultDO();

}
