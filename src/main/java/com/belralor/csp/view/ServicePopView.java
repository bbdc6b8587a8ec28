/*
 * Bottom sheet with a searchable single-choice list of services that returns the chosen row
 * through SiteInterFace.onClick. y_data is the full list. A search swaps the adapter to a filtered
 * copy while y_data stays unchanged, so clearing the search restores every row. ServiceAdapter
 * keeps the choice as an "is_select" flag on the rows, and confirm reads it back with GetSelect.
 * Because the filtered copy holds the same row objects, a flag set while filtered stays on that
 * row in y_data.
 */
package com.belralor.csp.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.as.adt.data.TWDataInfo;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;

public class ServicePopView extends BottomPopupView {
    SiteInterFace callback;
    private ServiceAdapter mAdapter;
    ArrayList<TWDataInfo> y_data;


    public ServicePopView(Context context, SiteInterFace callback, ArrayList<TWDataInfo> y_data) {
        super(context);
        this.callback = callback;
        this.y_data = new ArrayList<>();
        this.y_data = y_data;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                dismiss();
            }
        });
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                TWDataInfo twDataInfo = mAdapter.GetSelect();
                // With no row flagged, a toast is shown and the sheet stays open, so
                // callback.onClick is only ever given a flagged row.
                if (twDataInfo == null) {
                    ToastUtils.showShort(R.string.site_t02);
                    return;
                }
                callback.onClick(twDataInfo);
                dismiss();

            }
        });


        EditText search = findViewById(R.id.et_search);
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // The Enter key sends a key-down and then a key-up event. Returning true for
                    // everything except the down event consumes the rest, so the filter runs once
                    // per press. The IME search action arrives with a null event and goes straight
                    // through.
                    if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) return true;
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    // Filtering is a case-sensitive substring match of servernamecn against the
                    // trimmed text: with rows "Repair" and "Install", the text "pair" keeps only
                    // "Repair". Empty text matches every row, and the branch below then shows
                    // y_data itself rather than the copy.
                    String s = search.getText().toString().trim();
                    ArrayList<TWDataInfo> tempdata = new ArrayList<>();
                    if (y_data != null && y_data.size() != 0) {
                        for (TWDataInfo infos : y_data) {
                            if (infos.getString("servernamecn").contains(s)) {
                                tempdata.add(infos);
                            }
                        }
                    }
                    if (TextUtils.isEmpty(s))
                        mAdapter.setNewData(y_data);
                    else
                        mAdapter.setNewData(tempdata);
                    return true;
                }
                return false;
            }
        });

        RecyclerView rv = findViewById(R.id.recy_site);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is created only here, so setSelect below needs onCreate to have run.
        rv.setAdapter(mAdapter = new ServiceAdapter(R.layout.item_service_pop));
        mAdapter.setNewData(y_data);
        // A tap on a row's name view moves the single selection to that row; the name view is
        // registered as a child click target in ServiceAdapter.convert.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mAdapter.setSelect(position);
            }
        });

    }

    /**
     * Flags the row whose "id" equals id and clears the rest. It works on the adapter's current
     * data, which is the filtered list while a search is shown. An id that matches no row clears
     * every flag.
     */
    public void setSelect(int id) {
        for (int i = 0; i < mAdapter.getData().size(); i++) {

            TWDataInfo Bean = mAdapter.getData().get(i);
            if (Bean.getInt("id") == id)
                Bean.put("is_select", 1);
            else
                Bean.put("is_select", 0);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.service_pop_view;
    }


    public interface SiteInterFace {

        void onClick(TWDataInfo twDataInfo);

        void onSearch(String key);
    }
}
