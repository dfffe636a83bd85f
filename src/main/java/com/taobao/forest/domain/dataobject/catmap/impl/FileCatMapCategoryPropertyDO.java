/*
 * Represents a category property in the catalog map whose values are not held in memory but are
 * loaded on demand from the store returned by CpvSingleton's getFileForestDO. valueIds and
 * cpvAddrs are parallel arrays. binarySearch finds a value ID's index in valueIds, and the address
 * at that same index in cpvAddrs is passed to getCatMapCpvDO to load one value. getValues loads
 * the whole value list in one batch from cpAddr, and both getValuesMap and
 * findPropertyValuesByFeature are built on that list. Before single-value lookups, valueIds must
 * be set and sorted ascending, and cpvAddrs must be at least as long.
 */
package com.taobao.forest.domain.dataobject.catmap.impl;

import com.taobao.forest.domain.dataobject.CpvSingleton;
import com.taobao.forest.domain.dataobject.catmap.read.CatMapCategoryPropertyValueDO;
import com.taobao.forest.domain.feature.FeatureDO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileCatMapCategoryPropertyDO extends DefaultCatMapCategoryPropertyDO {

    private static final long serialVersionUID = 7812715842994337190L;

    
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
    
    
    @Override
    public List<? extends  DefaultCatMapCategoryPropertyValueDO> findPropertyValuesByFeature(FeatureDO attr) {
        // The result is always a new list, left empty when getValues returns null or nothing; attr
        // is only used, and so must only be non-null, when there are values.
        List<DefaultCatMapCategoryPropertyValueDO> ret = new ArrayList<DefaultCatMapCategoryPropertyValueDO>();
        List<? extends CatMapCategoryPropertyValueDO> l = getValues();
        if ((null != l) && (!l.isEmpty())) {
            // getValues is called again here instead of reusing l, so the batch load from the
            // store runs a second time.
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
        // The long ID is narrowed by a cast, so an ID outside the int range wraps; for example,
        // 4294967297 becomes 1 and is looked up as 1.
        int index = binarySearch(valueIds, (int)valueId);
        // A lookup gives null both when the ID is not in valueIds and when its stored address is
        // zero or negative.
        if(index >=0 && cpvAddrs[index] > 0){
            return CpvSingleton.getInstance().getFileForestDO().getCatMapCpvDO(getCategoryId(), getPropertyId(), (int)valueId, cpvAddrs[index]);
        }
        return null;
	}
	
	@Override
	public DefaultCatMapCategoryPropertyValueDO getValue(int valueId){
        int index = binarySearch(valueIds, valueId);
        if(index >=0 && cpvAddrs[index] > 0){
            return CpvSingleton.getInstance().getFileForestDO().getCatMapCpvDO(getCategoryId(), getPropertyId(), valueId, cpvAddrs[index]);
        }
        return null;
	}
	
	
	@Override
	public List<? extends DefaultCatMapCategoryPropertyValueDO> getValues() {
		// Returns null rather than an empty list when no preload address has been set, and callers
		// in this class check for that.
		if(cpAddr > 0){
	        return CpvSingleton.getInstance().getFileForestDO().batchGetCatMapCpvDO(getCategoryId(), getPropertyId(), cpAddr);
		}
		return null;
	}
	
    @Override
    public Map<Integer, ? extends DefaultCatMapCategoryPropertyValueDO> getValuesMap() {
        Map<Integer, DefaultCatMapCategoryPropertyValueDO> map = new HashMap<Integer, DefaultCatMapCategoryPropertyValueDO>();
        // Values are loaded only when valueIds is non-empty, so an object with cpAddr set but no
        // valueIds yields an empty map; if two loaded values share an ID, the later one wins.
        if(valueIds != null && valueIds.length > 0){
	        List<? extends  DefaultCatMapCategoryPropertyValueDO> l = getValues();
	        if ((null != l) && (!l.isEmpty())) {
		        for(DefaultCatMapCategoryPropertyValueDO scpv: l){
		            map.put(scpv.getValueId(), scpv);
		        }
	        }
        }
        return map;
    }


	@Override
	public int getValuesCount(){
		// The count comes from the ID array alone, so it costs no store read.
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
        // Indexes past the end give -1 instead of throwing; cpvAddrs must not be null.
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
     * Halving search over ascending IDs that returns the matching index, or -1 for a null or empty
     * array or a missing ID. Example with {3,7,9}: for 9, m=1, 9>7 sets startPos=2, m=2 matches
     * and 2 is returned; for 8, m=1, startPos=2, m=2, 8<9 sets endPos=1, the loop ends with m=1,
     * and 7≠8 gives -1.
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
            // m always stays within the array here: when endPos drops to -1, Java's integer
            // division makes (0 + -1) / 2 equal 0.
            if(sortedIds[m] == valueId){
                return m;
            }

            return -1;
		} else {
			return -1;
		}

	}
    
}
