/*
 * Robolectric tests for ToastUtils that read each shown toast back from ShadowToast. Text lands in
 * the R.id.text_toast view of a custom layout, and short and long durations are kept. A long toast
 * sits at the bottom with a y-offset of 400. The static enabled switch suppresses every toast.
 * Null or empty text still shows a toast with empty text.
 */
package com.brarefen.common.media;

import static org.junit.Assert.*;

import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;
import com.brarefen.common.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilsTest {
    /**
     * Restores the static switch so a disabled state from one test does not hide toasts in the
     * next.
     */
    @After
    public void reset() { ToastUtils.enabled = true; }

    private static Toast latest(String text) {
        Toast t = ShadowToast.getLatestToast();
        assertEquals(text, ((TextView) t.getView().findViewById(R.id.text_toast)).getText().toString());
        return t;
    }

    @Test
    public void showsTextInToastLayout() {
        ToastUtils.showShort("短消息");
        assertEquals(Toast.LENGTH_SHORT, latest("短消息").getDuration());
        ToastUtils.showLong("long");
        Toast t = latest("long");
        assertEquals(Toast.LENGTH_LONG, t.getDuration());
        assertEquals(Gravity.BOTTOM, t.getGravity());
        assertEquals(400, t.getYOffset());
    }

    @Test
    public void disabledShowsNothing() {
        ToastUtils.enabled = false;
        ToastUtils.showShort("a");
        ToastUtils.showLong("b");
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void showLongOfNullOrEmptyShowsEmptyText() {
        ToastUtils.showLong(null);
        latest("");
        ToastUtils.showLong("");
        latest("");
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
