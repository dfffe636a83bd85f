/*
 * Tests DefaultStdCategoryDO and its property and value rows against a tree built fresh before
 * each test. The tree is a chain root(0) > 家电(1) > 电视(2) > 液晶(3). The leaf lists property 25
 * (key), 20 and 21 (key); property 20 has values 31 and 32, and value 31 carries sub-property 22
 * with value 41. The tests cover paths, ancestry, flattening with sub-properties, per-market
 * lists, market ext records that hide or flag rows, hierarchical features, and sale or custom
 * properties read from value features.
 */
package com.taobao.forest.domain.dataobject.std.impl;

import static org.junit.Assert.*;

import com.taobao.forest.domain.BaseDO;
import com.taobao.forest.domain.dataobject.std.read.StdCategoryDO;
import com.taobao.forest.domain.dataobject.std.read.StdCategoryPropertyDO;
import com.taobao.forest.domain.feature.FeatureDO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

public class DefaultStdCategoryDOTest {

    private DefaultStdCategoryDO root, main, mid, leaf;
    private DefaultStdCategoryPropertyDO cp20, cp21, cp25;
    private DefaultStdCategorySubPropertyDO csp22;
    private DefaultStdCategoryPropertyValueDO v31, v32;

    /**
     * Registers the category and links it both ways; setChildren gets a one-element list, so each
     * parent keeps only its last child, which this single chain needs.
     */
    private static DefaultStdCategoryDO cat(int id, String name, DefaultStdCategoryDO parent, Map<Integer, DefaultStdCategoryDO> all) {
        DefaultStdCategoryDO c = new DefaultStdCategoryDO();
        c.setCategoryIdInt(id);
        c.setName(name);
        c.setAllCategories(all);
        all.put(id, c);
        if (parent != null) {
            c.setParent(parent);
            c.setParentIdInt(parent.getCategoryId());
            parent.setChildren(Arrays.asList(c));
        }
        return c;
    }

    /**
     * Uses the `leaf` field, so it can be called only after the leaf exists; every property made
     * here belongs to category 3.
     */
    private DefaultStdCategoryPropertyDO cp(int pid, boolean key) {
        DefaultStdCategoryPropertyDO cp = new DefaultStdCategoryPropertyDO();
        cp.setCategory(leaf);
        cp.setCategoryIdInt(leaf.getCategoryId());
        cp.setPropertyIdInt(pid);
        cp.setKeyProperty(key);
        return cp;
    }

    /**
     * A property with no category, such as csp22, gives values with a null category; the cast
     * assumes any category present is a DefaultStdCategoryDO.
     */
    private static DefaultStdCategoryPropertyValueDO value(DefaultStdCategoryPropertyDO cp, int vid) {
        DefaultStdCategoryPropertyValueDO v = new DefaultStdCategoryPropertyValueDO();
        v.setCategory(cp.getCategory() == null ? null : (DefaultStdCategoryDO) cp.getCategory());
        v.setPropertyIdInt(cp.getPropertyId());
        v.setValueIdInt(vid);
        v.setProperty(cp);
        return v;
    }

    @Before
    public void build() {
        Map<Integer, DefaultStdCategoryDO> all = new HashMap<Integer, DefaultStdCategoryDO>();
        root = cat(0, "root", null, all);
        main = cat(1, "家电", root, all);
        mid = cat(2, "电视", main, all);
        leaf = cat(3, "液晶", mid, all);

        cp20 = cp(20, false);
        cp21 = cp(21, true);
        cp25 = cp(25, true);
        csp22 = new DefaultStdCategorySubPropertyDO();
        csp22.setPropertyIdInt(22);
        v31 = value(cp20, 31);
        v32 = value(cp20, 32);
        v31.setSubProperty(csp22);
        csp22.setParentValue(v31);
        // Value 41 is created through csp22, so it carries property id 22 and points back at the
        // sub-property.
        csp22.setValues(Arrays.asList(value(csp22, 41)));
        cp20.setValues(Arrays.asList(v31, v32));
        // The list is kept in this order (25, 20, 21), which the flattening and key-property tests
        // rely on.
        leaf.setCategoryProperties(Arrays.asList(cp25, cp20, cp21));
    }

    @Test
    public void valuesCanBeSetAgainAfterTheyWereCleared() {
        // Clearing the values makes lookups return null, and a new list rebuilds lookup by id.
        cp20.setValues(null);
        assertNull(cp20.getValue(31));
        cp20.setValues(Arrays.asList(v32));
        assertSame(v32, cp20.getValue(32));
    }

    @Test
    public void pathsFromTheMainCategoryDown() {
        // Standard paths include the main category, so the leaf gives "1>2>3" and the root gives
        // ""; row [1] of the path array is {id, name, parent id} for 电视.
        assertEquals("1>2>3", leaf.getCategoryIdPath(">"));
        assertEquals("家电/电视/液晶", leaf.getCategoryNamePath("/"));
        assertArrayEquals(new String[] {"2", "电视", "1"}, leaf.getCategoryPathStringArray()[1]);
        assertEquals("", root.getCategoryIdPath(">"));
        assertSame(main, leaf.getMainCategory());
        assertSame(main, main.getMainCategory());
        assertNull(root.getMainCategory());
        assertTrue(main.isMainCategory());
        assertFalse(mid.isMainCategory());
        assertSame(mid, main.getChild(2));
        // getChild looks only at direct children, so grandchild 3 gives null.
        assertNull(main.getChild(3L));
    }

    @Test
    public void parentAndChildTestsFollowThePathWithoutTheRoot() {
        // Ancestry follows the path 1>2>3: isParent is strict and excludes the category itself,
        // which isParentOrSame includes.
        assertTrue(leaf.isParent(1));
        assertTrue(leaf.isParent(2));
        assertFalse(leaf.isParent(3));
        assertTrue(leaf.isParentOrSame(3));
        // the root is not on the path
        assertFalse(leaf.isParent(0));
        assertTrue(main.isChild(3));
        assertFalse(leaf.isChild(1));
        assertTrue(leaf.isChildOrSame(3));
        assertFalse(main.isChild(99));
    }

    @Test
    public void propertiesFlattenedWithSubPropertiesAndKeyPropertiesSorted() {
        List<Integer> ids = new ArrayList<Integer>();
        for (DefaultStdCategoryPropertyDO p : leaf.getAllCategoryProperties()) {
            ids.add(p.getPropertyId());
        }
        // The sub-property 22 is placed right after its parent property 20, giving 25, 20, 22, 21,
        // and findSubProperty finds only rows reached this way.
        assertEquals(Arrays.asList(25, 20, 22, 21), ids);
        assertSame(csp22, leaf.getAllCategoryPropertiesMap().get(22));
        assertSame(csp22, leaf.findSubProperty(22));
        // a direct property is no sub-property
        assertNull(leaf.findSubProperty(20));
        // Key properties come back sorted by id, 21 before 25, although the leaf lists 25 first.
        assertEquals(Arrays.asList(cp21, cp25), leaf.getKeyProperties());
        assertSame(cp20, leaf.getCategoryProperty(20));
        assertEquals(3, leaf.getCategoryPropertiesCount());
    }

    @Test
    public void perMarketListsAndMapsFallBackToAll() {
        // Market 5 now has its own lists and maps; market 6 has none and falls back to the full
        // sets, 3 direct properties and 4 once flattened.
        leaf.addToMarketToCPListMap(5, cp20);
        leaf.addToMarketToCPMapMap(5, cp20);
        leaf.addToMarketToAllCPListMap(5, csp22);
        assertEquals(Arrays.asList(cp20), leaf.getCategoryProperties(5));
        assertEquals(1, leaf.getCategoryPropertiesMap(5).size());
        assertEquals(Arrays.asList(csp22), leaf.getAllCategoryProperties(5));
        assertEquals(3, leaf.getCategoryProperties(6).size());
        assertEquals(3, leaf.getCategoryPropertiesMap(6).size());
        assertEquals(4, leaf.getAllCategoryProperties(6).size());
        assertEquals(1, leaf.getCategoryPropertiesCount(5));
    }

    @Test
    public void marketLookupsThroughTheInterfacesTakeTheIdFirst() {
        // A disabled ext record for market 7 hides cp20 and v32 in that market only; rows with no
        // ext record, such as cp21 and v31, stay visible there.
        DefaultStdCategoryPropertyExtDO ext = new DefaultStdCategoryPropertyExtDO();
        ext.setMarketId(7);
        ext.setStatus(BaseDO.STATUS_DISABLE);
        cp20.addToStdCPExtMap(ext);
        DefaultStdCategoryPropertyValueExtDO vExt = new DefaultStdCategoryPropertyValueExtDO();
        vExt.setMarketId(7);
        vExt.setStatus(BaseDO.STATUS_DISABLE);
        v32.addToStdCPVExtMap(vExt);

        StdCategoryDO category = leaf;
        assertSame(cp20, category.getCategoryProperty(20, 5));
        assertNull(category.getCategoryProperty(20, 7));
        assertSame(cp21, category.getCategoryProperty(21, 7));

        StdCategoryPropertyDO property = cp20;
        assertSame(v32, property.getValue(32, 5));
        assertNull(property.getValue(32, 7));
        assertSame(v31, property.getValue(31, 7));
        assertEquals(Arrays.asList(v31), property.getValues(7));
        // values of every status are held, so this answers like getValue
        v32.setStatus(BaseDO.STATUS_UNEFFECT);
        assertSame(v32, property.getValueIncludeUnEffective(32));
        assertNull(property.getValueIncludeUnEffective(99));
    }

    @Test
    public void marketFlagsComeFromTheExtRecordsBeforeTheStoredOnes() {
        // With the market 5 record as the only ext record, the plain isRequired reads true; adding
        // a second record with market id -1 and no features turns it false.
        DefaultStdCategoryPropertyExtDO ext = new DefaultStdCategoryPropertyExtDO();
        ext.setMarketId(5);
        ext.setFeature("require", "1");
        ext.setFeature("sale-prop", "1");
        cp21.addToStdCPExtMap(ext);
        // a single market's record decides the plain flags too
        assertTrue(cp21.isRequired());
        assertTrue(cp21.isRequired(5));
        assertFalse(cp21.isRequired(6));
        assertTrue(cp21.isSaleProp(5));
        assertFalse(cp21.isSaleProp(6));
        DefaultStdCategoryPropertyExtDO all = new DefaultStdCategoryPropertyExtDO();
        all.setMarketId(-1);
        cp21.addToStdCPExtMap(all);
        assertFalse(cp21.isRequired());

        // Feature "non-enum" set to "1" makes cp25 non-enumerated, while cp20 without it stays
        // enumerated; "n_wa" marks value 31 only.
        cp25.setFeature("non-enum", "1");
        assertFalse(cp25.isEnumProp());
        assertTrue(cp20.isEnumProp());
        v31.setFeature("n_wa", "1");
        assertTrue(v31.isNationwideWarranty());
        assertFalse(v32.isNationwideWarranty());
    }

    @Test
    public void hierarchicalFeaturesAreInheritedFromParents() {
        // A hierarchical feature on 电视 is seen from the leaf, but the plain "own" feature is not,
        // so the leaf's full feature list holds only `vm`.
        FeatureDO vm = new FeatureDO();
        vm.setKey("vm");
        vm.setValue("1");
        vm.setHierarchy(true);
        mid.setFeature(vm);
        mid.setFeature("own", "1");
        assertSame(vm, leaf.getFeature("vm"));
        assertNull(leaf.getFeature("own"));
        assertTrue(leaf.getAllFeatures().contains(vm));
        assertEquals(1, leaf.getAllFeatures().size());
    }

    @Test
    public void salePropsAndCustomPropsComeFromTheValueFeatures() {
        // v32 has no "sale-props" feature, so it answers with the category's properties marked
        // sale-prop, which here is only cp21.
        cp21.setFeature("sale-prop", "1");
        // without a sale-props feature the category's sale properties answer
        assertEquals(Arrays.asList(cp21), v32.getSaleProps());

        // "sale-props" names property 20; in "25,x,,21,99" the parts "x", the empty one and 99,
        // which is not on the leaf, are dropped, and the custom list puts sale props first: 20,
        // 25, 21.
        v31.setFeature("sale-props", "20");
        v31.setFeature("cpv-cps", "25,x,,21,99");
        assertEquals(Arrays.asList(cp20), v31.getSaleProps());
        assertEquals(Arrays.asList(cp20, cp25, cp21), v31.getAllCpvCustomCps());
        assertEquals(Arrays.asList(cp25, cp21), v31.getCpvCustomCpsWithoutSaleProp());

        // one market record: it replaces the value's own features
        DefaultStdCategoryPropertyValueExtDO ext = new DefaultStdCategoryPropertyValueExtDO();
        // With this single market 5 record, its "sale-props" of 25 replaces the value's own "20",
        // both with and without the market id.
        ext.setMarketId(5);
        ext.setFeature("sale-props", "25");
        v31.addToStdCPVExtMap(ext);
        assertEquals(Arrays.asList(cp25), v31.getSaleProps());
        assertEquals(Arrays.asList(cp25), v31.getSaleProps(5));
        assertEquals(Arrays.asList(ext), v31.getCustomSalePropCPVExtDOs());
    }

    @Test
    public void subPropertyValuesInheritFromTheParentValue() {
        // A hierarchical "cmb" on v31 is returned as the same object from v41; the value path
        // lists parent then own pairs, "20:31;22:41;".
        FeatureDO f = new FeatureDO();
        f.setKey("cmb");
        f.setValue("1");
        f.setHierarchy(true);
        v31.setFeature(f);
        DefaultStdCategoryPropertyValueDO v41 = csp22.getValue(41);
        assertSame(f, v41.getFeature("cmb"));
        assertEquals("20:31;22:41;", valuePath(v41));
    }

    /**
     * Sets the parent property and value on v before reading the path, so v keeps those parent ids
     * afterwards.
     */
    private static String valuePath(DefaultStdCategoryPropertyValueDO v) {
        v.setParentPropertyId(20);
        v.setParentValueId(31);
        return v.getValuePath();
    }
}
