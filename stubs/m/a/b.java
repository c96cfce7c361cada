// Stand-in for PermissionsDispatcher's shortened permission checks: hands on to its PermissionUtils.
package m.a;

import android.content.Context;

import permissions.dispatcher.PermissionUtils;

public final class b {
    public static boolean a(Context context, String... permissions) {
        return PermissionUtils.hasSelfPermissions(context, permissions);
    }

    public static boolean a(int... grantResults) {
        return PermissionUtils.verifyPermissions(grantResults);
    }
}
