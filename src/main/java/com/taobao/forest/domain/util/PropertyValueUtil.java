/*
 * Builds semicolon-joined id strings and id lists from property-value and category-property
 * objects. Both public sorted variants delegate to getSortedString. It orders the given list by
 * property id in place before joining, so callers see their own list reordered afterwards. The
 * other two helpers keep the input order. Null or empty input yields an empty string or an empty
 * list rather than an error. A main method fills lists with random ids and prints the three string
 * forms.
 */
package com.taobao.forest.domain.util;

import com.taobao.forest.domain.dataobject.proprepo.impl.DefaultPropertyValueDO;
import com.taobao.forest.domain.dataobject.proprepo.read.PropertyValueDO;
import com.taobao.forest.domain.dataobject.std.impl.DefaultStdCategoryPropertyDO;
import com.taobao.forest.domain.dataobject.std.read.StdCategoryPropertyDO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

public class PropertyValueUtil {
    
    /**
     * 把PropertyValueDO 转化为String, 生成的String不会包含ValueID, and is Sorted
     */
    public static String getSortedPropIds(List<? extends PropertyValueDO> pvs) {

        return getSortedString(pvs, false);
        
    }
    
    /**
     * 把PropertyValueDO 转化为String, 生成的String会包含ValueID, and is Sorted
     */
    public static String getSortedPropValueIds(List<? extends PropertyValueDO> pvs) {
        
        return getSortedString(pvs, true);
    }
    
    /**
     * Shared by both sorted variants. hasValueID chooses between "pid" entries and "pid:vid"
     * entries. For property ids 5 and 3 with value ids 10 and 20, the result is "3:20;5:10", or
     * "3;5" without value ids.
     */
    private static String getSortedString(List<? extends PropertyValueDO> pvs, boolean hasValueID){
    
       if (pvs == null || pvs.size() == 0) return "";
       
       // Collections.sort is stable, so entries with the same property id keep their relative
       // order. Integer.compare avoids the overflow that subtracting two large ids could hit.
       Collections.sort(pvs, new Comparator<PropertyValueDO>(){
           @Override
           public int compare(PropertyValueDO o1, PropertyValueDO o2) {
               return Integer.compare(o1.getPropertyId(), o2.getPropertyId());
           }
       });
       
       StringBuilder sb = new StringBuilder();
       
       for (int i = 0; i < pvs.size() ; i++) {
           PropertyValueDO pv = pvs.get(i);
           sb.append(pv.getPropertyId());
           if (hasValueID){
              sb.append(":").append(pv.getValueId());
           }
           // The separator goes only between entries, so the string never ends with a semicolon.
           if (i < pvs.size() - 1)
             sb.append(";");
       }
       
       return sb.toString();
    }
    
    
    /**
     * Keeps list order, so ids 7 then 2 give "7;2".
     */
    public static String getPropertyIds(List<? extends StdCategoryPropertyDO> props){
        if (props == null || props.size() == 0) return "";
        
        StringBuffer sb = new StringBuffer();
        
        for (int i = 0; i < props.size(); i++){
            StdCategoryPropertyDO prop = props.get(i);
            sb.append(prop.getPropertyId());
            if (i < props.size() - 1) 
                sb.append(";");
        }
        
        return sb.toString();
    }
    
    /**
     * Unlike getPropertyIds, this returns each id as its own string, and returns an empty list
     * instead of an empty string.
     */
    public static List<String> getPropIdList(List<? extends StdCategoryPropertyDO> props){
        List<String> result = new ArrayList<String>();
        
        if (props == null || props.size() == 0) return result;
        
        for (StdCategoryPropertyDO prop : props){
            result.add(String.valueOf(prop.getPropertyId()));
        }
        
        return result;
    }

    public static void main(String[] args) {
        Random ran = new Random(System.currentTimeMillis());
        List<PropertyValueDO> pvs = new ArrayList<PropertyValueDO>();
        
        for (int i = 0; i < 10; i++){
            DefaultPropertyValueDO pv = new DefaultPropertyValueDO();
            pv.setPropertyId(Math.abs(ran.nextInt()));
            pv.setValueId(Math.abs(ran.nextInt()));
            pvs.add(pv);
        }
        
        List<StdCategoryPropertyDO> props = new ArrayList<StdCategoryPropertyDO>();
        for (int i = 0; i < 10; i++){
            DefaultStdCategoryPropertyDO prop = new DefaultStdCategoryPropertyDO();
            prop.setPropertyId(Math.abs(ran.nextLong()));
            props.add(prop);
        }
        
        System.out.println(getSortedPropIds(pvs));
        System.out.println(getSortedPropValueIds(pvs));
        System.out.println(getPropertyIds(props));
    }
}
