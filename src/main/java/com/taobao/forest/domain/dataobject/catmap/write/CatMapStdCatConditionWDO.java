package com.taobao.forest.domain.dataobject.catmap.write;

import com.taobao.forest.domain.SaveSupport;
import com.taobao.forest.domain.dataobject.catmap.read.CatMapStdCatCondition;
import com.taobao.forest.domain.feature.FeatureSupportWDO;

/**
 * 可写规则引擎条件 <br>
 */
public interface CatMapStdCatConditionWDO extends CatMapStdCatCondition, SaveSupport, FeatureSupportWDO{

}
