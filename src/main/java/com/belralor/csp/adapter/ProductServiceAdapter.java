/*
 * Lists added-service entries, each with a unit price, a quantity that can be stepped with plus
 * and minus buttons or typed in, and a total. Each quantity change recomputes totalPrice as qty
 * times receivedUnitPrice times receivedRate, rounded to two decimals. What else changes depends
 * on billType. With 0, qty is copied into quotationAddedServiceQty. With 1, qty is compared with
 * the quoted quantity for the same addedServiceCode in parent.hashMap to set modifyFlag, which
 * colours the row. isEdit, billType and parent are read at bind and click time, so they must be
 * set before the list is shown.
 */
package com.belralor.csp.adapter;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.belralor.csp.R;
import com.belralor.csp.adapter.viewHolder.CustomViewHolder;
import com.belralor.csp.bean.AddedServicesChild;
import com.belralor.csp.http.model.RepairProduct;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class ProductServiceAdapter extends BaseQuickAdapter<AddedServicesChild, CustomViewHolder> {

    private OnListener onListener;
    public RepairProduct parent;

    /**
     * US symbols keep the decimal separator a '.', so Double.parseDouble can read the formatted
     * total back whatever the device locale.
     */
    DecimalFormat format = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));

    public ProductServiceAdapter(List<AddedServicesChild> data) {
        super(R.layout.item_byd_service, data);
    }

    public boolean isEdit;
    /**
     * Only the values 0 and 1 have branches; any other value leaves quotationAddedServiceQty and
     * modifyFlag untouched.
     */
    public int billType;

    @Override
    protected void convert(CustomViewHolder helper, AddedServicesChild item) {
        helper.setText(R.id.tv_service_name, item.addedServiceName);
        // The unit price shown is the unrounded BigDecimal product of price and rate, followed by
        // the unit text.
        helper.setText(R.id.tv_service_unit, BigDecimal.valueOf(item.receivedUnitPrice)
                .multiply(BigDecimal.valueOf(item.receivedRate)) + item.addedServiceUnit);

        EditText et_count = helper.getView(R.id.et_count);

        // In view mode the buttons are hidden and the count field cannot take focus, so quantities
        // can change only in edit mode.
        if (!isEdit) {
            helper.setVisible(R.id.iv_add, false);
            helper.setVisible(R.id.iv_minus, false);
            et_count.setFocusable(false);
            et_count.setFocusableInTouchMode(false);
        } else {
            helper.setVisible(R.id.iv_add, true);
            helper.setVisible(R.id.iv_minus, true);
            et_count.setFocusable(true);
            et_count.setFocusableInTouchMode(true);
            // Listeners are replaced on every bind, and each one captures this row's item.
            helper.getView(R.id.iv_add).setOnClickListener(view -> {
                Tracker.onClick(view);
                item.qty = item.qty + 1;     //把数量加上1
                if (billType == 0) {//如果是直接维修的话那么报价单数量qty等于实际数量
                    item.quotationAddedServiceQty = item.qty;
                }
                // For example, qty 3 with unit price 1.111 at rate 1 gives 3.333, which is
                // formatted to "3.33" and parsed back to 3.33.
                item.totalPrice = Double.parseDouble(format.format(new BigDecimal(item.qty).multiply(BigDecimal.valueOf(item.receivedUnitPrice)).multiply(BigDecimal.valueOf(item.receivedRate)).doubleValue()));//新数量*单价
                // When a quotation exists, going above the quoted quantity marks the item as
                // modified; the plus button never clears this mark.
                if (billType == 1) {
                    if (parent != null) {
                        //如果报价单中有该增项
                        if (parent.hashMap.containsKey(item.addedServiceCode)) {
                            //当前数量大于报价单中的数量
                            if (item.qty > parent.hashMap.get(item.addedServiceCode).quotationAddedServiceQty) {
                                item.modifyFlag = 1;
                            }
                        }
                    }
                }
                // Rebinds the row so the count field and the background show the new values.
                notifyItemChanged(helper.getLayoutPosition());
                if (onListener != null) {
                    onListener.countChange(item);
                }
            });
            helper.getView(R.id.iv_minus).setOnClickListener(view -> {
                Tracker.onClick(view);
                item.qty = item.qty - 1;
                if (billType == 0) {
                    item.quotationAddedServiceQty = item.qty;
                }
                if (billType == 1) {
                    if (parent != null) {
                        if (parent.hashMap.containsKey(item.addedServiceCode)) {
                            // Dropping back to or below the quoted quantity clears the mark.
                            if (item.qty <= parent.hashMap.get(item.addedServiceCode).quotationAddedServiceQty) {
                                item.modifyFlag = 0;
                            }
                        }
                    }
                }
                //数量为0时自动删除
                if (item.qty <= 0) {
                    // At zero or below, the row is removed in this order: deleteMaterial receives
                    // the position before removal, an entry with an addedServiceId is flagged for
                    // deletion in parent.oldServices, and only then is the item taken out of the
                    // list.
                    item.totalPrice = 0;
                    if (onListener != null) {
                        onListener.deleteMaterial(helper.getLayoutPosition(), item);
                    }
                    //当查询编辑时，增项数据为编辑时，那么对应的饭单号对应的增项数据增加删除标记
                    if (item.addedServiceId != null) {
                        if (parent != null) {
                            if (parent.oldServices.containsKey(item.addedServiceId)) {
                                parent.oldServices.get(item.addedServiceId).deleteFlag = 1;
                            }
                        }
                    }
                    // After remove, every later row shifts up by one position.
                    remove(helper.getLayoutPosition());
                } else {
                    //新的总价格
                    item.totalPrice = Double.parseDouble(format.format(new BigDecimal(item.qty).multiply(BigDecimal.valueOf(item.receivedUnitPrice)).multiply(BigDecimal.valueOf(item.receivedRate)).doubleValue()));
                    if (onListener != null) {
                        onListener.countChange(item);
                    }
                    notifyItemChanged(helper.getLayoutPosition());
                }
            });

        }

        // modifyFlag 1 gives the row a distinct background; any other value uses white.
        if (item.modifyFlag == 1) {
            helper.setBackgroundColor(R.id.ll_content, Color.parseColor("#FFE5E5"));
        } else {
            helper.setBackgroundColor(R.id.ll_content, Color.parseColor("#FFFFFF"));
        }

        // The watcher from the previous bind holds the previous item, so it is removed before
        // setText; otherwise, setting this row's count would overwrite that item's qty.
        if (et_count.getTag() != null && et_count.getTag() instanceof TextWatcher) {
            et_count.removeTextChangedListener((TextWatcher) et_count.getTag());
        }

        // qty is a double, so a count of 2 is shown as "2.0".
        et_count.setText(item.qty + "");
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content;
                if (s.toString().contains(".")) {
                    // Input with more than two decimals is cut, not rounded, so "1.234" becomes
                    // "1.23". The setText call runs this watcher again with the shortened text
                    // before the outer call continues.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        //小数点后最多保留两位
                        CharSequence substring = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        content = substring.toString();
                        et_count.setText(substring);
                        //调用系统的粘贴时，要把光标位置放到最后，否则在输入框中间添加数据时，光标会跳到最后的位置
                        et_count.setSelection(substring.length());
                    } else {
                        content = s.toString();
                    }
                } else {
                    // An empty field counts as 0.
                    content = TextUtils.isEmpty(s.toString()) ? "0" : s.toString();
                }
                // Text that is not a number, such as a lone ".", sets qty to 0.
                try {
                    //qty 在修改的基础上改动的结果
                    item.qty = Double.parseDouble(content);
                } catch (Exception e) {
                    e.printStackTrace();
                    item.qty = 0;
                }
                //totalPrice
                if (item.qty == 0) {
                    // A zero quantity gets a zero total without formatting; unlike the minus
                    // button, typing 0 does not remove the row.
                    item.totalPrice = 0;
                } else {
                    item.totalPrice = Double.parseDouble(format.format(new BigDecimal(item.qty).multiply(BigDecimal.valueOf(item.receivedUnitPrice)).multiply(BigDecimal.valueOf(item.receivedRate)).doubleValue()));
                }
                if (billType == 0) {
                    item.quotationAddedServiceQty = item.qty;
                }
                if (billType == 1) {
                    if (parent != null) {
                        if (parent.hashMap.containsKey(item.addedServiceCode)) {
                            // Typed changes can both set and clear modifyFlag, because typing can
                            // move the quantity in either direction.
                            if (item.qty > parent.hashMap.get(item.addedServiceCode).quotationAddedServiceQty) {
                                item.modifyFlag = 1;
                            } else {
                                item.modifyFlag = 0;
                            }
                        }
                    }
                }
                if (onListener != null) {
                    onListener.countChange(item);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        // The watcher is kept in the plain tag so that the next bind can detach it.
        et_count.addTextChangedListener(textWatcher);
        et_count.setTag(textWatcher);
    }

    @Override
    public AddedServicesChild getItem(int position) {
        return super.getItem(position);
    }

    public void setOnListener(OnListener onListener) {
        this.onListener = onListener;
    }

    /**
     * countChange follows each quantity change that keeps the row; when the minus button brings
     * the quantity to zero, deleteMaterial is called instead.
     */
    public interface OnListener {
        void countChange(AddedServicesChild item);

        void deleteMaterial(int layoutPosition, AddedServicesChild item);
    }

}
