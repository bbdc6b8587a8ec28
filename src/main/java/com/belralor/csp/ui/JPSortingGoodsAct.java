/*
 * Lets the user sort the goods of the order given by the jpOrderNo intent extra. The list itself
 * is handled by SortingGoodsFrag. A floating scan button asks for storage and camera permissions,
 * then opens ScanActivity for a result. That result is either a scanned code or a request for
 * manual entry. Manual entry opens a popup where the user types the code or goes back to scanning.
 * Scanned and typed codes both pass through scanGoodsResult, which rejects empty input and hands
 * valid codes to the fragment. The title-bar action opens the sorting result details.
 */
package com.belralor.csp.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.belralor.csp.R;
import com.belralor.csp.databinding.ActJpSortGoodsBinding;
import com.belralor.csp.util.TwUtil;
import com.belralor.csp.util.permission.PermissionDescription;
import com.belralor.csp.view.ManalPopView;
import com.belralor.csp.wd.ui.frag.SortingGoodsFrag;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.applog.tracker.Tracker;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.XPopup;
import com.petterp.floatingx.assist.FxGravity;
import com.petterp.floatingx.listener.control.IFxScopeControl;

import java.util.List;

public class JPSortingGoodsAct extends TwActivity<ActJpSortGoodsBinding> {
    private SortingGoodsFrag sortingGoodsFrag;
    private IFxScopeControl<Activity> scanGoods;
    /**
     * Request code shared by the floating button and the popup's re-scan, so both results arrive
     * in onActivityResult.
     */
    final int SCAN_GOOD = 2000;
    /**
     * Holds the last non-empty code and is written only in scanGoodsResult.
     */
    private String goodsCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("集配单分拣货物");
        showTitleBar(true);
        initView();
        initListener();
    }

    private void initListener() {
        // Both pull-to-refresh and load-more are turned off here.
        viewBinding.refreshLayout.setEnableRefresh(false);
        viewBinding.refreshLayout.setEnableLoadMore(false);
    }

    private void initView() {
        viewBinding.lyTitlebar.tvOther.setVisibility(View.VISIBLE);
        viewBinding.lyTitlebar.tvOther.setText("拣货结果详情");
        viewBinding.lyTitlebar.tvOther.setOnClickListener((view) -> {
            Tracker.onClick(view);
            startActivity(new Intent(context,ActSortGoodsDetail.class));
        });
        // The fragment is kept in a field so scan results can be sent to it later with getData.
        loadRootFragment(R.id.fl_content, sortingGoodsFrag = SortingGoodsFrag.newInstance(getIntent().getStringExtra("jpOrderNo")));
        ImageView startView = new ImageView(context);
        startView.setImageResource(R.mipmap.icon_scan_goods);
        scanGoods = TwUtil.initFloatView(startView, this, FxGravity.RIGHT_OR_CENTER, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                XXPermissions.with(context)
                        .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                        .permission(Permission.CAMERA)
                        .description(new PermissionDescription())
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // all is true only if every requested permission was granted. A
                                // partial grant gets the same toast as a refusal.
                                if (all) {
                                    Intent intent = new Intent(context, ScanActivity.class);
                                    startActivityForResult(intent, SCAN_GOOD);
                                } else {
                                    ToastUtils.showShort(R.string.pl_allow_permission);
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                ToastUtils.showShort(R.string.pl_allow_permission);
                            }
                        });
            }
        });
        // The floating button is shown as soon as the view is set up.
        scanGoods.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan returns early, before data is read. Any other result code goes on.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        if (requestCode == SCAN_GOOD) {
            // isManal defaults to false, so a result without it is treated as a scanned code.
            boolean isManal = data.getBooleanExtra("isManal", false);
            if (isManal) {
                showManalPop();
            } else {
                String code = data.getStringExtra("code");
                scanGoodsResult(code);
            }
        }
    }

    private void scanGoodsResult(String text) {
        // An empty or null code plays the error sound and shows a toast. goodsCode and the
        // fragment are left unchanged.
        if (TextUtils.isEmpty(text)) {
            playErrRing();
            ToastUtils.showShort(getString(R.string.decoding_error));
            return;
        }
        goodsCode = text;
        sortingGoodsFrag.getData(text);
    }

    private void showManalPop() {
        new XPopup.Builder(context)
                .autoOpenSoftInput(true)
                .autoFocusEditText(true)
                .asCustom(new ManalPopView(context, new ManalPopView.ManalInterFace() {
                    @Override
                    public void onClick(String code) {
                        // A typed code goes through the same empty check as a scanned one.
                        scanGoodsResult(code);
                    }

                    @Override
                    public void onClick2() {
                        // Going back to scanning reuses SCAN_GOOD, so a further manual request can
                        // reopen this popup.
                        Intent intent = new Intent(context, ScanActivity.class);
                        startActivityForResult(intent, SCAN_GOOD);
                    }
                }, "无法识别请输入商品编码"))
                .show();
    }
}
