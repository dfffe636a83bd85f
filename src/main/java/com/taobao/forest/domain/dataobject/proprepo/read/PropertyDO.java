package com.taobao.forest.domain.dataobject.proprepo.read;

import com.taobao.forest.domain.PagingList;
import com.taobao.forest.domain.dataobject.proprepo.impl.DefaultPropertyDO;
import com.taobao.forest.domain.feature.FeatureSupportDO;

import java.util.List;
import java.util.Map;

/**
 * 属性读对象
 * 
 */
public interface PropertyDO extends FeatureSupportDO
{
    /**
     * 获取属性ID.
     * 
     * @return 属性ID
     */
    public int getPropertyId();

    /**
     * 获取属性名称
     * 
     * @return 属性名称
     */
    public String getName();
    
    /**
     * 原始属性名称
     * @return
     */
    public String getOriginalName();

    /**
     * 属性可不可用
     * 
     * @return 可用标志
     */
    public boolean isEnabled();

    /**
     * 获取所属组ID
     * 
     * @return 属性组ID
     */
    public int getGroupId();

    /**
     * 获取所属组名
     * 
     * @return 组名
     */
    public String getGroupName();

    /**
     * 获取属性值集合.
     * 
     * @return 映射表（key是值ID，value是属性值对象）
     */
    public Map<Integer, ? extends PropertyValueDO> getValuesMap();

    /**
     * 获取属性值列表
     * 
     * @return 属性值列表
     */
    public List<? extends PropertyValueDO> getValues();

    /**
     * 根据值ID从结构中读取.
     * 
     * @param valueId 值ID
     * @return 属性值对象
     */
    public PropertyValueDO getValue(long valueId);

    /**
     * 根据值ID从结构中读取.
     * 
     * @param valueId 值ID
     * @return 属性值对象
     */
    public PropertyValueDO getValue(int valueId);

    /**
     * 查找属性值
     * 
     * @param groupId 组ID
     * @param pageNumber 页码
     * @param pageSize 页面大小
     * @return 分页值列表
     */
    public PagingList<? extends PropertyValueDO> findValues(int groupId, int pageNumber, int pageSize);

    /**
     * 查找属性值
     * 
     * @param pageNumber 页码
     * @param pageSize 页面大小
     * @return 分页值列表
     */
    public PagingList<? extends PropertyValueDO> findValues(int pageNumber, int pageSize);

    /**
     * 克隆出一个默认的属性读对象
     * 
     * @return 克隆出的对象
     */
    public DefaultPropertyDO cloneDefaultDO();

    /**
     * 获取属性值的所有分组
     * 
     * @return 属性组列表
     */
    List<? extends GroupDO> getAllValuesGroup();

    /**
     * 是否是品牌属性
     * 
     * @return true or false
     */
    boolean isBrandProp();

    /**
     * 是否是颜色属性
     * 
     * @return true or false
     */
    boolean isColorProp();

    /**
     * 是否是公共属性
     * 
     * @return true or false
     */
    public boolean isPublicProp();
}
