/*
 * Shows a paged list of sign-off records, filtered by a day-range tab, a sign state and a search
 * text that can be typed or scanned. Every filter change ends in setTab, reached either from a tab
 * click or through searchKeyword. setTab highlights the chosen tab, resets page to 1 and calls
 * getDetail to replace the list, while scrolling to the bottom calls getMoreDetail to append the
 * next page. Both requests read the shared fields dayStat, signState and page and the text in the
 * search box, so changing any of them takes effect on the next query. initView must run before
 * initListener because the listeners are attached to the adapter it creates.
 */
package com.belralor.csp.wd.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belralor.csp.R;
import com.belralor.csp.databinding.ActSignDetailBinding;
import com.belralor.csp.http.HttpConfig;
import com.belralor.csp.http.api.SignDetailApi;
import com.belralor.csp.http.model.JpDetail;
import com.belralor.csp.http.model.NewData;
import com.belralor.csp.ui.BaseActivity;
import com.belralor.csp.ui.ScanActivity;
import com.belralor.csp.ui.TwActivity;
import com.belralor.csp.util.permission.PermissionDescription;
import com.belralor.csp.view.ManalPopView;
import com.belralor.csp.view.SignStatusPop;
import com.belralor.csp.wd.adapter.SignDetailListAdapter;
import com.as.adt.data.TWDataInfo;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 签收详情
 */
public class ActSignDetail extends TwActivity<ActSignDetailBinding> {

    /**
     * Created in initView; getDetail replaces its rows and getMoreDetail appends to them.
     */
    private SignDetailListAdapter adapter;

    /**
     * Selected day tab: 1 is today, 2 is three days, 3 is fifteen days and 4 is a text search with
     * no tab lit; the requests turn these into daysRange 0, 3, 15 or null.
     */
    private int dayStat = 3;     //默认近15天

    /**
     * 扫描结果
     **/
    public final int SCAN = 998;
    /**
     * Page number sent with the next request; setTab resets it to 1, load-more increments it and a
     * failed load-more steps it back.
     */
    private int page = 1;
    /**
     * True only when the last response held exactly 10 rows, which is taken as a full page that
     * may have a successor.
     */
    private boolean isLoadMore = true;//是否可以上拉加载

    /**
     * Sign-state filter sent with every request; null means all states, and the status popup sets
     * it.
     */
    Integer signState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("签收详情");
        showTitleBar(true);
        initView();
        initListener();
    }

    private void initListener() {
        setOnClickListener(viewBinding.searchView.imSaoma, viewBinding.tvToday, viewBinding.tvThreeDay,
                viewBinding.tvFifteenDay, viewBinding.llStatus, viewBinding.searchView.tvSearch);

        viewBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // searchKeyword also ends in setTab, which resets the page again, so a
                // pull-to-refresh always restarts from the first page with the current filters.
                page = 1;
                searchKeyword(viewBinding.searchView.etSearch.getText().toString());
            }
        });

        viewBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // When the last page was short, the footer animation is stopped at once and no
                // request is sent.
                if (isLoadMore) {
                    page++;
                    getMoreDetail();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row tap opens the read-only sign detail for that row's order number.
                JpDetail jpDetail = (JpDetail) ActSignDetail.this.adapter.getItem(position);
                ActLookSignDetail.startAct(context, jpDetail.jpOrderNo);
            }
        });


        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            // Only the QR-code view reacts, and a row with an empty order number opens nothing.
            if (id == R.id.fl_qr_code) {
                String jpOrderNo = ((JpDetail) this.adapter.getItem(position)).jpOrderNo;
                if (!TextUtils.isEmpty(jpOrderNo)) {
                    // The QR pager takes a list, so the single order number is wrapped in a
                    // one-element list.
                    ArrayList<String> selectlist = new ArrayList<>();
                    selectlist.add(jpOrderNo);
                    ActQRCodePager.jump2ActQRCodePager(this, selectlist);
                }
            }
        });


        viewBinding.searchView.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) { //修改回车键功能
                    // A hardware Enter produces both a down and an up event; the up event is
                    // consumed without acting, so one key press runs one search.
                    if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) return true;
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    searchKeyword(viewBinding.searchView.etSearch.getText().toString());
                    return true;
                }
                return false;
            }
        });

    }

    private void initView() {
        viewBinding.searchView.lyScanIm.setVisibility(View.VISIBLE);
        viewBinding.searchView.etSearch.setHint("搜索订单/运单/集配单号（最近6个月）");
        viewBinding.rvOrder.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SignDetailListAdapter();
        viewBinding.rvOrder.setAdapter(adapter);
        setTab();
    }

    private void setTab() {
        // Exactly one tab gets the blue background and text for dayStat 1 to 3; the others are set
        // to grey.
        if (dayStat == 1) {
            viewBinding.tvToday.setBackgroundResource(R.drawable.order_day_bg_blue);
            viewBinding.tvThreeDay.setBackgroundResource(R.drawable.order_day_bg_write);
            viewBinding.tvFifteenDay.setBackgroundResource(R.drawable.order_day_bg_write);
            viewBinding.tvToday.setTextColor(Color.parseColor("#FF3FA5F3"));
            viewBinding.tvThreeDay.setTextColor(Color.parseColor("#999999"));
            viewBinding.tvFifteenDay.setTextColor(Color.parseColor("#999999"));
        } else if (dayStat == 2) {
            viewBinding.tvToday.setBackgroundResource(R.drawable.order_day_bg_write);
            viewBinding.tvThreeDay.setBackgroundResource(R.drawable.order_day_bg_blue);
            viewBinding.tvFifteenDay.setBackgroundResource(R.drawable.order_day_bg_write);
            viewBinding.tvToday.setTextColor(Color.parseColor("#999999"));
            viewBinding.tvThreeDay.setTextColor(Color.parseColor("#FF3FA5F3"));
            viewBinding.tvFifteenDay.setTextColor(Color.parseColor("#999999"));
        } else if (dayStat == 3) {
            viewBinding.tvToday.setBackgroundResource(R.drawable.order_day_bg_write);
            viewBinding.tvThreeDay.setBackgroundResource(R.drawable.order_day_bg_write);
            viewBinding.tvFifteenDay.setBackgroundResource(R.drawable.order_day_bg_blue);
            viewBinding.tvToday.setTextColor(Color.parseColor("#999999"));
            viewBinding.tvThreeDay.setTextColor(Color.parseColor("#999999"));
            viewBinding.tvFifteenDay.setTextColor(Color.parseColor("#FF3FA5F3"));
        } else {
            viewBinding.tvToday.setBackgroundResource(R.drawable.order_day_bg_write);
            viewBinding.tvThreeDay.setBackgroundResource(R.drawable.order_day_bg_write);
            viewBinding.tvFifteenDay.setBackgroundResource(R.drawable.order_day_bg_write);
            viewBinding.tvToday.setTextColor(Color.parseColor("#999999"));
            viewBinding.tvThreeDay.setTextColor(Color.parseColor("#999999"));
            viewBinding.tvFifteenDay.setTextColor(Color.parseColor("#999999"));
        }
        // Every tab change restarts from the first page, so the list is replaced rather than
        // appended to.
        page = 1;
        getDetail();
    }


    private void getDetail() {
        SignDetailApi signDetailApi = new SignDetailApi();
        signDetailApi.pageNo = page;
        // The request reads the search box directly, so callers must set the box text before
        // triggering a query.
        signDetailApi.scanNo = viewBinding.searchView.etSearch.getText().toString();
        // Example: dayStat 2 gives daysRange 3, and dayStat 4 gives null, so a text search is not
        // limited by days.
        signDetailApi.daysRange = dayStat == 1 ? Integer.valueOf(0)
                : dayStat == 2 ? Integer.valueOf(3) : dayStat == 3 ? Integer.valueOf(15) : null;
        signDetailApi.signState = signState;
        signDetailApi.url = HttpConfig.GET_SIGN_DETAIL;
        EasyHttp.post(this)
                .api(signDetailApi)
                .request(new HttpCallback<NewData<List<JpDetail>>>(this) {
                    @Override
                    public void onSucceed(NewData<List<JpDetail>> result) {
                        super.onSucceed(result);
                        if (result != null && result.getData() != null) {
                            adapter.setNewData(result.getData());
                            // Fewer than 10 rows means this was the last page, so load-more stays
                            // disabled until the next fresh query.
                            isLoadMore = result.getData().size() == 10;
                        } else {
                            // A missing body clears the list, so rows from the previous filter are
                            // not left on screen.
                            adapter.setNewData(new ArrayList<>());
                            isLoadMore = false;
                        }
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        // onEnd runs after success or failure, so the refresh spinner always
                        // stops.
                        viewBinding.refreshLayout.finishRefresh();
                    }
                });
    }

    private void getMoreDetail() {
        SignDetailApi signDetailApi = new SignDetailApi();
        signDetailApi.pageNo = page;
        signDetailApi.scanNo = viewBinding.searchView.etSearch.getText().toString();
        // Built the same way as in getDetail, so the appended page uses the same filters as the
        // rows already shown.
        signDetailApi.daysRange = dayStat == 1 ? Integer.valueOf(0)
                : dayStat == 2 ? Integer.valueOf(3) : dayStat == 3 ? Integer.valueOf(15) : null;
        signDetailApi.signState = signState;
        signDetailApi.url = HttpConfig.GET_SIGN_DETAIL;
        EasyHttp.post(this)
                .api(signDetailApi)
                .request(new HttpCallback<NewData<List<JpDetail>>>(this) {

                    @Override
                    public void onSucceed(NewData<List<JpDetail>> result) {
                        super.onSucceed(result);
                        if (result != null && result.getData() != null) {
                            adapter.addData(result.getData());
                            isLoadMore = result.getData().size() == 10;
                        } else {
                            // A missing body ends paging, and the rows already shown are kept.
                            isLoadMore = false;
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // The page was advanced before the request, so step back to retry it.
                        if (page == signDetailApi.pageNo) {
                            // The comparison leaves page alone if a refresh has reset it in the
                            // meantime. For example, if page 3 fails, page drops to 2 and the next
                            // load-more asks for 3 again; if a refresh already set page to 1, it
                            // stays 1.
                            page--;
                        }
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        // Stops the load-more footer whether the request succeeded or failed.
                        viewBinding.refreshLayout.finishLoadMore();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.im_saoma) { //扫描
            // Scanning starts only when both the storage and camera permissions are granted; a
            // partial grant shows the same prompt as a denial.
            XXPermissions.with(this).permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                    .permission(Manifest.permission.CAMERA)
                    .description(new PermissionDescription())
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (!all) {
                                ToastUtils.showShort(R.string.pl_allow_permission);
                                return;
                            }
                            Intent intent = new Intent(ActSignDetail.this, ScanActivity.class);
                            startActivityForResult(intent, SCAN);
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            ToastUtils.showShort(R.string.pl_allow_permission);
                        }
                    });
        } else if (id == R.id.tv_today) { //今天
            // Tab clicks keep the search text. If text is present, the chosen day range still
            // applies together with it until searchKeyword runs again.
            dayStat = 1;
            setTab();
        } else if (id == R.id.tv_three_day) { //三天
            dayStat = 2;
            setTab();
        } else if (id == R.id.tv_fifteen_day) { //15天
            dayStat = 3;
            setTab();
        } else if (id == R.id.ll_status) {
            new XPopup.Builder(ActSignDetail.this).asCustom(new SignStatusPop(this, new BaseActivity.PopSaoMaBack() {
                @Override
                public void onClick(TWDataInfo dataInfo) {
                    // Popup status 0 maps to signState 1 (fully signed) and status 1 maps to
                    // signState 0 (not fully signed); any other value clears the filter.
                    if (dataInfo.getInt("status") == 0) {
                        viewBinding.tvStatus.setText("已全签");
                        signState = 1;
                    } else if (dataInfo.getInt("status") == 1) {
                        viewBinding.tvStatus.setText("未全签");
                        signState = 0;
                    } else {
                        viewBinding.tvStatus.setText("全部状态");
                        signState = null;
                    }
                    // Re-queries through searchKeyword so that the day range also follows the
                    // current search text.
                    searchKeyword(viewBinding.searchView.etSearch.getText().toString());
                }
            })).show();
        } else if (id == R.id.tv_search) {
            searchKeyword(viewBinding.searchView.etSearch.getText().toString());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan changes nothing and keeps the current list.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (requestCode == SCAN) {
            // The scanner can ask for manual entry instead of returning a code; the popup then
            // either searches the typed key or reopens the scanner with the same request code.
            if (data.getBooleanExtra("isManal", false)) {
                new XPopup.Builder(this).autoOpenSoftInput(true)
                        .autoFocusEditText(true)
                        .asCustom(new ManalPopView(this, new ManalPopView.ManalInterFace() {
                            @Override
                            public void onClick(String key) {
                                // The box is filled before searching because the request reads the
                                // box text, not the key argument.
                                viewBinding.searchView.etSearch.setText(key);
                                searchKeyword(key);
                            }

                            @Override
                            public void onClick2() {
                                Intent intent = new Intent(ActSignDetail.this, ScanActivity.class);
                                startActivityForResult(intent, SCAN);
                            }
                        })).show();
            } else {
                // The scanned code is written into the box first for the same reason, then
                // searched.
                String result = data.getStringExtra("code");
                viewBinding.searchView.etSearch.setText(result);
                searchKeyword(result);
            }
        }

    }

    /**
     * 运单查询
     *
     * @param res
     */
    private void searchKeyword(String res) {
        // Only whether res is empty matters here, because the request itself reads the search box.
        // Example: text "A1" sets dayStat 4 and queries with no day range. Clearing the text
        // afterwards falls back to 15 days, while an empty search on the today tab keeps today.
        if (!TextUtils.isEmpty(res)) { //查询，默认全部
            dayStat = 4;
        } else {
            if (dayStat == 4) {  //手动清空文字，查询近15天的
                dayStat = 3;
            }
        }
        setTab();
    }
}
