/*
 * Lists orders for site signing under the TYPE_F2F_ORDER, TYPE_2B_DISTRIBUTION_ORDER and
 * TYPE_DISTRIBUTION_ORDER tabs and the three OrderType categories, and drives scanning, per-order
 * quantity signing, deletion and batch submission against the cps/site endpoints. Every server
 * call goes through the IDataProcess callbacks: a flag passed to TWDataThread.runProcess is turned
 * into a request in doProcessing, which leaves the reply in ProcessParams.Obj, and
 * didProcessFinish reads that reply to update adapters, counters and popups or to start the next
 * flag. The fields orderStat, type, pos and the search box text are shared state that decide which
 * endpoint and which filter key each request uses. onResume rebuilds and reloads the current tab
 * through SetTab unless issaoma_stat is 1. A batch submission has to go GET_SUMBER, then a
 * confirmation popup, then SUMBER_DATA, with is_save held as a lock across the whole chain.
 */
package com.belralor.csp.wd.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.base.Global;
import com.belralor.csp.bean.Commodity;
import com.belralor.csp.bean.SubWaybill;
import com.belralor.csp.http.model.ReqCompliancePic;
import com.belralor.csp.ui.ActSubWaybillSelect;
import com.belralor.csp.ui.BaseActivity;
import com.belralor.csp.ui.HjApplication;
import com.belralor.csp.ui.ScanActivity;
import com.belralor.csp.ui.ScanActivity2;
import com.belralor.csp.util.AccountUtil;
import com.belralor.csp.util.MediaPlayerUtil;
import com.belralor.csp.util.TTSUtilKt;
import com.belralor.csp.util.ToastUtil;
import com.belralor.csp.util.TwUtil;
import com.belralor.csp.util.ext.CommExtKt;
import com.belralor.csp.util.ext.RouteExtKt;
import com.belralor.csp.util.permission.PermissionDescription;
import com.belralor.csp.view.ConfirmPopupView;
import com.belralor.csp.view.HomeSignPop;
import com.belralor.csp.view.JuQianPopWindow;
import com.belralor.csp.view.ManalPopView;
import com.belralor.csp.vm.VMQianshouList;
import com.belralor.csp.wd.adapter.QianShouListAdapter;
import com.belralor.csp.wd.adapter.QianShouListAdapter2;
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
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLView;
import com.petterp.floatingx.assist.FxGravity;
import com.petterp.floatingx.listener.control.IFxScopeControl;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QianShouListActivity extends BaseActivity implements IDataProcess {
    /**
     * Request code checked in onActivityResult: a result under it whose ActivityResult map has
     * feedbackFlag 1 submits a clone of submitItem.
     */
    private static final int REQUEST_CODE_FLUTTER_MSG = 1000;
    /**
     * Each constant below is a ProcessParams flag: doProcessing switches on it to build the
     * request and didProcessFinish switches on it to handle the reply. INIT_DATA, SAOMA and
     * YICHANGFANKUI are also used as startActivityForResult request codes, and SCAN is used only
     * as a request code, so all of these values must stay distinct from each other and from
     * REQUEST_CODE_FLUTTER_MSG.
     */
    final int INIT_DATA = 1999;//获取数据
    final int INIT_DATA1 = 2000;//获取订单主表信息
    final int INIT_DATA2 = 2001;//查询机配单列表
    final int LOAD_DATA1 = 2002;//获取订单主表信息
    final int LOAD_DATA2 = 2003;//查询机配单列表
    final int SUMBER_DATA = 2004;//提交子运单
    final int SUMBER_DATA2 = 2005;
    final int YICHANGFANKUI = 2006;//一场反馈
    final int SAOMA = 2007;
    final int SAOMA2 = 2008;
    final int INIT_DATA3 = 2009;//获取机配单列表
    final int DELECT_DATA = 2010;//删除子运单
    final int SHIQIAN = 2011;//是否是拾件
    final int LOAD_DATA3 = 2012;//获取签收列表
    final int GET_JUSHOU_YUANYIN = 2013;//拒收
    final int JUQIAN = 2014;
    final int GET_SUMBER = 2015;
    final int HOME_SIGN = 2016;
    final int SCAN = 2017;
    private LinearLayout ly_tab1, list_layout1, list_layout2, list_layout3, ly_scan_im;
    private TextView tv_view1, tv_view2, tv_view3;
    private View view1, view2, view3;
    private ImageView imSaoma, imSelectAll;
    private EditText etSearch;
    private RecyclerView rvOrder, rvOrder2;
    private TextView tvSearch, tvOther;
    private Button btnSumber, btnSignInfo, btnDelect;
    private LinearLayout ly_sumber, ly_delect, lySelectAll;
    LinearLayout llScreen;
    private TextView tvTaishuAll, tvTaishuYishou, tvTaishuWeishou, tvDingdanAll, tvDingdanWanhao, tvDingdanPosun;
    TextView tvScreenName;
    /**
     * Oadapter backs rvOrder and is filled by INIT_DATA1 and LOAD_DATA1 for the TYPE_F2F_ORDER
     * tab. Oadapter2 backs rvOrder2 and is filled by INIT_DATA2, LOAD_DATA2, INIT_DATA3 and
     * LOAD_DATA3 for the other two tabs.
     */
    QianShouListAdapter Oadapter;
    QianShouListAdapter2 Oadapter2;
    /**
     * orderStat holds one of the TYPE_ values. activity_type is 0 for detail and 1 for
     * multi-select. is_end is 1 while more pages may exist. issaoma_stat 1 makes onResume skip
     * SetTab. is_save 1 means a submission is pending.
     */
    int orderStat, activity_type, is_end, issaoma_stat, is_selectall, is_save;
    SmartRefreshLayout mRefreshLayout;
    /**
     * Last scanned code, set by chuLi. str_miandan is used on the TYPE_F2F_ORDER tab and sent as
     * scanNo by SAOMA, str_jipeidan on the other tabs and sent by SAOMA2. The field must be set
     * before the flag is run, because doProcessing reads it from here and not from the
     * ProcessParams; a SAOMA re-run after the 4008 popup therefore resends the same code.
     */
    String str_miandan, str_jipeidan;
    String orderNo, workNo, workSubNo, workType;
    TWDataInfo item1;
    /**
     * Floating scan buttons created in initListener. SetTab and onResume show them only on the
     * TYPE_F2F_ORDER tab, and there continueScan is hidden for the RETAIL category.
     */
    private IFxScopeControl<Activity> continueScan;
    private IFxScopeControl<Activity> singleScan;
    /**
     * Index picked in the ly_screen list: 0 is waybill number, 1 is receiver name, any other value
     * is receiver district. When type is not APPLIANCES it chooses both the search hint and the
     * request key that doProcessing fills from the search box.
     */
    int pos;
    /**
     * Reasons from the GET_JUSHOU_YUANYIN reply, also put into item1 under "yuanyin" before
     * JuQianPopWindow is shown.
     */
    ArrayList<TWDataInfo> jushou_yuanyin_infos;
    private TWDataInfo submitItem;
    NestedScrollView sv;
    RelativeLayout rlAppliances;
    BLView vAppliances;
    RelativeLayout rlHome;
    BLView vHome;
    BLLinearLayout llHome;
    RelativeLayout rlRetail;
    BLView vRetail;
    LinearLayout llTab;
    /**
     * Goods category. Its categoryFlag goes into most requests, and it also decides the search
     * key, the counter labels, which row screen Oadapter2 opens and which popup follows
     * GET_SUMBER. It starts as APPLIANCES, so categoryFlag 2 is sent until another category is
     * tapped.
     */
    private OrderType type = OrderType.APPLIANCES;
    LinearLayout llStatistics;
    TextView tvTotalName;
    TextView tvReceivedName;
    TextView tvUncollectedName;
    private VMQianshouList viewModel;
    /**
     * Tab identifiers kept in orderStat. They are also sent as signType, but with a different
     * mapping on submit and delete.
     */
    public static final int TYPE_F2F_ORDER = 10;
    public static final int TYPE_2B_DISTRIBUTION_ORDER = 20;
    public static final int TYPE_DISTRIBUTION_ORDER = 30;
    /**
     * Set to 1 only when the return popup after a SAOMA error with code 4008 is confirmed. The
     * next SAOMA request sends it and doProcessing resets it to 0 straight away, so exactly one
     * request carries it.
     */
    private int confirmBackFlag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wd_qianshoulist_view);
        viewModel = new ViewModelProvider(this).get(VMQianshouList.class);
        // An expired session reported by the view model shows the message held in the pair's
        // second value and then logs the account out.
        viewModel.getExpireLiveData().observe(this, pair -> {
            CommExtKt.toastError(this, pair.getSecond());
            AccountUtil.Companion.getInstance().logout(this, true);
        });
        // The order matters: initView fills the view fields that initListener attaches listeners
        // to, and initData then sets orderStat. No data is requested here; the first load comes
        // from onResume, which runs after onCreate and calls SetTab because issaoma_stat starts at
        // 0.
        initView();
        initListener();
        initData();
    }

    /**
     * Looks up every view used by the class and attaches a LinearLayoutManager and adapter to each
     * RecyclerView; any listener or SetTab call before this would hit null fields.
     */
    private void initView() {
        this.setTitle(R.string.order_center_t04);
        this.showTitleBar(true);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        tv_view1 = findViewById(R.id.tv_view1);
        tv_view2 = findViewById(R.id.tv_view2);
        tv_view3 = findViewById(R.id.tv_view3);
        view1 = findViewById(R.id.o_view1);
        view2 = findViewById(R.id.o_view2);
        view3 = findViewById(R.id.o_view3);
        list_layout1 = findViewById(R.id.list_layout1);
        list_layout2 = findViewById(R.id.list_layout2);
        list_layout3 = findViewById(R.id.list_layout3);
        ly_tab1 = findViewById(R.id.ly_tab1);
        ly_scan_im = findViewById(R.id.ly_scan_im);
        tvScreenName = findViewById(R.id.tv_screen_name);
        llScreen = findViewById(R.id.ly_screen);
        tvOther = findViewById(R.id.tv_other);
        imSaoma = findViewById(R.id.im_saoma);
        etSearch = findViewById(R.id.et_search);
        tvSearch = findViewById(R.id.tv_search);
        tvTaishuAll = findViewById(R.id.tv_taishu_all);
        tvTaishuYishou = findViewById(R.id.tv_taishu_yishou);
        tvTaishuWeishou = findViewById(R.id.tv_taishu_weishou);
        tvDingdanAll = findViewById(R.id.tv_dingdan_all);
        tvDingdanWanhao = findViewById(R.id.tv_dingdan_wanhao);
        tvDingdanPosun = findViewById(R.id.tv_dingdan_posun);
        rvOrder = findViewById(R.id.rv_order);
        rvOrder2 = findViewById(R.id.rv_order2);
        btnSumber = findViewById(R.id.btn_sumber);
        btnSignInfo = findViewById(R.id.btn_sign_info);
        btnDelect = findViewById(R.id.btn_delect);
        ly_sumber = findViewById(R.id.ly_sumber);
        ly_delect = findViewById(R.id.ly_delect);
        lySelectAll = findViewById(R.id.ly_select_all);
        imSelectAll = findViewById(R.id.im_select_all);
        Oadapter = new QianShouListAdapter();
        rvOrder.setLayoutManager(new LinearLayoutManager(this));
        rvOrder.setAdapter(Oadapter);
        Oadapter2 = new QianShouListAdapter2();
        rvOrder2.setLayoutManager(new LinearLayoutManager(this));
        rvOrder2.setAdapter(Oadapter2);
        // Starting state matches the TYPE_F2F_ORDER tab with APPLIANCES: appliances search hint,
        // scan image visible and tvOther showing the edit label that toggles multi-select.
        etSearch.setHint(getResources().getString(R.string.input_search_hint_type2));
        ly_scan_im.setVisibility(View.VISIBLE);
        tvOther.setText(R.string.title_edit);
        tvOther.setVisibility(View.VISIBLE);
        rlAppliances = findViewById(R.id.rl_appliances);
        vAppliances = findViewById(R.id.v_appliances);
        rlHome = findViewById(R.id.rl_home);
        vHome = findViewById(R.id.v_home);
        llHome = findViewById(R.id.ll_home);
        rlRetail = findViewById(R.id.rl_retail);
        vRetail = findViewById(R.id.v_retail);
        llTab = findViewById(R.id.ll_tab);
        llStatistics = findViewById(R.id.ll_statistics);
        tvTotalName = findViewById(R.id.tv_total_name);
        tvReceivedName = findViewById(R.id.tv_received_name);
        tvUncollectedName = findViewById(R.id.tv_uncollected_name);
        llHome.setVisibility(View.VISIBLE);
        llTab.setVisibility(View.VISIBLE);
    }

    private void initListener() {
        // Pull-to-refresh reloads the first page of the current tab. TYPE_F2F_ORDER also reloads
        // the counters with INIT_DATA; the other two tabs reload only their list. autoRefresh
        // after a successful scan on the TYPE_F2F_ORDER tab goes through this same listener.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (orderStat == TYPE_F2F_ORDER) {
                    TWDataThread.defaultDataThread().runProcess(QianShouListActivity.this, INIT_DATA);
                    new TWDataThread().runProcess(QianShouListActivity.this, INIT_DATA1);
                } else if (orderStat == TYPE_2B_DISTRIBUTION_ORDER) {
                    TWDataThread.defaultDataThread().runProcess(QianShouListActivity.this, INIT_DATA2);
                } else {
                    TWDataThread.defaultDataThread().runProcess(QianShouListActivity.this, INIT_DATA3);
                }
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // is_end is 0 when the last page held fewer than 10 rows or none (see SetIsEnd),
                // so the load-more spinner is closed without sending a request.
                if (is_end == 0) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                if (orderStat == TYPE_F2F_ORDER) {
                    TWDataThread.defaultDataThread().runProcess(QianShouListActivity.this, LOAD_DATA1);
                } else if (orderStat == TYPE_2B_DISTRIBUTION_ORDER) {
                    TWDataThread.defaultDataThread().runProcess(QianShouListActivity.this, LOAD_DATA2);
                } else {
                    TWDataThread.defaultDataThread().runProcess(QianShouListActivity.this, LOAD_DATA3);
                }
            }
        });
        list_layout1.setOnClickListener(onclick);
        list_layout2.setOnClickListener(onclick);
        list_layout3.setOnClickListener(onclick);
        imSaoma.setOnClickListener(onclick);
        tvSearch.setOnClickListener(onclick);
        btnSumber.setOnClickListener(onclick);
        btnSignInfo.setOnClickListener(onclick);
        tvOther.setOnClickListener(onclick);
        lySelectAll.setOnClickListener(onclick);
        btnDelect.setOnClickListener(onclick);
        rlAppliances.setOnClickListener(onclick);
        rlHome.setOnClickListener(onclick);
        rlRetail.setOnClickListener(onclick);
        llScreen.setOnClickListener(onclick);
        Oadapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // All actions here read the row's TWDataInfo, whose reply keys are lower case;
                // camel-case names are lowered with toLowerCase before lookup.
                TWDataInfo item = (TWDataInfo) adapter.getItem(position);
                // Cleared on every row action so that returning from any screen opened below makes
                // onResume run SetTab and reload; only the sub-waybill branch sets it back to 1 to
                // keep the current list and search text.
                issaoma_stat = 0;
                switch (view.getId()) {
                    case R.id.iv_add:
                        TWDataInfo params = new TWDataInfo();
                        // The plus, minus and fill actions all send HOME_SIGN with a qty and the
                        // row's order number. With signqty 3 and worksumqty 5, plus sends 4.0,
                        // minus sends 2.0 and fill sends 5 - 3 = 2.0. HOME_SIGN then reloads
                        // counters and list on success.
                        params.put("qty", item.getDouble("signqty") + 1);
                        params.put("orderNo", item.getString("orderno"));
                        ProcessParams params2 = new ProcessParams(HOME_SIGN);
                        params2.Obj = params;
                        TWDataThread.defaultDataThread().runProcess(QianShouListActivity.this, params2);
                        break;
                    case R.id.iv_reduce:
                        params = new TWDataInfo();
                        params.put("qty", item.getDouble("signqty") - 1);
                        params.put("orderNo", item.getString("orderno"));
                        params2 = new ProcessParams(HOME_SIGN);
                        params2.Obj = params;
                        TWDataThread.defaultDataThread().runProcess(QianShouListActivity.this, params2);
                        break;
                    case R.id.tv_fill:
                        params = new TWDataInfo();
                        params.put("qty", item.getDouble("worksumqty") - item.getDouble("signqty"));
                        params.put("orderNo", item.getString("orderno"));
                        params2 = new ProcessParams(HOME_SIGN);
                        params2.Obj = params;
                        TWDataThread.defaultDataThread().runProcess(QianShouListActivity.this, params2);
                        break;
                    case R.id.rl_edit:
                    case R.id.tv_home_sign:
                        List<TWDataInfo> packageDetails = (List<TWDataInfo>) item.get("packagedetaildtolist");
                        // Rows without package details open HomeSignPop with the unsigned quantity
                        // (worksumqty minus signqty) and scanqty; the map the popup hands back
                        // gets the order number added and is sent as HOME_SIGN.
                        if (packageDetails == null || packageDetails.isEmpty()) {
                            new XPopup.Builder(context).enableDrag(false)
                                    .asCustom(new HomeSignPop(context,
                                            item.getDouble("worksumqty") - item.getDouble("signqty"),
                                            item.getDouble("scanqty"),
                                            signInfo -> {
                                                signInfo.put("orderNo", item.getString("orderno"));
                                                ProcessParams signParams = new ProcessParams(HOME_SIGN);
                                                signParams.Obj = signInfo;
                                                TWDataThread.defaultDataThread().runProcess(QianShouListActivity.this, signParams);
                                            })).show();
                        } else {
                            // Rows with package details are turned into SubWaybill objects, one
                            // per detail, each holding a Commodity per package item. A scanflag or
                            // sitesignedflag of exactly 1 maps to true, any other value to false.
                            // The list is passed to ActSubWaybillSelect with the order number,
                            // waybill number and worksumqty defaulting to "0".
                            ArrayList<SubWaybill> subList = new ArrayList<>();
                            if (packageDetails != null && packageDetails.size() > 0) {
                                for (int a = 0; a < packageDetails.size(); a++) {
                                    TWDataInfo packageDetail = packageDetails.get(a);
                                    SubWaybill mTSubWaybill = new SubWaybill();
                                    mTSubWaybill.subWaybillNo = packageDetail.getString("subwaybillno");
                                    mTSubWaybill.isScan = packageDetail.getInt("scanflag") == 1;
                                    mTSubWaybill.siteSignedFlag = packageDetail.getInt("sitesignedflag") == 1;
                                    List<TWDataInfo> packageItems = (List<TWDataInfo>) packageDetail.get("packageitems");
                                    if (packageItems != null && packageItems.size() > 0) {
                                        for (int b = 0; b < packageItems.size(); b++) {
                                            TWDataInfo packageItem = packageItems.get(b);
                                            Commodity mTSubWaybillItem = new Commodity();
                                            mTSubWaybillItem.itemName = packageItem.getString("itemname");
                                            mTSubWaybillItem.itemCode = packageItem.getString("itemcode");
                                            mTSubWaybillItem.totalQty = packageItem.getString("totalqty");
                                            mTSubWaybill.addSubItem(mTSubWaybillItem);
                                        }
                                    }
                                    subList.add(mTSubWaybill);
                                }
                            }
                            // Keeps the list when coming back from the sub-waybill screen, since
                            // onResume skips SetTab while issaoma_stat is 1.
                            issaoma_stat = 1;
                            ActSubWaybillSelect.startAct(QianShouListActivity.this, "站点签收详情", item.getString("orderno"),
                                    item.getString("waybillno"), item.getString("worksumqty", "0"), true,
                                    subList);
                        }
                        break;
                    case R.id.tv_fankui:
                        // After a confirm popup, opens PoSunFanKuiActivity with work, waybill and
                        // consolidation numbers; brand is taken only from the first entry of
                        // cspworkitemdtolist and is left out when that list is null or empty.
                        new XPopup.Builder(QianShouListActivity.this).asConfirm(getResources().getString(R.string.tips),
                                getResources().getString(R.string.posunluru),
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        Intent it = new Intent(QianShouListActivity.this, PoSunFanKuiActivity.class);
                                        it.putExtra("workNo", item.getString("workno"));
                                        it.putExtra("waybillNo", item.getString("waybillno"));
                                        it.putExtra("jpOrderNo", item.getString("jporderno"));
                                        List<TWDataInfo> params = (List<TWDataInfo>) item.get("cspworkitemdtolist");
                                        if (params != null && params.size() > 0) {
                                            TWDataInfo params2 = params.get(0);
                                            it.putExtra("brand", params2.getString("brand"));
                                        }
                                        startActivityForResult(it, YICHANGFANKUI);
                                    }
                                }).show();
                        break;
                    case R.id.ly_item:
                    case R.id.im_select:
                        // In detail mode the row opens WDMyOrderInfoActivity with orderStat as
                        // signType. In multi-select mode the row's selection is flipped and the
                        // select-all icon and is_selectall are brought in line with whether every
                        // row is now selected, so btn_delect and ly_select_all see a consistent
                        // state.
                        if (activity_type == 0) {//详情
                            Intent it = new Intent(QianShouListActivity.this, WDMyOrderInfoActivity.class);
                            it.putExtra("jpOrderNo", item.getString("jporderno"));
                            it.putExtra("workSubNo", item.getString("worksubno"));
                            it.putExtra("workNo", item.getString("workno"));
                            it.putExtra("workType", item.getString("worktype"));
                            it.putExtra("signType", orderStat);
                            startActivity(it);
                        } else {//多选
                            Oadapter.SetSelect(position);
                            Oadapter.notifyDataSetChanged();
                            if (Oadapter.CheckSelectAll()) {
                                is_selectall = 1;
                                imSelectAll.setImageResource(R.drawable.icon_choose_act);
                            } else {
                                is_selectall = 0;
                                imSelectAll.setImageResource(R.drawable.icon_choose_nor);

                            }
                        }
                        break;
                    case R.id.tv_feedback_status:
                        // The Flutter OpenFeedBackPage opens only when openboxflag is 0; it
                        // receives the current user info map, the order number and the item code
                        // in one extra map.
                        if (item.getInt("openBoxFlag".toLowerCase()) == 0) {
                            Map<String, Object> extra = new HashMap<>();
                            extra.put("userInfo", TwUtil.getUserInfo(HjApplication.context).toMap());
                            extra.put("orderNo", item.getString("orderNo".toLowerCase()));
                            extra.put("itemCode", item.getString("itemCode".toLowerCase()));
                            RouteExtKt.jump2FlutterPage("OpenFeedBackPage", null, extra);
                        }
                        break;
                }
            }
        });
        Oadapter2.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows of the TYPE_2B_DISTRIBUTION_ORDER and TYPE_DISTRIBUTION_ORDER tabs.
                // issaoma_stat is cleared for the same reason as in the Oadapter listener.
                TWDataInfo item = (TWDataInfo) adapter.getItem(position);
                issaoma_stat = 0;
                switch (view.getId()) {
                    case R.id.ly_item:
                        Intent intent;
                        // RETAIL rows open JPOrderSignForRetailActivity, the other categories
                        // QianShouInfoActivity. Both get orderStat as signType and the OrderType
                        // enum as a serializable extra.
                        if (type != OrderType.RETAIL) {
                            intent = new Intent(QianShouListActivity.this, QianShouInfoActivity.class);
                        } else {
                            //零售
                            intent = new Intent(QianShouListActivity.this, JPOrderSignForRetailActivity.class);
                        }
                        intent.putExtra("jpOrderNo", item.getString("jporderno"));
                        intent.putExtra("workSubNo", item.getString("worksubno"));
                        intent.putExtra("workNo", item.getString("workno"));
                        intent.putExtra("workType", item.getString("worktype"));
                        intent.putExtra("sourceSystem", item.getString("sourcesystem"));
                        intent.putExtra("businessMode", item.getString("businessmode"));
                        intent.putExtra("signType", orderStat);
                        intent.putExtra("orderType", type);
                        // onActivityResult has no YICHANGFANKUI branch; the list is refreshed on
                        // return because issaoma_stat is 0 and onResume calls SetTab.
                        startActivityForResult(intent, YICHANGFANKUI);
                        break;
                    case R.id.tv_fankui:
                        new XPopup.Builder(QianShouListActivity.this).asConfirm(getResources().getString(R.string.tips),
                                getResources().getString(R.string.posunluru),
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        Intent it = new Intent(QianShouListActivity.this, PoSunFanKuiActivity.class);
                                        it.putExtra("workNo", item.getString("workno"));
                                        it.putExtra("waybillNo", item.getString("waybillno"));
                                        it.putExtra("jpOrderNo", item.getString("jporderno"));
                                        List<TWDataInfo> params = (List<TWDataInfo>) item.get("cspworkitemdtolist");
                                        if (params != null && params.size() > 0) {
                                            TWDataInfo params2 = params.get(0);
                                            it.putExtra("brand", params2.getString("brand"));
                                        }
                                        startActivityForResult(it, YICHANGFANKUI);
                                    }
                                }).show();
                        break;
                }
            }
        });
        // Search from the keyboard fires on the IME search action or on an Enter key.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // An Enter key arrives as both down and up events; only the down event runs
                    // the search, the up event is consumed with true so it does not fire a second
                    // request.
                    if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) return true;
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    // Loads the first page of the current tab with the new search text. Unlike
                    // pull-to-refresh, the TYPE_F2F_ORDER branch reloads only the list, not the
                    // counters from INIT_DATA.
                    if (orderStat == TYPE_F2F_ORDER) {
                        TWDataThread.defaultDataThread().runProcess(QianShouListActivity.this, INIT_DATA1);
                    } else if (orderStat == TYPE_2B_DISTRIBUTION_ORDER) {
                        TWDataThread.defaultDataThread().runProcess(QianShouListActivity.this, INIT_DATA2);
                    } else {
                        TWDataThread.defaultDataThread().runProcess(QianShouListActivity.this, INIT_DATA3);
                    }
                    return true;
                }
                return false;
            }
        });
        // Left floating button for single scans. It sets issaoma_stat to 1 before opening
        // ScanActivity, so onResume keeps the list and search text when the scanner returns.
        ImageView singleScanImg = new ImageView(getApplicationContext());
        singleScanImg.setImageResource(R.drawable.list_icon_danjiansaoma);
        singleScan = TwUtil.initFloatView(singleScanImg, this, FxGravity.LEFT_OR_CENTER, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // Both storage management and camera must be granted; a partial grant or a denial
                // only shows a toast and opens no scanner.
                XXPermissions.with(QianShouListActivity.this)
                        .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                        .permission(Permission.CAMERA)
                        .description(new PermissionDescription())
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    issaoma_stat = 1;
                                    Intent sm = new Intent(QianShouListActivity.this, ScanActivity.class);
                                    startActivityForResult(sm, SAOMA);
                                } else {
                                    ToastUtils.showShort(R.string.pl_allow_permission);
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                ToastUtils.showShort(R.string.pl_allow_permission);
                            }
                        });
            }
        });
        // Right floating button opening ScanActivity2 under the same SAOMA request code, so its
        // results go through the same chuLi path. issaoma_stat is not set here, so onResume runs
        // SetTab on return.
        ImageView continueScanImg = new ImageView(getApplicationContext());
        continueScanImg.setImageResource(R.drawable.list_icon_piliangsaoma);
        continueScan = TwUtil.initFloatView(continueScanImg, this, FxGravity.RIGHT_OR_CENTER, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                XXPermissions.with(QianShouListActivity.this)
                        .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                        .permission(Permission.CAMERA)
                        .description(new PermissionDescription())
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    Intent sm = new Intent(QianShouListActivity.this, ScanActivity2.class);
                                    startActivityForResult(sm, SAOMA);
                                } else {
                                    ToastUtils.showShort(R.string.pl_allow_permission);
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                ToastUtils.showShort(R.string.pl_allow_permission);
                            }
                        });
            }
        });
    }

    /**
     * Resets the tab to TYPE_F2F_ORDER in detail mode with nothing selected and no submission
     * pending, showing the submit bar instead of the delete bar.
     */
    private void initData() {
        orderStat = TYPE_F2F_ORDER;
        activity_type = 0;
        is_selectall = 0;
        is_save = 0;
        ly_delect.setVisibility(View.GONE);
        ly_sumber.setVisibility(View.VISIBLE);
    }

    /**
     * Shared click handler for the category bar, the tab headers, the scan image, search, submit,
     * delete, select-all, edit and the filter picker.
     */
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Tracker.onClick(v);
            switch (v.getId()) {
                // Switching category restyles the bar, sets the adapter's type, resets the labels
                // and search hint, and reloads. The search text is kept, but for APPLIANCES it is
                // sent as searchValue instead of a pos-based key.
                case R.id.rl_appliances:
                    rlAppliances.setBackgroundResource(R.drawable.appliances_select_bg);
                    vAppliances.setVisibility(View.VISIBLE);
                    rlHome.setBackground(null);
                    vHome.setVisibility(View.INVISIBLE);
                    rlRetail.setBackground(null);
                    vRetail.setVisibility(View.INVISIBLE);
                    type = OrderType.APPLIANCES;
                    Oadapter.setType(type);
                    btnSumber.setText("提交签收结果");
                    btnSumber.setBackgroundResource(R.drawable.login_btn);
                    tvTotalName.setText("总台数");
                    tvReceivedName.setText("已收台数");
                    tvUncollectedName.setText("未收台数");
                    etSearch.setHint(R.string.input_search_hint_type2);
                    llScreen.setVisibility(View.GONE);
                    llStatistics.setBackgroundResource(R.drawable.appliances_statistics_bg);
                    // Only TYPE_F2F_ORDER reloads counters and list; any other tab reloads through
                    // INIT_DATA3.
                    if (orderStat == TYPE_F2F_ORDER) {
                        continueScan.show();
                        TWDataThread.defaultDataThread().runProcess(QianShouListActivity.this, INIT_DATA);
                        new TWDataThread().runProcess(QianShouListActivity.this, INIT_DATA1);
                    } else {
                        TWDataThread.defaultDataThread().runProcess(QianShouListActivity.this, INIT_DATA3);
                    }
                    break;
                case R.id.rl_home:
                    rlHome.setBackgroundResource(R.drawable.home_select_bg);
                    vHome.setVisibility(View.VISIBLE);
                    rlAppliances.setBackground(null);
                    vAppliances.setVisibility(View.INVISIBLE);
                    rlRetail.setBackground(null);
                    llStatistics.setBackgroundResource(R.drawable.home_statistics_bg);
                    vRetail.setVisibility(View.INVISIBLE);
                    // HOME and RETAIL show the ly_screen picker and count in packages instead of
                    // units; the hint follows the current pos.
                    type = OrderType.HOME;
                    Oadapter.setType(type);
                    llScreen.setVisibility(View.VISIBLE);
                    btnSumber.setText("提交签收结果");
                    btnSumber.setBackgroundResource(R.drawable.home_btn);
                    tvTotalName.setText("总包件数");
                    tvReceivedName.setText("已收包件数");
                    tvUncollectedName.setText("未收包件数");
                    // Same pos-to-hint mapping as in SetTab and the ly_screen picker: 0 waybill, 1
                    // receiver name, any other value receiver district.
                    switch (pos) {
                        case 0:
                            etSearch.setHint("请输入或扫描面单号");
                            break;
                        case 1:
                            etSearch.setHint("请输入收货人名称");
                            break;
                        default:
                            etSearch.setHint("请输入收货人区县");
                            break;
                    }
                    if (orderStat == TYPE_F2F_ORDER) {
                        continueScan.show();
                        TWDataThread.defaultDataThread().runProcess(QianShouListActivity.this, INIT_DATA);
                        new TWDataThread().runProcess(QianShouListActivity.this, INIT_DATA1);
                    } else {
                        TWDataThread.defaultDataThread().runProcess(QianShouListActivity.this, INIT_DATA3);
                    }
                    break;
                case R.id.rl_retail:
                    rlRetail.setBackgroundResource(R.drawable.home_select_bg);
                    vRetail.setVisibility(View.VISIBLE);
                    rlHome.setBackground(null);
                    vHome.setVisibility(View.INVISIBLE);
                    rlAppliances.setBackground(null);
                    llStatistics.setBackgroundResource(R.drawable.home_statistics_bg);
                    vAppliances.setVisibility(View.INVISIBLE);
                    // RETAIL is handled like HOME except that the continuous-scan button is hidden
                    // on the TYPE_F2F_ORDER tab.
                    type = OrderType.RETAIL;
                    Oadapter.setType(type);
                    llScreen.setVisibility(View.VISIBLE);
                    btnSumber.setText("提交签收结果");
                    btnSumber.setBackgroundResource(R.drawable.home_btn);
                    tvTotalName.setText("总包件数");
                    tvReceivedName.setText("已收包件数");
                    tvUncollectedName.setText("未收包件数");
                    switch (pos) {
                        case 0:
                            etSearch.setHint("请输入或扫描面单号");
                            break;
                        case 1:
                            etSearch.setHint("请输入收货人名称");
                            break;
                        default:
                            etSearch.setHint("请输入收货人区县");
                            break;
                    }
                    if (orderStat == TYPE_F2F_ORDER) {
                        continueScan.hide();
                        TWDataThread.defaultDataThread().runProcess(QianShouListActivity.this, INIT_DATA);
                        new TWDataThread().runProcess(QianShouListActivity.this, INIT_DATA1);
                    } else {
                        TWDataThread.defaultDataThread().runProcess(QianShouListActivity.this, INIT_DATA3);
                    }
                    break;
                case R.id.list_layout1:
                    // Tab headers only set orderStat; SetTab does all restyling and reloading from
                    // that value.
                    orderStat = TYPE_F2F_ORDER;
                    SetTab();
                    break;
                case R.id.list_layout2:
                    orderStat = TYPE_2B_DISTRIBUTION_ORDER;
                    SetTab();
                    break;
                case R.id.list_layout3:
                    orderStat = TYPE_DISTRIBUTION_ORDER;
                    SetTab();
                    break;
                case R.id.ly_select_all:
                    // Flips the select-all state and applies it to every row through the adapter,
                    // then redraws the list.
                    if (is_selectall == 0) {
                        is_selectall = 1;
                        imSelectAll.setImageResource(R.drawable.icon_choose_act);
                    } else {
                        is_selectall = 0;
                        imSelectAll.setImageResource(R.drawable.icon_choose_nor);
                    }
                    Oadapter.SelectAll(is_selectall);
                    Oadapter.notifyDataSetChanged();
                    break;
                case R.id.btn_sign_info:
                    Intent it = new Intent(context, ActSignDetail.class);
                    startActivity(it);
                    break;
                case R.id.btn_delect:
                    // Deletion needs at least one selected row; with none a toast is shown and no
                    // request is made.
                    ArrayList<String> infos1 = Oadapter.GetStringSelect();
                    if (infos1 == null || infos1.size() == 0) {
                        ToastUtils.showShort(R.string.authorization_t15);
                    } else {
                        new XPopup.Builder(QianShouListActivity.this).asConfirm(getResources().getString(R.string.tips),
                                getResources().getString(R.string.delect_tips),
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // The selected strings are copied into an array and sent
                                        // as workNoList with DELECT_DATA, which adds signType in
                                        // doProcessing.
                                        String[] params = new String[infos1.size()];
                                        params = infos1.toArray(params);
                                        TWDataInfo params1 = new TWDataInfo();
                                        params1.put("workNoList", params);
                                        ProcessParams params2 = new ProcessParams(DELECT_DATA);
                                        params2.Obj = params1;
                                        TWDataThread.defaultDataThread().runProcess(QianShouListActivity.this, params2);
                                    }
                                }).show();
                    }
                    break;
                // The scan image feeds the search box rather than signing: its SCAN result is
                // written into etSearch and the current tab is reloaded with it as filter.
                // issaoma_stat is set to 1 so onResume does not clear that text.
                case R.id.im_saoma:
                    XXPermissions.with(QianShouListActivity.this)
                            .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                            .permission(Permission.CAMERA)
                            .description(new PermissionDescription())
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    if (all) {
                                        issaoma_stat = 1;
                                        Intent sm = new Intent(QianShouListActivity.this, ScanActivity.class);
                                        startActivityForResult(sm, SCAN);
                                    } else {
                                        ToastUtils.showShort(R.string.pl_allow_permission);
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    ToastUtils.showShort(R.string.pl_allow_permission);
                                }
                            });
                    break;
                case R.id.tv_other:
                    // On TYPE_F2F_ORDER tvOther toggles between detail mode (activity_type 0,
                    // submit bar) and multi-select mode (activity_type 1, delete bar) and tells
                    // the adapter. On the other tabs it opens ActSignDetail; on
                    // TYPE_2B_DISTRIBUTION_ORDER SetTab hides it.
                    if (orderStat == TYPE_F2F_ORDER) {
                        if (activity_type == 0) {
                            activity_type = 1;
                            tvOther.setText(R.string.wancheng);
                            ly_delect.setVisibility(View.VISIBLE);
                            ly_sumber.setVisibility(View.GONE);
                        } else {
                            activity_type = 0;
                            tvOther.setText(R.string.title_edit);
                            ly_delect.setVisibility(View.GONE);
                            ly_sumber.setVisibility(View.VISIBLE);
                        }
                        Oadapter.setActivityType(activity_type);
                        Oadapter.notifyDataSetChanged();
                    } else {
                        Intent it1 = new Intent(context, ActSignDetail.class);
                        startActivity(it1);
                    }
                    break;
                case R.id.btn_sumber:
                    // Submitting an empty Oadapter list is refused with a toast before any lock is
                    // taken.
                    if (Oadapter.getData().size() == 0) {
                        ToastUtils.showShort("列表没有订单，请扫描面单或手动填写数量后再行提交！");
                        return;
                    }
                    // is_save is the submission lock. It is set to 1 here and put back to 0 in
                    // these cases: a failed GET_SUMBER or SUMBER_DATA, an empty reply or work
                    // list, a completed submit, or a sign confirmation popup closed without
                    // submitting. While it is 1, further taps on the submit button are ignored.
                    if (is_save == 1) {
                        return;
                    }
                    is_save = 1;

                    // jpOrderList is emptied so that only consolidation numbers from this
                    // submission's GET_SUMBER reply reach ActQRCodePager after SUMBER_DATA
                    // succeeds.
                    jpOrderList.clear();
                    TWDataThread.defaultDataThread().runProcess(QianShouListActivity.this, GET_SUMBER);
                    break;
                case R.id.tv_search:
                    if (orderStat == TYPE_F2F_ORDER) {
                        TWDataThread.defaultDataThread().runProcess(QianShouListActivity.this, INIT_DATA1);
                    } else if (orderStat == TYPE_2B_DISTRIBUTION_ORDER) {
                        TWDataThread.defaultDataThread().runProcess(QianShouListActivity.this, INIT_DATA2);
                    } else {
                        TWDataThread.defaultDataThread().runProcess(QianShouListActivity.this, INIT_DATA3);
                    }
                    break;
                case R.id.ly_screen:
                    // Drop-down of three search fields attached to llScreen. The chosen index goes
                    // into pos, which doProcessing reads to pick the request key.
                    new XPopup.Builder(context)
                            .hasShadowBg(false)
                            .isClickThrough(true)
                            .atView(llScreen)
                            .asAttachList(new String[]{"运单号", "收货人名称", "收货人区县"}, new int[]{},
                                    new OnSelectListener() {
                                        @Override
                                        public void onSelect(int position, String text) {
                                            pos = position;
                                            tvScreenName.setText(text);
                                            if (pos == 0) {
                                                etSearch.setHint("请输入或扫描面单号");
                                            } else {
                                                // For positions 1 and 2 the hint is built from the
                                                // chosen label, giving the same text as the fixed
                                                // hints used by SetTab and the category switch.
                                                etSearch.setHint("请输入" + text);
                                            }
                                        }
                                    }).show();
                    break;
            }
        }
    };

    /**
     * Rebuilds the tab highlight, search hint, filter and floating buttons for orderStat, then
     * reloads the first page. Every branch clears the search text, so any filter is dropped.
     */
    void SetTab() {
        // TYPE_F2F_ORDER shows the scan image, the first tab's highlight and ly_tab1, hides
        // rvOrder2, and reloads counters and list.
        if (orderStat == TYPE_F2F_ORDER) {
            ly_scan_im.setVisibility(View.VISIBLE);
            tv_view1.setTextColor(Color.parseColor("#39ABFF"));
            tv_view2.setTextColor(Color.parseColor("#939399"));
            tv_view3.setTextColor(Color.parseColor("#939399"));
            view1.setVisibility(View.VISIBLE);
            view2.setVisibility(View.INVISIBLE);
            view3.setVisibility(View.INVISIBLE);
            ly_tab1.setVisibility(View.VISIBLE);
            rvOrder2.setVisibility(View.GONE);
            // With an empty search box the old rows are dropped at once and the refresh header
            // closed; with a search term the rows stay until INIT_DATA1 replaces them.
            if (etSearch.getText().toString().trim().equals("")) {
                //刷新列表
                Oadapter.setNewData(new ArrayList<TWDataInfo>());
                mRefreshLayout.finishRefresh();
            }
            // Clearing the text before the requests matters: doProcessing reads etSearch, so the
            // reload below runs without a filter.
            etSearch.setText("");
            // Appliances and home show both floating buttons. Retail shows only single scan.
            if (type == OrderType.APPLIANCES) {
                etSearch.setHint(getResources().getString(R.string.input_search_hint_type2));
                llScreen.setVisibility(View.GONE);
                singleScan.show();
                continueScan.show();
            } else {
                switch (pos) {
                    case 0:
                        etSearch.setHint("请输入或扫描面单号");
                        break;
                    case 1:
                        etSearch.setHint("请输入收货人名称");
                        break;
                    default:
                        etSearch.setHint("请输入收货人区县");
                        break;
                }
                llScreen.setVisibility(View.VISIBLE);
                if (type == OrderType.RETAIL) {
                    singleScan.show();
                    continueScan.hide();
                } else {
                    singleScan.show();
                    continueScan.show();
                }
            }
            llTab.setVisibility(View.VISIBLE);
            tvOther.setText("编辑");
            tvOther.setVisibility(View.VISIBLE);
            // The counters go through the default thread and the list through a separate
            // TWDataThread instance.
            TWDataThread.defaultDataThread().runProcess(QianShouListActivity.this, INIT_DATA);
            new TWDataThread().runProcess(QianShouListActivity.this, INIT_DATA1);
        } else if (orderStat == TYPE_2B_DISTRIBUTION_ORDER) {
            // TYPE_2B_DISTRIBUTION_ORDER hides tvOther, the filter picker and both floating
            // buttons, and reloads rvOrder2 through INIT_DATA2 with no category filter.
            ly_scan_im.setVisibility(View.VISIBLE);
            etSearch.setText("");
            etSearch.setHint(getResources().getString(R.string.input_jijiedan));
            tv_view1.setTextColor(Color.parseColor("#939399"));
            tv_view2.setTextColor(Color.parseColor("#39ABFF"));
            tv_view3.setTextColor(Color.parseColor("#939399"));
            view1.setVisibility(View.INVISIBLE);
            view2.setVisibility(View.VISIBLE);
            view3.setVisibility(View.INVISIBLE);
            ly_tab1.setVisibility(View.GONE);
            rvOrder2.setVisibility(View.VISIBLE);
            tvOther.setVisibility(View.GONE);
            llScreen.setVisibility(View.GONE);
            singleScan.hide();
            continueScan.hide();
            TWDataThread.defaultDataThread().runProcess(QianShouListActivity.this, INIT_DATA2);
        } else {
            // TYPE_DISTRIBUTION_ORDER uses tvOther to open the sign details and keeps the pos
            // filter for non-APPLIANCES categories; it reloads rvOrder2 through INIT_DATA3.
            ly_scan_im.setVisibility(View.VISIBLE);
            etSearch.setText("");
            etSearch.setHint(getResources().getString(R.string.input_search_hint_type2));
            tv_view1.setTextColor(Color.parseColor("#939399"));
            tv_view2.setTextColor(Color.parseColor("#939399"));
            tv_view3.setTextColor(Color.parseColor("#39ABFF"));
            view1.setVisibility(View.INVISIBLE);
            view2.setVisibility(View.INVISIBLE);
            view3.setVisibility(View.VISIBLE);
            ly_tab1.setVisibility(View.GONE);
            rvOrder2.setVisibility(View.VISIBLE);
            tvOther.setVisibility(View.VISIBLE);
            tvOther.setText("签收详情");
            if (type == OrderType.APPLIANCES) {
                etSearch.setHint(getResources().getString(R.string.input_search_hint_type2));
                llScreen.setVisibility(View.GONE);
            } else {
                switch (pos) {
                    case 0:
                        etSearch.setHint("请输入或扫描面单号");
                        break;
                    case 1:
                        etSearch.setHint("请输入收货人名称");
                        break;
                    default:
                        etSearch.setHint("请输入收货人区县");
                        break;
                }
                llScreen.setVisibility(View.VISIBLE);
            }
            singleScan.hide();
            continueScan.hide();
            TWDataThread.defaultDataThread().runProcess(QianShouListActivity.this, INIT_DATA3);
        }
    }

    /**
     * Two-step popup for HOME and RETAIL when the GET_SUMBER reply has allflag 1. The first
     * popup's first callback opens a second confirm popup that submits with partFlag 0; its second
     * callback submits straight away with partFlag 1. is_save stays 1 while a submission is under
     * way and goes back to 0 whenever a popup closes without one.
     */
    private void showHomeSignPop(TWDataInfo item) {
        ConfirmPopupView mConfirmPopupView = new ConfirmPopupView(context);
        // keepGuard and sent are one-element arrays so the lambdas and the dismiss callbacks can
        // share a mutable flag.
        final boolean[] keepGuard = {false};
        mConfirmPopupView.setListener(() -> {
            ConfirmPopupView saoMaPop = new ConfirmPopupView(context);
            final boolean[] sent = {false};
            // HOME gets wording that signing cannot be repeated for the order; RETAIL gets a plain
            // confirmation.
            saoMaPop.setConfirmText(type == OrderType.HOME ? "不再签收" : "确认");
            saoMaPop.setCancelText("取消");
            saoMaPop.setContent(type == OrderType.HOME ? "签收后不可以再次签收该工单，是否确认？\n" : "是否确认签收");
            saoMaPop.setListener(() -> {
                item.put("partFlag", 0);
                sent[0] = true;
                submit(item);
                saoMaPop.dismiss();
            }, () -> {
                is_save = 0;
                saoMaPop.dismiss();
            });
            // keepGuard must be set before dismiss, because dismiss runs the first popup's
            // onDismiss, which would otherwise release is_save while the second popup is still
            // pending.
            keepGuard[0] = true;
            mConfirmPopupView.dismiss();
            // Closing the second popup by any means other than its confirm button releases the
            // lock, since sent stays false.
            new XPopup.Builder(context).setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            super.onDismiss(popupView);
                            if (!sent[0]) is_save = 0;
                        }
                    })
                    .asCustom(saoMaPop).show();
        }, () -> {
            // Set before dismiss for the same reason as above, so the partFlag 1 submission keeps
            // is_save at 1 until SUMBER_DATA finishes.
            keepGuard[0] = true;
            mConfirmPopupView.dismiss();
            item.put("partFlag", 1);
            submit(item);
        });
        // A dismissal of this popup releases the submission lock unless one of its buttons was chosen.
        new XPopup.Builder(context).setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        if (!keepGuard[0]) is_save = 0;
                    }
                })
                .asCustom(mConfirmPopupView).show();
    }

    /**
     * Runs SUMBER_DATA with the prepared map as params.Obj; doProcessing adds categoryFlag to that
     * same map before sending it.
     */
    private void submit(TWDataInfo item) {
        ProcessParams params = new ProcessParams(QianShouListActivity.this.SUMBER_DATA);
        params.Obj = item;
        TWDataThread.defaultDataThread().runProcess(QianShouListActivity.this, params);
    }

    /**
     * Shows the server's showmsg text and cannot be closed by touching outside. Confirm submits.
     * Cancel and any dismissal without confirming release the lock.
     */
    private void finalSignPop(TWDataInfo item) {
        // sent is set in the confirm callback before submit, so the onDismiss that follows does
        // not release the lock that SUMBER_DATA still holds.
        final boolean[] sent = {false};
        new XPopup.Builder(QianShouListActivity.this)
                .dismissOnTouchOutside(false)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        if (!sent[0]) is_save = 0;
                    }
                }).asConfirm(getResources().getString(R.string.tips),
                item.getString("showmsg"),
                () -> {
                    sent[0] = true;
                    submit(item);
                },
                () -> is_save = 0).show();
    }

    /**
     * Distinct, non-empty consolidation numbers gathered from the GET_SUMBER reply. It is cleared
     * when submit is tapped and when GET_SUMBER or SUMBER_DATA fails, and read after SUMBER_DATA
     * succeeds.
     */
    private ArrayList<String> jpOrderList = new ArrayList<>();

    @Override
    public void didProcessBegin(ProcessParams params) {
        showNewProjAlertDialog();
    }

    @Override
    public void didProcessFinish(ProcessParams params, TWException err) {
        // Refresh and load-more spinners are stopped for every flag, success or failure, before
        // the reply is looked at.
        dismissNewProjAlertDialog();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (err != null) {
            // A failed scan clears issaoma_stat and plays the error ring. For SAOMA with code 4008
            // a confirm popup replaces the usual error display; confirming sets confirmBackFlag
            // and re-runs SAOMA with the same str_miandan, while cancelling does nothing more.
            if (params.Flag == SAOMA || params.Flag == SAOMA2) {
                issaoma_stat = 0;
                playErrRing();
                if (params.Flag == SAOMA && err.Code == 4008) {
                    new XPopup.Builder(QianShouListActivity.this).dismissOnTouchOutside(false)
                            .asConfirm("退回站点", str_miandan + "是否确认将货物退回?",
                                    "取消", "确认", () -> {
                                confirmBackFlag = 1;
                                TWDataThread.defaultDataThread().runProcess(QianShouListActivity.this, SAOMA);
                            }, () -> {
                            }, false, 0).show();
                    return;
                }
            }
            // A failed submit step frees the lock and drops the collected consolidation numbers so
            // the next tap on submit starts from a clean state.
            if (params.Flag == SUMBER_DATA || params.Flag == GET_SUMBER) {
                is_save = 0;
                jpOrderList.clear();
            }
            // INIT_DATA3 and HOME_SIGN failures also clear issaoma_stat, so the next onResume
            // reloads the tab through SetTab.
            if (params.Flag == INIT_DATA3 && issaoma_stat == 1) {
                issaoma_stat = 0;
            }
            if (params.Flag == HOME_SIGN && issaoma_stat == 1) {
                issaoma_stat = 0;
            }
            UiUtil.getInstance().showException(QianShouListActivity.this, err);
            return;
        }
        // params5 is filled only by GET_SUMBER, as the map handed to the sign popups.
        TWDataInfo params2 = new TWDataInfo();
        TWDataInfo params5 = new TWDataInfo();
        switch (params.Flag) {
            // Unit counters pass through formatNumber while the order counters are shown as
            // returned; any missing value shows "0".
            case INIT_DATA:
                params2 = (TWDataInfo) params.Obj;
                if (params2 != null) {
                    tvTaishuAll.setText(formatNumber(params2.getString("totalnum", "0")));
                    tvTaishuYishou.setText(formatNumber(params2.getString("receivednum", "0")));
                    tvTaishuWeishou.setText(formatNumber(params2.getString("unreceivednum", "0")));
                    tvDingdanAll.setText(params2.getString("totalordernum", "0"));
                    tvDingdanWanhao.setText(params2.getString("soundnum", "0"));
                    tvDingdanPosun.setText(params2.getString("brokennum", "0"));
                }
                break;
            // A non-empty list replaces Oadapter's rows and sets is_end from its size; a missing
            // or empty list clears the rows and stops paging.
            case INIT_DATA1:
                params2 = (TWDataInfo) params.Obj;
                if (params2 != null) {
                    ArrayList<TWDataInfo> infos1 = (ArrayList<TWDataInfo>) params2.get("scancodesigningdetailsdtolist");
                    if (infos1 != null && infos1.size() > 0) {
                        Oadapter.setNewData(infos1);
                        SetIsEnd(infos1);
                    } else {
                        Oadapter.setNewData(new ArrayList<TWDataInfo>());
                        is_end = 0;
                    }
                } else {
                    Oadapter.setNewData(new ArrayList<TWDataInfo>());
                    is_end = 0;
                }
                break;
            case INIT_DATA2:
                params2 = (TWDataInfo) params.Obj;
                if (params2 != null) {
                    // When the reply has no data list the rows already shown are left in place and
                    // only paging stops; a null reply clears them.
                    ArrayList<TWDataInfo> infos1 = (ArrayList<TWDataInfo>) params2.get("data");
                    if (infos1 != null) {
                        Oadapter2.setNewData(infos1);
                        SetIsEnd(infos1);
                    } else {
                        is_end = 0;
                    }
                } else {
                    Oadapter2.setNewData(new ArrayList<TWDataInfo>());
                    is_end = 0;
                }
                break;
            // Load-more appends instead of replacing; SetIsEnd on the appended page decides
            // whether another page is asked for.
            case LOAD_DATA1:
                params2 = (TWDataInfo) params.Obj;
                if (params2 != null) {
                    ArrayList<TWDataInfo> infos1 = (ArrayList<TWDataInfo>) params2.get("scancodesigningdetailsdtolist");
                    if (infos1 != null) {
                        Oadapter.addData(infos1);
                        SetIsEnd(infos1);
                    } else {
                        is_end = 0;
                    }
                } else {
                    is_end = 0;
                }
                break;
            case LOAD_DATA2:
                params2 = (TWDataInfo) params.Obj;
                if (params2 != null) {
                    ArrayList<TWDataInfo> infos1 = (ArrayList<TWDataInfo>) params2.get("data");
                    if (infos1 != null) {
                        Oadapter2.addData(infos1);
                        SetIsEnd(infos1);
                    } else {
                        is_end = 0;
                    }
                } else {
                    is_end = 0;
                }
                break;
            case LOAD_DATA3:
                params2 = (TWDataInfo) params.Obj;
                if (params2 != null) {
                    ArrayList<TWDataInfo> infos1 = (ArrayList<TWDataInfo>) params2.get("signingjporderdtolist");
                    if (infos1 != null) {
                        Oadapter2.addData(infos1);
                        SetIsEnd(infos1);
                    } else {
                        is_end = 0;
                    }
                } else {
                    is_end = 0;
                }
                break;
            case SUMBER_DATA:
                // Success releases the lock, shows a toast and reloads counters and list.
                is_save = 0;
                params2 = (TWDataInfo) params.Obj;
                ToastUtils.showShort(R.string.caozuo_success);
                TWDataThread.defaultDataThread().runProcess(QianShouListActivity.this, INIT_DATA);
                new TWDataThread().runProcess(QianShouListActivity.this, INIT_DATA1);
                // ActQRCodePager opens only when this submission collected at least one
                // consolidation number and the service config has isJpSiteSignConfirmFlag set; any
                // exception here is printed and the rest of the handler is unaffected.
                try {
                    if (!jpOrderList.isEmpty()
                            && TWService.getInstance().getConfig().isJpSiteSignConfirmFlag) {
                        ActQRCodePager.jump2ActQRCodePager(QianShouListActivity.this, jpOrderList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case HOME_SIGN:
                params2 = (TWDataInfo) params.Obj;
                if (params2 != null) {
                    // Shows how many sub-waybills the reply lists; an empty or missing list shows
                    // no toast. Counters and list are reloaded in both cases.
                    ArrayList<TWDataInfo> infos1 = (ArrayList<TWDataInfo>) params2.get("subwaybillnolist");
                    if (infos1 != null && infos1.size() > 0) {
                        ToastUtils.showShort("已勾选/扫描成功" + infos1.size() + "单");
                    }
                }
                TWDataThread.defaultDataThread().runProcess(QianShouListActivity.this, INIT_DATA);
                new TWDataThread().runProcess(QianShouListActivity.this, INIT_DATA1);
                break;
            case GET_SUMBER:
                // Reply of siteSignSubmitBegin: allflag picks the popup and worknolist becomes the
                // payload of the later SUMBER_DATA. A null reply only releases the lock.
                params2 = (TWDataInfo) params.Obj;
                if (params2 != null) {
                    List<TWDataInfo> infos = new ArrayList<>();
                    ArrayList<TWDataInfo> infos2 = new ArrayList<>();

                    ArrayList<TWDataInfo> infos1 = (ArrayList<TWDataInfo>) params2.get("worknolist");
                    int allFlag = params2.getInt("allflag");
                    int scanAllFlag = params2.getInt("scanAllFlag".toLowerCase());
                    String newShowMsg = params2.getString("newShowMsg".toLowerCase());
                    if (infos1 != null && infos1.size() != 0) {
                        // Each reply entry is copied into a camel-case map with workNo, allFlag,
                        // isDisplay and scanTime. With two entries both carrying jporderno "J1",
                        // the payload gets two maps and jpOrderList gets "J1" once.
                        for (TWDataInfo temp : infos1) {
                            TWDataInfo temp1 = new TWDataInfo();
                            temp1.put("workNo", temp.getString("workno"));
                            temp1.put("allFlag", temp.getInt("allflag"));
                            temp1.put("isDisplay", temp.getString("isdisplay"));
                            temp1.put("scanTime", temp.getString("scantime"));
                            String jpOrderNo = temp.getString("jporderno");
                            if (!TextUtils.isEmpty(jpOrderNo) && !jpOrderList.contains(jpOrderNo)) {
                                jpOrderList.add(jpOrderNo);
                            }
                            infos.add(temp1);
                        }

                        params5.put("scanCodeSigningAllDtoList", infos);
                        params5.put("showmsg", params2.getString("showmsg"));
                        // The signType sent on submit does not always equal orderStat.
                        // Face-to-face sends 10, the distribution tab (30) sends 0, and the 2B tab
                        // sends 20.
                        if (orderStat == TYPE_F2F_ORDER) {
                            params5.put("signType", 10);
                        } else if (orderStat == TYPE_DISTRIBUTION_ORDER) {
                            params5.put("signType", 0);
                        } else {
                            params5.put("signType", 20);
                        }
                    } else {
                        // An empty worknolist means nothing can be submitted, so the lock is
                        // released and an error toast shown.
                        is_save = 0;
                        ToastUtils.showShort(R.string.qianshoutips_err);
                        return;
                    }
                    // APPLIANCES, or any category with allflag other than 1, gets the single
                    // finalSignPop. HOME or RETAIL with allflag 1 gets the two-step
                    // showHomeSignPop. For example HOME with allflag 0 goes to finalSignPop.
                    if (type == OrderType.APPLIANCES || allFlag != 1) {
                        finalSignPop(params5);
                    } else {
                        showHomeSignPop(params5);
                    }
                } else {
                    is_save = 0;
                }
                break;
            case INIT_DATA3:
                params2 = (TWDataInfo) params.Obj;
                // A completed INIT_DATA3 ends any scan-return state, so the next onResume reloads
                // the tab.
                if (issaoma_stat == 1) {
                    issaoma_stat = 0;
                }
                if (params2 != null) {
                    ArrayList<TWDataInfo> infos1 = (ArrayList<TWDataInfo>) params2.get("signingjporderdtolist");
                    if (infos1 != null && infos1.size() > 0) {
                        Oadapter2.setNewData(infos1);
                        SetIsEnd(infos1);
                    } else {
                        Oadapter2.setNewData(new ArrayList<TWDataInfo>());
                        is_end = 0;
                    }
                } else {
                    Oadapter2.setNewData(new ArrayList<TWDataInfo>());
                    is_end = 0;
                }
                break;
            case DELECT_DATA:
                params2 = (TWDataInfo) params.Obj;
                ToastUtils.showShort(R.string.caozuo_success);
                // On success the screen is left through back() after the toast, rather than
                // reloading the list.
                back();
                break;
            case SHIQIAN:
                params2 = (TWDataInfo) params.Obj;
                TWDataThread.defaultDataThread().runProcess(QianShouListActivity.this, INIT_DATA1);
                break;
            // Reply of a sign scan (SAOMA) or a consolidation scan (SAOMA2).
            case SAOMA:
            case SAOMA2:
                params2 = (TWDataInfo) params.Obj;
                if (params.Flag == SAOMA) {
                    // A SAOMA reply naming a consolidation number that needs photos stops here
                    // with a popup instead of sound and reload. Its first callback opens
                    // ScanActivity again under SAOMA; its second picks one image with a label
                    // built from that number and the site name.
                    String jpOrderNo = params2.getString("needImgJpOrderNo".toLowerCase());
                    if (!TextUtils.isEmpty(jpOrderNo)) {
                        ConfirmPopupView ensureScanPopup = new ConfirmPopupView(context);
                        ensureScanPopup.setTitleContent("合规提醒",
                                "1. 请先铺设防跌垫\n" +
                                        "2. 拍摄包含防跌垫的货物照片（需清晰显示防跌垫覆盖区域）", "");
                        ensureScanPopup.setConfirmText("继续扫码");
                        ensureScanPopup.setConfirmColor(Color.parseColor("#3FA5F3"));
                        ensureScanPopup.setCancelText("上传货物合规照片");
                        ensureScanPopup.setListener(() -> {
                            startActivityForResult(new Intent(this, ScanActivity.class), SAOMA);
                        }, () -> {
                            TwUtil.selectMethod(
                                    this,
                                    1,
                                    String.format("集配单号： %s\n操作人：%s", jpOrderNo, Global.INSTANCE.getSiteName()),
                                    new OnResultCallbackListener<LocalMedia>() {
                                        @Override
                                        public void onResult(ArrayList<LocalMedia> result) {
                                            // Only the first picked file is uploaded, as a FACE
                                            // compliance picture for that consolidation number;
                                            // success and failure each only show a toast.
                                            if (result == null || result.isEmpty()) {
                                                return;
                                            }
                                            viewModel.uploadCompliancePic(result.get(0), jpOrderNo, ReqCompliancePic.UploadType.FACE, it -> {
                                                ToastUtils.showShort("上传成功, 请继续扫码签收");
                                                return null;
                                            }, (code, msg) -> {
                                                ToastUtils.showShort(msg);
                                                return null;
                                            });
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    }
                            );
                        });
                        new XPopup.Builder(this).dismissOnTouchOutside(false)
                                .asCustom(ensureScanPopup).show();
                        return;
                    }
                }
                // Sound choice, checked in order. A colmoflag of 1 plays the colmo sound unless
                // the category is APPLIANCES and returnasite is the intercept text. Otherwise, on
                // TYPE_F2F_ORDER an intercepted parcel shows a toast and plays the intercept
                // sound. For example APPLIANCES with colmoflag 1 and the intercept text on
                // TYPE_F2F_ORDER falls through to the second branch.
                if (params2 != null && params2.getInt2("colmoflag") == 1 && (type != OrderType.APPLIANCES || !"拦截待签收".equals(params2.getString("returnasite")))) {
                    MediaPlayerUtil.getMediaPlayer().playSound("colmo24.mp3");
                } else if (orderStat == TYPE_F2F_ORDER && params2 != null && "拦截待签收".equals(params2.getString("returnasite"))) {
                    ToastUtils.showShort("此件已拦截，站点签收后做退货处理");
                    MediaPlayerUtil.getMediaPlayer().playSound("intercept.mp3");
                } else if (params2 != null && params.Flag == SAOMA) {
                    String voiceContent = params2.getString("voiceContent".toLowerCase());
                    if (!TextUtils.isEmpty(voiceContent)) {
                        TTSUtilKt.quickSpeakSync(context, voiceContent);
                        ToastUtil.showBig(voiceContent, 0);
                    } else {
                        playRing();
                    }
                } else {
                    playRing();
                }
                issaoma_stat = 0;
                // TYPE_F2F_ORDER reloads through autoRefresh, which goes through the refresh
                // listener and so reloads counters and list; the other tabs reload only their
                // list.
                if (orderStat == TYPE_F2F_ORDER) {
                    mRefreshLayout.autoRefresh();
                } else if (orderStat == TYPE_2B_DISTRIBUTION_ORDER) {
                    TWDataThread.defaultDataThread().runProcess(QianShouListActivity.this, INIT_DATA2);
                } else {
                    TWDataThread.defaultDataThread().runProcess(QianShouListActivity.this, INIT_DATA3);
                }
                break;
            case GET_JUSHOU_YUANYIN:
                params2 = (TWDataInfo) params.Obj;
                if (params2 != null) {
                    // The reason list is stored both in jushou_yuanyin_infos and in item1 for
                    // JuQianPopWindow. The popup's result is copied, given item1's
                    // sourceworkitemid and orderNo, and sent as JUQIAN, whose success reloads the
                    // Oadapter list.
                    ArrayList<TWDataInfo> infos1 = jushou_yuanyin_infos = (ArrayList<TWDataInfo>) params2.get("data");
                    item1.put("yuanyin", infos1);
                    new XPopup.Builder(this).autoFocusEditText(false)
                            .asCustom(new JuQianPopWindow(this, item1, new BaseActivity.PopSaoMaBack() {
                                @Override
                                public void onClick(TWDataInfo infos) {
                                    TWDataInfo params = new TWDataInfo();
                                    params.putAll(infos);
                                    params.put("sourceWorkItemId", item1.getString("sourceworkitemid"));
                                    params.put("orderNo", orderNo);
                                    ProcessParams params1 = new ProcessParams(JUQIAN);
                                    params1.Obj = params;
                                    TWDataThread.defaultDataThread().runProcess(QianShouListActivity.this, params1);
                                }
                            }))
                            .show();
                }
                break;
            case JUQIAN:
                params2 = (TWDataInfo) params.Obj;
                TWDataThread.defaultDataThread().runProcess(QianShouListActivity.this, INIT_DATA1);
                break;
        }
    }

    /**
     * Paging assumes pages of 10 rows: a page of 10 or more sets is_end to 1 so load-more requests
     * the next page, while 7 rows or a null or empty page set it to 0 and load-more stops.
     */
    void SetIsEnd(List<TWDataInfo> infos) {
        if (infos != null && infos.size() > 0) {
            if (infos.size() < 10) {
                is_end = 0;
            } else {
                is_end = 1;
            }
        } else {
            is_end = 0;
        }
    }

    /**
     * Merges one scan result into the list and counters locally. For any category other than
     * APPLIANCES it just reloads counters and list from the server.
     */
    void setScanData(TWDataInfo item) {
        if (type != OrderType.APPLIANCES) {
            TWDataThread.defaultDataThread().runProcess(QianShouListActivity.this, INIT_DATA);
            new TWDataThread().runProcess(QianShouListActivity.this, INIT_DATA1);
            return;
        }
        // Finds the first row whose orderno equals the item's; that row absorbs all of the item's
        // keys, otherwise the item is put at the top when its totalordernum is not 0 and the list
        // scrolls there after layout.
        int position = -1;
        ArrayList<TWDataInfo> infos1 = (ArrayList<TWDataInfo>) Oadapter.getData();
        for (int a = 0; a < infos1.size(); a++) {
            if (infos1.get(a).getString("orderno").equals(item.getString("orderno"))) {
                position = a;
                break;
            }
        }

        if (item != null && "拦截待签收".equals(item.getString("returnasite"))) {
            ToastUtils.showShort("此件已拦截，站点签收后做退货处理");
            MediaPlayerUtil.getMediaPlayer().playSound("intercept.mp3");
        }

        if (position != -1) {
            TWDataInfo temp = Oadapter.getItem(position);
            temp.putAll(item);
            Oadapter.notifyItemChanged(position);
        } else {
            if (item.getDouble("totalordernum") != 0) {
                Oadapter.addData(0, item);
                rvOrder.post(new Runnable() {
                    @Override
                    public void run() {
                        rvOrder.scrollToPosition(0);
                    }
                });
            }

        }

        // Counters are added as BigDecimal strings. With all 5, received 3, item totalnum 2 and
        // receivednum 1, all becomes 7, received 4 and unreceived 7 - 4 = 3. Missing item values
        // count as "0". The unreceived result is not passed through stripTrailingZeros.
        String heji = new BigDecimal(tvTaishuAll.getText().toString().trim()).add(new BigDecimal(item.getString("totalnum", "0"))).stripTrailingZeros().toPlainString();
        tvTaishuAll.setText(heji);
        heji = new BigDecimal(tvTaishuYishou.getText().toString().trim()).add(new BigDecimal(item.getString("receivednum", "0"))).stripTrailingZeros().toPlainString();
        tvTaishuYishou.setText(heji);
        heji = new BigDecimal(tvTaishuAll.getText().toString().trim()).subtract(new BigDecimal(tvTaishuYishou.getText().toString().trim())).toPlainString();
        tvTaishuWeishou.setText(heji);

        // Order counters grow by the item's totalordernum and soundnum; the broken-order counter
        // is not changed here.
        heji = new BigDecimal(tvDingdanAll.getText().toString().trim()).add(new BigDecimal(item.getString("totalordernum", "0"))).stripTrailingZeros().toPlainString();
        tvDingdanAll.setText(heji);
        heji = new BigDecimal(tvDingdanWanhao.getText().toString().trim()).add(new BigDecimal(item.getString("soundnum", "0"))).stripTrailingZeros().toPlainString();
        tvDingdanWanhao.setText(heji);
    }

    /**
     * Builds and sends the request for each flag and stores the reply in params.Obj for
     * didProcessFinish. A TWException is returned instead of thrown; null means success. Several
     * branches take their input from params.Obj, which the caller must set before runProcess.
     */
    @Override
    public TWException doProcessing(ProcessParams params) {
        try {
            TWDataInfo params2 = new TWDataInfo();
            TWDataInfo params3 = new TWDataInfo();
            TWDataInfo params4 = new TWDataInfo();
            TWDataInfo params5;
            String str_search;
            switch (params.Flag) {
                case INIT_DATA:
                    str_search = etSearch.getText().toString();
                    params2 = new TWDataInfo();
                    // An empty search box sends no search key. With text, APPLIANCES sends it as
                    // searchValue; the other categories send it under the pos key, so HOME with
                    // pos 1 and text "Li" sends receiverName "Li".
                    if (str_search.length() != 0) {
                        if (type != OrderType.APPLIANCES) {
                            switch (pos) {
                                case 0:
                                    //运单号
                                    params2.put("waybillNo", str_search);
                                    break;
                                case 1:
                                    params2.put("receiverName", str_search);
                                    break;
                                default:
                                    params2.put("receiverDistrictName", str_search);
                                    break;
                            }
                        } else {
                            params2.put("searchValue", str_search);
                        }
                    }
                    // categoryFlag comes from type, so the counters and list follow the category
                    // shown in the bar.
                    params2.put("categoryFlag", type.getCategoryFlag());
                    params.Obj = getService().getWDData("cps/site/doSigningCenterTotal", params2);
                    break;
                case INIT_DATA1:
                    str_search = etSearch.getText().toString();
                    params3 = new TWDataInfo();
                    if (str_search.length() != 0) {
                        if (type != OrderType.APPLIANCES) {
                            switch (pos) {
                                case 0:
                                    //运单号
                                    params3.put("waybillNo", str_search);
                                    break;
                                case 1:
                                    params3.put("receiverName", str_search);
                                    break;
                                default:
                                    params3.put("receiverDistrictName", str_search);
                                    break;
                            }
                        } else {
                            params3.put("searchValue", str_search);
                        }
                    }
                    params3.put("categoryFlag", type.getCategoryFlag());
                    // Page numbers come from the adapter: getFirstPageNo for first-page requests,
                    // getNextPageNo for load-more, both wrapped by TwUtil.PageNo.
                    params3.put("pagination", TwUtil.PageNo(Oadapter.getFirstPageNo()));
                    params.Obj = getService().getWDData("cps/site/doSigningCenterListData", params3);
                    break;
                // The TYPE_2B_DISTRIBUTION_ORDER list filters only by waybillNo and sends no
                // categoryFlag.
                case INIT_DATA2:
                    str_search = etSearch.getText().toString();
                    params3 = new TWDataInfo();
                    if (str_search.length() != 0) {
                        params3.put("waybillNo", str_search);
                    }
                    params3.put("pagination", TwUtil.PageNo(Oadapter2.getFirstPageNo()));
                    params.Obj = getService().getWDData("cps/site/doSiteToBScanCodeList", params3);
                    break;
                case LOAD_DATA1:
                    str_search = etSearch.getText().toString();
                    params3 = new TWDataInfo();
                    if (str_search.length() != 0) {
                        if (type != OrderType.APPLIANCES) {
                            switch (pos) {
                                case 0:
                                    //运单号
                                    params3.put("waybillNo", str_search);
                                    break;
                                case 1:
                                    params3.put("receiverName", str_search);
                                    break;
                                default:
                                    params3.put("receiverDistrictName", str_search);
                                    break;
                            }
                        } else {
                            params3.put("searchValue", str_search);
                        }
                    }
                    params3.put("categoryFlag", type.getCategoryFlag());
                    params3.put("pagination", TwUtil.PageNo(Oadapter.getNextPageNo()));
                    params.Obj = getService().getWDData("cps/site/doSigningCenterListData", params3);
                    break;
                case LOAD_DATA2:
                    str_search = etSearch.getText().toString();
                    params3 = new TWDataInfo();
                    if (str_search.length() != 0) {
                        params3.put("waybillNo", str_search);
                    }
                    params3.put("pagination", TwUtil.PageNo(Oadapter2.getNextPageNo()));
                    params.Obj = getService().getWDData("cps/site/doSiteToBScanCodeList", params3);
                    break;
                case GET_SUMBER:
                    // Asks the server what is ready to submit; type 1 and categoryFlag are the
                    // only inputs, so the search box has no effect on what gets submitted.
                    TWDataInfo params6 = new TWDataInfo();
                    //调用开始提交订单前，返回结果
                    params6.put("type", 1);
                    params6.put("categoryFlag", type.getCategoryFlag());
                    params.Obj = getService().getWDData("cps/site/siteSignSubmitBegin", params6);
                    break;
                case SUMBER_DATA:
                    // params.Obj is the payload built from the GET_SUMBER reply; categoryFlag is
                    // added to it in place. On TYPE_DISTRIBUTION_ORDER no request is sent and
                    // params.Obj keeps that payload.
                    params4 = (TWDataInfo) params.Obj;
                    params4.put("categoryFlag", type.getCategoryFlag());
                    if (orderStat == TYPE_DISTRIBUTION_ORDER) {
                        //配送完毕签收

                    } else {
                        params.Obj = getService().getWDData("cps/site/doScanCodeSigningAll", params4);
                    }
                    break;
                case SAOMA:
                    // confirmBackFlag is sent only when it is above 0 and is reset right after it
                    // is read.
                    TWDataInfo params4_1 = new TWDataInfo();
                    params4_1.put("scanNo", str_miandan);
                    params4_1.put("categoryFlag", type.getCategoryFlag());
                    if (confirmBackFlag > 0) {
                        params4_1.put("confirmBackFlag", confirmBackFlag);
                    }
                    confirmBackFlag = 0;
                    params.Obj = getService().getWDData("cps/site/doScanCenter", params4_1);
                    break;
                case SAOMA2:
                    //集配单扫码
                    TWDataInfo params4_2 = new TWDataInfo();
                    params4_2.put("scanNo", str_jipeidan);
                    // On TYPE_2B_DISTRIBUTION_ORDER a scanned consolidation number is submitted
                    // directly; on TYPE_DISTRIBUTION_ORDER it goes to the consolidation scan
                    // endpoint.
                    if (orderStat == TYPE_2B_DISTRIBUTION_ORDER) {
                        params.Obj = getService().getWDData("cps/site/doSiteToBScanCodeSubmit", params4_2);
                    } else {
                        params.Obj = getService().getWDData("cps/site/doScanJpOrderNoCenter", params4_2);
                    }
                    break;
                // The TYPE_DISTRIBUTION_ORDER list filters by waybillNo whatever pos is, and sends
                // categoryFlag.
                case INIT_DATA3:
                    str_search = etSearch.getText().toString();
                    params4 = new TWDataInfo();
                    if (str_search.length() != 0) {
                        params4.put("waybillNo", str_search);
                    }
                    params4.put("categoryFlag", type.getCategoryFlag());
                    params4.put("pagination", TwUtil.PageNo(Oadapter2.getFirstPageNo()));
                    params.Obj = getService().getWDData("cps/site/doJpOrderNoCenter", params4);
                    break;
                case DELECT_DATA:
                    params4 = (TWDataInfo) params.Obj;
                    // The distribution tab (30) deletes with signType 20. The other tabs send
                    // their own orderStat value.
                    if (orderStat == TYPE_DISTRIBUTION_ORDER) {
                        params4.put("signType", TYPE_2B_DISTRIBUTION_ORDER);
                    } else {
                        params4.put("signType", orderStat);
                    }
                    params.Obj = getService().getWDData("cps/site/doDeleteCenter", params4);
                    break;
                case SHIQIAN:
                    params4 = (TWDataInfo) params.Obj;
                    params.Obj = getService().getWDData("cps/site/doSitePickUpChangeQty", params4);
                    break;
                case LOAD_DATA3:
                    str_search = etSearch.getText().toString();
                    params4 = new TWDataInfo();
                    if (str_search.length() != 0) {
                        params4.put("waybillNo", str_search);
                    }
                    params4.put("categoryFlag", type.getCategoryFlag());
                    params4.put("pagination", TwUtil.PageNo(Oadapter2.getNextPageNo()));
                    params.Obj = getService().getWDData("cps/site/doJpOrderNoCenter", params4);
                    break;
                case GET_JUSHOU_YUANYIN:
                    // Reasons are requested with reasonType 15 for the work held in workNo,
                    // workType and workSubNo.
                    params5 = new TWDataInfo();
                    params5.put("workNo", workNo);
                    params5.put("workType", workType);
                    params5.put("workSubNo", workSubNo);
                    params5.put("reasonType", 15);
                    params.Obj = getService().getWDData("cps/site/doAppointmentReason", params5);
                    break;
                case JUQIAN:
                    params4 = (TWDataInfo) params.Obj;
                    params.Obj = getService().getWDData("cps/site/doAvisaUpChangeQty", params4);
                    break;
                case HOME_SIGN:
                    // The map from the row action, the popup or the sub-waybill result gets
                    // categoryFlag added before doHlSiteSign is called.
                    params4 = (TWDataInfo) params.Obj;
                    params4.put("categoryFlag", type.getCategoryFlag());
                    params.Obj = getService().getWDData("cps/site/doHlSiteSign", params4);
                    break;
            }
            return null;
        } catch (TWException e) {
            return e;
        }
    }

    /**
     * Routes results from the scanners, the sub-waybill screen and the Flutter page. A cancelled
     * result returns before any branch, so none of them runs.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (requestCode == SAOMA) {
            // With isManal set, ManalPopView collects a typed code; its first callback hands the
            // text to chuLi like a scanned one, the second reopens ScanActivity under the same
            // request code.
            if (data.getBooleanExtra("isManal", false)) {
                new XPopup.Builder(QianShouListActivity.this).autoOpenSoftInput(true).
                        autoFocusEditText(true).asCustom(new ManalPopView(QianShouListActivity.this, new ManalPopView.ManalInterFace() {
                            @Override
                            public void onClick(String edittext) {
                                chuLi(edittext);
                            }

                            @Override
                            public void onClick2() {
                                Intent sm = new Intent(QianShouListActivity.this, ScanActivity.class);
                                startActivityForResult(sm, SAOMA);
                            }
                        })).show();
            } else {
                chuLi(data.getStringExtra("code"));
            }
        } else if (requestCode == SCAN) {
            // SCAN results, typed or scanned, go into the search box and reload the current tab's
            // first page with that filter.
            if (data.getBooleanExtra("isManal", false)) {
                new XPopup.Builder(QianShouListActivity.this).autoOpenSoftInput(true).
                        autoFocusEditText(true).asCustom(new ManalPopView(QianShouListActivity.this, new ManalPopView.ManalInterFace() {
                            @Override
                            public void onClick(String edittext) {
                                etSearch.setText(edittext);
                                if (orderStat == TYPE_F2F_ORDER) {
                                    TWDataThread.defaultDataThread().runProcess(QianShouListActivity.this, INIT_DATA1);
                                } else if (orderStat == TYPE_2B_DISTRIBUTION_ORDER) {
                                    TWDataThread.defaultDataThread().runProcess(QianShouListActivity.this, INIT_DATA2);
                                } else {
                                    TWDataThread.defaultDataThread().runProcess(QianShouListActivity.this, INIT_DATA3);
                                }
                            }

                            @Override
                            public void onClick2() {
                                Intent sm = new Intent(QianShouListActivity.this, ScanActivity.class);
                                startActivityForResult(sm, SCAN);
                            }
                        })).show();
            } else {
                String codeStr = data.getStringExtra("code");
                etSearch.setText(codeStr);
                if (orderStat == TYPE_F2F_ORDER) {
                    TWDataThread.defaultDataThread().runProcess(QianShouListActivity.this, INIT_DATA1);
                } else if (orderStat == TYPE_2B_DISTRIBUTION_ORDER) {
                    TWDataThread.defaultDataThread().runProcess(QianShouListActivity.this, INIT_DATA2);
                } else {
                    TWDataThread.defaultDataThread().runProcess(QianShouListActivity.this, INIT_DATA3);
                }
            }
        } else if (requestCode == INIT_DATA) {
            // A result under the INIT_DATA code with a selectWayBill list sends HOME_SIGN with the
            // order number, waybill number and that list; without the list nothing is sent.
            ArrayList<String> list = data.getStringArrayListExtra("selectWayBill");
            if (list != null) {
                TWDataInfo params3 = new TWDataInfo();
                params3.put("orderNo", data.getStringExtra("orderNo"));
                params3.put("waybillNo", data.getStringExtra("waybillNo"));
                params3.put("subWayBillNoList", list);
                ProcessParams params6 = new ProcessParams(HOME_SIGN);
                params6.Obj = params3;
                TWDataThread.defaultDataThread().runProcess(QianShouListActivity.this, params6);
            }
        } else if (requestCode == REQUEST_CODE_FLUTTER_MSG) {
            if (data != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    try {
                        // Reads feedbackFlag from the ActivityResult map; a missing map or key, or
                        // a non-numeric value, ends in the empty catch and nothing is submitted.
                        String feedbackFlag = ((Map<String, Object>) extras.getSerializable("ActivityResult")).get("feedbackFlag").toString();
                        if (Integer.parseInt(feedbackFlag) == 1) {
                            // submitItem is cleared before its clone is submitted, so a second
                            // result cannot submit it again.
                            if (submitItem != null) {
                                TWDataInfo appliance = (TWDataInfo) submitItem.clone();
                                submitItem = null;
                                submit(appliance);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * An empty code plays the error ring and shows a decoding toast. Otherwise TYPE_F2F_ORDER
     * sends the code as a sign scan with SAOMA and the other tabs as a consolidation scan with
     * SAOMA2.
     */
    private void chuLi(String result) {
        if (TextUtils.isEmpty(result)) {
            playErrRing();
            ToastUtils.showShort(getString(R.string.decoding_error));
            return;
        }
        if (orderStat == TYPE_F2F_ORDER) {
            str_miandan = result;
            TWDataThread.defaultDataThread().runProcess(QianShouListActivity.this, SAOMA);
        } else {
            str_jipeidan = result;
            TWDataThread.defaultDataThread().runProcess(QianShouListActivity.this, SAOMA2);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // While issaoma_stat is 1 only the floating buttons are set for the tab, so the list,
        // search text and mode stay as they were. The flag is not cleared here; row actions, scan
        // replies, INIT_DATA3 and some failures clear it.
        if (issaoma_stat == 1) {
            if (orderStat == TYPE_F2F_ORDER) {
                singleScan.show();
                if (type != OrderType.RETAIL) {
                    continueScan.show();
                } else {
                    continueScan.hide();
                }
            } else if (orderStat == TYPE_2B_DISTRIBUTION_ORDER) {
                singleScan.hide();
                continueScan.hide();
            } else {
                singleScan.hide();
                continueScan.hide();
            }
            return;
        }
        // Any other resume rebuilds the tab and reloads it with an empty search box, including the
        // first resume after onCreate.
        SetTab();
    }

    public interface MultiClickListener {
        void onClick(View v, TWDataInfo data);
    }

    /**
     * Goods categories; categoryFlag is what requests send (HOME 1, APPLIANCES 2, RETAIL 3) and
     * name is a display label.
     */
    public enum OrderType {
        HOME(1, "家居"),
        APPLIANCES(2, "家电"),
        RETAIL(3, "零售");

        OrderType(int categoryFlag, String name) {
            this.categoryFlag = categoryFlag;
            this.name = name;
        }

        private int categoryFlag;
        private String name;

        public int getCategoryFlag() {
            return categoryFlag;
        }

        /**
         * Enum constants are single shared instances, so these setters change the value for every
         * user of that constant in the process.
         */
        public void setCategoryFlag(int categoryFlag) {
            this.categoryFlag = categoryFlag;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
