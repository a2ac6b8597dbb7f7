package com.xc.app;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;

import com.xc.app.config.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startLoadsThePageWithTheBridgeAndAsksForPermissions() {
        Constants.setBasicUrl("http://127.0.0.1:1/page");
        WebView webView = AppTestSupport.webView(Robolectric.buildActivity(MainActivity.class).setup().get());

        assertEquals("http://127.0.0.1:1/page", shadowOf(webView).getLastLoadedUrl());
        assertSame(Constants.javaScriptAdapter, shadowOf(webView).getJavascriptInterface("android"));
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertEquals("https://api.example/#/pages/news/index", Constants.getAppMap().get("androidNewsUrl"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("提示", shadowOf(dialog).getTitle());
    }

    @Test
    public void openedFromANotificationShowsItsNewsUrl() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("newsUrl", "http://127.0.0.1:1/news");
        WebView webView = AppTestSupport.webView(Robolectric.buildActivity(MainActivity.class, intent).setup().get());

        assertEquals("http://127.0.0.1:1/news", shadowOf(webView).getLastLoadedUrl());
    }
}
