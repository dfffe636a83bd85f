/*
 * Int-to-int hash map without boxing: the table is an array of buckets, each bucket an array of
 * {key, value} pairs in which a null slot is a free hole. Every public operation picks one bucket
 * with getIndex and scans it; put inserts through the private put, which grows a full bucket, and
 * rebuilds the whole table once the inserted-key count passes the table length. main compares its
 * speed with HashMap.
 */
package com.taobao.forest.domain.util;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class FastIntHashMap implements FastIntMap, Serializable {

	private static final long serialVersionUID = 1L;

	private int[][][] table;

	private int size = 0;

	/**
	 * 表扩转增加的比例
	 */
	private float increase;
	
	/**
	 * 初始化容量大小
	 */
	private int initialCapacity;
	
	/**
	 * 每个槽初始重复元素个数
	 */
	private int initRepeatCountPerEntry;

	/**
	 * 缺省初始化表大小
	 * 每个槽的初始对象尺寸为1
	 * 扩容比例为0.5
	 */
	public FastIntHashMap() {
		this(100, 0.5f, 1);
	}

	/**
	 * No argument is checked: initialCapacity must be at least 1, because getIndex takes the key
	 * modulo the table length, and increase must be above 0 so that each growth adds at least one
	 * slot.
	 */
	public FastIntHashMap(int initialCapacity, float increase, int initRepeatCountPerEntry) {
		this.increase = increase;
		this.initialCapacity = initialCapacity;
		this.initRepeatCountPerEntry = initRepeatCountPerEntry;
		table = new int[this.initialCapacity][][];
	}


	/**
	 * Returns 0 for a missing key, the same as for a stored 0, so containsKey is the way to tell
	 * them apart.
	 */
	public int get(int key) {
		int value = 0;
		int index = getIndex(key, table);
		if(null != table[index]){
			for(int[] data : table[index]){
				if(null != data){
					if(data[0] == key){
						value = data[1];
						break;
					}
				}
			}
		}
		return value;
	}

	public int remove(int key) {
		int value = 0;
		int index = getIndex(key, table);
		if(null != table[index]){
			for(int i = 0; i < table[index].length; i++){
				int[] data = table[index][i];
				if(null != data){
					if(data[0] == key){
						value = data[1];
						// The pair is nulled in place, leaving a hole that the private put reuses;
						// size is left as is, so it counts inserts since construction rather than
						// live keys.
						table[index][i] = null;
						break;
					}
				}
			}
		}
		return value;
	}

	public boolean containsKey(int key) {
		boolean ret = false;
		int index = getIndex(key, table);
		if(null != table[index]){
			for(int[] data : table[index]){
				if(null != data){
					if(data[0] == key){
						ret = true;
						break;
					}
				}
			}
		}
		return ret;
	}

	public void put(int key, int value) {
		// The private put returns 1 for a new key and 0 for an update, so size grows only on
		// inserts; an 11th key in a 10-slot table makes it exceed the length and triggers resize.
		this.size += put(key, value, table);
		if(this.size > table.length){
			resize();
		}
	}

	private void resize(){
		// Length grows by 1 + increase, rounded up, so 10 slots with increase 0.5 become 15; every
		// pair is rehashed because its index depends on the length.
		int[][][] newTable = new int[(int)Math.ceil(table.length * (1 + increase))][][];
		for(int[][] dataArray : table){
			if(null != dataArray){
				for(int[] data : dataArray){
					if(null != data){
						put(data[0], data[1], newTable);
					}
				}
			}
		}
		table = newTable;
	}
	
	/**
	 * Takes the table as a parameter so resize can fill its new table before swapping it in; a new
	 * bucket starts with initRepeatCountPerEntry slots.
	 */
	private int put(int key, int value, int[][][] table){
		int add = 0;
		int index = getIndex(key, table);
		if(null == table[index]){
			table[index] = new int[initRepeatCountPerEntry][];
		}
		int[] entry = null;
		int hole = -1;
		for(int i = 0; i < table[index].length; i++){
			// The whole bucket is searched for the key first, since remove leaves holes in front
			// of present keys; only then does an insert take the first hole.
			if(null == table[index][i]){
				if(hole < 0){
					hole = i;
				}
			}else if(table[index][i][0] == key){
				table[index][i][1] = value;
				entry = table[index][i];
				break;
			}
		}
		if(null == entry && hole >= 0){
			table[index][hole] = new int[]{key, value};
			entry = table[index][hole];
			add = 1;
		}
		
		if(null == entry){
			// A full bucket grows by the same factor, rounded up, e.g. 1 slot to 2, and the new
			// pair goes into the first slot after the copied ones.
			int[][] newEntries = new int[(int)Math.ceil(table[index].length * (1 + increase))][];
			System.arraycopy(table[index], 0, newEntries, 0, table[index].length);
			entry = new int[]{key, value};
			newEntries[table[index].length] = entry;
			table[index] = newEntries;
			add = 1;
		}
		
		return add;
	}

	private int getIndex(int key, int[][][] table){
		// floorMod keeps the index of a negative key inside the table.
		return Math.floorMod(key, table.length);
	}
	
	/**
	 * Puts each key twice so the second put must update, checks get, containsKey and remove, then
	 * prints keys handled per millisecond, or dots if no time elapsed.
	 */
	private static void test(int init, float lf, int count){
		FastIntMap m = new FastIntHashMap(init,lf,1);
		long s = System.currentTimeMillis();
		for(int i = 0; i < count; i++){
			m.put(i, i + 1);
			m.put(i, i + 2);
		}
		
		for(int i = 0; i < count; i++){
			if(!(i+2 == m.get(i))){
				System.out.println("error:" + i);
			}
			if(!m.containsKey(i)){
				System.out.println("error1:" + i);
			}
			
			m.remove(i);
			if(m.containsKey(i)){
				System.out.println("error2:" + i);
			}
		}
		long e = System.currentTimeMillis();
		if(e > s)
			System.out.println(count/(e-s));
		else
			System.out.println("..................");
	}
	
	/**
	 * Same run on java.util.HashMap with boxed keys, for comparison.
	 */
	private static void test1(int init, float lf, int count){
		Map<Integer, Integer> m = new HashMap<Integer, Integer>(init,lf);
		long s = System.currentTimeMillis();
		for(int i = 0; i < count; i++){
			m.put(new Integer(i), new Integer(i + 1));
			m.put(new Integer(i), new Integer(i + 2));
		}
		
		for(int i = 0; i < count; i++){
			if(!(i+2 == m.get(new Integer(i)))){
				System.out.println("error:" + i);
			}
			if(!m.containsKey(new Integer(i))){
				System.out.println("error1:" + i);
			}
			
			m.remove(new Integer(i));
			if(m.containsKey(new Integer(i))){
				System.out.println("error2:" + i);
			}
		}
		long e = System.currentTimeMillis();
		if(e > s)
			System.out.println(count/(e-s));
		else
			System.out.println("..................");
	}
	
	public static void main(String[] args) {
		System.out.println("FastIntHashMap开始");
		System.out.println("10");
		test(10,0.5f,1000000);
		System.out.println("100000");
		test(100000,0.5f,1000000);
		System.out.println("1000000");
		test(1000000,0.5f,1000000);
		
		System.out.println("HashMap开始");
		System.out.println("10");
		test1(10,0.5f,100000);
		System.out.println("100000");
		test1(100000,0.5f,1000000);
		System.out.println("1000000");
		test1(1000000,0.5f,1000000);
	}

}
