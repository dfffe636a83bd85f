/*
 * Checks that ForestFixture's file-backed std and cat-map rows answer their value getters through
 * the FileForestDO installed on CpvSingleton. Before each test the fixture is dumped to a new
 * temporary folder, loaded, and installed. Afterwards the singleton is reset and the forest
 * destroyed. The fixture holds property 20 with values 31 and 32, and sub-property 22 under value
 * 31 with value 41. They sit in category 10 on the std side and 50 on the cat-map side.
 */
package com.taobao.forest.domain.dataobject;

import static org.junit.Assert.*;

import com.taobao.forest.domain.dataobject.catmap.impl.DefaultCatMapCategoryPropertyValueDO;
import com.taobao.forest.domain.dataobject.std.impl.DefaultStdCategoryPropertyValueDO;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The File* rows and values read through CpvSingleton's file forest. */
public class FileDOTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private ForestFixture fx;
    private FileForestDO ff;

    @Before
    public void load() {
        fx = new ForestFixture();
        fx.dump(tmp.getRoot());
        ff = fx.fileRows().load(tmp.getRoot(), "ForestFileDO");
        // The rows reach the forest through the singleton, so it is installed before any getter
        // runs.
        CpvSingleton.getInstance().setFileForestDO(ff);
    }

    @After
    public void unload() {
        // Reset before destroying, so no later test reads through a forest that is already closed.
        CpvSingleton.getInstance().setFileForestDO(null);
        ff.destroy();
    }

    @Test
    public void stdRowsReadTheirValuesFromTheFile() {
        List<? extends DefaultStdCategoryPropertyValueDO> values = fx.stdCp.getValues();
        assertEquals(2, values.size());
        // getValue accepts int and long ids; an id the row does not hold, such as 99, gives null.
        assertEquals("std32", fx.stdCp.getValue(32).getAlias());
        assertEquals("std31", fx.stdCp.getValue(31L).getAlias());
        assertNull(fx.stdCp.getValue(99));
        assertEquals(2, fx.stdCp.getValuesMap().size());

        DefaultStdCategoryPropertyValueDO v31 = fx.stdCp.getValue(31);
        // the sub-property is known only through the file forest
        assertFalse(v31.isLeaf());
        // Value 32 has no sub-property and so is a leaf, unlike 31, which has sub-property 22
        // under it.
        assertTrue(fx.stdCp.getValue(32).isLeaf());
        assertSame(fx.stdCsp, v31.getSubProperty());
        assertSame(fx.stdCp, v31.getProperty());
        // Category 10 and the value text "红色" for id 31 come back through the forest.
        assertEquals(10, v31.getCategory().getCategoryId());
        assertEquals("红色", v31.getValue().getValueData());

        assertEquals(31, fx.stdCsp.getParentValue().getValueId());
        // The sub-property's values are read the same way; its first value is 41.
        DefaultStdCategoryPropertyValueDO v41 = fx.stdCsp.getValues().get(0);
        assertEquals(41, v41.getValueId());
        // a value under a parent property belongs to the sub-property
        assertSame(fx.stdCsp, v41.getProperty());
        assertEquals("std41", fx.stdCsp.getValue(41).getAlias());
    }

    @Test
    public void catMapRowsReadTheirValuesFromTheFile() {
        assertEquals(2, fx.cmCp.getValues().size());
        assertNull(fx.cmCp.getValue(99));
        // The cat-map side mirrors the std side: category 50, alias "cm31", the same value text,
        // and sub-property 22 under value 31.
        DefaultCatMapCategoryPropertyValueDO c31 = fx.cmCp.getValue(31);
        assertEquals("cm31", c31.getAlias());
        assertEquals(50, c31.getCategory().getCategoryId());
        assertSame(fx.cmCp, c31.getProperty());
        assertSame(fx.cmCsp, c31.getSubProperty());
        assertEquals("红色", c31.getValue().getValueData());

        assertEquals(31, fx.cmCsp.getParentValue().getValueId());
        DefaultCatMapCategoryPropertyValueDO c41 = fx.cmCsp.getValue(41);
        assertSame(fx.cmCsp, c41.getProperty());
        assertEquals(41, fx.cmCsp.getValues().get(0).getValueId());
    }
}
