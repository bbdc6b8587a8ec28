/*
 * Shows a work-center dashboard of order counts and opens the matching order, exception or
 * warehouse screen when a tile is tapped. The counts are reloaded in onResume and on
 * pull-to-refresh. Both ask the data thread to run this activity as an IDataProcess with the
 * INIT_DATA flag. In the three IDataProcess callbacks, didProcessBegin shows a waiting dialog and
 * doProcessing fetches "cps/site/workCenter" into params.Obj. didProcessFinish then hides the
 * dialog, shows any error as a toast, or writes each counter into its text view. The class is
 * marked deprecated.
 */
package com.belralor.csp.wd.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.belralor.csp.R;
import com.belralor.csp.databinding.OrderCenterActivityBinding;
import com.belralor.csp.ui.TwActivity;
import com.as.adt.base.ProcessParams;
import com.as.adt.data.TWDataInfo;
import com.as.adt.service.IDataProcess;
import com.as.adt.service.TWDataThread;
import com.as.adt.util.TWException;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

@Deprecated
public class OrderCenterActivity extends TwActivity<OrderCenterActivityBinding> implements IDataProcess {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.order_center_t01);
        showTitleBar(true);
        // Every tile listed here is routed to onClick below. A view left out of this list would
        // get no click handling.
        setOnClickListener(viewBinding.tvT01,
                viewBinding.tvT02,
                viewBinding.lyRuku,
                viewBinding.lyTuicang,
                viewBinding.orderLayout01,
                viewBinding.orderLayout02,
                viewBinding.orderLayout03,
                viewBinding.orderLayout04,
                viewBinding.orderLayout05,
                viewBinding.orderLayout06,
                viewBinding.bookingNumLayout);

        viewBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh runs the same INIT_DATA load as onResume. didProcessFinish stops
                // the spinner.
                TWDataThread.defaultDataThread().runProcess(OrderCenterActivity.this, INIT_DATA);
            }
        });
        viewBinding.refreshLayout.setEnableLoadMore(false);
    }


    @Override
    public void onClick(View v) {
        // Tiles are told apart by identity against the bound views. A click from any view not
        // matched here does nothing.
        if (v == viewBinding.tvT01) {
            startActivity(new Intent(this, JodrerActivity.class));
        } else if (v == viewBinding.tvT02) {
            startActivity(new Intent(this, UnusualActivity.class));
        } else if (v == viewBinding.lyRuku) {
            Intent intent = new Intent(this, WarehousActivity.class);
            intent.putExtra("title", getString(R.string.warehous_t01));
            startActivity(intent);
        } else if (v == viewBinding.lyTuicang) {
            Intent intent = new Intent(this, WarehousActivity.class);
            intent.putExtra("title", getString(R.string.warehous_t02));
            intent.putExtra("is_return", 1);
            startActivity(intent);
        } else if (v == viewBinding.orderLayout01) {
            Intent intent = new Intent(this, NorderListActivity.class);
            intent.putExtra("title", getString(R.string.order_center_t03));
            // NorderListActivity is told which list to show by order_type. The tiles use 10, 30,
            // 40, 50 and the booking tile 60, while the 20 tile has its own title.
            intent.putExtra("order_type", 10);
            startActivity(intent);
        } else if (v == viewBinding.orderLayout02) {
            // The second order tile opens its own QianShouListActivity, with no title or
            // order_type extra.
            startActivity(new Intent(this, QianShouListActivity.class));
        } else if (v == viewBinding.orderLayout03) {
            Intent intent = new Intent(this, NorderListActivity.class);
            intent.putExtra("title", getString(R.string.order_center_t05));
            intent.putExtra("order_type", 20);
            startActivity(intent);
        } else if (v == viewBinding.orderLayout04) {
            Intent intent = new Intent(this, NorderListActivity.class);
            intent.putExtra("title", getString(R.string.order_center_t06));
            intent.putExtra("order_type", 30);
            startActivity(intent);
        } else if (v == viewBinding.orderLayout05) {
            Intent intent = new Intent(this, NorderListActivity.class);
            intent.putExtra("title", getString(R.string.order_center_t07));
            intent.putExtra("order_type", 40);
            startActivity(intent);
        } else if (v == viewBinding.orderLayout06) {
            Intent intent = new Intent(this, NorderListActivity.class);
            intent.putExtra("title", getString(R.string.order_center_t08));
            intent.putExtra("order_type", 50);
            startActivity(intent);
        } else if (v == viewBinding.bookingNumLayout) {
            Intent intent = new Intent(this, NorderListActivity.class);
            intent.putExtra("title", getString(R.string.order_center_t20));
            intent.putExtra("order_type", 60);
            startActivity(intent);
        }
    }

    @Override
    public void didProcessBegin(ProcessParams processParams) {
        showNewProjAlertDialog();
    }

    @Override
    public TWException doProcessing(ProcessParams params) {
        try {
            // Only INIT_DATA does any work. Any other flag finishes with a null result and no
            // error.
            if (params.Flag == INIT_DATA) {
                TWDataInfo twDataInfo = new TWDataInfo();
                // The request sends an empty TWDataInfo, and the reply is passed to
                // didProcessFinish through params.Obj.
                params.Obj = getService().getWDData("cps/site/workCenter", twDataInfo);
            }
            return null;
        } catch (TWException e) {
            return e;
        }
    }

    @Override
    public void didProcessFinish(ProcessParams params, TWException err) {
        // The refresh spinner and waiting dialog are closed before checking err, so they close
        // whether or not the load failed.
        viewBinding.refreshLayout.finishRefresh();
        dismissNewProjAlertDialog();
        if (err != null) {
            ToastUtils.showShort(err.getMessage());
        } else {
            if (params.Flag == INIT_DATA) {
                TWDataInfo twDataInfo = (TWDataInfo) params.Obj;
                // A null reply leaves every counter as it was. A reply with a missing key shows
                // "0" for that counter.
                if (twDataInfo != null) {
                    viewBinding.tvNum01.setText(twDataInfo.getString("haveordernum", "0"));
                    viewBinding.tvNum02.setText(twDataInfo.getString("tosignforitnum", "0"));
                    viewBinding.tvNum03.setText(twDataInfo.getString("tobereservednum", "0"));
                    viewBinding.tvNum04.setText(twDataInfo.getString("fordispatchingnum", "0"));
                    viewBinding.tvNum05.setText(twDataInfo.getString("havesentworkersnum", "0"));
                    viewBinding.tvNum06.setText(twDataInfo.getString("signforinstallationnum", "0"));
                    viewBinding.tvNowT01.setText(twDataInfo.getString("fortheshippingnum", "0"));
                    viewBinding.tvNowT02.setText(twDataInfo.getString("tobeinstallednum", "0"));
                    viewBinding.tvNowT03.setText(twDataInfo.getString("tosendpacknum", "0"));
                    viewBinding.tvNowT04.setText(twDataInfo.getString("totakenum", "0"));
                    viewBinding.tvRuku.setText(twDataInfo.getString("stockpendingnum", "0"));
                    viewBinding.tvTuicang.setText(twDataInfo.getString("returnwarehousenum", "0"));
                    viewBinding.tvBookingNum.setText(twDataInfo.getString("signforbookingnum", "0"));
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counts reload on every return to the screen, so they reflect changes made in the screens
        // the tiles open.
        TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
    }

    final int INIT_DATA = 1001;//初始化页面数据
    final int LOAD_DATA = 1002;//加载数据
}
