/*
 * Holds one property attached to a category in a category map. It keeps the category and property
 * references with their int ids, an optional display alias, a sort order, a nav flag, a value sort
 * rule and the list of this property's values. The values live in an IntegerMapSupportArrayList:
 * getValues and findPropertyValuesByFeature walk it as a list, and getValue looks ids up through
 * the map view from getValuesMap. isAfterService, isCombo and isVerticalMacketNav each read one
 * inherited feature key. This class names no feature parent.
 */
package com.taobao.forest.domain.dataobject.catmap.impl;

import com.taobao.forest.domain.dataobject.catmap.read.CatMapCategoryDO;
import com.taobao.forest.domain.dataobject.catmap.read.CatMapCategoryPropertyDO;
import com.taobao.forest.domain.dataobject.proprepo.impl.DefaultPropertyDO;
import com.taobao.forest.domain.dataobject.proprepo.read.PropertyDO;
import com.taobao.forest.domain.feature.DefaultFeatureSupportDO;
import com.taobao.forest.domain.feature.FeatureDO;
import com.taobao.forest.domain.feature.FeatureSupportDO;
import com.taobao.forest.domain.util.BeanUtils;
import com.taobao.forest.domain.util.IntegerMapSupportArrayList;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DefaultCatMapCategoryPropertyDO extends DefaultFeatureSupportDO implements CatMapCategoryPropertyDO{

  @Override
  public String[] getAllowFeatureKey() {
    return null;
  }

  /**
   * Keeps, in list order, every value that attr.match accepts, and returns them in a new list that
   * is empty when none match; attr is dereferenced once per value, so it must be non-null whenever
   * the list has entries.
   */
  public List<? extends DefaultCatMapCategoryPropertyValueDO> findPropertyValuesByFeature(FeatureDO attr){
    List<DefaultCatMapCategoryPropertyValueDO> ret = new ArrayList<DefaultCatMapCategoryPropertyValueDO>();
    for (DefaultCatMapCategoryPropertyValueDO v: getValues()){
      if (attr.match(v)){
        ret.add(v);
      }
    }
    
    return ret;
  }
  private static final long serialVersionUID = 1L;
  private CatMapCategoryDO category;
  private int categoryId;
  private DefaultPropertyDO property;
  private int propertyId;
  protected String propertyNameAlias;
  
  /**
   * 未设置别名时取属性名称
   */
  public String getPropertyNameAlias() {
    
    String alias = propertyNameAlias;
    // Only null counts as unset here, so an alias of "" is returned as is; the property's name is
    // used only when a property is attached.
    if (null==alias && null!=getProperty()){
      alias = getProperty().getName();
    }
    return alias;
  }
  /**
   * 本地导航属性: 排序 升序
   */
  private int sortOrder;
  
  public int getSortOrder() {
    
    return sortOrder;
  }
  /**
   * The long id is narrowed with an int cast, so ids outside the int range wrap (4294967297L
   * becomes 1) before the map lookup; null comes back when no value has that id.
   */
  public DefaultCatMapCategoryPropertyValueDO getValue(long valueId){
    return getValuesMap().get(new Integer((int)valueId));
  }
  public DefaultCatMapCategoryPropertyValueDO getValue(int valueId){
    return getValuesMap().get(new Integer(valueId));
  }
  /**
   * 本地导航属性值的排序规则
   */
  private String valueSortRole;
  public String getValueSortRole(){
    return valueSortRole;
  }
  public List<? extends DefaultCatMapCategoryPropertyValueDO> getValues() {
    return values;
  }
  /**
   * The "valueId" argument names the key for this list's toMap view, which getValue relies on for
   * its lookups.
   */
  private IntegerMapSupportArrayList<DefaultCatMapCategoryPropertyValueDO> values = new IntegerMapSupportArrayList<DefaultCatMapCategoryPropertyValueDO>("valueId");
  private boolean nav;
  
  public Map<Integer,? extends DefaultCatMapCategoryPropertyValueDO> getValuesMap(){
    return values.toMap();
  }
  public boolean isNav() {
    return nav;
  }
  public void setValueSortRole(String valueSortRole) {
    this.valueSortRole = valueSortRole;
  }
  public int getValuesCount() {
    return values==null? 0 : values.size();
  }
  public CatMapCategoryDO getCategory() {
    return category;
  }
  public int getCategoryId() {
    return categoryId;
  }
  public PropertyDO getProperty() {
    return property;
  }
  public int getPropertyId() {
    return propertyId;
  }
  public void setCategory(CatMapCategoryDO category) {
    this.category = category;
  }
  /**
   * The long overloads narrow with an int cast, while the Int variants store the value unchanged.
   */
  public void setCategoryId(long categoryId) {
    this.categoryId = (int)categoryId;
  }
  public void setCategoryIdInt(int categoryId) {
    this.categoryId = categoryId;
  }
  public void setProperty(DefaultPropertyDO property) {
    this.property = property;
  }
  public void setPropertyId(long propertyId) {
    this.propertyId = (int)propertyId;
  }
  public void setPropertyIdInt(int propertyId) {
    this.propertyId = propertyId;
  }



  public void setPropertyNameAlias(String propertyNameAlias) {
    this.propertyNameAlias = propertyNameAlias;
  }
  public void setSortOrder(int sortOrder) {
    this.sortOrder = sortOrder;
  }
  
  /**
   * The existing list is emptied before the new values are copied in, unless it is the list
   * given. Passing null leaves it empty.
   */
  public void setValues(List<DefaultCatMapCategoryPropertyValueDO> values) {
      // Without this identity check, clear() would empty the very list about to be copied from, so
      // every value would be lost.
      if (values == this.values)
          return;
      this.values.clear();
      if (null != values)
          this.values.addAll(values);
  }
  
  public void setNav(boolean nav) {
    this.nav = nav;
  }
  
  @SuppressWarnings("unchecked")
  public DefaultCatMapCategoryPropertyDO cloneDefaultDO() {
    DefaultCatMapCategoryPropertyDO c = new DefaultCatMapCategoryPropertyDO();
    // The copy is filled by BeanUtils.copyPropertyToDefaultDO, so how deep it goes depends on that
    // helper.
    BeanUtils.copyPropertyToDefaultDO(c, this);
    return c;
  }
  /**
   * Memo is not stored: the getter always gives "" and the setter discards its argument.
   */
  public String getMemo(){
    return "";
  }
  
  public void setMemo(String memo){}

  @Override
  protected FeatureSupportDO getFeatureParent() {
    return null;
  }
  
  public boolean isAfterService(){
    FeatureDO feature = getFeature("a_serv");
    if (feature == null){
      return false;
    }
    
    // A present feature must carry a non-null value; only "1" in any case counts as true, so "0",
    // "true" or "" all give false.
    if (feature.getValue().equalsIgnoreCase("1")){
      return true;
    }
    return false;
  }
  
  public boolean isCombo(){
    FeatureDO feature = getFeature("cmb");
    if (feature == null){
      return false;
    }
    
    if (feature.getValue().equalsIgnoreCase("1")){
      return true;
    }
    return false;  
  }
  
  public boolean isVerticalMacketNav(){
    FeatureDO feature = getFeature("vm_nav");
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
    // Category 12 named Phones with property 7 aliased Color gives "12(Phones):7(Color)"; a
    // missing category gives "12():7(Color)", and a null alias prints as "null".
    return String.format("%d(%s):%d(%s)", getCategoryId(), catName, getPropertyId(), getPropertyNameAlias());
  }
  
  private String testAutoCatFeature;
  public String getTestAutoCatFeature() {
    return testAutoCatFeature;
  }
  public void setTestAutoCatFeature(String testAutoCatFeature) {
    this.testAutoCatFeature = testAutoCatFeature;
  }
}
