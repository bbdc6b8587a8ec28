/*
 * Binds one SN-code input per row for a single product card and keeps each input mirrored into its
 * entry's "itemsn". InstallProductAdapter sets parent, parentPos, productAdapter, isNeed and
 * sourceSystem before binding. Row labels and delete buttons depend on the row position and the
 * parent's "multisnflag". For AQUASHIELD, focusing an input points the outer adapter's
 * pos/currentPos at it, so the next scanned code arrives through setSnCode.
 */
package com.belralor.csp.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.belralor.csp.R;
import com.belralor.csp.adapter.viewHolder.CustomViewHolder;
import com.belralor.csp.view.ConfirmPopupView;
import com.as.adt.data.TWDataInfo;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;

import java.util.List;

/**
 * 显示sn码的列表
 */
public class InstallProductSnCodeAdapter extends BaseQuickAdapter<TWDataInfo, CustomViewHolder> {
	/**
	 * The outer adapter, whose pos and currentPos are updated on focus.
	 */
	public InstallProductAdapter productAdapter;
	/**
	 * The product record that owns this list; its installqty and multisnflag drive hints, labels
	 * and delete buttons.
	 */
	public TWDataInfo parent;
	public int parentPos;
	public int isNeed;
	public String sourceSystem;

	public InstallProductSnCodeAdapter(List<TWDataInfo> data) {
		super(R.layout.item_install_sn, data);

	}

	@Override
	protected void convert(CustomViewHolder helper, TWDataInfo item) {
		EditText etInput = helper.getView(R.id.et_input);
		//判断需要sn码并且安装数量不等于0
		if (isNeed == 1 && !parent.getString("installqty", "0").equals("0")) {
			// The required hint shows when isNeed is 1 and installqty, read as a string with "0"
			// as default, is not "0".
			helper.setGone(R.id.tv_hint, true);
		} else {
			helper.setGone(R.id.tv_hint, false);
		}
		// With multisnflag 1, rows 0 and 1 carry the indoor and outdoor unit labels. Other rows
		// get a 1-based number; for example, row 2 shows "商品SN码 3:".
		if (parent.getInt("multisnflag") == 1 && helper.getLayoutPosition() < 2) {
			if (helper.getLayoutPosition() == 0) {
				helper.setText(R.id.tv_order_text, "商品内机SN码 :");
			}
			if (helper.getLayoutPosition() == 1) {
				helper.setText(R.id.tv_order_text, "商品外机SN码 :");
			}
		} else {
			helper.setText(R.id.tv_order_text, "商品SN码 " + (helper.getLayoutPosition() + 1) + ":");
		}
		//设置sn码前，先移除之前的监听（因为EditText复用了）
		if (etInput.getTag() != null && etInput.getTag() instanceof TextWatcher) {
			etInput.removeTextChangedListener((TextWatcher) etInput.getTag());
		}
		// On focus, records this product and row in the outer adapter and sets isCheck on the
		// product record; losing focus clears isCheck.
		if ("AQUASHIELD".equals(sourceSystem)) {
			etInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					Tracker.onFocusChange(v, hasFocus);
					try {
						TWDataInfo twDataInfo = productAdapter.getItem(parentPos);
						if (hasFocus) {
							productAdapter.setPos(parentPos);
							productAdapter.setCurrentPos(helper.getLayoutPosition());
							if (twDataInfo != null) {
								//当前输入框获取焦点
								twDataInfo.put("isCheck", true);
							}
						} else {
							if (twDataInfo != null) {
								//当前输入框失去焦点
								twDataInfo.put("isCheck", false);
							}

						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});
		}

		// Runs after the old watcher is removed and before the new one is added, so loading the
		// stored SN doesn't write into a stale entry.
		etInput.setText(item.getString("itemsn"));
		TextWatcher watcher = new TextWatcher() {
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
				item.put("itemsn", s.toString().trim());
			}
		};
		// Scan taps go to the listener set by InstallProductAdapter, which starts the scan.
		helper.addOnClickListener(R.id.iv_scan);
		helper.getView(R.id.iv_delete).setOnClickListener(v -> {
			Tracker.onClick(v);
			ConfirmPopupView confirmPopupView = new ConfirmPopupView(mContext);
			confirmPopupView.setConfirmText("确认");
			confirmPopupView.setCancelText("取消");
			confirmPopupView.setTitleContent("提示", "是否确认删除商品SN码？\n", "");
			confirmPopupView.setListener(() -> {
				// Uses the row position at confirm time, so it removes the row the dialog was
				// opened from even if rows shifted.
				remove(helper.getLayoutPosition());
				confirmPopupView.dismiss();
			}, confirmPopupView::dismiss);
			new XPopup.Builder(mContext).setPopupCallback(new SimpleCallback() {
				@Override
				public void onDismiss(BasePopupView popupView) {
					super.onDismiss(popupView);
				}
			}).asCustom(confirmPopupView).show();
		});
		//s收费信息-多码标识
		if (helper.getLayoutPosition() < 2) {
			// Rows 0 and 1 cannot be deleted, except row 1 when multisnflag is 0. Rows from index
			// 2 on always show delete; for example, a single-code product with two rows can delete
			// only row 1.
			if (parent.getInt("multisnflag") == 0 && helper.getLayoutPosition() == 1) {
				//不是多码，就是这个一个外机安装码
				helper.setGone(R.id.iv_delete, true);
			} else {
				helper.setGone(R.id.iv_delete, false);
			}
		} else {
			helper.setGone(R.id.iv_delete, true);
		}

		etInput.addTextChangedListener(watcher);
		etInput.setTag(watcher);
	}

	/*
	 * @Description: 赋值扫描的入库码
	 */
	public void setSnCode(String code, int position) {
		// Stores the code and rebinds that row so its input shows it.
		TWDataInfo twDataInfo = getItem(position);
		twDataInfo.put("itemsn", code);
		notifyItemChanged(position);
	}
}
