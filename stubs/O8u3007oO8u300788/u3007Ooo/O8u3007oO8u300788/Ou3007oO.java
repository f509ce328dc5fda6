/*
 * Replacement for the permission library's entry point (outside code that no registry serves):
 * the checks and the request builder that PermissionHelper and PermissionDescriptionHelper call.
 */
package O8u3007oO8u300788.u3007Ooo.O8u3007oO8u300788;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Ou3007oO {
    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();
    private u3007O interceptor;

    private Ou3007oO(Activity activity) {
        this.activity = activity;
    }

    public static Ou3007oO Oo(Activity activity) {
        return new Ou3007oO(activity);
    }

    public static Ou3007oO o0o8〇(Fragment fragment) {
        return new Ou3007oO(fragment.requireActivity());
    }

    public Ou3007oO 〇o〇0O〇0O(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public Ou3007oO 〇O8(u3007O interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public void 〇〇(u300700oOOo callback) {
        u3007O requestInterceptor = interceptor != null ? interceptor : new u3007O() {
        };
        requestInterceptor.O8〇oO8〇88(activity, permissions, callback);
    }

    // True when every one is granted
    public static boolean Oo0(Context context, String... permissions) {
        return O8〇oO8〇88(context, Arrays.asList(permissions)).isEmpty();
    }

    // Those not granted
    public static List<String> O8〇oO8〇88(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    // Opens the system's all-files-access page for this app
    public static void O〇80Oo0O(Context context, String... permissions) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                Uri.parse("package:" + context.getPackageName()));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

}
