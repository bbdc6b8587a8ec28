/*
 * Bottom sheet that lists sites, lets the user narrow them with a name search, and returns the
 * chosen one through SiteInterFace. The full list from the constructor stays in y_data. Each
 * search gives the adapter a newly built filtered list, and an empty search gives it y_data again.
 * The current choice is held by the adapter, and setSelect can also store it in each item's
 * is_select flag. The OK button reads the adapter's choice, passes it to the callback and closes
 * the sheet.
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

public class SitePopView extends BottomPopupView {
    SiteInterFace callback;
    /**
     * Unfiltered site list that every search filters from. Search results reach the adapter as new
     * lists, so this list is never shrunk.
     */
    ArrayList<TWDataInfo> y_data;
    private SitAdapter mAdapter;

    public SitePopView(Context context, SiteInterFace callback, ArrayList<TWDataInfo> sitelist) {
        super(context);
        this.callback = callback;
        y_data = new ArrayList<>();
        this.y_data = sitelist;

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.site_pop_view;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                dismiss();
            }
        });

        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // With nothing selected, the sheet stays open and only a toast is shown, so the
                // callback only ever receives a non-null item.
                TWDataInfo info = mAdapter.GetSelect();
                if (info == null) {
                    ToastUtils.showShort(R.string.site_t02);
                    return;
                }
                callback.onClick(info);
                dismiss();
            }
        });
        EditText search = findViewById(R.id.et_search);
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Runs for the keyboard's search action or a hardware Enter key. For key events
                // only ACTION_DOWN continues; the matching key-up is still consumed by returning
                // true, so one press filters once.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) return true;
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    String key_word = search.getText().toString().trim();
                    ArrayList<TWDataInfo> newlist = new ArrayList<>();

                    if (y_data != null && y_data.size() != 0) {
                        for (TWDataInfo temp : y_data) {
                            // Case-sensitive substring match on the sitename field. For example,
                            // the keyword "North" keeps "North Yard" and drops "South Yard".
                            if (temp.getString("sitename").contains(key_word)) {
                                newlist.add(temp);
                            }
                        }
                    }
                    // An empty or all-space keyword shows the whole list instead of the filtered
                    // copy.
                    if (TextUtils.isEmpty(key_word)) {
                        mAdapter.setNewData(y_data);
                    } else {
                        mAdapter.setNewData(newlist);
                    }
                    return true;
                }
                return false;

            }
        });
        RecyclerView recy = findViewById(R.id.recy_site);
        recy.setLayoutManager(new LinearLayoutManager(getContext()));
        recy.setAdapter(mAdapter = new SitAdapter(R.layout.item_site_pop));
        mAdapter.setNewData(y_data);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mAdapter.setSelect(position);
            }
        });
    }

    /**
     * Sets is_select to 1 on the item whose id matches and to 0 on every other shown item, then
     * redraws the list. It walks only the adapter's current data, so after a search the hidden
     * items keep their old flags. It must run after onCreate, because mAdapter is created there.
     */
    public void setSelect(int id) {
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            TWDataInfo info = mAdapter.getData().get(i);
            if (info.getInt("id") == id) {
                info.put("is_select", 1);
            } else {
                info.put("is_select", 0);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    public interface SiteInterFace {
        void onClick(TWDataInfo info);

        void onSearch(String str);
    }

}
