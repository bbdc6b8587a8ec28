package com.belralor.csp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.belralor.csp.R;
import com.belralor.csp.databinding.HomeViewBinding;
import com.belralor.csp.http.HttpConfig;
import com.belralor.csp.http.api.NoticeApi;
import com.belralor.csp.http.model.NewData;
import com.belralor.csp.http.model.Notice;
import com.belralor.csp.util.AccountUtil;
import com.belralor.csp.util.ext.LocationExtKt;
import com.belralor.csp.view.marqueelayout.NoticeScrollAdapter;
import com.belralor.csp.vm.VMHome;
import com.belralor.csp.wd.ui.NoticeListActivity;
import com.belralor.csp.wd.ui.NotifyInfoActivity;
import com.bytedance.applog.tracker.Tracker;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * The engineer's native home (the route "OldSiteHomePage", and the login's and start's home for
 * engineers without a Flutter home): notices, the order lists, the personal centre, compass and
 * study, and location reporting while it is open.
 */
public class HomeActivity extends TwActivity<HomeViewBinding> {
    private NoticeScrollAdapter noticeAdapter;
    private List<Notice> noticeList = new ArrayList<>();
    private VMHome vmHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Signed in, as the site home and the Flutter home mark it: the overdue-delivery reminder (OverTimeWork) runs only then.
        com.as.adt.service.TWService.getInstance().getConfig().isLogin = true;
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .keyboardEnable(false)
                .titleBar(viewBinding.lyTitlebar)
                .init();
        vmHome = new ViewModelProvider(this).get(VMHome.class);

        noticeAdapter = new NoticeScrollAdapter();
        viewBinding.marqueeLayout.setAdapter(noticeAdapter);
        // noticeList is the list last given to the adapter, so the position indexes the same notice.
        noticeAdapter.setItemClickListener((view, position) -> {
            Intent intent = new Intent(context, NotifyInfoActivity.class);
            intent.putExtra("notice", (Parcelable) noticeList.get(position));
            startActivity(intent);
        });

        setOnClickListener(viewBinding.myCenter, viewBinding.llCompass, viewBinding.llData, viewBinding.lyJiedan,
                viewBinding.lyRenwu, viewBinding.llNotice, viewBinding.tvNoticeMore);

        // Each fix with a position is reported; VMHome sends at most one every 10 s.
        LocationExtKt.locationRepeat(this, location -> {
            if (location.getLongitude() > 0 && location.getLatitude() > 0 && AccountUtil.Companion.getInstance().isLogin()) {
                vmHome.uploadLocation(String.valueOf(location.getLongitude()),
                        String.valueOf(location.getLatitude()), location.getAddress());
            }
            return Unit.INSTANCE;
        }, null);
    }

    @Override
    public void onClick(View v) {
        Tracker.onClick(v);
        int id = v.getId();
        if (id == R.id.my_center) {
            startActivity(new Intent(this, CenterActivity.class));
        } else if (id == R.id.ll_compass) {
            startActivity(new Intent(this, EngineerCompassAct.class));
        } else if (id == R.id.ll_data) {
            startActivity(new Intent(this, StudyAct.class));
        } else if (id == R.id.ly_jiedan) {
            openOrders(OrderListActivity.ORDER_TYPE_RESERVATION);
        } else if (id == R.id.ly_renwu) {
            openOrders(OrderListActivity.ORDER_TYPE_HANDLE);
        } else if (id == R.id.ll_notice || id == R.id.tv_notice_more) {
            startActivity(new Intent(this, NoticeListActivity.class));
        }
    }

    private void openOrders(String orderType) {
        Intent intent = new Intent(this, OrderListActivity.class);
        intent.putExtra(OrderListActivity.ORDER_TYPE, orderType);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getNotice();
    }

    private void getNotice() {
        NoticeApi noticeApi = new NoticeApi();
        noticeApi.url = HttpConfig.NOTICE;
        EasyHttp.post(this)
                .api(noticeApi)
                .request(new HttpCallback<NewData<List<Notice>>>(this) {
                    @Override
                    public void onSucceed(NewData<List<Notice>> result) {
                        super.onSucceed(result);
                        // No notices stops the marquee and hides the notice bar.
                        if (result.getData() == null || result.getData().isEmpty()) {
                            noticeList = new ArrayList<>();
                            noticeAdapter.setData(noticeList);
                            viewBinding.marqueeLayout.stop();
                            viewBinding.llNotice.setVisibility(View.GONE);
                            return;
                        }
                        noticeList = result.getData();
                        noticeAdapter.setData(noticeList);
                        viewBinding.llNotice.setVisibility(View.VISIBLE);
                        viewBinding.marqueeLayout.start();
                    }
                });
    }

    /**
     * Back asks before leaving the app.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new XPopup.Builder(this).asConfirm(getString(R.string.tips), getString(R.string.exit_tips), this::finish).show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        LocationExtKt.stopLocation();
        super.onDestroy();
    }
}
