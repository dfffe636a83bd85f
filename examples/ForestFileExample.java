/*
 * Builds a one-property forest in memory, writes its standard and cat-map category-property-value
 * rows to two files in a temporary folder, then swaps in file-backed rows that carry only ids and
 * prints the values those rows read back from disk. One ForestDO serves both stages: its file
 * names are the ones the dump paths are built from, and its property-value list is what init
 * indexes. CpvSingleton links the stages. It writes the files, and it holds the FileForestDO that
 * the file rows read through. The file forest must be installed on it before any File* row getter
 * runs, and destroy runs before the folder is deleted.
 */
import com.taobao.forest.domain.dataobject.CpvSingleton;
import com.taobao.forest.domain.dataobject.FileForestDO;
import com.taobao.forest.domain.dataobject.ForestDO;
import com.taobao.forest.domain.dataobject.catmap.impl.DefaultCatMapCategoryPropertyDO;
import com.taobao.forest.domain.dataobject.catmap.impl.DefaultCatMapCategoryPropertyValueDO;
import com.taobao.forest.domain.dataobject.catmap.impl.FileCatMapCategoryPropertyDO;
import com.taobao.forest.domain.dataobject.proprepo.impl.DefaultPropertyValueDO;
import com.taobao.forest.domain.dataobject.proprepo.impl.DefaultValueDO;
import com.taobao.forest.domain.dataobject.std.impl.DefaultStdCategoryPropertyDO;
import com.taobao.forest.domain.dataobject.std.impl.DefaultStdCategoryPropertyValueDO;
import com.taobao.forest.domain.dataobject.std.impl.FileStdCategoryPropertyDO;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Dumps a small forest's CPVs to files, loads them back into a FileForestDO and prints the values
 * that the file-backed rows read from disk.
 */
public class ForestFileExample {

    public static void main(String[] args) throws Exception {
        // Temporary folder holding both CPV files; it is emptied and removed at the end.
        File dir = Files.createTempDirectory("forest").toFile();
        ForestDO forest = new ForestDO();
        // Bare file names; the dump calls below join these same names to dir, and init is handed
        // dir so it can find them again.
        forest.setStdCpvFileName("std.cpv");
        forest.setCmCpvFileName("cm.cpv");

        // Property 20 "颜色" has the values 31 "红色" and 32 "蓝色" in the property repository.
        List<DefaultPropertyValueDO> pvs = new ArrayList<DefaultPropertyValueDO>();
        List<DefaultStdCategoryPropertyValueDO> stdValues = new ArrayList<DefaultStdCategoryPropertyValueDO>();
        List<DefaultCatMapCategoryPropertyValueDO> cmValues = new ArrayList<DefaultCatMapCategoryPropertyValueDO>();
        String[] names = {"红色", "蓝色"};
        // Each pass i uses value id 31 + i, so "红色" gets 31 and "蓝色" 32. The same id goes into the
        // repository value, the property value and both CPVs, so every row for one value agrees on
        // it.
        for (int i = 0; i < names.length; i++) {
            DefaultValueDO v = new DefaultValueDO();
            v.setValueIdInt(31 + i);
            v.setValue(names[i]);
            DefaultPropertyValueDO pv = new DefaultPropertyValueDO();
            pv.setPropertyIdInt(20);
            pv.setValueIdInt(31 + i);
            pv.setValue(v);
            pvs.add(pv);
            // Standard category 10 and cat-map category 50 both use property 20.
            DefaultStdCategoryPropertyValueDO stdCpv = new DefaultStdCategoryPropertyValueDO();
            stdCpv.setCategoryIdInt(10);
            stdCpv.setPropertyIdInt(20);
            stdCpv.setValueIdInt(31 + i);
            stdCpv.setValue(pv);
            stdValues.add(stdCpv);
            DefaultCatMapCategoryPropertyValueDO cmCpv = new DefaultCatMapCategoryPropertyValueDO();
            cmCpv.setCategoryIdInt(50);
            cmCpv.setPropertyIdInt(20);
            cmCpv.setValueIdInt(31 + i);
            // Only the cat-map CPV is given an alias, e.g. "行业红色" for id 31, which the cm lines
            // print.
            cmCpv.setAlias("行业" + names[i]);
            cmValues.add(cmCpv);
        }
        forest.setAllPropertyValues(pvs);

        // 1. Dump the CPVs of the in-memory rows.
        DefaultStdCategoryPropertyDO stdCp = new DefaultStdCategoryPropertyDO();
        stdCp.setValues(stdValues);
        // The std and cat-map property lists are replaced wholesale here and again below; the dump
        // reads the CPVs from whichever rows are set at the time.
        forest.setAllStdCategoryProperties(Arrays.asList(stdCp));
        DefaultCatMapCategoryPropertyDO cmCp = new DefaultCatMapCategoryPropertyDO();
        cmCp.setValues(cmValues);
        forest.setAllCatMapCategoryProperties(Arrays.asList(cmCp));
        CpvSingleton cpvs = CpvSingleton.getInstance();
        // batchAdd answers false when the path cannot be written, as CpvSingletonTest shows.
        cpvs.batchAddStdCpvs(forest, new File(dir, "std.cpv").getPath());
        cpvs.batchAddCmCpvs(forest, new File(dir, "cm.cpv").getPath());

        // 2. The file forest's rows hold only ids; FileForestDO.init gives them the file addresses.
        FileStdCategoryPropertyDO fileStdCp = new FileStdCategoryPropertyDO();
        fileStdCp.setCategoryIdInt(10);
        fileStdCp.setPropertyIdInt(20);
        fileStdCp.setValueIds(new int[] {31, 32});
        // From here the forest holds the file rows, not the in-memory rows just dumped, so init
        // indexes these.
        forest.setAllStdCategoryProperties(Arrays.asList(fileStdCp));
        FileCatMapCategoryPropertyDO fileCmCp = new FileCatMapCategoryPropertyDO();
        fileCmCp.setCategoryIdInt(50);
        fileCmCp.setPropertyIdInt(20);
        fileCmCp.setValueIds(new int[] {31, 32});
        forest.setAllCatMapCategoryProperties(Arrays.asList(fileCmCp));
        FileForestDO fileForest = new FileForestDO();
        // Cache name "ForestFileDO" loads both the std and cat-map sides; FileForestDOTest shows
        // "ForestCmFileDO" loading only the cat-map side. init answers false on failure, and the
        // example stops there.
        if (!fileForest.init(forest, "ForestFileDO", dir.getPath(), null, null, null, null)) {
            throw new IllegalStateException("FileForestDO.init failed");
        }
        // The File* rows resolve getValues and getValue through the forest installed here.
        cpvs.setFileForestDO(fileForest);

        // 3. Values are read from the files on demand.
        for (DefaultStdCategoryPropertyValueDO v : fileStdCp.getValues()) {
            System.out.println("std " + v.getCategoryId() + ":" + v.getPropertyId() + ":" + v.getValueId() + " " + v.getAlias());
        }
        for (DefaultCatMapCategoryPropertyValueDO v : fileCmCp.getValues()) {
            System.out.println("cm  " + v.getCategoryId() + ":" + v.getPropertyId() + ":" + v.getValueId() + " " + v.getAlias());
        }
        // getValue(32) picks the value by id and prints the text of its repository value.
        System.out.println("std value 32 is " + fileStdCp.getValue(32).getValue().getValueData());
        // The file forest is destroyed before its files are deleted.
        fileForest.destroy();
        // Every file in dir is deleted first, because File.delete does not remove a non-empty
        // directory.
        for (File f : dir.listFiles()) {
            f.delete();
        }
        dir.delete();
    }
}
