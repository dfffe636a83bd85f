package com.taobao.forest.domain;

/**
 * 
 * 数据对象的写操作基类
 * 
 */
public interface BaseWDO extends BaseDO {
    
    /**
     * 设置状态：正常，删除或禁用
     * 
     * @param status 状态值
     */
    public void setStatus(int status);

}
