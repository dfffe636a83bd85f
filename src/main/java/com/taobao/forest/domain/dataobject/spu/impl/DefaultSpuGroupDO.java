/*
 * Mutable bean behind SpuGroupDO. Plain getters and setters hold the group fields, and a list of
 * SPU ids backs the membership check. It offers no allowed feature keys and no feature parent to
 * its feature-support base class.
 */
package com.taobao.forest.domain.dataobject.spu.impl;

import com.taobao.forest.domain.dataobject.catmap.impl.DefaultCatMapCategoryDO;
import com.taobao.forest.domain.dataobject.spu.SpuGroupDO;
import com.taobao.forest.domain.feature.DefaultFeatureSupportDO;
import com.taobao.forest.domain.feature.FeatureSupportDO;

import java.util.ArrayList;
import java.util.List;

/**
 * SPU分组默认实现
 */
public class DefaultSpuGroupDO extends DefaultFeatureSupportDO implements SpuGroupDO
{
	private static final long serialVersionUID = -5724591589580514732L;
    private int spuGroupId;
    private String spuGroupName;
    private int catMapId;
    private String memo;
    private String strPictUrl;
	
    private DefaultCatMapCategoryDO category;
    
    public DefaultCatMapCategoryDO getCategory() {
		return category;
	}
	public void setCategory(DefaultCatMapCategoryDO category) {
		this.category = category;
	}

     

	public int getSpuGroupId() {
		return spuGroupId;
	}

	public void setSpuGroupId(int spuGroupId) {
		this.spuGroupId = spuGroupId;
	}

	public String getSpuGroupName() {
		return spuGroupName;
	}

	public void setSpuGroupName(String spuGroupName) {
		this.spuGroupName = spuGroupName;
	}

	public int getCatMapId() {
		return catMapId;
	}

	public void setCatMapId(int catMapId) {
		this.catMapId = catMapId;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getStrPictUrl() {
		return strPictUrl;
	}

	public void setStrPictUrl(String strPictUrl) {
		this.strPictUrl = strPictUrl;
	}

	@Override
	public String[] getAllowFeatureKey() {
		// Returns null rather than an empty array, so no allowed feature keys are declared.
		return null;
	}

	@Override
	protected FeatureSupportDO getFeatureParent() {
		return null;
	}
	
	/**
	 * Scans the list in order. A null or empty list gives false. Example: with spuIds [3, 7],
	 * hasIncludeSpu(7) returns true and hasIncludeSpu(5) returns false.
	 */
	public Boolean hasIncludeSpu(int spuId){
		if(spuIds == null || spuIds.isEmpty()) {
			return false;
		}
		for (Integer tmpSpuId : spuIds) {
			// Each Integer is unboxed before it is compared with the int, so the values are
			// compared rather than the references. A null element would throw a
			// NullPointerException here.
			if(tmpSpuId == spuId) {
				return true;
			}
		}
		return false;
	} 

	private List<Integer> spuIds = new ArrayList<Integer>();
	public List<Integer> getSpuIds() {
		return spuIds;
	}
	/**
	 * Keeps the caller's list itself, so the caller's later changes show up here. A null list
	 * makes hasIncludeSpu return false.
	 */
	public void setSpuIds(List<Integer> spuIds) {
		this.spuIds = spuIds;
	}
	
}
