/*
 * LinkedHashMap with Integer keys whose lookups accept other key types: containsKey, get and
 * remove first turn the key into an Integer with covKey, while put is inherited and stores keys as
 * given.
 */
package com.taobao.forest.domain.util;

import java.util.LinkedHashMap;

public class IntegerLinkedHashMap<V> extends LinkedHashMap<Integer, V> {

	private static final long serialVersionUID = 1L;

	public IntegerLinkedHashMap(int initialCapacity, float loadFactor) {
		super(initialCapacity, loadFactor);
	}

	public IntegerLinkedHashMap(int initialCapacity) {
		super(initialCapacity);
	}

	public IntegerLinkedHashMap() {
	}
	
	/**
	 * Long, Double and Float are cut to int, so get(3.9) looks up 3; a String must parse as an int
	 * or NumberFormatException is thrown; null and other types become a null key.
	 */
	private Integer covKey(Object key){
		Integer k = null;
		if(null!= key){
			if(key instanceof Integer){
				k = (Integer) key;
			}else if(key instanceof Long){
				k = new Integer(((Long)key).intValue());
			}else if(key instanceof Double){
				k = new Integer(((Double)key).intValue());
			}else if(key instanceof Float){
				k = new Integer(((Float)key).intValue());
			}else if(key instanceof String){
				k = new Integer(Integer.parseInt(key.toString()));
			}
		}
		return k;
	}

	@Override
	public boolean containsKey(Object key) {
		return super.containsKey(covKey(key));
	}
	
	@Override
	public V get(Object key) {
		return super.get(covKey(key));
	}

	@Override
	public V remove(Object key) {
		return super.remove(covKey(key));
	}
}
