package com.taobao.forest.tbc.writer;

import com.taobao.forest.domain.dataobject.read.CategoryPropertyValueDO;

import java.io.IOException;
import java.util.List;

/**
 * 
 * 基于文件的{@link CategoryPropertyValueDO}存取器
 * 
 * @param <T>
 */

public interface CPVWriter<T extends CategoryPropertyValueDO> {
	
	/**
	 * 增加类目属性值列表
	 * @param cPVs
	 */
	public void addCPVs(List<T> cPVs);
	
	/**
	 * 保存数据
	 */
	public void save() throws IOException;
	
	/**
	 * 关闭该类目属性值存取
	 * @throws IOException 
	 */
	public void close() throws IOException;
}
