/*
 * Stand-in for the maker's own toolkit class com.alibaba.common.lang.StringUtil, which is not
 * published: only the members that this library calls, handing on to commons-lang's StringUtils.
 */
package com.alibaba.common.lang;

import java.util.Iterator;

import org.apache.commons.lang.StringUtils;

public class StringUtil {

    public static boolean isBlank(String str) {
        return StringUtils.isBlank(str);
    }

    public static boolean isNotBlank(String str) {
        return StringUtils.isNotBlank(str);
    }

    /** True only for a non-empty run of digits. */
    public static boolean isNumeric(String str) {
        return StringUtils.isNotEmpty(str) && StringUtils.isNumeric(str);
    }

    public static boolean equals(String str1, String str2) {
        return StringUtils.equals(str1, str2);
    }

    public static String join(Iterator iterator, String separator) {
        return StringUtils.join(iterator, separator);
    }
}
