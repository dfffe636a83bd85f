/*
 * Writable record for a category mpv entry. It has plain getters and setters for its ids, title,
 * value ids, price range, picture, status, timestamps and trade figures. Two separate calls update
 * only the status or only the sort order, alongside the full save inherited from SaveSupport.
 */
package com.taobao.forest.domain.dataobject.mpv;

import com.taobao.forest.domain.BaseWDO;
import com.taobao.forest.domain.ResultDO;
import com.taobao.forest.domain.SaveSupport;

import java.util.Date;

public interface CategoryMpvWDO extends BaseWDO,SaveSupport{

	/**
	 * 更新类目mpv 的状态
	 * 
	 * @return
	 */
	public abstract ResultDO<Object> updateCatMpvStatus();

	/**
	 * 更新类目mpv 的排序
	 * 
	 * @return
	 */
	public abstract ResultDO<Object> updateCatMpvSortOrder();

	/**
	 * mpvId and catId are ints, while the price fields are longs.
	 */
	public abstract void setMpvId(int mpvId);

	/**
	 * 对外显示的mpv名称
	 * 
	 * @param title
	 */
	public abstract void setTitle(String title);

	public abstract void setCatId(int catId);

	public abstract void setSortOrder(int sortNum);

	public abstract void setMemo(String memo);

	/**
	 * The value ids travel as a single String, stored and returned as text by getPropertyValues;
	 * no list structure is declared here.
	 */
	public abstract void setPropertyValues(String vids);

	/**
	 * 该mpv 所覆盖的宝贝的起始价格
	 * 
	 * @param price
	 */
	public abstract void setStartPrice(long price);

	/**
	 * Together with setStartPrice, this bounds the price range as longs.
	 */
	public abstract void setEndPrice(long price);
	
	public abstract void setPictUrl(String pictUrl);
	
	public abstract void setStatus(int status);
	
	public abstract void setGmtCreate(Date time);

	public abstract void setGmtModified(Date time);
	
	public abstract String getTitle() ;

	public abstract int getCatId() ;

	public abstract int getMpvId();

	public abstract String getMemo();
	
	public abstract long getStartPrice();

	public abstract long getEndPrice();
	

	/**
	 * 属性值ids
	 * 
	 * @return
	 */
	public abstract String getPropertyValues() ;
	
	public abstract int getSortOrder();

	public abstract String getPictUrl() ;

	
	/**
	 * Trade figures are Strings, not numbers, so any arithmetic on them needs parsing first.
	 */
	public abstract String getTradeSum31();

	
	public abstract void setTradeSum31(String tradeSum31) ;

	
	public abstract String getTradeCount31();

	
	public abstract void setTradeCount31(String tradeCount31);

	
	public abstract String getTradeSumYear();

	
	public abstract void setTradeSumYear(String tradeSumYear) ;

	
	public abstract String getTradeCountYear() ;

	
	public abstract void setTradeCountYear(String tradeCountYear);

	
	/**
	 * The last-week figures have getters only; no setter is declared for them here.
	 */
	public abstract String getTradeCountOfLastWeek();
	
	
	public abstract String getTradeSumOfLastWeek();

	
	public abstract String getTradeSum() ;

	
	public abstract void setTradeSum(String tradeSum) ;

	
	public abstract String getTradeCount() ;

	
	public abstract void setTradeCount(String tradeCount) ;

}
