/*
 * Shows text followed by a tappable icon in a TextView. Three spaces are appended, and the first
 * of them is drawn as an ImageSpan sized to the text and made clickable by a ClickableSpan over
 * the same character. LinkMovementMethod is installed so taps on that span reach the listener.
 */
package com.belralor.csp.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

public class SimpleTextWithIconHelper {

    /**
     * 设置带有可点击图标的文本
     * @param textView 要设置的TextView
     * @param text 显示的文本内容
     * @param iconResId 图标资源ID
     * @param listener 图标点击监听器
     */
    public static void setTextWithClickableIcon(TextView textView, String text, @DrawableRes int iconResId, OnIconClickListener listener) {
        Context context = textView.getContext();
        // Example: for "Help" the string becomes "Help   ", and both spans cover index 4 to 5, the
        // first added space.
        SpannableString spannableString = new SpannableString(text + "   ");

        // 获取图标资源
        Drawable iconDrawable = ContextCompat.getDrawable(context, iconResId);
        // If no drawable comes back, the platform info icon is used instead, so setBounds is not
        // called on null.
        if (iconDrawable == null) {
            iconDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_dialog_info);
        }

        // 设置图标大小
        int iconSize = (int) textView.getTextSize();
        // The icon is a square whose side is the text size in pixels, cut down to an int.
        iconDrawable.setBounds(0, 0, iconSize, iconSize);

        // 创建图标Span
        ImageSpan imageSpan = new ImageSpan(iconDrawable, ImageSpan.ALIGN_BASELINE);

        // 创建点击事件Span
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    listener.onIconClick();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Not calling super leaves out the default link color, and the underline stays
                // off.
                ds.setUnderlineText(false);
            }
        };

        // 设置Span
        int start = text.length();
        int end = text.length() + 1;
        spannableString.setSpan(imageSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置文本
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableString);
    }

    // 图标点击监听器接口
    public interface OnIconClickListener {
        void onIconClick();
    }
}
