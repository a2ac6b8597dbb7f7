package com.xc.tool.excel;

import lombok.Data;

/**
 * 表格配置
 */
@Data
public class ExcelConfig<T> {

    /**
     * 工作表名称
     */
    private String sheetName;

    /**
     * 数据是否为map, 否则为clazz类型的对象
     */
    private Boolean isMap;

    /**
     * 对象类型, isMap为false时必填
     */
    private Class<T> clazz;

    public ExcelConfig(String sheetName, Boolean isMap) {
        this.sheetName = sheetName;
        this.isMap = isMap;
    }
}
