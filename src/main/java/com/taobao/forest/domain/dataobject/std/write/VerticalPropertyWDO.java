/*
 * Write-side contract for a vertical property placed by category, property and value id, owning a
 * list of vertical values. Values are fetched by id or name, listed, mapped by Integer id, and
 * added, updated or deleted singly or all at once.
 */
package com.taobao.forest.domain.dataobject.std.write;

import com.taobao.forest.domain.ResultDO;
import com.taobao.forest.domain.SaveSupport;
import com.taobao.forest.domain.dataobject.std.read.VerticalPropertyDO;
import com.taobao.forest.domain.dataobject.std.read.VerticalValueDO;
import com.taobao.forest.domain.feature.FeatureSupportWDO;

import java.util.List;
import java.util.Map;

public interface VerticalPropertyWDO extends VerticalPropertyDO,FeatureSupportWDO, SaveSupport{
	
	public void setCategoryId(int categoryId);
	public void setPropertyId(int propertyId);
	public void setValueId(int valueId);
	public void setVerticalType(int verticalType);
	public void setName(String name);
	public void setMemo(String memo);
	/**
	 * Required is an int here, while StdCategoryVerticalPropertyWDO uses a boolean.
	 */
	public void setRequired(int required);
	public void setSortOrder(int sortOrder);
	
	
	public ResultDO<? extends VerticalValueWDO> getVerticalValueDOById(int id);
	public ResultDO<? extends VerticalValueWDO> getVerticalValueDOByName(String name);
	/**
	 * The list yields read-side VerticalValueDO, while the single lookups and the map yield
	 * writable VerticalValueWDO.
	 */
	public List<? extends VerticalValueDO> getVerticalValues();
	public Map<Integer, ? extends VerticalValueWDO> getVerticalValuesMap();
	ResultDO<Object> deleteVerticalValue(int id);
	ResultDO<Object> addVerticalValue(VerticalValueWDO verticalValue);
	ResultDO<Object> updateVerticalValue(VerticalValueWDO verticalValue);
	ResultDO<Object> deleteVerticalValuesByVPId();
	
}
