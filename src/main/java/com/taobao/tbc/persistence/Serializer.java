/*
 * Converts objects to bytes and back from a slice of an array.
 */
package com.taobao.tbc.persistence;

import java.io.IOException;

public interface Serializer<O> {
    byte[] serialize(O value) throws IOException;
    O deserialize(byte[] serialized, int offset, int length) throws IOException;
}
