/*
 * Converts between a list of rows and a single-sheet legacy .xls workbook, using an array of
 * ExcelHead descriptors that give each column its header text, field key, value type and optional
 * number format. exportExcel writes the header names into row 0 and then one row per list element
 * from row 1 on. importExcel reads the first sheet from row 1 on and maps cells back to fields by
 * column position, so the same heads array in the same order must be used in both directions.
 * ExcelConfig's isMap flag chooses the row form. When it is set, elements are Map<String,Object>
 * keyed by field. Otherwise they are objects reached through get/is/set methods via
 * ObjectUtils.invoke. main shows a map round trip.
 */
package com.xc.tool.utils;

import com.xc.tool.excel.ExcelConfig;
import com.xc.tool.excel.ExcelHead;
import com.xc.tool.excel.ExcelType;
import com.xc.tool.excel.FormatType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFDataFormat;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

/**
 * @des: excel表格工具
 */
public class ExcelUtils {

    public static void main(String[] args) throws Exception {
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        map.put("name", "张三");
        map.put("age", 12);
        map.put("sex", "男");
        map.put("date", new Date());
        // The same flag is stored as a cell value and passed to both ExcelConfig instances, so
        // export and import both run in map mode.
        Boolean isMap = true;
        map.put("bool", isMap);
        map.put("float1", 1.0001f);
        map.put("aaa", 1.01);
        list.add(map);
        // Array order fixes the column index. Each ExcelType must match the runtime class of the
        // map value, because export casts it: "age" holds an Integer that is unboxed through
        // (int), and "aaa" holds a Double.
        ExcelHead[] heads =
            {new ExcelHead("名称", "name", ExcelType.STRING),
             new ExcelHead("年龄", "age", ExcelType.INTEGER),
             new ExcelHead("性别", "sex", ExcelType.STRING),
             new ExcelHead("时间", "date", ExcelType.DATE),
             new ExcelHead("是否", "bool", ExcelType.BOOLEAN),
             new ExcelHead("小数", "float1", ExcelType.FLOAT, FormatType.CUSTOM.setType("0.00%")),
             new ExcelHead("应用小数", "aaa", ExcelType.DOUBLE, FormatType.CUSTOM.setType("0.00%")),};

        // The returned workbook is only in memory; the caller writes it to a stream and closes
        // that stream itself.
        HSSFWorkbook workbook = exportExcel(list, new ExcelConfig<>("学生信息表", isMap), heads);
        FileOutputStream fileOutputStream = new FileOutputStream("d:\\workbook.xls");
        workbook.write(fileOutputStream);
        fileOutputStream.flush();
        fileOutputStream.close();
        System.out.println();

        FileInputStream inputStream = new FileInputStream(new File("d:\\workbook.xls"));
        // Import reuses the same heads, so column j maps back to the same key; the FLOAT column
        // comes back as a Float and the DATE column as a Date.
        List<Map<String, Object>> maps = importExcel(inputStream, new ExcelConfig<>("学生信息表", isMap), heads);
        inputStream.close();

        System.out.println(JSONUtils.getStringByObject(maps));
    }

    /**
     * 导出表格
     *
     * @param list  数据源
     * @param heads 表头
     */
    public static <T> HSSFWorkbook exportExcel(List<T> list, ExcelConfig excelConfig, ExcelHead... heads) {
        // Checks in this block throw exceptions that are caught and printed right away, so
        // execution always goes on to build the sheet. With an empty list the result has only the
        // header row.
        HSSFWorkbook hssfWorkbook = new HSSFWorkbook();
        try {
            if (list.size() == 0) {
                throw new Exception("list没有数据！");
            }
            if (!excelConfig.getIsMap()) {
                if (excelConfig.getClazz() == null) {
                    throw new Exception("ExcelConfig.clazz不能为空！");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only one sheet is created, named from the config; importExcel later reads sheet index 0
        // and ignores the name.
        HSSFSheet sheet = hssfWorkbook.createSheet(excelConfig.getSheetName());
        HSSFRow headRow = sheet.createRow(0);
        // 每列一个样式, 各列的格式互不影响
        HSSFCellStyle[] columnStyles = new HSSFCellStyle[heads.length];
        for (int i = 0; i < heads.length; i++) {
            // One style per column is created once, outside the row loop, and reused for every
            // data cell in that column, so a format set for column j applies to all its rows.
            columnStyles[i] = hssfWorkbook.createCellStyle();
            HSSFCell headCell = headRow.createCell(i);
            headCell.setCellValue(heads[i].getName());
            // Header cells each get their own new style, so header cells stay centred without
            // taking the data number formats.
            HSSFCellStyle cellStyle = hssfWorkbook.createCellStyle();
            // 居中对齐
            cellStyle.setAlignment(HorizontalAlignment.CENTER);
            headCell.setCellStyle(cellStyle);
        }
        // A single DataFormat table for the workbook turns custom format strings such as "0.00%"
        // into format indices.
        HSSFDataFormat hssfDataFormat = hssfWorkbook.createDataFormat();
        for (int i = 0; i < list.size(); i++) {
            // Data rows start at index 1 because row 0 holds the headers.
            HSSFRow row = sheet.createRow(i + 1);
            for (int j = 0; j < heads.length; j++) {
                HSSFCell cell = row.createCell(j);
                HSSFCellStyle hssfCellStyle = columnStyles[j];
                hssfCellStyle.setAlignment(HorizontalAlignment.CENTER);

                // The column style, including its centring, is attached to the cell only inside
                // these two branches, so a column whose head has no format type keeps the default
                // cell style.
                if (heads[j].getFormatType() != null) {
                    if (heads[j].getFormatType().equals(FormatType.BUILT_IN)) {
                        // 内置样式
                        hssfCellStyle.setDataFormat(HSSFDataFormat.getBuiltinFormat(heads[j].getFormatType().getType()));
                        cell.setCellStyle(hssfCellStyle);
                    } else if (heads[j].getFormatType().equals(FormatType.CUSTOM)) {
                        // 自定义样式
                        hssfCellStyle.setDataFormat(hssfDataFormat.getFormat(heads[j].getFormatType().getType()));
                        cell.setCellStyle(hssfCellStyle);
                    }
                }

                // 如果是map类型
                if (excelConfig.getIsMap()) {
                    // In map mode each value is cast to the Java type of its ExcelType. A missing
                    // key under DOUBLE, BOOLEAN, FLOAT or INTEGER gives a null that fails to
                    // unbox. A value of a different boxed class, such as a Double under a FLOAT
                    // head, fails the cast.
                    Map<String, Object> object = (Map<String, Object>) list.get(i);

                    if (heads[j].getType().equals(ExcelType.DOUBLE)) {
                        cell.setCellValue((double) object.get(heads[j].getField()));
                    } else if (heads[j].getType().equals(ExcelType.STRING)) {
                        cell.setCellValue((String) object.get(heads[j].getField()));
                    } else if (heads[j].getType().equals(ExcelType.BOOLEAN)) {
                        cell.setCellValue((boolean) object.get(heads[j].getField()));
                    } else if (heads[j].getType().equals(ExcelType.DATE)) {
                        cell.setCellValue((Date) object.get(heads[j].getField()));
                    } else if (heads[j].getType().equals(ExcelType.FLOAT)) {
                        cell.setCellValue((float) object.get(heads[j].getField()));
                    } else if (heads[j].getType().equals(ExcelType.INTEGER)) {
                        cell.setCellValue((int) object.get(heads[j].getField()));
                    }

                } else {
                    T object = list.get(i);

                    // Accessor names are built from the field name passed through
                    // StringUtils.initialUpperCase, with "get", "is" or "set" in front.
                    String fieldName = StringUtils.initialUpperCase(heads[j].getField());

                    if (heads[j].getType().equals(ExcelType.DOUBLE)) {
                        cell.setCellValue((double) ObjectUtils.invoke(object, "get" + fieldName));
                    } else if (heads[j].getType().equals(ExcelType.STRING)) {
                        cell.setCellValue((String) ObjectUtils.invoke(object, "get" + fieldName));
                    } else if (heads[j].getType().equals(ExcelType.BOOLEAN)) {
                        // Boolean properties try the is-accessor first and fall back to the
                        // get-accessor when that call returns null.
                        Object invoke = ObjectUtils.invoke(object, "is" + fieldName);
                        if (invoke == null) {
                            invoke = ObjectUtils.invoke(object, "get" + fieldName);
                        }

                        // The result is unboxed here, so a null from both accessors ends the
                        // export with an exception.
                        cell.setCellValue((boolean) invoke);
                    } else if (heads[j].getType().equals(ExcelType.DATE)) {
                        cell.setCellValue((Date) ObjectUtils.invoke(object, "get" + fieldName));
                    } else if (heads[j].getType().equals(ExcelType.FLOAT)) {
                        cell.setCellValue((float) ObjectUtils.invoke(object, "get" + fieldName));
                    } else if (heads[j].getType().equals(ExcelType.INTEGER)) {
                        cell.setCellValue((int) ObjectUtils.invoke(object, "get" + fieldName));
                    }

                }

            }

        }

        // Exceptions from the casts and reflective calls above are not caught in this method and
        // reach the caller directly.
        return hssfWorkbook;
    }

    /**
     * 导入表格
     */
    public static <T> List<T> importExcel(InputStream inputStream, ExcelConfig<T> excelConfig, ExcelHead... heads) {
        List<T> list = new ArrayList<>();
        try {
            // Unlike exportExcel, this check sits inside the outer try, so a missing clazz ends
            // the import with a RuntimeException.
            if (!excelConfig.getIsMap()) {
                if (excelConfig.getClazz() == null) {
                    throw new Exception("ExcelConfig.clazz不能为空");
                }
            }

            // WorkbookFactory detects the format from the stream content, so both .xls and .xlsx
            // input are accepted; the stream is not closed here.
            Workbook workbook = WorkbookFactory.create(inputStream);
            // Only the first sheet is read, whatever sheet name the config holds.
            Sheet sheet = workbook.getSheetAt(0);

            // getLastRowNum is the zero-based index of the last row, hence the inclusive bound. A
            // sheet with only a header row gives 0, and the result is an empty list.
            int maxSize = sheet.getLastRowNum();
            for (int i = 1; i <= maxSize; i++) {
                // Rows that were never created come back as null, so gaps in the sheet are skipped
                // rather than turned into empty entries.
                Row row = sheet.getRow(i);
                // 空行跳过
                if (row == null) {
                    continue;
                }

                // 如果是map，默认返回的格式是map
                if (excelConfig.getIsMap()) {
                    Map<String, Object> objectMap = new HashMap<>();

                    for (int j = 0; j < heads.length; j++) {
                        ExcelHead head = heads[j];
                        // Cells are matched to heads by column index, not by header text, so
                        // reordered columns in the file land on the wrong fields.
                        Cell cell = row.getCell(j);
                        // 空单元格不取值
                        if (cell == null) {
                            continue;
                        }

                        // The getter is chosen from the head type. A cell stored as another type,
                        // such as a numeric cell under a STRING head, makes POI throw, which
                        // aborts the whole import. FLOAT parses the double's text into the nearest
                        // float. INTEGER truncates toward zero, so 3.9 becomes 3 and -3.9 becomes
                        // -3.
                        if (head.getType().equals(ExcelType.DOUBLE)) {
                            objectMap.put(head.getField(), cell.getNumericCellValue());
                        } else if (head.getType().equals(ExcelType.STRING)) {
                            objectMap.put(head.getField(), cell.getStringCellValue());
                        } else if (head.getType().equals(ExcelType.BOOLEAN)) {
                            objectMap.put(head.getField(), cell.getBooleanCellValue());
                        } else if (head.getType().equals(ExcelType.DATE)) {
                            objectMap.put(head.getField(), cell.getDateCellValue());
                        } else if (head.getType().equals(ExcelType.FLOAT)) {
                            // 数值转为float
                            objectMap.put(head.getField(), Float.parseFloat(cell.getNumericCellValue() + ""));
                        } else if (head.getType().equals(ExcelType.INTEGER)) {
                            // 舍去小数部分
                            objectMap.put(head.getField(), (int) cell.getNumericCellValue());
                        }
                    }

                    // The map is cast to T unchecked, so the caller must declare T as a Map type
                    // when isMap is set.
                    list.add((T) objectMap);

                } else {
                    // Each row gets a new instance, which requires an accessible no-argument
                    // constructor on clazz.
                    T object = excelConfig.getClazz().newInstance();

                    for (int j = 0; j < heads.length; j++) {
                        Cell cell = row.getCell(j);
                        ExcelHead head = heads[j];
                        // 空单元格不取值
                        if (cell == null) {
                            continue;
                        }

                        // value stays null for a head type none of the branches handles, and then
                        // no setter is called.
                        Object value = null;
                        if (head.getType().equals(ExcelType.DOUBLE)) {
                            value = cell.getNumericCellValue();
                        } else if (head.getType().equals(ExcelType.STRING)) {
                            value = cell.getStringCellValue();
                        } else if (head.getType().equals(ExcelType.BOOLEAN)) {
                            value = cell.getBooleanCellValue();
                        } else if (head.getType().equals(ExcelType.DATE)) {
                            value = cell.getDateCellValue();
                        } else if (head.getType().equals(ExcelType.FLOAT)) {
                            // 数值转为float
                            value = Float.parseFloat(cell.getNumericCellValue() + "");
                        } else if (head.getType().equals(ExcelType.INTEGER)) {
                            // 舍去小数部分
                            value = (int) cell.getNumericCellValue();
                        }

                        // The setter receives the boxed value (Double, String, Boolean, Date,
                        // Float or Integer), so its parameter must accept that type.
                        if (value != null) ObjectUtils.invoke(object, "set" + StringUtils.initialUpperCase(head.getField()), value);
                    }
                    list.add(object);
                }

            }

        } catch (Exception e) {
            // Every failure, including checked exceptions from POI or reflection, is rethrown
            // unchecked, and any rows already read are discarded.
            throw new RuntimeException(e);
        }

        return list;
    }

}
