/*
 * Stand-in for the maker's own toolkit class com.alibaba.common.lang.i18n.LocaleUtil, which is
 * not published. The request locale it answers is the JVM default locale, so a caller or a test
 * chooses it with Locale.setDefault.
 */
package com.alibaba.common.lang.i18n;

import java.util.Locale;

public class LocaleUtil {

    /** The locale of the current request. */
    public static class Context {
        public Locale getLocale() {
            return Locale.getDefault();
        }
    }

    private static final Context CONTEXT = new Context();

    public static Context getContext() {
        return CONTEXT;
    }
}
