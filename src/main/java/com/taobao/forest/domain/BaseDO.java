package com.taobao.forest.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * 
 * forest 中数据对象的基类
 * 
 */
public interface BaseDO extends Serializable {
    /** 状态：正常 */
    public static final int STATUS_NORMAL = 0;

    /** 状态：已删除 */
    public static final int STATUS_DELETED = -1;

    /** 状态：禁用 */
    public static final int STATUS_DISABLE = 1;

    /** 状态：未生效 */
    public static final int STATUS_UNEFFECT = 3;

    /** 状态：系统应用 */
    public static final int STATUS_SYSTEM = 2;

    /**
     * 获取数据创建时间
     * 
     * @return Date
     */
    public Date getGmtCreate();

    /**
     * 获取数据修改时间
     * 
     * @return Date
     */
    public Date getGmtModified();

    /**
     * 获取数据状态：normal,deleted,disable
     * 
     * @return int
     */
    public int getStatus();

    /**
     * 判断状态值是否为STATUS_DELETED
     * 
     * @return boolean
     */
    public boolean isDeleted();

    /**
     * 判断状态值是否为STATUS_DISABLE
     * 
     * @return boolean
     */
    public boolean isDisabled();
}
