/*
 * Converts Chinese text between simplified and traditional script with two ICU4J Transliterator
 * instances created once, when the class loads.
 */
package com.taobao.forest.domain.util;

import com.ibm.icu.text.Transliterator;

/**
 * 简繁体中文转换，由ICU4J的transliterator完成
 */
public class ForestGBKMap {

	/**
	 * Built in the static initializer, so an unknown transform ID would make the class fail to
	 * load.
	 */
	private static final Transliterator S2T = Transliterator.getInstance("Simplified-Traditional");

	private static final Transliterator T2S = Transliterator.getInstance("Traditional-Simplified");

	/**
	 * 简体转繁体，null返回null
	 */
	public static String covGBKS2T(String source){
		return null == source ? null : S2T.transliterate(source);
	}

	/**
	 * 繁体转简体，null返回null
	 */
	public static String covGBKT2S(String source){
		return null == source ? null : T2S.transliterate(source);
	}
}
