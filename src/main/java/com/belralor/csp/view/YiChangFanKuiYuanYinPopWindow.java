/*
 * A bottom popup that lists exception-feedback reasons in a vertical list and returns the tapped
 * one. onCreate builds the list, loads the constructor's reasons into a YiChangSelectAdapter, and
 * wires two exits. A child click in a row passes that row's TWDataInfo to popCallBack and then
 * dismisses. The close icon only dismisses, so the caller gets no callback.
 */
package com.belralor.csp.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.adapter.YiChangSelectAdapter;
import com.belralor.csp.ui.BaseActivity;
import com.as.adt.data.TWDataInfo;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;

//异常反馈选择原因

public class YiChangFanKuiYuanYinPopWindow extends BottomPopupView {
    Context context;
    BaseActivity.PopSaoMaBack popCallBack;
    /**
     * Reason entries supplied by the caller, shown in the list in the order given.
     */
    ArrayList<TWDataInfo> cspworksysreasondtolist;
    public YiChangFanKuiYuanYinPopWindow(Context context, ArrayList<TWDataInfo> cspworksysreasondtolist, BaseActivity.PopSaoMaBack popCallBack)
    {
        super(context);
        this.popCallBack=popCallBack;
        this.context=context;
        this.cspworksysreasondtolist=cspworksysreasondtolist;
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }
    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView rv_yuanyin = findViewById(R.id.rv_yuanyin);
        // The adapter is local to onCreate, and the popup holds no other reference to it.
        YiChangSelectAdapter adapter = new YiChangSelectAdapter();
        rv_yuanyin.setLayoutManager(new LinearLayoutManager(context));
        rv_yuanyin.setAdapter(adapter);
        adapter.setNewData(cspworksysreasondtolist);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
                // The item is taken from the adapter at the tapped position, so it is the entry
                // that was supplied in the list and not a newly built map.
                TWDataInfo item = (TWDataInfo) adapter1.getItem(position);
                // The callback runs before dismiss; one tap both selects and closes, and there is
                // no separate confirm step.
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
        return R.layout.pop_yichangyuanyin_view;
    }
}
