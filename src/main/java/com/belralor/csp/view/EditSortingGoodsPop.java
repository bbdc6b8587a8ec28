/*
 * Shows a centered popup for entering a quantity capped by a plan quantity fixed at construction.
 * The field starts empty with only a hint. On confirm the trimmed text is parsed as an int, and
 * negatives show edit_qty_err while values above planQty show sq_err. In both cases the popup
 * stays open. A valid entry is passed as qty text to the callback, then the keyboard is hidden and
 * the popup closes; the close icon just hides the keyboard and dismisses.
 */
package com.belralor.csp.view;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.belralor.csp.R;
import com.belralor.csp.ui.BaseActivity;
import com.as.adt.data.TWDataInfo;
import com.as.adt.data.TWUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.applog.tracker.Tracker;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.CenterPopupView;

import java.math.BigDecimal;

/**
 * 编辑分拣货物页面
 */
public class EditSortingGoodsPop extends CenterPopupView {
    Context context;
    BaseActivity.PopSaoMaBack popCallBack;

    //计划数量
    private double planQty;

    /**
     * planQty is stored once and used as the upper bound on every confirm.
     */
    public EditSortingGoodsPop(Context context, double planQty, BaseActivity.PopSaoMaBack popCallBack) {
        super(context);
        this.context = context;
        this.popCallBack = popCallBack;
        this.planQty = planQty;

    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    private ImageView imDelect;
    private Button btnSumber;
    private EditText et_qty;


    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
        initData();
        initListent();
    }

    private void initView() {
        imDelect = findViewById(R.id.im_delect);
        btnSumber = findViewById(R.id.btn_sumber);
        et_qty = findViewById(R.id.et_qty);
    }

    private void initData() {
        et_qty.setHint(R.string.shiqian_qty1);
    }

    private void initListent() {
        imDelect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                // Hides the keyboard opened by et_qty before the popup closes.
                HideKeyboard(et_qty);
                dismiss();
            }
        });
        btnSumber.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                // The input is read with nvlInteger into an int, so the check below compares a
                // whole number.
                int qty = TWUtil.nvlInteger(et_qty.getText().toString().trim());
                if (qty < 0) {
                    ToastUtils.showShort(R.string.edit_qty_err);
                    return;
                }

                //计划数量

                if (BigDecimal.valueOf(qty).compareTo(BigDecimal.valueOf(planQty)) > 0) {
                    ToastUtils.showShort(R.string.sq_err);
                    return;
                }

                TWDataInfo info = new TWDataInfo();
                // The trimmed text, not the parsed int, is what the callback receives.
                info.put("qty", et_qty.getText().toString().trim());
                HideKeyboard(et_qty);
                popCallBack.onClick(info);
                dismiss();
            }
        });
    }

    /**
     * Returns at once for a null view; otherwise it hides the soft keyboard for the view's window
     * only when the input method manager reports itself active.
     */
    public static void HideKeyboard(View v) {
        if (v == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_editqty_view;
    }
}
