/*
 * Represents one node of a category-mapping tree: its id, name, parent link, ordered child and
 * property lists, conditions, features and counters. Path methods walk parent references upward,
 * stopping at the root or main category and after ten steps; isParent, getMainCategory and the id
 * and name paths are built from those lists. Property maps are built lazily on first use and
 * cached, and the full map also gathers sub-properties reached through property values. Lookups by
 * id across the whole tree go through a map shared via setAllCategories, so that map and the
 * parent links must be set before those methods are used.
 */
package com.taobao.forest.domain.dataobject.catmap.impl;

import com.taobao.forest.domain.dataobject.catmap.read.CatMapCategoryDO;
import com.taobao.forest.domain.dataobject.catmap.read.CatMapCondition;
import com.taobao.forest.domain.dataobject.proprepo.read.PropertyDO;
import com.taobao.forest.domain.dataobject.spu.SpuGroupDO;
import com.taobao.forest.domain.dataobject.spu.impl.DefaultSpuGroupDO;
import com.taobao.forest.domain.dataobject.std.read.StdCategoryPropertyDO;
import com.taobao.forest.domain.feature.DefaultFeatureSupportDO;
import com.taobao.forest.domain.feature.FeatureDO;
import com.taobao.forest.domain.feature.FeatureSupportDO;
import com.taobao.forest.domain.util.BeanUtils;
import com.taobao.forest.domain.util.CharSetUtil;
import com.taobao.forest.domain.util.ConditionUtil;
import com.taobao.forest.domain.util.IntegerLinkedHashMap;
import com.taobao.forest.domain.util.IntegerMapSupportArrayList;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DefaultCatMapCategoryDO extends DefaultFeatureSupportDO implements CatMapCategoryDO {
	private static final long serialVersionUID = 1L;
	/**
	 * Both caches are transient and are filled on the first call to getAllPropertiesMap or
	 * getPropertiesMap. setProperties does not clear them; allCpMap can be replaced through
	 * setAllCpMap, but cpMap has no setter.
	 */
	private transient Map<Integer,DefaultCatMapCategoryPropertyDO> allCpMap = null;
	private transient Map<Integer,DefaultCatMapCategoryPropertyDO> cpMap = null;
	private int categoryId;
	private String channel;
	/**
	 * the children node which will not link to parent directly
	 */
 	private IntegerMapSupportArrayList<DefaultCatMapCategoryDO> children = new IntegerMapSupportArrayList<DefaultCatMapCategoryDO>("categoryId");
 	/**
 	 * Parsed form of the condition statement: setConditionStatement fills it through
 	 * ConditionUtil, and getConditionStatement turns it back into a string.
 	 */
 	List<? extends CatMapCondition> conditions;
	private String memo;
	private String name;
	/**
	 * Root and main-category checks use this reference, not parentId; the two are set separately.
	 */
	private DefaultCatMapCategoryDO parent;
	private int parentId;
	private IntegerMapSupportArrayList<DefaultCatMapCategoryPropertyDO> properties = new IntegerMapSupportArrayList<DefaultCatMapCategoryPropertyDO>("propertyId");
 
	private CatMapCategoryDO rootCategory;
 	private int sortOrder;
 	private String subCategorySortRole;
 
 	/**
 	 * Shared id-to-node map for the whole tree, read by getCategory, isChild and isChildOrSame. It
 	 * is null until setAllCategories is called, and those lookups throw NullPointerException
 	 * before then.
 	 */
 	private Map<Integer, DefaultCatMapCategoryDO> allCategories;
 
 	private boolean mainMap; 
 
	public Map<Integer,DefaultCatMapCategoryPropertyDO> getAllCpMap() {
		return allCpMap;
	}
	
 
	public void setAllCpMap(Map<Integer,DefaultCatMapCategoryPropertyDO> allCpMap) {
		this.allCpMap = allCpMap;
	}
	
 
	/**
	 * Always returns null here, as do extractParentCommonProperties and
	 * extractParentUnionProperties.
	 */
	public List<? extends StdCategoryPropertyDO> extractLeafCommonProperties() {
		return null;
	}
 	
	public List<? extends PropertyDO> extractParentCommonProperties() {
		return null;
	}
 	

 
	/**
	 * attr.match decides for each child. Only direct children are checked, in list order, and no
	 * match gives an empty list.
	 */
	public List<? extends DefaultCatMapCategoryDO> findChildrenByFeature(FeatureDO attr) {
		List<DefaultCatMapCategoryDO> ret = new ArrayList<DefaultCatMapCategoryDO>();
		for (DefaultCatMapCategoryDO c : this.getChildren()) {
			if(attr.match(c)) {
				ret.add(c);
			}
		}
		return ret;
	}
	
 
	public List<? extends DefaultCatMapCategoryPropertyDO> findPropertiesByFeature(FeatureDO attr) {
		List<DefaultCatMapCategoryPropertyDO> ret = new ArrayList<DefaultCatMapCategoryPropertyDO>();
		for (DefaultCatMapCategoryPropertyDO c : this.getProperties()) {
			if(attr.match(c)) {
				ret.add(c);
			}
		}
		return ret;
	}
	
 
	/**
	 * Built once from buildAllProperties and keyed by propertyId, so sub-properties can be found
	 * by id too; later calls return the cached map.
	 */
	public Map<Integer,DefaultCatMapCategoryPropertyDO> getAllPropertiesMap() {
		if(allCpMap==null){
			allCpMap = new IntegerLinkedHashMap<DefaultCatMapCategoryPropertyDO>();
			List<DefaultCatMapCategoryPropertyDO> l = this.buildAllProperties();
			if(null!=l&&!l.isEmpty()){
				for (DefaultCatMapCategoryPropertyDO dCmCp : l) {
					allCpMap.put(new Integer(dCmCp.getPropertyId()), dCmCp);
				}
			}
			return allCpMap;
		}
		return allCpMap;
	}
	
	/**
	 * Walks each direct property depth first, so a property is followed by the sub-properties of
	 * its values before the next direct property. Example: P1 with values v1 (sub-property S1) and
	 * v2 (none), then P2, gives P1, S1, P2.
	 */
	private IntegerMapSupportArrayList<DefaultCatMapCategoryPropertyDO> buildAllProperties() {
		IntegerMapSupportArrayList<DefaultCatMapCategoryPropertyDO> ap = new IntegerMapSupportArrayList<DefaultCatMapCategoryPropertyDO>("propertyId");
		for (DefaultCatMapCategoryPropertyDO d : this.getProperties()) {
			_addProperty(ap, d, 0);
		}
		return ap;
	}
	
	/**
	 * 递归收集属性及其子属性
	 * @param level 递归层数，如果超过100层，抛出异常
	 */
	private void _addProperty(List<DefaultCatMapCategoryPropertyDO> ap, DefaultCatMapCategoryPropertyDO p, int level) {
		// Level 0 is a direct property, so levels 0 through 100 are accepted and a deeper chain
		// throws; a cycle of sub-properties would otherwise recurse without end.
		if(level>100) {
			throw new StackOverflowError("获得所有属性递归超出最大层数：100");
		}
		ap.add(p);
		if(null!=p.getValues()){
			for (DefaultCatMapCategoryPropertyValueDO v : p.getValues()) {
				// Values without a sub-property add nothing.
				if(null == v.getSubProperty())continue;
				_addProperty(ap, v.getSubProperty(), level+1);
			}
		}
	}
	
	public int getCategoryId() {
		return this.categoryId;
	}
	
	
	public int getCatId(){
		return getCategoryId();
	}

 
	/**
	 * Joins the ids from getPathList with sep, so the main category and root are left out.
	 * Example: path A(5), B(9) with sep "/" gives "5/9"; a main category or root gives an empty
	 * string.
	 */
	public String getCategoryIdPath(String sep) {
		List<? extends DefaultCatMapCategoryDO> m = this.getPathList();
		StringBuilder sb = new StringBuilder();
		for (DefaultCatMapCategoryDO c : m) {
			if(sb.length()>0) sb.append(sep);
			sb.append(c.getCategoryId());
		}
		return sb.toString();
	}

 
	public String getCategoryNamePath(String sep) {
		List<? extends DefaultCatMapCategoryDO> m = this.getPathList();
		StringBuilder sb = new StringBuilder();
		for (DefaultCatMapCategoryDO c : m) {
			if(sb.length()>0) sb.append(sep);
			sb.append(c.getName());
		}
		return sb.toString();
	}

 
	/**
	 * One row per path node, top of the path first, each holding id, name and parentId as strings.
	 */
	public String[][] getCategoryPathStringArray() {
		List<? extends DefaultCatMapCategoryDO> m = this.getPathList();
		String[][] ss = new String[m.size()][];
		int i = 0;
		for (DefaultCatMapCategoryDO c : m) {
			String[] s = new String[] {
				String.valueOf(c.getCategoryId()), c.getName(), String.valueOf(c.getParentId())
			};
			ss[i++] = s;
		}
		return ss;
	}

 
	public String getChannel() {
		return this.channel;
	}

 
	/**
	 * The long is narrowed to int before lookup, so ids outside the int range wrap and may miss or
	 * match another entry.
	 */
	public DefaultCatMapCategoryDO getChild(long childId) {
		return this.getChildrenMap().get(new Integer( (int) childId));
	}
	
	public DefaultCatMapCategoryDO getChild(int childId) {
		return getChildrenMap().get(new Integer(childId));
	}

 
	public List<? extends DefaultCatMapCategoryDO> getChildren() {
		return this.children;
	}
 
	/**
	 * The map comes from the children list, which was created with "categoryId" as its key name.
	 */
	public Map<Integer, ? extends DefaultCatMapCategoryDO> getChildrenMap() {
		return this.children.toMap();
	}

 
	public String getConditionStatement() {
		return ConditionUtil.generateString(this.conditions);
	}

 
	public List<? extends CatMapCondition> getConditions() {
		return this.conditions;
	}
	
 
	public void setConditions(List<? extends CatMapCondition> conditions) {
		this.conditions = conditions;
	}
	
 
	public int getForumId() {
		return 0;
	}
	
 
	public void setForumId(int forumId) {
		
	}
	
 
	/**
	 * Returns this node when its parent is the root, and null for the root itself. Otherwise it
	 * takes the first element of getPathListIncludeMainCat: for R, M, A, B, a call on B gives the
	 * path M, A, B and so M. More than ten levels down the path is cut, and the first element is
	 * then the tenth node up.
	 */
	public DefaultCatMapCategoryDO getMainCategory() {
		DefaultCatMapCategoryDO mainCat = null;
		if(this.isMainCategory()) {
			mainCat = this;
		} else if(this.isRoot()) {
			// nothing to do
		} else {
			List<? extends DefaultCatMapCategoryDO> pl = this.getPathListIncludeMainCat();
			mainCat = pl.iterator().next();
		}
		return mainCat;
	}
	
 
	public String getMemo() {
		return this.memo;
	}
	
 
	public String getName() {
		return CharSetUtil.getString(this.name);
	}

 
	public String getOriginalName() {
		return this.name;
	}

 
	public DefaultCatMapCategoryDO getParent() {
		return this.parent;
	}

 
	public int getParentId() {
		return this.parentId;
	}
	
 
	/**
	 * Nodes are inserted at the front while walking up, so the list runs top-down and ends with
	 * this node. The walk stops before the root and the main category: for R, M, A, B, a call on B
	 * gives A, B, and a call on M or R gives an empty list.
	 */
	public List<? extends DefaultCatMapCategoryDO> getPathList() {
		List<DefaultCatMapCategoryDO> pl = new ArrayList<DefaultCatMapCategoryDO>();
		DefaultCatMapCategoryDO c = this;
		//因为有的类目数据可能会导致不可考虑的问题，所以增加了最外一个i<10，只是为了让无限递归停掉，确保接口仅仅返回十层类目。
		for(int i =0 ;null != c && !c.isRoot() && !c.isMainCategory() && i<10;i++, c = c.getParent()) {
			pl.add(0, c);
		}
		return pl;
	}
	

 
	public List<? extends DefaultCatMapCategoryPropertyDO> getProperties() {
		return this.properties;
	}
 
	/**
	 * Holds only direct properties, unlike getAllPropertiesMap. It is built once and kept even if
	 * setProperties later changes the list.
	 */
	public Map<Integer, ? extends DefaultCatMapCategoryPropertyDO> getPropertiesMap() {
		if(cpMap==null){
			cpMap = new IntegerLinkedHashMap<DefaultCatMapCategoryPropertyDO>();
			if(null!=this.properties&&!this.properties.isEmpty()){
				for (DefaultCatMapCategoryPropertyDO dCmCp : this.properties) {
					cpMap.put(dCmCp.getPropertyId(), dCmCp);
				}
			}
		}
		return cpMap;
	}

 
	public DefaultCatMapCategoryPropertyDO getProperty(long propertyId) {
		return getPropertiesMap().get(new Integer((int) propertyId));
	}

 
	public DefaultCatMapCategoryPropertyDO getProperty(int propertyId) {
		return getPropertiesMap().get(new Integer(propertyId));
	}

 
	public CatMapCategoryDO getRootCategory() {
		return this.rootCategory;
	}

 
	public int getSortOrder() {
		return this.sortOrder;
	}

 
	public String getSubCategorySortRole() {
		return this.subCategorySortRole;
	}

 
	/**
	 * Searches the whole tree through allCategories, not just this node's children; the long is
	 * narrowed to int as in getChild.
	 */
	public DefaultCatMapCategoryDO getCategory(long categoryId) {
		return this.allCategories.get(new Integer((int) categoryId));
	}
	
	public DefaultCatMapCategoryDO getCategory(int categoryId) {
		return this.allCategories.get(new Integer(categoryId));
	}
	
 
	/**
	 * True when catId names a node whose path contains this node's id. Because getPathList leaves
	 * out the main category and root, a call on a main category or root gives false for any id.
	 */
	public boolean isChild(long catId) {
		DefaultCatMapCategoryDO c = this.getCategory(catId);
		return null != c && c.isParent(getCategoryId());
	}

 
	public boolean isChildOrSame(long catId) {
		DefaultCatMapCategoryDO c = this.getCategory(catId);
		return null != c && c.isParentOrSame(getCategoryId());
	}

 
	public boolean isEnabled() {
		return this.getStatus() == STATUS_NORMAL;
	}

 
	public boolean isLeaf() {
		return this.children.isEmpty();
	}

 
	/**
	 * A main category is a direct child of the root; isLogicMainCategory checks the level below
	 * it.
	 */
	public boolean isMainCategory() {
		return null != this.getParent() && this.getParent().isRoot();
	}

 
	public boolean isMainMap() {
		return this.mainMap;
	}

 
	public boolean isParent(long catId) {
		boolean ret = false;
		List<? extends DefaultCatMapCategoryDO> pl = this.getPathList();
		for (DefaultCatMapCategoryDO c : pl) {
			// The catId != this id check keeps a node from counting as its own parent, since
			// getPathList ends with this node.
			if(c.getCategoryId() == catId && catId != this.getCategoryId()) {
				ret = true;
				break;
			}
		}
		return ret;
	}

 
	public boolean isParentOrSame(long catId) {
		return this.isParent(catId) || catId == this.getCategoryId();
	}

 
	public boolean isRoot() {
		return null == this.getParent();
	}

 
	public void setCategoryId(long categoryId) {
		this.categoryId = (int) categoryId;
	}

 
	public void setCategoryIdInt(int categoryId) {
		this.categoryId = categoryId;
	}

 
	public void setChannel(String channel) {
		this.channel = channel;
	}

 
	/**
	 * Entries are copied into the existing list, so later changes to the passed list do not affect
	 * this node. The list from getChildren is kept as it is.
	 */
	public void setChildren(List<DefaultCatMapCategoryDO> children) {
		// Needed because passing the list from getChildren would clear it before addAll runs,
		// leaving no children.
		if(children == this.children) {
			return;
		}
		this.children.clear();
		if(null != children) {
			this.children.addAll(children);
		}
	}
	
 
	public void setConditionStatement(String conditionStatement) {
		this.conditions = ConditionUtil.parseConditions(conditionStatement);
	}

 
	public void setMemo(String memo) {
		this.memo = memo;
	}

 
	public void setName(String name) {
		this.name = name;
	}

 
	public void setParentId(long parentId) {
		this.parentId = (int) parentId;
	}

 
	public void setParentIdInt(int parentId) {
		this.parentId = parentId;
	}

 
	public void setRootCategory(CatMapCategoryDO rootCategory) {
		this.rootCategory = rootCategory;
	}

 
	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

 
	public void setSubCategorySortRole(String subCategorySortRole) {
		this.subCategorySortRole = subCategorySortRole;
	}
	
 
	public void setMainMap(boolean mainMap) {
		this.mainMap = mainMap;
	}

 
	public void setProperties(List<DefaultCatMapCategoryPropertyDO> properties) {
		// Same guard as setChildren. The property caches are not rebuilt here.
		if(properties == this.properties) {
			return;
		}
		this.properties.clear();
		if(null != properties) {
			this.properties.addAll(properties);
		}
	}

 
	public void setParent(DefaultCatMapCategoryDO parent) {
		this.parent = parent;
	}

	/**
	 * Creates a new node and fills it through BeanUtils.copyPropertyToDefaultDO, so which fields
	 * are copied, and how deeply, depends on that helper.
	 */
	public DefaultCatMapCategoryDO cloneDefaultDO() {
		DefaultCatMapCategoryDO c = new DefaultCatMapCategoryDO();
		BeanUtils.copyPropertyToDefaultDO(c, this);
		return c;
	}
	
	private int auctionCount;
	
 
	public int getAuctionCount() {
		return this.auctionCount;
	}
	
 
	public void setAuctionCount(int auctionCount) {
		this.auctionCount = auctionCount;
	}

 
	public void setAllCategories(Map<Integer, DefaultCatMapCategoryDO> allCategories) {
		this.allCategories = allCategories;
	}

 
	/**
	 * Like getPathList, but it stops only at the root, so the main category is the first element
	 * when the walk ends within ten steps.
	 */
	public List<? extends DefaultCatMapCategoryDO> getPathListIncludeMainCat() {
		List<DefaultCatMapCategoryDO> pl = new ArrayList<DefaultCatMapCategoryDO>();
		DefaultCatMapCategoryDO c = this;
		//因为有的类目数据可能会导致不可考虑的问题，所以增加了最外一个i<10，只是为了让无限递归停掉，确保接口仅仅返回十层类目。
		for(int i =0 ;null != c && !c.isRoot()&&i<10; i++, c = c.getParent()) {
			pl.add(0, c);
		}
		return pl;
	}

 
	/**
	 * Returns the node two levels below the root on this node's path: this node when its parent is
	 * a main category, otherwise the first element of getPathList. For R, M, L, X, a call on X
	 * gives L. The root and a main category give null.
	 */
	public DefaultCatMapCategoryDO getLogicMainCategory() {
		DefaultCatMapCategoryDO lmainCat = null;
		if(this.isMainCategory() || this.isRoot()) {
			// nothing to do
		} else if(this.getParent().isMainCategory()) {
			lmainCat = this;
		} else {
			List<? extends DefaultCatMapCategoryDO> pl = this.getPathList();
			lmainCat = pl.iterator().next();
		}
		return lmainCat;
	}
	
 
	public boolean isLogicMainCategory() {
		return null != this.getParent() && this.getParent().isMainCategory();
	}

	 
	/**
	 * Collects all of this node's features, then walks up to the root, without including it, and
	 * adds only those ancestor features whose isHierarchy is true. For R, M, A, a call on A adds
	 * A's features and M's hierarchy ones.
	 */
	public List<? extends FeatureDO> getAllFeatures() {
		List<FeatureDO> fs = new ArrayList<FeatureDO>();
		fs.addAll(this.getFeaturesMap().values());
		DefaultCatMapCategoryDO cat = this.getParent();
		while(cat != null && !cat.isRoot()) {
			for (FeatureDO featureDO : cat.getFeaturesMap().values()) {
				if(featureDO.isHierarchy())
					fs.add(featureDO);
			}
			cat = cat.getParent();
		}
		return fs;
	}
	/**
	 * Supplies the parent node as the feature parent for DefaultFeatureSupportDO.
	 */
	@Override
	protected FeatureSupportDO getFeatureParent() {
		return this.getParent();
	}
	@Override
	public String[] getAllowFeatureKey() {	
		return null;
	}
	
	private boolean highLight;
	public boolean isHighLight() {
		return highLight;
	}
	public void setHighLight(boolean highLight) {
		this.highLight = highLight;
	}
	private List<? extends SpuGroupDO> spuGroups = new ArrayList<SpuGroupDO>();
	public void setSpuGroups(List<DefaultSpuGroupDO> spuGroups) {
		this.spuGroups = spuGroups;
	}
	
 
	public List<? extends SpuGroupDO> getSpuGroups() {
		return this.spuGroups;
	}
	public List<? extends PropertyDO> extractParentUnionProperties() {
		return null;
	}	
	
	/**
	 * Null-safe count; children and properties are created with the object, so these normally
	 * return size().
	 */
	public int getChildrenCount(){
		return this.children==null?0:this.children.size();
	}
	
	public int getPropertiesCount(){
		return this.properties==null?0:this.properties.size();
	}
	
	private int catType;

	public int getCatType() {
		return catType;
	}
	public void setCatType(int catType) {
		this.catType = catType;
	}

	@Override
	public String toString() {
		// Example: id 5 with name Shoes gives "5(Shoes)", using the name returned by getName.
		return String.format("%d(%s)", this.getCategoryId(), this.getName());
	}
	
	private String testAutoCatFeature; 
	public String getTestAutoCatFeature() {
		return testAutoCatFeature;
	}
	public void setTestAutoCatFeature(String testAutoCatFeature) {
		this.testAutoCatFeature = testAutoCatFeature;
	}

}
