/*
 * Provides a category property value whose category, property, sub-property and standard value are
 * loaded from the file-backed forest object on first access. Each loaded object is stored through
 * the parent class setter, so later calls return it directly. When a lookup yields null, nothing
 * usable is stored, and the next call looks it up again.
 */
package com.taobao.forest.domain.dataobject.std.impl;

import com.taobao.forest.domain.dataobject.CpvSingleton;
import com.taobao.forest.domain.dataobject.proprepo.impl.DefaultPropertyValueDO;
import com.taobao.forest.domain.dataobject.proprepo.read.PropertyValueDO;

public class FileStdCategoryPropertyValueDO extends DefaultStdCategoryPropertyValueDO {
    private static final long serialVersionUID = -6305307234397352052L;

    /**
     * Id of the sub-property record; only getSubProperty reads it.
     */
    private int subPropertyId;

    public int getSubPropertyId() {
        return subPropertyId;
    }

    public void setSubPropertyId(int subPropertyId) {
        this.subPropertyId = subPropertyId;
    }

    @Override
    public DefaultStdCategoryDO getCategory() {
        if (super.getCategory() == null) {
            // The cast requires getStdCategory to return a DefaultStdCategoryDO; any other type
            // throws ClassCastException.
            DefaultStdCategoryDO stdC = (DefaultStdCategoryDO) CpvSingleton.getInstance().getFileForestDO().getStdCategory(getCategoryId());
            super.setCategory(stdC);
            return stdC;
        } else
            return super.getCategory();

    }

    @Override
    public DefaultStdCategoryPropertyDO getProperty() {
        if (super.getProperty() == null) {
            DefaultStdCategoryPropertyDO stdCp = getPropertyFromMap();
            super.setProperty(stdCp);
            return stdCp;
        }
        else
            return super.getProperty();
    }

    /**
     * A positive parent property id marks this value as belonging to a sub-property. In that case
     * the record is read with getStdCsp, keyed by this value's own property id; otherwise it is
     * read as a plain category property.
     */
    private DefaultStdCategoryPropertyDO getPropertyFromMap() {
        if (getParentPropertyId() > 0) {
            return CpvSingleton.getInstance().getFileForestDO().getStdCsp(getCategoryId(), getPropertyId());
        }
        return CpvSingleton.getInstance().getFileForestDO().getStdCp(getCategoryId(), getPropertyId());
    }

    @Override
    public DefaultStdCategorySubPropertyDO getSubProperty() {
        if (super.getSubProperty() == null) {
            // Keyed by subPropertyId, not by getPropertyId as in getPropertyFromMap.
            DefaultStdCategorySubPropertyDO stdCsp = CpvSingleton.getInstance().getFileForestDO().getStdCsp(
                    getCategoryId(), getSubPropertyId());
            super.setSubProperty(stdCsp);
            return stdCsp;
        } else
            return super.getSubProperty();
    }

    @Override
    public PropertyValueDO getValue() {
        if (super.getValue() == null) {
            // The standard value is looked up by property id and value id only; the category plays
            // no part.
            DefaultPropertyValueDO pv = CpvSingleton.getInstance().getFileForestDO().getPvDO(getPropertyId(),
                    getValueId());
            super.setValue(pv);
            return pv;
        } else
            return super.getValue();
    }
}
