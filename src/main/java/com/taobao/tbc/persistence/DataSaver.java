package com.taobao.tbc.persistence;

import java.io.IOException;

/**
 * 用于存储数据内容。使用addValue方法来添加数据,再使用save进行存储。
 * 存储时先在文件开头写入元数据，随后写入所有节点，最后用记录了各节点ID的元数据覆盖文件开头。
 * 非叶子节点的长度以负数保存，以区别于值对象。
 */
public interface DataSaver<P, V> {

    /**
     * 将值以链式的形式存储到数据存储结构里。
     * @param paths 链中每一个路径P。
     * @param value 最终要存储的对象。
     */
    void addValue(Paths<P> paths, V value);

    /**
     * 获取需要存储的额外的数据信息。这些信息也会独立的存储起来。
     * @return 额外的数据信息。
     */
    Node<P> getMetaData();

    /**
     * 将所有的数据存储到硬盘。
     */
    void save() throws IOException;

    /**
     * Releases the underlying file; call after save.
     */
    void close() throws IOException;
}
