/*
 * Shows a work-center dashboard of order counters and sends each tap to the matching list screen
 * or to an explanatory bubble. Counters are loaded through TWDataThread with this fragment as the
 * IDataProcess callback. runProcess with INIT_DATA leads to didProcessBegin, which shows a
 * progress dialog. doProcessing then requests "cps/site/workCenter" and puts the reply in
 * params.Obj. didProcessFinish ends the refresh, hides the dialog and writes every counter or
 * shows the error. Loads start from pull-to-refresh and from onHiddenChanged when the fragment is
 * shown again.
 */
package com.belralor.csp.wd.ui.frag;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.belralor.csp.R;
import com.belralor.csp.databinding.FragOrderCenterBinding;
import com.belralor.csp.ui.TwFrag;
import com.belralor.csp.wd.pop.DescribePop;
import com.belralor.csp.wd.ui.ActSummaryPendingSign;
import com.belralor.csp.wd.ui.JodrerActivity;
import com.belralor.csp.wd.ui.NorderListActivity;
import com.belralor.csp.wd.ui.UnusualActivity;
import com.belralor.csp.wd.ui.WarehousActivity;
import com.as.adt.base.ProcessParams;
import com.as.adt.data.TWDataInfo;
import com.as.adt.service.IDataProcess;
import com.as.adt.service.TWDataThread;
import com.as.adt.util.TWException;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.XPopupUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Implementing IDataProcess lets the fragment pass itself to runProcess and receive the begin,
 * processing and finish callbacks for its own loads.
 */
public class OrderCenterFrag extends TwFrag<FragOrderCenterBinding> implements IDataProcess {

    /**
     * Flag stored in ProcessParams.Flag; both doProcessing and didProcessFinish act only when the
     * flag equals this value, so any other flag runs no request and updates nothing.
     */
    final int INIT_DATA = 1001;

    /**
     * Attaches an empty argument Bundle; nothing in this class reads fragment arguments.
     */
    public static OrderCenterFrag newInstance() {
        Bundle args = new Bundle();
        OrderCenterFrag fragment = new OrderCenterFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initEventAndData() {
        // Every view listed here is routed to onClick below; a view left out of this list never
        // reaches onClick even if it has a branch there, and a listed view without a branch is
        // silently ignored.
        this.setOnClickListener(viewBinding.tvT00, viewBinding.tvT01, viewBinding.tvT02,
                viewBinding.lyRuku, viewBinding.lyTuicang,
                viewBinding.orderLayout01, viewBinding.orderLayout02,
                viewBinding.orderLayout03, viewBinding.orderLayout04,
                viewBinding.orderLayout05, viewBinding.orderLayout06,
                viewBinding.bookingNumLayout, viewBinding.ivReceiving,viewBinding.ivDispatching,
                viewBinding.ivDispatched,viewBinding.ivReceivedForAppointment,
                viewBinding.ivReservation,viewBinding.ivReceivedForInstall,
                viewBinding.ivSign,
                viewBinding.llReserveNoFinish, viewBinding.ivReserveNoFinish);
        // A pull-down gesture reruns the INIT_DATA load; the spinner is stopped in
        // didProcessFinish on both success and error, so a failed load does not leave it spinning.
        viewBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                TWDataThread.defaultDataThread().runProcess(OrderCenterFrag.this, INIT_DATA);
            }
        });
        // Only the pull-down gesture is used; loading more from the bottom is switched off.
        viewBinding.refreshLayout.setEnableLoadMore(false);
    }

    private void initView() {
        com.gyf.immersionbar.ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .keyboardEnable(false)
                .titleBar(viewBinding.refreshLayout)
                .init();
    }


    /**
     * Compares v by reference against each bound view in turn, so the first matching branch wins.
     * List tiles open NorderListActivity with a "title" and an integer "order_type" (10, 20, 30,
     * 40, 50, 60, 70 or 80). Others open their own activities, and the icon views open a
     * DescribePop bubble anchored to the tapped icon.
     */
    @Override
    public void onClick(View v) {
        // Unlike the other list tiles, the title here is a literal string instead of a string
        // resource; order_type 70 selects the list.
        if (v == viewBinding.tvT00) {
            Intent intent = new Intent(getContext(), NorderListActivity.class);
            intent.putExtra("title", "用户改期异常");
            intent.putExtra("order_type", 70);
            startActivity(intent);
        } else if (v == viewBinding.tvT01) {
            startActivity(new Intent(getContext(), JodrerActivity.class));
        } else if (v == viewBinding.tvT02) {
            startActivity(new Intent(getContext(), UnusualActivity.class));
        } else if (v == viewBinding.lyRuku) {  //入库异常
            Intent intent = new Intent(getContext(), WarehousActivity.class);
            intent.putExtra("title", getString(R.string.warehous_t01));
            startActivity(intent);
        }else if (v == viewBinding.lyTuicang) { //退仓异常
            Intent intent = new Intent(getContext(), WarehousActivity.class);
            intent.putExtra("title", getString(R.string.warehous_t02));
            intent.putExtra("is_return", 1);
            startActivity(intent);
        } else if (v == viewBinding.orderLayout01) {
            Intent intent = new Intent(getContext(), NorderListActivity.class);
            intent.putExtra("title", getString(R.string.order_center_t03));
            intent.putExtra("order_type", 10);
            startActivity(intent);
        } else if (v == viewBinding.orderLayout02) {
            // Starts the activity through _mActivity with no extras, so the summary screen gets no
            // title or order_type from here.
            Intent intent = new Intent(getActivity(), ActSummaryPendingSign.class);
            _mActivity.startActivity(intent);
        } else if (v == viewBinding.orderLayout03) { //待预约
            Intent intent = new Intent(getContext(), NorderListActivity.class);
            intent.putExtra("title", getString(R.string.order_center_t05));
            intent.putExtra("order_type", 20);
            startActivity(intent);
        } else if (v == viewBinding.orderLayout04) {
            Intent intent = new Intent(getContext(), NorderListActivity.class);
            intent.putExtra("title", getString(R.string.order_center_t06));
            intent.putExtra("order_type", 30);
            startActivity(intent);
        } else if (v == viewBinding.orderLayout05) {
            Intent intent = new Intent(getContext(), NorderListActivity.class);
            intent.putExtra("title", getString(R.string.order_center_t07));
            intent.putExtra("order_type", 40);
            startActivity(intent);
        } else if (v == viewBinding.orderLayout06) {
            Intent intent = new Intent(getContext(), NorderListActivity.class);
            intent.putExtra("title", getString(R.string.order_center_t08));
            intent.putExtra("order_type", 50);
            startActivity(intent);
        } else if (v == viewBinding.bookingNumLayout) { //待签收预约单
            Intent intent = new Intent(getContext(), NorderListActivity.class);
            intent.putExtra("title", getString(R.string.order_center_t20));
            intent.putExtra("order_type", 60);
            startActivity(intent);
        } else if (v == viewBinding.ivReceiving) {
            // Bubble pattern shared by every icon branch: destroyed on dismiss, no dimmed
            // background, anchored at the tapped icon and styled with a 5 dp by 6 dp arrow of
            // radius 3 dp. The colour is an eight-digit ARGB string, so the bubble is partly
            // translucent. Only offsetX and the DescribeEnum value change between branches; here
            // dp2px turns 70 dp into pixels, about 210 px on a density-3 screen, and the minus
            // sign moves the bubble left.
            new XPopup.Builder(getContext())
                    .isDestroyOnDismiss(true)
                    .atView(viewBinding.ivReceiving)
                    .hasShadowBg(false)
                    .offsetX(-XPopupUtils.dp2px(getContext(), 70))
                    .offsetY(XPopupUtils.dp2px(getContext(), 6))
                    .asCustom(new DescribePop(getContext(), DescribePop.DescribeEnum.RECEIVING)
                            .setArrowWidth(XPopupUtils.dp2px(getContext(), 5))
                            .setArrowHeight(XPopupUtils.dp2px(getContext(), 6))
                            .setArrowRadius(XPopupUtils.dp2px(getContext(), 3))
                            .setBubbleBgColor(Color.parseColor("#B33b3c3d"))
                    )
                    .show();
        }else if(v==viewBinding.ivSign){
            // A positive offsetX of 30 dp moves this bubble right of the anchor; the enum constant
            // is used as spelled, SING.
            new XPopup.Builder(getContext())
                    .isDestroyOnDismiss(true)
                    .atView(viewBinding.ivSign)
                    .hasShadowBg(false)
                    .offsetX(XPopupUtils.dp2px(getContext(), 30))
                    .offsetY(XPopupUtils.dp2px(getContext(), 6))
                    .asCustom(new DescribePop(getContext(), DescribePop.DescribeEnum.SING)
                            .setArrowWidth(XPopupUtils.dp2px(getContext(), 5))
                            .setArrowHeight(XPopupUtils.dp2px(getContext(), 6))
                            .setArrowRadius(XPopupUtils.dp2px(getContext(), 3))
                            .setBubbleBgColor(Color.parseColor("#B33b3c3d"))
                    )
                    .show();
        }else if(v==viewBinding.ivReservation){
            // Same bubble with a 20 dp rightward shift and the RESERVATION text.
            new XPopup.Builder(getContext())
                    .isDestroyOnDismiss(true)
                    .atView(viewBinding.ivReservation)
                    .hasShadowBg(false)
                    .offsetX(XPopupUtils.dp2px(getContext(), 20))
                    .offsetY(XPopupUtils.dp2px(getContext(), 6))
                    .asCustom(new DescribePop(getContext(), DescribePop.DescribeEnum.RESERVATION)
                            .setArrowWidth(XPopupUtils.dp2px(getContext(), 5))
                            .setArrowHeight(XPopupUtils.dp2px(getContext(), 6))
                            .setArrowRadius(XPopupUtils.dp2px(getContext(), 3))
                            .setBubbleBgColor(Color.parseColor("#B33b3c3d"))
                    )
                    .show();
        }else if(v==viewBinding.ivReceivedForAppointment){
            // Same bubble with a 10 dp rightward shift and the RECEIVED_FOR_APPOINTMENT text.
            new XPopup.Builder(getContext())
                    .isDestroyOnDismiss(true)
                    .atView(viewBinding.ivReceivedForAppointment)
                    .hasShadowBg(false)
                    .offsetX(XPopupUtils.dp2px(getContext(), 10))
                    .offsetY(XPopupUtils.dp2px(getContext(), 6))
                    .asCustom(new DescribePop(getContext(), DescribePop.DescribeEnum.RECEIVED_FOR_APPOINTMENT)
                            .setArrowWidth(XPopupUtils.dp2px(getContext(), 5))
                            .setArrowHeight(XPopupUtils.dp2px(getContext(), 6))
                            .setArrowRadius(XPopupUtils.dp2px(getContext(), 3))
                            .setBubbleBgColor(Color.parseColor("#B33b3c3d"))
                    )
                    .show();
        }else if(v==viewBinding.ivDispatching){
            // The largest leftward shift among the bubbles, 90 dp, for the DISPATCHING text.
            new XPopup.Builder(getContext())
                    .isDestroyOnDismiss(true)
                    .atView(viewBinding.ivDispatching)
                    .hasShadowBg(false)
                    .offsetX(-XPopupUtils.dp2px(getContext(), 90))
                    .offsetY(XPopupUtils.dp2px(getContext(), 6))
                    .asCustom(new DescribePop(getContext(), DescribePop.DescribeEnum.DISPATCHING)
                            .setArrowWidth(XPopupUtils.dp2px(getContext(), 5))
                            .setArrowHeight(XPopupUtils.dp2px(getContext(), 6))
                            .setArrowRadius(XPopupUtils.dp2px(getContext(), 3))
                            .setBubbleBgColor(Color.parseColor("#B33b3c3d"))
                    )
                    .show();
        }else if(v==viewBinding.ivDispatched){
            // Same bubble with a 30 dp rightward shift and the DISPATCHED text.
            new XPopup.Builder(getContext())
                    .isDestroyOnDismiss(true)
                    .atView(viewBinding.ivDispatched)
                    .hasShadowBg(false)
                    .offsetX(XPopupUtils.dp2px(getContext(), 30))
                    .offsetY(XPopupUtils.dp2px(getContext(), 6))
                    .asCustom(new DescribePop(getContext(), DescribePop.DescribeEnum.DISPATCHED)
                            .setArrowWidth(XPopupUtils.dp2px(getContext(), 5))
                            .setArrowHeight(XPopupUtils.dp2px(getContext(), 6))
                            .setArrowRadius(XPopupUtils.dp2px(getContext(), 3))
                            .setBubbleBgColor(Color.parseColor("#B33b3c3d"))
                    )
                    .show();
        }else if(v==viewBinding.ivReceivedForInstall){
            // Same bubble with a 15 dp rightward shift and the RECEIVED_FOR_INSTALL text.
            new XPopup.Builder(getContext())
                    .isDestroyOnDismiss(true)
                    .atView(viewBinding.ivReceivedForInstall)
                    .hasShadowBg(false)
                    .offsetX(XPopupUtils.dp2px(getContext(), 15))
                    .offsetY(XPopupUtils.dp2px(getContext(), 6))
                    .asCustom(new DescribePop(getContext(), DescribePop.DescribeEnum.RECEIVED_FOR_INSTALL)
                            .setArrowWidth(XPopupUtils.dp2px(getContext(), 5))
                            .setArrowHeight(XPopupUtils.dp2px(getContext(), 6))
                            .setArrowRadius(XPopupUtils.dp2px(getContext(), 3))
                            .setBubbleBgColor(Color.parseColor("#B33b3c3d"))
                    )
                    .show();
        }else if(v==viewBinding.llReserveNoFinish){
           // The row itself opens the list with order_type 80, while its icon, handled next, only
           // shows the explanatory bubble.
           Intent intent= new Intent(getContext(), NorderListActivity.class);
            intent.putExtra("title", getString(R.string.reserve_no_finish));
            intent.putExtra("order_type", 80);
            startActivity(intent);
        }else if(v==viewBinding.ivReserveNoFinish){
           new XPopup.Builder(getContext())
                   .isDestroyOnDismiss(true)
                   .atView(viewBinding.ivReserveNoFinish)
                   .hasShadowBg(false)
                   .offsetX(XPopupUtils.dp2px(getContext(), 20))
                   .offsetY(XPopupUtils.dp2px(getContext(), 6))
                   .asCustom(new DescribePop(getContext(), DescribePop.DescribeEnum.RESERVE_NO_FINISH)
                           .setArrowWidth(XPopupUtils.dp2px(getContext(), 5))
                           .setArrowHeight(XPopupUtils.dp2px(getContext(), 6))
                           .setArrowRadius(XPopupUtils.dp2px(getContext(), 3))
                           .setBubbleBgColor(Color.parseColor("#B33b3c3d"))
                   )
                   .show();
        }
    }

    /**
     * Shows the progress dialog before the request runs; didProcessFinish always dismisses it,
     * whatever the outcome.
     */
    @Override
    public void didProcessBegin(ProcessParams processParams) {
        showNewProjAlertDialog();
    }

    /**
     * Reports failure by returning the TWException instead of throwing it. A null return means
     * success, and the result travels to didProcessFinish in params.Obj. Only TWException is
     * caught, so other exceptions are not turned into a return value here.
     */
    @Override
    public TWException doProcessing(ProcessParams params) {
        try {
            if (params.Flag == INIT_DATA) {
                // The request carries an empty TWDataInfo; the endpoint path alone selects the
                // data.
                TWDataInfo data = new TWDataInfo();
                TWDataInfo outData = getService().getWDData("cps/site/workCenter", data);
                params.Obj = outData;
            }
        } catch (TWException e) {
            return e;
        }
        return null;
    }

    @Override
    public void didProcessFinish(ProcessParams params, TWException err) {
        // Both cleanup calls come before the error check, so the refresh spinner and dialog end on
        // success and failure alike.
        viewBinding.refreshLayout.finishRefresh();
        dismissNewProjAlertDialog();
        if (err != null) {
            // On failure the counters keep their previous text; only the exception message is
            // shown as a short toast.
            ToastUtils.showShort(err.getMessage());
        } else {
            if (params.Flag == INIT_DATA) {
                TWDataInfo outData = (TWDataInfo) params.Obj;
                // A null result leaves every counter unchanged rather than resetting it.
                if (outData != null) {
                    // Each counter reads one key with a default of "0", so a key absent from the
                    // reply shows 0 instead of failing; for example a reply without haveordernum
                    // sets tvNum01 to "0".
                    viewBinding.tvNum01.setText(outData.getString("haveordernum", "0"));  //待接收
                    viewBinding.tvNum02.setText(outData.getString("tosignforitnum","0"));  //待签收
                    viewBinding.tvNum03.setText(outData.getString("tobereservednum", "0"));  //待预约
                    viewBinding.tvNum04.setText(outData.getString("fordispatchingnum", "0"));  //待派单
                    viewBinding.tvNum05.setText(outData.getString("havesentworkersnum", "0"));  //已派单
                    viewBinding.tvNum06.setText(outData.getString("signforinstallationnum", "0"));  //待安装

                    viewBinding.tvNowT01.setText(outData.getString("fortheshippingnum", "0"));  //待发货
                    viewBinding.tvNowT02.setText(outData.getString("tobeinstallednum", "0"));   //待安装
                    viewBinding.tvNowT03.setText(outData.getString("tosendpacknum", "0"));  //待送回
                    viewBinding.tvNowT04.setText(outData.getString("totakenum", "0"));  //待收回

                    viewBinding.tvRuku.setText(outData.getString("stockpendingnum", "0"));    //待入库
                    viewBinding.tvTuicang.setText(outData.getString("returnwarehousenum", "0"));  //退仓

                    viewBinding.tvBookingNum.setText(outData.getString("signforbookingnum", "0"));    //待签收预约单工单数
                    // The key appointunfinish has no "num" suffix, unlike the other keys read
                    // here.
                    viewBinding.tvNumReserveNoFinish.setText(outData.getString("appointunfinish","0"));  //预约未完成
                }
            }
        }
    }

    /**
     * Becoming visible again through show/hide starts a fresh INIT_DATA load each time, so the
     * counters reflect the server state whenever the user returns to this tab; hiding triggers
     * nothing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
        }
    }
}
