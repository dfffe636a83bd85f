/*
 * Checks that a tree of string values written to a temporary file by DefaultDataSaver can be read
 * back through DefaultDataRestorer using the node ids from the saved metadata, and that reading a
 * record as the wrong kind throws IOException. save() writes four values at the paths a/x, a/y,
 * a/n/z and b, then stores the file path in a field. Each test calls save() first, opens its own
 * restorer on that file and closes it in a finally block.
 */
package com.taobao.tbc.persistence;

import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DefaultDataSaverRestorerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static final Charset UTF8 = Charset.forName("UTF-8");

    /** Strings as UTF-8; a non-leaf's own (absent) value is stored as zero bytes. */
    static class StringSerializer implements Serializer<String> {
        public byte[] serialize(String value) {
            // Null becomes zero bytes, and deserialize turns a zero length back into null, so null
            // round-trips; an empty string also comes back as null.
            return value == null ? new byte[0] : value.getBytes(UTF8);
        }

        public String deserialize(byte[] serialized, int offset, int length) {
            return length == 0 ? null : new String(serialized, offset, length, UTF8);
        }
    }

    /**
     * Each argument is one path segment, so paths("a", "n", "z") is three levels deep; get throws
     * for an index outside 0..size-1.
     */
    static Paths<String> paths(final String... p) {
        final List<String> l = Arrays.asList(p);
        return new Paths<String>() {
            public String get(int index) {
                return l.get(index);
            }

            public int size() {
                return l.size();
            }
        };
    }

    /**
     * Set by save(), so a restorer can only be opened after save() has run in the same test.
     */
    private String file;

    private Node<String> save() throws IOException {
        // TemporaryFolder gives each test a fresh root, so the fixed file name never collides
        // across tests.
        file = new File(tmp.getRoot(), "tree.data").getPath();
        DataSaver<String, String> saver = new DefaultDataSaver<String, String>(file, new StringSerializer());
        saver.addValue(paths("a", "x"), "ax");
        saver.addValue(paths("a", "y"), "ay");
        saver.addValue(paths("a", "n", "z"), "anz");
        saver.addValue(paths("b"), "b");
        saver.save();
        saver.close();
        return saver.getMetaData();
    }

    @Test
    public void savedTreeIsReadBackByTheIdsInTheMetadata() throws IOException {
        save();
        DataRestorer<String, String> restorer = new DefaultDataRestorer<String, String>(file, new StringSerializer());
        try {
            Node<String> root = restorer.getMetaData();
            Node<String> a = root.get("a");
            assertFalse(a.isLeaf());
            assertEquals("ax", restorer.getValue(a.get("x").getId()));
            assertEquals("ay", restorer.getValue(a.get("y").getValueId()));
            assertEquals("anz", restorer.getValue(a.get("n").get("z").getId()));
            assertEquals("b", restorer.getValue(root.get("b").getId()));

            // leaves and non-leaves are indexed apart, each in insertion order
            assertEquals(0, a.get("x").getIndex());
            assertEquals(1, a.get("y").getIndex());
            // n is the first non-leaf under a, so it gets 0 even though the leaves x and y already
            // hold 0 and 1.
            assertEquals(0, a.get("n").getIndex());
            assertEquals(Arrays.asList("x", "y", "n"), Arrays.asList(a.pathSet().toArray()));

            // the metadata serializer reads at an offset, as the value serializers do
            byte[] meta = new NodeSerializer<String>().serialize(root);
            // Four leading bytes of padding make deserialize pass only if it honours offset 4
            // instead of reading from 0.
            byte[] buf = new byte[meta.length + 4];
            System.arraycopy(meta, 0, buf, 4, meta.length);
            assertEquals(root.pathSet(), new NodeSerializer<String>().deserialize(buf, 4, meta.length).pathSet());

            NonLeaf<String> nonLeaf = restorer.getNonLeaf(a.getId());
            // a has no value of its own, so its zero-byte record deserializes to null.
            assertNull(nonLeaf.getValue());
            assertEquals(Arrays.asList("ax", "ay"), nonLeaf.getLeafs());
            assertEquals(1, nonLeaf.getNonLeafs().size());
            assertEquals(Arrays.asList("anz"), nonLeaf.getNonLeafs().get(0).getLeafs());
        } finally {
            restorer.close();
        }
    }

    @Test
    public void readingTheWrongKindOfRecordIsRefused() throws IOException {
        save();
        DataRestorer<String, String> restorer = new DefaultDataRestorer<String, String>(file, new StringSerializer());
        try {
            Node<String> root = restorer.getMetaData();
            try {
                // a is a non-leaf and b is a leaf, so each read below targets the wrong kind of
                // record.
                restorer.getValue(root.get("a").getId());
                fail("a value read at a non-leaf position");
            } catch (IOException expected) {
            }
            try {
                restorer.getNonLeaf(root.get("b").getId());
                fail("a non-leaf read at a leaf position");
            } catch (IOException expected) {
            }
        } finally {
            restorer.close();
        }
    }
}
