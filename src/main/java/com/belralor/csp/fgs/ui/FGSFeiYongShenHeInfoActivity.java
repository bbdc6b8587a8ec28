/*
 * Shows the details of one cost request and lets the user reject or approve it. Every server call
 * goes through TWDataThread and comes back through the IDataProcess callbacks. initData reads
 * workno, costId and costNo from the intent and starts INIT_DATA. doProcessing builds the request
 * for the given flag, calls the matching server path and leaves the reply in params.Obj, where
 * didProcessFinish reads it to fill views or report the result. The INIT_DATA reply also sets
 * ecmFlag, worktype, orderNo and the two phone lists, so UPDATE_PHONE requests and call taps
 * depend on the detail load having completed first.
 */
package com.belralor.csp.fgs.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belralor.csp.R;
import com.belralor.csp.ui.BaseActivity;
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
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.noober.background.view.BLTextView;

import java.util.ArrayList;

public class FGSFeiYongShenHeInfoActivity extends BaseActivity implements IDataProcess {
    Button btn_cancle, btn_sumber;

    /**
     * Process flags passed to runProcess; both doProcessing and didProcessFinish switch on them,
     * so each value must stay distinct within this activity.
     */
    final int INIT_DATA = 2000;
    final int BOHUI = 2001;
    final int SAVE_DATA = 2002;
    final int UPDATE_PHONE = 2003;
    /**
     * Keys taken from the launching intent, each passed through TWUtil.nvlString, and sent with
     * the detail, reject and submit requests.
     */
    String workno, costId, costNo;
    private TextView tvOrderno, tv_service_time, tv_work_no, tv_feiyongstat, tvUsername, tvCallphone;
    private TextView tvAddress;
    private BLTextView tv_update_phone, tv_update_phone2;

    private TextView tv_sitename, tv_site_code, tvStat, tvShenqingtime, tv_lianxiren, tv_ckaddress;
    private TextView tv_yuji, tv_shiji, tv_jine;
    private TextView tvCallphone2;
    /**
     * Phone lists from the detail reply, handed to TwUtil.CallPhone together with the matching
     * single number; receiverphones is also rebuilt in place by UPDATE_PHONE.
     */
    ArrayList<TWDataInfo> sitephones, receiverphones;
    String receivermobile, sitemobile, orderNo;
    private LinearLayout ly_btns;
    /**
     * ecmFlag == 1 shows both update-phone buttons; worktype and orderNo are copied from the
     * detail reply and sent back in the UPDATE_PHONE request.
     */
    int ecmFlag;
    int worktype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before any content is set, so this call comes ahead
        // of super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fgs_feiyongshenhe_info_view);

        // initListener needs the views that initView finds, and initData runs last because its
        // result is written into those views.
        initView();
        initListener();
        initData();
    }

    private void initView() {
        setTitle(R.string.feiyongshenhe_ycf_title);
        showTitleBar(true);
        tv_update_phone = findViewById(R.id.tv_update_phone);
        tv_update_phone2 = findViewById(R.id.tv_update_phone2);
        tvOrderno = findViewById(R.id.tv_orderno);
        tv_service_time = findViewById(R.id.tv_service_time);
        tv_work_no = findViewById(R.id.tv_work_no);
        tv_feiyongstat = findViewById(R.id.tv_feiyongstat);
        tvUsername = findViewById(R.id.tv_username);
        tvCallphone = findViewById(R.id.tv_callphone);
        tvCallphone2 = findViewById(R.id.tv_callphone2);
        tvAddress = findViewById(R.id.tv_address);
        btn_cancle = findViewById(R.id.btn_cancle);
        btn_sumber = findViewById(R.id.btn_sumber);
        tv_sitename = findViewById(R.id.tv_sitename);
        tv_site_code = findViewById(R.id.tv_site_code);
        tvStat = findViewById(R.id.tv_stat);
        tvShenqingtime = findViewById(R.id.tv_shenqingtime);
        tv_lianxiren = findViewById(R.id.tv_lianxiren);
        tv_ckaddress = findViewById(R.id.tv_ckaddress);
        tv_yuji = findViewById(R.id.tv_yuji);
        tv_shiji = findViewById(R.id.tv_shiji);
        tv_jine = findViewById(R.id.tv_jine);
        ly_btns = findViewById(R.id.ly_btns);
    }

    private void initListener() {
        tvCallphone.setOnClickListener(onclick);
        tvCallphone2.setOnClickListener(onclick);
        btn_cancle.setOnClickListener(onclick);
        btn_sumber.setOnClickListener(onclick);
        tv_update_phone.setOnClickListener(onclick);
        tv_update_phone2.setOnClickListener(onclick);
    }

    private void initData() {
        workno = TWUtil.nvlString(getIntent().getStringExtra("workno"));
        costId = TWUtil.nvlString(getIntent().getStringExtra("costId"));
        costNo = TWUtil.nvlString(getIntent().getStringExtra("costNo"));
        // The detail reply arrives in didProcessFinish under INIT_DATA.
        TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
    }

    @Override
    public void didProcessBegin(ProcessParams params) {
        showNewProjAlertDialog();
    }

    @Override
    public void didProcessFinish(ProcessParams params, TWException err) {
        // The progress dialog opened in didProcessBegin is closed before the error check, so it is
        // dismissed on failure as well as on success.
        dismissNewProjAlertDialog();
        if (err != null) {
            UiUtil.getInstance().showException(this, err);
            return;
        }
        int flag = params.Flag;
        TWDataInfo info = new TWDataInfo();
        switch (flag) {
            case INIT_DATA:
                info = (TWDataInfo) params.Obj;
                if (info != null) {
                    // The reject and approve buttons are shown only when checkstate is 20; any
                    // other value hides them.
                    if (info.getInt("checkstate") == 20) {
                        ly_btns.setVisibility(View.VISIBLE);
                    } else {
                        ly_btns.setVisibility(View.GONE);
                    }
                    ecmFlag = info.getInt("ecmflag");
                    worktype = info.getInt("worktype");
                    orderNo = info.getString("orderno");
                    // Both update-phone buttons share one rule: visible only when ecmflag is 1.
                    tv_update_phone.setVisibility(ecmFlag == 1 ? View.VISIBLE : View.GONE);
                    tv_update_phone2.setVisibility(ecmFlag == 1 ? View.VISIBLE : View.GONE);
                    sitephones = (ArrayList<TWDataInfo>) info.get("sitephones");
                    receiverphones = (ArrayList<TWDataInfo>) info.get("phoneslist");
                    tv_feiyongstat.setText(info.getString("costtypename"));
                    receivermobile = info.getString("receivermobile");
                    sitemobile = info.getString("contactphone");
                    tvOrderno.setText(info.getString("costno"));
                    tv_service_time.setText(info.getString("finishdate"));
                    tv_work_no.setText(info.getString("workno"));
                    tvUsername.setText(info.getString("receivername"));
                    tvAddress.setText(info.getString("receiverdetailaddr"));
                    tv_sitename.setText(info.getString("sitename"));
                    tv_site_code.setText(info.getString("sitecode"));
                    tvShenqingtime.setText(info.getString("createtime"));
                    tv_lianxiren.setText(info.getString("thecntact"));
                    tv_ckaddress.setText(info.getString("warehouseaddress"));
                    tv_yuji.setText(info.getString("expectedmileage"));
                    tv_shiji.setText(info.getString("actualmileage"));
                    tv_jine.setText(info.getString("realcostamount"));
                    String businessType = info.getString("businesstype");
                    // Integer.parseInt throws NumberFormatException if businesstype is not a whole
                    // number; by then the text fields above are already filled.
                    tvStat.setText(TwUtil.getBusinessType(context, Integer.parseInt(businessType), true));
                    tvStat.setTextColor(TwUtil.getColorForBusinessType(Integer.parseInt(businessType)));
                    tvStat.setBackgroundResource(TwUtil.getResForBusinessType(Integer.parseInt(businessType)));

                    String buyerRemark = info.getString("buyerremark");
                    // The buyer remark row appears only when the remark is non-empty; otherwise
                    // the whole row is hidden.
                    if (!TextUtils.isEmpty(buyerRemark)) {
                        findViewById(R.id.ll_buyerRemark).setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.tv_buyerRemark)).setText(buyerRemark);
                    } else {
                        findViewById(R.id.ll_buyerRemark).setVisibility(View.GONE);
                    }
                }
                break;
            case BOHUI:
                // The reply body is not read here; reaching this point means the call raised no
                // TWException, so the success toast shows and back() closes the screen.
                info = (TWDataInfo) params.Obj;
                ToastUtils.showShort(R.string.user_bohui_tips1);
                back();
                break;
            case SAVE_DATA:
                info = (TWDataInfo) params.Obj;
                ToastUtils.showShort(R.string.authorization_t16);
                back();
                break;
            case UPDATE_PHONE:
                info = (TWDataInfo) params.Obj;
                if (info != null) {
                    String a = info.getString("consmobilephone");
                    String b = info.getString("customerphone");
                    // If both numbers come back empty, the list is left as it was and no toast
                    // is shown.
                    if (a.equals("") && b.equals("")) {
                        return;
                    }
                    // The list is cleared in place, so later call taps see the new numbers. For
                    // example, a="111", b="111" leaves one entry; a="111", b="222" leaves two;
                    // a="", b="222" leaves only "222".
                    receiverphones.clear();
                    if (a.equals(b)) {
                        if (!a.equals("")) {
                            TWDataInfo infor = new TWDataInfo();
                            infor.put("phone", a);
                            receiverphones.add(infor);
                        }
                    } else {//不相等就都显示
                        if (!a.equals("")) {
                            TWDataInfo infor = new TWDataInfo();
                            infor.put("phone", a);
                            receiverphones.add(infor);
                        }
                        if (!b.equals("")) {
                            TWDataInfo infor = new TWDataInfo();
                            infor.put("phone", b);
                            receiverphones.add(infor);
                        }
                    }
                    // The toast is shown only when at least one number came back.
                    ToastUtils.showLong(R.string.updatephone1);
                }
                break;
        }
    }

    /**
     * Builds the request for params.Flag, calls getService().getWDData with that flag's path and
     * stores the reply in params.Obj. A TWException is returned rather than thrown, so it reaches
     * didProcessFinish as err. A flag with no case sends nothing and returns null.
     */
    @Override
    public TWException doProcessing(ProcessParams params) {
        try {
            TWDataInfo info;
            switch (params.Flag) {
                case BOHUI:
                    info = new TWDataInfo();
                    info.put("workNo", workno);
                    info.put("costId", costId);
                    info.put("costNo", costNo);
                    info = getService().getWDData("cps/app/company/doIndexMyCostDetailRejectedSubmit", info);
                    params.Obj = info;
                    break;
                case INIT_DATA:
                    info = new TWDataInfo();
                    info.put("workNo", workno);
                    info.put("costId", costId);
                    info.put("costNo", costNo);
                    info = getService().getWDData("cps/app/company/doIndexMyCostDetail", info);
                    params.Obj = info;
                    break;
                case UPDATE_PHONE:
                    info = new TWDataInfo();
                    info.put("workNo", workno);
                    // This request identifies the order by worktype and orderNo from the last
                    // detail reply, not by the cost keys.
                    info.put("workType", worktype);
                    info.put("orderNo", orderNo);
                    info = getService().getWDData("cps/site/doUpdatePhone", info);
                    params.Obj = info;
                    break;
                case SAVE_DATA:
                    // SAVE_DATA uses the TWDataInfo that the submit click placed in params.Obj as
                    // its request and adds the three keys to it.
                    info = (TWDataInfo) params.Obj;
                    info.put("workNo", workno);
                    info.put("costId", costId);
                    info.put("costNo", costNo);
                    info = getService().getWDData("cps/app/company/doIndexMyCostDetailSubmit", info);
                    params.Obj = info;
                    break;
            }
        } catch (TWException e1) {
            return e1;
        }
        return null;
    }

    /**
     * One listener serves every clickable view. Each tap is passed to Tracker.onClick first, then
     * dispatched by view id.
     */
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Tracker.onClick(v);
            switch (v.getId()) {
                case R.id.btn_cancle:
                    // The reject request runs only after the user confirms in the XPopup dialog;
                    // dismissing the dialog sends nothing.
                    new XPopup.Builder(FGSFeiYongShenHeInfoActivity.this)
                            .asConfirm(getResources().getString(R.string.tips), getResources().getString(R.string.user_bohui_tips), new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    TWDataThread.defaultDataThread().runProcess(FGSFeiYongShenHeInfoActivity.this, BOHUI);
                                }
                            })
                            .show();
                    break;
                case R.id.btn_sumber:
                    new XPopup.Builder(FGSFeiYongShenHeInfoActivity.this)
                            .asConfirm(getResources().getString(R.string.tips), getResources().getString(R.string.sumber_tips), new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    // SAVE_DATA reads its request from params.Obj, so an empty
                                    // TWDataInfo is supplied here through an explicit
                                    // ProcessParams instead of a bare flag.
                                    TWDataInfo info = new TWDataInfo();
                                    ProcessParams params = new ProcessParams(SAVE_DATA);
                                    params.Obj = info;
                                    TWDataThread.defaultDataThread().runProcess(FGSFeiYongShenHeInfoActivity.this, params);
                                }
                            }).show();
                    break;
                case R.id.tv_callphone:
                    // Each call button pairs its primary number with the list loaded alongside it:
                    // receiver values here, site values for tv_callphone2.
                    TwUtil.CallPhone(FGSFeiYongShenHeInfoActivity.this, receivermobile, receiverphones);
                    break;
                case R.id.tv_callphone2:
                    TwUtil.CallPhone(FGSFeiYongShenHeInfoActivity.this, sitemobile, sitephones);
                    break;
                case R.id.tv_update_phone:
                    // Both update-phone buttons start the same request.
                    TWDataThread.defaultDataThread().runProcess(FGSFeiYongShenHeInfoActivity.this, UPDATE_PHONE);
                    break;
                case R.id.tv_update_phone2:
                    TWDataThread.defaultDataThread().runProcess(FGSFeiYongShenHeInfoActivity.this, UPDATE_PHONE);
                    break;
            }
        }
    };

}
