/*
 * Binds each ProductSN of one maintenance item to an SN row. A row is either an editable field
 * that writes trimmed input straight into item.sn or, when showTxtReplaceInput is set, a tappable
 * text whose clicks go to the owner. The owner sets the public fields before rows bind. For one
 * source system, focus changes tell the outer productAdapter which product and which SN row are
 * active. setSnCode later writes a scanned or picked result into a row by its position and redraws
 * it.
 */
package com.belralor.csp.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belralor.csp.R;
import com.belralor.csp.adapter.viewHolder.CustomViewHolder;
import com.belralor.csp.http.model.MaintenanceItem;
import com.belralor.csp.http.model.ProductSN;
import com.belralor.csp.ui.ActDetectionRecord;
import com.belralor.csp.view.ConfirmPopupView;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;

import java.util.List;

public class MaintenanceProductSnCodeAdapter extends BaseQuickAdapter<ProductSN, CustomViewHolder> {

    /**
     * Only the value "AQUASHIELD" adds focus tracking to the input field; any other value, null
     * included, skips it.
     */
    public String sourceSystem;

    public MaintenanceProductSnCodeAdapter(List<ProductSN> data) {
        super(R.layout.item_install_sn, data);
    }

    public int parentPos;
    /**
     * When true, the hint line is shown on every row.
     */
    public boolean isNeed;
    public DetectionProductAdapter productAdapter;
    public ActDetectionRecord.RecordState state;
    public MaintenanceItem parent;
    public boolean showTxtReplaceInput = false;

    @Override
    protected void convert(CustomViewHolder helper, ProductSN item) {

        if (isNeed) {
            helper.setGone(R.id.tv_hint, true);
        } else {
            helper.setGone(R.id.tv_hint, false);
        }

        // With multiSnFlag 1, the first two rows are labelled as the indoor and outdoor unit SN.
        // Every other row is numbered by position plus one, so the third row reads 3.
        if (parent != null && parent.multiSnFlag == 1 && helper.getLayoutPosition() < 2) {
            if (helper.getLayoutPosition() == 0) {
                helper.setText(R.id.tv_order_text, "商品内机SN码 :");
            }
            if (helper.getLayoutPosition() == 1) {
                helper.setText(R.id.tv_order_text, "商品外机SN码 :");
            }
        } else {
            helper.setText(R.id.tv_order_text, "商品SN码 " + (helper.getLayoutPosition() + 1) + ":");
        }

        // The edit field is hidden and clicks on the text go to the owner. Input then arrives
        // through setSnCode rather than typing.
        if (showTxtReplaceInput) {
            helper.setGone(R.id.et_input, false);

            TextView editText = helper.getView(R.id.tv_input);
            editText.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.sn)) {
                editText.setText(item.sn);
            } else {
                editText.setText("");
            }

            helper.addOnClickListener(R.id.tv_input);
        } else {
            helper.setGone(R.id.tv_input, false);

            EditText editText = helper.getView(R.id.et_input);
            editText.setVisibility(View.VISIBLE);

            // 此处需要检查下面有没有绑定过TextWatcher未置空的情况，复用的情况下会出现绑定多个的问题
            if (editText.getTag() != null && editText.getTag() instanceof TextWatcher) {
                editText.removeTextChangedListener((TextWatcher) editText.getTag());
            }

            if (!TextUtils.isEmpty(item.sn)) {
                editText.setText(item.sn);
            } else {
                editText.setText("");
            }

            if ("AQUASHIELD".equals(sourceSystem)) {
                // Focus marks the parent item as checked and records its position and this row's
                // position on the outer adapter; losing focus unchecks it. Any exception here, for
                // example from an out-of-range position, is caught and printed rather than thrown.
                editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        Tracker.onFocusChange(v, hasFocus);
                        try {
                            MaintenanceItem data = productAdapter.getItem(parentPos);
                            if (hasFocus) {
                                productAdapter.setPos(parentPos);
                                productAdapter.setCurrentCodePos(helper.getLayoutPosition());

                                if (data != null) {
                                    data.isCheck = true;
                                }
                            } else {
                                if (data != null) {
                                    data.isCheck = false;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            // The new watcher captures this bind's item and is added after setText, so filling the
            // field does not fire it. It is stored in the tag so the next bind can remove it.
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s == null) {
                        return;
                    }
                    item.sn = s.toString().trim();
                }
            };
            editText.addTextChangedListener(textWatcher);
            editText.setTag(textWatcher);
        }

        helper.addOnClickListener(R.id.iv_scan);


        // The position is read on confirm, so the row this holder shows at that moment is removed.
        helper.getView(R.id.iv_delete).setOnClickListener(v -> {
            Tracker.onClick(v);
            ConfirmPopupView view = new ConfirmPopupView(mContext);

            view.setConfirmText("确认");
            view.setCancelText("取消");
            view.setTitleContent("提示", "是否确认删除商品SN码？\n", "");
            view.setListener(() -> {
                remove(helper.getLayoutPosition());
                view.dismiss();
            }, view::dismiss);

            XPopup.Builder builder = new XPopup.Builder(mContext).setPopupCallback(new SimpleCallback(){
                @Override
                public void onDismiss(BasePopupView popupView) {
                    super.onDismiss(popupView);
                }
            });
            builder.asCustom(view).show();
        });


        // Delete rules in edit mode: row 0 never gets delete; row 1 gets it only when parent
        // exists with multiSnFlag 0; rows from 2 up always get it. With multiSnFlag 1, the indoor
        // and outdoor rows both stay.
        if (state == ActDetectionRecord.RecordState.EDITABLE) {
            helper.setGone(R.id.iv_scan, true);

            if (helper.getLayoutPosition() < 2) {
                if (parent != null && parent.multiSnFlag == 0 && helper.getLayoutPosition() == 1) {
                    helper.setGone(R.id.iv_delete, true);
                } else {
                    helper.setGone(R.id.iv_delete, false);
                }
            } else {
                helper.setGone(R.id.iv_delete, true);
            }
        } else {
            helper.setGone(R.id.iv_scan, false);
            helper.setGone(R.id.iv_delete, false);
        }
    }

    /**
     * Replaces the SN at that position and redraws the row. For an editable row, the rebind sets
     * the field's text before attaching the new watcher.
     */
    public void setSnCode(String result, int currentCodePos) {
        ProductSN item = getItem(currentCodePos);
        item.sn = result;

        notifyItemChanged(currentCodePos);
    }
}
