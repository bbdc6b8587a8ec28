/*
 * Bottom popup with two collapsible lists. One list holds copies of ADTBiz.time_infos and the
 * other holds entries from the time_arry string resource, each with its first entry preselected.
 * onCreate must call initView before initData and initListen, because both use the adapters and
 * views that initView creates. Tapping a row moves the selection within its own list. The submit
 * button merges the selected entry of both lists into one TWDataInfo, passes it to popCallBack and
 * closes the popup.
 */
package com.belralor.csp.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.adapter.WdAnZhuangGongChengShiAdapter;
import com.belralor.csp.adapter.WdPeiSongGongChengShiAdapter;
import com.belralor.csp.base.ADTBiz;
import com.belralor.csp.ui.BaseActivity;
import com.as.adt.data.TWDataInfo;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 外单网点预约时间修改时间
 */
@Deprecated
public class WdYuYuePopWindow extends BottomPopupView {

    ArrayList<TWDataInfo> cspWorkSysReasonDtoList;
    Context context;
    BaseActivity.PopSaoMaBack popCallBack;
    TextView tv_peisong, tv_anzhuang;
    RecyclerView rv_az, rv_ps;
    WdPeiSongGongChengShiAdapter Padapter;
    WdAnZhuangGongChengShiAdapter Aadapter;

    /**
     * The constructor only stores its arguments; the views do not exist until onCreate inflates
     * the layout.
     */
    public WdYuYuePopWindow(Context context, ArrayList<TWDataInfo> cspWorkSysReasonDtoList, BaseActivity.PopSaoMaBack popCallBack) {
        super(context);
        this.popCallBack = popCallBack;
        this.context = context;
        this.cspWorkSysReasonDtoList = cspWorkSysReasonDtoList;

    }

    @Override
    protected PopupAnimator getPopupAnimator() {

        return super.getPopupAnimator();
    }

    /**
     * BottomPopupView inflates this layout, so every id looked up in initView and initListen must
     * exist in it.
     */
    protected int getImplLayoutId() {
        return R.layout.pop_gaipai_view;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
        initData();
        initListen();
    }

    private void initView() {
        tv_peisong = findViewById(R.id.tv_peisong);
        tv_anzhuang = findViewById(R.id.tv_anzhuang);
        rv_ps = findViewById(R.id.rv_ps);
        rv_az = findViewById(R.id.rv_az);
        Padapter = new WdPeiSongGongChengShiAdapter();
        rv_ps.setLayoutManager(new LinearLayoutManager(context));
        rv_ps.setAdapter(Padapter);
        Aadapter = new WdAnZhuangGongChengShiAdapter();
        rv_az.setLayoutManager(new LinearLayoutManager(context));
        rv_az.setAdapter(Aadapter);
    }

    private void initData() {
        // Marks the first element of the shared static list itself, before copying, so the flag
        // stays set in ADTBiz.time_infos; an empty list throws here.
        ADTBiz.time_infos.get(0).put("is_select", 1);
        ArrayList<TWDataInfo> CustomerList = new ArrayList<>();
        for (TWDataInfo mod : ADTBiz.time_infos) {
            TWDataInfo mods = new TWDataInfo();
            // Copying each map means selection changes made inside the adapter do not touch the
            // shared list's entries.
            mods.putAll(mod);
            CustomerList.add(mods);
        }
        Padapter.setNewData(CustomerList);
        Aadapter.setNewData(SetTimeData());
    }

    private void initListen() {
        Padapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // notifyDataSetChanged rebinds every row after SetSelect, so rows whose selection
                // changed are redrawn.
                Padapter.SetSelect(position);
                Padapter.notifyDataSetChanged();
            }
        });
        Aadapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Aadapter.SetSelect(position);
                Aadapter.notifyDataSetChanged();
            }
        });
        findViewById(R.id.im_delect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracker.onClick reports the tap to the applog tracker before the click is
                // handled.
                Tracker.onClick(v);
                dismiss();
            }
        });
        findViewById(R.id.btn_sumber).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                TWDataInfo mod = new TWDataInfo();
                // Ps selection is merged first and the Aadapter selection second, so any key
                // present in both takes the Aadapter value.
                mod.putAll(Padapter.GetSelect());
                mod.putAll(Aadapter.GetSelect());
                popCallBack.onClick(mod);
                dismiss();
            }
        });
        tv_peisong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // Toggles between VISIBLE and GONE; GONE also removes the list's space from the
                // layout.
                if (rv_ps.getVisibility() == View.VISIBLE) {
                    rv_ps.setVisibility(View.GONE);
                } else {
                    rv_ps.setVisibility(View.VISIBLE);
                }
            }
        });
        tv_anzhuang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                if (rv_az.getVisibility() == View.VISIBLE) {
                    rv_az.setVisibility(View.GONE);
                } else {
                    rv_az.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Makes one map per string in the time_arry resource, stored under tv_name, and marks the
     * first as selected; an empty array would throw at get(0).
     */
    ArrayList<TWDataInfo> SetTimeData() {
        String[] data = context.getResources().getStringArray(R.array.time_arry);
        ArrayList<TWDataInfo> cusmus = new ArrayList();
        for (String s : data) {
            TWDataInfo obj = new TWDataInfo();
            obj.put("tv_name", s);
            cusmus.add(obj);
        }
        cusmus.get(0).put("is_select", 1);
      return cusmus;
    }

    List<String> SetYuanYinData() {
        // Arrays.asList returns a fixed-size list backed by the array, so adding to or removing
        // from it throws.
        String[] data = context.getResources().getStringArray(R.array.time_arry);
        return Arrays.asList(data);
    }

}
