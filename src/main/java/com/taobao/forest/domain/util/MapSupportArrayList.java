/*
 * ArrayList that can also be viewed as a map from a key read off each element to that element.
 * toMap builds the map lazily through force and caches it; setKeyName and the overridden mutators
 * drop the cache, so the next toMap rebuilds it. The getter named by keyName is found once by
 * reflection and reused across rebuilds.
 */
package com.taobao.forest.domain.util;

import com.taobao.forest.domain.Constants;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

public class MapSupportArrayList<K,T> extends ArrayList<T> {

	private static final long serialVersionUID = 1L;

	private String keyName = null;

	/**
	 * method and map are transient, so after deserialization both are null and are rebuilt on the
	 * next toMap.
	 */
	transient Method method = null;
	
	private int initialCapacity = 50;
	
	private float loadFactor = 0.9f;

	transient Map<K, T> map;

	public MapSupportArrayList(String keyName, int initialCapacity){
		super(initialCapacity);
		this.initialCapacity = initialCapacity;
		setKeyName(keyName);
	}

	public MapSupportArrayList(String keyName, Collection<? extends T> c) {
		super(c);
		this.initialCapacity = c.size();
		setKeyName(keyName);
	}

	/**
	 * keyName catId gives getCatId; an empty keyName throws StringIndexOutOfBoundsException.
	 */
	String getMethodName(){
		return "get"+keyName.substring(0, 1).toUpperCase()+keyName.substring(1);
	}

	public void force() throws IllegalAccessException,
			InvocationTargetException, NoSuchMethodException {
		Map<K, T> m = new LinkedHashMap<K, T>(initialCapacity, loadFactor);
		for (T v : this) {
			if (null == method) {
				
				// The getter is found with getDeclaredMethod on the first element's class only, so
				// it must be declared on that class itself, and every later element is read with
				// the same Method.
				method = v.getClass().getDeclaredMethod(getMethodName(),
						Constants.EMPTY_PARAM_CLASS);
			}

			// With a duplicate key the later element replaces the earlier one in the map; an empty
			// list gives an empty map.
			m.put((K) method.invoke(v, Constants.EMPTY_PARAM), v);
		}
		this.map = m;
	}
	
	private void cleanCache(){
		this.map = null;
	}
	
	public Map<K, T> toMap() {
		if (null == map) {
			try {
				force();
			} catch (Exception e) {
				// Reflection failures surface as an unchecked RuntimeException wrapping the cause.
				throw new RuntimeException("转换成map出错！", e);
			}
		} 
		return map;
	}

	public String getKeyName() {
		return keyName;
	}

	public void setKeyName(String keyName) {
		this.keyName = keyName;
		this.method = null;//名字变化后清除缓存的method，同时去掉map
		cleanCache();
	}
	
	/**
	 * Every mutator below drops the cached map. Mutations made through iterators or subList do
	 * not, so toMap can then be stale.
	 */
	@Override
	public void add(int index, T element) {
		super.add(index, element);
		cleanCache();
	}
	
	@Override
	public boolean add(T e) {
		cleanCache();
		return super.add(e);
	}


	public boolean addAll(Collection<? extends T> c) {
		cleanCache();
		return super.addAll(c);
	}

	public boolean addAll(int index, Collection<? extends T> c) {
		cleanCache();
		return super.addAll(index, c);
	}


	public void clear() {
		cleanCache();
		super.clear();
	}

	public T remove(int index) {
		cleanCache();
		return super.remove(index);
	}

	public boolean remove(Object o) {
		cleanCache();
		return super.remove(o);
	}

	public T set(int index, T element) {
		cleanCache();
		return super.set(index, element);
	}

	public void trimToSize() {
		cleanCache();
		super.trimToSize();
	}
	public boolean removeAll(Collection<?> c) {
		cleanCache();
		return super.removeAll(c);
	}
	public boolean retainAll(Collection<?> c) {
		cleanCache();
		return super.retainAll(c);
	}
	public boolean removeIf(Predicate<? super T> filter) {
		cleanCache();
		return super.removeIf(filter);
	}
	public void replaceAll(UnaryOperator<T> operator) {
		cleanCache();
		super.replaceAll(operator);
	}
	public void sort(Comparator<? super T> c) {
		cleanCache();
		super.sort(c);
	}

	int getInitialCapacity() {
		return initialCapacity;
	}
}
