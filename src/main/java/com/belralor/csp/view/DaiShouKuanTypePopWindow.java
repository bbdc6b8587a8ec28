/*
 * Shows a bottom popup where the user picks one of two payment types. onCreate runs initView,
 * initData and initListent in that order: the adapter must exist before data is set on it or
 * listeners are attached. Tapping a row marks that position as selected in the adapter. The
 * confirm button sends the selected entry's type as select_type to the callback and closes. The
 * close icon only dismisses and never calls the callback.
 */
package com.belralor.csp.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.adapter.DaiShouKuanTypeAdapter;
import com.belralor.csp.ui.BaseActivity;
import com.as.adt.data.TWDataInfo;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;

public class DaiShouKuanTypePopWindow extends BottomPopupView {
    Context context;
    BaseActivity.PopSaoMaBack popCallBack;

    public DaiShouKuanTypePopWindow(Context context, BaseActivity.PopSaoMaBack popCallBack) {
        super(context);
        this.context = context;
        this.popCallBack = popCallBack;
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    private ImageView imDelect;
    private Button btnSumber;
    RecyclerView rv_view;
    DaiShouKuanTypeAdapter Dadapter;

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
        initData();
        initListent();
    }

    private void initView() {
        imDelect = findViewById(R.id.im_delect);
        btnSumber = findViewById(R.id.btn_sumber);
        rv_view = findViewById(R.id.rv_view);
        rv_view.setLayoutManager(new LinearLayoutManager(context));
        // Each row uses item_select_huanjing_view; the list is vertical through the
        // LinearLayoutManager set above.
        Dadapter = new DaiShouKuanTypeAdapter(R.layout.item_select_huanjing_view);
        rv_view.setAdapter(Dadapter);
    }

    private void initData() {
        // The list always holds the same two entries built by SetData, in a fixed order.
        Dadapter.setNewData(SetData());
    }

    private void initListent() {
        imDelect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                dismiss();
            }
        });
        btnSumber.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                TWDataInfo info = new TWDataInfo();
                // The value sent is the type stored on the selected entry, so it is 2 or 3 from
                // SetData rather than the row position.
                info.put("select_type", Dadapter.GetSelect().getInt("type"));
                popCallBack.onClick(info);
                dismiss();
            }
        });
        Dadapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the tapped position is refreshed here, so the selection state shown on
                // screen comes from how the adapter draws each row.
                Dadapter.setSelect(position);
                Dadapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Builds two entries: the pay_type1 text is paired with type 2 and the pay_type2 text with
     * type 3. These numbers, not the names, are what confirm hands to the callback.
     */
    ArrayList<TWDataInfo> SetData() {
        ArrayList<TWDataInfo> list = new ArrayList<>();
        TWDataInfo data = new TWDataInfo();
        data.put("name", context.getResources().getString(R.string.pay_type1));
        data.put("type", 2);
        list.add(data);
        TWDataInfo data2 = new TWDataInfo();
        data2.put("name", context.getResources().getString(R.string.pay_type2));
        data2.put("type", 3);
        list.add(data2);
        return list;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_daishoukuantype_view;
    }
}
