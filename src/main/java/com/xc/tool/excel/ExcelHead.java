package com.xc.tool.excel;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 表头: 列名、对应字段、类型与格式
 */
@Data
@AllArgsConstructor
public class ExcelHead {

    /**
     * 列名
     */
    private String name;

    /**
     * map的key或对象的属性名
     */
    private String field;

    /**
     * 数据类型
     */
    private ExcelType type;

    /**
     * 单元格格式, 为空时不设置
     */
    private FormatType formatType;

    public ExcelHead(String name, String field, ExcelType type) {
        this(name, field, type, null);
    }
}
