/*
 * A bottom sheet for entering a sign-for quantity. It shows the earlier unsubmitted amount and a
 * running total as the user types. On confirm it checks the entry against the allowed maximum and
 * passes entry plus earlier amount to DoneCallBack as "qty". The close and cancel controls only
 * dismiss.
 */
package com.belralor.csp.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belralor.csp.R;
import com.as.adt.data.TWDataInfo;
import com.bytedance.applog.tracker.Tracker;
import com.lxj.xpopup.core.BottomPopupView;

public class HomeSignPop extends BottomPopupView {

    public EditText etInput;
    /**
     * qty is the largest amount one entry may have; beforeQty is the earlier amount that is added
     * to the entry both in the running total and in the result.
     */
    private double qty;
    private double beforeQty;
    TextView tvBeforeCount;
    TextView tvTotalCount;
    private TextView tvHint;
    private TextView tvError;
    private SelectAddressPop.DoneCallBack callBack;

    public HomeSignPop(Context context, double qty, double beforeQty, SelectAddressPop.DoneCallBack callBack) {
        super(context);
        this.qty = qty;
        this.callBack = callBack;
        this.beforeQty = beforeQty;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_home_sign;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.iv_close).setOnClickListener(view -> {
            Tracker.onClick(view);
            dismiss();
        });
        findViewById(R.id.tv_cancel).setOnClickListener(view -> {
            Tracker.onClick(view);
            dismiss();
        });
        etInput = findViewById(R.id.et_input);
        tvHint = findViewById(R.id.tv_hint);
        tvError = findViewById(R.id.tv_error);
        tvBeforeCount = findViewById(R.id.tv_before_count);
        tvTotalCount = findViewById(R.id.tv_total_count);
        tvBeforeCount.setText("未提交数量   " + beforeQty);
        tvTotalCount.setText("本次累计签收数量   " + beforeQty);
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable == null) return;
                double localQty = 0.0;
                if (!TextUtils.isEmpty(editable.toString()) && !editable.toString().equals(".")) {
                    localQty = Double.parseDouble(editable.toString());
                    localQty = localQty + beforeQty;
                }
                tvTotalCount.setText("本次累计签收数量   " +localQty);

            }
        });
        // Confirm does nothing on empty text. The entry must parse as an integer, so "1.5" gets
        // the format error even though the live total accepted it. Zero and values above qty show
        // their own errors in place of the hint. For example, with qty 10 and beforeQty 2.0,
        // entering 4 sends 6.0.
        findViewById(R.id.tv_confirm).setOnClickListener(view -> {
            Tracker.onClick(view);
            String count = etInput.getText().toString();
            if (TextUtils.isEmpty(count))return;
            int localCount = 0;
            try {
                localCount = Integer.parseInt(count);
                if (localCount == 0) {
                    tvHint.setVisibility(View.GONE);
                    tvError.setVisibility(View.VISIBLE);
                    tvError.setText("本次签收数量不能等于0");
                    return;
                }
                if (localCount > qty) {
                    tvHint.setVisibility(View.GONE);
                    tvError.setVisibility(View.VISIBLE);
                    tvError.setText("本次签收数量不能大于未签数量");
                    return;
                }
            }catch (NumberFormatException ignore){
                tvHint.setVisibility(View.GONE);
                tvError.setVisibility(View.VISIBLE);
                tvError.setText("请输入正确的签收数量");
                return;
            }
            // Without a callback, a valid entry neither sends anything nor closes the sheet.
            if (callBack !=null){
                TWDataInfo data = new TWDataInfo();
                data.put("qty",localCount+beforeQty);
                callBack.onClick(data);
                dismiss();
            }
        });
    }
}
