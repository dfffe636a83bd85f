package com.taobao.forest.domain.dataobject.proprepo.write;

import com.taobao.forest.domain.BaseWDO;
import com.taobao.forest.domain.ForestException;
import com.taobao.forest.domain.PagingList;
import com.taobao.forest.domain.ResultDO;
import com.taobao.forest.domain.SaveSupport;
import com.taobao.forest.domain.dataobject.proprepo.read.PropertyDO;
import com.taobao.forest.domain.dataobject.proprepo.read.PropertyValueDO;
import com.taobao.forest.domain.dataobject.proprepo.read.ValueDO;
import com.taobao.forest.domain.query.PropertyValueQuery;

/**
 * 属性WDO
 * 
 */
public interface PropertyWDO extends PropertyDO, SaveSupport, BaseWDO {

    /**
     * 设置属性名称
     * 
     * @param name 名称
     */
    void setName(String name);

    /**
     * 设置分组ID
     * 
     * @param groupId 组ID
     */
    void setGroupId(int groupId);

    /**
     * 添加属性值
     * 
     * @param value 属性值
     * @return 执行结果
     */
    ResultDO<? extends PropertyValueWDO> addValue(PropertyValueDO value) throws ForestException;

    /**
     * 添加一个属性值并指定分组
     * 
     * @param value 属性值
     * @param groupId 组ID
     * @return 执行结果
     */
    ResultDO<? extends PropertyValueWDO> addValueAndGroup(PropertyValueDO value, int groupId) throws ForestException;

    /**
     * 移除属性值
     * 
     * @param valueId 属性值ID
     * @return 执行结果
     */
    ResultDO<PropertyValueDO> removeValue(long valueId) throws ForestException;


    /**
     * 移除属性值
     * 
     * @param value 属性值
     * @return 执行结果
     */
    ResultDO<PropertyValueDO> removeValue(ValueDO value) throws ForestException;

    /**
     * 获取属性值
     * 
     * @param valueId 属性值
     * @return 返回属性信息
     */
    PropertyValueWDO getValue(long valueId);

    /**
     * 获取属性值
     * 
     * @param valueId 属性值
     * @return 返回属性信息
     */
    PropertyValueWDO getValue(int valueId);

    /**
     * 根据所属组ID和条件查询属性值
     * 
     * @param groupId 所属组ID
     * @param pageNumber 页面码
     * @param pageSize 页面大小
     * @return 带分页属性值列表
     */
    PagingList<? extends PropertyValueWDO> findValues(int groupId, int pageNumber, int pageSize);

    /**
     * 根据所属组条件查询属性值
     * 
     * @param pageNumber 页面码
     * @param pageSize 页面大小
     * @return 带分页属性值列表
     */
    PagingList<? extends PropertyValueWDO> findValues(int pageNumber, int pageSize);

    /**
     * 根据条件查询属性值
     * 
     * @param tags 标签
     * @param groupId 分组ID
     * @param pageNumber 页码
     * @param pageSize 页面大小
     * @return 带分页属性值列表
     */
    PagingList<? extends PropertyValueWDO> findValues(String tags, int groupId, int pageNumber, int pageSize);

    /**
     * 属性值查询
     * 
     * @param propertyValueQuery 属性值查询对象
     * @param pageNumber 页码
     * @param pageSize 页面大小
     * @return 带分页属性列表
     */
    PagingList<? extends PropertyValueWDO> findValues(PropertyValueQuery propertyValueQuery, int pageNumber, int pageSize);

    /**
     * 品牌属性值查询
     * 
     * @param propertyValueQuery 属性值查询对象
     * @param pageNumber 页码
     * @param pageSize 页面大小
     * @return 带分页属性列表
     */
    PagingList<? extends PropertyValueWDO> findBrandValues(PropertyValueQuery propertyValueQuery, int pageNumber,
                                                           int pageSize);

    /**
     * 将属性值组的排序值加一
     * 
     * @param valueGroupId 属性值组ID
     * @return 执行结果
     */
    ResultDO<Object> increaseSortOrderByOne(int valueGroupId);
}
