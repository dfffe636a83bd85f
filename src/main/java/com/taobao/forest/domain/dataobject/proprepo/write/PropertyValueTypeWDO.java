package com.taobao.forest.domain.dataobject.proprepo.write;

import com.taobao.forest.domain.BaseWDO;
import com.taobao.forest.domain.SaveSupport;

/**
 * 属性值类型WDO
 * 
 */
public interface PropertyValueTypeWDO extends BaseWDO, SaveSupport
{

    /**
     * 属性ID
     * 
     * @return 属性ID
     */
    int getPropertyId();

    /**
     * 设置属性ID
     * 
     * @param propertyId 属性ID
     */
    void setPropertyId(int propertyId);

    /**
     * 获取属性值ID
     * 
     * @return 属性值ID
     */
    int getValueId();

    /**
     * 设置属性值ID
     * 
     * @param valueId 属性值ID
     */
    void setValueId(int valueId);

    /**
     * 属性类型ID
     * 
     * @return 属性类型ID
     */
    int getPropertyTypeId();

    /**
     * 设置属性类型ID
     * 
     * @param propertyTypeId 属性类型ID
     */
    void setPropertyTypeId(int propertyTypeId);

    /**
     * 创建者ID
     * 
     * @return ID
     */
    int getFounderId();

    /**
     * 设置创建者ID
     * 
     * @param founderId 创建者ID
     */
    void setFounderId(int founderId);

    /**
     * 获取属性值状态
     * 
     * @return 状态值
     */
    int getStatus();

    /**
     * 设置属性值状态
     * 
     * @param status 状态值
     */
    void setStatus(int status);
}
