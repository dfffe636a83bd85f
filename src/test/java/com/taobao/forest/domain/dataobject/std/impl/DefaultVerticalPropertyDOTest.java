/*
 * Checks the read view of a vertical property. Values set as a list are found by record id,
 * whether the id is passed as int or long, and an unknown id gives null. The required flag reads
 * true at 1 and false at 2. Setting the list to null empties it, and a list set later is looked up
 * afresh.
 */
package com.taobao.forest.domain.dataobject.std.impl;

import static org.junit.Assert.*;

import com.taobao.forest.domain.dataobject.std.read.VerticalPropertyDO;

import java.util.Arrays;

import org.junit.Test;

public class DefaultVerticalPropertyDOTest {

    /**
     * Builds a value under vertical property 7 with the given record id and name; every lookup in
     * the test is keyed on the record id.
     */
    private static DefaultVerticalValueDO value(int recordId, String name) {
        DefaultVerticalValueDO v = new DefaultVerticalValueDO();
        v.setRecordId(recordId);
        v.setVerticalPropertyId(7);
        v.setName(name);
        return v;
    }

    @Test
    public void valuesAreLookedUpByRecordId() {
        DefaultVerticalPropertyDO p = new DefaultVerticalPropertyDO();
        p.setValues(Arrays.asList(value(501, "a"), value(502, "b")));
        VerticalPropertyDO read = p;
        assertEquals("b", read.getValue(502).getName());
        assertEquals("a", read.getValue(501L).getName());
        assertEquals(7, read.getValue(501).getVerticalPropertyId());
        assertNull(read.getValue(503));
        assertEquals(2, read.getValuesCount());
        p.setRequired(1);
        assertTrue(read.isRequired());
        p.setRequired(2);
        assertFalse(read.isRequired());

        // A null list counts as zero values and every lookup misses; the lookup of 504 afterwards
        // shows that the new list replaces the old one.
        p.setValues(null);
        assertEquals(0, read.getValuesCount());
        assertNull(read.getValue(501));
        p.setValues(Arrays.asList(value(504, "d")));
        assertEquals("d", read.getValue(504).getName());
    }
}
