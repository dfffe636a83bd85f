/*
 * Validates catalogue write objects before storage: category mappings, standard categories,
 * properties and their values, product entries and vertical properties. It also tidies their
 * feature sets. Each check runs its tests in a fixed order and returns a ResultSupport holding the
 * remark of the first test that fails; success is set true only after all its tests pass, so
 * callers should read the flag before the remark. Length limits are byte counts from
 * String.getBytes() under the platform default charset, not character counts. The feature helpers
 * change the objects passed to them in place, and checkSpecialChar is a separate text normaliser
 * that shares only the static tables.
 */
package com.taobao.forest.domain.bizrule;

import com.alibaba.common.lang.StringUtil;
import com.taobao.forest.domain.BaseDO;
import com.taobao.forest.domain.ResultDO;
import com.taobao.forest.domain.ResultSupport;
import com.taobao.forest.domain.dataobject.catmap.read.CatMapCategoryDO;
import com.taobao.forest.domain.dataobject.catmap.read.CatMapCategoryPropertyDO;
import com.taobao.forest.domain.dataobject.catmap.read.CatMapCategoryPropertyValueDO;
import com.taobao.forest.domain.dataobject.mpv.CategoryMpvWDO;
import com.taobao.forest.domain.dataobject.proprepo.read.PropertyDO;
import com.taobao.forest.domain.dataobject.proprepo.read.PropertyValueDO;
import com.taobao.forest.domain.dataobject.proprepo.read.PropertyValueDetailDO;
import com.taobao.forest.domain.dataobject.std.read.StdCategoryDO;
import com.taobao.forest.domain.dataobject.std.read.StdCategoryPropertyDO;
import com.taobao.forest.domain.dataobject.std.read.StdCategoryPropertyValueDO;
import com.taobao.forest.domain.dataobject.std.read.StdCategoryVerticalPropertyDO;
import com.taobao.forest.domain.dataobject.std.write.VerticalPropertyTemplateWDO;
import com.taobao.forest.domain.dataobject.std.write.VerticalPropertyWDO;
import com.taobao.forest.domain.dataobject.std.write.VerticalValueWDO;
import com.taobao.forest.domain.feature.DefaultFeatureSupportDO;
import com.taobao.forest.domain.feature.FeatureDO;
import com.taobao.forest.domain.feature.FeatureSupportDO;
import com.taobao.forest.domain.feature.FeatureUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

public class BizCheck {
	
	/**
	 * Byte limits shared by the mapping checks: names and channels 40, memos and feature strings
	 * 4000. In checkvalid a string passes when getBytes().length is at most the limit, but the
	 * vertical checks reject at equality. So a 4000-byte feature string passes checkvalid and
	 * fails checkVerticalPropertyvalid.
	 */
	private static final int NameLen=40;
	private static final int MenoLen=4000;
	private static final int featureLen = 4000;
	/**
	 * Byte limits for standard categories: names and aliases 100, category memos 500,
	 * property-value memos 100.
	 */
	private static final int StdNameLen=100;
	private static final int StdMenoLen=500;
	private static final int StdCPVMenoLen=100;
	/**
	 * propName bounds property names (100 bytes) and valueDetail bounds value descriptions (2000
	 * bytes).
	 */
	private static final int propName=100;
	private static final int valueDetail=2000;
    
    /**
     * Byte limits for product entries checked by checkvalid(CategoryMpvWDO): title 40, memo 500.
     */
    private static final int MpvTitleLen = 40;
    private static final int MpvMemoLen = 500;
    private static final int MpvTrideCountLen = 7;
	
	/**
	 * Parallel tables: the half-width character at index i of oldValues becomes the full-width
	 * string at the same index of newValues, so both arrays must keep the same length and order.
	 */
	private static final char oldValues[]={':',';','\'','\"',','};
    private static final String newValues[]={"：","；","‘","“","，"};
    
	/**
	 * Checks a category mapping in this order: name present, name within 40 bytes, memo, channel,
	 * positive parent id, then the feature string. Because getBytes() uses the default charset,
	 * the Chinese character counts in the remarks hold only when each such character encodes to
	 * two bytes. For example, 40 ASCII letters pass and 41 fail.
	 */
	public static ResultDO<String> checkvalid(CatMapCategoryDO catMapCategory) {
		ResultSupport<String> res = new ResultSupport<String>();
		if (catMapCategory != null) {
			if (StringUtil.isBlank(catMapCategory.getName())) {
				res.setRemark("类目名称不能为空");
				return res;
			} else if (catMapCategory.getName().getBytes().length > NameLen) {
				res.setRemark("类目名称长度为 1-20 个汉字");
				return res;
			} else if (null != catMapCategory.getMemo() && catMapCategory.getMemo().getBytes().length > MenoLen) {
				res.setRemark("类目描述长度为 0-2000 个汉字");
				return res;
			} else if (null !=catMapCategory.getChannel() && catMapCategory.getChannel().getBytes().length > NameLen) {
                res.setRemark("频道长度为 1-20 个汉字");
                return res;
            }else if (0 >= catMapCategory.getParentId()) {
				res.setRemark("父类目不能为根类目");
				return res;
			}else if(null != catMapCategory.getFeaturesString()&& catMapCategory.getFeaturesString().getBytes().length > featureLen){
				res.setRemark("feature 长度为0-2000个汉字");
				return res;
			}
			res.setSuccess(true);
		} else {
			res.setRemark("参数为空");
		}
		return res;
	}
	
    /**
     * Runs the same sequence as checkvalid(CatMapCategoryDO) but without the parent-id test, so a
     * category whose parent id is 0 or negative passes here.
     */
    public static ResultDO<String> checkVerticalvalid(CatMapCategoryDO catMapCategory) {
        ResultSupport<String> res = new ResultSupport<String>();
        if (catMapCategory != null) {
            if (StringUtil.isBlank(catMapCategory.getName())) {
                res.setRemark("类目名称不能为空");
                return res;
            } else if (catMapCategory.getName().getBytes().length > NameLen) {
                res.setRemark("类目名称长度为 1-20 个汉字");
                return res;
            } else if (null != catMapCategory.getMemo() && catMapCategory.getMemo().getBytes().length > MenoLen) {
                res.setRemark("类目描述长度为 0-2000 个汉字");
                return res;
            } else if (null !=catMapCategory.getChannel() && catMapCategory.getChannel().getBytes().length > NameLen) {
                res.setRemark("频道长度为 1-20 个汉字");
                return res;
            }else if(null != catMapCategory.getFeaturesString()&& catMapCategory.getFeaturesString().getBytes().length > featureLen){
                res.setRemark("feature 长度为0-2000个汉字");
                return res;
            }
            res.setSuccess(true);
        } else {
            res.setRemark("参数为空");
        }
        return res;
    }

	/**
	 * Fails first on a property id of zero or below, putting the category id in the remark. Alias,
	 * memo and feature string are optional and are length-checked only when non-null.
	 */
	public static ResultDO<String> checkvalid(CatMapCategoryPropertyDO catPropertyDo) {
		ResultSupport<String> res = new ResultSupport<String>();
		if (catPropertyDo != null) {
			if (0 >= catPropertyDo.getPropertyId()) {
				res.setRemark("数据错误：类目:" + catPropertyDo.getCategoryId() + "的属性为0!");
				return res;
			} else if (null != catPropertyDo.getPropertyNameAlias()&& catPropertyDo.getPropertyNameAlias().getBytes().length > NameLen) {
				res.setRemark("属性别名长度为 1-20 个汉字");
				return res;
			} else if (null != catPropertyDo.getMemo() && catPropertyDo.getMemo().getBytes().length > MenoLen) {
				res.setRemark("描述长度为 0-2000 个汉字");
				return res;
			} else if (0 >= catPropertyDo.getCategoryId()) {
				res.setRemark("类目不能为根类目");
				return res;
			}else if(null != catPropertyDo.getFeaturesString() &&catPropertyDo.getFeaturesString().getBytes().length > featureLen){
				res.setRemark("feature 长度为0-2000个汉字");
				return res;
			}
			res.setSuccess(true);
		} else {
			res.setRemark("参数为空");
		}
		return res;
	}

	/**
	 * Value mappings have no required text; a null alias, memo or feature string skips its test,
	 * and only the category id must be positive.
	 */
	public static ResultDO<String> checkvalid(CatMapCategoryPropertyValueDO catPropertyValueDo) {
		ResultSupport<String> res = new ResultSupport<String>();
		if (catPropertyValueDo != null) {
			if (null != catPropertyValueDo.getAlias()&& catPropertyValueDo.getAlias().getBytes().length > NameLen) {
				res.setRemark("属性值别名长度为 1-20 个汉字");
				return res;
			} else if (null != catPropertyValueDo.getMemo()&& catPropertyValueDo.getMemo().getBytes().length > MenoLen) {
				res.setRemark("描述长度为 0-2000 个汉字");
				return res;
			} else if (0 >= catPropertyValueDo.getCategoryId()) {
				res.setRemark("类目不能为根类目");
				return res;
			}else if(null!=catPropertyValueDo.getFeaturesString()&& catPropertyValueDo.getFeaturesString().getBytes().length > featureLen){
				res.setRemark("feature 长度为0-2000个汉字");
				return res;
			}
			res.setSuccess(true);
		} else {
			res.setRemark("参数为空");
		}
		return res;
	}
	
	// stdcategory
	public static ResultDO<String> checkvalid(StdCategoryDO scdo){
		// Applies the standard limits: name up to 100 bytes and memo up to 500, while the channel
		// still uses the 40-byte mapping limit. A null argument returns at once rather than
		// wrapping the tests in an if block.
		ResultSupport<String> res = new ResultSupport<String>();
		if (null == scdo) {
			res.setRemark("参数为空");
			return res;
		}
			
		if(StringUtil.isBlank(scdo.getName())){
			 res.setRemark("类目名称不能为空");
			 return res;
		}
		if( scdo.getName().getBytes().length > StdNameLen ){
			 res.setRemark("类目名称长度为 1-50 个汉字");
			 return res;
		}
		if( null != scdo.getMemo()&& scdo.getMemo().getBytes().length > StdMenoLen ){
			res.setRemark("类目描述长度为 0-250 个汉字");
			return res;
		}
		if( null !=scdo.getChannel() && scdo.getChannel().getBytes().length > NameLen ){
            res.setRemark("频道长度为 1-20 个汉字");
            return res;
        }
		if(null != scdo.getFeaturesString()&& scdo.getFeaturesString().getBytes().length > featureLen){
			res.setRemark("feature 长度为0-2000个汉字");
			return res;
		}
		res.setSuccess(true);
		return res;
	}
	
	// stdcategoryproperty
	public static ResultDO<String> checkvalid(StdCategoryPropertyDO stdCatProperty){
		// Only a property id of exactly zero is rejected here, so a negative id goes on to the
		// remaining tests; the mapping version rejects zero and below.
		ResultSupport<String> res = new ResultSupport<String>();
		if (stdCatProperty != null) {
			if (0 == stdCatProperty.getPropertyId()) {
				res.setRemark("数据错误：类目:" + stdCatProperty.getCategoryId() + "的属性为0!");
				return res;
			} else if (null != stdCatProperty.getPropertyNameAlias() && stdCatProperty.getPropertyNameAlias().getBytes().length > StdNameLen) {
				res.setRemark("属性别名长度为 1-50 个汉字");
				return res;
			} else if (null != stdCatProperty.getMemo() && stdCatProperty.getMemo().getBytes().length > StdMenoLen) {
				res.setRemark("类目属性描述长度为 0-250 个汉字");
				return res;
			} else if (0 >= stdCatProperty.getCategoryId()) {
				res.setRemark("类目不能为根类目");
				return res;
			}else if(null!=stdCatProperty.getFeaturesString()&&stdCatProperty.getFeaturesString().getBytes().length>featureLen){
				res.setRemark("feature 长度为0-2000个汉字");
				return res;
			}
			res.setSuccess(true);
		} else {
			res.setRemark("参数为空");
		}
		return res;
	}
	
	//stdcategorypropertyvalue 
	public static ResultDO<String> checkvalid(StdCategoryPropertyValueDO stdCatPropertyValue){
		// The value memo gets the narrower 100-byte limit rather than the 500 used for category
		// memos, and the alias shares the 100-byte name limit.
		ResultSupport<String> res = new ResultSupport<String>();
		if (stdCatPropertyValue != null) {
			if (null != stdCatPropertyValue.getAlias() && stdCatPropertyValue.getAlias().getBytes().length > StdNameLen) {
				res.setRemark("属性值别名长度为 1-50 个汉字");
				return res;
			} else if (null != stdCatPropertyValue.getMemo() && stdCatPropertyValue.getMemo().getBytes().length > StdCPVMenoLen) {
				res.setRemark("属性值描述长度为 0-50 个汉字");
				return res;
			} else if (0 >= stdCatPropertyValue.getCategoryId()) {
				res.setRemark("类目不能为根类目");
				return res;
			}else if(null!=stdCatPropertyValue.getFeaturesString()&& stdCatPropertyValue.getFeaturesString().getBytes().length > featureLen){
				res.setRemark("feature 长度为0-2000个汉字");
				return res;
			}
			res.setSuccess(true);
		} else {
			res.setRemark("参数为空");
		}
		return res;
	}
	
	//propertyvaluedetail
	public static ResultDO<String> checkvalid(PropertyValueDetailDO pvd){
		ResultSupport<String> res = new ResultSupport<String>();
		if (pvd != null) {
			// The description is optional; only a non-null description longer than 2000 bytes
			// fails.
			if (null != pvd.getDesription() && pvd.getDesription().getBytes().length > valueDetail) {
				res.setRemark("属性值描述长度为 0-1000 个汉字");
				return res;
			}
			res.setSuccess(true);
		} else {
			res.setRemark("参数为空");
		}
		return res;
	}
	
	//propertyvalue
	public static ResultDO<String> checkvalid(PropertyValueDO pv){
		ResultSupport<String> res = new ResultSupport<String>();
		if(pv==null){
			res.setRemark("参数为空");
			return res;
		}
		// The feature string is the only field tested, so a property value with no features
		// passes.
		if(null != pv.getFeaturesString()&& pv.getFeaturesString().getBytes().length > featureLen){
			res.setRemark("feature 长度为0-2000个汉字");
			return res;
		}
		res.setSuccess(true);
		return res;
	}
	
	//property
	public static ResultDO<String> checkvalid(PropertyDO p){
		ResultSupport<String> res = new ResultSupport<String>();
		// Callers must pass a non-null property, because the name is read before any null test.
		if(StringUtil.isBlank(p.getName())){
			 res.setRemark("名字不能为空");
			 return res;
		}
		  if( p.getName().getBytes().length> propName ){
			 res.setRemark("名字长度为1－50个汉字");
			 return res;
		  }
		  if(null != p.getFeaturesString()&&p.getFeaturesString().getBytes().length > featureLen){
				res.setRemark("feature 长度为0-2000个汉字");
				return res;
		  }
		res.setSuccess(true);
		return res;
	}
	
	//property
	public static ResultDO<String> checkvalid(String name){
		ResultSupport<String> res = new ResultSupport<String>();
		// Name-only form of the property check. A blank name (null, empty or whitespace) fails,
		// then a name over 100 bytes fails; a name of exactly 100 bytes passes.
		if(StringUtil.isBlank(name)){
			 res.setRemark("名字不能为空");
			 return res;
		}
		  if( name.getBytes().length> propName ){
			 res.setRemark("名字长度为1－50个汉字");
			 return res;
		  }
		res.setSuccess(true);
		return res;
	}
	
	//vertical property
    public static ResultDO<String> checkvalid(StdCategoryVerticalPropertyDO propertyDO){
        ResultSupport<String> res = new ResultSupport<String>();
        if(propertyDO == null){
            res.setRemark("参数为空");
            return res;
        }
        if(StringUtil.isBlank(propertyDO.getName())){
             res.setRemark("名字不能为空");
             return res;
        }
        if( propertyDO.getName().getBytes().length> propName ){
           res.setRemark("名字长度为1－50个汉字");
           return res;
        }
        // Zero is accepted here, whereas the vertical write checks further down reject a sort
        // order of zero.
        if(propertyDO.getSortOrder() < 0){
            res.setRemark("排序字段值不能小于0");
            return res;
        }
        if(null != propertyDO.getMemo() && propertyDO.getMemo().getBytes().length > StdMenoLen){
            res.setRemark("属性描述长度为 0-250 个汉字");
            return res;
        }
        if(null != propertyDO.getFeaturesString() && propertyDO.getFeaturesString().getBytes().length > featureLen){
            res.setRemark("feature 长度为0-2000个汉字");
            return res;
        }
        res.setSuccess(true);
        return res;
    }
	
	
	// 将半角的 : ; ' " , 替换为对应的全角字符
	public static String checkSpecialChar(String name) {
		// Null, empty or whitespace-only input returns null rather than the input, so callers must
		// handle a null result.
		if(!StringUtil.isNotBlank(name)){
			return null;
		}
		//名字中的特殊字符   
		Pattern p = Pattern.compile("[:;'\",]+", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
		Matcher m = p.matcher(name);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			
			String pp=replaceValue(m.group());			

			// appendReplacement treats dollar signs and backslashes in the replacement as special.
			// The full-width strings contain neither, so they are copied literally.
			m.appendReplacement(sb, pp);
		}
		// 读取并返回正则表达式后面的字符串
		m.appendTail(sb);
		
		return sb.toString();
	}
	
	/**
	 * Maps every character of a matched run through the parallel tables. A character with no table
	 * entry would add nothing, but the pattern only matches characters that are listed in
	 * oldValues.
	 */
	private static String replaceValue(String s){
		if(s!=null && s!=""){
			int len=oldValues.length;
			StringBuffer sb=new StringBuffer();
			// The outer loop walks the input and the inner loop walks the table, so the output
			// keeps the input's character order.
			for(int j=0;j<s.length();j++){
				for(int i=0;i<len;i++){
					if(s.charAt(j)==oldValues[i]){
						sb.append(newValues[i]);
					}
				}
			}
			return sb.toString();
		}
		return "";
	}
	
	

	/**
	 * 去掉feature值为空的
	 * 
	 * @param featureDO
	 */
	public static void removeInvalidFeature(DefaultFeatureSupportDO featureDO) {
		// Drops each feature whose value is null, empty or whitespace, by calling removeFeature
		// with its key. The object passed in is changed in place and nothing is returned.
		List<FeatureDO> fs = featureDO.getFeatures();
		if (fs != null && !fs.isEmpty()) {
			Iterator<FeatureDO> it = fs.iterator();
			FeatureDO f;
			while (it.hasNext()) {
				f = it.next();
				if (StringUtils.isBlank(f.getValue())) {
					featureDO.removeFeature(f.getKey());
				}
			}
		}
	}

	/**
	 * 传入原有feature对象与更新feature对象,用于去掉更新feature中原有feature没有的字段值
	 * 
	 * @param oldfeatureDO
	 * @param newfeatureDO
	 */
	public static void removeMoreFeature(FeatureSupportDO oldfeatureDO, FeatureSupportDO newfeatureDO) {
		// Does nothing when the update carries no features. With no old object, it drops every new
		// feature. Otherwise a new feature survives only if the old object has a feature with the
		// same key; for example, old {a, b} and new {a, c} leave new {a}.
		List<FeatureDO> newFs = newfeatureDO.getFeatures();
		if (newFs != null && !newFs.isEmpty()) {
			if (oldfeatureDO == null) {
				newfeatureDO.removeAllFeature();
			} else {
				Iterator<FeatureDO> nIter = newFs.iterator();
				FeatureDO nf;
				while (nIter.hasNext()) {
					nf = nIter.next();
					FeatureDO of = oldfeatureDO.getFeature(nf.getKey());
					if (of == null) {
						newfeatureDO.removeFeature(nf.getKey());
					}
				}
			}
		}
	}

	/**
	 * 1.新feature中值为空的去掉
	 * 2.原有feature中新feature没有的,添加到新feature中
	 * @param oldfeatureDO
	 * @param newfeatureDO
	 */
	public static void mergerFeature(DefaultFeatureSupportDO oldfeatureDO, DefaultFeatureSupportDO newfeatureDO) {
		// The old side is read from its serialized feature string through FeatureUtil.fromString,
		// not from its feature list.
		Map<String, FeatureDO> ff = FeatureUtil.fromString(oldfeatureDO.getFeaturesString());
		if (ff != null && !ff.isEmpty()) {
			List<FeatureDO> nff = newfeatureDO.getFeatures();
			if (nff != null) {
				FeatureDO ton;
				Iterator<FeatureDO> fIter = nff.iterator();
				while (fIter.hasNext()) {
					ton = fIter.next();
					if (StringUtils.isBlank(ton.getValue())) {
						newfeatureDO.removeFeature(ton.getKey());
					}
					// The key leaves the old map whether or not the new value was blank, so a
					// blank new value deletes the key instead of falling back to the old value.
					// Example: old {a=1, b=2} and new {a=blank, c=3} give {c=3} after the loop and
					// {c=3, b=2} once the leftovers are added back.
					ff.remove(ton.getKey());
				}
			}
			// The keys still in the map are ones the update never mentioned. Adding them back
			// means an update that omits a key keeps the old value.
			newfeatureDO.addFeatures(new ArrayList<FeatureDO>(ff.values()));
		} else {
			// With no old features there is nothing to carry over, so only the blank-value cleanup
			// applies.
			removeInvalidFeature(newfeatureDO);
		}
	}

	private static final String MARKET_CUSTOM_PROP[] = {};

	public String pickMarketCustomFeature(DefaultFeatureSupportDO mdo) {
		StringBuilder sb = new StringBuilder("");
		return sb.toString();
	}

	/**
	 * Product entry check: status within -1..3 inclusive, title at most 40 bytes, category id
	 * positive, memo at most 500 bytes. Success is set false up front so that every early return
	 * reports failure. For example, a status of 4 or -2 fails and -1 passes.
	 */
	public static ResultDO<String> checkvalid(CategoryMpvWDO catmpv) {
		ResultSupport<String> resultSupport = new ResultSupport<String>();
		resultSupport.setSuccess(false);
		if (catmpv != null) {
			if (catmpv.getStatus() < -1 || catmpv.getStatus() > 3) {
				resultSupport.setRemark("请输入有效的类产品状态0: 小二确认 1：屏蔽 2：系统确认 3：未确认 -1：已删除");
				return resultSupport;
			}
			if (null != catmpv.getTitle() && catmpv.getTitle().getBytes().length > MpvTitleLen) {
				resultSupport.setRemark("类产品名称长1-20个汉字");
				return resultSupport;
			}
			if (catmpv.getCatId() <= 0) {
				resultSupport.setRemark("类产品所属后台类目设置不正确，该值必须存在并且必为叶子类目");
				return resultSupport;
			}
			if (catmpv.getMemo() != null && catmpv.getMemo().getBytes().length > MpvMemoLen) {
				resultSupport.setRemark("类产品的备注描述1-200汉字");
				return resultSupport;
			}
			resultSupport.setSuccess(true);
		} else {
			resultSupport.setRemark("参数为空");
		}
		return resultSupport;
	}

    /**
     * Tests name presence, sort order, status and then lengths. Sort order must be strictly
     * positive, and status must lie between BaseDO.STATUS_DELETED and BaseDO.STATUS_NORMAL
     * inclusive.
     */
    public static ResultDO<String> checkVerticalPropertyvalid(VerticalPropertyWDO verticalPropertyWDO) {
        ResultSupport<String> resultSupport = new ResultSupport<String>();
        resultSupport.setSuccess(false);
        
        if(verticalPropertyWDO != null){
            if(StringUtil.isBlank(verticalPropertyWDO.getName())){
                resultSupport.setRemark("垂直属性的名称不能为空");
                return resultSupport;
            }
            if(verticalPropertyWDO.getSortOrder() <= 0){
                resultSupport.setRemark("排序字段值不能小于0");
                return resultSupport;
            }
            if(verticalPropertyWDO.getStatus() > BaseDO.STATUS_NORMAL ||  verticalPropertyWDO.getStatus() < BaseDO.STATUS_DELETED){
                resultSupport.setRemark("请输入有效的垂直属性状态 0:正常；-1:删除");
                return resultSupport;
            }
            
            // These length tests use >=, so the name must stay under 100 bytes and memo and
            // features under 4000; a 99-byte name passes and a 100-byte one fails.
            if(verticalPropertyWDO.getName() != null && verticalPropertyWDO.getName().getBytes().length >= propName){
                resultSupport.setRemark("垂直属性的名称长度超过100");
                return resultSupport;
            }
            if (null != verticalPropertyWDO.getMemo() && verticalPropertyWDO.getMemo().getBytes().length >= MenoLen) {
                resultSupport.setRemark("属性描述长度为 0-250 个汉字");
                return resultSupport;
            } 
            if (null != verticalPropertyWDO.getFeaturesString() && verticalPropertyWDO.getFeaturesString().getBytes().length >= featureLen) {
                resultSupport.setRemark("垂直属性的features长度超过4000");
                return resultSupport;
            } 
            resultSupport.setSuccess(true);
        } else {
            resultSupport.setRemark("参数为空");
        }
        return resultSupport;
    }
    
    /**
     * Follows the same order as the vertical property check but has no memo test.
     */
    public static ResultDO<String> checkVerticalValueValid(VerticalValueWDO verticalValueWDO) {
        ResultSupport<String> resultSupport = new ResultSupport<String>();
        resultSupport.setSuccess(false);
        
        if(verticalValueWDO != null){
            if(StringUtil.isBlank(verticalValueWDO.getName())){
                resultSupport.setRemark("垂直属性值的名称不能为空");
                return resultSupport;
            }
            if(verticalValueWDO.getSortOrder() <= 0){
                resultSupport.setRemark("排序字段值不能小于0");
                return resultSupport;
            }
            if(verticalValueWDO.getStatus() > BaseDO.STATUS_NORMAL ||  verticalValueWDO.getStatus() < BaseDO.STATUS_DELETED){
                resultSupport.setRemark("请输入有效的垂直属性值状态 0:正常；-1:删除");
                return resultSupport;
            }
            
            // The name limit is a literal 500 bytes compared with >=, so a 499-byte name passes
            // and a 500-byte name fails.
            if(verticalValueWDO.getName() != null && verticalValueWDO.getName().getBytes().length >= 500){
                resultSupport.setRemark("垂直属性值的名称长度超过100");
                return resultSupport;
            }
            if (null != verticalValueWDO.getFeaturesString() && verticalValueWDO.getFeaturesString().getBytes().length >= featureLen) {
                resultSupport.setRemark("垂直属性值的features长度超过4000");
                return resultSupport;
            } 
            resultSupport.setSuccess(true);
        } else {
            resultSupport.setRemark("参数为空");
        }
        return resultSupport;
    }
    /**
     * Applies exactly the rules of checkVerticalPropertyvalid to a template object, with the same
     * order, messages, limits and strict comparisons.
     */
    public static ResultDO<String> checkVerticalPropertyTemplatevalid(VerticalPropertyTemplateWDO verticalPropertyWDO) {
        ResultSupport<String> resultSupport = new ResultSupport<String>();
        resultSupport.setSuccess(false);
        
        if(verticalPropertyWDO != null){
            if(StringUtil.isBlank(verticalPropertyWDO.getName())){
                resultSupport.setRemark("垂直属性的名称不能为空");
                return resultSupport;
            }
            if(verticalPropertyWDO.getSortOrder() <= 0){
                resultSupport.setRemark("排序字段值不能小于0");
                return resultSupport;
            }
            if(verticalPropertyWDO.getStatus() > BaseDO.STATUS_NORMAL ||  verticalPropertyWDO.getStatus() < BaseDO.STATUS_DELETED){
                resultSupport.setRemark("请输入有效的垂直属性状态 0:正常；-1:删除");
                return resultSupport;
            }
            
            if(verticalPropertyWDO.getName() != null && verticalPropertyWDO.getName().getBytes().length >= propName){
                resultSupport.setRemark("垂直属性的名称长度超过100");
                return resultSupport;
            }
            if (null != verticalPropertyWDO.getMemo() && verticalPropertyWDO.getMemo().getBytes().length >= MenoLen) {
                resultSupport.setRemark("属性描述长度为 0-250 个汉字");
                return resultSupport;
            }
            if (null != verticalPropertyWDO.getFeaturesString() && verticalPropertyWDO.getFeaturesString().getBytes().length >= featureLen) {
                resultSupport.setRemark("垂直属性的features长度超过4000");
                return resultSupport;
            } 
            resultSupport.setSuccess(true);
        } else {
            resultSupport.setRemark("参数为空");
        }
        return resultSupport;
    }


}
