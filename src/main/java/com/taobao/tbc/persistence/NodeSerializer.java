/*
 * Turns a metadata node tree into bytes with standard Java object serialization and back.
 */
package com.taobao.tbc.persistence;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

class NodeSerializer<P> implements Serializer<Node<P>> {

    @SuppressWarnings("unchecked")
    public Node<P> deserialize(byte[] serialized, int offset, int length)
            throws IOException {
        // Reads only the length bytes that start at offset.
        ByteArrayInputStream bais = new ByteArrayInputStream(serialized, offset, length);
        ObjectInputStream ois = new ObjectInputStream(bais);
        try {
            // The cast is unchecked; the P type of stored paths is not verified.
            return (Node<P>) ois.readObject();
        } catch (ClassNotFoundException e) {
            // A missing class surfaces as IOException so callers handle one failure type.
            throw new IOException(e);
        }
    }

    public byte[] serialize(Node<P> node) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        oos.writeObject(node);
        // Closing flushes buffered object data so toByteArray returns the complete stream.
        oos.close();
        return baos.toByteArray();
    }
}
