/*
 * Key-value cache contract: store, look up, clear and snapshot keys.
 */
package com.taobao.tbc.memory;

import java.util.Set;

public interface MemoryCache<K, V> {
    V put(K key, V value);
    V get(K key);
    void reset();
    Set<K> getKeySet();
}
