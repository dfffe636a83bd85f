package com.taobao.forest.domain.dataobject.read;

/**
 * Links one property value to one category by category, property and value IDs.
 */
public interface CategoryPropertyValueDO
{
    /**
     * 获取类目ID
     * 
     * @return
     */
    int getCategoryId();

    /**
     * 获取属性ID
     * 
     * @return
     */
    int getPropertyId();

    /**
     * 获取属性值ID
     * 
     * @return
     */
    int getValueId();
}
