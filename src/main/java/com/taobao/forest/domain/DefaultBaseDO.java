/*
 * Minimal BaseDO that stores only the status: getStatus, setStatus and the isDeleted and
 * isDisabled checks all share that one field. Both date getters return the current time on every
 * call, and both date setters ignore their argument.
 */
package com.taobao.forest.domain;

import java.util.Date;

public class DefaultBaseDO implements BaseDO {
    
    private static final long serialVersionUID = 1L;

    /** 状态：正常，删除或禁用 */
    private int status;

    @Override
    public Date getGmtCreate() {
        return new Date();
    }

    @Override
    public Date getGmtModified() {
        return new Date();
    }

    @Override
    public int getStatus() {
        return status;
    }

    public void setGmtCreate(Date gmtCreate) {

    }

    public void setGmtModified(Date gmtModified) {

    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public boolean isDeleted() {
        return this.status == STATUS_DELETED;
    }
    
    @Override
    public boolean isDisabled() {
        return this.status == STATUS_DISABLE;
    }

}
