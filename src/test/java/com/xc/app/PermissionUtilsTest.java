package com.xc.app;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.pm.PackageManager;

import com.xc.app.utils.PermissionUtils;
import com.xc.app.utils.PermissionUtils.PermissionEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilsTest {

    private final AtomicInteger success = new AtomicInteger();
    private final AtomicInteger cancelled = new AtomicInteger();
    private static final String[] MISSING = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Starts the app with the camera already granted, asks for all, and answers the dialog.
     */
    private MainActivity askAndAnswer(int button) {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        PermissionUtils.requestHandle(activity, PermissionEnum.ALL, "content",
                v -> success.incrementAndGet(), v -> cancelled.incrementAndGet());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("content", shadowOf(dialog).getMessage());
        dialog.getButton(button).performClick();
        assertFalse(dialog.isShowing());
        return activity;
    }

    @Test
    public void confirmRequestsOnlyTheMissingOnesAndAGrantCallsBack() {
        MainActivity activity = askAndAnswer(AlertDialog.BUTTON_POSITIVE);
        String[] requested = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(MISSING, requested);

        int granted = PackageManager.PERMISSION_GRANTED;
        activity.onRequestPermissionsResult(PermissionEnum.ALL.getCode(), requested, new int[]{granted, granted, granted});
        assertEquals(1, success.get());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void aDenialToastsAndDoesNotCallBack() {
        MainActivity activity = askAndAnswer(AlertDialog.BUTTON_POSITIVE);
        activity.onRequestPermissionsResult(PermissionEnum.ALL.getCode(), MISSING, new int[]{
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertEquals(0, success.get());
        assertEquals("请至权限中心打开本应用的所需权限", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelCallsTheCancelCallbackAndRequestsNothing() {
        MainActivity activity = askAndAnswer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(1, cancelled.get());
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void nothingMissingCallsBackAtOnce() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionEnum.ALL.getValues());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        PermissionUtils.requestHandle(activity, PermissionEnum.ALL, "content", v -> success.incrementAndGet());
        assertEquals(1, success.get());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
