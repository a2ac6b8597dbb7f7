package com.xc.app.config;

import com.xc.app.adapter.JavaScriptAdapter;

import java.util.Map;

public class Constants {
    public static String basicUrl = "https://api.example";
    public static String imgPath= "rcyz";
    public static String appId = "YOUR_APP_ID";
    public static final String TOKEN_KEY = "TOKEN_INFO";
    public static final String MENU_RESULT_KEY = "resultKey";
    public static JavaScriptAdapter javaScriptAdapter = new JavaScriptAdapter();
    private static Map<String, Object> appMap;

    public static String getBasicUrl() {
        return basicUrl;
    }

    public static void setBasicUrl(String basicUrl) {
        Constants.basicUrl = basicUrl;
    }

    public static Map<String, Object> getAppMap() {
        return appMap;
    }

    public static void setAppMap(Map<String, Object> appMap) {
        Constants.appMap = appMap;
    }
}
