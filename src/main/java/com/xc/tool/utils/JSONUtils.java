/*
 * Thin static wrappers over fastjson's JSON class that turn an object into a JSON string or parse
 * a string into one typed object or a typed list.
 */
package com.xc.tool.utils;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * @des: json工具类
 */
public class JSONUtils {
    public static String getStringByObject(Object object) {
        return JSON.toJSONString(object);
    }

    public static <T> T getObjectByString(String objectString, Class<T> clazz) {
        return JSON.parseObject(objectString, clazz);
    }

    /**
     * The string must hold a JSON array, each element of which is bound to clazz.
     */
    public static <T> List<T> getListByString(String objectString, Class<T> clazz) {
        return JSON.parseArray(objectString, clazz);
    }
}
