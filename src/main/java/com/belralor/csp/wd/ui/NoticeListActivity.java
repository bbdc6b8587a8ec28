/*
 * Shows the user's notices in a pull-to-refresh list and opens each one when tapped. onCreate
 * builds the views and adapter first, then creates the view model and starts the first fetch,
 * because the fetch callbacks write into the adapter and refresh layout. Each fetch posts a
 * NoticeApi request and replaces the adapter's rows. Tapping an unread row asks the view model to
 * mark it read. When the view model's read LiveData changes, the list is fetched again, so read
 * flags shown on screen follow the server.
 */
package com.belralor.csp.wd.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.http.HttpConfig;
import com.belralor.csp.http.api.NoticeApi;
import com.belralor.csp.http.model.NewData;
import com.belralor.csp.http.model.Notice;
import com.belralor.csp.ui.BaseActivity;
import com.belralor.csp.ui.StudyAct;
import com.belralor.csp.view.rv.LineItemDecoration;
import com.belralor.csp.vm.VMEngineerNotice;
import com.belralor.csp.wd.adapter.NewNoticeListAdapter;
import com.as.adt.util.DisplayUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class NoticeListActivity extends BaseActivity {
    private RecyclerView reNotice;
    private SmartRefreshLayout refreshLayout;
    private BaseQuickAdapter mAdapter;
    final int INIT_DATA = 1001;//初始化页面数据


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_list_activity);
        // initView must run before initData, because getNotice's callbacks use mAdapter and
        // refreshLayout, which initView assigns.
        initView();
        initData();
    }

    private VMEngineerNotice viewModel;

    private void initData() {
        setTitle(R.string.gonggao);
        showTitleBar(true);

        // The factory builds the model through its public no-argument constructor by reflection.
        // Any reflection failure is rethrown unchecked, so a model class without such a
        // constructor fails in onCreate.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                try {
                    return modelClass.getConstructor().newInstance();
                } catch (InvocationTargetException | IllegalAccessException | InstantiationException |
                         NoSuchMethodException e) {
                    throw new RuntimeException(e);
                }
            }
        }).get(VMEngineerNotice.class);

        // The view model takes its starting state from the launching intent before any of its
        // LiveData is observed.
        viewModel.init(getIntent());

        // Each change of the read-notice LiveData, such as one after doCspNoticeRead from a row
        // tap, triggers a fresh fetch of the whole list.
        viewModel.getReadNoticeLive().observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                getNotice();
            }
        });
        getNotice();
    }

    /**
     * Builds a new request on every call, so a pull-to-refresh, the first load and each read event
     * all send the same request with isAll set to 1.
     */
    private void getNotice() {
        NoticeApi api = new NoticeApi();
        api.url = HttpConfig.NOTICE;
        api.isAll = 1;
        EasyHttp.post(NoticeListActivity.this)
                .api(api)
                .request(new HttpCallback<NewData<List<Notice>>>(this) {

                    @Override
                    public void onSucceed(NewData<List<Notice>> data) {
                        super.onSucceed(data);
                        // A null or empty list leaves the adapter as it is, so an empty response
                        // keeps the previously shown rows instead of clearing them.
                        if (data.getData() != null && !data.getData().isEmpty()) {

                            mAdapter.setNewData(data.getData());
                        }
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        refreshLayout.finishRefresh();
                    }
                });

    }

    private void initView() {
        refreshLayout = findViewById(R.id.refreshLayout);
        reNotice = findViewById(R.id.re_notice);
        reNotice.setLayoutManager(new LinearLayoutManager(this));
        HashMap<String, List<Notice>> data = (HashMap<String, List<Notice>>) getIntent().getSerializableExtra("cpc_data");

        mAdapter = new NewNoticeListAdapter(R.layout.item_notice_view_2024);
        isNew = true;
        reNotice.setAdapter(mAdapter);
        reNotice.addItemDecoration(new LineItemDecoration(this, RecyclerView.VERTICAL, 0, DisplayUtil.dip2px(this, 10)));
        // Load-more is turned off because each fetch asks for every notice at once.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getNotice();
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Notice data = (Notice) mAdapter.getItem(position);
                // Only rows whose readFlag is not 1 send a read request, so reopening an already
                // read notice makes no server call.
                if (data.readFlag != 1) {
                    viewModel.doCspNoticeRead(data.noticeUniId, data.noticeType);
                }
                // Type 0 notices are shown in place by NotifyInfoActivity. Every other type is
                // opened as a web page in StudyAct.
                if (data.noticeType == 0) {
                    Intent intent = new Intent(NoticeListActivity.this, NotifyInfoActivity.class);
                    intent.putExtra("notice", data);
                    startActivityForResult(intent, 11111);
                } else {
                    // The business id is appended directly after the type's URL, followed by a
                    // fixed return flag. For a URL "U" and id 42, the page opened is
                    // "U42&isAppReturn=true".
                    StudyAct.startAct(context, data.getNoticeType().getUrl() + data.noticeBusinessId + "&isAppReturn=true");
                }
            }
        });
    }

    private boolean isNew;
}
