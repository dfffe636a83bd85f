/*
 * Holds a vertical-market property record identified by category, property and value ids, with a
 * type, a sort order, a required flag and a list of vertical values. The values live in an
 * IntegerMapSupportArrayList created with recordId as its key name. getValuesMap asks that list
 * for a map, and both getValue overloads look ids up in it.
 */
package com.taobao.forest.domain.dataobject.std.impl;

import com.taobao.forest.domain.dataobject.std.read.VerticalPropertyDO;
import com.taobao.forest.domain.dataobject.std.read.VerticalValueDO;
import com.taobao.forest.domain.feature.DefaultFeatureSupportDO;
import com.taobao.forest.domain.feature.FeatureSupportDO;
import com.taobao.forest.domain.util.IntegerMapSupportArrayList;

import java.util.List;
import java.util.Map;

public class DefaultVerticalPropertyDO extends DefaultFeatureSupportDO
				implements VerticalPropertyDO {

	private static final long serialVersionUID = -4926150537414253953L;
	 	int categoryId;
	    int propertyId;
	    int valueId;
	    int verticalType;
	    int recordId;
	    int sortOrder;
	    int required;

	    String name;
	    String memo;
	   
		
		public void setValues(List<DefaultVerticalValueDO> values) {
			// A null list empties the values; the list from getValues is kept as it is.
			if(values == this.values){
				return;
			}
			// The list is refilled in place, so references obtained earlier from getValues see the
			// new contents.
			this.values.clear();
			if(null!=values){
				this.values.addAll(values);
			}
		}
		
		public void setCategoryId(int categoryId) {
			this.categoryId = categoryId;
		}
		public void setRequired(int required) {
			this.required = required;
		}
			public void setPropertyId(int propertyId) {
			this.propertyId = propertyId;
		}
		public void setValueId(int valueId) {
			this.valueId = valueId;
		}
		public void setVerticalType(int verticalType) {
			this.verticalType = verticalType;
		}
		public void setRecordId(int recordId) {
			this.recordId = recordId;
		}
		public void setSortOrder(int sortOrder) {
			this.sortOrder = sortOrder;
		}
		public void setName(String name) {
			this.name = name;
		}
		public void setMemo(String memo) {
			this.memo = memo;
		}
	
	public int getRequired() {
			return required;
		}
	 public int getCategoryId() {
			return categoryId;
		}
		public String getMemo() {
			return memo;
		}
		public String getName() {
			return name;
		}
		public int getPropertyId() {
			return propertyId;
		}
		public int getSortOrder() {
			return sortOrder;
		}
		public int getValueId() {
			return valueId;
		}
		public int getVerticalType() {
			return verticalType;
		}
	
		@Override
		public boolean isRequired() {
			// Only the stored value 1 means required; any other number reads as not required.
			if (required == 1) {
				return true;
			}
			return false;
		}

		@Override
		protected FeatureSupportDO getFeatureParent() {
			return null;
		}

		@Override
		public String[] getAllowFeatureKey() {
			return null;
		}

		public int getRecordId() {
			return recordId;
		}
		/**
		 * Created once and never replaced, since setValues only refills it.
		 */
		private IntegerMapSupportArrayList<DefaultVerticalValueDO> values =
			new IntegerMapSupportArrayList<DefaultVerticalValueDO>("recordId");
		
		

	    public int getValuesCount() {
	        return values == null ? 0 : values.size();
	    }

	    public Map<Integer, ? extends VerticalValueDO> getValuesMap() {
	        return values.toMap();
	    }

	    public List<? extends VerticalValueDO> getValues(){
	        return values;
	    }

	    public VerticalValueDO getValue(long valueId){
	        // The long id is narrowed to int before boxing, so ids beyond the int range keep only
	        // their low 32 bits.
	        return this.getValuesMap().get(new Integer((int)valueId));
	    }

	    public VerticalValueDO getValue(int valueId) {
	        return this.getValuesMap().get(new Integer(valueId));
	    }

}
