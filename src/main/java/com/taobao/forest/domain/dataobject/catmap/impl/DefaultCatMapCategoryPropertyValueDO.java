/*
 * Holds one value of a category-map property: the wrapped property value, its owning category,
 * property and optional sub-property with their int ids, sort order, a highlight flag and a
 * display alias. It also carries parent property and value ids for values under a sub-property.
 * getAlias treats a null or empty alias as unset and converts the result with
 * CharSetUtil.getString, while getOriginalAlias falls back only on null and returns the raw
 * string. getFeatureParent gives the sub-property's parent value only when the owning property is
 * a DefaultCatMapCategorySubPropertyDO.
 */
package com.taobao.forest.domain.dataobject.catmap.impl;

import com.taobao.forest.domain.dataobject.catmap.read.CatMapCategoryPropertyValueDO;
import com.taobao.forest.domain.dataobject.proprepo.read.PropertyValueDO;
import com.taobao.forest.domain.feature.DefaultFeatureSupportDO;
import com.taobao.forest.domain.feature.FeatureDO;
import com.taobao.forest.domain.feature.FeatureSupportDO;
import com.taobao.forest.domain.util.BeanUtils;
import com.taobao.forest.domain.util.CharSetUtil;

public class DefaultCatMapCategoryPropertyValueDO extends DefaultFeatureSupportDO implements CatMapCategoryPropertyValueDO{

  @Override
  public String[] getAllowFeatureKey() {
    return null;
  }
  private static final long serialVersionUID = 1L;
  protected String alias;
  
  /**
   * 别名为空时取 value 中的 valueData
   */
  public String getAlias(){
    
    String alias = this.alias;
    // An alias of "" with value data "Red" gives "Red" here, whereas getOriginalAlias would return
    // "" for the same object.
    if ((null==alias || "".equals(alias)) && null!=getValue()){
      alias = getValue().getValueData();
    }
    // Whatever was chosen, including null when there is neither an alias nor a wrapped value, is
    // passed through CharSetUtil.getString.
    return CharSetUtil.getString(alias);
  }
  
  public String getOriginalAlias() {
    
    String alias = this.alias;
    // Unlike getAlias, only null falls back and no charset conversion is applied.
    if (null==alias && null!=getValue()){
      alias = getValue().getValueData();
    }
    return alias;
  }
  private DefaultCatMapCategoryDO category;
  private int categoryId;
  private DefaultCatMapCategoryPropertyDO property;
  private int propertyId;
  private int sortOrder;
  /**
   * Kept apart from property; getFeatureParent inspects property, not this field.
   */
  private DefaultCatMapCategorySubPropertyDO subProperty;
  private PropertyValueDO value;
  
  private int valueId;
  private boolean highLight;
  
  public DefaultCatMapCategoryDO getCategory() {
    return category;
  }
  public int getCategoryId() {
    return categoryId;
  }
  public DefaultCatMapCategoryPropertyDO getProperty() {
    return property;
  }
  public int getPropertyId() {
    return propertyId;
  }
  public int getSortOrder() {
    return sortOrder;
  }
  public DefaultCatMapCategorySubPropertyDO getSubProperty() {
    return subProperty;
  }
  public PropertyValueDO getValue() {
    return value;
  }
  public int getValueId() {
    return valueId;
  }
  public boolean isHighLight() {
    return highLight;
  }
  public void setAlias(String alias) {
    this.alias = alias;
  }
  
  public void setCategory(DefaultCatMapCategoryDO category) {
    this.category = category;
  }
  /**
   * The long setters narrow with an int cast; the Int variants store the value unchanged.
   */
  public void setCategoryId(long categoryId) {
    this.categoryId = (int)categoryId;
  }
  public void setCategoryIdInt(int categoryId) {
    this.categoryId = categoryId;
  }
  public void setProperty(DefaultCatMapCategoryPropertyDO property) {
    this.property = property;
  }
  public void setPropertyId(long propertyId) {
    this.propertyId = (int)propertyId;
  }
  public void setPropertyIdInt(int propertyId) {
    this.propertyId = propertyId;
  }
  public void setSortOrder(int sortOrder) {
    this.sortOrder = sortOrder;
  }
  public void setSubProperty(DefaultCatMapCategorySubPropertyDO subProperty) {
    this.subProperty = subProperty;
  }
  public void setValue(PropertyValueDO value) {
    this.value = value;
  }
  public void setValueId(long valueId) {
    this.valueId = (int)valueId;
  }
  public void setValueIdInt(int valueId) {
    this.valueId = valueId;
  }
  public void setHighLight(boolean highLight) {
    this.highLight = highLight;
  }
  
  @SuppressWarnings("unchecked")
  public DefaultCatMapCategoryPropertyValueDO cloneDefaultDO() {
    DefaultCatMapCategoryPropertyValueDO c = new DefaultCatMapCategoryPropertyValueDO();
    // The copy is filled by BeanUtils.copyPropertyToDefaultDO, so what it shares with the original
    // depends on that helper.
    BeanUtils.copyPropertyToDefaultDO(c, this);
    return c;
    
    
  }
  public String getMemo(){
    return "";
  }
  
  public void setMemo(String memo){}
  
  /**
   * Gives null when no value is wrapped, and toString then prints "null" for it.
   */
  public String getValueData(){
    if (getValue()!=null){
      return getValue().getValueData();
    }
    return null;
  }

  @Override
  protected FeatureSupportDO getFeatureParent() {
    DefaultCatMapCategoryPropertyDO prop = getProperty();
    // Only a property that is really a sub-property has a parent value; for a plain property or
    // none, this value has no feature parent. The parent value returned may itself still be null
    // if it was never set.
    if (prop != null && prop instanceof DefaultCatMapCategorySubPropertyDO ){
      DefaultCatMapCategorySubPropertyDO dprop = (DefaultCatMapCategorySubPropertyDO)prop;
      return dprop.getParentValue();
    }
    return null;
  }
  
  /**
   * 属性值所属子属性的父属性ID
   */
  private int parentPropertyId;
  
  public int getParentPropertyId() {
    return parentPropertyId;
  }
  
  public void setParentPropertyId(int parentPropertyId) {
    this.parentPropertyId = parentPropertyId;
  }
  
  /**
   * 属性值所属子属性的父属性值ID
   */
  private int parentValueId;
  
  public int getParentValueId() {
    return parentValueId;
  }
  
  public void setParentValueId(int parentValueId) {
    this.parentValueId = parentValueId;
  }
  
  public boolean isNationwideWarranty(){
    FeatureDO feature = getFeature("n_wa");
    if (feature == null){
      return false;
    }
    
    // Only "1" in any case counts as true; a present feature with a null value cannot be read
    // here.
    if (feature.getValue().equalsIgnoreCase("1")){
      return true;
    }
    return false;
  }
  
  public boolean isStandardCombo(){
    FeatureDO feature = getFeature("s_cmb");
    if (feature == null){
      return false;
    }
    
    if (feature.getValue().equalsIgnoreCase("1")){
      return true;
    }
    return false;  
  }
  
  public boolean isVerticalMacketValue(){
    FeatureDO feature = getFeature("vmdv");
    if (feature == null){
      return false;
    }
    
    if (feature.getValue().equalsIgnoreCase("1")){
      return true;
    }
    return false;  
  }
  
  @Override
  public String toString(){
    String catName = getCategory() != null ? getCategory().getName() : "";
    String propName = getProperty() != null ? getProperty().getPropertyNameAlias() : "";
    // Category 12 (Phones), property 7 aliased Color and value 301 with data Red give
    // "12(Phones):7(Color):301(Red)".
    return String.format("%d(%s):%d(%s):%d(%s)", getCategoryId(), catName, getPropertyId(), propName, getValueId(), getValueData());
  }
  
  private String testAutoCatFeature;
  public String getTestAutoCatFeature() {
    return testAutoCatFeature;
  }
  public void setTestAutoCatFeature(String testAutoCatFeature) {
    this.testAutoCatFeature = testAutoCatFeature;
  }
}
