/*
 * Round-trips category property values through three serializers. StdCPVSerializer handles
 * standard values together with their per-market ext map. CatCPVSerializer and CmCatCPVSerializer
 * handle cat-map values, and of the two only the cm form keeps the high-light flag. Each value is
 * serialized, placed at an offset inside a larger array and read back as its File* type, whose
 * getters are compared field by field with what was set. Features, the sub-property id and a null
 * test-auto-cat feature, which comes back as an empty string, are covered too.
 */
package com.taobao.forest.tbc.persistence;

import static org.junit.Assert.*;

import com.taobao.forest.domain.dataobject.catmap.impl.DefaultCatMapCategoryPropertyValueDO;
import com.taobao.forest.domain.dataobject.catmap.impl.DefaultCatMapCategorySubPropertyDO;
import com.taobao.forest.domain.dataobject.catmap.impl.FileCatMapCategoryPropertyValueDO;
import com.taobao.forest.domain.dataobject.std.impl.DefaultStdCategoryPropertyValueDO;
import com.taobao.forest.domain.dataobject.std.impl.DefaultStdCategoryPropertyValueExtDO;
import com.taobao.forest.domain.dataobject.std.impl.DefaultStdCategorySubPropertyDO;
import com.taobao.forest.domain.dataobject.std.impl.FileStdCategoryPropertyValueDO;
import com.taobao.forest.domain.feature.FeatureDO;
import com.taobao.tbc.persistence.Serializer;

import java.io.IOException;

import org.junit.Test;

public class CPVSerializerTest {

    /**
     * One plain and one hierarchical feature, checked after every round trip.
     */
    private static final String FEATURES = ";brand:1;*vm:2;";

    /** Serializes at an offset inside a larger array, as the file restorer hands it over. */
    private static <T> T roundTrip(Serializer<T> s, T value) throws IOException {
        // Putting the bytes at offset 3 with slack after them catches a deserializer that reads
        // from index 0 or on to the end of the array.
        byte[] bytes = s.serialize(value);
        byte[] buf = new byte[bytes.length + 7];
        System.arraycopy(bytes, 0, buf, 3, bytes.length);
        return s.deserialize(buf, 3, bytes.length);
    }

    /**
     * brand must read 1, vm must read 2 and be hierarchical, and no other key may be present.
     */
    private static void assertFeatures(com.taobao.forest.domain.feature.FeatureSupportDO read) {
        assertEquals("1", read.getFeature("brand").getValue());
        FeatureDO vm = read.getFeature("vm");
        assertEquals("2", vm.getValue());
        assertTrue(vm.isHierarchy());
        assertEquals(2, read.getFeatureKeys().size());
    }

    @Test
    public void stdValueRoundTripsWithItsMarketExtMap() throws IOException {
        DefaultStdCategoryPropertyValueDO v = new DefaultStdCategoryPropertyValueDO();
        v.setCategoryIdInt(10);
        v.setPropertyIdInt(20);
        v.setValueIdInt(30);
        v.setSortOrder(4);
        v.setAlias("红色");
        v.setStatus(1);
        v.setParentPropertyId(5);
        v.setParentValueId(6);
        // Only the sub-property's id is set, and only that id is read back.
        DefaultStdCategorySubPropertyDO sub = new DefaultStdCategorySubPropertyDO();
        sub.setPropertyIdInt(77);
        v.setSubProperty(sub);
        v.setFeaturesString(FEATURES);
        // The ext is stored under market 3 with a feature of its own, which must survive inside
        // the serialized parent.
        DefaultStdCategoryPropertyValueExtDO ext = new DefaultStdCategoryPropertyValueExtDO();
        ext.setMarketId(3);
        ext.setFeature("sale-props", "20,21");
        v.addToStdCPVExtMap(ext);

        FileStdCategoryPropertyValueDO read = (FileStdCategoryPropertyValueDO) roundTrip(new StdCPVSerializer(), v);
        assertEquals(10, read.getCategoryId());
        assertEquals(20, read.getPropertyId());
        assertEquals(30, read.getValueId());
        assertEquals(4, read.getSortOrder());
        assertEquals("红色", read.getAlias());
        assertEquals(1, read.getStatus());
        assertEquals(5, read.getParentPropertyId());
        assertEquals(6, read.getParentValueId());
        assertEquals(77, read.getSubPropertyId());
        assertFeatures(read);
        assertEquals("20,21", read.getStdCPVExtByMarketId(3).getFeature("sale-props").getValue());
        // An empty byte range deserializes to null.
        assertNull(new StdCPVSerializer().deserialize(new byte[0], 0, 0));
    }

    /**
     * A cat-map value with every field set and high-light on, shared by both cat-map tests so that
     * they read back the same input.
     */
    private static DefaultCatMapCategoryPropertyValueDO catMapValue() {
        DefaultCatMapCategoryPropertyValueDO v = new DefaultCatMapCategoryPropertyValueDO();
        v.setCategoryIdInt(50);
        v.setPropertyIdInt(20);
        v.setValueIdInt(31);
        v.setSortOrder(2);
        v.setStatus(-1);
        v.setParentPropertyId(8);
        v.setParentValueId(9);
        v.setHighLight(true);
        DefaultCatMapCategorySubPropertyDO sub = new DefaultCatMapCategorySubPropertyDO();
        sub.setPropertyIdInt(88);
        v.setSubProperty(sub);
        v.setFeaturesString(FEATURES);
        v.setAlias("alias");
        v.setTestAutoCatFeature("auto");
        return v;
    }

    private static void assertCatMapValue(FileCatMapCategoryPropertyValueDO read) {
        assertEquals(50, read.getCategoryId());
        assertEquals(20, read.getPropertyId());
        assertEquals(31, read.getValueId());
        assertEquals(2, read.getSortOrder());
        assertEquals(-1, read.getStatus());
        assertEquals(8, read.getParentPropertyId());
        assertEquals(9, read.getParentValueId());
        assertEquals(88, read.getSubPropertyId());
        assertEquals("alias", read.getAlias());
        assertEquals("auto", read.getTestAutoCatFeature());
        assertFeatures(read);
    }

    @Test
    public void catValueRoundTrips() throws IOException {
        FileCatMapCategoryPropertyValueDO read = (FileCatMapCategoryPropertyValueDO) roundTrip(new CatCPVSerializer(), catMapValue());
        assertCatMapValue(read);
        // the plain cat-map form has no high-light flag
        assertFalse(read.isHighLight());

        // A null test-auto-cat feature is read back as an empty string, not null.
        DefaultCatMapCategoryPropertyValueDO noAuto = catMapValue();
        noAuto.setTestAutoCatFeature(null);
        assertEquals("", ((FileCatMapCategoryPropertyValueDO) roundTrip(new CatCPVSerializer(), noAuto)).getTestAutoCatFeature());
    }

    @Test
    public void cmCatValueRoundTripsWithHighLight() throws IOException {
        // The cm form reads back the same fields as the plain form and keeps high-light too.
        FileCatMapCategoryPropertyValueDO read = (FileCatMapCategoryPropertyValueDO) roundTrip(new CmCatCPVSerializer(), catMapValue());
        assertCatMapValue(read);
        assertTrue(read.isHighLight());

        DefaultCatMapCategoryPropertyValueDO noAuto = catMapValue();
        noAuto.setTestAutoCatFeature(null);
        assertEquals("", ((FileCatMapCategoryPropertyValueDO) roundTrip(new CmCatCPVSerializer(), noAuto)).getTestAutoCatFeature());
    }
}
