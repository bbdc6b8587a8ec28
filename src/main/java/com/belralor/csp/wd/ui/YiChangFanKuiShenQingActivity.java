/*
 * Shows one abnormal-feedback request as a read-only detail page: order, customer, address,
 * appointment and application times, reason and remark, plus a list of work-item cards. initData
 * reads the intent extras, picks which work-type rows to show, and hands INIT_DATA to the shared
 * TWDataThread with this activity as the IDataProcess. doProcessing makes the network call for a
 * flag and stores the reply in params.Obj, and didProcessFinish reads that same params by Flag and
 * updates the views. Fields set from the INIT_DATA reply (coordinates, phone list, mobile, work
 * type) are read later by the call, map and update-phone clicks, so those clicks depend on the
 * load having finished.
 */
package com.belralor.csp.wd.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.http.model.Person;
import com.belralor.csp.ui.BaseActivity;
import com.belralor.csp.util.SimpleTextWithIconHelper;
import com.belralor.csp.util.SystemUtil;
import com.belralor.csp.util.TwUtil;
import com.belralor.csp.wd.adapter.YiChangFanKuiShenQingAdapter;
import com.as.adt.base.ProcessParams;
import com.as.adt.data.TWDataInfo;
import com.as.adt.data.TWUtil;
import com.as.adt.service.IDataProcess;
import com.as.adt.service.TWDataThread;
import com.as.adt.util.TWException;
import com.as.adt.util.UiUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.applog.tracker.Tracker;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.noober.background.view.BLTextView;

import java.util.ArrayList;

public class YiChangFanKuiShenQingActivity extends BaseActivity implements IDataProcess {

    /**
     * Request codes carried in ProcessParams.Flag; doProcessing and didProcessFinish switch on
     * them to pick the call and the view update.
     */
    final int INIT_DATA = 2000;
    final int SAVE_DATA = 2001;
    final int CANCLE_DATA = 2002;
    final int UPDATE_PHONE = 2003;

    private TextView tvOrdercode;
    private TextView tvUsername;
    private TextView tvCallphone;
    private TextView tvAddress;
    private TextView tvMap;
    private EditText etGcsName;
    private TextView tvYuyuetime;
    private TextView tvServicetype;
    private TextView tvShenqingtime;
    private TextView tvJushouShibaiErr;
    private EditText etMeno;
    private LinearLayout lyBtns;
    private Button btnCancle;
    private Button btnSumber;
    private BLTextView tv_update_phone;
    LinearLayout llInspectionCode;
    TextView tvTipsCode;
    LinearLayout llRepairCode;
    TextView tvNewTipsCode;
    TextView tvOldTipsCode;
    TextView tvEngineerName;
    LinearLayout llMethod;
    TextView tvMethod;
    TextView tvAppointmentName;
    RecyclerView recy_sp;
    YiChangFanKuiShenQingAdapter mAdapter01;

    /**
     * Receiver coordinates from the INIT_DATA reply; they stay 0.0 until it arrives and are passed
     * to map navigation.
     */
    double longitude;
    double latitude;
    String workno;
    String orderNo;
    String feedbackNo;
    /**
     * Numbers offered when dialling; filled by INIT_DATA and rebuilt in place by UPDATE_PHONE.
     */
    ArrayList<TWDataInfo> phoneslist;
    /**
     * 1 from the server shows the update-phone button; any other value hides it.
     */
    int ecmFlag;
    String usermobile;
    /**
     * Starts as the workType extra and is replaced by the server's worktype once INIT_DATA
     * returns, so later clicks compare against the server value.
     */
    String worktype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before setContentView adds content, so this call
        // comes first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wd_yichangfankuishenqing_view);
        initView();
        initListener();
        initData();
    }

    private void initView() {
        setTitle(R.string.yichangfankuishenqing_title);
        showTitleBar(true);
        tvOrdercode = findViewById(R.id.tv_ordercode);
        tvUsername = findViewById(R.id.tv_username);
        tvCallphone = findViewById(R.id.tv_callphone);
        tvAddress = findViewById(R.id.tv_address);
        tvMap = findViewById(R.id.tv_map);
        etGcsName = findViewById(R.id.et_gcs_name);
        tvYuyuetime = findViewById(R.id.tv_yuyuetime);
        tvServicetype = findViewById(R.id.tv_servicetype);
        tvShenqingtime = findViewById(R.id.tv_shenqingtime);
        tvJushouShibaiErr = findViewById(R.id.tv_jushou_shibai_err);
        etMeno = findViewById(R.id.et_meno);
        lyBtns = findViewById(R.id.ly_btns);
        btnCancle = findViewById(R.id.btn_cancle);
        btnSumber = findViewById(R.id.btn_sumber);
        tv_update_phone = findViewById(R.id.tv_update_phone);

        //巡检单、维修单
        llInspectionCode = findViewById(R.id.ll_inspection_code);
        tvTipsCode = findViewById(R.id.tv_tips_code);
        llRepairCode = findViewById(R.id.ll_repair_code);
        tvNewTipsCode = findViewById(R.id.tv_new_tips_code);
        tvOldTipsCode = findViewById(R.id.tv_old_tips_code);
        tvEngineerName = findViewById(R.id.tv_engineer_name);
        llMethod = findViewById(R.id.ll_method);
        tvMethod = findViewById(R.id.tv_method);
        tvAppointmentName = findViewById(R.id.tv_appointment_name);

        // The button row is hidden, and both edit fields are disabled, so the page only displays
        // data.
        lyBtns.setVisibility(View.GONE);
        etGcsName.setEnabled(false);
        etMeno.setEnabled(false);

        //CSP卡片
        recy_sp = findViewById(R.id.recy_sp);
        // Cards are stacked vertically; the adapter starts empty and gets its data from the
        // INIT_DATA reply.
        recy_sp.setLayoutManager(new LinearLayoutManager(this));
        mAdapter01 = new YiChangFanKuiShenQingAdapter(R.layout.item_yichangfankuishenqing);
        recy_sp.setAdapter(mAdapter01);

    }

    private void initListener() {
        tvCallphone.setOnClickListener(onclick);
        tvMap.setOnClickListener(onclick);
        tvJushouShibaiErr.setOnClickListener(onclick);
        btnCancle.setOnClickListener(onclick);
        btnSumber.setOnClickListener(onclick);
        tv_update_phone.setOnClickListener(onclick);
    }

    private void initData() {
        Intent intent = getIntent();
        // Order, work and feedback numbers are sent unchanged in the INIT_DATA request built by
        // doProcessing.
        feedbackNo = TWUtil.nvlString(intent.getStringExtra("feedbackNo"));
        orderNo = TWUtil.nvlString(intent.getStringExtra("orderNo"));
        workno = TWUtil.nvlString(intent.getStringExtra("workNo"));//施工任务号
        worktype = TWUtil.nvlString(intent.getStringExtra("workType"));//业务类型

        // workType has to be a decimal integer, or parseInt throws. Type 140 shows the
        // inspection-code and method rows, 130 shows the new/old repair-code row, and any other
        // value hides all three.
        if (Integer.parseInt(worktype) == 140) {
            llInspectionCode.setVisibility(View.VISIBLE);
            llMethod.setVisibility(View.VISIBLE);
            llRepairCode.setVisibility(View.GONE);
        } else if (Integer.parseInt(worktype) == 130) {
            llInspectionCode.setVisibility(View.GONE);
            llMethod.setVisibility(View.GONE);
            llRepairCode.setVisibility(View.VISIBLE);
        } else {
            llInspectionCode.setVisibility(View.GONE);
            llMethod.setVisibility(View.GONE);
            llRepairCode.setVisibility(View.GONE);
        }

        // The data thread shows the progress dialog through didProcessBegin, then the reply
        // arrives in didProcessFinish under INIT_DATA.
        TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
    }

    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reports the click to the ByteDance applog tracker before handling it.
            Tracker.onClick(v);
            switch (v.getId()) {
                case R.id.btn_cancle:
                    // The cancel request is sent only after the user confirms the popup; it goes
                    // out with an empty TWDataInfo in params.Obj.
                    new XPopup.Builder(YiChangFanKuiShenQingActivity.this).asConfirm(getResources().getString(R.string.tips), getResources().getString(R.string.cancle_tips), new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            TWDataInfo itm = new TWDataInfo();
                            ProcessParams params = new ProcessParams(CANCLE_DATA);
                            params.Obj = itm;
                            TWDataThread.defaultDataThread().runProcess(YiChangFanKuiShenQingActivity.this, params);
                        }
                    }).show();
                    break;
                case R.id.btn_sumber:
                    // The submit request is likewise sent only after confirmation, with an empty
                    // TWDataInfo as params.Obj.
                    new XPopup.Builder(YiChangFanKuiShenQingActivity.this).asConfirm(getResources().getString(R.string.tips), getResources().getString(R.string.sumber_tips), new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            TWDataInfo itm = new TWDataInfo();
                            ProcessParams params = new ProcessParams(SAVE_DATA);
                            params.Obj = itm;
                            TWDataThread.defaultDataThread().runProcess(YiChangFanKuiShenQingActivity.this, params);
                        }
                    }).show();
                    break;
                case R.id.tv_callphone:
                    // Work types "20" and "150" first fetch a virtual-number list for this order
                    // and dial with that fetched list. The callback parameter shadows the field,
                    // so the stored phoneslist is left unchanged. Other types dial with the list
                    // stored from INIT_DATA or UPDATE_PHONE.
                    if ("20".equals(worktype) || "150".equals(worktype)) {
                        TwUtil.getVirtualPhone(YiChangFanKuiShenQingActivity.this, orderNo, Person.SITE, new TwUtil.PhoneData() {
                            @Override
                            public void setData(ArrayList<TWDataInfo> phoneslist) {
                                TwUtil.CallPhone(YiChangFanKuiShenQingActivity.this, usermobile, phoneslist);
                            }
                        });
                    } else {
                        TwUtil.CallPhone(YiChangFanKuiShenQingActivity.this, usermobile, phoneslist);
                    }
                    break;
                case R.id.tv_map:
                    // Navigates with the displayed address and the stored coordinates, which are
                    // 0.0 if INIT_DATA has not returned yet.
                    TwUtil.naviMap(context, tvAddress.getText().toString().trim(), longitude, latitude);
                    break;
                case R.id.tv_update_phone:
                    // The reply is merged into phoneslist in didProcessFinish.
                    TWDataThread.defaultDataThread().runProcess(YiChangFanKuiShenQingActivity.this, UPDATE_PHONE);
                    break;
            }
        }
    };

    @Override
    public void didProcessBegin(ProcessParams params) {
        // Each queued process shows the blocking dialog, and didProcessFinish dismisses it.
        showNewProjAlertDialog();
    }

    @Override
    public void didProcessFinish(ProcessParams params, TWException e) {
        // The dialog is dismissed before the error check, so it closes on both success and
        // failure.
        dismissNewProjAlertDialog();
        if (e != null) {
            // On a TWException no view or field is changed, and the user only sees the error.
            UiUtil.getInstance().showException(this, e);
        } else {
            final int flag = params.Flag;
            TWDataInfo itm = new TWDataInfo();
            switch (flag) {
                case INIT_DATA:
                    // params.Obj is whatever doProcessing stored for this flag, or the object set
                    // when the process was queued if doProcessing did not replace it.
                    itm = (TWDataInfo) params.Obj;
                    if (itm != null) {
                        ecmFlag = itm.getInt("ecmflag");
                        tv_update_phone.setVisibility(ecmFlag == 1 ? View.VISIBLE : View.GONE);
                        // A missing coordinate falls back to "0", so parseDouble gets "0" and the
                        // value becomes 0.0; a non-numeric string would throw here.
                        longitude = Double.parseDouble(itm.getString("receiverlng", "0"));
                        latitude = Double.parseDouble(itm.getString("receiverlat", "0"));
                        phoneslist = (ArrayList<TWDataInfo>) itm.get("phoneslist");
                        usermobile = itm.getString("receivermobile");
                        tvOrdercode.setText(TwUtil.getRelationOrderNo(itm));
                        tvYuyuetime.setText(itm.getString("appointmenttime"));
                        tvShenqingtime.setText(itm.getString("distributiontime"));
                        tvJushouShibaiErr.setText(itm.getString("reasonname", getString(R.string.no_data)));
                        tvUsername.setText(itm.getString("username"));
                        final String addressString = itm.getString("useraddr");

                        // Renders the address with a copy icon; tapping the icon copies the
                        // captured address string to the clipboard.
                        SimpleTextWithIconHelper.setTextWithClickableIcon(
                                tvAddress,
                                addressString,
                                R.mipmap.icon_site_copy,
                                () -> {
                                    SystemUtil.INSTANCE.copyToClipboard(this, addressString);
                                }
                        );

                        etGcsName.setText(itm.getString("sitename"));
                        etMeno.setText(itm.getString("reasonreamark", getString(R.string.no_data)));

                        //CSP卡片数据
                        ArrayList<TWDataInfo> dataList = (ArrayList<TWDataInfo>) itm.get("cspworkitemdtolist");

                        tvNewTipsCode.setText(itm.getString("newevcsn"));
                        tvOldTipsCode.setText(itm.getString("oldevcsn"));
                        // The inspection row shows the old serial number, the same value as the
                        // repair row's old-code field.
                        tvTipsCode.setText(itm.getString("oldevcsn"));
                        tvMethod.setText(TwUtil.getInspectionMethod(itm.getString("servicemethod")));
                        // setNewData replaces the adapter's whole card list rather than appending
                        // to it.
                        mAdapter01.setNewData(dataList);

                        // The server's work type overwrites the intent value; it must parse as an
                        // integer for the business-type name lookup.
                        worktype = itm.getString("worktype");
                        //业务类型名称
                        tvServicetype.setText(TwUtil.getBusinessType(context, Integer.parseInt(worktype),true));
                    }
                    break;
                case SAVE_DATA:
                    itm = (TWDataInfo) params.Obj;
                    if (itm != null) {
                        ToastUtils.showShort(R.string.success_yichangfankui);
                        // On success a toast is shown and the page is left through back().
                        back();
                    }
                    break;
                case CANCLE_DATA:
                    itm = (TWDataInfo) params.Obj;
                    if (itm != null) {
                        ToastUtils.showShort(R.string.caozuo_success);
                        back();
                    }
                    break;
                case UPDATE_PHONE:
                    itm = (TWDataInfo) params.Obj;
                    if (itm != null) {
                        String consMobilePhone = itm.getString("consmobilephone");
                        String customerPhone = itm.getString("customerphone");
                        // The list is rebuilt when either number is non-empty. Otherwise the
                        // old list is kept and no toast is shown. Equal numbers A and A give [A].
                        // Different numbers A and B give [A, B], with the consignee number first.
                        if (!consMobilePhone.equals("") || !customerPhone.equals("")) {
                            // The list is cleared in place, so the same object later passed to
                            // CallPhone now holds only the numbers from this reply.
                            phoneslist.clear();
                            if (consMobilePhone.equals(customerPhone)) {
                                if (!consMobilePhone.equals("")) {
                                    TWDataInfo tmp = new TWDataInfo();
                                    tmp.put("phone", consMobilePhone);
                                    phoneslist.add(tmp);
                                }
                            } else {
                                if (!consMobilePhone.equals("")) {
                                    TWDataInfo tmp = new TWDataInfo();
                                    tmp.put("phone", consMobilePhone);
                                    phoneslist.add(tmp);
                                }
                                if (!customerPhone.equals("")) {
                                    TWDataInfo tmp = new TWDataInfo();
                                    tmp.put("phone", customerPhone);
                                    phoneslist.add(tmp);
                                }
                            }
                            ToastUtils.showLong(R.string.updatephone1);
                        }

                    }
                    break;
            }
        }
    }

    @Override
    public TWException doProcessing(ProcessParams params) {
        try {
            TWDataInfo itm;
            final int flag = params.Flag;
            switch (flag) {
                case INIT_DATA:
                    itm = new TWDataInfo();
                    itm.put("feedbackNo", feedbackNo);
                    itm.put("orderNo", orderNo);
                    itm.put("workNo", workno);
                    itm.put("workType", worktype);
                    // Sends the four identifiers from the intent (workType may already hold the
                    // server value) and stores the parsed detail for didProcessFinish.
                    params.Obj = getService().getWDData("cps/site/doFeedbackListDetail", itm);
                    break;
                case UPDATE_PHONE:
                    itm = new TWDataInfo();
                    itm.put("workType", worktype);
                    itm.put("orderNo", orderNo);
                    // Only the work type and order number are needed to fetch the refreshed
                    // consignee and customer numbers.
                    params.Obj = getService().getWDData("cps/site/doUpdatePhone", itm);
                    break;
            }
        } catch (TWException e) {
            return e;
        }
        return null;
    }
}
