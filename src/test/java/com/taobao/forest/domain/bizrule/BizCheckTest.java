/*
 * Exercises BizCheck's validation rules on category, property, value, vertical and
 * category-product objects. Most rules get a passing case and a failing case, and each failure is
 * checked by its exact remark. Lengths count bytes, so each over-limit string sits just past twice
 * the character count in its remark, e.g. 14 × 3 = 42 > 40 for "1-20 个汉字". Interfaces implemented
 * by the caller are faked with dynamic proxies built by wdo. Also covers the full-width
 * replacement of special characters and the two feature clean-ups.
 */
package com.taobao.forest.domain.bizrule;

import static org.junit.Assert.*;

import com.taobao.forest.domain.ResultDO;
import com.taobao.forest.domain.dataobject.catmap.impl.DefaultCatMapCategoryDO;
import com.taobao.forest.domain.dataobject.catmap.impl.DefaultCatMapCategoryPropertyDO;
import com.taobao.forest.domain.dataobject.catmap.impl.DefaultCatMapCategoryPropertyValueDO;
import com.taobao.forest.domain.dataobject.mpv.CategoryMpvWDO;
import com.taobao.forest.domain.dataobject.proprepo.impl.DefaultPropertyDO;
import com.taobao.forest.domain.dataobject.proprepo.impl.DefaultPropertyValueDO;
import com.taobao.forest.domain.dataobject.proprepo.impl.DefaultPropertyValueDetailDO;
import com.taobao.forest.domain.dataobject.std.impl.DefaultStdCategoryDO;
import com.taobao.forest.domain.dataobject.std.impl.DefaultStdCategoryPropertyDO;
import com.taobao.forest.domain.dataobject.std.impl.DefaultStdCategoryPropertyValueDO;
import com.taobao.forest.domain.dataobject.std.read.StdCategoryVerticalPropertyDO;
import com.taobao.forest.domain.dataobject.std.write.VerticalPropertyTemplateWDO;
import com.taobao.forest.domain.dataobject.std.write.VerticalPropertyWDO;
import com.taobao.forest.domain.dataobject.std.write.VerticalValueWDO;
import com.taobao.forest.domain.dataobject.std.impl.DefaultVerticalValueDO;
import com.taobao.forest.domain.feature.FeatureSupportDO;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** Lengths are UTF-8 byte counts (the build pins file.encoding): a Chinese character is 3 bytes. */
public class BizCheckTest {

    /**
     * repeat("类", 14) gives 14 characters, 42 bytes.
     */
    private static String repeat(String s, int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(s);
        }
        return sb.toString();
    }

    /**
     * 3 bytes for ";k:", 4000 for the x's and 1 for the closing ";" make 4004, past twice the 2000
     * in the feature remark.
     */
    private static final String LONG_FEATURES = ";k:" + repeat("x", 4000) + ";";

    /**
     * The remark is the assertion message, so a case that should pass names the rule that refused
     * it.
     */
    private static void ok(ResultDO<String> r) {
        assertTrue(r.getRemark(), r.isSuccess());
    }

    /**
     * Checks the remark as well as the flag, because one object can break several rules and only
     * the expected one must be reported.
     */
    private static void fails(String remark, ResultDO<String> r) {
        assertFalse(r.isSuccess());
        assertEquals(remark, r.getRemark());
    }

    /** The write objects are implemented by the caller; this one answers getters from a map. */
    @SuppressWarnings("unchecked")
    private static <T> T wdo(Class<T> type, Object... nameValues) {
        // nameValues alternates getter name and return value, e.g. ("getName", "尺码",
        // "getSortOrder", 0); an odd count throws ArrayIndexOutOfBoundsException.
        final Map<String, Object> values = new HashMap<String, Object>();
        for (int i = 0; i < nameValues.length; i += 2) {
            values.put((String) nameValues[i], nameValues[i + 1]);
        }
        // Matches on method name alone. A getter not listed returns null, but an int getter
        // returns 0, because a null result for a primitive return type would throw
        // NullPointerException.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, new InvocationHandler() {
            public Object invoke(Object proxy, Method m, Object[] args) {
                Object v = values.get(m.getName());
                if (v == null && m.getReturnType() == int.class) {
                    return 0;
                }
                return v;
            }
        });
    }

    @Test
    public void catMapChecks() {
        DefaultCatMapCategoryDO c = new DefaultCatMapCategoryDO();
        // A new category has no name, so the name rule fails first. Each following step fixes one
        // field to reach the next rule.
        fails("类目名称不能为空", BizCheck.checkvalid(c));
        c.setName(repeat("类", 14));
        fails("类目名称长度为 1-20 个汉字", BizCheck.checkvalid(c));
        c.setName("连衣裙");
        // With a valid name, the unset parent id is refused as the root category.
        fails("父类目不能为根类目", BizCheck.checkvalid(c));
        // the vertical form does not look at the parent
        ok(BizCheck.checkVerticalvalid(c));
        c.setParentIdInt(1);
        ok(BizCheck.checkvalid(c));
        // With features of 4004 bytes, the vertical check refuses a category whose name is valid.
        c.setFeaturesString(LONG_FEATURES);
        fails("feature 长度为0-2000个汉字", BizCheck.checkVerticalvalid(c));
        fails("参数为空", BizCheck.checkvalid((DefaultCatMapCategoryDO) null));

        DefaultCatMapCategoryPropertyDO cp = new DefaultCatMapCategoryPropertyDO();
        cp.setCategoryIdInt(3);
        // The remark embeds the category id, 3 here, while the property id is still 0.
        fails("数据错误：类目:3的属性为0!", BizCheck.checkvalid(cp));
        cp.setPropertyIdInt(20);
        ok(BizCheck.checkvalid(cp));
        // Before this the alias was unset and the row passed, so only an over-long alias is
        // refused.
        cp.setPropertyNameAlias(repeat("别", 14));
        fails("属性别名长度为 1-20 个汉字", BizCheck.checkvalid(cp));

        DefaultCatMapCategoryPropertyValueDO cpv = new DefaultCatMapCategoryPropertyValueDO();
        cpv.setAlias("红");
        // Refused for category 0 even though an alias is set.
        fails("类目不能为根类目", BizCheck.checkvalid(cpv));
        cpv.setCategoryIdInt(3);
        ok(BizCheck.checkvalid(cpv));
    }

    @Test
    public void stdChecks() {
        DefaultStdCategoryDO c = new DefaultStdCategoryDO();
        c.setName("电视");
        ok(BizCheck.checkvalid(c));
        // 167 characters are 501 bytes, past 500.
        c.setMemo(repeat("描", 167));
        fails("类目描述长度为 0-250 个汉字", BizCheck.checkvalid(c));
        fails("参数为空", BizCheck.checkvalid((DefaultStdCategoryDO) null));

        DefaultStdCategoryPropertyDO cp = new DefaultStdCategoryPropertyDO();
        cp.setCategoryIdInt(3);
        fails("数据错误：类目:3的属性为0!", BizCheck.checkvalid(cp));
        // only exactly 0 is refused
        cp.setPropertyIdInt(-5);
        ok(BizCheck.checkvalid(cp));
        // With category 0 the row is refused as root, although property id -5 passed a moment ago.
        cp.setCategoryIdInt(0);
        fails("类目不能为根类目", BizCheck.checkvalid(cp));

        DefaultStdCategoryPropertyValueDO cpv = new DefaultStdCategoryPropertyValueDO();
        cpv.setAlias("红");
        cpv.setCategoryIdInt(3);
        ok(BizCheck.checkvalid(cpv));
        // 34 characters are 102 bytes, past 100.
        cpv.setMemo(repeat("描", 34));
        fails("属性值描述长度为 0-50 个汉字", BizCheck.checkvalid(cpv));
    }

    @Test
    public void propertyRepositoryChecks() {
        DefaultPropertyValueDetailDO detail = new DefaultPropertyValueDetailDO();
        detail.setDesription("描述");
        ok(BizCheck.checkvalid(detail));
        // 667 characters are 2001 bytes, past 2000.
        detail.setDesription(repeat("描", 667));
        fails("属性值描述长度为 0-1000 个汉字", BizCheck.checkvalid(detail));

        DefaultPropertyValueDO pv = new DefaultPropertyValueDO();
        // A property value with no fields set passes; the over-long features then fail it.
        ok(BizCheck.checkvalid(pv));
        pv.setFeaturesString(LONG_FEATURES);
        fails("feature 长度为0-2000个汉字", BizCheck.checkvalid(pv));

        DefaultPropertyDO p = new DefaultPropertyDO();
        fails("名字不能为空", BizCheck.checkvalid(p));
        p.setName("颜色");
        ok(BizCheck.checkvalid(p));

        // The String overload checks a bare name. 34 characters are 102 bytes, past 100, and a
        // blank string is refused as empty.
        ok(BizCheck.checkvalid("颜色"));
        fails("名字长度为1－50个汉字", BizCheck.checkvalid(repeat("颜", 34)));
        fails("名字不能为空", BizCheck.checkvalid(" "));
    }

    @Test
    public void verticalChecks() {
        // Sort order 0 passes for StdCategoryVerticalPropertyDO. The VerticalPropertyWDO check
        // below refuses 0 with the same remark.
        StdCategoryVerticalPropertyDO vp = wdo(StdCategoryVerticalPropertyDO.class, "getName", "尺码", "getSortOrder", 0);
        ok(BizCheck.checkvalid(vp));
        fails("排序字段值不能小于0", BizCheck.checkvalid(wdo(StdCategoryVerticalPropertyDO.class, "getName", "尺码", "getSortOrder", -1)));
        fails("参数为空", BizCheck.checkvalid((StdCategoryVerticalPropertyDO) null));

        ok(BizCheck.checkVerticalPropertyvalid(wdo(VerticalPropertyWDO.class, "getName", "尺码", "getSortOrder", 1)));
        // 0 is refused here
        fails("排序字段值不能小于0", BizCheck.checkVerticalPropertyvalid(wdo(VerticalPropertyWDO.class, "getName", "尺码")));
        // Status 1 is refused; the remark lists 0 (normal) and -1 (deleted).
        fails("请输入有效的垂直属性状态 0:正常；-1:删除",
                BizCheck.checkVerticalPropertyvalid(wdo(VerticalPropertyWDO.class, "getName", "尺码", "getSortOrder", 1, "getStatus", 1)));
        // 100 one-byte characters already fail, so a name of exactly 100 bytes is over this limit.
        fails("垂直属性的名称长度超过100",
                BizCheck.checkVerticalPropertyvalid(wdo(VerticalPropertyWDO.class, "getName", repeat("x", 100), "getSortOrder", 1)));

        // Status -1 is accepted for a vertical value.
        ok(BizCheck.checkVerticalValueValid(wdo(VerticalValueWDO.class, "getName", "XL", "getSortOrder", 2, "getStatus", -1)));
        // Sort order 2 is valid, so the missing name is the only cause left.
        fails("垂直属性值的名称不能为空", BizCheck.checkVerticalValueValid(wdo(VerticalValueWDO.class, "getSortOrder", 2)));

        ok(BizCheck.checkVerticalPropertyTemplatevalid(wdo(VerticalPropertyTemplateWDO.class, "getName", "尺码", "getSortOrder", 1)));
        // A 4000-byte memo against the 250-character limit, i.e. 500 bytes.
        fails("属性描述长度为 0-250 个汉字", BizCheck.checkVerticalPropertyTemplatevalid(
                wdo(VerticalPropertyTemplateWDO.class, "getName", "尺码", "getSortOrder", 1, "getMemo", repeat("x", 4000))));
        fails("参数为空", BizCheck.checkVerticalPropertyTemplatevalid(null));
    }

    @Test
    public void categoryMpvChecks() {
        // Category id 3 and a title pass; the status getter answers 0 through the proxy.
        ok(BizCheck.checkvalid(wdo(CategoryMpvWDO.class, "getCatId", 3, "getTitle", "手机")));
        // 4 is none of the listed states 0, 1, 2, 3 or -1.
        fails("请输入有效的类产品状态0: 小二确认 1：屏蔽 2：系统确认 3：未确认 -1：已删除",
                BizCheck.checkvalid(wdo(CategoryMpvWDO.class, "getCatId", 3, "getStatus", 4)));
        // With no getters set the category id is 0, which fails the category rule.
        fails("类产品所属后台类目设置不正确，该值必须存在并且必为叶子类目", BizCheck.checkvalid(wdo(CategoryMpvWDO.class)));
        fails("参数为空", BizCheck.checkvalid((CategoryMpvWDO) null));
    }

    @Test
    public void specialCharactersBecomeFullWidth() {
        // Each of : ; ' " , becomes its full-width form, also when two are adjacent; a blank or
        // null input gives null.
        assertEquals("a：b；c‘d“e，f", BizCheck.checkSpecialChar("a:b;c'd\"e,f"));
        assertEquals("x：；y", BizCheck.checkSpecialChar("x:;y"));
        assertEquals("plain", BizCheck.checkSpecialChar("plain"));
        assertNull(BizCheck.checkSpecialChar(" "));
        assertNull(BizCheck.checkSpecialChar(null));
    }

    private static DefaultVerticalValueDO features(String s) {
        DefaultVerticalValueDO f = new DefaultVerticalValueDO();
        f.setFeaturesString(s);
        return f;
    }

    @Test
    public void featureCleanUps() {
        // removeInvalidFeature drops "b", whose value is blank, and keeps "a".
        DefaultVerticalValueDO f = features(";a:1;b: ;");
        BizCheck.removeInvalidFeature(f);
        assertEquals(Arrays.asList("a"), Arrays.asList(f.getFeatureKeys().toArray()));

        // removeMoreFeature keeps only the keys the old object also has: "c" goes, while "a" keeps
        // the sent value 1, not the old 0. With a null old object every key goes.
        FeatureSupportDO old = features(";a:0;");
        DefaultVerticalValueDO sent = features(";a:1;c:2;");
        BizCheck.removeMoreFeature(old, sent);
        assertEquals(";a:1;", sent.getFeaturesString());
        BizCheck.removeMoreFeature(null, sent);
        assertTrue(sent.getFeatureKeys().isEmpty());
    }
}
