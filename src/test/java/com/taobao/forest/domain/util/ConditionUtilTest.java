/*
 * Tests the text form of category mapping conditions: segments end in '|', a 'C' segment is a
 * standard category condition that may carry ";P<property>:<values>" pairs, and an 'S' segment is
 * an SPU condition. Parsing skips malformed segments and marks the first condition as main only
 * when the first segment parses. generateString writes each condition back followed by '|', with
 * values grouped under their property.
 */
package com.taobao.forest.domain.util;

import static org.junit.Assert.*;

import com.taobao.forest.domain.dataobject.catmap.impl.DefaultCatMapSpuCondition;
import com.taobao.forest.domain.dataobject.catmap.impl.DefaultCatMapStdCatCondition;
import com.taobao.forest.domain.dataobject.catmap.read.CatMapCondition;
import com.taobao.forest.domain.dataobject.proprepo.impl.DefaultPropertyValueDO;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.junit.Test;

public class ConditionUtilTest {

    @Test
    public void parseConditionsMarksTheFirstAsMainAndGenerateStringWritesItBack() {
        List<CatMapCondition> conds = ConditionUtil.parseConditions("C101|C100;P201:303;P200:301,302|S10001|");
        assertEquals(3, conds.size());
        assertTrue(conds.get(0).isMainCondition());
        assertFalse(conds.get(1).isMainCondition());
        assertEquals(101, ((DefaultCatMapStdCatCondition) conds.get(0)).getCategoryId());
        // The second condition holds three property values in written order: 201:303, then 200:301
        // and 200:302.
        List<? extends DefaultPropertyValueDO> pvs = ((DefaultCatMapStdCatCondition) conds.get(1)).getPropertyValues();
        assertEquals(3, pvs.size());
        assertEquals(201, pvs.get(0).getPropertyId());
        assertEquals(302, pvs.get(2).getValueId());
        assertEquals(10001, ((DefaultCatMapSpuCondition) conds.get(2)).getSpuId());
        // values are grouped by property when written
        assertEquals("C101|C100;P200:301,302;P201:303|S10001|", ConditionUtil.generateString(conds));
        // null conditions give an empty string.
        assertEquals("", ConditionUtil.generateString(null));
    }

    @Test
    public void malformedSegmentsAreSkipped() {
        // "Cx" and "P5" fail and are skipped, and "C7;P8" keeps its category but drops the
        // malformed P8, leaving C7 and S9.
        List<CatMapCondition> conds = ConditionUtil.parseConditions("Cx|P5|C7;P8|S9");
        assertEquals(2, conds.size());
        // the first segment failed, so nothing is main
        assertFalse(conds.get(0).isMainCondition());
        assertTrue(((DefaultCatMapStdCatCondition) conds.get(0)).getPropertyValues().isEmpty());
        assertEquals("C7|S9|", ConditionUtil.generateString(conds));
        // A single segment with a non-numeric tail gives null, and blank input gives null rather
        // than an empty list.
        assertNull(ConditionUtil.parseCondition("S1x"));
        assertNull(ConditionUtil.parseConditions(" "));
    }

    @Test
    public void mainPrintsTheParsedConditions() {
        // main prints to System.out, which is swapped for a buffer and restored in finally so that
        // a failure can't leave output redirected.
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf));
        try {
            ConditionUtil.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        String printed = buf.toString();
        // The main C101 condition is printed first, marked with " *", and a generated string with
        // two SPU conditions appears later in the output.
        assertTrue(printed, printed.startsWith("C101 *\n"));
        assertTrue(printed, printed.contains("C101|C100;P200:301,302;P201:303|S10001|S10002|"));
    }
}
