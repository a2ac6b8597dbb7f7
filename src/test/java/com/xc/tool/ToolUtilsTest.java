/*
 * Checks the com.xc.tool.utils helpers on small fixed inputs: client IP resolution from request
 * headers, dotted paths into nested maps, JSON round trips, MD5 digests, memory reports, and
 * string, URL and template helpers. Request and Query are plain nested classes handed to helpers
 * that read their methods or private fields reflectively. The TemporaryFolder rule supplies the
 * file for the file digest.
 */
package com.xc.tool;

import com.xc.tool.model.ConfuseModel;
import com.xc.tool.utils.IpUtils;
import com.xc.tool.utils.JSONUtils;
import com.xc.tool.utils.MapUtils;
import com.xc.tool.utils.Md5Utils;
import com.xc.tool.utils.MemoryUtils;
import com.xc.tool.utils.StringUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class ToolUtilsTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * A request as a web container hands it: a class of its own, not public, read through reflection.
     */
    private static class Request {
        private final Map<String, String> headers = new HashMap<>();
        private final String remoteAddr;

        /**
         * Headers come as alternating name and value arguments; an odd count throws
         * ArrayIndexOutOfBoundsException on the last name.
         */
        Request(String remoteAddr, String... headers) {
            this.remoteAddr = remoteAddr;
            for (int i = 0; i < headers.length; i += 2) {
                this.headers.put(headers[i], headers[i + 1]);
            }
        }

        /**
         * Lookup is case-sensitive in this HashMap, so a header is only found when IpUtils asks
         * for it with exactly the spelling the test used; a missing header gives null.
         */
        public String getHeader(String name) {
            return headers.get(name);
        }

        public String getRemoteAddr() {
            return remoteAddr;
        }
    }

    @Test
    public void clientIpFollowsHeaderOrderAndIsValidated() {
        // X-Real-IP wins over x-forwarded-for when both are set.
        assertEquals("1.1.1.1", IpUtils.getClientIp(new Request("9.9.9.9", "X-Real-IP", "1.1.1.1", "x-forwarded-for", "2.2.2.2")));
        assertEquals("2.2.2.2", IpUtils.getClientIp(new Request("9.9.9.9", "X-Real-IP", "unknown", "x-forwarded-for", "2.2.2.2, 3.3.3.3")));
        assertEquals("9.9.9.9", IpUtils.getClientIp(new Request("9.9.9.9")));
        // getSuperClientIp returns the remote address even when X-Real-IP is set; getAllClientIp
        // joins the header address and the remote address with a dash.
        assertEquals("9.9.9.9", IpUtils.getSuperClientIp(new Request("9.9.9.9", "X-Real-IP", "1.1.1.1")));
        assertEquals("1.1.1.1-9.9.9.9", IpUtils.getAllClientIp(new Request("9.9.9.9", "X-Real-IP", "1.1.1.1")));
        // 999 is out of range for an IPv4 part, so validation throws instead of returning the
        // address.
        assertThrows(RuntimeException.class, () -> IpUtils.getClientIp(new Request("999.1.1.1")));
    }

    @Test
    public void jsonAndNestedMapValues() {
        Map<String, Object> map = new HashMap<>();
        // setValue creates the intermediate user and address maps from the dotted path; getValue
        // returns null as soon as a step, here phone, is missing.
        MapUtils.setValue(map, "user.address.city", "杭州");
        assertEquals("杭州", MapUtils.getValue(map, "user.address.city"));
        assertNull(MapUtils.getValue(map, "user.phone.number"));

        String json = JSONUtils.getStringByObject(map);
        // After the JSON round trip the nested values must still be maps that getValue can walk.
        assertEquals("杭州", MapUtils.getValue(JSONUtils.getObjectByString(json, Map.class), "user.address.city"));
        // With the element type given, [1,2] comes back as Integers and equals List.of(1, 2).
        assertEquals(List.of(1, 2), JSONUtils.getListByString("[1,2]", Integer.class));
    }

    @Test
    public void md5OfStringsAndFilesAndSaltedCheck() throws Exception {
        // The standard MD5 of abc, as lowercase hex.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Utils.getMD5("abc"));
        File file = temp.newFile();
        Files.write(file.toPath(), "abc".getBytes(StandardCharsets.UTF_8));
        // With 2 as the second argument, the file digest still equals the string digest of the
        // same three bytes.
        assertEquals(Md5Utils.getMD5("abc"), Md5Utils.getFileMd5(file, 2));

        // verifySaltMd5 takes only the plain text and the salted result, so the salt must be
        // recoverable from that result; a change of case alone fails.
        String salted = Md5Utils.getSaltMd5("secret");
        assertTrue(Md5Utils.verifySaltMd5("secret", salted));
        assertFalse(Md5Utils.verifySaltMd5("Secret", salted));
    }

    @Test
    public void memoryWatchReportsEachQuery() {
        List<String> infos = new ArrayList<>();
        // With arguments 2 and 1, the callback has received exactly two reports by the time the
        // call returns.
        MemoryUtils.watchMemoryInfo(2, 1, infos::add);
        assertEquals(2, infos.size());
        assertTrue(infos.get(0).contains("MB"));
    }

    /**
     * Its private fields are read reflectively: id and name fill placeholders and query
     * parameters, and the null empty field is left out of query strings.
     */
    public static class Query {
        private final int id = 7;
        private final String name = "a b";
        private final String empty = null;
    }

    @Test
    public void stringHelpers() {
        assertTrue(StringUtils.secureRandomNum(6).matches("\\d{6}"));
        // An empty second argument still yields only lowercase letters and digits.
        assertTrue(StringUtils.secureRandom(8, "").matches("[0-9a-z]{8}"));
        assertTrue(StringUtils.generateOnlyNum("N").matches("N\\d{10}"));
        assertEquals("user_name", StringUtils.camelToUnderline("userName"));
        assertEquals("userName", StringUtils.underlineToCamel("user_name"));
        assertEquals("Name", StringUtils.initialUpperCase("name"));

        // A single star matches one segment and a double star the rest; otherwise segment counts
        // must agree, as the last two asserts show.
        assertTrue(StringUtils.compareUrl("/api/user/1", "/api/*/1"));
        assertTrue(StringUtils.compareUrl("/api/user/1", "/api/**"));
        assertFalse(StringUtils.compareUrl("/api/user", "/api/order"));
        assertFalse(StringUtils.compareUrl("/api/user/1", "/api/user"));

        // A null element becomes an empty string between separators.
        assertEquals("a,,b", StringUtils.join(new Object[]{"a", null, "b"}, ","));
        // Bytes above 127, such as -1, survive the hex round trip.
        assertArrayEquals(new byte[]{10, -1}, StringUtils.getHexTurnByte(StringUtils.getByteTurnHex(new byte[]{10, -1})));

        // Joined with an ampersand because the URL already has a query; the space in a b is not
        // URL-encoded, and the null field is skipped.
        assertEquals("/q?x=1&id=7&name=a b", StringUtils.analysisParam("/q?x=1", new Query()));
        assertEquals("/u/7/a b", StringUtils.analysisUrl("/u/{id}/{name}", new Query()));
        // The single value fills only the first placeholder; {name} is left as it stands.
        assertEquals("/a/1/b/{name}", StringUtils.analysisTemplate("/a/{id}/b/{name}", "1"));
        // %20 is decoded to a space, and the bare x without an equals sign does not throw.
        assertEquals("a b", StringUtils.getUrlParam("/q?name=a%20b&x").get("name"));
        assertEquals("/q", StringUtils.getUrl("/q?name=a"));

        // Every line, the last one included, comes back ending in CRLF.
        assertEquals("a\r\nb\r\n", StringUtils.inputStreamToString(StringUtils.stringToInputStream("a\nb")));
        // Text between the first opening mark and the closing mark is replaced by the filler, and
        // the marks are kept.
        assertEquals("a[*]b", StringUtils.getSurplusString("a[xyz]b", "[", "]", "*"));
    }

    @Test
    public void confuseInterleavesAndSplitsBack() {
        // For five text characters and two salt characters, the salt lands at output positions 1
        // and 4, and decodeConfuse splits the output back from it alone.
        assertEquals("axbcyde", StringUtils.encodeConfuse("abcde", "xy"));
        ConfuseModel model = StringUtils.decodeConfuse("axbcyde");
        assertEquals("abcde", model.getCipherText());
        assertEquals("xy", model.getSalt());
        // The one-argument encodeConfuse chooses its own salt, and decodeConfuseStr strips it
        // again.
        assertEquals("secret", StringUtils.decodeConfuseStr(StringUtils.encodeConfuse("secret")));
    }
}
