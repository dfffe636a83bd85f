/*
 * Holds one relation between two SPUs: a source SPU id with its id type, a related SPU id with its
 * id type, and a relation string. All are exposed through plain getters and setters.
 */
package com.taobao.forest.domain.dataobject.spu.impl;

import com.taobao.forest.domain.DefaultBaseDO;

/**
 * 
 * 标准商品关系DO
 * 
 *
 */
public class SpuRelationDO extends DefaultBaseDO {
	
	private static final long serialVersionUID = 1138822547663670740L;
	
	/**
	 * 源spu id
	 */
	int spuId;
	
	/**
	 * 源spu id 的类型
	 */
	int spuIdType;
	
	/**
	 * 关系spu id
	 */
	int rspuId;
	
	/**
	 * 关系spu的类型
	 */
	int rspuIdType;
	
	/**
	 * 关系
	 */
	String relation;
	
	/**
	 * The fields have package access, so code in this package can read and write them without
	 * these accessors.
	 */
	public int getSpuId() {
		return spuId;
	}
	public void setSpuId(int spuId) {
		this.spuId = spuId;
	}
	public int getRspuId() {
		return rspuId;
	}
	public void setRspuId(int rspuId) {
		this.rspuId = rspuId;
	}
	public String getRelation() {
		return relation;
	}
	public void setRelation(String relation) {
		this.relation = relation;
	}
	
	public int getSpuIdType() {
		return spuIdType;
	}
	public void setSpuIdType(int spuIdType) {
		this.spuIdType = spuIdType;
	}
	public int getRspuIdType() {
		return rspuIdType;
	}
	public void setRspuIdType(int rspuIdType) {
		this.rspuIdType = rspuIdType;
	}

}
