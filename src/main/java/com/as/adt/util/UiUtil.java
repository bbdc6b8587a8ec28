package com.as.adt.util;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;

/**
 * 界面工具: error display and unit and colour conversions shared by the screens.
 */
public class UiUtil {
	private static UiUtil mInstance;

	public static UiUtil getInstance() {
		if (mInstance == null) {
			mInstance = new UiUtil();
		}
		return mInstance;
	}

	/**
	 * Shows a task error as a short toast. An error without a message shows its code.
	 */
	public void showException(Context context, TWException e) {
		if (e == null) {
			return;
		}
		String msg = e.getMessage();
		ToastUtils.showShort(TextUtils.isEmpty(msg) ? "错误代码: " + e.Code : msg);
	}

	public int dipToPx(Context context, int dip) {
		return DisplayUtil.dip2px(context, dip);
	}

	/**
	 * "#RRGGBB" or "#AARRGGBB" to a colour int; throws on other text.
	 */
	public int stringToColor(String color) {
		return Color.parseColor(color);
	}
}
