/*
 * Describes a property that sits below a particular value of another property in a standard
 * category. It extends the ordinary category property with links and ids for that parent property
 * and parent value. DefaultStdCategoryPropertyValueDO uses the parent value link both as its
 * feature parent and to climb levels when building a value path, so the parentValue object and the
 * id fields should be kept consistent. The feature parent of this class itself is the parent
 * property rather than a value.
 */
package com.taobao.forest.domain.dataobject.std.impl;

import com.taobao.forest.domain.dataobject.std.read.StdCategoryPropertyDO;
import com.taobao.forest.domain.dataobject.std.read.StdCategoryPropertyValueDO;
import com.taobao.forest.domain.dataobject.std.read.StdCategorySubPropertyDO;
import com.taobao.forest.domain.feature.FeatureSupportDO;
import com.taobao.forest.domain.util.BeanUtils;

public class DefaultStdCategorySubPropertyDO extends DefaultStdCategoryPropertyDO implements
                StdCategorySubPropertyDO, Cloneable {

    private static final long serialVersionUID = 1789670325242813800L;

    private int                   parentPropertyId;
    /**
     * Object link to the value this property hangs under; getValuePath in the value class
     * dereferences it at every level.
     */
    private DefaultStdCategoryPropertyValueDO parentValue;
    private int                   parentValueId;
    private DefaultStdCategoryPropertyDO parentProperty;

 
    @Override
    public StdCategoryPropertyDO getParentProperty() {
        return parentProperty;
    }
    
    @Override
    public int getParentPropertyId() {
        return parentPropertyId;
    }

    @Override
    public StdCategoryPropertyValueDO getParentValue() {
        return parentValue;
    }

    @Override
    public int getParentValueId() {
        return parentValueId;
    }

    /**
     * The narrowing cast from long keeps only the low 32 bits; the Int variants store the value
     * directly.
     */
    public void setParentPropertyId(long parentPropertyId) {
        this.parentPropertyId = (int) parentPropertyId;
    }

    public void setParentPropertyIdInt(int parentPropertyId) {
        this.parentPropertyId = parentPropertyId;
    }

    public void setParentValue(DefaultStdCategoryPropertyValueDO parentValue) {
        this.parentValue = parentValue;
    }

    public void setParentValueId(long parentValueId) {
        this.parentValueId = (int) parentValueId;
    }

    public void setParentValueIdInt(int parentValueId) {
        this.parentValueId = parentValueId;
    }

    public void setParentProperty(DefaultStdCategoryPropertyDO parentProperty) {
        this.parentProperty = parentProperty;
    }

    @Override
    public DefaultStdCategorySubPropertyDO clone() throws CloneNotSupportedException {
        // Delegates to the superclass clone and narrows the return type.
        return (DefaultStdCategorySubPropertyDO) super.clone();
    }
    
    @Override
    public DefaultStdCategorySubPropertyDO cloneDefaultDO() {
        DefaultStdCategorySubPropertyDO c = new DefaultStdCategorySubPropertyDO();
        BeanUtils.copyPropertyToDefaultDO(c, this);
        return c;
    }
    
    
    public boolean isValid(){
        // Zero counts as valid; only a negative parent property, parent value, property or
        // category id fails.
        if(parentPropertyId>=0&&parentValueId>=0&&this.getPropertyId()>=0&&this.getCategoryId()>=0){
            return true;
        }
        return false;
    }

    @Override
    protected FeatureSupportDO getFeatureParent() {
        return this.getParentProperty();
    }
    
    @Override
    public String toString(){
        // Missing links print as empty names, e.g.
        // 5(Phones):200(Storage)---父属性123(Model):父属性值456(X1).
        String catName = this.getCategory() != null ? this.getCategory().getName() : "";
        String parentPropertyName = this.getParentProperty() != null ? this.getParentProperty().getPropertyNameAlias() : "";
        String parentValueName = "";
        StdCategoryPropertyValueDO parentPropValue = this.getParentValue();
        if (parentPropValue != null){
            parentValueName = parentPropValue.getValue() != null ? parentPropValue.getValue().getValueData() : "";
            
        }
        return String.format("%d(%s):%d(%s)---父属性%d(%s):父属性值%d(%s)",this.getCategoryId(),catName,this.getPropertyId(),
                        this.getPropertyNameAlias(),this.getParentPropertyId(),parentPropertyName, this.getParentValueId()
                        ,parentValueName);
    }

}
