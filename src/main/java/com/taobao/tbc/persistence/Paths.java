/*
 * Indexed sequence of path steps leading from the root to a value.
 */
package com.taobao.tbc.persistence;

public interface Paths<P> {
    P get(int index);
    int size();
}
