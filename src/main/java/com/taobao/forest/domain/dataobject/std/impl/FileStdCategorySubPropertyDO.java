/*
 * Provides a sub-property whose own values, and the parent value it depends on, are read from the
 * file-backed forest object in CpvSingleton by stored addresses. Value lookup works by index:
 * valueIds is sorted ascending and paired with cpvAddrs, a binary search finds the index, and the
 * record is fetched by its address. The full list comes from one batch read at cpAddr.
 * getParentValue uses parCpvAddr together with the inherited parent property and value ids.
 */
package com.taobao.forest.domain.dataobject.std.impl;

import com.taobao.forest.domain.dataobject.CpvSingleton;
import com.taobao.forest.domain.dataobject.std.read.StdCategoryPropertyValueDO;
import com.taobao.forest.domain.feature.FeatureDO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileStdCategorySubPropertyDO extends DefaultStdCategorySubPropertyDO {

    private static final long serialVersionUID = -1875120013197394655L;

    /**
     * Zero or below makes getParentValue return null without reading storage.
     */
    private long parCpvAddr;//父属性值地址

    /**
     * Ascending value ids, required for binarySearch. Index i pairs with cpvAddrs[i], so the two
     * arrays must have equal length.
     */
    protected int[] valueIds;
    /**
     * Per-value record addresses. A non-positive entry makes getValue report that value as absent.
     */
    protected long[] cpvAddrs;
    /**
     * Batch address for all of this sub-property's values. A non-positive value makes getValues
     * return null.
     */
    protected long cpAddr;

    /**
     * Filters the fetched values with attr.match. The result is an empty list, never null, when
     * there are no values.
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
     * Narrows the id to int, then searches. Gives null for an unknown id, a null id array, or an
     * address of zero or below.
     */
    @Override
    public DefaultStdCategoryPropertyValueDO getValue(long valueId) {
        int index = binarySearch(valueIds, (int) valueId);
        if (index >= 0 && cpvAddrs[index] > 0) {
            return CpvSingleton.getInstance().getFileForestDO().getStdCpvDO(getCategoryId(), getPropertyId(), (int) valueId, cpvAddrs[index]);
        }
        return null;
    }

    /**
     * Same lookup as the long overload, without the cast.
     */
    @Override
    public DefaultStdCategoryPropertyValueDO getValue(int valueId) {
        int index = binarySearch(valueIds, valueId);
        if (index >= 0 && cpvAddrs[index] > 0) {
            return CpvSingleton.getInstance().getFileForestDO().getStdCpvDO(getCategoryId(), getPropertyId(), valueId, cpvAddrs[index]);
        }
        return null;
    }

    /**
     * Returns null, not an empty list, when cpAddr is not positive.
     */
    @Override
    public List<? extends DefaultStdCategoryPropertyValueDO> getValues() {
        if (cpAddr > 0) {
            return CpvSingleton.getInstance().getFileForestDO().batchGetStdCpvDO(getCategoryId(), getPropertyId(), cpAddr);
        }
        return null;
    }

    /**
     * Builds a map keyed by each value's id, where a duplicate id keeps the later value. Storage
     * is read only when valueIds is non-empty.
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
     * Presence of the parent value is decided by parCpvAddr alone. The parent property id and
     * value id are passed together with that address.
     */
    @Override
    public StdCategoryPropertyValueDO getParentValue() {
        if (getParCpvAddr() > 0) {
            return CpvSingleton.getInstance().getFileForestDO().getStdCpvDO(getCategoryId(),
                    getParentPropertyId(), getParentValueId(), getParCpvAddr());
        }
        return null;
    }

    public long getParCpvAddr() {
        return parCpvAddr;
    }

    public void setParCpvAddr(long parCpvAddr) {
        this.parCpvAddr = parCpvAddr;
    }

    /**
     * Reflects only the id array and does not read the stored values.
     */
    @Override
    public int getValuesCount() {
        return valueIds == null ? 0 : valueIds.length;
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
     * Gives -1 past the end of the array. A negative index or a null cpvAddrs throws.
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
        // Example with a = {2, 4, 6, 8} and value 1: m = 1, 1 < 4 so end = 0 and m = 0. Then 1 < 2
        // so end = -1, and m = (0 - 1) / 2 = 0. The loop ends, and a[0] is 2, so the result is -1.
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
            // This check stays in bounds after the loop, because truncating division keeps m
            // between 0 and the last index.
            if (a[m] == value)
                return m;
            return -1; // 没找到，结束了
        } else
            return -1;
    }
}
