/*
 * Represents a category property value in the catalog map whose linked objects (category,
 * property, sub-property and base property value) are looked up from the store returned by
 * CpvSingleton the first time they are asked for. Each getter checks the superclass field first
 * and, after a lookup, stores the result through the superclass setter, so later calls reuse that
 * object. A lookup that returns null leaves the field null, so the next call looks up again.
 */
package com.taobao.forest.domain.dataobject.catmap.impl;

import com.taobao.forest.domain.dataobject.CpvSingleton;
import com.taobao.forest.domain.dataobject.proprepo.impl.DefaultPropertyValueDO;
import com.taobao.forest.domain.dataobject.proprepo.read.PropertyValueDO;

public class FileCatMapCategoryPropertyValueDO extends DefaultCatMapCategoryPropertyValueDO {

    private static final long serialVersionUID = -5572197503125854360L;
    
	/**
	 * Property ID passed with this value's category ID to getCatMapCsp when getSubProperty loads
	 * the sub-property.
	 */
	private int subPropertyId;
	
	public int getSubPropertyId() {
		return subPropertyId;
	}
	public void setSubPropertyId(int subPropertyId) {
		this.subPropertyId = subPropertyId;
	}

	@Override
	public DefaultCatMapCategoryDO getCategory(){
        if(super.getCategory() == null){
            // The cast assumes the store hands back a DefaultCatMapCategoryDO; any other type
            // throws ClassCastException.
            DefaultCatMapCategoryDO catC = (DefaultCatMapCategoryDO) CpvSingleton.getInstance().getFileForestDO().getCatMapCategory(this.getCategoryId());
            super.setCategory(catC);
            return catC;
        }else{
            return super.getCategory();
        }	
	}
	
	@Override
	public DefaultCatMapCategoryPropertyDO getProperty(){
        if(super.getProperty() == null){
            DefaultCatMapCategoryPropertyDO cmCp = getPropertyFromMap();
            super.setProperty(cmCp);
            return cmCp;
        }else{
            return super.getProperty();
        }	
	}
	
    /**
     * A positive parent property ID sends the lookup to getCatMapCsp, which returns the
     * sub-property type; otherwise getCatMapCp is used. Both are keyed by category ID and property
     * ID.
     */
    private DefaultCatMapCategoryPropertyDO getPropertyFromMap() {
        if(getParentPropertyId() > 0){
            return CpvSingleton.getInstance().getFileForestDO().getCatMapCsp(this.getCategoryId(), this.getPropertyId());
        }else{
        	return CpvSingleton.getInstance().getFileForestDO().getCatMapCp(this.getCategoryId(), this.getPropertyId());
        }
    }
	
	@Override
	public DefaultCatMapCategorySubPropertyDO getSubProperty(){
        if(super.getSubProperty() == null){
			DefaultCatMapCategorySubPropertyDO cmCsp = CpvSingleton.getInstance().getFileForestDO().getCatMapCsp(getCategoryId(), getSubPropertyId());
            super.setSubProperty(cmCsp);
            return cmCsp;
        }else{
            return super.getSubProperty();
        }
	}
	
	@Override
	public PropertyValueDO getValue(){
		if(super.getValue() == null){
			// The base value is keyed by property ID and value ID only, not by category.
			DefaultPropertyValueDO pv = CpvSingleton.getInstance().getFileForestDO().getPvDO(this.getPropertyId(), this.getValueId());
			super.setValue(pv);
			return pv;
		}else{
			return super.getValue();
		}
	}
    
}
