/*
 * Tests CpvSingleton's file dumps and how it holds the installed and old file forests. It uses
 * ForestFixture's small forest, written to a JUnit temporary folder. Dumped files are reopened
 * through a FileForestDO, and an alias is read back by the address init assigned. Closed files are
 * confirmed by counting this process's descriptors under /proc. The singleton is shared by the
 * whole process, so its forest is reset after every test.
 */
package com.taobao.forest.domain.dataobject;

import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.util.Collections;

import com.taobao.forest.domain.dataobject.catmap.impl.FileCatMapCategoryPropertyDO;
import com.taobao.forest.domain.dataobject.catmap.impl.FileCatMapCategorySubPropertyDO;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CpvSingletonTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * getInstance gives every test the same object, which is why the installed forest is cleared
     * after each test.
     */
    private final CpvSingleton cpvs = CpvSingleton.getInstance();

    @After
    public void clear() {
        cpvs.setFileForestDO(null);
        cpvs.setFileForestDO(null);
    }

    /** Counts this process's open descriptors on the file (Linux /proc). */
    private static int openDescriptors(File f) throws IOException {
        int n = 0;
        // Without /proc, listFiles returns null and the loop sees no entries, so the count is 0.
        File[] fds = new File("/proc/self/fd").listFiles();
        for (File fd : fds == null ? new File[0] : fds) {
            try {
                // Both paths are canonicalised, so a symlinked temporary path still matches. A
                // descriptor that closes after listing throws and is skipped.
                if (fd.getCanonicalPath().equals(f.getCanonicalPath())) {
                    n++;
                }
            } catch (IOException gone) {
            }
        }
        return n;
    }

    @Test
    public void batchAddWritesClosedFilesThatAFileForestReads() throws IOException {
        ForestFixture fx = new ForestFixture();
        fx.dump(tmp.getRoot());
        File std = new File(tmp.getRoot(), "std.cpv");
        File cm = new File(tmp.getRoot(), "cm.cpv");
        // Non-empty files with no open descriptors show that each dump wrote its file and closed
        // it.
        assertTrue(std.length() > 0 && cm.length() > 0);
        assertEquals(0, openDescriptors(std));
        assertEquals(0, openDescriptors(cm));

        // fileRows puts file rows in the fixture and load indexes them. The alias of value 31 is
        // then read at the first address init gave stdCp.
        FileForestDO ff = fx.fileRows().load(tmp.getRoot(), "ForestFileDO");
        assertEquals("std31", ff.getStdCpvDO(10, 20, 31, fx.stdCp.getCpvAddrs()[0]).getAlias());
        ff.destroy();
    }

    @Test
    public void aGroupWithNoRowsStillDumpsAFileThatAFileForestLoads() {
        // A bare ForestDO has no std rows, and its dump still answers true.
        assertTrue(cpvs.batchAddStdCpvs(new ForestDO(), new File(tmp.getRoot(), "none.cpv").getPath()));
        ForestFixture fx = new ForestFixture();
        fx.dump(tmp.getRoot());
        fx.fileRows();
        // Empty cat-map lists and the emptyCm.cpv name make the load read a cm file dumped from no
        // rows, while the std side still finds value 31.
        fx.forest.setAllCatMapCategoryProperties(Collections.<FileCatMapCategoryPropertyDO>emptyList());
        fx.forest.setAllCatMapCategorySubProperties(Collections.<FileCatMapCategorySubPropertyDO>emptyList());
        fx.forest.setCmCpvFileName("emptyCm.cpv");
        assertTrue(cpvs.batchAddCmCpvs(fx.forest, new File(tmp.getRoot(), "emptyCm.cpv").getPath()));

        FileForestDO ff = fx.load(tmp.getRoot(), "ForestFileDO");
        assertEquals("std31", ff.getStdCpvDO(10, 20, 31, fx.stdCp.getCpvAddrs()[0]).getAlias());
        ff.destroy();
    }

    @Test
    public void batchAddAnswersFalseWhenTheFileCannotBeWritten() {
        ForestFixture fx = new ForestFixture();
        String path = new File(tmp.getRoot(), "missing/std.cpv").getPath();
        // The parent folder "missing" does not exist, so both dumps answer false rather than
        // throw.
        assertFalse(cpvs.batchAddStdCpvs(fx.forest, path));
        assertFalse(cpvs.batchAddCmCpvs(fx.forest, path));
    }

    @Test
    public void replacingTheFileForestDestroysTheOldOne() {
        ForestFixture fx = new ForestFixture();
        fx.dump(tmp.getRoot());
        fx.fileRows();
        FileForestDO first = fx.load(tmp.getRoot(), "ForestFileDO");
        // The address is taken from the first load and used against both forests.
        long addr31 = fx.stdCp.getCpvAddrs()[0];
        cpvs.setFileForestDO(first);
        // setOldFileForestDO records the installed forest as the old one, as the assertSame
        // confirms.
        cpvs.setOldFileForestDO();
        assertSame(first, cpvs.getOldFileForestDO());

        FileForestDO second = fx.fileRows().load(tmp.getRoot(), "ForestFileDO");
        // Installing the second forest empties the old slot and destroys the forest that was in
        // it.
        cpvs.setFileForestDO(second);
        assertSame(second, cpvs.getFileForestDO());
        assertNull(cpvs.getOldFileForestDO());
        // the old forest's files are closed, so a read through it fails
        assertNull(first.getStdCpvDO(10, 20, 31, addr31));
        // The same address still reads value 31 through the second forest, which loaded the same
        // files.
        assertEquals(31, second.getStdCpvDO(10, 20, 31, addr31).getValueId());
        second.destroy();
    }
}
