/*
 * Binds an editable quantity row for a Product, where isSign chooses between the signing set and
 * the rejection set of quantity fields. Each count field is written back into the Product both by
 * typing, through a TextWatcher, and by the minus/plus buttons, which clamp the value to 0 to
 * planQty and rebind the row. Both paths end in setCount, which maps a SignEnum to one Product
 * field. Labels and section visibility also depend on sourceSystem, through isXiya, isGuanghua and
 * isMss.
 */
package com.belralor.csp.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import com.belralor.csp.R;
import com.belralor.csp.adapter.viewHolder.CustomViewHolder;
import com.belralor.csp.http.model.Product;
import com.belralor.csp.util.ext.WorkTypeEnum;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class SignedQuantityAdapter extends BaseQuickAdapter<Product, CustomViewHolder> {
    /**
     * True selects the sign labels and sign quantities; false selects the reject labels, reject
     * quantities and the extra function and certified sections.
     */
    public boolean isSign;
    /**
     * Read only by isXiya, where it must match the distribution work type.
     */
    public int workType;
    public String sourceSystem;
    public SignedQuantityAdapter() {
        super(R.layout.item_signed_quantity);
    }

    @Override
    protected void convert(CustomViewHolder helper, Product item) {
        EditText et_sign_count = helper.getView(R.id.et_sign_count);
        EditText et_mechanical_count = helper.getView(R.id.et_mechanical_count);
        EditText et_attachment_count = helper.getView(R.id.et_attachment_count);
        EditText et_box_count = helper.getView(R.id.et_box_count);
        EditText et_function_count = helper.getView(R.id.et_function_count);

        // Old watchers stored in each field's tag are detached before setText below; otherwise, on
        // a recycled view, setting this item's values would fire the previous item's watcher and
        // overwrite that Product's quantities.
        setEditText(et_sign_count);
        setEditText(et_mechanical_count);
        setEditText(et_attachment_count);
        setEditText(et_box_count);
        setEditText(et_function_count);

        helper.setText(R.id.tv_count, item.planQty + "");
        helper.setText(R.id.tv_product_name, item.itemName + "");
        if (isSign) {
            helper.setText(R.id.tv_name, "应签数量");
            helper.setText(R.id.tv_sign_name, "正品签收");
            helper.setText(R.id.tv_attachment_name, "附件缺失签收");
            helper.setText(R.id.tv_box_name, "箱损签收");
            // The mechanical-damage label switches to the mould/contamination wording for the
            // XYHMNEW-WBKH distribution case and for GUANHUA-WBKH.
            if(isXiya()||isGuanghua()) {
                helper.setText(R.id.tv_mechanical_name, "霉变污染签收");
            }else{
                helper.setText(R.id.tv_mechanical_name, "机损签收");
            }
            //正签
            et_sign_count.setText(item.goodSignQty + "");
            //机损
            et_mechanical_count.setText(item.machineDmgSignQty + "");
            //附件缺失
            et_attachment_count.setText(item.fittingShortSignQty + "");
            //箱损
            et_box_count.setText(item.packingDmgSignQty + "");
            // In sign mode, the machine-broken section is hidden only for MSS, while the function
            // and attachment sections are always hidden.
            if(isMss()){
                helper.setGone(R.id.ll_machine_broken,false);
            }else{
                helper.setGone(R.id.ll_machine_broken,true);
            }
            helper.setGone(R.id.ll_function, false);
            helper.setGone(R.id.ll_attachment, false);
        } else {
            helper.setText(R.id.tv_name, "拒收数量");
            helper.setText(R.id.tv_sign_name, "正品拒收");
            helper.setText(R.id.tv_attachment_name, "附件缺失拒收");
            helper.setText(R.id.tv_box_name, "箱损拒收");
            // setVisible makes ll_function INVISIBLE, so it keeps its space, whereas the setGone
            // calls remove views from the layout.
            if(isXiya()||isGuanghua()){
                helper.setText(R.id.tv_mechanical_name, "霉变污染拒收");
                helper.setGone(R.id.ll_attachment, false);
                helper.setVisible(R.id.ll_function, false);
            }else{
                helper.setText(R.id.tv_mechanical_name, "机损拒收");
                // MSS hides the certified, function and attachment sections; other sources show
                // all three.
                if(isMss()){
                    helper.setGone(R.id.ll_certified, false);
                    helper.setGone(R.id.ll_function, false);
                    helper.setGone(R.id.ll_attachment, false);
                }else{
                    helper.setGone(R.id.ll_certified, true);
                    helper.setGone(R.id.ll_attachment, true);
                    helper.setVisible(R.id.ll_function, true);
                }
            }
            //正品
            et_sign_count.setText(item.goodRejectQty + "");
            //机损
            et_mechanical_count.setText(item.machineDmgRejectQty + "");
            //附件缺失
            et_attachment_count.setText(item.fittingShortRejectQty + "");
            //箱损
            et_box_count.setText(item.packingDmgRejectQty + "");
            //性能拒收
            et_function_count.setText(item.performRejectQty + "");
        }
        // Watchers are attached only after every field has its new text, so the initial setText
        // calls do not write back into the item.
        setEditTextTextWatcher(et_sign_count, item, isSign ? SignEnum.GOOD_SIGN : SignEnum.GOOD_REJECT);
        setEditTextTextWatcher(et_mechanical_count, item, isSign ? SignEnum.MACHINE_SIGN : SignEnum.MACHINE_REJECT);
        setEditTextTextWatcher(et_attachment_count, item, isSign ? SignEnum.FITTING_SHORT_SIGN : SignEnum.FITTING_SHORT_REJECT);
        setEditTextTextWatcher(et_box_count, item, isSign ? SignEnum.PACKING_SIGN : SignEnum.PACKING_REJECT);
        // The function field is always bound to PERFORM_REJECT, whatever the isSign mode.
        setEditTextTextWatcher(et_function_count,item,SignEnum.PERFORM_REJECT);
        // Each button captures the layout position at bind time and uses it to refresh this row
        // after changing the count.
        setMinusOrAdd(helper.getLayoutPosition(), helper.getView(R.id.iv_sign_minus), item, isSign ? SignEnum.GOOD_SIGN : SignEnum.GOOD_REJECT, false);
        setMinusOrAdd(helper.getLayoutPosition(), helper.getView(R.id.iv_sign_add), item, isSign ? SignEnum.GOOD_SIGN : SignEnum.GOOD_REJECT, true);

        setMinusOrAdd(helper.getLayoutPosition(), helper.getView(R.id.iv_mechanical_minus), item, isSign ? SignEnum.MACHINE_SIGN : SignEnum.MACHINE_REJECT, false);
        setMinusOrAdd(helper.getLayoutPosition(), helper.getView(R.id.iv_mechanical_add), item, isSign ? SignEnum.MACHINE_SIGN : SignEnum.MACHINE_REJECT, true);

        setMinusOrAdd(helper.getLayoutPosition(), helper.getView(R.id.iv_attachment_minus), item, isSign ? SignEnum.FITTING_SHORT_SIGN : SignEnum.FITTING_SHORT_REJECT, false);
        setMinusOrAdd(helper.getLayoutPosition(), helper.getView(R.id.iv_attachment_add), item, isSign ? SignEnum.FITTING_SHORT_SIGN : SignEnum.FITTING_SHORT_REJECT, true);

        setMinusOrAdd(helper.getLayoutPosition(), helper.getView(R.id.iv_box_minus), item, isSign ? SignEnum.PACKING_SIGN : SignEnum.PACKING_REJECT, false);
        setMinusOrAdd(helper.getLayoutPosition(), helper.getView(R.id.iv_box_add), item, isSign ? SignEnum.PACKING_SIGN : SignEnum.PACKING_REJECT, true);

        setMinusOrAdd(helper.getLayoutPosition(), helper.getView(R.id.iv_function_minus), item, SignEnum.PERFORM_REJECT, false);
        setMinusOrAdd(helper.getLayoutPosition(), helper.getView(R.id.iv_function_add), item, SignEnum.PERFORM_REJECT, true);
    }

    private void setMinusOrAdd(int position, ImageView iv, Product item, SignEnum signEnum, boolean isAdd) {
        // On each click, the current value of the selected field is read from the item, so the
        // step starts from the latest typed or clicked value.
        iv.setOnClickListener(v -> {
            Tracker.onClick(v);
            double count = 0;
            switch (signEnum) {
                case GOOD_SIGN:
                    //正品
                    count = item.goodSignQty;
                    break;
                case PACKING_SIGN:
                    //箱损
                    count = item.packingDmgSignQty;
                    break;
                case MACHINE_SIGN:
                    //机损
                    count = item.machineDmgSignQty;
                    break;
                case FITTING_SHORT_SIGN:
                    //附件——签收
                    count = item.fittingShortSignQty;
                    break;
                case GOOD_REJECT:
                    count = item.goodRejectQty;
                    //正品
                    break;
                case PACKING_REJECT:
                    count = item.packingDmgRejectQty;
                    //箱损
                    break;
                case MACHINE_REJECT:
                    //机损
                    count = item.machineDmgRejectQty;
                    break;
                case FITTING_SHORT_REJECT:
                    //附件
                    count = item.fittingShortRejectQty;
                    break;
                case PERFORM_REJECT:
                    count = item.performRejectQty;
                    break;
            }
            // Adding steps by one while more than one unit of headroom remains, and otherwise
            // snaps to planQty. For example, with planQty 5, a count of 3 becomes 4, and a count
            // of 4 or 4.5 becomes 5.
            if (isAdd) {
                if(item.planQty - count>1){
                    count = count + 1;
                }else {
                    count = item.planQty;
                }
            } else {
                // Subtracting floors at 0, so a fractional value such as 0.5 becomes 0 instead of
                // going negative.
                if (count < 1) {
                    count = 0;
                } else {
                    count = count - 1;
                }
            }
            // A result outside 0 to planQty is dropped without any change; for example, a count of
            // 7 with planQty 5 minus one gives 6, which is discarded.
            if (count < 0 || count > item.planQty) {
                return;
            }
            setCount(count, signEnum, item);
            // Rebinding the row is what updates the EditText, since setCount only changes the
            // Product.
            notifyItemChanged(position);
        });
    }

    private void setEditTextTextWatcher(EditText et, Product item, SignEnum signEnum) {
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text counts as 0 and is written to the item. Text that does not parse as a
                // number is ignored, and the item keeps its previous value.
                double count = 0;
                if (!TextUtils.isEmpty(s.toString())) {
                    try {
                        count = Double.parseDouble(s.toString());
                    } catch (NumberFormatException e) {
                        return;
                    }
                }
                // Values typed outside 0 to planQty stay visible in the field but are not stored
                // in the item.
                if (count < 0 || count > item.planQty) {
                    return;
                }
                setCount(count, signEnum, item);
            }
        };
        et.addTextChangedListener(textWatcher);
        // The watcher is kept in the view tag so setEditText can detach it on the next bind.
        et.setTag(textWatcher);
    }

    private void setCount(double count, SignEnum signEnum, Product item) {
        switch (signEnum) {
            case GOOD_SIGN:
                //正品
                item.goodSignQty = count;
                break;
            case PACKING_SIGN:
                //箱损
                item.packingDmgSignQty = count;
                break;
            case MACHINE_SIGN:
                //机损
                item.machineDmgSignQty = count;
                break;
            case FITTING_SHORT_SIGN:
                //附件
                item.fittingShortSignQty = count;
                break;
            case GOOD_REJECT:
                //正品
                item.goodRejectQty = count;
                break;
            case PACKING_REJECT:
                //箱损
                item.packingDmgRejectQty = count;
                break;
            case MACHINE_REJECT:
                //机损
                item.machineDmgRejectQty = count;
                break;
            case FITTING_SHORT_REJECT:
                //附件
                item.fittingShortRejectQty = count;
                break;
            case PERFORM_REJECT:
                //性能拒收
                item.performRejectQty = count;
                break;
        }

    }

    private void setEditText(EditText et) {
        // Only a TextWatcher stored by setEditTextTextWatcher is removed, and other tags are left
        // alone.
        if (et.getTag() != null && et.getTag() instanceof TextWatcher) {
            et.removeTextChangedListener((TextWatcher) et.getTag());
        }
    }

    /**
     * Requires both the XYHMNEW-WBKH source and the distribution work type; isGuanghua and isMss
     * check only the source.
     */
    private boolean isXiya(){
        return sourceSystem!=null&&sourceSystem.equals("XYHMNEW-WBKH")&&workType== WorkTypeEnum.DISTRIBUTION.getType();
    }

    private boolean isGuanghua(){
        return  sourceSystem!=null&&sourceSystem.equals("GUANHUA-WBKH");
    }
    public boolean isMss() {
        return sourceSystem!=null&&sourceSystem.equals("MSS");
    }
    /**
     * Each constant chosen in convert selects one Product quantity field in setMinusOrAdd and
     * setCount, and the label passed to the constructor is not stored.
     */
    public enum SignEnum {
        GOOD_SIGN("正品签收"),
        PACKING_SIGN("箱损签收"),
        MACHINE_SIGN("机损签收"),
        FITTING_SHORT_SIGN("附件签收"),
        GOOD_REJECT("正品拒收"),
        PACKING_REJECT("箱损拒收"),
        MACHINE_REJECT("机损拒收"),
        FITTING_SHORT_REJECT("附近拒收"),
        PERFORM_REJECT("性能拒收"),
        SHORT_REJECT("短少");

        SignEnum(String name) {

        }
    }
}
