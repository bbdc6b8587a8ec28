/*
 * Bottom popup listing caller-supplied TWDataInfo entries through XingHaoSelectAdapter in a
 * vertical list. A click on a registered child view inside a row passes that row's entry to the
 * PopSaoMaBack callback and dismisses. The im_delect image dismisses without calling the callback.
 */
package com.belralor.csp.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.ui.BaseActivity;
import com.belralor.csp.wd.adapter.XingHaoSelectAdapter;
import com.as.adt.data.TWDataInfo;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;

public class ChanPinXingHaoPopWindow extends BottomPopupView {


    Context context;
    ArrayList<TWDataInfo> infos;
    /**
     * Used without a null check in the child-click handler, so callers must pass a non-null
     * callback.
     */
    BaseActivity.PopSaoMaBack popCallBack;


    public ChanPinXingHaoPopWindow(Context context, ArrayList<TWDataInfo> infos, BaseActivity.PopSaoMaBack popCallBack) {
        super(context);
        this.popCallBack = popCallBack;
        this.context = context;
        this.infos = infos;
    }


    @Override
    protected PopupAnimator getPopupAnimator() {
        // Returns the superclass's animator unchanged.
        return super.getPopupAnimator();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView rv_yuanyin = findViewById(R.id.rv_yuanyin);
        XingHaoSelectAdapter s = new XingHaoSelectAdapter();
        rv_yuanyin.setLayoutManager(new LinearLayoutManager(context));
        rv_yuanyin.setAdapter(s);
        // The list given to the constructor becomes the adapter's data.
        s.setNewData(infos);
        // A child-click listener fires only for views inside a row that the adapter registers for
        // clicks, not for a tap on the row itself.
        s.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TWDataInfo info = (TWDataInfo)adapter.getItem(position);
                popCallBack.onClick(info);
                dismiss();
            }
        });

        ImageView close = findViewById(R.id.im_delect);
        close.setOnClickListener(view -> {
            Tracker.onClick(view);
            dismiss();
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_chanpinxinghao_view;
    }

}
