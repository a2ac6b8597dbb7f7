/*
 * Extracts client addresses from a request object reached only through reflection: getHeader and
 * getRemoteAddr are called via ObjectUtils.invoke, so no servlet type is needed at compile time.
 * getClientIp tries a fixed list of proxy headers in order and takes the first that is non-empty
 * and not "unknown". It falls back to the socket address, keeps only the first comma-separated
 * entry, and validates it with Commons Validator. All three request methods are static
 * synchronized, so calls from different threads run one at a time.
 */
package com.xc.tool.utils;

import org.apache.commons.validator.routines.InetAddressValidator;

/**
 * @des: ip工具类
 */
public class IpUtils {
    /**
     * A single shared validator accepts both IPv4 and IPv6 text.
     */
    private final static InetAddressValidator validator = InetAddressValidator.getInstance();

    /**
     * 获取客户端真实IP地址
     *
     * @return ip地址
     */
    public static synchronized String getClientIp(Object request) {
        String ipAddress = (String) ObjectUtils.invoke(request, "getHeader", "X-Real-IP");
        // A header counts as missing when it is null, empty, or "unknown" in any letter case; only
        // then is the next header tried.
        if (ipAddress == null || ipAddress.length() == 0 || "unknown".equalsIgnoreCase(ipAddress)) {
            ipAddress = (String) ObjectUtils.invoke(request, "getHeader", "x-forwarded-for");
        }

        if (ipAddress == null || ipAddress.length() == 0 || "unknown".equalsIgnoreCase(ipAddress)) {
            ipAddress = (String) ObjectUtils.invoke(request, "getHeader", "Proxy-Client-IP");
        }

        if (ipAddress == null || ipAddress.length() == 0 || "unknown".equalsIgnoreCase(ipAddress)) {
            ipAddress = (String) ObjectUtils.invoke(request, "getHeader", "WL-Proxy-Client-IP");
        }

        if (ipAddress == null || ipAddress.length() == 0 || "unknown".equalsIgnoreCase(ipAddress)) {
            ipAddress = (String) ObjectUtils.invoke(request, "getHeader", "HTTP_CLIENT_IP");
        }

        if (ipAddress == null || ipAddress.length() == 0 || "unknown".equalsIgnoreCase(ipAddress)) {
            ipAddress = (String) ObjectUtils.invoke(request, "getHeader", "HTTP_X_FORWARDED_FOR");
        }

        if (ipAddress == null || ipAddress.length() == 0 || "unknown".equalsIgnoreCase(ipAddress)) {
            // The connection's own peer address is the last resort when no proxy header is usable.
            ipAddress = (String) ObjectUtils.invoke(request, "getRemoteAddr");
        }

        // A forwarded list such as "first, second" is cut at the first comma, and the client entry
        // is validated. indexOf must be above 0, so a value that starts with a comma is validated
        // whole and fails.
        return verifyIP(ipAddress.indexOf(",") > 0 ? ipAddress.substring(0, ipAddress.indexOf(",")) : ipAddress);
    }

    /**
     * 获取直连客户端的IP地址
     *
     * @return ip地址
     */
    public static synchronized String getSuperClientIp(Object request) {
        // This skips every header and validates only the address of the directly connected peer.
        return verifyIP((String) ObjectUtils.invoke(request, "getRemoteAddr"));
    }

    /**
     * 获取客户端所有IP地址信息，以"-"连接
     *
     * @return ip地址
     */
    public static synchronized String getAllClientIp(Object request) {
        // Every header present is joined with "-", including "unknown" values and comma lists, and
        // nothing is validated. The remote address has no trailing dash, so the result ends in "-"
        // only when that address is null.
        String ip = "";
        String temp = (String) ObjectUtils.invoke(request, "getHeader", "X-Real-IP");
        if (temp != null) ip += temp + "-";

        temp = (String) ObjectUtils.invoke(request, "getHeader", "x-forwarded-for");
        if (temp != null) ip += temp + "-";

        temp = (String) ObjectUtils.invoke(request, "getHeader", "Proxy-Client-IP");
        if (temp != null) ip += temp + "-";

        temp = (String) ObjectUtils.invoke(request, "getHeader", "WL-Proxy-Client-IP");
        if (temp != null) ip += temp + "-";

        temp = (String) ObjectUtils.invoke(request, "getHeader", "HTTP_CLIENT_IP");
        if (temp != null) ip += temp + "-";

        temp = (String) ObjectUtils.invoke(request, "getHeader", "HTTP_X_FORWARDED_FOR");
        if (temp != null) ip += temp + "-";

        temp = (String) ObjectUtils.invoke(request, "getRemoteAddr");
        if (temp != null) ip += temp;

        return ip;
    }

    public static String verifyIP(String ip) {
        // An invalid address throws RuntimeException instead of returning a marker value.
        if (!validator.isValid(ip)) {
            throw new RuntimeException("ip地址错误");
        }
        return ip;
    }

}
