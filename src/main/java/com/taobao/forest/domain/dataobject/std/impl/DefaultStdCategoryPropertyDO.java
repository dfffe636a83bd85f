/*
 * Holds one link between a category and a property: the two ids, the linked category and property
 * objects, display flags, and the list of allowed values, which can be looked up by valueId.
 * Per-market extension records sit in a map keyed by market id and can override flags through
 * their features. The no-argument checks for required, multiple, non-enum, user-addable and
 * sale-prop use an override only when the map holds exactly one market and no Constants.ALL_MARKET
 * entry. Otherwise they read the stored field or this object's own feature. The market-id variants
 * read that market's record first and fall back in the same way. Market-filtered value views are
 * rebuilt from the single values list on every call.
 */
package com.taobao.forest.domain.dataobject.std.impl;

import com.taobao.forest.domain.Constants;
import com.taobao.forest.domain.dataobject.proprepo.impl.DefaultPropertyDO;
import com.taobao.forest.domain.dataobject.proprepo.read.PropertyDO;
import com.taobao.forest.domain.dataobject.std.read.StdCategoryDO;
import com.taobao.forest.domain.dataobject.std.read.StdCategoryPropertyDO;
import com.taobao.forest.domain.dataobject.std.read.StdCategoryPropertyExtDO;
import com.taobao.forest.domain.dataobject.std.read.StdCategoryPropertyValueDO;
import com.taobao.forest.domain.feature.DefaultFeatureSupportDO;
import com.taobao.forest.domain.feature.FeatureDO;
import com.taobao.forest.domain.feature.FeatureSupportDO;
import com.taobao.forest.domain.util.BeanUtils;
import com.taobao.forest.domain.util.IntegerMapSupportArrayList;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class DefaultStdCategoryPropertyDO 
extends DefaultFeatureSupportDO
    implements StdCategoryPropertyDO {
    private static final long         serialVersionUID = 1L;
    //-----persist fields-----
    private int                       categoryId;
    private int                       sortOrder;
    private boolean                   keyProperty;
    private boolean                   mulitiSelect;
    private boolean                   required;
    private boolean                   summaryProperty;
    protected String                  propertyNameAlias;
    private DefaultStdCategoryDO      category;
    private DefaultPropertyDO         property;
    private int                       propertyId;
    private boolean                   categoryView;
    
    private String                     childProperties;
    /**
     * Per-market extension records keyed by market id. The field stays null until it is set or
     * until the first addToStdCPExtMap call, and the lookups below treat null like an empty map.
     */
    private Map<Integer, StdCategoryPropertyExtDO> stdCPExtMap = null;
    
    
    
    public Map<Integer, StdCategoryPropertyExtDO> getStdCPExtMap() {
		return stdCPExtMap;
	}

	public void setStdCPExtMap(Map<Integer, StdCategoryPropertyExtDO> stdCPExtMap) {
		this.stdCPExtMap = stdCPExtMap;
	}

    public void setMemo(String memo) {
	}

	public String getMemo() {
		return "";
	}

	/**
     * @return the childProperties
     */
    public String getChildProperties() {
        return childProperties;
    }

    /**
     * @param childProperties the childProperties to set
     */
    public void setChildProperties(String childProperties) {
        this.childProperties = childProperties;
    }
    
    
    
    /**
     * The single values list is never reassigned, so setValues refills it in place and any list
     * already handed out by getValues sees later changes. The constructor argument names the
     * property the list's map view is keyed by.
     */
    private IntegerMapSupportArrayList<DefaultStdCategoryPropertyValueDO> values =
        new IntegerMapSupportArrayList<DefaultStdCategoryPropertyValueDO>("valueId");
    
    /**
     * Returns a new list, in stored order, of the values for which attr.match reports true; the
     * stored list is left unchanged.
     */
    public List<? extends DefaultStdCategoryPropertyValueDO> 
        findPropertyValuesByFeature(FeatureDO attr){
        List<DefaultStdCategoryPropertyValueDO> ret = 
            new ArrayList<DefaultStdCategoryPropertyValueDO>();
        for(DefaultStdCategoryPropertyValueDO v:this.getValues()){
            if(attr.match(v)){
                ret.add(v);
            }
        }
        return ret;
    }
    
    
    
    
	public StdCategoryDO getCategory() {
		return category;
	}
	
	public DefaultStdCategoryPropertyValueDO getValue(long valueId) {
		// The long id is narrowed to int before the lookup, so an id beyond the int range wraps to
		// a different key.
		return this.getValuesMap().get(new Integer((int)valueId));
	}


	public DefaultStdCategoryPropertyValueDO getValue(int valueId) {
		return this.getValuesMap().get(new Integer(valueId));
	}
	
    
	public List<? extends DefaultStdCategoryPropertyValueDO> getValues() {
		return values;
	}
    public Map<Integer, ? extends DefaultStdCategoryPropertyValueDO> 
    getValuesMap(){
        // Keyed by each value's valueId, as named in the list's constructor.
        return values.toMap();
    }
    
    
    
    
	public void setAliasName(String aliasName) {
		this.propertyNameAlias = aliasName;
		
	}

	public void setKeyProperty(boolean keyProperty) {
		this.keyProperty = keyProperty;
	}

	public void setMultiSelect(boolean multiSelect) {
		this.mulitiSelect = multiSelect;
	}

	public void setRequired(boolean required) {
		this.required = required;
	}

	public void setSummaryProperty(boolean summaryProperty) {
		this.summaryProperty = summaryProperty;
	}

	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}


    public String getPropertyNameAlias() {
        // A null alias falls back to the linked property's name, while an empty-string alias is
        // returned as it is. With neither an alias nor a property the result is null.
        String alias = this.propertyNameAlias;
        if(null == alias && null != this.getProperty()){
            alias = this.getProperty().getName();
        }
        return alias;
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

    public int getSortOrder() {
        return sortOrder;
    }
    public boolean isKeyProperty() {
        return keyProperty;
    }
    public boolean isMultiSelect() {
        // A market override of "multiple" wins over the stored flag. With one non-all-market
        // record whose multiple feature is "1" this returns true even when mulitiSelect is false;
        // any other non-empty value returns false.
        String value = getMarketCustomFeature("multiple");
        if(null != value){
            return isFeatureValueEquals1(value);
        }
        return mulitiSelect;
    }
    public boolean isRequired() {
        // Same override rule as isMultiSelect, using the "require" feature.
        String value = getMarketCustomFeature("require");
        if(null != value){
            return isFeatureValueEquals1(value);
        }
        return required;
    }
    public boolean isSummaryProperty() {
        return summaryProperty;
    }
	@Override
	public String[] getAllowFeatureKey() {
		return null;
	}
	public void setCategory(DefaultStdCategoryDO category) {
		this.category = category;
	}
	public void setCategoryId(long categoryId) {
		// The narrowing cast keeps only the low 32 bits of ids outside the int range.
		this.categoryId = (int) categoryId;
	}
	public void setCategoryIdInt(int categoryId) {
		this.categoryId = categoryId;
	}
    public void setProperty(DefaultPropertyDO property) {
        this.property = property;
    }
    public void setPropertyId(long propertyId) {
        // As in setCategoryId, the long id is narrowed to int.
        this.propertyId = (int) propertyId;
    }
    public void setPropertyIdInt(int propertyId) {
        this.propertyId = propertyId;
    }
	public void setPropertyNameAlias(String propertyNameAlias) {
		this.propertyNameAlias = propertyNameAlias;
	}
	/**
	 * A null list empties the values, so the value lookups and a later setValues call keep
	 * working.
	 */
	public void setValues(List<DefaultStdCategoryPropertyValueDO> values) {
	    // The very list returned by getValues is kept as it is, since clearing it would empty it
	    // before it is copied.
	    if(values == this.values)
	    	return;
	    this.values.clear();
	    if(null != values)
	    	this.values.addAll(values);
	}
	public DefaultStdCategoryPropertyDO cloneDefaultDO() {
		DefaultStdCategoryPropertyDO c = new DefaultStdCategoryPropertyDO();
		BeanUtils.copyPropertyToDefaultDO(c, this);
		return c;
	}
	
    
    public boolean isCategoryView() {
        return categoryView;
    }

    public void setCategoryView(boolean categoryView) {
        this.categoryView = categoryView;
    }

    @Override
	protected FeatureSupportDO getFeatureParent() {
		return null;
	}
	
	public int getValuesCount(){
		return this.values==null?0:this.values.size();
	}
	
	/**
	 * 老选项是否为枚举属性
	 */
	public boolean isEnumProp(){
		// The market override is inverted: a "non-enum" value of "1" means not an enum, so the
		// result is false, and any other non-empty override means an enum.
		String value = getMarketCustomFeature("non-enum");
        if(null != value){
        	if(isFeatureValueEquals1(value)){
        		return false;
        	}else{
        		return true;
        	}
        }
		// Without an override, this object's own non-enum feature decides, with the same
		// inversion.
		FeatureDO feature = this.getFeature("non-enum");
		if(feature == null){
			return true;//没有这个feature时视为枚举属性
		}
		return !isFeatureValueEquals1(feature.getValue());
	}
	
	/**
	 * 是否输入型属性
	 */
	public boolean isInputProp(){
		
		// The market override is checked first, then the own user-addable feature; if it is absent
		// from both, the property is not an input property.
		String value = getMarketCustomFeature("user-addable");
        if(null != value){
            return isFeatureValueEquals1(value);
        }
		
		FeatureDO feature = this.getFeature("user-addable");
		if(feature == null){
			return false;
		}
		return isFeatureValueEquals1(feature.getValue());
	}
    /**
     * 是否item属性
     */
    public boolean isItemProp(){
        // Unlike isItemProp(int), no market override is consulted here. Only this object's own
        // item-prop feature counts, and only the value "1" means true.
        FeatureDO feature = this.getFeature("item-prop");
        if(feature == null){
            return false;
        }
        return isFeatureValueEquals1(feature.getValue());
   }	
	/**
	 * 是否销售属性
	 */
	public boolean isSaleProp(){
		
		// Same lookup order as isInputProp, using the sale-prop feature.
		String value = getMarketCustomFeature("sale-prop");
        if(null != value){
            return isFeatureValueEquals1(value);
        }
		FeatureDO feature = this.getFeature("sale-prop");
		if(feature == null){
			return false;
		}
		return isFeatureValueEquals1(feature.getValue());
	}

	/**
	 * 这个属性是否是品牌属性(brand为属性标志)
	 */
	public boolean isBrandProp(){
		PropertyDO pp = this.getProperty();
		if(null == pp){
			return false;
		}
		// The brand marker is searched among the linked property's features, not this object's.
		// The key match ignores case, so "Brand" also counts, and the feature value is not
		// examined.
		List<FeatureDO> features = pp.getFeatures();
		if(features!=null && !features.isEmpty()){
			for(FeatureDO f:features){
				if(f.getKey().equalsIgnoreCase("brand")){
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 这个属性是否是颜色属性(color为属性标志)
	 */
	public boolean isColorProp(){
		PropertyDO pp = this.getProperty();
		if(null == pp){
			return false;
		}
		// Same search as isBrandProp, for a key equal to color ignoring case.
		List<FeatureDO> features = pp.getFeatures();
		if(features!=null && !features.isEmpty()){
			for(FeatureDO f:features){
				if(f.getKey().equalsIgnoreCase("color")){
					return true;
				}
			}
		}
		return false;
	}


	
	/**
	 * Delegates to getValue(int) with no further filter over the one stored list.
	 */
	public StdCategoryPropertyValueDO getValueIncludeUnEffective(int valueId){
		return getValue(valueId);
	}
	


	public boolean isAfterService(){
		FeatureDO feature = this.getFeature("a_serv");
		if(feature == null){
			return false;
		}
		return isFeatureValueEquals1(feature.getValue());
	}
	public boolean isCombo(){
		FeatureDO feature = this.getFeature("cmb");
		if(feature == null){
			return false;
		}
		return isFeatureValueEquals1(feature.getValue());
	}
	
	/**
	 * 垂直市场导航属性
	 */
	public boolean isVerticalMacketNav(){
		FeatureDO feature = this.getFeature("vm_nav");
		if(feature == null){
			return false;
		}
		return isFeatureValueEquals1(feature.getValue());
	}
	/**
	 * 标准属性的父类目属性
	 */
	public boolean isParentProp(){
		// Only a public linked property can be a parent-level property; it then also needs
		// cp_level_judge to be "1".
		if(null != this.property && this.property.isPublicProp()){
			FeatureDO feature = this.getFeature("cp_level_judge");
			if(feature == null){
				return false;
			}
			return isFeatureValueEquals1(feature.getValue());
		}else{
			return false;
		}
	}
	/**
	 * 标准属性的子类目属性
	 */
	public boolean isSubProp(){
		if(null != this.property && this.property.isPublicProp()){
			FeatureDO feature = this.getFeature("cp_level_judge");
			if(feature == null){
				return false;
			}
			// The same cp_level_judge feature marks a sub-level property with "2", so one feature
			// value decides parent versus sub.
			if("2".equals(feature.getValue())){
				return true;
			}else{
				return false;
			}
		}else{
			return false;
		}
	}
	
	@Override
	public String toString(){
		String catName = "";
		if(null != getCategory()){
			catName = getCategory().getName();
		}
		// Example: category 12 named A and property 34 with no alias and property name B give
		// "12(A):34(B)". With no category the first parentheses are empty, and with neither an
		// alias nor a property the second shows null.
		return String.format("%d(%s):%d(%s)",getCategoryId(),catName,getPropertyId(),getPropertyNameAlias());
	}
	
	private boolean isFeatureValueEquals1(String value){
		if(null != value){
			// Only the exact string "1" counts as true; "true", " 1" and "2" all give false.
			return value.equals("1");
		}
		return false;
	}

	/**
	 * 该属性是否 在 某个领域
	 * 
	 * */
	public boolean isInTheMarket(int marketId) {
		// A market counts as included unless its record exists and is disabled. No map, or no
		// record for that market, means included.
		if(null != this.stdCPExtMap && this.stdCPExtMap.containsKey(marketId)){
			StdCategoryPropertyExtDO cpExt = this.stdCPExtMap.get(marketId);
			if(null != cpExt && cpExt.isDisabled()){
				return false;
			}
		}
		return true;
	}
	
	public void addToStdCPExtMap(final StdCategoryPropertyExtDO stdCPExtDO){
		if(null == stdCPExtDO){
			return;
		}
		if(null == this.stdCPExtMap) {
			// The map is created on the first add. A later record with the same market id replaces
			// the earlier one.
			this.stdCPExtMap = new ConcurrentHashMap<Integer, StdCategoryPropertyExtDO>();
		}
		this.stdCPExtMap.put(stdCPExtDO.getMarketId(), stdCPExtDO);
	}
	
	
	public StdCategoryPropertyValueDO getValue(final int valueId, final int marketId) {
		// Returns null both when the id is unknown and when the value exists but is not in the
		// given market.
		StdCategoryPropertyValueDO stdCPV = this.getValue(valueId);
		if(null != stdCPV && stdCPV.isInTheMarket(marketId)){
			return stdCPV;
		}
		return null;
	}
	
	/**
	 * 提供某个领域下的属性值.
	 * */
	public List<? extends StdCategoryPropertyValueDO> getValues(final int marketId){
		// Each call builds a new list in stored order, of the same map-supporting type as the
		// stored list. Changes to it do not touch the stored values.
		List<DefaultStdCategoryPropertyValueDO> allMarketValues = new IntegerMapSupportArrayList<DefaultStdCategoryPropertyValueDO>("valueId");
		final List<? extends DefaultStdCategoryPropertyValueDO> allValues = this.getValues();
		if(null != allValues){
			for(final DefaultStdCategoryPropertyValueDO val : allValues){
				if(val.isInTheMarket(marketId)){
					allMarketValues.add(val);
				}
			}
		}
		return allMarketValues;
	}
	
	/**
	 * 提供某个领域下的属性值Map, 以valueId为key.
	 * */
	public Map<Integer, ? extends StdCategoryPropertyValueDO> 
		getValuesMap(final int marketId){
			Map<Integer, StdCategoryPropertyValueDO> marketValueMap = new LinkedHashMap<Integer, StdCategoryPropertyValueDO>();
			final List<? extends DefaultStdCategoryPropertyValueDO> allValues = this.getValues();
			if(null != allValues){
				for(DefaultStdCategoryPropertyValueDO val : allValues){
					if(val.isInTheMarket(marketId)){
						// Insertion order follows the list. If two values share a valueId, the
						// later one replaces the earlier entry.
						marketValueMap.put(val.getValueId(), val);
					}
				}
			}
			return marketValueMap;
		}
	
	public int getValueCount(int marketId){
		// The count is taken from the filtered list that getValues(marketId) builds on each call.
		return this.getValues(marketId).size();
	}
	
	private String getMarketCustomFeature(String feature){
		if(null == feature || feature.trim().isEmpty()){
			return null;
		}
		if(null != this.stdCPExtMap && !this.stdCPExtMap.isEmpty()) {
			if(this.stdCPExtMap.containsKey(Constants.ALL_MARKET)){
				//如果包含全网属性,
				return null;//直接判断属性就行了! 这里是强制设定
			}
			// With two or more markets and no all-market entry there is no single market to pick,
			// so null comes back. With exactly one market, its non-empty feature value is used,
			// and the loop stops after that one entry either way.
			if(1 == this.stdCPExtMap.size()) { //只有一个领域时取其自定义值
				Set<Map.Entry<Integer, StdCategoryPropertyExtDO>> entrySet = this.stdCPExtMap.entrySet();
				if(null != entrySet) {
					for(Map.Entry<Integer, StdCategoryPropertyExtDO> entry : entrySet) {
						StdCategoryPropertyExtDO stdCPExt = entry.getValue();
						FeatureDO f = stdCPExt.getFeature(feature);
						if(null != f && null != f.getValue() && !f.getValue().isEmpty()){
							return f.getValue();
						}
						break;
					}
				}
			}
		}
		return null;
	}
	
	private String getCustomFeatureValue(int marketId, String feature){
		if(null == feature || feature.trim().isEmpty()){
			return null;
		}
		if(null != this.stdCPExtMap && !this.stdCPExtMap.isEmpty()){
			// Only the requested market's record is consulted: unlike getMarketCustomFeature,
			// neither an all-market entry nor the number of markets makes a difference. An empty
			// feature value counts as absent.
			if(this.stdCPExtMap.containsKey(marketId)) {
				StdCategoryPropertyExtDO cpExtDO = this.stdCPExtMap.get(marketId);
				if(null != cpExtDO){
					FeatureDO f = cpExtDO.getFeature(feature);
					if(null != f && null != f.getValue() && !f.getValue().isEmpty()){
						return f.getValue();
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * 获取 该属性 在某个领域是否是 required
	 * @param marketId
	 */
	public boolean isRequired(int marketId) {
		// Example: market 7 with require "0" gives false even when required is true. With no
		// record for market 7, the stored flag is returned.
		String value = getCustomFeatureValue(marketId,"require");
		if(null != value){
			return isFeatureValueEquals1(value);
		}
		return this.required;
	}
	
	/**
	 * 属性是否可多选. multiple
	 * @param marketId
	 */
	public boolean isMultiSelect(int marketId) {
		String value = getCustomFeatureValue(marketId, "multiple");
        if(null != value){
            return isFeatureValueEquals1(value);
        }
        return this.mulitiSelect;
	}
	
	/**
	 * 老选项是否为枚举属性
	 * @param marketId
	 */
	public boolean isEnumProp(int marketId) {
		// Unlike isEnumProp(), the fallback skips the single-market rule and goes straight to this
		// object's own non-enum feature.
		String value = getCustomFeatureValue(marketId, "non-enum");
        if(null != value){
        	if(isFeatureValueEquals1(value)){
        		return false;
        	}else{
        		return true;
        	}
        }
        FeatureDO feature = this.getFeature("non-enum");
        if(feature == null){
        	return true;
        }
        return !isFeatureValueEquals1(feature.getValue());
	}
	
	/**
	 * 是否输入型属性
	 * @param marketId
	 */
	public boolean isInputProp(int marketId) {
		String value = getCustomFeatureValue(marketId, "user-addable");
        if(null != value){
            return isFeatureValueEquals1(value);
        }
		FeatureDO feature = this.getFeature("user-addable");
		if(feature == null){
			return false;
		}
		return isFeatureValueEquals1(feature.getValue());	
	}
	
	/**
	 * 是否销售属性
	 * @param marketId
	 */
	public boolean isSaleProp(int marketId) {
		String value = getCustomFeatureValue(marketId, "sale-prop");
        if(null != value){
            return isFeatureValueEquals1(value);
        }
		FeatureDO feature = this.getFeature("sale-prop");
		if(feature == null){
			return false;
		}
		return isFeatureValueEquals1(feature.getValue());
	}
	
	/**
	 * 是否是item属性 - item-prop
	 * @param marketId
	 */
	public boolean isItemProp(int marketId) {
		// Here, unlike isItemProp(), the market's item-prop override is checked first.
		String value = getCustomFeatureValue(marketId, "item-prop");
        if(null != value){
            return isFeatureValueEquals1(value);
        }
        FeatureDO feature = this.getFeature("item-prop");
        if(feature == null){
            return false;
        }
        return isFeatureValueEquals1(feature.getValue());
	}
	
	/**
	 * 该属性是否有自定义属性
	 */
	public boolean isExistCPVCustomCp(){
		FeatureDO f = this.getFeature("has-cpv-cps");
		// Any non-empty value marks presence, not just "1".
		if(null != f && null != f.getValue() && !f.getValue().isEmpty()){
			return true;
		}
		return false;
	}
	
	/**
	 * 获取该属性在某个领域的扩展信息
	 * @param marketId
	 */
	public StdCategoryPropertyExtDO getStdCategoryPropertyExtDO(final int marketId){
		
		// Returns null when the map was never created or holds no record for that market.
		if(null != this.stdCPExtMap){
			return this.stdCPExtMap.get(marketId);
		}
		
		return null;
	}
	

}
