/*
 * Builds UI pieces for choosing a sign-off method and for colored labels, plus small
 * package-manager helpers. initMethod wires a click on the method row to a selection popup. The
 * chosen SelectMethodPop.Method is reported to the caller and then decides which child views of
 * llAuthentication are shown. PROXY first shows a confirmation dialog and then inflates a ViewStub
 * at most once. initDrawable and getLabelTextView2024 derive a pale fill and a solid border from
 * one hex color. disableComponent and isComponentDisabled switch a manifest component off without
 * killing the app.
 */
package com.belralor.csp.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belralor.csp.R;
import com.belralor.csp.base.Global;
import com.belralor.csp.ui.BaseActivity;
import com.belralor.csp.view.AlertPopupView;
import com.belralor.csp.view.SelectMethodPop;
import com.as.adt.data.TWDataInfo;
import com.as.adt.util.DisplayUtil;
import com.bytedance.applog.tracker.Tracker;
import com.lxj.xpopup.XPopup;

public class CommonUtil {

    /**
     * All views looked up below are expected inside llAuthentication; a missing id gives null, and
     * that view's calls only run when its branch is chosen.
     */
    public  static void initMethod(Activity activity, LinearLayout llAuthentication, boolean fromWeb, final boolean isDelivery, OnSelectMethodCallBack callBack) {
        // A one-element array lets the anonymous listener and lambda store the inflated proxy
        // view, since captured locals must be effectively final; it stays null until the first
        // PROXY confirmation.
        final View[] vsProxySuccess = new View[]{null};
        LinearLayout llAuthenticationMethods = llAuthentication.findViewById(R.id.ll_authentication_methods);
        LinearLayout llMethod = llAuthentication.findViewById(R.id.ll_method);
        ImageView ivHint = llAuthentication.findViewById(R.id.iv_hint);
        LinearLayout llWeb = llAuthentication.findViewById(R.id.ll_method_code);
        TextView tvMethodName = llAuthentication.findViewById(R.id.tv_method);
        TextView tvMethodHint = llAuthentication.findViewById(R.id.tv_method_hint);
        LinearLayout llPhone = llAuthentication.findViewById(R.id.ll_phone);
        Button btnSendMsg = llAuthentication.findViewById(R.id.btn_sendmsg);
        ViewStub vsProxy = llAuthentication.findViewById(R.id.vs_proxy_content);

        llAuthenticationMethods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // fromWeb and isDelivery pass through to the popup, and isDelivery also picks the
                // label text through method.getValue.
                new XPopup.Builder(activity).asCustom(new SelectMethodPop(activity, fromWeb, isDelivery, new BaseActivity.PopSaoMaBack() {
                    @Override
                    public void onClick(TWDataInfo data) {
                        // Only data carrying a "method" key changes anything; any other callback
                        // is ignored.
                        if (data.containsKey("method")) {
                            SelectMethodPop.Method method = (SelectMethodPop.Method) data.get("method");
                          tvMethodName.setText(method.getValue(isDelivery));
                            // The caller is told before the views change, and for PROXY before the
                            // user confirms the dialog.
                            callBack.call(method);
                            // Any earlier proxy result is hidden first, so switching away from
                            // PROXY clears it, and choosing PROXY again shows it only after the
                            // new confirmation.
                            if (vsProxySuccess[0] != null) {
                                vsProxySuccess[0].setVisibility(View.GONE);
                            }
                            switch (method) {
                                case USER_SCAN:
                                    llMethod.setVisibility(View.VISIBLE);
                                    llWeb.setVisibility(View.GONE);
                                    tvMethodHint.setHint("请点击小程序码");
                                    ivHint.setImageResource(R.mipmap.icon_xcx);
                                  break;

                                case ENGINEER_SCAN:
                                    llMethod.setVisibility(View.VISIBLE);
                                    llWeb.setVisibility(View.GONE);
                                    tvMethodHint.setHint("请点击进行扫码签收");
                                    ivHint.setImageResource(R.drawable.list_btn_sao);
                                    break;

                              // CODE shows the phone field and send button inside the code
                              // section; WEB uses the same section without them.
                              case CODE:
                                    llMethod.setVisibility(View.GONE);
                                    llWeb.setVisibility(View.VISIBLE);
                                  llPhone.setVisibility(View.VISIBLE);
                                  btnSendMsg.setVisibility(View.VISIBLE);
                                    break;

                                case WEB:
                                  llMethod.setVisibility(View.GONE);
                                    llWeb.setVisibility(View.VISIBLE);
                                  llPhone.setVisibility(View.GONE);
                                  btnSendMsg.setVisibility(View.GONE);
                                    break;
                                case PROXY:
                                  llMethod.setVisibility(View.GONE);
                                    llWeb.setVisibility(View.GONE);
                                    // 选择代收，弹出提示框后，填充代收的视图
                                    new XPopup.Builder(activity).dismissOnBackPressed(false).dismissOnTouchOutside(false).hasStatusBarShadow(false).isDestroyOnDismiss(true).asCustom(
                                            new AlertPopupView(activity, "提示", Global.INSTANCE.getAppConfig() != null && Global.INSTANCE.getAppConfig().getSignCheckMobileTip() != null ? Global.INSTANCE.getAppConfig().getSignCheckMobileTip() : "签收/服务结果会以短信形式通知用户，未经用户确认的签收/服务将按照虚假签收处罚。", "确认", popup -> {
                                                // A ViewStub's parent becomes null once it has
                                                // inflated, so together with the null check the stub
                                                // inflates at most once and later confirmations
                                                // reuse the stored view; an inflation error is
                                                // swallowed and leaves no proxy view.
                                                if (vsProxy != null && vsProxy.getParent() != null && vsProxySuccess[0]==null) {
                                                    try {
                                                        vsProxySuccess[0] = vsProxy.inflate();
                                                    } catch (Exception ignored) {
                                                    }
                                                }

                                                if (vsProxySuccess[0] != null) {
                                                    vsProxySuccess[0].setVisibility(View.VISIBLE);
                                                    // These shadow the outer tvMethodName and
                                                    // tvMethodHint and look up views inside the inflated
                                                    // proxy layout, not in the method row.
                                                    TextView tvMethodName = vsProxySuccess[0].findViewById(R.id.tv_method_name);
                                                    TextView tvMethodHint = vsProxySuccess[0].findViewById(R.id.tv_method_hint);
                                                    if (isDelivery){
                                                        tvMethodName.setText("代签收");
                                                        tvMethodHint.setText("用户签收完成");
                                                    }else {
                                                        tvMethodName.setText("代服务完成");
                                                        tvMethodHint.setText("用户服务完成");
                                                    }

                                                }

                                                popup.dismiss();
                                                return null;
                                            }
                                            )
                                            ).show();
                                    break;
                            }
                        }
                    }
                })).show();
            }
        });
    }

    /**
     * Returns a rounded background with a 1dp border, filled with the same color at low alpha. The
     * color must be "#RRGGBB": replace turns "#3FA5F3" into "#0D3FA5F3", alpha 0x0D, which is 13
     * of 255 or about 5%. A color that already has alpha would become ten hex digits, which
     * Color.parseColor rejects. An empty color uses "#3FA5F3".
     */
    public static  GradientDrawable initDrawable(Context context, String color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        if (TextUtils.isEmpty(color)) {
            color = "#3FA5F3";
        }
        gradientDrawable.setColor(Color.parseColor(color.replace("#", "#0D")));
        gradientDrawable.setStroke(DisplayUtil.dip2px(context, 1), Color.parseColor(color));
        // 14dp radius, converted to pixels for the screen density.
        gradientDrawable.setCornerRadius(DisplayUtil.dip2px(context, 14));
        return gradientDrawable;
    }

    public static TextView getLabelTextView(Context context, String label, String labelColor) {
        // Inflating with a null parent drops the layout params of the XML root, so new
        // LinearLayout params are set below; the label is meant to go into a LinearLayout.
        TextView tvLabel = (TextView) LayoutInflater.from(context).inflate(R.layout.item_label, null);
        tvLabel.setText(TwUtil.checkText(label, ""));
        // A color that does not parse throws from initDrawable here; unlike getLabelTextView2024,
        // nothing is caught.
        tvLabel.setBackground(initDrawable(context, labelColor));
        // labelColor must parse here too. An empty color falls back to the same default as
        // initDrawable.
        tvLabel.setTextColor(Color.parseColor(TextUtils.isEmpty(labelColor) ? "#3FA5F3" : labelColor));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // 5dp top margin spaces stacked labels apart.
        params.topMargin = DisplayUtil.dip2px(context, 5);
        tvLabel.setLayoutParams(params);
        return tvLabel;
    }

    /**
     * 获取标签动态View
     * @param textSizeSp 字体Sp大小
     * @param cornerRadius 圆角大小
     * */
    public static TextView getLabelTextView2024(Context context, String label, String labelColor,float textSizeSp,int cornerRadius,int paddingLeft,int paddingTop,int paddingRight,int paddingBottom) {
        // Built in code, not from a layout. The paddings are raw pixels, while cornerRadius is in
        // dp and textSizeSp is in sp.
        TextView tvLabel = new TextView(context);
        tvLabel.setText(TwUtil.checkText(label, ""));
        tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        try {
            // The text color is parsed after the empty fallback. A bad color throws here, which
            // leaves the default text color and no background.
            if (TextUtils.isEmpty(labelColor)) {
                labelColor = "#3FA5F3";
            }
            tvLabel.setTextColor(Color.parseColor(labelColor));

            GradientDrawable gradientDrawable = new GradientDrawable();
            // Same 0x0D alpha fill as initDrawable, with cornerRadius taken as dp.
            gradientDrawable.setColor(Color.parseColor(labelColor.replace("#", "#0D")));
            gradientDrawable.setStroke(DisplayUtil.dip2px(context, 1), Color.parseColor(labelColor));
            gradientDrawable.setCornerRadius(DisplayUtil.dip2px(context, cornerRadius));
            tvLabel.setBackground(gradientDrawable);
        } catch (Exception e) {

        }
        tvLabel.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        tvLabel.setGravity(Gravity.CENTER);
        return tvLabel;
    }


    /**
     * 禁用组件
     * @param context 上下文
     * @param className 组件名称
     * */
    public static void disableComponent(Context context, String className) {
        // className is resolved inside this app's package through the context.
        ComponentName componentName = new ComponentName(context, className);
        // Returns early when already disabled, so the setting is not written again.
        if(CommonUtil.isComponentDisabled(context,componentName)) return;
        // DONT_KILL_APP keeps the running process alive; the new state persists until changed.
        context.getPackageManager().setComponentEnabledSetting(
                componentName,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
        );
    }

    /**
     * 判断组件是否禁用
     */
    public static boolean isComponentDisabled(Context context, ComponentName component) {
        // Only an explicitly set DISABLED state counts. A component that was never changed reports
        // the DEFAULT state and reads as not disabled, whatever its manifest says.
        return PackageManager.COMPONENT_ENABLED_STATE_DISABLED ==
                context.getPackageManager().getComponentEnabledSetting(component);
    }

    /**
     * Only category type 1 returns true; every other value, including 0 and negatives, returns
     * false.
     */
    public static boolean isModifyReservationName(int productCategoryType){
        if(productCategoryType==1){
            return true;
        }
        return false;
    }

    /**
     * Receives the method picked in initMethod's popup, before the dependent views are switched.
     */
    public interface OnSelectMethodCallBack {
        void call(SelectMethodPop.Method method);
    }
}
