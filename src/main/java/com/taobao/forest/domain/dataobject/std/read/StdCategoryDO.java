/*
 * Defines a read-only contract for a standard category node. It covers the node's identity and
 * display fields, and its place in the tree: parent, children, path, root and main category. It
 * also covers the category's properties, both those declared on it and those gathered through
 * inheritance from ancestors. Several lookups come as long and int overloads, and the property
 * queries repeat with a marketId argument for market-scoped results. Extending FeatureSupportDO
 * lets categories carry features, which findChildrenByFeature and findPropertiesByFeature filter
 * on.
 */
package com.taobao.forest.domain.dataobject.std.read;

import com.taobao.forest.domain.dataobject.catmap.read.CatMapCategoryDO;
import com.taobao.forest.domain.dataobject.std.impl.DefaultStdCategoryDO;
import com.taobao.forest.domain.feature.FeatureDO;
import com.taobao.forest.domain.feature.FeatureSupportDO;

import java.util.List;
import java.util.Map;

public interface StdCategoryDO extends FeatureSupportDO {

    public StdCategoryDO getCategory(long categoryId);

    /**
     * Int form of the id lookup above.
     */
    public StdCategoryDO getCategory(int categoryId);

    /**
     * The id that getParentId of a child refers to and that getChild looks up.
     */
    public int getCategoryId();

    public String getName();

    /**
     * 分类的原始名称
     */
    public String getOriginalName();

    /**
     * Id form of the parent; getParent returns the object itself.
     */
    public int getParentId();

    public int getSortOrder();

    public String getMemo();

    public String getChannel();

    public int getForumId();

    /**
     * Only properties declared on this category; getAllCategoryProperties adds the inherited ones.
     */
    public List<? extends StdCategoryPropertyDO> getCategoryProperties();

    /**
     * Map form of the same properties, keyed by an integer id.
     */
    public Map<Integer, ? extends StdCategoryPropertyDO> getCategoryPropertiesMap();

    /**
     * Single-property lookup by id, given as long here and as int below.
     */
    public StdCategoryPropertyDO getCategoryProperty(long propertyId);

    public StdCategoryPropertyDO getCategoryProperty(int propertyId);

    public StdCategoryDO getParent();

    /**
     * Child lookup by id, in long and int forms.
     */
    public StdCategoryDO getChild(long child);

    public StdCategoryDO getChild(int child);

    /**
     * List and map forms of the children; getChildrenCount gives their number.
     */
    public List<? extends StdCategoryDO> getChildren();

    public Map<Integer, ? extends StdCategoryDO> getChildrenMap();

    /**
     * 取得从根类目到本类目的链路，不包含本类目. 如：服饰-女装-短袖，则服饰-女装就属于本分类的pathToRoot
     *
     * @return pathToRoot
     */
    public List<? extends StdCategoryDO> getPathList();

    /**
     * 判断是否是根类目
     *
     * @return 是否是根类目
     */
    public boolean isRoot();

    /**
     * 判断是否是主类目
     *
     * @return 是否是主类目
     */
    boolean isMainCategory();

    /**
     * 是否是一级叶子类目
     */
    public boolean isLeaf();

    /**
     * 该分类是否是childCatetory的parent，无论爷爷还是父亲，都返回true
     */
    public boolean isParent(long childCatetoryId);

    /**
     * 该分类是否是parentCatetory的child/grandson，无论儿子还是孙子，都返回true
     */
    public boolean isChild(long parentCatetoryId);

    /**
     * 该分类是否是 父亲或自身
     */
    public boolean isParentOrSame(long childCatetoryId);

    /**
     * 该分类是否是 儿子或自身
     */
    public boolean isChildOrSame(long parentCatetoryId);

    /**
     * 取得主类目，也就是最接近根类目（不包括根）的类目。如：服饰－女装／短袖，则女装就是服饰的主类目
     *
     * @return 根类目的子类目，分类不存在主类目时返回自身
     */
    public StdCategoryDO getMainCategory();

    /**
     * 取得根类目
     *
     * @return 根类目
     */
    public StdCategoryDO getRootCategory();

    /**
     * 取得基于类目名的路径，使用定制解析器的类目会发生名称重复，这时用它可以得到能准确定位的类目名路径
     *
     * @param separator 分隔字符
     * @return 类目名称的路径，从根类目到本类目，使用定制解析器的类目会发生名称重复，这时用它可以得到能准确定位的类目名路径
     */
    public String getCategoryNamePath(String separator);

    /**
     * 取得基于id的路径，使用定制解析器的类目会发生名称重复，这时用它可以得到能准确定位的类目id路径
     *
     * @param separator 分隔字符
     * @return id的路径，从根类目到本类目，使用定制解析器的类目会发生名称重复，这时用它可以得到能准确定位的类目id路径
     */
    public String getCategoryIdPath(String separator);

    /**
     * 根据继承关系,取得本分类及本分类的父分类上的所有类目属性
     *
     * @return 此分类的属性
     */
    Map<Integer, ? extends StdCategoryPropertyDO> getAllCategoryPropertiesMap();

    /**
     * 根据继承关系,取得本分类及本分类的父分类上的所有类目属性
     *
     * @return 此分类的所有继承下来的属性
     */
    List<? extends StdCategoryPropertyDO> getAllCategoryProperties();

    /**
     * Returns this category's CatMapCategoryDO.
     */
    public CatMapCategoryDO getCatMapCategory();

    /**
     * 查询当前类目下面所有的属性中，符合某种特征的属性
     */
    public List<? extends StdCategoryPropertyDO> findPropertiesByFeature(
            FeatureDO attr);

    /**
     * 查询当前类目下面所有的属性中，符合key property的属性
     */
    List<? extends StdCategoryPropertyDO> getKeyProperties();

    /**
     * 查询当前类目的子类目中，符合某种特征的子类目
     */
    public List<? extends StdCategoryDO> findChildrenByFeature(
            FeatureDO attr);

    /**
     * 类目名的二维数组，数组的长度就是叶子结点的数量，第二维记录了该路径每一层类目的名称
     */
    String[][] getCategoryPathStringArray();

    /**
     * Sub-property lookup taking its id as a long.
     */
    StdCategorySubPropertyDO findSubProperty(long subPropId);

    /**
     * 返回DefaultStdCategoryDO实例
     */
    DefaultStdCategoryDO cloneDefaultDO();

    /**
     * @see FeatureSupportDO#getAllFeatures()
     */
    List<? extends FeatureDO> getAllFeatures();

    /**
     * 获得类目属性的数量
     */
    public int getCategoryPropertiesCount();

    /**
     * 获得子类目的数量
     */
    public int getChildrenCount();

    /**
     * Market-scoped form of getCategoryProperty(int). The methods that follow mirror the unscoped
     * property queries, each with a marketId argument.
     */
    StdCategoryPropertyDO getCategoryProperty(int propertyId, int marketId);

    List<? extends StdCategoryPropertyDO> getCategoryProperties(int marketId);

    Map<Integer, ? extends StdCategoryPropertyDO> getCategoryPropertiesMap(int marketId);

    int getCategoryPropertiesCount(int marketId);

    /**
     * Market-scoped forms of the inherited property queries.
     */
    List<? extends StdCategoryPropertyDO> getAllCategoryProperties(int marketId);

    Map<Integer, ? extends StdCategoryPropertyDO> getAllCategoryPropertiesMap(
            int marketId);
}
