/*
 * A bottom sheet for choosing a site for relocation from a paged, searchable list, picking a
 * reason, adding a remark and up to six images, then returning everything through PopSaoMaBack.
 * The popup never loads sites itself. Refresh, load-more and search each call popCallBack.onClick
 * with a TWDataInfo whose "is_loadmore" is 0 or 1. The refresh and load-more spinners only stop
 * when SetData or AddData is called with the page. Submitting reuses the same callback with
 * is_loadmore 3, so the receiver tells the four requests apart by that value. After each page
 * arrives, a background scan may preselect a flagged site.
 */
package com.belralor.csp.view;

import android.content.Context;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.adapter.CommonReasonAdapter;
import com.belralor.csp.adapter.CurrencyImageAdapter;
import com.belralor.csp.bean.Reason;
import com.belralor.csp.fgs.adapter.FGSSelectZhanDianAdapter;
import com.belralor.csp.http.HttpConfig;
import com.belralor.csp.http.api.ReasonApi;
import com.belralor.csp.http.model.NewData;
import com.belralor.csp.ui.BaseActivity;
import com.belralor.csp.ui.FeedbackAct;
import com.belralor.csp.util.FullyGridLayoutManager;
import com.belralor.csp.util.TwUtil;
import com.as.adt.data.TWDataInfo;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.utils.DensityUtil;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.BottomPopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class FGSSelectZhanDianPopWindow extends BottomPopupView  {

    Context context;
    BaseActivity.PopSaoMaBack popCallBack;
    private EditText etSearch;

    SmartRefreshLayout mRefreshLayout;
    /**
     * Set through SetIsEnd; 0 makes load-more stop at once without a request, and any other value
     * lets it ask for the next page.
     */
    int is_end;

    RecyclerView rv_view;
    private ImageView imDelect;
    FGSSelectZhanDianAdapter Dadapter;
    private Button btnSumber;
    private EditText etInput;

    LinearLayout llSelectSite;
    TextView tvSite;
    TextView tvReason;
    TextView tvEnclosure;
    RecyclerView rvEnclosure;
    RecyclerView rvReason;

    private CurrencyImageAdapter imageAdapter;

    private CommonReasonAdapter reasonAdapter;

    /**
     * Handed to the image adapter in initView so the attached pictures carry this text.
     */
    String waterMarkText;

    /**
     * The context is kept because getReasons only sends its request when this is a BaseActivity;
     * with any other context the reason grid stays empty.
     */
    public FGSSelectZhanDianPopWindow(Context context, BaseActivity.PopSaoMaBack popCallBack,String waterMarkText) {
        super(context);
        this.context = context;
        this.popCallBack = popCallBack;
        this.waterMarkText=waterMarkText;
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_select_zhandian_view;
    }

    /**
     * initView must run before initListent, because every listener is attached to a view or
     * adapter that initView finds or creates.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
        initData();
        initListent();
    }

    public void SetIsEnd(int is_end) {
        this.is_end = is_end;
    }

    /**
     * Ends the refresh spinner and replaces the whole list, then scans this page for a site to
     * preselect.
     */
    public void SetData(ArrayList<TWDataInfo> infos){
        mRefreshLayout.finishRefresh();
        Dadapter.setNewData(infos);
        setDefaultZD(infos);
    }
    /**
     * Appends a page and ends the load-more spinner. setDefaultZD works out the page's offset from
     * the adapter's new size, so it must run after addData.
     */
    public void AddData(ArrayList<TWDataInfo> infos){
        mRefreshLayout.finishLoadMore();
        Dadapter.addData(infos);
        setDefaultZD(infos);
    }

    private void initView() {
         etSearch = findViewById(R.id.et_search);
         imDelect = findViewById(R.id.im_delect);
         btnSumber = findViewById(R.id.btn_sumber);
         mRefreshLayout = findViewById(R.id.refreshLayout);
        rv_view = findViewById(R.id.rv_view);
        rv_view.setLayoutManager(new LinearLayoutManager(context));
        Dadapter = new FGSSelectZhanDianAdapter(R.layout.item_select_huanjing_view);
        rv_view.setAdapter(Dadapter);

        llSelectSite = findViewById(R.id.ll_select_site);
        tvSite = findViewById(R.id.tv_site);
        tvReason = findViewById(R.id.tv_reason);
        tvEnclosure = findViewById(R.id.tv_enclosure);
        rvEnclosure = findViewById(R.id.rv_enclosure);
        rvReason = findViewById(R.id.rv_reason);
        etInput = findViewById(R.id.et_input);

        // Attachment grid with four columns and 8dp gaps; the adapter is editable and accepts at
        // most six images.
        rvEnclosure.setLayoutManager(new FullyGridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false));
        rvEnclosure.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dip2px(getContext(), 8), false));

        imageAdapter = new CurrencyImageAdapter(this);
        imageAdapter.setEdit(true);
        imageAdapter.setSelectMax(6);
        imageAdapter.setWaterMarkText(waterMarkText);
        rvEnclosure.setAdapter(imageAdapter);

        // Reason grid with three columns; its items arrive later, when the request started by
        // getReasons succeeds.
        rvReason.setLayoutManager(new FullyGridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        rvReason.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dip2px(getContext(), 8), false));
        reasonAdapter = new CommonReasonAdapter();
        rvReason.setAdapter(reasonAdapter);
        getReasons();
    }

    /**
     * Drops focus from the search box each time window focus changes, so the field is not left
     * focused when the popup opens or returns to the front.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        etSearch.clearFocus();
    }

    /**
     * Builds the request sent to the callback; searchValue is added only when the trimmed search
     * text is non-empty, so "  " yields just is_loadmore.
     */
    private TWDataInfo getData(int is_loadmore){
        TWDataInfo info=new TWDataInfo();
        info.put("is_loadmore",is_loadmore);
        String searval = etSearch.getText().toString().trim();
        if (!searval.equals("")){
            info.put("searchValue",searval);
        }
        return info;
    }
    private void initListent() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                popCallBack.onClick(getData(0));
            }
        });

        // When is_end is 0 the spinner is stopped here and no request goes out, because nothing
        // else would finish it.
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (is_end==0){
                    refreshLayout.finishLoadMore();
                    return;
                }
                popCallBack.onClick(getData(1));
            }
        });

        imDelect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                dismiss();
            }
        });


        // Submission needs a selected site and at least one selected reason, and only the first
        // value from selectMap is used. The results are written into the object GetSelect returns
        // and marked with is_loadmore 3 before it goes to the callback.
        btnSumber.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                TWDataInfo select = Dadapter.GetSelect();
                if(select==null){
                    ToastUtils.showShort(R.string.paidanguanliinfo_zhandian1);
                    return;
                }
                if (reasonAdapter.selectMap == null || reasonAdapter.selectMap.size() == 0) {
                    ToastUtils.showShort("请选择原因");
                    return;
                }
                List<Reason> reasonList = new ArrayList<>(reasonAdapter.selectMap.values());
                select.put("reasonName", reasonList.get(0).reasonName);
                select.put("reasonCode",reasonList.get(0).reasonCode);
                select.put("remark", etInput.getText().toString().trim());
                select.put("uploadList", TwUtil.getImageList(imageAdapter));
                select.put("exceptionType", FeedbackAct.ReasonType.SITE_RELOCATION_REASON.getReasonType());
                select.put("is_loadmore",3);
                popCallBack.onClick(select);
                dismiss();
            }
        });

        // The site, reason and attachment headers each toggle their section between VISIBLE and
        // GONE.
        tvSite.setOnClickListener(view -> {
            Tracker.onClick(view);
            if (llSelectSite.getVisibility() == View.VISIBLE) {
                llSelectSite.setVisibility(View.GONE);
            } else {
                llSelectSite.setVisibility(View.VISIBLE);
            }
        });
        tvReason.setOnClickListener(view -> {
            Tracker.onClick(view);
            if (rvReason.getVisibility() == View.VISIBLE) {
                rvReason.setVisibility(View.GONE);
            } else {
                rvReason.setVisibility(View.VISIBLE);
            }
        });
        tvEnclosure.setOnClickListener(view -> {
            Tracker.onClick(view);
            if (rvEnclosure.getVisibility() == View.VISIBLE) {
                rvEnclosure.setVisibility(View.GONE);
            } else {
                rvEnclosure.setVisibility(View.VISIBLE);
            }
        });
        // A tap on a row's child view marks that position as selected, redraws that row and shows
        // its "sitename" in the site header.
        Dadapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Dadapter.setSelect(position);
                Dadapter.notifyItemChanged(position);
                tvSite.setText(Dadapter.getItem(position).getString("sitename"));
            }
        });
        // Search runs on the IME search action or on Enter. For key events only ACTION_DOWN
        // searches; other actions return true, so the key-up of the same press does not search a
        // second time. The keyboard is hidden first, then the first page is requested with
        // is_loadmore 0.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event!=null&&event.getKeyCode() == KeyEvent.KEYCODE_ENTER)){
                    if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) return true;
                    InputMethodManager imm = (InputMethodManager)v.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    popCallBack.onClick(getData(0));
                    return true;
                }
                return false;
            }
        });
        //选择原因
        reasonAdapter.onListener = s -> tvReason.setText(s);
    }

    /**
     * Fetches reasons of the site-relocation type by POST. On success it replaces the grid's data
     * with the returned list.
     */
    private void getReasons() {
        ReasonApi api = new ReasonApi();
        api.reasonType = FeedbackAct.ReasonType.SITE_RELOCATION_REASON.getReasonType();
        api.url = HttpConfig.GET_FEEDBACK_REASON;
        if (context instanceof BaseActivity){
            BaseActivity ba = (BaseActivity) context;
            EasyHttp.post(ba)
                    .api(api)
                    .request(new HttpCallback<NewData<List<Reason>>>(ba) {
                        @Override
                        public void onSucceed(NewData<List<Reason>> result) {
                            super.onSucceed(result);
                            reasonAdapter.setNewData(result.getData());
                        }
                    });
        }
    }

    private void initData() {

    }

    /**
     * Page counter; getFirstPageNo resets it to 1 and returns 1.
     */
    int PageNo;
    public int getFirstPageNo(){
        PageNo=1;
        return PageNo;
    }
    /**
     * Increments before returning, so after getFirstPageNo this returns 2.
     */
    public int getNextPageNo(){
        PageNo++;
        return PageNo;
    }
    public int getPageNo(){

        return PageNo;
    }



    /**
     * Looks through the newly received page for a site to preselect. A site flagged SELFHOLD wins
     * over one flagged COLOM even if the COLOM one comes earlier, because the whole page is
     * checked for SELFHOLD first. The index is relative to the page, so offset turns it into an
     * adapter position. For example, with 20 rows shown and a page of 10 appended, offset is 30 -
     * 10 = 20, and a match at page index 3 selects position 23. Any exception thrown while
     * starting the task is swallowed.
     */
    private void setDefaultZD(ArrayList<TWDataInfo> infos){
        final int offset = Dadapter.getData().size() - infos.size();
        try {
            ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Pair<SpecialSite, Integer>>() {
                @Override
                public Pair<SpecialSite, Integer> doInBackground() throws Throwable {
                    for (int i=0;i<infos.size();i++){
                        String str = infos.get(i).getString(SpecialSite.SELFHOLD.key);
                        // A flag counts only when its value is the exact string "true".
                        if (str != null && str.equals("true")){
                            return new Pair<>(SpecialSite.SELFHOLD,i);
                        }
                    }
                    for (int i=0;i<infos.size();i++){
                        String str = infos.get(i).getString(SpecialSite.COLOM.key);
                        if (str != null && str.equals("true")){
                            return new Pair<>(SpecialSite.COLOM,i);
                        }
                    }
                    return new Pair<>(SpecialSite.OTHER,-1);
                }

                @Override
                public void onSuccess(Pair<SpecialSite, Integer> result) {
                    // OTHER is not handled, so when no flag is found nothing is selected and no
                    // toast appears.
                    switch (result.first){
                        case SELFHOLD:
                        case COLOM:
                            if (result.second > -1){
                                ToastUtils.showLong(result.first.toastTxtRes);
                                int pos = result.second + offset;
                                Dadapter.setSelect(pos);
                                Dadapter.notifyItemChanged(pos);
                                tvSite.setText(Dadapter.getItem(pos).getString("sitename"));
                            }
                            break;
                    }
                }
            });
        }catch (Exception e){

        }
    }

    /**
     * Each flagged kind pairs the TWDataInfo key holding its flag with the string resource shown
     * as a toast when it is preselected. OTHER, with an empty key and -1, only marks that nothing
     * was found.
     */
    enum SpecialSite{
        COLOM("colmorelationflag",R.string.colmo_zd_prompt),
        SELFHOLD("privatesiterelationflag",R.string.selfhold_zd_prompt),
        OTHER("",-1),
        ;

        private final String key;
        private final int toastTxtRes;


        SpecialSite(String key, int toastTxtRes) {
            this.key = key;
            this.toastTxtRes = toastTxtRes;
        }
    }
}
