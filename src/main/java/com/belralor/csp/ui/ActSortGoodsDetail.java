/*
 * Shows a paged list of sorting results, filtered by a day tab (today, yesterday or other) and by
 * the waybill number in the search box, which can be typed or filled from a scanner. The dayStat
 * and page fields are shared by all request paths. Any tab click, search or refresh goes through
 * setTab, which restyles the tabs, resets page to 1 and calls getDetail to replace the list.
 * Load-more raises page and calls getMoreDetail to append. Both responses are reshaped before
 * display: each shop's itemEntityList is rebuilt from its waybills, and each waybill gets its
 * children through addSubItem.
 */
package com.belralor.csp.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belralor.csp.R;
import com.belralor.csp.adapter.SortingGoodsDetailAdapter;
import com.belralor.csp.databinding.ActSortGoodsDetailBinding;
import com.belralor.csp.http.HttpConfig;
import com.belralor.csp.http.api.SortingGoodsDetailApi;
import com.belralor.csp.http.model.NewData;
import com.belralor.csp.http.model.SortGoodsDetail;
import com.belralor.csp.util.permission.PermissionDescription;
import com.belralor.csp.view.ManalPopView;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ActSortGoodsDetail extends TwActivity<ActSortGoodsDetailBinding> {
    private SortingGoodsDetailAdapter detailAdapter;
    /**
     * Besides choosing the highlighted tab in setTab, this picks the dateType string sent with
     * every request. Any value other than 1 to 3 leaves all tabs grey and sends an empty dateType.
     */
    private int dayStat = 1; //1：今天；2：昨天；3：其他

    /**
     * Request code for ScanActivity. It is used both by the scan icon and by the manual popup's
     * rescan button, and onActivityResult matches on it.
     */
    public final int SCAN = 998;
    /**
     * One-based page number sent as pageNo. setTab resets it to 1, and each load-more raises it by
     * one before the request.
     */
    private int page = 1;
    /**
     * Becomes true only when the last response held exactly 10 entries; it starts true so the
     * first load-more is allowed.
     */
    private boolean isLoadMore = true;

    /**
     * initView runs before initListener, and initView already fires the first request through
     * setTab with dayStat 1 and an empty search text.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("拣货结果详情");
        showTitleBar(true);
        initView();
        initListener();
    }

    private void initListener() {
        // Clicks on the scan icon, the three day tabs and the search button are all routed to
        // onClick.
        setOnClickListener(viewBinding.searchView.imSaoma, viewBinding.tvToday, viewBinding.tvNextDay, viewBinding.tvOtherDay, viewBinding.searchView.tvSearch);
        viewBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // searchKeyword ends in setTab, which reloads page 1 from the search box text;
                // getDetail's onEnd then stops the refresh indicator.
                page = 1;
                searchKeyword(viewBinding.searchView.etSearch.getText().toString());
            }
        });
        viewBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // When the last page was short, no request is made and the footer is closed at
                // once so it does not spin forever.
                if (isLoadMore) {
                    // The page is advanced before the request, so after a first page of 10 entries
                    // this asks for page 2.
                    page++;
                    getMoreDetail();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
        viewBinding.searchView.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts to either the keyboard's search action or a hardware Enter key.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // For key events only ACTION_DOWN triggers the search, so an Enter press and
                    // release search once; returning true also consumes the release.
                    if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) return true;
                    InputMethodManager imm = (InputMethodManager) v.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the soft keyboard before reloading, so the results are not covered.
                    if (imm.isActive()) {
                        //调用方法隐藏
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
        // Makes the scan icon in the shared search bar visible for this screen.
        viewBinding.searchView.lyScanIm.setVisibility(View.VISIBLE);
        viewBinding.searchView.etSearch.setHint("请输入运单号");
        viewBinding.rvOrder.setLayoutManager(new LinearLayoutManager(context));
        detailAdapter = new SortingGoodsDetailAdapter();
        viewBinding.rvOrder.setAdapter(detailAdapter);
        // Besides styling the tabs, setTab also performs the first page request.
        setTab();
    }

    /**
     * Marks the current tab with the blue background and text colour and greys the other two, then
     * restarts at page 1 and fetches. Every tab click, search and refresh passes through here.
     */
    private void setTab() {
        if (dayStat == 1) {
            viewBinding.tvToday.setBackgroundResource(R.drawable.order_day_bg_blue);
            viewBinding.tvNextDay.setBackgroundResource(R.drawable.order_day_bg_write);
            viewBinding.tvOtherDay.setBackgroundResource(R.drawable.order_day_bg_write);
            viewBinding.tvToday.setTextColor(Color.parseColor("#FF3FA5F3"));
            viewBinding.tvNextDay.setTextColor(Color.parseColor("#999999"));
            viewBinding.tvOtherDay.setTextColor(Color.parseColor("#999999"));
        } else if (dayStat == 2) {
            viewBinding.tvToday.setBackgroundResource(R.drawable.order_day_bg_write);
            viewBinding.tvNextDay.setBackgroundResource(R.drawable.order_day_bg_blue);
            viewBinding.tvOtherDay.setBackgroundResource(R.drawable.order_day_bg_write);
            viewBinding.tvToday.setTextColor(Color.parseColor("#999999"));
            viewBinding.tvNextDay.setTextColor(Color.parseColor("#FF3FA5F3"));
            viewBinding.tvOtherDay.setTextColor(Color.parseColor("#999999"));
        } else if (dayStat == 3) {
            viewBinding.tvToday.setBackgroundResource(R.drawable.order_day_bg_write);
            viewBinding.tvNextDay.setBackgroundResource(R.drawable.order_day_bg_write);
            viewBinding.tvOtherDay.setBackgroundResource(R.drawable.order_day_bg_blue);
            viewBinding.tvToday.setTextColor(Color.parseColor("#999999"));
            viewBinding.tvNextDay.setTextColor(Color.parseColor("#999999"));
            viewBinding.tvOtherDay.setTextColor(Color.parseColor("#FF3FA5F3"));
        } else {
            viewBinding.tvToday.setBackgroundResource(R.drawable.order_day_bg_write);
            viewBinding.tvNextDay.setBackgroundResource(R.drawable.order_day_bg_write);
            viewBinding.tvOtherDay.setBackgroundResource(R.drawable.order_day_bg_write);
            viewBinding.tvToday.setTextColor(Color.parseColor("#999999"));
            viewBinding.tvNextDay.setTextColor(Color.parseColor("#999999"));
            viewBinding.tvOtherDay.setTextColor(Color.parseColor("#999999"));
        }
        // getDetail reads page, so it must be reset first; otherwise a new filter would start at
        // whatever page load-more had reached.
        page = 1;
        getDetail();
    }

    /**
     * Builds a request from page, the search box text and dayStat, and posts it. On success it
     * rebuilds the nested lists and replaces everything in the adapter.
     */
    private void getDetail() {
        SortingGoodsDetailApi api = new SortingGoodsDetailApi();
        api.pageNo = page;
        api.scanNo = viewBinding.searchView.etSearch.getText().toString();
        // Turns the tab into the server's date filter; for example, dayStat 2 gives "yesterday".
        api.dateType = dayStat == 1 ? "today" : (dayStat == 2 ? "yesterday" : (dayStat == 3 ? "other" : ""));
        api.url = HttpConfig.ENGINEER_SORT_GOODS_DETAIL;
        EasyHttp.post(this)
                .api(api)
                .request(new HttpCallback<NewData<List<SortGoodsDetail>>>(this) {
                    @Override
                    public void onSucceed(NewData<List<SortGoodsDetail>> result) {
                        super.onSucceed(result);
                        // A null result or null data clears the list and stops further paging.
                        if (result != null && result.getData() != null) {
                            for (SortGoodsDetail sortGoodsDetail : result.getData()) {
                                if (sortGoodsDetail.itemSorting != null && sortGoodsDetail.itemSorting.size() > 0) {
                                    for (SortGoodsDetail.Shop shop : sortGoodsDetail.itemSorting) {
                                        // itemEntityList is built fresh from itemSortingList, with
                                        // one entry per waybill in server order.
                                        shop.itemEntityList = new ArrayList<>();
                                        for (SortGoodsDetail.Waybill waybill : shop.itemSortingList) {
                                            if (waybill.subItemList != null && waybill.subItemList.size() > 0) {
                                                for (SortGoodsDetail.Waybill.WaybillChild waybillChild : waybill.subItemList) {
                                                    // Each child in subItemList is attached with
                                                    // addSubItem. Waybills with a null or empty
                                                    // subItemList get no children but are still listed.
                                                    waybill.addSubItem(waybillChild);
                                                }
                                            }
                                            shop.itemEntityList.add(waybill);
                                        }
                                    }
                                }
                            }
                            detailAdapter.setNewData(result.getData());
                            // Exactly 10 entries means more may follow; for example, 7 entries
                            // stops any later load-more.
                            isLoadMore = result.getData() != null && result.getData().size() == 10;
                        } else {
                            detailAdapter.setNewData(new ArrayList<>());
                            isLoadMore = false;
                        }
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        // Runs when the request ends, whether it succeeded or failed, so the
                        // pull-to-refresh indicator always stops.
                        viewBinding.refreshLayout.finishRefresh();
                    }
                });
    }


    /**
     * Uses the same parameters and reshaping as getDetail, but sends the request to
     * HttpConfig.GET_SIGN_DETAIL and appends the result instead of replacing the list.
     */
    private void getMoreDetail() {
        SortingGoodsDetailApi api = new SortingGoodsDetailApi();
        api.pageNo = page;
        api.scanNo = viewBinding.searchView.etSearch.getText().toString();
        api.dateType = dayStat == 1 ? "today" : (dayStat == 2 ? "yesterday" : (dayStat == 3 ? "other" : ""));
        api.url = HttpConfig.GET_SIGN_DETAIL;
        EasyHttp.post(this)
                .api(api)
                .request(new HttpCallback<NewData<List<SortGoodsDetail>>>(this) {
                    @Override
                    public void onSucceed(NewData<List<SortGoodsDetail>> result) {
                        super.onSucceed(result);
                        if (result != null && result.getData() != null) {
                            for (SortGoodsDetail sortGoodsDetail : result.getData()) {
                                if (sortGoodsDetail.itemSorting != null && sortGoodsDetail.itemSorting.size() > 0) {
                                    for (SortGoodsDetail.Shop shop : sortGoodsDetail.itemSorting) {
                                        shop.itemEntityList = new ArrayList<>();
                                        for (SortGoodsDetail.Waybill waybill : shop.itemSortingList) {
                                            if (waybill.subItemList != null && waybill.subItemList.size() > 0) {
                                                for (SortGoodsDetail.Waybill.WaybillChild waybillChild : waybill.subItemList) {
                                                    waybill.addSubItem(waybillChild);
                                                }
                                            }
                                            shop.itemEntityList.add(waybill);
                                        }
                                    }
                                }
                            }
                            // New entries go after the rows already shown.
                            detailAdapter.addData(result.getData());
                            isLoadMore = result.getData() != null && result.getData().size() == 10;
                        } else {
                            // An empty response keeps the existing rows and stops paging.
                            isLoadMore = false;
                        }
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        // Closes the load-more footer on any outcome.
                        viewBinding.refreshLayout.finishLoadMore();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The scanner opens only when both storage-management and camera permissions are
            // granted. If only some are granted, or any are denied, a toast asks the user to allow
            // them.
            case R.id.im_saoma:
                XXPermissions.with(this)
                        .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                        .permission(Permission.CAMERA)
                        .description(new PermissionDescription())
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    Intent intent = new Intent(ActSortGoodsDetail.this, ScanActivity.class);
                                    startActivityForResult(intent, SCAN);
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
            case R.id.tv_today:
                // Each tab sets dayStat and then calls setTab, which reloads page 1 with the
                // current search text.
                dayStat = 1;
                setTab();
                break;

            case R.id.tv_next_day:
                dayStat = 2;
                setTab();
                break;

            case R.id.tv_other_day:
                dayStat = 3;
                setTab();
                break;

            case R.id.tv_search:
                // The search button behaves the same as the keyboard search action.
                searchKeyword(viewBinding.searchView.etSearch.getText().toString());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan returns without touching the search box or the list.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            case SCAN:
                // When the scanner reports "isManal", a manual-entry popup opens. Its onClick
                // writes the typed number into the search box and searches, and its onClick2
                // reopens the scanner with the same SCAN code.
                if (data.getBooleanExtra("isManal", false)) {
                    new XPopup.Builder(this).autoOpenSoftInput(true).autoFocusEditText(true)
                            .asCustom(new ManalPopView(this, new ManalPopView.ManalInterFace() {
                                @Override
                                public void onClick(String key) {
                                    viewBinding.searchView.etSearch.setText(key);
                                    searchKeyword(key);
                                }

                                @Override
                                public void onClick2() {
                                    Intent intent = new Intent(ActSortGoodsDetail.this, ScanActivity.class);
                                    startActivityForResult(intent, SCAN);
                                }
                            }))
                            .show();
                } else {
                    // The scanned number from the "code" extra is placed in the search box before
                    // searching, because the reload reads the box and not the argument.
                    String waybillCode = data.getStringExtra("code");
                    viewBinding.searchView.etSearch.setText(waybillCode);
                    searchKeyword(waybillCode);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The key argument is not read; setTab picks up the text from the search box. Callers that
     * pass a scanned or typed number therefore write it into the box first.
     */
    private void searchKeyword(String key) {
        setTab();
    }

}
