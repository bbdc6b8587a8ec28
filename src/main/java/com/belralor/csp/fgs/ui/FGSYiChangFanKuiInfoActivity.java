/*
 * Shows the detail of one exception-feedback record for a work order. From this screen the user
 * can reject or submit the record, call the customer, open map navigation, or refresh the contact
 * numbers. onCreate binds the views and reads the identifying intent extras, and every onResume
 * queues INIT_DATA. Each action is a flag passed to TWDataThread.runProcess: doProcessing sends
 * the request for that flag and stores the reply in aParams.Obj, and didProcessFinish handles the
 * result under the same flag. Fields filled from the INIT_DATA reply (eid, exceptionType, orderNo,
 * worktype, phoneslist) are sent or used by later BOHUI, SAVE_DATA and UPDATE_PHONE calls, so
 * those calls depend on INIT_DATA having completed first.
 */
package com.belralor.csp.fgs.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.adapter.CommonPhotoAdapter;
import com.belralor.csp.fgs.adapter.FGSYiChangFanKuiInfoShangPinAdapter;
import com.belralor.csp.ui.BaseActivity;
import com.belralor.csp.util.FullyGridLayoutManager;
import com.belralor.csp.util.TwUtil;
import com.as.adt.base.ProcessParams;
import com.as.adt.data.TWDataInfo;
import com.as.adt.data.TWUtil;
import com.as.adt.service.IDataProcess;
import com.as.adt.service.TWDataThread;
import com.as.adt.util.TWException;
import com.as.adt.util.UiUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.applog.tracker.Tracker;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.utils.DensityUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.noober.background.view.BLTextView;

import java.util.ArrayList;

/**
 * 异常反馈详情
 */
public class FGSYiChangFanKuiInfoActivity extends BaseActivity implements IDataProcess {

    /**
     * Request flags that become ProcessParams.Flag. The same value picks the branch in both
     * doProcessing and didProcessFinish, so each flag must stay distinct.
     */
    final int INIT_DATA = 2000;
    final int BOHUI = 2001;
    final int SAVE_DATA = 2002;
    final int UPDATE_PHONE = 2003;

    private TextView tvOrderno;
    private TextView tvUsername;
    private TextView tvCallphone;
    private TextView tvAddress;
    private BLTextView tv_update_phone;
    private TextView tv_map;
    Button btn_cancle;
    Button btn_sumber;
    LinearLayout llRepairCode;
    LinearLayout llInspectionCode;
    private TextView tvStat;
    private TextView tvGongchengshi;
    private TextView tvYuyueTime;
    private TextView tvShenqingtime;
    private TextView tvYewuleixing;
    private TextView tvJutiyuanyin;
    private EditText etMeno;
    private RecyclerView rvPhoto;
    private LinearLayout llPhoto;
    private CommonPhotoAdapter photoAdapter;
    RecyclerView rv_sp;

    TextView tvFeedBackAddress;

    /**
     * workno, worktype and feedbackNo come from the launching intent and identify the record in
     * every request; worktype is later replaced by the server value.
     */
    String workno;
    String worktype;
    String feedbackNo;
    /**
     * Set only by INIT_DATA and passed to CallPhone; UPDATE_PHONE clears and refills this same
     * list object.
     */
    ArrayList<TWDataInfo> phoneslist;
    /**
     * exceptionType, eid and orderNo stay null or 0 until an INIT_DATA reply arrives, and BOHUI
     * and SAVE_DATA send whatever they hold at that moment.
     */
    String exceptionType;
    String usermobile;
    /**
     * Set from the INIT_DATA reply, becoming 0.0 when the reply lacks coordinates, and handed to
     * naviMap together with the address text.
     */
    double receiverLng;
    double receiverLat;
    /**
     * A value of 1 makes the update-phone button visible; any other value hides it.
     */
    int ecmFlag;
    int eid;
    String orderNo;

    /**
     * One listener shared by all clickable views and dispatched on the view id; Tracker.onClick
     * logs the click before the action runs.
     */
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Tracker.onClick(v);
            switch (v.getId()) {
                case R.id.tv_callphone://联系电话
                    // usermobile and phoneslist are still null if this is tapped before the first
                    // INIT_DATA reply.
                    TwUtil.CallPhone(FGSYiChangFanKuiInfoActivity.this, usermobile, phoneslist);
                    break;
                case R.id.tv_map:
                    //地图
                    TwUtil.naviMap(context, tvAddress.getText().toString().trim(), receiverLng, receiverLat);
                    break;
                case R.id.btn_cancle:
                    //驳回
                    new XPopup.Builder(FGSYiChangFanKuiInfoActivity.this).asConfirm(getResources().getString(R.string.tips), getResources().getString(R.string.user_bohui_tips), new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            TWDataThread.defaultDataThread().runProcess(FGSYiChangFanKuiInfoActivity.this, BOHUI);
                        }
                    }).show();
                    break;
                case R.id.btn_sumber:
                    //提交
                    new XPopup.Builder(FGSYiChangFanKuiInfoActivity.this).asConfirm(getResources().getString(R.string.tips), getResources().getString(R.string.sumber_tips), new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // SAVE_DATA carries an empty TWDataInfo in Obj, which doProcessing
                            // then fills with the record keys before sending it.
                            TWDataInfo credModel = new TWDataInfo();
                            ProcessParams sProcessParams = new ProcessParams(SAVE_DATA);
                            sProcessParams.Obj = credModel;
                            TWDataThread.defaultDataThread().runProcess(FGSYiChangFanKuiInfoActivity.this, sProcessParams);
                        }
                    }).show();
                    break;
                case R.id.tv_update_phone:
                    //更新电话号码
                    TWDataThread.defaultDataThread().runProcess(FGSYiChangFanKuiInfoActivity.this, UPDATE_PHONE);
                    break;
            }
        }
    };
    TextView tvNewTipsCode; //新标签编码
    TextView tvOldTipsCode;
    TextView tvTipsCode;
    TextView tvMethod;
    LinearLayout llMethod;
    FGSYiChangFanKuiInfoShangPinAdapter Sadapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before any content is set, so it comes ahead of
        // setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.fgs_yichangfankui_info_view);
        // initView must run first because initData changes the visibility of views that initView
        // looks up.
        initView();
        initListener();
        initData();
    }


    private void initView() {
        this.setTitle(R.string.fgs_yichangfankui_title);
        this.showTitleBar(true);

        tvOrderno = findViewById(R.id.tv_orderno);
        tvUsername = findViewById(R.id.tv_username);
        tvCallphone = findViewById(R.id.tv_callphone);
        tvAddress = findViewById(R.id.tv_address);
        tv_update_phone = findViewById(R.id.tv_update_phone);
        tv_map = findViewById(R.id.tv_map);
        btn_cancle = findViewById(R.id.btn_cancle);
        btn_sumber = findViewById(R.id.btn_sumber);
        tvGongchengshi = findViewById(R.id.tv_gongchengshi);
        tvYuyueTime = findViewById(R.id.tv_yuyue_time);
        tvStat = findViewById(R.id.tv_stat);
        tvShenqingtime = findViewById(R.id.tv_shenqingtime);
        tvYewuleixing = findViewById(R.id.tv_yewuleixing);
        tvJutiyuanyin = findViewById(R.id.tv_jutiyuanyin);
        etMeno = findViewById(R.id.et_meno);
        rv_sp = findViewById(R.id.rv_sp);
        llInspectionCode = findViewById(R.id.ll_code); //巡检
        tvTipsCode = findViewById(R.id.tv_tips_code);
        llRepairCode = findViewById(R.id.ll_repair_code); //维修
        tvNewTipsCode = findViewById(R.id.tv_new_tips_code);
        tvOldTipsCode = findViewById(R.id.tv_old_tips_code);
        llMethod = findViewById(R.id.ll_method);
        tvMethod = findViewById(R.id.tv_method);
        Sadapter = new FGSYiChangFanKuiInfoShangPinAdapter();
        rv_sp.setAdapter(Sadapter);
        // The description field is display-only; INIT_DATA fills it with the exception
        // description.
        etMeno.setEnabled(false);
        llPhoto = findViewById(R.id.ll_photo);
        rvPhoto = findViewById(R.id.rv_photo);
        tvFeedBackAddress = findViewById(R.id.tv_feedback_address);
        // Photos are laid out in a four-column vertical grid with 8dp spacing converted to pixels.
        rvPhoto.setLayoutManager(new FullyGridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false));
        rvPhoto.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dip2px(context, 8), false));
        photoAdapter = new CommonPhotoAdapter();
        rvPhoto.setAdapter(photoAdapter);

    }

    private void initListener() {
        tvCallphone.setOnClickListener(onclick);
        tv_map.setOnClickListener(onclick);
        btn_cancle.setOnClickListener(onclick);
        btn_sumber.setOnClickListener(onclick);
        tv_update_phone.setOnClickListener(onclick);
    }

    /**
     * Chooses which code rows to show from the intent's worktype: 140 shows the inspection code
     * and method rows, 130 shows only the repair (new/old code) row, and any other value hides all
     * three. For example, "130" leaves only llRepairCode visible.
     */
    private void initData() {
        workno = TWUtil.nvlString(getIntent().getStringExtra("workno"));
        worktype = TWUtil.nvlString(getIntent().getStringExtra("worktype"));
        feedbackNo = TWUtil.nvlString(getIntent().getStringExtra("feedbackno"));
        if (Integer.parseInt(worktype) == 140) { //140的 巡检
            llInspectionCode.setVisibility(View.VISIBLE);
            llMethod.setVisibility(View.VISIBLE);
            llRepairCode.setVisibility(View.GONE);
        } else if (Integer.parseInt(worktype) == 130) { //维修
            llInspectionCode.setVisibility(View.GONE);
            llMethod.setVisibility(View.GONE);
            llRepairCode.setVisibility(View.VISIBLE);
        } else {
            llInspectionCode.setVisibility(View.GONE);
            llMethod.setVisibility(View.GONE);
            llRepairCode.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the progress dialog that didProcessFinish closes.
     */
    @Override
    public void didProcessBegin(ProcessParams aParams) {
        showNewProjAlertDialog();
    }

    @Override
    public void didProcessFinish(ProcessParams aParams, TWException aErr) {
        // The dialog is dismissed before the error check, so it also closes when a request fails.
        dismissNewProjAlertDialog();
        // On failure the exception is shown and no state changes, so reject and submit stay on
        // this screen and can be tried again.
        if (aErr != null) {
            UiUtil.getInstance().showException(this, aErr);
            return;
        }
        int lcFlag = aParams.Flag;
        // Placeholder only; the INIT_DATA and UPDATE_PHONE branches replace it with the reply
        // taken from aParams.Obj.
        TWDataInfo lcRtnData = new TWDataInfo();

        switch (lcFlag) {
            case INIT_DATA:
                lcRtnData = (TWDataInfo) aParams.Obj;
                if (lcRtnData != null) {
                    // The "0" default makes parseDouble give 0.0 when the reply has no coordinate.
                    receiverLng = Double.parseDouble(lcRtnData.getString("receiverlng", "0"));
                    receiverLat = Double.parseDouble(lcRtnData.getString("receiverlat", "0"));
                    ecmFlag = lcRtnData.getInt("ecmflag");
                    tv_update_phone.setVisibility(ecmFlag == 1 ? View.VISIBLE : View.GONE);
                    phoneslist = (ArrayList) lcRtnData.get("phoneslist");
                    usermobile = lcRtnData.getString("receivermobile");
                    // Shows the waybill number when present; an empty one falls back to the
                    // relation order number built from the same reply.
                    if (!lcRtnData.getString("waybillno").equals("")) {
                        tvOrderno.setText(lcRtnData.getString("waybillno"));
                    } else {
                        tvOrderno.setText(TwUtil.getRelationOrderNo(lcRtnData));
                    }
                    tvUsername.setText(lcRtnData.getString("username"));
                    tvAddress.setText(lcRtnData.getString("useraddr"));
                    tvGongchengshi.setText(lcRtnData.getString("engineername"));
                    tvYuyueTime.setText(lcRtnData.getString("appointmenttime"));
                    tvShenqingtime.setText(lcRtnData.getString("applydate"));
                    tvYewuleixing.setText(lcRtnData.getString("exceptiontype"));
                    tvJutiyuanyin.setText(lcRtnData.getString("exceptionreason"));
                    etMeno.setText(lcRtnData.getString("exceptiondescription"));
                    tvFeedBackAddress.setText(lcRtnData.getString("engineeractualdetailaddr"));
                    eid = lcRtnData.getInt("eid");
                    exceptionType = lcRtnData.getString("exceptiontype");
                    orderNo = lcRtnData.getString("orderno");
                    // Overwrites the intent worktype with the server's value, which tvStat parses
                    // next and which later requests send.
                    worktype = lcRtnData.getString("worktype");
                    tvNewTipsCode.setText(lcRtnData.getString("newevcsn"));
                    tvOldTipsCode.setText(lcRtnData.getString("oldevcsn"));
                    // The inspection code row shows oldevcsn, the same value as the repair row's
                    // old code.
                    tvTipsCode.setText(lcRtnData.getString("oldevcsn"));
                    tvMethod.setText(TwUtil.getInspectionMethod(lcRtnData.getString("servicemethod")));
                    tvStat.setText(TwUtil.getBusinessType(context,Integer.parseInt(worktype), true));
                    // The goods item list from the reply is handed straight to the item adapter.
                    ArrayList datalist = (ArrayList) lcRtnData.get("cspworkitemdtolist");
                    Sadapter.setNewData(datalist);
                    //初始化图片
                    ArrayList img_list = (ArrayList) lcRtnData.get("imglist");
                    // The photo section is shown only when the image list exists and has at least
                    // one entry.
                    if (null != img_list && img_list.size() > 0) {
                        llPhoto.setVisibility(View.VISIBLE);
                        photoAdapter.setNewData(img_list);
                    } else {
                        llPhoto.setVisibility(View.GONE);
                    }

                    // The buyer remark row and its divider line are shown or hidden together,
                    // depending on whether the remark is empty.
                    String buyerRemark = lcRtnData.getString("buyerremark");
                    if (!TextUtils.isEmpty(buyerRemark)) {
                        findViewById(R.id.ll_buyerRemark).setVisibility(View.VISIBLE);
                        findViewById(R.id.line_buyerRemark).setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.tv_buyerRemark)).setText(buyerRemark);
                    } else {
                        findViewById(R.id.ll_buyerRemark).setVisibility(View.GONE);
                        findViewById(R.id.line_buyerRemark).setVisibility(View.GONE);
                    }
                }

                break;
            case BOHUI:
                // After a successful reject the screen shows a toast and closes.
                ToastUtils.showShort(R.string.user_bohui_tips1);
                back();
                break;
            case SAVE_DATA:
                // After a successful submit the screen shows a toast and closes.
                ToastUtils.showShort(R.string.authorization_t16);
                back();
                break;
            case UPDATE_PHONE:
                // The reply holds the current consignee and customer numbers used to rebuild
                // phoneslist.
                lcRtnData = (TWDataInfo) aParams.Obj;
                if (lcRtnData != null) {
                    String cosmobilePhone = lcRtnData.getString("consmobilephone");
                    String customerPhone = lcRtnData.getString("customerphone");
                    // The list is replaced when either number is non-empty. Otherwise it is
                    // kept as it was and no toast is shown. Equal numbers give one entry:
                    // ("A","A") gives 1, and ("A","B") gives 2. phoneslist must already be set by
                    // INIT_DATA. Because it is changed in place, later calls to CallPhone see the
                    // new numbers.
                    if (!cosmobilePhone.equals("") || !customerPhone.equals("")) {
                        phoneslist.clear();
                        if (cosmobilePhone.equals(customerPhone)) {
                            if (!cosmobilePhone.equals("")) {
                                TWDataInfo lcMobilePhone = new TWDataInfo();
                                lcMobilePhone.put("phone", cosmobilePhone);
                                phoneslist.add(lcMobilePhone);
                            }
                        } else {
                            if (!cosmobilePhone.equals("")) {
                                TWDataInfo lcMobilePhone = new TWDataInfo();
                                lcMobilePhone.put("phone", cosmobilePhone);
                                phoneslist.add(lcMobilePhone);
                            }
                            if (!customerPhone.equals("")) {
                                TWDataInfo lcCustomerPhone = new TWDataInfo();
                                lcCustomerPhone.put("phone", customerPhone);
                                phoneslist.add(lcCustomerPhone);
                            }
                        }
                        ToastUtils.showLong(R.string.updatephone1);
                    }

                }
                break;
        }
    }

    @Override
    public TWException doProcessing(ProcessParams aParams) {
        try {
            int lcFlag = aParams.Flag;
            TWDataInfo credModel = new TWDataInfo();
            switch (lcFlag) {
                case INIT_DATA:
                    credModel.put("workNo", workno);
                    credModel.put("workType", worktype);
                    credModel.put("feedbackNo", feedbackNo);
                    // Loading the detail needs only the three intent keys.
                    aParams.Obj = getService().getWDData("cps/app/company/doIndexExceptionAuditDetail", credModel);
                    break;
                case BOHUI:
                    credModel.put("workNo", workno);
                    credModel.put("workType", worktype);
                    credModel.put("feedbackNo", feedbackNo);
                    // Reject adds eid, exceptionType and orderNo, which exist only after an
                    // INIT_DATA reply.
                    credModel.put("eid", eid);
                    credModel.put("exceptionType", exceptionType);
                    credModel.put("orderNo", orderNo);
                    aParams.Obj = getService().getWDData("cps/app/company/doIndexExceptionAuditDetailRejectedSubmit", credModel);
                    break;
                case SAVE_DATA:
                    // Reuses the TWDataInfo placed in Obj by the submit confirm listener, adds the
                    // same keys as reject, and then replaces Obj with the reply.
                    credModel = (TWDataInfo) aParams.Obj;
                    credModel.put("workNo", workno);
                    credModel.put("workType", worktype);
                    credModel.put("feedbackNo", feedbackNo);
                    credModel.put("eid", eid);
                    credModel.put("exceptionType", exceptionType);
                    credModel.put("orderNo", orderNo);
                    aParams.Obj = getService().getWDData("cps/app/company/doIndexExceptionAuditDetailSubmit", credModel);
                    break;
                case UPDATE_PHONE:
                    credModel.put("workNo", workno);
                    credModel.put("workType", worktype);
                    // Phone refresh sends orderNo, taken from the INIT_DATA reply, and does not
                    // send feedbackNo.
                    credModel.put("orderNo", orderNo);
                    aParams.Obj = getService().getWDData("cps/site/doUpdatePhone", credModel);
                    break;
            }
        } catch (TWException err) {
            return err;
        }
        // A null return is what didProcessFinish receives as aErr, marking the request as
        // successful.
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detail is reloaded on every resume, which also replaces phoneslist with the server
        // list, so numbers added by an earlier UPDATE_PHONE are reset to that list.
        TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);

    }
}
