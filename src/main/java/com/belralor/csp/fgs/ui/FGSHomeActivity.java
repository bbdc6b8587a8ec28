/*
 * Home screen that loads a dashboard of counts, a banner image, a scrolling notice list and
 * optional to-do and review shortcuts, and routes taps to list screens. onCreate reads the shared
 * TWConfig through initData before initView, because initView and onResume both read the config's
 * isApplyApplicat and isAuditor flags. On every resume the activity hands itself as the
 * IDataProcess to the default TWDataThread with the INIT_DATA flag. The three process callbacks
 * act on that flag: show a loading dialog, fetch the index data into params.Obj, then dismiss the
 * dialog and fill the views. Notices and the optional counts come from separate EasyHttp calls
 * whose callbacks write straight into the views. The back key and the personal-centre result both
 * end in back().
 */
package com.belralor.csp.fgs.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.belralor.csp.R;
import com.belralor.csp.bean.ExitEvent;
import com.belralor.csp.http.HttpConfig;
import com.belralor.csp.http.api.NewApi;
import com.belralor.csp.http.api.NoticeApi;
import com.belralor.csp.http.model.NewData;
import com.belralor.csp.http.model.Notice;
import com.belralor.csp.ui.BaseActivity;
import com.belralor.csp.util.GlideRoundTransform;
import com.belralor.csp.util.SPTool;
import com.belralor.csp.util.TwUtil;
import com.belralor.csp.view.AnnouncePop;
import com.belralor.csp.view.marqueelayout.MarqueeLayout;
import com.belralor.csp.view.marqueelayout.NoticeScrollAdapter;
import com.belralor.csp.view.marqueelayout.OnItemClickListener;
import com.belralor.csp.vm.VMHomePopup;
import com.belralor.csp.wd.ui.NorderListActivity;
import com.belralor.csp.wd.ui.NoticeListActivity;
import com.belralor.csp.wd.ui.NotifyInfoActivity;
import com.as.adt.base.ProcessParams;
import com.as.adt.data.TWDataInfo;
import com.as.adt.service.IDataProcess;
import com.as.adt.service.TWConfig;
import com.as.adt.service.TWDataThread;
import com.as.adt.service.TWService;
import com.as.adt.util.DisplayUtil;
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

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements IDataProcess so the data thread can call didProcessBegin, doProcessing and
 * didProcessFinish on this activity.
 */
public class FGSHomeActivity extends BaseActivity implements IDataProcess {
    //退出应用
    final int EXIT_APP = 1000;
    //初始化数据
    final int INIT_DATA = 1001;

    /**
     * Service configuration from TWService; stays null if getConfig throws in initData. initView
     * and onResume read its flags, where a value of 2 turns on the to-do and review features.
     */
    private TWConfig config;
    private LinearLayout lyMyorder;
    private TextView tv_wangdian;
    private TextView tv_myorder_qty;
    private LinearLayout lyPaidanguanli;
    private TextView tv_paidanguanli;
    private LinearLayout lyGaipaidan;
    private TextView tv_gaipaishenhe;
    private LinearLayout lyDaishenhe;
    private TextView tv_daiyichangshenhe;
    private LinearLayout lyNengli;
    private LinearLayout ly_feiyong;
    private TextView tvNengli;
    private TextView tv_feiyong;
    private ProgressBar pbBar;
    private TextView tvWangongdu;
    private TextView tvQtyMeidi;
    private TextView tvQtyDisanfang;
    private TextView tvQtyDaizhandianqianshou;
    private TextView tvQtyDaitihuochuku;
    private TextView tvQtyDaiwancheng;
    private TextView tvQtyDairuku;
    private TextView tvQtyWeiwangong;
    private TextView tvQtyYiwangong;
    private TextView tvQtyGcsrihuo;
    private TextView tvQtyDaixiapai;
    private TextView tvQtyYijiedan;
    private TextView tvQtyZaituliang;
    private TextView tvQtyZhandiankucun;
    private TextView tvQtyGcszt;
    private TextView tvQtyWanchengliang;
    private TextView tvQtyGcsqty;
    /**
     * Handed to ImmersionBar as the title bar, so the status bar spacing is applied to this view.
     */
    View view_titlebar;
    private ImageView im_my;
    private RelativeLayout myCenter;
    private ImageView imBanner;
    private LinearLayout lyXinxi;
    /**
     * Starts with no data; getNotice fills it and starts or stops the marquee to match.
     */
    private NoticeScrollAdapter noticeAdapter;
    private MarqueeLayout marqueeLayout;
    /**
     * Null until the first successful notice response, then always a list; the item click listener
     * indexes into it by adapter position.
     */
    private List<Notice> noticeList;
    private ConstraintLayout clReverseNoFinish;
    private TextView tvReverseNoFinish;

    /**
     * Empty container that initView fills with the to-do and review cells, only when at least one
     * flag is 2.
     */
    private LinearLayout llAuthority;
    /**
     * Assigned only inside the flag check in initView, so it stays null when neither feature is
     * on; the count callbacks check it before writing.
     */
    private TextView tvTodo;
    private TextView tvToExamine;

    /**
     * requestWindowFeature runs before super.onCreate and setContentView, since Android only
     * accepts window features before content is added.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        //界面不显示标题栏（去掉图标部分）
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // 有TitleBar的页面
        setContentView(R.layout.fgs_home_view);
        // Banner load options: no memory cache, decoded resource kept on disk, the default banner
        // as placeholder and on error, and 8-pixel rounded corners via GlideRoundTransform.
        // didProcessFinish applies them to the banner.
        options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)//缓存
                .dontAnimate()//直接显示结果，不使用过渡动画
                .skipMemoryCache(true)//不缓存内存中
                .placeholder(R.drawable.banner_fgs)//占位
                .error(R.drawable.banner_fgs)//错误图片
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)//缓存策略
                .transform(new GlideRoundTransform(8))//圆角

        ;
        // initData must come first, because initView reads config right away.
        initData();
        initView();
        initListener();
    }

    /**
     * Fetches the service singleton's configuration; any exception is printed and swallowed,
     * leaving config unchanged.
     */
    void initData() {
        try {
            config = TWService.getInstance().getConfig();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        lyMyorder = findViewById(R.id.ly_myorder);
        tv_wangdian = findViewById(R.id.tv_wangdian);
        tv_myorder_qty = findViewById(R.id.tv_myorder_qty);
        lyPaidanguanli = findViewById(R.id.ly_paidanguanli);
        tv_paidanguanli = findViewById(R.id.tv_paidanguanli);
        lyGaipaidan = findViewById(R.id.ly_gaipaidan);
        tv_gaipaishenhe = findViewById(R.id.tv_gaipaishenhe);
        lyDaishenhe = findViewById(R.id.ly_daishenhe);
        tv_daiyichangshenhe = findViewById(R.id.tv_daiyichangshenhe);
        lyNengli = findViewById(R.id.ly_nengli);
        ly_feiyong = findViewById(R.id.ly_feiyong);
        tvNengli = findViewById(R.id.tv_nengli);
        tv_feiyong = findViewById(R.id.tv_feiyong);
        pbBar = findViewById(R.id.pb_bar);
        tvWangongdu = findViewById(R.id.tv_wangongdu);
        tvQtyMeidi = findViewById(R.id.tv_qty_meidi);
        tvQtyDisanfang = findViewById(R.id.tv_qty_disanfang);
        tvQtyDaizhandianqianshou = findViewById(R.id.tv_qty_daizhandianqianshou);
        tvQtyDaitihuochuku = findViewById(R.id.tv_qty_daitihuochuku);
        tvQtyDaiwancheng = findViewById(R.id.tv_qty_daiwancheng);
        tvQtyDairuku = findViewById(R.id.tv_qty_dairuku);
        tvQtyWeiwangong = findViewById(R.id.tv_qty_weiwangong);
        tvQtyYiwangong = findViewById(R.id.tv_qty_yiwangong);
        tvQtyGcsrihuo = findViewById(R.id.tv_qty_gcsrihuo);
        tvQtyDaixiapai = findViewById(R.id.tv_qty_daixiapai);
        tvQtyYijiedan = findViewById(R.id.tv_qty_yijiedan);
        tvQtyZaituliang = findViewById(R.id.tv_qty_zaituliang);
        tvQtyZhandiankucun = findViewById(R.id.tv_qty_zhandiankucun);
        tvQtyGcszt = findViewById(R.id.tv_qty_gcszt);
        tvQtyWanchengliang = findViewById(R.id.tv_qty_wanchengliang);
        tvQtyGcsqty = findViewById(R.id.tv_qty_gcsqty);

        view_titlebar = findViewById(R.id.view_titlebar);
        myCenter = findViewById(R.id.my_center);
        im_my = findViewById(R.id.im_my);

        imBanner = findViewById(R.id.im_banner);

        lyXinxi = findViewById(R.id.ly_xinxi);

        marqueeLayout = findViewById(R.id.marquee_layout);
        llAuthority = findViewById(R.id.ll_authority);
        clReverseNoFinish = findViewById(R.id.cl_reserve_no_finish);
        tvReverseNoFinish = findViewById(R.id.tv_num_reserve_no_finish);

        // Dark status bar icons, keyboard handling off, and title bar padding applied to
        // view_titlebar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .keyboardEnable(false)
                .titleBar(view_titlebar)
                .init();

        //有应用产品申请权限（应用）显示待办事项
        if (config.isApplyApplicat == 2 || config.isAuditor == 2) {
            // Inflated without a parent; layout params come from addView. A width of 0 with weight
            // 1 gives each cell an equal share of the row.
            View todoView = LayoutInflater.from(this).inflate(R.layout.layout_fgs_todo, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            tvTodo = todoView.findViewById(R.id.tv_todo);
            todoView.setOnClickListener(v -> {
                Tracker.onClick(v);
                Intent intent = new Intent(context, ProductTodoListAct.class);
                startActivity(intent);
            });

            // Fixed 8dp gap with zero height. Each branch below adds this one instance at most
            // once, as a View can only have one parent.
            View spaceView = new View(context);
            LinearLayout.LayoutParams spaceViewParam = new LinearLayout.LayoutParams(DisplayUtil.dip2px(context, 8), 0);
            spaceView.setLayoutParams(spaceViewParam);


            // Built whenever the block runs, but only added when isAuditor is 2.
            View toExamineView = LayoutInflater.from(this).inflate(R.layout.layout_fgs_to_examine, null);
            tvToExamine = toExamineView.findViewById(R.id.tv_to_examine);
            toExamineView.setOnClickListener(v -> {
                Tracker.onClick(v);
                Intent intent = new Intent(context, ProductToExamineAct.class);
                startActivity(intent);
            });

            if (config.isApplyApplicat == 2)
                llAuthority.addView(todoView, params);
            if (config.isApplyApplicat == 2 && (config.isAuditor == 2))
                llAuthority.addView(spaceView);
            if (config.isAuditor == 2) {
                llAuthority.addView(toExamineView, params);
                if (config.isApplyApplicat != 2){
                    //没有发起申请权限
                    llAuthority.addView(spaceView);
                    // Empty weighted placeholder that keeps the review cell at half width.
                    llAuthority.addView(new View(context),params);
                }
            } else {
                // Reached when only isApplyApplicat is 2; the gap and an empty weighted view keep
                // the to-do cell at half width.
                llAuthority.addView(spaceView);
                llAuthority.addView(new View(context), params);
            }

        }

    }

    /**
     * 获取待办事项
     */
    private void getTodoCount() {
        // Posts to the to-do count endpoint and shows the returned Integer, passing "0" to
        // TwUtil.checkText as the fallback. onResume only calls it when isApplyApplicat is 2, so
        // tvTodo is set by then.
        NewApi api = new NewApi();
        api.url = HttpConfig.GET_TODO_COUNT;
        EasyHttp.post(this).api(api).request(new HttpCallback<NewData<Integer>>(this) {
            @Override
            public void onSucceed(NewData<Integer> result) {
                super.onSucceed(result);
                if (tvTodo != null) {
                    tvTodo.setText(TwUtil.checkText(result.getData(), "0"));
                }
            }
        });

    }

    /**
     * 获取待审核
     */
    private void getToExamineCount() {
        // Same pattern as getTodoCount for the review count endpoint; onResume calls it only when
        // isAuditor is 2.
        NewApi api = new NewApi();
        api.url = HttpConfig.GET_TO_EXAMINE_COUNT;
        EasyHttp.post(this).api(api).request(new HttpCallback<NewData<Integer>>(this) {
            @Override
            public void onSucceed(NewData<Integer> result) {
                super.onSucceed(result);
                if (tvToExamine != null) {
                    tvToExamine.setText(TwUtil.checkText(result.getData(), "0"));
                }
            }
        });

    }

    /**
     * All the tappable panels share the single onClick listener, which dispatches by view id.
     */
    private void initListener() {
        lyMyorder.setOnClickListener(onClick);
        myCenter.setOnClickListener(onClick);
        imBanner.setOnClickListener(onClick);
        lyXinxi.setOnClickListener(onClick);

        lyPaidanguanli.setOnClickListener(onClick);
        lyGaipaidan.setOnClickListener(onClick);
        lyDaishenhe.setOnClickListener(onClick);
        lyNengli.setOnClickListener(onClick);
        ly_feiyong.setOnClickListener(onClick);
        clReverseNoFinish.setOnClickListener(onClick);


        // The adapter is attached empty here; getNotice supplies the data later.
        noticeAdapter = new NoticeScrollAdapter();
        marqueeLayout.setAdapter(noticeAdapter);

        noticeAdapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {

                Intent intent = new Intent(context, NotifyInfoActivity.class);
                // Reads from noticeList, which getNotice assigns along with the adapter data, so
                // positions line up.
                intent.putExtra("notice", (Parcelable) noticeList.get(position));
                startActivityForResult(intent, 0x2B67);

            }
        });

        // The view model is created with NewInstanceFactory and given the launching intent. Each
        // value its LiveData emits opens an announcement popup with that text and time, and the
        // observer is tied to this activity's lifecycle.
        VMHomePopup popup = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(VMHomePopup.class);
        popup.init(getIntent());
        popup.getDataLive().observe(this, bean -> {
            popupAnnounce(bean.getText(), bean.getTime());
        });
        popup.fetchData();
    }

    /**
     * Click dispatcher shared by every panel. Each tap is reported to Tracker first, then the
     * matching screen is started.
     */
    View.OnClickListener onClick = new View.OnClickListener() {
        private HashMap<String, Object> hm;
        private Intent intent;

        @Override
        public void onClick(View v) {
            Tracker.onClick(v);
            switch (v.getId()) {
                case R.id.ly_myorder:
                    startActivity(new Intent(FGSHomeActivity.this, MyOrderListActivity.class));
                    break;
                case R.id.my_center:
                    // Started for a result under EXIT_APP so onActivityResult can end the session
                    // when the centre screen returns a non-cancelled result.
                    startActivityForResult(new Intent(FGSHomeActivity.this, FGSCenterActivity.class), EXIT_APP);
                    break;
                case R.id.ly_paidanguanli:
                    startActivity(new Intent(FGSHomeActivity.this, PaiDanGuanLiListActivity.class));
                    break;
                case R.id.ly_gaipaidan:
                    startActivity(new Intent(FGSHomeActivity.this, GaiPaiShenHeListActivity.class));
                    break;
                case R.id.ly_daishenhe:
                    startActivity(new Intent(FGSHomeActivity.this, FGSYiChangFanKuiListActivity.class));
                    break;
                case R.id.ly_nengli:
                    startActivity(new Intent(FGSHomeActivity.this, NengLiShouQuanListActivity.class));
                    break;
                case R.id.ly_feiyong:
                    startActivity(new Intent(FGSHomeActivity.this, FGSFeiYongShenHeListActivity.class));
                    break;
                case R.id.ly_xinxi: {
                    Intent intent = new Intent(context, NoticeListActivity.class);
                    startActivity(intent);
                    break;
                }
                // Opens the shared order list with a title string, an order_type of 80 and a
                // front_page tag, which the list screen reads from the intent extras.
                case R.id.cl_reserve_no_finish: {
                    Intent intent = new Intent(FGSHomeActivity.this, NorderListActivity.class);
                    intent.putExtra("title", getString(R.string.reserve_no_finish));
                    intent.putExtra("order_type", 80);
                    intent.putExtra("front_page", "biz_fgs");
                    startActivity(intent);
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Loads notices. A non-empty list goes to the adapter, starts the marquee and is kept for
     * click lookup. A null or empty result is replaced by a new empty list, which also clears the
     * adapter and stops the marquee.
     */
    private void getNotice() {
        NoticeApi api = new NoticeApi();
        api.url = HttpConfig.NOTICE;
        EasyHttp.post(this).api(api).request(new HttpCallback<NewData<List<Notice>>>(this) {
            @Override
            public void onSucceed(NewData<List<Notice>> result) {
                super.onSucceed(result);
                if (result.getData() != null && result.getData().size() > 0) {
                    noticeAdapter.setData(result.getData());
                    marqueeLayout.start();
                    noticeList = result.getData();
                } else {
                    noticeList = new ArrayList<>();
                    noticeAdapter.setData(noticeList);
                    marqueeLayout.stop();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from FGSCenterActivity without a result set (RESULT_CANCELED)
        // therefore keeps the user logged in.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        // Only EXIT_APP is acted on; other request codes fall through and do nothing.
        switch (requestCode) {
            case EXIT_APP:
                // 清除自动登入记录并退出
                SPTool.putInt(this, "autolog", 3);
                back();
                break;

        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens a confirmation dialog instead of reaching super, so the activity only
        // leaves through back() when the user confirms. Other keys keep the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new XPopup.Builder(this)
                    .asConfirm(getResources().getString(R.string.tips), getResources().getString(R.string.exit_tips), new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            back();
                        }
                    }).show();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    /**
     * Runs when the data thread begins the process; the loading dialog shown here is dismissed in
     * didProcessFinish.
     */
    @Override
    public void didProcessBegin(ProcessParams params) {
        showNewProjAlertDialog();
    }

    @Override
    public TWException doProcessing(ProcessParams params) {
        int flag = params.Flag;
        TWConfig config = TWService.getInstance().getConfig();
        if (flag == INIT_DATA) {

            try {
                TWDataInfo datasource = new TWDataInfo();
                params.Obj = this.getService().getWDData(
                        "cps/app/company/index", datasource);
            } catch (TWException me) {
                return me;
            }
        }
        return null;
    }

    /**
     * The loading dialog is dismissed before anything else, so it closes on both success and
     * error. An error shows only its message as a toast and leaves the views as they were.
     */
    @Override
    public void didProcessFinish(ProcessParams params, TWException err) {
        int flag = params.Flag;
        dismissNewProjAlertDialog();
        if (err != null) {
            ToastUtils.showShort(err.getMessage());
        } else {
            // 结束处理
            if (flag == INIT_DATA) {
                TWDataInfo ds = (TWDataInfo) params.Obj;

                // A null payload leaves every view unchanged.
                if (ds != null) {
                    ArrayList<?> cspappimgdtolist = (ArrayList<?>) ds.get("cspappimgdtolist");
                    // The banner uses the imgurl of the first image entry only; a missing or empty
                    // list shows the bundled default banner.
                    if (cspappimgdtolist == null || cspappimgdtolist.size() == 0) {
                        imBanner.setImageResource(R.drawable.banner_fgs);
                    } else {
                        Glide.with(this)
                                .load(((TWDataInfo) cspappimgdtolist.get(0)).getString("imgurl"))
                                .apply(options)
                                .into(imBanner);
                    }
                    // Each field falls back to "0" when the key is absent, company name included.
                    tv_wangdian.setText(ds.getString("companyname", "0"));
                    tvNengli.setText(ds.getString("abilitytoauditnum", "0"));
                    tv_feiyong.setText(ds.getString("costnum", "0"));

                    tv_myorder_qty.setText(ds.getString("myworknum", "0"));

                    tv_paidanguanli.setText(ds.getString("sendordernum", "0"));
                    tv_gaipaishenhe.setText(ds.getString("sendauditnum", "0"));
                    tv_daiyichangshenhe.setText(ds.getString("stayexceptionauditnum", "0"));

                    tvQtyDaixiapai.setText(ds.getString("forunderdognum","0"));
                    tvQtyYijiedan.setText(ds.getString("haveordernum","0"));
                    tvQtyMeidi.setText(ds.getString("mideaordernum", "0"));
                    tvQtyDisanfang.setText(ds.getString("thirdpartyordernum", "0"));
                    tvQtyDaizhandianqianshou.setText(ds.getString("tosignforitnum", "0"));
                    tvQtyDaitihuochuku.setText(ds.getString("topickupgoodsnum", "0"));
                    tvQtyDaiwancheng.setText(ds.getString("forcompletenum", "0"));
                    tvQtyDairuku.setText(ds.getString("forwarehousingnum", "0"));

                    tvQtyWeiwangong.setText(ds.getString("unfinishednum", "0"));
                    tvQtyYiwangong.setText(ds.getString("finishednum", "0"));

                    tvQtyGcsrihuo.setText(ds.getString("engineernum", "0"));
                    tvQtyZaituliang.setText(ds.getString("intransitnum", "0"));
                    tvQtyZhandiankucun.setText(ds.getString("siteinventorynum", "0"));
                    tvQtyGcszt.setText(ds.getString("engineerintransitnum", "0"));

                    tvQtyWanchengliang.setText(ds.getString("completedquantity", "0"));
                    tvQtyGcsqty.setText(ds.getString("engineerquantity", "0"));


                    // One value feeds both views. The string's {0} placeholder is replaced with
                    // the raw text, while the progress bar gets the BigDecimal truncated toward
                    // zero. For example, "87.6" shows as 87.6 in the text and sets progress to 87.
                    String schedule = ds.getString("schedule", "0");
                    tvWangongdu.setText(getString(R.string.fgs_home_23).replace("{0}", schedule + ""));
                    pbBar.setProgress(new BigDecimal(schedule).intValue());

                    tvReverseNoFinish.setText(ds.getString("appointunfinish", "0"));

                }
            }

        }
    }


    /**
     * Runs on every return to this screen, so the counts, notices and shortcuts refresh after any
     * child activity closes. The two count requests are skipped unless their flag is 2.
     */
    @Override
    protected void onResume() {
        super.onResume();
        TWDataThread.defaultDataThread().runProcess(
                FGSHomeActivity.this, INIT_DATA);
        getNotice();
        if (config.isApplyApplicat == 2) {
            getTodoCount();
        }
        if (config.isAuditor == 2) {
            getToExamineCount();
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Announcement popup with dragging, outside-touch and back-press dismissal all disabled, and
     * no automatic focus or keyboard. Closing is left to AnnouncePop itself.
     */
    private void popupAnnounce(String text, int time) {
        new XPopup.Builder(this)
                .autoFocusEditText(false)
                .autoOpenSoftInput(false)
                .enableDrag(false)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(new AnnouncePop(this, null, text, time))
                .show();
    }

    /**
     * Built once in onCreate and reused for every banner load.
     */
    RequestOptions options;

    /**
     * On an EXIT_APP message it writes the same autolog value as onActivityResult, posts an
     * ExitEvent on the default EventBus, then calls back().
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == EXIT_APP) {
                SPTool.putInt(FGSHomeActivity.this, "autolog", 3);
                EventBus.getDefault().post(new ExitEvent());
                back();
            }

        }
    };
}
