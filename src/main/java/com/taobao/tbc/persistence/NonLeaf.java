/*
 * A restored non-leaf's own value with its child leaf values and non-leaves.
 */
package com.taobao.tbc.persistence;

import java.util.List;

public interface NonLeaf<V> {
    V getValue();
    List<V> getLeafs();
    List<NonLeaf<V>> getNonLeafs();
}
