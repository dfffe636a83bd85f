/*
 * Common contract for category conditions in the catalog map; the two type constants name the
 * kinds that getType distinguishes: SPU conditions and standard-category-property conditions.
 */
package com.taobao.forest.domain.dataobject.catmap.read;

public interface CatMapCondition {

	public static final String TYPE_SPU = "SPU";
    public static final String TYPE_STD_CAT_PROP = "CAT_PROP";

    /**
     * 判断条件是否是主条件
     * 
     * @return 条件是否是主条件
     */
    public boolean isMainCondition();
    
	/**
	 * 输出字符串
	 */
	@Override
	public String toString();

    /**
     * 获取条件类型，目前的条件类型包括：SPU，CAT_PROP
     * 
     * @return 条件类型
     */
    public String getType();
    
}
