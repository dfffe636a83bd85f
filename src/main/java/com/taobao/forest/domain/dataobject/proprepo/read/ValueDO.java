package com.taobao.forest.domain.dataobject.proprepo.read;

import com.taobao.forest.domain.BaseDO;
import com.taobao.forest.domain.dataobject.proprepo.impl.DefaultValueDO;

/**
 * 属性值基本信息读对象
 * 
 */
public interface ValueDO extends BaseDO
{

    /**
     * 获取值ID.
     * 
     * @return 值ID
     */
    public int getValueId();

    /**
     * 获取值名称
     * 
     * @return 值名称
     */
    public String getValue();

    /**
     * 克隆读对象
     * 
     * @return 默认属性值基本信息读对象
     */
    public DefaultValueDO cloneDefaultDO();
    
    /**
     * 原始的value
     * 
     * @return 
     */
    public String getOriginalValue();
}
