/*
 * Answers lookups from two LRU memory caches, one holding whole lists per category and property
 * and one holding single entries per category, property and value, and falls back to a
 * DefaultCPVReader on a miss, caching what it reads. The id tree from that reader maps the int ids
 * to storage ids; it is held through a weak reference and reread once collected. saveCacheKey
 * writes both caches' keys to persistenceFileName, and init reads them back and refills the caches
 * through the tree, so entries cached before a restart are warm again afterwards. destroy closes
 * the storage reader.
 */
package com.taobao.forest.tbc.reader;

import com.taobao.forest.domain.dataobject.read.CategoryPropertyValueDO;
import com.taobao.forest.tbc.persistence.CPPaths;
import com.taobao.forest.tbc.persistence.CPVPaths;
import com.taobao.tbc.memory.LRUMemoryCache;
import com.taobao.tbc.memory.MemoryCache;
import com.taobao.tbc.persistence.Node;
import com.taobao.tbc.persistence.Serializer;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 提供cat->prop->value、cat->prop的读取
 * 提供加载、销毁时的方法，让初始化时能从一个地方加载。
 * 最主要的方法是{@link #readCPV(int, int, int, long)}、{@link #readCPVs(int, int, long)}
 * 
 * 分为了两个部分，一是缓存，二是存储
 * 缓存部分，有类目属性的缓存，类目属性值的缓存，分别为catCPVsCacheManager, catCPVCacheManager
 * 存储部分，这部分是由{@link DefaultCPVReader}实现。
 */
public class DefaultCPVCachedReader<T extends CategoryPropertyValueDO> implements CPVCacheReader<T>{
	
	private final static Log log = LogFactory.getLog(DefaultCPVCachedReader.class);
	
	/**
	 * 类目属性的缓存
	 */
	private MemoryCache<CPPaths,List<T>> catCPVsCacheManager;
	
	/**
	 * 类目属性值的缓存
	 */
	private MemoryCache<CPVPaths,T> catCPVCacheManager;
	
	/**
	 * 存储部分
	 */
	private CPVReader<T> reader;
	
	/**
	 * 持久化该缓存的文件名
	 */
	private String persistenceFileName;
	
	/**
	 * 属性元数据弱引用
	 */
	private WeakReference<Node<Integer>> catMetaDataR;
	
	/**
	 * Reuses the tree while the weak reference still holds it, otherwise rereads it and stores a
	 * new weak reference, so the tree may be collected under memory pressure. The local variable
	 * keeps a strong reference between the check and the return.
	 */
	private Node<Integer> getCatMetaData() throws IOException{
		Node<Integer> catMetaData;
		if(catMetaDataR == null || (catMetaData = catMetaDataR.get()) == null){
			catMetaData = reader.getMetaData();
			catMetaDataR = new WeakReference<Node<Integer>>(catMetaData);
		}
		return catMetaData;
	}
	
	public long getCPVId(int categoryId, int propertyId, int valueId) throws IOException{
		// The node id found at value level is the storage id that readCPV expects as its id
		// argument.
		return getCatMetaData().get(categoryId).get(propertyId).get(valueId).getId();
	}
	
	public long getCPVsId(int categoryId, int propertyId) throws IOException{
		// Stops at property level; this node's id is what readCPVs expects as its id argument.
		return getCatMetaData().get(categoryId).get(propertyId).getId();
	}
	
	/**
	 * The two capacities go to the list cache and the single-entry cache respectively; fileName
	 * and valueSerializer go to the storage reader, while persistenceFileName is used only for the
	 * key file.
	 */
	public DefaultCPVCachedReader(int catCPVsInitialCapacity, int catCPVInitialCapacity, String fileName, Serializer<T> valueSerializer,String persistenceFileName) {
		catCPVsCacheManager = new LRUMemoryCache<CPPaths,List<T>>(catCPVsInitialCapacity);
		catCPVCacheManager = new LRUMemoryCache<CPVPaths,T>(catCPVInitialCapacity);
		this.reader = new DefaultCPVReader<T>(fileName,valueSerializer);
		this.persistenceFileName = persistenceFileName;
	}
	
	/**
	 * 加载属性、属性值的缓存。
	 * 运作方式：
	 *   1.加载上次缓存的keys。如果还没有，要等到有keys才能初始化好相关缓存
	 *   2.根据keys，查询数值，赋值到缓存中
	 * @throws IOException 
	 */
	public void init() throws IOException{
		log.debug("Init开始.");
		ObjectInputStream ois;
		// A missing or unreadable key file, a class-not-found error, and IOExceptions from
		// restoreCatCache are all only logged, so init returns normally with whatever was
		// restored.
		try {
			FileInputStream fis = new FileInputStream(persistenceFileName);
			try {
				ois = new ObjectInputStream(new BufferedInputStream(fis));
			} catch (IOException e) {
				fis.close();
				throw e;
			}
			CPPaths[] cpvsKeys;
			CPVPaths[] cpvKeys;
			try {
				// Read order must match saveCacheKey: the list keys array first, then the
				// single-entry keys array.
				cpvsKeys = (CPPaths[]) ois.readObject();
				log.debug("CatCPVsPathss长度" + cpvsKeys.length);
				cpvKeys = (CPVPaths[]) ois.readObject();
				log.debug("CatCPVPathss长度" + cpvKeys.length);
			}finally {
				ois.close();
			}
			
			// Runs after the key file is closed; the values themselves come from the data file
			// through reader.
			restoreCatCache(cpvsKeys, cpvKeys);
		} catch (IOException ioe){
			log.warn("读取缓存键失败", ioe);
		} catch (ClassNotFoundException cnfe) {
			log.warn("读取缓存键失败", cnfe);
		}
		
		log.debug("Init结束.");
	}
	
	/**
	 * 关闭内部的文件操作，以免资源占用。
	 * 该方法和saveCacheKey调用顺序不敏感
	 * @throws IOException 
	 */
	public void destroy() throws IOException{
		// Only the storage reader is closed; the caches and their keys are left in memory.
		reader.close();
	}
	
	/**
	 * 保存类目属性、类目属性值缓存的键，以便重启之后能加载对应类目属性、类目属性值的缓存.
	 * 以文件的方式缓存该键，文件名为 persistenceFileName
	 * destroy()与此方法调用顺序不敏感
	 * @throws IOException
	 */
	public void saveCacheKey() throws IOException{
		log.debug("saveCacheKey开始.");
		// Only keys are written, not values; init reloads the values from the data file.
		CPPaths[] cpvsKeys = getCatCPVsKeys();
		CPVPaths[] cpvKeys = getCatCPVKeys();
		// FileOutputStream replaces any earlier key file's contents.
		ObjectOutputStream oos = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(persistenceFileName)));
		try {
			oos.writeObject(cpvsKeys);
			oos.writeObject(cpvKeys);
			oos.flush();
		}finally {
			oos.close();
		}
		log.debug("saveCacheKey结束.");
	}
	
	/**
	 * 读取类目属性、类目属性值对
	 * 首先根据categoryId和propertyId作为key，在类目属性/类目属性值对列表缓存中查找，如果找到，返回。
	 * 接着根据categoryId, propertyId, valueId作为key，在类目属性/类目属性值对的缓存中查找，如果找到，返回。
	 * 当缓存中都没找到，使用reader.readCPV(id)获取信息，并缓存，然后返回。
	 */
	public T readCPV(int categoryId,int propertyId,int valueId,long id) throws IOException{
		CPPaths key = new CPPaths(categoryId,propertyId);
		List<T> cachedList = catCPVsCacheManager.get(key);
		// If the whole list for this category and property is cached, the entry is found by a
		// linear scan that matches all three ids. If the scan finds nothing, lookup falls through
		// to the single-entry cache.
		if (cachedList != null) {
			for (T o:cachedList) {
				if (o.getValueId()==valueId && o.getPropertyId() == propertyId && o.getCategoryId() == categoryId) return o;
			}
		}
		
		CPVPaths valueKey = new CPVPaths(categoryId, propertyId, valueId);
		T cachedValue = catCPVCacheManager.get(valueKey);
		if (cachedValue != null) {
			return cachedValue;
		}
		
		// On a miss, lookup uses the id argument, not the int ids. The caller must pass the
		// storage id that matches the triple, as from getCPVId, or a different entry is cached
		// under this key.
		T result = reader.readCPV(id);
		catCPVCacheManager.put(valueKey, result);
		return result;
	}
	
	/**
	 * 读取类目属性、类目属性值对列表
	 * 首先根据categoryId和propertyId作为key，在类目属性/类目属性值对列表缓存中查找，如果找到，返回。
	 * 当缓存中没找到，使用reader.readCPVs(id)获取信息，并缓存，然后返回。
	 */
	public List<T> readCPVs(int categoryId,int propertyId,long id) throws IOException{
		CPPaths key = new CPPaths(categoryId,propertyId);
		List<T> cache = catCPVsCacheManager.get(key);
		if (cache != null) {
			return cache;
		}
		
		// Only the list cache is filled; readCPV still finds these entries later by scanning this
		// list.
		List<T> result = reader.readCPVs(id);
		catCPVsCacheManager.put(key, result);
		return result;
	}
	
	/////////////////////////////
	// 私有方法
	/////////////////////////////
	
	private CPPaths[] getCatCPVsKeys(){
		// Copies the key set into a typed array so that it can be serialized as one object.
		Set<CPPaths> keySet = catCPVsCacheManager.getKeySet();
		return keySet.toArray(new CPPaths[keySet.size()]);
	}
	
	private CPVPaths[] getCatCPVKeys(){
		Set<CPVPaths> keySet = catCPVCacheManager.getKeySet();
		return keySet.toArray(new CPVPaths[keySet.size()]);
	}
	
	/**
	 * Treats paths.get(0) as category and paths.get(1) as property. It returns null as soon as a
	 * level is absent, so that restoreCatCache can skip keys that the data file no longer
	 * contains.
	 */
	private Node<Integer> getNode(Node<Integer> root, CPPaths paths){
		Node<Integer> categoryNode = root.get(paths.get(0));
		if (categoryNode == null){
			return null;
		}
		
		Node<Integer> propertyNode = categoryNode.get(paths.get(1));
		if (propertyNode == null){
			return null;
		}
		
		return propertyNode;
	}
	
	/**
	 * Same walk one level deeper, with paths.get(2) as the value id.
	 */
	private Node<Integer> getNode(Node<Integer> root, CPVPaths paths){
		Node<Integer> categoryNode = root.get(paths.get(0));
		if (categoryNode == null){
			return null;
		}
		
		Node<Integer> propertyNode = categoryNode.get(paths.get(1));
		if (propertyNode == null){
			return null;
		}
		
		Node<Integer> valueNode = propertyNode.get(paths.get(2));
		if (valueNode == null){
			return null;
		}
		
		return valueNode;
	}
	
	/**
	 * 找到对应的节点，再读取具体内容，放到缓存器中
	 */
	private void restoreCatCache(CPPaths[] cpvsKeys, CPVPaths[] cpvKeys) throws IOException{
		// Reads the tree directly rather than through getCatMetaData, so the weak reference is not
		// set by init.
		Node<Integer> root = reader.getMetaData();
		
		// Each saved list key is resolved to its property node's storage id and reloaded; keys
		// whose path is gone are dropped without a log.
		for (CPPaths key : cpvsKeys){
			Node<Integer> propertyNode = getNode(root, key);
			if (propertyNode != null){
				List<T> value = reader.readCPVs(propertyNode.getId());
				catCPVsCacheManager.put(key, value);
			}
		}
		
		// Single-entry keys are resolved to value nodes the same way and reloaded one by one.
		for (CPVPaths key : cpvKeys){
			Node<Integer> valueNode = getNode(root, key);
			if (valueNode != null){
				T value = reader.readCPV(valueNode.getId());
				catCPVCacheManager.put(key, value);
			}
		}
	}
}
