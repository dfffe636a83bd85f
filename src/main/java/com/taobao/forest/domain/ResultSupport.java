/*
 * A ResultDO whose success flag and remark can be set; success starts false.
 */
package com.taobao.forest.domain;

/**
 * ResultDO的默认实现，success初始为false
 * 
 * @param <T> 返回对象类型
 */
public class ResultSupport<T> implements ResultDO<T> {

    private static final long serialVersionUID = 1L;

    private boolean success = false;

    private String remark;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Result code, module and exception are always null here; only success and remark hold state.
     */
    public String getResultCode() {
        return null;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public T getModule() {
        return null;
    }

    public Exception getException() {
        return null;
    }

}
