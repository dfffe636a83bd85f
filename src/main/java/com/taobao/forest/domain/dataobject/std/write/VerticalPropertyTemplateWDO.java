/*
 * Editable template for a vertical property keyed by a value id, carrying vertical type, name,
 * memo, an int required flag and sort order. It extends no read-side type, so it declares its own
 * getters.
 */
package com.taobao.forest.domain.dataobject.std.write;

import com.taobao.forest.domain.SaveSupport;
import com.taobao.forest.domain.feature.FeatureSupportWDO;

public interface VerticalPropertyTemplateWDO  extends FeatureSupportWDO, SaveSupport{
	public void setValueId(int valueId);
	public void setVerticalType(int verticalType);
	public void setName(String name);
	public void setMemo(String memo);
	public void setRequired(int required);
	public void setSortOrder(int sortOrder);
	
	public int getValueId();
	public int getVerticalType();
	public String getName();
	public String getMemo();
	public int getRequired();
	public int getSortOrder();
	
}
