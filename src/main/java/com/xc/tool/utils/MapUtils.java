/*
 * Reads and writes values in nested maps using dot-separated keys such as "a.b.c", where every
 * segment but the last names a child map.
 */
package com.xc.tool.utils;

import java.util.HashMap;
import java.util.Map;

public class MapUtils {
    /**
     * 设置map的嵌套属性值
     */
    public static void setValue(Map<String, Object> map, String key, String value) {
        // The dot is escaped because split takes a regular expression.
        String[] keys = key.split("\\.");

        int len = keys.length;
        Map tmpMap = map;

        for (int i = 0; i < len - 1; i++) {
            String tmpKey = keys[i];
            // Missing intermediate maps are created on the way down. An existing non-map value
            // under a segment fails the cast on the next line.
            tmpMap.computeIfAbsent(tmpKey, k -> new HashMap<String, Object>());
            tmpMap = (Map) tmpMap.get(tmpKey);
        }


        // Setting "a.b" to "x" on an empty map leaves {a={b=x}}; an existing value at the last
        // segment is replaced.
        tmpMap.put(keys[len - 1], value);
    }

    /**
     * 获取map嵌套属性的值
     */
    public static Object getValue(Map<String, Object> map, String key) {
        String[] keys = key.split("\\.");

        int len = keys.length;
        Map tmpMap = map;

        for (int i = 0; i < len - 1; i++) {
            // Reading stops with null as soon as a segment is missing and, unlike setValue,
            // creates nothing.
            if (tmpMap == null) return null;
            String tmpKey = keys[i];
            tmpMap = (Map) tmpMap.get(tmpKey);
        }

        if (tmpMap != null) {
            return tmpMap.get(keys[len - 1]);
        } else {
            return null;
        }
    }
}
