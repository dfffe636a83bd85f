/*
 * Converts between property strings like 20:5;10:7; and lists of property id and value id pairs;
 * parse sorts by property id then value id, parseWithoutSorted keeps input order, and toString
 * writes pairs in list order with a ; after each.
 */
package com.taobao.forest.domain.util;

import com.taobao.forest.domain.dataobject.proprepo.impl.DefaultPropertyValueDO;
import com.taobao.forest.domain.dataobject.proprepo.read.PropertyValueDO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 属性串工具类
 */
public class PropertyTagUtil {

	public static List<? extends PropertyValueDO> parse(String properties){
		return parse(properties, true);
	}

	public static List<? extends PropertyValueDO> parseWithoutSorted(String properties){
		return parse(properties, false);
	}

	private static List<? extends PropertyValueDO> parse(String properties, boolean shouldSorted){
		if(null == properties){
			return null;
		}

		List<DefaultPropertyValueDO> ret = new ArrayList<DefaultPropertyValueDO>(10);

		String[] parts = properties.split(";");
		// A part that does not split into exactly two pieces on the colon, such as an empty
		// string, is skipped, so empty input gives an empty list; a non-numeric id throws
		// NumberFormatException.
		for(String part : parts){
			String[] pair = part.split(":");
			if(null != pair && pair.length == 2){
				DefaultPropertyValueDO p = new DefaultPropertyValueDO();
				p.setValueId(Integer.parseInt(pair[1]));
				p.setPropertyId(Integer.parseInt(pair[0]));

				ret.add(p);
			}
		}

		// For example 20:5;10:7;10:3 sorts to 10:3, 10:7, 20:5.
		if(shouldSorted){
			Collections.sort(ret, new Comparator<DefaultPropertyValueDO>(){

				public int compare(DefaultPropertyValueDO o1,
						DefaultPropertyValueDO o2) {
					int ret = o1.getPropertyId() - o2.getPropertyId();
					if(ret == 0){
						ret = o1.getValueId() - o2.getValueId();
					}
					return ret;
				}

			});
		}

		return ret;
	}

	public static String toString(List<? extends PropertyValueDO> properties){
		StringBuilder sb = new StringBuilder();
		for(PropertyValueDO p :properties){
			sb.append(p.getPropertyId()).append(":").append(p.getValueId()).append(";");
		}
		return sb.toString();
	}
}
