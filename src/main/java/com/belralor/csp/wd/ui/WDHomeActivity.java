/*
 * Runs the home screen for a site user: it shows the site name, a banner image, four order
 * counters and a scrolling notice list, and links to other order, location and notice screens.
 * Each onResume starts an INIT_DATA job on TWDataThread and a notice request through EasyHttp. As
 * an IDataProcess, the activity gets three callbacks per job: didProcessBegin shows a dialog,
 * doProcessing calls the service path chosen by the job's Flag, and didProcessFinish fills the
 * views. Switching site chains LIST_DATA, a bottom-list choice and CHANGE_DATA, which then reloads
 * the screen. Logging out, from the back-key dialog or from the center screen's result, stores
 * autolog 3, posts ExitEvent and calls back().
 */
package com.belralor.csp.wd.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belralor.csp.R;
import com.belralor.csp.bean.ExitEvent;
import com.belralor.csp.http.HttpConfig;
import com.belralor.csp.http.api.NoticeApi;
import com.belralor.csp.http.model.NewData;
import com.belralor.csp.http.model.Notice;
import com.belralor.csp.ui.BaseActivity;
import com.belralor.csp.util.GlideRoundTransform;
import com.belralor.csp.util.SPTool;
import com.belralor.csp.view.marqueelayout.MarqueeLayout;
import com.belralor.csp.view.marqueelayout.NoticeScrollAdapter;
import com.belralor.csp.view.marqueelayout.OnItemClickListener;
import com.as.adt.base.ProcessParams;
import com.as.adt.data.TWDataInfo;
import com.as.adt.service.IDataProcess;
import com.as.adt.service.TWConfig;
import com.as.adt.service.TWDataThread;
import com.as.adt.service.TWService;
import com.as.adt.util.TWException;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.applog.tracker.Tracker;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * TWDataThread hands a ProcessParams back to this class; its Flag is one of the int constants
 * below, and its Obj carries the request input and then the response.
 */
@Deprecated
public class WDHomeActivity extends BaseActivity implements IDataProcess {
    View view_titlebar;
    private LinearLayout lyTitlebar;
    private TextView tvWangdian;
    private RelativeLayout myCenter;
    private ImageView im_my;
    private ImageView imBanner;
    private LinearLayout lyXinxi;
    /**
     * Started when notices arrive and stopped when the notice response is empty.
     */
    private MarqueeLayout marqueeLayout;
    private LinearLayout lyYijiedan;
    private TextView tvJiedanQty;
    private LinearLayout lyDaiqianshou;
    private TextView tvQianshouQty;
    private LinearLayout lyDaipaigong;
    private TextView tvPaigongQty;
    private LinearLayout lyDaichuku;
    private TextView tvChukuQty;
    private LinearLayout lyOrderCenter;
    NoticeScrollAdapter noticeAdapter;
    /**
     * Holds the same list the adapter shows, so a clicked position picks the matching Notice; it
     * stays null until the first notice response.
     */
    private List<Notice> noticeList;
    /**
     * Sites from the last LIST_DATA response; the index chosen in the bottom list is read from
     * here.
     */
    ArrayList<TWDataInfo> changeList;


    /**
     * EXIT_APP is both the request code for the center screen and the handler message code; the
     * other three are job Flags.
     */
    final int EXIT_APP = 1000;
    final int INIT_DATA = 1001;
    final int LIST_DATA = 1002;
    final int CHANGE_DATA = 1003;

    /**
     * Banner load options: resource disk cache, no memory cache, the profile drawable as
     * placeholder and error image, and corners rounded by GlideRoundTransform(8).
     */
    RequestOptions options;
    /**
     * Set by initData; if getConfig throws, it stays null.
     */
    private TWConfig config;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before setContentView, or Android throws, so it comes
        // first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏

        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.wd_home_view);

        options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .dontAnimate()
                .skipMemoryCache(true)
                .placeholder(R.drawable.pic_profile)
                .error(R.drawable.pic_profile)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(new GlideRoundTransform(8));
        
        // Views must be found before initListener attaches handlers to them; data is loaded later,
        // in onResume.
        initView();
        
        initData();
        
        initListener();
    }
    void initData(){
        try {
            // A failure here is only printed, so onCreate carries on.
            config = TWService.getInstance().getConfig();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    private void initView(){
        view_titlebar = findViewById(R.id.view_titlebar);
        lyTitlebar = findViewById(R.id.ly_titlebar);
        tvWangdian = findViewById(R.id.tv_wangdian);
        myCenter = findViewById(R.id.my_center);
        im_my = findViewById(R.id.im_my);
        imBanner = findViewById(R.id.im_banner);
        lyXinxi = findViewById(R.id.ly_xinxi);
        marqueeLayout = findViewById(R.id.marquee_layout);
        lyYijiedan = findViewById(R.id.ly_yijiedan);
        tvJiedanQty = findViewById(R.id.tv_jiedan_qty);
        lyDaiqianshou = findViewById(R.id.ly_daiqianshou);
        tvQianshouQty = findViewById(R.id.tv_qianshou_qty);
        lyDaipaigong = findViewById(R.id.ly_daipaigong);
        tvPaigongQty = findViewById(R.id.tv_paigong_qty);
        lyDaichuku = findViewById(R.id.ly_daichuku);
        tvChukuQty = findViewById(R.id.tv_chuku_qty);
        lyOrderCenter = findViewById(R.id.ly_order_center);
        // titleBar(view_titlebar) makes ImmersionBar set that view aside for the status bar, and
        // statusBarDarkFont(false) keeps its text light.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .keyboardEnable(false)
                .titleBar(view_titlebar)
                .init();
        
    }
    private void initListener(){
        tvWangdian.setOnClickListener(onClick);
        myCenter.setOnClickListener(onClick);
        imBanner.setOnClickListener(onClick);
        lyXinxi.setOnClickListener(onClick);
        lyYijiedan.setOnClickListener(onClick);
        lyDaiqianshou.setOnClickListener(onClick);
        lyDaipaigong.setOnClickListener(onClick);
        lyDaichuku.setOnClickListener(onClick);
        lyOrderCenter.setOnClickListener(onClick);
        // These three views are only looked up here to attach the shared listener; no field keeps
        // them.
        findViewById(R.id.ll_location).setOnClickListener(onClick);
        findViewById(R.id.ll_parcel_exchange).setOnClickListener(onClick);
        findViewById(R.id.ll_location_exchange).setOnClickListener(onClick);


        // The adapter starts empty and gets data only when getNotice succeeds.
        noticeAdapter = new NoticeScrollAdapter();
        marqueeLayout.setAdapter(noticeAdapter);
        noticeAdapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                Intent intent = new Intent(WDHomeActivity.this.context, NotifyInfoActivity.class);
                // The position indexes noticeList, which matches the adapter's data; the cast
                // picks the Parcelable overload of putExtra. No branch in onActivityResult handles
                // request code 11111.
                intent.putExtra("notice", (Parcelable) noticeList.get(position));
                WDHomeActivity.this.startActivityForResult(intent, 11111);
            }
        });
    }

    View.OnClickListener onClick = new View.OnClickListener() {
        // Reused across clicks; each branch that starts a screen builds a new Intent first.
        private Intent intent;
        private HashMap<String,Object> hm;

        @Override
        public void onClick(View v) {
            // Each click is passed to the ByteDance AppLog tracker before the view id is switched
            // on.
            Tracker.onClick(v);
            switch (v.getId()){
                case R.id.tv_wangdian:
                    // Tapping the site name fetches the sites the user can switch to; the choice
                    // popup opens in didProcessFinish.
                    TWDataThread.defaultDataThread().runProcess(WDHomeActivity.this,LIST_DATA);
                    break;
                case R.id.my_center:
                    // A result from the center screen that is not RESULT_CANCELED leads to logout
                    // in onActivityResult.
                    startActivityForResult(new Intent(WDHomeActivity.this,WDCenterActivity.class),EXIT_APP);
                    break;
                case R.id.ll_location_exchange:
                    intent = new Intent(context, ActLocationExchange.class);
                    // Location exchange and parcel exchange open the same screen; only this extra,
                    // location = 1, tells them apart.
                    intent.putExtra("location",1);
                    startActivity(intent);
                    break;
                case R.id.ll_parcel_exchange:
                    intent = new Intent(context, ActLocationExchange.class);
                    startActivity(intent);
                    break;
                case R.id.ll_location:
                    startActivity(new Intent(context, ActLocation.class));
                    break;
                case R.id.ly_order_center: //订单中心
                    intent = new Intent(WDHomeActivity.this,OrderCenterActivity.class);

                    startActivity(intent);
                    break;
                // Clicks on these two counters fall through with no action.
                case R.id.ly_daipaigong:
                    break;
                case R.id.ly_daichuku:
                    break;
                case R.id.ly_daiqianshou:
                    intent = new Intent(WDHomeActivity.this, QianShouListActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ly_xinxi:
                    intent = new Intent(context,NoticeListActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    };
    /**
     * Posts to HttpConfig.NOTICE and swaps the marquee data: a null or empty list leaves an empty
     * new list and stops scrolling, while a filled list is shown and starts it.
     */
    private void getNotice(){
        NoticeApi noticeApi = new NoticeApi();
        noticeApi.url = HttpConfig.NOTICE;
        EasyHttp.post(this)
                .api(noticeApi)
                .request(new HttpCallback<NewData<List<Notice>>>(this){
                    @Override
                    public void onSucceed(NewData<List<Notice>> result) {
                        super.onSucceed(result);
                        if (result.getData() == null || result.getData().size() <=0){

                            noticeList = new ArrayList<>();
                            noticeAdapter.setData(noticeList);
                            marqueeLayout.stop();
                            return;
                        }

                        noticeAdapter.setData(result.getData());
                        marqueeLayout.start();
                        // The field is set after setData, so the adapter and noticeList refer to
                        // the same list from then on.
                        noticeList = result.getData();
                    }
                });

    }
    /**
     * Only EXIT_APP is handled; the back-key confirm dialog sends it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == EXIT_APP){
                // Stores 3 under the key autolog before the exit event is posted; onActivityResult
                // does the same steps.
                SPTool.putInt(WDHomeActivity.this, "autolog", 3); //手机本地

                EventBus.getDefault().post(new ExitEvent());

                back();
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results are ignored for every request code, and codes other than EXIT_APP do
        // nothing.
        if(resultCode == RESULT_CANCELED){
            return;
        }
        if(requestCode == EXIT_APP){  //退出登录
            SPTool.putInt(WDHomeActivity.this, "autolog", 3); //手机本地

            EventBus.getDefault().post(new ExitEvent());

            back();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens a confirm dialog instead of leaving at once, and super.onKeyDown is
        // not called for it; the exit only runs if the user confirms.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new XPopup.Builder(this).asConfirm(getResources().getString(R.string.tips),
                    getResources().getString(R.string.exit_tips),
                    new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            handler.sendEmptyMessage(EXIT_APP);
                        }
                    })
                    .show();
            return false;

        } else {
            // Every other key keeps the default handling.
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * ProcessParams = 参数类（参数，Flag：任务 ，结果）
     */
    @Override
    public void didProcessBegin(ProcessParams params) {
        // The dialog shown here is dismissed at the start of didProcessFinish, whether the job
        // failed or not.
        this.showNewProjAlertDialog();
    }

    @Override
    public TWException doProcessing(ProcessParams params) {
        // The Flag picks one of three service paths; each path builds a TWDataInfo request and
        // sends it through getWDData.
        int flag = params.Flag;
        TWConfig mConfig = TWService.getInstance().getConfig();
        switch(flag){
            case INIT_DATA:
                try {
                    TWDataInfo info = new TWDataInfo();
                    // On success the response replaces params.Obj and null is returned; a
                    // TWException is returned rather than thrown, so didProcessFinish gets it as
                    // err.
                    params.Obj = getService().getWDData("cps/site/index", info);
                    return null;
                } catch (TWException ex) {
                    return ex;
                }
            case LIST_DATA:
                try {
                    TWDataInfo info = new TWDataInfo();
                    params.Obj = getService().getWDData("cps/site/doBelralorSiteAuthDtoList", info);
                    return null;
                } catch (TWException ex) {
                    return ex;
                }
            case CHANGE_DATA:
                try {
                    TWDataInfo info = new TWDataInfo();
                    // Here params.Obj must already be the TWDataInfo built in onSelect; its
                    // siteCode, siteName and id entries are copied into the request before Obj is
                    // overwritten with the response.
                    info.putAll((TWDataInfo) params.Obj);
                    params.Obj = getService().getWDData("/cps/site/doBelralorSite", info);
                    return null;
                } catch (TWException ex) {
                    return ex;
                }
            default:
                break;
        }
        // An unknown Flag makes no call and reports success.
        return null;
    }

    @Override
    public void didProcessFinish(ProcessParams params, TWException err) {
        ArrayList list;
        int flag = params.Flag;

        this.dismissNewProjAlertDialog();

        if (err != null) {

            // On failure only the message is toasted; the views keep their last values.
            ToastUtils.showShort(err.getMessage());

        } else {
            switch (flag) {
                case INIT_DATA:
                    TWDataInfo data = (TWDataInfo) params.Obj;
                    if(data != null){
                        // The banner uses the first entry of cspappimgdtolist; a missing or empty
                        // list shows banner_wangdian.
                        list = (ArrayList) data.get("cspappimgdtolist");
                        if(list != null && list.size() != 0){
                            TWDataInfo info = (TWDataInfo) list.get(0);//app 首页图片

                            Glide.with(this)
                                    .load(info.getString("imgurl"))
                                    .apply(options)
                                    .into(imBanner);

                        }else {
                            imBanner.setImageResource(R.drawable.banner_wangdian);
                        }
                        tvWangdian.setText(data.getString("sitename"));

                        // Each counter shows "0" when its key is missing from the response.
                        tvJiedanQty.setText(data.getString("haveordernum","0"));
                        tvQianshouQty.setText(data.getString("tosignforitnum","0"));
                        tvPaigongQty.setText(data.getString("fordispatchingnum","0"));
                        tvChukuQty.setText(data.getString("foroutboundnum","0"));
                    }
                    break;
                case LIST_DATA:
                    TWDataInfo dataInfo = (TWDataInfo) params.Obj;
                    if(dataInfo != null ){
                        list = (ArrayList) dataInfo.get("data");
                        // changeList is assigned before the empty check, so an empty or missing
                        // list replaces the old one too.
                        changeList = list;

                        if(list == null || list.isEmpty()){
                            return;
                        }
                        // Names are joined with a trailing comma and split again; for sites "A"
                        // and "B" this gives "A,B,", and split drops the trailing empty string to
                        // give ["A","B"].
                        StringBuffer stringBuffer = new StringBuffer();
                        for (Object o : changeList) {
                            TWDataInfo info = (TWDataInfo) o;
                            stringBuffer.append(info.getString("sitename"));
                            stringBuffer.append(",");
                        }

                        new XPopup.Builder(WDHomeActivity.this).asBottomList(getString(R.string.change_station),
                                stringBuffer.toString().split(","), new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                        // The tapped position reads from changeList; the request
                                        // uses camelCase keys filled from the lowercase response
                                        // keys.
                                        TWDataInfo info = changeList.get(position);

                                        ProcessParams params = new ProcessParams(CHANGE_DATA);
                                        TWDataInfo info1 = new TWDataInfo();
                                        info1.put("siteCode",info.getString("sitecode"));
                                        info1.put("siteName",info.getString("sitename"));
                                        info1.put("id",info.getString("id"));

                                        params.Obj = info1;

                                        // The CHANGE_DATA job goes through the same thread and
                                        // callbacks as the others.
                                        TWDataThread.defaultDataThread().runProcess(WDHomeActivity.this,params);
                                    }
                                })
                                .show();
                    }
                    break;
                case CHANGE_DATA:
                    TWDataInfo changeData = (TWDataInfo) params.Obj;
                    if(changeData != null){
                        // A non-null response reloads the home data and notices for the new site
                        // by calling onResume directly.
                        onResume();
                    }
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the counters and notices refresh each time the user returns to
        // this screen.
        TWDataThread.defaultDataThread().runProcess(this,INIT_DATA);
        getNotice();
    }

    @Override
    protected void onDestroy() {
        // No clean-up beyond the base class: the handler and running jobs are left as they are.
        super.onDestroy();
    }
}
