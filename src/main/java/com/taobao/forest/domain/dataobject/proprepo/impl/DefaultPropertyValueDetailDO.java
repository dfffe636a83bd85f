package com.taobao.forest.domain.dataobject.proprepo.impl;

import com.taobao.forest.domain.DefaultBaseDO;
import com.taobao.forest.domain.dataobject.proprepo.read.PropertyValueDetailDO;

/**
 * 属性值扩展信息
 */
public class DefaultPropertyValueDetailDO extends DefaultBaseDO implements PropertyValueDetailDO {

    /**
     * Detail record for one property value: picture, description, average grade. The fields are
     * plain, with no checks.
     */
    private static final long serialVersionUID = 2922870429236598464L;
    private int propertyId;
    private int valueId;
    private String pictureURL;
    /**
     * The name is spelled "desription"; the getter and setter keep that spelling, so renaming one
     * changes the property name.
     */
    private String desription;
    private int gradeAVG;

    /**
     * @return the propertyId
     */
    public int getPropertyId() {
        return propertyId;
    }

    /**
     * @param propertyId
     *            the propertyId to set
     */
    public void setPropertyId(int propertyId) {
        this.propertyId = propertyId;
    }

    /**
     * @return the valueId
     */
    public int getValueId() {
        return valueId;
    }

    /**
     * @param valueId
     *            the valueId to set
     */
    public void setValueId(int valueId) {
        this.valueId = valueId;
    }

    /**
     * @return the pictureURL
     */
    public String getPictureURL() {
        return pictureURL;
    }

    /**
     * @param pictureURL
     *            the pictureURL to set
     */
    public void setPictureURL(String pictureURL) {
        this.pictureURL = pictureURL;
    }

    /**
     * @return the desription
     */
    public String getDesription() {
        return desription;
    }

    /**
     * @param desription
     *            the desription to set
     */
    public void setDesription(String desription) {
        this.desription = desription;
    }

    /**
     * @return the value
     */
    public DefaultValueDO getValue() {
        return value;
    }

    /**
     * @param value
     *            the value to set
     */
    public void setValue(DefaultValueDO value) {
        this.value = value;
    }

    /**
     * Its own value link, separate from the value held by DefaultPropertyValueDO.
     */
    private DefaultValueDO value;

    /**
     * @return the gradeAVG
     */
    public int getGradeAVG() {
        // An int average, so any fraction is lost before it is stored.
        return gradeAVG;
    }

    /**
     * @param gradeAVG
     *            the gradeAVG to set
     */
    public void setGradeAVG(int gradeAVG) {
        this.gradeAVG = gradeAVG;
    }
}
