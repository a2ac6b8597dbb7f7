package com.xc.tool.http;

import com.xc.tool.utils.JSONUtils;
import com.xc.tool.utils.StringUtils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * @des: http客户端, 按接口上的注解发送请求, 返回的json转为方法的返回类型
 */
public class XcHttp {

    @SuppressWarnings("unchecked")
    public static <T> T getDefault(Class<T> apiInterface, String baseUrl) {
        return (T) Proxy.newProxyInstance(apiInterface.getClassLoader(), new Class<?>[]{apiInterface},
                (proxy, method, args) -> request(baseUrl, method, args));
    }

    private static Object request(String baseUrl, Method method, Object[] args) throws Exception {
        Request request = method.getAnnotation(Request.class);
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + request.value()).openConnection();
        connection.setRequestMethod(request.method());
        Annotation[][] parameterAnnotations = method.getParameterAnnotations();
        for (int i = 0; i < parameterAnnotations.length; i++) {
            for (Annotation annotation : parameterAnnotations[i]) {
                if (annotation instanceof Header && args[i] != null) {
                    connection.setRequestProperty(((Header) annotation).value(), String.valueOf(args[i]));
                }
            }
        }
        try {
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new RuntimeException("请求失败: " + code + " " + method.getName());
            }
            String body = StringUtils.inputStreamToString(connection.getInputStream());
            return JSONUtils.getObjectByString(body, method.getReturnType());
        } finally {
            connection.disconnect();
        }
    }
}
