/*
 * A bottom popup that lists work sites vertically and reports the one tapped. onCreate fills a
 * ZhanDianSelectAdapter with the caller's cspWorkSiteDtoList. A child click in a row sends that
 * row's TWDataInfo to popCallBack and then closes the popup. Tapping the close icon closes the
 * popup without any callback.
 */
package com.belralor.csp.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.adapter.ZhanDianSelectAdapter;
import com.belralor.csp.ui.BaseActivity;
import com.as.adt.data.TWDataInfo;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;

public class ZhanDianPopWindow extends BottomPopupView {
    Context context;
    BaseActivity.PopSaoMaBack popCallBack;
    /**
     * Site entries from the caller, shown in the order given.
     */
    ArrayList<TWDataInfo> cspWorkSiteDtoList;
    public ZhanDianPopWindow(Context context, ArrayList<TWDataInfo> cspWorkSiteDtoList, BaseActivity.PopSaoMaBack popCallBack)
    {
        super(context);
        this.popCallBack=popCallBack;
        this.context=context;
        this.cspWorkSiteDtoList=cspWorkSiteDtoList;
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }
    @Override
    protected void onCreate() {
        super.onCreate();
        // The list view id rv_yuanyin is looked up in the pop_zhandian_view layout.
        RecyclerView rv_yuanyin = findViewById(R.id.rv_yuanyin);
        ZhanDianSelectAdapter adapter = new ZhanDianSelectAdapter();
        rv_yuanyin.setLayoutManager(new LinearLayoutManager(context));
        rv_yuanyin.setAdapter(adapter);
        adapter.setNewData(cspWorkSiteDtoList);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
                // The selected entry comes from the adapter by position, so the callback receives
                // the list element itself.
                TWDataInfo item = (TWDataInfo) adapter1.getItem(position);
                // The callback runs before dismiss, so choosing a site both reports it and closes
                // the popup in one tap.
                popCallBack.onClick(item);
                dismiss();
            }
        });
        ImageView imDelect = findViewById(R.id.im_delect);
        imDelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                dismiss();
            }
        });
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_zhandian_view;
    }

}
