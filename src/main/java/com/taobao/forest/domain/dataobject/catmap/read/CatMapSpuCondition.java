/*
 * Condition of type SPU that refers to one SPU by ID.
 */
package com.taobao.forest.domain.dataobject.catmap.read;

public interface CatMapSpuCondition extends CatMapCondition {
    
    public int getSpuId();

}
