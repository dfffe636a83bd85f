/*
 * Tests FileForestDO.init and its lookups on ForestFixture's dumped forest. It covers the
 * addresses init writes into the file rows and the ids each category, property, value and row
 * lookup answers. It also covers how the cache name picks which side is loaded, and how saved
 * cache keys change the next init. Each test starts from a fresh dump in a temporary folder with
 * the fixture's file rows in place, and destroys the forest it loaded.
 */
package com.taobao.forest.domain.dataobject;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileForestDOTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private ForestFixture fx;
    private File dir;
    private FileForestDO ff;

    @Before
    public void dump() {
        dir = tmp.getRoot();
        fx = new ForestFixture();
        fx.dump(dir);
        // The file rows are put in place before any test loads the forest.
        fx.fileRows();
    }

    @After
    public void destroy() {
        // ff stays null if a test fails before loading, and then there is nothing to destroy.
        if (ff != null) {
            ff.destroy();
        }
    }

    @Test
    public void initIndexesTheRowsAndAnswersTheLookups() {
        ff = fx.load(dir, "ForestFileDO");
        // init fills value ids 31 and 32 and gives each row a positive address; the ForestCmFileDO
        // test shows a row that was not indexed keeping 0.
        assertArrayEquals(new int[] {31, 32}, fx.stdCp.getValueIds());
        assertTrue(fx.stdCp.getCpAddr() > 0);
        assertTrue(fx.stdCp.getCpvAddrs()[0] > 0 && fx.stdCp.getCpvAddrs()[1] > 0);
        assertTrue(fx.stdCsp.getCpAddr() > 0 && fx.stdCsp.getParCpvAddr() > 0);
        assertTrue(fx.cmCp.getCpAddr() > 0 && fx.cmCp.getCpvAddrs()[1] > 0);
        assertTrue(fx.cmCsp.getCpAddr() > 0 && fx.cmCsp.getParCpvAddr() > 0);

        assertEquals(10, ff.getStdCategory(10).getCategoryId());
        assertEquals(50, ff.getCatMapCategory(50).getCategoryId());
        // Ids outside the fixture give null: category 11, value 41 under property 20, and
        // sub-property 22 looked up as a plain std property.
        assertNull(ff.getStdCategory(11));
        assertEquals(20, ff.getPropertyDO(20).getPropertyId());
        assertEquals("红色", ff.getValueDOById(31).getOriginalValue());
        assertEquals(32, ff.getValueDOByName("蓝色").getValueId());
        assertEquals(41, ff.getPvDO(22, 41).getValueId());
        assertNull(ff.getPvDO(20, 41));
        assertSame(fx.stdCp, ff.getStdCp(10, 20));
        assertSame(fx.stdCsp, ff.getStdCsp(10, 22));
        assertSame(fx.cmCp, ff.getCatMapCp(50, 20));
        assertSame(fx.cmCsp, ff.getCatMapCsp(50, 22));
        assertNull(ff.getStdCp(10, 22));

        // A single read takes category, property, value id and address; a batch read takes the
        // row's cp address and returns both values.
        assertEquals("std32", ff.getStdCpvDO(10, 20, 32, fx.stdCp.getCpvAddrs()[1]).getAlias());
        assertEquals(2, ff.batchGetStdCpvDO(10, 20, fx.stdCp.getCpAddr()).size());
        assertEquals("cm41", ff.getCatMapCpvDO(50, 22, 41, fx.cmCsp.getCpvAddrs()[0]).getAlias());
        assertEquals(2, ff.batchGetCatMapCpvDO(50, 20, fx.cmCp.getCpAddr()).size());
    }

    @Test
    public void cmCacheNameLoadsOnlyTheCatMapSide() {
        // "ForestCmFileDO" indexes only the cat-map rows. The std row keeps address 0, and with no
        // std reader open, std reads answer null.
        ff = fx.load(dir, "ForestCmFileDO");
        assertSame(fx.cmCp, ff.getCatMapCp(50, 20));
        assertEquals("cm31", ff.getCatMapCpvDO(50, 20, 31, fx.cmCp.getCpvAddrs()[0]).getAlias());
        assertNull(ff.getStdCp(10, 20));
        assertEquals(0, fx.stdCp.getCpAddr());
        // no std reader: a read answers null
        assertNull(ff.getStdCpvDO(10, 20, 31, 1));
        assertNull(ff.batchGetStdCpvDO(10, 20, 1));
    }

    @Test
    public void savedCacheKeysWarmTheCachesOnTheNextInit() {
        ff = fx.load(dir, "ForestFileDO");
        // The address of value 32 is used while asking for value 31.
        long addr32 = fx.stdCp.getCpvAddrs()[1];
        // cold: the address decides what is read
        assertEquals(32, ff.getStdCpvDO(10, 20, 31, addr32).getValueId());
        // After this batch read, saveCacheKey writes stdReset.data and catReset.data into dir.
        ff.batchGetStdCpvDO(10, 20, fx.stdCp.getCpAddr());
        assertTrue(ff.saveCacheKey());
        assertTrue(new File(dir, "stdReset.data").exists());
        assertTrue(new File(dir, "catReset.data").exists());
        // Destroyed before the same folder is loaded again with file rows put back in place.
        ff.destroy();

        ff = fx.fileRows().load(dir, "ForestFileDO");
        // warm: the restored property list answers, whatever the address
        assertEquals(31, ff.getStdCpvDO(10, 20, 31, addr32).getValueId());
    }
}
