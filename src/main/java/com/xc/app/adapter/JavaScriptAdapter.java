package com.xc.app.adapter;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.xc.app.api.dto.UserNewsDto;
import com.xc.app.config.Constants;
import com.xc.app.model.TokenModel;
import com.xc.app.utils.AdUtils;
import com.xc.app.utils.NewsUtils;
import com.xc.app.utils.TokenUtils;
import com.xc.tool.utils.JSONUtils;

/**
 * 页面与app之间的桥
 */
public class JavaScriptAdapter {

    private Activity activity;
    private WebView webView;

    public void bind(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    /**
     * 激励广告奖励到达, 通知页面
     */
    public void adSuccess() {
        callPage("adSuccess()");
    }

    /**
     * 消息数量, 通知页面
     */
    public void userNewsListener(UserNewsDto userNewsDto) {
        callPage("userNewsListener(" + JSONUtils.getStringByObject(userNewsDto) + ")");
    }

    private void callPage(String script) {
        if (activity != null) {
            activity.runOnUiThread(() -> webView.evaluateJavascript(script, null));
        }
    }

    /**
     * 页面登录后交给app的令牌
     */
    @JavascriptInterface
    public void setToken(String accessToken) {
        TokenUtils.setTokenModel(activity, Constants.getBasicUrl(), new TokenModel(accessToken));
        NewsUtils.sendNotice(activity, 0);
    }

    @JavascriptInterface
    public void showDyAd(String adCodeId) {
        activity.runOnUiThread(() -> AdUtils.showDyAd(activity, adCodeId));
    }

    @JavascriptInterface
    public void showTxAd(String posId) {
        activity.runOnUiThread(() -> AdUtils.showTxAd(activity, posId));
    }
}
