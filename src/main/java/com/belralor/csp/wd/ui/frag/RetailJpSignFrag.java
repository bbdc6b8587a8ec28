/*
 * Shows the orders of one collection order (jpOrderNo) in a selectable list, lets the user change
 * signed and rejected quantities for each item, and submits the selected orders for signing. Every
 * server call goes through TWDataThread.runProcess with one of the flag constants. didProcessBegin
 * opens a dialog, doProcessing builds the request and stores the response in params.Obj, and
 * didProcessFinish dismisses the dialog and applies the result to the adapter or the host.
 * Submitting takes two rounds: siteSignSubmitBegin returns the work numbers to confirm, then a
 * popup sends the final SUBMIT_DATA. The is_save flag blocks repeated submits while this flow is
 * open. The host must be a JPOrderSignForRetailActivity, because the list and finish paths call it
 * directly.
 */
package com.belralor.csp.wd.ui.frag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belralor.csp.R;
import com.belralor.csp.base.Global;
import com.belralor.csp.bean.Commodity;
import com.belralor.csp.bean.SubWaybill;
import com.belralor.csp.databinding.FragRetailJpSignBinding;
import com.belralor.csp.http.model.ReqCompliancePic;
import com.belralor.csp.ui.ActSubWaybillSelect;
import com.belralor.csp.ui.BaseActivity;
import com.belralor.csp.ui.TwFrag;
import com.belralor.csp.util.AccountUtil;
import com.belralor.csp.util.TwUtil;
import com.belralor.csp.util.ext.CommExtKt;
import com.belralor.csp.view.AlertPopupView;
import com.belralor.csp.view.ConfirmPopupThreeBtnView;
import com.belralor.csp.view.ConfirmPopupView;
import com.belralor.csp.view.EditQtyPopWindow;
import com.belralor.csp.view.JuQianPopWindow;
import com.belralor.csp.vm.VMQianshouList;
import com.belralor.csp.wd.adapter.RetailOrderAdapter;
import com.belralor.csp.wd.ui.ActQRCodePager;
import com.belralor.csp.wd.ui.JPOrderSignForRetailActivity;
import com.belralor.csp.wd.ui.PoSunFanKuiActivity;
import com.belralor.csp.wd.ui.QianShouInfoActivity;
import com.belralor.csp.wd.ui.QianShouListActivity;
import com.belralor.csp.wd.ui.WDMyOrderInfoActivity;
import com.as.adt.base.ProcessParams;
import com.as.adt.data.TWDataInfo;
import com.as.adt.service.IDataProcess;
import com.as.adt.service.TWDataThread;
import com.as.adt.service.TWService;
import com.as.adt.util.TWException;
import com.as.adt.util.UiUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Acts as its own IDataProcess, so every background request calls back into this fragment and
 * branches on params.Flag.
 */
public class RetailJpSignFrag extends TwFrag<FragRetailJpSignBinding> implements IDataProcess {
    /**
     * Copied from the fragment arguments in initEventAndData. jpOrderNo is shown in tvJpNo and is
     * sent with the list requests, the submit-begin request and the doJpSign submit.
     */
    String jpOrderNo;
    String sourceSystem;
    String workSubNo;
    String workNo;
    String businessMode;
    /**
     * Set true only when the latest page held exactly 10 rows, which is read as a sign that a
     * further page may exist.
     */
    public boolean isLoadMore;
    /**
     * Mirrors the select-all icon. It is reset to false after every first-page load, because the
     * rows are replaced.
     */
    private boolean isSelectAll;
    /**
     * Assigned only in onAttach, and only when the host has this type. Otherwise it stays null,
     * while doProcessing and didProcessFinish dereference it without a check.
     */
    JPOrderSignForRetailActivity retailActivity;
    RetailOrderAdapter retailOrderAdapter;
    /**
     * Parsed from the string argument. An empty or missing value gives 0.
     */
    private int workType;
    /**
     * Set to 1 once the submit button passes validation. It goes back to 0 on a submit error, on
     * an empty begin response, on cancelling or dismissing a confirm popup without submitting, or
     * after a successful submit. While it is 1, taps on btnSumber are ignored.
     */
    private int is_save;
    /**
     * Flag values passed to runProcess. doProcessing and didProcessFinish compare params.Flag
     * against these constants to pick a branch.
     */
    final int INIT_DATA = 1999;
    final int LOAD_DATA = 2000;
    // 提交签收
    final int SUBMIT_DATA = 2004;
    //已签数量
    final int ACTUAL_SIGNATURE = 2005;
    // 拒绝
    final int REFUSE = 2006;
    // 扫运单提交签收
    final int GET_SUBMIT_DATA = 2008;
    ArrayList<TWDataInfo> refuseReasonList;

    /**
     * Chooses the submit endpoint and the numeric values sent in the begin and final requests (see
     * doProcessing).
     */
    private int signType;
    /**
     * Supplies categoryFlag, which every request in doProcessing carries.
     */
    private QianShouListActivity.OrderType type;
    /**
     * Distinct jporderno values collected from the submit-begin response. After a successful
     * submit they are passed to ActQRCodePager. The list is cleared when a new submit starts and
     * when a submit fails.
     */
    private ArrayList<String> jpOrderList = new ArrayList<>();

    /**
     * Packs every value into the argument Bundle under keys that initEventAndData reads back.
     * workType travels as a String and the order type as a Serializable.
     */
    public static RetailJpSignFrag newInstance(String sourceSystem,
                                               String workSubNo,
                                               String jpOrderNo,
                                               String workNo,
                                               String businessMode,
                                               String workType,
                                               int signType,
                                               QianShouListActivity.OrderType type) {
        Bundle args = new Bundle();
        RetailJpSignFrag fragment = new RetailJpSignFrag();
        args.putString("sourceSystem", sourceSystem);
        args.putString("workSubNo", workSubNo);
        args.putString("jpOrderNo", jpOrderNo);
        args.putString("workNo", workNo);
        args.putString("businessMode", businessMode);
        args.putString("workType", workType);
        args.putInt("signType", signType);
        args.putSerializable("orderType", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Keeps a typed reference to the host only when it is a JPOrderSignForRetailActivity. Any
     * other host leaves retailActivity null.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof JPOrderSignForRetailActivity) {
            retailActivity = (JPOrderSignForRetailActivity) activity;
        }
    }

    /**
     * Reads the arguments first, because initView and the requests use them. initView must run
     * before initListener, since the listeners are attached to the adapter that initView creates.
     * getData then queues the first page.
     */
    @Override
    protected void initEventAndData() {
        jpOrderNo = getArguments().getString("jpOrderNo");
        sourceSystem = getArguments().getString("sourceSystem");
        workSubNo = getArguments().getString("workSubNo");
        workNo = getArguments().getString("workNo");
        businessMode = getArguments().getString("businessMode");
        signType = getArguments().getInt("signType");
        // The workType argument is stored with putString in newInstance, so it is parsed here.
        String workTypeArg = getArguments().getString("workType");
        // For example, "12" gives 12, and null or "" gives 0. A non-numeric value makes
        // Integer.parseInt throw NumberFormatException.
        workType = TextUtils.isEmpty(workTypeArg) ? 0 : Integer.parseInt(workTypeArg);
        type = (QianShouListActivity.OrderType) getArguments().getSerializable("orderType");
        initView();
        initListener();
        getData();
        // The view model reads the host activity's intent. It is needed later by the compliance
        // photo upload in didProcessFinish.
        viewModel = new VMQianshouList();
        viewModel.init(getActivity().getIntent());
        // Observed with the fragment as lifecycle owner. Each emission shows the pair's second
        // value as an error toast and then logs the account out.
        viewModel.getExpireLiveData().observe(this, res -> {
            CommExtKt.toastError(this, res.getSecond());
            //清楚账号信息
            AccountUtil.Companion.getInstance().logout(getActivity(), true);
        });
    }

    private void initListener() {
        // The icon is set to the state being switched to, before isSelectAll flips. The adapter
        // then marks every row and is fully redrawn.
        viewBinding.llSelectAll.setOnClickListener(v -> {
            Tracker.onClick(v);
            if (!isSelectAll) {
                viewBinding.imSelectAll.setImageResource(R.drawable.icon_choose_act);
            } else {
                viewBinding.imSelectAll.setImageResource(R.drawable.icon_choose_nor);
            }
            isSelectAll = !isSelectAll;
            retailOrderAdapter.selectAll(isSelectAll);
            retailOrderAdapter.notifyDataSetChanged();
        });
        // Handles the quantity controls inside an order row. The adapter passes the parent order,
        // and its child_position picks the child item in cspworkitemdtolist.
        retailOrderAdapter.setClickListener(new QianShouInfoActivity.MultiClickListener() {
            @Override
            public void onClick(View view, final TWDataInfo item) {
                if (view.getId() == R.id.ly_order_item) {
                } else if (view.getId() == R.id.im_add) {
                    // Both checks below show sq_err and stop without a request. The first fires
                    // when the signed count already meets the plan, the second when signed plus
                    // rejected meets it.
                    ArrayList<TWDataInfo> items = (ArrayList<TWDataInfo>) item.get("cspworkitemdtolist");
                    if (items != null) {
                        final TWDataInfo i = items.get(item.getInt("child_position"));
                        double siteQty = i.getDouble("sitescanqty");
                        double planQty = i.getDouble("planqty");
                        double rejectQty = i.getDouble("rejectqty");
                        if (siteQty >= planQty) {
                            ToastUtils.showShort(R.string.sq_err);
                            return;
                        }
                        // BigDecimal keeps double rounding out of the sum; compareTo returning 0
                        // or 1 means rejected plus signed already reaches the plan, so the click
                        // is refused.
                        if (BigDecimal.valueOf(rejectQty).add(BigDecimal.valueOf(siteQty)).compareTo(BigDecimal.valueOf(planQty)) >= 0) {
                            ToastUtils.showShort(R.string.sq_err);
                            return;
                        }
                        TWDataInfo ii = new TWDataInfo();
                        // Adds one unit while at least one remains, otherwise jumps to the plan.
                        // For example, plan 5 and signed 3 give 4, while plan 5 and signed 4.5
                        // give 5. With plan 5, signed 3 and rejected 2, the check above stops
                        // first because 2 + 3 = 5.
                        ii.put("siteScanQty", planQty - siteQty >= 1 ? siteQty + 1 : planQty);
                        ii.put("sourceWorkItemId", i.getString("sourceworkitemid"));
                        // The ACTUAL_SIGNATURE result does nothing but reload the first page, so
                        // the row shows the server's new count.
                        ProcessParams params = new ProcessParams(ACTUAL_SIGNATURE);
                        params.Obj = ii;
                        TWDataThread.defaultDataThread().runProcess(RetailJpSignFrag.this, params);
                    }
                } else if (view.getId() == R.id.im_minus) {
                    ArrayList<TWDataInfo> items = (ArrayList<TWDataInfo>) item.get("cspworkitemdtolist");
                    if (items != null) {
                        final TWDataInfo i = items.get(item.getInt("child_position"));
                        double siteQty = i.getDouble("sitescanqty");
                        // A count of zero sends nothing. Otherwise it drops by one, floored at
                        // zero: 3 becomes 2, and 0.5 becomes 0.
                        if (siteQty == 0) {
                            return;
                        }
                        TWDataInfo ii = new TWDataInfo();
                        ii.put("siteScanQty", siteQty < 1 ? 0 : siteQty - 1);
                        ii.put("sourceWorkItemId", i.getString("sourceworkitemid"));
                        ProcessParams params = new ProcessParams(ACTUAL_SIGNATURE);
                        params.Obj = ii;
                        TWDataThread.defaultDataThread().runProcess(RetailJpSignFrag.this, params);
                    }
                } else if (view.getId() == R.id.tv_shishou) {
                    ArrayList<TWDataInfo> items = (ArrayList<TWDataInfo>) item.get("cspworkitemdtolist");

                    if (items != null) {
                        final TWDataInfo item1 = items.get(item.getInt("child_position"));

                        // Opens the quantity editor for the child item. The entered "qty" string
                        // is sent as siteScanQty through the same ACTUAL_SIGNATURE request as the
                        // plus and minus buttons.
                        new XPopup.Builder(context)
                                .asCustom(new EditQtyPopWindow(context, 1, 0,
                                        item1, new BaseActivity.PopSaoMaBack() {
                                    @Override
                                    public void onClick(TWDataInfo info) {
                                        TWDataInfo ii = new TWDataInfo();
                                        ii.put("siteScanQty", info.getString("qty"));
                                        ii.put("sourceWorkItemId", item1.getString("sourceworkitemid"));
                                        ProcessParams params = new ProcessParams(ACTUAL_SIGNATURE);
                                        params.Obj = ii;
                                        TWDataThread.defaultDataThread().runProcess(RetailJpSignFrag.this, params);
                                    }
                                }))
                                .show();
                    }
                } else if (view.getId() == R.id.tv_jushou || view.getId() == R.id.im_minus2 || view.getId() == R.id.im_add2) {
                    // The reject text and both reject steppers open the same rejection popup. Each
                    // needs a non-empty reason list, otherwise it shows no_data.
                    if (refuseReasonList == null || refuseReasonList.size() == 0) {
                        ToastUtils.showShort(R.string.no_data);
                        return;
                    }
                    ArrayList<TWDataInfo> items = (ArrayList<TWDataInfo>) item.get("cspworkitemdtolist");

                    if (items != null) {
                        final TWDataInfo item1 = items.get(item.getInt("child_position"));
                        // The reasons are placed on the child item under "yuanyin", and the popup
                        // receives that item.
                        item1.put("yuanyin", refuseReasonList);

                        new XPopup.Builder(context)
                                .asCustom(new JuQianPopWindow(context, item1, new BaseActivity.PopSaoMaBack() {
                                    @Override
                                    public void onClick(TWDataInfo info) {
                                        TWDataInfo ii = new TWDataInfo();
                                        // The popup's result is copied whole, then the child's
                                        // sourceWorkItemId and the parent order's orderno are
                                        // added before the REFUSE request.
                                        ii.putAll(info);
                                        ii.put("sourceWorkItemId", item1.getString("sourceworkitemid"));
                                        ii.put("orderNo", item.getString("orderno"));
                                        ProcessParams params = new ProcessParams(REFUSE);
                                        params.Obj = ii;
                                        TWDataThread.defaultDataThread().runProcess(RetailJpSignFrag.this, params);
                                    }
                                }))
                                .show();
                    }
                }
            }
        });
        retailOrderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's order record, which the cases below read.
                final TWDataInfo item = (TWDataInfo) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.ly_item:
                        // Opens the detail screen of the tapped order, keyed by its work number,
                        // waybill and work type.
                        Intent intent = new Intent(context, WDMyOrderInfoActivity.class);
                        intent.putExtra("workNo", item.getString("workno"));
                        intent.putExtra("waybillNo", item.getString("waybillno"));
                        intent.putExtra("workType", item.getString("worktype"));
                        startActivity(intent);
                        break;
                    case R.id.im_select:
                        // Toggles one row, then recomputes isSelectAll from the adapter so the
                        // header icon matches the rows.
                        retailOrderAdapter.SetSelect(position);
                        adapter.notifyDataSetChanged();
                        isSelectAll = retailOrderAdapter.CheckSelectAll();
                        if (retailOrderAdapter.CheckSelectAll()) {
                            viewBinding.imSelectAll.setImageResource(R.drawable.icon_choose_act);
                        } else {
                            viewBinding.imSelectAll.setImageResource(R.drawable.icon_choose_nor);
                        }
                        break;
                    case R.id.rl_edit:
                    case R.id.tv_home_sign:
                        // Converts packagedetaildtolist into SubWaybill objects. A scanflag or
                        // sitesignedflag of 1 maps to true, and each package item becomes a
                        // Commodity child. Orders without sub-waybills open nothing.
                        List<TWDataInfo> subItems = (List<TWDataInfo>) item.get("packagedetaildtolist");
                        if (subItems == null || subItems.isEmpty()) {
                            return;
                        }
                        ArrayList<SubWaybill> subWaybills = new ArrayList<>();
                        if (subItems != null && subItems.size() > 0) {
                            for (int i = 0; i < subItems.size(); i++) {
                                TWDataInfo subItem = subItems.get(i);
                                SubWaybill subWaybill = new SubWaybill();
                                subWaybill.subWaybillNo = subItem.getString("subwaybillno");
                                subWaybill.isScan = subItem.getInt("scanflag") == 1;
                                subWaybill.siteSignedFlag = subItem.getInt("sitesignedflag") == 1;
                                List<TWDataInfo> wps = (List<TWDataInfo>) subItem.get("packageitems");
                                if (wps != null && wps.size() > 0) {
                                    for (int j = 0; j < wps.size(); j++) {
                                        TWDataInfo wpItem = wps.get(j);
                                        Commodity commodity = new Commodity();
                                        commodity.itemName = wpItem.getString("itemname");
                                        commodity.itemCode = wpItem.getString("itemcode");
                                        commodity.totalQty = wpItem.getString("totalqty");
                                        subWaybill.addSubItem(commodity);
                                    }
                                }
                                subWaybills.add(subWaybill);
                            }
                        }

                        // Launched on the host activity. The total quantity falls back to "0" when
                        // worksumqty is missing.
                        ActSubWaybillSelect.startAct(retailActivity,
                                "集配单签收详情", item.getString("orderno"),
                                item.getString("waybillno"),
                                item.getString("worksumqty", "0"), true, subWaybills);
                        break;
                    case R.id.tv_fankui:
                        // A confirm popup comes first. Only onConfirm opens PoSunFanKuiActivity,
                        // which gets the brand of the first work item when the order has any
                        // items.
                        final XPopup.Builder builder1 = new XPopup.Builder(context);
                        final com.lxj.xpopup.impl.ConfirmPopupView view1 = builder1
                                .asConfirm(getResources().getString(R.string.tips), getResources().getString(R.string.posunluru), new OnConfirmListener() {

                                    public void onConfirm() {

                                        Intent intent = new Intent(context, PoSunFanKuiActivity.class);
                                        intent.putExtra("workNo", item.getString("workno"));
                                        intent.putExtra("waybillNo", item.getString("waybillno"));
                                        intent.putExtra("jpOrderNo", item.getString("jporderno"));
                                        List<TWDataInfo> items = (List<TWDataInfo>) item.get("cspworkitemdtolist");
                                        if (items != null && items.size() > 0) {
                                            intent.putExtra("brand", items.get(0).getString("brand"));
                                        }

                                        startActivity(intent);
                                    }
                                });
                        view1.show();
                        break;
                }
            }
        });

        // Validates the selection before anything is sent. At least one order must be selected. A
        // selected order with qs_type 2 needs a sub-waybill with scanflag 1. A selected B2B order
        // of any other type needs sitehandqty on every item whose changeflag is 2.
        viewBinding.btnSumber.setOnClickListener(v -> {
            Tracker.onClick(v);
            if (is_save == 1) return;
            if (retailOrderAdapter.GetStringSelect().size() == 0) {
                ToastUtils.showShort("请选择至少一个订单，请重新勾选后提交");
                return;
            }
            for (int i = 0; i < retailOrderAdapter.getData().size(); i++) {
                TWDataInfo item = retailOrderAdapter.getItem(i);
                boolean isSelect = item.getInt("is_select") == 1;
                if (item.getInt("qs_type") == 2) {
                    if (isSelect) {
                        ArrayList<TWDataInfo> _AllSubNoList = (ArrayList<TWDataInfo>) item.get("packagedetaildtolist");
                        boolean can_sumber = false;
                        if (_AllSubNoList != null) {
                            for (int j = 0; j < _AllSubNoList.size(); j++) {
                                // A sub-waybill whose scanflag cannot be read is skipped, which
                                // counts it as not scanned.
                                try {
                                    if (_AllSubNoList.get(j).getInt("scanflag") == 1) {
                                        can_sumber = true;
                                        break;
                                    }
                                } catch (Exception ignored) {
                                }
                            }
                        }
                        if (!can_sumber) {
                            ToastUtils.showShort("至少选择一个待签收的子运单~");
                            return;
                        }
                    }
                } else {
                    ArrayList<TWDataInfo> cspworkitemdtolist = (ArrayList<TWDataInfo>) item.get("cspworkitemdtolist");
                    if (isSelect && item.getString("businessmode").equals("B2B")) {
                        if (cspworkitemdtolist != null && cspworkitemdtolist.size() > 0) {
                            for (int j = 0; j < cspworkitemdtolist.size(); j++) {
                                if (cspworkitemdtolist.get(j).getInt("changeflag") == 2 &&
                                        TextUtils.isEmpty(cspworkitemdtolist.get(j).getString("sitehandqty"))) {
                                    ToastUtils.showShort(item.getString("waybillno") + "未输入实签数量，请填写后重试~");
                                    return;
                                }
                            }
                        }
                    }
                }

            }
            // Set before the request is queued, so further taps return at the guard above until a
            // result path clears it.
            is_save = 1;
            jpOrderList.clear();
            // Starts the begin step with only the flag. doProcessing reads the selection straight
            // from the adapter.
            TWDataThread.defaultDataThread().runProcess(RetailJpSignFrag.this, GET_SUBMIT_DATA);
        });
    }

    private void initView() {
        retailOrderAdapter = new RetailOrderAdapter();
        // Builds the list before initListener runs, because the listeners are set on this adapter.
        viewBinding.rvOrders.setLayoutManager(new LinearLayoutManager(context));
        retailOrderAdapter.SetActivityType(1);
        retailOrderAdapter.setSourceSystem(sourceSystem);
        viewBinding.rvOrders.setAdapter(retailOrderAdapter);
        viewBinding.tvJpNo.setText(jpOrderNo);
    }

    @Override
    public void didProcessBegin(ProcessParams params) {
        // Runs for every flag. didProcessFinish dismisses the same dialog on both success and
        // error.
        showNewProjAlertDialog();
    }

    @Override
    public TWException doProcessing(ProcessParams params) {
        int flag = params.Flag;
        try {
            if (flag == INIT_DATA) {
                TWDataInfo cq = new TWDataInfo();
                // An empty search text sends no waybill filter. getSearchText must not return
                // null, because its length is read.
                String waybillNo = retailActivity.getSearchText();
                if (waybillNo.length() != 0) {
                    cq.put("waybillNo", waybillNo);
                }
                // A first-page load asks for the adapter's first page number, so a search or
                // reload restarts paging. LOAD_DATA below asks for the next page number instead.
                cq.put("pagination", TwUtil.PageNo(retailOrderAdapter.getFirstPageNo()));
                cq.put("categoryFlag", type.getCategoryFlag());
                cq.put("jpOrderNo", jpOrderNo);
                cq.put("businessMode", businessMode);
                params.Obj = getService().getWDData("cps/site/doJpOrderNoCenterDetail", cq);

            } else if (flag == LOAD_DATA) {
                TWDataInfo cq = new TWDataInfo();
                String waybillNo = retailActivity.getSearchText();
                if (waybillNo.length() != 0) {
                    cq.put("waybillNo", waybillNo);
                }
                cq.put("pagination", TwUtil.PageNo(retailOrderAdapter.getNextPageNo()));
                cq.put("categoryFlag", type.getCategoryFlag());
                cq.put("jpOrderNo", jpOrderNo);
                cq.put("businessMode", businessMode);
                params.Obj = getService().getWDData("cps/site/doJpOrderNoCenterDetail", cq);
            } else if (flag == ACTUAL_SIGNATURE) {
                // ACTUAL_SIGNATURE and REFUSE reuse the payload the click handlers built and only
                // add categoryFlag.
                TWDataInfo ii = (TWDataInfo) params.Obj;
                ii.put("categoryFlag", type.getCategoryFlag());
                params.Obj = getService().getWDData("cps/site/doSitePickUpChangeQty", ii);
            } else if (flag == REFUSE) {
                TWDataInfo ii = (TWDataInfo) params.Obj;
                ii.put("categoryFlag", type.getCategoryFlag());
                params.Obj = getService().getWDData("cps/site/doAvisaUpChangeQty", ii);
            } else if (flag == GET_SUBMIT_DATA) {
                TWDataInfo ii = new TWDataInfo();
                ii.put("categoryFlag", type.getCategoryFlag());
                ii.put("workNo", workNo);
                ii.put("workType", workType);
                ii.put("workSubNo", workSubNo);
                ii.put("jpOrderNo", jpOrderNo);
                // The work numbers of the selected rows, as collected by the adapter at the time
                // the request is built.
                ii.put("workNos", retailOrderAdapter.GetStringSelect());
                // signType 20 sends type 2, and any other signType sends type 3.
                if (signType == 20) {
                    ii.put("type", 2);
                } else {
                    ii.put("type", 3);
                }
                params.Obj = getService().getWDData("cps/site/siteSignSubmitBegin", ii);
            } else if (flag == SUBMIT_DATA) {

                // The payload is the record built in didProcessFinish from the begin response:
                // scanCodeSigningAllDtoList, plus partFlag when it came through showSignPop.
                TWDataInfo ii = (TWDataInfo) params.Obj;
                ii.put("categoryFlag", type.getCategoryFlag());

                // signType 20 goes to doSiteToB2DetailsSubmit with signType 20. signType 10 goes
                // to doJpSign with 10. Any other value, such as 30, goes to doJpSign with signType
                // 20 and jpOrderNo.
                if (signType == 20) {
                    ii.put("signType", signType);
                    params.Obj = getService().getWDData("cps/site/doSiteToB2DetailsSubmit", ii);
                } else {
                    if (signType == 10) {
                        ii.put("signType", signType);
                    } else {
                        ii.put("signType", 20);
                    }
                    ii.put("jpOrderNo", jpOrderNo);
                    params.Obj = getService().getWDData("cps/site/doJpSign", ii);
                }
            }
        } catch (TWException e) {
            return e;
        }
        return null;
    }

    @Override
    public void didProcessFinish(ProcessParams params, TWException err) {
        // The dialog and the host's refresh and load-more indicators are ended for every flag,
        // before the error check.
        dismissNewProjAlertDialog();
        retailActivity.refreshFinish();
        retailActivity.loadFinish();
        int flag = params.Flag;

        if (null != err) {
            // A failed begin or final submit clears the guard and the collected order numbers, so
            // the user can submit again.
            if (params.Flag == SUBMIT_DATA || params.Flag == GET_SUBMIT_DATA) {
                is_save = 0;
                jpOrderList.clear();
            }

            // When the final submit fails with code 4009, an alert replaces the usual error
            // display. It opens a photo picker whose caption holds the collection order number and
            // the site name, and uploads the first picked file. The submit is not resent, and the
            // success toast asks the user to submit again.
            if (params.Flag == SUBMIT_DATA && err.Code == 4009) {
                is_save = 0;

                AlertPopupView view = new AlertPopupView(context, "合规提醒",
                        "1. 请先铺设防跌垫\n2. 拍摄包含防跌垫的货物照片（需清晰显示防跌垫覆盖区域）",
                        "上传货物合规照片",
                        new Function1<AlertPopupView, Unit>() {
                            @Override
                            public Unit invoke(AlertPopupView alertPopupView) {
                                alertPopupView.dismiss();
                                TwUtil.selectMethod(context, 1, String.format("集配单号： %s\n操作人：%s", jpOrderNo, Global.INSTANCE.getSiteName()),
                                        new OnResultCallbackListener<LocalMedia>() {
                                            @Override
                                            public void onResult(ArrayList<LocalMedia> result) {
                                                // A cancelled or empty pick uploads nothing.
                                                if (result == null || result.isEmpty()) return;
                                                viewModel.uploadCompliancePic(result.get(0), jpOrderNo, ReqCompliancePic.UploadType.JP, new Function1<Object, Unit>() {
                                                    @Override
                                                    public Unit invoke(Object o) {
                                                        ToastUtils.showShort("上传成功, 请继续提交签收结果");
                                                        return null;
                                                    }
                                                }, new Function2<Integer, String, Unit>() {
                                                    @Override
                                                    public Unit invoke(Integer integer, String s) {
                                                        ToastUtils.showShort(s);
                                                        return null;
                                                    }
                                                });

                                            }

                                            @Override
                                            public void onCancel() {

                                            }
                                        });
                                return null;
                            }
                        });
                view.showCloseIcon(true);
                new XPopup.Builder(context)
                        .dismissOnTouchOutside(false)
                        .asCustom(view).show();
                return;
            }
            // All other errors, on any flag, go to the shared exception display.
            UiUtil.getInstance().showException(getContext(), err);
            return;
        }

        // Replaces the rows with the first page. An empty or missing list gives an empty adapter.
        // Statistics on the host are updated only when a response arrived.
        if (flag == INIT_DATA) {
            TWDataInfo info = (TWDataInfo) params.Obj;
            if (info != null) {
                ArrayList<TWDataInfo> list = (ArrayList<TWDataInfo>) info.get("signingtobjpordernodetailsdtolist");
                if (list != null && list.size() > 0) {
                    retailOrderAdapter.setNewData(list);
                    isLoadMore = list.size() == 10;
                } else {
                    retailOrderAdapter.setNewData(new ArrayList<TWDataInfo>());
                    isLoadMore = false;
                }
                retailActivity.updateStatistics(info);
            } else {
                retailOrderAdapter.setNewData(new ArrayList<TWDataInfo>());
                isLoadMore = false;
            }
            isSelectAll = false;
            viewBinding.imSelectAll.setImageResource(R.drawable.icon_choose_nor);
        } else if (flag == LOAD_DATA) {
            TWDataInfo info = (TWDataInfo) params.Obj;
            if (info != null) {
                ArrayList<TWDataInfo> list = (ArrayList<TWDataInfo>) info.get("signingtobjpordernodetailsdtolist");
                if (list != null) {
                    retailOrderAdapter.addData(list);
                    isLoadMore = list.size() == 10;
                } else {
                    isLoadMore = false;
                }
            } else {
                isLoadMore = false;
            }
        } else if (flag == GET_SUBMIT_DATA) {
            // A null response or an empty worknolist ends the flow and clears the guard. Only the
            // empty list also shows a toast.
            TWDataInfo info = (TWDataInfo) params.Obj;
            if (info == null) {
                is_save = 0;
                return;
            }
            List<TWDataInfo> items = new ArrayList<>();
            ArrayList<TWDataInfo> noList = (ArrayList<TWDataInfo>) info.get("worknolist");

            int allFlag = info.getInt("allflag");
            if (noList == null || noList.size() == 0) {
                is_save = 0;
                ToastUtils.showShort(R.string.qianshoutips_err);
                return;
            }
            String title = info.getString("showmsg");
            // Each returned row becomes a submit entry with camelCase keys, and "will" repeats
            // isdisplay. Distinct non-empty jporderno values are kept in order, so A, A, B gives
            // [A, B].
            for (TWDataInfo no : noList) {
                TWDataInfo ii = new TWDataInfo();
                ii.put("workNo", no.getString("workno"));
                ii.put("isDisplay", no.getInt("isdisplay"));
                ii.put("waybillNo", no.getString("waybillno"));
                ii.put("scanNoType", no.getString("scannotype"));
                ii.put("allFlag", no.getInt("allflag"));
                ii.put("will", no.getInt("isdisplay"));
                String jpNo = no.getString("jporderno");
                if (!TextUtils.isEmpty(jpNo) && !jpOrderList.contains(jpNo)) {
                    jpOrderList.add(jpNo);
                }
                items.add(ii);
            }
            TWDataInfo item = new TWDataInfo();
            item.put("scanCodeSigningAllDtoList", items);
            // The response's top-level allflag decides the dialog. A value of 1 opens the
            // two-option popup. Any other value shows showmsg as a confirm: confirming submits
            // without a partFlag, and cancelling clears the guard.
            if (allFlag == 1) {
                showSignPop(item);
            } else {
                new XPopup.Builder(context)
                        .dismissOnTouchOutside(false)
                        .asConfirm(getResources().getString(R.string.tips),
                                title,
                                new OnConfirmListener() {

                                    public void onConfirm() {
                                        ProcessParams params = new ProcessParams(SUBMIT_DATA);
                                        params.Obj = item;
                                        TWDataThread.defaultDataThread().runProcess(RetailJpSignFrag.this, params);
                                    }
                                }, new OnCancelListener() {
                                    @Override
                                    public void onCancel() {
                                        is_save = 0;
                                    }
                                })
                        .show();
            }
        } else if (flag == ACTUAL_SIGNATURE || flag == REFUSE) {
            // A quantity change or a rejection reloads the first page, which also clears the
            // selection state.
            getData();
        } else if (flag == SUBMIT_DATA) {
            // The guard is cleared before the success toast. The QR page opens only when order
            // numbers were collected and the service config enables it. Any exception there is
            // printed and skipped, and the host finishes in every case.
            is_save = 0;
            TWDataInfo info = (TWDataInfo) params.Obj;
            ToastUtils.showShort(R.string.authorization_t16);
            try {
                if (!jpOrderList.isEmpty() && TWService.getInstance().getConfig().isJpSiteSignConfirmFlag) {
                    ActQRCodePager.jump2ActQRCodePager(context, jpOrderList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            retailActivity.finish();
        }
    }

    /**
     * Offers two ways to submit. The first callback opens a second confirm, which submits with
     * partFlag 0. The second callback submits at once with partFlag 1. keepGuard and sent record
     * whether a submit was chosen, so that a popup's dismiss callback clears is_save only when the
     * user backed out.
     */
    private void showSignPop(TWDataInfo info) {
        ConfirmPopupThreeBtnView confirmPopup = new ConfirmPopupThreeBtnView(context);
        // A one-element array, so the lambdas below can set it and the dismiss callback can read
        // it.
        final boolean[] keepGuard = {false};
        confirmPopup.setListener(() -> {
            ConfirmPopupView confirmPopupView = new ConfirmPopupView(context);
            final boolean[] sent = {false};
            confirmPopupView.setConfirmText("不再签收");
            confirmPopupView.setCancelText("取消");
            confirmPopupView.setContent("签收后不可以再次签收该工单，是否确认？\n");
            confirmPopupView.setListener(() -> {
                info.put("partFlag", 0);
                sent[0] = true;
                // 提交
                submit(info);
                confirmPopupView.dismiss();
            }, () -> {
                // Declining the second confirm clears the guard directly. Its dismiss callback
                // would also do so, because sent stays false.
                is_save = 0;
                confirmPopupView.dismiss();
            });
            // The three-button popup is closed before the second confirm opens. Its dismiss
            // callback keeps is_save, which the second confirm then owns.
            keepGuard[0] = true;
            confirmPopup.dismiss();
            new XPopup.Builder(context)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            super.onDismiss(popupView);
                            // Covers closing the second confirm without either button, such as a
                            // back press.
                            if (!sent[0]) is_save = 0;
                        }
                    })
                    .asCustom(confirmPopupView).show();
        }, () -> {
            // 关闭弹窗
            keepGuard[0] = true;
            confirmPopup.dismiss();
            info.put("partFlag", 1);
            // 提交
            submit(info);
        });

        // A dismissal of this popup resets is_save unless one of the submit options was chosen.
        new XPopup.Builder(context)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        if (!keepGuard[0]) is_save = 0;
                    }
                })
                .asCustom(confirmPopup).show();
    }

    /**
     * Queues the final submit with the popup's record as the payload. didProcessFinish then
     * handles the success or error branch of SUBMIT_DATA.
     */
    private void submit(TWDataInfo info) {
        ProcessParams params = new ProcessParams(SUBMIT_DATA);
        params.Obj = info;
        TWDataThread.defaultDataThread().runProcess(this, params);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Reloads when the fragment is shown again. The adapter check skips calls made before
        // initEventAndData has built the view.
        super.onHiddenChanged(hidden);
        if (!hidden && retailOrderAdapter != null) getData();
    }

    /**
     * Always requests the first page. The initial load, every quantity change or rejection and
     * each reshow use it, and the host can call it as well.
     */
    public void getData() {
        TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
    }

    /**
     * Requests the next page. Its rows are appended by the LOAD_DATA branch of didProcessFinish.
     */
    public void loadData() {
        TWDataThread.defaultDataThread().runProcess(this, LOAD_DATA);
    }

    /**
     * Assigned in initEventAndData, after the first load is queued. It is used for the expiry
     * observer and the compliance photo upload.
     */
    private VMQianshouList viewModel;
}
