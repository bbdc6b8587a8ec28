/*
 * Shows the detail of one order's dispatch audit, lets the user pick a replacement site from a
 * searchable, paged popup, and submits that site. Every server call goes through TWDataThread with
 * an integer flag: doProcessing builds the request for that flag and stores the response in p.Obj,
 * and didProcessFinish reads p.Obj back under the same flag to update the screen. onResume starts
 * the detail load (INIT_DATA), which fills the identifiers later sent by the submit, phone-update
 * and routing actions. The chosen site lives in siteCode, the site TextView and submitInfo. The
 * popup callback, the load result and the submit all read or overwrite these.
 */
package com.belralor.csp.fgs.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.adapter.DetailProductInfoAdapter;
import com.belralor.csp.http.model.RepairProduct;
import com.belralor.csp.ui.BaseActivity;
import com.belralor.csp.util.TwUtil;
import com.belralor.csp.view.FGSSelectZhanDianPopWindow;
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
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.noober.background.view.BLTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity implements IDataProcess so it can receive didProcessBegin, doProcessing and
 * didProcessFinish for each flag it passes to TWDataThread.
 */
public class GaiPaiShenHeInfoActivity extends BaseActivity implements IDataProcess {

    private TextView tvOrderno;
    private TextView tvUsername;
    private BLTextView tv_update_phone;
    private TextView tvCallphone;
    private TextView tv_pinpai;
    private TextView tv_pinlei;
    private TextView tv_zhandian;
    private TextView tv_sqzd;
    private TextView tv_sqyy;
    private TextView tv_sqms;
    private TextView tv_zhipai;
    Button btn_cancle;
    Button btn_sumber;
    private TextView tv_map;
    private TextView tv_gongdanluyou;
    private TextView tvAddress;
    String orderNo;
    String worktype;
    RecyclerView rv_sp;
    /**
     * Product rows from the detail response's cspacceptitemdtolist; the adapter is replaced
     * wholesale on each detail load.
     */
    WDShangPinAdapter Sadapter;
    /**
     * Holds only the most recent page of sites returned, not every page loaded into the popup.
     */
    ArrayList<TWDataInfo> zhandian_infos;
    String usermobile;
    double receiverLng;
    double receiverLat;
    /**
     * Phone entries offered by the call action; set from the detail response and rebuilt by the
     * phone-update response.
     */
    ArrayList<TWDataInfo> phoneslist;
    /**
     * Site code sent on submit: the server's current site after a load, or the code picked in the
     * popup.
     */
    String siteCode;
    String acceptId;
    String companyCode;
    String companyId;
    String companyName;
    LinearLayout llInspectionCode;
    TextView tvTipsCode;
    LinearLayout llRepairCode;
    TextView tvNewTipsCode;
    TextView tvOldTipsCode;
    LinearLayout llMethod;
    TextView tvMethod;
    LinearLayout llRepair;
    TextView tvServiceName;
    TextView tvProductName;
    TextView tvRepairCount;
    RecyclerView rvRepairProduct;
    private DetailProductInfoAdapter productInfoAdapter;
    String workNo;
    /**
     * Read from the detail response; a value of 1 is what makes the phone-update button visible.
     */
    int ecmFlag;

    /**
     * Request flags shared by doProcessing and didProcessFinish to tell the calls apart; each must
     * stay distinct.
     */
    final int INIT_DATA = 2000;
    final int GET_ZHANDIAN = 2001;
    final int SAVE_DATA = 2002;
    final int BOHUI = 2003;
    final int GET_ZHANDIAN2 = 2004;
    final int UPDATE_PHONE = 2005;
    FGSSelectZhanDianPopWindow zhanDianPopWindow;
    /**
     * Search text from the popup; only a non-empty value is sent as siteName on site-list
     * requests.
     */
    String searchValue;
    /**
     * The site row picked in the popup, kept so its reason, remark, exception type and upload
     * fields can be added to the submit request.
     */
    private TWDataInfo submitInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gaipaishenhe_info_view);
        // The extra must exist before initView runs, because the popup watermark built there uses
        // orderNo.
        orderNo = TWUtil.nvlString(getIntent().getStringExtra("orderNo"));

        // initView must run first, since initListener and initData both use views it looks up.
        initView();
        initListener();
        initData();
    }

    private void initView() {
        setTitle(R.string.gaipaishenheinfo_title);
        showTitleBar(true);
        tv_update_phone = findViewById(R.id.tv_update_phone);
        tvOrderno = findViewById(R.id.tv_orderno);
        tvUsername = findViewById(R.id.tv_username);
        tvCallphone = findViewById(R.id.tv_callphone);
        tvAddress = findViewById(R.id.tv_address);
        tv_gongdanluyou = findViewById(R.id.tv_gongdanluyou);
        tv_pinpai = findViewById(R.id.tv_pinpai);
        tv_pinlei = findViewById(R.id.tv_pinlei);
        tv_zhandian = findViewById(R.id.tv_zhandian);
        tv_sqzd = findViewById(R.id.tv_sqzd);
        tv_sqyy = findViewById(R.id.tv_sqyy);
        tv_sqms = findViewById(R.id.tv_sqms);
        tv_zhipai = findViewById(R.id.tv_zhipai);
        tv_map = findViewById(R.id.tv_map);
        btn_cancle = findViewById(R.id.btn_cancle);
        btn_sumber = findViewById(R.id.btn_sumber);

        rv_sp = findViewById(R.id.rv_sp);
        llInspectionCode = findViewById(R.id.ll_code);
        tvTipsCode = findViewById(R.id.tv_tips_code);
        llRepairCode = findViewById(R.id.ll_repair_code);
        tvNewTipsCode = findViewById(R.id.tv_new_tips_code);
        tvOldTipsCode = findViewById(R.id.tv_old_tips_code);
        llMethod = findViewById(R.id.ll_method);
        tvMethod = findViewById(R.id.tv_method);
        llRepair = findViewById(R.id.ll_repair);
        tvServiceName = findViewById(R.id.tv_service_name);
        tvProductName = findViewById(R.id.tv_product_name);
        tvRepairCount = findViewById(R.id.tv_repair_count);
        rvRepairProduct = findViewById(R.id.rv_repair_product);

        Sadapter = new WDShangPinAdapter();
        rv_sp.setAdapter(Sadapter);
        // The popup is built once and reused; its callback decides between a new search, a further
        // page and a final selection.
        zhanDianPopWindow = (FGSSelectZhanDianPopWindow) new XPopup.Builder(this)
                .enableDrag(false)
                .asCustom(new FGSSelectZhanDianPopWindow(this, new PopSaoMaBack() {
                    @Override
                    public void onClick(TWDataInfo d) {
                        // is_loadmore 0 starts a fresh search from the first page, 1 asks for the
                        // next page, and any other value means a site row was chosen.
                        if (d.getInt("is_loadmore") == 0) {
                            searchValue = d.getString("searchValue");
                            TWDataThread.defaultDataThread().runProcess(GaiPaiShenHeInfoActivity.this, GET_ZHANDIAN);
                        } else if (d.getInt("is_loadmore") == 1) {
                            searchValue = d.getString("searchValue");
                            TWDataThread.defaultDataThread().runProcess(GaiPaiShenHeInfoActivity.this, GET_ZHANDIAN2);
                        } else {
                            // A selection only changes local state; nothing is sent until the
                            // submit button is confirmed.
                            siteCode = d.getString("sitecode");
                            tv_zhandian.setText(d.getString("sitename"));
                            submitInfo = d;
                        }
                    }
                }, TwUtil.getWaterMarkText("", orderNo)));
    }

    private void initListener() {
        tvCallphone.setOnClickListener(onclick);
        tv_zhipai.setOnClickListener(onclick);
        tv_map.setOnClickListener(onclick);
        btn_cancle.setOnClickListener(onclick);
        btn_sumber.setOnClickListener(onclick);
        tv_gongdanluyou.setOnClickListener(onclick);
        tv_update_phone.setOnClickListener(onclick);
    }

    private void initData() {
        orderNo = TWUtil.nvlString(getIntent().getStringExtra("orderNo"));
        worktype = TWUtil.nvlString(getIntent().getStringExtra("workType"));
        // workType must be integer text, otherwise parseInt throws here and the screen fails to
        // open.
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
        // Checked separately from the chain above, so the repair section and its adapter are set
        // up only for type 50, whatever the other sections show.
        if (Integer.parseInt(worktype) == 50) {
            llRepair.setVisibility(View.VISIBLE);
            productInfoAdapter = new DetailProductInfoAdapter();
            rvRepairProduct.setLayoutManager(new LinearLayoutManager(context));
            rvRepairProduct.setAdapter(productInfoAdapter);
        } else {
            llRepair.setVisibility(View.GONE);
        }
    }

    @Override
    public void didProcessBegin(ProcessParams params) {
        showNewProjAlertDialog();
    }

    @Override
    public void didProcessFinish(ProcessParams p, TWException e) {
        dismissNewProjAlertDialog();
        if (e != null) {
            UiUtil.getInstance().showException(GaiPaiShenHeInfoActivity.this, e);
        } else if (p.Flag == INIT_DATA) {
            TWDataInfo d = (TWDataInfo) p.Obj;
            if (d != null) {
                // Missing coordinates default to "0", so the map action still gets numbers and
                // receives 0.0 for them.
                receiverLng = Double.parseDouble(d.getString("receiverlng", "0"));
                receiverLat = Double.parseDouble(d.getString("receiverlat", "0"));
                ecmFlag = d.getInt("ecmflag");
                tv_update_phone.setVisibility(ecmFlag == 1 ? View.VISIBLE : View.GONE);
                // orderNo and workNo are replaced with the server's values, which the later
                // requests for this flag set then send.
                orderNo = d.getString("orderno");
                workNo = d.getString("workno");
                phoneslist = (ArrayList<TWDataInfo>) d.get("phoneslist");
                usermobile = d.getString("receivermobile");
                tvOrderno.setText(TwUtil.getRelationOrderNo(d));
                tvUsername.setText(d.getString("receivername"));
                tvAddress.setText(d.getString("receiverdetailaddr"));

                tv_pinpai.setText(d.getString("brandname"));
                tv_pinlei.setText(d.getString("categoryname"));
                tv_zhandian.setText(d.getString("sitename"));
                siteCode = d.getString("sitecode");
                // Clearing the popup pick on every load means that returning to this screen (for
                // example from the routing list) resets the site to the server's value and drops
                // any unsent choice.
                submitInfo = null;
                tv_sqzd.setText(d.getString("applysitename"));
                String expremark = d.getString("expremark");
                // expremark is shown as the reason whenever it is non-empty; applyreason is only
                // the fallback.
                if (!TextUtils.isEmpty(expremark)) {
                    tv_sqyy.setText(expremark);
                } else {
                    tv_sqyy.setText(d.getString("applyreason"));
                }
                tv_sqms.setText(d.getString("applydescription"));

                acceptId = d.getString("acceptid");
                companyCode = d.getString("companycode");
                companyId = d.getString("companyid");
                companyName = d.getString("companyname");

                tvNewTipsCode.setText(d.getString("newevcsn"));
                tvOldTipsCode.setText(d.getString("oldevcsn"));
                // The inspection section shows the old code, the same value as the repair
                // section's old-code field.
                tvTipsCode.setText(d.getString("oldevcsn"));
                tvMethod.setText(TwUtil.getInspectionMethod(d.getString("servicemethod")));

                ArrayList<TWDataInfo> shangpin_infos = (ArrayList<TWDataInfo>) d.get("cspacceptitemdtolist");
                Sadapter.setNewData(shangpin_infos);

                // The repair block is filled only when repairinfo is present; its service name
                // comes from the first product row, if any.
                TWDataInfo repairInfo = (TWDataInfo) d.get("repairinfo");
                if (repairInfo != null) {
                    if (shangpin_infos != null && shangpin_infos.size() > 0) {
                        TWDataInfo item = shangpin_infos.get(0);
                        tvServiceName.setText(item.getString("itemname"));
                    }
                    tvProductName.setText(repairInfo.getString("itemname"));
                    tvRepairCount.setText(repairInfo.getString("totalqty"));

                    // Each service entry is copied into a RepairProduct; an empty or missing list
                    // leaves the adapter's previous rows in place.
                    ArrayList<TWDataInfo> infos = (ArrayList<TWDataInfo>) repairInfo.get("servicelist");
                    if (infos != null && infos.size() > 0) {
                        List<RepairProduct> productInfoList = new ArrayList<>();
                        for (TWDataInfo info : infos) {
                            RepairProduct productInfo = new RepairProduct();
                            productInfo.assetNumber = info.getString("assetnumber");
                            productInfo.brand = info.getString("brand");
                            productInfo.itemDescription = info.getString("itemdescription");
                            productInfo.faultDescription = info.getString("faultdescription");
                            productInfo.remark = info.getString("remark");
                            productInfo.placeFlag = info.getInt("placeflag");
                            productInfo.purchaseTime = info.getString("purchasetime");
                            productInfoList.add(productInfo);
                        }
                        productInfoAdapter.setNewData(productInfoList);
                    }
                }

                // The buyer remark row and its divider are shown together only when the remark is
                // non-empty, and hidden together otherwise.
                String buyerRemark = d.getString("buyerremark");
                if (!TextUtils.isEmpty(buyerRemark)) {
                    findViewById(R.id.ll_buyerRemark).setVisibility(View.VISIBLE);
                    findViewById(R.id.line_buyerRemark).setVisibility(View.VISIBLE);
                    TextView tv_buyerRemark = findViewById(R.id.tv_buyerRemark);
                    tv_buyerRemark.setText(buyerRemark);
                } else {
                    findViewById(R.id.ll_buyerRemark).setVisibility(View.GONE);
                    findViewById(R.id.line_buyerRemark).setVisibility(View.GONE);
                }
            }
        } else if (p.Flag == GET_ZHANDIAN) {
            // A first-page result replaces the popup list. A null response clears it and shows a
            // no-data toast.
            TWDataInfo d = (TWDataInfo) p.Obj;
            if (d != null) {
                zhandian_infos = (ArrayList<TWDataInfo>) d.get("data");
                zhanDianPopWindow.SetData(zhandian_infos);
                // The flag is 1 only when exactly ten rows come back: 10 rows give 1, while 7 rows
                // or a null list give 0.
                int isEnd = zhandian_infos != null && zhandian_infos.size() == 10 ? 1 : 0;
                zhanDianPopWindow.SetIsEnd(isEnd);
            } else {
                zhanDianPopWindow.SetData(new ArrayList<TWDataInfo>());
                zhanDianPopWindow.SetIsEnd(0);
                ToastUtils.showShort(R.string.no_data);
            }
        } else if (p.Flag == SAVE_DATA) {
            // Success is judged only by a non-null response; the toast and back() then close this
            // screen, and a null response leaves it open.
            TWDataInfo d = (TWDataInfo) p.Obj;
            if (d != null) {
                ToastUtils.showShort(R.string.authorization_t16);
                back();
            }
        } else if (p.Flag == BOHUI) {
            TWDataInfo d = (TWDataInfo) p.Obj;
            if (d != null) {
                ToastUtils.showShort(R.string.user_bohui_tips1);
                back();
            }
        } else if (p.Flag == GET_ZHANDIAN2) {
            // A later page is appended rather than replacing the list. A null response only sets
            // the flag to 0 and leaves the rows already shown.
            TWDataInfo d = (TWDataInfo) p.Obj;
            if (d != null) {
                zhandian_infos = (ArrayList<TWDataInfo>) d.get("data");
                int isEnd = zhandian_infos != null && zhandian_infos.size() == 10 ? 1 : 0;
                zhanDianPopWindow.AddData(zhandian_infos);
                zhanDianPopWindow.SetIsEnd(isEnd);
            } else {
                zhanDianPopWindow.SetIsEnd(0);
            }
        } else if (p.Flag == UPDATE_PHONE) {
            TWDataInfo d = (TWDataInfo) p.Obj;
            if (d != null) {
                String consMobile = d.getString("consmobilephone");
                String customerPhone = d.getString("customerphone");
                // The stored numbers are replaced when either comes back non-empty; otherwise
                // phoneslist keeps its old entries. Identical numbers give one entry. Different
                // numbers give two, with consmobilephone first.
                if (!consMobile.equals("") || !customerPhone.equals("")) {
                    //清空号码
                    phoneslist.clear();
                    if (consMobile.equals(customerPhone)) {
                        if (!consMobile.equals("")) {
                            TWDataInfo one = new TWDataInfo();
                            one.put("phone", consMobile);
                            phoneslist.add(one);
                        }
                    } else {
                        if (!consMobile.equals("")) {
                            TWDataInfo one = new TWDataInfo();
                            one.put("phone", consMobile);
                            phoneslist.add(one);
                        }
                        if (!customerPhone.equals("")) {
                            TWDataInfo one = new TWDataInfo();
                            one.put("phone", customerPhone);
                            phoneslist.add(one);
                        }
                    }
                    ToastUtils.showLong(R.string.updatephone1);
                }
            }
        }
    }

    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reports the click to the app-log tracker before the action runs.
            Tracker.onClick(v);
            switch (v.getId()) {
                case R.id.tv_update_phone:
                    TWDataThread.defaultDataThread().runProcess(GaiPaiShenHeInfoActivity.this, UPDATE_PHONE);
                    break;
                case R.id.tv_callphone:
                    // Calls with the receiver mobile plus the current phones list, so a prior
                    // phone update changes the numbers offered.
                    TwUtil.CallPhone(GaiPaiShenHeInfoActivity.this, usermobile, phoneslist);
                    break;
                case R.id.tv_zhipai:
                    // The popup opens at once and its first page is requested with whatever
                    // searchValue was last set.
                    zhanDianPopWindow.show();
                    TWDataThread.defaultDataThread().runProcess(GaiPaiShenHeInfoActivity.this, GET_ZHANDIAN);
                    break;
                case R.id.tv_map:
                    // Uses the shown address text plus the coordinates from the last detail load,
                    // which are 0.0 when none arrived.
                    TwUtil.naviMap(context, tvAddress.getText().toString().trim(), receiverLng, receiverLat);
                    break;
                case R.id.btn_cancle://驳回
                    ToastUtils.showShort("新功能开发中~");
                    break;
                case R.id.tv_gongdanluyou://工单路由
                    // workNo is set only by the detail load, so before it finishes the routing
                    // screen receives null.
                    Intent intent = new Intent(GaiPaiShenHeInfoActivity.this, GongDanLuYouListActivity.class);
                    intent.putExtra("workNo", workNo);
                    startActivity(intent);
                    break;
                case R.id.btn_sumber://提交
                    // Submission runs only after the user confirms the dialog; cancelling sends
                    // nothing.
                    new XPopup.Builder(GaiPaiShenHeInfoActivity.this)
                            .asConfirm(getResources().getString(R.string.tips),
                                    getResources().getString(R.string.sumber_tips),
                                    new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            TWDataInfo info = new TWDataInfo();
                                            info.put("siteCode", siteCode);
                                            // The site name is taken from the label, which shows
                                            // either the server's site or the popup pick, matching
                                            // siteCode.
                                            info.put("siteName", tv_zhandian.getText().toString());
                                            ProcessParams param = new ProcessParams(SAVE_DATA);
                                            param.Obj = info;
                                            TWDataThread.defaultDataThread().runProcess(GaiPaiShenHeInfoActivity.this, param);
                                        }
                                    }).show();
                    break;
            }
        }
    };


    @Override
    public TWException doProcessing(ProcessParams p) {
        TWException ex = null;
        try {
            if (p.Flag == INIT_DATA) {
                TWDataInfo d = new TWDataInfo();
                d.put("orderNo", orderNo);
                d.put("workType", worktype);
                p.Obj = getService().getWDData("cps/app/company/doIndexSendAuditDetail", d);
            } else if (p.Flag == GET_ZHANDIAN) {
                TWDataInfo d = new TWDataInfo();
                d.put("orderNo", orderNo);
                // The first-page number comes from the popup, so a new search restarts paging
                // there.
                d.put("pagination", TwUtil.PageNo(zhanDianPopWindow.getFirstPageNo()));
                if (searchValue != null && !searchValue.equals("")) {
                    d.put("siteName", searchValue);
                }
                p.Obj = getService().getWDData("cps/app/company/doCompanySendAuditSiteList", d);
            } else if (p.Flag == GET_ZHANDIAN2) {
                TWDataInfo d = new TWDataInfo();
                d.put("orderNo", orderNo);
                // Same request as GET_ZHANDIAN except for the page number, which the popup
                // advances for further pages.
                d.put("pagination", TwUtil.PageNo(zhanDianPopWindow.getNextPageNo()));
                if (searchValue != null && !searchValue.equals("")) {
                    d.put("siteName", searchValue);
                }
                p.Obj = getService().getWDData("cps/app/company/doCompanySendAuditSiteList", d);
            } else if (p.Flag == SAVE_DATA) {
                // Reuses the TWDataInfo built in onConfirm, which already holds siteCode and
                // siteName, and adds the order and company identifiers from the last detail load.
                TWDataInfo d = (TWDataInfo) p.Obj;
                d.put("orderNo", orderNo);
                d.put("workType", worktype);
                d.put("acceptId", acceptId);
                d.put("companyCode", companyCode);
                d.put("companyId", companyId);
                d.put("companyName", companyName);
                // Reason and upload fields are sent only if a site was picked in the popup since
                // the last load; otherwise the request carries just the site and the identifiers.
                if (submitInfo != null) {
                    d.put("reasonName", submitInfo.getString("reasonName"));
                    d.put("reasonCode", submitInfo.getString("reasonCode"));
                    d.put("remark", submitInfo.getString("remark"));
                    d.put("exceptionType", submitInfo.getString("exceptionType"));
                    d.put("uploadList", submitInfo.get("uploadList"));
                }
                p.Obj = getService().getWDData("cps/app/company/doIndexSendAuditDetailSubmit", d);
            } else if (p.Flag == BOHUI) {
                TWDataInfo d = new TWDataInfo();
                d.put("orderNo", orderNo);
                d.put("workType", worktype);
                p.Obj = getService().getWDData("cps/app/company/doIndexAbilityToAuditDetailRejectedSubmit", d);
            } else if (p.Flag == UPDATE_PHONE) {
                // Asks the server for the current contact numbers; the reply's consmobilephone and
                // customerphone rebuild phoneslist in didProcessFinish.
                TWDataInfo d = new TWDataInfo();
                d.put("workNo", workNo);
                d.put("workType", worktype);
                d.put("orderNo", orderNo);
                p.Obj = getService().getWDData("cps/site/doUpdatePhone", d);
            }
        } catch (TWException e) {
            ex = e;
        }
        return ex;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While the site popup is open, resuming does not reload, so the popup's selection and the
        // list behind it are kept; in every other case, the first start included, the detail is
        // fetched again.
        if (zhanDianPopWindow != null && zhanDianPopWindow.isShow()) {
        } else {
            TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) {
            List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            if (data != null && selectList.size() > 0) {
                LocalMedia localMedia = selectList.get(0);
            }
        }
    }
}
