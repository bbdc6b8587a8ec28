/*
 * Shows a bottom popup for picking fault reasons, repair measures or spare parts from two lists:
 * the main list holds the caller's spec items, and the sub list is filled from a paged POST
 * request keyed by the selected spec, the search text and the order number. Selecting a spec or
 * submitting a search calls getItem, which restarts at page 1 and replaces the sub list. The
 * load-more gesture calls getMoreItem, which appends the next page. The page counter and the
 * isLoadMore flag are shared by these two paths and the load-more handler. Submitting hands the
 * selected sub-list entries to OnCallBack and closes the popup.
 */
package com.belralor.csp.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belralor.csp.R;
import com.belralor.csp.adapter.MaintenanceSelectAdapter1;
import com.belralor.csp.adapter.MaintenanceSelectAdapter2;
import com.belralor.csp.bean.SpareReasonItem;
import com.belralor.csp.http.HttpConfig;
import com.belralor.csp.http.api.MaintenanceApi;
import com.belralor.csp.http.model.NewData;
import com.belralor.csp.http.model.ReasonItem;
import com.belralor.csp.ui.BaseActivity;
import com.belralor.csp.ui.net.RespRepairMeasure;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.applog.tracker.Tracker;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.lxj.xpopup.core.BottomPopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MaintenanceSelectPop extends BottomPopupView {
    private TextView tvTitle;
    private MaxHeightRecyclerView rvSelectMainMenu, rvSelectSubMenu;
    private SmartRefreshLayout refreshLayout;

    private MaintenanceSelectAdapter1 selectMainAdapter;
    private MaintenanceSelectAdapter2 selectSubMAdapter;
    /**
     * page is the 1-based number sent as pageNum. getItem resets it to 1, the load-more handler
     * increments it before calling getMoreItem, and a failed getMoreItem decrements it so the next
     * attempt asks for the same page again.
     */
    private int page = 1, pageSize = 10;
    /**
     * True when the last response filled a whole page (its size equals pageSize), which is taken
     * as a sign that another page may exist.
     */
    private boolean isLoadMore = false;
    private String orderNo;
    private EditText etSearch;
    private OnCallBack callBack;

    @IntDef(value = {TYPE.TYPE_REASON, TYPE.TYPE_MEASURE, TYPE.TYPE_SPARE})
    public @interface TYPE {
        /**
         * 故障原因
         */
        int TYPE_REASON = 1;
        /**
         * 维修措施
         */
        int TYPE_MEASURE = 2;

        // Spare parts; responses for this type are converted into ReasonItem entries before they
        // reach the sub adapter.
        int TYPE_SPARE = 3;
    }

    private String title, sourceSystem;
    private @TYPE
    int type;
    /**
     * Items for the main list. onCreate preselects index 0, so the list must hold at least one
     * entry or get(0) throws IndexOutOfBoundsException.
     */
    List<ReasonItem> specList;
    private String currentSelect;

    /**
     * Delegates with a null title, so onCreate picks the default title for the type.
     */
    public MaintenanceSelectPop(@NonNull final Context context, List<ReasonItem> specList, String orderNo, @TYPE int type, String sourceSystem, OnCallBack callBack) {
        this(context, specList, orderNo, type, sourceSystem, callBack, null);
    }

    public MaintenanceSelectPop(@NonNull final Context context, List<ReasonItem> specList, String orderNo, @TYPE int type, String sourceSystem, OnCallBack callBack, String title) {
        super(context);
        this.callBack = callBack;
        this.specList = specList;
        this.type = type;
        this.orderNo = orderNo;
        this.title = title;
        this.sourceSystem = sourceSystem;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvTitle = findViewById(R.id.tv_title);
        rvSelectMainMenu = findViewById(R.id.rv_select_1);
        refreshLayout = findViewById(R.id.refreshLayout);
        etSearch = findViewById(R.id.et_search);
        rvSelectMainMenu.setLayoutManager(new LinearLayoutManager(getContext()));
        rvSelectMainMenu.setAdapter(selectMainAdapter = new MaintenanceSelectAdapter1());
        selectMainAdapter.setNewData(specList);
        // The first spec must be preselected before getItem below runs, because getItem reads the
        // spec code from valueAt(0) of this selection.
        selectMainAdapter.selectMap.put(0, specList.get(0));
        rvSelectSubMenu = findViewById(R.id.rv_select_2);
        rvSelectSubMenu.setLayoutManager(new LinearLayoutManager(getContext()));
        rvSelectSubMenu.setAdapter(selectSubMAdapter = new MaintenanceSelectAdapter2());
        rvSelectSubMenu.addItemDecoration(new LinearLayoutItemDecoration(getContext(), LinearLayout.VERTICAL, 8));
        // The type, the main adapter and sourceSystem are set on the sub adapter before getItem,
        // so they are in place when the first response calls setNewData.
        selectSubMAdapter.type = type;
        selectSubMAdapter.selectAdapter1 = selectMainAdapter;
        selectSubMAdapter.sourceSystem = sourceSystem;
        // The first page is requested as soon as the views are bound. Only load-more is used,
        // because pull-to-refresh is turned off on the next line.
        getItem();
        refreshLayout.setEnableRefresh(false);

        // A title passed by the caller wins. Otherwise the title follows the type, and an unknown
        // type leaves it empty.
        if (TextUtils.isEmpty(title)) {
            title = "";
            if (type == TYPE.TYPE_MEASURE) {
                title = "请选择维修措施";
            } else if (type == TYPE.TYPE_REASON) {
                title = "请选择故障原因";
            } else if (type == TYPE.TYPE_SPARE) {
                title = "请选择备件选择";
            }
        }
        tvTitle.setText(title);

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // When the last page was short, the gesture is closed at once and no request is
                // sent. Otherwise the next page is requested, and getMoreItem's onEnd closes the
                // gesture.
                if (!isLoadMore) {
                    refreshLayout.finishLoadMore();
                } else {
                    page++;
                    getMoreItem();
                }
            }
        });

        selectMainAdapter.setOnClickListener(new MaintenanceSelectAdapter1.OnClickListener() {
            @Override
            public void onClick(int position) {
                // Any click in the main list reloads the sub list from page 1 for the spec now
                // held at valueAt(0).
                getItem();
            }
        });

        selectSubMAdapter.setOnClickListener((item) -> {
            // Starting at -1 lets any price, including 0, replace the start value, and the
            // comparison below tells whether any price was found. Only RespRepairMeasure entries
            // count, and only when sourceSystem is "XCX". priceShow must be a numeric string, or
            // the BigDecimal constructor throws NumberFormatException. Example: selected prices
            // "30" and "45.5" show ￥45.5; with no priced entry the popup shows ￥0.0.
            BigDecimal maxDecimal = new BigDecimal(-1);
            for (Object obj : selectSubMAdapter.selectMap.values()) {
                if (obj instanceof RespRepairMeasure && sourceSystem != null && sourceSystem.equals("XCX")) {
                    RespRepairMeasure repairMeasure = (RespRepairMeasure) obj;
                    if (!TextUtils.isEmpty(repairMeasure.getPriceShow())) {
                        BigDecimal bigDecimal = new BigDecimal(repairMeasure.getPriceShow());
                        if (maxDecimal.compareTo(bigDecimal) < 0) {
                            maxDecimal = bigDecimal;
                        }
                    }
                }
            }

            TextView tvMoney = findViewById(R.id.tv_money);
            if (maxDecimal.compareTo(new BigDecimal(-1)) > 0) {
                tvMoney.setText("￥" + maxDecimal.toString());
            } else {
                tvMoney.setText("￥0.0");
            }

        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts to the keyboard's search action or to a hardware Enter key.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode())) {
                    // For key events only ACTION_DOWN goes on. The matching ACTION_UP is consumed,
                    // so one Enter press starts only one search.
                    if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) return true;
                    InputMethodManager keyboard = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (keyboard.isActive()) {
                        keyboard.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    // Reloads from page 1 with the trimmed search text as the name filter.
                    getItem();
                    return true;
                }
                return false;
            }
        });

        findViewById(R.id.iv_close).setOnClickListener((view1) -> {
            Tracker.onClick(view1);
            dismiss();
        });

        findViewById(R.id.btn_submit).setOnClickListener((view1) -> {
            Tracker.onClick(view1);
            if (selectMainAdapter.selectMap.isEmpty()) {
                ToastUtils.showShort("");
                return;
            }
            // With no sub entry selected, a prompt for the current type is shown and the popup
            // stays open.
            if (selectSubMAdapter.selectMap.isEmpty()) {
                if (type == TYPE.TYPE_MEASURE) {
                    ToastUtils.showShort("请选择维修措施");
                } else if (type == TYPE.TYPE_REASON) {
                    ToastUtils.showShort("请选择故障原因");
                } else if (type == TYPE.TYPE_SPARE) {
                    ToastUtils.showShort("请选择备件");
                }
                return;
            }
            if (callBack != null) {
                CallbackBean callbackBean = new CallbackBean();
                // The selected values are copied into a new list, so the list the callback
                // receives is separate from the adapter's selection map.
                callbackBean.reasonList = new ArrayList<>(selectSubMAdapter.selectMap.values());
                callBack.setReason(callbackBean);
                dismiss();
            }
        });

        findViewById(R.id.ll_search).setVisibility(iSWechatRepair() || "OPPEIN".equals(sourceSystem) ? View.GONE : View.VISIBLE);
    }

    /**
     * 获取列表
     */
    private void getItem() {
        // Every fresh load restarts paging at 1, so getMoreItem later continues from page 2.
        page = 1;
        MaintenanceApi api = new MaintenanceApi();
        Type typeToken = null;
        // The type selects both the endpoint and the Gson type used to parse the reply. For any
        // other type, typeToken stays null and onSucceed ignores whatever comes back.
        if (type == TYPE.TYPE_MEASURE) {
            api.url = HttpConfig.GET_MAINTAIN_MEASURE;
            typeToken = new TypeToken<NewData<List<RespRepairMeasure>>>() {
            }.getType();
        } else if (type == TYPE.TYPE_REASON) {
            api.url = HttpConfig.GET_FAULT_REASON;
            typeToken = new TypeToken<NewData<List<ReasonItem>>>() {
            }.getType();
        } else if (type == TYPE.TYPE_SPARE) {
            api.url = HttpConfig.GET_SPARE_LIST;
            typeToken = new TypeToken<NewData<List<SpareReasonItem>>>() {
            }.getType();
        }
        // The spec is read before the request is sent, so entries in the reply are tagged with the
        // spec that was selected when the request was made, even if the selection changes while it
        // is pending.
        String specName = selectMainAdapter.selectMap.valueAt(0).specName;
        String specCode = selectMainAdapter.selectMap.valueAt(0).specCode;
        api.specCode = specCode;
        api.pageSize = pageSize;
        api.pageNum = page;
        api.name = etSearch.getText().toString().trim();
        api.orderNo = orderNo;
        // The request is tied to a BaseActivity. With any other context no request is sent and the
        // sub list stays as it was.
        if (getContext() instanceof BaseActivity) {
            final Type finalTypeToken = typeToken;
            BaseActivity mBaseActivity = (BaseActivity) getContext();
            EasyHttp.post(((BaseActivity) getContext())).api(api).request(new HttpCallback<String>(mBaseActivity) {

                @Override
                public void onSucceed(String s) {
                    super.onSucceed(s);
                    // A reply that fails to parse yields null from the parse helpers, and the list
                    // is left unchanged.
                    if (s != null && finalTypeToken != null) {
                        if (type == TYPE.TYPE_MEASURE) {
                            NewData<List<RespRepairMeasure>> data = parseMeasureArray(s, finalTypeToken);
                            if (data != null && data.getData() != null) {
                                // Each measure is stamped with the spec it belongs to, so the
                                // entries passed to the callback carry that spec.
                                for (RespRepairMeasure respRepairMeasure : data.getData()) {
                                    respRepairMeasure.specName = specName;
                                    respRepairMeasure.specCode = specCode;
                                }
                                selectSubMAdapter.setNewData(data.getData());
                                // Example with pageSize 10: a page of 10 keeps load-more enabled
                                // and a page of 7 turns it off. If the last page holds exactly 10
                                // entries, one more request is made, and it returns fewer.
                                isLoadMore = data.getData().size() == pageSize;
                                refreshLayout.setEnableLoadMore(isLoadMore);
                                // The money bar is shown only here, when iSWechatRepair() holds
                                // and at least one measure has a non-null price. Nothing in this
                                // class hides it again.
                                if (iSWechatRepair() && hasMeasureMoneyInfo(data.getData())) {
                                    findViewById(R.id.cl_money).setVisibility(VISIBLE);
                                }
                            }
                        } else if (type == TYPE.TYPE_REASON) {
                            NewData<List<ReasonItem>> data = parseArray(s, finalTypeToken);
                            if (data != null && data.getData() != null) {
                                selectSubMAdapter.setNewData(data.getData());
                                isLoadMore = data.getData().size() == pageSize;
                                refreshLayout.setEnableLoadMore(isLoadMore);
                            }
                        } else if (type == TYPE.TYPE_SPARE) {
                            NewData<List<SpareReasonItem>> data = parseSpareArray(s, finalTypeToken);
                            if (data != null && data.getData() != null) {
                                // Spare parts are mapped to ReasonItem with their code, name and
                                // extra data string, so the sub adapter and the callback get
                                // ReasonItem entries for spares as they do for reasons.
                                List<ReasonItem> reasonItems = new ArrayList<>();
                                List<SpareReasonItem> spareReasonItems = data.getData();
                                for (int i = 0; i < spareReasonItems.size(); i++) {
                                    SpareReasonItem spareReasonItem = spareReasonItems.get(i);
                                    ReasonItem spare = new ReasonItem(spareReasonItem.getSparePartCode(), spareReasonItem.getSparePartName());
                                    spare.additionalData = spareReasonItem.getSparePartDataStr();
                                    reasonItems.add(spare);
                                }
                                selectSubMAdapter.setNewData(reasonItems);
                                isLoadMore = data.getData().size() == pageSize;
                                refreshLayout.setEnableLoadMore(isLoadMore);
                            }
                        }
                    }
                }


            });
        }
    }

    /**
     * 加载更多
     */
    private void getMoreItem() {
        // Builds the same request as getItem but keeps page as the load-more handler already
        // advanced it. Results are appended with addData instead of replacing the list, and the
        // money bar is left alone.
        MaintenanceApi api = new MaintenanceApi();
        Type typeToken = null;
        if (type == TYPE.TYPE_MEASURE) {
            api.url = HttpConfig.GET_MAINTAIN_MEASURE;
            typeToken = new TypeToken<NewData<List<RespRepairMeasure>>>() {
            }.getType();
        } else if (type == TYPE.TYPE_REASON) {
            api.url = HttpConfig.GET_FAULT_REASON;
            typeToken = new TypeToken<NewData<List<ReasonItem>>>() {
            }.getType();
        } else if (type == TYPE.TYPE_SPARE) {
            api.url = HttpConfig.GET_SPARE_LIST;
            typeToken = new TypeToken<NewData<List<SpareReasonItem>>>() {
            }.getType();
        }
        String specName = selectMainAdapter.selectMap.valueAt(0).specName;
        String specCode = selectMainAdapter.selectMap.valueAt(0).specCode;
        api.specCode = specCode;
        api.pageSize = pageSize;
        api.pageNum = page;
        api.name = etSearch.getText().toString().trim();
        api.orderNo = orderNo;
        if (getContext() instanceof BaseActivity) {
            final Type finalTypeToken = typeToken;
            BaseActivity mBaseActivity = (BaseActivity) getContext();
            EasyHttp.post(((BaseActivity) getContext())).api(api).request(new HttpCallback<String>(mBaseActivity) {

                @Override
                public void onSucceed(String s) {
                    super.onSucceed(s);
                    if (s != null && finalTypeToken != null) {
                        if (type == TYPE.TYPE_MEASURE) {
                            NewData<List<RespRepairMeasure>> data = parseMeasureArray(s, finalTypeToken);
                            if (data != null && data.getData() != null) {
                                for (RespRepairMeasure respRepairMeasure : data.getData()) {
                                    respRepairMeasure.specName = specName;
                                    respRepairMeasure.specCode = specCode;
                                }
                                selectSubMAdapter.addData(data.getData());
                                isLoadMore = data.getData().size() == pageSize;
                                refreshLayout.setEnableLoadMore(isLoadMore);
                            }
                        } else if (type == TYPE.TYPE_REASON) {
                            NewData<List<ReasonItem>> data = parseArray(s, finalTypeToken);
                            if (data != null && data.getData() != null) {
                                selectSubMAdapter.addData(data.getData());
                                isLoadMore = data.getData().size() == pageSize;
                                refreshLayout.setEnableLoadMore(isLoadMore);
                            }
                        } else if (type == TYPE.TYPE_SPARE) {
                            NewData<List<SpareReasonItem>> data = parseSpareArray(s, finalTypeToken);
                            if (data != null && data.getData() != null) {
                                List<ReasonItem> reasonItems = new ArrayList<>();
                                List<SpareReasonItem> spareReasonItems = data.getData();
                                for (int i = 0; i < spareReasonItems.size(); i++) {
                                    SpareReasonItem spareReasonItem = spareReasonItems.get(i);
                                    ReasonItem spare = new ReasonItem(spareReasonItem.getSparePartCode(), spareReasonItem.getSparePartName());
                                    spare.additionalData = spareReasonItem.getSparePartDataStr();
                                    reasonItems.add(spare);
                                }
                                selectSubMAdapter.addData(reasonItems);
                                isLoadMore = data.getData().size() == pageSize;
                                refreshLayout.setEnableLoadMore(isLoadMore);
                            }
                        }
                    }
                }

                @Override
                public void onFail(Exception e) {
                    super.onFail(e);
                    // Rolling page back after a failure makes the next load-more ask for the same
                    // page again.
                    page--;
                }

                @Override
                public void onEnd(@NonNull Call call) {
                    super.onEnd(call);
                    // onEnd runs after success and after failure alike, so the load-more gesture
                    // is always closed.
                    refreshLayout.finishLoadMore();
                }
            });
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_maintenance_select;
    }

    /**
     * Carries the selected sub entries to OnCallBack. As a non-static inner class, each instance
     * keeps a reference to its popup.
     */
    public class CallbackBean {
        public List<ReasonItem> reasonList;
    }

    public interface OnCallBack {
        void setReason(CallbackBean callbackBean);
    }

    /**
     * Returns null instead of throwing when the reply is not valid JSON for the given type. Every
     * caller checks for null.
     */
    private NewData<List<ReasonItem>> parseArray(String result, Type typeToken) {
        NewData<List<ReasonItem>> respItem = null;
        try {
            respItem = GsonUtils.fromJson(result, typeToken);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return respItem;
    }

    /**
     * Works like parseArray, for repair measure pages.
     */
    private NewData<List<RespRepairMeasure>> parseMeasureArray(String result, Type typeToken) {
        NewData<List<RespRepairMeasure>> respItem = null;
        try {
            respItem = GsonUtils.fromJson(result, typeToken);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return respItem;
    }

    /**
     * Works like parseArray, for spare part pages.
     */
    private NewData<List<SpareReasonItem>> parseSpareArray(String result, Type typeToken) {
        NewData<List<SpareReasonItem>> respItem = null;
        try {
            respItem = GsonUtils.fromJson(result, typeToken);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return respItem;
    }

    /**
     * Returns true as soon as one measure has a non-null price. A null or empty list gives false.
     */
    private boolean hasMeasureMoneyInfo(List<RespRepairMeasure> measureItems) {
        if (measureItems != null) {
            for (RespRepairMeasure itemBean : measureItems) {
                if (itemBean.getPrice() != null) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The constant is compared first, so a null sourceSystem gives false instead of throwing.
     */
    public boolean iSWechatRepair() {
        return "XCX".equals(sourceSystem);
    }
}
