package com.xc.tool;

import com.xc.tool.excel.ExcelConfig;
import com.xc.tool.excel.ExcelHead;
import com.xc.tool.excel.ExcelType;
import com.xc.tool.excel.FormatType;
import com.xc.tool.utils.ExcelUtils;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

public class ExcelUtilsTest {

    private static final Date DATE = new Date(1700000000000L);

    private static final ExcelHead[] HEADS = {
            new ExcelHead("名称", "name", ExcelType.STRING),
            new ExcelHead("年龄", "age", ExcelType.INTEGER),
            new ExcelHead("时间", "date", ExcelType.DATE, FormatType.BUILT_IN.setType("m/d/yy h:mm")),
            new ExcelHead("是否", "active", ExcelType.BOOLEAN),
            new ExcelHead("会员", "vip", ExcelType.BOOLEAN),
            new ExcelHead("小数", "rate", ExcelType.FLOAT, FormatType.CUSTOM.setType("0.00%")),
            new ExcelHead("金额", "amount", ExcelType.DOUBLE, FormatType.CUSTOM.setType("0.000"))};

    @Data
    public static class Student {
        private String name;
        private int age;
        private Date date;
        private boolean active;
        private Boolean vip;
        private float rate;
        private double amount;
    }

    private static <T> List<T> roundTrip(List<T> list, ExcelConfig<T> config, HSSFWorkbook[] written) throws Exception {
        HSSFWorkbook workbook = ExcelUtils.exportExcel(list, config, HEADS);
        written[0] = workbook;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        workbook.write(out);
        return ExcelUtils.importExcel(new ByteArrayInputStream(out.toByteArray()), config, HEADS);
    }

    @Test
    public void mapsExportWithHeadsAndFormatsAndImportBack() throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put("name", "张三");
        map.put("age", 12);
        map.put("date", DATE);
        map.put("active", true);
        map.put("vip", false);
        map.put("rate", 0.25f);
        map.put("amount", 1.01);
        HSSFWorkbook[] written = new HSSFWorkbook[1];
        List<Map<String, Object>> maps = roundTrip(Collections.singletonList(map), new ExcelConfig<>("学生信息表", true), written);

        assertEquals(Collections.singletonList(map), maps);
        HSSFSheet sheet = written[0].getSheet("学生信息表");
        assertEquals("年龄", sheet.getRow(0).getCell(1).getStringCellValue());
        // each formatted column keeps its own format
        assertEquals("m/d/yy h:mm", sheet.getRow(1).getCell(2).getCellStyle().getDataFormatString());
        assertEquals("0.00%", sheet.getRow(1).getCell(5).getCellStyle().getDataFormatString());
        assertEquals("0.000", sheet.getRow(1).getCell(6).getCellStyle().getDataFormatString());
    }

    @Test
    public void importSkipsBlankRowsAndEmptyCells() throws Exception {
        HSSFWorkbook workbook = new HSSFWorkbook();
        HSSFSheet sheet = workbook.createSheet();
        sheet.createRow(0).createCell(0).setCellValue("名称");
        sheet.createRow(2).createCell(0).setCellValue("王五");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        workbook.write(out);

        List<Map<String, Object>> maps = ExcelUtils.importExcel(new ByteArrayInputStream(out.toByteArray()), new ExcelConfig<>("s", true), HEADS);
        assertEquals(Collections.singletonList(Map.of("name", "王五")), maps);
    }

    @Test
    public void importFailureIsThrownNotAnEmptyList() {
        ByteArrayInputStream notAWorkbook = new ByteArrayInputStream("名称,年龄".getBytes());
        assertThrows(RuntimeException.class, () -> ExcelUtils.importExcel(notAWorkbook, new ExcelConfig<>("s", true), HEADS));
    }

    @Test
    public void beansExportThroughGettersAndImportThroughSetters() throws Exception {
        Student student = new Student();
        student.setName("李四");
        student.setAge(20);
        student.setDate(DATE);
        student.setActive(true);
        student.setVip(true);
        student.setRate(1.5f);
        student.setAmount(99.9);
        ExcelConfig<Student> config = new ExcelConfig<>("students", false);
        config.setClazz(Student.class);

        assertEquals(Collections.singletonList(student), roundTrip(Collections.singletonList(student), config, new HSSFWorkbook[1]));
    }
}
