/*
 * Contract for objects that store or remove themselves, reporting the outcome as a ResultDO or
 * throwing ForestException.
 */
package com.taobao.forest.domain;

public interface SaveSupport {
    /**
     * 将当前数据对象保存到存储介质中
     * 
     * @return 表示操作结果的结果对象
     */
    public ResultDO<Object> save() throws ForestException;

    /**
     * 将当前数据对象从存储介质中删除
     * 
     * @return 表示操作结果的结果对象
     */
    public ResultDO<Object> delete() throws ForestException;

}
