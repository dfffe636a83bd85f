/*
 * Parses and writes condition statements: conditions are separated by |, each either S followed by
 * an id or C followed by a category id and ;-separated property clauses such as P200:301,302.
 * parseConditions splits the statement, parses each piece through parseCondition and
 * parseStdString, drops pieces that yield null and flags the first; generateString joins
 * conditions back with main ones first.
 */
package com.taobao.forest.domain.util;

import com.alibaba.common.lang.StringUtil;
import com.taobao.forest.domain.dataobject.catmap.impl.DefaultCatMapSpuCondition;
import com.taobao.forest.domain.dataobject.catmap.impl.DefaultCatMapStdCatCondition;
import com.taobao.forest.domain.dataobject.catmap.read.CatMapCondition;
import com.taobao.forest.domain.dataobject.proprepo.impl.DefaultPropertyValueDO;

import java.util.ArrayList;
import java.util.List;

public class ConditionUtil {
	/**
	 * Returns null for blank input, an unknown first letter, or any exception while parsing, such
	 * as a non-numeric id.
	 */
	public static CatMapCondition parseCondition(String statement){
		if(StringUtil.isBlank(statement))
			return null;
		
		try {
			if(statement.startsWith("S")){
				DefaultCatMapSpuCondition cond = new DefaultCatMapSpuCondition();
				int spuId = Integer.parseInt(statement.substring(1));
				cond.setSpuId(spuId);
				return cond;
			}
			
			if(!statement.startsWith("C")){
				return null;
			}
			
			return parseStdString(statement);
		} catch (Exception e) {
		}
		return null;
	}
	
	private static CatMapCondition parseStdString(String str){
		String[] condStrings = str.split(";");
		if(condStrings.length < 1)
			return null;
		
		DefaultCatMapStdCatCondition cond = new DefaultCatMapStdCatCondition();
		
		int catId = Integer.parseInt(condStrings[0].substring(1));
		cond.setCategoryId(catId);
		
		List<DefaultPropertyValueDO> pvlist = new ArrayList<DefaultPropertyValueDO>();
		// For C100;P201:303;P200:301,302 this yields category 100 with pairs 201:303, 200:301 and
		// 200:302, one per value id.
		for(int i = 1; i < condStrings.length; i++){
			String propCond = condStrings[i];
			if(StringUtil.isNotBlank(propCond)){
				String[] propParts = propCond.split(":");
				if(propParts.length == 2){
					// The letter before the property id is dropped unchecked; a clause that does
					// not split into exactly two pieces is skipped, while a non-number throws and
					// voids the whole condition.
					int pid = Integer.parseInt(propParts[0].substring(1));
					String[] vids = propParts[1].split(",");
					for(int j = 0; j < vids.length; j++){
						int vid = Integer.parseInt(vids[j]);
						DefaultPropertyValueDO pv = new DefaultPropertyValueDO();
						pv.setPropertyId(pid);
						pv.setValueId(vid);
						pvlist.add(pv);
					}
				}
			}
		}
		cond.setPropertyValues(pvlist);
		return cond;
	}
	
	public static  List<CatMapCondition> parseConditions(String statement){
		if(StringUtil.isBlank(statement))
			return null;
		
		String[] stats = statement.split("\\|");
		List<CatMapCondition> conds = new ArrayList<CatMapCondition>();
		for(int i = 0; i < stats.length; i++){
			// Empty pieces, such as the one between ||, are blank and parse to null, so they are
			// dropped.
			CatMapCondition c = parseCondition(stats[i]);
			if(c != null){
				// Only the raw piece at index 0 can be flagged; if it failed to parse, no
				// condition is flagged, since i counts pieces rather than parsed conditions.
				if(i == 0){
					if(c.getType() == "CAT_PROP"){
						DefaultCatMapStdCatCondition dc = (DefaultCatMapStdCatCondition)c;
						dc.setMainCondition(true);
					}else if(c.getType() == "SPU"){
						DefaultCatMapSpuCondition dc = (DefaultCatMapSpuCondition)c;
						dc.setMainCondition(true);
					}
				}
				conds.add(c);
			}
		}
		return conds;
	}
	
	
	public static String generateString(List<? extends CatMapCondition> conditions) {
		List<String> conds = new ArrayList<String>();
		// Each main condition is written followed by |, then the rest joined by |, and a final |
		// is added if missing; main A with B and C gives A|B|C|, and a null or empty list gives an
		// empty string.
		StringBuffer mainCond = new StringBuffer();
		if (null != conditions) {
			for (CatMapCondition cond : conditions) {
				if (cond.isMainCondition()) {
					mainCond.append(cond.toString()).append("|");
				} else {
					conds.add(cond.toString());
				}
			}
			mainCond.append(StringUtil.join(conds.iterator(), "|"));
			if(mainCond.length() > 0 && mainCond.charAt(mainCond.length() - 1) != '|'){
				mainCond.append("|");
			}
		}
		return mainCond.toString();
	}
	
	
	
	public static void main(String[] args) {
		String fullStat = "C101|C100;P201:303;P200:301,302|S10001|S10002||";
		
		List<CatMapCondition> conds = parseConditions(fullStat);
		for(CatMapCondition c : conds){
			System.out.print(c);
			if(c.isMainCondition()){
				System.out.print(" *");
			}
			System.out.print("\n");
		}
		
		System.out.println(generateString(conds));
	}
}
