/*
 * Binds each install-product record (a TWDataInfo map) to a card and writes user edits straight
 * back into that map. When sourceSystem is "TMALLUE" the card shows a dynamic form built from
 * "tminstallform". Otherwise it shows an SN-code list backed by a nested
 * InstallProductSnCodeAdapter. A scan tap in that list stores the product row in pos and the SN
 * index in currentPos, then calls OnCodeListener.scanCode. setCodeForPos later writes the scanned
 * code into that slot, so pos and currentPos must be set first and the row's view must still be
 * bound. The card also shows charge and technical document links, the photo count and the install
 * method.
 */
package com.belralor.csp.adapter;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.adapter.viewHolder.CustomViewHolder;
import com.belralor.csp.bean.DynamicItem;
import com.belralor.csp.bean.DynamicItemDeserializer;
import com.belralor.csp.http.model.ChargeTechnicalData;
import com.belralor.csp.http.model.ReasonItem;
import com.belralor.csp.ui.ActPreviewFile;
import com.belralor.csp.ui.ActivitySnCodeCallback;
import com.belralor.csp.view.LinearLayoutItemDecoration;
import com.belralor.csp.view.TechnicalPop;
import com.as.adt.data.TWDataInfo;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 安装商品列表
 */
public class InstallProductAdapter extends BaseQuickAdapter<TWDataInfo, CustomViewHolder> {
	/**
	 * Host callback fired when an SN row's scan icon is tapped; it may be null, and then taps only
	 * update pos and currentPos.
	 */
	private OnCodeListener onCodeListener;
	/**
	 * Layout position of the product row whose SN slot the next setCodeForPos fills. It is set by
	 * scan taps or by the SN adapter's focus listener.
	 */
	private int pos;
	/**
	 * Index inside that row's SN list that the next scanned code replaces.
	 */
	private int currentPos;
	/**
	 * Copied into every SN adapter. A value of 1 marks SN codes as required and, for sources other
	 * than AQUASHIELD, shows the add-SN button.
	 */
	public int isNeed;
	/**
	 * "TMALLUE" switches rows to the dynamic form. "AQUASHIELD" hides the add-SN button and makes
	 * SN inputs report focus back to this adapter.
	 */
	public String sourceSystem;
	/**
	 * When true, hides the SN list, its hint, line1 and the add-SN button, after all other
	 * visibility choices are made.
	 */
	public boolean hideSnCodeArea;
	/**
	 * Called by setCodeForPos with each scanned code; it is used without a null check, so it must
	 * be assigned before any scan result arrives.
	 */
	public ActivitySnCodeCallback snCodeCallback;

	public InstallProductAdapter() {
		super(R.layout.item_install_product);
	}
	//转换回调
	public Gson gson = new GsonBuilder().registerTypeAdapter(
			DynamicItem.class, new DynamicItemDeserializer()
	).create();

	/**
	 * Rows are recycled, so each branch sets the visibility of every view it touches and replaces
	 * or clears listeners. This stops a view from keeping state left over from another record.
	 */
	@Override
	protected void convert(CustomViewHolder helper, TWDataInfo item) {
		//商品名称布局
		View llProductName = helper.getView(R.id.ll_product_name);
		// In category mode the category line shows name plus spec, and the name line shows the
		// outer item name picked through setProductModel. Tapping the name reaches the item-child
		// click listener with a header-adjusted index.
		if (isShowCateGory(item)) {
			helper.setText(R.id.tv_category, item.getString("itemname") + item.getString("itemspec"));
			helper.setText(R.id.tv_name, item.getString("outeritemname"));
			helper.setGone(R.id.ll_category, true);
			helper.setGone(R.id.iv_name_arrow, true);
			llProductName.setOnClickListener(v -> {
				Tracker.onClick(v);
				if (getOnItemChildClickListener() != null) {
					getOnItemChildClickListener().onItemChildClick(InstallProductAdapter.this, v, getClickPosition(helper));
				}
			});
		} else {
			helper.setText(R.id.tv_name, item.getString("itemname") + item.getString("itemspec"));
			helper.setGone(R.id.ll_category, false);
			helper.setGone(R.id.iv_name_arrow, false);
			// Clears the listener a recycled view may still hold from a category-mode record.
			llProductName.setOnClickListener(null);
		}
		// Label is 1-based on layout position; for example, position 0 shows "商品1".
		helper.setText(R.id.tv_product_num, "商品" + (helper.getLayoutPosition() + 1));

		RecyclerView rvSn = helper.getView(R.id.rv_code);//snCode
		RecyclerView rvDynamic = helper.getView(R.id.rv_dynamic);//天猫动态
		TextView snHint = helper.getView(R.id.tv_sn_hint);
		if (isTmallUE()) {
			//天猫需求，动态列表
			rvSn.setVisibility(View.GONE);
			snHint.setVisibility(View.GONE);
			helper.setGone(R.id.line0, false);
			helper.setGone(R.id.line1, false);
			helper.setGone(R.id.ll_add_sn, false);//新增snCode
			helper.setGone(R.id.ll_remark, false);//备注
			List<DynamicItem> items = new ArrayList<>();
			// This list is the record's own object, and the handler below edits it in place. Form
			// changes therefore land in the record, not in the DynamicItem copies.
			final ArrayList<TWDataInfo> tmall = (ArrayList<TWDataInfo>) item.get("tminstallform");
			if (item.containsKey("tminstallform")) {
				if (tmall != null) {
					// A JSON round trip turns the raw maps into DynamicItem objects through the
					// registered DynamicItemDeserializer; these copies are only used for display.
					String json = gson.toJson(tmall);
					items = gson.fromJson(json, new TypeToken<List<DynamicItem>>() {
					}.getType());
				}
				if (items != null && !items.isEmpty()) {
					rvDynamic.setVisibility(View.VISIBLE);
					rvDynamic.setLayoutManager(new LinearLayoutManager(mContext));
					// Adds the spacing decoration only once, so recycled RecyclerViews don't pile
					// up gaps on every bind.
					if (rvDynamic.getItemDecorationCount() == 0) {
						rvDynamic.addItemDecoration(new LinearLayoutItemDecoration(mContext, LinearLayout.VERTICAL, 20.0F));
					}
					ProductDynamicAdapter productDynamicAdapter = new ProductDynamicAdapter();
					//扫码、选中回调
					productDynamicAdapter.setTwInfoDataHandler(new ProductDynamicAdapter.TwInfoDataHandler() {
						@Override
						public void onRadioSelect(String id, String value) {
							// Finds the field with this id and marks only the option whose value
							// equals the choice. For example, choosing "B" from A, B, C sets
							// selected to false, true, false.
							for (int i = 0; i < tmall.size(); i++) {
								TWDataInfo twDataInfo = tmall.get(i);
								if (id.equals(twDataInfo.getString("id"))) {
									List<TWDataInfo> selectvalues = (ArrayList<TWDataInfo>) twDataInfo.get("selectvalues");
									if (selectvalues == null) {
										// Falls back to the camel-case key when the lower-case one
										// is absent.
										selectvalues = (ArrayList<TWDataInfo>) twDataInfo.get("selectValues");
									}
									if (selectvalues != null) {
										for (int j = 0; j < selectvalues.size(); j++) {
											TWDataInfo valueItem = selectvalues.get(j);
											valueItem.put("selected", value.equals(valueItem.getString("value")));//更新状态
										}
									}
								}
							}
						}

						@Override
						public void onScanSet(String id, String value) {
							for (int i = 0; i < tmall.size(); i++) {
								TWDataInfo twDataInfo = tmall.get(i);
								if (id.equals(twDataInfo.getString("id"))) {
									// Stores the scanned or typed value on every field whose id
									// matches.
									twDataInfo.put("value", value);//更新状态
								}
							}
						}
					});
					rvDynamic.setAdapter(productDynamicAdapter);
					productDynamicAdapter.setNewData(items);
				} else {
					rvDynamic.setVisibility(View.GONE);
				}
			} else {
				rvDynamic.setVisibility(View.GONE);
			}

		} else {
			rvSn.setVisibility(View.VISIBLE);
			rvDynamic.setVisibility(View.GONE);
			helper.setGone(R.id.line0, true);
			helper.setGone(R.id.line1, true);
			helper.setGone(R.id.ll_add_sn, true);//新增snCode
			helper.setGone(R.id.ll_remark, true);//备注
			rvSn.setLayoutManager(new LinearLayoutManager(mContext));
			// An absent or empty list is replaced by one blank entry, or two when multisnflag is
			// 1, and stored back. Later binds and the SN adapter then share that same list.
			List<TWDataInfo> sns = (List<TWDataInfo>) item.get("sns");
			if (sns == null || sns.size() == 0) {
				sns = new ArrayList<>();
				sns.add(new TWDataInfo());
				if (item.getInt("multisnflag") == 1) {
					sns.add(new TWDataInfo());
				}
				item.put("sns", sns);
			}
			// The SN adapter gets the record's list itself, so text typed into its rows is saved
			// under "sns".
			InstallProductSnCodeAdapter codeAdapter = new InstallProductSnCodeAdapter(sns);
			codeAdapter.isNeed = isNeed;
			codeAdapter.parent = item;
			codeAdapter.sourceSystem = sourceSystem;
			// The row position captured here is what the SN adapter's AQUASHIELD focus listener
			// reports back through setPos.
			codeAdapter.parentPos = helper.getLayoutPosition();
			codeAdapter.productAdapter = this;
			codeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
				// Records which product row and which SN slot the coming scan is for, before
				// asking the host to start scanning.
				pos = helper.getLayoutPosition();
				currentPos = position;
				if (onCodeListener != null) {
					onCodeListener.scanCode();
				}
			});
			rvSn.setAdapter(codeAdapter);

			//新增产品入库码
			if (item.getInt2("prohibitmoresnflag") == 1) {
				helper.setGone(R.id.ll_add_sn, false);
			} else {
				// Reached only when prohibitmoresnflag is not 1. The add button then shows only if
				// isNeed is 1 and the source isn't AQUASHIELD.
				if (isNeed == 1) {
					if ("AQUASHIELD".equals(sourceSystem)) {
						helper.setGone(R.id.ll_add_sn, false);
					} else {
						helper.setGone(R.id.ll_add_sn, true);
					}
				} else {
					helper.setGone(R.id.ll_add_sn, false);
				}
			}

			//SN码提示
			String sncodehint = item.getString("sncodehint");
			// A non-empty hint is shown in sncodehintcolor, defaulting to opaque red.
			// Color.parseColor throws IllegalArgumentException for a string it can't parse.
			if (!TextUtils.isEmpty(sncodehint)) {
				//展示
				String color = item.getString("sncodehintcolor", "#FFFF0000");
				snHint.setVisibility(View.VISIBLE);
				snHint.setText(sncodehint);
				snHint.setTextColor(Color.parseColor(color));
			}else {
				snHint.setVisibility(View.GONE);
			}

			// Runs after the add-button decision above, so hiding the area also overrides a
			// visible add button.
			if (hideSnCodeArea) {
				rvSn.setVisibility(View.GONE);
				//SN码提示
				snHint.setVisibility(View.GONE);
				helper.setGone(R.id.line1, false);
				helper.setGone(R.id.ll_add_sn, false);//新增snCode
			} else {
				rvSn.setVisibility(View.VISIBLE);
				helper.setGone(R.id.line1, true);
			}
			//设置备注
			EditText etRemark = helper.getView(R.id.et_remark);
			//设置备注前，先移除之前的监听（因为复用了）
			if (etRemark.getTag() != null && etRemark.getTag() instanceof TextWatcher) {
				etRemark.removeTextChangedListener((TextWatcher) etRemark.getTag());
			}
			// The old watcher is already removed and the new one isn't added yet. Loading the
			// stored remark therefore can't write into another record.
			etRemark.setText(item.getString("remark"));
			//监听备注更改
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
					// Remarks are stored trimmed on every edit.
					item.put("remark", s.toString().trim());
				}
			};
			etRemark.addTextChangedListener(watcher);
			// The tag keeps this watcher so the next bind of this view can detach it.
			etRemark.setTag(watcher);
			helper.getView(R.id.ll_add_sn).setOnClickListener(v -> {
				Tracker.onClick(v);
				// Appends a blank SN entry to the row's SN list as a new input row.
				codeAdapter.addData(new TWDataInfo());
			});
		}
		// Defaults the install quantity to 1 when the record has none.
		if (!item.containsKey("installqty")) {
			item.put("installqty", 1);
		}


		// Shows the photo count kept under "size".
		helper.setText(R.id.tv_upload, "已上传 " + item.getInt("size") + " 张图片");
		// Upload taps go to the item-child click listener.
		helper.addOnClickListener(R.id.ll_upload);


		//收费标准和技术安装细则
		TWDataInfo chargetechnical = (TWDataInfo) item.get("chargetechnicaldto");
		// The charge/technical row is hidden when the DTO is missing or both lists are empty. Each
		// link inside it shows only when its own list has entries.
		if (chargetechnical != null) {
			ArrayList<TWDataInfo> chargelist = (ArrayList<TWDataInfo>) chargetechnical.get("chargelist");
			ArrayList<TWDataInfo> technicallist = (ArrayList<TWDataInfo>) chargetechnical.get("technicallist");

			if ((chargelist == null || chargelist.size() == 0) && (technicallist == null || technicallist.size() == 0)) {
				helper.setGone(R.id.ll_charge_technology, false);
			} else {
				helper.setGone(R.id.ll_charge_technology, true);
				if (chargelist != null && chargelist.size() > 0) {
					helper.setGone(R.id.tv_charge, true);
					helper.getView(R.id.tv_charge).setOnClickListener(v -> {
						Tracker.onClick(v);
						// Only the first charge document's URL is opened.
						ActPreviewFile.startAct(mContext, "收费标准", chargelist.get(0).getString("url"));
					});
				} else {
					helper.setGone(R.id.tv_charge, false);
				}


				if (technicallist != null && technicallist.size() > 0) {
					helper.setGone(R.id.tv_technology, true);
					helper.getView(R.id.tv_technology).setOnClickListener(v -> {
						Tracker.onClick(v);
						// Copies name and url of each technical entry into items for the popup,
						// which is capped at half the screen height.
						List<ChargeTechnicalData.ChargeTechnicals.Item> listNew = new ArrayList<>();
						for (int i = 0; i < technicallist.size(); i++) {
							ChargeTechnicalData.ChargeTechnicals.Item item1 = new ChargeTechnicalData.ChargeTechnicals.Item();
							item1.name = technicallist.get(i).getString("name");
							item1.url = technicallist.get(i).getString("url");
							listNew.add(item1);
						}

						new XPopup.Builder(mContext)
								.maxHeight((int) (XPopupUtils.getScreenHeight(mContext) * 0.5))
								.asCustom(new TechnicalPop(mContext, listNew))
								.show();

					});
				} else {
					helper.setGone(R.id.tv_technology, false);
				}
			}

		} else {
			helper.setGone(R.id.ll_charge_technology, false);
		}


		//安装方式
		if (!TextUtils.isEmpty(item.getString("installmethod"))) {
			// The install-method row appears only when "installmethod" is non-empty.
			helper.setGone(R.id.ll_install_method, true);
			helper.setText(R.id.tv_install_method, item.getString("installmethod"));
		} else {
			helper.setGone(R.id.ll_install_method, false);
		}

	}

	public void setOnCodeListener(OnCodeListener onCodeListener) {
		this.onCodeListener = onCodeListener;
	}

	/*
	 * @Description: 赋值扫描的入库码
	 */
	public void setCodeForPos(String code) {
		// Looks up the bound view of row pos and its SN adapter, and writes the code into slot
		// currentPos. The code is then passed to snCodeCallback for checking.
		RecyclerView rvCode = (RecyclerView) getViewByPosition(pos, R.id.rv_code);
		InstallProductSnCodeAdapter codeAdapter = (InstallProductSnCodeAdapter) rvCode.getAdapter();
		codeAdapter.setSnCode(code, currentPos);
		snCodeCallback.checkSnCode(code);
	}

	public InstallProductSnCodeAdapter getInstallProductSnCodeAdapter(int pos) {
		// Returns the SN adapter attached to the row's bound view; it depends on that row's view
		// being available.
		RecyclerView rvCode = (RecyclerView) getViewByPosition(pos, R.id.rv_code);
		return (InstallProductSnCodeAdapter) rvCode.getAdapter();
	}

	public ProductDynamicAdapter getProductDynamicAdapter(int pos) {
		// Returns the dynamic-form adapter attached to the row's bound view, used for TMALLUE
		// rows.
		RecyclerView rvCode = (RecyclerView) getViewByPosition(pos, R.id.rv_dynamic);
		return (ProductDynamicAdapter) rvCode.getAdapter();
	}

	//扫码弹窗的回调
	public interface OnCodeListener {
		/**
		 * Takes no arguments; the host reads the target slot through getPos and getCurrentPos.
		 */
		void scanCode();
	}

	/**
	 * Also called by the SN adapter's focus listener, so focusing an input retargets the next
	 * scan.
	 */
	public void setPos(int pos) {
		this.pos = pos;
	}

	public void setCurrentPos(int currentPos) {
		this.currentPos = currentPos;
	}

	public int getPos() {
		return pos;
	}

	public int getCurrentPos() {
		return currentPos;
	}

	public boolean isShowCateGory(TWDataInfo item) {
		// True only when "itemqueryflag" is present and its value is Boolean true.
		return item.containsKey("itemqueryflag") && (boolean) item.get("itemqueryflag");
	}

	private int getClickPosition(CustomViewHolder helper) {
		// Turns a layout position into a data index by subtracting the header count. For example,
		// with one header, position 3 gives 2; positions within the header range give 0.
		if (helper.getLayoutPosition() >= getHeaderLayoutCount()) {
			return helper.getLayoutPosition() - getHeaderLayoutCount();
		}
		return 0;
	}

	/*
	 * @Description: 设置产品
	 */
	public void setProductModel(ReasonItem reasonItem, TWDataInfo twDataInfo) {
		// Stores the chosen model's name and code in the record, then rebinds that record's row.
		// It is found through indexOf, and if the record is not in the list, no row is rebound.
		if (twDataInfo != null) {
			twDataInfo.setString("outeritemname", reasonItem.name);
			twDataInfo.setString("outeritemcode", reasonItem.code);
			int index = getData().indexOf(twDataInfo);
			if (index > -1 && index < getData().size()) {
				notifyItemChanged(index);
			}
		}
	}

	private boolean isTmallUE() {
		// Selects the dynamic-form layout in convert.
		return "TMALLUE".equals(sourceSystem);
	}

	public void destroy() {
	}
}
