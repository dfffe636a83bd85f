/*
 * Tests DefaultCatMapCategoryDO and its property and value rows against a fresh tree built before
 * each test. The tree is a chain root(0) > 服装(1) > 女装(2) > 连衣裙(3). The leaf has property 20 with
 * values 31 and 32, and value 31 carries sub-property 22 with value 41. The tests cover path and
 * parent or child navigation, parsing a condition statement, alias fallbacks, value lookup by id,
 * feature flags, and hierarchical features passed down to sub-values.
 */
package com.taobao.forest.domain.dataobject.catmap.impl;

import static org.junit.Assert.*;

import com.taobao.forest.domain.dataobject.catmap.read.CatMapCategoryPropertyDO;
import com.taobao.forest.domain.dataobject.catmap.read.CatMapCondition;
import com.taobao.forest.domain.dataobject.proprepo.impl.DefaultPropertyDO;
import com.taobao.forest.domain.dataobject.proprepo.impl.DefaultPropertyValueDO;
import com.taobao.forest.domain.dataobject.proprepo.impl.DefaultValueDO;
import com.taobao.forest.domain.feature.FeatureDO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

public class DefaultCatMapCategoryDOTest {

    private DefaultCatMapCategoryDO root, main, logic, leaf;
    private DefaultCatMapCategoryPropertyDO cp;
    private DefaultCatMapCategorySubPropertyDO csp;
    private DefaultCatMapCategoryPropertyValueDO v31, v32;
    private DefaultPropertyDO property;

    /**
     * Registers the category in the shared map and links parent and child both ways; setChildren
     * receives a one-element list, so a parent keeps only the last child made for it, which is
     * enough for this single chain.
     */
    private static DefaultCatMapCategoryDO cat(int id, String name, DefaultCatMapCategoryDO parent, Map<Integer, DefaultCatMapCategoryDO> all) {
        DefaultCatMapCategoryDO c = new DefaultCatMapCategoryDO();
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
     * Ids are set only on the category-level row; the value text sits two levels down, in a
     * DefaultValueDO wrapped by a DefaultPropertyValueDO, and alias fallbacks read it from there.
     */
    private static DefaultCatMapCategoryPropertyValueDO value(int pid, int vid, String data) {
        DefaultValueDO v = new DefaultValueDO();
        v.setValue(data);
        DefaultPropertyValueDO pv = new DefaultPropertyValueDO();
        pv.setValue(v);
        DefaultCatMapCategoryPropertyValueDO cpv = new DefaultCatMapCategoryPropertyValueDO();
        cpv.setPropertyIdInt(pid);
        cpv.setValueIdInt(vid);
        cpv.setValue(pv);
        return cpv;
    }

    @Before
    public void build() {
        Map<Integer, DefaultCatMapCategoryDO> all = new HashMap<Integer, DefaultCatMapCategoryDO>();
        root = cat(0, "root", null, all);
        main = cat(1, "服装", root, all);
        logic = cat(2, "女装", main, all);
        leaf = cat(3, "连衣裙", logic, all);

        property = new DefaultPropertyDO();
        property.setPropertyIdInt(20);
        property.setName("颜色");
        v31 = value(20, 31, "红色");
        v32 = value(20, 32, "蓝色");
        csp = new DefaultCatMapCategorySubPropertyDO();
        csp.setPropertyIdInt(22);
        // The sub-property and value 31 point at each other, and v41 points at the sub-property,
        // so v41 can reach features set on v31.
        csp.setParentValue(v31);
        DefaultCatMapCategoryPropertyValueDO v41 = value(22, 41, "L");
        v41.setProperty(csp);
        csp.setValues(Arrays.asList(v41));
        v31.setSubProperty(csp);
        cp = new DefaultCatMapCategoryPropertyDO();
        cp.setCategory(leaf);
        cp.setCategoryIdInt(3);
        cp.setProperty(property);
        cp.setPropertyIdInt(20);
        cp.setValues(Arrays.asList(v31, v32));
        // Back links from the values to cp let them reach the category and property for toString
        // and lookups.
        v31.setProperty(cp);
        v32.setProperty(cp);
        leaf.setProperties(Arrays.asList(cp));
    }

    @Test
    public void navigationBelowTheMainCategory() {
        // Cat-map paths start below the main category, so "2>3" leaves out 0 and 1; row [1] of the
        // path array is {id, name, parent id}, here 3, 连衣裙 and 2.
        assertEquals("2>3", leaf.getCategoryIdPath(">"));
        assertEquals("女装/连衣裙", leaf.getCategoryNamePath("/"));
        assertArrayEquals(new String[] {"3", "连衣裙", "2"}, leaf.getCategoryPathStringArray()[1]);
        assertSame(main, leaf.getMainCategory());
        assertSame(logic, leaf.getLogicMainCategory());
        assertSame(logic, logic.getLogicMainCategory());
        // 女装 is its own logic main category, and 服装, the main category, has none.
        assertNull(main.getLogicMainCategory());
        assertTrue(logic.isLogicMainCategory());
        // isParent is strict: 女装 is not its own parent, but it is a parent of the leaf.
        assertTrue(logic.isParent(2) == false && leaf.isParent(2));
        assertTrue(logic.isChild(3));
        assertFalse(leaf.isChild(2));
        assertSame(logic, main.getChild(2));
        assertSame(cp, leaf.getProperty(20));
        // The map keeps insertion order here: the direct property first, then the sub-property
        // found under value 31.
        assertEquals(Arrays.asList(cp, csp), new ArrayList<DefaultCatMapCategoryPropertyDO>(leaf.getAllPropertiesMap().values()));
    }

    @Test
    public void conditionsStatementIsParsedAndWrittenBack() {
        // The statement yields two conditions: a main SPU condition with id 10001 and a
        // standard-category condition with id 100; reading it back returns the same string.
        leaf.setConditionStatement("S10001|C100;P201:303|");
        List<? extends CatMapCondition> conds = leaf.getConditions();
        assertEquals(2, conds.size());
        assertTrue(conds.get(0).isMainCondition());
        assertEquals(10001, ((DefaultCatMapSpuCondition) conds.get(0)).getSpuId());
        assertEquals(100, ((DefaultCatMapStdCatCondition) conds.get(1)).getCategoryId());
        assertEquals("S10001|C100;P201:303|", leaf.getConditionStatement());
    }

    @Test
    public void aliasFallsBackToThePropertyName() {
        CatMapCategoryPropertyDO read = cp;
        assertEquals("颜色", read.getPropertyNameAlias());
        // toString is "categoryId(categoryName):propertyId(propertyName)", so an empty row prints
        // "0():0(null)".
        assertEquals("3(连衣裙):20(颜色)", read.toString());
        cp.setPropertyNameAlias("色彩");
        assertEquals("色彩", read.getPropertyNameAlias());
        assertSame(leaf, read.getCategory());
        assertSame(property, read.getProperty());
        assertEquals(3, read.getCategoryId());
        assertEquals(20, read.getPropertyId());

        DefaultCatMapCategoryPropertyDO bare = new DefaultCatMapCategoryPropertyDO();
        assertNull(bare.getPropertyNameAlias());
        assertEquals("0():0(null)", bare.toString());
    }

    @Test
    public void valuesByIdAndFeatureFlags() {
        assertSame(v32, cp.getValue(32));
        assertSame(v31, cp.getValue(31L));
        assertNull(cp.getValue(99));
        assertEquals(2, cp.getValuesCount());
        // Feature "cmb" set to "1" makes the property a combo, while "a_serv" set to "0" leaves
        // after-service off.
        cp.setFeature("cmb", "1");
        cp.setFeature("a_serv", "0");
        assertTrue(cp.isCombo());
        assertFalse(cp.isAfterService());
        assertFalse(cp.isVerticalMacketNav());

        // A FeatureDO with only its key set matches v31, whose feature "hot" is "1", and leaves
        // out v32.
        FeatureDO red = new FeatureDO();
        red.setKey("hot");
        v31.setFeature("hot", "1");
        assertEquals(Arrays.asList(v31), cp.findPropertyValuesByFeature(red));
    }

    @Test
    public void valueAliasFallsBackToItsValueDataAndSubValuesInherit() {
        assertEquals("红色", v31.getAlias());
        // An empty alias still falls back to the value text "红色", while getOriginalAlias returns
        // the stored "" unchanged.
        v31.setAlias("");
        assertEquals("红色", v31.getAlias());
        assertEquals("", v31.getOriginalAlias());
        v31.setAlias("大红");
        assertEquals("大红", v31.getAlias());
        assertEquals("3(连衣裙):20(颜色):31(红色)", cpValueString(v31));

        // A hierarchical "vmdv" feature on v31 makes v41, the value under its sub-property, report
        // a vertical market value; the sibling v32 does not.
        FeatureDO h = new FeatureDO();
        h.setKey("vmdv");
        h.setValue("1");
        h.setHierarchy(true);
        v31.setFeature(h);
        DefaultCatMapCategoryPropertyValueDO v41 = csp.getValue(41);
        assertTrue(v41.isVerticalMacketValue());
        assertFalse(v32.isVerticalMacketValue());
    }

    /**
     * This changes v's category id and category before printing, so later assertions in the same
     * test see those values.
     */
    private String cpValueString(DefaultCatMapCategoryPropertyValueDO v) {
        v.setCategoryIdInt(3);
        v.setCategory(leaf);
        return v.toString();
    }
}
