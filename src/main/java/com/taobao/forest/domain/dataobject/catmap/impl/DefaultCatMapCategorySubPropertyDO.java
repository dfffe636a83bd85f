/*
 * A category property that hangs under one value of another property, adding a parent property, a
 * parent value and their int ids. Each of these four is set on its own, with no check that the ids
 * match the objects. Its feature parent is the parent property, while values whose property is a
 * sub-property take the parent value as theirs.
 */
package com.taobao.forest.domain.dataobject.catmap.impl;

import com.taobao.forest.domain.dataobject.catmap.read.CatMapCategorySubPropertyDO;
import com.taobao.forest.domain.feature.FeatureSupportDO;
import com.taobao.forest.domain.util.BeanUtils;

public class DefaultCatMapCategorySubPropertyDO extends DefaultCatMapCategoryPropertyDO implements CatMapCategorySubPropertyDO{

  private static final long serialVersionUID = 1L;
  private DefaultCatMapCategoryPropertyDO parentProperty;
  
  private int parentPropertyId;
  
  private DefaultCatMapCategoryPropertyValueDO parentValue;
  
  private int parentValueId;
  
  public DefaultCatMapCategoryPropertyDO getParentProperty() {
    return parentProperty;
  }
  public int getParentPropertyId() {
    return parentPropertyId;
  }
  public DefaultCatMapCategoryPropertyValueDO getParentValue() {
    return parentValue;
  }
  public int getParentValueId() {
    return parentValueId;
  }
  public void setParentProperty(DefaultCatMapCategoryPropertyDO parentProperty) {
    this.parentProperty = parentProperty;
  }
  /**
   * The long setters narrow with an int cast; the Int variants store the value unchanged.
   */
  public void setParentPropertyId(long parentPropertyId) {
    this.parentPropertyId = (int)parentPropertyId;
  }
  public void setParentPropertyIdInt(int parentPropertyId) {
    this.parentPropertyId = parentPropertyId;
  }
  public void setParentValue(DefaultCatMapCategoryPropertyValueDO parentValue) {
    this.parentValue = parentValue;
  }
  public void setParentValueId(long parentValueId) {
    this.parentValueId = (int)parentValueId;
  }
  public void setParentValueIdInt(int parentValueId) {
    this.parentValueId = parentValueId;
  }
  
    @SuppressWarnings("unchecked")
    @Override
  public DefaultCatMapCategorySubPropertyDO cloneDefaultDO() {
   // Overridden so that the copy is created as a DefaultCatMapCategorySubPropertyDO rather than
   // the base type.
   DefaultCatMapCategorySubPropertyDO c = new DefaultCatMapCategorySubPropertyDO();
   BeanUtils.copyPropertyToDefaultDO(c, this);
   
   return c; 
  }
    @Override
    protected FeatureSupportDO getFeatureParent() {
      // Replaces the base class's null, so features not found here can resolve against the parent
      // property.
      return getParentProperty();
    }
    
    @Override
    public String toString(){
      String catName = getCategory() != null ? getCategory().getName() : "";
      String parentPropertyName = getParentProperty() != null ? getParentProperty().getPropertyNameAlias() : "";
      String parentValueName = getParentValue() != null ? getParentValue().getValueData() : "";
      
      // Category 12 (Phones), property 8 aliased Model, parent property 7 aliased Color and parent
      // value 301 with data Red give "12(Phones):8(Model)---父属性7(Color):父属性值301(Red)".
      return String.format("%d(%s):%d(%s)---父属性%d(%s):父属性值%d(%s)", 
          getCategoryId(), catName, 
          getPropertyId(), getPropertyNameAlias(), 
          getParentPropertyId(), parentPropertyName, 
          getParentValueId(), parentValueName);
    }
}
