/*
 * getString passes text through ForestGBKMap.covGBKS2T only when the context locale's string
 * contains zh_HK and otherwise returns it unchanged; getSimplifiedString always applies covGBKT2S.
 */
package com.taobao.forest.domain.util;

import com.alibaba.common.lang.i18n.LocaleUtil;

public class CharSetUtil {
	/**
	 * 把简体翻译到前端语言对应的字符串
	 */
	public static String getString(String source){
		String locale = LocaleUtil.getContext().getLocale().toString();
		if(locale.contains("zh_HK")) {
			return ForestGBKMap.covGBKS2T(source);
		}
		return source;
	}
	
	/**
	 * 把前端语言字符串转为简体
	 */
	public static String getSimplifiedString(String source){
		return ForestGBKMap.covGBKT2S(source);
	}
}
