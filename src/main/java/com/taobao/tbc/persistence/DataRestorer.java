package com.taobao.tbc.persistence;

import java.io.IOException;

/**
 * 用于恢复数据内容。需要注意的是，数据前需要使用4个字节的int来保存长度。
 */
public interface DataRestorer<P, V> {

    /**
     * 根据ID获取真正的值对象。
     * @param id 需要获取的id。
     * @return 值对象。
     */
    V getValue(long id) throws IOException;

    /**
     * 根据ID获取NonLeaf对象。
     * @param id 被调用的ID。
     * @return NonLeaf对象。
     */
    NonLeaf<V> getNonLeaf(long id) throws IOException;

    /**
     * 获取元数据，即记录了各节点ID及索引的节点树。
     * @return 数据信息。
     */
    Node<P> getMetaData() throws IOException;

    /**
     * Closes every file handle opened by any thread.
     */
    void close() throws IOException;
}
