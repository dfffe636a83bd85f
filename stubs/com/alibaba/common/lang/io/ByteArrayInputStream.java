/*
 * Stand-in for the maker's own toolkit class com.alibaba.common.lang.io.ByteArrayInputStream,
 * which is not published: the JDK's ByteArrayInputStream under that name.
 */
package com.alibaba.common.lang.io;

public class ByteArrayInputStream extends java.io.ByteArrayInputStream {

    public ByteArrayInputStream(byte[] buf) {
        super(buf);
    }
}
