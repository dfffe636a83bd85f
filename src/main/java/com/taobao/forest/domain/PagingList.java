/*
 * Holds one page of a paged result: page number, page size, that page's items and the total item
 * count over all pages. No checks tie these fields to one another.
 */
package com.taobao.forest.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 分页结果：当前页码、每页条数、当前页的数据和总条数
 * 
 * @param <T> 数据类型
 */
public class PagingList<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private int page;

    /**
     * An Integer, so it reads null until set, while page and totalNum default to 0.
     */
    private Integer pageSize;

    private List<T> items;

    private int totalNum;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

}
