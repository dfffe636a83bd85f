package com.taobao.tbc.persistence;

/**
 * 在存储和返回的时候，数据前需要使用4个字节的int来保存长度。
 * @see DataRestorer
 * @see DataSaver
 */
public interface Constant {
    /**
     * Every stored record is prefixed by a 4-byte big-endian length whose sign bit is flipped.
     */
    int SIZE_LENGTH = 4;
}
