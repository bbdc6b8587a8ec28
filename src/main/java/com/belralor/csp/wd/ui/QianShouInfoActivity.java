/*
 * Shows a paged list of orders for one site signing job and lets the user change signed and
 * rejected quantities on child items, delete or submit selected orders, search by a typed or
 * scanned number, and report damage. Every server call goes through TWDataThread: a UI action
 * passes a flag constant to runProcess, doProcessing builds the request for that flag and stores
 * the response in params.Obj, and didProcessFinish reads that object to update the adapter,
 * counters and fields. The signType intent extra (10, 20 or 30) decides which endpoints are
 * called. A successful quantity change reloads the list with INIT_DATA, and each finished
 * INIT_DATA then loads rejection reasons with GET_JUSHOU_YUANYIN. Submitting runs GET_SUMBER and
 * then SUMBER_DATA while the is_save guard is raised.
 */
package com.belralor.csp.wd.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.base.Global;
import com.belralor.csp.http.model.ReqCompliancePic;
import com.belralor.csp.ui.BaseActivity;
import com.belralor.csp.ui.ScanActivity;
import com.belralor.csp.util.AccountUtil;
import com.belralor.csp.util.TwUtil;
import com.belralor.csp.util.ext.CommExtKt;
import com.belralor.csp.util.permission.PermissionDescription;
import com.belralor.csp.view.AlertPopupView;
import com.belralor.csp.view.EditQtyPopWindow;
import com.belralor.csp.view.JuQianPopWindow;
import com.belralor.csp.view.ManalPopView;
import com.belralor.csp.view.UpDownConfirmPopupView;
import com.belralor.csp.vm.VMQianshouList;
import com.belralor.csp.wd.adapter.QianShouInfoAdapter;
import com.as.adt.base.ProcessParams;
import com.as.adt.data.TWDataInfo;
import com.as.adt.data.TWUtil;
import com.as.adt.service.IDataProcess;
import com.as.adt.service.TWDataThread;
import com.as.adt.service.TWService;
import com.as.adt.util.TWException;
import com.as.adt.util.UiUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Implements IDataProcess so that TWDataThread can call back into the activity. didProcessBegin is
 * called when a request starts, doProcessing performs it, and didProcessFinish receives the same
 * ProcessParams with the response or a TWException.
 */
public class QianShouInfoActivity extends BaseActivity implements IDataProcess {

    /**
     * Request flags passed to runProcess and switched on in doProcessing and didProcessFinish.
     * SAOMA and YICHANGFANKUI are also used as startActivityForResult request codes, so
     * onActivityResult and the data thread share these values.
     */
    final int INIT_DATA = 1999;//初始化数据
    final int LOAD_DATA = 2000;//加载更多数据
    final int DELECT_DATA = 2001;
    final int YICHANGFANKUI = 2002;//异常反馈
    final int SAOMA = 2003;//扫码搜索
    final int SUMBER_DATA = 2004;
    final int SHIQIAN = 2005;
    final int JUQIAN = 2006;
    final int GET_JUSHOU_YUANYIN = 2007;//获取拒收原因
    final int GET_SUMBER = 2008; // 提交前获取工单集合


    private RecyclerView rvOrder;
    private Button btnDelect, btn_sumber;
    private TextView tvTaishuAll, tvTaishuYishou, tvTaishuWeishou, tvDingdanAll, tvDingdanWanhao,
            tvDingdanPosun, tvOther, tvHistoryCount;
    TextView tvTotalName, tvReceivedName, tvUncollectedName;
    private TextView tvSearch;
    private EditText etSearch;
    private ImageView imSaoma, imSelectAll;
    private LinearLayout ly_delect, ly_scan_im, lySelectAll;
    SmartRefreshLayout mRefreshLayout;
    /**
     * is_end gates onLoadMore. SetIsEnd sets it after each page, and a missing list or pagination
     * forces it to 0. is_save is 1 while a submission is running, so further taps on the submit
     * button return early. The chain resets it when it fails, is cancelled or completes.
     */
    int is_end, is_save;// is_end：1 还有下一页，0 已是最后一页
    /**
     * 1 while the header select-all icon is active. It is recomputed from Oadapter.CheckSelectAll
     * after single-row toggles and reset to 0 on every INIT_DATA reload.
     */
    int is_selectall;
    /**
     * Passed to the adapter through SetActivityType. The tv_other click flips it between 0 and 1
     * and shows or hides the delete bar to match.
     */
    int activity_type = 1;//1：完成 0：编辑

    /**
     * The intent extras are read in initData and sent as request parameters. scanNo holds the last
     * scanned or hand-typed code set in onActivityResult.
     */
    String workNo, workSubNo, workType, scanNo, jpOrderNo, sourceSystem;
    private String businessMode;
    QianShouInfoAdapter Oadapter;
    private VMQianshouList viewModel;

    /**
     * Distinct non-empty jporderno values taken from the GET_SUMBER response. It is cleared before
     * each submission and when the submission fails, and it is handed to ActQRCodePager after a
     * successful SUMBER_DATA.
     */
    private ArrayList<String> jpOrderList = new ArrayList<>();
    /**
     * Rejection reasons loaded by GET_JUSHOU_YUANYIN. While this is null or empty, the reject
     * controls only show a no-data toast.
     */
    ArrayList<TWDataInfo> jushou_yuanyin_infos;
    /**
     * Read from the intent with a default of 10. It picks the endpoint family in doProcessing, and
     * the value 20 also changes how DELECT_DATA, SUMBER_DATA and GET_SUMBER are sent.
     */
    int signType; //签收类型
    /**
     * Its getCategoryFlag value is sent with signType 30 list requests and with every SUMBER_DATA
     * whose signType is not 20, so those paths need the orderType extra.
     */
    private QianShouListActivity.OrderType type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wd_qianshouinfo_view);
        // initView must run before initListener and initData because both use the views and the
        // Oadapter it creates. initData also queues the first INIT_DATA load.
        initView();
        initListener();
        initData();

        // The view model is created after the first load has been queued. It reports session
        // expiry here, which shows the error and logs the account out, and it is used later to
        // upload compliance photos.
        viewModel = new VMQianshouList();
        viewModel.init(getIntent());
        viewModel.getExpireLiveData().observe(this, throwablePair -> {
            CommExtKt.toastError(this, throwablePair.getSecond());
            AccountUtil.Companion.getInstance().logout(this, true);
        });
    }

    /**
     * Looks up the views and attaches a new QianShouInfoAdapter, set to the current activity_type,
     * to the list. The scan row is shown and the edit toggle view starts hidden.
     */
    private void initView() {
        setTitle(R.string.qianshouinfo);
        showTitleBar(true);

        mRefreshLayout = findViewById(R.id.refreshLayout);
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
        rvOrder = findViewById(R.id.rv_order);
        lySelectAll = findViewById(R.id.ly_select_all);
        imSelectAll = findViewById(R.id.im_select_all);
        btnDelect = findViewById(R.id.btn_delect);
        btn_sumber = findViewById(R.id.btn_sumber);
        ly_delect = findViewById(R.id.ly_delect);
        tvTotalName = findViewById(R.id.tv_total_name);
        tvReceivedName = findViewById(R.id.tv_received_name);
        tvUncollectedName = findViewById(R.id.tv_uncollected_name);

        Oadapter = new QianShouInfoAdapter();

        rvOrder.setLayoutManager(new LinearLayoutManager(this));
        Oadapter.SetActivityType(activity_type);
        rvOrder.setAdapter(Oadapter);

        ly_scan_im = findViewById(R.id.ly_scan_im);
        ly_scan_im.setVisibility(View.VISIBLE);

        tvOther.setText(R.string.title_edit);
        tvOther.setVisibility(View.GONE);

        etSearch.setHint(getResources().getString(R.string.input_yundan));
    }

    /**
     * Connects each user entry point to a runProcess flag or a popup. The buttons share the
     * onclick listener. Pull-to-refresh and keyboard search reload from page one with INIT_DATA,
     * and load-more appends the next page with LOAD_DATA. The adapter callbacks handle per-item
     * quantity, reject, select, detail and damage actions.
     */
    private void initListener() {
        btn_sumber.setOnClickListener(onclick);
        imSaoma.setOnClickListener(onclick);
        tvSearch.setOnClickListener(onclick);
        lySelectAll.setOnClickListener(onclick);
        btnDelect.setOnClickListener(onclick);
        // Refresh reloads the first page, so any pages appended by load-more are dropped.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // When the last page is already shown, the footer is closed at once. Otherwise
                // didProcessFinish closes it after LOAD_DATA.
                if (is_end == 0) {
                    mRefreshLayout.finishLoadMore();
                    return;
                } else {
                    TWDataThread.defaultDataThread().runProcess(QianShouInfoActivity.this, LOAD_DATA);
                }
            }

        });
        // Callbacks for the nested child rows. info is the parent order item, its
        // cspworkitemdtolist holds the child items, and child_position is the index of the child
        // that was tapped.
        Oadapter.setClickListener(new MultiClickListener() {
            @Override
            public void onClick(View view, TWDataInfo info) {
                if (view.getId() == R.id.ly_order_item) {

                } else if (view.getId() == R.id.im_add) {
                    ArrayList<TWDataInfo> childList = (ArrayList<TWDataInfo>) info.get("cspworkitemdtolist");
                    if (childList != null) {
                        TWDataInfo childData = childList.get(info.getInt("child_position"));
                        // Reads three quantities from the child as doubles: planned, already
                        // signed at the site, and rejected.
                        double sitescanqty = childData.getDouble("sitescanqty");
                        double planqty = childData.getDouble("planqty");
                        double rejectqty = childData.getDouble("rejectqty");
                        // No increase is allowed once the signed quantity has reached the plan.
                        if (sitescanqty >= planqty) {
                            ToastUtils.showShort(R.string.sq_err);
                            return;
                        }
                        // Adds in BigDecimal so that summing two doubles cannot round past
                        // planqty. A non-negative compareTo means rejected plus signed already
                        // reaches the plan, so an increase is refused.
                        BigDecimal res = BigDecimal.valueOf(rejectqty).add(BigDecimal.valueOf(sitescanqty));
                        int r = res.compareTo(BigDecimal.valueOf(planqty));
                        if (r >= 0) {//rejectqty+sitescanqty>=planqty
                            ToastUtils.showShort(R.string.sq_err);
                            return;
                        }
                        // Steps up by one but never past the plan. Plan 5 with 3.5 signed gives
                        // 4.5. Plan 5 with 4.5 signed gives 5, because the gap of 0.5 is not above
                        // 1.
                        double d = (planqty - sitescanqty > 1 ? sitescanqty + 1 : planqty);
                        // Only the new absolute quantity and the child's source work item id are
                        // sent. Once SHIQIAN succeeds, the counters and rows are refreshed by
                        // INIT_DATA.
                        TWDataInfo data = new TWDataInfo();
                        data.put("siteScanQty", d);
                        data.put("sourceWorkItemId", childData.getString("sourceworkitemid"));
                        ProcessParams p = new ProcessParams(SHIQIAN);
                        p.Obj = data;
                        TWDataThread.defaultDataThread().runProcess(QianShouInfoActivity.this, p);
                    }


                } else if (view.getId() == R.id.im_minus) {
                    ArrayList<TWDataInfo> childList = (ArrayList<TWDataInfo>) info.get("cspworkitemdtolist");
                    if (childList != null) {
                        TWDataInfo childData = childList.get(info.getInt("child_position"));
                        double sitescanqty = childData.getDouble("sitescanqty");
                        // There is nothing to take away at zero.
                        if (sitescanqty == 0) {
                            return;
                        }
                        TWDataInfo data = new TWDataInfo();
                        // Steps down by one but never below zero: 2.5 becomes 1.5, and 0.4 becomes
                        // 0.
                        double d = (sitescanqty < 1 ? 0 : sitescanqty - 1);
                        data.put("siteScanQty", d);
                        data.put("sourceWorkItemId", childData.getString("sourceworkitemid"));
                        ProcessParams p = new ProcessParams(SHIQIAN);
                        p.Obj = data;
                        TWDataThread.defaultDataThread().runProcess(QianShouInfoActivity.this, p);
                    }

                } else if (view.getId() == R.id.tv_shishou) {
                    ArrayList<TWDataInfo> childList = (ArrayList<TWDataInfo>) info.get("cspworkitemdtolist");
                    if (childList != null) {
                        TWDataInfo childData = childList.get(info.getInt("child_position"));
                        // Opens a quantity editor. Its qty result is sent as text through the same
                        // SHIQIAN request that the plus and minus buttons use, so none of the plan
                        // checks above apply to it here.
                        new XPopup.Builder(QianShouInfoActivity.this)
                                .asCustom(new EditQtyPopWindow(QianShouInfoActivity.this, 1, 0, childData,
                                        info1 -> {
                                            TWDataInfo data = new TWDataInfo();
                                            data.put("siteScanQty", info1.getString("qty"));
                                            data.put("sourceWorkItemId", childData.getString("sourceworkitemid"));
                                            ProcessParams p = new ProcessParams(SHIQIAN);
                                            p.Obj = data;
                                            TWDataThread.defaultDataThread().runProcess(QianShouInfoActivity.this, p);
                                        }))
                                .show();
                    }

                } else if (view.getId() == R.id.tv_jushou || view.getId() == R.id.im_minus2 || view.getId() == R.id.im_add2) {
                    // Reasons come from GET_JUSHOU_YUANYIN, which runs only after an INIT_DATA
                    // finishes. Until it returns, the reject actions stop here.
                    if (jushou_yuanyin_infos == null || jushou_yuanyin_infos.size() == 0) {
                        ToastUtils.showShort(R.string.no_data);
                        return;
                    }
                    ArrayList<TWDataInfo> childList = (ArrayList<TWDataInfo>) info.get("cspworkitemdtolist");
                    if (childList != null) {
                        TWDataInfo childData = childList.get(info.getInt("child_position"));

                        // Stores the reason list on the child item under yuanyin, because
                        // JuQianPopWindow receives only the child.
                        childData.put("yuanyin", jushou_yuanyin_infos);

                        new XPopup.Builder(QianShouInfoActivity.this)
                                .asCustom(new JuQianPopWindow(QianShouInfoActivity.this, childData,
                                        info1 -> {
                                            // Forwards everything the popup returns, together with
                                            // the child's source work item id and the parent's
                                            // order number, as a JUQIAN request.
                                            TWDataInfo data = new TWDataInfo();
                                            data.putAll(info1);
                                            data.put("sourceWorkItemId", childData.getString("sourceworkitemid"));
                                            data.put("orderNo", info.getString("orderno"));
                                            ProcessParams p = new ProcessParams(JUQIAN);
                                            p.Obj = data;
                                            TWDataThread.defaultDataThread().runProcess(QianShouInfoActivity.this, p);
                                        }))
                                .show();
                    }
                }
            }
        });
        // Callbacks for views on the top-level order rows. position indexes the adapter data.
        Oadapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TWDataInfo info = (TWDataInfo) adapter.getItem(position);
                // Toggles one order, then sets the header icon and is_selectall to match whether
                // every order is now selected.
                if (view.getId() == R.id.im_select) {
                    Oadapter.SetSelect(position);
                    Oadapter.notifyDataSetChanged();
                    if (Oadapter.CheckSelectAll()) {
                        is_selectall = 1;
                        imSelectAll.setImageResource(R.drawable.icon_choose_act);
                    } else {
                        is_selectall = 0;
                        imSelectAll.setImageResource(R.drawable.icon_choose_nor);
                    }

                } else if (view.getId() == R.id.ly_item) {
                    // Opens the order detail screen with the work number, waybill number and work
                    // type of the tapped row.
                    Intent intent = new Intent(QianShouInfoActivity.this, WDMyOrderInfoActivity.class);
                    intent.putExtra("workNo", info.getString("workno"));
                    intent.putExtra("waybillNo", info.getString("waybillno"));
                    intent.putExtra("workType", info.getString("worktype"));
                    startActivity(intent);
                } else if (view.getId() == R.id.tv_fankui) {
                    // After the user confirms, opens the damage feedback screen. Its result
                    // arrives in onActivityResult under the YICHANGFANKUI request code.
                    new XPopup.Builder(QianShouInfoActivity.this)
                            .asConfirm(getResources().getString(R.string.tips),
                                    getResources().getString(R.string.posunluru),
                                    new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            Intent intent = new Intent(QianShouInfoActivity.this, PoSunFanKuiActivity.class);
                                            intent.putExtra("workNo", info.getString("workno"));
                                            intent.putExtra("waybillNo", info.getString("waybillno"));
                                            intent.putExtra("jpOrderNo", info.getString("jporderno"));
                                            List<TWDataInfo> childList = (List<TWDataInfo>) info.get("cspworkitemdtolist");
                                            // brand is taken from the first child only, and it is
                                            // left out when the order has no children.
                                            if (childList != null && childList.size() > 0) {
                                                intent.putExtra("brand", childList.get(0).getString("brand"));
                                            }
                                            startActivityForResult(intent, YICHANGFANKUI);
                                        }
                                    }).show();
                }

            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Both the keyboard search action and a hardware Enter key start a search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // A key event that is not ACTION_DOWN is consumed without searching. One Enter
                    // press delivers a down and an up event, so the search runs once.
                    if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) return true;
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    // Hides the keyboard before the reload. The reload reads the search box text
                    // and sends it as the waybillNo filter.
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    TWDataThread.defaultDataThread().runProcess(QianShouInfoActivity.this, INIT_DATA);
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Shared click handler for the header and bottom-bar controls. Tracker.onClick records each
     * click before the switch runs.
     */
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Tracker.onClick(view);
            switch (view.getId()) {
                // Flips select-all, then applies the new state to every row through the adapter.
                case R.id.ly_select_all:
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
                case R.id.btn_delect:
                    // Deletes the selected orders after the user confirms. With nothing selected,
                    // only a toast is shown.
                    ArrayList<String> infos = Oadapter.GetStringSelect();
                    if (infos == null || infos.size() == 0) {
                        ToastUtils.showShort(R.string.authorization_t15);
                        return;
                    }
                    new XPopup.Builder(QianShouInfoActivity.this)
                            .asConfirm(getResources().getString(R.string.tips),
                                    getResources().getString(R.string.delect_tips),
                                    new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            // Copies the selection into a String array because
                                            // workNoList is sent as an array.
                                            String[] str = new String[infos.size()];
                                            str = infos.toArray(str);

                                            TWDataInfo data = new TWDataInfo();
                                            data.put("workNoList", str);
                                            ProcessParams p = new ProcessParams(DELECT_DATA);
                                            p.Obj = data;
                                            TWDataThread.defaultDataThread().runProcess(QianShouInfoActivity.this, p);
                                        }
                                    }).show();
                    break;
                case R.id.tv_search:
                    TWDataThread.defaultDataThread().runProcess(QianShouInfoActivity.this, INIT_DATA);
                    break;
                // Switches between the two adapter modes. With activity_type 1 the delete bar is
                // shown.
                case R.id.tv_other:
                    if (activity_type == 0) {
                        activity_type = 1;
                        tvOther.setText(R.string.wancheng);
                        ly_delect.setVisibility(View.VISIBLE);
                    } else {
                        activity_type = 0;
                        tvOther.setText(R.string.title_edit);
                        ly_delect.setVisibility(View.GONE);
                    }
                    Oadapter.SetActivityType(activity_type);
                    Oadapter.notifyDataSetChanged();
                    break;
                case R.id.im_saoma:
                    // Scanning needs both permissions. A partial grant is treated like a refusal,
                    // so the scanner is not opened.
                    XXPermissions.with(QianShouInfoActivity.this)
                            .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                            .permission(Manifest.permission.CAMERA)
                            .description(new PermissionDescription())
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    if (all) {
                                        //  默认扫码
                                        Intent intent = new Intent(QianShouInfoActivity.this, ScanActivity.class);
                                        startActivityForResult(intent, SAOMA);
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
                case R.id.btn_sumber:
                    // A submission is already running.
                    if (is_save == 1) return;

                    if (Oadapter.GetStringSelect().size() == 0) {
                        ToastUtils.showShort("请选择至少一个订单，请重新勾选后提交");
                        return;
                    }
                    // Checks each selected B2B order before submitting. A child with changeflag 2
                    // and an empty sitehandqty stops the submit, and the toast names that order's
                    // waybill number.
                    for (int i = 0; i < Oadapter.getData().size(); i++) {
                        TWDataInfo data = Oadapter.getItem(i);
                        ArrayList<TWDataInfo> childList = (ArrayList<TWDataInfo>) data.get("cspworkitemdtolist");
                        if (data.getInt("is_select") == 1 && data.getString("businessmode").equals("B2B") && childList != null && childList.size() > 0) {
                            for (int y = 0; y < childList.size(); y++) {
                                if (childList.get(y).getInt("changeflag") == 2 && TextUtils.isEmpty(childList.get(y).getString("sitehandqty"))) {
                                    ToastUtils.showShort(data.getString("waybillno") + "未输入实签数量，请填写后重试~");
                                    return;
                                }
                            }
                        }
                    }
                    // The guard is raised before the request, so further taps are ignored until
                    // the chain resets it.
                    is_save = 1;
                    jpOrderList.clear();
                    // GET_SUMBER asks the server which of the selected work numbers can be
                    // submitted. The actual submit follows from its result in didProcessFinish.
                    TWDataThread.defaultDataThread().runProcess(QianShouInfoActivity.this, GET_SUMBER);
                    break;
                default:
                    break;
            }

        }
    };


    /**
     * Applies the same selection update as a row tap to the order at g_position in the given data,
     * then updates the select-all icon.
     */
    void EditChild(TWDataInfo data) {
        int p = data.getInt("g_position");
        Oadapter.SetSelect(p);
        Oadapter.notifyDataSetChanged();
        if (Oadapter.CheckSelectAll()) {
            is_selectall = 1;
            imSelectAll.setImageResource(R.drawable.icon_choose_act);
        } else {
            is_selectall = 0;
            imSelectAll.setImageResource(R.drawable.icon_choose_nor);
        }
    }

    /**
     * Reads the launch extras and resets selection, edit mode and the submit guard, then queues
     * the first page load.
     */
    private void initData() {
        jpOrderNo = getIntent().getStringExtra("jpOrderNo");
        workNo = getIntent().getStringExtra("workNo");
        workSubNo = getIntent().getStringExtra("workSubNo");
        workType = getIntent().getStringExtra("workType");
        sourceSystem = getIntent().getStringExtra("sourceSystem");
        businessMode = getIntent().getStringExtra("businessMode");
        type = (QianShouListActivity.OrderType) getIntent().getSerializableExtra("orderType");
        // Without a signType extra, the screen behaves as signType 10.
        signType = getIntent().getIntExtra("signType", 10);
        Oadapter.setSourceSystem(sourceSystem);
        is_selectall = 0;
        activity_type = 1;
        is_save = 0;
        ly_delect.setVisibility(View.VISIBLE);

        // For T-OMS and COP-DIO the counters show packages instead of units, and INIT_DATA fills
        // the total from totalpkgqty.
        if (!TextUtils.isEmpty(sourceSystem) && (sourceSystem.equals("T-OMS") || sourceSystem.equals("COP-DIO"))) {
            tvTotalName.setText("总包件数");
            tvReceivedName.setText("已收包件数");
            tvUncollectedName.setText("未收包件数");
        }
        TWDataThread.defaultDataThread().runProcess(QianShouInfoActivity.this, INIT_DATA);
    }


    /**
     * Builds one submit entry from the given order's waybill number, work number, work type and
     * isdisplay flag. The goods totals are taken from the text of the two header counters as shown
     * on screen, after formatNumber.
     */
    private TWDataInfo GetSumberData(TWDataInfo data) {
        TWDataInfo submitData = new TWDataInfo();
        submitData.put("goodsTotalNum", tvTaishuAll.getText().toString().trim());
        submitData.put("sweptNum", tvTaishuYishou.getText().toString().trim());
        submitData.put("waybillNo", data.getString("waybillno"));
        submitData.put("workNo", data.getString("workno"));
        submitData.put("workType", data.getString("worktype"));
        submitData.put("isDisplay", data.getInt("isdisplay"));
        return submitData;
    }

    /**
     * Callback the adapter uses for child-row views. It receives the tapped view and its parent
     * order item.
     */
    public interface MultiClickListener {
        void onClick(View view, TWDataInfo data);
    }

    @Override
    public void didProcessBegin(ProcessParams params) {
        // Shows the blocking progress dialog for every request flag.
        showNewProjAlertDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void didProcessFinish(ProcessParams params, TWException error) {
        // The progress dialog and both refresh indicators are always closed first, because a
        // refresh or load-more may have started this request.
        dismissNewProjAlertDialog();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // On error no success branch runs. The submit flags reset the guard and jpOrderList. A
        // 4009 from SUMBER_DATA opens a photo-upload prompt; any other error goes to the shared
        // exception display.
        if (error != null) {

            // A failed scan lookup plays the error sound.
            if (params.Flag == SAOMA) {
                playErrRing();
            }
            if (params.Flag == SUMBER_DATA || params.Flag == GET_SUMBER) {
                is_save = 0;
                jpOrderList.clear();
            }

            // 4009 is the only error code handled specially. The user uploads a compliance photo
            // and then presses submit again; the request is not retried automatically.
            if (params.Flag == SUMBER_DATA && error.Code == 4009) {
                is_save = 0;
                AlertPopupView alertPopupView = new AlertPopupView(this,
                        "合规提醒",
                        "1. 请先铺设防跌垫\n2. 拍摄包含防跌垫的货物照片（需清晰显示防跌垫覆盖区域）",
                        "上传货物合规照片", new Function1<AlertPopupView, Unit>() {
                    @Override
                    public Unit invoke(AlertPopupView alertPopupView) {
                        alertPopupView.dismiss();
                        // Opens the TwUtil media selection with a text built from jpOrderNo and
                        // the site name. Only the first returned item is uploaded.
                        TwUtil.selectMethod(QianShouInfoActivity.this, 1,
                                String.format("集配单号： %s\n操作人：%s", jpOrderNo, Global.INSTANCE.getSiteName()),
                                new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(ArrayList<LocalMedia> result) {
                                        if (result != null && !result.isEmpty()) {
                                            // Uploads under the JP type for this jpOrderNo.
                                            // Success and failure each only show a toast.
                                            viewModel.uploadCompliancePic(result.get(0), jpOrderNo, ReqCompliancePic.UploadType.JP,
                                                    new Function1<Object, Unit>() {
                                                        @Override
                                                        public Unit invoke(Object o) {
                                                            ToastUtils.showShort("上传成功, 请继续提交签收结果");
                                                            return null;
                                                        }
                                                    }, new Function2<Integer, String, Unit>() {
                                                        @Override
                                                        public Unit invoke(Integer integer, String s) {
                                                            ToastUtils.showShort(s);
                                                            return null;
                                                        }
                                                    });
                                        }
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                });
                        return null;
                    }
                });
                alertPopupView.showCloseIcon(true);
                // The popup cannot be dismissed by tapping outside it. The close icon is shown so
                // the user can leave without uploading.
                new XPopup.Builder(this)
                        .dismissOnTouchOutside(false)
                        .asCustom(alertPopupView)
                        .show();
            } else {
                // Every other error, and every error for flags other than SUMBER_DATA, is shown
                // through UiUtil.
                UiUtil.getInstance().showException(this, error);
            }

            return;
        }
        TWDataInfo data = new TWDataInfo();
        switch (params.Flag) {
            case YICHANGFANKUI:

                break;
            // Replaces the whole list with page one, then updates pagination and the header
            // counters from the same response.
            case INIT_DATA:
                data = (TWDataInfo) params.Obj;
                if (data != null) {
                    ArrayList<TWDataInfo> infolist = (ArrayList<TWDataInfo>) data.get("signingtobjpordernodetailsdtolist");
                    if (infolist != null && infolist.size() > 0) {
                        Oadapter.setNewData(infolist);
                        SetIsEnd(data.getString("pagination"));
                    } else {
                        // An empty or missing list clears the rows and stops load-more, while the
                        // counters still come from the response.
                        Oadapter.setNewData(new ArrayList<>());
                        is_end = 0;
                    }
                    // For the two source systems handled specially in initData, the total comes
                    // from totalpkgqty instead of totalnum. The received, unreceived and history
                    // counts use the same keys in both cases.
                    if (!TextUtils.isEmpty(sourceSystem) && (sourceSystem.equals("T-OMS") || sourceSystem.equals("COP-DIO"))) {
                        tvTaishuAll.setText(formatNumber(data.getString("totalpkgqty", "0")));
                        tvTaishuYishou.setText(formatNumber(data.getString("receivednum", "0")));
                    } else {
                        tvTaishuAll.setText(formatNumber(data.getString("totalnum", "0")));
                        tvTaishuYishou.setText(formatNumber(data.getString("receivednum", "0")));
                    }
                    tvTaishuWeishou.setText(formatNumber(data.getString("unreceivednum", "0")));
                    tvHistoryCount.setText(formatNumber(data.getString("historyreceivednum", "0")));
                    // Order counts are shown as returned, without formatNumber. Each missing
                    // counter shows 0.
                    tvDingdanAll.setText(data.getString("totalordernum", "0"));
                    tvDingdanWanhao.setText(data.getString("soundnum", "0"));
                    tvDingdanPosun.setText(data.getString("brokennum", "0"));
                } else {
                    Oadapter.setNewData(new ArrayList<>());
                    is_end = 0;
                }
                // A reload replaces the rows, so the select-all icon is cleared.
                is_selectall = 0;
                imSelectAll.setImageResource(R.drawable.icon_choose_nor);

                // Reloads the rejection reasons after every successful list load so that they
                // follow the current work.
                TWDataThread.defaultDataThread().runProcess(QianShouInfoActivity.this, GET_JUSHOU_YUANYIN);

                break;
            // Appends the next page. A null list marks the end so that load-more stops.
            case LOAD_DATA:
                data = (TWDataInfo) params.Obj;
                if (data != null) {
                    ArrayList<TWDataInfo> infolist = (ArrayList<TWDataInfo>) data.get("signingtobjpordernodetailsdtolist");
                    if (infolist != null) {
                        Oadapter.addData(infolist);
                        SetIsEnd(data.getString("pagination"));
                    } else {
                        is_end = 0;
                    }
                } else {
                    is_end = 0;
                }

                break;
            case DELECT_DATA:
                data = (TWDataInfo) params.Obj;
                ToastUtils.showShort(R.string.caozuo_success);
                // After a successful delete the toast is shown and back() leaves this screen.
                back();
                break;
            case SAOMA:
                // Plays the success sound, then reloads the list.
                playRing();
                data = (TWDataInfo) params.Obj;
                TWDataThread.defaultDataThread().runProcess(QianShouInfoActivity.this, INIT_DATA);
                break;
            case SUMBER_DATA:
                // Releases the guard before leaving the screen.
                is_save = 0;
                data = (TWDataInfo) params.Obj;
                ToastUtils.showShort(R.string.authorization_t16);
                // The QR screen opens only when the GET_SUMBER response gave at least one
                // jporderno and the service config flag is set. Any exception here is printed and
                // ignored so that back() still runs.
                try {
                    if (!jpOrderList.isEmpty()) {
                        if (TWService.getInstance().getConfig().isJpSiteSignConfirmFlag) {
                            ActQRCodePager.jump2ActQRCodePager(this, jpOrderList); // 跳转到现场二维码弹窗
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                back();
                break;
            case SHIQIAN:
                // Reloads so that the new quantities and counters come from the server.
                data = (TWDataInfo) params.Obj;
                TWDataThread.defaultDataThread().runProcess(QianShouInfoActivity.this, INIT_DATA);
                break;
            case JUQIAN:
                // Reloads after the rejection change, the same as after SHIQIAN.
                data = (TWDataInfo) params.Obj;
                TWDataThread.defaultDataThread().runProcess(QianShouInfoActivity.this, INIT_DATA);
                break;
            case GET_JUSHOU_YUANYIN:
                data = (TWDataInfo) params.Obj;
                if (data != null) {
                    // Replaced only when a response object came back. Otherwise the previous
                    // reasons stay.
                    jushou_yuanyin_infos = (ArrayList<TWDataInfo>) data.get("data");
                }
                break;
            case GET_SUMBER:
                data = (TWDataInfo) params.Obj;
                // Turns the server's work-number list into submit entries, collects jpOrderList,
                // and then asks the user to confirm before SUMBER_DATA runs.
                if (data != null) {
                    ArrayList<TWDataInfo> list = new ArrayList<>();
                    ArrayList<TWDataInfo> response = new ArrayList<>();
                    response = (ArrayList<TWDataInfo>) data.get("worknolist");
                    // The top-level allflag picks the confirmation style. Each entry also carries
                    // its own allflag, which showSignPop uses to choose the waybill numbers it
                    // lists.
                    int allFlag = data.getInt("allflag");
                    if (response != null && response.size() != 0) {
                        for (TWDataInfo suberData : response) {
                            TWDataInfo sItem = new TWDataInfo();
                            sItem.put("workNo", suberData.getString("workno"));
                            sItem.put("isDisplay", suberData.getInt("isdisplay"));
                            sItem.put("waybillNo", suberData.getString("waybillno"));
                            sItem.put("scanNoType", suberData.getString("scannotype"));
                            sItem.put("allFlag", suberData.getInt("allflag"));
                            // will is filled from isdisplay, the same value stored under
                            // isDisplay.
                            sItem.put("will", suberData.getInt("isdisplay"));

                            // This local variable shadows the jpOrderNo field, so the field keeps
                            // the value from the intent.
                            String jpOrderNo = suberData.getString("jporderno");
                            if (!TextUtils.isEmpty(jpOrderNo) && !jpOrderList.contains(jpOrderNo)) {
                                jpOrderList.add(jpOrderNo);
                            }
                            list.add(sItem);
                        }

                        TWDataInfo submitData = new TWDataInfo();
                        submitData.put("scanCodeSigningAllDtoList", list);


                        if (allFlag == 1) {// 一单一签
                            // An allFlag of 1 goes through showSignPop, which adds partFlag 1 when
                            // confirmed. Any other value shows the server's showmsg in a plain
                            // confirm dialog.
                            showSignPop(submitData);
                        } else {
                            new XPopup.Builder(this).dismissOnTouchOutside(false)
                                    .asConfirm(getResources().getString(R.string.tips),
                                            data.getString("showmsg"), new OnConfirmListener() {
                                                @Override
                                                public void onConfirm() {
                                                    ProcessParams submitParams = new ProcessParams(SUMBER_DATA);
                                                    submitParams.Obj = submitData;
                                                    TWDataThread.defaultDataThread().runProcess(QianShouInfoActivity.this, submitParams);
                                                }
                                            }, new OnCancelListener() {
                                                @Override
                                                public void onCancel() {
                                                    // Cancelling releases the guard. Confirming leaves
                                                    // it raised until SUMBER_DATA finishes.
                                                    is_save = 0;
                                                }
                                            }).show();
                        }

                    } else {
                        // An empty or missing list ends the submission with a toast and releases
                        // the guard.
                        is_save = 0;
                        ToastUtils.showShort(R.string.qianshoutips_err);
                    }


                } else {
                    is_save = 0;
                }

                break;
            default:
                break;
        }
    }


    /**
     * Sets is_end from the pagination string of the last response. The third comma-separated
     * field, with its pc= prefix removed, is the page count. If that field is pc=3, is_end is 0
     * when the adapter's page number is 3 and 1 otherwise. An empty string, or an exception while
     * parsing (such as fewer than three fields), also gives 0, which stops load-more.
     */
    void SetIsEnd(String pagination) {
        if (!pagination.equals("")) {
            try {
                String pc = pagination.split(",")[2].replace("pc=", "");
                int pagecount = TWUtil.nvlInteger(pc);
                if (pagecount == Oadapter.getPageNo()) {
                    is_end = 0;
                } else {
                    is_end = 1;
                }
            } catch (Exception e) {
                is_end = 0;
            }
        } else {
            is_end = 0;
        }
    }

    /**
     * Runs the request for params.Flag. Each case builds a TWDataInfo of request fields, calls
     * getService().getWDData with an endpoint path, and stores the response in params.Obj for
     * didProcessFinish. A TWException is returned instead of thrown, which is how didProcessFinish
     * receives its error; null means success.
     */
    @Override
    public TWException doProcessing(ProcessParams params) {
        try {
            switch (params.Flag) {
                case INIT_DATA:
                    TWDataInfo Data = new TWDataInfo();
                    // A non-empty search box filters by waybillNo. An empty box sends no filter.
                    String waybillno = etSearch.getText().toString();
                    if (waybillno.length() != 0) {
                        Data.put("waybillNo", waybillno);
                    }
                    // INIT_DATA always requests the adapter's first page, while LOAD_DATA requests
                    // the next one.
                    Data.put("pagination", TwUtil.PageNo(Oadapter.getFirstPageNo()));
                    // signType 10 identifies the list by work number, type and sub-number. 30 uses
                    // jpOrderNo, businessMode and the category flag. 20 uses jpOrderNo only.
                    if (signType == 10) {
                        Data.put("workNo", workNo);
                        Data.put("workType", workType);
                        Data.put("workSubNo", workSubNo);
                        params.Obj = getService().getWDData("cps/site/doWorkRrderDetails", Data);
                    } else if (signType == 30) {
                        Data.put("jpOrderNo", jpOrderNo);
                        Data.put("businessMode", businessMode);
                        Data.put("categoryFlag", type.getCategoryFlag());
                        params.Obj = getService().getWDData("cps/site/doJpOrderNoCenterDetail", Data);
                    } else if (signType == 20) {
                        Data.put("jpOrderNo", jpOrderNo);
                        params.Obj = getService().getWDData("cps/site/doSiteToB2Details", Data);

                    }
                    break;
                case LOAD_DATA:
                    Data = new TWDataInfo();
                    String waybillno2 = etSearch.getText().toString();
                    if (waybillno2.length() != 0) {
                        Data.put("waybillNo", waybillno2);
                    }
                    // Same request as INIT_DATA except for the page number.
                    Data.put("pagination", TwUtil.PageNo(Oadapter.getNextPageNo()));
                    if (signType == 10) {
                        Data.put("workNo", workNo);
                        Data.put("workType", workType);
                        Data.put("workSubNo", workSubNo);
                        params.Obj = getService().getWDData("cps/site/doWorkRrderDetails", Data);
                    } else if (signType == 30) {
                        Data.put("jpOrderNo", jpOrderNo);
                        Data.put("businessMode", businessMode);
                        Data.put("categoryFlag", type.getCategoryFlag());
                        params.Obj = getService().getWDData("cps/site/doJpOrderNoCenterDetail", Data);
                    } else if (signType == 20) {
                        Data.put("jpOrderNo", jpOrderNo);
                        params.Obj = getService().getWDData("cps/site/doSiteToB2Details", Data);
                    }
                    break;
                case DELECT_DATA:
                    // Carries the workNoList built when the delete was confirmed.
                    TWDataInfo dData = (TWDataInfo) params.Obj;
                    if (signType == 20) {
                        dData.put("signType", signType);
                        params.Obj = getService().getWDData("cps/site/doSiteToB2DetailsDelete", dData);
                    } else {
                        // signType 10 is sent unchanged, and any other value except 20 is sent as
                        // 20. For example, 30 goes out as 20 on the shared delete endpoint.
                        if (signType == 10) {
                            dData.put("signType", signType);
                        } else {
                            dData.put("signType", 20);
                        }


                        params.Obj = getService().getWDData("cps/site/doDeleteCenter", dData);
                    }
                    break;
                case SAOMA:
                    // Scan lookups send scanNo. When signType is neither 10 nor 30, they send
                    // scanSnNo together with jpOrderNo instead.
                    TWDataInfo sData = new TWDataInfo();
                    if (signType == 10) {
                        sData.put("scanNo", scanNo);
                        params.Obj = getService().getWDData("cps/site/doScanCenter", sData);
                    } else if (signType == 30) {
                        sData.put("scanNo", scanNo);
                        params.Obj = getService().getWDData("cps/site/doScanJpOrderNoCenter", sData);
                    } else {
                        sData.put("scanSnNo", scanNo);
                        sData.put("jpOrderNo", jpOrderNo);
                        params.Obj = getService().getWDData("cps/site/doSiteToB2DetailsScanCodeSubmit", sData);
                    }

                    break;
                case SUMBER_DATA:
                    // The submit entries built from GET_SUMBER, including partFlag when
                    // showSignPop was confirmed.
                    TWDataInfo mData = (TWDataInfo) params.Obj;
                    if (signType == 20) {
                        mData.put("signType", signType);
                        params.Obj = getService().getWDData("cps/site/doSiteToB2DetailsSubmit", mData);
                    } else {
                        // Uses the same signType mapping as delete, so 30 goes out as 20. These
                        // requests also carry the category flag and jpOrderNo.
                        if (signType == 10) {
                            mData.put("signType", signType);
                        } else {
                            mData.put("signType", 20);
                        }
                        mData.put("categoryFlag", type.getCategoryFlag());
                        mData.put("jpOrderNo", jpOrderNo);
                        params.Obj = getService().getWDData("cps/site/doJpSign", mData);
                    }
                    break;
                case SHIQIAN:
                    // The quantity request built by the plus, minus or edit action is sent
                    // unchanged.
                    TWDataInfo shData = (TWDataInfo) params.Obj;
                    params.Obj = getService().getWDData("cps/site/doSitePickUpChangeQty", shData);
                    break;
                case JUQIAN:
                    TWDataInfo juqianData = (TWDataInfo) params.Obj;
                    params.Obj = getService().getWDData("cps/site/doAvisaUpChangeQty", juqianData);
                    break;
                case GET_JUSHOU_YUANYIN:
                    // Reasons are requested for this work's numbers with the fixed reasonType 15.
                    TWDataInfo juyuan = new TWDataInfo();
                    juyuan.put("workNo", workNo);
                    juyuan.put("workType", workType);
                    juyuan.put("workSubNo", workSubNo);
                    juyuan.put("reasonType", 15);
                    params.Obj = getService().getWDData("cps/site/doAppointmentReason", juyuan);
                    break;
                case GET_SUMBER:
                    TWDataInfo suberCheck = new TWDataInfo();
                    suberCheck.put("workNo", workNo);
                    suberCheck.put("workType", workType);
                    suberCheck.put("workSubNo", workSubNo);
                    suberCheck.put("jpOrderNo", jpOrderNo);
                    // workNos is the adapter's current selection. type is 2 for signType 20 and 3
                    // otherwise.
                    suberCheck.put("workNos", Oadapter.GetStringSelect());
                    if (signType == 20) {
                        suberCheck.put("type", 2);
                    } else {
                        suberCheck.put("type", 3);
                    }
                    params.Obj = getService().getWDData("cps/site/siteSignSubmitBegin", suberCheck);
                    break;
            }
        } catch (TWException e) {
            return e;
        }
        return null;
    }


    // 一单一签提示弹窗
    private void showSignPop(TWDataInfo submitData) {
        // Confirm-or-cancel popup used when the server returned allflag 1. Its text lists the
        // waybill numbers of the entries whose own allFlag is 1.
        UpDownConfirmPopupView upDownConfirmPopupView = new UpDownConfirmPopupView(context);
        upDownConfirmPopupView.setConfirmText("确认且以后不再签收");
        upDownConfirmPopupView.setCancelText("取消本次签收且以后继续签收");

        ArrayList<TWDataInfo> signPopInfos = (ArrayList<TWDataInfo>) submitData.get("scanCodeSigningAllDtoList");
        StringBuilder sb = new StringBuilder();
        if (signPopInfos != null) {
            for (int i = 0; i < signPopInfos.size(); i++) {
                // Builds a comma-separated list of those waybill numbers. For entries A and B it
                // builds "A,B," and then cuts off the trailing comma to give "A,B".
                if (signPopInfos.get(i).getInt("allFlag") == 1) {
                    sb.append(signPopInfos.get(i).getString("waybillNo"));
                    sb.append(",");
                }
            }
        }
        String content = sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "";
        upDownConfirmPopupView.setContent("2B订单只能签收一次，" + content + "（运单号）订单未全部签收，本次部分签收后不能再次站点签收，是否等待到齐后再签收？");
        // A one-element array so that the listener lambdas can record the confirm for the dismiss
        // callback.
        final boolean[] confirmed = {false};
        upDownConfirmPopupView.setListener(() -> {
            confirmed[0] = true;
            upDownConfirmPopupView.dismiss();
            // partFlag 1 is added to the same submit data before SUMBER_DATA is queued.
            submitData.put("partFlag", 1);
            submit(submitData);
        }, () -> {
            // Cancel only closes the popup. The dismiss callback then releases the guard, because
            // confirmed is still false.
            upDownConfirmPopupView.dismiss();
        });
        // Clears is_save when the popup is dismissed without confirming. On the confirm path the
        // guard stays up until the SUMBER_DATA request finishes.
        new XPopup.Builder(context)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        if (!confirmed[0]) {
                            is_save = 0;
                        }
                    }
                })
                .asCustom(upDownConfirmPopupView)
                .show();
    }

    // 提交签收
    private void submit(TWDataInfo data) {
        // Queues the final submit. didProcessFinish handles success, failure and the 4009 photo
        // prompt.
        ProcessParams submitParams = new ProcessParams(SUMBER_DATA);
        submitParams.Obj = data;
        TWDataThread.defaultDataThread().runProcess(QianShouInfoActivity.this, submitParams);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result is ignored for every request code.
        if (resultCode == RESULT_CANCELED) {

        } else {

            switch (requestCode) {
                case SAOMA:
                    // The scanner can return the isManal flag to ask for hand entry. The popup
                    // then accepts a typed waybill number or reopens the scanner.
                    if (data.getBooleanExtra("isManal", false)) {
                        new XPopup.Builder(this).autoOpenSoftInput(true).autoFocusEditText(true)
                                .asCustom(new ManalPopView(this, new ManalPopView.ManalInterFace() {
                                    @Override
                                    public void onClick(String waybillNumber) {
                                        if (TextUtils.isEmpty(waybillNumber)) {
                                            playErrRing();
                                            ToastUtils.showShort(getString(R.string.decoding_error));
                                            return;
                                        }
                                        // The code becomes the search text, so the INIT_DATA
                                        // reload filters by it as waybillNo.
                                        scanNo = waybillNumber;
                                        etSearch.setText(scanNo);
                                        TWDataThread.defaultDataThread().runProcess(QianShouInfoActivity.this, INIT_DATA);
                                    }

                                    @Override
                                    public void onClick2() {
                                        // Starts a new scan with the same SAOMA request code, so
                                        // its result comes back through this method again.
                                        Intent intent = new Intent(QianShouInfoActivity.this, ScanActivity.class);
                                        startActivityForResult(intent, SAOMA);
                                    }
                                })).show();
                    } else {
                        // 处理扫描结果（在界面上显示）
                        String resultString = data.getStringExtra("code");
                        // An empty scan result plays the error sound and changes nothing.
                        if (TextUtils.isEmpty(resultString)) {
                            playErrRing();
                            ToastUtils.showShort(getString(R.string.decoding_error));
                            return;
                        }
                        scanNo = resultString;
                        etSearch.setText(scanNo);
                        TWDataThread.defaultDataThread().runProcess(QianShouInfoActivity.this, INIT_DATA);
                    }
                    break;
                // Damage feedback results need no action here.
                case YICHANGFANKUI:
                    break;
            }
        }
    }
}
