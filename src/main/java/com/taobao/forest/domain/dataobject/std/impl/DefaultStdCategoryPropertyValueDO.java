/*
 * Holds one value of a standard category property, linked to its category, its property, the
 * underlying property value and an optional sub property. It also keeps a map of per-market
 * extension records keyed by market id. The flag methods and the sale and custom property lookups
 * read comma-separated id lists from features, taken from the market's extension when one is found
 * and from this object otherwise. Each id is then resolved against the linked category.
 * getValuePath climbs through sub properties and their parent values to build a path string, so
 * the parent ids and property links must be set together.
 */
package com.taobao.forest.domain.dataobject.std.impl;

import com.alibaba.common.lang.StringUtil;
import com.taobao.forest.domain.Constants;
import com.taobao.forest.domain.dataobject.proprepo.impl.DefaultPropertyValueDO;
import com.taobao.forest.domain.dataobject.proprepo.read.PropertyValueDO;
import com.taobao.forest.domain.dataobject.std.read.StdCategoryDO;
import com.taobao.forest.domain.dataobject.std.read.StdCategoryPropertyDO;
import com.taobao.forest.domain.dataobject.std.read.StdCategoryPropertyValueDO;
import com.taobao.forest.domain.dataobject.std.read.StdCategoryPropertyValueExtDO;
import com.taobao.forest.domain.feature.DefaultFeatureSupportDO;
import com.taobao.forest.domain.feature.FeatureDO;
import com.taobao.forest.domain.feature.FeatureSupportDO;
import com.taobao.forest.domain.util.BeanUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 【服务端实体】标准类目属性值
 *
 */
public class DefaultStdCategoryPropertyValueDO extends DefaultFeatureSupportDO implements StdCategoryPropertyValueDO {
    private static Log log = LogFactory.getLog(DefaultStdCategoryPropertyValueDO.class);
    private static final long serialVersionUID = 1L;

    /**
     * Explicit alias; getAlias falls back to the value's data only when this is null.
     */
    protected String                  alias;
    private int                   sortOrder;
    private int                   categoryId;
    private int                   propertyId;
    /**
     * A non-null sub property marks this value as a non-leaf, as isLeaf checks.
     */
    private DefaultStdCategorySubPropertyDO subProperty; // 下一级属性
    private DefaultStdCategoryPropertyDO    property;
    private DefaultStdCategoryDO            category;
    private DefaultPropertyValueDO          value;
    private int                   valueId;
    /**
     * A zero in either parent id ends the upward walk in getValuePath.
     */
    private int                   parentPropertyId;         // 上级属性
    private int                   parentValueId;            // 上级属性值
    private String                memo;

    /**
     * 一个属性值根据不同市场有不同的配置
     */
    private Map<Integer, StdCategoryPropertyValueExtDO> stdCPVExtMap = null;

    public Map<Integer, StdCategoryPropertyValueExtDO> getStdCPVExtMap() {
		return stdCPVExtMap;
	}

	public void setStdCPVExtMap(
			Map<Integer, StdCategoryPropertyValueExtDO> stdCPVExtMap) {
		this.stdCPVExtMap = stdCPVExtMap;
	}

	public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getMemo() {
        return memo;
    }

    /**
     * The merge id is always the value id.
     */
    public int getMergeId() {
        return valueId;
    }

    // 合并ID即为属性值ID，设置被忽略
    public void setMergeId(int mergeId) {
    }

    public DefaultStdCategoryDO getCategory() {
        return category;
    }

    public DefaultStdCategoryPropertyDO getProperty() {
        return property;
    }

    public DefaultStdCategorySubPropertyDO getSubProperty() {
        return subProperty;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }
    
    public void setSubProperty(DefaultStdCategorySubPropertyDO subProperty) {
        this.subProperty = subProperty;
    }

    /**
     * 标准类目的别名 （1.属性值为其它时可以使用 2....）
     *
     * @return
     */
    public String getAlias() {
    	// Only null counts as unset, so an empty alias is returned as is. With no alias and no
    	// linked value the result is null.
    	String alias=this.alias;
    	if(null==alias&&null!=getValue()){
    		 alias=getValue().getValueData();
    	}
        return alias;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getPropertyId() {
        return propertyId;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public PropertyValueDO getValue() {
        return value;
    }

    public int getValueId() {
        return valueId;
    }

    @Override
    public String[] getAllowFeatureKey() {
        return null;
    }

    public void setCategory(DefaultStdCategoryDO category) {
        this.category = category;
    }

    /**
     * The long is narrowed with a cast, so ids outside the int range keep only their low 32 bits;
     * setPropertyId and setValueId behave the same way.
     */
    public void setCategoryId(long categoryId) {
        this.categoryId = (int) categoryId;
    }

    public void setCategoryIdInt(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setProperty(DefaultStdCategoryPropertyDO property) {
        this.property = property;
    }

    public void setPropertyId(long propertyId) {
        this.propertyId = (int) propertyId;
    }

    public void setPropertyIdInt(int propertyId) {
        this.propertyId = propertyId;
    }

    public void setValue(DefaultPropertyValueDO value) {
        this.value = value;
    }

    public void setValueIdInt(int valueId) {
        this.valueId = valueId;
    }

    public void setValueId(long valueId) {
        this.valueId = (int) valueId;
    }

    // 复制一个新的对象，而不是简单复制引用
    public DefaultStdCategoryPropertyValueDO cloneDefaultDO() {
        DefaultStdCategoryPropertyValueDO c = new DefaultStdCategoryPropertyValueDO();
        BeanUtils.copyPropertyToDefaultDO(c, this);
        return c;
    }

    @Override
    protected FeatureSupportDO getFeatureParent() {
        // Only when the property is a sub property does this value have a feature parent, namely
        // the value that sub property hangs under; top-level values return null.
        StdCategoryPropertyDO prop = this.getProperty();
        if (prop != null && prop instanceof DefaultStdCategorySubPropertyDO) {
            DefaultStdCategorySubPropertyDO dprop = (DefaultStdCategorySubPropertyDO) prop;
            return dprop.getParentValue();
        } else {
            return null;
        }
    }

    /**
     * @return the parentPropertyId
     */
    public int getParentPropertyId() {
        return parentPropertyId;
    }

    /**
     * @return the parentValueId
     */
    public int getParentValueId() {
        return parentValueId;
    }

    /**
     * @param parentPropertyId the parentPropertyId to set
     */
    public void setParentPropertyId(int parentPropertyId) {
        this.parentPropertyId = parentPropertyId;
    }

    /**
     * @param parentValueId the parentValueId to set
     */
    public void setParentValueId(int parentValueId) {
        this.parentValueId = parentValueId;
    }

    public boolean isLeaf(){
        return null == getSubProperty();
    }

    /**
     * 产生一个固定的末端带分号的标识串，e.g.: <br/>
     * 如： 123:456;<br/>
     * 123:333;<br/>
     * 456:3333;<br/>
     *
     * @return
     */
    public String getValuePath() {
        // Ids are pushed child-first as value then property and read back from the end in pairs,
        // so the output runs root-first as property:value. For example, value 456 of property 123
        // under parent value 20 of property 10 gives the list [456,123,20,10] and the string
        // 10:20;123:456;.
        List<Integer> list = new ArrayList<Integer>();
        list.add(valueId);
        list.add(propertyId);
        int pp = parentPropertyId;
        int pv = parentValueId;
        StdCategoryPropertyDO property = this.getProperty();
        // The walk stops as soon as either parent id is zero. While both are set, the current
        // property must be a DefaultStdCategorySubPropertyDO whose parent value is set, because it
        // is cast and dereferenced without checks.
        while (pp != 0 && pv != 0) {
            list.add(pv);
            list.add(pp);
            DefaultStdCategorySubPropertyDO sub = (DefaultStdCategorySubPropertyDO) property;
            StdCategoryPropertyValueDO parentValue = sub.getParentValue();
            // Step up one level: the parent value's own parent ids and property drive the next
            // iteration.
            pp = parentValue.getParentPropertyId();
            pv = parentValue.getParentValueId();
            property = parentValue.getProperty();

        }
        StringBuffer sb = new StringBuffer();
        for (int i = list.size() - 1; i >= 0; i -= 2) {
            sb.append(list.get(i)).append(":").append(list.get(i - 1)).append(
                    ";");
        }
        return sb.toString();
    }

   
    /**
     * 是否全国联保
     * @return
     */
	public boolean isNationwideWarranty() {
		// True only when the feature exists and its value equals 1, ignoring case. The two flag
		// methods below follow the same rule with their own keys.
		FeatureDO feature = this.getFeature("n_wa");
		if (feature == null)
			return false;
		if (feature.getValue().equalsIgnoreCase("1"))
			return true;
		return false;
	}
	/**
     * 是否标准组合
     * @return
     */
	public boolean isStandardCombo() {
		FeatureDO feature = this.getFeature("s_cmb");
		if (feature == null)
			return false;
		if (feature.getValue().equalsIgnoreCase("1"))
			return true;
		return false;
	}
	
	/**
     * 是否是垂直市场属性值
     * @return
     */
	public boolean isVerticalMacketValue() {
		FeatureDO feature = this.getFeature("vmdv");
		if (feature == null)
			return false;
		if (feature.getValue().equalsIgnoreCase("1"))
			return true;
		return false;
	}
	
    @Override
    public String toString() {
        // Missing links print as empty names, e.g. 5(Phones):123(Color):456(Red) or
        // 5():123():456().
        String catName = this.getCategory() != null ? this.getCategory()
                .getName() : "";
        String propName = this.getProperty() != null ? this.getProperty()
                .getPropertyNameAlias() : "";
        String valueName = this.getValue() != null ? this.getValue()
                .getValueData() : "";
        return String.format("%d(%s):%d(%s):%d(%s)", this.getCategoryId(),
                catName, this.getPropertyId(), propName, this.getValueId(),
                valueName);
    }
    
    /**
     * 是否在市场上上架
     * 如果记录不存在属性值只能上架
     * @param marketId
     * @return
     */
    @Override
    public boolean isInTheMarket(int marketId) {
        // A market is excluded only when an extension for it exists and is disabled; no map or no
        // entry means the value is listed.
        if (null != stdCPVExtMap && stdCPVExtMap.containsKey(marketId)) {
        	StdCategoryPropertyValueExtDO cpvExt = stdCPVExtMap.get(marketId);
            if (null != cpvExt && cpvExt.isDisabled()) {
                return false;
            }
        }
        return true;
    }

    public void addToStdCPVExtMap(StdCategoryPropertyValueExtDO stdCPVExtDO){
    	if(null==stdCPVExtDO)
    		return;
    	// The map is created lazily, so before the first add getStdCPVExtMap returns null. A later
    	// extension with the same market id replaces the earlier one.
    	if(null==stdCPVExtMap){
    		stdCPVExtMap=new ConcurrentHashMap<Integer, StdCategoryPropertyValueExtDO>();
    	}
    	stdCPVExtMap.put(stdCPVExtDO.getMarketId(), stdCPVExtDO);
    }
    
    /**
	 * 
	 * @param marketId
	 * @return  出错的情况下返回NULL
	 */
	public StdCategoryPropertyValueExtDO getStdCPVExtByMarketId(int marketId) {
		if (null != stdCPVExtMap) {
			return stdCPVExtMap.get(marketId);
		} else {
			return null;
		}
	}
	
	
	/* ---------------------------销售属性----------------------------*/
	/**
	 * 
	 * 获取销售属性CP(固定属性+自定义属性)
	 * @return
	 */
	public List<? extends StdCategoryPropertyDO> getSaleProps(){
		// getExtDO decides which extension, if any, the all-market id maps to. With none, the
		// sale-prop ids come from this object's own features.
		return getSaleProps(getExtDO(Constants.ALL_MARKET));
	}
	
	public List<? extends StdCategoryPropertyDO> getSaleProps(int marketId){
		return getSaleProps(getExtDO(marketId));
	}
	
	
	/* ---------------------------自定义属性----------------------------*/
	/**
	 * 
	 * 获取自定义属性CP(冗余销售属性)
	 * 也就是CP+about属性集合
	 * @return
	 */
	public List<? extends StdCategoryPropertyDO> getCpvCustomCpsWithoutSaleProp(){
		return getCPVtoCPsWithoutSaleProps(getExtDO(Constants.ALL_MARKET));
	}
	
	
	/**
	 * 每个市场都应该有销售属性，但是没定义的情况下取类目固定属性
	 * @return
	 */
	public List<? extends StdCategoryPropertyDO> getAllCpvCustomCps(){
		List<StdCategoryPropertyDO> cpvCps= new ArrayList<StdCategoryPropertyDO>();
		StdCategoryPropertyValueExtDO cpvExt=getExtDO(Constants.ALL_MARKET);
		// Sale properties come first, then the custom ones. A property named under both features
		// appears twice, since addAll does not drop duplicates.
		cpvCps.addAll(getSaleProps(cpvExt));
		cpvCps.addAll(this.getCPVtoCPsWithoutSaleProps(cpvExt));
		return cpvCps;
	}
	
	
	
	public List<? extends StdCategoryPropertyDO> getAllCpvCustomCps(int marketId){
		List<StdCategoryPropertyDO> cpvCps= new ArrayList<StdCategoryPropertyDO>();
		StdCategoryPropertyValueExtDO cpvExt=getExtDO(marketId);
		cpvCps.addAll(getSaleProps(cpvExt));
		cpvCps.addAll(this.getCPVtoCPsWithoutSaleProps(cpvExt));
		return cpvCps;
	}
	
	
	/**
	 * 获取指定市场的自定义属性，不包括销售属性
	 * @return
	 */
	public List<? extends StdCategoryPropertyDO> getCpvCustomCpsWithoutSaleProp(int marketId){
		return getCPVtoCPsWithoutSaleProps(getExtDO(marketId));
	}
	
	/**
	 * 获取自定义属性不包括销售属性
	 * @param cpvExtDO
	 * @return
	 */
	private List<? extends StdCategoryPropertyDO> getCPVtoCPsWithoutSaleProps(StdCategoryPropertyValueExtDO cpvExtDO){
		List<Integer> intProIds = getCustomPropIds(cpvExtDO, "cpv-cps");
		return getCPVtoCPs(intProIds);
	}
	
	/**
	 * 获取销售属性，未配置时取类目上的销售属性
	 * @param cpvExtDO
	 * @return
	 */
	private List<? extends StdCategoryPropertyDO> getSaleProps(StdCategoryPropertyValueExtDO cpvExtDO){
		// The cast holds because getCPVtoCPs builds an ArrayList of StdCategoryPropertyDO, so the
		// fallback below can add to it.
		List<Integer> intProIds = getCustomPropIds(cpvExtDO, "sale-props");
		List<StdCategoryPropertyDO> cpvCps =  (List<StdCategoryPropertyDO>)getCPVtoCPs(intProIds);
		
		// When no configured id resolves, this falls back to the category's properties flagged as
		// sale props for the extension's market, or for the all-market id when there is no
		// extension. This path needs the category to be set.
		if (cpvCps.isEmpty()){
            int marketId = Constants.ALL_MARKET;
            if (null != cpvExtDO){
                marketId = cpvExtDO.getMarketId();
            }
            for (StdCategoryPropertyDO scp : this.getCategory().getAllCategoryProperties(marketId)){
                if(scp.isSaleProp(marketId)){
                    cpvCps.add(scp);
                }
            }
        }
		return cpvCps;
	}
	
	private List<Integer> getCustomPropIds(StdCategoryPropertyValueExtDO cpvExtDO, String featureName){
		FeatureDO f=null;
		// An extension's feature takes precedence. This object's own feature is used only when
		// there is no extension at all, so an extension lacking the feature yields an empty list.
		if (null != cpvExtDO) {
			f = cpvExtDO.getFeature(featureName);
		} else {
			f = this.getFeature(featureName);
		}
		List<Integer> intProIds = new ArrayList<Integer>();
		if (null != f) {
			String value = f.getValue();
			if(null!=value){
				// Tokens failing isNumeric are dropped silently. Numeric tokens too large for int
				// make parseInt throw, which is logged and skipped; e.g. 12,x,34,99999999999
				// yields [12,34].
				String[] propIds = value.split(",");
				int pId=0;
				for (String propId : propIds) {
					if (StringUtil.isNumeric(propId)) {
						try {
							pId = Integer.parseInt(propId);
							intProIds.add(pId);

						} catch (Exception e) {
							log.error("获取cpv-cp转换销售属性ID字符串到数字失败！"+"cpv="+cpvExtDO+",propId="
									+ propId + ", feature="+featureName, e);
						}
					}
				}
			}
			
		}
		return intProIds;
	}
	
	private List<? extends StdCategoryPropertyDO> getCPVtoCPs(List<Integer> propIds){
		List<StdCategoryPropertyDO> cpvCps= new ArrayList<StdCategoryPropertyDO>();
		if (null != propIds) {
			StdCategoryPropertyDO stdProp=null;
			StdCategoryDO stdCat = this.getCategory();
			// Ids the category does not know are skipped, and so are all ids when no category is
			// linked. The resolved properties keep the input order.
			for (int propId : propIds) {
				if (null != stdCat) {
					stdProp = stdCat.getCategoryProperty(propId);
					if (null != stdProp) {
						cpvCps.add(stdProp);
					}
				} 
			}
		}
		return cpvCps;
	}
	
	/**
	 * 
	 * @param marketId
	 * @return 如果为-1且只有一个就取这一个，没有就返回空
	 */
	private StdCategoryPropertyValueExtDO getExtDO(int marketId){
		// A null map gives null. Market id -1 picks the single extension only when exactly one
		// exists and gives null otherwise. Any other id is a direct lookup that may return null.
		if(null==stdCPVExtMap){
			return null;
		}
		if(-1==marketId){
			if(1==stdCPVExtMap.size()){
				return  stdCPVExtMap.values().iterator().next();
			}else{
				return null;
			}
		}else{
			return stdCPVExtMap.get(marketId);
		}
	}
	
  


	/**
	 * 获得所有存在销售属性的cpv范围， sale-props 特征值不为空
	 * @return
	 */
	public List<StdCategoryPropertyValueExtDO> getCustomSalePropCPVExtDOs(){
		List<StdCategoryPropertyValueExtDO> cpvExts = new ArrayList<StdCategoryPropertyValueExtDO>();
		if (null != this.stdCPVExtMap) {
			for (StdCategoryPropertyValueExtDO ext : this.stdCPVExtMap.values()) {
				FeatureDO f = ext.getFeature("sale-props");
				// Extensions whose sale-props feature has an empty value are left out.
				if (null != f && !f.getValue().isEmpty()) {
					cpvExts.add(ext);
				}
			}
		}
		return cpvExts;
	}
}
