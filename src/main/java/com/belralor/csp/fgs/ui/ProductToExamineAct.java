/*
 * Lists products awaiting review in pages, and lets the user approve or reject them one at a time
 * or as a selected batch. pageNum, isLoadMore and isAllSelect are shared between the refresh,
 * load-more and selection handlers. Each per-row isSelect flag lives on the adapter's Product
 * items. A single-row action removes only that row when it succeeds, while a batch action reloads
 * from page 1, which also clears the select-all state.
 */
package com.belralor.csp.fgs.ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belralor.csp.R;
import com.belralor.csp.databinding.ActProductToExamineBinding;
import com.belralor.csp.fgs.adapter.ProductToExamineListAdapter;
import com.belralor.csp.http.HttpConfig;
import com.belralor.csp.http.api.MaintainApi;
import com.belralor.csp.http.api.ProductTodoListApi;
import com.belralor.csp.http.model.NewData;
import com.belralor.csp.http.model.Product;
import com.belralor.csp.ui.TwActivity;
import com.belralor.csp.view.SpacesItemDecoration;
import com.as.adt.util.DisplayUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ProductToExamineAct extends TwActivity<ActProductToExamineBinding> {
    private ProductToExamineListAdapter mAdapter;
    /**
     * Mirrors whether every loaded row is selected, and drives the select-all icon.
     */
    private boolean isAllSelect = false;
    /**
     * True while the last page returned was full, meaning more pages may exist.
     */
    private boolean isLoadMore = true;
    /**
     * The last page requested: reset to 1 by refresh, raised by load-more, and lowered again if
     * that load fails.
     */
    private int pageNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("商品审核");
        showTitleBar(true);
        viewBinding.rvToExamine.setLayoutManager(new LinearLayoutManager(context));
        viewBinding.rvToExamine.addItemDecoration(new SpacesItemDecoration(DisplayUtil.dip2px(context, 12)));
        viewBinding.rvToExamine.setAdapter(mAdapter = new ProductToExamineListAdapter());
        initListener();
        getToExamineList();
    }

    private void initListener() {
        // A refresh discards the loaded pages and the selection, and fetches page 1.
        viewBinding.refreshLayout.setOnRefreshListener(refreshLayout -> getToExamineList());
        viewBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (!isLoadMore) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                getMoreToExamineList();
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The reject view rejects this row. Any other child view with a click listener
                // approves it. Both send a one-id list with the position, so only this row is
                // removed on success.
                if (view.getId() == R.id.tv_reject) {
                    List<Long> mList = new ArrayList<>();
                    mList.add(mAdapter.getItem(position).id);
                    reject(mList, position);
                } else {
                    List<Long> mList = new ArrayList<>();
                    mList.add(mAdapter.getItem(position).id);
                    check(mList, position);
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mAdapter.getItem(position).isSelect = !mAdapter.getItem(position).isSelect;
                // Deselecting any row means not all rows are selected, so the select-all state is
                // turned off.
                if (!mAdapter.getItem(position).isSelect && isAllSelect) {
                    viewBinding.ivSelect.setImageResource(R.drawable.icon_choose_nor);
                    isAllSelect = false;
                }
                mAdapter.notifyItemChanged(position);
                // After a row is selected, every row is scanned. For example, with 3 rows where 2
                // are selected, selecting the third finds no unselected row and switches
                // select-all on.
                if (mAdapter.getItem(position).isSelect && !isAllSelect) {
                    boolean isAllSelectPosition = true;
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        if (!mAdapter.getItem(i).isSelect) {
                            isAllSelectPosition = false;
                            break;
                        }
                    }
                    if (isAllSelectPosition) {
                        viewBinding.ivSelect.setImageResource(R.drawable.icon_choose_act);
                        isAllSelect = true;
                    }
                }
            }
        });
        viewBinding.llSelect.setOnClickListener(v -> {
            Tracker.onClick(v);
            // With no rows, select-all does nothing, so the icon cannot show all selected over an
            // empty list.
            if (mAdapter.getData().size() == 0) {
                return;
            }
            if (isAllSelect) {
                viewBinding.ivSelect.setImageResource(R.drawable.icon_choose_nor);
            } else {
                viewBinding.ivSelect.setImageResource(R.drawable.icon_choose_act);
            }
            // Every row is set to the new state, overwriting any individual choices.
            isAllSelect = !isAllSelect;
            if (mAdapter.getData().size() > 0) {
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    mAdapter.getItem(i).isSelect = isAllSelect;
                    mAdapter.notifyItemChanged(i);
                }
            }
        });
        viewBinding.tvToExamine.setOnClickListener(v -> {
            Tracker.onClick(v);
            List<Long> mList = new ArrayList<>();
            if (mAdapter.getData().size() == 0) {
                return;
            }
            // Selected ids are gathered in list order and capped at 10. If 15 rows are selected,
            // only the first 10 are approved, and the reload afterwards shows the rest again.
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if (mAdapter.getItem(i).isSelect) {
                    mList.add(mAdapter.getItem(i).id);
                }
                if (mList.size() == 10) {
                    break;
                }
            }
            if (mList.size() == 0) {
                return;
            }
            check(mList, null);
        });
        viewBinding.tvReject.setOnClickListener(v -> {
            Tracker.onClick(v);
            if (mAdapter.getData().size() == 0) {
                return;
            }
            List<Long> mList = new ArrayList<>();
            // The same 10-id cap applies to batch rejection.
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if (mAdapter.getItem(i).isSelect) {
                    mList.add(mAdapter.getItem(i).id);
                }
                if (mList.size() == 10) {
                    break;
                }
            }
            if (mList.size() == 0) {
                return;
            }
            reject(mList, null);
        });
    }

    /**
     * Approves the given record ids. A non-null position marks a single-row action, and null marks
     * a batch.
     */
    private void check(List<Long> mList, Integer position) {
        MaintainApi api = new MaintainApi();
        api.url = HttpConfig.TO_EXAMINE_PRODUCT;
        api.itemCheckRecordIds = mList;
        EasyHttp.post(this)
                .api(api)
                .request(new HttpCallback<NewData<Object>>(this) {
                    @Override
                    public void onSucceed(NewData<Object> result) {
                        super.onSucceed(result);
                        ToastUtils.showShort("审核成功");
                        // A single approval removes just that row by its id. A batch reloads page
                        // 1, because several rows changed.
                        if (position != null) {
                            removeRow(mList.get(0));
                        } else {
                            getToExamineList();
                        }
                    }
                });
    }

    /**
     * Rejects the given record ids, with the same single-row versus batch handling as check.
     */
    private void reject(List<Long> mList, Integer position) {
        MaintainApi api = new MaintainApi();
        api.url = HttpConfig.REJECT_PRODUCT;
        api.itemCheckRecordIds = mList;
        EasyHttp.post(this)
                .api(api)
                .request(new HttpCallback<NewData<Object>>(this) {
                    @Override
                    public void onSucceed(NewData<Object> result) {
                        super.onSucceed(result);
                        ToastUtils.showShort("驳回成功");
                        if (position != null) {
                            removeRow(mList.get(0));
                        } else {
                            getToExamineList();
                        }
                    }
                });
    }

    /**
     * Matches by id rather than by the stored position, so the row whose id was sent is removed
     * even if rows shifted while the request was running. Only the first match is removed.
     */
    private void removeRow(Long id) {
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (id.equals(mAdapter.getItem(i).id)) {
                mAdapter.remove(i);
                return;
            }
        }
    }

    private void getMoreToExamineList() {
        // The page number is raised before the request is sent, and onFail rolls it back.
        pageNum++;
        // New rows arrive unselected, so select-all is cleared before they are added.
        viewBinding.ivSelect.setImageResource(R.drawable.icon_choose_nor);
        isAllSelect = false;
        ProductTodoListApi api = new ProductTodoListApi();
        api.url = HttpConfig.GET_TO_EXAMINE_LIST;
        api.pageNum = pageNum;
        EasyHttp.post(this)
                .api(api)
                .request(new HttpCallback<NewData<List<Product>>>(this) {
                    @Override
                    public void onSucceed(NewData<List<Product>> result) {
                        super.onSucceed(result);
                        if (result.getData() != null) {
                            mAdapter.addData(result.getData());
                            // A full page keeps load-more on. For example, if api.pageCount rows
                            // come back, another page is tried, while a shorter page stops further
                            // loading.
                            isLoadMore = result.getData().size() == api.pageCount;
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // The page number is lowered only if it still equals the page that failed.
                        // For example, with 2 raised to 3 and failing, it goes back to 2 so the
                        // next load-more retries page 3. If a refresh reset it to 1 in the
                        // meantime, it is left alone.
                        if (pageNum == api.pageNum) {
                            pageNum--;
                        }
                    }

                    @Override
                    public void onEnd(Call call) {
                        // The load-more spinner is closed in onEnd, so it stops whether the
                        // request succeeded or failed.
                        viewBinding.refreshLayout.finishLoadMore();
                        super.onEnd(call);
                    }
                });
    }

    private void getToExamineList() {
        // The first page is always page 1, and the selection state is reset with it.
        pageNum = 1;
        viewBinding.ivSelect.setImageResource(R.drawable.icon_choose_nor);
        isAllSelect = false;
        ProductTodoListApi api = new ProductTodoListApi();
        api.url = HttpConfig.GET_TO_EXAMINE_LIST;
        api.pageNum = pageNum;
        EasyHttp.post(this)
                .api(api)
                .request(new HttpCallback<NewData<List<Product>>>(this) {
                    @Override
                    public void onSucceed(NewData<List<Product>> result) {
                        super.onSucceed(result);
                        if (result.getData() != null) {
                            // The loaded rows are replaced rather than appended. A null data field
                            // leaves the old rows and the isLoadMore value as they were.
                            mAdapter.setNewData(result.getData());
                            isLoadMore = result.getData().size() == api.pageCount;
                        }
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        // The refresh spinner is closed in onEnd, so it stops whether the request
                        // succeeded or failed.
                        viewBinding.refreshLayout.finishRefresh();
                    }
                });
    }
}
