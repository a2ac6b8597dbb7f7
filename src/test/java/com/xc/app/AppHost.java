package com.xc.app;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.webkit.WebView;

import com.xc.app.config.Constants;
import com.xc.app.model.TokenModel;
import com.xc.app.utils.TokenUtils;
import com.xc.backend.NewsBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start here, with Robolectric as its host (see the README): runs the real MainActivity
 * against the backend stand-in from stubs/ on 127.0.0.1, with a saved token and unread items, and
 * prints what the app did. Not a test: surefire runs it only when named with -Dtest=AppHost.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void start() throws Exception {
        NewsBackend backend = new NewsBackend();
        backend.addUser("demo-token");
        backend.addUnread("demo-token", NewsBackend.CHAT, "你好");
        backend.addUnread("demo-token", NewsBackend.NOTICE, "系统维护通知");
        backend.addUnread("demo-token", NewsBackend.FRIEND_APPLY, "李四请求添加你为好友");
        Constants.setBasicUrl(backend.getUrl());
        Application application = RuntimeEnvironment.getApplication();
        TokenUtils.setTokenModel(application, backend.getUrl(), new TokenModel("demo-token"));

        WebView webView = AppTestSupport.webView(Robolectric.buildActivity(MainActivity.class).setup().get());
        System.out.println("page loaded: " + shadowOf(webView).getLastLoadedUrl()
                + ", bridge \"android\": " + shadowOf(webView).getJavascriptInterface("android"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("dialog shown: " + shadowOf(dialog).getTitle() + " - " + shadowOf(dialog).getMessage());

        AppTestSupport.waitFor(() -> shadowOf(webView).getLastEvaluatedJavascript() != null);
        NotificationManager manager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            System.out.println("notification posted: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                    + " - " + notification.extras.getCharSequence(Notification.EXTRA_TEXT)
                    + ", opens " + shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("newsUrl"));
        }
        System.out.println("page called: " + shadowOf(webView).getLastEvaluatedJavascript());

        Constants.javaScriptAdapter.showDyAd("demo-code");
        System.out.println("page asked for a reward ad, page called: " + shadowOf(webView).getLastEvaluatedJavascript());
        backend.stop();
    }
}
