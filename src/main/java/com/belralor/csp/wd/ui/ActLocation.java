/*
 * Searches storage-location parcel records by a typed or scanned keyword and shows them in a paged
 * list. A search from the keyboard, the search button or a scan result goes through getData, which
 * resets to page 1 and replaces the list. Scrolling to the end calls loadData, which advances
 * pageNum and appends the rows it gets. The pageNum and isLoadMore fields are shared by both
 * paths: getData resets pageNum, loadData advances it or rolls it back, and each successful
 * response decides from its row count whether another page may be fetched.
 */
package com.belralor.csp.wd.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belralor.csp.R;
import com.belralor.csp.databinding.ActLocationBinding;
import com.belralor.csp.http.HttpConfig;
import com.belralor.csp.http.api.LocationSearchApi;
import com.belralor.csp.http.exception.SpecialException;
import com.belralor.csp.http.model.NewData;
import com.belralor.csp.http.model.StorageLocationOrder;
import com.belralor.csp.ui.TwActivity;
import com.belralor.csp.util.ToastUtil;
import com.belralor.csp.util.permission.PermissionDescription;
import com.belralor.csp.wd.adapter.LocationAdapter;
import com.as.adt.service.TWService;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.http.EasyHttp;
import com.hjq.http.exception.HttpException;
import com.hjq.http.listener.HttpCallback;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * @describe: 库位包裹查询
 */
public class ActLocation extends TwActivity<ActLocationBinding> {
    LocationAdapter adapter;
    /**
     * Request code for the scanner activity, matched in onActivityResult.
     */
    private final int SAOMA = 1002;

    /**
     * Cleared when a response holds fewer than 10 rows; while false, a load-more gesture ends at
     * once without a request.
     */
    private boolean isLoadMore = true;
    /**
     * Page last requested; back to 1 after every fresh search.
     */
    private int pageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        setTitle("库位包裹查询");
        showTitleBar(true);

        viewBinding.searchView.etSearch.setHint("输入运单号/子运单号/库位编码/订单号/");
        viewBinding.searchView.lyScanIm.setVisibility(View.VISIBLE);
        // Pull-to-refresh is off; the layout is used only for its load-more gesture at the bottom
        // of the list.
        viewBinding.refreshLayout.setEnableRefresh(false);
        setOnClickListener(viewBinding.searchView.imSaoma, viewBinding.searchView.tvSearch);

        viewBinding.rvOrder.setLayoutManager(new LinearLayoutManager(context));
        adapter = new LocationAdapter();
        viewBinding.rvOrder.setAdapter(adapter);

        viewBinding.searchView.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Handles only the keyboard's search action or an Enter key; any other action
                // returns false so the default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // A hardware Enter sends a down and an up event; only the down event searches
                    // and the rest are consumed, so one press triggers one query.
                    if (keyEvent != null && keyEvent.getAction() != KeyEvent.ACTION_DOWN) return true;
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) textView.getContext()
                            .getSystemService(INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(
                                textView.getApplicationWindowToken(), 0);
                    }
                    // Blank or whitespace-only input clears the list instead of querying.
                    if (viewBinding.searchView.etSearch.getText().toString().trim().equals("")) {
                        adapter.setNewData(new ArrayList<>());
                    } else {
                        getData();
                    }
                    return true;
                }
                return false;
            }
        });

        viewBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With no more pages, the spinner is closed without sending a request.
                if (!isLoadMore) {
                    refreshLayout.finishLoadMore();
                } else {
                    loadData();
                }
            }
        });
    }

    /**
     * Starts a new search from page 1; a successful response replaces whatever the list showed.
     */
    private void getData() {
        pageNum = 1;
        LocationSearchApi api = new LocationSearchApi();
        api.keywords = viewBinding.searchView.etSearch.getText().toString();
        api.pageNum = pageNum;
        api.url = HttpConfig.LOCATION_SEARCH;
        api.token = TWService.getInstance().getToken();
        EasyHttp.post(this).api(api).request(new HttpCallback<NewData<List<StorageLocationOrder>>>(this) {
            @Override
            public void onSucceed(NewData<List<StorageLocationOrder>> result) {
                super.onSucceed(result);
                if (result != null) {
                    adapter.setNewData(result.getData());
                    // A page of 10 rows is read as full: exactly 10 rows keeps loading enabled,
                    // while for example 7 rows marks this as the last page.
                    isLoadMore = result.getData().size() == 10;
                }
            }

            @Override
            public void onFail(Exception e) {
                if (e instanceof SpecialException || e instanceof HttpException) {
                    ToastUtil.showError(e.getMessage());
                }
            }
        });
    }

    private void loadData() {
        // The counter is advanced before the request is built, so api.pageNum holds the page being
        // asked for; after page 1 this asks for page 2.
        pageNum++;
        LocationSearchApi api = new LocationSearchApi();
        api.keywords = viewBinding.searchView.etSearch.getText().toString();
        api.pageNum = pageNum;
        api.url = HttpConfig.LOCATION_SEARCH;
        EasyHttp.post(this).api(api).request(new HttpCallback<NewData<List<StorageLocationOrder>>>(this) {
            @Override
            public void onSucceed(NewData<List<StorageLocationOrder>> result) {
                super.onSucceed(result);
                if (result != null) {
                    adapter.addData(result.getData());
                    viewBinding.refreshLayout.finishLoadMore();
                    isLoadMore = result.getData().size() == 10;
                }
            }

            @Override
            public void onEnd(Call call) {
                // Runs after success or failure alike, so the load-more spinner always stops.
                viewBinding.refreshLayout.finishLoadMore();
                super.onEnd(call);
            }

            @Override
            public void onFail(Exception e) {
                // Rolls the counter back so the next scroll asks for the same page again, but only
                // if no new search reset it meanwhile: if page 2 failed after getData set pageNum
                // to 1, 1 differs from 2 and the counter is left alone.
                if (pageNum == api.pageNum) {
                    pageNum--;
                }
                if (e instanceof HttpException) {
                    viewBinding.refreshLayout.finishLoadMore();
                    ToastUtil.showError(e.getMessage());
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == viewBinding.searchView.imSaoma) {
            // Both permissions must be granted before the scanner opens; a partial grant or a
            // denial only shows a toast.
            XXPermissions.with(this)
                    .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                    .permission(Manifest.permission.CAMERA)
                    .description(new PermissionDescription())
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                Intent intent = new Intent(ActLocation.this, OrderScanActivity.class);
                                intent.putExtra("isOrder", false);
                                // The scan comes back through onActivityResult under the SAOMA
                                // request code.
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
        } else if (view == viewBinding.searchView.tvSearch) {
            if (viewBinding.searchView.etSearch.getText().toString().trim().equals("")) {
                adapter.setNewData(new ArrayList<>());
            } else {
                getData();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan leaves the box and list untouched.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        // A scanned code is written into the search box and searched at once, replacing the list
        // from page 1.
        if (requestCode == SAOMA) {
            String stringExtra = data.getStringExtra("code");
            viewBinding.searchView.etSearch.setText(stringExtra);
            getData();
        }
    }
}
