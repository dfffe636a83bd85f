/*
 * Write-side contract for a category's vertical property, with setters for its id, category id,
 * vertical type, name, memo, sort order and a boolean required flag, plus feature editing and
 * saving.
 */
package com.taobao.forest.domain.dataobject.std.write;

import com.taobao.forest.domain.SaveSupport;
import com.taobao.forest.domain.dataobject.std.read.StdCategoryVerticalPropertyDO;
import com.taobao.forest.domain.feature.FeatureSupportWDO;

public interface StdCategoryVerticalPropertyWDO extends StdCategoryVerticalPropertyDO, FeatureSupportWDO, SaveSupport {

	public void setId(long id);
	public void setCategoryId(int categoryId);
	public void setVerticalType(int verticalType);
	public void setName(String name);
	public void setMemo(String memo);
	public void setSortOrder(int sortOrder);
	public void setRequired(boolean required);
	
}
