/*
 * Shared constants for the domain layer: empty arrays for reflective calls, status and paging
 * codes, user-facing message strings, and fixed id, group and address tables. Being interface
 * fields, all of them are implicitly public, static and final, so any class can read them through
 * the interface name or by implementing it. The int, boolean and String fields are compile-time
 * constants, so classes that use them copy the value when they are compiled, and changing one here
 * means rebuilding those classes as well. The array fields are not compile-time constants and are
 * read at run time.
 */
package com.taobao.forest.domain;

public interface Constants {
    /**
     * One shared zero-length argument array for reflective calls to no-argument methods, so
     * callers need not allocate a new empty array each time.
     */
    public static final Object[] EMPTY_PARAM = new Object[0];
    /**
     * Matching zero-length parameter-type array, used when looking up a no-argument method or
     * constructor by reflection.
     */
    public static final Class<?>[] EMPTY_PARAM_CLASS = new Class[0];

    /**
     * STATUS_DELETE has the same value as BaseDO.STATUS_DELETED (-1). STD_DELETE and STATUS_SHIELD
     * are both 1, so a comparison against one of them also matches the other. STD_SHIELD (2) has
     * the same value as BaseDO.STATUS_SYSTEM.
     */
    public static final int STATUS_DELETE = -1;// 删除
    public static final int STD_DELETE = 1;// 删除
    public static final int STATUS_SHIELD = 1;// 屏蔽
    public static final int STD_SHIELD = 2;

    /**
     * Zero is used here as the "all" value, both for the category map version and for the standard
     * category id.
     */
    public static final int ALL_CATMAP = 0;// 全部地图的类目版本号
    public static final int All_StdCategoryId = 0;

    /**
     * -2 lies outside every BaseDO status code (-1, 0, 1, 2, 3), so as a filter meaning any status
     * it cannot collide with a real stored status.
     */
    public static final int ALL_STATUS = -2;// 所有状态：-2

    // 获取分页显示记录数
    public static final int DefaultPageSize = 30;

    /**
     * Pages count from 1 with 30 records each by default. If an offset is taken as (page - 1) *
     * size, page 3 covers records 61 to 90.
     */
    public static final int DefaultPage = 1;

    public static final int NOT_BELONG_SPUGROUP_CATMAP = -1;
    /**
     * Three levels, the same limit stated in the SubPropertyTemplateLaySum message.
     */
    public static final int SubPropertyLayer = 3;// 子属性层级

    /**
     * Six is one more than the five category-map levels in CatLevelTooDeep, in line with its own
     * note that the recycle-bin level is counted.
     */
    public static final int recurLayer = 6;// 加了回收站的层级。

    /**
     * 0 and 1 are distinct, so a single type field can tell an SPU id from an SPU group id; the
     * "INCLUDE" string below names the link between the two.
     */
    public static final int SPU_ID_TYPE = 0;
    public static final int SPU_GROUP_ID_TYPE = 1;
    // 字典表中SPU和SPU组之间的关系
    public static final String SPU_AND_SPUGROUP_RELATION = "INCLUDE";

    // tair默认过期时间
    public static final int DEFAULT_TIMEOUT = 200;

    // 默认的压缩启动大小
    public static final int DEFAULT_COMPRESS_LEN = 2048;

    public static final String COMMA_MARK = ",";

    /** 返回信息说明 */
    public static final String REMARK_NO_UPDATE = "没有查到可用记录更新";

    /**
     * The message strings from here on are plain Chinese text; the length and count limits written
     * inside them are only text, and no code in this file checks them.
     */
    public static final String AugIsNull = "参数为空";

    public static final String TairOpFail = "Tair失效失败";

    public static final String Already_Exist = "已经存在记录";
    public static final String RecordNotExist = "记录不存在";
    /**
     * Category names allow 1 to 20 characters, while the Std variant, for standard categories,
     * allows 1 to 50.
     */
    public static final String CatNameInvalid = "类目名称长度为 1-20 个汉字";
    public static final String StdCatNameInvalid = "类目名称长度为 1-50 个汉字";

    public static final String CatMemoInvalid = "类目描述长度为 0-2000 个汉字";

    public static final String FeatureInvalid = "feature 长度为0-2000个汉字";

    /**
     * Standard categories allow descriptions of 0 to 250 characters, while the CatMemoInvalid
     * message above allows 0 to 2000.
     */
    public static final String StdCatMemoInvalid = "类目描述长度为 0-250 个汉字";
    public static final String StdCategoryPropertyMemoInvalid = "类目属性描述长度为 0-250 个汉字";
    public static final String StdValueMemoInvalid = "属性值描述长度为 0-50 个汉字";
    public static final String ValueDetailDespInvalid = "属性值描述长度为 0-1000 个汉字";

    /**
     * Category maps allow up to five levels and standard categories up to four.
     */
    public static final String CatLevelTooDeep = "类目地图的类目最多5级";
    public static final String StdCatLevelTooDeep = "后台类目的类目最多4级";
    public static final String CPCantRemove = "关键属性不能被删除";

    public static final String AugInvalid = "参数无效";

    public static final String SubCategoryDisabled = "该类目下有被屏蔽的子类目，请先取消屏蔽子类目";
    public static final String CatNameExit = "同一父类目的类目，名称不得重复";
    public static final String CatShortNameInvalid = "类目简称长度为 1-20 个汉字";
    public static final String StdCatShortNameInvalid = "类目简称长度为 1-50 个汉字";

    public static final String CatChannelInvalid = "频道长度为 1-20 个汉字";
    public static final String CatNameIsNull = "类目名称不能为空";
    public static final String CatParentIsValid = "父类目不能为根类目";
    public static final String CategoryIdIsvalid = "类目不能为根类目";
    public static final String CatFeatureIsNull = "feature的key不能为空";
    public static final String CatNameIsExist = "类目名字已经存在";
    public static final String AddRecordFail = "添加记录失败";
    public static final String DelRecordFail = "删除记录失败";
    public static final String OptRecordFail = "操作失败";

    public static final String CatPropertyAliasInvalid = "属性别名长度为 1-20 个汉字";

    public static final String StdCatPropertyAliasInvalid = "属性别名长度为 1-50 个汉字";
    public static final String StdCatPropertyValueAliasInvalid = "属性值别名长度为 1-50 个汉字";

    public static final String CatPropertyMemoInvalid = "描述长度为 0-2000 个汉字";

    public static final String CatMapHaveChild = "该类目不是叶子类目";
    public static final String StdCatHaveCatMapProperty = "该类目已经被前台类目引用";
    public static final String StdCatParentHaveCatMapProperty = "该父类目已经被前台类目引用";

    public static final String CatMapNotParent = "该类目没有父类目";

    public static final String CatPropertyValueAliasInvalid = "属性值别名长度为 1-20 个汉字";

    /**
     * A leaf category may hold at most 80 filter conditions, and conditions may be set only on
     * leaf categories of the category map.
     */
    public static final String CatMapConditionInvalid = "一个叶子类目最多有80个筛选条件";

    public static final String CatMapChildConditionInvalid = "只有类目地图叶子类目才能设定筛选条件";
    public static final String CatMapIsMainCategory = "类目不能是主类目";

    public static final String GroupNameIsvalid = "该属性组不存在";

    public static final String PropertyNameIsExist = "属性名已经存在";

    public static final String GroupNameIsExist = "属性组名字已经存在";

    public static final String PropertyNotExist = "该属性不存在";
    public static final String PropertyValueIsExist = "属性值名称已经存在";

    /**
     * A category cannot take itself or one of its own descendants as its parent, which keeps the
     * category tree free of cycles.
     */
    public static final String CategoryParentIsvalid = "不能把父类目设为当前类目的子类目且不允许为类目本身";
    public static final String categpryParentIsNotExist = "父类目不存在";
    public static final String MainConditionIsZero = "没有默认条件";

    public static final String StdCategoryHaveProperty = "该类目已经存在属性";
    public static final String StdParCategoryHaveProperty = "该父类目已经存在属性";
    public static final String MainConditionIsOne = "默认条件只能有一个";

    public static final String KeyPropertyNotDel = "关键属性不能删除";

    public static final String MutilProperty = "多选的类目属性不允许添加子属性";

    public static final String MutilSubProperty = "多选的类目子属性不允许添加子属性";
    public static final String MainAndKeyProperty = "关键属性和多选属性不能同时选择";
    public static final String MutilProprtyHasNotSub = "如果有子属性，不能设置为多选";

    public static final String PropertyNameTooLong = "属性名长度为50汉字";

    public static final String PropertyNameisNull = "属性名不能为空";

    /**
     * Category properties may go at most four levels deep, and sub-property templates at most
     * three, the value of SubPropertyLayer.
     */
    public static final String SubPropertyLaySum = "类目属性超过4级";
    public static final String SubPropertyTemplateLaySum = "类目子属性模板层级不能超过3层";
    public static final String SubPropertyTemplateInvalid = "子属性不存在模版属性";
    public static final String nameTooLong = "名字长度为1－50个汉字";
    public static final String nameIsNull = "名字不能为空";
    public static final String methodError = "方法调用错误";

    public static final String conditionCategoryNotExist = "有一个筛选条件的类目已经不存在";
    public static final String conditionCategoryNotLeaf = "有一个筛选条件的类目已经不是叶子类目";
    public static final String nameHaveSpecialChar = "名字不能包含特殊符号";
    public static final String StdPropetyNotDuplicate = "同一个类目下属性不能重复";

    public static final String MainPropsIsNotRealDataFormat = "主属性格式不正确,缺少子属性";

    public static final String SORT_ORDER_INVALID = "排序字段值不能小于0";

    public static final String System_Error = "系统异常";

    public static final String RELATION_INVALID = "该关联关系不能添加";

    public static final String STATUS_NOT_VALID = "status参数不正确";

    public static final String TemplatePropNotExist = "模版属性不存在";

    public static final String PropNotAllowWrite = "该属性不允许输入值";

    public static final String PropNotExist = "属性不存在,传入的参数无效";

    /**
     * The message lists the three Chinese words for "other" that an entered value may not contain.
     */
    public static final String ValueNotInclude = "输入值不能包括 其他 、其它、其她 ";

    public static final String ParentPropHaveSub = "该类目属性值已经存在子属性";

    public static final String MpvIsExist = "该类产品已经存在";

    public static final String MpvTitleInvalid = "类产品名称长1-20个汉字";

    public static final String MpvMemoInvalid = "类产品的备注描述1-200汉字";

    /**
     * The trade count of a product class is capped at one million.
     */
    public static final String MpvTrideCountInvalid = "类产品的成交笔数不能超过100万";

    public static final String MpvTitleRepeat = "同一个类目下的类产品的名称不能重复";

    public static final String MpvTitleIsNull = "类产品的名称不能为空";
    public static final String MpvCatIdIsNull = "类产品所属后台类目设置不正确，该值必须存在并且必为叶子类目";
    public static final String MpvCatHaveChild = "类产品所属的后台类目必须是叶子类目";
    public static final String MpvTradeCountIsNull = "类产品的成交商品数不能为空";
    public static final String VerticalPropertyMemoInvalid = "属性描述长度为 0-250 个汉字";
    public static final String VerticalCatInvalid = "类目不存在";
    public static final String VerticalCatHaChild = "该类目不是叶子类目";
    public static final String VerticalNameNull = "垂直属性的名称不能为空";
    /**
     * Vertical property and value names are capped at 100 characters and their features text at
     * 4000.
     */
    public static final String VerticalNameLen = "垂直属性的名称长度超过100";
    public static final String VerticalFeaturesLen = "垂直属性的features长度超过4000";
    public static final String VerticalValueNameNull = "垂直属性值的名称不能为空";
    public static final String VerticalValueNameLen = "垂直属性值的名称长度超过100";
    public static final String VerticalValueFeaturesLen = "垂直属性值的features长度超过4000";

    public static final int BRAND_ID = 20000;
    /**
     * These flags are held as the strings "3" and "0", so they must be compared with equals rather
     * than as numbers.
     */
    public static final String VM_VALUE = "3";
    public static final String NO_VM_VALUE = "0";

    /**
     * Twelve group names: each of cat1 to cat4 has a daily. variant, while test. and sandbox.
     * variants exist only for cat1 and cat2.
     */
    public static final String[] GroupName = { "cat1", "daily.cat1", "cat2", "daily.cat2", "cat3", "daily.cat3",
            "cat4", "daily.cat4", "test.cat1", "test.cat2", "sandbox.cat1", "sandbox.cat2" };

    public static final String Port = "1234";
    public static final String DataID = "com.taobao.forest.config";
    /** 集市属性 */
    public static final int ITEMTYPE = 5381751;
    /** 集市所属除现货之外的属性组ID */
    public static final int GT2PROGROUPID = 1491;
    /** 垂直类目ID **/
    public static final int VERTICALCATID = 50016891;
    /** 闲置图书垂直标准类目ID **/
    public static final int IDLESTDCATID = 50023878;
    /** 闲置图书垂直后台类目ID **/
    public static final int IDLECMCATID = 50093743;
    /** 标的垂直类目ID **/
    public static final int JUDICIALCATID = 50025968;
    /** 外卖垂直标准类目ID **/
    public static final int TAKEOUTSTDCATID = 50024612;
    /** 外卖垂直后台类目ID **/
    public static final int TAKEOUTCMCATID = 50093905;
    /** 拆团垂直标准类目ID **/
    public static final int LOCALTUANSTDCATID = 50025490;
    /** 拆团垂直后台类目ID **/
    public static final int LOCALTUANCMCATID = 50099707;
    /** 房产属性标准类目 ID **/
    public static final int[] HOUSEPROPERTYSTDCATIDS = { 50023575, 50024971 };
    /** 房产属性后台类目 ID **/
    public static final int[] HOUSEPROPERTYCMCATIDS = { 50074039 };
    /** GT2 活动旧类目 **/
    public static final int OLDGT2CATID = 50011665;
    /** 游戏抽奖旧类目 **/
    public static final int GAMEZONE = 5381800;
    /** 校园市场 **/
    public static final int CAMPID = 5381815;
    /** 垂直类目列表 **/
    public static final int[] VERTICALCATLIST = { 50016891 };
    /** 交易类类目列表 **/
    public static final int[] TRADECATLIST = { 50004958, 99, 40, 50008907, 50011665, 50016891 };
    /** 拆团 汽车、度假、耐用品 类目后台ID */
    public static final int[] LIFETUANCMCATIDS = { 50102881, 50099707 };
    /** 拆团 汽车、度假、耐用品 类目标准ID */
    public static final int[] LIFETUANSTDCATIDS = { 50050359, 50026316, 50025111, 50008075, 50025110, 50025705,
            50016422, 50023575, 50002766, 50025707, 50011949, 50024451, 50025490, 50004958, 50008907, 50018252,
            50024612, 35, 50026523, 50011665 };

    /** 虚拟标准类目 软件 */
    public static final int[] SOFTWARESTDCATIDS = { 50014811 };

    /** 拍卖类目后台ID */
    public static final int[] AUCTIONCMCATIDS = { 50214002, 50208002, 50220002, 50206004, 50220003, 50218003, 50216002,
            50214003, 50216003, 50224001, 50226001, 50206005, 50206006, 50208003, 50228001, 50216004, 50222002, 50214004,
            50230001, 50224002, 50220004, 50212002, 50214005, 50210003, 50232001 };
    /** 拍卖类目标准ID */
    public static final int[] AUCTIONSTDCATIDS = { 50012881, 50012882, 50012885, 50010111, 50010106, 50003583, 50003585,
            50003584, 50001958, 50024164, 50011399, 50011398, 50013964, 2309, 2310, 50006842, 50011892, 50010368,
            50005700, 50008141, 2903, 50008866, 50050566, 50050565, 50019293, 50011150, 50024128 };
    /** 垂直属性的Dataid的前缀名字 */
    public static final String VerticalDataNameHead = "ForestVerticalDO";

    /** 虚拟的集市的值 **/
    public static final int VerticalShopMarket = 400;
    /** 天猫淘一站id **/
    public static final int TAO1SITE = 50035476;

    /**
     * Server address lists for each environment. This main list holds fourteen entries, the 3C and
     * B2C lists hold two each, and every _DAILY and _PRE list holds exactly one.
     */
    public static final String[] FOREST_ADDRS = { "172.23.15.79", "172.23.15.89", "172.23.16.104", "172.23.16.105",
            "172.23.16.106", "172.23.16.107", "172.23.21.64", "172.24.16.90", "172.24.16.91", "172.24.16.92",
            "172.24.16.103", "172.24.16.104", "172.24.16.105",
            "172.24.16.106" };

    public static final String[] FOREST_ADDRS_3C = { "172.23.21.66", "172.24.22.56" };

    public static final String[] FOREST_ADDRS_B2C = { "172.23.21.65", "172.24.19.159" };

    public static final String[] FOREST_ADDRS_DAILY = { "10.232.12.31" };

    public static final String[] FOREST_ADDRS_3C_DAILY = { "192.168.215.76" };

    public static final String[] FOREST_ADDRS_B2C_DAILY = { "192.168.208.150" };

    public static final String[] FOREST_ADDRS_PRE = { "192.168.62.166" };

    public static final String[] FOREST_ADDRS_3C_PRE = { "192.168.62.143" };

    public static final String[] FOREST_ADDRS_B2C_PRE = { "192.168.62.142" };

    public static final int TPSERVICEID = 50017652;
    public static final int NEWHOUSEVERTICAL = 50026396;
    /**
     * Built from the named id constants, so this seven-entry list follows any change to them.
     * VERTICALCATLIST instead holds the literal 50016891, equal to VERTICALCATID but not linked to
     * it.
     */
    public static final int[] VERTICALCATIDS = { NEWHOUSEVERTICAL, VERTICALCATID, TPSERVICEID, IDLESTDCATID,
            JUDICIALCATID, TAKEOUTSTDCATID, LOCALTUANSTDCATID };

    public static final int PUBLIC_PROP_GROUP_ID = 1527;
    public static final String NotPublicProp = "不是公共属性";
    public static final String AugIsError = "参数非法";
    /** 集市的值 **/
    public static final int ALL_MARKET = -1;

    /**
     * MARKET_ID_SET lists the three specific market ids in the order 1, 2, 3, and ALL_MARKET (-1)
     * is not part of it.
     */
    public static final int TAOBAO_MARKET = 1;
    public static final int TAMLL_MARKET = 2;
    public static final int XINNONGTE_MARKET = 3;

    public static final int[] MARKET_ID_SET = { TAOBAO_MARKET, TAMLL_MARKET, XINNONGTE_MARKET };

    /**
     * Because this flag is a constant expression, branches on it are fixed in each class that
     * reads it when that class is compiled.
     */
    public static final boolean IS_TMALL = true;

}
