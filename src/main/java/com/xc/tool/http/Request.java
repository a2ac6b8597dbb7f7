package com.xc.tool.http;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 接口请求: baseUrl下的路径与请求方式
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Request {

    /**
     * 路径
     */
    String value();

    /**
     * 请求方式
     */
    String method() default "GET";
}
