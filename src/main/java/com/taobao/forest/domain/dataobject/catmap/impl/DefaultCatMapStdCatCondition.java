/*
 * A condition on a standard category, optionally narrowed by property values, with a
 * main-condition flag and the type "CAT_PROP". toString groups the value ids by property id into a
 * compact text form. main builds a sample list that mixes this condition with SPU conditions. It
 * prints this form and then the statement a DefaultCatMapCategoryDO derives from the list.
 */
package com.taobao.forest.domain.dataobject.catmap.impl;

import com.taobao.forest.domain.DefaultBaseDO;
import com.taobao.forest.domain.dataobject.catmap.read.CatMapCondition;
import com.taobao.forest.domain.dataobject.catmap.read.CatMapStdCatCondition;
import com.taobao.forest.domain.dataobject.proprepo.impl.DefaultPropertyValueDO;
import com.taobao.forest.domain.dataobject.std.impl.DefaultStdCategoryDO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 条件项
 */
public class DefaultCatMapStdCatCondition extends DefaultBaseDO implements CatMapStdCatCondition {

    private static final long serialVersionUID = 1L;

    private DefaultStdCategoryDO category;

    private int categoryId;

    /**
     * The setter stores the caller's list reference, so later changes to that list show through
     * here; it may stay null.
     */
    private List<? extends DefaultPropertyValueDO> propertyValues;

    private boolean isMainCondition;

    public DefaultStdCategoryDO getCategory() {
        return category;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public List<? extends DefaultPropertyValueDO> getPropertyValues() {
        return propertyValues;
    }

    public boolean isMainCondition() {
        return isMainCondition;
    }

    public void setCategory(DefaultStdCategoryDO category) {
        this.category = category;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = (int) categoryId;
    }

    public void setCategoryIdInt(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setPropertyValues(List<DefaultPropertyValueDO> propertyValues) {
        this.propertyValues = propertyValues;
    }

    public void setMainCondition(boolean isMainCondition) {
        this.isMainCondition = isMainCondition;
    }

    public String getType() {
        return "CAT_PROP";
    }

    @Override
    public String toString() {
        // Groups value ids per property id; HashMap iteration means the property groups come out
        // in no guaranteed order, while ids within a group keep list order.
        Map<Integer, List<String>> cmap = new HashMap<Integer, List<String>>();
        if (getPropertyValues() != null) {
            for (DefaultPropertyValueDO pv : getPropertyValues()) {
                List<String> l = cmap.get(new Integer(pv.getPropertyId()));
                if (l == null) {
                    l = new ArrayList<String>();
                    cmap.put(new Integer(pv.getPropertyId()), l);
                }
                l.add(String.valueOf(pv.getValueId()));
            }
        }
        StringBuffer sb = new StringBuffer();
        sb.append("C").append(getCategoryId()).append(";");
        for (Integer pid : cmap.keySet()) {
            sb.append("P").append(pid).append(":");
            for (String vid : cmap.get(pid)) {
                sb.append(vid).append(",");
            }
            // Drops the comma after a group's last id; every group holds at least one id, since
            // groups are created only when an id is added.
            sb.deleteCharAt(sb.length() - 1);
            sb.append(";");
        }
        // Drops the final ';'. With no property values this is the one after the category, giving
        // "C101". Category 100 with values 200→301,302 and 201→303 gives
        // "C100;P200:301,302;P201:303", with the groups in either order.
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    /**
     * Sample run: one category condition with three values, one main category condition without
     * values and two SPU conditions. It prints the first condition's text and then the statement
     * DefaultCatMapCategoryDO.getConditionStatement builds from all four.
     */
    public static void main(String[] args) {
        List<CatMapCondition> conds = new ArrayList<CatMapCondition>();
        DefaultCatMapStdCatCondition cond = new DefaultCatMapStdCatCondition();

        cond.setCategoryId(100L);
        List<DefaultPropertyValueDO> pvs = new ArrayList<DefaultPropertyValueDO>();
        DefaultPropertyValueDO pv = new DefaultPropertyValueDO();
        pv.setPropertyId(200L);
        pv.setValueId(301L);
        pvs.add(pv);

        pv = new DefaultPropertyValueDO();
        pv.setPropertyId(200L);
        pv.setValueId(302L);
        pvs.add(pv);

        pv = new DefaultPropertyValueDO();
        pv.setPropertyId(201L);
        pv.setValueId(303L);
        pvs.add(pv);
        cond.setPropertyValues(pvs);

        conds.add(cond);

        DefaultCatMapStdCatCondition cond2 = new DefaultCatMapStdCatCondition();
        cond2.setCategoryId(101L);
        cond2.setMainCondition(true);
        conds.add(cond2);

        DefaultCatMapSpuCondition cond3 = new DefaultCatMapSpuCondition();
        cond3.setSpuId(10001);
        conds.add(cond3);

        DefaultCatMapSpuCondition cond4 = new DefaultCatMapSpuCondition();
        cond4.setSpuId(10002);
        conds.add(cond4);

        DefaultCatMapCategoryDO cat = new DefaultCatMapCategoryDO();
        cat.setConditions(conds);

        System.out.println(cond);
        System.out.println(cat.getConditionStatement());
    }
}
