package com.belralor.csp.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A "get code" text button that counts down after start(): it shows the seconds left and cannot be
 * tapped until the count ends or stop() is called; the owner then sets its text again.
 */
public class CountdownView extends AppCompatTextView {
    private int totalTime = 60;
    private CountDownTimer timer;
    private CharSequence originalText;

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param totalTime seconds to count down from
     */
    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public void start() {
        stop();
        originalText = getText();
        setEnabled(false);
        timer = new CountDownTimer(totalTime * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                timer = null;
                setEnabled(true);
                setText(originalText);
            }
        };
        timer.start();
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        setEnabled(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
