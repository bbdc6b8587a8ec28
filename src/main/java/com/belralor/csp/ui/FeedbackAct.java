/*
 * Shows a form for reporting an arrival exception: the user picks a reason from a server-loaded
 * list, adds up to six photos and an optional remark, and submits the report to the backend.
 * onCreate reads the intent extras and starts a reverse geocode of the receiver coordinates, then
 * builds the lists and loads the reasons. The geocode listener fills receiverAddress, which submit
 * sends with the report. After a successful submit the screen either closes with RESULT_OK or
 * opens an audit page and closes when that page returns.
 */
package com.belralor.csp.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.adapter.CommImageAdapter;
import com.belralor.csp.adapter.FeedbackReasonAdapter;
import com.belralor.csp.bean.ArriveEvent;
import com.belralor.csp.bean.Reason;
import com.belralor.csp.databinding.ActFeedbackBinding;
import com.belralor.csp.http.HttpConfig;
import com.belralor.csp.http.api.FeedbackApi;
import com.belralor.csp.http.api.ReasonApi;
import com.belralor.csp.http.exception.SpecialException;
import com.belralor.csp.http.model.NewData;
import com.belralor.csp.http.model.UploadList;
import com.belralor.csp.util.FullyGridLayoutManager;
import com.belralor.csp.util.TwUtil;
import com.belralor.csp.util.ext.RouteExtKt;
import com.belralor.csp.view.rv.LineItemDecoration;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.applog.tracker.Tracker;
import com.hjq.http.EasyHttp;
import com.hjq.http.exception.HttpException;
import com.hjq.http.listener.HttpCallback;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.utils.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 到达异常反馈
 */
public class FeedbackAct extends TwActivity<ActFeedbackBinding> {
    /**
     * Request code for the audit page opened after a successful submit; onActivityResult finishes
     * this screen only for this code.
     */
    public static final int REQUEST_CODE_AUDIT = 9527;
    /**
     * Intent key for the flag that routes a successful submit to the audit page and shows the top
     * hint.
     */
    public static final String PRAMA_CHECK = "arriveExceptionAuditFlag";
    public static final String PRAMA_FEEDBACK_PROCESS = "feedbackProgressFlag";
    /**
     * Intent key for whether photos are optional; when it is missing, initData treats photos as
     * optional.
     */
    public static final String EXTRA_NO_NEED_FILE = "no_need_file";
    /**
     * Intent key for a serialized ReasonType; when it is missing, initData uses ARRIVE_REASON.
     */
    public static final String EXTRA_EXCEPTION_TYPE = "exception_type";
    private String orderNo;
    private String originalOrderNo;
    private String customerOrderNo;
    private String workNo;
    private String workSubNo;
    private String workType;
    private String address;
    private String systemSource;
    private double receiverLat;
    private double receiverLng;
    private double currentLat;
    private double currentLng;

    private CommImageAdapter imageAdapter;
    private FeedbackReasonAdapter reasonAdapter;
    /**
     * Distance passed in by the caller; submit sends it as its string form, e.g. 1234.5 becomes
     * "1234.5".
     */
    private double distance; // 距离
    /**
     * Filled only by a successful reverse geocode; until then, or if the lookup fails, submit
     * sends null.
     */
    private String receiverAddress;
    private boolean noNeedFile;
    private boolean arriveExceptionAudit;
    private final int FEEDBACK = 999;
    // 原因枚举
    private ReasonType reasonTypeBean = ReasonType.ARRIVE_REASON;
    // 定义一个字段存储所有原因
    private List<Reason> allReasons = new ArrayList<>();
    // 当前显示的原因数量
    private int currentReasonDisplayCount = INITIAL_REASON_COUNT;

    private static final int INITIAL_REASON_COUNT = 6;
    private static final int MEDIUM_REASON_COUNT = 15;

    /**
     * Reverse-geocodes the receiver coordinates; released in onDestroy.
     */
    private GeoCoder mCoder;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("到达异常反馈");
        showTitleBar(true);
        // initData must run first, because initView builds the watermark from the order numbers
        // and uses noNeedFile for the attachment rules.
        initData();
        initView();

        getReasons();
    }

    /**
     * Requests the reasons for the current ReasonType code (e.g. 260 for ARRIVE_REASON) and work
     * order, replaces allReasons with the result and refreshes the list.
     */
    private void getReasons() {
        ReasonApi api = new ReasonApi();
        api.reasonType = reasonTypeBean.getReasonType();
        api.workSubNo = workSubNo;
        api.workType = workType;
        api.url = HttpConfig.GET_FEEDBACK_REASON;
        EasyHttp.post(this).api(api)
                .request(new HttpCallback<NewData<List<Reason>>>(this) {
                    @Override
                    public void onSucceed(NewData<List<Reason>> result) {
                        super.onSucceed(result);
                        allReasons.clear();
                        allReasons.addAll(result.getData());
                        
                        updateReasonDisplay();
                    }
                });
    }
    
    // 更新原因显示逻辑
    private void updateReasonDisplay() {
        if (allReasons == null || allReasons.isEmpty()) {
            viewBinding.llExpandMore.setVisibility(View.GONE);
            return;
        }

        if (allReasons.size() <= INITIAL_REASON_COUNT) {
            // 6个以内显示所有原因，隐藏展开更多按钮
            reasonAdapter.setNewData(allReasons);
            viewBinding.llExpandMore.setVisibility(View.GONE);
        } else {
            // 如果实际数据小于根据当前显示的原因数量，则显示所有原因
            List<Reason> displayReasons = new ArrayList<>(allReasons.subList(0, Math.min(currentReasonDisplayCount, allReasons.size())));
            reasonAdapter.setNewData(displayReasons);
            
            // 默认显示6个；尚未显示全部原因时显示展开更多按钮，全部显示后隐藏
            if (currentReasonDisplayCount > INITIAL_REASON_COUNT && allReasons.size() <= MEDIUM_REASON_COUNT) {
                viewBinding.llExpandMore.setVisibility(View.GONE);
            } else if (currentReasonDisplayCount > MEDIUM_REASON_COUNT) {
                viewBinding.llExpandMore.setVisibility(View.GONE);
            } else {            
                viewBinding.llExpandMore.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initData() {
        orderNo = getIntent().getStringExtra("orderNo");
        originalOrderNo = getIntent().getStringExtra("originalOrderNo");
        customerOrderNo = getIntent().getStringExtra("customerOrderNo");
        workNo = getIntent().getStringExtra("workNo");
        workSubNo = getIntent().getStringExtra("workSubNo");
        workType = getIntent().getStringExtra("workType");
        systemSource = getIntent().getStringExtra("systemSource");
        address = getIntent().getStringExtra("address");
        receiverLat = getIntent().getDoubleExtra("receiverLat", 0);
        receiverLng = getIntent().getDoubleExtra("receiverLng", 0);
        currentLat = getIntent().getDoubleExtra("currentLat", 0);
        currentLng = getIntent().getDoubleExtra("currentLng", 0);
        distance = getIntent().getDoubleExtra("distance", 0);
        // Photos are required only when the caller passes false.
        noNeedFile = getIntent().getBooleanExtra(EXTRA_NO_NEED_FILE, true);
        arriveExceptionAudit = getIntent().getBooleanExtra(PRAMA_CHECK, false);
        reasonTypeBean = (ReasonType) getIntent().getSerializableExtra(EXTRA_EXCEPTION_TYPE);
        if (reasonTypeBean == null) {
            reasonTypeBean= ReasonType.ARRIVE_REASON;
        }
        // Runs asynchronously; the listener stores the receiver address when the result arrives.
        mCoder = GeoCoder.newInstance();
        mCoder.setOnGetGeoCodeResultListener(listener);
        // The lookup uses the receiver coordinates, which default to 0,0 when the extras are
        // missing.
        ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption().location(new LatLng(receiverLat, receiverLng)).newVersion(1).radius(1000);
        mCoder.reverseGeoCode(reverseGeoCodeOption);
        //到达反馈审核需要显示提示
        if (arriveExceptionAudit) {
            viewBinding.tvTopHint.setVisibility(View.VISIBLE);
        } else {
            viewBinding.tvTopHint.setVisibility(View.GONE);
        }
    }

    private void initView() {
        viewBinding.rvReason.setLayoutManager(new LinearLayoutManager(context));
        reasonAdapter = new FeedbackReasonAdapter();
        viewBinding.rvReason.setAdapter(reasonAdapter);
        LineItemDecoration decoration = new LineItemDecoration(context, RecyclerView.VERTICAL, 0, 0);
        decoration.setDrawable(new ColorDrawable(Color.parseColor("#FFE2E4EA")));
        viewBinding.rvReason.addItemDecoration(decoration);
        // Four-column grid for the photo thumbnails, with 8dp spacing.
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false);
        viewBinding.rvEnclosure.setLayoutManager(layoutManager);
        viewBinding.rvEnclosure.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dip2px(context, 8), false));
        imageAdapter = new CommImageAdapter(context);
        imageAdapter.setEdit(true);
        // Allows at most six photos.
        imageAdapter.setSelectMax(6);
        //获取拍照水印内容
        imageAdapter.setWaterMarkText(TwUtil.getWaterMarkText(customerOrderNo, !TextUtils.isEmpty(originalOrderNo) ? originalOrderNo : orderNo));
        viewBinding.rvEnclosure.setAdapter(imageAdapter);
        // 初始化完成后检查提交按钮状态
        checkSubmitCondition();

        viewBinding.llExpandMore.setOnClickListener(v -> {
            Tracker.onClick(v);
            // Steps 6 to 15 to all reasons, or 6 to all reasons directly when there are 15 or
            // fewer. Taps on a fully expanded list leave the count unchanged.
            if (allReasons != null && allReasons.size() > INITIAL_REASON_COUNT) {
                if (currentReasonDisplayCount == INITIAL_REASON_COUNT) {
                    // 判断总的原因数量>15 展开更多后显示中等数量的原因
                    if(allReasons.size() > MEDIUM_REASON_COUNT){
                        currentReasonDisplayCount = MEDIUM_REASON_COUNT;
                    }else {
                        currentReasonDisplayCount = allReasons.size();
                    }
                } else if (currentReasonDisplayCount == MEDIUM_REASON_COUNT) {
                    // 展开所有原因
                    currentReasonDisplayCount = allReasons.size();
                }
                updateReasonDisplay();
                
            }
        });

        // The button changes only its background, so it stays clickable; this handler repeats the
        // reason and photo checks before submitting.
        viewBinding.btnConfirm.setOnClickListener(v -> {
            Tracker.onClick(v);
            if (reasonAdapter.selectMap == null || reasonAdapter.selectMap.size() == 0) {
                ToastUtils.showShort("请选择原因");
                return;
            }
            List<UploadList> uploadList = imageAdapter.getUploadList();
            if (!noNeedFile && uploadList.size() == 0) {
                ToastUtils.showShort("至少上传一张图片");
                return;
            }
            submit(uploadList);
        });
        //必填表示
        viewBinding.tvEnclosureHint.setVisibility(noNeedFile ? View.GONE : View.VISIBLE);
        //字数统计
        viewBinding.etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the live length against 200, e.g. 57 characters gives "57/200".
                viewBinding.tvInputCount.setText(s.length() + "/200");
            }
        });

        // 添加附件变化监听
        imageAdapter.setOnItemUpdateListener(new CommImageAdapter.OnItemUpdateListener() {
            @Override
            public void onItemUpdate() {
                checkSubmitCondition();
            }
        });

        // 添加原因选择监听
        reasonAdapter.setOnReasonSelectListener(new FeedbackReasonAdapter.OnReasonSelectListener() {
            @Override
            public void onReasonSelect() {
                checkSubmitCondition();
            }
        });
    }

    /**
     * Only switches the confirm button's background between the enabled and masked drawables; both
     * adapter listeners call it after every change.
     */
    private void checkSubmitCondition() {
        boolean hasReason = reasonAdapter.selectMap != null && reasonAdapter.selectMap.size() > 0;
        boolean hasAttachment = noNeedFile || imageAdapter.getUploadList().size() > 0;

        if (hasReason && hasAttachment) {
            viewBinding.btnConfirm.setBackground(getDrawable(R.drawable.bg_btn_common));
        } else {
            viewBinding.btnConfirm.setBackground(getDrawable(R.drawable.bg_btn_mask));
        }
    }

    private void submit(List<UploadList> uploadList) {
        FeedbackApi api = new FeedbackApi();
        // Only the first value of the adapter's selection map is sent as the reason.
        List<Reason> list = new ArrayList<>(reasonAdapter.selectMap.values());
        api.reasonCode = list.get(0).reasonCode;
        api.reasonName = list.get(0).reasonName;
        api.uploadList = uploadList;
        api.workSubNo = workSubNo;
        api.workNo = workNo;
        api.workType = workType;
        api.engineerActualDetailAddr = address;
        // The same ReasonType code used to load the reasons is sent as the exception type.
        api.exceptionType = reasonTypeBean.reasonType;
        api.receiverActualDetailAddr = receiverAddress;
        api.engineerArriveDistance = distance + "";
        api.currentLng = currentLng;
        api.currentLat = currentLat;
        // The remark is trimmed, so a remark of only spaces is sent as empty.
        api.remark = viewBinding.etInput.getText().toString().trim();
        api.url = HttpConfig.FEEDBACK;
        EasyHttp.post(this).api(api)
                .request(new HttpCallback<NewData<Object>>(this) {
                    @Override
                    public void onSucceed(NewData<Object> result) {
                        super.onSucceed(result);
                        // When an audit is required, this screen stays open on the audit page and
                        // closes in onActivityResult.
                        if (arriveExceptionAudit) {
                            //需要跟单员审核
                            ToastUtils.showShort("提交到达异常反馈成功，分公司的跟单员（分中心）审核");

                            HashMap<String, Object> params = new HashMap<>();
                            params.put("workNo", workNo);
                            params.put("workSubNo", workSubNo);
                            params.put("userInfo", TwUtil.getUserInfo(getApplicationContext()).toMap());
                            RouteExtKt.jump2FlutterPage("ArriveExceptionAudit",REQUEST_CODE_AUDIT, params);
                        } else {
                            ArriveEvent event = new ArriveEvent();
                            event.isArrive = true;
                            // The sticky ArriveEvent with isArrive set stays available to
                            // subscribers that register after this screen finishes.
                            EventBus.getDefault().postSticky(event);
                            FeedbackAct.this.setResult(RESULT_OK);
                            finish();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        if (e instanceof HttpException) {
                            HttpException httpException = (HttpException) e;
                            if (httpException.getCause() instanceof SpecialException) {
                                SpecialException cause = (SpecialException) httpException.getCause();
                                // A SpecialException with code 307 closes the screen without a
                                // result when the order's source is "JDUE". It shows the server
                                // message and posts a default ArriveEvent. All other failures go
                                // to the default handling.
                                if (cause.code == 307 && "JDUE".equals(systemSource)) {
                                    ToastUtils.showShort(cause.getMessage());
                                    EventBus.getDefault().postSticky(new ArriveEvent());
                                    finish();
                                    return;
                                }
                            }
                        }
                        super.onFail(e);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the audit page refreshes the order screen with a sticky event and closes
        // this one with RESULT_OK, whatever the audit page's result code.
        if (requestCode == REQUEST_CODE_AUDIT) {
            OrderInfoActivity.RefreshEvent event = new OrderInfoActivity.RefreshEvent();
            event.refresh = true;
            EventBus.getDefault().postSticky(event);
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the geocoder before the activity is torn down.
        if (mCoder != null) {
            mCoder.destroy();
        }
        super.onDestroy();
    }

    /**
     * Each constant pairs a numeric reason-type code sent to the server with a display label.
     */
    public enum ReasonType {
        ARRIVE_REASON(260, "到达异常反馈原因"),//260到达异常反馈
        SITE_RELOCATION_REASON(5, "站点改派原因"),//5站点改派
        ARRIVE_WAREHOUSE_REASON(261, "到达仓库异常反馈原因"),
        SCAN_REASON(25, "用户扫码签收异常反馈原因");


        private final int reasonType;
        private final String name;

        ReasonType(int reasonType, String name) {
            this.reasonType = reasonType;
            this.name = name;
        }

        public int getReasonType() {
            return reasonType;
        }

        public String getName() {
            return name;
        }

        public ReasonType getReason(int workType) {
            return ARRIVE_REASON;
        }
    }
    OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            // A missing or failed result leaves receiverAddress unchanged.
            if (result == null ||
                    result.error != SearchResult.ERRORNO.NO_ERROR) {

            } else{
                receiverAddress = result.getAddress();
                LogUtils.e(result.getAddressDetail().toString());
                result.getCityCode();
            }
        }
    };
}
