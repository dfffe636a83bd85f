/*
 * Tests the project's own collections. The int map has to keep keys correct across removal and
 * growth. The integer-keyed linked map has to accept keys of other types. The array lists build a
 * map view from a named getter and must rebuild it after each change. The paging helper cuts a
 * list into pages.
 */
package com.taobao.forest.domain.util;

import static org.junit.Assert.*;

import com.taobao.forest.domain.PagingList;
import com.taobao.forest.domain.dataobject.proprepo.impl.DefaultValueDO;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class CollectionsTest {

    @Test
    public void fastIntHashMapFindsAKeyBehindAHole() {
        // Key 101 is put after key 1 and then 1 is removed, so later puts and gets of 101 must
        // still find it past the freed slot; a missing key reads as 0 and remove returns the value
        // it took out.
        FastIntMap m = new FastIntHashMap(100, 0.5f, 2);
        m.put(1, 10);
        m.put(101, 20);
        m.remove(1);
        m.put(101, 30);
        assertEquals(30, m.get(101));
        assertEquals(30, m.remove(101));
        assertFalse(m.containsKey(101));
        assertEquals(0, m.get(101));
        // the hole is reused for a new key
        m.put(201, 40);
        assertEquals(40, m.get(201));
    }

    @Test
    public void fastIntHashMapKeepsEveryKeyThroughResizes() {
        // Starting at capacity 4 with load factor 0.5, 500 keys force many resizes; each key is
        // put twice, so the second put must overwrite and leave i + 2, which is why removing key 1
        // returns 3.
        FastIntMap m = new FastIntHashMap(4, 0.5f, 1);
        for (int i = 0; i < 500; i++) {
            m.put(i, i + 1);
            m.put(i, i + 2);
        }
        for (int i = 0; i < 500; i++) {
            assertEquals(i + 2, m.get(i));
        }
        assertEquals(3, m.remove(1));
        assertFalse(m.containsKey(1));
        assertTrue(m.containsKey(499));
    }

    @Test
    public void integerLinkedHashMapAcceptsOtherNumericKeys() {
        // Keys are turned into their int before lookup: 5L, "5" and 5.7 all find key 5, so a
        // double is truncated, and a key with no numeric form gives null rather than throwing.
        IntegerLinkedHashMap<String> m = new IntegerLinkedHashMap<String>();
        m.put(5, "five");
        assertEquals("five", m.get(5L));
        assertEquals("five", m.get("5"));
        assertEquals("five", m.get(5.7d));
        assertTrue(m.containsKey(5L));
        assertNull(m.get(new Object()));
        assertEquals("five", m.remove("5"));
        assertTrue(m.isEmpty());
    }

    private static DefaultValueDO value(int id) {
        DefaultValueDO v = new DefaultValueDO();
        v.setValueIdInt(id);
        return v;
    }

    @Test
    public void mapViewIsRebuiltAfterAChange() {
        // The map view is keyed by each element's valueId getter and must be rebuilt after add,
        // remove, removeIf and replaceAll; the toMap call just before replaceAll makes sure a map
        // built before that change is not reused.
        MapSupportArrayList<Integer, DefaultValueDO> l = new MapSupportArrayList<Integer, DefaultValueDO>("valueId", 4);
        DefaultValueDO v1 = value(1);
        l.add(v1);
        assertSame(v1, l.toMap().get(1));
        DefaultValueDO v2 = value(2);
        l.add(v2);
        assertSame(v2, l.toMap().get(2));
        l.remove(v1);
        assertNull(l.toMap().get(1));
        l.removeIf(v -> v == v2);
        assertTrue(l.toMap().isEmpty());
        l.add(v1);
        l.toMap();
        l.replaceAll(v -> v2);
        assertNull(l.toMap().get(1));
        assertSame(v2, l.toMap().get(2));

        // The Integer variant also finds a key given as a long.
        IntegerMapSupportArrayList<DefaultValueDO> il = new IntegerMapSupportArrayList<DefaultValueDO>("valueId", Arrays.asList(v1, v2));
        assertSame(v2, il.toMap().get(2L));
        // a getter that the element does not declare
        MapSupportArrayList<Integer, DefaultValueDO> bad = new MapSupportArrayList<Integer, DefaultValueDO>("status", 1);
        bad.add(v1);
        try {
            bad.toMap();
            fail("getStatus is inherited, not declared");
        } catch (RuntimeException expected) {
        }
    }

    @Test
    public void pagingListUtilPages() {
        List<Integer> l = Arrays.asList(1, 2, 3, 4, 5);
        // Page 2 of size 2 over five items holds 3 and 4; totalNum counts all five, and page 3
        // holds only the leftover 5.
        PagingList<Integer> p = PagingListUtil.paging(l, 2, 2);
        assertEquals(Arrays.asList(3, 4), p.getItems());
        assertEquals(2, p.getPage());
        assertEquals(Integer.valueOf(2), p.getPageSize());
        assertEquals(5, p.getTotalNum());
        assertEquals(Arrays.asList(5), PagingListUtil.paging(l, 2, 3).getItems());
        // a page below 1 is the first page
        PagingList<Integer> first = PagingListUtil.paging(l, 2, 0);
        assertEquals(1, first.getPage());
        assertEquals(Arrays.asList(1, 2), first.getItems());
        // past the end: an empty page
        assertTrue(PagingListUtil.paging(l, 2, 9).getItems().isEmpty());
        // A null list gives a page with a total of zero instead of throwing.
        assertEquals(0, PagingListUtil.paging(null, 2, 1).getTotalNum());
    }
}
