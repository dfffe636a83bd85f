/*
 * Editable vertical value: setters link it to its vertical property by int id and set its name and
 * sort order.
 */
package com.taobao.forest.domain.dataobject.std.write;

import com.taobao.forest.domain.SaveSupport;
import com.taobao.forest.domain.dataobject.std.read.VerticalValueDO;
import com.taobao.forest.domain.feature.FeatureSupportWDO;

public interface VerticalValueWDO extends VerticalValueDO,FeatureSupportWDO, SaveSupport{
	public void setVerticalPropertyId(int verticalPropertyId);
	public void setName(String name);
	public void setSortOrder(int sortOrder);
	
}
