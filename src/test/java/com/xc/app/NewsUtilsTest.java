package com.xc.app;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.xc.app.config.Constants;
import com.xc.app.model.TokenModel;
import com.xc.app.utils.NewsUtils;
import com.xc.app.utils.TokenUtils;
import com.xc.backend.NewsBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsUtilsTest {

    private NewsBackend backend;
    private final Application application = RuntimeEnvironment.getApplication();
    private ShadowNotificationManager notifications;

    @Before
    public void start() throws Exception {
        backend = new NewsBackend();
        Constants.setBasicUrl(backend.getUrl());
        notifications = shadowOf((NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * Starts the app with the token saved, as after a login, and waits for the page to get the counts.
     */
    private WebView startWithToken(String token) throws InterruptedException {
        TokenUtils.setTokenModel(application, backend.getUrl(), new TokenModel(token));
        WebView webView = AppTestSupport.webView(Robolectric.buildActivity(MainActivity.class).setup().get());
        AppTestSupport.waitFor(() -> shadowOf(webView).getLastEvaluatedJavascript() != null);
        return webView;
    }

    @Test
    public void unreadItemsPostNotificationsThatOpenTheNewsPageAndZeroCountsCancelThem() throws Exception {
        backend.addUser("t1");
        backend.addUnread("t1", NewsBackend.CHAT, "hi");
        backend.addUnread("t1", NewsBackend.NOTICE, "notice");
        backend.addUnread("t1", NewsBackend.NOTICE, "notice 2");
        backend.addUnread("t1", NewsBackend.FRIEND_APPLY, "friend");
        WebView webView = startWithToken("t1");

        assertEquals("userNewsListener({\"chatNewsCount\":1,\"friendApplyCount\":1,\"noticeMessageCount\":2})",
                shadowOf(webView).getLastEvaluatedJavascript());
        for (int id : new int[]{2, 3, 6}) {
            Notification notification = notifications.getNotification(id);
            Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
            assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals("https://api.example/#/pages/news/index", intent.getStringExtra("newsUrl"));
        }

        backend.readAll("t1");
        Constants.javaScriptAdapter.setToken("t1");
        AppTestSupport.waitFor(() -> shadowOf(webView).getLastEvaluatedJavascript().contains("\"chatNewsCount\":0"));
        assertEquals(0, notifications.size());
    }

    @Test
    public void aCountTheReplyLeavesOutCountsAsNone() throws Exception {
        backend.addUser("t2");
        backend.addUnread("t2", NewsBackend.CHAT, "hi");
        WebView webView = startWithToken("t2");

        assertEquals("userNewsListener({\"chatNewsCount\":1,\"friendApplyCount\":0,\"noticeMessageCount\":0})",
                shadowOf(webView).getLastEvaluatedJavascript());
        assertEquals(1, notifications.size());
        assertTrue(notifications.getNotification(2) != null);
    }

    @Test
    public void noSavedTokenAsksNothing() throws Exception {
        NewsUtils.sendNotice(application, 0);
        Thread.sleep(300);
        assertEquals(0, backend.getRequestCount());
        assertEquals(0, notifications.size());
    }

    @Test
    public void isServiceRunningFindsTheClassAmongRunningServices() {
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(application, MainActivity.class);
        shadowOf((ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE)).setServices(List.of(info));

        assertTrue(NewsUtils.isServiceRunning(application, MainActivity.class));
        assertFalse(NewsUtils.isServiceRunning(application, NewsUtils.class));
    }
}
