/*
 * Tests a cached reader over a file of standard values written by DefaultCPVWriter. getCPVsId and
 * getCPVId give the ids that locate a property's value list or a single value, and readCPVs and
 * readCPV keep what they read in caches. saveCacheKey writes the cached keys to a key file, and
 * init on a new reader restores those entries, so they still answer after destroy. The caches are
 * checked before the id, so a mismatched id only matters on a miss.
 */
package com.taobao.forest.tbc.reader;

import static org.junit.Assert.*;

import com.taobao.forest.domain.dataobject.std.impl.DefaultStdCategoryPropertyValueDO;
import com.taobao.forest.tbc.persistence.StdCPVSerializer;
import com.taobao.forest.tbc.writer.CPVWriter;
import com.taobao.forest.tbc.writer.DefaultCPVWriter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DefaultCPVCachedReaderTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Paths of the value file and the key file, created fresh in the temporary folder for each
     * test.
     */
    private String cpvFile;
    private String keyFile;

    private static DefaultStdCategoryPropertyValueDO cpv(int c, int p, int v) {
        DefaultStdCategoryPropertyValueDO cpv = new DefaultStdCategoryPropertyValueDO();
        cpv.setCategoryIdInt(c);
        cpv.setPropertyIdInt(p);
        cpv.setValueIdInt(v);
        cpv.setAlias("v" + v);
        return cpv;
    }

    @Before
    public void writeCpvs() throws IOException {
        cpvFile = new File(tmp.getRoot(), "std.cpv").getPath();
        keyFile = new File(tmp.getRoot(), "stdReset.data").getPath();
        CPVWriter<DefaultStdCategoryPropertyValueDO> writer = new DefaultCPVWriter<DefaultStdCategoryPropertyValueDO>(cpvFile, new StdCPVSerializer());
        List<DefaultStdCategoryPropertyValueDO> l = new ArrayList<DefaultStdCategoryPropertyValueDO>();
        l.add(cpv(10, 20, 31));
        l.add(cpv(10, 20, 32));
        writer.addCPVs(l);
        l = new ArrayList<DefaultStdCategoryPropertyValueDO>();
        l.add(cpv(10, 21, 41));
        writer.addCPVs(l);
        writer.save();
        writer.close();
    }

    private DefaultCPVCachedReader<DefaultStdCategoryPropertyValueDO> reader() {
        // Every test builds its reader the same way, over the same value and key files.
        return new DefaultCPVCachedReader<DefaultStdCategoryPropertyValueDO>(10, 10, cpvFile, new StdCPVSerializer(), keyFile);
    }

    @Test
    public void writtenCpvsAreReadBackByTheirIds() throws IOException {
        DefaultCPVCachedReader<DefaultStdCategoryPropertyValueDO> reader = reader();
        // The list comes back in written order, 31 then 32.
        List<DefaultStdCategoryPropertyValueDO> values = reader.readCPVs(10, 20, reader.getCPVsId(10, 20));
        assertEquals(2, values.size());
        assertEquals(31, values.get(0).getValueId());
        assertEquals("v32", values.get(1).getAlias());
        // a value of a cached property list is answered from that list, whatever the id
        assertSame(values.get(1), reader.readCPV(10, 20, 32, -1));

        // A single value is fetched with the id that getCPVId gives for its category, property and
        // value.
        long id41 = reader.getCPVId(10, 21, 41);
        DefaultStdCategoryPropertyValueDO v41 = reader.readCPV(10, 21, 41, id41);
        assertEquals(41, v41.getValueId());
        assertEquals(21, v41.getPropertyId());
        // a second read is a cache hit
        assertSame(v41, reader.readCPV(10, 21, 41, id41));
        reader.destroy();
    }

    @Test
    public void savedCacheKeysWarmANewReaderOnInit() throws IOException {
        // Fills the list cache for property 20 and the value cache for 41, and keeps the id of 31
        // for use as a wrong id on the next reader.
        DefaultCPVCachedReader<DefaultStdCategoryPropertyValueDO> reader = reader();
        reader.readCPVs(10, 20, reader.getCPVsId(10, 20));
        reader.readCPV(10, 21, 41, reader.getCPVId(10, 21, 41));
        long id31 = reader.getCPVId(10, 20, 31);
        // The keys are saved while the caches are full, and the key file must exist for the next
        // reader.
        reader.saveCacheKey();
        reader.destroy();
        assertTrue(new File(keyFile).exists());

        DefaultCPVCachedReader<DefaultStdCategoryPropertyValueDO> warm = reader();
        // init restores the saved entries; destroy right after closes the file, so the reads below
        // can only succeed from the caches.
        warm.init();
        warm.destroy();
        // both answers come from the restored caches: the ids point elsewhere and the file is closed
        assertEquals(41, warm.readCPV(10, 21, 41, id31).getValueId());
        assertEquals(2, warm.readCPVs(10, 20, id31).size());
    }

    @Test
    public void initWithoutSavedKeysStartsCold() throws IOException {
        // No key file was written in this test, so init has nothing to restore.
        DefaultCPVCachedReader<DefaultStdCategoryPropertyValueDO> cold = reader();
        cold.init();
        long id31 = cold.getCPVId(10, 20, 31);
        // nothing cached, so the id decides what is read
        assertEquals(31, cold.readCPV(10, 21, 41, id31).getValueId());
        cold.destroy();
    }
}
