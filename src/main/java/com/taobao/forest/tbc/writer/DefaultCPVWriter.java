/*
 * Writes entries to a data file through DefaultDataSaver, filing each under a category, property
 * and value path, the same three-level tree the reader side walks.
 */
package com.taobao.forest.tbc.writer;

import com.taobao.forest.domain.dataobject.read.CategoryPropertyValueDO;
import com.taobao.forest.tbc.persistence.CPVPaths;
import com.taobao.tbc.persistence.DataSaver;
import com.taobao.tbc.persistence.DefaultDataSaver;
import com.taobao.tbc.persistence.Serializer;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

/**
 * 
 * 信息可见{@link com.taobao.tbc.persistence.DefaultDataSaver}
 * 
 * @param <T>
 */

public class DefaultCPVWriter<T extends CategoryPropertyValueDO> implements CPVWriter<T>{

	private DataSaver<Integer, T> dataSaver;
	
	public DefaultCPVWriter(String fileName, Serializer<T> valueSerializer) throws FileNotFoundException {
		dataSaver = new DefaultDataSaver<Integer, T>(fileName,valueSerializer);
	}
	
	public void addCPVs(List<T> cPVs) {
		for (T cPV:cPVs) {
			// The path comes from the entry's own ids, so callers need not group entries; entries
			// sharing the same three ids map to the same path.
			CPVPaths paths = new CPVPaths(cPV.getCategoryId(), cPV.getPropertyId(), cPV.getValueId());
			dataSaver.addValue(paths, cPV);
		}
	}
	
	public void save() throws IOException{
		dataSaver.save();
	}
	
	public void close() throws IOException{
		dataSaver.close();
	}

}
