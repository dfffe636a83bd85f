/*
 * Exercises feature storage on a holder. Its own features are consulted before the hierarchical
 * ones of its parent, and an allow-list refuses other keys. Features turn into a ";key:value;"
 * string, with '*' marking hierarchy, and parse back. BizCheck.mergerFeature folds an old holder's
 * features into a sent one. Holder overrides two hooks so that each test sets the parent and
 * allow-list directly.
 */
package com.taobao.forest.domain.feature;

import static org.junit.Assert.*;

import com.taobao.forest.domain.bizrule.BizCheck;

import java.util.Map;

import org.junit.Test;

public class FeatureSupportTest {

    /** A feature holder with an optional parent and allow-list. */
    static class Holder extends DefaultFeatureSupportDO {
        private static final long serialVersionUID = 1L;
        /**
         * Source of inherited features; null ends the chain.
         */
        FeatureSupportDO parent;
        /**
         * Keys the holder accepts; null lets any key through, as the tests that build holders
         * without keys show.
         */
        String[] allow;

        /**
         * An empty vararg is stored as null, so only a holder built with keys restricts them.
         */
        Holder(FeatureSupportDO parent, String... allow) {
            this.parent = parent;
            this.allow = allow.length == 0 ? null : allow;
        }

        /**
         * Hook through which getFeature reaches the parent once the holder has no feature of its
         * own for a key.
         */
        @Override
        protected FeatureSupportDO getFeatureParent() {
            return parent;
        }

        @Override
        public String[] getAllowFeatureKey() {
            return allow;
        }
    }

    private static FeatureDO feature(String key, String value, boolean hierarchy) {
        FeatureDO f = new FeatureDO();
        f.setKey(key);
        f.setValue(value);
        f.setHierarchy(hierarchy);
        return f;
    }

    @Test
    public void ownFeaturesFirstThenHierarchicalOnesOfTheParent() {
        // The parent marks vm as hierarchical and own as plain, so the child sees vm but not own.
        Holder parent = new Holder(null);
        parent.setFeature(feature("vm", "2", true));
        parent.setFeature("own", "1");
        Holder child = new Holder(parent);
        assertEquals("2", child.getFeature("vm").getValue());
        assertNull(child.getFeature("own"));
        // A child's own value shadows the parent's; removing it brings back the parent's 2.
        child.setFeature("vm", "3");
        assertEquals("3", child.getFeature("vm").getValue());
        child.removeFeature("vm");
        assertEquals("2", child.getFeature("vm").getValue());

        // match checks against what the child resolves, inherited features included: a null value
        // matches any present value, a set value must be equal, and a key the child can't see,
        // like the parent's plain own, fails.
        assertTrue(feature("vm", null, false).match(child));
        assertTrue(feature("vm", "2", false).match(child));
        assertFalse(feature("vm", "9", false).match(child));
        assertFalse(feature("own", null, false).match(child));
    }

    @Test
    public void keysOutsideTheAllowListAreRefused() {
        Holder h = new Holder(null, "brand");
        h.setFeature("brand", "1");
        // Setting a key outside the list must throw IllegalArgumentException, and the string
        // afterwards shows only the allowed key.
        try {
            h.setFeature("color", "1");
            fail("color is not allowed");
        } catch (IllegalArgumentException expected) {
        }
        assertEquals(";brand:1;", h.getFeaturesString());
    }

    @Test
    public void featuresStringRoundTrips() {
        Holder h = new Holder(null);
        // No features give an empty string, not a lone ";".
        assertEquals("", h.getFeaturesString());
        h.setFeature("brand", "1");
        h.setFeature(feature("vm", "a:b", true));
        String s = h.getFeaturesString();
        assertTrue(s, s.startsWith(";") && s.contains(";brand:1;"));
        // The value "a:b" keeps its own colon through the round trip, so parsing splits each pair
        // only at its first colon.
        assertTrue(s, s.contains("*vm:a:b;"));

        Holder copy = new Holder(null);
        copy.setFeaturesString(s);
        assertEquals(h.getFeatures().size(), copy.getFeatures().size());
        assertEquals("a:b", copy.getFeature("vm").getValue());
        assertTrue(copy.getFeature("vm").isHierarchy());
        assertFalse(copy.getFeature("brand").isHierarchy());
        // Equality ignores the hierarchy flag: a hierarchical brand equals the parsed plain one.
        assertEquals(feature("brand", "1", true), copy.getFeature("brand"));
        assertEquals("*vm:a:b;", copy.getFeature("vm").toString());

        // Of the segments in this string, only two become entries, one of them k with an empty
        // value; a null string gives an empty map, not null.
        Map<String, FeatureDO> parsed = FeatureUtil.fromString(";;x;k:;:v;");
        assertEquals(2, parsed.size());
        assertEquals("", parsed.get("k").getValue());
        assertTrue(FeatureUtil.fromString(null).isEmpty());
    }

    @Test
    public void mergerKeepsOldKeysNotSentAndDropsBlankOnes() {
        Holder old = new Holder(null);
        // Keys the sent holder omits (c) are copied from the old one, keys it sends keep the sent
        // value (a becomes 9), and a key sent blank (b) is removed rather than kept or restored.
        old.setFeaturesString(";a:1;b:2;c:3;");
        Holder sent = new Holder(null);
        sent.setFeaturesString(";a:9;b: ;");
        BizCheck.mergerFeature(old, sent);
        assertEquals("9", sent.getFeature("a").getValue());
        assertNull(sent.getFeature("b"));
        assertEquals("3", sent.getFeature("c").getValue());

        // With an empty old holder, the blank a is still dropped and only d remains.
        Holder none = new Holder(null);
        Holder blank = new Holder(null);
        blank.setFeaturesString(";a: ;d:4;");
        BizCheck.mergerFeature(none, blank);
        assertEquals(";d:4;", blank.getFeaturesString());
    }
}
