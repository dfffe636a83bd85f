/*
 * Copies bean properties by reflection: each public no-argument getX or isX on the source is
 * paired by name with a one-argument setX on the destination, and the value read is passed
 * straight to that setter. Setters are cached per destination class in the shared concurrent map,
 * while source getters are scanned anew on each call. A null source still builds the destination's
 * cache but copies nothing.
 */
package com.taobao.forest.domain.util;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BeanUtils {
	
    static Object[] EMPTY_PARAM = new Object[0];
    
    static Map<Class<?>, Map<String, Method>> methodCache = new ConcurrentHashMap<Class<?>, Map<String, Method>>(20);
    
	/**
	 * 由source到dest的属性拷贝
	 * @param dest 目标
	 * @param source 源
	 */
	public static void copyPropertyToDefaultDO(Object dest, Object source){
		Map<String, Method> destMethodMap = methodCache.get(dest.getClass());
		if(null == destMethodMap){
			destMethodMap = new HashMap<String, Method>();
			
			Method[] destMethods = dest.getClass().getMethods();
			if(null == destMethods){
				return;
			}
			for(int i = 0; i < destMethods.length; i++){
				Method m = destMethods[i];
				// Overloads of one setter share a key, so only the last one in getMethods order is
				// kept.
				if(null != m && m.getName().startsWith("set") && null != m.getParameterTypes() && m.getParameterTypes().length == 1){
					destMethodMap.put(m.getName(), m);
				}
			}
			
			methodCache.put(dest.getClass(), destMethodMap);
		}
		
		if(null != source){
			Method[] sourceMethods = source.getClass().getMethods();
			if(null == sourceMethods){
				return;
			}
			
			for(int i = 0; i < sourceMethods.length; i++){
				Method m = sourceMethods[i];
				if(null != m && (m.getName().startsWith("get") || m.getName().startsWith("is")) && (null == m.getParameterTypes() || m.getParameterTypes().length == 0)){
					String mname = m.getName();
					if(mname.startsWith("get")){
						mname = "set" + mname.substring("get".length());
					}else{
						// For example isActive becomes setActive and getCatId becomes setCatId.
						mname = "set" + mname.substring(2);
					}
					Method destMethod = destMethodMap.get(mname);
					if(null != destMethod){
						// A getter or setter that throws, or a value the setter's parameter type
						// rejects, only skips this property and the loop goes on.
						try {
							Object v = m.invoke(source, EMPTY_PARAM);

							destMethod.invoke(dest, v);
						} catch (Exception e) {
						}
					}
				}
			}
		}
	}
	
}
