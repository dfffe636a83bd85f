/*
 * Holds one in-memory snapshot of a product category model: a standard category tree and a mapped
 * ("CatMap") category tree, a property repository of groups, properties and values, vertical
 * properties and values, SPU groups and relations, and lists of standard nodes queued for
 * deletion. The getters and setters keep the caller's own maps and lists, and every teardown
 * method mutates those same objects. decompose() runs the teardown steps in a fixed order: first
 * the tree walk in decomposeForestDO, which needs the parent-to-child and category-to-property
 * links intact, then per-collection passes that null those links. cleanCatMapCategories is a
 * separate entry point that tears down one mapped subtree and then drops null elements from the
 * shared mapped-tree lists.
 */
package com.taobao.forest.domain.dataobject;

import com.taobao.forest.domain.DefaultBaseDO;
import com.taobao.forest.domain.dataobject.catmap.impl.DefaultCatMapCategoryDO;
import com.taobao.forest.domain.dataobject.catmap.impl.DefaultCatMapCategoryPropertyDO;
import com.taobao.forest.domain.dataobject.catmap.impl.DefaultCatMapCategoryPropertyValueDO;
import com.taobao.forest.domain.dataobject.catmap.impl.DefaultCatMapCategorySubPropertyDO;
import com.taobao.forest.domain.dataobject.catmap.read.CatMapCategoryDO;
import com.taobao.forest.domain.dataobject.catmap.read.CatMapCategoryPropertyDO;
import com.taobao.forest.domain.dataobject.catmap.read.CatMapCategoryPropertyValueDO;
import com.taobao.forest.domain.dataobject.catmap.read.CatMapCategorySubPropertyDO;
import com.taobao.forest.domain.dataobject.proprepo.impl.DefaultPropertyDO;
import com.taobao.forest.domain.dataobject.proprepo.impl.DefaultPropertyValueDO;
import com.taobao.forest.domain.dataobject.proprepo.read.GroupDO;
import com.taobao.forest.domain.dataobject.proprepo.read.PropertyDO;
import com.taobao.forest.domain.dataobject.proprepo.read.PropertyValueDO;
import com.taobao.forest.domain.dataobject.proprepo.read.ValueDO;
import com.taobao.forest.domain.dataobject.spu.SpuGroupDO;
import com.taobao.forest.domain.dataobject.spu.impl.DefaultSpuGroupDO;
import com.taobao.forest.domain.dataobject.spu.impl.SpuRelationDO;
import com.taobao.forest.domain.dataobject.std.impl.DefaultStdCategoryDO;
import com.taobao.forest.domain.dataobject.std.impl.DefaultStdCategoryPropertyDO;
import com.taobao.forest.domain.dataobject.std.impl.DefaultStdCategoryPropertyValueDO;
import com.taobao.forest.domain.dataobject.std.impl.DefaultStdCategorySubPropertyDO;
import com.taobao.forest.domain.dataobject.std.impl.DefaultVerticalPropertyDO;
import com.taobao.forest.domain.dataobject.std.impl.DefaultVerticalValueDO;
import com.taobao.forest.domain.dataobject.std.read.StdCategoryDO;
import com.taobao.forest.domain.dataobject.std.read.StdCategoryPropertyDO;
import com.taobao.forest.domain.dataobject.std.read.StdCategoryPropertyValueDO;
import com.taobao.forest.domain.dataobject.std.read.StdCategorySubPropertyDO;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * forest 数据对象(可序列化传输对象)
 */
public class ForestDO extends DefaultBaseDO {
    /**
     * Fixed at 1L, so Java serialization treats stored or transmitted forms as compatible until
     * this value is changed by hand.
     */
    private static final long                                   serialVersionUID            = 1L;

    /**
     * 版本号，从0开始
     */
    private int                                                 version                     = 0;

    /**
     * 标准类目下的类目属性值关系全量文件名
     */
    private String                                              stdCpvFileName              = null;

    /**
     * 原始类目下的类目属性值关系全量文件名
     */
    private String                                              cmCpvFileName               = null;

    /**
     * 标准类目树根节点
     */
    private StdCategoryDO                                       stdRootCategory;

    /**
     * 原始类目树根节点
     */
    private CatMapCategoryDO                                    catMapRootCategory;

    /**
     * 品牌属性
     */
    private PropertyDO                                          brandProperty;

    /**
     * 颜色属性
     */
    private PropertyDO                                          colorProperty;

    /**
     * 所有属性分组Map，分组Id:分组
     */
    private Map<Integer, ? extends GroupDO>                     allGroups;

    /**
     * 所有属性Map，属性Id:属性
     */
    private Map<Integer, ? extends PropertyDO>                  allProperties;

    /**
     * 所有属性值Map，属性值Id:属性值
     */
    private Map<Integer, ? extends ValueDO>                     allValues;

    /**
     * 所有属性值索引Map
     */
    private Map<String, ? extends ValueDO>                      allValuesIndex;

    /**
     * 属性值列表，属性的属性值列表
     */
    private List<? extends PropertyValueDO>                     allPropertyValues;

    /**
     * 所有标准类目节点Map{类目Id:标准类目节点}
     */
    private Map<Integer, ? extends StdCategoryDO>               allStdCategories;

    /**
     * 所有标准类目树属性节点List
     */
    private List<? extends StdCategoryPropertyDO>               allStdCategoryProperties;

    /**
     * 所有标准类目树属性值节点List
     */
    private List<? extends StdCategoryPropertyValueDO>          allStdCategoryPropertyValues;

    /**
     * 所有标准类目树子属性节点List
     */
    private List<? extends StdCategorySubPropertyDO>            allStdCategorySubProperties;

    /**
     * 所有原始类目节点Map{类目Id:原始类目节点}
     */
    private Map<Integer, ? extends CatMapCategoryDO>            allCatMapCategories;

    /**
     * 所有原始类目树属性节点List
     */
    private List<? extends CatMapCategoryPropertyDO>            allCatMapCategoryProperties;

    /**
     * 所有原始类目树属性值节点List
     */
    private List<? extends CatMapCategoryPropertyValueDO>       allCatMapCategoryPropertyValues;

    /**
     * 所有原始类目树子属性节点List
     */
    private List<? extends CatMapCategorySubPropertyDO>         allCatMapCategorySubProperties;

    /**
     * 待删除的标准类目节点List
     */
    private List<DefaultStdCategoryDO>                          delStdStdCategories;

    /**
     * 待删除的标准类目树子属性节点List
     */
    private List<DefaultStdCategorySubPropertyDO>               delStdCategorySubProperties;

    /**
     * 待删除的标准类目树属性值节点List
     */
    private List<DefaultStdCategoryPropertyValueDO>             delStdCategoryPropertyValues;

    /**
     * 纵向属性
     * String -> Map{Integer:纵向类型 -> List<DefaultVerticalPropertyDO>}
     */
    private Map<String, Map>                                    allVerticlaProperties;

    /**
     * 纵向属性对应的属性值
     * Integer -> List<DefaultVerticalValueDO>
     */
    private Map<Integer, List<DefaultVerticalValueDO>>          allVerticalValues;

    /**
     * CPV关系，key -> StdCategoryPropertyValueDO列表
     */
    private Map<String, List<StdCategoryPropertyValueDO>>       cpvRelation;
    
    /**
     * SPU分组
     */
    private Map<Integer, ? extends SpuGroupDO>                  spuGroups;

    /**
     * SPU之间的关系
     */
    private Map<Integer, List<SpuRelationDO>>                   spuRelations;


    /**
     * None of the decompose or clean methods in this class touch this map, so it keeps its
     * contents after teardown.
     */
    public Map<String, List<StdCategoryPropertyValueDO>> getCpvRelation() {
        return cpvRelation;
    }

    public void setCpvRelation(Map<String, List<StdCategoryPropertyValueDO>> cpvRelation) {
        this.cpvRelation = cpvRelation;
    }

    /**
     * A reference taken from here before decomposePropertyRepo runs ends up as an empty map,
     * because that method removes every list element and map entry in place before dropping the
     * field.
     */
    public Map<Integer, List<DefaultVerticalValueDO>> getAllVerticalValues() {
        return allVerticalValues;
    }

    /**
     * Stores the caller's map itself, so the in-place emptying during teardown is visible to the
     * caller.
     */
    public void setAllVerticalValues(Map<Integer, List<DefaultVerticalValueDO>> allVerticalValues) {
        this.allVerticalValues = allVerticalValues;
    }

    /**
     * Values are a raw Map. decomposePropertyRepo casts each one to Map<Integer,
     * List<DefaultVerticalPropertyDO>>, so values of any other shape make that cast fail at
     * teardown.
     */
    public void setAllVerticalProperties(Map<String, Map> allVerticlaProperties) {
        this.allVerticlaProperties = allVerticlaProperties;
    }

    public Map<String, Map> getAllVerticalProperties() {
        return allVerticlaProperties;
    }

    /**
     * decomposeForestDO starts from this root's children list and never passes the root itself to
     * decomposeCategories, so the root's own map entry is not removed by that walk.
     */
    public StdCategoryDO getStdRootCategory() {
        return stdRootCategory;
    }

    public void setStdRootCategory(StdCategoryDO stdRootCategory) {
        this.stdRootCategory = stdRootCategory;
    }

    /**
     * decomposeForestDO walks this root's children in the same way as the standard root, and it
     * also leaves the root itself in allCatMapCategories.
     */
    public CatMapCategoryDO getCatMapRootCategory() {
        return catMapRootCategory;
    }

    public void setCatMapRootCategory(CatMapCategoryDO catMapRootCategory) {
        this.catMapRootCategory = catMapRootCategory;
    }

    public PropertyDO getBrandProperty() {
        return brandProperty;
    }

    public void setBrandProperty(PropertyDO brandProperty) {
        this.brandProperty = brandProperty;
    }

    public PropertyDO getColorProperty() {
        return colorProperty;
    }

    public void setColorProperty(PropertyDO colorProperty) {
        this.colorProperty = colorProperty;
    }

    public Map<Integer, ? extends GroupDO> getAllGroups() {
        return allGroups;
    }

    public void setAllGroups(Map<Integer, ? extends GroupDO> allGroups) {
        this.allGroups = allGroups;
    }

    /**
     * decomposePropertyRepo clears the values list on each DefaultPropertyDO in this map but
     * leaves the map itself set.
     */
    public Map<Integer, ? extends PropertyDO> getAllProperties() {
        return allProperties;
    }

    public void setAllProperties(Map<Integer, ? extends PropertyDO> allProperties) {
        this.allProperties = allProperties;
    }

    /**
     * decomposePropertyRepo sets this field to null without changing the values the map holds.
     */
    public Map<Integer, ? extends ValueDO> getAllValues() {
        return allValues;
    }

    public void setAllValues(Map<Integer, ? extends ValueDO> allValues) {
        this.allValues = allValues;
    }

    /**
     * Keyed by category id. decomposeCategories removes entries with getCategoryId(), so a map
     * keyed any other way keeps its entries through that walk. If this is null, decomposeForestDO
     * returns at once.
     */
    public Map<Integer, ? extends StdCategoryDO> getAllStdCategories() {
        return allStdCategories;
    }

    public void setAllStdCategories(Map<Integer, ? extends StdCategoryDO> allStdCategories) {
        this.allStdCategories = allStdCategories;
    }

    /**
     * decomposeCatMapCategories and recursiveClean remove entries by getCategoryId().
     * recursiveClean calls remove with no null check, so this map must be set before
     * cleanCatMapCategories is called.
     */
    public Map<Integer, ? extends CatMapCategoryDO> getAllCatMapCategories() {
        return allCatMapCategories;
    }

    public void setAllCatMapCategories(Map<Integer, ? extends CatMapCategoryDO> allCatMapCategories) {
        this.allCatMapCategories = allCatMapCategories;
    }

    public List<? extends StdCategoryPropertyDO> getAllStdCategoryProperties() {
        return allStdCategoryProperties;
    }

    public void setAllStdCategoryProperties(List<? extends StdCategoryPropertyDO> allStdCategoryProperties) {
        this.allStdCategoryProperties = allStdCategoryProperties;
    }

    /**
     * decomposeStdCategory and decomposeStdCpv unlink the entries of this list but keep the list
     * itself.
     */
    public List<? extends StdCategoryPropertyValueDO> getAllStdCategoryPropertyValues() {
        return allStdCategoryPropertyValues;
    }

    public void setAllStdCategoryPropertyValues(List<? extends StdCategoryPropertyValueDO> allStdCategoryPropertyValues) {
        this.allStdCategoryPropertyValues = allStdCategoryPropertyValues;
    }

    public List<? extends StdCategorySubPropertyDO> getAllStdCategorySubProperties() {
        return allStdCategorySubProperties;
    }

    public void setAllStdCategorySubProperties(List<? extends StdCategorySubPropertyDO> allStdCategorySubProperties) {
        this.allStdCategorySubProperties = allStdCategorySubProperties;
    }

    public List<? extends CatMapCategoryPropertyDO> getAllCatMapCategoryProperties() {
        return allCatMapCategoryProperties;
    }

    /**
     * cleanCatMapCategories removes null elements from this list and from the other two
     * mapped-tree lists through Iterator.remove. A list that contains nulls must therefore support
     * removal, or that call throws.
     */
    public void setAllCatMapCategoryProperties(List<? extends CatMapCategoryPropertyDO> allCatMapCategoryProperties) {
        this.allCatMapCategoryProperties = allCatMapCategoryProperties;
    }

    public List<? extends CatMapCategoryPropertyValueDO> getAllCatMapCategoryPropertyValues() {
        return allCatMapCategoryPropertyValues;
    }

    public void setAllCatMapCategoryPropertyValues(List<? extends CatMapCategoryPropertyValueDO> allCatMapCategoryPropertyValues) {
        this.allCatMapCategoryPropertyValues = allCatMapCategoryPropertyValues;
    }

    public List<? extends CatMapCategorySubPropertyDO> getAllCatMapCategorySubProperties() {
        return allCatMapCategorySubProperties;
    }

    public void setAllCatMapCategorySubProperties(List<? extends CatMapCategorySubPropertyDO> allCatMapCategorySubProperties) {
        this.allCatMapCategorySubProperties = allCatMapCategorySubProperties;
    }

    /**
     * Keyed by String rather than by id. decomposePropertyRepo drops it whole along with
     * allValues.
     */
    public Map<String, ? extends ValueDO> getAllValuesIndex() {
        return allValuesIndex;
    }

    public void setAllValuesIndex(Map<String, ? extends ValueDO> allValuesIndex) {
        this.allValuesIndex = allValuesIndex;
    }

    /**
     * decomposePropertyRepo unlinks each DefaultPropertyValueDO here from its property, value and
     * detail, but keeps the list.
     */
    public List<? extends PropertyValueDO> getAllPropertyValues() {
        return allPropertyValues;
    }

    public void setAllPropertyValues(List<? extends PropertyValueDO> allPropertyValues) {
        this.allPropertyValues = allPropertyValues;
    }

    /**
     * Starts at 0. Only the setter changes it, and teardown leaves it alone.
     */
    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getStdCpvFileName() {
        return stdCpvFileName;
    }

    public void setStdCpvFileName(String stdCpvFileName) {
        this.stdCpvFileName = stdCpvFileName;
    }

    public String getCmCpvFileName() {
        return cmCpvFileName;
    }

    public void setCmCpvFileName(String cmCpvFileName) {
        this.cmCpvFileName = cmCpvFileName;
    }

    /**
     * decomposeSpuGroup clears the category and SPU id list of each DefaultSpuGroupDO in this map,
     * but leaves the map set.
     */
    public Map<Integer, ? extends SpuGroupDO> getSpuGroups() {
        return spuGroups;
    }

    public void setSpuGroups(Map<Integer, ? extends SpuGroupDO> spuGroups) {
        this.spuGroups = spuGroups;
    }

    /**
     * decomposeSpuGroup drops this map whole, without visiting its lists.
     */
    public Map<Integer, List<SpuRelationDO>> getSpuRelations() {
        return spuRelations;
    }

    public void setSpuRelations(Map<Integer, List<SpuRelationDO>> spuRelations) {
        this.spuRelations = spuRelations;
    }

    /**
     * The order matters. The tree walk reads children and category properties, which
     * decomposeStdCategory and decomposeCatMapCategory set to null. It also removes the categories
     * it reaches from both category maps, so the later per-map passes only reach the entries left
     * behind.
     */
    public void decompose() {
        // Runs first because it follows getChildren() from both roots. After the category passes
        // those links would be null.
        decomposeForestDO();
        // Clears the standard side and the pending-deletion lists before the mapped side. Standard
        // categories drop their link to a mapped category here.
        decomposeStdCategory();
        decomposeCatMapCategory();
        // Runs after both category passes. Category properties and values still point at
        // repository properties until those passes unlink them.
        decomposePropertyRepo();
        // Runs last. Mapped categories have already dropped their SPU group lists in
        // decomposeCatMapCategory.
        decomposeSpuGroup();
    }

    /**
     * 释放Spu相关的资源
     */
    public void decomposeSpuGroup() {
        // Any exception inside the loop is swallowed, so the rest of the teardown still runs.
        try {
            if (spuGroups != null && !spuGroups.isEmpty()) {
                for (SpuGroupDO spuGroup : spuGroups.values()) {
                    // Only the default implementation has these setters. Groups of other types
                    // stay as they are.
                    if (null != spuGroup && spuGroup instanceof DefaultSpuGroupDO) {
                        ((DefaultSpuGroupDO) spuGroup).setCategory(null);
                        ((DefaultSpuGroupDO) spuGroup).setSpuIds(null);
                    }
                }
            }
        } catch (Exception e) {
        }

        // Sits outside the try, so the relations are dropped even when clearing a group fails.
        spuRelations = null;
    }

    /**
     * 释放资源
     */
    public void decomposePropertyRepo() {
        // properties
        try {
            // Each try block in this method stands alone. A failure in the properties pass does
            // not skip the property-values pass.
            if (allProperties != null && !allProperties.isEmpty()) {
                for (PropertyDO prop : allProperties.values()) {
                    if (null != prop && prop instanceof DefaultPropertyDO) {
                        ((DefaultPropertyDO) prop).setValues(null);
                    }
                }
            }
        } catch (Exception e) {
        }
        // property values
        try {
            // Unlinks each property-value pair from its property, value and detail object so that
            // none of them keeps the others reachable.
            if (allPropertyValues != null && !allPropertyValues.isEmpty()) {
                for (PropertyValueDO val : allPropertyValues) {
                    if (null != val && val instanceof DefaultPropertyValueDO) {
                        ((DefaultPropertyValueDO) val).setProperty(null);
                        ((DefaultPropertyValueDO) val).setValue(null);
                        ((DefaultPropertyValueDO) val).setPropertyValueDetail(null);
                    }
                }
            }
        } catch (Exception e) {
        }

        // 纵向属性清除
        if (allVerticlaProperties != null && !allVerticlaProperties.isEmpty()) {
            // Empties a three-level structure from the inside out. For each string key it empties
            // every List<DefaultVerticalPropertyDO>, then removes that list's Integer entry, then
            // removes the string entry. This block has no try, so an exception here stops the
            // method before the final field resets.
            Iterator allVerticlaPropertiesIt = allVerticlaProperties.entrySet().iterator();
            while (allVerticlaPropertiesIt.hasNext()) {
                Map.Entry allVerticlaPropertiesEntry = (Map.Entry) allVerticlaPropertiesIt.next();
                Map<Integer, List<DefaultVerticalPropertyDO>> verticalList = (Map<Integer, List<DefaultVerticalPropertyDO>>) allVerticlaPropertiesEntry.getValue();

                if (verticalList != null && !verticalList.isEmpty()) {
                    Iterator it = verticalList.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry entry = (Map.Entry) it.next();
                        List<DefaultVerticalPropertyDO> list = (List<DefaultVerticalPropertyDO>) entry.getValue();

                        if (list != null && !list.isEmpty()) {
                            Iterator<DefaultVerticalPropertyDO> iterator = list.iterator();
                            // Assigning null to vp changes only the local variable.
                            // iterator.remove() is what takes the element out of the list, so the
                            // list is left empty.
                            while (iterator.hasNext()) {
                                DefaultVerticalPropertyDO vp = iterator.next();
                                vp = null;
                                iterator.remove();
                            }
                        }
                        // list = null only drops the local reference. it.remove() deletes the
                        // entry from the inner map through its entry-set iterator, which is the
                        // removal method that does not break the ongoing iteration.
                        list = null;
                        it.remove();
                    }
                }
                verticalList = null;
                // Removing through the iterator is required here. Calling
                // allVerticlaProperties.remove(key) inside this loop would make the entry-set
                // iterator throw ConcurrentModificationException on its next step.
                allVerticlaPropertiesIt.remove();
            }
        }

        // 纵向属性值清除
        if (allVerticalValues != null && !allVerticalValues.isEmpty()) {
            // Same pattern for vertical values. Each list is emptied in place, then its entry is
            // removed, so any holder of these lists or of this map sees them empty afterwards.
            Iterator<Map.Entry<Integer, List<DefaultVerticalValueDO>>> veticalValueItr = allVerticalValues.entrySet().iterator();
            while (veticalValueItr.hasNext()) {
                Map.Entry<Integer, List<DefaultVerticalValueDO>> next = veticalValueItr.next();
                List<DefaultVerticalValueDO> verticalList = next.getValue();

                if (verticalList != null && !verticalList.isEmpty()) {
                    Iterator<DefaultVerticalValueDO> iterator = verticalList.iterator();
                    while (iterator.hasNext()) {
                        DefaultVerticalValueDO v = iterator.next();
                        v = null;
                        iterator.remove();
                    }
                }
                verticalList = null;
                veticalValueItr.remove();
            }
        }

        // The value maps are dropped without visiting their entries. allProperties and
        // allPropertyValues stay set.
        allValues = null;
        allValuesIndex = null;

        allVerticlaProperties = null;
        allVerticalValues = null;
    }

    /**
     * Unlinks every mapped category, category property, category-property value and sub-property
     * from its neighbours. Each of the four passes has its own try block, so one failing does not
     * skip the others. Unlike the standard side, there is no pending-deletion list to clear.
     */
    public void decomposeCatMapCategory() {
        // categories
        try {
            // Only a null check is needed, because iterating an empty map does nothing. Entries
            // that decomposeForestDO already removed are not reached here.
            if (allCatMapCategories != null) {
                for (CatMapCategoryDO cat : allCatMapCategories.values()) {
                    if (null != cat && cat instanceof DefaultCatMapCategoryDO) {
                        ((DefaultCatMapCategoryDO) cat).setAllCategories(null);
                        ((DefaultCatMapCategoryDO) cat).setProperties(null);
                        ((DefaultCatMapCategoryDO) cat).setChildren(null);
                        ((DefaultCatMapCategoryDO) cat).setParent(null);
                        ((DefaultCatMapCategoryDO) cat).setRootCategory(null);
                        ((DefaultCatMapCategoryDO) cat).setSpuGroups(null);
                    }
                }
            }
        } catch (Exception e) {
        }
        // category properties
        try {
            // Drops each category property's links to its category, repository property and value
            // list.
            if (allCatMapCategoryProperties != null && !allCatMapCategoryProperties.isEmpty()) {
                for (CatMapCategoryPropertyDO cp : allCatMapCategoryProperties) {
                    if (null != cp && cp instanceof DefaultCatMapCategoryPropertyDO) {
                        ((DefaultCatMapCategoryPropertyDO) cp).setCategory(null);
                        ((DefaultCatMapCategoryPropertyDO) cp).setProperty(null);
                        ((DefaultCatMapCategoryPropertyDO) cp).setValues(null);
                    }
                }
            }
        } catch (Exception e) {
        }

        try {
            // Drops each value node's links, including its sub-property, which cuts the chain that
            // decomposeCatMapProperty follows.
            if (allCatMapCategoryPropertyValues != null && !allCatMapCategoryPropertyValues.isEmpty()) {
                for (CatMapCategoryPropertyValueDO cpv : allCatMapCategoryPropertyValues) {
                    if (null != cpv && cpv instanceof DefaultCatMapCategoryPropertyValueDO) {
                        ((DefaultCatMapCategoryPropertyValueDO) cpv).setCategory(null);
                        ((DefaultCatMapCategoryPropertyValueDO) cpv).setProperty(null);
                        ((DefaultCatMapCategoryPropertyValueDO) cpv).setValue(null);
                        ((DefaultCatMapCategoryPropertyValueDO) cpv).setSubProperty(null);
                    }
                }
            }
        } catch (Exception e) {
        }

        try {
            // Sub-properties also lose their parent property and parent value, so no link remains
            // upward toward the category.
            if (allCatMapCategorySubProperties != null && !allCatMapCategorySubProperties.isEmpty()) {
                for (CatMapCategorySubPropertyDO cp : allCatMapCategorySubProperties) {
                    if (null != cp && cp instanceof DefaultCatMapCategorySubPropertyDO) {
                        ((DefaultCatMapCategorySubPropertyDO) cp).setCategory(null);
                        ((DefaultCatMapCategorySubPropertyDO) cp).setProperty(null);
                        ((DefaultCatMapCategorySubPropertyDO) cp).setValues(null);
                        ((DefaultCatMapCategorySubPropertyDO) cp).setParentProperty(null);
                        ((DefaultCatMapCategorySubPropertyDO) cp).setParentValue(null);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * A narrower pass than decomposeStdCategory. It drops only the category-property-value links.
     * Categories keep their children, parent and root, and category properties keep their category
     * and property, so the tree shape survives. decompose() does not call this method.
     */
    public void decomposeStdCpv() {
        // categories
        try {
            // On categories, only the property list is cleared.
            if (allStdCategories != null) {
                for (StdCategoryDO cat : allStdCategories.values()) {
                    if (null != cat && cat instanceof DefaultStdCategoryDO) {
                        ((DefaultStdCategoryDO) cat).setCategoryProperties(null);
                    }
                }
            }
        } catch (Exception e) {
        }
        // category properties
        try {
            // Category properties lose only their value lists, so their category and property
            // links remain.
            if (allStdCategoryProperties != null && !allStdCategoryProperties.isEmpty()) {
                for (StdCategoryPropertyDO cp : allStdCategoryProperties) {
                    if (null != cp && cp instanceof DefaultStdCategoryPropertyDO) {
                        ((DefaultStdCategoryPropertyDO) cp).setValues(null);
                    }
                }
            }
        } catch (Exception e) {
        }

        try {
            // Value nodes are unlinked fully, the same as in decomposeStdCategory.
            if (allStdCategoryPropertyValues != null && !allStdCategoryPropertyValues.isEmpty()) {
                for (StdCategoryPropertyValueDO cpv : allStdCategoryPropertyValues) {
                    if (null != cpv && cpv instanceof DefaultStdCategoryPropertyValueDO) {
                        ((DefaultStdCategoryPropertyValueDO) cpv).setCategory(null);
                        ((DefaultStdCategoryPropertyValueDO) cpv).setProperty(null);
                        ((DefaultStdCategoryPropertyValueDO) cpv).setValue(null);
                        ((DefaultStdCategoryPropertyValueDO) cpv).setSubProperty(null);
                    }
                }
            }
        } catch (Exception e) {
        }

        try {
            // Sub-properties lose every link, including their parent property and parent value.
            if (allStdCategorySubProperties != null && !allStdCategorySubProperties.isEmpty()) {
                for (StdCategorySubPropertyDO cp : allStdCategorySubProperties) {
                    if (null != cp && cp instanceof DefaultStdCategorySubPropertyDO) {
                        ((DefaultStdCategorySubPropertyDO) cp).setCategory(null);
                        ((DefaultStdCategorySubPropertyDO) cp).setProperty(null);
                        ((DefaultStdCategorySubPropertyDO) cp).setValues(null);
                        ((DefaultStdCategorySubPropertyDO) cp).setParentProperty(null);
                        ((DefaultStdCategorySubPropertyDO) cp).setParentValue(null);
                    }
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * When decompose() runs this pass, decomposeForestDO has already removed from allStdCategories
     * every category it reached below the root. Only the remaining entries are unlinked here,
     * after which the three pending-deletion lists are dropped.
     */
    public void decomposeStdCategory() {
        // categories
        try {
            if (allStdCategories != null) {
                for (StdCategoryDO cat : allStdCategories.values()) {
                    if (null != cat && cat instanceof DefaultStdCategoryDO) {
                        ((DefaultStdCategoryDO) cat).setAllCategories(null);
                        ((DefaultStdCategoryDO) cat).setCategoryProperties(null);
                        ((DefaultStdCategoryDO) cat).setCatMapCategory(null);
                        ((DefaultStdCategoryDO) cat).setChildren(null);
                        ((DefaultStdCategoryDO) cat).setParent(null);
                        ((DefaultStdCategoryDO) cat).setRootCategory(null);
                    }
                }
            }
        } catch (Exception e) {
        }
        // category properties
        try {
            // Each category property loses its category, repository property and value list.
            if (allStdCategoryProperties != null && !allStdCategoryProperties.isEmpty()) {
                for (StdCategoryPropertyDO cp : allStdCategoryProperties) {
                    if (null != cp && cp instanceof DefaultStdCategoryPropertyDO) {
                        ((DefaultStdCategoryPropertyDO) cp).setCategory(null);
                        ((DefaultStdCategoryPropertyDO) cp).setProperty(null);
                        ((DefaultStdCategoryPropertyDO) cp).setValues(null);
                    }
                }
            }
        } catch (Exception e) {
        }

        try {
            // Value nodes lose their category, property, value and sub-property links.
            if (allStdCategoryPropertyValues != null && !allStdCategoryPropertyValues.isEmpty()) {
                for (StdCategoryPropertyValueDO cpv : allStdCategoryPropertyValues) {
                    if (null != cpv && cpv instanceof DefaultStdCategoryPropertyValueDO) {
                        ((DefaultStdCategoryPropertyValueDO) cpv).setCategory(null);
                        ((DefaultStdCategoryPropertyValueDO) cpv).setProperty(null);
                        ((DefaultStdCategoryPropertyValueDO) cpv).setValue(null);
                        ((DefaultStdCategoryPropertyValueDO) cpv).setSubProperty(null);
                    }
                }
            }
        } catch (Exception e) {
        }

        try {
            // Sub-properties lose their upward links through parentProperty and parentValue, as
            // well as their own values.
            if (allStdCategorySubProperties != null && !allStdCategorySubProperties.isEmpty()) {
                for (StdCategorySubPropertyDO cp : allStdCategorySubProperties) {
                    if (null != cp && cp instanceof DefaultStdCategorySubPropertyDO) {
                        ((DefaultStdCategorySubPropertyDO) cp).setCategory(null);
                        ((DefaultStdCategorySubPropertyDO) cp).setProperty(null);
                        ((DefaultStdCategorySubPropertyDO) cp).setValues(null);
                        ((DefaultStdCategorySubPropertyDO) cp).setParentProperty(null);
                        ((DefaultStdCategorySubPropertyDO) cp).setParentValue(null);
                    }
                }
            }
        } catch (Exception e) {
        }

        // The pending-deletion lists are dropped as whole lists. Their elements are not unlinked
        // here.
        delStdStdCategories = null;
        delStdCategorySubProperties = null;
        delStdCategoryPropertyValues = null;
    }

    public List<DefaultStdCategoryDO> getDelStdStdCategories() {
        return delStdStdCategories;
    }

    public void setDelStdStdCategories(List<DefaultStdCategoryDO> delStdStdCategories) {
        this.delStdStdCategories = delStdStdCategories;
    }

    public List<DefaultStdCategorySubPropertyDO> getDelStdCategorySubProperties() {
        return delStdCategorySubProperties;
    }

    public void setDelStdCategorySubProperties(List<DefaultStdCategorySubPropertyDO> delStdCategorySubProperties) {
        this.delStdCategorySubProperties = delStdCategorySubProperties;
    }

    public List<DefaultStdCategoryPropertyValueDO> getDelStdCategoryPropertyValues() {
        return delStdCategoryPropertyValues;
    }

    public void setDelStdCategoryPropertyValues(List<DefaultStdCategoryPropertyValueDO> delStdCategoryPropertyValues) {
        this.delStdCategoryPropertyValues = delStdCategoryPropertyValues;
    }

    /**
     * Walks both category trees depth-first, starting at each root's children, and removes every
     * category it reaches from the matching id map. It needs both roots to be set and to have
     * non-null children lists.
     */
    public void decomposeForestDO() {

        // If either map is missing there is nothing to remove from, so neither tree is walked,
        // even when only one map is null.
        if (allCatMapCategories == null || allStdCategories == null) {
            return;
        }

        // The mapped tree is walked first. The two walks touch separate maps, so the order between
        // them has no effect on the result.
        for (CatMapCategoryDO catMap : getCatMapRootCategory().getChildren()) {
            decomposeCatMapCategories(catMap);
        }

        for (StdCategoryDO std : getStdRootCategory().getChildren()) {
            decomposeCategories(std);
        }

    }

    /**
     * Post-order walk. For example, take a category A whose children are leaves B and C. The walk
     * visits B, walks B's properties and removes B's id, and the parent loop then removes B again
     * (a no-op on a key that is already gone). C is handled the same way, and finally A's id is
     * removed.
     */
    private void decomposeCategories(StdCategoryDO std) {
        if (std != null) {

            // The unchecked cast only takes effect when the loop reads elements. A child of
            // another StdCategoryDO type fails with ClassCastException there.
            List<DefaultStdCategoryDO> chidrenList = (List<DefaultStdCategoryDO>) std.getChildren();

            // Only a null children list marks a leaf. A category with an empty, non-null list is
            // treated as a branch, so its properties are not walked.
            if (chidrenList != null) {
                for (DefaultStdCategoryDO c : chidrenList) {
                    decomposeCategories(c);
                    allStdCategories.remove(c.getCategoryId());
                    c = null;
                }
            } else {
                // Leaf branch. The property list is iterated without a null check, so a leaf must
                // have a non-null property list.
                List<DefaultStdCategoryPropertyDO> proList = (List<DefaultStdCategoryPropertyDO>) std.getCategoryProperties();

                for (DefaultStdCategoryPropertyDO stdpro : proList) {
                    decomposeProperty(stdpro);
                    stdpro = null;
                }
            }

            // Removes this category after its subtree. For a child, this call and the parent
            // loop's call both run, and the second finds nothing to remove.
            allStdCategories.remove(std.getCategoryId());
        }
    }

    /**
     * This descends recursively through value to sub-property to value. A value without a
     * sub-property ends the descent, as does a sub-property whose values list is null.
     */
    private void decomposeProperty(StdCategoryPropertyDO pro) {
        // Sub-properties are passed back in as StdCategoryPropertyDO, so their values are read the
        // same way as a top-level property's values. A property P with value v1 whose sub-property
        // is S leads to reading S's values, and the descent stops at the first values that have no
        // sub-property.
        List<DefaultStdCategoryPropertyValueDO> vList = (List<DefaultStdCategoryPropertyValueDO>) pro.getValues();
        if (vList != null) {
            for (DefaultStdCategoryPropertyValueDO v : vList) {
                DefaultStdCategorySubPropertyDO subP = v.getSubProperty();
                if (subP != null) {
                    decomposeProperty(subP);
                }
                subP = null;
                v = null;
            }
        }
    }

    /**
     * Same post-order walk as decomposeCategories, applied to mapped categories and
     * allCatMapCategories. It is public, so it can also be called on a single subtree, provided
     * allCatMapCategories is set.
     */
    public void decomposeCatMapCategories(CatMapCategoryDO std) {
        if (std != null) {

            List<DefaultCatMapCategoryDO> chidrenList = (List<DefaultCatMapCategoryDO>) std.getChildren();

            // As on the standard side, a null children list is what makes a node a leaf. An empty
            // list skips the property walk.
            if (chidrenList != null) {
                for (DefaultCatMapCategoryDO c : chidrenList) {
                    decomposeCatMapCategories(c);
                    allCatMapCategories.remove(c.getCategoryId());
                    c = null;
                }
            } else {
                // Leaves must have a non-null property list, because it is iterated without a
                // check.
                List<DefaultCatMapCategoryPropertyDO> proList = (List<DefaultCatMapCategoryPropertyDO>) std.getProperties();

                for (DefaultCatMapCategoryPropertyDO stdpro : proList) {
                    decomposeCatMapProperty(stdpro);
                    stdpro = null;
                }
            }

            // Each node's id is removed here and also by its parent's loop. The second remove
            // finds nothing.
            allCatMapCategories.remove(std.getCategoryId());
        }
    }

    /**
     * Values with a null sub-property end the descent; the others are recursed into.
     */
    private void decomposeCatMapProperty(CatMapCategoryPropertyDO pro) {
        // The sub-property is fed back in as a CatMapCategoryPropertyDO, so nesting of any depth
        // is followed until a value has no sub-property.
        List<DefaultCatMapCategoryPropertyValueDO> vList = (List<DefaultCatMapCategoryPropertyValueDO>) pro.getValues();
        if (vList != null) {
            for (DefaultCatMapCategoryPropertyValueDO v : vList) {
                DefaultCatMapCategorySubPropertyDO subP = v.getSubProperty();
                if (subP != null) {
                    decomposeCatMapProperty(subP);
                }
                subP = null;
                v = null;
            }
        }
    }

    /**
     * Tears down the subtree rooted at std, including its properties, values and sub-properties,
     * and removes each node's id from allCatMapCategories. It then strips null elements from the
     * three shared mapped-tree lists.
     */
    public void cleanCatMapCategories(CatMapCategoryDO std) {
        recursiveClean(std);
        // The loops in recursiveClean only null their local variables, so the null elements
        // removed here are ones the lists already contained. Unlinked objects themselves stay in
        // these lists.
        if (allCatMapCategoryProperties != null && !allCatMapCategoryProperties.isEmpty()) {
            Iterator<? extends CatMapCategoryPropertyDO> i = allCatMapCategoryProperties.iterator();
            while (i.hasNext()) {
                CatMapCategoryPropertyDO ii = i.next();
                if (ii == null) {
                    i.remove();
                }
            }
        }
        if (allCatMapCategorySubProperties != null && !allCatMapCategorySubProperties.isEmpty()) {
            Iterator<? extends CatMapCategorySubPropertyDO> i = allCatMapCategorySubProperties.iterator();
            while (i.hasNext()) {
                CatMapCategorySubPropertyDO ii = i.next();
                if (ii == null) {
                    i.remove();
                }
            }
        }
        if (allCatMapCategoryPropertyValues != null && !allCatMapCategoryPropertyValues.isEmpty()) {
            Iterator<? extends CatMapCategoryPropertyValueDO> i = allCatMapCategoryPropertyValues.iterator();
            while (i.hasNext()) {
                CatMapCategoryPropertyValueDO ii = i.next();
                if (ii == null) {
                    i.remove();
                }
            }
        }
    }

    /**
     * Post-order teardown of one mapped category. It first recurses into children, then cleans and
     * unlinks each category property, then removes the node's id and clears all of its links. The
     * links have to be cleared last, because getChildren() and getProperties() are read first.
     */
    private void recursiveClean(CatMapCategoryDO std) {
        if (std != null) {

            List<DefaultCatMapCategoryDO> chidrenList = (List<DefaultCatMapCategoryDO>) std.getChildren();

            if (chidrenList != null) {
                for (DefaultCatMapCategoryDO c : chidrenList) {
                    // Children are cleaned before this node's children link is set to null.
                    // Reversing the order would leave the descendants unreached.
                    recursiveClean(c);
                }
                // Removes only null elements. Cleaned children stay in the list until
                // setChildren(null) below detaches the list from this node.
                Iterator<DefaultCatMapCategoryDO> i = chidrenList.iterator();
                while (i.hasNext()) {
                    DefaultCatMapCategoryDO ii = i.next();
                    if (ii == null) {
                        i.remove();
                    }
                }
            }

            // Read again for every node, whether or not it has children, unlike
            // decomposeCatMapCategories, which reads properties only on leaves.
            List<DefaultCatMapCategoryPropertyDO> proList = (List<DefaultCatMapCategoryPropertyDO>) std.getProperties();

            if (proList != null && !proList.isEmpty()) {

                for (DefaultCatMapCategoryPropertyDO stdpro : proList) {
                    // Cleaning comes before setValues(null), because cleanCatMapProperty reaches
                    // the value nodes through getValues().
                    cleanCatMapProperty(stdpro);
                    stdpro.setCategory(null);
                    stdpro.setProperty(null);
                    stdpro.setValues(null);
                    stdpro = null;
                }
                // Drops null elements already in the list. The cleaned properties themselves stay
                // in it.
                Iterator<DefaultCatMapCategoryPropertyDO> i = proList.iterator();
                while (i.hasNext()) {
                    DefaultCatMapCategoryPropertyDO ii = i.next();
                    if (ii == null) {
                        i.remove();
                    }
                }
            }

            // allCatMapCategories must be non-null here. The node's own id is removed after those
            // of its descendants.
            allCatMapCategories.remove(std.getCategoryId());
            ((DefaultCatMapCategoryDO) std).setAllCategories(null);
            ((DefaultCatMapCategoryDO) std).setProperties(null);
            ((DefaultCatMapCategoryDO) std).setChildren(null);
            ((DefaultCatMapCategoryDO) std).setParent(null);
            ((DefaultCatMapCategoryDO) std).setRootCategory(null);
            ((DefaultCatMapCategoryDO) std).setSpuGroups(null);
            // Changes only the parameter. The caller's reference and list element are unaffected.
            std = null;
        }
    }

    /**
     * Unlinks a property's value nodes and nested sub-properties depth-first. For example, take a
     * property P with value v1 whose sub-property S1 holds value v2, which has no sub-property.
     * The call on P reaches v1 and recurses into S1, which reaches v2. The call on v2's null
     * sub-property returns at once, and v2 is unlinked. Back at S1's level, S1 is unlinked and
     * then v1 is unlinked.
     */
    private void cleanCatMapProperty(CatMapCategoryPropertyDO pro) {
        if (pro != null) {
            List<DefaultCatMapCategoryPropertyValueDO> vList = (List<DefaultCatMapCategoryPropertyValueDO>) pro.getValues();
            if (vList != null) {
                for (DefaultCatMapCategoryPropertyValueDO v : vList) {
                    DefaultCatMapCategorySubPropertyDO subP = v.getSubProperty();
                    // Recursion happens before subP's fields are set to null, because the
                    // recursive call reads subP.getValues(). The null guard at the top of this
                    // method makes passing a null subP harmless.
                    cleanCatMapProperty(subP);
                    if (subP != null) {
                        subP.setCategory(null);
                        subP.setProperty(null);
                        subP.setValues(null);
                        subP.setParentProperty(null);
                        subP.setParentValue(null);
                        subP = null;
                    }
                    // Each value is unlinked after its sub-property chain has been handled, since
                    // setSubProperty(null) would cut the only path to it.
                    v.setCategory(null);
                    v.setProperty(null);
                    v.setValue(null);
                    v.setSubProperty(null);
                    v = null;
                }
                // Removes only null elements that were already present. The unlinked value objects
                // remain in vList.
                Iterator<DefaultCatMapCategoryPropertyValueDO> i = vList.iterator();
                while (i.hasNext()) {
                    DefaultCatMapCategoryPropertyValueDO ii = i.next();
                    if (ii == null) {
                        i.remove();
                    }
                }
            }
        }
    }

}
