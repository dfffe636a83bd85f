/*
 * Tests the ";"-separated property:value strings. PropertyTagUtil.parse sorts pairs by property
 * and then value, while parseWithoutSorted keeps the written order. Segments without exactly one
 * colon are skipped, but a non-numeric id throws. PropertyValueUtil joins ids into sorted strings,
 * or into strings and lists that keep input order.
 */
package com.taobao.forest.domain.util;

import static org.junit.Assert.*;

import com.taobao.forest.domain.dataobject.proprepo.read.PropertyValueDO;
import com.taobao.forest.domain.dataobject.std.impl.DefaultStdCategoryPropertyDO;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class PropertyStringTest {

    @Test
    public void propertyTagsParseSortedOrAsWritten() {
        // "bad" and "5" have no colon and "6:7:8" has two, so all three are dropped; the rest sort
        // to 1:2, 1:9, 3:4, and toString ends each pair with ";".
        List<? extends PropertyValueDO> sorted = PropertyTagUtil.parse("3:4;1:9;1:2;bad;5;6:7:8");
        assertEquals("1:2;1:9;3:4;", PropertyTagUtil.toString(sorted));
        assertEquals(1, sorted.get(0).getPropertyId());
        assertEquals(2, sorted.get(0).getValueId());
        assertEquals("3:4;1:9;1:2;", PropertyTagUtil.toString(PropertyTagUtil.parseWithoutSorted("3:4;1:9;1:2")));
        // null gives null while an empty string gives an empty list; a pair that has the right
        // shape but a non-number throws NumberFormatException instead of being skipped.
        assertNull(PropertyTagUtil.parse(null));
        assertTrue(PropertyTagUtil.parse("").isEmpty());
        try {
            PropertyTagUtil.parse("1:x");
            fail("a non-numeric id");
        } catch (NumberFormatException expected) {
        }
    }

    @Test
    public void propertyValueIdsAreSortedByProperty() {
        List<PropertyValueDO> pvs = new ArrayList<PropertyValueDO>(PropertyTagUtil.parseWithoutSorted("3:4;1:9;2:5"));
        // Sorted by property and joined without a trailing ";", unlike PropertyTagUtil.toString;
        // null gives an empty string.
        assertEquals("1:9;2:5;3:4", PropertyValueUtil.getSortedPropValueIds(pvs));
        assertEquals("1;2;3", PropertyValueUtil.getSortedPropIds(pvs));
        assertEquals("", PropertyValueUtil.getSortedPropValueIds(null));

        DefaultStdCategoryPropertyDO a = new DefaultStdCategoryPropertyDO();
        a.setPropertyIdInt(7);
        DefaultStdCategoryPropertyDO b = new DefaultStdCategoryPropertyDO();
        b.setPropertyIdInt(5);
        // Both keep input order, 7 before 5.
        assertEquals("7;5", PropertyValueUtil.getPropertyIds(Arrays.asList(a, b)));
        assertEquals(Arrays.asList("7", "5"), PropertyValueUtil.getPropIdList(Arrays.asList(a, b)));
    }

    @Test
    public void propertyValueUtilMainPrintsThreeIdStrings() {
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf));
        try {
            PropertyValueUtil.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        // main prints three lines; the first two are checked to hold ten property ids and ten
        // property:value pairs, and the third is only counted.
        String[] lines = buf.toString().split("\n");
        assertEquals(3, lines.length);
        assertTrue(lines[0], lines[0].matches("\\d+(;\\d+){9}"));
        assertTrue(lines[1], lines[1].matches("\\d+:\\d+(;\\d+:\\d+){9}"));
    }
}
