// Stand-in for zxing-lite 1.x (not served by any registry): the scan overlay, a dimmed view with a clear square frame in the middle.
package com.king.zxing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ViewfinderView extends View {

    private final Paint mMask = new Paint();
    private final Paint mFrame = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ViewfinderView(Context context) {
        this(context, null);
    }

    /**
     * Custom XML attributes reach only View here, and the mask and frame colours are fixed, unlike
     * zxing-lite's viewfinder, which reads its styling attributes.
     */
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMask.setColor(0x60000000);
        mFrame.setColor(Color.GREEN);
        mFrame.setStyle(Paint.Style.STROKE);
        mFrame.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // No scan laser is drawn or animated in this stub, unlike zxing-lite's viewfinder, which
        // can draw a moving laser.
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        int size = Math.min(width, height) * 5 / 8;
        int left = (width - size) / 2;
        int top = (height - size) / 2;
        canvas.drawRect(0, 0, width, top, mMask);
        canvas.drawRect(0, top, left, top + size, mMask);
        canvas.drawRect(left + size, top, width, top + size, mMask);
        canvas.drawRect(0, top + size, width, height, mMask);
        canvas.drawRect(left, top, left + size, top + size, mFrame);
        if (mLabelText != null && !mLabelText.isEmpty()) {
            canvas.drawText(mLabelText, width / 2f, top + size + 2 * mLabel.getTextSize(), mLabel);
        }
    }

    private String mLabelText;
    private final Paint mLabel = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** The hint shown under the frame. */
    public void setLabelText(String labelText) {
        mLabelText = labelText;
        mLabel.setColor(Color.WHITE);
        mLabel.setTextAlign(Paint.Align.CENTER);
        mLabel.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        invalidate();
    }
}
