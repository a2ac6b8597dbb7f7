package com.xc.tool.excel;

/**
 * 单元格格式: BUILT_IN 内置格式, CUSTOM 自定义格式
 */
public final class FormatType {

    public static final FormatType BUILT_IN = new FormatType("BUILT_IN", null);

    public static final FormatType CUSTOM = new FormatType("CUSTOM", null);

    private final String name;

    /**
     * 格式字符串, 例如 "m/d/yy" 或 "0.00%"
     */
    private final String type;

    private FormatType(String name, String type) {
        this.name = name;
        this.type = type;
    }

    /**
     * 返回带该格式字符串的同类格式, 每列各有一份, 互不影响
     */
    public FormatType setType(String type) {
        return new FormatType(name, type);
    }

    public String getType() {
        return type;
    }

    /**
     * 同类即相等, 与格式字符串无关
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof FormatType && name.equals(((FormatType) o).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
