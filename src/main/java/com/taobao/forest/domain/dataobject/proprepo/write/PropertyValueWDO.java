package com.taobao.forest.domain.dataobject.proprepo.write;

import com.taobao.forest.domain.ResultDO;
import com.taobao.forest.domain.SaveSupport;
import com.taobao.forest.domain.dataobject.proprepo.read.PropertyValueDO;
import com.taobao.forest.domain.feature.FeatureSupportWDO;

/**
 * 属性值WDO
 * 
 */
public interface PropertyValueWDO extends PropertyValueDO, SaveSupport, FeatureSupportWDO {

    /**
     * 设置分组ID
     * 
     * @param groupId 分组ID
     */
    void setGroupId(int groupId);

    /**
     * 设置顺序
     * 
     * @param sortOrder 顺序值
     */
    void setSortOrder(int sortOrder);

    /**
     * 设置别名
     * 
     * @param alias 别名
     */
    void setAlias(String alias);

    /**
     * 移动品牌属性值
     * 
     * @param fromGroupId 从组N
     * @param toGroupId 到组M
     * @param creatorId 创建者ID
     * @return 执行结果
     */
    ResultDO<Object> updateBrandProValueGroup(int fromGroupId, int toGroupId, int creatorId);

    /**
     * 根据属性值ID，值分组ID删除
     * 
     * @param groupId 值分组ID
     * @return 移除结果
     */
    ResultDO<Object> removeBrandProValueGroup(int groupId);

    /**
     * 新添加属性值
     * 
     * @param valueId 属性值ID
     * @param founderId 创建者ID
     * @return 执行结果
     */
    ResultDO<Object> insertBrandProValueGroup(int valueId, int founderId);

    /**
     * 获取属性值的所有分组名称
     * 
     * @return 分组名称
     */
    String getGroupNames();

    /**
     * 是否有操作权限
     * 
     * @param flag 标志
     * @return 验证结果
     */
    boolean havePermissions(int flag);

    /**
     * 新增属性值描述对象
     * 
     * @param propertyValueDetailWdo 描述对象
     * @return 执行结果
     */
    ResultDO<Object> addPropertyValueDetail(PropertyValueDetailWDO propertyValueDetailWdo);

    /**
     * 重命名属性值
     * 
     * @param valueName 新值
     * @return 执行结果
     */
    ResultDO<Object> updateValueName(String valueName);
    
    /**
     * 更新小二可操作属性值
     * @param groupId
     * @return
     */
    ResultDO<Object> updateIsxiaoerValue(int groupId);
}
