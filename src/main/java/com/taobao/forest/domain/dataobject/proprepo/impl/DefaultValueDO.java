/*
 * Holds one value text and its int id. getValue passes the text through CharSetUtil.getString,
 * getOriginalValue returns it as stored, and getValueUpper derives an upper-case form from it.
 */
package com.taobao.forest.domain.dataobject.proprepo.impl;

import com.taobao.forest.domain.DefaultBaseDO;
import com.taobao.forest.domain.dataobject.proprepo.read.ValueDO;
import com.taobao.forest.domain.util.BeanUtils;
import com.taobao.forest.domain.util.CharSetUtil;

public class DefaultValueDO extends DefaultBaseDO implements ValueDO {

	private static final long serialVersionUID = 1L;
	private boolean used = false;
	public String getValue() {
		return CharSetUtil.getString(value);
	}
	public String getOriginalValue(){
	    return value;
	}
	public int getValueId() {
		return valueId;
	}
	public String getValueUpper() {
		// Derived from value; while value is unset, the text given to setValueUpper is returned.
		if(null == value){
			return valueUpper;
		}
		// Upper-cases the stored text rather than the CharSetUtil result, using the default
		// locale.
		return value.toUpperCase();
	}
	public void setValueUpper(String valueUpper) {
		this.valueUpper = valueUpper;
	}
	public void setValue(String value) {
		this.value = value;
	}
	public void setValueId(long valueId) {
		// Narrowed to int; setValueIdInt stores an int as given.
		this.valueId = (int)valueId;
	}
	public void setValueIdInt(int valueId) {
		this.valueId = valueId;
	}
	private String value;
	private int valueId;
	private String valueUpper;
	public DefaultValueDO cloneDefaultDO(){
		DefaultValueDO c = new DefaultValueDO();
		BeanUtils.copyPropertyToDefaultDO(c, this);
		return c;
	}
	public boolean isUsed() {
		return used;
	}
	public void setUsed(boolean used) {
		this.used = used;
	}
	
	@Override
	public String toString() {
	    // Prints the id and converted text, e.g. 7(red).
	    return String.format("%d(%s)", this.getValueId(),this.getValue());
	}
}
