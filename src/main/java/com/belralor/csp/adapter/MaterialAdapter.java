/*
 * Binds editable consumable rows that show a spec label, name, unit and quantity field, and keeps
 * each Material's price fields consistent with user actions. Three actions recompute price =
 * unitPrice × costRate and totalPrice = price × (quantity above planQty), formatted to two
 * decimals, and report the change through OnListener: choosing a spec in the popup, pressing use
 * or not-use, and editing the quantity. isPackage switches between package mode and plain mode.
 * Package mode uses the actual spec fields, adds a plan suffix to the name and hides delete. A
 * single popupView is shared by all rows, so only one spec list is open at a time.
 */
package com.belralor.csp.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.belralor.csp.R;
import com.belralor.csp.adapter.viewHolder.CustomViewHolder;
import com.belralor.csp.http.model.AddServiceBean;
import com.belralor.csp.http.model.Material;
import com.belralor.csp.util.ToastUtil;
import com.belralor.csp.util.TwUtil;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.noober.background.view.BLTextView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class MaterialAdapter extends BaseQuickAdapter<Material, CustomViewHolder> {

    /**
     * Set from outside, and applies to every row of this adapter.
     */
    public boolean isPackage;
    /**
     * Shared by all rows; a tap on any spec label while it is showing only dismisses it.
     */
    AttachPopupView popupView;
    /**
     * Locale.US keeps "." as the decimal separator, so the formatted text can be parsed back by
     * new BigDecimal; a comma locale would make that parse throw.
     */
    DecimalFormat format = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));

    public MaterialAdapter() {
        super(R.layout.item_material);
    }

    @Override
    protected void convert(CustomViewHolder helper, Material item) {
        BLTextView tv_specification = helper.getView(R.id.tv_specification);
        String materialName = item.materialName;
        helper.setText(R.id.tv_unit, item.materialUnit);
        EditText et_count = helper.getView(R.id.et_count);
        //套餐内的耗材都是实际的
        if (isPackage) {
            //有实际选择的规格
            if (!TextUtils.isEmpty(item.actualSpecName)) {
                // In package mode, a chosen actual spec takes priority over the planned spec.
                tv_specification.setText(TwUtil.checkText(item.actualSpecName, ""));
            } else {
                tv_specification.setText(TwUtil.checkText(item.specName, ""));
            }
            // For example, planQty 2 with unit "个" appends "(套餐内2个)" to the name.
            materialName += ("(套餐内" + item.planQty + item.materialUnit + ")");
        } else {
            tv_specification.setText(TwUtil.checkText(item.specName, ""));
        }
        helper.setText(R.id.tv_material_name, materialName);
        //规格选择
        if (item.addedServicePriceConfigs != null && item.addedServicePriceConfigs.size() > 1) {
            // A choice is offered only when there are at least two configs. Otherwise the click
            // listener is cleared below, since a recycled holder may still carry one.
            tv_specification.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tracker.onClick(v);
                    if (popupView != null && popupView.isShow()) {
                        popupView.dismiss();
                        return;
                    }
                    // The labels keep the config order, so the selected position indexes
                    // addedServicePriceConfigs directly.
                    String[] strings = new String[item.addedServicePriceConfigs.size()];
                    for (int i = 0; i < item.addedServicePriceConfigs.size(); i++) {
                        strings[i] = item.addedServicePriceConfigs.get(i).specs;
                    }
                    popupView = (AttachPopupView) new XPopup.Builder(mContext)
                            .hasShadowBg(false)
                            .isClickThrough(true)
                            .atView(tv_specification)
                            .asAttachList(strings, new int[]{}, new OnSelectListener() {
                                @Override
                                public void onSelect(int position, String text) {
                                    tv_specification.setText(text);
                                    AddServiceBean.Spec spec = item.addedServicePriceConfigs.get(position);
                                    // A missing rate defaults to 1 and a missing price to 0. The
                                    // defaults are written back into the spec, so later lookups
                                    // see them too.
                                    if (spec.addedServiceRate == null) {
                                        spec.addedServiceRate = BigDecimal.ONE;
                                    }
                                    if (spec.addedServicePrice == null) {
                                        spec.addedServicePrice = BigDecimal.ZERO;
                                    }
                                    item.unitPrice = spec.addedServicePrice;
                                    item.costRate = spec.addedServiceRate;
                                    // For example, price 10 at rate 1.2 gives a price of 12.
                                    item.price = spec.addedServicePrice.multiply(spec.addedServiceRate);
                                    // Package mode records the choice as the actual spec and
                                    // leaves the planned specId/specName unchanged.
                                    if (isPackage) {
                                        item.actualSpecId = spec.specsId;
                                        item.actualSpecName = spec.specs;
                                    } else {
                                        item.specId = spec.specsId;
                                        item.specName = spec.specs;
                                    }
                                    //计算耗材价格
                                    if (onListener != null && item.actualQty != 0) {
                                        // Only quantity above the plan is charged. actualQty 5,
                                        // planQty 2 and price 12 give 3 × 12 = 36.00; actualQty 1
                                        // clamps to 0. With actualQty 0 or no listener, totalPrice
                                        // is left unchanged here.
                                        int actualQty = item.actualQty - item.planQty < 0 ? 0 : (item.actualQty - item.planQty);
                                        if (item.price == null) {
                                            item.totalPrice = BigDecimal.ZERO;
                                        } else {
                                            // The product passes through double and the
                                            // two-decimal format, which rounds half-even by
                                            // DecimalFormat's default, before becoming a
                                            // BigDecimal again.
                                            item.totalPrice = new BigDecimal(format.format(item.price.multiply(new BigDecimal(actualQty)).doubleValue()));
                                        }
                                        onListener.specificationChange(item);
                                    }
                                }
                            });
                    popupView.show();
                }
            });
        } else {
            tv_specification.setOnClickListener(null);
        }

        // ll_package gets the same setGone(…, false) in both modes; only the delete control
        // differs.
        if (isPackage) {
            helper.setGone(R.id.ll_package, false);
            helper.setGone(R.id.ll_delete_material, false);
        } else {
            helper.setGone(R.id.ll_package, false);
            helper.setGone(R.id.ll_delete_material, true);
        }

        //删除耗材
        helper.getView(R.id.ll_delete_material).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // The row leaves the adapter's data first, and the listener is informed
                // afterwards.
                remove(helper.getLayoutPosition());
                if (onListener != null) {
                    onListener.deleteMaterial(helper.getLayoutPosition(), item);
                }
            }
        });

        //使用耗材
        helper.getView(R.id.ll_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // Marking the item as used fills in a missing price from the config whose specsId
                // matches specId. This happens only outside package mode or when no actual spec
                // was chosen, and only if specName is set.
                item.isSelect = true;
                if ((!isPackage || TextUtils.isEmpty(item.actualSpecName)) && !TextUtils.isEmpty(item.specName) && item.addedServicePriceConfigs != null) {
                    for (AddServiceBean.Spec spec : item.addedServicePriceConfigs) {
                        if (item.specId == spec.specsId) {
                            if (spec.addedServiceRate == null) {
                                spec.addedServiceRate = BigDecimal.ONE;
                            }
                            if (spec.addedServicePrice == null) {
                                spec.addedServicePrice = BigDecimal.ZERO;
                            }
                            item.unitPrice = spec.addedServicePrice;
                            item.costRate = spec.addedServiceRate;
                            item.price = spec.addedServicePrice.multiply(spec.addedServiceRate);
                            break;
                        }
                    }
                }
                // Uses the same above-plan rule and rounding as the spec popup, recomputed even if
                // no config matched.
                int actualQty = item.actualQty - item.planQty < 0 ? 0 : (item.actualQty - item.planQty);
                if (item.price == null) {
                    item.totalPrice = BigDecimal.ZERO;
                } else {
                    item.totalPrice = new BigDecimal(format.format(item.price.multiply(new BigDecimal(actualQty)).doubleValue()));
                }
                notifyItemChanged(helper.getLayoutPosition());
                // A zero quantity changes totalPrice but does not notify the listener here.
                if (onListener != null && item.actualQty != 0) {
                    onListener.countChange(item);
                }
            }
        });

        //未使用耗材
        helper.getView(R.id.ll_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                item.isSelect = false;
                // Only the total is zeroed; quantity, spec and unit price stay as they were, so
                // pressing use again restores the total.
                item.totalPrice = BigDecimal.ZERO;
                notifyItemChanged(helper.getLayoutPosition());
                if (onListener != null) {
                    onListener.countChange(item);
                }
            }
        });
        //数字输入框content改变事件
        if (et_count.getTag() != null && et_count.getTag() instanceof TextWatcher) {
            // The watcher from the previous bind lives in the tag and must be removed before
            // setText. Otherwise it would fire for this text and write into the Material this
            // holder showed before.
            et_count.removeTextChangedListener((TextWatcher) et_count.getTag());
        }

        // The text is set before the new watcher is attached, so binding itself triggers no
        // recalculation or callback.
        et_count.setText(String.valueOf(item.actualQty));
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text counts as 0. Unparsable or out-of-int-range text shows an error toast
                // and also stores 0.
                int prices = 0;
                if (!TextUtils.isEmpty(s.toString())) {
                    try {
                        prices = Integer.parseInt(s.toString());
                    } catch (Exception e) {
                        ToastUtil.showError("请输入正确数字");
                    }
                }
                item.actualQty = prices;
                // BigDecimal.equals compares scale, so a unitPrice of 0.00 is not treated as zero
                // and skips this lookup.
                if (item.unitPrice == null || item.unitPrice.equals(BigDecimal.ZERO)) {
                    // Unlike the use button, this lookup ignores isPackage and depends only on
                    // whether an actual spec is set.
                    if (TextUtils.isEmpty(item.actualSpecName) && !TextUtils.isEmpty(item.specName) && item.addedServicePriceConfigs != null) {
                        for (AddServiceBean.Spec spec : item.addedServicePriceConfigs) {
                            if (item.specId == spec.specsId) {
                                if (spec.addedServiceRate == null) {
                                    spec.addedServiceRate = BigDecimal.ONE;
                                }
                                if (spec.addedServicePrice == null) {
                                    spec.addedServicePrice = BigDecimal.ZERO;
                                }
                                item.unitPrice = spec.addedServicePrice;
                                item.costRate = spec.addedServiceRate;
                                item.price = spec.addedServicePrice.multiply(spec.addedServiceRate);
                                break;
                            }
                        }
                    }
                }
                int actualQty = item.actualQty - item.planQty < 0 ? 0 : (item.actualQty - item.planQty);
                // With no usable price, the fields are normalised to unit price 0, rate 1 and
                // total 0, whatever the quantity.
                if (item.price == null || item.price.equals(BigDecimal.ZERO)) {
                    item.unitPrice = BigDecimal.ZERO;
                    item.costRate = BigDecimal.ONE;
                    item.totalPrice = BigDecimal.ZERO;
                } else {
                    item.totalPrice = new BigDecimal(format.format(item.price.multiply(new BigDecimal(actualQty)).doubleValue()));
                }
                // The listener is called on every edit, including a quantity of 0.
                if (onListener != null) {
                    onListener.countChange(item);
                }
            }
        };

        et_count.addTextChangedListener(textWatcher);
        // Stored so the next bind of this holder can detach it.
        et_count.setTag(textWatcher);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    private OnListener onListener;

    public void setOnListener(OnListener onListener) {
        this.onListener = onListener;
    }

    /**
     * The host recalculates order totals from these callbacks. deleteMaterial gets the holder's
     * position read after the row was removed.
     */
    public interface OnListener {
        void deleteMaterial(int pos, Material bean);

        void countChange(Material bean);

        void specificationChange(Material bean);
    }
}
