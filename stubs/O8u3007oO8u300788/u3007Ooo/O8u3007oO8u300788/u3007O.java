/*
 * Replacement for the permission library's interceptor (outside code that no registry serves):
 * the four steps that PermissionDescriptionHelper overrides. The defaults forward plainly.
 */
package O8u3007oO8u300788.u3007Ooo.O8u3007oO8u300788;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public interface u3007O {

    // Starts the request
    default void O8〇oO8〇88(Activity activity, List<String> allPermissions, u300700oOOo callback) {
        u3007o08o.〇O8(activity, new ArrayList<>(allPermissions), this, callback);
    }

    // All granted
    default void 〇Ooo(Activity activity, List<String> allPermissions, List<String> grantedPermissions,
                      boolean allGranted, u300700oOOo callback) {
        if (callback != null) callback.〇Ooo(grantedPermissions, allGranted);
    }

    // Some denied
    default void 〇o0〇o0(Activity activity, List<String> allPermissions, List<String> deniedPermissions,
                        boolean allGranted, u300700oOOo callback) {
        if (callback != null) callback.O8〇oO8〇88(deniedPermissions, allGranted);
    }

    // The request has ended
    default void 〇O8(Activity activity, List<String> allPermissions, boolean skipRequest, u300700oOOo callback) {
    }
}
