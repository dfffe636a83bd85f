/*
 * Shared feature key names used across categories, properties and values, with a few ready-made
 * feature strings.
 */
package com.taobao.forest.domain.feature;

public interface FeatureKeyList {
	 public static final String BrandKey = "brand";
	 /**
	  * Fragments wrap key:1 in semicolons; for example, BrandFeature is ;brand:1;. That is the
	  * key:value; layout FeatureDO.toString gives a non-hierarchy feature, with a leading
	  * semicolon added.
	  */
	 public static final String BrandFeature = ";"+BrandKey+":1;";
	 public static final String ColorKey = "color";
	 public static final String ColorFeature = ";"+ColorKey+":1;";
	 /**
	  * Embeds its key directly instead of through a key constant.
	  */
	 public static final String LogisticsFeature = ";Logistics:1;";
	 public static final String SaleKey="sale-prop";
	 public static final String SaleProps="sale-props";//商品tp的商品销售属性
	 public static final String CpvCustomCPs="cpv-cps";//商品tp的自定义属性
	 public static final String CpvHasCustomCP="has-cpv-cps";//商品是否拥有自定义属性
	 public static final String UnEnumKey="non-enum";
	 public static final String REQUIRE="require";//该属性是否必需填写
	 public static final String MULTIPLE="multiple";//可以同时多选
	 public static final String InputKey ="user-addable"; 
	 public static final String ItemKey="item-prop";
	 public static final String OperatorKey = "operator";
	 public static final String SortBySpell="sortBySpell";
	 public static final String VerticalMacketKey="vm";//垂直市场
	 public static final String VerticalMacketCmKey="vm_cm";//垂直市场（场景）
	 public static final String VerticalMacketNavKey="vm_nav";//筛选属性是否要在导航属性
	 public static final String VerticalMacketDefaultValueKey="vmdv";
	 public static final String AfterServiceKey="a_serv";//售后服务
	 public static final String NationwideWarrantyKey="n_wa";//全国联保
	 public static final String ComboKey="cmb";//组合,在值上标记
	 public static final String StandardComboKey="s_cmb";//标准库组合
	 //场景的垂直市场
	 public static final String oldVmKey = "vm";
	 public static final String newVmKey = "std_cat_ver_mar";//new类目垂直市场name
	 public static final String cmVmKey = "cm_cat_ver_mar";//场景类目垂直市场name
	 public static final String CpLevelKey="cp_level";
	 public static final String CpLevelJudgeKey="cp_level_judge";
}
