package com.xc.app;

import android.os.Looper;
import android.webkit.WebView;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import com.xc.app.config.Constants;
import com.xc.app.utils.AdUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdUtilsTest {

    /**
     * Starts the app, then the page asks for a reward ad through the bridge.
     */
    private WebView askForAd(boolean dy) throws InterruptedException {
        WebView webView = AppTestSupport.webView(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertNull(shadowOf(webView).getLastEvaluatedJavascript());
        if (dy) {
            Constants.javaScriptAdapter.showDyAd("code-1");
        } else {
            Constants.javaScriptAdapter.showTxAd("pos-1");
        }
        AppTestSupport.waitFor(() -> shadowOf(webView).getLastEvaluatedJavascript() != null);
        return webView;
    }

    @Test
    public void bytedanceRewardReachesThePage() throws Exception {
        assertEquals("adSuccess()", shadowOf(askForAd(true)).getLastEvaluatedJavascript());
    }

    @Test
    public void bytedanceRewardThatFailsVerificationIsNotGranted() {
        TTRewardVideoAd.rewardValid = false;
        try {
            WebView webView = AppTestSupport.webView(Robolectric.buildActivity(MainActivity.class).setup().get());
            Constants.javaScriptAdapter.showDyAd("code-1");
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(AdUtils.mTTRewardVideoAd);
            assertNull(shadowOf(webView).getLastEvaluatedJavascript());
        } finally {
            TTRewardVideoAd.rewardValid = true;
        }
    }

    @Test
    public void gdtRewardReachesThePage() throws Exception {
        assertEquals("adSuccess()", shadowOf(askForAd(false)).getLastEvaluatedJavascript());
    }
}
