/*
 * Shows the detail screen for one work order. onCreate binds the views and listeners. It then
 * reads the work numbers and type from the launching intent and uses the type to decide which
 * optional sections are visible. Each onResume queues an INIT_DATA job on the default
 * TWDataThread. doProcessing sends the request and puts the reply in params.Obj; didProcessFinish
 * closes the dialog opened in didProcessBegin and copies the reply into the views and into fields
 * such as the phone list and order number. The UPDATE_PHONE job, started from the update button,
 * reuses workNo, worktype and orderNo from that load and rewrites the phone list that the call
 * button uses.
 */
package com.belralor.csp.fgs.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.adapter.DetailProductInfoAdapter;
import com.belralor.csp.http.model.RepairProduct;
import com.belralor.csp.ui.BaseActivity;
import com.belralor.csp.util.TwUtil;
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
import java.util.List;

public class MyOrderInfoActivity extends BaseActivity implements IDataProcess {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this call comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myorder_info_view);
        // The order matters: initListener needs the views found by initView, and initData sets
        // visibility on several of those views.
        initView();
        initListener();
        initData();
    }

    private TextView tvOrderno, tvTime, tvUsername, tvAddress, tvCallphone, tv_phone, tv_finishtime, tv_laiyuan, tv_pinpai, tv_pinlei, tv_stat;
    WDShangPinAdapter Sadapter;
    private BLTextView tv_update_phone;
    RecyclerView rv_sp;
    LinearLayout llInspectionCode, llRepairCode, llMethod, llRepair;
    TextView tvTipsCode, tvNewTipsCode, tvOldTipsCode, tvMethod, tvServiceName, tvProductName, tvRepairCount;
    RecyclerView rvRepairProduct;
    DetailProductInfoAdapter productInfoAdapter;
    private TextView tv_network_name, tv_site_name, tv_site_link_name, tv_site_link_phone, tv_call_site_link_phone;

    private void initView() {
        setTitle(R.string.gongdaninfo);
        showTitleBar(true);
        tv_network_name = findViewById(R.id.tv_network_name);
        tv_site_name = findViewById(R.id.tv_site_name);
        tv_site_link_name = findViewById(R.id.tv_site_link_name);
        tv_site_link_phone = findViewById(R.id.tv_site_link_phone);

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

        // The goods list adapter is attached here with no explicit layout manager, and it is
        // filled on each INIT_DATA result.
        Sadapter = new WDShangPinAdapter();
        rv_sp.setAdapter(Sadapter);

        // These warranty views are declared further down, but they are bound here with the rest so
        // initData can toggle them.
        llWarrantyType = findViewById(R.id.ll_warranty_type);
        tvWarrantyType = findViewById(R.id.tv_warranty_type);
        tv_call_site_link_phone = findViewById(R.id.tv_call_site_link_phone);

    }

    private void initListener() {
        tvCallphone.setOnClickListener(onclick);
        tv_update_phone.setOnClickListener(onclick);
        tv_call_site_link_phone.setOnClickListener(onclick);
    }

    /**
     * This field is initialized when the activity object is built, before onCreate runs, so
     * initListener can attach it to the three buttons.
     */
    View.OnClickListener onclick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Reports the click to the app-log tracker before the button's own action runs.
            Tracker.onClick(v);
            switch (v.getId()) {
                case R.id.tv_callphone: {
                    // usermobile and phoneslist stay null until the first INIT_DATA reply arrives,
                    // and UPDATE_PHONE may later replace the list's contents.
                    TwUtil.CallPhone(MyOrderInfoActivity.this, usermobile, phoneslist);
                    break;
                }
                case R.id.tv_update_phone: {
                    // Passing the activity as the IDataProcess routes the job through doProcessing
                    // and didProcessFinish with Flag set to UPDATE_PHONE.
                    TWDataThread.defaultDataThread().runProcess(MyOrderInfoActivity.this, UPDATE_PHONE);
                    break;
                }
                case R.id.tv_call_site_link_phone: {
                    // Dials whatever contact number the last load put into the site contact text
                    // view.
                    CharSequence phone = tv_site_link_phone.getText();
                    if (phone != null) {
                        TwUtil.CallPhone(MyOrderInfoActivity.this, phone.toString());
                    }
                }
                break;
            }
        }
    };

    /**
     * These three intent values form the request body for both server calls; worktype is also
     * replaced by the server's value after a load.
     */
    String workSubNo, workNo, worktype;

    private void initData() {
        workSubNo = TWUtil.nvlString(getIntent().getStringExtra("workSubNo"));
        workNo = TWUtil.nvlString(getIntent().getStringExtra("workNo"));
        worktype = TWUtil.nvlString(getIntent().getStringExtra("workType"));
        // The intent's work type string is parsed on each use. Label, colour and background for
        // the status badge all come from that one number.
        tv_stat.setText(TwUtil.getBusinessType(context, Integer.parseInt(worktype), true));
        tv_stat.setTextColor(TwUtil.getColorForBusinessType(Integer.parseInt(worktype)));
        tv_stat.setBackgroundResource(TwUtil.getResForBusinessType(Integer.parseInt(worktype)));
        // A type of 140 shows the inspection code and method rows, and 130 shows only the new/old
        // code row. Any other type hides all three.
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

        // The repair-product list, along with its adapter and layout manager, is set up only when
        // the type is 50, so productInfoAdapter stays null for other types.
        if (Integer.parseInt(worktype) == 50) {
            llRepair.setVisibility(View.VISIBLE);
            productInfoAdapter = new DetailProductInfoAdapter();
            rvRepairProduct.setLayoutManager(new LinearLayoutManager(context));
            rvRepairProduct.setAdapter(productInfoAdapter);
        } else {
            llRepair.setVisibility(View.GONE);
        }
        //质保类型
        if (Integer.parseInt(worktype) == 150) {
            llWarrantyType.setVisibility(View.VISIBLE);
        } else {
            llWarrantyType.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every return to the foreground, not only the first, so the details are
        // reloaded from the server each time the screen is shown again.
        TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
    }

    private LinearLayout llWarrantyType;
    private TextView tvWarrantyType;
    /**
     * A value of 1 from the server shows the update-phone button; any other value hides it.
     */
    int ecmFlag;
    ArrayList<TWDataInfo> phoneslist;
    /**
     * Being final with constant initializers makes these usable as case labels in the switches
     * below. They tell the two background jobs apart.
     */
    final int INIT_DATA = 2000;
    final int UPDATE_PHONE = 2001;
    String usermobile;
    /**
     * Taken from the last INIT_DATA reply and sent back in the UPDATE_PHONE request.
     */
    String orderNo;

    @Override
    public void didProcessBegin(ProcessParams params) {
        this.showNewProjAlertDialog();
    }

    @Override
    public void didProcessFinish(ProcessParams params, TWException err) {
        // The dialog is closed before the error check, so it goes away on failure as well as on
        // success.
        this.dismissNewProjAlertDialog();
        if (err != null) {
            UiUtil.getInstance().showException(this, err);
            return;
        }
        switch (params.Flag) {
            case INIT_DATA:
                TWDataInfo info = (TWDataInfo) params.Obj;
                if (info != null) {
                    ecmFlag = info.getInt("ecmflag");
                    // ecmFlag comes from info.getInt on each load, so the button's visibility
                    // follows the latest reply.
                    tv_update_phone.setVisibility(ecmFlag == 1 ? View.VISIBLE : View.GONE);
                    phoneslist = (ArrayList<TWDataInfo>) info.get("phoneslist");
                    usermobile = info.getString("receivermobile");
                    orderNo = info.getString("orderno");
                    // A non-empty waybill number wins. Otherwise the shown number comes from
                    // TwUtil.getRelationOrderNo applied to the whole reply.
                    if (!info.getString("waybillno").equals("")) {
                        tvOrderno.setText(info.getString("waybillno"));
                    } else {
                        tvOrderno.setText(TwUtil.getRelationOrderNo(info));
                    }
                    tvTime.setText(info.getString("appointmenttime"));
                    tvUsername.setText(info.getString("username"));
                    tvAddress.setText(info.getString("useraddr"));
                    tv_finishtime.setText(info.getString("expectarrivetime"));
                    tv_laiyuan.setText(info.getString("ordersourceplatform"));
                    tv_pinpai.setText(info.getString("brandname"));
                    tv_pinlei.setText(info.getString("categoryname"));
                    tv_phone.setText(usermobile);
                    tvNewTipsCode.setText(info.getString("newevcsn"));
                    tvOldTipsCode.setText(info.getString("oldevcsn"));
                    // The inspection code row shows the old device code, the same value as the
                    // repair section's old code.
                    tvTipsCode.setText(info.getString("oldevcsn"));
                    tvMethod.setText(TwUtil.getInspectionMethod(info.getString("servicemethod")));
                    ArrayList<TWDataInfo> spxx = (ArrayList<TWDataInfo>) info.get("cspworkitemdtolist");
                    Sadapter.setNewData(spxx);

                    TWDataInfo repairInfo = (TWDataInfo) info.get("repairinfo");
                    if (repairInfo != null) {
                        // The service name is the first goods item's name, and it is set only when
                        // the reply also has repair info.
                        if (spxx != null && spxx.size() > 0) {
                            tvServiceName.setText(spxx.get(0).getString("itemname"));
                        }
                        tvProductName.setText(repairInfo.getString("itemname"));
                        tvRepairCount.setText(repairInfo.getString("totalqty"));
                        ArrayList<TWDataInfo> serviceList = (ArrayList<TWDataInfo>) repairInfo.get("servicelist");
                        if (serviceList != null && serviceList.size() > 0) {
                            List<RepairProduct> products = new ArrayList<>();
                            for (TWDataInfo data : serviceList) {
                                RepairProduct repairProduct = new RepairProduct();
                                repairProduct.assetNumber = data.getString("assetnumber");
                                repairProduct.brand = data.getString("brand");
                                repairProduct.itemDescription = data.getString("itemdescription");
                                repairProduct.faultDescription = data.getString("faultdescription");
                                repairProduct.remark = data.getString("remark");
                                repairProduct.placeFlag = data.getInt("placeflag");
                                repairProduct.purchaseTime = data.getString("purchasetime");
                                products.add(repairProduct);
                            }
                            // The rows are rebuilt as RepairProduct objects for this adapter. When
                            // the service list is empty or missing, the adapter keeps its previous
                            // data.
                            productInfoAdapter.setNewData(products);
                        }
                    }


                    // Overwrites the intent's work type with the reply's value, or "10" when the
                    // reply has none. Later refreshes and phone updates send this value, but the
                    // section visibility set in initData is not recomputed.
                    worktype = info.getString("worktype", "10");

                    tvWarrantyType.setText(info.getString("warrantytype"));

                    String buyerRemark = info.getString("buyerremark");
                    // The remark row and its divider line are shown or hidden together, so an
                    // empty remark leaves no stray separator.
                    if (TextUtils.isEmpty(buyerRemark)) {
                        findViewById(R.id.ll_buyerRemark).setVisibility(View.GONE);
                        findViewById(R.id.line_buyerRemark).setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.ll_buyerRemark).setVisibility(View.VISIBLE);
                        findViewById(R.id.line_buyerRemark).setVisibility(View.VISIBLE);
                        TextView text = findViewById(R.id.tv_buyerRemark);
                        text.setText(buyerRemark);
                    }

                    // The keys are lowercased to match the reply's key style; for example
                    // "serverNameCn" becomes "servernamecn".
                    tv_network_name.setText(info.getString("serverNameCn".toLowerCase()));
                    tv_site_name.setText(info.getString("siteName".toLowerCase()));
                    tv_site_link_name.setText(info.getString("linkName".toLowerCase()));
                    tv_site_link_phone.setText(info.getString("linkPhone".toLowerCase()));

                }

                break;
            case UPDATE_PHONE:
                TWDataInfo updatePhone = (TWDataInfo) params.Obj;
                if (updatePhone != null) {
                    String consMobilePhone = updatePhone.getString("consmobilephone");
                    String customerPhone = updatePhone.getString("customerphone");
                    // The phone list is replaced when either number comes back non-empty. Equal
                    // numbers give a single entry, different ones give two, with the consignee
                    // number first.
                    if (!consMobilePhone.equals("") || !customerPhone.equals("")) {
                        // This clears the same list object the call button passes to
                        // TwUtil.CallPhone, so the next call offers the updated numbers. When both
                        // numbers are empty, the old list is kept and no toast appears.
                        phoneslist.clear();
                        if (consMobilePhone.equals(customerPhone)) {
                            if (!consMobilePhone.equals("")) {
                                TWDataInfo dataInfo = new TWDataInfo();
                                dataInfo.put("phone", consMobilePhone);
                                phoneslist.add(dataInfo);
                            }
                        } else {
                            if (!consMobilePhone.equals("")) {
                                TWDataInfo dataInfo = new TWDataInfo();
                                dataInfo.put("phone", consMobilePhone);
                                phoneslist.add(dataInfo);
                            }
                            if (!customerPhone.equals("")) {
                                TWDataInfo dataInfo = new TWDataInfo();
                                dataInfo.put("phone", customerPhone);
                                phoneslist.add(dataInfo);
                            }
                        }
                        ToastUtils.showLong(R.string.updatephone1);
                    }
                }
                break;
        }
    }

    /**
     * Flag selects the request, and the reply is handed over through params.Obj. Server errors are
     * returned instead of thrown, so didProcessFinish can show them.
     */
    @Override
    public TWException doProcessing(ProcessParams params) {
        try {
            TWDataInfo info;
            switch (params.Flag) {
                case INIT_DATA:
                    info = new TWDataInfo();
                    info.put("workNo", workNo);
                    info.put("workSubNo", workSubNo);
                    info.put("workType", worktype);
                    // The reply's fields are read in didProcessFinish under the keys used there,
                    // such as "waybillno" and "phoneslist".
                    params.Obj = this.getService().getWDData("cps/app/company/doIndexMyWorkDetails", info);
                    break;
                case UPDATE_PHONE:
                    info = new TWDataInfo();
                    info.put("workNo", workNo);
                    info.put("workType", worktype);
                    // orderNo is null until an INIT_DATA reply has been handled.
                    info.put("orderNo", orderNo);
                    params.Obj = this.getService().getWDData("cps/site/doUpdatePhone", info);
                    break;
            }
        } catch (TWException e) {
            return e;
        }
        return null;
    }

}
