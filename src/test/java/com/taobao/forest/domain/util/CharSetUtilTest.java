/*
 * Checks that a category name reads in Traditional characters while the default locale is zh_HK
 * and in Simplified under Simplified Chinese, while the stored original stays unchanged. It also
 * checks that getSimplifiedString converts Traditional characters back and that both converters
 * pass null through. The default locale is process-wide, so it is saved before each test and
 * restored after it.
 */
package com.taobao.forest.domain.util;

import static org.junit.Assert.*;

import com.taobao.forest.domain.dataobject.std.impl.DefaultStdCategoryDO;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class CharSetUtilTest {

    private Locale saved;

    @Before
    public void save() {
        saved = Locale.getDefault();
    }

    @After
    public void restore() {
        Locale.setDefault(saved);
    }

    @Test
    public void namesTurnTraditionalUnderTheHongKongLocale() {
        DefaultStdCategoryDO c = new DefaultStdCategoryDO();
        c.setName("类目属性值");
        Locale.setDefault(new Locale("zh", "HK"));
        // getName converts on each call by the current default locale, so changing the locale
        // after setName changes what it returns.
        assertEquals("類目屬性值", c.getName());
        assertEquals("类目属性值", c.getOriginalName());
        assertNull(CharSetUtil.getString(null));

        Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
        assertEquals("类目属性值", c.getName());
    }

    @Test
    public void simplifiedStringTurnsTraditionalBack() {
        Locale.setDefault(Locale.US);
        assertEquals("类目属性值", CharSetUtil.getSimplifiedString("類目屬性值"));
        assertNull(CharSetUtil.getSimplifiedString(null));
    }
}
