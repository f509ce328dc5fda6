/*
 * Drives PermissionHelper's request flow on Robolectric activities: the explanation dialog, the
 * system request, the saved refusal and the settings dialog that follows it. Dialogs are read and
 * clicked through ShadowDialog, and system requests are answered by answer. A refusal is stored in
 * SpUtils under the permission name as a version string. Later requests compare that stored
 * version with the current one. Each finished request appends one boolean to the results list.
 */
package com.brarefen.common.media;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.MANAGE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brarefen.basecore.dialog.ConfirmDialog;
import com.brarefen.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {
    private final List<Boolean> results = new ArrayList<>();
    /**
     * Because each result is appended, the length of the list shows how many times the callback
     * ran.
     */
    private final PermissionHelper.ResultCallback callback = results::add;

    private static ConfirmDialog latestDialog() {
        return (ConfirmDialog) ShadowDialog.getLatestDialog();
    }

    private static String dialogText(int id) {
        return ((TextView) latestDialog().findViewById(id)).getText().toString();
    }

    private static void click(int id) {
        latestDialog().findViewById(id).performClick();
    }

    // Answers the pending system request the way the user chose
    private static void answer(Activity activity, boolean grant) {
        ShadowActivity shadow = shadowOf(activity);
        // This takes the request the activity started for result and answers every permission name
        // in it the same way.
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        String[] names = request.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] grants = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            grants[i] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        // Granting in the shadow application as well means later permission checks see the grant,
        // not only this result.
        if (grant) shadowOf(activity.getApplication()).grantPermissions(names);
        Intent data = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, grants);
        shadow.receiveResult(request.intent, Activity.RESULT_OK, data);
        // Idling the main looper lets callbacks posted while the result is handled run before the
        // test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void request(Activity activity, String permission) {
        // The title and message appear in the explanation dialog shown before the system request.
        PermissionHelper.requestPermissions(activity, true, "相机权限", "拍照需要相机", callback, permission);
    }

    @Test
    public void activityRequestGrantedAfterConfirm() {
        Activity activity = activity();
        request(activity, CAMERA);
        assertEquals("相机权限", dialogText(com.brarefen.basecore.R.id.tv_title));
        click(com.brarefen.basecore.R.id.btn_confirm);
        answer(activity, true);

        assertEquals(List.of(true), results);
        // A grant stores an empty string under the permission, so no refusal is on record.
        assertEquals("", SpUtils.getString(activity, CAMERA, null));
    }

    @Test
    public void refusalLeadsToSettingsDialogNextTime() {
        Activity activity = activity();
        request(activity, CAMERA);
        click(com.brarefen.basecore.R.id.btn_confirm);
        answer(activity, false);
        assertEquals(List.of(false), results);
        // A refusal stores the version 1.0.0 under the permission name.
        assertEquals("1.0.0", SpUtils.getString(activity, CAMERA, null));

        request(activity, CAMERA);
        // With a refusal on record, the next request skips the explanation and shows a settings
        // dialog naming the permission's label.
        assertEquals(activity.getString(R.string.common_title_06), dialogText(com.brarefen.basecore.R.id.tv_title));
        assertEquals(activity.getString(R.string.common_warn_permission_01, "相机"), dialogText(com.brarefen.basecore.R.id.content));
        click(com.brarefen.basecore.R.id.btn_confirm);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
        // Going to settings leaves the callback untouched, so results still hold only the first
        // false.
        assertEquals(List.of(false), results);

        request(activity, CAMERA);
        // Cancelling the settings dialog reports false.
        click(com.brarefen.basecore.R.id.btn_cancel);
        assertEquals(List.of(false, false), results);
    }

    @Test
    public void alreadyGrantedAnswersAtOnce() {
        Activity activity = activity();
        shadowOf(activity.getApplication()).grantPermissions(CAMERA);
        // When the permission is already granted, true comes at once and no dialog is shown.
        request(activity, CAMERA);
        assertEquals(List.of(true), results);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void refusalCountsOnlyFromThisVersionOn() {
        Activity activity = activity();
        SpUtils.putString(activity, CAMERA, "0.9.9");
        // A stored version counts as a refusal only when it is not older than the current one.
        // 0.9.9 does not count. 1.0 does, since it equals 1.0.0 once a missing part counts as
        // zero, and so does 1.2.0.
        assertFalse(PermissionHelper.isPermissionDenied(activity, CAMERA));
        SpUtils.putString(activity, CAMERA, "1.0");
        assertTrue(PermissionHelper.isPermissionDenied(activity, CAMERA));
        SpUtils.putString(activity, CAMERA, "1.2.0");
        assertTrue(PermissionHelper.isPermissionDenied(activity, CAMERA));

        SpUtils.putString(activity, CAMERA, "0.9.9");
        // A refusal stored under an older version brings back the normal explanation dialog.
        request(activity, CAMERA);
        assertEquals("相机权限", dialogText(com.brarefen.basecore.R.id.tv_title));
    }

    @Test
    public void fragmentRequestGranted() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new Fragment();
        // commitNow attaches the fragment at once. The request it makes then shows up on the host
        // activity, which is where answer looks for it.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "host").commitNow();

        PermissionHelper.requestPermissions(fragment, true, "相机权限", "拍照需要相机", callback, CAMERA);
        click(com.brarefen.basecore.R.id.btn_confirm);
        answer(activity, true);
        assertEquals(List.of(true), results);
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String popupText() {
        return ((TextView) popup().getContentView().findViewById(R.id.tv_permission_description_message)).getText().toString();
    }

    @Test
    public void descriptionShowsWhileRequestIsPending() {
        Activity activity = activity();
        // Here the popup text comes from the map, keyed by permission name.
        PermissionHelper.checkPermissions(activity, false, false, null, null, true,
                Collections.singletonMap(CAMERA, "拍照需要使用相机"), callback, CAMERA);
        // The popup is posted with a 300 ms delay: there is nothing at 299 ms, and it shows at 300
        // ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(299));
        assertNull(popup());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(popup().isShowing());
        assertEquals("拍照需要使用相机", popupText());

        answer(activity, true);
        // Answering the request dismisses the popup and reports true.
        assertFalse(popup().isShowing());
        assertEquals(List.of(true), results);
    }

    @Test
    public void descriptionFallsBackToGenericMessage() {
        Activity activity = activity();
        PermissionHelper.checkPermissions(activity, false, false, null, null, true,
                Collections.emptyMap(), callback, CAMERA);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(activity.getString(R.string.common_permission_message, "相机"), popupText());
    }

    @Test
    public void refusedAllFilesAccessOpensItsOwnPage() {
        Activity activity = activity();
        // Marking the permission as requested beforehand sends this first request down the
        // settings path.
        PermissionHelper.markPermissionRequested(activity, MANAGE_EXTERNAL_STORAGE);
        request(activity, MANAGE_EXTERNAL_STORAGE);
        click(com.brarefen.basecore.R.id.btn_confirm);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // All-files access opens its own system page for this package, not the app-details page.
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, intent.getAction());
        assertEquals("package:" + activity.getPackageName(), intent.getDataString());
    }
}
