package com.taobao.forest.domain.dataobject.proprepo.read;

import com.taobao.forest.domain.BaseDO;
import com.taobao.forest.domain.dataobject.proprepo.impl.DefaultGroupDO;

/**
 * @description: 值分组类
 * 
 */
public interface GroupDO extends BaseDO {

    /**
     * 获取组ID
     * 
     * @return
     */
    public int getGroupId();

    /**
     * 获取组名
     * 
     * @return
     */
    public String getGroupName();

    /**
     * clone出一个DefaultGroupDO（值对象）.
     * 
     * @return DefaultGroupDO
     */
    public DefaultGroupDO cloneDefaultDO();
}
