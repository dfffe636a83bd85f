package com.taobao.forest.domain.dataobject.catmap.write;

import com.taobao.forest.domain.dataobject.catmap.read.CatMapSpuCondition;

/**
 * 可写spu规则引擎条件 <br>
 */
public interface CatMapSpuConditionWDO extends CatMapSpuCondition {

}
