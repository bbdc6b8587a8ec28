/*
 * Shows a full-screen popup for editing every signed and rejected quantity bucket of a single
 * Product. Each bucket has a text field and minus/plus buttons, and both write straight into the
 * Product's fields through setCount. setData then redraws the totals and the fields from the
 * Product, which makes the Product the one source of truth shared by every control. The source
 * system, plus the work type for one source, chooses which rows are visible and how some of them
 * are labelled. It also chooses which buckets the submit check adds up. On a valid submit, the
 * same Product object, now changed in place, is passed to the listener and the popup closes.
 */
package com.belralor.csp.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belralor.csp.R;
import com.belralor.csp.adapter.SignedQuantityAdapter;
import com.belralor.csp.http.model.Product;
import com.belralor.csp.util.ext.WorkTypeEnum;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.applog.tracker.Tracker;
import com.lxj.xpopup.impl.FullScreenPopupView;

public class SignedQuantityToBPop extends FullScreenPopupView {
    private Product product;
    private SignedQuantityToBPop.OnClickListener onClickListener;
    /**
     * Read-only totals: the plan quantity, the sum of the four sign buckets and the sum of the six
     * reject buckets, all redrawn by setData.
     */
    private TextView tvPlanCount,
            tvCount,
            tvRejectCount,
            tvProductCount;
    private String sourceSystem;
    /**
     * One input per quantity bucket; each is bound to its bucket through the SignEnum given to
     * setEditTextTextWatcher.
     */
    private EditText etSignCount,
            etMechanicalCount,
            etAttachmentCount,
            etBoxCount,
            etRejectCount,
            etMechanicalRejectCount,
            etAttachmentRejectCount,
            etBoxRejectCount,
            etShortCount;
    /**
     * Read only by isXiya, where it must match the distribution work type.
     */
    private int workType;
    private static final double DELTA = 1e-7;

    public SignedQuantityToBPop(@NonNull Context context,
                                Product product, String sourceSystem,
                                int workType,
                                SignedQuantityToBPop.OnClickListener clickListener) {
        super(context);
        this.product = product;
        this.sourceSystem = sourceSystem;
        this.workType = workType;
        this.onClickListener = clickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvTitle = findViewById(R.id.tv_title);
        tvPlanCount = findViewById(R.id.tv_plan_count);
        tvCount = findViewById(R.id.tv_count);
        tvRejectCount = findViewById(R.id.tv_reject_count);
        tvProductCount = findViewById(R.id.tv_product_name);
        tvTitle.setText("修改数量");
        tvProductCount.setText(product.itemName);
        etSignCount = findViewById(R.id.et_sign_count);
        etMechanicalCount = findViewById(R.id.et_mechanical_count);
        etAttachmentCount = findViewById(R.id.et_attachment_count);
        etBoxCount = findViewById(R.id.et_box_count);
        etRejectCount = findViewById(R.id.et_reject_count);
        etMechanicalRejectCount = findViewById(R.id.et_mechanical_reject_count);
        etAttachmentRejectCount = findViewById(R.id.et_attachment_reject_count);
        etBoxRejectCount = findViewById(R.id.et_box_reject_count);
        etShortCount = findViewById(R.id.et_short_count);
        // Two sources reuse the machine-damage rows under a different label and hide the
        // fitting-shortage reject row; every other source keeps the machine-damage labels.
        if (isXiya() || isGuanghua()) {
            ((TextView) findViewById(R.id.tv_mechanical_sign_name)).setText("霉变污染签收");
            ((TextView) findViewById(R.id.tv_mechanical_refuse_name)).setText("霉变污染拒收");
            findViewById(R.id.ll_attachment_reject).setVisibility(View.GONE);
        } else {
            ((TextView) findViewById(R.id.tv_mechanical_sign_name)).setText("机损签收");
            ((TextView) findViewById(R.id.tv_mechanical_refuse_name)).setText("机损拒收");
            // MSS hides the machine-damage sign, fitting-shortage sign, good reject,
            // fitting-shortage reject and function rows, which leaves good and packing-damage
            // signing and machine- and packing-damage rejection visible.
            if (isMss()) {
                findViewById(R.id.ll_certified).setVisibility(View.VISIBLE);
                findViewById(R.id.ll_machine_broken).setVisibility(View.GONE);
                findViewById(R.id.ll_attachment).setVisibility(View.GONE);
                findViewById(R.id.ll_certified_reject).setVisibility(View.GONE);
                findViewById(R.id.ll_attachment_reject).setVisibility(View.GONE);
                findViewById(R.id.ll_machine_reject).setVisibility(View.VISIBLE);
                findViewById(R.id.ll_function).setVisibility(View.GONE);
                findViewById(R.id.ll_box_broken).setVisibility(View.VISIBLE);
                findViewById(R.id.ll_box_broken_reject).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.ll_certified).setVisibility(View.VISIBLE);
                findViewById(R.id.ll_machine_broken).setVisibility(View.VISIBLE);
                findViewById(R.id.ll_attachment).setVisibility(View.VISIBLE);
                findViewById(R.id.ll_certified_reject).setVisibility(View.VISIBLE);
                findViewById(R.id.ll_attachment_reject).setVisibility(View.VISIBLE);
                findViewById(R.id.ll_machine_reject).setVisibility(View.VISIBLE);
                findViewById(R.id.ll_function).setVisibility(View.VISIBLE);
                findViewById(R.id.ll_box_broken).setVisibility(View.VISIBLE);
                findViewById(R.id.ll_box_broken_reject).setVisibility(View.VISIBLE);
            }
        }
        // setData runs before any watcher is attached, so filling the fields from the Product here
        // does not call back into setCount.
        setData();
        setEditTextTextWatcher(etSignCount, SignedQuantityAdapter.SignEnum.GOOD_SIGN);
        setEditTextTextWatcher(etMechanicalCount, SignedQuantityAdapter.SignEnum.MACHINE_SIGN);
        setEditTextTextWatcher(etAttachmentCount, SignedQuantityAdapter.SignEnum.FITTING_SHORT_SIGN);
        setEditTextTextWatcher(etBoxCount, SignedQuantityAdapter.SignEnum.PACKING_SIGN);
        setEditTextTextWatcher(etRejectCount, SignedQuantityAdapter.SignEnum.GOOD_REJECT);
        setEditTextTextWatcher(etMechanicalRejectCount, SignedQuantityAdapter.SignEnum.MACHINE_REJECT);
        setEditTextTextWatcher(etAttachmentRejectCount, SignedQuantityAdapter.SignEnum.FITTING_SHORT_REJECT);
        setEditTextTextWatcher(etBoxRejectCount, SignedQuantityAdapter.SignEnum.PACKING_REJECT);
        setEditTextTextWatcher(etShortCount, SignedQuantityAdapter.SignEnum.SHORT_REJECT);
        // Each bucket gets a minus and a plus button; the boolean chooses decrement (false) or
        // increment (true).
        setMinusOrAdd(findViewById(R.id.iv_sign_minus), SignedQuantityAdapter.SignEnum.GOOD_SIGN, false);
        setMinusOrAdd(findViewById(R.id.iv_sign_add), SignedQuantityAdapter.SignEnum.GOOD_SIGN, true);
        setMinusOrAdd(findViewById(R.id.iv_mechanical_minus), SignedQuantityAdapter.SignEnum.MACHINE_SIGN, false);
        setMinusOrAdd(findViewById(R.id.iv_mechanical_add), SignedQuantityAdapter.SignEnum.MACHINE_SIGN, true);
        setMinusOrAdd(findViewById(R.id.iv_attachment_minus), SignedQuantityAdapter.SignEnum.FITTING_SHORT_SIGN, false);
        setMinusOrAdd(findViewById(R.id.iv_attachment_add), SignedQuantityAdapter.SignEnum.FITTING_SHORT_SIGN, true);
        setMinusOrAdd(findViewById(R.id.iv_box_minus), SignedQuantityAdapter.SignEnum.PACKING_SIGN, false);
        setMinusOrAdd(findViewById(R.id.iv_box_add), SignedQuantityAdapter.SignEnum.PACKING_SIGN, true);
        setMinusOrAdd(findViewById(R.id.iv_reject_minus), SignedQuantityAdapter.SignEnum.GOOD_REJECT, false);
        setMinusOrAdd(findViewById(R.id.iv_reject_add), SignedQuantityAdapter.SignEnum.GOOD_REJECT, true);
        setMinusOrAdd(findViewById(R.id.iv_mechanical_reject_minus), SignedQuantityAdapter.SignEnum.MACHINE_REJECT, false);
        setMinusOrAdd(findViewById(R.id.iv_mechanical_reject_add), SignedQuantityAdapter.SignEnum.MACHINE_REJECT, true);
        setMinusOrAdd(findViewById(R.id.iv_attachment_reject_minus), SignedQuantityAdapter.SignEnum.FITTING_SHORT_REJECT, false);
        setMinusOrAdd(findViewById(R.id.iv_attachment_reject_add), SignedQuantityAdapter.SignEnum.FITTING_SHORT_REJECT, true);
        setMinusOrAdd(findViewById(R.id.iv_box_reject_minus), SignedQuantityAdapter.SignEnum.PACKING_REJECT, false);
        setMinusOrAdd(findViewById(R.id.iv_box_reject_add), SignedQuantityAdapter.SignEnum.PACKING_REJECT, true);
        setMinusOrAdd(findViewById(R.id.iv_short_minus), SignedQuantityAdapter.SignEnum.SHORT_REJECT, false);
        setMinusOrAdd(findViewById(R.id.iv_short_add), SignedQuantityAdapter.SignEnum.SHORT_REJECT, true);
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            Tracker.onClick(v);
            // The MSS check adds good and packing-damage signed quantities plus machine- and
            // packing-damage rejected quantities, so visible sign and reject rows are checked
            // together against planQty. For example, planQty 8 with good 5 and packing-damage
            // reject 3 passes.
            if (isMss()) {
                if (Math.abs(product.goodSignQty + product.packingDmgSignQty + product.machineDmgRejectQty + product.packingDmgRejectQty - product.planQty)
                        > DELTA) {
                    ToastUtils.showShort("(实签数量+拒签数量)不等于应签数量");
                    return;
                }
            } else {
                // Other sources need all ten buckets, including shortQty, to sum to planQty
                // within DELTA.
                if (Math.abs(product.goodSignQty + product.fittingShortSignQty + product.machineDmgSignQty +
                        product.packingDmgSignQty + product.goodRejectQty +
                        product.fittingShortRejectQty + product.machineDmgRejectQty +
                        product.packingDmgRejectQty + product.performRejectQty + product.shortQty - product.planQty) > DELTA) {
                    ToastUtils.showShort("(实签数量+拒签数量)不等于应签数量");
                    return;
                }
            }
            // The listener gets the Product this popup has been changing in place. The popup is
            // dismissed only when a listener exists.
            if (onClickListener != null) {
                onClickListener.onClick(product);
                dismiss();
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(v -> {
            Tracker.onClick(v);
            dismiss();
        });
        // The warning text appears for MSS only.
        if (isMss()) {
            findViewById(R.id.tv_warn).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.tv_warn).setVisibility(View.GONE);
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_signed_quantity_tob;
    }


    /**
     * Redraws every display from the Product. With planQty 10, goodSign 6, machineSign 1,
     * goodReject 2 and short 1, the sign total shows 7.0 and the reject total shows 3.0, because
     * the quantities are doubles and are turned into text by string concatenation.
     */
    private void setData() {
        tvPlanCount.setText(product.planQty + "");
        tvCount.setText((product.goodSignQty + product.fittingShortSignQty + product.machineDmgSignQty + product.packingDmgSignQty) + "");
        tvRejectCount.setText((product.goodRejectQty + product.fittingShortRejectQty + product.machineDmgRejectQty + product.packingDmgRejectQty + product.performRejectQty + product.shortQty) + "");
        // After onCreate has attached the watchers, each setText here fires afterTextChanged,
        // which parses the text back and stores the same value through setCount.
        etSignCount.setText(product.goodSignQty + "");
        etMechanicalCount.setText(product.machineDmgSignQty + "");
        etAttachmentCount.setText(product.fittingShortSignQty + "");
        etBoxCount.setText(product.packingDmgSignQty + "");
        etRejectCount.setText(product.goodRejectQty + "");
        etMechanicalRejectCount.setText(product.machineDmgRejectQty + "");
        etAttachmentRejectCount.setText(product.fittingShortRejectQty + "");
        etBoxRejectCount.setText(product.packingDmgRejectQty + "");
        etShortCount.setText(product.shortQty + "");
    }

    /**
     * Binds one button to one bucket. On each tap it reads the bucket's current value, steps it by
     * one within 0..planQty, stores it and redraws.
     */
    private void setMinusOrAdd(View iv, SignedQuantityAdapter.SignEnum signEnum, boolean isAdd) {
        iv.setOnClickListener(v -> {
            Tracker.onClick(v);
            double count = 0d;
            // Any value not matched here leaves count at 0 before the step is applied.
            switch (signEnum) {
                case GOOD_SIGN:
                    count = product.goodSignQty;
                    break;
                case FITTING_SHORT_SIGN:
                    count = product.fittingShortSignQty;
                    break;
                case MACHINE_SIGN:
                    count = product.machineDmgSignQty;
                    break;
                case PACKING_SIGN:
                    count = product.packingDmgSignQty;
                    break;
                case GOOD_REJECT:
                    count = product.goodRejectQty;
                    break;
                case FITTING_SHORT_REJECT:
                    count = product.fittingShortRejectQty;
                    break;
                case MACHINE_REJECT:
                    count = product.machineDmgRejectQty;
                    break;
                case PACKING_REJECT:
                    count = product.packingDmgRejectQty;
                    break;
                case PERFORM_REJECT:
                    count = product.performRejectQty;
                    break;
                case SHORT_REJECT:
                    count = product.shortQty;
                    break;
                default:
                    break;
            }

            // A step up moves by one while more than one unit remains below planQty; otherwise it
            // snaps to planQty. With planQty 5, a count of 3.5 becomes 4.5, and a count of 4.5
            // becomes 5.
            if (isAdd) {
                if (product.planQty - count > 1) {
                    count++;
                } else {
                    count = product.planQty;
                }
            }else{
                // A step down below 1 snaps to 0, so 0.4 becomes 0 and 3 becomes 2; the value
                // never goes negative.
                if (count < 1) {
                    count = 0;
                } else {
                    count--;
                }
            }
            // A value outside 0..planQty is dropped without storing or redrawing. This happens
            // when the stored count already exceeds planQty and is then decremented, or when
            // planQty itself is negative.
            if (count < 0 || count > product.planQty) {
                return;
            }
            // The Product is updated first, so setData redraws the totals and this bucket's field
            // from the new value.
            setCount(count, signEnum);
            setData();
        });
    }


    /**
     * Typed text is written straight into the Product on every edit; the totals are not redrawn
     * here, only by setData.
     */
    private void setEditTextTextWatcher(EditText et, SignedQuantityAdapter.SignEnum signEnum) {
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                double count;
                try {
                    // An empty field counts as 0. Text that does not parse as a number is ignored,
                    // and the Product keeps its previous value.
                    count = TextUtils.isEmpty(s.toString()) ? 0 : Double.parseDouble(s.toString());
                } catch (NumberFormatException e) {
                    return;
                }
                // Typed values outside 0..planQty are not stored, so the field can show a number
                // that differs from the Product until setData next redraws it.
                if (count < 0 || count > product.planQty) {
                    return;
                }
                setCount(count, signEnum);
            }
        });
    }

    /**
     * Writes count into the Product field that matches the bucket; any other enum value changes
     * nothing.
     */
    private void setCount(double count, SignedQuantityAdapter.SignEnum signEnum) {
        switch (signEnum) {
            case GOOD_SIGN:
                product.goodSignQty = count;
                break;
            case FITTING_SHORT_SIGN:
                product.fittingShortSignQty = count;
                break;
            case PACKING_SIGN:
                product.packingDmgSignQty = count;
                break;
            case MACHINE_SIGN:
                product.machineDmgSignQty = count;
                break;
            case GOOD_REJECT:
                product.goodRejectQty = count;
                break;
            case FITTING_SHORT_REJECT:
                product.fittingShortRejectQty = count;
                break;
            case PACKING_REJECT:
                product.packingDmgRejectQty = count;
                break;
            case MACHINE_REJECT:
                product.machineDmgRejectQty = count;
                break;
            case PERFORM_REJECT:
                product.performRejectQty = count;
                break;
            case SHORT_REJECT:
                product.shortQty = count;
                break;
            default:
                break;
        }
    }

    /**
     * Matches only when the source code is this value and the work type is distribution; the null
     * check keeps a missing source from matching.
     */
    private boolean isXiya() {
        return (sourceSystem != null && sourceSystem.equals("XYHMNEW-WBKH")) &&
                workType == WorkTypeEnum.DISTRIBUTION.getType();
    }

    /**
     * Matches on source code alone, with no work-type condition.
     */
    private boolean isGuanghua() {
        return sourceSystem != null && sourceSystem.equals("GUANHUA-WBKH");
    }

    /**
     * The null check makes a missing source count as non-MSS, which picks the full-row layout and
     * the ten-bucket submit check.
     */
    public boolean isMss() {
        return sourceSystem != null && sourceSystem.equals("MSS");
    }


    /**
     * Receives the edited Product after the submit check passes.
     */
    public interface OnClickListener {
        void onClick(Product product);
    }
}
