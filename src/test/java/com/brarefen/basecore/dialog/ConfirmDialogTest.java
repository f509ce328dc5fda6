/*
 * Tests ConfirmDialog through its builder on a real Robolectric activity. It reads the title,
 * content and button texts by view id and clicks the buttons. A shared listener appends "confirm"
 * or "cancel" to a list, so each test checks both which callback ran and that the dialog closed
 * afterwards.
 */
package com.brarefen.basecore.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.brarefen.basecore.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogTest {
    private final List<String> clicks = new ArrayList<>();
    /**
     * This records which listener method a button reached, in order.
     */
    private final ConfirmDialog.OnDialogClickListener listener = new ConfirmDialog.OnDialogClickListener() {
        @Override
        public void onConfirm() {
            clicks.add("confirm");
        }

        @Override
        public void cancel() {
            clicks.add("cancel");
        }
    };

    /**
     * Each call builds a fresh activity. Passing null as the cancel text is how the hidden-button
     * case is reached.
     */
    private ConfirmDialog show(String cancelText) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        return new ConfirmDialog.ConfirmDialogBuilder(activity)
                .setTitleText("标题")
                .setContentText("内容")
                .setConfirmText("确定")
                .setCancelText(cancelText)
                .setOnDialogClickListener(listener)
                .show();
    }

    private static String text(ConfirmDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTextsAndConfirmReachesListener() {
        ConfirmDialog dialog = show("取消");
        // show both returns the dialog and displays it, since Robolectric records it as the latest
        // dialog.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(dialog.isShowing());
        assertEquals("标题", text(dialog, R.id.tv_title));
        assertEquals("内容", text(dialog, R.id.content));
        assertEquals("确定", text(dialog, R.id.btn_confirm));
        assertEquals("取消", text(dialog, R.id.btn_cancel));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_cancel).getVisibility());

        // Confirm calls onConfirm once and then dismisses the dialog.
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals(List.of("confirm"), clicks);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancelReachesListenerAndDismisses() {
        ConfirmDialog dialog = show("取消");
        // Cancel calls the listener's cancel method and dismisses, just as confirm does.
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertEquals(List.of("cancel"), clicks);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void buttonWithoutListenerOnlyDismisses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // No listener is set here, so the cancel button must dismiss the dialog without one.
        ConfirmDialog dialog = new ConfirmDialog.ConfirmDialogBuilder(activity).setCancelText("取消").show();
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void noCancelTextHidesCancelButton() {
        // A null cancel text hides the button completely rather than leaving it empty.
        ConfirmDialog dialog = show(null);
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_cancel).getVisibility());
    }
}
