/*
 * Provides a category property whose values are read from the file-backed forest object in
 * CpvSingleton, using stored addresses, on every call. valueIds holds the value ids in ascending
 * order, and cpvAddrs holds the record address for the same index. A single value is found by
 * binary-searching valueIds and then fetching by the paired address. The whole value list is
 * fetched in one batch from cpAddr. getValuesCount reads only the id array, so it never touches
 * storage.
 */
package com.taobao.forest.domain.dataobject.std.impl;

import com.taobao.forest.domain.dataobject.CpvSingleton;
import com.taobao.forest.domain.feature.FeatureDO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileStdCategoryPropertyDO extends DefaultStdCategoryPropertyDO {
    private static final long serialVersionUID = 7812715842994337190L;

    /**
     * Must stay sorted ascending, because binarySearch depends on that order. Entry i pairs with
     * cpvAddrs[i], so both arrays need the same length.
     */
    protected int[] valueIds;
    /**
     * Record address of each value, at the same index as its id in valueIds. getValue treats an
     * address of zero or below as a missing value.
     */
    protected long[] cpvAddrs;
    /**
     * Address of this property's batch of values. Zero or below makes getValues return null.
     */
    protected long cpAddr;

    /**
     * Keeps each value that attr.match accepts. Returns an empty list, not null, when getValues
     * yields null or nothing.
     */
    @Override
    public List<? extends DefaultStdCategoryPropertyValueDO> findPropertyValuesByFeature(
            FeatureDO attr) {
        List<DefaultStdCategoryPropertyValueDO> ret = new ArrayList<DefaultStdCategoryPropertyValueDO>();
        List<? extends DefaultStdCategoryPropertyValueDO> l = getValues();
        if (null != l && !l.isEmpty()) {
            for (DefaultStdCategoryPropertyValueDO v : getValues()) {
                if (attr.match(v)) {
                    ret.add(v);
                }
            }
            return ret;
        } else {
            return ret;
        }
    }

    /**
     * The id is cast to int before searching, so only ids within int range can match. Returns null
     * when the id is absent or its address is not positive. A null valueIds also gives null,
     * because binarySearch returns -1 and cpvAddrs is never read.
     */
    @Override
    public DefaultStdCategoryPropertyValueDO getValue(long valueId) {
        int index = binarySearch(valueIds, (int) valueId);
        if (index >= 0 && cpvAddrs[index] > 0) {
            return CpvSingleton.getInstance().getFileForestDO().getStdCpvDO(getCategoryId(), getPropertyId(), (int) valueId, cpvAddrs[index]);
        }
        return null;
    }

    @Override
    public DefaultStdCategoryPropertyValueDO getValue(int valueId) {
        int index = binarySearch(valueIds, valueId);
        if (index >= 0 && cpvAddrs[index] > 0) {
            return CpvSingleton.getInstance().getFileForestDO().getStdCpvDO(getCategoryId(), getPropertyId(), valueId, cpvAddrs[index]);
        }
        return null;
    }

    /**
     * Returns null rather than an empty list when no batch address is set. The callers in this
     * class check for both null and empty.
     */
    @Override
    public List<? extends DefaultStdCategoryPropertyValueDO> getValues() {
        if (cpAddr > 0) {
            return CpvSingleton.getInstance().getFileForestDO().batchGetStdCpvDO(getCategoryId(), getPropertyId(), cpAddr);
        }
        return null;
    }

    /**
     * Keys are each fetched value's own id, and a repeated id keeps the last value seen. An empty
     * or null valueIds gives an empty map without reading storage, even when cpAddr is set.
     */
    @Override
    public Map<Integer, ? extends DefaultStdCategoryPropertyValueDO> getValuesMap() {
        Map<Integer, DefaultStdCategoryPropertyValueDO> map = new HashMap<Integer, DefaultStdCategoryPropertyValueDO>();
        if (valueIds != null && valueIds.length > 0) {
            List<? extends DefaultStdCategoryPropertyValueDO> l = getValues();
            if (null != l && !l.isEmpty()) {
                for (DefaultStdCategoryPropertyValueDO scpv : l) {
                    map.put(scpv.getValueId(), scpv);
                }
            }
        }
        return map;
    }

    /**
     * Counts ids only, which can differ from the size of the list getValues fetches.
     */
    @Override
    public int getValuesCount() {
        return valueIds == null? 0 : valueIds.length;
    }

    public int[] getValueIds() {
        return valueIds;
    }

    public void setValueIds(int[] valueIds) {
        this.valueIds = valueIds;
    }

    public long[] getCpvAddrs() {
        return cpvAddrs;
    }

    public void setCpvAddrs(long[] cpvAddrs) {
        this.cpvAddrs = cpvAddrs;
    }

    /**
     * Returns -1 for an index past the end. A negative index, or a null array, still throws.
     */
    public long getCpvAddr(int index) {
        if (index > cpvAddrs.length - 1) {
            return -1;
        }
        return cpvAddrs[index];
    }

    public long getCpAddr() {
        return cpAddr;
    }

    public void setCpAddr(long cpAddr) {
        this.cpAddr = cpAddr;
    }

    /**
     * 查找目标数字位于数组的那个角标位
     *
     * @param a
     *            有序数组
     * @param value
     *            目标值
     * @return 目标值在数组（角标从0开始）里的位置，没有目标值则返回-1
     */
    public int binarySearch(int[] a, int value) {
        // Example with a = {3, 7, 9} and value 8: m = 1, 8 > 7 so start = 2 and m = 2. Then 8 < 9
        // so end = 1, and the loop stops with m = 1. a[1] is 7, so the result is -1.
        if (a != null && a.length > 0) {
            int startPos = 0; // 开始的位置
            int endPos = a.length - 1; // 结束的位置
            int m = (startPos + endPos) / 2; // 中间元素的位置
            while (startPos <= endPos) {
                if (value == a[m]) {
                    return m;
                }
                if (value > a[m]) {
                    startPos = m + 1;
                }
                if (value < a[m]) {
                    endPos = m - 1;
                }
                m = (startPos + endPos) / 2;
            }
            // m still lies inside the array here, because Java division truncates toward zero. For
            // example, start 0 and end -1 give m = 0.
            if (a[m] == value)
                return m;
            return -1; // 没找到，结束了
        } else
            return -1;
    }
}
