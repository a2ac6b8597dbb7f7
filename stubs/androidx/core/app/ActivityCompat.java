package androidx.core.app;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for androidx.core's ActivityCompat, which neither Maven Central nor Debian serves:
 * only the members the app calls, each handed on to the platform's own permission calls.
 */
public class ActivityCompat {

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
