/*
 * Shows the details of one work order for a service site, loaded from the backend, and lets the
 * user call the customer, open navigation, refresh the contact numbers or submit the order.
 * onCreate binds the views and listeners, then initData reads the work number and type from the
 * intent, shows or hides the sections that depend on the type, and starts the INIT_DATA request.
 * Each request is split in two: doProcessing calls the service for the request's flag and puts the
 * reply in params.Obj, and didProcessFinish hands that reply to the branch for the same flag. The
 * INIT_DATA reply sets orderNo, usermobile, phoneslist and the coordinates, which the click
 * handlers and the later SAVE_DATA and UPDATE_PHONE requests then read.
 */
package com.belralor.csp.wd.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.adapter.DetailProductInfoAdapter;
import com.belralor.csp.http.model.Person;
import com.belralor.csp.http.model.RepairProduct;
import com.belralor.csp.ui.BaseActivity;
import com.belralor.csp.util.SimpleTextWithIconHelper;
import com.belralor.csp.util.SystemUtil;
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
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.noober.background.view.BLTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the IDataProcess for its own requests, so the begin, processing and finish callbacks all
 * land in this class and are told apart by ProcessParams.Flag.
 */
public class WdGetOrderInfoActivity extends BaseActivity  implements IDataProcess {
    private TextView tvOrdercode;
    private TextView tvLaiyuan;
    private TextView tvPinpai;
    private TextView tvPinlei;
    private RecyclerView rvSp;
    private TextView tvUsername;
    private TextView tvCallphone;
    private TextView tvAddress;
    private TextView tvMap;
    private LinearLayout lyBtns;
    private Button btnShenqinggaipai;
    private TextView tvServicetype;
    private BLTextView tv_update_phone ;

    LinearLayout llCode;            //提货码
    TextView tvTipsCode;            //旧提货码
    LinearLayout llRepairCode;      //维修码
    TextView tvNewTipsCode;         //新维修码
    TextView tvOldTipsCode;         //旧维修码
    LinearLayout llMethod;          //检测方式
    TextView tvMethod;              //检测方式

    LinearLayout llRepair;          //维修单独展示
    TextView tvServiceName;         //服务项名称
    TextView tvProductName;         //维修产品名称
    TextView tvRepairCount;         //维修总台数
    RecyclerView rvRepairProduct;   //维修信息

    private DetailProductInfoAdapter productInfoAdapter;

    /**
     * Taken from the "workno" intent extra and sent with all three requests.
     */
    String workNo;
    /**
     * Kept as a string from the "worktype" extra. initData parses it as an integer to pick
     * sections, while the call button compares it as text against "20" and "150".
     */
    String worktype;
    /**
     * Filled only from the INIT_DATA reply. SAVE_DATA, UPDATE_PHONE and the virtual-number lookup
     * all send it.
     */
    String orderNo;
    String usermobile;
    /**
     * Set from the INIT_DATA reply and rebuilt in place by UPDATE_PHONE. The call button passes it
     * to TwUtil.CallPhone.
     */
    ArrayList<TWDataInfo> phoneslist;
    WDShangPinAdapter Sadapter;

    /**
     * Receiver coordinates from the INIT_DATA reply, each defaulting to "0" when the field is
     * absent, and passed to the map navigation.
     */
    double longitude;
    double latitude;
    int ecmFlag;
    /**
     * Request codes shared by doProcessing and didProcessFinish. Each one selects both the service
     * endpoint and the way the reply is handled, so the three values must stay distinct.
     */
    final int INIT_DATA = 2000;
    final int SAVE_DATA = 2001;
    final int UPDATE_PHONE = 2002;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Has to run before super.onCreate and setContentView, because a window feature can no
        // longer be requested once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wd_getorder_info_view);
        // The order matters: initData uses views that initView finds and starts the load, so the
        // views must exist before a reply can fill them.
        initView();
        initListener();
        initData();
    }

    private void initView(){
        setTitle(R.string.wd_getorder_info_title);
        showTitleBar(true);
        tvOrdercode = findViewById(R.id.tv_ordercode);
        tvLaiyuan = findViewById(R.id.tv_laiyuan);
        tvPinpai = findViewById(R.id.tv_pinpai);
        tvPinlei = findViewById(R.id.tv_pinlei);
        rvSp = findViewById(R.id.rv_sp);
        tvUsername = findViewById(R.id.tv_username);
        tvCallphone = findViewById(R.id.tv_callphone);
        tvAddress = findViewById(R.id.tv_address);
        tvMap = findViewById(R.id.tv_map);
        tvServicetype = findViewById(R.id.tv_servicetype);
        lyBtns = findViewById(R.id.ly_btns);
        btnShenqinggaipai = findViewById(R.id.btn_shenqinggaipai);
        tv_update_phone = findViewById(R.id.tv_update_phone);
        //提货码
        llCode = findViewById(R.id.ll_code);
        tvTipsCode = findViewById(R.id.tv_tips_code);
        //维修码
        llRepairCode = findViewById(R.id.ll_repair_code);
        tvNewTipsCode = findViewById(R.id.tv_new_tips_code);
        tvOldTipsCode = findViewById(R.id.tv_old_tips_code);
        //检测方式
        llMethod = findViewById(R.id.ll_method);
        tvMethod = findViewById(R.id.tv_method);

        //设备状态检测
        llRepair = findViewById(R.id.ll_repair);
        tvServiceName = findViewById(R.id.tv_service_name);
        tvProductName = findViewById(R.id.tv_product_name);
        tvRepairCount = findViewById(R.id.tv_repair_count);
        rvRepairProduct = findViewById(R.id.rv_repair_product);

        //商品信息
        rvSp.setLayoutManager(new LinearLayoutManager(this));
        Sadapter = new WDShangPinAdapter();
        rvSp.setAdapter(Sadapter);
    }

    /**
     * All four clickable views share one listener, which tells them apart by view id.
     */
    private void initListener(){
        tvCallphone.setOnClickListener(onclick);
        tvMap.setOnClickListener(onclick);
        btnShenqinggaipai.setOnClickListener(onclick);
        tv_update_phone.setOnClickListener(onclick);
    }
    /**
     * Shows a progress dialog for as long as a request runs, and didProcessFinish closes it.
     */
    @Override
    public void didProcessBegin(ProcessParams params) {
        showNewProjAlertDialog();
    }

    @Override
    public void didProcessFinish(ProcessParams params, TWException err) {
        dismissNewProjAlertDialog();
        // On an error the dialog is still closed, but the reply is not read and no state changes.
        if (err != null){
            UiUtil.getInstance().showException(this, err);
            return;
        }
        int flag = params.Flag;
        // This empty object is replaced by params.Obj in each branch, so it is never shown itself.
        TWDataInfo result = new TWDataInfo();
        switch (flag){
            case INIT_DATA:
                result = (TWDataInfo) params.Obj;
                if (result != null){
//                    ecmflag	是否是ecm(0:否 1:是)
                    ecmFlag = result.getInt("ecmflag");
                    // The update-phone button is shown only when ecmflag is 1; any other value,
                    // such as 0, hides it.
                    tv_update_phone.setVisibility(ecmFlag == 1 ? View.VISIBLE:View.GONE);
//                    receiverlng	收件人经度
                    longitude = Double.parseDouble(result.getString("receiverlng","0"));
//                    receiverlat	收件人纬度
                    latitude = Double.parseDouble(result.getString("receiverlat","0"));
//                    orderno	订单号
                    orderNo = result.getString("orderno");
//                    phoneslist	座机获取虚拟号码
                    phoneslist = (ArrayList<TWDataInfo>) result.get("phoneslist");
//                    receivermobile	收件人电话
                    usermobile = result.getString("receivermobile");
                    tvNewTipsCode.setText(result.getString("newevcsn"));
                    tvOldTipsCode.setText(result.getString("oldevcsn"));

                    // The pickup-code row shows the same "oldevcsn" value as the old repair code,
                    // and initData decides which of the two rows is visible.
                    tvTipsCode.setText(result.getString("oldevcsn"));
                    tvMethod.setText(TwUtil.getInspectionMethod(result.getString("servicemethod")));
                    // getCodeStr picks the first non-empty of the relation order number, the
                    // waybill number and the work number.
                    tvOrdercode.setText(getCodeStr(result));
                    tvLaiyuan.setText(result.getString("ordersourceplatform"));

                    tvPinpai.setText(result.getString("brandname"));
                    tvPinlei.setText(result.getString("categoryname"));
                    tvUsername.setText(result.getString("username"));
                    // The address text gets a copy icon, and tapping the icon puts this same
                    // address string on the clipboard.
                    String address = result.getString("useraddr");
                    SimpleTextWithIconHelper
                            .setTextWithClickableIcon(tvAddress, address, R.mipmap.icon_site_copy, () -> {
                                SystemUtil.INSTANCE.copyToClipboard(this,address);
                            });

                    tvServicetype.setText(result.getString("type"));
                    ArrayList<TWDataInfo> resultList = (ArrayList<TWDataInfo>) result.get("cspworkitemdtolist");
                    Sadapter.setNewData(resultList);
                    //保修单信息
                    TWDataInfo twDataInfo = (TWDataInfo) result.get("repairinfo");
                    // Repair details are filled only when the reply has a "repairinfo" object. The
                    // service name is taken from the first work item only, if any items exist.
                    if (twDataInfo != null){
                        if (resultList != null && resultList.size() > 0){
                            tvServiceName.setText(resultList.get(0).getString("itemname"));
                        }
                        tvProductName.setText(twDataInfo.getString("itemname"));
                        tvRepairCount.setText(twDataInfo.getString("totalqty"));
                        // Each service entry becomes a RepairProduct for the repair adapter. The
                        // list is replaced only when the reply has at least one entry, otherwise
                        // the adapter keeps its earlier data.
                        ArrayList<TWDataInfo> servicelist = (ArrayList<TWDataInfo>) twDataInfo.get("servicelist");
                        if (servicelist != null && servicelist.size() > 0){
                            List<RepairProduct> prodlist = new ArrayList<>();
                            for (TWDataInfo temp : servicelist){
                                RepairProduct product = new RepairProduct();
                                product.assetNumber = temp.getString("assetnumber");
                                product.brand = temp.getString("brand");
                                product.itemDescription = temp.getString("itemdescription");
                                product.faultDescription = temp.getString("faultdescription");
                                product.remark = temp.getString("remark");
                                product.placeFlag = temp.getInt("placeflag");
                                product.purchaseTime = temp.getString("purchasetime");
                                prodlist.add(product);
                            }
                            // productInfoAdapter is created only in initData for work type 50.
                            productInfoAdapter.setNewData(prodlist);
                        }
                    }

                }
                break;
            case UPDATE_PHONE:
                result = (TWDataInfo) params.Obj;
                if (result != null){
                    // These two numbers are compared with equals, so the branch relies on each
                    // being a non-null string.
                    String consmobilephone = result.getString("consmobilephone");
                    String customerphone = result.getString("customerphone");
                    // The list is rebuilt when either number is non-empty; otherwise it is
                    // left untouched and no toast appears.
                    if (!consmobilephone.equals("") || !customerphone.equals("")) {
                        // The list is cleared in place, so the same list object is what the call
                        // button later passes on.
                        phoneslist.clear();
                        // Equal numbers are added once. For example, "A" and "A" give one entry,
                        // and "A" and "" also give one entry, "A". Different non-empty numbers
                        // give two entries, with the consignee's number first.
                        if (consmobilephone.equals(customerphone)) {
                            if (!consmobilephone.equals("")) {
                                TWDataInfo temp = new TWDataInfo();
                                temp.put("phone", consmobilephone);
                                phoneslist.add(temp);
                            }
                        } else {
                            if (!consmobilephone.equals("")) {
                                TWDataInfo temp = new TWDataInfo();
                                temp.put("phone", consmobilephone);
                                phoneslist.add(temp);
                            }
                            if (!customerphone.equals("")) {
                                TWDataInfo temp = new TWDataInfo();
                                temp.put("phone", customerphone);
                                phoneslist.add(temp);
                            }
                        }
                        // The success toast appears only when the list was rebuilt.
                        ToastUtils.showLong(R.string.updatephone1);
                    }
                }
                break;
            case SAVE_DATA:
                result = (TWDataInfo) params.Obj;
                if (result != null){
                    ToastUtils.showShort(R.string.caozuo_success);
                    // The order is submitted once the user confirms, so after a non-null reply the
                    // screen closes itself.
                    back();
                }
                break;
        }

    }

    /**
     * Builds the request body for the flag and calls the matching endpoint. The reply is kept in
     * params.Obj for didProcessFinish, and a TWException is returned instead of thrown so that
     * didProcessFinish receives it as err.
     */
    @Override
    public TWException doProcessing(ProcessParams params) {
        try {
            int flag = params.Flag;
            TWDataInfo dic =null;

            switch (flag){
                case INIT_DATA:
                    dic = new TWDataInfo();
                    dic.put("workNo",workNo);
                    dic.put("workType", worktype);
                    params.Obj = getService().getWDData("cps/site/doSiteApplicationDtoDetails",dic);
                    break;
                // Only the work and order numbers are sent. The empty TWDataInfo that onConfirm
                // puts in params.Obj is overwritten here by the reply.
                case SAVE_DATA:
                    dic = new TWDataInfo();
                    dic.put("workNo",workNo);
                    dic.put("orderNo",orderNo);
                    params.Obj = getService().getWDData("cps/site/doSiteApplicationDtoDetailsSubmit",dic);
                    break;
                // Sends the same work number, work type and order number as the load. The reply's
                // "consmobilephone" and "customerphone" are then merged into phoneslist.
                case UPDATE_PHONE:
                    dic = new TWDataInfo();
                    dic.put("workNo",workNo);
                    dic.put("workType", worktype);
                    dic.put("orderNo",orderNo);
                    params.Obj = getService().getWDData("cps/site/doUpdatePhone",dic);
                    break;
            }

        }catch (TWException e){
            return e;
        }
        // Null tells the caller the request succeeded, including when the flag matched no case and
        // params.Obj was left unchanged.
        return null;
    }

    private void initData(){
        workNo = TWUtil.nvlString(getIntent().getStringExtra("workno"));
        worktype= TWUtil.nvlString(getIntent().getStringExtra("worktype"));
        // Type 140 shows the pickup code and inspection method, type 130 shows the new and old
        // repair codes, and every other type hides all three rows.
        if (Integer.parseInt(worktype) == 140){
            llCode.setVisibility(View.VISIBLE);
            llMethod.setVisibility(View.VISIBLE);
            llRepairCode.setVisibility(View.GONE);
        } else if (Integer.parseInt(worktype) == 130){
            //显示维修码
            llCode.setVisibility(View.GONE);
            llMethod.setVisibility(View.GONE);
            llRepairCode.setVisibility(View.VISIBLE);
        }
        else {
            llCode.setVisibility(View.GONE);
            llMethod.setVisibility(View.GONE);
            llRepairCode.setVisibility(View.GONE);
        }

        // Only type 50 shows the repair section and creates its adapter. The type-based rows above
        // are then all hidden, since 50 is neither 130 nor 140.
        if (Integer.parseInt(worktype) == 50){
            //维修中展示维修产品信息
            llRepair.setVisibility(View.VISIBLE);
            productInfoAdapter = new DetailProductInfoAdapter();
            rvRepairProduct.setLayoutManager(new LinearLayoutManager(context));
            rvRepairProduct.setAdapter(productInfoAdapter);
        }else {
            llRepair.setVisibility(View.GONE);
        }

        // Starts loading the details. The fields the click handlers read stay unset until this
        // request's reply arrives.
        TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);

    }

    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reports every click to the tracker before it is handled.
            Tracker.onClick(v);
            switch (v.getId()){
                case R.id.tv_callphone:
                    // For types "20" and "150" a virtual number is fetched first, and the call is
                    // made in its callback with the fetched list. Every other type calls with the
                    // phoneslist stored from the load.
                    if ("20".equals(worktype) || "150".equals(worktype)){
                        TwUtil.getVirtualPhone(WdGetOrderInfoActivity.this,orderNo,Person.SITE,new TwUtil.PhoneData() {
                            @Override
                            public void setData(ArrayList<TWDataInfo> phoneList) {
                                TwUtil.CallPhone(WdGetOrderInfoActivity.this,usermobile,phoneList);
                            }
                        });
                    }else {
                        TwUtil.CallPhone(WdGetOrderInfoActivity.this,usermobile,phoneslist);
                    }
                    break;
                case R.id.tv_map:
                    // Navigation uses the address text shown on screen along with the stored
                    // coordinates.
                    TwUtil.naviMap(context,tvAddress.getText().toString().trim(),longitude,latitude);
                    break;
                case R.id.btn_shenqinggaipai:
                    // Submission goes through a confirmation dialog, and only pressing confirm
                    // starts the SAVE_DATA request.
                    new XPopup.Builder(WdGetOrderInfoActivity.this)
                            .asConfirm(getResources().getString(R.string.tips),
                                    getResources().getString(R.string.sumber_tips), new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            TWDataInfo twDataInfo = new TWDataInfo();
                                            ProcessParams params = new ProcessParams(WdGetOrderInfoActivity.this.SAVE_DATA);
                                            params.Obj = twDataInfo;
                                            TWDataThread.defaultDataThread().runProcess(WdGetOrderInfoActivity.this,params);
                                        }
                                    }).show();
                    break;
                case R.id.tv_update_phone:
                    // The update needs no confirmation and reuses the work number, work type and
                    // order number already stored.
                    TWDataThread.defaultDataThread().runProcess(WdGetOrderInfoActivity.this,UPDATE_PHONE);
                    break;
            }
        }
    };

    /**
     * Returns the first non-empty candidate. For example, an empty relation number, waybill "W1"
     * and work number "G9" give "W1", and if all three are empty it returns "".
     */
    private String getCodeStr(TWDataInfo dataInfo) {
        String code = "";
        String relationorderno = TwUtil.getRelationOrderNo(dataInfo);
        String waybillno = dataInfo.getString("waybillno");
        String workno = dataInfo.getString("workno");
        if (!TextUtils.isEmpty(relationorderno)) {
            return relationorderno;
        }
        if (!TextUtils.isEmpty(waybillno)) {
            return waybillno;
        }
        if (!TextUtils.isEmpty(workno)) {
            return workno;
        }
        return code;
    }
}
