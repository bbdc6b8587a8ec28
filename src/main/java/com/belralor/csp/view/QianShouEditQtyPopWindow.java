/*
 * Edits the sign-for quantities of one record: planned quantity, signed quantity (editable only
 * when torderTypeFlag is 2), rejected count and shortage count. Submit checks that planned minus
 * signed, rejected and shortage is exactly zero. For sourceSystem CAINIAO or JMLFOOD it also
 * requires that the record is either fully signed or fully rejected. Only after both checks pass
 * does it hand the edited fields to popCallBack and dismiss.
 */
package com.belralor.csp.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belralor.csp.R;
import com.belralor.csp.ui.BaseActivity;
import com.as.adt.data.TWDataInfo;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.applog.tracker.Tracker;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.BottomPopupView;

import java.math.BigDecimal;

public class QianShouEditQtyPopWindow extends BottomPopupView {
    private ImageView imDelect;
    private LinearLayout llShortage;
    private Button btnSumber;
    private TextView tvSpname;
    private TextView tvYs;
    private TextView tvSq;
    private EditText et_sq;
    private EditText etJs;
    private EditText etDs;

    Context context;
    BaseActivity.PopSaoMaBack popCallBack;
    TWDataInfo datainfo;
    /**
     * Read once in the constructor; 2 makes the signed quantity an editable field, and any other
     * value shows it read-only.
     */
    int torderTypeFlag;
    String sourceSystem;
    /**
     * datainfo is read right away in the constructor, so it must not be null.
     */
    public QianShouEditQtyPopWindow(Context context, TWDataInfo datainfo, BaseActivity.PopSaoMaBack popCallBack) {
        super(context);
        this.context = context;
        this.popCallBack = popCallBack;
        this.datainfo = datainfo;
        torderTypeFlag = datainfo.getInt("torderTypeFlag");
        sourceSystem = this.datainfo.getString("sourceSystem");
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
        initData();
        initListent();
    }

    private void initView(){
        imDelect = findViewById(R.id.im_delect);
        btnSumber = findViewById(R.id.btn_sumber);
        tvSpname = findViewById(R.id.tv_spname);
        tvYs = findViewById(R.id.tv_ys);
        tvSq = findViewById(R.id.tv_sq);
        et_sq = findViewById(R.id.et_sq);
        etJs = findViewById(R.id.et_js);
        etDs = findViewById(R.id.et_ds);
        llShortage = findViewById(R.id.ll_shortage);
        // The signed quantity is shown in exactly one of two views, and submit reads whichever one
        // is visible.
        if (torderTypeFlag == 2) {
            et_sq.setVisibility(VISIBLE);
            tvSq.setVisibility(GONE);
        } else {
            et_sq.setVisibility(GONE);
            tvSq.setVisibility(VISIBLE);
        }
        // The shortage row is hidden for the two source systems that allow only full signing or
        // full rejection.
        if(isCaiNiao()||isJML()){
            llShortage.setVisibility(GONE);
        }else{
            llShortage.setVisibility(VISIBLE);
        }
    }
    /**
     * True only for the exact value CAINIAO; null or empty sourceSystem gives false, as in isJML
     * for JMLFOOD.
     */
    private boolean isCaiNiao(){
        if(TextUtils.isEmpty(sourceSystem)){
            return false;
        }
        if(sourceSystem.equals("CAINIAO")){
            return true;
        }
        return false;
    }
    private boolean isJML(){
        if(TextUtils.isEmpty(sourceSystem)){
            return false;
        }
        if(sourceSystem.equals("JMLFOOD")){
            return true;
        }
        return false;
    }

    private void initData() {
        tvSpname.setText(datainfo.getString("itemname"));
        // planqty falls back to "0" and becomes the ys value that submit subtracts from.
        tvYs.setText(datainfo.getString("planqty","0"));
        tvSq.setText(datainfo.getString("finishqty"));
        // Both signed views are filled so that the visible one always starts with the stored
        // value.
        et_sq.setText(datainfo.getString("finishqty"));
        etJs.setText(datainfo.getString("finalrejectqty"));
        etDs.setText(datainfo.getString("finalstockoutcount"));
    }

    private void initListent() {
        imDelect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                HideKeyboard(et_sq);
                HideKeyboard(etJs);
                HideKeyboard(etDs);
                dismiss();
            }
        });
        btnSumber.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                String ys  = tvYs.getText().toString().trim();
                String sq  = tvSq.getText().toString().trim();
                if(torderTypeFlag==2){
                    sq = et_sq.getText().toString().trim();
                }
                String js  = etJs.getText().toString().trim();
                String ds  = etDs.getText().toString().trim();
                BigDecimal bigDecimal;
                try {
                    // Blank signed, rejected or shortage input counts as 0, but ys has no
                    // fallback, and any non-numeric input ends in the toast below. Example: plan
                    // 10, signed 7, rejected 3, shortage blank gives 10 - 7 - 3 - 0 = 0, which
                    // passes.
                    bigDecimal  = (new BigDecimal(ys).subtract(new BigDecimal(sq.equals("")?"0":sq)).subtract(new BigDecimal(js.equals("")?"0":js)).subtract(new BigDecimal(ds.equals("")?"0":ds)));
                } catch (NumberFormatException e) {
                    ToastUtils.showShort("该单只允许整单签收，请确认签收数量是否正确");
                    return;
                }
                // Either signed or rejected must equal planqty, and the two must also sum to it.
                // With plan 5, signed 5 and rejected 0 pass, but signed 3 and rejected 2 fail.
                if(isCaiNiao()||isJML()){
                        //拒收数=0 或 拒收数=应收量，其他量不允许
                        //如果有少量，只能整签整拒
                        double sq2 = Double.parseDouble(sq.equals("")?"0":sq);
                        double js2 = Double.parseDouble(js.equals("")?"0":js);
                        if(!(sq2==datainfo.getDouble("planqty")||js2==datainfo.getDouble("planqty")) || (sq2+js2!=datainfo.getDouble("planqty")))    {
                            ToastUtils.showShort("该单只能整签整拒");
                            return;
                        }
                }
                // Any nonzero remainder, above or below zero, blocks the submit, so the three
                // counts must add up to the planned quantity exactly.
                if(bigDecimal.doubleValue()!=0){
                    ToastUtils.showShort("该单只允许整单签收，请确认签收数量是否正确");
                    return ;
                }

                // Only the edited fields go back; finishqty is included only when it was editable.
                TWDataInfo dataInfo = new TWDataInfo();
                if(torderTypeFlag==2){
                    dataInfo.put("finishqty",et_sq.getText().toString().trim());
                }
                dataInfo.put("finalrejectqty",etJs.getText().toString().trim());
                dataInfo.put("finalstockoutcount",etDs.getText().toString().trim());
                HideKeyboard(et_sq);
                HideKeyboard(etJs);
                HideKeyboard(etDs);
                // The keyboard is hidden before the callback and the dismissal, so it does not
                // stay open over the screen underneath.
                popCallBack.onClick(dataInfo);
                dismiss();
            }
        });
    }
    /**
     * Accepts null and does nothing then; it hides the soft keyboard only while the input method
     * is active, using the view's application window token.
     */
    public static void HideKeyboard(View v) {
        if (v != null) {
            InputMethodManager imm = ((InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            }
        }
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_qianshou_editqty_view;
    }

}
