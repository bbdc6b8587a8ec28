/*
 * Shows a dialog explaining why each requested permission is needed, using descriptions supplied
 * by an AimTipAdapter. showTipDialog builds an ordered, de-duplicated list of descriptions through
 * getAims. It then uses PermissionsAimDescribeDialog, shown through the support FragmentManager,
 * when the activity is a FragmentActivity, and the plain PermissionsAimDescribeDialog2 otherwise.
 * In both cases the dismiss listener is wired to ShowAction and the cancel listener to
 * CloseAction. If no permission has a description, ShowAction fires at once without any dialog.
 */
package com.calbedor.app.aim_tip.impl;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.calbedor.app.aim_tip.adapter.AimTipAdapter;
import com.calbedor.app.aim_tip.bean.AimData;
import com.calbedor.app.aim_tip.dialog.AimTipShowController;
import com.calbedor.app.aim_tip.dialog.CloseAction;
import com.calbedor.app.aim_tip.dialog.ShowAction;
import com.calbedor.app.aim_tip.impl.view.DialogStyleData;
import com.calbedor.app.aim_tip.impl.view.PermissionsAimDescribeDialog;
import com.calbedor.app.aim_tip.impl.view.PermissionsAimDescribeDialog2;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * <p>
 * Implements AimTipShowController.(实现 AimTipShowController)
 */
public class TRSTipShowController implements AimTipShowController {

    /**
     * Supplies one description per permission; getAims skips the null results.
     */
    AimTipAdapter adapter;
    /**
     * Layout ids for the dialog body and its rows; the one-argument constructor uses a
     * default-constructed instance.
     */
    DialogStyleData dialogStyleData;

    /**
     * Uses the default {@link DialogStyleData#DialogStyleData()}.
     *
     * @param adapter 提供简介信息对象,为对话框设置内容
     */
    public TRSTipShowController(AimTipAdapter adapter) {
        this(adapter, new DialogStyleData());
    }

    /**
     * @param adapter         提供简介信息对象,为对话框设置内容
     * @param dialogStyleData 设置对话框的样式
     */
    public TRSTipShowController(AimTipAdapter adapter, DialogStyleData dialogStyleData) {
        this.adapter = adapter;
        this.dialogStyleData = dialogStyleData;
    }

    /**
     * @param activity           当前页面
     * @param permissionToRequest 需要提示的权限
     * @param requestCode         请求码
     * @param showAction          显示完成事件
     * @param closeAction         取消关闭事件
     */
    @Override
    public void showTipDialog(Activity activity, String[] permissionToRequest, int requestCode, ShowAction showAction, CloseAction closeAction) {
        // Any exception thrown while building or showing the dialog is caught below, and in that
        // case neither callback is invoked.
        try {
            FragmentActivity fragmentActivity = null;
            // Only a FragmentActivity offers getSupportFragmentManager, so any other activity
            // takes the else branch.
            if (activity instanceof FragmentActivity) {
                fragmentActivity = (FragmentActivity) activity;
            }
            if (fragmentActivity != null) {
                List<AimData> aims = getAims(activity, permissionToRequest);
                if (!aims.isEmpty()) {
                    PermissionsAimDescribeDialog dialog = new PermissionsAimDescribeDialog(activity, aims, dialogStyleData);
                    dialog.setCancelable(false);
                    // Method references adapt ShowAction and CloseAction to the dialog's own
                    // listener types.
                    dialog.setOnDismissLister(showAction::onShowComplete);
                    dialog.setOnCancelListener(closeAction::onCloseComplete);
                    dialog.show(fragmentActivity.getSupportFragmentManager(), "top");
                    // Return here so the completion callback later comes from the dialog rather
                    // than running immediately.
                    return;
                }
            } else {
                List<AimData> aims = getAims(activity, permissionToRequest);
                if (!aims.isEmpty()) {
                    PermissionsAimDescribeDialog2 dialog = new PermissionsAimDescribeDialog2(activity, aims, dialogStyleData);
                    // setCancelable(false) blocks the back key, so the user ends this dialog
                    // through its continue or cancel view, and each of those fires one callback.
                    dialog.setCancelable(false);
                    dialog.setOnDismissLister(showAction::onShowComplete);
                    dialog.setOnCancelListener(closeAction::onCloseComplete);
                    dialog.show();
                    return;
                }
            }
            // nothing to describe: continue right away
            showAction.onShowComplete();
        } catch (Exception ignored) {
        }
    }


    /**
     * 获取权限的简介信息
     *
     * @param activity    当前页面
     * @param permissions 权限数组
     * @return {@link AimData} 集合
     */
    private List<AimData> getAims(Activity activity, String[] permissions) {
        // LinkedHashSet drops descriptions that AimData treats as equal and keeps first-seen
        // order. For example, if permissions A, B and C are requested and A and C map to equal
        // AimData, the result is [A's, B's].
        Set<AimData> data = new LinkedHashSet<>();
        for (int i = 0; i < permissions.length; i++) {
            AimData tip = adapter.getDescriptionForPermission(permissions[i], activity);
            // If no permission has a description, the list is empty and the caller skips the
            // dialog.
            if (tip != null) {
                data.add(tip);
            }
        }
        return new ArrayList<>(data);
    }
}
