/*
 * Replacement for the permission library's request fragment (outside code that no registry
 * serves): a headless fragment that asks the system and hands the answer to the interceptor.
 */
package O8u3007oO8u300788.u3007Ooo.O8u3007oO8u300788;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class u3007o08o extends Fragment {
    private static final int REQUEST_CODE = 1025;

    private ArrayList<String> permissions;
    private u3007O interceptor;
    private u300700oOOo callback;

    public static void 〇O8(Activity activity, ArrayList<String> permissions, u3007O interceptor, u300700oOOo callback) {
        u3007o08o fragment = new u3007o08o();
        fragment.permissions = permissions;
        fragment.interceptor = interceptor;
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, null).commitNowAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (permissions == null) {
            // Recreated by the system without a request: nothing to answer
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            return;
        }
        requestPermissions(permissions.toArray(new String[0]), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
        if (requestCode != REQUEST_CODE) return;
        Activity activity = getActivity();
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            (results[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(names[i]);
        }
        if (names.length > 0 && denied.isEmpty()) {
            interceptor.〇Ooo(activity, permissions, granted, true, callback);
        } else {
            interceptor.〇o0〇o0(activity, permissions, names.length > 0 ? denied : permissions, false, callback);
        }
        interceptor.〇O8(activity, permissions, false, callback);
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
