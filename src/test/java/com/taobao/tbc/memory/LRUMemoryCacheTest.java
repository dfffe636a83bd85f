/*
 * Tests a two-entry LRU cache: a get makes an entry recent again, so the next put past capacity
 * evicts the other entry and returns its value. Putting a present key returns the replaced value
 * instead, and reset empties the cache.
 */
package com.taobao.tbc.memory;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

public class LRUMemoryCacheTest {

    @Test
    public void putPastCapacityEvictsTheLeastRecentlyUsed() {
        MemoryCache<String, Integer> cache = new LRUMemoryCache<String, Integer>(2);
        assertNull(cache.put("a", 1));
        assertNull(cache.put("b", 2));
        // a get makes "a" young again, so "b" is the eldest
        assertEquals(Integer.valueOf(1), cache.get("a"));
        // Adding c to the full cache evicts b, and put returns b's value 2 even though c itself
        // was absent.
        assertEquals(Integer.valueOf(2), cache.put("c", 3));
        assertNull(cache.get("b"));
        assertEquals(new HashSet<String>(Arrays.asList("a", "c")), cache.getKeySet());
    }

    @Test
    public void putOverAPresentKeyHandsBackTheReplacedValue() {
        MemoryCache<String, Integer> cache = new LRUMemoryCache<String, Integer>(2);
        cache.put("a", 1);
        assertEquals(Integer.valueOf(1), cache.put("a", 10));
        assertEquals(Integer.valueOf(10), cache.get("a"));
        cache.reset();
        assertNull(cache.get("a"));
        assertTrue(cache.getKeySet().isEmpty());
    }
}
