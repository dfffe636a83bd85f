/*
 * A group's id and name as a data object, with a copy method.
 */
package com.taobao.forest.domain.dataobject.proprepo.impl;

import com.taobao.forest.domain.DefaultBaseDO;
import com.taobao.forest.domain.dataobject.proprepo.read.GroupDO;
import com.taobao.forest.domain.util.BeanUtils;

public class DefaultGroupDO extends DefaultBaseDO implements GroupDO {

	private static final long serialVersionUID = 1L;
	private int groupId;
	private String groupName;
	public int getGroupId() {
		return groupId;
	}
	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}
	public String getGroupName() {
		return groupName;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	/**
	 * Returns a new DefaultGroupDO filled from this one by BeanUtils.copyPropertyToDefaultDO.
	 * Which fields are carried over, and how deeply, is decided by that helper.
	 */
	public DefaultGroupDO cloneDefaultDO(){
		DefaultGroupDO c = new DefaultGroupDO();
		BeanUtils.copyPropertyToDefaultDO(c, this);
		return c;
	}
}
