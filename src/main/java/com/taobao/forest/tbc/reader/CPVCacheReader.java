/*
 * Declares a cached reader that returns one stored entry or a whole list by category, property and
 * value ids. It also looks up storage ids, loads at start-up, shuts down and saves cache keys.
 */
package com.taobao.forest.tbc.reader;

import com.taobao.forest.domain.dataobject.read.CategoryPropertyValueDO;

import java.io.IOException;
import java.util.List;

/**
 * 类目属性值读取器
 * 
 * 提供cat->prop->value、cat->prop的读取
 * 提供加载、销毁时的方法，让初始化时能从一个地方加载
 * 最主要的方法是{@link #readCPV(int, int, int, long)}、{@link #readCPVs(int, int, long)}
 * 
 *
 * @param <T>
 */
public interface CPVCacheReader<T extends CategoryPropertyValueDO> {
	
	/**
	 * The int ids serve as the cache key, while the long id is the storage id (as from getCPVsId
	 * or getCPVId) used on a cache miss.
	 */
	public List<T> readCPVs(int categoryId, int propertyId, long id) throws IOException;
	public T readCPV(int categoryId, int propertyId, int valueId, long id) throws IOException;
	
	public long getCPVId(int categoryId, int propertyId, int valueId) throws IOException;
	public long getCPVsId(int categoryId, int propertyId) throws IOException;
	
	public void init() throws IOException;
	public void destroy() throws IOException;
	
	/**
	 * Persists the current cache keys so that a later init can reload those entries.
	 */
	public void saveCacheKey() throws IOException;
}
