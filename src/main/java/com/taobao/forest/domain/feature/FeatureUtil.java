/*
 * Converts between a features string and an insertion-ordered map of FeatureDO keyed by feature
 * key.
 */
package com.taobao.forest.domain.feature;

import com.alibaba.common.lang.StringUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * features的字符串形式，如";brand:1;*vm:2;"：每个feature写作FeatureDO.toString的形式，
 * 以";"开头；"*"表示可继承的feature
 */
public class FeatureUtil {

	/**
	 * 解析features字符串；空串返回空map。没有":"的片段被跳过
	 */
	public static Map<String, FeatureDO> fromString(String str) {
		Map<String, FeatureDO> m = new LinkedHashMap<String, FeatureDO>();
		if (StringUtil.isBlank(str)) {
			return m;
		}
		// For ";a:1;*b:2;" the empty first piece has no ':' and is skipped. "*b:2" becomes key "b"
		// with hierarchy set and value "2". Only the first ':' splits, so a value may itself
		// contain ':'. A repeated key replaces the earlier FeatureDO but keeps its first position
		// in the LinkedHashMap.
		for (String part : str.split(";")) {
			int i = part.indexOf(':');
			if (i < 0) {
				continue;
			}
			FeatureDO f = new FeatureDO();
			String key = part.substring(0, i);
			if (key.startsWith("*")) {
				f.setHierarchy(true);
				key = key.substring(1);
			}
			f.setKey(key);
			f.setValue(part.substring(i + 1));
			m.put(key, f);
		}
		return m;
	}

	/**
	 * 生成features字符串；空map返回""
	 */
	public static String toString(Map<String, FeatureDO> features) {
		if (null == features || features.isEmpty()) {
			return "";
		}
		// Starts with ";" and appends each FeatureDO.toString in the map's iteration order; a null
		// map also gives "".
		StringBuilder sb = new StringBuilder(";");
		for (FeatureDO f : features.values()) {
			sb.append(f.toString());
		}
		return sb.toString();
	}
}
