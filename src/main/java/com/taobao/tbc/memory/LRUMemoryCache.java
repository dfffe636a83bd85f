/*
 * Keeps at most initialCapacity entries in an access-ordered LinkedHashMap, dropping the least
 * recently used one when a new key overflows it; every method locks, as get also reorders entries.
 */
package com.taobao.tbc.memory;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("serial")
public class LRUMemoryCache<K, V> implements MemoryCache<K, V> {
    private int initialCapacity;
    private LRULinkedHashMap map;
    private V eldestValue;

    public LRUMemoryCache(int initialCapacity) {
        this.initialCapacity = initialCapacity;
        map = new LRULinkedHashMap();
    }

    private final class LRULinkedHashMap extends LinkedHashMap<K, V> {

        private static final long serialVersionUID = -1346097170867296165L;
        
        private static final float DEFAULT_LOAD_FACTOR = 1.0f;


        public LRULinkedHashMap() {
            super(LRUMemoryCache.this.initialCapacity, DEFAULT_LOAD_FACTOR,
                    true);
        }

        @Override
        protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
            // With capacity 2: put a, put b, get a, put c gives size 3, so b is dropped and its
            // value kept for put.
            if (size() > LRUMemoryCache.this.initialCapacity) {
                LRUMemoryCache.this.eldestValue = eldest.getValue();
                return true;
            } else {
                return false;
            }
        }
    }

    public synchronized V get(K key) {
        return map.get(key);
    }

    public synchronized V put(K key, V value) {
        V replace = map.put(key, value);
        // Eviction follows only a new key, so put returns the evicted value instead of the
        // replaced one.
        if (eldestValue != null) {
            replace = eldestValue;
            eldestValue = null;
        }
        return replace;
    }

    public synchronized void reset() {
        map.clear();
    }

    public synchronized Set<K> getKeySet() {
        // Copies keys so callers iterate outside the lock.
        Set<K> result = new HashSet<K>();
        for (K key : map.keySet()) {
            result.add(key);
        }
        return result;
    }
}
