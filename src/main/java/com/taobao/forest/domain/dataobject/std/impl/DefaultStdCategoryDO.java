/*
 * Models one node of a standard category tree: its id, name, parent link, child list, property
 * list, and a map of all categories that it shares with other nodes. Path, ancestry and
 * main-category methods all build on getPathList, which walks parent links up to, but not
 * including, the parentless root. Property lookups cover the direct properties, maps of them that
 * are built once and then reused, and a flattened list that also follows sub-properties hanging
 * off property values. Per-market lists and maps are filled through the addTo* methods and fall
 * back to the category-wide data when a market has no entries. setAllCategories must be called
 * before getCategory, isChild or isChildOrSame, because they read that map without a null check.
 */
package com.taobao.forest.domain.dataobject.std.impl;

import com.taobao.forest.domain.dataobject.catmap.impl.DefaultCatMapCategoryDO;
import com.taobao.forest.domain.dataobject.proprepo.read.PropertyValueDO;
import com.taobao.forest.domain.dataobject.std.read.StdCategoryDO;
import com.taobao.forest.domain.dataobject.std.read.StdCategoryPropertyDO;
import com.taobao.forest.domain.feature.DefaultFeatureSupportDO;
import com.taobao.forest.domain.feature.FeatureDO;
import com.taobao.forest.domain.feature.FeatureSupportDO;
import com.taobao.forest.domain.util.BeanUtils;
import com.taobao.forest.domain.util.CharSetUtil;
import com.taobao.forest.domain.util.IntegerLinkedHashMap;
import com.taobao.forest.domain.util.IntegerMapSupportArrayList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DefaultStdCategoryDO extends DefaultFeatureSupportDO implements StdCategoryDO {

    private static final long                                                serialVersionUID   = 1L;

    private int                                                              categoryId;

    private String                                                           name;

    /** 用于同层级的排序 */
    private int                                                              sortOrder;

    private String                                                           memo;

    /** 来源的渠道 */
    private String                                                           channel;

    /**
     * Built on the first call to getCategoryPropertiesMap and then reused. Being transient, it
     * comes back null after deserialization and is rebuilt on the next call.
     */
    private transient Map<Integer, DefaultStdCategoryPropertyDO>             cpMap              = null;

    /**
     * Same pattern as cpMap, but filled from buildAllProperties, so it also holds nested
     * sub-properties. Built on the first call to getAllCategoryPropertiesMap.
     */
    private transient Map<Integer, DefaultStdCategoryPropertyDO>             allCpMap              = null;

    /**
     * A null parent is what makes a node the root for isRoot, getPathList and getAllFeatures.
     */
    private DefaultStdCategoryDO                                             parent;

    @Deprecated
    public int getForumId() {
        return 0;
    }

    public void setForumId(int forumId) {
        //do nothing
    }

    /**
     * getChildrenMap turns this list into a map. The "categoryId" argument is the property name
     * used when building that map.
     */
    private IntegerMapSupportArrayList<DefaultStdCategoryDO>                 children           = new IntegerMapSupportArrayList<DefaultStdCategoryDO>("categoryId");

    private IntegerMapSupportArrayList<DefaultStdCategoryPropertyDO>         categoryProperties = new IntegerMapSupportArrayList<DefaultStdCategoryPropertyDO>("propertyId");

    private DefaultStdCategoryDO                                             rootCategory;

    private DefaultCatMapCategoryDO                                          catMapCategory;

    private int                                                              parentId;

    /**
     * Lookup table shared across the tree, read by getCategory and so by isChild and
     * isChildOrSame. It stays null until setAllCategories is called.
     */
    private Map<Integer, DefaultStdCategoryDO>                               allCategories;

    // < marketId，marketId对应的isHasSub
    private transient Map<Integer, Boolean> isHasMarketSubMap;

    // < marketId，marketId的categoryProperties list
    private Map<Integer, List<? extends StdCategoryPropertyDO>> marketToCPListMap;

    // < marketId，marketId的categoryProperties  以PropertyId作为key的map
    private Map<Integer, Map<Integer, ? extends StdCategoryPropertyDO>> marketToCPMapMap;

    // < marketId，marketId的所有categoryProperties list
    private Map<Integer, List<? extends StdCategoryPropertyDO>> marketToAllCPListMap;

    // < marketId，marketId的所有categoryProperties  以PropertyId作为key的map
    private Map<Integer, Map<Integer, ? extends StdCategoryPropertyDO>> marketToAllCPMapMap;

    public DefaultCatMapCategoryDO getCatMapCategory() {
        return catMapCategory;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryIdPath(final String sep) {
        // The path runs from the top non-root ancestor down to this node. For a leaf 12 under main
        // category 5 under the root, with "/" it gives "5/12".
        List<?extends DefaultStdCategoryDO> m = getPathList();
        StringBuilder sb = new StringBuilder();

        for (DefaultStdCategoryDO c : m) {
            if (sb.length() > 0)
                sb.append(sep);
            // A separator goes in front of every element except the first, so there is no leading
            // or trailing separator. An empty path gives "".
            sb.append(c.getCategoryId());
        }
        return sb.toString();
    }

    public String getCategoryNamePath(final String sep) {
        List<?extends DefaultStdCategoryDO> m = getPathList();
        StringBuilder sb = new StringBuilder();

        for (DefaultStdCategoryDO c : m) {
            if (sb.length() > 0)
                sb.append(sep);
            sb.append(c.getName());
        }
        return sb.toString();
    }

    public String[][] getCategoryPathStringArray() {
        List<?extends DefaultStdCategoryDO> m = getPathList();
        String[][] ss = new String[m.size()][];

        int i = 0;
        for (DefaultStdCategoryDO c : m) {
            // Each row is {id, display name, parent id}, in the same top-down order as
            // getPathList.
            String[] s = new String[] { String.valueOf(c.getCategoryId()), c.getName(), String.valueOf(c.getParentId()) };
            ss[i++] = s;
        }
        return ss;
    }

    public String getChannel() {
        return channel;
    }

    public String getMemo() {
        return memo;
    }

    public String getName() {
        // The stored name goes through CharSetUtil; getOriginalName returns it unchanged.
        return CharSetUtil.getString(name);
    }

    public String getOriginalName() {
        return name;
    }

    public void setParentId(long parentId) {
        // The narrowing cast keeps only the low 32 bits, so a long outside int range wraps.
        // setCategoryId does the same.
        this.parentId = (int) parentId;
    }

    public void setParentIdInt(int parentId) {
        this.parentId = parentId;
    }

    public int getParentId() {
        return parentId;
    }

    public List<?extends DefaultStdCategoryDO> getPathList() {
        // For leaf L under main M under root R: L is added, then M is put in front, and the loop
        // stops at R because R is the root. The result is [M, L]. The root alone gives an empty
        // list.
        List<DefaultStdCategoryDO> pl = new ArrayList<DefaultStdCategoryDO>();
        DefaultStdCategoryDO c = this;

        // 最大10层，防止异常
        for (int i = 0; (null != c) && !c.isRoot() && (i < 10); i++, c = c.getParent()) {
            pl.add(0, c);
        }

        return pl;
    }

    public void setRootCategory(DefaultStdCategoryDO rootCategory) {
        this.rootCategory = rootCategory;
    }

    public StdCategoryDO getRootCategory() {
        return rootCategory;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public boolean isChild(long catId) {
        // Looks up the other category, then asks whether this node is on that category's path. A
        // true result means catId is a strict descendant of this node. It is false for this node's
        // own id and for ids missing from allCategories.
        DefaultStdCategoryDO c = getCategory(catId);

        return null != c && c.isParent(getCategoryId());
    }

    public boolean isChildOrSame(long catId) {
        DefaultStdCategoryDO c = getCategory(catId);

        return null != c && c.isParentOrSame(getCategoryId());
    }

    public boolean isLeaf() {
        return getChildren().isEmpty();
    }

    public boolean isMainCategory() {
        // True only for second-level nodes, whose parent has no parent.
        return null != getParent() && getParent().isRoot();
    }

    public boolean isParent(long catId) {
        boolean ret = false;
        List<?extends DefaultStdCategoryDO> pl = getPathList();

        for (DefaultStdCategoryDO c : pl) {
            // The root never appears in getPathList, so passing the root's id gives false. This
            // node's own id is excluded here, which leaves only strict ancestors.
            if (c.getCategoryId() == catId && catId != getCategoryId()) {
                ret = true;
                break;
            }
        }

        return ret;
    }

    public boolean isParentOrSame(long catId) {
        return isParent(catId) || catId == getCategoryId();
    }

    public boolean isRoot() {
        return parent == null;
    }

    @Override
    public String[] getAllowFeatureKey() {
        // Returns null, so no feature-key whitelist is given to the superclass.
        return null;
    }

    /**
     * Searches direct children only, not deeper descendants.
     */
    public List<?extends DefaultStdCategoryDO> findChildrenByFeature(FeatureDO attr) {
        List<DefaultStdCategoryDO> ret = new ArrayList<DefaultStdCategoryDO>();
        for (DefaultStdCategoryDO c : getChildren()) {
            if (attr.match(c))
                ret.add(c);
        }

        return ret;
    }

    public List<?extends DefaultStdCategoryPropertyDO> findPropertiesByFeature(FeatureDO attr) {
        List<DefaultStdCategoryPropertyDO> ret = new ArrayList<DefaultStdCategoryPropertyDO>();
        for (DefaultStdCategoryPropertyDO c : getCategoryProperties()) {
            if (attr.match(c))
                ret.add(c);

        }
        return ret;

    }
	
	public Map<Integer, ?extends DefaultStdCategoryPropertyDO> getAllCategoryPropertiesMap() {
		if(allCpMap == null){
			allCpMap = new IntegerLinkedHashMap<DefaultStdCategoryPropertyDO>();
			List<DefaultStdCategoryPropertyDO> l = buildAllProperties();
			// Entries are keyed by propertyId. When a sub-property shares an id with an earlier
			// entry, put replaces that entry's value.
			if(null != l && !l.isEmpty())
				for (DefaultStdCategoryPropertyDO dstdCp : l) 
					allCpMap.put(dstdCp.getPropertyId(), dstdCp);
			
			
			
		}
		return allCpMap;
	}

	public List<DefaultStdCategoryPropertyDO> getAllCategoryProperties() {
		// Unlike the map, this list is not cached: every call walks the property tree again.
		return buildAllProperties();

	}

	private IntegerMapSupportArrayList<DefaultStdCategoryPropertyDO> buildAllProperties() {
		IntegerMapSupportArrayList<DefaultStdCategoryPropertyDO> ap = new IntegerMapSupportArrayList<DefaultStdCategoryPropertyDO>("propertyId");

		for (DefaultStdCategoryPropertyDO d : getCategoryProperties()) {
			// Output is depth-first, each property followed by its nested sub-properties. Example:
			// P1 with values leading to S1 and S2, where S1 has a value leading to S3, gives P1,
			// S1, S3, S2.
			_addProperty(ap, d, 0);
		}

		return ap;

	}

	private void _addProperty(List<DefaultStdCategoryPropertyDO> ap, DefaultStdCategoryPropertyDO p, int level) {
		// Top-level properties enter at level 0, so up to 101 nesting levels are allowed. Going
		// deeper, for example through a sub-property cycle, throws instead of recursing on.
		if (level > 100)
			throw new StackOverflowError("获得所有属性递归超出最大层数：100");

		ap.add(p);
		if (null != p.getValues()) {
			for (DefaultStdCategoryPropertyValueDO v : p.getValues()) {
				if (null != v.getSubProperty())
					this._addProperty(ap, v.getSubProperty(), level + 1);
			}
		}

	}

    public List<?extends DefaultStdCategoryPropertyDO> getCategoryProperties() {
        return categoryProperties;
    }

    public Map<Integer, ?extends DefaultStdCategoryPropertyDO> getCategoryPropertiesMap() {
        // The first call fills the map from categoryProperties in list order. Every later call
        // returns that same map without reading the list again.
        if (cpMap == null) {
            cpMap = new IntegerLinkedHashMap<DefaultStdCategoryPropertyDO>();

            if (null != categoryProperties && !categoryProperties.isEmpty()) {
                for (DefaultStdCategoryPropertyDO dstdCp : categoryProperties)
                    cpMap.put(dstdCp.getPropertyId(), dstdCp);
            }

            return cpMap;
        } else {
            return cpMap;
        }
    }

    public DefaultStdCategoryPropertyDO getCategoryProperty(long propertyId) {
        // The long id is narrowed to int before the lookup, so ids outside int range wrap.
        return getCategoryPropertiesMap().get(new Integer((int) propertyId));
    }

    public DefaultStdCategoryPropertyDO getCategoryProperty(int propertyId) {
        return getCategoryPropertiesMap().get(new Integer(propertyId));
    }

    public List<?extends DefaultStdCategoryDO> getChildren() {
        return children;
    }

    public Map<Integer, DefaultStdCategoryDO> getChildrenMap() {
        // Children are looked up by categoryId through the map built from the children list.
        return children.toMap();
    }

    public List<?extends DefaultStdCategoryPropertyDO> getKeyProperties() {
        List<DefaultStdCategoryPropertyDO> ret = new ArrayList<DefaultStdCategoryPropertyDO>();
        for (DefaultStdCategoryPropertyDO c : getCategoryProperties()) {
            // Only direct properties are checked, not sub-properties reached through values.
            if (c.isKeyProperty())
                ret.add(c);
        }

        Collections.sort(ret, new Comparator<DefaultStdCategoryPropertyDO>() {
            public int compare(DefaultStdCategoryPropertyDO o1, DefaultStdCategoryPropertyDO o2) {
                // Sorts ascending by propertyId, for example ids 30, 7, 12 come out as 7, 12, 30.
                return o1.getPropertyId() - o2.getPropertyId();
            }
        });

        return ret;
    }

    public DefaultStdCategoryDO getMainCategory() {
        DefaultStdCategoryDO mainCat = null;

        // A second-level node is its own main category.
        if (isMainCategory())
            mainCat = this;
        else if (!isRoot()) {
            List<?extends DefaultStdCategoryDO> pl = getPathList();

            // For a deeper node, element 0 of the path is its top non-root ancestor, which is the
            // second-level node when the chain is no deeper than 10. The root gets null.
            if (pl.size() >= 1) {
                mainCat = pl.get(0);
            }
        }

        return mainCat;
    }

    public void setParent(DefaultStdCategoryDO parent) {
        this.parent = parent;
    }

    public DefaultStdCategoryDO getParent() {
        return parent;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = (int) categoryId;
    }

    public void setCategoryIdInt(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCatMapCategory(DefaultCatMapCategoryDO catMapCategory) {
        this.catMapCategory = catMapCategory;
    }

    /**
     * Copies the given elements into the existing list rather than keeping the caller's list; null
     * clears it. The list from getCategoryProperties is kept as it is.
     */
    public void setCategoryProperties(List<DefaultStdCategoryPropertyDO> categoryProperties) {
        // Passing back the list from getCategoryProperties returns early. Without this check,
        // clear() would empty the very list that addAll then reads.
        if (categoryProperties == this.categoryProperties)
            return;
        this.categoryProperties.clear();
        if (null != categoryProperties)
            this.categoryProperties.addAll(categoryProperties);

    }

    public DefaultStdCategorySubPropertyDO findSubProperty(long propertyId) {
        // The one-element array lets the recursive helper hand back a result and lets each level
        // see that a match was already found.
        DefaultStdCategorySubPropertyDO[] ret = new DefaultStdCategorySubPropertyDO[1];
        // Only sub-properties reached through values are compared with propertyId; a top-level
        // property with that id is not returned. With no match, the result is null.
        for (DefaultStdCategoryPropertyDO d : getCategoryProperties()) {
            _findSubProperty(ret, d, propertyId, 0);
            if (null != ret[0])
                break;
        }

        return ret[0];

    }

    private void _findSubProperty(DefaultStdCategorySubPropertyDO[] ret, DefaultStdCategoryPropertyDO p, long propertyId, int level) {
        // Once a match is set, further branches stop at once instead of searching on.
        if (null != ret[0])
            return;

        if (level > 100)
            throw new StackOverflowError("获得所有属性递归超出最大层数：100");

        if (null != p.getValues()) {
            for (DefaultStdCategoryPropertyValueDO v : p.getValues()) {
                // A value's own sub-property is checked before the search goes inside it, and a
                // whole deeper branch is searched before the next sibling value.
                if (null != v.getSubProperty() && v.getSubProperty().getPropertyId() == propertyId)
                    ret[0] = v.getSubProperty();
                if (null == ret[0] && null != v.getSubProperty())
                    this._findSubProperty(ret, v.getSubProperty(), propertyId, level + 1);
                if (null != ret[0])
                    return;
            }
        }

    }

    /**
     * True when every element of tpvs has a match in res with the same property id and value id.
     * An empty tpvs gives true.
     */
    private boolean containin(List<PropertyValueDO> tpvs, List<?extends PropertyValueDO> res) {
        for (PropertyValueDO t1 : tpvs) {
            if (!containspu(t1, res))
                return false;
        }
        return true;
    }

    private boolean containspu(PropertyValueDO t1, List<?extends PropertyValueDO> res) {
        for (PropertyValueDO propertyValueDO : res) {
            // Both ids must match; the same property with a different value does not count.
            if (t1.getPropertyId() == propertyValueDO.getPropertyId() && t1.getValueId() == propertyValueDO.getValueId())
                return true;
        }
        return false;
    }

    public DefaultStdCategoryDO getChild(long categoryId) {
        return getChildrenMap().get(new Integer((int) categoryId));
    }

    public DefaultStdCategoryDO getChild(int categoryId) {
        return getChildrenMap().get(new Integer(categoryId));
    }

    /**
     * Copies into the existing child list; null leaves it empty, and that list itself is kept.
     */
    public void setChildren(List<DefaultStdCategoryDO> children) {
        // Same guard as setCategoryProperties, so passing back the list from getChildren does not
        // clear it.
        if (children == this.children) {
            return;
        }
        this.children.clear();
        if (null != children) {
            this.children.addAll(children);
        }
    }

    public DefaultStdCategoryDO getCategory(long categoryId) {
        // The id is narrowed to int. The result is null when the id is not in allCategories.
        return allCategories.get(new Integer((int) categoryId));
    }

    public DefaultStdCategoryDO getCategory(int categoryId) {
        return allCategories.get(new Integer(categoryId));
    }

    public void setAllCategories(Map<Integer, DefaultStdCategoryDO> allCategories) {
        this.allCategories = allCategories;
    }

    public DefaultStdCategoryDO cloneDefaultDO() {
        DefaultStdCategoryDO c = new DefaultStdCategoryDO();
        // The new instance is filled by BeanUtils.copyPropertyToDefaultDO from this one's
        // properties.
        BeanUtils.copyPropertyToDefaultDO(c, this);

        return c;
    }

    public List<?extends FeatureDO> getAllFeatures() {
        List<FeatureDO> fs = new ArrayList<FeatureDO>();
        // All of this node's own features are included, whether or not they are marked as
        // hierarchical.
        fs.addAll(getFeaturesMap().values());

        DefaultStdCategoryDO cat = this;
        // The loop climbs past this node and stops before the root. For leaf L under M under root
        // R, only M's hierarchical features are added next to L's own features.
        while ((cat = cat.getParent()) != null && !cat.isRoot()) {
            for (FeatureDO featureDO : cat.getFeaturesMap().values()) {
                if (featureDO.isHierarchy())
                    fs.add(featureDO);
            }
        }

        return fs;
    }

    @Override
    protected FeatureSupportDO getFeatureParent() {
        // Points the superclass's feature lookup at this node's parent.
        return getParent();
    }

	public int getCategoryPropertiesCount() {
		return categoryProperties == null ? 0 : categoryProperties.size();

	}

    /**
     * 只统计直接子节点
     * @return getChildrenCount
     */
    public int getChildrenCount(){
        return this.children == null ? 0 : this.children.size();
    }

    @Override
    public String toString() {
        // Prints id and display name, for example "12(name)".
        return String.format("%d(%s)", getCategoryId(), getName());
    }

    public StdCategoryPropertyDO getCategoryProperty(int propertyId,int marketId) {
        StdCategoryPropertyDO stdCP = getCategoryProperty(propertyId);
        // Looks the property up in the category-wide map, then returns it only if it belongs to
        // the given market. Otherwise the result is null.
        if(null != stdCP && stdCP.isInTheMarket(marketId)){
            return stdCP;
        }
        return null;
    }

    public void addToIsHasMarketSubMap(int marketId, boolean isHas) {
        // The map is created on the first add; with no adds, getIsHasMarketSubMap returns null. It
        // is transient, so it is not serialized.
        if (null == isHasMarketSubMap) {
            isHasMarketSubMap = new HashMap<Integer, Boolean>();
        }
        isHasMarketSubMap.put(marketId, isHas);
    }

    public Map<Integer, Boolean> getIsHasMarketSubMap() {
        return isHasMarketSubMap;
    }

    public void addToMarketToCPListMap(int marketId, StdCategoryPropertyDO cp) {
        // A null property is ignored, so a market's list never holds null from this method.
        if (null == cp) {
            return;
        }
        if (null == marketToCPListMap) {
            marketToCPListMap = new HashMap<Integer, List<? extends StdCategoryPropertyDO>>();
        }
        // The cast lets items be appended to a list held under a wildcard type. Adding the same
        // property twice keeps both copies.
        List<StdCategoryPropertyDO> cpList = (List<StdCategoryPropertyDO>) marketToCPListMap.get(marketId);
        if (null == cpList) {
            cpList = new ArrayList<StdCategoryPropertyDO>();
            marketToCPListMap.put(marketId, cpList);
        }
        cpList.add(cp);
    }

    public List<? extends StdCategoryPropertyDO> getCategoryProperties(int marketId) {
        List<? extends StdCategoryPropertyDO> marketCPList = null;
        if (null != marketToCPListMap) {
            marketCPList = marketToCPListMap.get(marketId);
        }
        // A market with no list, or with an empty one, gets the category-wide direct properties
        // instead, so callers never get null here.
        if (null == marketCPList || marketCPList.isEmpty()) {
            marketCPList = this.getCategoryProperties();
        }

        return marketCPList;
    }

    public void addToMarketToCPMapMap(int marketId, StdCategoryPropertyDO cp) {
        if (null == cp) {
            return;
        }
        if (null == marketToCPMapMap) {
            marketToCPMapMap = new HashMap<Integer, Map<Integer, ? extends StdCategoryPropertyDO>>();
        }
        Map<Integer, StdCategoryPropertyDO> cpMap = (Map<Integer, StdCategoryPropertyDO>) marketToCPMapMap.get(marketId);
        if (null == cpMap) {
            cpMap = new HashMap<Integer, StdCategoryPropertyDO>();
            marketToCPMapMap.put(marketId, cpMap);
        }
        // Entries are keyed by propertyId, so adding a property with the same id again replaces
        // the earlier one.
        cpMap.put(cp.getPropertyId(), cp);
    }

    public Map<Integer, ? extends StdCategoryPropertyDO> getCategoryPropertiesMap(int marketId) {
        Map<Integer, ? extends StdCategoryPropertyDO> marketCPMap = null;
        if (null != marketToCPMapMap) {
            marketCPMap = marketToCPMapMap.get(marketId);
        }
        // Falls back to getCategoryPropertiesMap when the market has no map or an empty one.
        if (null == marketCPMap || marketCPMap.isEmpty()) {
            marketCPMap = this.getCategoryPropertiesMap();
        }

        return marketCPMap;
    }

    public int getCategoryPropertiesCount(int marketId) {
        // Counts the fallback list too, so a market with no entries reports the category-wide
        // count.
        return getCategoryProperties(marketId).size();
	}

    //--------------------------------所有属性-----------------------------------------

    public void addToMarketToAllCPListMap(int marketId, StdCategoryPropertyDO cp) {
        // Same pattern as addToMarketToCPListMap, but fills the list read by
        // getAllCategoryProperties(int).
        if (null == cp) {
            return;
        }
        if (null == marketToAllCPListMap) {
            marketToAllCPListMap = new HashMap<Integer, List<? extends StdCategoryPropertyDO>>();
        }
        List<StdCategoryPropertyDO> cpList = (List<StdCategoryPropertyDO>) marketToAllCPListMap.get(marketId);
        if (null == cpList) {
            cpList = new ArrayList<StdCategoryPropertyDO>();
            marketToAllCPListMap.put(marketId, cpList);
        }
        cpList.add(cp);
    }

    public List<? extends StdCategoryPropertyDO> getAllCategoryProperties(int marketId) {
        List<? extends StdCategoryPropertyDO> marketCPList = null;
        if (null != marketToAllCPListMap) {
            marketCPList = marketToAllCPListMap.get(marketId);
        }
        if (null == marketCPList || marketCPList.isEmpty()) {
            // The fallback is the flattened list with sub-properties, rebuilt on each fallback
            // call.
            marketCPList = this.getAllCategoryProperties();
        }

        return marketCPList;
    }

    public void addToMarketToAllCPMapMap(int marketId, StdCategoryPropertyDO cp) {
        if (null == cp) {
            return;
        }
        if (null == marketToAllCPMapMap) {
            marketToAllCPMapMap = new HashMap<Integer, Map<Integer, ? extends StdCategoryPropertyDO>>();
        }
        Map<Integer, StdCategoryPropertyDO> cpMap = (Map<Integer, StdCategoryPropertyDO>) marketToAllCPMapMap.get(marketId);
        if (null == cpMap) {
            cpMap = new HashMap<Integer, StdCategoryPropertyDO>();
            marketToAllCPMapMap.put(marketId, cpMap);
        }
        // Keyed by propertyId, so a repeated id replaces the earlier entry.
        cpMap.put(cp.getPropertyId(), cp);
    }

    public Map<Integer, ? extends StdCategoryPropertyDO> getAllCategoryPropertiesMap(int marketId) {
        Map<Integer, ? extends StdCategoryPropertyDO> marketCPMap = null;
        if (null != marketToAllCPMapMap) {
            marketCPMap = marketToAllCPMapMap.get(marketId);
        }
        if (null == marketCPMap || marketCPMap.isEmpty()) {
            // Falls back to the flattened, cached map from getAllCategoryPropertiesMap().
            marketCPMap = this.getAllCategoryPropertiesMap();
        }

        return marketCPMap;
    }

    public void setIsHasMarketSubMap(Map<Integer, Boolean> isHasMarketSubMap) {
        // These setters replace the whole map, dropping any entries added earlier through the
        // addTo* methods. A null argument makes the matching getters fall back to the
        // category-wide data.
        this.isHasMarketSubMap = isHasMarketSubMap;
    }

    public void setMarketToCPListMap(Map<Integer, List<? extends StdCategoryPropertyDO>> marketToCPListMap) {
        this.marketToCPListMap = marketToCPListMap;
    }

    public void setMarketToCPMapMap(Map<Integer, Map<Integer, ? extends StdCategoryPropertyDO>> marketToCPMapMap) {
        this.marketToCPMapMap = marketToCPMapMap;
    }

    public void setMarketToAllCPListMap(
            Map<Integer, List<? extends StdCategoryPropertyDO>> marketToAllCPListMap) {
        this.marketToAllCPListMap = marketToAllCPListMap;
    }

    public void setMarketToAllCPMapMap(
            Map<Integer, Map<Integer, ? extends StdCategoryPropertyDO>> marketToAllCPMapMap) {
        this.marketToAllCPMapMap = marketToAllCPMapMap;
    }

}
