/*
 * Exposes a stored tree node's leaf flag, index, file id and children by path.
 */
package com.taobao.tbc.persistence;

import java.util.Set;

public interface Node<P> {
    boolean isLeaf();
    int getIndex();
    Node<P> get(P path);
    long getId();
    long getValueId();
    Set<P> pathSet();
}
