package com.belralor.csp.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.adapter.BYDRepairProductAdapter;
import com.belralor.csp.bean.AddedServicesChild;
import com.belralor.csp.bean.MediaBean;
import com.belralor.csp.databinding.ActBydRepairBinding;
import com.belralor.csp.http.HttpConfig;
import com.belralor.csp.http.api.RepairApi;
import com.belralor.csp.http.api.RepairCancelApi;
import com.belralor.csp.http.api.RepairHistoryApi;
import com.belralor.csp.http.api.RepairSubmitApi;
import com.belralor.csp.http.model.NewData;
import com.belralor.csp.http.model.RepairDetail;
import com.belralor.csp.http.model.RepairHistory;
import com.belralor.csp.http.model.RepairProduct;
import com.belralor.csp.http.model.UploadList;
import com.belralor.csp.util.TwUtil;
import com.belralor.csp.view.ManalPopView;
import com.belralor.csp.view.RepairServiceCancelWindow;
import com.belralor.csp.view.ServiceCancleWindow;
import com.as.adt.base.ProcessParams;
import com.as.adt.data.TWDataInfo;
import com.as.adt.data.TWUtil;
import com.as.adt.service.IDataProcess;
import com.as.adt.service.TWDataThread;
import com.as.adt.util.TWException;
import com.as.adt.util.UiUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.exception.HttpException;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.PostRequest;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lxj.xpopup.util.XPopupUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

/**
 * Implements IDataProcess so the activity itself can be handed to TWDataThread.runProcess; the
 * CANCEL and GET_YUAN_YIN work then runs through didProcessBegin, doProcessing and
 * didProcessFinish below.
 */
public class BYDRepairAct extends TwActivity<ActBydRepairBinding> implements IDataProcess {

    /**
     * Request codes for startActivityForResult, matched in onActivityResult; they must stay
     * distinct so each returned result reaches its own case.
     */
    public static final int SELECT_SERVICE = 999;
    public static final int SCAN = 998;
    public static final int ADD_SERVICE_FILE = 1000;
    public static final int PHOTO = 1001;
    /**
     * Holds the RepairProduct rows shown in the list; most handlers change a row in place via
     * getItem(current) and then call notifyItemChanged on that index.
     */
    BYDRepairProductAdapter productAdapter;
    /**
     * Index of the row whose child view was clicked last; scan, service, file, SN lookup and
     * cancel/restore results all write to this row, so it must be set before any of those flows
     * start.
     */
    private int current;
    private String workSubNo;
    private String workType;
    private String orderNo;
    private String waybillNo;
    private String sn;
    /**
     * Sent as addedServiceFee by send and save; first set from the server value in getDetail, then
     * rebuilt by calculation, and null until getDetail has succeeded.
     */
    private BigDecimal totalMoney;
    private Long quotationSettlementId;
    private String sourceSystem;
    private Long repairRecordId;
    /**
     * Server audit state: 0 is the editable state (save button shown, submit path taken, UploadAct
     * opened with isEdit true), 1 and 3 get their own banners in getDetail, and 2 with billType 1
     * turns the submit button into the finish action.
     */
    private int auditStatus;
    private String customerOrderNo;
    private String workNo;
    /**
     * Flags for TWDataThread processes, dispatched on params.Flag in doProcessing and
     * didProcessFinish.
     */
    final int GET_YUAN_YIN = 2005;
    final int CANCEL = 2004;
    /**
     * Cancel reasons cached after the first successful GET_YUAN_YIN call, so later cancels open
     * their popup without another request.
     */
    private ArrayList<TWDataInfo> cspWorkSysReasonDtoList;
    /**
     * Chooses which popup didProcessFinish opens once the reasons arrive: true opens the
     * whole-service window, false the single-product window.
     */
    private boolean isServiceCancel;
    private RepairServiceCancelWindow repairServiceCancelWindow;
    private ServiceCancleWindow serviceCancelWindow;
    private TWDataInfo cancelInfo;
    /**
     * 0 selects the quotation titles and checks, 1 the settlement titles and the extra rules
     * (attachments, repair description, images); it stays 0 until getDetail succeeds.
     */
    private int billType;

    /**
     * Repair attachments: filled from the server's attachments in getDetail and replaced wholesale
     * by the UploadAct result under PHOTO.
     */
    private ArrayList<MediaBean> imgList = new ArrayList<>();
    /**
     * US symbols force "." as the decimal separator, so Double.parseDouble in calculation can read
     * the formatted text on any device locale; a locale that writes "16,80" would make parseDouble
     * throw.
     */
    DecimalFormat format = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("报价单");
        showTitleBar(true);
        // initView must run before initListener, which registers listeners on the adapter created
        // there, and initData must run before getDetail, which sends orderNo and workNo.
        initView();
        initListener();
        initData();
        getDetail();
    }

    private void initView() {
        viewBinding.refreshLayout.setEnableLoadMore(false);
        // Overrides smoothScrollToPosition so a programmatic smooth scroll uses the custom speed
        // and snapping below rather than the manager's default scroller.
        viewBinding.rvRepairProduct.setLayoutManager(new LinearLayoutManager(this.context) {
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(context) {
                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // Returns 150 ms per inch of travel: at 480 dpi that is 0.3125 ms per
                        // pixel, so a 960-pixel (2-inch) scroll takes about 300 ms.
                        return 150f / displayMetrics.densityDpi;
                    }

                    @Override
                    protected int getVerticalSnapPreference() {
                        // SNAP_TO_START lines the target row up with the top edge of the list
                        // instead of stopping once it is just visible.
                        return LinearSmoothScroller.SNAP_TO_START;
                    }

                    @Override
                    protected int getHorizontalSnapPreference() {
                        return LinearSmoothScroller.SNAP_TO_START;
                    }
                };
                linearSmoothScroller.setTargetPosition(position);
                startSmoothScroll(linearSmoothScroller);
            }
        });
        // The adapter is created here and also bound to the list, so later code can reach both
        // through productAdapter.
        viewBinding.rvRepairProduct.setAdapter(productAdapter = new BYDRepairProductAdapter());
        productAdapter.bindToRecyclerView(viewBinding.rvRepairProduct);
    }

    private void initData() {
        // Only orderNo and customerOrderNo are read raw; the other extras pass through
        // TWUtil.nvlString. doProcessing calls workType.equals, so workType must not end up null.
        orderNo = getIntent().getStringExtra("orderNo");
        customerOrderNo = getIntent().getStringExtra("customerOrderNo");
        workSubNo = TWUtil.nvlString(getIntent().getStringExtra("worksubno"));
        workType = TWUtil.nvlString(getIntent().getStringExtra("worktype"));
        waybillNo = TWUtil.nvlString(getIntent().getStringExtra("waybillNo"));
        sourceSystem = TWUtil.nvlString(getIntent().getStringExtra("sourceSystem"));
        workNo = TWUtil.nvlString(getIntent().getStringExtra("workNo"));
    }

    private void initListener() {
        // Pull-to-refresh simply reloads the detail; the spinner is stopped in getDetail's onEnd.
        viewBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getDetail();
            }
        });
        productAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // Recorded before branching because the scanner, service and file screens
                        // and the cancel/restore calls all report back against current.
                        current = position;
                        RepairProduct item = productAdapter.getItem(position);
                        if (view.getId() == R.id.tv_scan) {
                            Intent intent = new Intent(BYDRepairAct.this, ScanActivity.class);
                            startActivityForResult(intent, SCAN);
                        } else if (view.getId() == R.id.tv_cancel) {
                            //如果其他商品都已取消则取消整个服务，否则只取消当前商品
                            int count = 0;
                            // For example, with 3 rows of which 2 are already cancelled, count is
                            // 2 == 3 - 1, so the whole-service path runs; with only 1 cancelled,
                            // just this row is cancelled.
                            for (RepairProduct product : productAdapter.getData()) {
                                if (product.cancelFlag == 1) {
                                    count++;
                                }
                            }
                            if (count == productAdapter.getData().size() - 1) {
                                isServiceCancel = true;
                                cancelOrder();
                            } else {
                                isServiceCancel = false;
                                cancelService();
                            }

                        } else if (view.getId() == R.id.tv_recovery) {
                            // Restore sends no reason: with info null the reason fields stay
                            // unset, and the request flips the row's cancelFlag from 1 back to 0.
                            cancelRecoverService(null);

                        } else if (view.getId() == R.id.tv_sn) {
                            // Manual SN entry from the row is only offered in quotation mode
                            // (billType 0).
                            if (billType == 0) {
                                showManalPop();
                            }

                        } else if (view.getId() == R.id.tv_add_service) {
                            Intent intent = new Intent(context, AddedServiceAct.class);
                            intent.putExtra("orderNo", orderNo);
                            intent.putExtra("billType", billType);
                            // Passes the row's current services so AddedServiceAct can show them;
                            // the reply under SELECT_SERVICE replaces this row's list in
                            // onActivityResult.
                            intent.putParcelableArrayListExtra("services", item.addedServices);
                            startActivityForResult(intent, SELECT_SERVICE);

                        } else if (view.getId() == R.id.tv_add_file) {
                            Intent intent = new Intent(context, AddedServiceFileAct.class);
                            intent.putParcelableArrayListExtra("services", item.addedServices);
                            intent.putExtra("auditStatus", auditStatus);
                            // auditStatus goes along with the services; the reply under
                            // ADD_SERVICE_FILE replaces the row's addedServices.
                            startActivityForResult(intent, ADD_SERVICE_FILE);
                        } else if (view.getId() == R.id.tv_detail) {
                            Intent intent = new Intent(context, RepairHistoryDetailAct.class);
                            intent.putExtra("sn", item.snCode);
                            startActivity(intent);
                        }
                    }
        });
        // Any change the adapter reports for a service recomputes the total.
        productAdapter.setChangeListener(new BYDRepairProductAdapter.ChangeListener() {
            @Override
            public void onchange(AddedServicesChild servicesChild) {
                calculation();
            }
        });
        // These five views share the onClick handler below, which switches on the view id.
        setOnClickListener(viewBinding.btnSubmit,
                viewBinding.btnCancel,
                viewBinding.llUpload,
                viewBinding.tvCheck,
                viewBinding.btnSave);
    }

    /**
     * Adds qty × receivedUnitPrice × receivedRate for every service of every row with cancelFlag
     * 0, rounding each line to two decimals first. For example, qty 2, price 10.5, rate 0.8 gives
     * 16.8, which formats as "16.80" and parses back to 16.8. Cancelled rows and rows with null or
     * empty services add nothing, so with none the total is zero.
     */
    private void calculation() {
        totalMoney = BigDecimal.ZERO;
        for (RepairProduct product : productAdapter.getData()) {
            if (product.cancelFlag == 0 && product.addedServices != null && product.addedServices.size() > 0) {
                for (AddedServicesChild child : product.addedServices) {
                    double s2 = Double.parseDouble(format.format(new BigDecimal(child.qty).multiply(BigDecimal.valueOf(child.receivedUnitPrice)).multiply(BigDecimal.valueOf(child.receivedRate)).doubleValue()));
                    totalMoney = totalMoney.add(BigDecimal.valueOf(s2));
                }
            }

        }
        // Shown through doubleValue, so a total of 16.80 displays as "￥16.8" without a trailing
        // zero.
        viewBinding.tvCollectMoney.setText("￥" + totalMoney.doubleValue());
    }

    //取消单个商品
    private void cancelService() {
        // In settlement mode, a row that is already cancelled and has no SN code stops here with a
        // toast instead of opening the reason popup.
        if (billType == 1) {
            if (TextUtils.isEmpty(productAdapter.getItem(current).snCode) && productAdapter.getItem(current).cancelFlag == 1) {
                ToastUtils.showShort("没有填写SN码不能恢复");
                return;
            }
        }
        // Reasons are fetched only when the cache is empty; the GET_YUAN_YIN result then opens
        // showCancelPop, because the caller set isServiceCancel to false.
        if (cspWorkSysReasonDtoList == null || cspWorkSysReasonDtoList.size() == 0) {
            TWDataThread.defaultDataThread().runProcess(this, GET_YUAN_YIN);
        } else {
            showCancelPop();
        }
    }

    private void showCancelPop() {
        // Window sized to 70% of screen height and 90% of width, and destroyed on dismiss, so each
        // open builds a fresh one from the current reason list; the chosen reason goes to
        // cancelRecoverService.
        repairServiceCancelWindow = (RepairServiceCancelWindow) new XPopup.Builder(this)
                .enableDrag(false)
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .maxHeight((int) (XPopupUtils.getScreenHeight(context) * .7))
                .popupWidth((int) (XPopupUtils.getScreenWidth(context) * .9))
                .autoFocusEditText(false)
                .maxWidth(XPopupUtils.getScreenWidth(context))
                .asCustom(new RepairServiceCancelWindow(this, cspWorkSysReasonDtoList, getWaterMarkText(), new PopSaoMaBack() {
                    @Override
                    public void onClick(TWDataInfo info) {
                        cancelRecoverService(info);
                    }
                }))
                .show();
    }

    //服务取消/恢复
    private void cancelRecoverService(TWDataInfo info) {
        // Requests the opposite of the row's current cancelFlag (0 to 1 cancels, 1 to 0 restores).
        // The local flag flips the same way, the row redraws and the total is recomputed only
        // after the server succeeds, so a failed call leaves the row as it was.
        RepairCancelApi api = new RepairCancelApi();
        api.url = HttpConfig.CANCEL_REPAIR_SERVICE;
        if (info != null) {
            api.otherReason = info.getString("remark");
            api.exceptionReason = info.getString("reasonName");
            api.reasonCode = info.getString("reasonCode");
        }
        api.billType = billType;
        api.orderNo = orderNo;
        api.itemBydId = productAdapter.getItem(current).id;
        api.cancelFlag = productAdapter.getItem(current).cancelFlag == 0 ? 1 : 0;
        EasyHttp.post(this).api(api).request(new HttpCallback<NewData<Object>>(this) {
            @Override
            public void onSucceed(NewData<Object> result) {
                super.onSucceed(result);
                productAdapter.getItem(current).cancelFlag = productAdapter.getItem(current).cancelFlag == 0 ? 1 : 0;
                productAdapter.notifyItemChanged(current);
                calculation();

            }
        });
    }

    private void getDetail() {
        RepairApi api = new RepairApi();
        api.orderNo = orderNo;
        api.workNo = workNo;
        api.url = HttpConfig.GET_REPAIR_DETAIL;
        EasyHttp.post(this).api(api).request(new HttpCallback<NewData<RepairDetail>>(this) {
            @Override
            public void onSucceed(NewData<RepairDetail> result) {
                super.onSucceed(result);
                // With null data the screen keeps its previous state; the refresh spinner still
                // stops in onEnd.
                if (result.getData() != null) {
                    productAdapter.billType = result.getData().billType;
                    productAdapter.auditStatus = result.getData().auditStatus;
                    productAdapter.setNewData(result.getData().serviceList);
                    quotationSettlementId = result.getData().quotationSettlementId;
                    repairRecordId = result.getData().repairRecordId;
                    auditStatus = result.getData().auditStatus;
                    // The displayed fee and totalMoney both start from the server's
                    // addedServiceFee and stay that way until calculation next runs.
                    viewBinding.tvCollectMoney.setText("￥" + result.getData().addedServiceFee);
                    if (!TextUtils.isEmpty(result.getData().repairDescription)) {
                        viewBinding.etInput.setText(result.getData().repairDescription);
                    }
                    totalMoney = BigDecimal.valueOf(result.getData().addedServiceFee);
                    billType = result.getData().billType;
                    // title feeds the status, check and submit texts, and title2 only the title
                    // bar; with billType 0 both are the quotation title.
                    String title;
                    String title2;
                    if (result.getData().billType == 0) {
                        title = "报价单";
                        title2 = "报价单";
                    } else {
                        title = "结算单";
                        title2 = "维修档案录入";
                    }
                    // oldServices, keyed by addedServiceId, records every service as loaded, so a
                    // later deletion from AddedServiceAct can flag the loaded copy. In settlement
                    // mode hashMap, keyed by addedServiceCode, lets the SELECT_SERVICE result mark
                    // codes that were not loaded with modifyFlag.
                    if (result.getData().serviceList != null && result.getData().serviceList.size() > 0) {
                        for (RepairProduct product : result.getData().serviceList
                        ) {
                            if (product.addedServices != null && product.addedServices.size() > 0) {

                                for (AddedServicesChild child : product.addedServices) {
                                    product.oldServices.put(child.addedServiceId, child);
                                    if (billType == 1) {
                                        product.hashMap.put(child.addedServiceCode, child);
                                    }
                                }
                            }
                        }
                    }

                    viewBinding.lyTitlebar.tvTitle.setText(title2);
                    viewBinding.btnCancel.setText("服务取消");
                    viewBinding.tvCheck.setText("查看收费" + title);
                    // Only attachments with a non-empty url become MediaBeans, and the "uploaded"
                    // count counts those. If the server sends no attachments, imgList and the
                    // label keep their earlier values.
                    if (result.getData().attachment != null && result.getData().attachment.size() > 0) {
                        imgList.clear();
                        for (UploadList item : result.getData().attachment
                        ) {
                            MediaBean mediaBean = new MediaBean();
                            if (!TextUtils.isEmpty(item.url)) {
                                mediaBean.haveImage = true;
                                mediaBean.isUpload = true;
                                mediaBean.imgId = item.id;
                                mediaBean.url = item.url;
                                mediaBean.imgRemark = item.imgRemark;
                                mediaBean.rejectFlag = item.rejectFlag;
                                imgList.add(mediaBean);
                            }
                        }
                        viewBinding.tvUpload.setText("已上传 " + imgList.size() + " 张图片");
                    }
                    // Status 1 (in review): save is hidden and submit reads "更新". In settlement
                    // mode, cancel and submit are also hidden, and the description is shown but
                    // locked.
                    if (result.getData().auditStatus == 1) {
                        viewBinding.llStatus.setVisibility(View.VISIBLE);
                        viewBinding.btnSave.setVisibility(View.GONE);
                        viewBinding.llStatus.setBackgroundColor(Color.parseColor("#FFECDC"));
                        viewBinding.tvStatus.setText(title + "审核中");
                        viewBinding.tvStatus.setTextColor(Color.parseColor("#F49340"));
                        viewBinding.btnSubmit.setText("更新" + title);
                        viewBinding.llReject.setVisibility(View.GONE);
                        if (billType == 1) {
                            viewBinding.btnCancel.setVisibility(View.GONE);
                            viewBinding.llUpload.setVisibility(View.VISIBLE);
                            viewBinding.llRepairDescribe.setVisibility(View.VISIBLE);
                            viewBinding.etInput.setText(result.getData().repairDescription);

                            viewBinding.btnSubmit.setVisibility(View.GONE);
                            viewBinding.llRepairDescribe.setChildClickable(false);
                            viewBinding.llRepairDescribe.setFocusable(false);
                            viewBinding.llRepairDescribe.setFocusableInTouchMode(false);
                            //设置输入框不可输入
                            viewBinding.etInput.setFocusable(false);
                            viewBinding.etInput.setFocusableInTouchMode(false);
                        } else {
                            viewBinding.llUpload.setVisibility(View.GONE);
                            viewBinding.llRepairDescribe.setVisibility(View.GONE);
                            viewBinding.btnCancel.setVisibility(View.VISIBLE);
                        }
                    } else if (result.getData().auditStatus == 3) {
                        viewBinding.llStatus.setVisibility(View.VISIBLE);
                        viewBinding.btnSave.setVisibility(View.GONE);
                        viewBinding.llStatus.setBackgroundColor(Color.parseColor("#EC6363"));
                        viewBinding.tvStatus.setText(title + "未通过");
                        viewBinding.tvStatus.setTextColor(Color.parseColor("#FFFFFF"));
                        viewBinding.btnSubmit.setText("更新" + title);
                        viewBinding.btnSubmit.setVisibility(View.VISIBLE);

                        viewBinding.llReject.setVisibility(View.VISIBLE);
                        viewBinding.tvRejectReason.setText(result.getData().auditReason);
                        viewBinding.tvRejectTime.setText("备注:" + result.getData().remark);
                        if (billType == 1) {
                            viewBinding.btnCancel.setVisibility(View.VISIBLE);
                            viewBinding.llRepairDescribe.setVisibility(View.VISIBLE);
                            viewBinding.llUpload.setVisibility(View.VISIBLE);
                            viewBinding.etInput.setText(result.getData().repairDescription);
                            viewBinding.llRepairDescribe.setChildClickable(false);
                            viewBinding.llRepairDescribe.setFocusable(false);
                            viewBinding.llRepairDescribe.setFocusableInTouchMode(false);
                            //设置输入框不可输入
                            viewBinding.etInput.setFocusable(false);
                            viewBinding.etInput.setFocusableInTouchMode(false);

                        } else {
                            viewBinding.btnCancel.setVisibility(View.VISIBLE);
                        }
                    } else {
                        viewBinding.llStatus.setVisibility(View.GONE);
                        viewBinding.btnSubmit.setText("发送" + title);
                        viewBinding.llReject.setVisibility(View.GONE);
                        if (auditStatus == 0) {
                            viewBinding.btnSave.setVisibility(View.VISIBLE);
                        } else {
                            viewBinding.btnSave.setVisibility(View.GONE);
                        }
                        if (billType == 1) {
                            viewBinding.llUpload.setVisibility(View.VISIBLE);
                            viewBinding.llRepairDescribe.setVisibility(View.VISIBLE);
                            viewBinding.llRepairDescribe.setChildClickable(true);
                            if (auditStatus == 2) {
                                viewBinding.btnSubmit.setText("服务完成");
                                viewBinding.etInput.setText(TwUtil.checkText(result.getData().repairDescription, ""));
                                viewBinding.btnSubmit.setVisibility(View.VISIBLE);
                                viewBinding.btnCancel.setVisibility(View.GONE);
                                //设置不可编辑
                                viewBinding.llRepairDescribe.setChildClickable(false);
                                viewBinding.llRepairDescribe.setFocusable(false);
                                viewBinding.llRepairDescribe.setFocusableInTouchMode(false);
                            }
                        } else {
                            viewBinding.llUpload.setVisibility(View.GONE);
                            viewBinding.llRepairDescribe.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onEnd(Call call) {
                super.onEnd(call);
                viewBinding.refreshLayout.finishRefresh();
            }
        });
    }

    //完成维修单
    private void finishWork() {
        // Reuses RepairApi with orderNo and workNo against the finish URL, then closes the screen
        // on success.
        RepairApi api = new RepairApi();
        api.orderNo = orderNo;
        api.workNo = workNo;
        api.url = HttpConfig.BYD_REPAIR_FINISH;
        EasyHttp.post(this).api(api).request(new HttpCallback<NewData<Object>>(this) {
            @Override
            public void onSucceed(NewData<Object> result) {
                super.onSucceed(result);
                ToastUtils.showShort("提交成功");
                finish();
            }
        });
    }

    //提交
    private void submit() {
        // Checks each non-cancelled row in order: missing SN, then no services, then any service
        // with qty 0, then (in settlement mode) any service without an attachment. The first
        // failure toasts, highlights that row and scrolls sv to it, then returns. Cancelled rows
        // are skipped entirely.
        for (int i = 0; i < productAdapter.getData().size(); i++) {
            if (productAdapter.getData().get(i).cancelFlag == 0) {
                if (TextUtils.isEmpty(productAdapter.getData().get(i).snCode)) {
                    ToastUtils.showShort("请输入SN码");
                    productAdapter.setHighlightHintCode(i,viewBinding.sv);
                    return;
                }
                if (productAdapter.getData().get(i).addedServices == null || productAdapter.getData().get(i).addedServices.size() == 0) {
                    ToastUtils.showShort("请添加增值服务");
                    productAdapter.setHighlightHintService(i,viewBinding.sv);
                    return;
                }
                if (productAdapter.getData().get(i).addedServices != null && productAdapter.getData().get(i).addedServices.size() > 0)
                    for (AddedServicesChild child : productAdapter.getData().get(i).addedServices
                    ) {
                        if (child.qty == 0) {
                            ToastUtils.showShort("请输入增值服务数量");
                            productAdapter.setHighlightHintService(i,viewBinding.sv);
                            return;
                        }
                        if (billType == 1 && (child.attachment == null || child.attachment.size() == 0)) {
                            ToastUtils.showShort("请上传增值服务图片");
                            productAdapter.setHighlightHintService(i,viewBinding.sv);
                            return;
                        }

                    }

            }

        }
        // The repair description is required only in settlement mode, and is checked after every
        // row has passed.
        if (billType == 1 && TextUtils.isEmpty(viewBinding.etInput.getText())) {
            ToastUtils.showShort("请输入维修过程");
            return;
        }
        // The two confirm dialogs differ only in their message; send runs only when the user
        // confirms.
        if (billType == 0) {
            new XPopup.Builder(this).setPopupCallback(new SimpleCallback() {
                @Override
                public void onDismiss(BasePopupView popupView) {
                    super.onDismiss(popupView);
                }
            }).asConfirm(getResources().getString(R.string.tips), "请确认报价单内容是否无误，确认提交？", new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    send();
                }
            }).show();
        } else {

            new XPopup.Builder(this).setPopupCallback(new SimpleCallback() {
                @Override
                public void onDismiss(BasePopupView popupView) {
                    super.onDismiss(popupView);
                }
            }).asConfirm(getResources().getString(R.string.tips), "请确认结算单内容是否无误，确认提交？", new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    send();
                }
            }).show();
        }
    }

    /**
     * Builds the submit payload. Each row is cloned and given a copy of its services list, plus
     * every oldServices entry flagged deleteFlag 1. Appending to the copied list leaves the row's
     * own addedServices untouched, so repeated sends never add duplicate deleted entries.
     */
    public void send() {
        RepairSubmitApi api = new RepairSubmitApi();
        api.orderNo = orderNo;
        api.workNo = workNo;
        api.quotationSettlementId = quotationSettlementId;
        api.addedServiceFee = totalMoney.doubleValue();
        api.billType = billType;
        api.url = HttpConfig.BYD_REPAIR_SUBMIT;
        List<RepairProduct> list = new ArrayList<>();
        for (RepairProduct product : productAdapter.getData()
        ) {
            try {
                RepairProduct productNew = (RepairProduct) product.clone();
                ArrayList<AddedServicesChild> children;
                if (product.addedServices != null) {
                    children = (ArrayList) product.addedServices.clone();
                } else {
                    children = new ArrayList<>();
                }
                for (AddedServicesChild child : product.oldServices.values()
                ) {
                    if (child.deleteFlag == 1) {
                        children.add(child);
                    }
                }
                productNew.addedServices = children;
                list.add(productNew);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        api.serviceList = list;
        // In settlement mode at least one image is required. This is checked here, after
        // confirmation, not in submit, so the request is never sent without one.
        if (billType == 1) {
            api.repairDescription = viewBinding.etInput.getText().toString();
            if (imgList == null || imgList.size() <= 0) {
                ToastUtils.showShort("请上传维修图片");
                return;
            }
            List<UploadList> lists = new ArrayList<>();
            for (MediaBean bean : imgList
            ) {
                UploadList uploadList = new UploadList();
                uploadList.id = bean.imgId;
                String type = "";
                // chooseModel 1, 2 and 3 map to img, video and audio; any other value sends an
                // empty type.
                switch (bean.getChooseModel()) {

                    case 1:
                        type = "img";
                        break;
                    case 2:
                        type = "video";
                        break;
                    case 3:
                        type = "audio";
                        break;
                }
                uploadList.rejectFlag = bean.rejectFlag;
                uploadList.type = type;
                uploadList.imgRemark = bean.imgRemark;
                // An entry with no url is sent with its id and deleteFlag 1 instead of a url.
                if (!TextUtils.isEmpty(bean.url)) {
                    uploadList.url = bean.url;
                } else {
                    uploadList.deleteFlag = 1;
                }
                lists.add(uploadList);
            }
            api.attachment = lists;
        }
        EasyHttp.post(this).api(api).request(new HttpCallback<NewData<Object>>(this) {
            @Override
            public void onSucceed(NewData<Object> result) {
                super.onSucceed(result);
                // Reloads on success so the audit status, banner and buttons reflect the server's
                // new state.
                getDetail();

            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                // A server message containing "报价单已审核" is toasted and also triggers a reload;
                // other HttpExceptions are only toasted, and other exceptions only reach the base
                // onFail.
                if (e instanceof HttpException) {
                    if (((HttpException) e).getMessage().contains("报价单已审核")){
                        ToastUtils.showShort(e.getMessage());
                        getDetail();
                    }else
                    ToastUtils.showShort(((HttpException) e).getMessage());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_save:
                save();
                break;
            case R.id.btn_cancel:
                // btn_cancel doubles as leaving edit mode: when it reads "取消" (set when entering
                // edit mode below), it restores its label and reloads the detail, dropping local
                // edits; otherwise it starts the whole-service cancel.
                if (viewBinding.btnCancel.getText().equals("取消")) {
                    viewBinding.btnCancel.setText("服务取消");
                    getDetail();
                } else {
                    isServiceCancel = true;
                    cancelOrder();
                }
                break;
            case R.id.btn_submit:
                // "服务完成" finishes the work and status 0 runs submit. Any other status only enters
                // edit mode locally: auditStatus is reset to 0 in both the activity and the
                // adapter, the banner hides, the buttons are relabelled, and in settlement mode
                // the description unlocks. Nothing is sent until the next submit.
                if (viewBinding.btnSubmit.getText().equals("服务完成")) {
                    finishWork();
                } else {
                    if (auditStatus == 0){
                        submit();
                    }else {
                        productAdapter.auditStatus = 0;
                        productAdapter.notifyDataSetChanged();
                        auditStatus = 0;
                        viewBinding.llStatus.setVisibility(View.GONE);
                        viewBinding.btnSubmit.setText("提交");
                        viewBinding.btnCancel.setText("取消");
                        if (billType == 1) {
                            viewBinding.btnCancel.setVisibility(View.VISIBLE);
                            viewBinding.llUpload.setVisibility(View.VISIBLE);
                            viewBinding.llRepairDescribe.setVisibility(View.VISIBLE);
                            viewBinding.llRepairDescribe.setChildClickable(true);
                            viewBinding.llRepairDescribe.setFocusable(true);
                            viewBinding.llRepairDescribe.setFocusableInTouchMode(true);
                            //设置输入框可输入
                            viewBinding.etInput.setFocusable(true);
                            viewBinding.etInput.setFocusableInTouchMode(true);

                        }
                    }
                }
                break;
            case R.id.ll_upload:
                // UploadAct receives the current images and may edit them only when auditStatus is
                // 0; its reply comes back under PHOTO in the non-RESULT_OK branch of
                // onActivityResult.
                Intent intent = new Intent(this, UploadAct.class);
                intent.putParcelableArrayListExtra("remarkImg",imgList);
                intent.putExtra("waterMarkText", getWaterMarkText());
                intent.putExtra("isReject",false);
                intent.putExtra("isEdit",auditStatus==0?true:false);
                intent.putExtra("reason","");
                intent.putExtra("sourceSystem", sourceSystem);
                startActivityForResult(intent, PHOTO);
                break;
            case R.id.tv_check:
                Intent intent1 = new Intent(this, OfferDetailAct.class);
                // The cast requires the adapter's data to be an ArrayList; totalMoney falls back
                // to 0 when getDetail has not yet set it.
                intent1.putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) productAdapter.getData());
                intent1.putExtra("billType", billType);
                intent1.putExtra("totalMoney", totalMoney == null ? 0 : totalMoney.doubleValue());
                startActivity(intent1);
                break;
        }
    }

    //暂存
    public void save() {
        // Sends the same payload as send but with tempSave 1 and no confirmation step. Images are
        // optional here: attachment is filled only when imgList has entries. totalMoney is first
        // set by getDetail, so this expects the detail to have loaded.
        RepairSubmitApi api = new RepairSubmitApi();
        api.orderNo = orderNo;
        api.workNo = workNo;
        api.quotationSettlementId = quotationSettlementId;
        api.addedServiceFee = totalMoney.doubleValue();
        api.billType = billType;
        api.tempSave = 1;
        api.url = HttpConfig.BYD_REPAIR_SUBMIT;
        List<RepairProduct> list = new ArrayList<>();
        for (RepairProduct product : productAdapter.getData()
        ) {
            try {
                RepairProduct productNew = (RepairProduct) product.clone();
                ArrayList<AddedServicesChild> children;
                if (product.addedServices != null) {
                    children = (ArrayList) product.addedServices.clone();
                } else {
                    children = new ArrayList<>();
                }
                for (AddedServicesChild child : product.oldServices.values()
                ) {
                    if (child.deleteFlag == 1) {
                        children.add(child);
                    }
                }
                productNew.addedServices = children;
                list.add(productNew);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        api.serviceList = list;
        if (billType == 1) {
            api.repairDescription = viewBinding.etInput.getText().toString();
            if (imgList != null && imgList.size() > 0) {
                List<UploadList> lists = new ArrayList<>();
                for (MediaBean bean : imgList
                ) {
                    UploadList uploadList = new UploadList();
                    uploadList.id = bean.imgId;
                    String type = "";
                    switch (bean.getChooseModel()) {

                        case 1:
                            type = "img";
                            break;
                        case 2:
                            type = "video";
                            break;
                        case 3:
                            type = "audio";
                            break;
                    }
                    uploadList.rejectFlag = bean.rejectFlag;
                    uploadList.type = type;
                    uploadList.imgRemark = bean.imgRemark;
                    if (!TextUtils.isEmpty(bean.url)) {
                        uploadList.url = bean.url;
                    } else {
                        uploadList.deleteFlag = 1;
                    }
                    lists.add(uploadList);
                }
                api.attachment = lists;
            }
        }
        EasyHttp.post(this).api(api).request(new HttpCallback<NewData<Object>>(this) {
            @Override
            public void onSucceed(NewData<Object> result) {
                super.onSucceed(result);
                ToastUtils.showShort("保存成功");
                getDetail();

            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }
        });
    }

    //获取原因
    private void cancelOrder() {
        // Whole-service path: the same lazy reason fetch as cancelService, but every caller sets
        // isServiceCancel to true first, so the fetched result opens showServiceCancelPop.
        if (cspWorkSysReasonDtoList == null || cspWorkSysReasonDtoList.size() == 0) {
            TWDataThread.defaultDataThread()
                    .runProcess(this, GET_YUAN_YIN);
        } else {
            showServiceCancelPop();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // count is used only by the PHOTO branch, to count images that have a url.
        int count = 0;
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case SELECT_SERVICE:
                    // The returned services replace the row's list only when non-empty. In
                    // settlement mode, any code not among the loaded codes gets modifyFlag 1: with
                    // A and B loaded and A and C returned, only C is flagged. Deleted entries
                    // whose id is in oldServices set that loaded entry's deleteFlag, which send
                    // and save then append. Deletions without an id are dropped.
                    ArrayList<AddedServicesChild> services = data.getParcelableArrayListExtra("services");
                    ArrayList<AddedServicesChild> deleteServices = data.getParcelableArrayListExtra("deleteServices");
                    if (services != null && services.size() > 0) {
                        RepairProduct item = productAdapter.getItem(current);
                        if (billType == 1) {
                            if (item.hashMap != null && item.hashMap.size() > 0) {
                                for (AddedServicesChild addedServicesChild : services
                                ) {
                                    if (!item.hashMap.containsKey(addedServicesChild.addedServiceCode)) {
                                        addedServicesChild.modifyFlag = 1;
                                    }
                                }
                            }
                        }
                        productAdapter.getItem(current).addedServices = services;
                        productAdapter.notifyItemChanged(current);
                        calculation();
                    }
                    if (deleteServices != null && deleteServices.size() > 0) {
                        RepairProduct item = productAdapter.getItem(current);
                        if (item.oldServices != null && item.oldServices.size() > 0) {
                            for (AddedServicesChild addedServicesChild : deleteServices
                            ) {
                                if (addedServicesChild.addedServiceId != null && item.oldServices.containsKey(addedServicesChild.addedServiceId)) {
                                    item.oldServices.get(addedServicesChild.addedServiceId).deleteFlag = 1;
                                }

                            }
                        }
                    }
                    break;
                case SCAN:
                    // The scanner can ask for manual entry instead of returning a code; a scanned
                    // code goes through the same getHistory lookup as a typed one.
                    boolean isManal = data.getBooleanExtra("isManal", false);
                    if (isManal) {
                        showManalPop();
                    } else {
                        sn = data.getStringExtra("code");
                        getHistory();
                    }
                    break;
                case ADD_SERVICE_FILE:
                    // The file screen's list replaces the row's services only when non-empty.
                    ArrayList<AddedServicesChild> data1 = data.getParcelableArrayListExtra("data");
                    if (data1 != null && data1.size() > 0) {
                        productAdapter.getItem(current).addedServices = data1;
                        productAdapter.notifyItemChanged(current);
                    }
                    break;

            }

        } else if (resultCode == 120119) {
            // Replaces imgList wholesale with the returned list; the label counts only entries
            // that have a url.
            switch (requestCode) {
                case PHOTO:
                    ArrayList<MediaBean> photo = data.getParcelableArrayListExtra("photo");
                    imgList.clear();
                    imgList.addAll(photo);
                    for (MediaBean bean: imgList
                         ) {
                        if (!TextUtils.isEmpty(bean.url)){
                            count++;
                        }
                    }
                    viewBinding.tvUpload.setText("已上传 " + count+ " 张图片");
                    break;
            }

        }
    }


    private void showManalPop() {
        // Confirming sets sn and runs the history lookup for the current row; the second action
        // opens the scanner under SCAN.
        BasePopupView basePopupView = new XPopup.Builder(this).autoOpenSoftInput(true).autoFocusEditText(true).asCustom(new ManalPopView(this, new ManalPopView.ManalInterFace() {
            @Override
            public void onClick(String s) {
                sn = s;
                getHistory();
            }

            @Override
            public void onClick2() {
                Intent intent = new Intent(BYDRepairAct.this, ScanActivity.class);
                startActivityForResult(intent, SCAN);
            }
        }, "请输入SN码"));
        basePopupView.show();
    }


    private void getHistory() {
        // An SN already recorded in the adapter's snMap is rejected before any request is made.
        if (productAdapter.snMap.containsValue(sn)) {
            ToastUtils.showShort("该商品SN码已重复");
            return;
        }
        RepairHistoryApi api = new RepairHistoryApi();
        api.snCode = sn;
        api.url = HttpConfig.REPAIR_HISTORY;
        EasyHttp.post(this).api(api).request(new HttpCallback<NewData<List<RepairHistory>>>(this) {
            @Override
            public void onSucceed(NewData<List<RepairHistory>> result) {
                super.onSucceed(result);
                // The SN is written to the row only after the lookup succeeds. historyFlag becomes
                // 1 when any history record exists, else 0, and snMap records the SN under this
                // row's index so later duplicate checks see it.
                productAdapter.getItem(current).snCode = sn;
                if (result.getData() != null && result.getData().size() > 0) {
                    productAdapter.getItem(current).historyFlag = 1;
                } else {
                    productAdapter.getItem(current).historyFlag = 0;
                }
                productAdapter.snMap.put(current, sn);
                productAdapter.notifyItemChanged(current);
            }
        });
    }

    @Override
    public void didProcessBegin(ProcessParams params) {
        // Shows the progress dialog that didProcessFinish dismisses.
        showNewProjAlertDialog();
    }

    @Override
    public TWException doProcessing(ProcessParams params) {
        try {
            switch (params.Flag) {
                case CANCEL:
                    // params.Obj arrives as the TWDataInfo chosen in the whole-service cancel
                    // window; workType and workSubNo are added before the call.
                    TWDataInfo data = (TWDataInfo) params.Obj;
                    data.put("workType", workType);
                    data.put("workSubNo",workSubNo);
                    params.Obj = getService().getNewData("com.csp.adapp.AppInterfaceServer", "doCspWorkHeadInstallCancel", data);
                    break;
                case GET_YUAN_YIN:
                    TWDataInfo info = new TWDataInfo();
                    info.put("workSubNo", workSubNo);
                    info.put("workType", workType);
                    // One specific sourceSystem value always uses reasonType 55. Otherwise the
                    // type follows workType, and any unlisted workType keeps 50; for example,
                    // workType "120" sends 150.
                    if (sourceSystem != null && sourceSystem.equals("XiaoMi")) {
                        info.put("reasonType", 55);
                    } else {
                        int type = 50;
                        if (workType.equals("110")) {
                            type = 160;
                        } else if (workType.equals("120")) {
                            type = 150;
                        } else if (workType.equals("130")) {
                            type = 165;
                        } else if (workType.equals("140")) {
                            type = 155;
                        } else if (workType.equals("50")) {
                            type = 210;
                        }
                        info.put("reasonType", type);
                    }
                    params.Obj = getService().getNewData("com.csp.adapp.AppInterfaceServer", "doCspSysReason", info);
                    break;
            }
        } catch (TWException e) {
            return e;
        }

        return null;
    }

    @Override
    public void didProcessFinish(ProcessParams params, TWException err) {
        dismissNewProjAlertDialog();
        // On error the exception is shown and nothing else happens, so no popup opens and no
        // navigation occurs.
        if (err != null) {
            UiUtil.getInstance().showException(this, err);
        } else {
            switch (params.Flag) {
                case CANCEL:
                    // A non-null cancel result toasts and calls back(); a null result does nothing
                    // beyond dismissing the dialog.
                    TWDataInfo result = (TWDataInfo) params.Obj;
                    if (result != null) {
                        ToastUtils.showShort(R.string.service_cancle1);
                        back();
                    }
                    break;
                case GET_YUAN_YIN:
                    TWDataInfo result2 = (TWDataInfo) params.Obj;
                    if (result2 != null) {
                        // If the key is absent the cache stays null, so the next cancel fetches
                        // the reasons again.
                        cspWorkSysReasonDtoList = (ArrayList<TWDataInfo>) result2.get("cspworksysreasondtolist");
                        if (isServiceCancel) {
                            showServiceCancelPop();
                        } else {
                            showCancelPop();
                        }

                    }
                    break;
            }
        }
    }

    private void showServiceCancelPop() {
        // Same sizing as showCancelPop. The chosen info is kept in cancelInfo and sent as
        // params.Obj under the CANCEL flag, which reaches the CANCEL case of doProcessing.
        serviceCancelWindow = (ServiceCancleWindow) new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .enableDrag(false)
                .maxHeight((int) (XPopupUtils.getScreenHeight(context) * .7))
                .popupWidth((int) (XPopupUtils.getScreenWidth(context) * .9))
                .autoFocusEditText(false)
                .maxWidth(XPopupUtils.getScreenWidth(context))
                .asCustom(new ServiceCancleWindow(this, cspWorkSysReasonDtoList, getWaterMarkText(), new PopSaoMaBack() {
                    @Override
                    public void onClick(TWDataInfo info) {
                        cancelInfo = info;
                        ProcessParams param = new ProcessParams(CANCEL);
                        param.Obj = cancelInfo;
                        TWDataThread.defaultDataThread().runProcess(BYDRepairAct.this, param);
                    }
                }))
                .show();
    }

    private String getWaterMarkText() {
        // The watermark is built from customerOrderNo and orderNo, and is shared by both cancel
        // windows and UploadAct.
        return  TwUtil.getWaterMarkText(customerOrderNo,orderNo);
    }
}
