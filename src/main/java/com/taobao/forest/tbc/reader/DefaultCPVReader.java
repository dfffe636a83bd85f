/*
 * Reads one data file through DefaultDataRestorer, decoding values with the given serializer. It
 * returns single values or a property node's leaf list by storage id, exposes the id tree, and
 * closes the restorer.
 */
package com.taobao.forest.tbc.reader;

import com.taobao.forest.domain.dataobject.read.CategoryPropertyValueDO;
import com.taobao.tbc.persistence.DataRestorer;
import com.taobao.tbc.persistence.DefaultDataRestorer;
import com.taobao.tbc.persistence.Node;
import com.taobao.tbc.persistence.Serializer;

import java.io.IOException;
import java.util.List;

/**
 * 基于{@link DataRestorer}的类目属性值读取器
 * 主要方法：{@link #readCPV(long)}，{@link #readCPVs(long)}
 */
class DefaultCPVReader<T extends CategoryPropertyValueDO> implements CPVReader<T> {
	
	private DataRestorer<Integer, T> dataRestorer;
	
	public DefaultCPVReader(String fileName,Serializer<T> valueSerializer) {
		dataRestorer = new DefaultDataRestorer<Integer, T>(fileName, valueSerializer);
	}
	
	public T readCPV(long valueId) throws IOException{
		// The argument goes straight to the restorer; callers pass a storage id from the tree, not
		// a raw value id.
		return dataRestorer.getValue(valueId);
	}
	
	public List<T> readCPVs(long propertyId) throws IOException{
		// The id must be that of a non-leaf property node; the result is that node's leaves, the
		// values under the property.
		return dataRestorer.getNonLeaf(propertyId).getLeafs();
	}
	
	
	/**
	 * 将结构性信息全部读取进来。
	 * @throws IOException 
	 */
	public Node<Integer> getMetaData() throws IOException{
		return dataRestorer.getMetaData();
	}
	
	/**
	 * 关闭内部的数据恢复器，释放资源
	 */
	public void close() throws IOException {
		dataRestorer.close();
	}
}
