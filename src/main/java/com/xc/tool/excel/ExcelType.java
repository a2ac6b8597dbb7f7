package com.xc.tool.excel;

/**
 * 表格列的数据类型
 */
public enum ExcelType {
    STRING, INTEGER, DATE, BOOLEAN, FLOAT, DOUBLE
}
