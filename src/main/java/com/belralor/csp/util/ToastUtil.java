/*
 * Shows success, failure and large toasts with custom layouts inflated from the application
 * context. Both show and showBig reuse one static Toast, created on first use, and each call sets
 * that Toast's view, duration and gravity again.
 */
package com.belralor.csp.util;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belralor.csp.R;
import com.belralor.csp.ui.HjApplication;

public class ToastUtil {

  /**
   * Shared by show and showBig and created lazily by whichever runs first.
   */
  protected static Toast mToast;

  /**
   * 失败的，失败时候显示
   *
   * @param msg
   */
  public static void showError(String msg) {
    show(msg, false, Toast.LENGTH_LONG);
  }

  /**
   * 成功的，成功时候显示
   *
   * @param msg
   */
  public static void showSuccess(String msg) {
    show(msg, true, Toast.LENGTH_LONG);
  }


  // 自定义一个Toast
  private static void show(String msg, boolean success, int duration) {
    View toastView = LayoutInflater.from(HjApplication.context)
      .inflate(R.layout.toast_layout, null);
    ImageView icon = toastView.findViewById(R.id.iv_icon);
    TextView tvMsg = toastView.findViewById(R.id.tv_msg);
    LinearLayout llContent = toastView.findViewById(R.id.ll_content);
    // The success flag only picks the icon; the message text is the same either way.
    if (success) {
      icon.setImageResource(R.mipmap.icon_success);
    } else {
      icon.setImageResource(R.mipmap.icon_fail);
    }
    if (mToast == null) {
      mToast = new Toast(HjApplication.context);
    }
    tvMsg.setText(msg);
    mToast.setView(toastView);
    mToast.setDuration(duration);
    // Centered, with a vertical offset of 100 pixels from the center.
    mToast.setGravity(Gravity.CENTER, 0, 100);
    mToast.show();

  }

  /**
   * 显示一个大号的toast
   *
   * @param msg
   * @param duration
   */
  public static void showBig(String msg, int duration) {
    // Unlike show, the duration comes from the caller, the layout has no icon, and the toast sits
    // exactly at the center.
    View toastView = LayoutInflater.from(HjApplication.context)
      .inflate(R.layout.toast_big_layout, null);
    TextView tvMsg = toastView.findViewById(R.id.tv_msg);

    if (mToast == null) {
      mToast = new Toast(HjApplication.context);
    }
    tvMsg.setText(msg);
    mToast.setView(toastView);
    mToast.setDuration(duration);
    mToast.setGravity(Gravity.CENTER, 0, 0);
    mToast.show();
  }
}
