package com.taobao.forest.domain.dataobject.proprepo.read;

import com.taobao.forest.domain.BaseDO;

/**
 * 属性值描述读对象
 * 
 */
public interface PropertyValueDetailDO extends BaseDO
{
    /**
     * 属性ID.
     * 
     * @return 属性ID
     */
    public int getPropertyId();

    /**
     * 属性值ID
     * 
     * @return 属性值ID
     */
    public int getValueId();

    /**
     * 图片URL
     * 
     * @return 图片URL
     */
    public String getPictureURL();

    /**
     * 描述
     * 
     * @return 描述
     */
    public String getDesription();

    /**
     * 平均等级
     * 
     * @return 平均等级
     */
    public int getGradeAVG();

    /**
     * 属性值DO
     * 
     * @return 属性值DO
     */
    public ValueDO getValue();
}
