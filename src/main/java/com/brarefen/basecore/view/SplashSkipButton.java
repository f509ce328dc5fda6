/*
 * A TextView that, once startCountdown is called, shows the skip label with the seconds left and
 * updates it once a second for five seconds. At the start and at the end it calls the optional
 * listener.
 */
package com.brarefen.basecore.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 开屏广告的跳过按钮：倒计时显示剩余秒数，结束时回调 onFinish
 */
public class SplashSkipButton extends TextView {
    private static final int COUNTDOWN_SECONDS = 5;

    private CountdownListener countdownListener;

    public interface CountdownListener {
        void onStart();

        void onPause();

        void onFinish();
    }

    public SplashSkipButton(Context context) {
        super(context);
    }

    public SplashSkipButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCountdownListener(CountdownListener countdownListener) {
        this.countdownListener = countdownListener;
    }

    /**
     * The listener may be null. It must be set before this call for onStart to be received.
     */
    public void startCountdown() {
        setText("跳过 " + COUNTDOWN_SECONDS);
        if (countdownListener != null) {
            countdownListener.onStart();
        }
        // The timer runs 5000 ms in total and ticks every 1000 ms.
        new CountDownTimer(COUNTDOWN_SECONDS * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The remaining milliseconds are rounded up to whole seconds. For example, 4990 ms
                // becomes (4990 + 999) / 1000 = 5, so the first tick still shows 5 and not 4.
                setText("跳过 " + (millisUntilFinished + 999) / 1000);
            }

            @Override
            public void onFinish() {
                if (countdownListener != null) {
                    countdownListener.onFinish();
                }
            }
        }.start();
    }
}
