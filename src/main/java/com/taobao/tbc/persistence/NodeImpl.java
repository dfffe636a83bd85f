/*
 * Builds the in-memory path tree the saver fills and serializes as metadata; values are transient,
 * so only structure, ids and indexes reach the file. A node starts as a leaf and turns non-leaf
 * when its first child is added.
 */
package com.taobao.tbc.persistence;

import java.io.Serializable;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

final class NodeImpl<P, V> implements Node<P>, Serializable, Constant {

    private static final long serialVersionUID = -3573684647942935348L;

    private long id;
    private boolean isLeaf = true;
    /**
     * Position among the parent's leaves or among its non-leaves, matching the lists a restored
     * NonLeaf holds.
     */
    private int index;

    private Map<P, NodeImpl<P, V>> map;
    private transient V value;

    public boolean isLeaf() {
        return isLeaf;
    }

    public int getIndex() {
        return index;
    }

    public Node<P> get(P path) {
        return map == null ? null : map.get(path);
    }

    public long getId() {
        return id;
    }

    @Override
    public long getValueId() {
        // A leaf's id is its value record; a non-leaf's value record follows its 4-byte header.
        return isLeaf ? id : id + SIZE_LENGTH;
    }

    public Set<P> pathSet() {
        return map == null ? Collections.<P>emptySet() : map.keySet();
    }

    V getValue() {
        return value;
    }

    NodeImpl<P, V> getImplOrAdd(P path) {
        if (map == null) {
            map = new LinkedHashMap<P, NodeImpl<P, V>>();
            isLeaf = false;
        }
        NodeImpl<P, V> node;
        if (map.containsKey(path)) {
            node = map.get(path);
        } else {
            node = new NodeImpl<P, V>();
            map.put(path, node);
        }
        return node;
    }

    void setValue(V value) {
        this.value = value;
    }

    void setId(long id) {
        this.id = id;
    }

    void setIndex(int index) {
        this.index = index;
    }

    NodeImpl<P, V> getImpl(P path) {
        return map.get(path);
    }
}
