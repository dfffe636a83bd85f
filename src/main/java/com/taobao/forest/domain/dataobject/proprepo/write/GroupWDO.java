package com.taobao.forest.domain.dataobject.proprepo.write;

import com.taobao.forest.domain.BaseWDO;
import com.taobao.forest.domain.ResultDO;
import com.taobao.forest.domain.SaveSupport;
import com.taobao.forest.domain.dataobject.proprepo.read.GroupDO;

/**
 * 值分组WDO
 * 
 */
public interface GroupWDO extends GroupDO, BaseWDO, SaveSupport {

    /**
     * 设置名称
     * 
     * @param groupName 组名
     */
    void setGroupName(String groupName);

    /**
     * 给分组内的值移组
     * 
     * @param movePlanGroupId 目标组ID
     * @return 执行结果
     */
    ResultDO<Object> upBrandValueGroup(int movePlanGroupId);

    /**
     * 获取创建者Id
     * 
     * @return 创建者ID
     */
    int getCreaterName();

    /**
     * 删除品牌分组
     * 
     * @return 执行结果
     */
    ResultDO<Object> deleteBrandGroup();
}
