/*
 * Shows one work order's details. initData reads the sub-number, work number and type from the
 * launching intent and styles the status badge, and every onResume asks TWDataThread to run
 * INIT_DATA. doProcessing posts workNo and worktype to a service path and keeps the reply in
 * param.Obj. didProcessFinish then fills the views and caches the receiver mobile, phone list,
 * order number and virtual-phone flag. Those cached fields feed the call button, the log link and
 * the update-phone request, whose reply rebuilds phoneslist in place.
 */
package com.belralor.csp.wd.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.bean.UserInfo;
import com.belralor.csp.http.model.Person;
import com.belralor.csp.ui.BaseActivity;
import com.belralor.csp.util.ToastUtil;
import com.belralor.csp.util.TwUtil;
import com.belralor.csp.util.ext.RouteExtKt;
import com.belralor.csp.wd.adapter.WDShangPinAdapter;
import com.as.adt.base.ProcessParams;
import com.as.adt.data.TWDataInfo;
import com.as.adt.data.TWUtil;
import com.as.adt.service.IDataProcess;
import com.as.adt.service.TWDataThread;
import com.as.adt.util.TWException;
import com.as.adt.util.UiUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.applog.tracker.Tracker;
import com.noober.background.view.BLTextView;

import java.util.ArrayList;
import java.util.HashMap;

public class WDMyOrderInfoActivity extends BaseActivity implements IDataProcess {
    /**
     * Request flags: runProcess takes one, and both doProcessing and didProcessFinish switch on
     * param.Flag against these two values, so they must stay distinct.
     */
    final int INIT_DATA = 2000;
    final int UPDATE_PHONE = 2001;
    private TextView tvOrderno;
    private TextView tv_pinlei;
    private TextView tv_pinpai;
    private TextView tv_laiyuan;
    private TextView tv_finishtime;

    private TextView tv_stat;
    private TextView tv_phone;
    private TextView tvName;
    private TextView tvTime;
    private TextView tvUsername;
    private TextView tvCallphone;
    private TextView tvAddress;
    private BLTextView tv_update_phone;
    /**
     * Must hold a decimal integer, because initData parses it with Integer.parseInt for the badge.
     * Both server requests also send it as the workType string.
     */
    String worktype;
    String workSubNo;
    String workNo;
    /**
     * Null until the first INIT_DATA reply arrives. After that, UPDATE_PHONE clears and refills
     * this same list object rather than replacing it.
     */
    ArrayList<TWDataInfo> phoneslist;
    String usermobile;
    WDShangPinAdapter Sadapter;
    RecyclerView rv_sp;
    /**
     * Empty until INIT_DATA finishes; the log button, the virtual-phone lookup and UPDATE_PHONE
     * all read it.
     */
    String orderNo;//订单号
    /**
     * Taken from the "ecmflag" reply field; only the value 1 shows the update-phone button.
     */
    int ecmFlag;

    private LinearLayout llUpperReceiverName;
    private TextView tvUpperReceiverName;
    /**
     * Changed only when the reply contains "showvirtualphone", otherwise it keeps its last value,
     * which starts as false.
     */
    private boolean isShowVirtualPhone;
    LinearLayout llInstallMethod;
    TextView tvInstallMethod;
    LinearLayout llChargeTechnology;

    /**
     * @param workSubNo   运单号（分单号）
     * @param workNo      工单号
     */
    public static void startAct(Context context, String workSubNo, String workNo, String workType) {
        // The extra keys here must match the ones initData reads back.
        Intent intent = new Intent();
        intent.putExtra("workSubNo", workSubNo);
        intent.putExtra("workType", workType);
        intent.putExtra("workNo", workNo);
        intent.setClass(context, WDMyOrderInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wd_myorder_info_view);
        // Order matters: initView finds the views that initListener and initData then use. Running
        // either of them first would dereference null fields.
        initView();
        initListener();
        initData();
    }

    private void initView() {
        setTitle(R.string.gongdaninfo);
        showTitleBar(true);
        mTitleBar.init((AppCompatActivity) this, true);
        mTitleBar.showOtherTxtView("日志", "#333333", v -> {
            Tracker.onClick(v);
            // orderNo is only set once INIT_DATA has completed, so a tap before then only shows
            // this error toast.
            if (TextUtils.isEmpty(orderNo)) {
                ToastUtil.showError("未获取到订单号");
                return;
            }
            UserInfo userInfo = TwUtil.getUserInfo(getApplicationContext());
            if (userInfo == null) {
                ToastUtils.showShort("未获取到用户信息，请重新登录");
                return;
            }
            HashMap<String, Object> argument = new HashMap<>();
            // For orderNo "A1" this yields "order-log?orderNo=A1&tabCode=route"; the value is
            // inserted as-is without encoding.
            String url = String.format("order-log?orderNo=%s&tabCode=route", orderNo);
            argument.put("url", url);
            argument.put("userInfo", userInfo.toMap());
            RouteExtKt.jump2FlutterPage("WebViewPage", null, argument);
        });

        tvOrderno = findViewById(R.id.tv_orderno);

        tvTime = findViewById(R.id.tv_time);
        tvUsername = findViewById(R.id.tv_username);
        tvCallphone = findViewById(R.id.tv_callphone);
        tvAddress = findViewById(R.id.tv_address);
        tv_phone = findViewById(R.id.tv_phone);
        tv_stat = findViewById(R.id.tv_stat);
        tv_finishtime = findViewById(R.id.tv_finishtime);
        tv_laiyuan = findViewById(R.id.tv_laiyuan);
        tv_pinpai = findViewById(R.id.tv_pinpai);
        tv_pinlei = findViewById(R.id.tv_pinlei);
        tv_update_phone = findViewById(R.id.tv_update_phone);
        tvName = findViewById(R.id.tv_name);

        rv_sp = findViewById(R.id.rv_sp);
        llInstallMethod = findViewById(R.id.ll_install_method);
        tvInstallMethod = findViewById(R.id.tv_install_method);
        llUpperReceiverName = findViewById(R.id.ll_upper_receiver_name);
        tvUpperReceiverName = findViewById(R.id.tv_upper_receiver_name);
        // The adapter starts empty and is filled by setNewData when the INIT_DATA reply arrives.
        Sadapter = new WDShangPinAdapter();
        rv_sp.setAdapter(Sadapter);

        llChargeTechnology = findViewById(R.id.ll_charge_technology);
    }

    private void initListener() {
        tvCallphone.setOnClickListener(onclick);
        tv_update_phone.setOnClickListener(onclick);
    }


    private void initData() {
        workSubNo = TWUtil.nvlString(getIntent().getStringExtra("workSubNo"));
        workNo = TWUtil.nvlString(getIntent().getStringExtra("workNo"));
        worktype = TWUtil.nvlString(getIntent().getStringExtra("workType"));
        // The same parsed type, for example "3" → 3, drives the badge text, color and background
        // through three separate helpers.
        tv_stat.setText(TwUtil.getBusinessType(context, Integer.parseInt(worktype), true));
        tv_stat.setTextColor(TwUtil.getColorForBusinessType(Integer.parseInt(worktype)));
        tv_stat.setBackgroundResource(TwUtil.getResForBusinessType(Integer.parseInt(worktype)));
        TwUtil.getChargeTechnology(this, workNo, llChargeTechnology);
    }

    /**
     * A single listener is shared by the call and update-phone views and dispatches on the view
     * id.
     */
    View.OnClickListener onclick = v -> {
        Tracker.onClick(v);
        switch (v.getId()) {
            case R.id.tv_callphone:
                // With the virtual flag set, the number is fetched by orderNo first and then
                // dialed. Otherwise the cached usermobile and phoneslist are dialed directly.
                if (isShowVirtualPhone) {
                    getVirtualPhone();
                } else {
                    TwUtil.CallPhone(WDMyOrderInfoActivity.this, usermobile, phoneslist);
                }
                break;
            case R.id.tv_update_phone:
                //更新电话
                TWDataThread.defaultDataThread().runProcess(WDMyOrderInfoActivity.this, UPDATE_PHONE);
                break;
        }
    };


    /**
     * 获取虚拟号码
     */
    private void getVirtualPhone() {
        // The numbers returned are used only for this call; they are not stored in phoneslist.
        TwUtil.getVirtualPhone(this, orderNo, Person.SITE, new TwUtil.PhoneData() {
            @Override
            public void setData(ArrayList<TWDataInfo> phones2) {
                TwUtil.CallPhone(WDMyOrderInfoActivity.this, usermobile, phones2);
            }
        });
    }

    @Override
    public void didProcessBegin(ProcessParams param) {
        // The dialog opened here is closed at the top of didProcessFinish, before the error check,
        // so it also closes on failure.
        showNewProjAlertDialog();
    }

    @Override
    public void didProcessFinish(final ProcessParams param, TWException err) {

        dismissNewProjAlertDialog();

        // On failure no cached field or view is changed; the error is just shown.
        if (err != null) {
            UiUtil.getInstance().showException(this, err);
            return;
        }

        int flag = param.Flag;
        // This placeholder is replaced by param.Obj in each case before use.
        TWDataInfo pd = new TWDataInfo();
        switch (flag) {
            case INIT_DATA:
                pd = (TWDataInfo) param.Obj;
                // A null reply leaves the screen and the cached fields as they were.
                if (pd != null) {
                    ecmFlag = pd.getInt("ecmflag");
                    tv_update_phone.setVisibility(ecmFlag == 1 ? View.VISIBLE : View.GONE);
                    phoneslist = (ArrayList<TWDataInfo>) pd.get("phoneslist");

                    usermobile = pd.getString("receivermobile");
                    orderNo = pd.getString("orderno");

                    if (pd.containsKey("showvirtualphone")) {
                        // The stored value must be a Boolean for this unboxing cast.
                        isShowVirtualPhone = (boolean) pd.get("showvirtualphone");
                    }

                    tvTime.setText(pd.getString("appointmenttime"));
                    tvUsername.setText(pd.getString("username"));
                    tvAddress.setText(pd.getString("useraddr"));
                    //预计到达时间
                    tv_finishtime.setText(pd.getString("expectarrivetime"));
                    tv_laiyuan.setText(pd.getString("ordersourceplatform"));
                    tv_pinpai.setText(pd.getString("brandname"));
                    tv_pinlei.setText(pd.getString("categoryname"));
                    tv_phone.setText(usermobile);

                    ArrayList<TWDataInfo> pd2 = (ArrayList<TWDataInfo>) pd.get("cspworkitemdtolist");
                    Sadapter.setNewData(pd2);

                    // The waybill row is shown only when "waybillno" is non-empty, and hidden
                    // otherwise, so stale content from an earlier load does not linger.
                    if (!pd.getString("waybillno").equals("")) {
                        ((TextView) findViewById(R.id.tv_billno)).setText(pd.getString("waybillno"));
                        findViewById(R.id.ll_billno).setVisibility(View.VISIBLE);
                    } else {
                        findViewById(R.id.ll_billno).setVisibility(View.GONE);
                    }

                    // The displayed order number comes from getRelationOrderNo over the whole
                    // reply, not straight from the "orderno" field.
                    tvOrderno.setText(TwUtil.getRelationOrderNo(pd));

                    // The install-method, upper-receiver, buyer-remark and whole-journey rows
                    // follow one rule: visible with text when the field is non-empty, hidden when
                    // it is not.
                    if (!TextUtils.isEmpty(pd.getString("installmethod"))) {
                        llInstallMethod.setVisibility(View.VISIBLE);
                        tvInstallMethod.setText(pd.getString("installmethod"));
                    } else {
                        llInstallMethod.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(pd.getString("upperreceivername"))) {
                        llUpperReceiverName.setVisibility(View.VISIBLE);
                        tvUpperReceiverName.setText(pd.getString("upperreceivername"));
                    } else {
                        llUpperReceiverName.setVisibility(View.GONE);
                    }
                    ((TextView) findViewById(R.id.tv_jp_orderno)).setText(pd.getString("jporderno"));
                    String buyerRemark = pd.getString("buyerremark");
                    if (!TextUtils.isEmpty(buyerRemark)) {
                        findViewById(R.id.ll_buyerRemark).setVisibility(View.VISIBLE);
                        findViewById(R.id.line_buyerRemark).setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.tv_buyerRemark)).setText(buyerRemark);
                    } else {
                        findViewById(R.id.ll_buyerRemark).setVisibility(View.GONE);
                        findViewById(R.id.line_buyerRemark).setVisibility(View.GONE);
                    }


                    // The key is lower-cased to "initfinalsignplantime" to match the all-lowercase
                    // keys read elsewhere in this reply.
                    String wholeJourneyTime = pd.getString("initFinalSignPlanTime".toLowerCase());
                    if (!TextUtils.isEmpty(wholeJourneyTime)) {
                        findViewById(R.id.ll_whole_journey_time).setVisibility(View.VISIBLE);
                        findViewById(R.id.line_whole_journey_time).setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.tv_whole_journey_time)).setText(wholeJourneyTime);
                    } else {
                        findViewById(R.id.ll_whole_journey_time).setVisibility(View.GONE);
                        findViewById(R.id.line_whole_journey_time).setVisibility(View.GONE);
                    }
                }
                break;
            case UPDATE_PHONE:
                pd = (TWDataInfo) param.Obj;
                if (pd == null) {
                    return;
                }
                // If both numbers are empty, phoneslist is left as it was and no success toast
                // is shown.
                String p = pd.getString("consmobilephone");
                String p1 = pd.getString("customerphone");
                if (p.equals("") && p1.equals("")) {
                    return;
                }
                //更新成功，保存新号码
                phoneslist.clear();
                // Equal numbers give one entry, for example p="138", p1="138" → [138]. Different
                // numbers give up to two entries with the consumer phone first, for example
                // "138","139" → [138,139]. An empty side is skipped, so "138","" → [138].
                if (p.equals(p1)) {
                    if (!p.equals("")) {
                        TWDataInfo pdf = new TWDataInfo();
                        pdf.put("phone", p);
                        phoneslist.add(pdf);
                    }
                } else {
                    if (!p.equals("")) {
                        TWDataInfo pdf = new TWDataInfo();
                        pdf.put("phone", p);
                        phoneslist.add(pdf);
                    }
                    if (!p1.equals("")) {
                        TWDataInfo pdf1 = new TWDataInfo();
                        pdf1.put("phone", p1);
                        phoneslist.add(pdf1);
                    }
                }
                ToastUtils.showLong(R.string.updatephone1);

                break;
        }
    }

    @Override
    public TWException doProcessing(ProcessParams param) {

        try {
            // A caught TWException is returned rather than thrown, and returning null signals
            // success. The reply for either flag travels to didProcessFinish in param.Obj.
            int flag = param.Flag;
            switch (flag) {
                case INIT_DATA:
                    TWDataInfo pdm = new TWDataInfo();
                    pdm.put("workNo", workNo);
                    pdm.put("workType", worktype);
                    // INIT_DATA needs only the work number and type from the intent.
                    param.Obj = getService().getWDData("cps/site/doWorkersListDetails", pdm);
                    break;
                case UPDATE_PHONE:
                    TWDataInfo p = new TWDataInfo();
                    p.put("workNo", workNo);
                    p.put("workType", worktype);
                    // orderNo is whatever the last INIT_DATA reply set, so it is empty if that
                    // load has not finished.
                    p.put("orderNo", orderNo);
                    param.Obj = getService().getWDData("cps/site/doUpdatePhone", p);
                    break;
            }

        } catch (TWException e) {
            return e;
        }

        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detail is reloaded on every resume, including the first one after onCreate and each
        // return from the dialer or the log page.
        TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
    }
}
