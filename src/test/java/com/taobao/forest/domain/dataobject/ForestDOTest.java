/*
 * Tests three ways ForestDO takes its object graph apart: decompose over the whole forest,
 * decomposeStdCpv over the standard category properties, and cleanCatMapCategories over one
 * cat-map subtree. Before each test, build links a std tree (0, 1, 2) and a cat-map tree (100,
 * 101, 102) to property 20 with value 31. The std leaf gets a property row with a sub-property
 * holding value 41, and the cat-map leaf gets a property row and an SPU group. All of them are
 * registered in the forest's flat maps and lists. Each test then checks which links are cut and
 * which remain.
 */
package com.taobao.forest.domain.dataobject;

import static org.junit.Assert.*;

import com.taobao.forest.domain.dataobject.catmap.impl.DefaultCatMapCategoryDO;
import com.taobao.forest.domain.dataobject.catmap.impl.DefaultCatMapCategoryPropertyDO;
import com.taobao.forest.domain.dataobject.catmap.impl.DefaultCatMapCategoryPropertyValueDO;
import com.taobao.forest.domain.dataobject.proprepo.impl.DefaultPropertyDO;
import com.taobao.forest.domain.dataobject.proprepo.impl.DefaultPropertyValueDO;
import com.taobao.forest.domain.dataobject.proprepo.impl.DefaultValueDO;
import com.taobao.forest.domain.dataobject.spu.impl.DefaultSpuGroupDO;
import com.taobao.forest.domain.dataobject.std.impl.DefaultStdCategoryDO;
import com.taobao.forest.domain.dataobject.std.impl.DefaultStdCategoryPropertyDO;
import com.taobao.forest.domain.dataobject.std.impl.DefaultStdCategoryPropertyValueDO;
import com.taobao.forest.domain.dataobject.std.impl.DefaultStdCategorySubPropertyDO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

public class ForestDOTest {

    /**
     * JUnit creates a new instance for each test, so build always starts from an empty forest.
     */
    private final ForestDO forest = new ForestDO();
    private DefaultStdCategoryDO stdRoot, stdMain, stdLeaf;
    private DefaultStdCategoryPropertyDO cp;
    private DefaultStdCategorySubPropertyDO csp;
    private DefaultStdCategoryPropertyValueDO cpv, subCpv;
    private DefaultCatMapCategoryDO cmRoot, cmMain, cmLeaf;
    private DefaultCatMapCategoryPropertyDO cmCp;
    private DefaultCatMapCategoryPropertyValueDO cmCpv;
    private DefaultPropertyDO property;
    private DefaultPropertyValueDO pv;
    private DefaultSpuGroupDO spuGroup;

    /**
     * Links a child both ways. The child gets its parent, and the parent's children list is
     * replaced by a copy with the child appended, so the earlier list object is not changed.
     */
    private static DefaultStdCategoryDO std(int id, DefaultStdCategoryDO parent) {
        DefaultStdCategoryDO c = new DefaultStdCategoryDO();
        c.setCategoryIdInt(id);
        if (parent != null) {
            c.setParent(parent);
            List<DefaultStdCategoryDO> children = new ArrayList<DefaultStdCategoryDO>(parent.getChildren());
            children.add(c);
            parent.setChildren(children);
        }
        return c;
    }

    /**
     * The same two-way link, for cat-map categories.
     */
    private static DefaultCatMapCategoryDO cm(int id, DefaultCatMapCategoryDO parent) {
        DefaultCatMapCategoryDO c = new DefaultCatMapCategoryDO();
        c.setCategoryIdInt(id);
        if (parent != null) {
            c.setParent(parent);
            List<DefaultCatMapCategoryDO> children = new ArrayList<DefaultCatMapCategoryDO>(parent.getChildren());
            children.add(c);
            parent.setChildren(children);
        }
        return c;
    }

    @Before
    public void build() {
        // Property 20 and value 31 point at each other, so decompose has to cut both directions.
        property = new DefaultPropertyDO();
        property.setPropertyIdInt(20);
        pv = new DefaultPropertyValueDO();
        pv.setPropertyIdInt(20);
        pv.setValueIdInt(31);
        pv.setProperty(property);
        pv.setValue(new DefaultValueDO());
        property.setValues(Arrays.asList(pv));

        stdRoot = std(0, null);
        stdMain = std(1, stdRoot);
        stdLeaf = std(2, stdMain);
        // All three std categories go into the flat map keyed by id; decompose leaves only root 0
        // in it.
        Map<Integer, DefaultStdCategoryDO> stds = new HashMap<Integer, DefaultStdCategoryDO>();
        for (DefaultStdCategoryDO c : Arrays.asList(stdRoot, stdMain, stdLeaf)) {
            stds.put(c.getCategoryId(), c);
        }
        // Sub-property with value 41 under value 31. cpv and cp are tied back to each other once
        // cp exists.
        csp = new DefaultStdCategorySubPropertyDO();
        subCpv = new DefaultStdCategoryPropertyValueDO();
        subCpv.setValueIdInt(41);
        csp.setValues(Arrays.asList(subCpv));
        cpv = new DefaultStdCategoryPropertyValueDO();
        cpv.setValueIdInt(31);
        cpv.setCategory(stdLeaf);
        cpv.setValue(pv);
        cpv.setSubProperty(csp);
        cp = new DefaultStdCategoryPropertyDO();
        cp.setPropertyIdInt(20);
        cp.setCategory(stdLeaf);
        cp.setProperty(property);
        cp.setValues(Arrays.asList(cpv));
        // The back-links are set after cp is built, since cp and its values refer to each other.
        cpv.setProperty(cp);
        csp.setParentValue(cpv);
        csp.setParentProperty(cp);
        // Only the leaf category carries a property row.
        stdLeaf.setCategoryProperties(Arrays.asList(cp));

        cmRoot = cm(100, null);
        cmMain = cm(101, cmRoot);
        cmLeaf = cm(102, cmMain);
        Map<Integer, DefaultCatMapCategoryDO> cms = new HashMap<Integer, DefaultCatMapCategoryDO>();
        for (DefaultCatMapCategoryDO c : Arrays.asList(cmRoot, cmMain, cmLeaf)) {
            cms.put(c.getCategoryId(), c);
        }
        cmCpv = new DefaultCatMapCategoryPropertyValueDO();
        cmCpv.setValueIdInt(31);
        cmCpv.setValue(pv);
        cmCp = new DefaultCatMapCategoryPropertyDO();
        cmCp.setPropertyIdInt(20);
        cmCp.setCategory(cmLeaf);
        cmCp.setProperty(property);
        cmCp.setValues(Arrays.asList(cmCpv));
        cmCpv.setProperty(cmCp);
        cmCpv.setCategory(cmLeaf);
        cmLeaf.setProperties(Arrays.asList(cmCp));

        // The SPU group points at the cat-map leaf; decompose clears this link and its SPU ids.
        spuGroup = new DefaultSpuGroupDO();
        spuGroup.setCategory(cmLeaf);

        forest.setStdRootCategory(stdRoot);
        forest.setCatMapRootCategory(cmRoot);
        forest.setAllStdCategories(stds);
        forest.setAllCatMapCategories(cms);
        // The property-row lists are wrapped in ArrayList so they can change in place; the other
        // lists are fixed-size.
        forest.setAllStdCategoryProperties(new ArrayList<DefaultStdCategoryPropertyDO>(Arrays.asList(cp)));
        forest.setAllStdCategorySubProperties(Arrays.asList(csp));
        forest.setAllStdCategoryPropertyValues(Arrays.asList(cpv, subCpv));
        forest.setAllCatMapCategoryProperties(new ArrayList<DefaultCatMapCategoryPropertyDO>(Arrays.asList(cmCp)));
        forest.setAllCatMapCategoryPropertyValues(Arrays.asList(cmCpv));
        forest.setAllProperties(Collections.singletonMap(20, property));
        forest.setAllPropertyValues(Arrays.asList(pv));
        // An empty mutable values map; after decompose the forest's values map is null.
        forest.setAllValues(new HashMap<Integer, DefaultValueDO>());
        forest.setSpuGroups(Collections.singletonMap(1, spuGroup));
    }

    @Test
    public void decomposeCutsTheLinksOfCategoriesPropertiesAndValues() {
        forest.decompose();
        // the tree walk takes every category below the roots out of the flat maps
        assertEquals(Collections.singleton(0), forest.getAllStdCategories().keySet());
        assertEquals(Collections.singleton(100), forest.getAllCatMapCategories().keySet());
        // The roots stay in the maps but lose their children.
        assertTrue(stdRoot.getChildren().isEmpty());
        assertTrue(cmRoot.getChildren().isEmpty());

        // Each link among category, property row, value and sub-property is cut, on the std side
        // and the cat-map side.
        assertNull(cp.getCategory());
        assertNull(cp.getProperty());
        assertTrue(cp.getValues().isEmpty());
        assertNull(cpv.getCategory());
        assertNull(cpv.getProperty());
        assertNull(cpv.getValue());
        assertNull(cpv.getSubProperty());
        assertNull(csp.getParentValue());
        assertTrue(csp.getValues().isEmpty());
        assertNull(cmCp.getCategory());
        assertTrue(cmCp.getValues().isEmpty());
        assertNull(cmCpv.getCategory());
        assertNull(cmCpv.getValue());

        assertTrue(property.getValues().isEmpty());
        assertNull(pv.getProperty());
        assertNull(pv.getValue());
        assertNull(forest.getAllValues());
        // The SPU group loses its category, and its SPU ids read null.
        assertNull(spuGroup.getCategory());
        assertNull(spuGroup.getSpuIds());
    }

    @Test
    public void decomposeStdCpvKeepsTheTreeNavigable() {
        // Cuts only the property-value side. The category tree stays navigable and cp still knows
        // its category, but the category's row list, cp's values and the sub-property links are
        // cleared.
        forest.decomposeStdCpv();
        assertSame(stdMain, stdLeaf.getParent());
        // getChild finds the child by its category id, 2.
        assertSame(stdLeaf, stdMain.getChild(2));
        assertTrue(stdLeaf.getCategoryProperties().isEmpty());
        assertTrue(cp.getValues().isEmpty());
        assertSame(stdLeaf, cp.getCategory());
        assertNull(cpv.getSubProperty());
        assertNull(csp.getParentProperty());
    }

    @Test
    public void cleanCatMapCategoriesTakesASubtreeOutOfTheFlatMapsAndLists() {
        // The flat list holds cmCp and a null. After cleaning, the null is gone and cmCp stays in
        // the list, though its links are cut.
        List<DefaultCatMapCategoryPropertyDO> flat = new ArrayList<DefaultCatMapCategoryPropertyDO>(Arrays.asList(cmCp, null));
        forest.setAllCatMapCategoryProperties(flat);
        // Cleaning at cmMain removes 101 and 102 from the flat map, detaches cmLeaf, empties
        // cmMain's children and cuts the row and value links below it.
        forest.cleanCatMapCategories(cmMain);
        assertEquals(Collections.singleton(100), forest.getAllCatMapCategories().keySet());
        assertEquals(Arrays.asList(cmCp), flat);
        assertNull(cmLeaf.getParent());
        assertTrue(cmMain.getChildren().isEmpty());
        assertNull(cmCp.getCategory());
        assertTrue(cmCp.getValues().isEmpty());
        assertNull(cmCpv.getProperty());
        assertNull(cmCpv.getValue());
        // the rest of the tree is left alone
        assertSame(cmMain, cmRoot.getChild(101));
        assertSame(stdLeaf, forest.getAllStdCategories().get(2));
    }
}
