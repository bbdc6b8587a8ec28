/*
 * Shows a searchable, paged list of brands from the server and hands the tapped brand back to the
 * caller under the "brand" extra with RESULT_OK. The first load, the keyboard search key, the
 * search button and pull-to-refresh all call getBrand, which resets to page 1 and replaces the
 * list. Load-more calls getMoreBrand, which advances the shared pageNum and appends rows. Both
 * methods set isLoadMore from whether the page that arrived was full, and that flag decides
 * whether load-more sends a request at all.
 */
package com.belralor.csp.fgs.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belralor.csp.R;
import com.belralor.csp.adapter.viewHolder.CustomViewHolder;
import com.belralor.csp.databinding.ActBrandBinding;
import com.belralor.csp.http.HttpConfig;
import com.belralor.csp.http.api.CategoryApi;
import com.belralor.csp.http.model.Brand;
import com.belralor.csp.http.model.NewData;
import com.belralor.csp.ui.TwActivity;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import okhttp3.Call;

public class BrandAct extends TwActivity<ActBrandBinding> {

    private Adapter mAdapter;
    /**
     * One-based number of the last page asked for, shared by both request methods; getBrand resets
     * it and getMoreBrand advances or rolls it back.
     */
    private int pageNum = 1;
    /**
     * True while the last page received was full, so another page may exist; it starts true so the
     * first load-more is allowed.
     */
    private boolean isLoadMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("请选择品牌");
        showTitleBar(true);
        viewBinding.rvBrand.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new Adapter(R.layout.item_caergory);
        viewBinding.rvBrand.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The row's Brand is cast to Parcelable so it can travel in the result intent.
                intent.putExtra("brand", (Parcelable) BrandAct.this.mAdapter.getItem(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        viewBinding.search.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A search is accepted either from the soft keyboard's search action or from a
                // hardware Enter key.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Enter arrives as a down and then an up event; only the down event searches,
                    // and the up event is consumed so it does not fall through to other handling.
                    if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) return true;
                    InputMethodManager imm = (InputMethodManager) v.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden before the request so the refreshed list is not
                    // covered.
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }

                    getBrand();

                    return true;
                }
                return false;
            }
        });
        viewBinding.search.tvSearch.setOnClickListener(v -> {
            Tracker.onClick(v);
            getBrand();
        });

        viewBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getBrand();
            }
        });

        viewBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With no further pages the indicator is closed at once, because no request will
                // run to close it in onEnd.
                if (!isLoadMore) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                getMoreBrand();
            }
        });

        getBrand();
    }

    private void getMoreBrand() {
        // The page number is raised before the request so api.pageNum records the page being
        // fetched, and onFail can compare against it to roll back.
        pageNum++;
        CategoryApi api = new CategoryApi();
        api.url = HttpConfig.GET_LIST_BRAND;
        // The search text is sent as typed, without trimming, so later pages use the same filter
        // as the first one only if the field has not been edited since.
        api.brandName = viewBinding.search.etSearch.getText().toString();
        api.pageNum = pageNum;
        EasyHttp.post(this).api(api).request(new HttpCallback<NewData<List<Brand>>>(this) { //新数据结构
            @Override
            public void onSucceed(NewData<List<Brand>> result) {
                super.onSucceed(result);
                if (result.getData() != null) {
                    mAdapter.addData(result.getData());
                    // A full page means more may follow: with a page size of 20, receiving 20
                    // brands keeps load-more on, while receiving 13 turns it off.
                    isLoadMore = result.getData().size() == api.pageCount;
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                // The rollback only happens if nothing moved pageNum meanwhile; if getBrand reset
                // it to 1 while page 3 was loading, 1 differs from 3 and the reset stands.
                if (pageNum == api.pageNum) {
                    pageNum--;
                }
            }

            @Override
            public void onEnd(@NonNull Call call) {
                super.onEnd(call);
                // onEnd runs after success or failure, so the load-more indicator is closed in
                // both cases.
                viewBinding.refreshLayout.finishLoadMore();
            }
        });
    }

    public void getBrand() {
        // Starting again at page 1 makes the next load-more ask for page 2.
        pageNum = 1;
        CategoryApi api = new CategoryApi();
        api.url = HttpConfig.GET_LIST_BRAND;
        api.brandName = viewBinding.search.etSearch.getText().toString();
        api.pageNum = pageNum;
        EasyHttp.post(this).api(api).request(new HttpCallback<NewData<List<Brand>>>(this) { //新数据结构
            @Override
            public void onSucceed(NewData<List<Brand>> result) {
                super.onSucceed(result);
                if (result.getData() != null) {
                    // The list is replaced instead of appended; when the data is null, both the
                    // old rows and isLoadMore stay as they were.
                    mAdapter.setNewData(result.getData());
                    isLoadMore = result.getData().size() == api.pageCount;
                }
            }

            @Override
            public void onEnd(@NonNull Call call) {
                super.onEnd(call);
                // This also ends the refresh state for searches and the first load, which do not
                // start it through a pull.
                viewBinding.refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Binds each Brand's brandName into the tv_cae_name text of the shared item layout.
     */
    private static class Adapter extends BaseQuickAdapter<Brand, CustomViewHolder> {

        public Adapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(CustomViewHolder helper, Brand item) {
            helper.setText(R.id.tv_cae_name, item.brandName, "");
        }
    }
}
