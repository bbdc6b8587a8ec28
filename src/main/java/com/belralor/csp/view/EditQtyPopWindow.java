/*
 * Shows a centered popup for editing a sign or reject quantity against a plan quantity. mtype
 * chooses which stored value prefills the field, and type_sq chooses the hint and the validation
 * rule. On confirm the text is parsed and negatives are refused. Every value must not exceed
 * planqty, and in the sign list with mtype 1 the existing rejectqty plus the input must not exceed
 * it either. Valid input is sent to the callback as qty, then the keyboard is hidden and the popup
 * closes.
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

public class EditQtyPopWindow extends CenterPopupView {
    Context context;
    BaseActivity.PopSaoMaBack popCallBack;

    /**
     * type, type_sq and datainfo are kept for initData and the confirm check, so datainfo must be
     * non-null.
     */
    public EditQtyPopWindow(Context context,int type, int type_sq,TWDataInfo datainfo, BaseActivity.PopSaoMaBack popCallBack) {
        super(context);
        this.context = context;
        this.popCallBack = popCallBack;
        this.mtype=type;
        this.type_sq=type_sq;
        this.datainfo=datainfo;
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    private ImageView imDelect;
    private Button btnSumber;
    private EditText et_qty;
    int mtype=0;// 0签收  1拒收
    int type_sq=0;//签收数量列表 0签收数量  1拒收数量
    TWDataInfo datainfo;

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
        // mtype 0 prefills from scanqty, and any other value prefills from sitescanqty.
        if(mtype==0){
            et_qty.setText(datainfo.getString("scanqty"));
        }else{
            et_qty.setText(datainfo.getString("sitescanqty"));
        }
        if(type_sq==0){
            et_qty.setHint(R.string.shiqian_qty1);
        }else{
            et_qty.setHint(R.string.jushou_qty1);
        }

    }

    private void initListent() {
        imDelect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                HideKeyboard(et_qty);
                dismiss();
            }
        });
        btnSumber.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                double qty;
                try {
                    // A NumberFormatException from parsing is caught and reported as edit_qty_err
                    // without closing the popup.
                    qty = TWUtil.nvlDouble(et_qty.getText().toString().trim());
                } catch (NumberFormatException e) {
                    ToastUtils.showShort(R.string.edit_qty_err);
                    return;
                }
                if(qty<0){
                    ToastUtils.showShort(R.string.edit_qty_err);
                    return;
                }
                //计划数量
                if(type_sq==0){//签收

                    // The limit is inclusive: with planqty 10, an input of 10 passes and 10.5
                    // shows sq_err.
                    if (qty>datainfo.getDouble("planqty")){
                        ToastUtils.showShort(R.string.sq_err);
                        return;
                    }
                    //当是拒收，判断 拒收数量+输入数量 与计划数量判断
                    if(mtype==1){
                        // BigDecimal.valueOf uses each double's shortest string form, so rejectqty
                        // 0.2 plus input 0.1 sums to exactly 0.3 and passes against planqty 0.3.
                        // Plain double addition would give 0.30000000000000004 and reject it.
                        BigDecimal dec_input=BigDecimal.valueOf( qty);
                        BigDecimal dec_qty2=BigDecimal.valueOf(datainfo.getDouble("rejectqty"));
                        dec_qty2=dec_qty2.add(dec_input);
                        BigDecimal dec_qty3=BigDecimal.valueOf(datainfo.getDouble("planqty"));
                        // compareTo returns 1 only when the sum is greater, so a sum equal to
                        // planqty is accepted. For example, planqty 10 and rejectqty 4 accept 6
                        // but refuse 7.
                        if(dec_qty2.compareTo(dec_qty3)==1){
                            ToastUtils.showShort(R.string.sq_err);
                            return;
                        }
                    }
                }else{//拒收
                    // In the reject list only planqty bounds the input, with the jq_err message;
                    // rejectqty is not added here.
                    if (qty>datainfo.getDouble("planqty")){
                        ToastUtils.showShort(R.string.jq_err);
                        return;
                    }
                }

                TWDataInfo info=new TWDataInfo();
                // The trimmed text is sent, not the parsed number.
                info.put("qty",et_qty.getText().toString().trim());
                HideKeyboard(et_qty);
                popCallBack.onClick(info);
                dismiss();
            }
        });
    }
    /**
     * Ignores a null view and hides the soft keyboard only while the input method manager is
     * active.
     */
    public static void HideKeyboard(View v)
    {
        if(v==null){
            return;
        }
        InputMethodManager imm = ( InputMethodManager ) v.getContext( ).getSystemService(Context.INPUT_METHOD_SERVICE);
        if ( imm.isActive( ) ) {
            imm .hideSoftInputFromWindow( v .getApplicationWindowToken( ) , 0 );
        }
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_editqty_view;
    }
}
