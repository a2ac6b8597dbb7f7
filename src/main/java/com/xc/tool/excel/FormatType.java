package com.xc.tool.excel;

/**
 * 单元格格式: BUILT_IN 内置格式, CUSTOM 自定义格式
 */
public enum FormatType {
    BUILT_IN, CUSTOM;

    /**
     * 格式字符串, 例如 "m/d/yy" 或 "0.00%"
     */
    private String type;

    public FormatType setType(String type) {
        this.type = type;
        return this;
    }

    public String getType() {
        return type;
    }
}
