/*
 * Shows pick-up products as rows and, for rows whose takescanflag is 1, an SN entry field with an
 * optional failure reason. Tapping a row's SN field stores that row's layout position in pos and
 * notifies SnCodeListener. The host then calls setSnCode, setSnCheckFailCount, setSnCheckSuccess,
 * setSelectSnCheckReason, clearEditInput or getItemCode, and each of these reads or writes
 * getItem(pos). So pos must first be set by a tap or by setPos. Every change is kept in the row's
 * TWDataInfo under the KEY_ constants so that convert can redraw it.
 */
package com.belralor.csp.adapter;

import android.text.TextUtils;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.adapter.viewHolder.CustomViewHolder;
import com.as.adt.data.TWDataInfo;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class PickUpProductAdapter extends BaseQuickAdapter<TWDataInfo, CustomViewHolder> {

    private int currentPos;

    public int isNeed;

    /**
     * 当前选中的项的位置。
     */
    private int pos;

    /**
     * 单个sn码最大检测数量。
     */
    public static final int MAX_SN_COUNT = 3;

    /**
     * TWDataInfo中的Key。
     */
    public static final String KEY_SN                   = "sn";
    /**
     * The reason code and its text are written together by setSelectSnCheckReason, but convert
     * displays only the text stored under the value key.
     */
    public static final String KEY_SN_REASON_CODE       = "sn_reason_code";
    public static final String KEY_SN_REASON_VALUE      = "sn_reason_value";
    public static final String KEY_SN_CHECK_SUCCESS     = "sn_check_success";
    /**
     * The SN check failure count is stored under the key "sn_count" and read back with getInt2.
     */
    public static final String KEY_SN_CHECK_COUNT       = "sn_count";
    public static final String KEY_EDIT_FOCUS           = "edit_focus";

    public PickUpProductAdapter() {
        super(R.layout.item_pickup_product);
    }


    @Override
    protected void convert(CustomViewHolder helper, TWDataInfo item) {
        helper.setText(R.id.tv_name, item.getString("itemname")+ item.getString("itemspec"));
        // Numbering starts from 1 at layout position 0, so the first row reads 商品1.
        helper.setText(R.id.tv_product_num, "商品" + (helper.getLayoutPosition() + 1));
        helper.setText(R.id.tv_upload, "已上传 " + item.getInt("size") + " 张图片");
        helper.addOnClickListener(R.id.ll_upload);

        // Only rows with takescanflag 1 show the SN section; setGone(id, true) makes a view
        // visible and setGone(id, false) hides it.
        if (item.getInt2("takescanflag") == 1) {
            helper.setGone(R.id.cl_sn, true);
            EditText edit = helper.getView(R.id.et_input);
            String sn = item.getString("sn");
            // Views are recycled, so the field is always reset; without the empty-string branch, a
            // row with no SN would keep the text of the row the view showed before.
            if (sn != null) {
                edit.setText(sn);
            } else {
                edit.setText("");
            }
            // The tapped row becomes the target of every later pos-based call, and the listener
            // runs only after pos is updated.
            edit.setOnClickListener((v) -> {
                Tracker.onClick(v);
                pos = helper.getLayoutPosition();
                if (snCodeListener != null) {
                    snCodeListener.onSnCodeClick();
                }
            });

            //判断sn检测失败时选择的原因是否存在。如果不为空则显示出来
            String sn_reason_value = item.getString(KEY_SN_REASON_VALUE);
            if (!TextUtils.isEmpty(sn_reason_value)) {
                helper.setGone(R.id.cl_reason, true);
                helper.setText(R.id.tv_sn_reason, sn_reason_value);
                helper.setGone(R.id.tv_sn_title_pre, false);
            } else {
                helper.setGone(R.id.cl_reason, false);
                helper.setGone(R.id.tv_sn_title_pre, true);
            }

            // Taps on the scan button and the reason area reach the adapter's child-click listener
            // with this row's position.
            helper.addOnClickListener(R.id.tv_scan, R.id.cl_reason);
        } else {
            helper.setGone(R.id.cl_sn, false);
            helper.setGone(R.id.cl_reason, false);
        }
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    /**
     * 给指定商品设置sn码，刷新界面
     */
    public void setSnCode(String code) {
        // notifyItemChanged rebinds the row so that convert copies the new SN into the field.
        getItem(pos).put(KEY_SN, code);
        notifyItemChanged(pos);
    }

    /**
     * 获得指定商品SN码检测失败的次数
     */
    public int getSnCheckFailCount() {
       return getItem(pos).getInt2(KEY_SN_CHECK_COUNT);
    }

    /**
     * 设置指定商品SN码检测失败的次数
     */
    public void setSnCheckFailCount(int count) {
        // Nothing is redrawn here, because convert never shows the count.
        getItem(pos).put(KEY_SN_CHECK_COUNT, count);

    }

    public void setSnCheckSuccess(boolean isSuccess) {
        getItem(pos).put(KEY_SN_CHECK_SUCCESS, isSuccess);
    }

    /**
     * 清空指定商品sn码输入框的内容
     */
    public void clearEditInput() {
        // An empty string is stored rather than removing the key, so convert sets the field to
        // empty.
        getItem(pos).put(KEY_SN, "");
        notifyItemChanged(pos);
    }

    /**
     * 获取指定商品的商品编码
     */
    public String getItemCode() {
        return getItem(pos).getString("itemcode");
    }

    /**
     * 设置单个商品sn码检测失败的原因
     * @param code  code
     * @param value value
     */
    public void setSelectSnCheckReason(String code, String value) {
        TWDataInfo item = getItem(pos);
        item.put(KEY_SN_REASON_CODE, code);
        item.put(KEY_SN_REASON_VALUE, value);
        notifyItemChanged(pos);
    }


    /**
     * 去除所有EditText焦点
     */
    public void clearAllEditFocus(RecyclerView recyclerView) {
        // Walks every data position, not only the rows currently on screen.
        for (int i = 0; i < getItemCount(); i++) {
            EditText editText = (EditText) getViewByPosition(recyclerView, i, R.id.et_input);
            // 不在屏幕上的项没有对应的View
            if (editText != null) {
                editText.clearFocus();
            }
        }
    }

    /**
     * Called after pos has been updated when a row's SN field is tapped; it may be null.
     */
    public SnCodeListener snCodeListener;

    public void setSnCodeListener(SnCodeListener listener) {
        snCodeListener = listener;
    }

    public interface SnCodeListener {
        void onSnCodeClick();
    }

}
