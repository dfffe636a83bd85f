/*
 * Builds an in-memory lookup store from a ForestDO and gives keyed access to its categories,
 * properties, values and the relations between them, while cpv records stay in files and are read
 * on demand through two cached readers, one for std data and one for cat map data. Callers invoke
 * init once, which copies the shared maps, then the cat and std relation maps and their readers,
 * depending on the cache name. After init, the relation objects hold file addresses that callers
 * pass back to the getStdCpvDO, getCatMapCpvDO and batch methods. saveCacheKey and destroy act on
 * whichever readers were created.
 */
package com.taobao.forest.domain.dataobject;

import com.alibaba.common.lang.StringUtil;
import com.taobao.forest.domain.dataobject.catmap.impl.DefaultCatMapCategoryPropertyDO;
import com.taobao.forest.domain.dataobject.catmap.impl.DefaultCatMapCategoryPropertyValueDO;
import com.taobao.forest.domain.dataobject.catmap.impl.DefaultCatMapCategorySubPropertyDO;
import com.taobao.forest.domain.dataobject.catmap.impl.FileCatMapCategoryPropertyDO;
import com.taobao.forest.domain.dataobject.catmap.impl.FileCatMapCategorySubPropertyDO;
import com.taobao.forest.domain.dataobject.catmap.read.CatMapCategoryDO;
import com.taobao.forest.domain.dataobject.catmap.read.CatMapCategoryPropertyDO;
import com.taobao.forest.domain.dataobject.catmap.read.CatMapCategorySubPropertyDO;
import com.taobao.forest.domain.dataobject.proprepo.impl.DefaultPropertyValueDO;
import com.taobao.forest.domain.dataobject.proprepo.read.PropertyDO;
import com.taobao.forest.domain.dataobject.proprepo.read.PropertyValueDO;
import com.taobao.forest.domain.dataobject.proprepo.read.ValueDO;
import com.taobao.forest.domain.dataobject.std.impl.DefaultStdCategoryPropertyDO;
import com.taobao.forest.domain.dataobject.std.impl.DefaultStdCategoryPropertyValueDO;
import com.taobao.forest.domain.dataobject.std.impl.DefaultStdCategorySubPropertyDO;
import com.taobao.forest.domain.dataobject.std.impl.FileStdCategoryPropertyDO;
import com.taobao.forest.domain.dataobject.std.impl.FileStdCategorySubPropertyDO;
import com.taobao.forest.domain.dataobject.std.read.StdCategoryDO;
import com.taobao.forest.domain.dataobject.std.read.StdCategoryPropertyDO;
import com.taobao.forest.domain.dataobject.std.read.StdCategorySubPropertyDO;
import com.taobao.forest.tbc.persistence.CatCPVSerializer;
import com.taobao.forest.tbc.persistence.CmCatCPVSerializer;
import com.taobao.forest.tbc.persistence.StdCPVSerializer;
import com.taobao.forest.tbc.reader.CPVCacheReader;
import com.taobao.forest.tbc.reader.DefaultCPVCachedReader;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 把forest对象的数据放入内存缓存，cpv数据通过带缓存的文件读取器按需读取
 */
public class FileForestDO {

    /**
     * Every failure in this class is logged here and turned into a false or null result rather
     * than thrown to the caller.
     */
    private Log log = LogFactory.getLog(getClass());

    /**
     * Set only by initStdCpvFile. It stays null when the cache name skips the std section, and
     * then every std cpv read fails and returns null.
     */
    private CPVCacheReader<DefaultStdCategoryPropertyValueDO> stdReader;

    /**
     * Set only by initCatCpvFile and null for cache names outside the cat list. saveCacheKey and
     * destroy check it for null before using it.
     */
    private CPVCacheReader<DefaultCatMapCategoryPropertyValueDO> catReader;

    /**
     * Taken from the forest as it is, not copied. It is null until initStdCache runs, and
     * getStdCategory answers null in that case.
     */
    private Map<Integer, ? extends StdCategoryDO> allStdCategories;

    private Map<Integer, ? extends CatMapCategoryDO> allCatMapCategories;
    
    /**
     * This and the two value maps below are assigned from the forest in initCommonCache on every
     * init, whatever the cache name.
     */
    private Map<Integer, ? extends PropertyDO> allProperties;
    
    private Map<Integer, ? extends ValueDO> allValues;
    
    private Map<String, ? extends ValueDO> allValuesIndex;
    
    /**
     * Keyed by propertyId in the high 32 bits plus valueId in the low 32 bits. The same packing is
     * used by getPvDO, so both sides must change together.
     */
    private Map<Long, DefaultPropertyValueDO> allPropertyValues;
    
    /**
     * Keyed by categoryId in the high 32 bits plus propertyId in the low 32 bits. This map and the
     * three below are created on first use and cleared on later inits.
     */
    private Map<Long, DefaultStdCategoryPropertyDO> allStdCategoryProperties;
    
    private Map<Long, DefaultStdCategorySubPropertyDO> allStdCategorySubProperties;
    
    private Map<Long, DefaultCatMapCategoryPropertyDO> allCatMapCategoryProperties;
    
    private Map<Long, DefaultCatMapCategorySubPropertyDO> allCatMapCategorySubProperties;

    /**
     * 初始化cache，失败则返回false
     * @param forest
     */
    public boolean init(ForestDO forest, String cacheName , String dir, String stdCacheRatio, String stdSinCacheRatio, String catCacheRatio, String catSinCacheRatio) {
        // The common maps are filled first and for every cache name, so property and value lookups
        // work even when neither cpv section runs.
        if (!initCommonCache(forest)) {  //对于公共数据，属性，属性值，属性与属性值的对应关系
            log.error("initCommonCache 出错！");
            return false;
        }
        // Ensures the directory ends with a separator so plain concatenation builds file paths,
        // for example "/data/cache" becomes "/data/cache/". dir must not be null.
        if(!dir.endsWith(File.separator)) {
            dir += File.separator;
        }
        // Six cache names load the cat map relations and reader. ForestCmFileDO and
        // ForestMarketCmFileDO get only this section, and any other name gets neither section, yet
        // init still returns true.
        if("ForestCmFileDO".equals(cacheName) || "ForestFileDO".equals(cacheName) || "ForestListDO".equals(cacheName) || "ForestAlimallDO".equals(cacheName) || "ForestMarketFileDO".equals(cacheName) || "ForestMarketCmFileDO".equals(cacheName)) {
            if (!initCatCache(forest)) {  //对于行业类目，类目与属性的对应关系
                log.error("initCatCache 出错！");
                return false;
            }
            // Both reader sizes are worked out from the forest lists before the reader is built. A
            // blank or non-numeric ratio falls back to 7000 for the multi-cpv cache and 0 for the
            // single-cpv cache.
            int cmCacheCount = getCatCacheSize(forest, catCacheRatio);
            int cmSinCacheCount = getCatSinCacheSize(forest, catSinCacheRatio);
            if (!initCatCpvFile(forest,dir,cmCacheCount,cmSinCacheCount)) {
                log.error("initCatCpvFile 出错！");
                return false;
            }
        }
        
        // These four names are a subset of the cat list, so they load both the cat and the std
        // sections, cat first. A failure in the cat section returns false before any std work is
        // done.
        if("ForestFileDO".equals(cacheName) || "ForestListDO".equals(cacheName) || "ForestAlimallDO".equals(cacheName) || "ForestMarketFileDO".equals(cacheName)) {
            if (!initStdCache(forest)) {//对于标准类目，类目与属性的对应关系
                log.error("initStdCache 出错！");
                return false;
            }
            int stdCacheCount = getStdCacheSize(forest, stdCacheRatio);
            int stdSinCacheCount = getStdSinCacheSize(forest, stdSinCacheRatio);
            //加载std cpvs
            if (!initStdCpvFile(forest,dir,stdCacheCount,stdSinCacheCount)) {
                log.error("initStdCpvFile 出错！");
                return false;
            }
        }
        
        return true;
    }
    
    /**
     * 计算std cpvs cache缓存的大小
     * @param forest
     * @return
     */
    private int getStdCacheSize(ForestDO forest, String stdCacheRatio) {
        // Default used when the ratio string is blank or not numeric.
        int stdCacheCount = 7000;
        if(StringUtil.isNotBlank(stdCacheRatio) && StringUtil.isNumeric(stdCacheRatio)) {
            // The ratio is a percentage of the std property plus sub-property count. For example,
            // ratio "20" with 30000 properties and 5000 sub-properties gives 20 * 35000 / 100 =
            // 7000. The product is computed in int before the division.
            stdCacheCount = (Integer.valueOf(stdCacheRatio) * (forest.getAllStdCategoryProperties().size() + forest.getAllStdCategorySubProperties().size())) / 100;
        }
        log.warn("std cpvs 缓存大小为 ：" + stdCacheCount);
        return stdCacheCount;
    }
    
    /**
     * 计算std cpv cache缓存的大小
     * @param forest
     * @return
     */
    private int getStdSinCacheSize(ForestDO forest, String stdCacheRatio) {
        // With no usable ratio, the single-cpv cache size is 0.
        int stdCacheCount = 0;
        if(StringUtil.isNotBlank(stdCacheRatio) && StringUtil.isNumeric(stdCacheRatio)) {
            // This divides by 10 rather than 100, so it yields ten times the multi-cpv size for
            // the same ratio. For example, ratio "20" with 35000 relations gives 20 * 35000 / 10 =
            // 70000.
            stdCacheCount = (Integer.valueOf(stdCacheRatio) * (forest.getAllStdCategoryProperties().size() + forest.getAllStdCategorySubProperties().size())) / 10;
        }
        log.warn("std cpv 缓存大小为 ：" + stdCacheCount);
        return stdCacheCount;
    }
    
    /**
     * 计算cat cpvs cache缓存的大小
     * @param forest
     * @return
     */
    private int getCatCacheSize(ForestDO forest, String catCacheRatio) {
        int cmCacheCount = 7000;
        if(StringUtil.isNotBlank(catCacheRatio) && StringUtil.isNumeric(catCacheRatio)) {
            // Same percentage rule as the std version, applied to the cat map property and
            // sub-property counts.
            cmCacheCount = (Integer.valueOf(catCacheRatio) * (forest.getAllCatMapCategoryProperties().size() + forest.getAllCatMapCategorySubProperties().size())) / 100;
        }
        log.warn("cat cpvs 缓存大小为 ：" + cmCacheCount);
        return cmCacheCount;
    }
    
    /**
     * 计算cat cpv cache缓存的大小
     * @param forest
     * @return
     */
    private int getCatSinCacheSize(ForestDO forest, String catCacheRatio) {
        int cmCacheCount = 0;
        if(StringUtil.isNotBlank(catCacheRatio) && StringUtil.isNumeric(catCacheRatio)) {
            // Ten times the cat multi-cpv size for the same ratio, because it divides by 10.
            cmCacheCount = (Integer.valueOf(catCacheRatio) * (forest.getAllCatMapCategoryProperties().size() + forest.getAllCatMapCategorySubProperties().size())) / 10;
        }
        log.warn("cat cpv 缓存大小为 ：" + cmCacheCount);
        return cmCacheCount;
    }
    
    /**
     * 基于std cpv文件创建读取器并初始化索引
     * @param forest
     * @return
     */
    private boolean initStdCpvFile(ForestDO forest,String dir, int stdCacheSize, int stdSinCacheSize) {
        
        // The cpv file name comes from the forest and is resolved against dir. stdReset.data in
        // the same directory goes to the reader as its last argument.
        String stdCpvFileName = dir + forest.getStdCpvFileName();
        String stdPersistentName = dir + "stdReset.data";
        StdCPVSerializer valueSerializer = new StdCPVSerializer();
        // A new reader replaces any earlier one without destroying it first. The reader must be
        // initialised before initStdCpvIndex, which asks it for addresses.
        stdReader = new DefaultCPVCachedReader<DefaultStdCategoryPropertyValueDO>(stdCacheSize,stdSinCacheSize,stdCpvFileName,valueSerializer,stdPersistentName);
        try {
            stdReader.init();
        } catch (IOException e) {
            log.error("加载stdcpv缓存出错！",e);
            return false;
        }

        // The index step writes the reader's addresses into the forest's std relation objects,
        // which is what later getStdCpvDO and batchGetStdCpvDO calls are given.
        if (!initStdCpvIndex(forest)) {
            log.error("初始化stdcpvs索引没有成功！");
            return false;
        }
        
        return true;
    }

    /**
     * 基于cm cpv文件创建读取器并初始化索引
     * @param forest
     * @return
     */
    private boolean initCatCpvFile(ForestDO forest,String dir, int catCacheSize, int catSinCacheSize) {

        // Mirrors initStdCpvFile for the cat map data, using the forest's cm cpv file and
        // catReset.data in the same directory.
        String catCpvFileName = dir + forest.getCmCpvFileName();
        String catPersistentName = dir + "catReset.data";
        // The cat reader is typed on the CatCPVSerializer interface and gets the Cm
        // implementation.
        CatCPVSerializer valueSerializer = new CmCatCPVSerializer();
        catReader = new DefaultCPVCachedReader<DefaultCatMapCategoryPropertyValueDO>(catCacheSize,catSinCacheSize,catCpvFileName,valueSerializer,catPersistentName);
        try {
            catReader.init();
        } catch (IOException e) {
            log.error("加载cmcpv缓存出错！",e);
            return false;
        }

        // Fills the file addresses on the cat map relation objects from the newly initialised
        // reader.
        if (!initCmCpvIndex(forest)) {
            log.error("cmcpvs索引没有初始化成功出错！");
            return false;
        }
        return true;
    }


    /**
     * 初始化 std cpv索引
     * @param forest
     */
    public boolean initStdCpvIndex(ForestDO forest) {
        
        // Every element is cast to FileStdCategoryPropertyDO, so the forest must hold that subtype
        // or a ClassCastException escapes, because only IOException is caught here.
        List<? extends StdCategoryPropertyDO> stdCpList = forest.getAllStdCategoryProperties();
        if (null != stdCpList && !stdCpList.isEmpty()) {
            for (StdCategoryPropertyDO stdCp : stdCpList) {
                //初始化cpvsId
                int[] valueIds = ((FileStdCategoryPropertyDO) stdCp).getValueIds();
                // Relations with a null or empty valueIds array get no addresses at all, neither
                // per-value nor cp.
                if (null != valueIds && valueIds.length > 0) {
                    //排序
                    sort(valueIds);
                    // The value ids are sorted first, so cpvAddrs[i] is the address for the i-th
                    // smallest value id. For example, ids {9,2,5} become {2,5,9}, and cpvAddrs[0]
                    // belongs to value 2.
                    long[] cpvAddrs = new long[valueIds.length];
                    for (int i = 0; i < valueIds.length; i++) {
                        try {
                            // The first IOException aborts the whole index build with false.
                            // Relations handled earlier in this loop keep the addresses already
                            // set on them.
                            cpvAddrs[i] = stdReader.getCPVId(stdCp.getCategoryId(), stdCp.getPropertyId(), valueIds[i]);
                        } catch (IOException e) {
                            log.error("初始化stdcpv cpv索引出错！",e);
                            return false;
                        }
                    }
                    ((FileStdCategoryPropertyDO) stdCp).setCpvAddrs(cpvAddrs);
                    // The cp address locates the full cpv list for the category and property, and
                    // the batch read methods take it.
                    try {
                    	((FileStdCategoryPropertyDO) stdCp).setCpAddr(stdReader.getCPVsId(stdCp.getCategoryId(), stdCp.getPropertyId()));
                    } catch (IOException e) {
                        log.error("初始化stdcpvs cp索引出错！",e);
                        return false;
                    }
                }
            }
        }
        // Sub-properties follow the same steps as properties and also record one address for their
        // parent property and value.
        List<? extends StdCategorySubPropertyDO> stdCspList = forest.getAllStdCategorySubProperties();
        if (null != stdCspList && !stdCspList.isEmpty()) {
            for (StdCategorySubPropertyDO stdCsp : stdCspList) {
                int[] valueIds = ((FileStdCategorySubPropertyDO) stdCsp).getValueIds();
                if (null != valueIds && valueIds.length > 0) {
                    sort(valueIds);
                    long[] cpvAddrs = new long[valueIds.length];
                    for (int i = 0; i < valueIds.length; i++) {
                        try {
                            cpvAddrs[i] = stdReader.getCPVId(stdCsp.getCategoryId(), stdCsp.getPropertyId(), valueIds[i]);
                        } catch (IOException e) {
                            log.error("初始化stdcspv cpv索引出错！",e);
                            return false;
                        }
                    }
                    ((FileStdCategorySubPropertyDO) stdCsp).setCpvAddrs(cpvAddrs); 
                    // The parent address is looked up with the parent property and parent value
                    // ids but the sub-property's own category id.
                    try {
                    	((FileStdCategorySubPropertyDO) stdCsp).setCpAddr(stdReader.getCPVsId(stdCsp.getCategoryId(), stdCsp.getPropertyId()));
                    	((FileStdCategorySubPropertyDO) stdCsp).setParCpvAddr(stdReader.getCPVId(stdCsp.getCategoryId(), stdCsp.getParentPropertyId(), stdCsp.getParentValueId()));
                    } catch (IOException e) {
                        log.error("初始化stdcspvs cp索引出错！",e);
                        return false;
                    }
                }
            }
        }
        return true;
    }


    /**
     * 初始化 cm cpv索引
     * @param forest
     */
    public boolean initCmCpvIndex(ForestDO forest) {
        
        // Same index build as initStdCpvIndex, done against catReader and the cat map relation
        // lists, with the same cast requirement on FileCatMapCategoryPropertyDO.
        List<? extends CatMapCategoryPropertyDO> catMapCpList = forest.getAllCatMapCategoryProperties();
        if (null != catMapCpList && !catMapCpList.isEmpty()) {
            for (CatMapCategoryPropertyDO catMapCp : catMapCpList) {
                //初始化cpvsId
                int[] valueIds = ((FileCatMapCategoryPropertyDO) catMapCp).getValueIds();
                if (null != valueIds && valueIds.length > 0) {
                    //排序
                    sort(valueIds);
                    long[] cpvAddrs = new long[valueIds.length];
                    for (int i = 0; i < valueIds.length; i++) {
                        try {
                            // Unlike the other address loops, this one also catches any other
                            // Exception from getCPVId and returns false instead of letting it
                            // propagate.
                            cpvAddrs[i] = catReader.getCPVId(catMapCp.getCategoryId(), catMapCp.getPropertyId(), valueIds[i]);
                        } catch (IOException e) {
                            log.error("初始化cmcpvs cpv索引出错！",e);
                            return false;
                        } catch(Exception e) {
                            log.error("初始化cmcpvs cpv索引出错！",e);
                            return false;
                        }
                    }
                    ((FileCatMapCategoryPropertyDO) catMapCp).setCpvAddrs(cpvAddrs); 
                    // Only relations that had value ids receive a cp address.
                    try {
                    	((FileCatMapCategoryPropertyDO) catMapCp).setCpAddr(catReader.getCPVsId(catMapCp.getCategoryId(), catMapCp.getPropertyId()));
                    } catch (IOException e) {
                        log.error("初始化cmcpvs cp索引出错！",e);
                        return false;
                    }
                }
            }
        }
        
        List<? extends CatMapCategorySubPropertyDO> catMapCspList = forest.getAllCatMapCategorySubProperties();
        if (null != catMapCspList && !catMapCspList.isEmpty()) {
            for (CatMapCategorySubPropertyDO catMapCsp : catMapCspList) {
                int[] valueIds = ((FileCatMapCategorySubPropertyDO) catMapCsp).getValueIds();
                if (null != valueIds && valueIds.length > 0) {
                    sort(valueIds);
                    long[] cpvAddrs = new long[valueIds.length];
                    for (int i = 0; i < valueIds.length; i++) {
                        try {
                            cpvAddrs[i] = catReader.getCPVId(catMapCsp.getCategoryId(), catMapCsp.getPropertyId(), valueIds[i]);
                        } catch (IOException e) {
                            log.error("初始化cmcspvs cpv索引出错！",e);
                            return false;
                        }
                    }
                    ((FileCatMapCategorySubPropertyDO) catMapCsp).setCpvAddrs(cpvAddrs);  
                    // Both the cp address and the parent cpv address come from catReader inside
                    // one try, so a failure on either returns false.
                    try {
                    	((FileCatMapCategorySubPropertyDO) catMapCsp).setCpAddr(catReader.getCPVsId(catMapCsp.getCategoryId(), catMapCsp.getPropertyId()));
                    	((FileCatMapCategorySubPropertyDO) catMapCsp).setParCpvAddr(catReader.getCPVId(catMapCsp.getCategoryId(), catMapCsp.getParentPropertyId(), catMapCsp.getParentValueId()));
                    } catch (IOException e) {
                        log.error("初始化cmcspvs cp索引出错！",e);
                        return false;
                    }
                    
                }
            }
        }
        
        return true;
    }


    /*公共部分数据初始化模块----------------------------------------------------------------------*/
    /**
     * 所有属性、属性值以及属性与属性值的对应关系
     * @param forest
     */
    private boolean initCommonCache(ForestDO forest) {
        // These three maps are shared with the forest by reference. They are replaced on every
        // init, and a null from the forest makes the matching getter return null.
        allProperties = forest.getAllProperties();
        allValues = forest.getAllValues();
        allValuesIndex = forest.getAllValuesIndex();
        
        // Each property-value relation is re-keyed into allPropertyValues with the same 32-bit
        // packing used by getPvDO.
        List<? extends PropertyValueDO> lpv = forest.getAllPropertyValues(); //所有的属性与属性值对应关系
        // The map is created once with room for 500000 entries and reused, being cleared on each
        // later init.
        if(allPropertyValues == null) {
            allPropertyValues=new HashMap<Long, DefaultPropertyValueDO>(500000, 0.9f);
        }
        allPropertyValues.clear();
        if (null != lpv && !lpv.isEmpty()) {
            for (PropertyValueDO pv : lpv) {
                // For example, propertyId 3 and valueId 7 give (3 << 32) + 7 = 12884901895. A
                // duplicate pair replaces the earlier entry. Each element must be a
                // DefaultPropertyValueDO.
                allPropertyValues.put(((long) pv.getPropertyId() << 32) + pv.getValueId(), (DefaultPropertyValueDO)pv);
            }
        }
        // The forest's list is dropped after copying, so the map built here is the only holder of
        // these relations that this class keeps.
        forest.setAllPropertyValues(null);
        return true;
    }

    /**
     * 标准的类目、类目与属性的对应关系处理到缓存
     * @param forest
     */
    private boolean initStdCache(ForestDO forest) {
        // The category map is shared by reference. The relation lists below are packed into maps
        // keyed by category and property.
        allStdCategories = forest.getAllStdCategories(); //标准类目
        List<? extends StdCategoryPropertyDO> dStdCps = forest.getAllStdCategoryProperties(); //标准类目与属性的对应关系
        // A null or empty list skips this block, so a map built by an earlier init stays as it
        // was.
        if (null != dStdCps && !dStdCps.isEmpty()) {
            if(allStdCategoryProperties == null) {
                allStdCategoryProperties = new HashMap<Long, DefaultStdCategoryPropertyDO>();
            }
            allStdCategoryProperties.clear();
            for (StdCategoryPropertyDO dStdCp : dStdCps) {
                // Key is (categoryId << 32) + propertyId. For example, category 1 and property 2
                // give 4294967298. Each element must be a FileStdCategoryPropertyDO.
                allStdCategoryProperties.put(((long) dStdCp.getCategoryId() << 32) + dStdCp.getPropertyId(), (FileStdCategoryPropertyDO) dStdCp);
            }
        }
        // Sub-properties are keyed by category and property only, so when two share both ids the
        // later one in the list replaces the earlier one.
        List<? extends StdCategorySubPropertyDO> dStdCsps = forest.getAllStdCategorySubProperties();
        if (null != dStdCsps && !dStdCsps.isEmpty()) {
            if(allStdCategorySubProperties == null) {
                allStdCategorySubProperties = new HashMap<Long, DefaultStdCategorySubPropertyDO>();
            }
            allStdCategorySubProperties.clear();
            for (StdCategoryPropertyDO dStdCsp : dStdCsps) {
                allStdCategorySubProperties.put(((long) dStdCsp.getCategoryId() << 32) + dStdCsp.getPropertyId(), (FileStdCategorySubPropertyDO) dStdCsp);
            }
        }
        return true;
    }

    
    /**
     * 行业的类目，类目与属性的对应关系处理到缓存
     * @param forest
     */
    private boolean initCatCache(ForestDO forest) {

        // Cat map counterpart of initStdCache, using the same key packing and the same rule that
        // an empty list leaves the old map in place.
        allCatMapCategories = forest.getAllCatMapCategories(); //行业类目
        List<? extends CatMapCategoryPropertyDO> dCatMapCps = forest.getAllCatMapCategoryProperties();//行业类目与属性的对应关系
        if (null != dCatMapCps && !dCatMapCps.isEmpty()) {
            if(allCatMapCategoryProperties == null) {
                allCatMapCategoryProperties = new HashMap<Long, DefaultCatMapCategoryPropertyDO>();
            }
            allCatMapCategoryProperties.clear();
            for (CatMapCategoryPropertyDO dCatMapCp : dCatMapCps) {
                allCatMapCategoryProperties.put(((long) dCatMapCp.getCategoryId() << 32) + dCatMapCp.getPropertyId(), (FileCatMapCategoryPropertyDO) dCatMapCp);
            }
        }
        List<? extends CatMapCategorySubPropertyDO> dCatMapCsps = forest.getAllCatMapCategorySubProperties();
        if (null != dCatMapCsps && !dCatMapCsps.isEmpty()) {
            if(allCatMapCategorySubProperties == null) {
                allCatMapCategorySubProperties = new HashMap<Long, DefaultCatMapCategorySubPropertyDO>();
            }
            allCatMapCategorySubProperties.clear();
            for (CatMapCategoryPropertyDO dCatMapCsp : dCatMapCsps) {
                // Each element must be a FileCatMapCategorySubPropertyDO. As with std, entries
                // that share a category and a property collapse to the last one.
                allCatMapCategorySubProperties.put(((long) dCatMapCsp.getCategoryId() << 32) + dCatMapCsp.getPropertyId(), (FileCatMapCategorySubPropertyDO) dCatMapCsp);
            }
        }
        return true;
    }

    /*数据提取方法----------------------------------------------------------------------------------*/
    
    public DefaultStdCategoryPropertyValueDO getStdCpvDO(int categoryId, int propertyId, int valueId, long cpvAddr) {
        // cpvAddr is expected to be one of the addresses stored by initStdCpvIndex. Any exception,
        // including one thrown when stdReader was never created, is logged and gives null.
        try {
            return stdReader.readCPV(categoryId,propertyId,valueId,cpvAddr);
        } catch (Exception e) {
            log.error("读取std cpv出错！",e);
            return null;
        }
    }

    /**
     * Reads one cat map cpv through catReader. A failure and an absent reader both end as a logged
     * error and a null result.
     */
    public DefaultCatMapCategoryPropertyValueDO getCatMapCpvDO(int categoryId, int propertyId, int valueId, long cpvAddr) {
        try {
            return catReader.readCPV(categoryId,propertyId,valueId,cpvAddr);
        } catch (Exception e) {
            log.error("读取cat cpv出错！",e);
            return null;
        }
    }

    /**
     * cpAddr comes from the relation's setCpAddr value. The reader returns the whole value list
     * for the category and property, or null on any exception.
     */
    public List<DefaultStdCategoryPropertyValueDO> batchGetStdCpvDO(int categoryId, int propertyId, long cpAddr) {
        try {
            return stdReader.readCPVs(categoryId,propertyId,cpAddr);
        } catch (Exception e) {
            log.error("读取std cpvs出错！",e);
            return null;
        }
    }

    /**
     * Batch counterpart for cat map data. Every exception is logged and swallowed, and null is
     * returned.
     */
    public List<DefaultCatMapCategoryPropertyValueDO> batchGetCatMapCpvDO(int categoryId, int propertyId, long cpAddr) {
        try {
            return catReader.readCPVs(categoryId,propertyId,cpAddr);
        } catch (Exception e) {
            log.error("读取cat cpvs出错！",e);
            return null;
        }
    }

    /**
     * Every getter below returns null both when its map was never loaded and when the key is
     * absent.
     */
    public StdCategoryDO getStdCategory(int categoryId) {
        if (null == allStdCategories) {
            return null;
        }
        return allStdCategories.get(categoryId);
    }

    public CatMapCategoryDO getCatMapCategory(int categoryId) {
        if (null == allCatMapCategories) {
            return null;
        }
        return allCatMapCategories.get(categoryId);
    }

    public PropertyDO getPropertyDO(int propertyId) {
        if (null == allProperties) {
            return null;
        }
        return allProperties.get(propertyId);
    }

    public ValueDO getValueDOById(int valueId) {
        if (null == allValues) {
            return null;
        }
        return allValues.get(valueId);
    }

    /**
     * Looks up a value by its name through the forest's name index, and the match is exact on the
     * given string.
     */
    public ValueDO getValueDOByName(String name) {
        if (null == allValuesIndex) {
            return null;
        }
        return allValuesIndex.get(name);
    }

    /**
     * The key must be packed exactly as in initCommonCache: property in the high 32 bits and value
     * in the low 32 bits.
     */
    public DefaultPropertyValueDO getPvDO(int propertyId,int valueId) {
        if (null == allPropertyValues) {
            return null;
        }
        return allPropertyValues.get(((long) propertyId << 32) + valueId);
    }

    /**
     * Returns the File subtype stored by initStdCache, seen through its Default supertype.
     */
    public DefaultStdCategoryPropertyDO getStdCp(int categoryId, int propertyId) {
        if (null == allStdCategoryProperties) {
            return null;
        }
        return allStdCategoryProperties.get(((long) categoryId << 32) + propertyId);
    }

    /**
     * Finds at most one sub-property per category and property pair, the last one that was loaded.
     */
    public DefaultStdCategorySubPropertyDO getStdCsp(int categoryId, int propertyId) {
        if (null == allStdCategorySubProperties) {
            return null;
        }
        return allStdCategorySubProperties.get(((long) categoryId << 32) + propertyId);
    }

    public DefaultCatMapCategoryPropertyDO getCatMapCp(int categoryId, int propertyId) {
        if (null == allCatMapCategoryProperties) {
            return null;
        }
        return allCatMapCategoryProperties.get(((long) categoryId << 32) + propertyId);
    }

    public DefaultCatMapCategorySubPropertyDO getCatMapCsp(int categoryId, int propertyId) {
        if (null == allCatMapCategorySubProperties) {
            return null;
        }
        return allCatMapCategorySubProperties.get(((long) categoryId << 32) + propertyId);
    }

    /*------------------------------------------------------------------------------------------------*/
    public boolean saveCacheKey() {
        // The cat reader is saved before the std reader, and an IOException from the cat save
        // skips the std save and returns false.
        try {
            if(null != this.catReader)
                this.catReader.saveCacheKey();
            if(null != this.stdReader)
                this.stdReader.saveCacheKey();
            return true;
        } catch (IOException e) {
            log.error("异常，建立缓存文件失败！",e);
            return false;
        }
    }
    
    /**
     * Sorts in place into ascending order by swapping neighbours, and duplicates are kept. The
     * inner loop never stops early, so it takes quadratic time even on input that is already
     * sorted.
     */
    private void sort(int[] x) {
        for (int i = 1; i < x.length; i++)
            for (int j = i; j > 0; j--)
                if (x[j] < x[j - 1]) {
                    int temp = x[j];
                    x[j] = x[j - 1];
                    x[j - 1] = temp;
                }
    }

    /**
     * 销毁资源
     */
    public void destroy(){
    	// Destroys the std reader and then the cat reader. An exception from the std reader skips
    	// the cat reader, and the exception is only logged.
    	try{
    		if(stdReader != null){
    			stdReader.destroy();
    		}
    		
    		if(catReader != null){
    			catReader.destroy();
    		}
    	}catch(Exception e){
    		log.error("销毁资源出错!", e);
    	}
    	
    }
}
