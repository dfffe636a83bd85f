/*
 * Sub-property: a category property that also exposes the parent property and parent value it
 * hangs beneath.
 */
package com.taobao.forest.domain.dataobject.std.write;

import com.taobao.forest.domain.dataobject.std.read.StdCategorySubPropertyDO;

public interface StdCategorySubPropertyWDO extends StdCategorySubPropertyDO, StdCategoryPropertyWDO {

	StdCategoryPropertyWDO getParentProperty();
	StdCategoryPropertyValueWDO getParentValue();
}
