/*
 * Shows a paged list of product to-do items in a RecyclerView and loads 20 items per request from
 * the to-do endpoint. Pull-to-refresh and a MaintainApi event on EventBus both reload page 1 and
 * replace the adapter's data, while load-more fetches the next page and appends it. Both request
 * paths share pageNum and isLoadMore: a full page keeps load-more enabled, a short page turns it
 * off, and a failed load-more rolls pageNum back.
 */
package com.belralor.csp.fgs.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belralor.csp.databinding.ActProductTodoListBinding;
import com.belralor.csp.fgs.adapter.ProductTodoListAdapter;
import com.belralor.csp.fgs.model.ProductTodo;
import com.belralor.csp.http.HttpConfig;
import com.belralor.csp.http.api.MaintainApi;
import com.belralor.csp.http.api.ProductTodoListApi;
import com.belralor.csp.http.model.NewData;
import com.belralor.csp.ui.TwActivity;
import com.belralor.csp.view.SpacesItemDecoration;
import com.as.adt.util.DisplayUtil;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductTodoListAct extends TwActivity<ActProductTodoListBinding> {

    private ProductTodoListAdapter mAdapter;

    /**
     * Last page requested; a refresh sets it to 1 and each load-more request increments it first.
     */
    private int pageNum;
    /**
     * True when the last response held exactly a full page, so another page may exist.
     */
    private boolean isLoadMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("商品待办");
        showTitleBar(true);

        viewBinding.rvTodoList.setLayoutManager(new LinearLayoutManager(context));
        // The gap between items is 12dp, converted to pixels for the current screen density.
        viewBinding.rvTodoList.addItemDecoration(new SpacesItemDecoration(DisplayUtil.dip2px(context, 12f)));

        viewBinding.rvTodoList.setAdapter(mAdapter = new ProductTodoListAdapter());
        initListener();
        getTodoList();

        // Paired with the unregister in onDestroy, so the default bus stops delivering to this
        // activity once it is destroyed.
        EventBus.getDefault().register(this);
    }

    private void initListener() {

        viewBinding.refreshLayout.setOnRefreshListener(refreshLayout -> getTodoList());

        viewBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // When no further page is expected, the load-more indicator is stopped at once and
                // no request is sent.
                if (!isLoadMore) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                getMoreTodoList();
            }
        });
    }

    private void getMoreTodoList() {
        // Advanced before the request so the page index is fixed in api.pageNum; onFail undoes
        // this step.
        pageNum++;
        ProductTodoListApi api = new ProductTodoListApi();
        api.url = HttpConfig.GET_TODO_LiST;
        api.pageNum = pageNum;
        api.pageCount = 20;
        EasyHttp.post(this).api(api).request(new HttpCallback<NewData<List<ProductTodo>>>(this) {
            @Override
            public void onSucceed(NewData<List<ProductTodo>> result) {
                super.onSucceed(result);
                if (result.getData() != null) {
                    mAdapter.addData(result.getData());
                    // For example, 20 items back keeps load-more on, while 13 items marks the last
                    // page. Null data leaves both the list and the flag unchanged.
                    isLoadMore = result.getData().size() == api.pageCount;
                }
            }

            @Override
            public void onEnd(Call call) {
                viewBinding.refreshLayout.finishLoadMore();
                super.onEnd(call);
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                // Rolls back only if no other request has moved pageNum since this one started. A
                // failed page 3 leaves pageNum at 2, so the next load-more asks for page 3 again,
                // but a refresh that reset it to 1 in between is kept.
                if (pageNum == api.pageNum) {
                    pageNum--;
                }
            }
        });
    }

    private void getTodoList() {
        // A refresh always restarts from page 1, so the next load-more asks for page 2.
        pageNum = 1;
        ProductTodoListApi api = new ProductTodoListApi();
        api.url = HttpConfig.GET_TODO_LiST;
        api.pageNum = pageNum;
        api.pageCount = 20;
        EasyHttp.post(this).api(api).request(new HttpCallback<NewData<List<ProductTodo>>>(this) {
            @Override
            public void onSucceed(NewData<List<ProductTodo>> result) {
                super.onSucceed(result);
                if (result.getData() != null) {
                    // Replaces the list instead of appending, which discards any pages loaded
                    // earlier.
                    mAdapter.setNewData(result.getData());
                    isLoadMore = result.getData().size() == api.pageCount;
                }
            }

            @Override
            public void onEnd(Call call) {
                super.onEnd(call);
                // Stops the pull-to-refresh indicator once the request ends.
                viewBinding.refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Any MaintainApi object posted on the default bus triggers a page-1 reload on the main
     * thread; the handler never reads the event's contents.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(MaintainApi api) {
        getTodoList();
    }
}
