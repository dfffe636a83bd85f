/*
 * Adds setters for the picture URL, description and average grade on top of the read-only property
 * value detail view, and can be saved.
 */
package com.taobao.forest.domain.dataobject.proprepo.write;

import com.taobao.forest.domain.SaveSupport;
import com.taobao.forest.domain.dataobject.proprepo.read.PropertyValueDetailDO;

public interface PropertyValueDetailWDO extends PropertyValueDetailDO, SaveSupport
{

    /**
     * 设置图片URL
     * 
     * @param pictureUrl 图片URL
     */
    void setPictureURL(String pictureUrl);

    void setDesription(String description);

    void setGradeAVG(int gradeAvg);
}
