/*
 * Lets a user re-link either parcels to a storage location or one storage location to another,
 * chosen by the location extra: 0 for parcels, any other value for locations. The adapter rows are
 * the whole form. In parcel mode it holds one or more waybill rows flagged order=1, then a final
 * row for the new location; in location mode it holds a current-location row (target 0) and a
 * target row (target 1). Tapping a row's scan area opens the scanner, onActivityResult writes the
 * codes into rows, confirm validates them and submit posts them, and a successful post opens
 * ActExchangeDetail. A RefreshExchange event on EventBus resets the rows to their starting layout.
 */
package com.belralor.csp.wd.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belralor.csp.R;
import com.belralor.csp.bean.RefreshExchange;
import com.belralor.csp.databinding.ActParcelExchangeBinding;
import com.belralor.csp.http.HttpConfig;
import com.belralor.csp.http.api.LocationExchangeApi;
import com.belralor.csp.http.exception.SpecialException;
import com.belralor.csp.http.model.ExchangeDetail;
import com.belralor.csp.http.model.NewData;
import com.belralor.csp.ui.TwActivity;
import com.belralor.csp.util.ToastUtil;
import com.belralor.csp.wd.adapter.LocationExchangeAdapter;
import com.belralor.csp.wd.pop.ExchangeErrorPop;
import com.as.adt.data.TWDataInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.exception.HttpException;
import com.hjq.http.listener.HttpCallback;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @describe: 包裹/库位对应关系调换
 */
public class ActLocationExchange extends TwActivity<ActParcelExchangeBinding> {
    private LocationExchangeAdapter exchangeAdapter;
    /**
     * Request codes for the scanner: waybill scans fill order rows, and location scans fill a
     * location row.
     */
    public final int ORDER_SCAN = 10001, LOCATION_SCAN = 10002;
    /**
     * Waybill numbers already on screen, passed to the scanner as oldList.
     */
    private ArrayList<String> oldList;
    /**
     * Result codes the scanner must return for onActivityResult to accept a waybill scan or a
     * location scan.
     */
    public static final int ORDER_RESULT = 999, LOCATION_RESULT = 1000;

    /**
     * Set when a location scan starts; when true the result goes to the last (target) row,
     * otherwise to the first row.
     */
    private boolean isTarget;
    /**
     * 0 selects parcel exchange; any other value selects location exchange.
     */
    private int location;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        location = getIntent().getIntExtra("location", 0);
        if (location == 0) {
            setTitle("包裹调换");
        } else {
            setTitle("库位调换");
        }
        showTitleBar(true);
        initView();
        setOnClickListener(R.id.tv_cancel, R.id.tv_confirm);
        // Registration is checked first because EventBus throws when the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStart(Call call) {
        super.onStart(call);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Receives RefreshExchange posts while registered and rebuilds the form as its starting rows.
     */
    @Subscribe
    public void refreshData(RefreshExchange event) {
        initData();
    }

    private void initView() {
        viewBinding.rvScan.setLayoutManager(new LinearLayoutManager(context));
        exchangeAdapter = new LocationExchangeAdapter();
        viewBinding.rvScan.setAdapter(exchangeAdapter);
        initData();

        exchangeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.rl_scan) {
                    int code = LOCATION_SCAN;
                    Intent intent = new Intent(ActLocationExchange.this, OrderScanActivity.class);
                    // Order rows scan waybills; every other row scans a location.
                    if (exchangeAdapter.getItem(position).getInt("order") == 1) {
                        code = ORDER_SCAN;
                        oldList = new ArrayList<>();
                        //获取已经填充的运单号
                        for (int i = 0; i < exchangeAdapter.getItemCount() - 1; i++) {
                            if (!TextUtils.isEmpty(exchangeAdapter.getItem(i).getString("orderNum"))) {
                                oldList.add(exchangeAdapter.getItem(i).getString("orderNum"));
                            }
                        }
                        intent.putStringArrayListExtra("oldList", oldList);
                    } else {
                        intent.putExtra("isOrder", false);
                        isTarget = exchangeAdapter.getItem(position).getInt("target") == 1;
                    }
                    startActivityForResult(intent, code);
                }
            }
        });
    }

    /**
     * Builds the starting rows: in parcel mode one empty order row plus an unflagged location row,
     * in location mode a target-0 row and a target-1 row. In both modes the last row is where the
     * new location code is stored.
     */
    private void initData() {
        List<TWDataInfo> list = new ArrayList<>();
        TWDataInfo target = new TWDataInfo();
        if (location == 0) {
            target.put("order", 1);
            list.add(target);
            target = new TWDataInfo();
        } else {
            target.put("target", 0);
            list.add(target);
            target = new TWDataInfo();
            target.put("target", 1);
        }
        list.add(target);
        exchangeAdapter.setNewData(list);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            finish();
        } else if (id == R.id.tv_confirm) {
            if (location == 0) {
                // Parcel mode requires the first waybill and the final location; location mode
                // requires both location codes.
                if (TextUtils.isEmpty(exchangeAdapter.getItem(0).getString("orderNum")) || TextUtils.isEmpty(exchangeAdapter.getItem(exchangeAdapter.getItemCount() - 1).getString("locationNum"))) {
                    ToastUtil.showError("子运单/运单号、库位编码不可为空~");
                    return;
                }
            } else {
                if (TextUtils.isEmpty(exchangeAdapter.getItem(0).getString("locationNum")) || TextUtils.isEmpty(exchangeAdapter.getItem(exchangeAdapter.getItemCount() - 1).getString("locationNum"))) {
                    ToastUtil.showError("调换前、调换后的库位编码不能为空~");
                    return;
                }
            }
            submit();
        }
    }

    private void submit() {
        LocationExchangeApi api = new LocationExchangeApi();
        if (location == 0) {
            //1.包裹调换
            List<String> parcelList = new ArrayList<>();
            // Empty order rows are skipped, and a repeated waybill stops the submit; for rows A,
            // B, A the third row triggers the error.
            for (int i = 0; i < exchangeAdapter.getItemCount() - 1; i++) {
                if (!TextUtils.isEmpty(exchangeAdapter.getItem(i).getString("orderNum"))) {
                    if (parcelList.contains(exchangeAdapter.getItem(i).getString("orderNum"))) {
                        ToastUtil.showError("存在相同的子运单/运单号~");
                        return;
                    }
                    parcelList.add(exchangeAdapter.getItem(i).getString("orderNum"));
                }
            }
            api.waybillNos = parcelList;
            api.url = HttpConfig.ORDER_EXCHANGE_SUBMIT;
        } else {
            //2.库位调换
            api.storageLocationCodeBefore = exchangeAdapter.getItem(0).getString("locationNum");
            api.url = HttpConfig.LOCATION_EXCHANGE_SUBMIT;
        }

        // Both modes send the last row's code as the after-location.
        api.storageLocationCodeAfter = exchangeAdapter.getItem(exchangeAdapter.getItemCount() - 1).getString("locationNum");

        // The mode test comes first, so equals runs only in location mode, where the before-code
        // was just set.
        if ((location != 0) && (api.storageLocationCodeBefore.equals(api.storageLocationCodeAfter))) {
            ToastUtil.showError("调换前的和调换后的库位编码相同");
            return;
        }

        EasyHttp.post(this).api(api).request(new HttpCallback<NewData<ExchangeDetail>>(this) {
            @Override
            public void onSucceed(NewData<ExchangeDetail> result) {
                super.onSucceed(result);
                if (result != null) {
                    Intent intent = new Intent(ActLocationExchange.this, ActExchangeDetail.class);
                    intent.putExtra("detail", result.getData());
                    intent.putExtra("location", location);
                    // The request object itself is forwarded, along with the mode and the response
                    // data.
                    intent.putExtra("api", api);
                    startActivity(intent);
                }
            }

            @Override
            public void onFail(Exception e) {
                if (e instanceof HttpException) {
                    if (e.getCause() instanceof SpecialException) {
                        SpecialException exception = (SpecialException) e.getCause();
                        // Code 4001 shows the message in a popup with each comma turned into a
                        // line break; any other HttpException only toasts its message, and other
                        // exception types show nothing.
                        if (exception.code == 4001) {
                            //出现错误包裹弹窗
                            BasePopupView basePopupView = new XPopup.Builder(context)
                                    .asCustom(new ExchangeErrorPop(context, exception.getMessage().replaceAll(",", "\n")));
                            basePopupView.show();
                            return;
                        }
                    }
                    ToastUtil.showError(e.getMessage());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == ORDER_SCAN) && (resultCode == ActLocationExchange.ORDER_RESULT)) {
            // Key i fills row i when i is before the location row and that row is an order row.
            // Keys past that point become new order rows inserted just before the last row, so the
            // location row stays last. With two rows and three keys, key 0 fills row 0 and keys 1
            // and 2 are inserted at index 1. Rows follow the map's key iteration order.
            HashMap<String, String> map = (HashMap<String, String>) data.getSerializableExtra("orderNums");
            List<String> keys = new ArrayList<>(map.keySet());
            List<TWDataInfo> list = new ArrayList<>();
            for (int i = 0; i < keys.size(); i++) {
                if (i < exchangeAdapter.getItemCount() - 1) {
                    //该运单号已经存在
                    TWDataInfo exchangeItem = exchangeAdapter.getItem(i);
                    if (exchangeItem.getInt("order") == 1) {
                        exchangeItem.put("orderNum", keys.get(i));
                    }
                } else {
                    //新来的运单号
                    TWDataInfo newInfo = new TWDataInfo();
                    newInfo.put("order", 1);
                    newInfo.put("orderNum", keys.get(i));
                    list.add(newInfo);
                }
            }
            // The insert index is count-1 so new rows land before the location row;
            // notifyDataSetChanged also redraws the rows that were edited in place.
            exchangeAdapter.addData(exchangeAdapter.getItemCount() - 1, list);
            exchangeAdapter.notifyDataSetChanged();
        }
        if ((requestCode == LOCATION_SCAN) && (resultCode == ActLocationExchange.LOCATION_RESULT)) {
            //location == 0,包裹调换；否则，库位调换
            if (location == 0) {
                //库位调换后的编码
                exchangeAdapter.getItem(exchangeAdapter.getItemCount() - 1).put("locationNum", data.getStringExtra("code"));
                exchangeAdapter.notifyItemChanged(exchangeAdapter.getItemCount() - 1);
            } else {
                if (isTarget) {
                    //目标库位编码
                    exchangeAdapter.getItem(exchangeAdapter.getItemCount() - 1).put("locationNum", data.getStringExtra("code"));
                    exchangeAdapter.notifyItemChanged(exchangeAdapter.getItemCount() - 1);
                } else {
                    //当前库位编码
                    exchangeAdapter.getItem(0).put("locationNum", data.getStringExtra("code"));
                    exchangeAdapter.notifyItemChanged(0);
                }
            }
        }
    }

}
