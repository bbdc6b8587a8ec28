/*
 * Shows a full-screen popup that lists several products in a RecyclerView so their quantities can
 * be edited, then checks the edited totals before handing control back. The constructor only
 * stores the list, the sign/reject mode, the source code and the work type. onCreate copies these
 * into the SignedQuantityAdapter and loads the rows. The submit button walks every row and checks
 * that the relevant quantity fields add up to planQty. It stops at the first row that does not,
 * shows a toast and scrolls to that row. Only when every row passes does it call the caller's
 * listener and close.
 */
package com.belralor.csp.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.adapter.SignedQuantityAdapter;
import com.belralor.csp.http.model.Product;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.applog.tracker.Tracker;
import com.lxj.xpopup.impl.FullScreenPopupView;

import java.util.List;

public class SignedQuantityPop extends FullScreenPopupView {
    private List<Product> mList;
    private SignedQuantityAdapter adapter;
    private RecyclerView rvProduct;
    private OnClickListener onClickListener;
    /**
     * True validates the sign quantity fields on submit; false validates the reject fields
     * instead.
     */
    private boolean isSign;
    private String sourceSystem;
    private int workType;

    public SignedQuantityPop(@NonNull Context context, List<Product> list,
                             boolean isSign, String sourceSystem, int workType, OnClickListener onClickListener) {
        super(context);
        mList = list;
        this.isSign = isSign;
        this.sourceSystem = sourceSystem;
        this.workType = workType;
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        rvProduct = findViewById(R.id.rv_product);
        rvProduct.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SignedQuantityAdapter();
        rvProduct.setAdapter(adapter);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("修改数量");
        // The mode, source and work type go into the adapter before setNewData, so the rows are
        // bound with these values already set.
        adapter.isSign = isSign;
        adapter.sourceSystem = sourceSystem;
        adapter.workType = workType;
        adapter.setNewData(mList);
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            Tracker.onClick(v);
            // Rows are read back from the adapter, so submit checks whatever the adapter's inputs
            // have written into each Product.
            for (int i = 0; i < adapter.getData().size(); i++) {
                Product product = adapter.getItem(i);
                if (isSign) {
                    if (adapter.isMss()) {
                        // For MSS signing, only good plus packing-damage signed quantities are
                        // counted. With planQty 10, good 7 and packing 3 the difference is 0 and
                        // the row passes; good 7 and packing 2 gives 1 and fails.
                        if (Math.abs(product.goodSignQty + product.packingDmgSignQty - product.planQty)
                                > DELTA) {
                            ToastUtils.showShort(product.itemName + ":  签收数量应等于应签数量");
                            // Scrolling brings the first failing row into view, and the return
                            // stops the check there, so the listener is not called.
                            rvProduct.smoothScrollToPosition(i);
                            return;
                        }
                    } else {
                        // Other sources need the four sign fields to sum to planQty within DELTA.
                        if (Math.abs(product.goodSignQty + product.fittingShortSignQty + product.machineDmgSignQty +
                                product.packingDmgSignQty - product.planQty) > DELTA) {
                            ToastUtils.showShort(product.itemName + ":  签收数量应等于应签数量");
                            rvProduct.smoothScrollToPosition(i);
                            return;
                        }
                    }
                } else {
                    // For MSS rejection, packing-damage plus machine-damage rejected quantities
                    // must equal planQty.
                    if (adapter.isMss()) {
                        if (Math.abs(product.packingDmgRejectQty + product.machineDmgRejectQty - product.planQty) > DELTA) {
                            ToastUtils.showShort(product.itemName + ":  拒收数量应等于应签数量");
                            rvProduct.smoothScrollToPosition(i);
                            return;
                        }
                    } else {
                        // Other sources must have all five reject fields add up to planQty.
                        if (Math.abs(product.goodRejectQty + product.fittingShortRejectQty + product.machineDmgRejectQty +
                                product.packingDmgRejectQty + product.performRejectQty - product.planQty) > DELTA) {
                            ToastUtils.showShort(product.itemName + ":  拒收数量应等于应签数量");
                            rvProduct.smoothScrollToPosition(i);
                            return;
                        }
                    }
                }
            }
            // The listener receives the submit button view. The popup is dismissed only when a
            // listener was given, so without one a valid submit leaves the popup open.
            if (onClickListener != null) {
                onClickListener.onClick(v);
                dismiss();
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(v -> {
            Tracker.onClick(v);
            dismiss();
        });
        // The warning text is shown only in MSS reject mode and hidden in every other case.
        if (adapter.isMss() && !isSign) {
            findViewById(R.id.tv_warn).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.tv_warn).setVisibility(View.GONE);
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_signed_quantity;
    }

    /**
     * Tolerance for comparing double sums, so tiny rounding left over from fractional quantities
     * does not fail an otherwise equal total.
     */
    private static final double DELTA = 1e-7;
}
