/*
 * Declares the uncached storage access behind the cached reader: single and list reads by storage
 * id, the id tree mapping category, property and value ids to storage ids, and close.
 */
package com.taobao.forest.tbc.reader;

import com.taobao.forest.domain.dataobject.read.CategoryPropertyValueDO;
import com.taobao.tbc.persistence.Node;

import java.io.IOException;
import java.util.List;

/**
 * 
 * 类目属性值读取器
 * 
 * 提供cat->prop->value、cat->prop的读取
 * 最主要的方法是{@link #readCPV(long)}、{@link #readCPVs(long)}
 * 
 *
 * @param <T>
 */
interface CPVReader<T extends CategoryPropertyValueDO> {
	
	public T readCPV(long valueId) throws IOException;
	
	public List<T> readCPVs(long propertyId) throws IOException;
	
	public Node<Integer> getMetaData() throws IOException;
	
	public void close() throws IOException;
}
