/*
 * Shows one parcel or storage location exchange, passed in the intent with the request object that
 * produced it, pages further parcel rows, and submits the exchange. A location extra of 0, which
 * is also the default, selects the parcel title and ORDER_EXCHANGE; any other value selects the
 * location title and LOCATION_EXCHANGE. A single api object is shared: loadData moves its pageNum,
 * and submit sets its url before posting it. Submitting posts RefreshExchange on a response and on
 * a SpecialException failure, then closes the screen.
 */
package com.belralor.csp.wd.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belralor.csp.bean.RefreshExchange;
import com.belralor.csp.databinding.ActExchangeDetailBinding;
import com.belralor.csp.http.HttpConfig;
import com.belralor.csp.http.api.LocationExchangeApi;
import com.belralor.csp.http.exception.SpecialException;
import com.belralor.csp.http.model.ExchangeDetail;
import com.belralor.csp.http.model.NewData;
import com.belralor.csp.ui.TwActivity;
import com.belralor.csp.util.ToastUtil;
import com.belralor.csp.wd.adapter.ExchangeDetailAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.exception.HttpException;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import org.greenrobot.eventbus.EventBus;

public class ActExchangeDetail extends TwActivity<ActExchangeDetailBinding> {

    /**
     * The same request object serves paging and submitting, so whatever its fields hold at submit
     * time is what gets posted.
     */
    LocationExchangeApi api;
    ExchangeDetail exchangeDetail;
    ExchangeDetailAdapter adapter;
    private int location;
    /**
     * true means the last page had fewer than 10 rows, so a load more just ends. It stays true
     * when no detail was passed, which means no page is ever requested.
     */
    private boolean isLoadMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        location = getIntent().getIntExtra("location", 0);
        exchangeDetail = getIntent().getParcelableExtra("detail");
        api = getIntent().getParcelableExtra("api");
        if (location == 0) {
            setTitle("包裹调换详情");
        } else {
            setTitle("库位调换详情");
        }
        showTitleBar(true);
        viewBinding.rlLocation.setVisibility(View.VISIBLE);
        viewBinding.rvOrder.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ExchangeDetailAdapter();
        viewBinding.rvOrder.setAdapter(adapter);
        // Only load more is used; rows come from the intent and later pages.
        viewBinding.refreshLayout.setEnableRefresh(false);
        if (exchangeDetail != null) {
            viewBinding.tvStorageAreaCode.setText(exchangeDetail.storageAreaCodeAfter);
            viewBinding.tvStorageAreaName.setText(exchangeDetail.storageAreaNameAfter);
            viewBinding.tvStorageLocationCode.setText(exchangeDetail.storageLocationCodeAfter);
            viewBinding.tvTotal.setText("包裹调整数:" + exchangeDetail.totalCount);
            adapter.setNewData(exchangeDetail.orderStorageLocationList);
            // Example: 10 rows gives false, so the next pull requests page pageNum + 1, while 7
            // rows gives true and paging stops.
            isLoadMore = exchangeDetail.orderStorageLocationList.size() < 10;
        }
        viewBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (isLoadMore) {
                    refreshLayout.finishLoadMore();
                } else {
                    loadData();
                }
            }
        });
        setOnClickListener(viewBinding.tvCancel, viewBinding.tvConfirm);
    }

    private void loadData() {
        // Incremented before the request and restored on failure, so the next attempt asks for
        // the same page again.
        api.pageNum++;
        // Uses the api with the url it came in with, since only submit changes the url.
        EasyHttp.post(this).api(api).request(new HttpCallback<NewData<ExchangeDetail>>(this) {
            @Override
            public void onSucceed(NewData<ExchangeDetail> result) {
                super.onSucceed(result);
                if (result != null) {
                    adapter.addData(result.getData().orderStorageLocationList);
                    viewBinding.refreshLayout.finishLoadMore();
                    // The same fewer-than-10 rule decides whether another page is fetched.
                    isLoadMore = (result.getData().orderStorageLocationList.size() < 10);
                }
            }

            @Override
            public void onFail(Exception e) {
                api.pageNum--;
                // Only HttpException failures end the load-more spinner and show a message.
                if (e instanceof HttpException) {
                    viewBinding.refreshLayout.finishLoadMore();
                    ToastUtil.showError(e.getMessage());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == viewBinding.tvCancel) {
            finish();
        } else if (v == viewBinding.tvConfirm) {
            submit();
        }
    }

    private void submit() {
        // Sets the url on the shared api object just before posting it.
        if (location == 0) {
            api.url = HttpConfig.ORDER_EXCHANGE;
        } else {
            api.url = HttpConfig.LOCATION_EXCHANGE;
        }
        EasyHttp.post(this).api(api).request(new HttpCallback<NewData<Object>>(this) {
            @Override
            public void onSucceed(NewData<Object> result) {
                super.onSucceed(result);
                // Posted before the code check, so listeners refresh even when the exchange
                // reports failure.
                EventBus.getDefault().post(new RefreshExchange());
                if (result != null) {
                    if (result.getCode() == 200) {
                        ToastUtil.showSuccess("调换成功");
                    } else {
                        ToastUtil.showError("调换失败");
                    }
                    finish();
                }
            }

            @Override
            public void onFail(Exception e) {
                if (e instanceof HttpException) {
                    // A SpecialException cause is handled like a rejected exchange: refresh
                    // listeners, show the error and close. Other HTTP errors show their message
                    // and keep the screen open.
                    if (e.getCause() instanceof SpecialException) {
                        EventBus.getDefault().post(new RefreshExchange());
                        ToastUtil.showError("调换失败");
                        finish();
                    } else {
                        ToastUtil.showError(e.getMessage());
                    }
                }
            }
        });
    }

}
