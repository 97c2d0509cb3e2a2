package permissionrequest;

import android.app.Activity;

public final class PermissionRequester {
    /**
     * The answer comes to the activity's onRequestPermissionsResult with request code 7.
     */
    public static void request(Activity activity, String[] permissions) {
        // Activity.requestPermissions exists only from API level 23.
        activity.requestPermissions(permissions, 7);
    }
}
