/*
 * Holds a restored non-leaf; the restorer appends children in file order, and the getters return
 * these live lists.
 */
package com.taobao.tbc.persistence;

import java.util.LinkedList;
import java.util.List;

class NonLeafImpl<V> implements NonLeaf<V> {

    private V value;

    private List<V> leafs;
    private List<NonLeaf<V>> nonLeafs;

    /**
     * Lists exist from the start, so a missing kind of child gives an empty list.
     */
    public NonLeafImpl() {
        leafs = new LinkedList<V>();
        nonLeafs = new LinkedList<NonLeaf<V>>();
    }

    public V getValue() {
        return value;
    }

    public List<V> getLeafs() {
        return leafs;
    }

    public List<NonLeaf<V>> getNonLeafs() {
        return nonLeafs;
    }

    void addLeaf(V leaf) {
        leafs.add(leaf);
    }

    void addNonLeaf(NonLeaf<V> nonLeaf) {
        nonLeafs.add(nonLeaf);
    }

    void setValue(V value) {
        this.value = value;
    }
}
