/*
 * A condition that matches one SPU id and can be flagged as the main condition; getType reports
 * "SPU". toString writes "S" followed by the id, so spuId 10001 gives "S10001".
 */
package com.taobao.forest.domain.dataobject.catmap.impl;

import com.taobao.forest.domain.DefaultBaseDO;
import com.taobao.forest.domain.dataobject.catmap.read.CatMapSpuCondition;

public class DefaultCatMapSpuCondition extends DefaultBaseDO implements CatMapSpuCondition {
    private static final long serialVersionUID = 1L;

    private int spuId;

    /**
     * Starts false until setMainCondition is called.
     */
    private boolean mainCondition;

    public int getSpuId() {
        return spuId;
    }

    public boolean isMainCondition() {
        return mainCondition;
    }

    public void setSpuId(int spuId) {
        this.spuId = spuId;
    }

    public void setMainCondition(boolean mainCondition) {
        this.mainCondition = mainCondition;
    }

    public String getType() {
        return "SPU";
    }

    @Override
    public String toString() {
        return "S" + getSpuId();
    }

}
