/*
 * MapSupportArrayList whose key map is an IntegerLinkedHashMap, so toMap lookups also accept keys
 * that covKey converts, such as Long or String; the key getter must return an int or Integer, or
 * the cast in force fails.
 */
package com.taobao.forest.domain.util;

import com.taobao.forest.domain.Constants;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.Map;

public class IntegerMapSupportArrayList<V> extends MapSupportArrayList<Integer, V> {

	private static final long serialVersionUID = 1L;

	public IntegerMapSupportArrayList(String keyName, Collection<? extends V> c) {
		super(keyName, c);
	}

	public IntegerMapSupportArrayList(String keyName, int initialCapacity) {
		super(keyName, initialCapacity);
	}

	public IntegerMapSupportArrayList(String keyName) {
		super(keyName, 10);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void force() throws IllegalAccessException, InvocationTargetException, NoSuchMethodException {
		// Sized with the list's initial capacity and the default load factor, not the parent's
		// 0.9.
		Map<Integer, V> m = new IntegerLinkedHashMap<V>(getInitialCapacity());
		for(V v : this){
			if(null == method){
				Class<? extends Object> cls = v.getClass();
				String name = getMethodName();
				cls.getDeclaredMethod(name, Constants.EMPTY_PARAM_CLASS);
				method = v.getClass().getDeclaredMethod(getMethodName(), Constants.EMPTY_PARAM_CLASS);
			}
			m.put((Integer)method.invoke(v, Constants.EMPTY_PARAM), v);
		}
		
		this.map = m;
	}

}
