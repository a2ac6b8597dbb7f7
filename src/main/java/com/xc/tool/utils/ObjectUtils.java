package com.xc.tool.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * @des: 对象反射工具
 */
public class ObjectUtils {

    /**
     * 调用对象的方法, 按方法名与参数个数查找(包括非公开类与父类中的方法)
     *
     * @param object     对象
     * @param methodName 方法名
     * @param args       参数
     * @return 方法返回值, 没有该方法时返回null
     */
    public static Object invoke(Object object, String methodName, Object... args) {
        for (Class<?> clazz = object.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
            for (Method method : clazz.getDeclaredMethods()) {
                if (method.getName().equals(methodName) && method.getParameterCount() == args.length) {
                    try {
                        method.setAccessible(true);
                        return method.invoke(object, args);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
        return null;
    }

    /**
     * 对象的属性转为map
     *
     * @param object 对象
     * @return 属性名与值
     */
    public static Map<String, Object> convertMap(Object object) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (Class<?> clazz = object.getClass(); clazz != null && clazz != Object.class; clazz = clazz.getSuperclass()) {
            for (Field field : clazz.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    map.putIfAbsent(field.getName(), field.get(object));
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return map;
    }
}
