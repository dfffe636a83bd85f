/*
 * Keeps one shared instance that writes category property values from a ForestDO to a file, and
 * tracks which FileForestDO is current for reading. batchAddStdCpvs and batchAddCmCpvs run the
 * same steps with different serializers: they gather the values of each property and sub-property,
 * append them to one writer, then save and close it, and report success as a boolean. To switch
 * files, callers first call setOldFileForestDO to keep the current one, then setFileForestDO to
 * install the new one, which destroys the kept one.
 */
package com.taobao.forest.domain.dataobject;

import com.taobao.forest.domain.dataobject.catmap.impl.DefaultCatMapCategoryPropertyValueDO;
import com.taobao.forest.domain.dataobject.catmap.read.CatMapCategoryPropertyDO;
import com.taobao.forest.domain.dataobject.catmap.read.CatMapCategorySubPropertyDO;
import com.taobao.forest.domain.dataobject.std.impl.DefaultStdCategoryPropertyValueDO;
import com.taobao.forest.domain.dataobject.std.read.StdCategoryPropertyDO;
import com.taobao.forest.domain.dataobject.std.read.StdCategorySubPropertyDO;
import com.taobao.forest.tbc.persistence.CatCPVSerializer;
import com.taobao.forest.tbc.persistence.CmCatCPVSerializer;
import com.taobao.forest.tbc.persistence.StdCPVSerializer;
import com.taobao.forest.tbc.writer.CPVWriter;
import com.taobao.forest.tbc.writer.DefaultCPVWriter;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 控制cpv序列到磁盘
 * 对文件的切换和相应的内存会做相应处理
 */
public class CpvSingleton {
	private Log log = LogFactory.getLog(this.getClass());
	
	private CpvSingleton(){
		
	}
	
	/**
	 * Created eagerly when the class loads, so getInstance always returns this same object, and
	 * the private constructor allows no other.
	 */
	private static final CpvSingleton INSTANCE = new CpvSingleton();
	
	public static CpvSingleton getInstance(){
		return INSTANCE;
	}
	
	/**
	 * The FileForestDO in use; oldFileForestDO holds the one it replaced until the next
	 * setFileForestDO call.
	 */
	private FileForestDO fileForestDO;
	private FileForestDO oldFileForestDO;
	
	public FileForestDO getFileForestDO() {
		return fileForestDO;
	}

	public void setFileForestDO(FileForestDO fileForestDO) {
		this.fileForestDO = fileForestDO;
		// The new file is installed before the old one is destroyed. If destroy throws, the
		// exception is dropped before the null assignment runs, so oldFileForestDO keeps its
		// reference.
		try {//清理过期的读取文件
			if(this.oldFileForestDO!=null){
				this.oldFileForestDO.destroy();
			}
			this.oldFileForestDO = null;
		} catch (Exception e) {
			
		}
	}
	
	public FileForestDO getOldFileForestDO() {
		return oldFileForestDO;
	}

	/**
	 * 保持老版本数据，外部需要处理不存在情况，以便重新生成cpv
	 */
	public void setOldFileForestDO(){
		// Copies the reference only; a later setFileForestDO replaces fileForestDO and then
		// destroys this same object.
		this.oldFileForestDO = this.fileForestDO;
	}

	/**
	 * 导入系统类目属性到磁盘
	 */
	public boolean batchAddStdCpvs(ForestDO f,String fileName){
		try {
			// Each call builds a fresh writer on fileName. Values of all properties are added
			// first, then those of all sub-properties, each in list order.
			StdCPVSerializer valueSerializer = new StdCPVSerializer();
			CPVWriter<DefaultStdCategoryPropertyValueDO> cPVWriter = new DefaultCPVWriter<DefaultStdCategoryPropertyValueDO>(fileName, valueSerializer);
			List<? extends StdCategoryPropertyDO> stdCpList = f.getAllStdCategoryProperties();
			// A null or empty list adds nothing, so a ForestDO with no properties still reaches
			// save and close and returns true.
			if(null!=stdCpList&&!stdCpList.isEmpty()){
				for (StdCategoryPropertyDO stdCp : stdCpList) {
					cPVWriter.addCPVs((List<DefaultStdCategoryPropertyValueDO>) stdCp.getValues());
				}
			}
			List<? extends StdCategorySubPropertyDO> stdCspList = f.getAllStdCategorySubProperties();
			if(null!=stdCspList&&!stdCspList.isEmpty()){
				for (StdCategorySubPropertyDO stdCsp : stdCspList) {
					cPVWriter.addCPVs((List<DefaultStdCategoryPropertyValueDO>) stdCsp.getValues());
				}
			}
			// save comes before close, and true is returned only after both finish.
			cPVWriter.save();
			cPVWriter.close();
			return true;
		} catch (FileNotFoundException fne) {
			log.error("写stdcpv文件出错！", fne);
		} catch (IOException ioe) {
			log.error("写stdcpv文件出错！", ioe);
		} catch (Exception e){
			log.error("写stdcpv文件出错！", e);
		}
		return false;
	}
	
	/**
	 * 导入类目映射属性到磁盘
	 */
	public boolean batchAddCmCpvs(ForestDO f,String fileName){
		try {
			// Same flow as batchAddStdCpvs, but over category-mapping properties and
			// sub-properties with the CmCatCPVSerializer.
			CatCPVSerializer valueSerializer = new CmCatCPVSerializer();
			CPVWriter<DefaultCatMapCategoryPropertyValueDO> cPVWriter = new DefaultCPVWriter<DefaultCatMapCategoryPropertyValueDO>(fileName, valueSerializer);
			List<? extends CatMapCategoryPropertyDO> catMapCpList = f.getAllCatMapCategoryProperties();
			if(null!=catMapCpList&&!catMapCpList.isEmpty()){
				for (CatMapCategoryPropertyDO catMapCp : catMapCpList) {
					cPVWriter.addCPVs((List<DefaultCatMapCategoryPropertyValueDO>) catMapCp.getValues());
				}
			}
			List<? extends CatMapCategorySubPropertyDO> catMapCspList = f.getAllCatMapCategorySubProperties();
			if(null!=catMapCspList&&!catMapCspList.isEmpty()){
				for (CatMapCategorySubPropertyDO catMapCsp : catMapCspList) {
					cPVWriter.addCPVs((List<DefaultCatMapCategoryPropertyValueDO>) catMapCsp.getValues());
				}
			}
			cPVWriter.save();
			cPVWriter.close();
			return true;
		} catch (FileNotFoundException fne) {
			log.error("写cmcpv文件出错！", fne);
		} catch (IOException ioe) {
			log.error("写cmcpv文件出错！", ioe);
		} catch (Exception e){
			log.error("写cmcpv文件出错！", e);
		}
		return false;
	}

}
