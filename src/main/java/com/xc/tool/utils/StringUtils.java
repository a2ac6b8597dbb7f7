/*
 * Static string helpers with no shared mutable state: random codes, case and naming conversion,
 * hex and byte conversion, URL wildcard matching, query and template building, stream conversion,
 * and a reversible interleave of text with filler characters. The secureRandom overloads all
 * funnel into the three-argument form, which encodeConfuse also uses to create its filler when
 * none is supplied. The object-based analysisParam and analysisUrl flatten the object through
 * ObjectUtils.convertMap and then delegate to their map-based forms. decodeConfuse undoes
 * encodeConfuse and wraps the recovered parts in a ConfuseModel, which decodeConfuseStr then
 * unwraps.
 */
package com.xc.tool.utils;

import com.xc.tool.model.ConfuseModel;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * String 工具类
 */
public class StringUtils {
    //读取流时的缓冲区大小
    private final static int FILE_CACHE = 1024;

    /**
     * 默认随机字符集
     */
    public static final String RANDOM_CODES = "1234567890abcdefghijklmnopqrstuvwxyz";

    /**
     * 随机字符串（数字形式）
     *
     * @param length 字符串长度
     * @return 字符串
     */
    public static String secureRandomNum(int length) {
        return secureRandom(length, "0123456789");
    }

    /**
     * 随机字符串（默认形式）
     *
     * @param length 字符串长度
     * @return 字符串
     */
    public static String secureRandom(int length) {
        return secureRandom(length, null);
    }

    /**
     * 随机字符串
     *
     * @param length 字符串长度
     * @param base   可选字符集，为空时使用默认字符集
     * @return 字符串
     */
    public static String secureRandom(int length, String base) {

        // A null or empty charset falls back to RANDOM_CODES.
        if (base == null || base.length() == 0) {
            base = RANDOM_CODES;
        }
        // Every generated character is drawn uniformly by index from base, so a charset with
        // repeated characters weights those characters more heavily.
        int baseLength = base.length();


        SecureRandom rd = new SecureRandom();

        // A negative length makes this StringBuilder constructor throw NegativeArraySizeException;
        // a length of zero yields "".
        StringBuilder resultStr = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            int number = rd.nextInt(baseLength);
            resultStr.append(base.charAt(number));
        }
        return resultStr.toString();
    }

    /**
     * 首字母大写
     *
     * @param str 字符串
     * @return 字符串
     */
    public static String initialUpperCase(String str) {

        if (str == null || str.length() == 0) {
            return str;
        }

        char[] cs = str.toCharArray();
        // Only the first char changes and the rest are copied unchanged, so "hELLO" becomes
        // "HELLO".
        cs[0] = Character.toUpperCase(cs[0]);
        return new String(cs);
    }

    /**
     * 首字母小写
     *
     * @param str 字符串
     * @return 字符串
     */
    public static String initialLowerCase(String str) {
        if (str == null || str.length() == 0) {
            return str;
        }

        char[] cs = str.toCharArray();
        cs[0] = Character.toLowerCase(cs[0]);
        return new String(cs);
    }

    /**
     * 下划线
     */
    public static final char UNDERLINE = '_';

    /**
     * 驼峰转下划线
     *
     * @param param 内容
     * @return 返回
     */
    public static String camelToUnderline(String param) {
        // Null or whitespace-only input gives "" rather than null, unlike initialUpperCase, which
        // returns its input as is.
        if (param == null || "".equals(param.trim())) {
            return "";
        }
        int len = param.length();
        StringBuilder sb = new StringBuilder(len);
        for (int i = 0; i < len; i++) {
            char c = param.charAt(i);
            if (Character.isUpperCase(c)) {
                // No underscore goes before a leading capital, so "UserName" becomes "user_name"
                // and "URL" becomes "u_r_l".
                if (i != 0) {
                    sb.append(UNDERLINE);
                }
                sb.append(Character.toLowerCase(c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * 下划线转驼峰
     *
     * @param param 内容
     * @return 返回
     */
    public static String underlineToCamel(String param) {
        if (param == null || "".equals(param.trim())) {
            return "";
        }
        int len = param.length();
        StringBuilder sb = new StringBuilder(len);
        for (int i = 0; i < len; i++) {
            char c = param.charAt(i);
            if (c == UNDERLINE) {
                // The index is advanced past the underscore so the next char is consumed here and
                // uppercased, e.g. "user_name" gives "userName"; a trailing underscore is dropped
                // with nothing appended.
                if (++i < len) {
                    sb.append(Character.toUpperCase(param.charAt(i)));
                }
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * 生产唯一id字符串
     */

    public static String generateOnlyId(String head) {
        return head + UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * 生产唯一数字字符串
     */

    public static String generateOnlyNum(String head) {
        String onlyStr = generateOnlyId(head);
        // The digits come from the 32-bit hashCode of head plus a dashless UUID, made non-negative
        // and zero-padded to at least ten digits, so a hash of 12345 with head "A" gives
        // "A0000012345".
        int onlyHashCode = onlyStr.hashCode();
        onlyHashCode = onlyHashCode < 0 ? -onlyHashCode : onlyHashCode;
        String digit = String.format("%010d", onlyHashCode);
        return head + digit;
    }

    /**
     * 返回指定长度的数字
     *
     * @param len 长度
     * @return 结果
     */
    public static String random(int len) {
        Random rnd = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) {
            // Each appended value is one decimal digit from 0 to 9, so the result has exactly len
            // digits, and len <= 0 gives "".
            sb.append(rnd.nextInt(10));
        }
        return sb.toString();
    }

    /**
     * 验证访问路径是否匹配
     *
     * @param url   访问路径
     * @param match 匹配路径(支持通配符)
     * @return 是否匹配
     */
    public static boolean compareUrl(String url, String match) {
        if (url == null || url.equals("") || match.equals("/**")) {
            return "/**".equals(match);
        } else {
            boolean status = true;
            // Both sides are split on "/", so a leading slash yields an empty first segment on
            // each side and those empty segments compare equal.
            String[] urlArr = url.split("/");
            String[] matchArr = match.split("/");
            int max = Math.max(urlArr.length, matchArr.length);

            for (int i = 0; i < max; i++) {
                // A url with more segments than the pattern never matches unless a "**" segment
                // was reached earlier and broke the loop.
                if (matchArr.length <= i) {
                    return false;
                }
                if (urlArr.length <= i) {
                    return matchArr[i].contains("**");
                }
                if (matchArr[i].contains("**")) {
                    status = true;
                    break;
                }
                status = matchArr[i].contains("*") || urlArr[i].toLowerCase().equals(matchArr[i].toLowerCase());
                if (!status) {
                    return status;
                }
            }
            return status;
        }
    }

    /**
     * 数组按照指定符号结合转换为String
     *
     * @param objs      对象集合
     * @param separator 转换符号
     * @return 结果
     */
    public static String join(Object[] objs, String separator) {
        if (objs == null) {
            return null;
        }
        if (separator == null) {
            separator = "";
        }
        StringBuilder buf = new StringBuilder();
        for (int i = 0; i < objs.length; i++) {
            if (i > 0) {
                buf.append(separator);
            }
            // Null elements add nothing, but their separators are still written, so {1, null, 3}
            // with "," gives "1,,3".
            if (objs[i] != null) {
                buf.append(objs[i]);
            }
        }
        return buf.toString();
    }

    /**
     * 字节数组转换字符串矩阵
     *
     * @param bytes 需要转换的参数
     *
     * @return 结果
     */
    public static String getByteTurnHex(byte[] bytes) {
        StringBuffer rel = new StringBuffer();
        String tmp;
        for (int i = 0; i < bytes.length; i++) {
            //将每一个byte进行与运算及转化
            tmp = Integer.toHexString(0xff & bytes[i]);
            //每个字节8位，转为16进制标志，2个16进制位宽
            if (tmp.length() == 1) {
                // Single-digit values are left-padded so every byte takes exactly two chars, e.g.
                // 10 becomes "0a".
                tmp = "0" + tmp;
            }
            rel.append(tmp);
        }
        return rel.toString();
    }

    /**
     * 字符串矩阵转换字节数组
     *
     * @param hexString 字符串矩阵
     *
     * @return 字节数组
     */
    public static byte[] getHexTurnByte(String hexString) {
        if (hexString.length() < 1)
            return null;
        // Each pair of hex chars becomes one byte, so an odd trailing digit is ignored; "0aff"
        // gives {10, -1}.
        byte[] result = new byte[hexString.length() / 2];
        for (int i = 0; i < hexString.length() / 2; i++) {
            int high = Integer.parseInt(hexString.substring(i * 2, i * 2 + 1), 16);
            int low = Integer.parseInt(hexString.substring(i * 2 + 1, i * 2 + 2), 16);
            // Casting keeps the low 8 bits, so values 128..255 are stored as negative bytes, e.g.
            // 255 becomes -1.
            result[i] = (byte) (high * 16 + low);
        }
        return result;
    }

    /**
     * 获取到结果字符串
     *
     * @param input 需要转换的字节数组
     *
     * @return 结果
     */
    public static String getByteTurnString(byte[] input) {
        // The array is copied through this fixed 1024-byte buffer in chunks until read returns -1.
        byte[] readBuffer = new byte[FILE_CACHE];
        InputStream inputStream = null;
        ByteArrayOutputStream out = null;
        String result = null;
        try{
            inputStream = new ByteArrayInputStream(input);
            out = new ByteArrayOutputStream();
            int count = 0;
            while ((count = inputStream.read(readBuffer)) != -1) {
                out.write(readBuffer, 0, count);
            }
            // ByteArrayOutputStream.toString() decodes with the platform default charset, not a
            // fixed UTF-8.
            result = out.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The result stays null if an IOException was caught before out.toString() ran.
        return result;
    }

    /**
     * 解析url上的参数
     *
     * @param obj 参数对象
     * @param url 参数url
     *
     * @return 结果
     */
    public static <T> String analysisParam(String url, T obj) {
        Map<String, Object> map = ObjectUtils.convertMap(obj);
        return analysisParam(url, map);
    }

    /**
     * 解析url上的参数
     *
     * @param map 参数map
     * @param url 参数url
     *
     * @return 结果
     */
    public static String analysisParam(String url, Map<String, Object> map) {
        int index = 0;
        StringBuilder param = new StringBuilder();
        // Parameters appear in the map's iteration order, and values are appended through their
        // toString without URL-encoding.
        for (String key : map.keySet()) {
            // Keys whose value is null are skipped entirely, so {a=1, b=null} on "/q" gives
            // "/q?a=1".
            if (null == map.get(key)) {
                continue;
            }
            if (index != 0) {
                param.append('&');
            }
            index++;
            param.append(key).append('=').append(map.get(key));
        }
        // A url that already has a query is extended with "&" instead of a second "?", and an
        // empty parameter list leaves the url unchanged.
        if (url.contains("?")) {
            return param.length() == 0 ? url : url + "&" + param;
        }
        return param.toString().equals("") ? url : url + "?" + param;
    }

    /**
     * 解析url上的参数
     *
     * @param obj 参数对象
     * @param url 参数url
     *
     * @return 结果
     */
    public static <T> String analysisUrl(String url, T obj) {
        Map<String, Object> map = ObjectUtils.convertMap(obj);
        return analysisUrl(url, map);
    }

    /**
     * 解析{}参数字符串上的参数
     *
     * @param url        参数url
     * @param strContent 参数加入字符串
     *
     * @return 结果
     */
    public static String analysisPath(String url, String... strContent) {
        return analysisTemplate(url, strContent);
    }

    /**
     * 解析{}参数字符串上的参数
     *
     * @param url        参数url
     * @param strContent 参数加入字符串
     *
     * @return 结果
     */
    public static String analysisTemplate(String url, String... strContent) {
        if (strContent == null) {
            strContent = new String[]{};
        }
        url = url == null ? "" : url;

        StringBuilder resultUrl = new StringBuilder();
        // Splitting on "}" leaves each placeholder at the end of a piece, e.g. "/a/{id}/b/{name}"
        // gives "/a/{id}" and "/b/{name}"; trailing empty pieces are dropped by String.split.
        String[] splitStr = url.split("}");
        for (int i = 0; i < splitStr.length; i++) {
            String str = splitStr[i];
            if (str.contains("{")) {
                // Values are matched to pieces by position, not by placeholder name, so {"1","x"}
                // turns the example into "/a/1/b/x".
                if (i < strContent.length) {
                    resultUrl.append(str.split("\\{")[0]).append(strContent[i]);
                } else {
                    // Once the values run out, the remaining placeholders are written back
                    // unchanged with their closing brace restored.
                    resultUrl.append(str).append("}");
                }
            } else {
                resultUrl.append(str);
            }
        }
        return resultUrl.toString();
    }

    /**
     * 解析url上的参数
     *
     * @param map 参数map
     * @param url 参数url
     *
     * @return 结果
     */
    public static String analysisUrl(String url, Map<String, Object> map) {
        for (String key : map.keySet()) {
            //替换url上的参数
            url = url.replace("{" + key + "}", "" + map.get(key));
        }
        //返回url
        return url;
    }

    /**
     * 获取纯url
     *
     * @param url 参数url
     *
     * @return 结果
     */
    public static String getUrl(String url) {
        // Only the part before the first "?" is kept, so "/a?x=1" gives "/a".
        return url.contains("?") ? url.split("\\?")[0] : url;
    }

    /**
     * 获取url上的参数
     *
     * @param url url所在的地址
     *
     * @return 参数在map里面
     */
    public static Map<String, String> getUrlParam(String url) {
        Map<String, String> param = new HashMap<>();
        try {
            if (url.contains("?")) {
                // Only the text between the first and second "?" is parsed, split into pairs on
                // "&".
                String[] paramUrl = url.split("\\?")[1].split("&");
                for (String paramStr : paramUrl) {
                    String key = paramStr.split("=")[0];
                    String value = "";
                    // A pair without "=" maps to "", only the text between the first and second
                    // "=" is kept as the value, and a repeated key keeps its last value.
                    if (paramStr.split("=").length > 1) {
                        // Only values are URL-decoded as UTF-8; keys are stored raw, so
                        // "a=%E4%B8%AD&b" gives a to the decoded text and b to "".
                        value = URLDecoder.decode(paramStr.split("=")[1], "UTF-8");
                    }
                    param.put(key, value);
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * inputStream转String
     *
     * @param inputStream 输入字符串流
     *
     * @return 返回串
     */
    public static String inputStreamToString(InputStream inputStream) {
        StringBuilder builder = new StringBuilder();
        try (InputStreamReader inputStreamReader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
             BufferedReader bufferedReader = new BufferedReader(inputStreamReader)) {
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // Every line, including the last, ends with "\r\n", so "a\nb" comes back as
                // "a\r\nb\r\n".
                builder.append(line + "\r\n");
            }
        } catch (IOException e) {
            // Read failures are rethrown unchecked, and try-with-resources closes the reader and
            // the caller's stream.
            throw new UncheckedIOException(e);
        }
        return builder.toString();
    }

    /**
     * 字符串转inputStream
     *
     * @param str 需要变成流的字符串
     * @return 返回值
     */
    public static InputStream stringToInputStream(String str) {
        byte[] body = str.getBytes(StandardCharsets.UTF_8);
        return new ByteArrayInputStream(body);
    }


    /**
     * 字符串加密算法
     *
     * @param plaintext 明文
     * @return 密文
     */
    public static String encodeConfuse(String plaintext) {
        return encodeConfuse(plaintext, null);
    }

    /**
     * 字符串解密-返回str
     *
     * @param ciphertext 密文
     * @return 明文
     */
    public static String decodeConfuseStr(String ciphertext) {
        return decodeConfuse(ciphertext).getCipherText();
    }

    /**
     * 字符串加密算法
     *
     * @param plaintext 明文
     * @param confuse    混淆字符串
     * @return 密文
     */
    public static String encodeConfuse(String plaintext, String confuse) {
        // An odd-length text has its last char set aside and appended untouched at the end, so the
        // interleaved part always has an even length.
        int remainder = plaintext.length() % 2;
        String surplus = "";
        if (remainder == 1) {
            surplus = plaintext.substring(plaintext.length() - 1);
            plaintext = plaintext.substring(0, plaintext.length() - 1);
        }

        if (confuse == null) {
            // The generated filler has one char for each pair of plaintext chars, which keeps
            // resultLength a multiple of three.
            confuse = secureRandom(plaintext.length() / 2);
        }


        // A caller-supplied confuse must be exactly half the even plaintext length, or this loop
        // reads past one of the strings or past cs.
        int resultLength = plaintext.length() + confuse.length();
        char[] cs = new char[resultLength];
        for (int i = 0; i < resultLength; i += 3) {
            // Each group of three is first char, filler char, second char: "abcde" with filler
            // "xy" gives "axbcyd" plus "e", i.e. "axbcyde".
            cs[i] = plaintext.charAt(i / 3 * 2);
            cs[i + 1] = confuse.charAt(i / 3);
            cs[i + 2] = plaintext.charAt(i / 3 * 2 + 1);
        }
        return new String(cs) + surplus;
    }

    /**
     * 字符串解密算法
     *
     * @param cipherText 密文字符串
     * @return 返回值
     */
    public static ConfuseModel decodeConfuse(String cipherText) {
        int remainder = cipherText.length() % 3;
        String surplus = "";
        // Only a single leftover char is set aside and restored at the end, matching the odd char
        // that encodeConfuse appends.
        if (remainder == 1) {
            surplus = cipherText.substring(cipherText.length() - 1);
            cipherText = cipherText.substring(0, cipherText.length() - 1);
        }

        char[] cs = new char[cipherText.length() / 3 * 2];
        char[] confuse = new char[cipherText.length() / 3];
        for (int i = 0; i < cipherText.length(); i += 3) {
            // Each group of three gives its outer chars back to the text and its middle char to
            // the filler, so "axbcyde" yields "abcd" plus "e" and the filler "xy".
            cs[i / 3 * 2] = cipherText.charAt(i);
            cs[i / 3 * 2 + 1] = cipherText.charAt(i + 2);
            confuse[i / 3] = cipherText.charAt(i + 1);

        }
        cipherText = new String(cs) + surplus;
        // The model carries the recovered text and the filler, which decodeConfuseStr reads back
        // through getCipherText.
        return new ConfuseModel(cipherText, new String(confuse));
    }

    /**
     * 获取到剩余的字符串
     * 就是根据开始和结束符号判断扣除的位置将剩余的字符进行拼接
     *
     * @param str   字符串
     * @param start 开始符号
     * @param end   结束符号
     * @param aisle 通道
     * @return 返回
     */
    public static String getSurplusString(String str, String start, String end, String aisle) {
        int index = str.indexOf(start);
        if (index != -1) {
            // The end marker is searched only after the whole start marker, so a marker that
            // overlaps start is not found inside it.
            int endIndex = str.indexOf(end, index + start.length());
            if (endIndex != -1) {
                String s1 = str.substring(0, index + start.length());
                String s2 = str.substring(endIndex);
                // Both markers stay in place and only the text between them is replaced, e.g.
                // "a[xyz]b" with "[", "]" and "-" gives "a[-]b"; if either marker is missing the
                // string comes back unchanged.
                return s1 + aisle + s2;
            }
        }
        return str;
    }

    /**
     * 判断是否为空
     *
     * @param arr 字符序列
     * @return 为null或长度为0时返回true
     */
    public static boolean isEmpty(CharSequence arr) {
        return arr == null || arr.length() == 0;
    }

    public static void main(String[] args) {
    }

}
