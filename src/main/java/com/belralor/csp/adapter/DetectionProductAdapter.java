/*
 * Binds each MaintenanceItem to one row of a product list on a repair record: its serial numbers,
 * faults, repair measures, spare parts, photo counts and extra fields. The nested lists are each
 * shown by a child adapter that is created again on every bind. What shows and what can be edited
 * depends on state, isMaintenance, sourceSystem, newMaintainModelFlag and sparePartModifyFlag, so
 * these should be set before rows bind. A click inside a row records the row in pos and the child
 * index in currentCodePos, currentFaultPos or currentSparePos, then asks a listener to open a
 * picker. The host sends the result back through setters such as setCodeForPos, setFaultReason or
 * setSpares, which use those recorded indexes.
 */
package com.belralor.csp.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.adapter.viewHolder.CustomViewHolder;
import com.belralor.csp.bean.FaultSymptomItem;
import com.belralor.csp.bean.MediaBean;
import com.belralor.csp.bean.SpareItem;
import com.belralor.csp.bean.SpareItemKt;
import com.belralor.csp.bean.StringItem;
import com.belralor.csp.http.model.ChargeTechnicalData;
import com.belralor.csp.http.model.MaintainMeasure;
import com.belralor.csp.http.model.MaintenanceFault;
import com.belralor.csp.http.model.MaintenanceItem;
import com.belralor.csp.http.model.ProductSN;
import com.belralor.csp.http.model.ReasonItem;
import com.belralor.csp.http.model.UploadList;
import com.belralor.csp.ui.ActDetectionRecord;
import com.belralor.csp.ui.ActPreviewFile;
import com.belralor.csp.ui.net.RespRepairMeasure;
import com.belralor.csp.util.TwUtil;
import com.belralor.csp.util.ext.ViewExtKt;
import com.belralor.csp.view.ChildClickableConstraintLayout;
import com.belralor.csp.view.ChildClickableLinearLayout;
import com.belralor.csp.view.ChildClickableRecycleView;
import com.belralor.csp.view.LinearLayoutItemDecoration;
import com.belralor.csp.view.RepairSelectComponent;
import com.belralor.csp.view.TechnicalPop;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.XPopupUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.functions.Function1;

public class DetectionProductAdapter extends BaseQuickAdapter<MaintenanceItem, CustomViewHolder> {
    /**
     * Row index of the product last touched, taken from the holder's layout position. It is
     * written by click handlers and setPos, and every result setter reads it through getItem(pos)
     * or getViewByPosition(pos, ...).
     */
    public int pos;
    /**
     * Index inside the serial-number child list of row pos that setCodeForPos writes into. It is
     * set when a serial entry is tapped.
     */
    public int currentCodePos;
    /**
     * Index inside the fault child list of row pos, used by the fault setters and getters.
     */
    public int currentFaultPos;
    /**
     * Index inside the spare child list of row pos. It is read by the spare-name callback and by
     * setSpares.
     */
    public int currentSparePos;
    /**
     * Record state that decides which controls convert enables, hides or locks for every row.
     */
    public ActDetectionRecord.RecordState state;
    private OnRepairCodeListener onCodeListener;
    private OnFaultListener onFaultListener;
    private OnSpareListener spareListener;
    /**
     * Switches a row between two layouts. When true, the row shows photo upload, charge and
     * technical links, and spares only as a read-only list. When false, it shows faults, repair
     * measures and editable spares.
     */
    public boolean isMaintenance;
    /**
     * Exact source-system code checked by the is... helpers. Set it only through setSourceSystem
     * so the three derived flags stay in step with it.
     */
    private String sourceSystem;
    private boolean hideAddBtn; // 是否隐藏增加故障按钮
    private boolean needFaultSymptom; // 必填故障现象
    private boolean needFaultModule; // 必填故障模块
    /**
     * When 1, spares stay editable in PART state, and choosing "no spares" keeps the stored spare
     * list instead of clearing it.
     */
    public int sparePartModifyFlag;
    // 新版维修模型
    public int newMaintainModelFlag=0;

    /**
     * Uses the item_detection_product layout for every row.
     */
    public DetectionProductAdapter() {
        super(R.layout.item_detection_product);
    }

    public void setSparePartModifyFlag(int sparePartModifyFlag) {
        this.sparePartModifyFlag = sparePartModifyFlag;
    }

    /**
     * Derives needFaultSymptom, needFaultModule and hideAddBtn from the code. For example, "SNBC"
     * (isNewBy) sets all three to true, and a code outside every listed one sets all three to
     * false. Rows are not refreshed here, so call this before binding or notify the adapter
     * afterwards.
     */
    public void setSourceSystem(String sourceSystem) {
        this.sourceSystem = sourceSystem;
        needFaultSymptom = "PHILIPS".equals(sourceSystem) || "HTD".equals(sourceSystem) || isKonKa() || isFrestec() || isNewBy();
        needFaultModule = isNewBy();
        hideAddBtn = "PHILIPS".equals(sourceSystem) || "HTD".equals(sourceSystem) || isKonKa() || isFrestec() || isNewBy() || "DREAME".equals(sourceSystem);
    }

    /**
     * Runs on every bind and rebuilds the whole row from item. Listeners, child adapters and
     * dynamic child views are replaced each time, because a recycled row can still carry those of
     * another product.
     */
    @Override
    protected void convert(CustomViewHolder helper, MaintenanceItem item) {
        View llProductName = helper.getView(R.id.ll_product_name);
        // A category line shows only outside maintenance mode when itemQueryFlag is set. Then
        // itemName becomes the category and outerItemName the product name.
        if (isShowCateGory(item)) {
            helper.setText(R.id.tv_category, TwUtil.checkText(item.itemName, ""));
            helper.setText(R.id.tv_name, item.outerItemName);
            helper.setGone(R.id.ll_category, true);
            if (state == ActDetectionRecord.RecordState.NOT_EDITABLE || state == ActDetectionRecord.RecordState.PAY) {
                helper.setGone(R.id.iv_name_arrow, false);
                // The listener must be cleared here because a recycled view may still hold the
                // click handler of an editable row.
                llProductName.setOnClickListener(null);
            } else {
                helper.setGone(R.id.iv_name_arrow, true);
                llProductName.setOnClickListener(v -> {
                    Tracker.onClick(v);
                    if (getOnItemChildClickListener() != null) {
                        // Forwards the tap to the adapter's item child click listener with the
                        // header-adjusted position. The host answers later through
                        // setProductModel.
                        getOnItemChildClickListener().onItemChildClick(DetectionProductAdapter.this, v, getClickPosition(helper));
                    }
                });
            }
        } else {
            helper.setText(R.id.tv_name, TwUtil.checkText(item.itemName, ""));
            helper.setGone(R.id.ll_category, false);
            helper.setGone(R.id.iv_name_arrow, false);
            llProductName.setOnClickListener(null);
        }
        // The label is 1-based. For example, layout position 0 shows "商品1" and position 2 shows
        // "商品3".
        helper.setText(R.id.tv_product_num, "商品" + (helper.getLayoutPosition() + 1));

        RecyclerView rvCode = helper.getView(R.id.rv_code);
        rvCode.setLayoutManager(new LinearLayoutManager(mContext));
        // In multi-SN mode the list is padded to at least two entries. Null or empty becomes two
        // blank ProductSN, a single entry gets one blank added, and two or more stay as they are.
        if (item.multiSnFlag == 1) { //多SN模式
            if (item.productSNList == null) {
                item.productSNList = new ArrayList<>();
            }
            if (item.productSNList.isEmpty()) {
                item.productSNList.add(new ProductSN());
                item.productSNList.add(new ProductSN());
            } else if (item.productSNList.size() == 1) {
                item.productSNList.add(new ProductSN());
            }
        }
        // This child adapter gets item.productSNList plus back-references to this adapter, the
        // parent item and the row position, so serial edits can reach the product.
        MaintenanceProductSnCodeAdapter snCodeAdapter = new MaintenanceProductSnCodeAdapter(item.productSNList);
        // Serial numbers are flagged as needed only in maintenance mode, and only when
        // isFromWechat() is false.
        snCodeAdapter.isNeed = isMaintenance && !isFromWechat();
        snCodeAdapter.parent = item;
        snCodeAdapter.state = state;
        snCodeAdapter.sourceSystem = sourceSystem;
        snCodeAdapter.productAdapter = this;
        snCodeAdapter.parentPos = helper.getLayoutPosition();
        snCodeAdapter.showTxtReplaceInput = isNewBy();
        snCodeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Records the row and the serial index before calling out, so a later
                // setCodeForPos writes into this exact entry.
                pos = helper.getLayoutPosition();
                currentCodePos = position;
                int viewId = view.getId();
                if (viewId == R.id.tv_input) {
                    if (onCodeListener != null) {
                        // Passes the tapped entry's current serial so manual entry can start from
                        // it. scanCode gets no argument and relies on the stored indexes.
                        ProductSN item = snCodeAdapter.getItem(currentCodePos);
                        onCodeListener.manualCode(item.sn);
                    }
                } else if (viewId == R.id.iv_scan) {
                    if (onCodeListener != null) {
                        onCodeListener.scanCode();
                    }
                }
            }
        });
        rvCode.setAdapter(snCodeAdapter);
        // The add-serial row is hidden for isAQUASHIELD() and isNewBy() and shown for every other
        // source.
        helper.setGone(R.id.ll_add_sn, !isAQUASHIELD() && !isNewBy());
        helper.getView(R.id.ll_add_sn).setOnClickListener(v -> {
            Tracker.onClick(v);
            // Appends one blank ProductSN through the child adapter. The list grows by one per
            // tap, with no upper limit in this code.
            snCodeAdapter.addData(new ProductSN());
        });

        ChildClickableLinearLayout llCode = helper.getView(R.id.ll_code);
        ChildClickableLinearLayout llSelectMeasure = helper.getView(R.id.ll_select_measure);
        ChildClickableLinearLayout llSelectMeasureKonka = helper.getView(R.id.ll_select_measure_konka);
        ChildClickableLinearLayout llSelectMeasureType = helper.getView(R.id.ll_select_measure_type);
        ChildClickableLinearLayout llSelectMeasureSubType = helper.getView(R.id.ll_select_measure_sub_type);
        ChildClickableConstraintLayout clMeasurePosition = helper.getView(R.id.cl_measure_position);
        EditText etRemark = helper.getView(R.id.et_remark);
        // Only these four states are handled. EDITABLE unlocks everything. PART locks serial taps
        // and keeps the measure rows usable, but disables the remark in maintenance mode.
        // NOT_EDITABLE and PAY lock every control and hide the arrow icons.
        switch (state) {
            case EDITABLE:
                helper.setGone(R.id.ll_hide_add_sn, true);
                // The add-fault row stays hidden whenever setSourceSystem set hideAddBtn, even in
                // editable states.
                helper.setGone(R.id.ll_hide_add_fault, !hideAddBtn);
                helper.setGone(R.id.iv_maintenance_measures, true);
                helper.setGone(R.id.iv_maintenance_measures_konka, true);
                helper.setGone(R.id.iv_maintenance_measures_type, true);
                helper.setGone(R.id.iv_maintenance_measures_sub_type, true);
                llCode.setChildClickable(true);
                llSelectMeasure.setEnabled(true);
                llSelectMeasureKonka.setEnabled(true);
                llSelectMeasureType.setEnabled(true);
                llSelectMeasureSubType.setEnabled(true);
                clMeasurePosition.setChildClickable(true);
                etRemark.setEnabled(true);
                break;
            case PART:
                helper.setGone(R.id.ll_hide_add_sn, false);
                helper.setGone(R.id.ll_hide_add_fault, !hideAddBtn);
                helper.setGone(R.id.iv_maintenance_measures, true);
                helper.setGone(R.id.iv_maintenance_measures_konka, true);
                helper.setGone(R.id.iv_maintenance_measures_type, true);
                helper.setGone(R.id.iv_maintenance_measures_sub_type, true);
                llCode.setChildClickable(false);
                llSelectMeasure.setEnabled(true);
                llSelectMeasureKonka.setEnabled(true);
                llSelectMeasureType.setEnabled(true);
                llSelectMeasureSubType.setEnabled(true);
                clMeasurePosition.setChildClickable(true);
                if (isMaintenance) {
                    etRemark.setEnabled(false);
                } else {
                    etRemark.setEnabled(true);
                }
                break;
            case NOT_EDITABLE:
            case PAY:
                helper.setGone(R.id.ll_hide_add_sn, false);
                helper.setGone(R.id.ll_hide_add_fault, false);
                helper.setGone(R.id.tv_maintenance_measures, false);
                helper.setGone(R.id.iv_maintenance_measures, false);
                helper.setGone(R.id.tv_maintenance_measures_konka, false);
                helper.setGone(R.id.iv_maintenance_measures_konka, false);
                helper.setGone(R.id.iv_maintenance_measures_type, false);
                helper.setGone(R.id.iv_maintenance_measures_sub_type, false);
                llCode.setChildClickable(false);
                llSelectMeasure.setEnabled(false);
                llSelectMeasureKonka.setEnabled(false);
                llSelectMeasureType.setEnabled(false);
                llSelectMeasureSubType.setEnabled(false);
                clMeasurePosition.setChildClickable(false);
                etRemark.setEnabled(false);
                break;
        }

        if (isMaintenance) {
            helper.setGone(R.id.ll_fault, false);
            helper.setGone(R.id.ll_upload, true);
            // Shows the photo count from cspUploadFileList, rebuilt by setProductPhoto. For
            // example, three files show "已上传 3 张照片", and null or empty shows 0.
            if (item.cspUploadFileList != null && item.cspUploadFileList.size() > 0) {
                helper.setText(R.id.tv_upload, "已上传 " + item.cspUploadFileList.size() + " 张照片");
            } else {
                helper.setText(R.id.tv_upload, "已上传 0 张照片");
            }
            // The upload row is routed to the item child click listener, and the host answers with
            // setProductPhoto.
            helper.addOnClickListener(R.id.ll_upload);
            // Charge and technical links appear only in EDITABLE state when at least one of the
            // two lists has entries. Each link is shown only when its own list is non-empty.
            if (state == ActDetectionRecord.RecordState.EDITABLE) {
                if (item.chargeTechnicalDto == null) {
                    helper.setGone(R.id.ll_charge_technology, false);
                } else {
                    List<ChargeTechnicalData.ChargeTechnicals.Item> chargeList = item.chargeTechnicalDto.chargeList;
                    List<ChargeTechnicalData.ChargeTechnicals.Item> technicalList = item.chargeTechnicalDto.technicalList;
                    if ((chargeList == null || chargeList.size() == 0) && (technicalList == null || technicalList.size() == 0)) {
                        helper.setGone(R.id.ll_charge_technology, false);
                    } else {
                        helper.setGone(R.id.ll_charge_technology, true);
                        if (chargeList != null && chargeList.size() > 0) {
                            helper.setGone(R.id.tv_charge, true);
                            helper.getView(R.id.tv_charge).setOnClickListener(v -> {
                                Tracker.onClick(v);
                                // Opens only the first charge entry's url in the preview screen;
                                // any further entries are not used here.
                                ActPreviewFile.startAct(mContext, "收费标准", chargeList.get(0).url);
                            });
                        } else {
                            helper.setGone(R.id.tv_charge, false);
                        }
                        if (technicalList != null && technicalList.size() > 0) {
                            helper.setGone(R.id.tv_technology, true);
                            helper.getView(R.id.tv_technology).setOnClickListener(v -> {
                                Tracker.onClick(v);
                                // The technical list opens in a popup capped at half the screen
                                // height. For example, a 2000 px screen gives a 1000 px cap.
                                new XPopup.Builder(mContext)
                                        .maxHeight((int) (XPopupUtils.getScreenHeight(mContext) * 0.5))
                                        .asCustom(new TechnicalPop(mContext, technicalList))
                                        .show();
                            });
                        } else {
                            helper.setGone(R.id.tv_technology, false);
                        }
                    }
                }
            } else {
                helper.setGone(R.id.ll_charge_technology, false);
            }
            // Measure type and fault position have no place in maintenance mode, so they are
            // hidden regardless of source.
            llSelectMeasureType.setVisibility(View.GONE);
            clMeasurePosition.setVisibility(View.GONE);
            // The remark hint and the extra hint line change when isFromWechat() holds.
            if (isFromWechat()) {
                helper.setGone(R.id.tv_hint, true);
                etRemark.setHint("请输入维修结果");
            } else {
                helper.setGone(R.id.tv_hint, false);
                etRemark.setHint("请详细具体的输入您遇到的问题");
            }
            llSelectMeasureKonka.setVisibility(View.GONE);
            if (isNewBy()) {
                if (state == ActDetectionRecord.RecordState.EDITABLE || state == ActDetectionRecord.RecordState.PART) {
                    llCode.setChildClickable(true);
                } else {
                    llCode.setChildClickable(true);
                }
            }
        } else {
            // Outside maintenance mode, measure type and the fault-position block are shown only
            // for isJDUEMaintenance(). The upload and charge rows are hidden, and the fault list
            // is shown.
            llSelectMeasureType.setVisibility(isJDUEMaintenance() ? View.VISIBLE : View.GONE);
            clMeasurePosition.setVisibility(isJDUEMaintenance() ? View.VISIBLE : View.GONE);
            helper.setGone(R.id.ll_charge_technology, false);
            helper.setGone(R.id.ll_upload, false);
            helper.setGone(R.id.ll_fault, true);
            LinearLayout llProductSpec = helper.getView(R.id.ll_product_spec);
            TextView tvProductSpec=helper.getView(R.id.tv_product_spec);
            // 【新】 产品规格 维修类型：动作
            if (newMaintainModelFlag == 1) {
                // In the new model, a product-spec picker replaces the measure picker and its list
                // of chosen names.
                llSelectMeasure.setVisibility(View.GONE);
                helper.setGone(R.id.ll_maintain_list, false);

                llProductSpec.setVisibility(View.VISIBLE);
                // 如果状态回填,产品规格itemSpecName 不为空，tvProductSpec setText,隐藏Hint
                if (!TextUtils.isEmpty(item.itemSpecName)) {
                    tvProductSpec.setText(item.itemSpecName);
                } else {
                    // The text is reset to empty so the hint shows again on a recycled view that
                    // held another product's spec.
                    tvProductSpec.setText("");
                    tvProductSpec.setHint("请选择产品规格");
                }
                // The spec row forwards taps only in EDITABLE or PART, passing the header-adjusted
                // position and the item itself.
                if (state == ActDetectionRecord.RecordState.EDITABLE || state == ActDetectionRecord.RecordState.PART) {
                    llProductSpec .setOnClickListener(v -> {
                        Tracker.onClick(v);
                        if (onProductSpecClickListener != null) {
                            onProductSpecClickListener.onProductSpecClick(getClickPosition(helper), item);
                        }
                    });
                }

            }else {
                llProductSpec.setVisibility(View.GONE);
                // With no measures chosen, the stored names are removed and the padding is dropped
                // to zero, so no empty gap remains.
                if (item.maintainMeasureNames == null || item.maintainMeasureNames.isEmpty()) {
                    TextView tvMaintenanceMeasures = helper.getView(R.id.tv_maintenance_measures);
                    tvMaintenanceMeasures.setHint("请选择维修类型");
                    tvMaintenanceMeasures.setText("");
                    LinearLayout llMaintainList = helper.getView(R.id.ll_maintain_list);
                    llMaintainList.removeAllViews();
                    llMaintainList.setPadding(0, 0, 0, 0);
                } else {
                    // The button reads "修改" and one TextView is built per measure name.
                    // removeAllViews runs first, otherwise every rebind would add the names again.
                    helper.setText(R.id.tv_maintenance_measures, "修改");
                    LinearLayout llMaintainList = helper.getView(R.id.ll_maintain_list);
                    llMaintainList.removeAllViews();
                    llMaintainList.setPadding(0, 10, 0, 0);
                    for (String name : item.maintainMeasureNames) {
                        TextView textView = new TextView(mContext);

                        textView.setText(name);
                        textView.setTextSize(12);
                        textView.setTextColor(Color.parseColor("#333333"));
                        textView.setPadding(0, 5, 0, 5);
                        llMaintainList.addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                }
                // Shows the label stored by setMeasureType.
                helper.setText(R.id.tv_maintenance_measures_type, item.repairTypeShow);
            }
            // The fault list is backed by item.faultReasonList and receives the current state and
            // model flag for its own layout.
            MaintenanceFaultAdapter faultAdapter = new MaintenanceFaultAdapter(item.faultReasonList);
            faultAdapter.state = state;
            faultAdapter.newMaintainModelFlag=newMaintainModelFlag;
            faultAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Records the row and the fault index first, because every fault setter and
                    // getFault read them when the picker returns.
                    pos = helper.getLayoutPosition();
                    currentFaultPos = position;
                    if (view.getId() == R.id.ll_fault_reason) {
                        // When needFaultSymptom is set, a reason can be picked only after the
                        // fault has a non-empty faultName; otherwise a toast asks for the symptom
                        // first.
                        if (!checkFaultSymptom(faultAdapter.getItem(position))) {
                            ToastUtils.showShort("请先选择故障现象");
                        } else if (onFaultListener != null) {
                            onFaultListener.selectReason();
                        }
                    } else if (view.getId() == R.id.ll_fault_photo) {
                        if (onFaultListener != null) {
                            onFaultListener.uploadPhoto();
                        }
                    } else if (view.getId() == R.id.ll_fault_module) {
                        if (onFaultListener != null) {
                            onFaultListener.selectModule();
                        }
                    } else if (view.getId() == R.id.ll_fault_class) {
                        if (onFaultListener != null) {
                            onFaultListener.selectClass();
                        }
                    } else if (view.getId() == R.id.ll_fault_symptom) {
                        // When needFaultModule is set (only for isNewBy()), a symptom can be
                        // picked only after faultModuleName is filled.
                        if (!checkFaultModule(faultAdapter.getItem(position))) {
                            ToastUtils.showShort("请先选择故障模块");
                        } else if (onFaultListener != null) {
                            onFaultListener.selectSymptom();
                        }
                    } else if (view.getId() == R.id.ll_fault_level1) {
                        if (onFaultListener != null) {
                            onFaultListener.selectFaultLevel1();
                        }
                    } else if (view.getId() == R.id.ll_fault_level2) {
                        MaintenanceFault fault = faultAdapter.getItem(position);
                        // The three fault levels must be filled in order: level 2 needs
                        // faultClassLevel1Code, and level 3 needs faultClassLevel2Code. A null
                        // fault also blocks the step and shows the toast.
                        if (fault == null || TextUtils.isEmpty(fault.faultClassLevel1Code)) {
                            ToastUtils.showShort("请先选择故障信息1");
                        } else if (onFaultListener != null) {
                            onFaultListener.selectFaultLevel2();
                        }
                    } else if (view.getId() == R.id.ll_fault_level3) {
                        MaintenanceFault fault = faultAdapter.getItem(position);
                        if (fault == null || TextUtils.isEmpty(fault.faultClassLevel2Code)) {
                            ToastUtils.showShort("请先选择故障信息2");
                        } else if (onFaultListener != null) {
                            onFaultListener.selectFaultLevel3();
                        }
                    }
                }
            });
            RecyclerView rvFault = helper.getView(R.id.rv_fault);
            rvFault.setLayoutManager(new LinearLayoutManager(mContext));
            rvFault.setAdapter(faultAdapter);
            helper.getView(R.id.ll_add_fault).setOnClickListener(v -> {
                Tracker.onClick(v);
                // Each new fault is created with sourceSystem so it can follow that source's
                // rules.
                faultAdapter.addData(new MaintenanceFault(sourceSystem));
            });

            // These four measure rows are routed to the item child click listener, which tells
            // them apart by view id and answers through the setMeasure... setters.
            helper.addOnClickListener(R.id.ll_select_measure, R.id.ll_select_measure_type,
                    R.id.ll_select_measure_konka, R.id.ll_select_measure_sub_type);

            // The edited position text is written straight back into item.faultPart, so it
            // survives recycling without a separate save step.
            ViewExtKt.initInRecycleView(helper.getView(R.id.et_measure_position_remark), item.faultPart, text -> {
                item.faultPart = text;
                return null;
            });

            // A second measure block is shown only for isKonKa() or isFrestec(). Its title is
            // prefixed with getSourceSystemName(), and its names come from
            // item.getMaintainMeasureKonKaListName().
            if (isKonKa() || isFrestec()) {
                llSelectMeasureKonka.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_select_measure_konka, getSourceSystemName() + "维修措施：");
                List<String> names = item.getMaintainMeasureKonKaListName();
                if (names == null || names.isEmpty()) {
                    // Unlike the ordinary block, the prompt goes into the text itself rather than
                    // the hint.
                    helper.setText(R.id.tv_maintenance_measures_konka, "请选择维修类型");
                    LinearLayout llMaintainList = helper.getView(R.id.ll_maintain_list_konka);
                    llMaintainList.removeAllViews();
                    llMaintainList.setPadding(0, 0, 0, 0);
                } else {
                    helper.setText(R.id.tv_maintenance_measures_konka, "修改");
                    LinearLayout llMaintainList = helper.getView(R.id.ll_maintain_list_konka);
                    llMaintainList.removeAllViews();
                    llMaintainList.setPadding(0, 10, 0, 0);
                    for (String name : names) {
                        TextView textView = new TextView(mContext);
                        textView.setText(name);
                        textView.setTextSize(12);
                        textView.setTextColor(Color.parseColor("#333333"));
                        textView.setPadding(0, 5, 0, 5);
                        llMaintainList.addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                }
            } else {
                llSelectMeasureKonka.setVisibility(View.GONE);
            }
            // The subtype row exists only for isFrestec(). It shows serviceTypeDetailName, or the
            // hint string when that is empty. setMaintenanceMeasuresFrestec clears this name.
            if (isFrestec()) {
                llSelectMeasureSubType.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_select_measure_sub_type, mContext.getString(R.string.maintenance_sub_type) + "：");
                if (item.serviceTypeDetailName == null || TextUtils.isEmpty(item.serviceTypeDetailName)) {
                    helper.setText(R.id.tv_maintenance_measures_sub_type, mContext.getString(R.string.maintenance_sub_type_hint));
                } else {
                    helper.setText(R.id.tv_maintenance_measures_sub_type, item.serviceTypeDetailName);
                }
            } else {
                llSelectMeasureSubType.setVisibility(View.GONE);
            }
        }
        // The remark is bound in both modes, and each edit is written back to item.remark.
        ViewExtKt.initInRecycleView(etRemark, item.remark, text -> {
            item.remark = text;
            return null;
        });
        ChildClickableConstraintLayout clSurveyResult = helper.getView(R.id.cl_survey_result);
        // isNewBy() rows have no spare block at all.
        if (isNewBy()) {
            clSurveyResult.setVisibility(View.GONE);
        } else {
            clSurveyResult.setVisibility(View.VISIBLE);
            ConstraintLayout clSpare = helper.getView(R.id.cl_spare);
            RecyclerView rvSpare = helper.getView(R.id.rv_spare);
            // Spares are editable in EDITABLE state, or in PART state when sparePartModifyFlag is
            // 1; every other case locks them.
            if (state == ActDetectionRecord.RecordState.EDITABLE) { // 编辑中
                setSurveyAreaClickable(helper, item, true);
            } else if (state == ActDetectionRecord.RecordState.PART && sparePartModifyFlag == 1) { // 局部编辑且备件可修改
                setSurveyAreaClickable(helper, item, true);
            } else {
                setSurveyAreaClickable(helper, item, false);
            }
            if (isMaintenance) {
                // In maintenance mode spares are shown as a read-only write-off list, and only
                // when sparePartVOList has entries. The yes/no choice and the add buttons are
                // hidden.
                if (item.sparePartVOList == null || item.sparePartVOList.isEmpty()) {
                    clSurveyResult.setVisibility(View.GONE);
                } else {
                    clSurveyResult.setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_title, "备件核销：");
                    helper.setGone(R.id.tv_spare_pre, false);
                    helper.setGone(R.id.rg_spare, false);
                    helper.setGone(R.id.tv_spare_title, false);
                    helper.setGone(R.id.iv_add_spare, false);
                    helper.setGone(R.id.tv_add_spare, false);
                    SpareModifyAdapter spareAdapter = new SpareModifyAdapter(state);
                    rvSpare.setLayoutManager(new LinearLayoutManager(mContext));
                    rvSpare.setAdapter(spareAdapter);
                    // Old spacing decorations are removed first. Otherwise a recycled RecyclerView
                    // would gain one more decoration on every bind and the spacing would keep
                    // growing.
                    removeSpareDecorations(rvSpare);
                    rvSpare.addItemDecoration(new LinearLayoutItemDecoration(mContext, LinearLayoutManager.VERTICAL, 15));
                    // A blank SpareItem is inserted at index 0 ahead of the item's spares. Adapter
                    // position n therefore maps to sparePartVOList index n-1 in this mode.
                    spareAdapter.addData(0, SpareItemKt.getEmptySpareItem());
                    spareAdapter.addData(item.sparePartVOList);
                }
            } else {
                RadioButton rbSpareYes = helper.getView(R.id.rb_spare_yes);
                RadioButton rbSpareNo = helper.getView(R.id.rb_spare_no);
                rvSpare.setLayoutManager(new LinearLayoutManager(mContext));
                BaseQuickAdapter spareAdapter;
                // When isFromWechat() holds, SpareInputAdapter is used and forwards each edit to
                // calculatorCallback. Otherwise SpareCreateAdapter is used. getSpareCreateAdapter
                // and setSpares cast to SpareCreateAdapter, so they fit only the second path.
                if (isFromWechat()) {
                    spareAdapter = new SpareInputAdapter(state, (Function1<SpareItem, kotlin.Unit>) spareItem -> {
                        if (spareListener != null) {
                            spareListener.calculatorCallback(spareItem);
                        }
                        return kotlin.Unit.INSTANCE;
                    });
                } else {
                    spareAdapter = new SpareCreateAdapter(state, sparePartModifyFlag);
                }
                rvSpare.setAdapter(spareAdapter);
                removeSpareDecorations(rvSpare);
                rvSpare.addItemDecoration(new LinearLayoutItemDecoration(mContext, LinearLayoutManager.VERTICAL, 10));
                // The radio button and the list follow sparePartFlag: 1 shows the list, and any
                // other value shows "no" and hides it.
                if (item.sparePartFlag == 1) {
                    rbSpareYes.setChecked(true);
                    showSpareList(clSpare, item, spareAdapter);
                } else {
                    rbSpareNo.setChecked(true);
                    hideSpareList(clSpare, item, spareAdapter);
                }
                // Choosing yes or no updates both the stored flag and pos before the list is shown
                // or hidden.
                rbSpareYes.setOnClickListener(v -> {
                    Tracker.onClick(v);
                    pos = helper.getLayoutPosition();
                    item.sparePartFlag = 1;
                    showSpareList(clSpare, item, spareAdapter);
                });
                rbSpareNo.setOnClickListener(v -> {
                    Tracker.onClick(v);
                    pos = helper.getLayoutPosition();
                    item.sparePartFlag = 0;
                    hideSpareList(clSpare, item, spareAdapter);
                });
                helper.getView(R.id.tv_add_spare).setOnClickListener(v -> {
                    Tracker.onClick(v);
                    pos = helper.getLayoutPosition();
                    // Appends a blank spare to the adapter, not directly to the item.
                    spareAdapter.addData(SpareItemKt.getEmptySpareItem());
                });
                // Records the row and the spare index. Adapter position is then used directly as
                // the index into item.sparePartVOList.
                spareAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    pos = helper.getLayoutPosition();
                    currentSparePos = position;
                    if (view.getId() == R.id.tv_name || view.getId() == R.id.iv_name_next) {
                        if (spareListener != null) {
                            spareListener.selectName(reasonItem -> {
                                // currentSparePos is read when the picker returns, not when the
                                // tap happened. The chosen code, name and extra data go into that
                                // spare, and only that row is refreshed.
                                SpareItem spareItem = item.sparePartVOList.get(currentSparePos);
                                spareItem.setSparePartCode(reasonItem.code);
                                spareItem.setSparePartName(reasonItem.name);
                                spareItem.setSparePartDataStr(reasonItem.additionalData);
                                spareAdapter.notifyItemChanged(currentSparePos);
                                return null;
                            });
                        }
                    } else if (view.getId() == R.id.tv_count || view.getId() == R.id.iv_count_next) {
                        if (spareListener != null) {
                            SpareItem spareItem = item.sparePartVOList.get(currentSparePos);
                            // The current count is passed so the picker can start from it, and the
                            // chosen number is written back to the same spare.
                            spareListener.selectNumber(spareItem.getSparePartNumber(), number -> {
                                spareItem.setSparePartNumber(number);
                                spareAdapter.notifyItemChanged(currentSparePos);
                                return null;
                            });
                        }
                    }
                });

                // Only isMeiBo() shows a spare photo row. Its count comes from cspUploadFileList,
                // and taps go to the item child click listener.
                if (isMeiBo()) {
                    helper.setGone(R.id.group_spare_upload, true);
                    if (item.cspUploadFileList == null || item.cspUploadFileList.isEmpty()) {
                        helper.setText(R.id.tv_spare_upload, "已上传 0 张照片");
                    } else {
                        helper.setText(R.id.tv_spare_upload, "已上传 " + item.cspUploadFileList.size() + " 张照片");
                    }
                    helper.addOnClickListener(R.id.tv_spare_upload);
                } else {
                    helper.setGone(R.id.group_spare_upload, false);
                }
            }
        }

        ChildClickableLinearLayout llBeiyang = helper.getView(R.id.ll_beiyang);
        RepairSelectComponent llMaintenanceClass = helper.getView(R.id.ll_maintenance_class);
        if (!isMaintenance && isNewBy()) {//维修属性和北洋相关内容，只有北洋上门才展示
            llBeiyang.setVisibility(View.VISIBLE);
            llMaintenanceClass.setVisibility(View.VISIBLE);

            // Shows the class name stored by setMaintenanceClass.
            llMaintenanceClass.setItemValue(item.measureClassName);

            // The class, manufacture-date and navigation-screenshot rows are routed to the click
            // listener only in EDITABLE or PART; other states lock them.
            if (state == ActDetectionRecord.RecordState.EDITABLE || state == ActDetectionRecord.RecordState.PART) {
                llMaintenanceClass.setChildClickable(true);
                llBeiyang.setChildClickable(true);
                helper.addOnClickListener(R.id.ll_maintenance_class, R.id.ll_device_made_time, R.id.ll_nav_screenshot);
            } else {
                llMaintenanceClass.setChildClickable(false);
                llBeiyang.setChildClickable(false);
            }
            TextView tvDeviceMadeTime = helper.getView(R.id.tv_device_made_time);
            // Each lookup here is null-checked before use, so a layout without that view is simply
            // skipped.
            if (tvDeviceMadeTime != null) {
                tvDeviceMadeTime.setText(!TextUtils.isEmpty(item.deviceMakeDate) ? item.deviceMakeDate : "");
            }

            RadioGroup rgRemote = helper.getView(R.id.rg_remote);
            LinearLayout llPlacesDistance = helper.getView(R.id.ll_places_distance);
            LinearLayout llPlacesTime = helper.getView(R.id.ll_places_time);
            LinearLayout llNavScreenshot = helper.getView(R.id.ll_nav_screenshot);
            if (rgRemote != null) {
                // The listener is set before the initial check below, so setChecked fires it when
                // the checked button changes. That also sets longDistanceFlag and the visibility
                // of the distance, time and screenshot rows.
                rgRemote.setOnCheckedChangeListener((group, checkedId) -> {
                    Tracker.onCheckedChanged(group, checkedId);
                    if (checkedId == R.id.rb_remote_yes) {
                        item.longDistanceFlag = 1;
                        llPlacesDistance.setVisibility(View.VISIBLE);
                        llPlacesTime.setVisibility(View.VISIBLE);
                        llNavScreenshot.setVisibility(View.VISIBLE);
                    } else if (checkedId == R.id.rb_remote_no) {
                        item.longDistanceFlag = 0;
                        llPlacesDistance.setVisibility(View.GONE);
                        llPlacesTime.setVisibility(View.GONE);
                        llNavScreenshot.setVisibility(View.GONE);
                    }
                });
                if (item.longDistanceFlag == 1) {
                    RadioButton rb_remote_yes = helper.getView(R.id.rb_remote_yes);
                    rb_remote_yes.setChecked(true);
                } else {
                    RadioButton rb_remote_no = helper.getView(R.id.rb_remote_no);
                    rb_remote_no.setChecked(true);
                }
            }
            //远程区域
            EditText etPlacesDistance = helper.getView(R.id.et_places_distance);
            if (etPlacesDistance != null) {
                // The distance is shown as text from the Float, and empty when null. Text that
                // does not parse, such as "" or "abc", leaves the previous distance unchanged.
                // "12.5" stores 12.5f.
                ViewExtKt.initInRecycleView(etPlacesDistance, item.distance == null ? null : String.valueOf(item.distance), text -> {
                    try {
                        item.distance = Float.parseFloat(text);
                    } catch (Exception ignored) {
                    }
                    return null;
                });
            }

            EditText etPlacesTime = helper.getView(R.id.et_places_time);
            if (etPlacesTime != null) {
                // The estimated-time text is stored as typed, with no parsing.
                ViewExtKt.initInRecycleView(etPlacesTime, item.estimatedDesc, text -> {
                    item.estimatedDesc = text;
                    return null;
                });
            }

            TextView tvSize = helper.getView(R.id.tv_size);
            if (tvSize != null) {
                // When navImage is set, the text shows one uploaded image, since setNavScreenShot
                // keeps a single url. With no image the text is not touched.
                if (!TextUtils.isEmpty(item.navImage)) {
                    tvSize.setText("已上传 " + 1 + " 张图片");
                }
            }
        } else {
            llBeiyang.setVisibility(View.GONE);
            llMaintenanceClass.setVisibility(View.GONE);
        }
    }

    /**
     * Enables or disables each child of the yes/no group, blocks or allows taps inside the spare
     * list, and shows the add icon and label only when clickable is true.
     */
    private void setSurveyAreaClickable(CustomViewHolder helper, MaintenanceItem item, boolean clickable) {
        RadioGroup rg = helper.getView(R.id.rg_spare);
        for (int j = 0; j < rg.getChildCount(); j++) {
            rg.getChildAt(j).setEnabled(clickable);
        }
        ChildClickableRecycleView rv = helper.getView(R.id.rv_spare);
        rv.setChildClickable(clickable);
        helper.setGone(R.id.iv_add_spare, clickable);
        helper.setGone(R.id.tv_add_spare, clickable);
    }

    /**
     * Walks the decorations from last to first so each removal does not shift indexes still to be
     * visited. For example, with decorations 0..2, removing 2 and then 1 leaves 0 valid.
     */
    private void removeSpareDecorations(RecyclerView rv) {
        for (int i = rv.getItemDecorationCount() - 1; i >= 0; i--) {
            if (rv.getItemDecorationAt(i) instanceof LinearLayoutItemDecoration) {
                rv.removeItemDecorationAt(i);
            }
        }
    }

    public void setOnCodeListener(OnRepairCodeListener onCodeListener) {
        this.onCodeListener = onCodeListener;
    }

    public void setOnFaultListener(OnFaultListener onFaultListener) {
        this.onFaultListener = onFaultListener;
    }

    public void setOnSpareListener(OnSpareListener spareListener) {
        this.spareListener = spareListener;
    }

    /**
     * Writes the scanned or typed code into the serial entry recorded by the last tap: row pos,
     * entry currentCodePos.
     */
    public void setCodeForPos(String code) {
        MaintenanceProductSnCodeAdapter adapter = getMaintenanceProductSnCodeAdapter(pos);
        adapter.setSnCode(code, currentCodePos);
    }

    /**
     * Finds the row's serial RecyclerView among the views currently laid out and returns its
     * adapter. The parameter hides the pos field.
     */
    public MaintenanceProductSnCodeAdapter getMaintenanceProductSnCodeAdapter(int pos) {
        RecyclerView rv = (RecyclerView) getViewByPosition(pos, R.id.rv_code);
        return (MaintenanceProductSnCodeAdapter) rv.getAdapter();
    }

    public MaintenanceFaultAdapter getMaintenanceFaultAdapter(int pos) {
        RecyclerView rv = (RecyclerView) getViewByPosition(pos, R.id.rv_fault);
        return (MaintenanceFaultAdapter) rv.getAdapter();
    }

    public SpareCreateAdapter getSpareCreateAdapter(int pos) {
        RecyclerView rv = (RecyclerView) getViewByPosition(pos, R.id.rv_spare);
        return (SpareCreateAdapter) rv.getAdapter();
    }

    /**
     * Only the first picked reason is used. The lambda passed along clears the row's measures: the
     * third-party list for isKonKa(), the ordinary list for sources other than isFrestec(), and
     * nothing for isFrestec().
     */
    public void setFaultReason(List<ReasonItem> list) {
        MaintenanceFaultAdapter adapter = getMaintenanceFaultAdapter(pos);
        adapter.setReason(list.get(0).name, list.get(0).code, currentFaultPos, () -> {
            if (isKonKa()) {
                setMaintenanceMeasuresKonKa(null); // 清空维修措施
            } else if (!isFrestec()) {
                setMaintenanceMeasures(null);
            }
            return null;
        });
    }

    /**
     * Hands the photos to the fault at currentFaultPos in row pos.
     */
    public void setFaultPhoto(ArrayList<MediaBean> uploadList) {
        MaintenanceFaultAdapter adapter = getMaintenanceFaultAdapter(pos);
        adapter.setFaultPhoto(uploadList, currentFaultPos);
    }

    public void setFaultSymptom(String symptomName, String symptomCode) {
        MaintenanceFaultAdapter adapter = getMaintenanceFaultAdapter(pos);
        // The first lambda clears the row's measures (the third-party list for isKonKa(),
        // otherwise the ordinary one). The second clears the third-party measures and the subtype
        // only for isFrestec(). When each lambda runs is decided by setSymptom.
        adapter.setSymptom(symptomName, symptomCode, currentFaultPos, () -> {
            if (isKonKa()) {
                setMaintenanceMeasuresKonKa(null);
            } else {
                setMaintenanceMeasures(null);
            }
            return null;
        }, () -> {
            if (isFrestec()) {
                setMaintenanceMeasuresFrestec(null);
                setServiceTypeDetailName(null);
            }
            return null;
        });
    }

    public void setFaultModule(String moduleName, String moduleCode) {
        MaintenanceFaultAdapter adapter = getMaintenanceFaultAdapter(pos);
        // Stores the picked module on the fault at currentFaultPos in row pos.
        adapter.setModule(moduleName, moduleCode, currentFaultPos);
    }

    public FaultSymptomItem getFaultSymptom() {
        MaintenanceFaultAdapter adapter = getMaintenanceFaultAdapter(pos);
        // Returns the symptom of the fault recorded by the last tap, so a picker can open with the
        // current choice.
        return adapter.getFaultSymptom(currentFaultPos);
    }

    public MaintenanceFault getFault() {
        MaintenanceFaultAdapter adapter = getMaintenanceFaultAdapter(pos);
        // Returns the fault model recorded by the last tap, in row pos.
        return adapter.getItem(currentFaultPos);
    }

    /**
     * Replaces the spare at currentSparePos with a new item built from the first picked entry's
     * name, code and extra data. The other constructor fields are given zeros, an empty string and
     * null.
     */
    public void setSpares(List<ReasonItem> list) {
        SpareCreateAdapter adapter = getSpareCreateAdapter(pos);
        ReasonItem reason = list.get(0);
        adapter.updateItem(new SpareItem(reason.name, reason.code, 0, 0, "", reason.additionalData, null), currentSparePos);
    }

    /**
     * Keeps the full media list on the item, then rebuilds cspUploadFileList from the entries that
     * have an image. chooseModel 1, 2 and 3 map to "img", "video" and "audio", and any other value
     * maps to "". For example, three entries where two have images with models 1 and 2 give two
     * files typed "img" and "video".
     */
    public void setProductPhoto(ArrayList<MediaBean> uploadList) {
        MaintenanceItem item = getItem(pos);
        item.uploadList = uploadList;
        // notifyItemChanged only schedules a rebind, so the count shown there comes from the list
        // rebuilt below.
        notifyItemChanged(pos);

        if (item.cspUploadFileList == null) {
            item.cspUploadFileList = new ArrayList<>();
        } else {
            item.cspUploadFileList.clear();
        }
        for (MediaBean mediaBean : uploadList) {
            if (mediaBean.haveImage) {
                UploadList file = new UploadList();
                file.url = mediaBean.url;
                file.imgRemark = mediaBean.imgRemark;
                String type;
                switch (mediaBean.getChooseModel()) {
                    case 1:   //img
                        type = "img";
                        break;
                    case 2:   //video
                        type = "video";
                        break;
                    case 3:   //audio
                        type = "audio";
                        break;
                    default:
                        type = "";
                        break;
                }
                file.type = type;
                item.cspUploadFileList.add(file);
            }
        }
    }

    /**
     * Replaces the ordinary measures of row pos and keeps maintainMeasureNames parallel to
     * maintainMeasureList, one name per measure. Null or empty input just empties both lists.
     * Price and popup text are copied only when an entry is a RespRepairMeasure.
     */
    public void setMaintenanceMeasures(List<ReasonItem> list) {
        MaintenanceItem item = getItem(pos);
        if (item.maintainMeasureList == null) {
            item.maintainMeasureList = new ArrayList<>();
            item.maintainMeasureNames = new ArrayList<>();
        } else {
            item.maintainMeasureList.clear();
            item.maintainMeasureNames.clear();
        }
        if (list != null && !list.isEmpty()) {
            for (ReasonItem reasonItem : list) {
                MaintainMeasure measure = new MaintainMeasure();
                measure.maintainMeasureCode = reasonItem.code;
                measure.maintainMeasureName = reasonItem.name;
                measure.specName = reasonItem.specName;
                measure.specCode = reasonItem.specCode;
                if (reasonItem instanceof RespRepairMeasure) {
                    RespRepairMeasure respMeasure = (RespRepairMeasure) reasonItem;
                    measure.price = respMeasure.getPriceShow();
                    measure.popupText = respMeasure.getMaintainMeasureDesc();
                }
                item.maintainMeasureList.add(measure);
                item.maintainMeasureNames.add(measure.maintainMeasureName);
            }
        }
        notifyItemChanged(pos);
    }

    /**
     * Same copy as setMaintenanceMeasures, but into thirdMaintainMeasureList, with no names list.
     * The row gets its names from item.getMaintainMeasureKonKaListName().
     */
    public void setMaintenanceMeasuresKonKa(List<ReasonItem> list) {
        MaintenanceItem item = getItem(pos);
        if (item.thirdMaintainMeasureList == null) {
            item.thirdMaintainMeasureList = new ArrayList<>();
        } else {
            item.thirdMaintainMeasureList.clear();
        }
        if (list != null && !list.isEmpty()) {
            for (ReasonItem reasonItem : list) {
                MaintainMeasure measure = new MaintainMeasure();
                measure.maintainMeasureCode = reasonItem.code;
                measure.maintainMeasureName = reasonItem.name;
                measure.specName = reasonItem.specName;
                measure.specCode = reasonItem.specCode;
                if (reasonItem instanceof RespRepairMeasure) {
                    RespRepairMeasure respMeasure = (RespRepairMeasure) reasonItem;
                    measure.price = respMeasure.getPriceShow();
                    measure.popupText = respMeasure.getMaintainMeasureDesc();
                }
                item.thirdMaintainMeasureList.add(measure);
            }
        }
        notifyItemChanged(pos);
    }

    /**
     * Like the third-party copy above, but each measure also takes seriesCode from additionalData.
     * The subtype name is cleared before the row refreshes, because it depends on the chosen
     * measures.
     */
    public void setMaintenanceMeasuresFrestec(List<ReasonItem> list) {
        MaintenanceItem item = getItem(pos);
        if (item.thirdMaintainMeasureList == null) {
            item.thirdMaintainMeasureList = new ArrayList<>();
        } else {
            item.thirdMaintainMeasureList.clear();
        }
        if (list != null && !list.isEmpty()) {
            for (ReasonItem reasonItem : list) {
                MaintainMeasure measure = new MaintainMeasure();
                measure.maintainMeasureCode = reasonItem.code;
                measure.maintainMeasureName = reasonItem.name;
                measure.specName = reasonItem.specName;
                measure.specCode = reasonItem.specCode;
                if (reasonItem instanceof RespRepairMeasure) {
                    RespRepairMeasure respMeasure = (RespRepairMeasure) reasonItem;
                    measure.price = respMeasure.getPriceShow();
                    measure.popupText = respMeasure.getMaintainMeasureDesc();
                }
                measure.seriesCode = reasonItem.additionalData;
                item.thirdMaintainMeasureList.add(measure);
            }
        }
        setServiceTypeDetailName(null);
        notifyItemChanged(pos);
    }

    public void setMeasureType(StringItem type) {
        MaintenanceItem item = getItem(pos);
        // The key must be a decimal integer string. Something like "abc" makes Integer.parseInt
        // throw, and nothing is stored.
        item.repairType = Integer.parseInt(type.getKey());
        item.repairTypeShow = type.getValue();
        notifyItemChanged(pos);
    }

    /**
     * Does not refresh the row by itself. setMaintenanceMeasuresFrestec calls it before its own
     * notifyItemChanged.
     */
    public void setServiceTypeDetailName(String serviceTypeDetailName) {
        MaintenanceItem item = getItem(pos);
        item.serviceTypeDetailName = serviceTypeDetailName;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public void setCurrentCodePos(int pos) {
        currentCodePos = pos;
    }

    public int getPos() {
        return pos;
    }

    public int getCurrentCodePos() {
        return currentCodePos;
    }

    /**
     * Passes when symptoms are not required, or when the fault already has a non-empty faultName.
     */
    private boolean checkFaultSymptom(MaintenanceFault fault) {
        return !needFaultSymptom || !TextUtils.isEmpty(fault.faultName);
    }

    /**
     * Passes when modules are not required, or when faultModuleName is non-empty.
     */
    private boolean checkFaultModule(MaintenanceFault fault) {
        return !needFaultModule || !TextUtils.isEmpty(fault.faultModuleName);
    }

    /**
     * True only outside maintenance mode for items whose itemQueryFlag is set.
     */
    public boolean isShowCateGory(MaintenanceItem bean ){

        return   !isMaintenance && bean.itemQueryFlag ;
    }

    /**
     * Converts a layout position to a data index by subtracting the header count. With one header,
     * layout position 3 gives 2, and a position inside the headers falls back to 0.
     */
    private int getClickPosition(CustomViewHolder holder) {
        if (holder.getLayoutPosition() >= getHeaderLayoutCount()) {
            return holder.getLayoutPosition() - getHeaderLayoutCount();
        }
        return 0;
    }

    /**
     * Stores the picked model's name and code on parent, then refreshes the row found by indexOf.
     * A null parent does nothing, and a parent not in the data is updated but not refreshed.
     */
    public void setProductModel(ReasonItem item, MaintenanceItem parent) {
        if (parent != null) {
            parent.outerItemName = item.name;
            parent.outerItemCode = item.code;
            int index = getData().indexOf(parent);
            if (index > -1 && index < getData().size()) {
                notifyItemChanged(index);
            }
        }
    }

    /**
     * Each method asks the host to open one picker for the fault recorded in pos and
     * currentFaultPos. The host returns the choice through the matching setter here.
     */
    public interface OnFaultListener {
        void selectReason();

        void uploadPhoto();

        void selectModule();

        void selectClass();

        void selectSymptom();

        void selectFaultLevel1();

        void selectFaultLevel2();

        void selectFaultLevel3();
    }

    /**
     * selectName and selectNumber hand the host a callback that writes the choice into the tapped
     * spare. calculatorCallback reports edits from SpareInputAdapter.
     */
    public interface OnSpareListener {
        void selectName(Function1<ReasonItem, Void> callback);

        void selectNumber(int number, Function1<Integer, Void> callback);

        void calculatorCallback(SpareItem spareItem);
    }

    /**
     * Each source check is an exact, case-sensitive comparison with one code, so a null or
     * different sourceSystem makes them all false.
     */
    public boolean isJDUEMaintenance() {
        return "JDUE".equals(sourceSystem);
    }

    public boolean isKonKa() {
        return "KONKA".equals(sourceSystem);
    }

    public boolean isFrestec() {
        return "FRESTEC".equals(sourceSystem);
    }

    public boolean isNewBy() {
        return "SNBC".equals(sourceSystem);
    }

    public boolean isAQUASHIELD() {
        return "AQUASHIELD".equals(sourceSystem);
    }

    /**
     * Gives the label used in the third-party measure title. Sources other than isKonKa() and
     * isFrestec() get an empty string.
     */
    public String getSourceSystemName() {
        if (isKonKa()) {
            return "康佳";
        } else if (isFrestec()) {
            return "新飞";
        }
        return "";
    }

    /**
     * Hides the spare block and gives the adapter a fresh empty list. The stored spares are
     * emptied only when sparePartModifyFlag is not 1.
     */
    private void hideSpareList(View clSpare, MaintenanceItem item, BaseQuickAdapter spareAdapter) {
        clSpare.setVisibility(View.GONE);
        if (item.sparePartVOList != null && sparePartModifyFlag!=1) {
            item.sparePartVOList.clear();
        }
        spareAdapter.setNewData(new ArrayList<>());
    }

    /**
     * A null or empty spare list is replaced by a new list holding one blank spare, so choosing
     * "yes" always shows at least one row to fill in.
     */
    private void showSpareList(View clSpare, MaintenanceItem item, BaseQuickAdapter spareAdapter) {
        clSpare.setVisibility(View.VISIBLE);
        if (item.sparePartVOList == null || item.sparePartVOList.isEmpty()) {
            item.sparePartVOList = new ArrayList<>();
            SpareItem spareItem = SpareItemKt.getEmptySpareItem();
            item.sparePartVOList.add(spareItem);
        }
        spareAdapter.setNewData(item.sparePartVOList);
    }

    /**
     * True only when the product at that data position has longDistanceFlag 1.
     */
    public boolean hasRemoteArea(int position) {
        MaintenanceItem item = getItem(position);
        return item.longDistanceFlag == 1;
    }
    //选中的维修类型方法
    public void setMaintenanceClass(ReasonItem reasonItem) {
        // Stores the picked class code and name on row pos. The rebind shows the name through
        // llMaintenanceClass.
        MaintenanceItem item = getItem(pos);
        item.measureClassCode = reasonItem.code;
        item.measureClassName = reasonItem.name;
        notifyItemChanged(pos);
    }

    //制造日期方法
    public void setMadeTime(long madeTime){
        // Formats the millisecond timestamp as yyyy-MM-dd in the device's default time zone and
        // locale, then refreshes row pos.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        MaintenanceItem item = getItem(pos);
        item.deviceMakeDate =sdf.format(madeTime);
        notifyItemChanged(pos);
    }

    //导航截图上传方法
    public void setNavScreenShot(ArrayList<MediaBean> uploadList) {
        // navImage becomes the url of the last entry that has an image and is uploaded. Entries
        // without both flags are skipped, and if none qualify the previous navImage stays.
        MaintenanceItem item = getItem(pos);
        notifyItemChanged(pos);
        for (MediaBean mediaBean : uploadList) {
            if (mediaBean.haveImage) {
                if (mediaBean.isUpload) {
                    item.navImage = mediaBean.url;
                }
            }
        }
    }

    /**
     * scanCode, called from the serial list, comes from the inherited interface. manualCode adds
     * the current serial so the input can start from it.
     */
    public interface OnRepairCodeListener extends InstallProductAdapter.OnCodeListener {
        void manualCode(String code);
    }

    /**
     * False when the row is not laid out, since no view is found, and also when the measure picker
     * is hidden, as in the new model or maintenance mode.
     */
    public boolean isSelectMeasureVisible(int position) {
        LinearLayout childView = (LinearLayout) getViewByPosition(position, R.id.ll_select_measure);
        return childView != null && childView.getVisibility() == View.VISIBLE;
    }

    /**
     * Changes four things: whether serials are flagged as needed, the remark hint, the extra hint
     * line and which spare adapter is used.
     */
    private boolean isFromWechat() {
        return "XCX".equals(sourceSystem);
    }

    public boolean isMeiBo() {
        return "MBO".equals(sourceSystem);
    }

    /**
     * Public field set directly by the host and read only on the spec-row taps of the new model.
     */
    public OnProductSpecClickListener onProductSpecClickListener;
    public interface OnProductSpecClickListener {
        void onProductSpecClick(int position, MaintenanceItem item);
    }
}
