package com.taobao.forest.domain;

import java.io.Serializable;

/**
 * @param <T> 返回对象类型
 */
public interface ResultDO<T> extends Serializable {

    /**
     * 操作是否成功
     * 
     * @return 操作是否成功
     */
    public boolean isSuccess();

    /**
     * 获取返回码
     * 
     * @return 返回码
     */
    public String getResultCode();

    /**
     * 获取备注
     * 
     * @return 备注
     */
    public String getRemark();

    /**
     * 获取结果集
     * 
     * @return 结果集
     */
    public T getModule();

    /**
     * 获取操作中捕获的异常
     * 
     * @return 异常
     */
    public Exception getException();

}
