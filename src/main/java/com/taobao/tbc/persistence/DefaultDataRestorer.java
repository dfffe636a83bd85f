/*
 * Reads back files written by DefaultDataSaver: getMetaData decodes the node tree at offset 0, and
 * the ids it holds lead getValue to single values and getNonLeaf to whole subtrees. Each thread
 * gets its own RandomAccessFile and byte buffer, so seeks and reads from different threads do not
 * interfere; close shuts every file opened by any thread.
 */
package com.taobao.tbc.persistence;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * 用于恢复的默认实现。底层使用RandomAccessFile进行的读取。
 * 另外因为该类可能用于Map或者Tree的实现，因此可能会用于多线程的访问。考虑到这种情况，我们对于每个线程使用自己独立的一个RandomAccessFile，避免了使用锁，提高了文件的读取的效率。
 * 在读取文件中的某个对象时，将首先读取4个字节的int型来获取它的长度。
 * @see #getValue 获取Value值对象。
 * @see #getNonLeaf 该方法中可以根据当前对象的长度，获得当前对象所有的子对象信息。
 * @see #getMetaData 获得除了实际对象之外的其他辅助信息。
 */
public class DefaultDataRestorer<P, V> implements DataRestorer<P, V>, Constant {

    private static Logger log = Logger.getLogger(DefaultDataRestorer.class);

    private Serializer<Node<P>> metaDataSerializer = new NodeSerializer<P>();
    private Serializer<V> valueSerializer;

    private String fileName;
    /**
     * Records each thread's file so close can reach them all.
     */
    private Set<RandomAccessFile> files = Collections.synchronizedSet(new HashSet<RandomAccessFile>());
    private ThreadLocal<RandomAccessFile> fileL = new ThreadLocal<RandomAccessFile>();
    private ThreadLocal<VariableLengthByteBuffer> bufferL = new ThreadLocal<VariableLengthByteBuffer>();

    public DefaultDataRestorer(String fileName, Serializer<V> valueSerializer) {
        this.fileName = fileName;
        this.valueSerializer = valueSerializer;
    }

    private RandomAccessFile file() throws IOException {
        RandomAccessFile file = fileL.get();
        if (file == null) {
            file = new RandomAccessFile(fileName, "r");
            files.add(file);
            fileL.set(file);
        }
        return file;
    }

    private VariableLengthByteBuffer buffer() throws IOException {
        VariableLengthByteBuffer buffer = bufferL.get();
        if (buffer == null) {
            buffer = new VariableLengthByteBuffer();
            bufferL.set(buffer);
        }
        return buffer;
    }

    public V getValue(long id) throws IOException {
        VariableLengthByteBuffer b = buffer();
        int length = read(b, id, true);
        byte[] bs = b.get();
        // The buffer may be longer than the record, so length bounds the decode.
        V result = valueSerializer.deserialize(bs, 0, length);
        // Buffers grown past 30000 bytes are replaced so each thread does not keep a large array.
        if (length > 30000) {
            b.reset();
        }
        return result;
    }

    public Node<P> getMetaData() throws IOException {
        VariableLengthByteBuffer b = buffer();
        // Offset 0 holds the metadata record, whose length is positive like a value's.
        int length = read(b, 0, true);
        byte[] bs = b.get();
        Node<P> result = metaDataSerializer.deserialize(bs, 0, length);
        b.reset();
        return result;
    }

    public NonLeaf<V> getNonLeaf(long id) throws IOException {
        VariableLengthByteBuffer b = buffer();
        int length = read(b, id, false);
        byte[] bs = b.get();
        NonLeaf<V> result = deserializeNonLeaf(bs, 0, length);
        if (length > 30000) {
            b.reset();
        }
        return result;
    }

    public void close() throws IOException {
        IOException ioe = null;
        synchronized (files) {
            for (RandomAccessFile file : files) {
                // Each file is tried; the last failure is rethrown after all have been attempted.
                try {
                    file.close();
                } catch (IOException e) {
                    ioe = e;
                }
            }
        }
        if (ioe != null) {
            throw ioe;
        }
    }

    /**
     * Decodes a non-leaf's content: its own value record, then child records until exactly length
     * bytes are used. A negative child length marks a nested non-leaf spanning the absolute value,
     * a positive one a leaf value; children land in the lists in file order, matching the indexes
     * the saver gave.
     */
    private NonLeaf<V> deserializeNonLeaf(byte[] bs, int offset, int length)
            throws IOException {
        NonLeafImpl<V> nonLeaf = new NonLeafImpl<V>();
        int lengths = 0;
        int vLength = convertToInt(bs, offset + lengths);
        check(vLength, true);
        lengths += SIZE_LENGTH;
        V value = valueSerializer.deserialize(bs, offset + lengths, vLength);
        nonLeaf.setValue(value);
        lengths += vLength;
        while (true) {
            int cLength = convertToInt(bs, offset + lengths);
            lengths += SIZE_LENGTH;
            if (cLength < 0) {
                cLength *= -1;
                NonLeaf<V> cNonLeaf = deserializeNonLeaf(bs, offset + lengths,
                        cLength);
                nonLeaf.addNonLeaf(cNonLeaf);
            } else {
                V cValue = valueSerializer.deserialize(bs, offset + lengths,
                        cLength);
                nonLeaf.addLeaf(cValue);
            }
            lengths += cLength;
            // Overrunning length means the lengths in the file disagree.
            if (lengths > length)
                throw new IOException("数据错误, 数据结构错误.");
            else if (lengths == length)
                break;
        }
        return nonLeaf;
    }

    private int read(VariableLengthByteBuffer buffer, long point,
            boolean isValue) throws IOException {
        RandomAccessFile file = file();
        file.seek(point);
        // A short read of the prefix is treated as a corrupt file.
        check(SIZE_LENGTH, file.read(buffer.use(SIZE_LENGTH), 0, SIZE_LENGTH));
        int length = convertToInt(buffer.get(), 0);
        // Flips the sign for non-leaf headers and rejects a sign that does not match the expected
        // kind.
        length = check(length, isValue);
        // Above 20,000,000 bytes logs a warning; above 100,000,000 it fails rather than allocate.
        if (length > 20000000) {
            log.warn("读取文件长度过长，fileName:" + fileName + " length:" + length
                    + " point:" + point + " isValue:" + isValue);
            if (length > 100000000)
                throw new IOException("需要读取的文件过大，文件错误！ length:" + length);
        }
        check(length, file.read(buffer.use(length), 0, length));
        return length;
    }

    private void check(int expected, int actual) throws IOException {
        if (expected != actual)
            throw new IOException("数据错误, 数据结构错误.fileName:" + fileName);
    }

    /**
     * Example: -17 with isValue false returns 17; 17 with isValue false or -17 with isValue true
     * throws.
     */
    private int check(int length, boolean isValue) throws IOException {
        if (length < 0) {
            if (isValue)
                throw new IOException("数据错误, 此处存储的是值对象.fileName:" + fileName);
            else {
                length *= -1;
            }
        } else {
            if (!isValue)
                throw new IOException("数据错误, 此处存储的不是值对象.fileName:" + fileName);
        }
        return length;
    }

    /**
     * Big-endian decode, then the sign bit is flipped to undo the saver's encoding: bytes 80 00 00
     * 0A give 0x8000000A, which becomes 10, and bytes 7F FF FF F6 give -10. The first byte needs
     * no mask because shifting by 24 drops its sign-extended bits.
     */
    private static int convertToInt(byte[] buf, int offset) {
        int value = ((buf[offset + 0] << 24) | ((buf[offset + 1] << 16) & 0x00ff0000)
                | ((buf[offset + 2] << 8) & 0x0000ff00) | ((buf[offset + 3] << 0) & 0x000000ff));
        value = value ^ (0x80000000);
        return value;
    }

    private static final class VariableLengthByteBuffer {
        private byte[] buffer = new byte[1000];

        /**
         * Grows but never shrinks, so the returned array can exceed length and its contents past
         * the read are stale.
         */
        public byte[] use(int length) throws IOException {
            if (length > 100000000)
                throw new IOException("需要创建的数组过长，系统不予创建！ length:" + length);
            if (buffer.length < length)
                buffer = new byte[length];
            return buffer;
        }

        public byte[] get() {
            return buffer;
        }

        public void reset() {
            buffer = new byte[1000];
        }
    }
}
