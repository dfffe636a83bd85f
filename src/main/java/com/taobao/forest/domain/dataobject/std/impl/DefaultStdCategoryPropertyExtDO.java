/*
 * Holds one market's extension record for a category and property pair: the category, property and
 * market ids, plus inherited features. The category-property object reads these features as
 * per-market overrides and indexes the record by its market id.
 */
package com.taobao.forest.domain.dataobject.std.impl;

import com.taobao.forest.domain.dataobject.std.read.StdCategoryPropertyExtDO;
import com.taobao.forest.domain.feature.DefaultFeatureSupportDO;
import com.taobao.forest.domain.feature.FeatureSupportDO;

public class DefaultStdCategoryPropertyExtDO extends DefaultFeatureSupportDO
        implements StdCategoryPropertyExtDO {

    private static final long serialVersionUID = 1L;

    private int               categoryId;

    private int               propertyId;

    private int               marketId;


    public int getCategoryId() {
        return categoryId;
    }

    public int getPropertyId() {
        return propertyId;
    }

    public int getMarketId() {
        return marketId;
    }

	@Override
	protected FeatureSupportDO getFeatureParent() {
		return null;
	}

    @Override
    public String[] getAllowFeatureKey() {
        return null;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setPropertyId(int propertyId) {
        this.propertyId = propertyId;
    }

    public void setMarketId(int marketId) {
        this.marketId = marketId;
    }

	@Override
	public String toString() {
		// Example: category 3, property 9 and market 2 print "[categoryId=3, propertyId=9,
		// marketId=2,features:" followed by the base class text and "]".
		return "[categoryId=" + categoryId + ", propertyId=" + propertyId
			+ ", marketId=" + marketId + ",features:"+super.toString()+"]";
	}

    
    
}
