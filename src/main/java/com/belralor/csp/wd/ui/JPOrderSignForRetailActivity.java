/*
 * Shows a parcel sign-for screen with two tabs: one hosts a goods-sorting fragment, the other a
 * sign fragment with a search box, pull-to-refresh, paging and a collapsible statistics panel.
 * Intent extras are copied into fields by initData, and both fragments are built from those
 * fields. Server work runs through TWDataThread: a ProcessParams Flag chooses a branch in
 * doProcessing, which posts a request with getService().getWDData and puts the reply in
 * processParams.Obj, and didProcessFinish reads that reply under the same Flag to update views or
 * start the next request. Scanner and waybill-selection screens return through onActivityResult,
 * keyed by the same constants.
 */
package com.belralor.csp.wd.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belralor.csp.R;
import com.belralor.csp.ui.ActSubWaybillSelect;
import com.belralor.csp.ui.BaseActivity;
import com.belralor.csp.ui.ScanActivity;
import com.belralor.csp.util.TwUtil;
import com.belralor.csp.util.permission.PermissionDescription;
import com.belralor.csp.view.ManalPopView;
import com.belralor.csp.view.UpDownConfirmPopupView;
import com.belralor.csp.wd.ui.frag.RetailJpSignFrag;
import com.belralor.csp.wd.ui.frag.SortingGoodsFrag;
import com.as.adt.base.ProcessParams;
import com.as.adt.data.TWDataInfo;
import com.as.adt.service.IDataProcess;
import com.as.adt.service.TWDataThread;
import com.as.adt.util.TWException;
import com.as.adt.util.UiUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.petterp.floatingx.assist.FxGravity;
import com.petterp.floatingx.listener.control.IFxScopeControl;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the IDataProcess for every request it starts. didProcessBegin shows a progress dialog
 * and didProcessFinish closes it before handling the result, so each runProcess call gets one
 * dialog.
 */
public class JPOrderSignForRetailActivity extends BaseActivity implements IDataProcess {

    /**
     * These values serve as ProcessParams.Flag for doProcessing and didProcessFinish. SAOMA and
     * SCAN_GOOD are also used as activity request codes, so all of them must stay distinct from
     * each other and from ActSubWaybillSelect.SELECT_RESULT.
     */
    final int LOAD_DATA = 2000;
    final int DELECT_DATA = 2001;
    final int YICHANGFANKUI = 2002;
    /**
     * Request code for the waybill scanner opened by the scan icon. Its result feeds scanResult,
     * which fills the search box.
     */
    final int SAOMA = 2003;
    final int SUMBER_DATA = 2004;
    final int SHIQIAN = 2005;
    final int JUQIAN = 2006;
    final int GET_JUSHOU_YUANYIN = 2007;
    final int GET_SUMBER = 2008;
    /**
     * Request code for the goods scanner opened by the floating button on the sorting tab. Its
     * result goes to the sorting fragment.
     */
    final int SCAN_GOOD = 2009;
    /**
     * Flag for the sign request built from sub waybills that come back from ActSubWaybillSelect.
     */
    final int HOME_SIGN = 2010;

    private ImageView imSaoma;//扫码

    private EditText etSearch;//搜索框
    private TextView tvOther;//编辑
    private TextView tvSearch;//搜索

    private TextView tvTaishuAll;//件数总数量
    private TextView tvHistoryCount;//历史已收件数
    private TextView tvTaishuYishou;//已收件数总数量
    private TextView tvTaishuWeishou;//未收件数总数量

    private TextView tvDingdanAll;//订单总数量
    private TextView tvDingdanWanhao;//完好订单总数量
    private TextView tvDingdanPosun;//破损订单总数量

    /**
     * Labels for the three package counters. initData sets their text, so the headings do not
     * depend on the layout.
     */
    TextView tvTotalName;
    TextView tvReceivedName;
    TextView tvUncollectedName;

    private LinearLayout ly_scan_im;

    LinearLayout searchView;
    RelativeLayout rlSortingGoods;
    View vSortingGoods;
    RelativeLayout rlSignFor;
    View vSignFor;
    LinearLayout llStatistics;
    LinearLayout llExpand;
    TextView tvExpand;
    ImageView ivExpand;
    ImageView ivCollapse;
    SmartRefreshLayout refreshLayout;

    /**
     * Floating scan button. switchFragment shows it on the sorting tab and hides it on the sign
     * tab.
     */
    private IFxScopeControl<Activity> scanGoods;
    private SortingGoodsFrag sortingGoodsFrag;
    private RetailJpSignFrag retailJpSignFrag;

    /**
     * The next five fields come from intent extras in initData. They are passed to
     * RetailJpSignFrag.newInstance and used as request parameters in doProcessing.
     */
    String jpOrderNo;
    String sourceSystem;
    String workType;
    String workNo;
    String workSubNo;
    private String businessMode;

    /**
     * Order type from the intent. Its getCategoryFlag() value goes into the SUMBER_DATA request
     * when signType is not 20.
     */
    private QianShouListActivity.OrderType type;
    //判断是否保存
    int is_save;
    int is_end;
    //判断类型：10：运单，30：2B（有合单）；20：大宗（纯2B不合单）
    int signType;
    /**
     * Last code read by scanResult. The SAOMA branch of doProcessing sends it as scanNo or
     * scanSnNo.
     */
    String scanNo;
    /**
     * Filled from the "data" list of the GET_JUSHOU_YUANYIN reply. That request is chained after
     * LOAD_DATA.
     */
    ArrayList<TWDataInfo> jushou_yuanyin_infos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView runs before initListener because the listeners are attached to views that
        // initView looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_order_sign_for_retail);
        initView();
        initListener();
    }

    //初始化View
    private void initView() {
        setTitle(R.string.qianshouinfo);
        showTitleBar(true);
        imSaoma = findViewById(R.id.im_saoma);
        etSearch = findViewById(R.id.et_search);
        tvOther = findViewById(R.id.tv_other);
        tvSearch = findViewById(R.id.tv_search);
        tvTaishuAll = findViewById(R.id.tv_taishu_all);
        tvHistoryCount = findViewById(R.id.tv_history_count);
        tvTaishuYishou = findViewById(R.id.tv_taishu_yishou);
        tvTaishuWeishou = findViewById(R.id.tv_taishu_weishou);
        tvDingdanAll = findViewById(R.id.tv_dingdan_all);
        tvDingdanWanhao = findViewById(R.id.tv_dingdan_wanhao);
        tvDingdanPosun = findViewById(R.id.tv_dingdan_posun);
        tvTotalName = findViewById(R.id.tv_total_name);
        tvReceivedName = findViewById(R.id.tv_received_name);
        tvUncollectedName = findViewById(R.id.tv_uncollected_name);
        rlSortingGoods = findViewById(R.id.rl_sorting_goods);
        rlSignFor = findViewById(R.id.rl_sign_for);
        llStatistics = findViewById(R.id.ll_statistics);
        llExpand = findViewById(R.id.ll_expand);
        tvExpand = findViewById(R.id.tv_expand);
        ivExpand = findViewById(R.id.iv_expand);
        ivCollapse = findViewById(R.id.iv_collapse);
        vSortingGoods = findViewById(R.id.v_sorting_goods);
        vSignFor = findViewById(R.id.v_sign_for);
        refreshLayout = findViewById(R.id.refreshLayout);
        searchView = findViewById(R.id.search_view);
        ly_scan_im = findViewById(R.id.ly_scan_im);
        // The scan row is made visible here rather than in the layout. The search row around it is
        // still hidden on the sorting tab.
        ly_scan_im.setVisibility(View.VISIBLE);
        tvOther.setText(R.string.title_edit);
        tvOther.setVisibility(View.GONE);
        etSearch.setHint(getResources().getString(R.string.input_yundan));
        // Refresh starts disabled. switchFragment(1) below turns it on once the sign tab is shown.
        refreshLayout.setEnableRefresh(false);
        //赋值
        initData();

        // Builds the floating goods-scan button. A tap asks for storage and camera permission and
        // opens ScanActivity with SCAN_GOOD only when both are granted. A partial grant or a
        // denial only shows a toast.
        ImageView scanGoodsView = new ImageView(context);
        scanGoodsView.setImageResource(R.mipmap.icon_scan_goods);
        scanGoods = TwUtil.initFloatView(scanGoodsView, this, FxGravity.RIGHT_OR_CENTER, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                XXPermissions.with(context)
                        .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                        .permission(Permission.CAMERA)
                        .description(new PermissionDescription())
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(@NonNull List<String> permissions, boolean all) {
                                // all is true only when every requested permission was granted.
                                // For example, camera allowed but storage refused takes the else
                                // branch.
                                if (all) {
                                    Intent intent = new Intent(context, ScanActivity.class);
                                    startActivityForResult(intent, SCAN_GOOD);
                                } else {
                                    ToastUtils.showShort(R.string.pl_allow_permission);
                                }
                            }

                            @Override
                            public void onDenied(@NonNull List<String> permissions, boolean never) {
                                ToastUtils.showShort(R.string.pl_allow_permission);
                            }
                        });
            }
        });

        // Both fragments are built from the fields that initData filled above, so initData must
        // run before this point.
        sortingGoodsFrag = SortingGoodsFrag.newInstance(jpOrderNo);
        retailJpSignFrag = RetailJpSignFrag.newInstance(sourceSystem, workSubNo, jpOrderNo,
                workNo, businessMode, workType, signType, type);

        // Field initializers run before onCreate, so showFrag is still 0 here and the sorting
        // fragment is the first root shown. switchFragment(1) right after that shows the sign
        // fragment instead.
        loadMultipleRootFragment(R.id.fl_content, showFrag, sortingGoodsFrag, retailJpSignFrag);

        // The screen opens on the sign tab with the statistics panel collapsed, because isExpand
        // starts as false.
        switchFragment(1);
        switchExpand(isExpand);
    }

    /**
     * 0 means the sorting tab and 1 means the sign tab. The refresh and load-more listeners read
     * it to decide whether to call the sign fragment.
     */
    int showFrag = 0;

    /**
     * Any pos other than 0 selects the sign tab. Besides the tab highlight and underline, it
     * toggles the floating button, the search row and pull-to-refresh, so each tab only shows the
     * controls that act on it.
     */
    private void switchFragment(int pos) {
        if (pos == 0) {
            showFrag = 0;
            rlSortingGoods.setBackgroundResource(R.drawable.appliances_select_bg);
            rlSignFor.setBackground(null);
            vSortingGoods.setVisibility(View.VISIBLE);
            vSignFor.setVisibility(View.INVISIBLE);
            scanGoods.show();
            searchView.setVisibility(View.GONE);
            refreshLayout.setEnableRefresh(false);
            showHideFragment(sortingGoodsFrag, retailJpSignFrag);
        } else {
            showFrag = 1;
            rlSignFor.setBackgroundResource(R.drawable.appliances_select_bg);
            rlSortingGoods.setBackground(null);
            vSortingGoods.setVisibility(View.INVISIBLE);
            searchView.setVisibility(View.VISIBLE);
            vSignFor.setVisibility(View.VISIBLE);
            refreshLayout.setEnableRefresh(true);
            scanGoods.hide();
            showHideFragment(retailJpSignFrag, sortingGoodsFrag);
        }
    }

    /**
     * Whether the statistics panel is open. Only switchExpand changes it, and the expand row's
     * listener flips it.
     */
    boolean isExpand = false;

    /**
     * Keeps the panel, the text and the two arrow icons in step. For example, expand=false hides
     * llStatistics, shows "展开" and shows only ivCollapse.
     */
    private void switchExpand(boolean expand) {
        isExpand = expand;
        llStatistics.setVisibility(isExpand ? View.VISIBLE : View.GONE);
        tvExpand.setText(!isExpand ? "展开" : "收起");
        ivExpand.setVisibility(isExpand ? View.VISIBLE : View.GONE);
        ivCollapse.setVisibility(isExpand ? View.GONE : View.VISIBLE);
    }

    private void initListener() {
        imSaoma.setOnClickListener(onclick);
        tvSearch.setOnClickListener(onclick);
        rlSortingGoods.setOnClickListener(view -> {
            switchFragment(0);
        });
        rlSignFor.setOnClickListener(view -> {
            switchFragment(1);
        });
        llExpand.setOnClickListener(view -> {
            switchExpand(!isExpand);
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh is disabled on the sorting tab, so a refresh normally comes from
                // the sign tab. This check keeps the sign fragment from reloading while it is
                // hidden.
                if(showFrag != 0) {
                    retailJpSignFrag.getData();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // On the sorting tab, and when the sign fragment says there are no more pages, the
                // footer is closed at once. Otherwise the load-more indicator would keep spinning.
                if(showFrag == 0){
                    refreshLayout.finishLoadMore();
                }else {
                    if (retailJpSignFrag.isLoadMore) {
                        retailJpSignFrag.getData();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener(){

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isSolve = false;
                // A hardware Enter key arrives with a non-null event instead of IME_ACTION_SEARCH.
                // Returning true consumes the action so the keyboard does not handle it again.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // A hardware Enter sends both ACTION_DOWN and ACTION_UP. Only DOWN gets past
                    // this check, so one key press runs one search.
                    if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) return true;
                    InputMethodManager manager = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    // Closes the soft keyboard before reloading so the list is not covered.
                    if (manager.isActive()) {
                        manager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    // The sign fragment reloads. Its query text is available through getSearchText
                    // below.
                    retailJpSignFrag.getData();
                    isSolve = true;
                }
                return isSolve;
            }
        });
    }

    /**
     * Shared listener for the scan icon and the search button, told apart by view id.
     */
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.im_saoma:
                    // Same permission flow as the floating button, but the scanner returns under
                    // SAOMA, so the code goes to the sign tab's search.
                    XXPermissions.with(JPOrderSignForRetailActivity.this)
                            .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                            .permission(Permission.CAMERA)
                            .description(new PermissionDescription())
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(@NonNull List<String> permissions, boolean all) {
                                    if (all) {
                                        Intent intent = new Intent(JPOrderSignForRetailActivity.this, ScanActivity.class);
                                        startActivityForResult(intent, SAOMA);
                                    } else {
                                        ToastUtils.showShort(R.string.pl_allow_permission);
                                    }
                                }

                                @Override
                                public void onDenied(@NonNull List<String> permissions, boolean never) {
                                    ToastUtils.showShort(R.string.pl_allow_permission);

                                }
                            });
                    break;
                case R.id.tv_search:
                    // Same reload as pressing search on the keyboard, without hiding the keyboard.
                    retailJpSignFrag.getData();
                    break;
            }
        }
    };



    void EditChild(TWDataInfo twDataInfo) {
        int g_ps = twDataInfo.getInt("g_position");
    }

    //赋值
    private void initData() {
        //扫描传递过来的数据
        jpOrderNo = getIntent().getStringExtra("jpOrderNo");
        workNo = getIntent().getStringExtra("workNo");
        workSubNo = getIntent().getStringExtra("workSubNo");
        workType = getIntent().getStringExtra("workType");
        sourceSystem = getIntent().getStringExtra("sourceSystem");
        businessMode = getIntent().getStringExtra("businessMode");
        // getSerializableExtra gives null when the extra is missing, and the cast keeps it null.
        type = (QianShouListActivity.OrderType) getIntent().getSerializableExtra("orderType");
        // 拿到上一界面获取的解析方式，做对应的处理 默认10
        signType = getIntent().getIntExtra("signType", 10);
        is_save = 0;
        // Fixed label texts for the package counters. updateStatistics fills the matching values.
        tvTotalName.setText("总包件数");
        tvReceivedName.setText("已收包件数");
        tvUncollectedName.setText("未收包件数");
    }

    //点击已收时，拼装的source数据
    private TWDataInfo GetSumberData(TWDataInfo data) {
        // Builds a submit payload: the package total and received count are read back from the
        // counter TextViews as trimmed text, and the rest are copied from the lowercase keys of
        // data into camelCase keys.
        TWDataInfo twDataInfo = new TWDataInfo();
        twDataInfo.put("goodsTotalNum", tvTaishuAll.getText().toString().trim());
        twDataInfo.put("sweptNum", tvTaishuYishou.getText().toString().trim());
        twDataInfo.put("waybillNo", data.getString("waybillno"));
        twDataInfo.put("workNo", data.getString("workno"));
        twDataInfo.put("workType", data.getString("worktype"));
        twDataInfo.put("isDisplay", data.getInt("isdisplay"));
        return twDataInfo;
    }


    @Override
    public void didProcessBegin(ProcessParams processParams) {
        // The matching dismiss is the first step of didProcessFinish.
        showNewProjAlertDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void didProcessFinish(ProcessParams processParams, TWException exception) {
        // Dismissed before branching so the dialog closes on success and on error alike.
        dismissNewProjAlertDialog();
        if (exception != null) {
            // A failed scan also plays the error sound, so the operator hears the failure without
            // looking at the screen.
            if (processParams.Flag == SAOMA) {
                playErrRing();
            }
            // A failed pre-check or submit sets is_save back to 0 so another sign attempt can
            // start.
            if (processParams.Flag == SUMBER_DATA || processParams.Flag == GET_SUMBER) {
                is_save = 0;
            }
            UiUtil.getInstance().showException(this, exception);
        } else {
            int toKen = processParams.Flag;
            TWDataInfo data = new TWDataInfo();
            switch (toKen) {
                //获取包件数
                case LOAD_DATA:
                    // Fills the counters from the reply and then starts GET_JUSHOU_YUANYIN. That
                    // chained request runs even when the reply is null.
                    data = (TWDataInfo) processParams.Obj;
                    if (data != null) {
                        ArrayList<TWDataInfo> infos = (ArrayList<TWDataInfo>) data.get("signingtobjpordernodetailsdtolist");
                        tvTaishuWeishou.setText(formatNumber(data.getString("unreceivednum", "0")));
                        tvHistoryCount.setText(formatNumber(data.getString("historyreceivednum", "0")));
                        tvDingdanAll.setText(data.getString("totalordernum", "0"));
                        tvDingdanWanhao.setText(data.getString("soundnum", "0"));
                        tvDingdanPosun.setText(data.getString("brokennum", "0"));
                    }
                    TWDataThread.defaultDataThread().runProcess(this, GET_JUSHOU_YUANYIN);
                    break;
                //删除包件数
                case DELECT_DATA:
                    // A successful delete closes the screen with back().
                    ToastUtils.showShort(R.string.caozuo_success);
                    back();
                    break;
                case SAOMA:
                    // Success sound for a scan. The reply is kept in data but not otherwise shown
                    // here.
                    playRing();
                    data = (TWDataInfo) processParams.Obj;
                    break;
                case SUMBER_DATA:
                    // A successful submit clears is_save, shows a toast and leaves the screen.
                    is_save = 0;
                    data = (TWDataInfo) processParams.Obj;
                    ToastUtils.showShort(R.string.authorization_t16);
                    back();
                    break;
                //jp站点签收
                case SHIQIAN:
                    data = (TWDataInfo) processParams.Obj;
                    break;
                case JUQIAN:
                    data = (TWDataInfo) processParams.Obj;
                    break;
                //拒收原因
                case GET_JUSHOU_YUANYIN:
                    data = (TWDataInfo) processParams.Obj;
                    if (data != null) {
                        jushou_yuanyin_infos = (ArrayList<TWDataInfo>) data.get("data");
                    }
                    break;
                // Handles the pre-submit check. Each worknolist entry is copied into camelCase
                // keys, and "will" takes the isdisplay value. For example, two entries become a
                // two-item scanCodeSigningAllDtoList.
                case GET_SUMBER:
                    data = (TWDataInfo) processParams.Obj;
                    if (data != null) {
                        ArrayList<TWDataInfo> list = new ArrayList<>();
                        ArrayList<TWDataInfo> dialogDtoList = new ArrayList<>();
                        ArrayList<TWDataInfo> workNoList = (ArrayList<TWDataInfo>) data.get("worknolist");
                        int allFlag = data.getInt("allflag");
                        if (workNoList != null && workNoList.size() != 0) {
                            for (TWDataInfo info : workNoList) {
                                TWDataInfo twDataInfo = new TWDataInfo();
                                twDataInfo.put("workNo", info.getString("workno"));
                                twDataInfo.put("isDisplay", info.getInt("isdisplay"));
                                twDataInfo.put("waybillNo", info.getString("waybillno"));
                                twDataInfo.put("scanNoType", info.getString("scannotype"));
                                twDataInfo.put("allFlag", info.getInt("allflag"));
                                twDataInfo.put("will", info.getInt("isdisplay"));
                                list.add(twDataInfo);
                            }
                            TWDataInfo params = new TWDataInfo();
                            params.put("scanCodeSigningAllDtoList", list);
                            // When the reply-level allflag is 1 the partial-sign popup replaces
                            // the plain confirm dialog. Returning here skips the dialog below.
                            if (allFlag == 1) {
                                showSignPop(params);
                                return;
                            }
                            // The server's showmsg is the dialog text. Confirm submits the same
                            // params as SUMBER_DATA, and cancel only resets is_save.
                            new XPopup.Builder(this).dismissOnTouchOutside(false)//点击外部是否消失：false
                                    .asConfirm(getResources().getString(R.string.tips), data.getString("showmsg"), new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            ProcessParams signParams = new ProcessParams(SUMBER_DATA);
                                            signParams.Obj = params;
                                            TWDataThread.defaultDataThread().runProcess(JPOrderSignForRetailActivity.this, signParams);
                                        }
                                    }, new OnCancelListener() {
                                        @Override
                                        public void onCancel() {
                                            is_save = 0;
                                        }
                                    }).show();
                        } else {
                            // An empty or missing worknolist cancels the sign attempt and shows an
                            // error toast.
                            is_save = 0;
                            ToastUtils.showShort(R.string.qianshoutips_err);
                        }
                    }
                    break;
                // Reports how many sub waybills were signed, for example a three-item list shows
                // "已勾选/扫描成功3单", then reloads the sign list.
                case HOME_SIGN:
                    TWDataInfo dataInfo = (TWDataInfo) processParams.Obj;
                    if (dataInfo != null) {
                        ArrayList<String> waybills = (ArrayList<String>) dataInfo.get("subwaybillnolist");
                        if (waybills != null && waybills.size() > 0) {
                            ToastUtils.showShort("已勾选/扫描成功" + waybills.size() + "单");
                        }
                    }
                    retailJpSignFrag.getData();
                default:
                    break;
            }
        }
    }

    /**
     * Each case builds or takes a TWDataInfo, calls getService().getWDData with a path and puts
     * the reply back in processParams.Obj. A TWException is returned rather than thrown, so
     * didProcessFinish receives it as its exception argument.
     */
    @Override
    public TWException doProcessing(ProcessParams processParams) {
        try {
            TWDataInfo data = new TWDataInfo();
            switch (processParams.Flag) {
                //获取包件数据
                case LOAD_DATA:
                    break;
                case DELECT_DATA:
                    data = (TWDataInfo) processParams.Obj;
                    // The endpoint depends on signType: 20 uses the B2 detail delete, 10 uses
                    // doDeleteCenter with 10, and any other value, such as 30, uses doDeleteCenter
                    // with signType sent as 20.
                    if (signType == 20) {//大宗单
                        data.put("signType", signType);
                        data = getService().getWDData("cps/site/doSiteToB2DetailsDelete", data);
                        processParams.Obj = data;
                    } else if (signType == 10) { //运单
                        data.put("signType", signType);
                        data = getService().getWDData("cps/site/doDeleteCenter", data);
                        processParams.Obj = data;
                    } else { //2B合单
                        data.put("signType", 20);//jp默认大宗
                        data = getService().getWDData("cps/site/doDeleteCenter", data);
                        processParams.Obj = data;
                    }
                    break;
                case YICHANGFANKUI:
                    break;
                case SAOMA:
                    //签收扫码
                    data = new TWDataInfo();
                    if (signType == 10) { //运单
                        data.put("scanNo", scanNo);
                        data = getService().getWDData("cps/site/doScanCenter", data);
                        processParams.Obj = data;
                    } else if (signType == 30) {//合单
                        data.put("scanNo", scanNo);
                        data = getService().getWDData("cps/site/doScanJpOrderNoCenter", data);

                        processParams.Obj = data;
                    } else {
                        data.put("scanSnNo", scanNo);
                        data.put("jpOrderNo", jpOrderNo);
                        //2B
                        data = getService().getWDData("cps/site/doSiteToB2DetailsScanCodeSubmit", data);

                        processParams.Obj = data;
                    }
                    break;
                case SUMBER_DATA:
                    // Obj is the list payload from GET_SUMBER's confirm or from showSignPop.
                    // Signtype 20 goes to the B2 submit endpoint, and every other value goes to
                    // doJpSign with the order type's category flag. Values other than 10 are sent
                    // as signType 20.
                    data = (TWDataInfo) processParams.Obj;
                    if (signType == 20) {//大宗单
                        data.put("signType", signType);
                        data = getService().getWDData("cps/site/doSiteToB2DetailsSubmit", data);
                        processParams.Obj = data;
                    } else if (signType == 10) { //运单
                        data.put("signType", signType);
                        data.put("categoryFlag", type.getCategoryFlag());
                        data = getService().getWDData("cps/site/doJpSign", data);
                        processParams.Obj = data;
                    } else {//合单
                        data.put("signType", 20);//jp默认大宗
                        data.put("categoryFlag", type.getCategoryFlag());
                        data = getService().getWDData("cps/site/doJpSign", data);
                        processParams.Obj = data;
                    }
                    break;
                // Both of the next two branches forward the caller's Obj unchanged to their
                // endpoint.
                case SHIQIAN:
                    data = (TWDataInfo) processParams.Obj;
                    data = getService().getWDData("cps/site/doSitePickUpChangeQty", data);
                    processParams.Obj = data;
                    break;
                case JUQIAN:
                    data = (TWDataInfo) processParams.Obj;
                    data = getService().getWDData("cps/site/doAvisaUpChangeQty", data);
                    processParams.Obj = data;
                    break;
                case GET_JUSHOU_YUANYIN:
                    data = new TWDataInfo();
                    data.put("workNo", workNo);
                    data.put("workType", workType);
                    data.put("workSubNo", workSubNo);
                    // The reason list is always requested with reasonType 15 for the current work
                    // order.
                    data.put("reasonType", 15);
                    data = getService().getWDData("cps/site/doAppointmentReason", data);
                    processParams.Obj = data;
                    break;
                case GET_SUMBER:
                    // 签收提交前置校验
                    data = new TWDataInfo();
                    data.put("workNo", workNo);
                    data.put("workType", workType);
                    data.put("workSubNo", workSubNo);
                    data.put("jpOrderNo", jpOrderNo);
                    //2B 合单还是大宗
                    if (signType == 20) {
                        data.put("type", 2);//大宗
                    } else data.put("type", 3);//合单

                    data = getService().getWDData("cps/site/siteSignSubmitBegin", data);
                    processParams.Obj = data;
                    break;
                case HOME_SIGN:
                    data = (TWDataInfo) processParams.Obj;
                    // The category flag here always comes from RETAIL, whatever the type field
                    // holds.
                    data.put("categoryFlag", QianShouListActivity.OrderType.RETAIL.getCategoryFlag());
                    data = getService().getWDData("cps/site/doHlSiteSign", data);
                    processParams.Obj = data;
                    break;
            }

        } catch (TWException e) {
            return e;
        }
        return null;
    }


    /**
     * Opens the two-button popup for orders that would only be partly signed. The waybillNo of
     * each entry whose allFlag is 1 is joined with commas and the trailing comma is cut off. For
     * example, "A," and "B," become "A,B", and no matches give an empty string.
     */
    private void showSignPop(TWDataInfo data) {
        UpDownConfirmPopupView upDownConfirmPopupView = new UpDownConfirmPopupView(context);
        upDownConfirmPopupView.setConfirmText("确认且以后不再签收");
        upDownConfirmPopupView.setCancelText("取消本次签收且以后继续签收");

        ArrayList<TWDataInfo> infos = (ArrayList<TWDataInfo>) data.get("scanCodeSigningAllDtoList");
        StringBuilder stringBuilder = new StringBuilder();
        if (infos != null) {
            for (int i = 0; i < infos.size(); i++) {
                if (infos.get(i).getInt("allFlag") == 1) {
                    stringBuilder.append(infos.get(i).getString("waybillNo")).append(",");
                }
            }
        }
        upDownConfirmPopupView.setContent("2B订单只能签收一次，" + (stringBuilder.length() > 0 ? stringBuilder.substring(0, stringBuilder.length() - 1) : "") + "（运单号）订单未全部签收，本次部分签收后不能再次站点签收，是否等待到齐后再签收？");
        // Confirm resubmits the same payload with partFlag 1. Cancel only closes the popup.
        upDownConfirmPopupView.setListener(() -> {
            upDownConfirmPopupView.dismiss();
            data.put("partFlag", 1);
            submit(data);
        }, () -> upDownConfirmPopupView.dismiss());
        //使用Builder模式创建弹窗
        new XPopup.Builder(context)
                .setPopupCallback(new SimpleCallback() {
                    // onDismiss runs after either button and resets is_save. This includes
                    // confirm, because confirm dismisses the popup before it submits.
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        is_save = 0;
                    }
                })
                .asCustom(upDownConfirmPopupView).show();
    }

    /**
     * Sends the payload as SUMBER_DATA. The reply is handled in didProcessFinish.
     */
    private void submit(TWDataInfo waybill) {
        ProcessParams params = new ProcessParams(SUMBER_DATA);
        params.Obj = waybill;
        TWDataThread.defaultDataThread().runProcess(this, params);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled result may carry no Intent, and every branch below reads data.
        if (resultCode == RESULT_CANCELED) { //不然返回会有报错
            return;
        }

        switch (requestCode) {
            case SAOMA:  //运单扫码
                // When the scanner reports manual entry, a popup takes the typed code into
                // scanResult. Its second button reopens the scanner under SAOMA, so the same
                // branch handles the next result.
                if (data.getBooleanExtra("isManal", false)) {
                    new XPopup.Builder(this)
                            .autoOpenSoftInput(true)
                            .autoFocusEditText(true)
                            .asCustom(new ManalPopView(this, new ManalPopView.ManalInterFace() {
                                @Override
                                public void onClick(String string) {
                                    scanResult(string);
                                }

                                @Override
                                public void onClick2() {
                                    Intent intent = new Intent(JPOrderSignForRetailActivity.this, ScanActivity.class);
                                    startActivityForResult(intent, SAOMA);
                                }
                            })).show();
                    return;
                }
                scanResult(data.getStringExtra("code"));
                break;
            // Only a non-null selection list starts HOME_SIGN. The order and waybill numbers are
            // passed through from the result intent.
            case ActSubWaybillSelect.SELECT_RESULT:
                ArrayList<String> waybillNo = data.getStringArrayListExtra("selectWayBill");
                if (waybillNo != null) {
                    TWDataInfo twDataInfo = new TWDataInfo();
                    twDataInfo.put("orderNo", data.getStringExtra("orderNo"));
                    twDataInfo.put("waybillNo", data.getStringExtra("waybillNo"));
                    twDataInfo.put("subWayBillNoList", waybillNo);
                    ProcessParams params = new ProcessParams(HOME_SIGN);
                    params.Obj = twDataInfo;
                    TWDataThread.defaultDataThread().runProcess(this, params);
                }
                break;
            case SCAN_GOOD:
                // Manual entry for goods uses showManalPop. That popup sends typed codes to the
                // sorting fragment instead of the search box.
                if (data.getBooleanExtra("isManal", false)) {
                    showManalPop();
                    return;
                }
                String barCode = data.getStringExtra("code");
                scanGoodsResult(barCode);
                break;

            default:
                break;
        }
    }

    /**
     * Goods version of the manual-entry popup, with a prompt asking for the goods code. Its rescan
     * button returns under SCAN_GOOD.
     */
    private void showManalPop() {
        new XPopup.Builder(context)
                .autoOpenSoftInput(true)
                .autoFocusEditText(true)
                .asCustom(new ManalPopView(context, new ManalPopView.ManalInterFace() {
                    @Override
                    public void onClick(String string) {
                        scanGoodsResult(string);
                    }

                    @Override
                    public void onClick2() {
                        Intent intent = new Intent(context, ScanActivity.class);
                        startActivityForResult(intent, SCAN_GOOD);
                    }
                }, "无法识别请输入商品编码")).show();
    }

    private void scanGoodsResult(String data) {
        // An empty or null code plays the error sound and shows a decoding toast. It is never
        // passed to the fragment.
        if (TextUtils.isEmpty(data)) {
            playErrRing();
            ToastUtils.showShort(getString(R.string.decoding_error));
            return;
        }
        sortingGoodsFrag.getData(data);
    }

    //运单扫码
    private void scanResult(String data) {
        // Rejects empty codes like scanGoodsResult does. Otherwise it saves the code for the SAOMA
        // request, puts it in the search box and reloads the sign list.
        if (TextUtils.isEmpty(data)) {
            playErrRing();
            ToastUtils.showShort(getString(R.string.decoding_error));
            return;
        }
        scanNo = data;
        etSearch.setText(data);
        retailJpSignFrag.getData();
    }

    /**
     * Public so code outside the activity can read the current query, trimmed of surrounding
     * spaces.
     */
    public String getSearchText() {
        return etSearch.getText().toString().trim();
    }

    /**
     * A null or empty sourceSystem, or any value that is not an exact match, takes the else
     * branch. Package counts go through formatNumber, while the three order counts are shown as
     * received.
     */
    public void updateStatistics(TWDataInfo data) {
        // For T-OMS and COP-DIO orders the total shows totalpkgqty, other sources use totalnum;
        // the received count shows receivednum. Any missing key shows "0".
        if (!TextUtils.isEmpty(sourceSystem) && (sourceSystem.equals("T-OMS") || sourceSystem.equals("COP-DIO"))) {
            tvTaishuAll.setText(formatNumber(data.getString("totalpkgqty", "0")));
            tvTaishuYishou.setText(formatNumber(data.getString("receivednum", "0")));
        } else {
            tvTaishuAll.setText(formatNumber(data.getString("totalnum", "0")));
            tvTaishuYishou.setText(formatNumber(data.getString("receivednum", "0")));
        }
        tvTaishuWeishou.setText(formatNumber(data.getString("unreceivednum", "0")));
        tvHistoryCount.setText(formatNumber(data.getString("historyreceivednum", "0")));
        tvDingdanAll.setText(data.getString("totalordernum", "0"));
        tvDingdanWanhao.setText(data.getString("soundnum", "0"));
        tvDingdanPosun.setText(data.getString("brokennum", "0"));
    }

    /**
     * Public hook to stop the pull-to-refresh indicator after a reload.
     */
    public void refreshFinish() {
        refreshLayout.finishRefresh();
    }

    /**
     * Public hook to close the load-more footer after a page arrives.
     */
    public void loadFinish() {
        refreshLayout.finishLoadMore();
    }

    /**
     * Click callback that passes the tapped view together with its row data.
     */
    public interface MultiClickListener {
        void onClick(View view, TWDataInfo twDataInfo);
    }
}
