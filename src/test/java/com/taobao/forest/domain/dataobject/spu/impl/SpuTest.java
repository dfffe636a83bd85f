/*
 * Tests two small SPU objects: a group that answers whether it holds an SPU id, with no list or a
 * null list answering false, and a relation whose status flags come from BaseDO's status
 * constants, where the deleted status equals -1 and disabled is not deleted.
 */
package com.taobao.forest.domain.dataobject.spu.impl;

import static org.junit.Assert.*;

import com.taobao.forest.domain.BaseDO;
import com.taobao.forest.domain.dataobject.spu.SpuGroupDO;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class SpuTest {

    @Test
    public void spuGroupTellsWhetherItIncludesAnSpu() {
        DefaultSpuGroupDO g = new DefaultSpuGroupDO();
        SpuGroupDO read = g;
        assertFalse(read.hasIncludeSpu(200));
        g.setSpuIds(new ArrayList<Integer>(Arrays.asList(100, 200)));
        assertTrue(read.hasIncludeSpu(200));
        assertFalse(read.hasIncludeSpu(300));
        g.setSpuIds(null);
        assertFalse(read.hasIncludeSpu(200));
    }

    @Test
    public void spuRelationStatusIsTheBaseStatus() {
        SpuRelationDO r = new SpuRelationDO();
        r.setStatus(BaseDO.STATUS_DELETED);
        assertTrue(r.isDeleted());
        assertEquals(-1, r.getStatus());
        r.setStatus(BaseDO.STATUS_DISABLE);
        assertTrue(r.isDisabled());
        assertFalse(r.isDeleted());
    }
}
