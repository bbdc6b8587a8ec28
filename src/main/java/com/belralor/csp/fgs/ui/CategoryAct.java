/*
 * Shows a searchable, paged list of categories from the server and hands the tapped category back
 * under the "category" extra with RESULT_OK. getCategory runs on creation, on the keyboard search
 * key, on the search button and on pull-to-refresh; it resets to page 1 and replaces the list.
 * Load-more goes to getMoreCategory, which advances the shared pageNum and appends, but only while
 * isLoadMore is true. Each successful page sets isLoadMore from whether the page came back full.
 * The search text is trimmed and sent as the request's content field for every page.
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
import com.belralor.csp.databinding.ActCategoryBinding;
import com.belralor.csp.http.HttpConfig;
import com.belralor.csp.http.api.CategoryApi;
import com.belralor.csp.http.model.Category;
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

public class CategoryAct extends TwActivity<ActCategoryBinding> {

    private Adapter mAdapter;
    /**
     * Taken from the launching intent's "brandCode" extra in onCreate; it is null when the extra
     * is absent.
     */
    private String brandCode;

    /**
     * True while the last page received was full, meaning another page may exist; it starts true
     * so the first load-more is allowed.
     */
    private boolean isLoadMore = true;
    /**
     * One-based number of the last page requested; getCategory sets it to 1 and getMoreCategory
     * advances it or rolls it back.
     */
    private int pageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("请选择品类");
        showTitleBar(true);
        viewBinding.rvCategory.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new Adapter(R.layout.item_caergory);
        viewBinding.rvCategory.setAdapter(mAdapter);
        brandCode = getIntent().getStringExtra("brandCode");
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The tapped Category is cast to Parcelable so it can be put into the result
                // intent.
                intent.putExtra("category", (Parcelable) CategoryAct.this.mAdapter.getItem(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // The hint is set here because the search layout is shared with other pickers.
        viewBinding.search.etSearch.setHint("请输入品类");
        viewBinding.search.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Both the soft keyboard's search action and a hardware Enter key start a search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // A hardware Enter produces a down and an up event; only the down searches,
                    // and the up is consumed so it does nothing else.
                    if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) return true;
                    InputMethodManager imm = (InputMethodManager) v.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden before the request so the list it refreshes is
                    // visible.
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }

                    getCategory();

                    return true;
                }
                return false;
            }
        });

        viewBinding.search.tvSearch.setOnClickListener(v -> {
            Tracker.onClick(v);
            getCategory();
        });

        viewBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getCategory();
            }
        });

        viewBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // No further pages: the indicator is closed here, since no request will reach
                // onEnd to close it.
                if (!isLoadMore) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                getMoreCategory();
            }
        });

        getCategory();
    }

    private void getMoreCategory() {
        // pageNum is raised before the request so api.pageNum captures the page being fetched, and
        // both rollback paths compare against it.
        pageNum++;
        CategoryApi api = new CategoryApi();
        api.url = HttpConfig.GET_LIST_CATEGORY;
        // Trimming means "  shoes " and "shoes" send the same filter.
        api.content = viewBinding.search.etSearch.getText().toString().trim();
        api.pageNum = pageNum;
        EasyHttp.post(this).api(api).request(new HttpCallback<NewData<List<Category>>>(this) { //新数据结构
            @Override
            public void onSucceed(NewData<List<Category>> result) {
                super.onSucceed(result);
                if (result.getData() != null) {
                    mAdapter.addData(result.getData());
                    // With a page size of 20, a full page of 20 keeps load-more on, while 7 rows
                    // turn it off.
                    isLoadMore = result.getData().size() == api.pageCount;
                } else if (pageNum == api.pageNum) {
                    // A success without data is treated like a failure, so the same page is
                    // requested again next time.
                    pageNum--;
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                // The page was not shown, so the next load-more asks for it again.
                if (pageNum == api.pageNum) {
                    pageNum--;
                }
            }

            @Override
            public void onEnd(@NonNull Call call) {
                super.onEnd(call);
                // onEnd follows both success and failure, so the load-more indicator always
                // closes.
                viewBinding.refreshLayout.finishLoadMore();
            }
        });
    }

    public void getCategory() {
        // Resetting to page 1 makes the next load-more request page 2 of the new result.
        pageNum = 1;
        CategoryApi api = new CategoryApi();
        api.url = HttpConfig.GET_LIST_CATEGORY;
        api.content = viewBinding.search.etSearch.getText().toString().trim();
        api.pageNum = pageNum;
        EasyHttp.post(this).api(api).request(new HttpCallback<NewData<List<Category>>>(this) { //新数据结构
            @Override
            public void onSucceed(NewData<List<Category>> result) {
                super.onSucceed(result);
                if (result.getData() != null) {
                    // The list is replaced; when data is null, the old rows and isLoadMore are
                    // left unchanged.
                    mAdapter.setNewData(result.getData());
                    isLoadMore = result.getData().size() == api.pageCount;
                }
            }

            @Override
            public void onEnd(@NonNull Call call) {
                super.onEnd(call);
                // Ends the refresh state for searches and the first load as well as for pulls.
                viewBinding.refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Binds each Category's categoryName into the tv_cae_name text of the shared item layout.
     */
    private static class Adapter extends BaseQuickAdapter<Category, CustomViewHolder> {

        public Adapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(CustomViewHolder helper, Category item) {
            helper.setText(R.id.tv_cae_name, item.categoryName, "");
        }
    }
}
