/*
 * Builds a small in-memory ForestDO and turns it into a loaded FileForestDO. The constructor fills
 * the shared `forest` with three values, two properties, one standard category and one cat-map
 * category. dump() adds linked CPV rows and writes them through CpvSingleton. fileRows() then
 * swaps those rows for id-only File* rows, and load() hands `forest` to FileForestDO.init. Tests
 * call these in that order: constructor, dump(dir), fileRows(), load(dir, name). The CPV file
 * names set in the constructor must match the ones dump() writes.
 */
package com.taobao.forest.domain.dataobject;

import com.taobao.forest.domain.dataobject.catmap.impl.DefaultCatMapCategoryDO;
import com.taobao.forest.domain.dataobject.catmap.impl.DefaultCatMapCategoryPropertyDO;
import com.taobao.forest.domain.dataobject.catmap.impl.DefaultCatMapCategoryPropertyValueDO;
import com.taobao.forest.domain.dataobject.catmap.impl.DefaultCatMapCategorySubPropertyDO;
import com.taobao.forest.domain.dataobject.catmap.impl.FileCatMapCategoryPropertyDO;
import com.taobao.forest.domain.dataobject.catmap.impl.FileCatMapCategorySubPropertyDO;
import com.taobao.forest.domain.dataobject.proprepo.impl.DefaultPropertyDO;
import com.taobao.forest.domain.dataobject.proprepo.impl.DefaultPropertyValueDO;
import com.taobao.forest.domain.dataobject.proprepo.impl.DefaultValueDO;
import com.taobao.forest.domain.dataobject.std.impl.DefaultStdCategoryDO;
import com.taobao.forest.domain.dataobject.std.impl.DefaultStdCategoryPropertyDO;
import com.taobao.forest.domain.dataobject.std.impl.DefaultStdCategoryPropertyValueDO;
import com.taobao.forest.domain.dataobject.std.impl.DefaultStdCategorySubPropertyDO;
import com.taobao.forest.domain.dataobject.std.impl.FileStdCategoryPropertyDO;
import com.taobao.forest.domain.dataobject.std.impl.FileStdCategorySubPropertyDO;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A small forest: property 20 (values 31, 32) in standard category 10 and cat-map category 50,
 * with sub-property 22 (value 41) under value 31. dump() writes its CPVs; fileRows() then puts
 * File* rows holding only ids in its place, as FileForestDO.init expects.
 */
class ForestFixture {

    /**
     * Shared state: the constructor, dump() and fileRows() each overwrite parts of this object,
     * and load() reads whatever it holds at that moment.
     */
    final ForestDO forest = new ForestDO();
    /**
     * Keyed by value id, for example 31 maps to the value "红色"; the same map is handed to `forest`
     * as its full value set.
     */
    final Map<Integer, DefaultValueDO> values = new HashMap<Integer, DefaultValueDO>();

    /**
     * These four stay null until fileRows() runs; tests read them afterwards to check what init
     * made of each row.
     */
    FileStdCategoryPropertyDO stdCp;
    FileStdCategorySubPropertyDO stdCsp;
    FileCatMapCategoryPropertyDO cmCp;
    FileCatMapCategorySubPropertyDO cmCsp;

    /**
     * The file names set here are the same ones dump() writes into its directory, so init can find
     * the dumped CPVs there.
     */
    ForestFixture() {
        forest.setStdCpvFileName("std.cpv");
        forest.setCmCpvFileName("cm.cpv");
        Map<Integer, DefaultPropertyDO> properties = new HashMap<Integer, DefaultPropertyDO>();
        Map<String, DefaultValueDO> index = new HashMap<String, DefaultValueDO>();
        List<DefaultPropertyValueDO> pvs = new ArrayList<DefaultPropertyValueDO>();
        // Parallel arrays read by index, so they must keep the same length; i = 2 gives value 41
        // "L" under property 22.
        String[] names = {"红色", "蓝色", "L"};
        int[] pids = {20, 20, 22};
        int[] vids = {31, 32, 41};
        for (int i = 0; i < vids.length; i++) {
            DefaultValueDO v = new DefaultValueDO();
            v.setValueIdInt(vids[i]);
            v.setValue(names[i]);
            values.put(vids[i], v);
            // The index is keyed by value text, so two values with the same name would leave only
            // the later one in it.
            index.put(names[i], v);
            DefaultPropertyValueDO pv = new DefaultPropertyValueDO();
            pv.setPropertyIdInt(pids[i]);
            pv.setValueIdInt(vids[i]);
            pv.setValue(v);
            pvs.add(pv);
        }
        // Only properties 20 and 22 exist, named "p20" and "p22"; every pid in `pids` must be one
        // of them.
        for (int pid : new int[] {20, 22}) {
            DefaultPropertyDO p = new DefaultPropertyDO();
            p.setPropertyIdInt(pid);
            p.setName("p" + pid);
            properties.put(pid, p);
        }
        forest.setAllProperties(properties);
        forest.setAllValues(values);
        forest.setAllValuesIndex(index);
        forest.setAllPropertyValues(pvs);

        DefaultStdCategoryDO stdCat = new DefaultStdCategoryDO();
        stdCat.setCategoryIdInt(10);
        stdCat.setName("std10");
        // singletonMap returns an immutable map, so code that adds categories to `forest` later
        // would fail.
        forest.setAllStdCategories(java.util.Collections.singletonMap(10, stdCat));
        DefaultCatMapCategoryDO cmCat = new DefaultCatMapCategoryDO();
        cmCat.setCategoryIdInt(50);
        cmCat.setName("cm50");
        forest.setAllCatMapCategories(java.util.Collections.singletonMap(50, cmCat));
    }

    /**
     * The category is fixed at 10 and the alias is derived from the value id, so stdCpv(20, 31)
     * gets alias "std31"; cmCpv does the same for category 50 with a "cm" prefix.
     */
    private static DefaultStdCategoryPropertyValueDO stdCpv(int pid, int vid) {
        DefaultStdCategoryPropertyValueDO v = new DefaultStdCategoryPropertyValueDO();
        v.setCategoryIdInt(10);
        v.setPropertyIdInt(pid);
        v.setValueIdInt(vid);
        v.setAlias("std" + vid);
        return v;
    }

    private static DefaultCatMapCategoryPropertyValueDO cmCpv(int pid, int vid) {
        DefaultCatMapCategoryPropertyValueDO v = new DefaultCatMapCategoryPropertyValueDO();
        v.setCategoryIdInt(50);
        v.setPropertyIdInt(pid);
        v.setValueIdInt(vid);
        v.setAlias("cm" + vid);
        return v;
    }

    /** Writes the in-memory rows' CPVs to dir/std.cpv and dir/cm.cpv. */
    void dump(File dir) {
        // Sub-property 22 hangs under value 31 of property 20; the link runs both ways, since v31
        // points at `sub` and v41 names 20 and 31 as its parent.
        DefaultStdCategorySubPropertyDO sub = new DefaultStdCategorySubPropertyDO();
        sub.setCategoryIdInt(10);
        sub.setPropertyIdInt(22);
        DefaultStdCategoryPropertyValueDO v31 = stdCpv(20, 31);
        v31.setSubProperty(sub);
        DefaultStdCategoryPropertyValueDO v41 = stdCpv(22, 41);
        v41.setParentPropertyId(20);
        v41.setParentValueId(31);
        sub.setValues(Arrays.asList(v41));
        // The property row carries only its values; category and property ids come from the CPV
        // rows inside it.
        DefaultStdCategoryPropertyDO cp = new DefaultStdCategoryPropertyDO();
        cp.setValues(Arrays.asList(v31, stdCpv(20, 32)));
        forest.setAllStdCategoryProperties(Arrays.asList(cp));
        forest.setAllStdCategorySubProperties(Arrays.asList(sub));

        // Unlike the standard sub-property, this one gets no category id; its value rows carry
        // category 50 through cmCpv.
        DefaultCatMapCategorySubPropertyDO cmSub = new DefaultCatMapCategorySubPropertyDO();
        cmSub.setPropertyIdInt(22);
        DefaultCatMapCategoryPropertyValueDO c31 = cmCpv(20, 31);
        c31.setSubProperty(cmSub);
        DefaultCatMapCategoryPropertyValueDO c41 = cmCpv(22, 41);
        c41.setParentPropertyId(20);
        c41.setParentValueId(31);
        cmSub.setValues(Arrays.asList(c41));
        DefaultCatMapCategoryPropertyDO cmProp = new DefaultCatMapCategoryPropertyDO();
        cmProp.setValues(Arrays.asList(c31, cmCpv(20, 32)));
        forest.setAllCatMapCategoryProperties(Arrays.asList(cmProp));
        forest.setAllCatMapCategorySubProperties(Arrays.asList(cmSub));

        // Because `||` short-circuits, the cat-map file is not written when the standard write
        // fails; either failure ends in IllegalStateException.
        CpvSingleton cpvs = CpvSingleton.getInstance();
        if (!cpvs.batchAddStdCpvs(forest, new File(dir, "std.cpv").getPath())
                || !cpvs.batchAddCmCpvs(forest, new File(dir, "cm.cpv").getPath())) {
            throw new IllegalStateException("dump failed");
        }
    }

    /** Replaces the rows by File* rows (value ids listed unsorted, plus an id that was not dumped). */
    ForestFixture fileRows() {
        // Each File* row holds only ids; the sub-property rows name parent property 20 and parent
        // value 31, matching the links dump() built.
        stdCp = new FileStdCategoryPropertyDO();
        stdCp.setCategoryIdInt(10);
        stdCp.setPropertyIdInt(20);
        stdCp.setValueIds(new int[] {32, 31});
        stdCsp = new FileStdCategorySubPropertyDO();
        stdCsp.setCategoryIdInt(10);
        stdCsp.setPropertyIdInt(22);
        stdCsp.setParentPropertyIdInt(20);
        stdCsp.setParentValueIdInt(31);
        stdCsp.setValueIds(new int[] {41});
        forest.setAllStdCategoryProperties(Arrays.asList(stdCp));
        forest.setAllStdCategorySubProperties(Arrays.asList(stdCsp));

        cmCp = new FileCatMapCategoryPropertyDO();
        cmCp.setCategoryIdInt(50);
        cmCp.setPropertyIdInt(20);
        cmCp.setValueIds(new int[] {32, 31});
        cmCsp = new FileCatMapCategorySubPropertyDO();
        cmCsp.setCategoryIdInt(50);
        cmCsp.setPropertyIdInt(22);
        cmCsp.setParentPropertyIdInt(20);
        cmCsp.setParentValueIdInt(31);
        cmCsp.setValueIds(new int[] {41});
        forest.setAllCatMapCategoryProperties(Arrays.asList(cmCp));
        forest.setAllCatMapCategorySubProperties(Arrays.asList(cmCsp));
        return this;
    }

    /**
     * init returning false becomes IllegalStateException; `dir` has to be the directory dump()
     * wrote to, and `cacheName` is passed through unchanged.
     */
    FileForestDO load(File dir, String cacheName) {
        FileForestDO f = new FileForestDO();
        if (!f.init(forest, cacheName, dir.getPath(), "50", "50", "50", "50")) {
            throw new IllegalStateException("init failed");
        }
        return f;
    }
}
