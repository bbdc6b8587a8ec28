/*
 * Shows a centered popup for editing a single quantity. The field is prefilled with datainfo's
 * scansumqty. On confirm the trimmed text is parsed, and negative values or values above
 * receiversumqty are refused with a toast, leaving the popup open. Otherwise the text is passed to
 * the callback as qty, the keyboard is hidden and the popup closes. The close icon hides the
 * keyboard and dismisses without calling back.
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

public class EditHomeQtyPop extends CenterPopupView {
    Context context;
    BaseActivity.PopSaoMaBack popCallBack;
    TWDataInfo datainfo;
    public EditHomeQtyPop(Context context, TWDataInfo datainfo, BaseActivity.PopSaoMaBack popCallBack) {
        super(context);
        this.context = context;
        this.popCallBack = popCallBack;
        this.datainfo = datainfo;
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
        // datainfo must be non-null and is read only here and on confirm; its scansumqty value
        // becomes the starting text.
        et_qty.setText(datainfo.getString("scansumqty"));
        et_qty.setHint(R.string.shiqian_qty1);
    }

    private void initListent() {
        imDelect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                // Hides the soft keyboard opened by et_qty so it does not stay on screen once the
                // popup is gone.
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
                    // A NumberFormatException from parsing is caught and shown as edit_qty_err,
                    // and the popup stays open for another try.
                    qty = TWUtil.nvlDouble(et_qty.getText().toString().trim());
                } catch (NumberFormatException e) {
                    ToastUtils.showShort(R.string.edit_qty_err);
                    return;
                }
                if(qty<0){
                    ToastUtils.showShort(R.string.edit_qty_err);
                    return;
                }
                //入库计划数量
                if (qty>datainfo.getDouble("receiversumqty")){
                    ToastUtils.showShort(R.string.sq_err);
                    return;
                }
                TWDataInfo info=new TWDataInfo();
                // The callback gets the trimmed text, not the parsed double, so "5.0" reaches it
                // as typed.
                info.put("qty",et_qty.getText().toString().trim());
                HideKeyboard(et_qty);
                popCallBack.onClick(info);
                dismiss();
            }
        });
    }
    /**
     * Does nothing for a null view; otherwise hides the soft input for the view's window, but only
     * when the input method manager reports itself active.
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
