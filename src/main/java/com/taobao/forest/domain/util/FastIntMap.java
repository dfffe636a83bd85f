package com.taobao.forest.domain.util;

/**
 * An int-keyed map with no null or absent marker for values; implementations may return 0 for a
 * missing key.
 */
public interface FastIntMap {
	/**
	 * 写入一个键值对
	 * @param key
	 * @param value
	 */
	void put(int key, int value);
	
	/**
	 * 从map中获取value
	 * @param key
	 * @return
	 */
	int get(int key);
	
	/**
	 * 判断是否存在key
	 * @param key
	 * @return
	 */
	boolean containsKey(int key);
	
	/**
	 * 移除key对应的值
	 * @param key
	 * @return
	 */
	int remove(int key);
}
