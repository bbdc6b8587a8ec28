/*
 * Drives the site home screen: it loads order counters, notices, three dashboard indicators and a
 * message marquee, and opens the related screens when their views are tapped. initEventAndData
 * sets up the message view models, registers click targets and calls refresh(). refresh() starts
 * the INIT_DATA process through TWDataThread and fires the notice, dashboard and message requests.
 * Counter results come back through the IDataProcess callbacks, keyed by the flag in
 * ProcessParams, while notice and dashboard results arrive in EasyHttp listeners that write
 * straight to the view binding. Badge and marquee updates are LiveData observers bound to a
 * lifecycle that is started and stopped as the fragment becomes visible or invisible, so they
 * receive values only while it is shown.
 */
package com.belralor.csp.wd.ui.frag;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import com.belralor.csp.R;
import com.belralor.csp.base.Global;
import com.belralor.csp.bean.MessageBean;
import com.belralor.csp.databinding.FragWdMainBinding;
import com.belralor.csp.http.HttpConfig;
import com.belralor.csp.http.api.DashboardApi;
import com.belralor.csp.http.api.NoticeApi;
import com.belralor.csp.http.model.Dashboard;
import com.belralor.csp.http.model.NewData;
import com.belralor.csp.http.model.Notice;
import com.belralor.csp.http.model.Ratio;
import com.belralor.csp.ui.TwFrag;
import com.belralor.csp.ui.base.ViewModelFactory;
import com.belralor.csp.util.AccountUtil;
import com.belralor.csp.util.SimpleLifecycleOwner;
import com.belralor.csp.util.TwUtil;
import com.belralor.csp.vm.VMWdMessage;
import com.belralor.csp.vm.VMWdMessageSub;
import com.belralor.csp.wd.adapter.MessageAdapter;
import com.belralor.csp.wd.pop.DataDetailPop;
import com.belralor.csp.wd.pop.DescribePop;
import com.belralor.csp.wd.ui.ActLocation;
import com.belralor.csp.wd.ui.ActLocationExchange;
import com.belralor.csp.wd.ui.ActSummaryPendingSign;
import com.belralor.csp.wd.ui.ActWdCompass;
import com.belralor.csp.wd.ui.ActWdMessageCenter;
import com.belralor.csp.wd.ui.NorderListActivity;
import com.belralor.csp.wd.ui.OrderCenterActivity;
import com.belralor.csp.wd.ui.WDMainAct;
import com.as.adt.base.ProcessParams;
import com.as.adt.data.TWDataInfo;
import com.as.adt.service.IDataProcess;
import com.as.adt.service.TWConfig;
import com.as.adt.service.TWDataThread;
import com.as.adt.service.TWService;
import com.as.adt.util.TWException;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.exception.HttpException;
import com.hjq.http.listener.OnHttpListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.XPopupUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Implements IDataProcess so that TWDataThread can call back into this fragment for the INIT_DATA
 * and CHANGE_DATA requests; the view binding type comes from the TwFrag base class.
 */
public class MainFrag extends TwFrag<FragWdMainBinding> implements IDataProcess {
    /**
     * Latest notices; each successful request replaces the list, and it becomes an empty list
     * rather than null when the response has none.
     */
    private List<Notice> noticeList;
    /**
     * Set in initData from TWService; stays null if getConfig throws, because that exception is
     * only printed.
     */
    private TWConfig config;
    /**
     * Host activity, assigned in onAttach only when the host is a WDMainAct, so the uses below
     * check it for null.
     */
    WDMainAct mainAct;
    /**
     * Feeds the marquee; it holds either the first page of messages or the single placeholder row
     * from addMessageEmptyData.
     */
    private MessageAdapter messageAdapter;
    private ArrayList<TWDataInfo> changeList;
    // Lifecycle that follows the fragment's visibility; view model observers are bound to it
    private SimpleLifecycleOwner visibleViewLifecycle = new SimpleLifecycleOwner();
    /**
     * Flags passed to runProcess and read back from ProcessParams.Flag to choose which request
     * doProcessing sends and how didProcessFinish applies the result.
     */
    final int INIT_DATA = 1001;
    final int CHANGE_DATA = 1003;
    /**
     * Both view models stay null until initData runs, which is why requestMessage checks them
     * before use.
     */
    private VMWdMessage vmWdMessage;
    private VMWdMessageSub vmWdMessageSub;

    /**
     * Creates the fragment with an empty argument bundle; nothing is passed in, and all data is
     * requested later by refresh().
     */
    public static MainFrag newInstance() {
        Bundle args = new Bundle();
        MainFrag fragment = new MainFrag();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the marquee adapter and the two activity-scoped view models, then binds their
     * LiveData to visibleViewLifecycle; it must run before refresh() so requestMessage finds the
     * view models set.
     */
    private void initData() {
        try {
            // A failure here is printed and ignored, leaving config null rather than stopping
            // setup.
            config = TWService.getInstance().getConfig();
        } catch (Exception e) {
            e.printStackTrace();
        }
        messageAdapter = new MessageAdapter();
        // Any tap on a marquee row opens the message center; the position is not used.
        messageAdapter.setItemClickListener((view, position) -> {
            startActivity(new Intent(context, ActWdMessageCenter.class));
        });
        viewBinding.marqueeLayout.setAdapter(messageAdapter);
        // Gives the marquee one placeholder row before the first message page arrives.
        addMessageEmptyData();

        // Scoping to requireActivity() means other fragments that ask the same provider for these
        // classes in this activity get the same instances and share their state.
        ViewModelProvider viewModelProvider = new ViewModelProvider(requireActivity(), new ViewModelFactory(requireContext()));
        vmWdMessage = viewModelProvider.get(VMWdMessage.class);
        vmWdMessage.init(requireActivity().getIntent());
        // The value is a pair whose second part is the unread count; for example, 3 shows the
        // badge with 3, while 0 or less hides it.
        vmWdMessage.getCountLive().observe(visibleViewLifecycle, it -> {
            if (it.getSecond() > 0) {
                viewBinding.bvMessageCount.setVisibility(View.VISIBLE);
                viewBinding.bvMessageCount.setMCount(it.getSecond());
            } else {
                viewBinding.bvMessageCount.setVisibility(View.GONE);
            }
            ((WDMainAct) requireActivity()).updateBvMsg(it.getSecond());
        });

        vmWdMessageSub = viewModelProvider.get(VMWdMessageSub.class);
        vmWdMessageSub.init(requireActivity().getIntent());
        // Fires with the first message page that requestMessage asks for.
        vmWdMessageSub.getFirstPageLive().observe(visibleViewLifecycle, it -> {
            // A null or empty page falls back to the placeholder row and stops scrolling;
            // otherwise the real messages replace it and the marquee starts.
            if (it == null || it.isEmpty()) {
                addMessageEmptyData();
                viewBinding.marqueeLayout.stop();
            } else {
                messageAdapter.setData(it);
                viewBinding.marqueeLayout.start();
            }
        });
    }

    /**
     * Replaces the adapter data with a single placeholder MessageBean, with zero numbers and empty
     * strings apart from its text, and stops the marquee so that one row does not scroll.
     */
    private void addMessageEmptyData(){
        List<MessageBean> data = new ArrayList<>();
        data.add(new MessageBean(0, "暂无消息", "", 0, "", "",
                "", 0, "", "", 0, 0, ""));
        messageAdapter.setData(data);
        viewBinding.marqueeLayout.stop();
    }


    private void initView() {
        // Sets up the status bar through ImmersionBar with light status bar text, the keyboard
        // option off, and viewTitlebar as the title bar view.
        ImmersionBar.with(this).statusBarDarkFont(false).keyboardEnable(false).titleBar(viewBinding.viewTitlebar).init();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Any other host leaves mainAct null, which skips the site name, notice and event_site
        // updates below.
        if (activity instanceof WDMainAct) {
            mainAct = (WDMainAct) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The event is sent after super.onCreate, so the observers added later in initData start
        // from a created but not yet started owner.
        visibleViewLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    public void onDestroy() {
        // The event is sent before super.onDestroy, so the LiveData observers bound to this owner
        // are dropped while the fragment is still intact.
        visibleViewLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        LogUtils.d("fjb", this.getClass().getName() + "onSupportVisible");
        // Moving to ON_START makes the badge and marquee observers active, and they receive the
        // latest values.
        visibleViewLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);

        // Reloads unread count and first message page each time the fragment becomes visible, in
        // addition to the calls made by refresh().
        requestMessage();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        LogUtils.d("fjb", this.getClass().getName() + "onSupportInvisible");
        // ON_STOP makes the observers inactive, so hidden-state updates are held until the next
        // ON_START.
        visibleViewLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    private void initListener() {
        // Registers this fragment as the click handler for the order tiles, entry rows, banner,
        // data block, help icons and the three indicator titles; onClick routes them by view id.
        setOnClickListener(viewBinding.lyYijiedan, viewBinding.lyDaichuku, viewBinding.lyDaipaigong, viewBinding.lyDaiqianshou,
                viewBinding.llLocation, viewBinding.llParcelExchange, viewBinding.llLocationExchange, viewBinding.llCompass,
                viewBinding.imBanner, viewBinding.llData, viewBinding.ivReceiving, viewBinding.ivSign, viewBinding.ivDispatching, viewBinding.ivOutbound,
                viewBinding.tvData1, viewBinding.tvData2, viewBinding.tvData3);
    }

    @Override
    public void onClick(View v) {
        // Runs the base class handling first, then dispatches on the view id.
        super.onClick(v);
        Intent intent;
        switch (v.getId()) {
            case R.id.ly_yijiedan:
                intent = new Intent(_mActivity, NorderListActivity.class);
                intent.putExtra("title", getString(R.string.order_center_t03));
                // Both order list tiles open NorderListActivity; only the title string and the
                // order_type extra differ, 10 here and 30 for ly_daipaigong.
                intent.putExtra("order_type", 10);
                startActivity(intent);
                break;
            case R.id.ly_daiqianshou:
                intent = new Intent(getActivity(), ActSummaryPendingSign.class);
                // This entry uses getActivity() and _mActivity.startActivity rather than the
                // fragment's own startActivity used by the other cases.
                _mActivity.startActivity(intent);
                break;
            case R.id.ly_daipaigong:
                intent = new Intent(_mActivity, NorderListActivity.class);
                intent.putExtra("title", getString(R.string.order_center_t06));
                intent.putExtra("order_type", 30);
                startActivity(intent);
                break;
            case R.id.ly_order_center:
                intent = new Intent(_mActivity, OrderCenterActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_location:
                intent = new Intent(context, ActLocation.class);
                startActivity(intent);
                break;
            case R.id.ll_parcel_exchange:
                intent = new Intent(context, ActLocationExchange.class);
                startActivity(intent);
                break;
            case R.id.ll_location_exchange:
                // Opens the same screen as ll_parcel_exchange; the extra location = 1 is the only
                // difference.
                intent = new Intent(context, ActLocationExchange.class);
                intent.putExtra("location", 1);
                startActivity(intent);
                break;
            case R.id.ll_compass:
            // ll_compass falls through to ll_data, so both open the compass screen with the
            // MODULE_DASHBOARD event type.
            case R.id.ll_data:
                intent = new Intent(context, ActWdCompass.class);
                intent.putExtra("event_type", DashboardApi.EventType.MODULE_DASHBOARD);
                // The site name comes from Global, but it is added only when the host was a
                // WDMainAct.
                if (mainAct != null) {
                    intent.putExtra("event_site", Global.INSTANCE.getSiteName());
                }
                startActivity(intent);
                break;
            case R.id.im_banner:
                intent = new Intent(context, ActWdCompass.class);
                // The banner opens the same compass screen as the data block, but it tags the
                // event as INDEX_DASHBOARD.
                intent.putExtra("event_type", DashboardApi.EventType.INDEX_DASHBOARD);
                if (mainAct != null) {
                    intent.putExtra("event_site", Global.INSTANCE.getSiteName());
                }
                startActivity(intent);
                break;
            case R.id.tv_data_1:
                // Each indicator title shows a DataDetailPop anchored to that title with no dim
                // background, destroyed on dismiss; dp values are turned into pixels, and the x
                // offset is -40, -30 and +30 dp for titles 1 to 3.
                new XPopup.Builder(getContext())
                        .isDestroyOnDismiss(true)
                        .atView(viewBinding.tvData1)
                        .hasShadowBg(false)
                        .offsetX(-XPopupUtils.dp2px(getContext(), 40f))
                        .offsetY(XPopupUtils.dp2px(getContext(), 6f))
                        .asCustom(new DataDetailPop(getContext())
                                .setArrowWidth(XPopupUtils.dp2px(getContext(), 10f))
                                .setArrowHeight(XPopupUtils.dp2px(getContext(), 6f))
                                .setArrowRadius(XPopupUtils.dp2px(getContext(), 3f)))
                        .show();
                break;
            case R.id.tv_data_2:
                new XPopup.Builder(getContext())
                        .isDestroyOnDismiss(true)
                        .atView(viewBinding.tvData2)
                        .hasShadowBg(false)
                        .offsetX(-XPopupUtils.dp2px(getContext(), 30f))
                        .offsetY(XPopupUtils.dp2px(getContext(), 6f))
                        .asCustom(new DataDetailPop(getContext())
                                .setArrowWidth(XPopupUtils.dp2px(getContext(), 10f))
                                .setArrowHeight(XPopupUtils.dp2px(getContext(), 6f))
                                .setArrowRadius(XPopupUtils.dp2px(getContext(), 3f)))
                        .show();
                break;
            case R.id.tv_data_3:
                new XPopup.Builder(getContext())
                        .isDestroyOnDismiss(true)
                        .atView(viewBinding.tvData3)
                        .hasShadowBg(false)
                        .offsetX(XPopupUtils.dp2px(getContext(), 30f))
                        .offsetY(XPopupUtils.dp2px(getContext(), 6f))
                        .asCustom(new DataDetailPop(getContext())
                                .setArrowWidth(XPopupUtils.dp2px(getContext(), 10f))
                                .setArrowHeight(XPopupUtils.dp2px(getContext(), 6f))
                                .setArrowRadius(XPopupUtils.dp2px(getContext(), 3f)))
                        .show();
                break;
            case R.id.iv_receiving:
                // Each help icon shows a DescribePop for its own enum value, with a 5 dp arrow
                // width and a bubble colour given as an eight-digit string, which Color.parseColor
                // reads as alpha followed by RGB.
                new XPopup.Builder(getContext())
                        .isDestroyOnDismiss(true)
                        .atView(viewBinding.ivReceiving)
                        .hasShadowBg(false)
                        .offsetX(-XPopupUtils.dp2px(getContext(), 70f))
                        .offsetY(XPopupUtils.dp2px(getContext(), 6f))
                        .asCustom(new DescribePop(getContext(), DescribePop.DescribeEnum.RECEIVING)
                                .setArrowWidth(XPopupUtils.dp2px(getContext(), 5f))
                                .setArrowHeight(XPopupUtils.dp2px(getContext(), 6f))
                                .setArrowRadius(XPopupUtils.dp2px(getContext(), 3f))
                                .setBubbleBgColor(Color.parseColor("#B33b3c3d")))
                        .show();
                break;
            case R.id.iv_dispatching:
                // Same popup set-up as above; only the anchor, the enum value and the -124 dp x
                // offset differ.
                new XPopup.Builder(getContext())
                        .isDestroyOnDismiss(true)
                        .atView(viewBinding.ivDispatching)
                        .hasShadowBg(false)
                        .offsetX(-XPopupUtils.dp2px(getContext(), 124f))
                        .offsetY(XPopupUtils.dp2px(getContext(), 6f))
                        .asCustom(new DescribePop(getContext(), DescribePop.DescribeEnum.DISPATCHING)
                                .setArrowWidth(XPopupUtils.dp2px(getContext(), 5f))
                                .setArrowHeight(XPopupUtils.dp2px(getContext(), 6f))
                                .setArrowRadius(XPopupUtils.dp2px(getContext(), 3f))
                                .setBubbleBgColor(Color.parseColor("#B33b3c3d")))
                        .show();
                break;
            case R.id.iv_sign:
                // The sign and outbound popups both shift right by 20 dp rather than left.
                new XPopup.Builder(getContext())
                        .isDestroyOnDismiss(true)
                        .atView(viewBinding.ivSign)
                        .hasShadowBg(false)
                        .offsetX(XPopupUtils.dp2px(getContext(), 20f))
                        .offsetY(XPopupUtils.dp2px(getContext(), 6f))
                        .asCustom(new DescribePop(getContext(), DescribePop.DescribeEnum.SING)
                                .setArrowWidth(XPopupUtils.dp2px(getContext(), 5f))
                                .setArrowHeight(XPopupUtils.dp2px(getContext(), 6f))
                                .setArrowRadius(XPopupUtils.dp2px(getContext(), 3f))
                                .setBubbleBgColor(Color.parseColor("#B33b3c3d")))
                        .show();
                break;
            case R.id.iv_outbound:
                // Same as the sign popup apart from the anchor and the OUTBOUND enum value.
                new XPopup.Builder(getContext())
                        .isDestroyOnDismiss(true)
                        .atView(viewBinding.ivOutbound)
                        .hasShadowBg(false)
                        .offsetX(XPopupUtils.dp2px(getContext(), 20f))
                        .offsetY(XPopupUtils.dp2px(getContext(), 6f))
                        .asCustom(new DescribePop(getContext(), DescribePop.DescribeEnum.OUTBOUND)
                                .setArrowWidth(XPopupUtils.dp2px(getContext(), 5f))
                                .setArrowHeight(XPopupUtils.dp2px(getContext(), 6f))
                                .setArrowRadius(XPopupUtils.dp2px(getContext(), 3f))
                                .setBubbleBgColor(Color.parseColor("#B33b3c3d")))
                        .show();
                break;
            default:
                break;
        }
    }

    @Override
    public void didProcessBegin(ProcessParams processParams) {
        // Shows a progress dialog; didProcessFinish dismisses it first, whether the request failed
        // or not.
        showNewProjAlertDialog();
    }

    @Override
    public TWException doProcessing(ProcessParams processParams) {
        // The flag is the one given to runProcess, and it decides which endpoint is called.
        int flag = processParams.Flag;
        TWDataInfo tdi;
        TWService.getInstance().getConfig();
        switch (flag) {
            case INIT_DATA:
                try {
                    // INIT_DATA sends an empty TWDataInfo to the site index endpoint.
                    tdi = new TWDataInfo();
                    processParams.Obj = getService().getWDData("cps/site/index", tdi);
                } catch (TWException e) {
                    // Failure is reported by returning the caught exception instead of throwing
                    // it; success returns null below, with the response left in processParams.Obj.
                    return e;
                }
                break;
            case CHANGE_DATA:
                try {
                    tdi = new TWDataInfo();
                    // CHANGE_DATA expects Obj to hold the request fields as a TWDataInfo; they are
                    // copied into a fresh object before Obj is overwritten with the response.
                    tdi.putAll((TWDataInfo) processParams.Obj);
                    processParams.Obj = getService().getWDData("/cps/site/doBelralorSite", tdi);
                } catch (TWException e) {
                    return e;
                }
                break;
        }
        return null;
    }

    @Override
    public void didProcessFinish(ProcessParams processParams, TWException e) {
        int flag = processParams.Flag;
        TWDataInfo tdiResult;
        // Dismissing before the error check means the dialog never stays open after a failed
        // request.
        dismissNewProjAlertDialog();
        if (e != null) {
            // Only the exception message is shown; counters and token stay as they were.
            ToastUtils.showShort(e.getMessage());
        } else {
            switch (flag) {
                case INIT_DATA:
                    tdiResult = (TWDataInfo) processParams.Obj;
                    if (tdiResult != null) {
                        ArrayList<TWDataInfo> tempLists = (ArrayList<TWDataInfo>) tdiResult.get("cspappimgdtolist");
                        // Each counter falls back to "0" through the default argument of
                        // getString, so a missing key does not leave a view blank.
                        viewBinding.tvJiedanQty.setText(tdiResult.getString("haveordernum", "0"));
                        viewBinding.tvQianshouQty.setText(tdiResult.getString("tosignforitnum", "0"));
                        viewBinding.tvPaigongQty.setText(tdiResult.getString("fordispatchingnum", "0"));
                        viewBinding.tvChukuQty.setText(tdiResult.getString("foroutboundnum", "0"));
                        if (mainAct != null) {
                            // Passes the site name from the same response up to the host activity.
                            mainAct.setSiteName(tdiResult.getString("sitename"));
                        }
                    }
                    break;
                case CHANGE_DATA:
                    tdiResult = (TWDataInfo) processParams.Obj;
                    if (tdiResult != null) {
                        // The new token is stored before refresh() runs, so the reload happens
                        // after the update.
                        AccountUtil.Companion.getInstance().updateToken(context, tdiResult.getString("token"));
                        refresh();
                    }
                    break;
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads only when the fragment is shown again; hiding it does nothing.
        if (!hidden) {
            refresh();
        }
    }

    /**
     * Fetches the notice list and hands it to the host activity; nothing in this fragment shows
     * it.
     */
    private void getNotice() {
        NoticeApi api = new NoticeApi();
        api.url = HttpConfig.NOTICE;
        EasyHttp.post(this)
                .api(api)
                .request(new OnHttpListener<NewData<List<Notice>>>() {
                    @Override
                    public void onStart(Call call) {
                    }

                    @Override
                    public void onSucceed(NewData<List<Notice>> result) {
                        // A null or empty result becomes a new empty list, so
                        // mainAct.setNoticeList never receives null.
                        if (result.getData() != null && result.getData().size() > 0) {
                            noticeList = result.getData();
                        } else {
                            noticeList = new ArrayList<>();
                        }
                        if (mainAct != null) {
                            mainAct.setNoticeList(noticeList);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {

                    }

                    @Override
                    public void onEnd(Call call) {
                    }
                });
    }

    @Override
    protected void initEventAndData() {
        initData();
        initListener();
        refresh();
    }

    /**
     * Reloads the whole screen: counters through the INIT_DATA process, then notices, dashboard
     * and messages, each request independent of the others.
     */
    public void refresh() {
        TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
        getNotice();
        getDashboard();
        requestMessage();
    }

    /**
     * Fills three indicator cards from the dashboard response; each card reads a Ratio holding the
     * indicator name, the current value and the change against the previous period.
     */
    private void getDashboard() {
        DashboardApi api = new DashboardApi();
        api.url = HttpConfig.GET_SITE_DASHBOARD;
        EasyHttp.post(this)
                .api(api)
                .request(new OnHttpListener<NewData<Dashboard>>() {
                    @Override
                    public void onStart(Call call) {
                        OnHttpListener.super.onStart(call);
                    }

                    @Override
                    public void onSucceed(NewData<Dashboard> result) {
                        // The first card is skipped when data or dsr is null; the null check
                        // further down guards the other two cards.
                        if (result.getData() != null) {
                            Ratio dsr = result.getData().dsr;
                            if (dsr != null) {
                                // Name and value go through TwUtil.checkText with "-" as the
                                // fallback text.
                                viewBinding.tvData1.setText(TwUtil.checkText(dsr.normName, "-"));
                                viewBinding.tvData1Number.setText(TwUtil.checkText(dsr.currentValue, "-"));
                                if (dsr.getRatio() != null) {
                                    // compareTo is used rather than equals, so a ratio of 0.00
                                    // counts as zero just like 0; for example, 2.5 gives the rise
                                    // style and "+2.5%", -1.2 gives the decline style and "-1.2%",
                                    // and 0.00 gives the grey flat style.
                                    if (dsr.getRatio().compareTo(BigDecimal.ZERO) > 0) {
                                        // The plus sign is added by hand because
                                        // BigDecimal.toString prints a minus for negative values
                                        // but no sign for positive ones.
                                        viewBinding.tvData1Qoq.setText("环比 +" + dsr.getRatio().toString() + "%");
                                        viewBinding.tvData1Qoq.setTextColor(Color.parseColor("#3FA5F3"));
                                        viewBinding.tvData1Qoq.setBackgroundResource(R.drawable.qoq_rise);
                                    } else if (dsr.getRatio().compareTo(BigDecimal.ZERO) < 0) {
                                        viewBinding.tvData1Qoq.setText("环比 " + dsr.getRatio().toString() + "%");
                                        viewBinding.tvData1Qoq.setBackgroundResource(R.drawable.qoq_decline);
                                        viewBinding.tvData1Qoq.setTextColor(Color.parseColor("#FF5A5A"));
                                    } else {
                                        viewBinding.tvData1Qoq.setText("环比 " + dsr.getRatio().toString() + "%");
                                        viewBinding.tvData1Qoq.setBackgroundResource(R.drawable.qoq_flat);
                                        viewBinding.tvData1Qoq.setTextColor(Color.parseColor("#999999"));
                                    }
                                } else {
                                    // A missing ratio shows "-%" in the flat grey style instead of
                                    // a number.
                                    viewBinding.tvData1Qoq.setText("环比 -%");
                                    viewBinding.tvData1Qoq.setBackgroundResource(R.drawable.qoq_flat);
                                    viewBinding.tvData1Qoq.setTextColor(Color.parseColor("#999999"));
                                }
                            }
                        }

                        // Stops here when there is no data at all, before the second and third
                        // cards read from it.
                        if (result.getData() == null) {
                            return;
                        }

                        // Second card, filled with the same rules as the first from installRatio.
                        Ratio installRatio = result.getData().installRatio;
                        if (installRatio != null) {
                            viewBinding.tvData2.setText(TwUtil.checkText(installRatio.normName, "-"));
                            viewBinding.tvData2Number.setText(TwUtil.checkText(installRatio.currentValue, "-"));
                            if (installRatio.getRatio() != null) {
                                if (installRatio.getRatio().compareTo(BigDecimal.ZERO) > 0) {
                                    viewBinding.tvData2Qoq.setText("环比 +" + installRatio.getRatio().toString() + "%");
                                    viewBinding.tvData2Qoq.setTextColor(Color.parseColor("#3FA5F3"));
                                    viewBinding.tvData2Qoq.setBackgroundResource(R.drawable.qoq_rise);
                                } else if (installRatio.getRatio().compareTo(BigDecimal.ZERO) < 0) {
                                    viewBinding.tvData2Qoq.setText("环比 " + installRatio.getRatio().toString() + "%");
                                    viewBinding.tvData2Qoq.setBackgroundResource(R.drawable.qoq_decline);
                                    viewBinding.tvData2Qoq.setTextColor(Color.parseColor("#FF5A5A"));
                                } else {
                                    viewBinding.tvData2Qoq.setText("环比 " + installRatio.getRatio().toString() + "%");
                                    viewBinding.tvData2Qoq.setBackgroundResource(R.drawable.qoq_flat);
                                    viewBinding.tvData2Qoq.setTextColor(Color.parseColor("#999999"));
                                }
                            } else {
                                viewBinding.tvData2Qoq.setText("环比 -%");
                                viewBinding.tvData2Qoq.setBackgroundResource(R.drawable.qoq_flat);
                                viewBinding.tvData2Qoq.setTextColor(Color.parseColor("#999999"));
                            }
                        }

                        // Third card, filled with the same rules from punctualityRatio.
                        Ratio punctualityRatio = result.getData().punctualityRatio;
                        if (punctualityRatio != null) {
                            viewBinding.tvData3.setText(TwUtil.checkText(punctualityRatio.normName, "-"));
                            viewBinding.tvData3Number.setText(TwUtil.checkText(punctualityRatio.currentValue, "-"));
                            if (punctualityRatio.getRatio() != null) {
                                if (punctualityRatio.getRatio().compareTo(BigDecimal.ZERO) > 0) {
                                    viewBinding.tvData3Qoq.setText("环比 +" + punctualityRatio.getRatio().toString() + "%");
                                    viewBinding.tvData3Qoq.setTextColor(Color.parseColor("#3FA5F3"));
                                    viewBinding.tvData3Qoq.setBackgroundResource(R.drawable.qoq_rise);
                                } else if (punctualityRatio.getRatio().compareTo(BigDecimal.ZERO) < 0) {
                                    viewBinding.tvData3Qoq.setText("环比 " + punctualityRatio.getRatio().toString() + "%");
                                    viewBinding.tvData3Qoq.setBackgroundResource(R.drawable.qoq_decline);
                                    viewBinding.tvData3Qoq.setTextColor(Color.parseColor("#FF5A5A"));
                                } else {
                                    viewBinding.tvData3Qoq.setText("环比 " + punctualityRatio.getRatio().toString() + "%");
                                    viewBinding.tvData3Qoq.setBackgroundResource(R.drawable.qoq_flat);
                                    viewBinding.tvData3Qoq.setTextColor(Color.parseColor("#999999"));
                                }
                            } else {
                                viewBinding.tvData3Qoq.setText("环比 -%");
                                viewBinding.tvData3Qoq.setBackgroundResource(R.drawable.qoq_flat);
                                viewBinding.tvData3Qoq.setTextColor(Color.parseColor("#999999"));
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Only HttpException failures show a toast; any other exception leaves the
                        // cards as they were, without notice.
                        if (e instanceof HttpException) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    public void onEnd(Call call) {
                        OnHttpListener.super.onEnd(call);
                    }
                });
    }

    /**
     * Asks both view models to reload; the results come back through the LiveData observers set in
     * initData, not through a return value.
     */
    private void requestMessage() {
        if (vmWdMessage != null) {
            // Null is passed as the only argument of the unread count request.
            vmWdMessage.getUnreadMsgCount(null);
        }
        if (vmWdMessageSub != null) {
            ArrayList<Integer> msgTypeList = new ArrayList<>();
            msgTypeList.add(1);
            msgTypeList.add(0);
            // Requests page 1 with 5 as the count argument, the ALL type value and message types 1
            // and 0, in that order; the answer arrives through getFirstPageLive.
            vmWdMessageSub.fetchTargetPage(1, 5, VMWdMessage.Type.ALL.getValue(), msgTypeList);
        }
    }
}
