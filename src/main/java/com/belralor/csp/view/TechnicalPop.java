/*
 * Bottom sheet that lists technical documents and opens the tapped one in ActPreviewFile. The same
 * items list fills the adapter and is read by position on each tap, so the two stay in step. The
 * sheet's height is set to half the screen height before the list is filled.
 */
package com.belralor.csp.view;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.adapter.TechnicalAdapter;
import com.belralor.csp.http.model.ChargeTechnicalData;
import com.belralor.csp.ui.ActPreviewFile;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

public class TechnicalPop extends BottomPopupView {
    TechnicalAdapter adapter;
    List<ChargeTechnicalData.ChargeTechnicals.Item> items;

    public TechnicalPop(@NonNull Context context, List<ChargeTechnicalData.ChargeTechnicals.Item> items) {
        super(context);
        this.items = items;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_technical;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        // Integer half of the display height in pixels; for example, a 2400 px tall display gives
        // a 1200 px sheet.
        getLayoutParams().height = displayMetrics.heightPixels / 2;

        RecyclerView rv = findViewById(R.id.rv);
        adapter = new TechnicalAdapter();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        adapter.setNewData(items);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped item's name and url straight to the preview screen. position
                // indexes the constructor list, which is also the adapter's data.
                ActPreviewFile.startAct(getContext(), items.get(position).name,
                        items.get(position).url);
            }
        });
        findViewById(R.id.im_delect).setOnClickListener(v -> {
            Tracker.onClick(v);
            dismiss();
        });
    }
}
