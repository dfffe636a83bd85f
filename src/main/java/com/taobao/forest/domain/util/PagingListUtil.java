/*
 * Cuts one page from a list: page is 1-based and raised to 1 if lower, a null list counts as
 * empty, and the items are a subList view of the input. With 25 items and pageSize 10, page 3
 * gives items 20 to 24 and page 5 an empty page.
 */
package com.taobao.forest.domain.util;

import com.taobao.forest.domain.PagingList;

import java.util.ArrayList;
import java.util.List;

public class PagingListUtil {
	public static <T> PagingList<T> paging(List<T> l, int pageSize, int page){
		if(null == l){
			l = new ArrayList<T>();
		}
		if(page < 1){
			page = 1;
		}
		PagingList<T> ret = new PagingList<T>();
		int start = pageSize*(page - 1);
		int end = pageSize*page;
		if(start < 0){
			start = 0;
		}
		if(end > l.size()){
			end = l.size();
		}
		// 页码超出范围时返回空页
		if(start > end){
			start = end;
		}
		ret.setPage(page);
		ret.setPageSize(new Integer(pageSize));
		ret.setItems(l.subList(start, end));
		ret.setTotalNum(l.size());
		return ret;
	}
}
