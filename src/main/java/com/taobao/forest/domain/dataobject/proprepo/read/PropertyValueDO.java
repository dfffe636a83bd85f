package com.taobao.forest.domain.dataobject.proprepo.read;

import com.taobao.forest.domain.dataobject.proprepo.impl.DefaultPropertyValueDO;
import com.taobao.forest.domain.dataobject.proprepo.impl.DefaultPropertyValueDetailDO;
import com.taobao.forest.domain.feature.FeatureSupportDO;

/**
 * 属性值读对象
 * 
 */
public interface PropertyValueDO extends FeatureSupportDO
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
    public String getValueData();   
    
    
    /**
     * 获取值
     * 
     * @return 值
     */
    public ValueDO getValue();
    
    /**
     * 属性ID
     * 
     * @return 属性ID
     */
    public int getPropertyId();    

    /**
     * 获取属性
     * 
     * @return 属性
     */
    public PropertyDO getProperty();    

    /**
     * 组ID
     * 
     * @return 组ID
     */
    public int getGroupId();

    /**
     * 获取顺序值
     * 
     * @return 顺序
     */
    public int getSortOrder();

    /**
     * 组名
     * 
     * @return 组名
     */
    public String getGroupName();

    /**
     * 别名
     * 
     * @return 别名
     */
    public String getAlias();

    /**
     * 克隆读对象
     * 
     * @return 默认属性值读对象
     */
    public DefaultPropertyValueDO cloneDefaultDO();

    /**
     * 获取属性值描述对象
     * 
     * @return 属性值描述对象
     */
    public DefaultPropertyValueDetailDO getPropertyValueDetail();

    /**
     * 是否是公共属性值
     * 
     * @return true or false
     */
    boolean isPublicProp();
    
    /**
     * 父属性值
     * @return DO
     */
    PropertyValueDO getParentPropertyValue();
    
    /**
     * 父属性ID
     * @return
     */
    int getParentPropertyId();
    
    /**
     * 父属性值ID
     * @return
     */
    int getParentValueId();
    
    /**
     * 自身的属性PID:vid
     * @return
     */
    String getOwnPidVid();
}
