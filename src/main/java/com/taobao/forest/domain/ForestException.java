/*
 * Checked exception declared by SaveSupport's save and delete; it can be built empty or around a
 * root cause, which getCause() then returns.
 */
package com.taobao.forest.domain;

public class ForestException extends Exception {

    /** long serialVersionUID */
    private static final long serialVersionUID = 1L;

    /**
     * ForestException的构造方法.
     */
    public ForestException() {
    }

    /**
     * ForestException的构造方法.
     * 
     * @param rootCause 异常原因
     */
    public ForestException(Throwable rootCause) {
        super(rootCause);
    }
}
