/*
 * Checks a permission for this process's own pid and uid and returns the platform's granted or
 * denied code.
 */
package permissioncheck;

import android.content.Context;
import android.os.Process;

public final class PermissionCheck {
    public static int check(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
