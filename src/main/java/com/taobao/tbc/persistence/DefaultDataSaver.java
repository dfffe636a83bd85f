/*
 * Builds a path tree in memory through addValue, then save writes it to one file: a metadata
 * record at offset 0 reserves space, the tree follows with each node's file offset recorded as its
 * id, and the metadata is written again over the start with those ids filled in. Every record is a
 * 4-byte length prefix and its bytes.
 */
package com.taobao.tbc.persistence;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class DefaultDataSaver<P, V> implements DataSaver<P, V>, Constant {

    private RandomAccessFile file;
    private NodeImpl<P, V> node;
    private Serializer<Node<P>> metaDataSerializer = new NodeSerializer<P>();
    private Serializer<V> valueSerializer;

    public DefaultDataSaver(String fileName, Serializer<V> valueSerializer)
            throws FileNotFoundException {
        file = new RandomAccessFile(fileName, "rw");
        this.valueSerializer = valueSerializer;
        node = new NodeImpl<P, V>();
    }

    @Override
    public void addValue(Paths<P> paths, V value) {
        // Missing steps are created; an empty path stores the value on the root.
        NodeImpl<P, V> node = this.node;
        for (int i = 0; i < paths.size(); i++)
            node = node.getImplOrAdd(paths.get(i));
        node.setValue(value);
    }

    public Node<P> getMetaData() {
        return node;
    }

    public void save() throws IOException {
        int length = saveMetaData();
        node.setId(0 + length);
        node.setIndex(0);
        saveNonLeaf(node);
        // The id and index are fixed-width primitive fields, so setting them leaves the serialized
        // size as before and the rewrite covers the same bytes.
        saveMetaData();
    }

    private int saveNonLeaf(NodeImpl<P, V> node) throws IOException {
        int leafIndex = -1;
        int nonLeafIndex = -1;
        int length = 0;
        long dFilePointer = node.getId() + SIZE_LENGTH + length;
        length += saveValue(dFilePointer, node.getValue());
        for (P path : node.pathSet()) {
            NodeImpl<P, V> cNode = node.getImpl(path);
            long cFilePointer = node.getId() + SIZE_LENGTH + length;
            cNode.setId(cFilePointer);
            if (cNode.isLeaf()) {
                // Leaf and non-leaf indexes count separately in pathSet insertion order.
                leafIndex++;
                cNode.setIndex(leafIndex);
                length += saveValue(cFilePointer, cNode.getValue());
            } else {
                nonLeafIndex++;
                cNode.setIndex(nonLeafIndex);
                length += saveNonLeaf(cNode);
            }
        }
        // The header goes in last, once the content length is known. Example: id 100, a 6-byte
        // value fills 104 to 113, a leaf child with a 3-byte value fills 114 to 120, so content is
        // 17, the header is -17, and 21 is returned.
        file.seek(node.getId());
        file.write(convertToByteArray(length * -1));
        return length + SIZE_LENGTH;
    }

    private int saveValue(long filePointer, V value) throws IOException {
        byte[] bs = valueSerializer.serialize(value);
        return saveBytes(filePointer, bs);
    }

    private int saveMetaData() throws IOException {
        byte[] bs = metaDataSerializer.serialize(node);
        return saveBytes(0, bs);
    }

    private int saveBytes(long filePointer, byte[] bs) throws IOException {
        int length = bs.length;
        file.seek(filePointer);
        file.write(convertToByteArray(length));
        file.write(bs);
        return length + SIZE_LENGTH;
    }

    private static byte[] convertToByteArray(int n) {
        n = n ^ (0x80000000);
        byte[] key = new byte[SIZE_LENGTH];
        key[0] = (byte) (n >> 24);
        key[1] = (byte) (n >> 16);
        key[2] = (byte) (n >> 8);
        key[3] = (byte) (n);
        return key;
    }

    @Override
    public void close() throws IOException {
        file.close();
    }
}
