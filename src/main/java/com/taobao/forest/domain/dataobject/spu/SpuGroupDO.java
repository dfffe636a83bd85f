/*
 * Read view of an SPU group, with its naming and category data, the ids of the SPUs it contains,
 * and a check of whether one SPU id belongs to it.
 */
package com.taobao.forest.domain.dataobject.spu;

import com.taobao.forest.domain.dataobject.catmap.read.CatMapCategoryDO;
import com.taobao.forest.domain.feature.FeatureSupportDO;

import java.util.List;

/**
 * SPU分组读对象
 */
public interface SpuGroupDO extends FeatureSupportDO{
	
	public int getSpuGroupId();
	public String getSpuGroupName();
	public int getCatMapId();
	public String getMemo();
	public String getStrPictUrl();
	public List<Integer> getSpuIds();
	public Boolean hasIncludeSpu(int spuId);
	public CatMapCategoryDO getCategory();
}
