package com.xc.app;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.xc.app.config.Constants;
import com.xc.app.utils.AdUtils;
import com.xc.app.utils.NewsUtils;
import com.xc.app.utils.PermissionUtils;
import com.xc.tool.utils.JSONUtils;
import com.xc.tool.utils.StringUtils;

import java.util.Map;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // app设置
        Constants.setAppMap(JSONUtils.getObjectByString(
                StringUtils.inputStreamToString(getResources().openRawResource(R.raw.app_config)), Map.class));

        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(Constants.javaScriptAdapter, "android");
        Constants.javaScriptAdapter.bind(this, webView);
        setContentView(webView);
        // 从消息通知打开时显示消息页面
        String newsUrl = getIntent().getStringExtra("newsUrl");
        webView.loadUrl(newsUrl != null ? newsUrl : Constants.getBasicUrl());

        PermissionUtils.requestHandle(this, PermissionUtils.PermissionEnum.ALL,
                "请授予本应用" + PermissionUtils.PermissionEnum.ALL.getName(), null);
        NewsUtils.sendNotice(this, 0);
        AdUtils.initDyAd(this, Constants.appId);
        AdUtils.initTxAd(this, Constants.appId);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionUtils.resultHandle(this, requestCode, grantResults);
    }
}
