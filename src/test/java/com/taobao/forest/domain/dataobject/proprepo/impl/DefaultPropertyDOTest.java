/*
 * Tests DefaultPropertyDO and its values, using property 20 with five values 31 to 35 built from a
 * string array. The values alternate between group 1 (暖色) and group 2 (冷色). The tests cover paging
 * through values with and without a group filter, lookup by id, sort order, group listing, feature
 * and group flags, parent pid-vid parsing and cloning.
 */
package com.taobao.forest.domain.dataobject.proprepo.impl;

import static org.junit.Assert.*;

import com.taobao.forest.domain.PagingList;
import com.taobao.forest.domain.dataobject.proprepo.read.PropertyDO;
import com.taobao.forest.domain.dataobject.proprepo.read.PropertyValueDO;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class DefaultPropertyDOTest {

    private DefaultPropertyDO property;

    @Before
    public void build() {
        // setValueString makes one value per string in order; the loop then gives index i the id
        // 31 + i and group i % 2 + 1, so 31, 33 and 35 land in group 1.
        property = new DefaultPropertyDO();
        property.setPropertyIdInt(20);
        property.setName("颜色");
        property.setValueString(new String[] {"红", "橙", "黄", "绿", "青"});
        int i = 0;
        String[] groups = {"暖色", "冷色"};
        for (DefaultPropertyValueDO v : property.getValues()) {
            v.setValueIdInt(31 + i);
            v.setGroupId(i % 2 + 1);
            v.setGroupName(groups[i % 2]);
            i++;
        }
        // the value ids changed after the list was filled
        property.setValues(new ArrayList<DefaultPropertyValueDO>(property.getValues()));
    }

    /**
     * Collects the item ids of one page in order, for comparing with an expected list.
     */
    private static List<Integer> ids(PagingList<? extends PropertyValueDO> page) {
        List<Integer> ids = new ArrayList<Integer>();
        for (PropertyValueDO v : page.getItems()) {
            ids.add(v.getValueId());
        }
        return ids;
    }

    @Test
    public void findValuesPagesByPageNumberThenPageSize() {
        PropertyDO read = property;
        // Page 2 with size 3 covers items 4 and 5 of five, which are 34 and 35; totalNum counts
        // all five values, not only the page.
        PagingList<? extends PropertyValueDO> page = read.findValues(2, 3);
        assertEquals(java.util.Arrays.asList(34, 35), ids(page));
        assertEquals(2, page.getPage());
        assertEquals(Integer.valueOf(3), page.getPageSize());
        assertEquals(5, page.getTotalNum());
        // group 1 holds 31, 33 and 35
        PagingList<? extends PropertyValueDO> group = read.findValues(1, 1, 2);
        // Arguments are group, page and size: group 1 has 31, 33 and 35, so page 1 of size 2 gives
        // 31 and 33 with a total of 3; group 9 has no values and gives an empty page.
        assertEquals(java.util.Arrays.asList(31, 33), ids(group));
        assertEquals(3, group.getTotalNum());
        assertTrue(read.findValues(9, 1, 10).getItems().isEmpty());
    }

    @Test
    public void valuesByIdAndGroupsSortedByName() {
        assertEquals("黄", property.getValue(33).getValueData());
        assertEquals("黄", property.getValue(33L).getValueData());
        assertNull(property.getValue(99));
        // Sort order follows the position in the string array, so 32, the second value, gets 1.
        assertEquals(1, property.getValue(32).getSortOrder());
        assertSame(property, property.getValue(31).getProperty());

        List<? extends DefaultGroupDO> groups = property.getAllValuesGroup();
        assertEquals(2, groups.size());
        // String order: 冷 (U+51B7) before 暖 (U+6696)
        assertEquals("冷色", groups.get(0).getGroupName());
        assertEquals(2, groups.get(0).getGroupId());
        assertEquals("暖色", groups.get(1).getGroupName());
        // The group clone keeps the id and name of 暖色, which is group 1.
        DefaultGroupDO copy = groups.get(1).cloneDefaultDO();
        assertEquals(1, copy.getGroupId());
        assertEquals("暖色", copy.getGroupName());
    }

    @Test
    public void featureAndGroupFlags() {
        assertFalse(property.isBrandProp());
        // Feature "Brand" set to "1" turns on the brand flag, and group id 1527 marks the property
        // as public.
        property.setFeature("Brand", "1");
        assertTrue(property.isBrandProp());
        assertFalse(property.isColorProp());
        property.setGroupId(1527);
        assertTrue(property.isPublicProp());
        assertEquals("20(颜色)", property.toString());

        // The clone keeps the id, the original name and all five values.
        DefaultPropertyDO copy = property.cloneDefaultDO();
        assertEquals(20, copy.getPropertyId());
        assertEquals("颜色", copy.getOriginalName());
        assertEquals(5, copy.getValues().size());
    }

    @Test
    public void publicValuesReadTheirParentFromPidVid() {
        DefaultPropertyValueDO v = property.getValue(31);
        // The parent pid-vid string is read only once the value's group id is 1527; "12-34" then
        // gives parent 12 and 34, and a three-part string gives parent value 0.
        v.setParentPidVid("12-34");
        assertEquals(0, v.getParentPropertyId());
        v.setGroupId(1527);
        assertEquals(12, v.getParentPropertyId());
        assertEquals(34, v.getParentValueId());
        v.setParentPidVid("12-34-5");
        assertEquals(0, v.getParentValueId());
        assertEquals("20-31", v.getOwnPidVid());
        assertEquals("20(颜色):31(红)", v.toString());

        DefaultPropertyValueDetailDO detail = new DefaultPropertyValueDetailDO();
        detail.setDesription("desc");
        v.setPropertyValueDetail(detail);
        // The clone shares the same detail object and keeps value id 31.
        DefaultPropertyValueDO copy = v.cloneDefaultDO();
        assertSame(detail, copy.getPropertyValueDetail());
        assertEquals(31, copy.getValueId());
    }
}
