/*
 * Represents a category sub-property in the catalog map, loaded on demand like its property
 * counterpart: valueIds and cpvAddrs are parallel arrays searched by binarySearch, and each
 * address is passed to getCatMapCpvDO to load one value. getValues loads every value in one batch
 * from cpAddr, and getValuesMap and findPropertyValuesByFeature are built on that list. parCpvAddr
 * also lets getParentValue load the parent property's value that this sub-property hangs under.
 * Before single-value lookups, valueIds must be set and sorted ascending, and cpvAddrs must be at
 * least as long.
 */
package com.taobao.forest.domain.dataobject.catmap.impl;

import com.taobao.forest.domain.dataobject.CpvSingleton;
import com.taobao.forest.domain.feature.FeatureDO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileCatMapCategorySubPropertyDO extends DefaultCatMapCategorySubPropertyDO {

    private static final long serialVersionUID = -1875120013197394655L;

    /**
     * 属性值ID列表，按小到大排序
     */
    protected int[] valueIds;

    /**
     * 属性值地址列表，按Value ID升级排序，从小到大。
     */
    protected long[] cpvAddrs;

    /**
     * 属性值预加载块的地址。
     */
    protected long cpAddr;

    /**
     * 父属性值的地址
     */
    private long parCpvAddr;
    
    
    @Override
    public List<? extends  DefaultCatMapCategoryPropertyValueDO> findPropertyValuesByFeature(FeatureDO attr) {
        // The returned list is always new and is empty when no values load; attr needs to be
        // non-null only when there are values.
        List<DefaultCatMapCategoryPropertyValueDO> ret = new ArrayList<DefaultCatMapCategoryPropertyValueDO>();
        List<? extends DefaultCatMapCategoryPropertyValueDO> l = getValues();
        if ((null != l) && (!l.isEmpty())) {
            // getValues runs again here instead of reusing l, so the store is read twice.
            for (DefaultCatMapCategoryPropertyValueDO v : getValues()) {
                if (attr.match(v)) {
                    ret.add(v);
                }
            }

            return ret;
        } else {
            return ret;
        }
    }
    
    
	@Override
	public DefaultCatMapCategoryPropertyValueDO getValue(long valueId){
        // The cast to int wraps long IDs outside the int range before the search; for example,
        // 4294967297 is searched as 1.
        int index = binarySearch(valueIds, (int)valueId);
        if(index >=0 && cpvAddrs[index] > 0){
            // Values are keyed by this sub-property's own property ID, not by the parent
            // property's ID.
            return CpvSingleton.getInstance().getFileForestDO().getCatMapCpvDO(getCategoryId(), getPropertyId(), (int)valueId, cpvAddrs[index]);
        }
        return null;
	}
	
	@Override
	public DefaultCatMapCategoryPropertyValueDO getValue(int valueId){
        int index = binarySearch(valueIds, valueId);
        // Gives null when the ID is missing or its address is zero or negative.
        if(index >=0 && cpvAddrs[index] > 0){
            return CpvSingleton.getInstance().getFileForestDO().getCatMapCpvDO(getCategoryId(), getPropertyId(), valueId, cpvAddrs[index]);
        }
        return null;
	}
	
	
	@Override
	public List<? extends DefaultCatMapCategoryPropertyValueDO> getValues() {
		// Returns null, not an empty list, when cpAddr is zero or negative.
		if(cpAddr > 0){
	        return CpvSingleton.getInstance().getFileForestDO().batchGetCatMapCpvDO(getCategoryId(), getPropertyId(), cpAddr);
		}
		return null;
	}
	
    @Override
    public Map<Integer, ? extends  DefaultCatMapCategoryPropertyValueDO> getValuesMap() {
        Map<Integer, DefaultCatMapCategoryPropertyValueDO> map = new HashMap<Integer, DefaultCatMapCategoryPropertyValueDO>();
        // The map stays empty when valueIds is null or empty, even if cpAddr is set; a repeated
        // value ID keeps the last value loaded.
        if(valueIds != null && valueIds.length > 0){
	        List<? extends DefaultCatMapCategoryPropertyValueDO> l = getValues();
	        if ((null != l) && (!l.isEmpty())) {
		        for(DefaultCatMapCategoryPropertyValueDO scpv: l){
		            map.put(scpv.getValueId(), scpv);
		        }
	        }
        }
        return map;
    }
    
    
    @Override
    public DefaultCatMapCategoryPropertyValueDO getParentValue() {
    	// The parent value is loaded by parent property ID, parent value ID and parCpvAddr; it is
    	// null when no positive parent address was set.
    	if(this.getParCpvAddr() > 0){
    		return CpvSingleton.getInstance()
    		   .getFileForestDO()
    		   .getCatMapCpvDO(getCategoryId(),
    				           getParentPropertyId(),
    				           getParentValueId(),
    				           getParCpvAddr());
    	}
    	return null;
    }


    @Override
    public int getValuesCount() {
        // Counts the IDs without loading any values.
        return valueIds == null ? 0 : valueIds.length;
    }


	public int[] getValueIds() {
		return valueIds;
	}


	public void setValueIds(int[] valueIds) {
		this.valueIds = valueIds;
	}


	public long[] getCpvAddrs() {
		return cpvAddrs;
	}


	public void setCpvAddrs(long[] cpvAddrs) {
		this.cpvAddrs = cpvAddrs;
	}
	
    public long getCpvAddr(int index) {
        // An index past the end gives -1; cpvAddrs must not be null.
        if (index > cpvAddrs.length - 1) {
            return -1;
        }
        return cpvAddrs[index];
    }
	
	
	public long getCpAddr() {
		return cpAddr;
	}


	public void setCpAddr(long cpAddr) {
		this.cpAddr = cpAddr;
	}
	
    /**
     * Halving search that returns the index of valueId in ascending sortedIds, or -1. For example,
     * with {2,5} and 5: m=0, 5>2 sets startPos=1, then m=1 matches and 1 is returned.
     */
    public int binarySearch(int[] sortedIds,int valueId) {
		if (sortedIds != null && sortedIds.length > 0) {
			int startPos = 0;
			int endPos = sortedIds.length - 1;
			int m = (startPos + endPos) / 2;
			while (startPos <= endPos) {
				if (valueId == sortedIds[m]) {
					return m;
				} else if (valueId > sortedIds[m]) {
					startPos = m + 1;
				}
				if (valueId < sortedIds[m]) {
					endPos = m - 1;
				}
				m = (startPos + endPos) / 2;
			}
            // Re-tests the last midpoint after the loop; m cannot go below 0, because (0 + -1) / 2
            // is 0 in Java.
            if(sortedIds[m] == valueId){
                return m;
            }

            return -1;
		} else {
			return -1;
		}

	}


	public long getParCpvAddr() {
		return parCpvAddr;
	}


	public void setParCpvAddr(long parCpvAddr) {
		this.parCpvAddr = parCpvAddr;
	}
    
    
}
