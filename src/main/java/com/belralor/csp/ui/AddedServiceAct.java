/*
 * Lets the user choose value-added service items for an order and hands the choice back to the
 * caller. onCreate reads the services already chosen, billType and orderNo from the launching
 * Intent, seeds the adapter's selection with them keyed by addedServiceCode, then
 * getIncrementService posts the order number and fills the list with the returned groups. Those
 * groups are kept in data, and getSearchService filters cloned copies of them by group or item
 * name without touching data. Ticking items happens in ServiceListAdapter, and onClick returns its
 * selected and deleted entries as RESULT_OK extras.
 */
package com.belralor.csp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belralor.csp.adapter.ServiceListAdapter;
import com.belralor.csp.bean.AddedServices;
import com.belralor.csp.bean.AddedServicesChild;
import com.belralor.csp.databinding.ActAddServiceBinding;
import com.belralor.csp.http.HttpConfig;
import com.belralor.csp.http.api.RepairApi;
import com.belralor.csp.http.model.NewData;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 新增增值服务项目
 */
public class AddedServiceAct extends TwActivity<ActAddServiceBinding> {

    /**
     * Holds the selection state (selectMap, deleteMap) and billType that onCreate seeds and
     * onClick reads back.
     */
    private ServiceListAdapter adapter;
    /**
     * Incoming selection keyed by addedServiceCode, so a later item with the same code replaces an
     * earlier one; stays null when no services were passed, leaving the adapter's own selectMap
     * untouched.
     */
    private LinkedHashMap<String, AddedServicesChild> map;
    private String orderNo;
    /**
     * Unfiltered groups from the last successful request; null until one arrives, and every search
     * builds its result from a copy of it.
     */
    private List<MultiItemEntity> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("新增增值服务项目");
        showTitleBar(true);
        // Replaced by the layout manager set again further down, just before the adapter is
        // attached.
        viewBinding.rvService.setLayoutManager(new LinearLayoutManager(AddedServiceAct.this));
        viewBinding.search.etSearch.setHint("搜索增值服务项");
        // May be null when the caller passes no extra; it is used only to pre-select items.
        List<AddedServicesChild> services = getIntent().getParcelableArrayListExtra("services");
        int billType = getIntent().getIntExtra("billType", 0);
        viewBinding.search.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts both the keyboard search action and a hardware Enter key; Enter can
                // arrive as both down and up events, so only ACTION_DOWN runs the search and the
                // up event is still consumed, giving one search per key press.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) return true;
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    getSearchService();
                    return true;
                }
                return false;
            }
        });
        viewBinding.search.tvSearch.setOnClickListener(v -> {
            Tracker.onClick(v);
            getSearchService();
        });
        // Pull-to-refresh and load-more are off because the list is fetched once, in onCreate.
        viewBinding.refreshLayout.setEnableRefresh(false);
        viewBinding.refreshLayout.setEnableLoadMore(false);
        viewBinding.rvService.setLayoutManager(new LinearLayoutManager(context));
        viewBinding.rvService.setAdapter(adapter = new ServiceListAdapter(new ArrayList<>()));
        if (services != null && services.size() > 0) {
            map = new LinkedHashMap<>();
            for (AddedServicesChild item : services) {
                map.put(item.addedServiceCode, item);
            }
            adapter.selectMap = map;
        }
        adapter.billType = billType;
        orderNo = getIntent().getStringExtra("orderNo");
        // Runs after the adapter exists so the success callback has a list to fill.
        getIncrementService();
        // The confirm button is routed to onClick below.
        setOnClickListener(viewBinding.btnConfirm);
    }

    /**
     * An empty or blank query restores the full list. Otherwise a group stays whole if its
     * classificationName contains the query (case-sensitive String.contains); if not, it stays
     * with only the children whose addedServiceName matches. Example: a group named "Cleaning"
     * with children "Glass" and "Tyre" and the query "Ty" shows "Cleaning" with only "Tyre"; a
     * group with no match at all is dropped.
     */
    private void getSearchService() {
        if (TextUtils.isEmpty(viewBinding.search.etSearch.getText().toString().trim())) {
            adapter.setNewData(data);
        } else {
            // 服务列表尚未加载
            if (data == null) {
                // Searching before the request returns leaves the list as it is.
                return;
            }
            List<MultiItemEntity> list = new ArrayList<>();
            List<MultiItemEntity> originList = new ArrayList<>(data);
            String search = viewBinding.search.etSearch.getText().toString().trim();
            for (int i = 0; i < originList.size(); i++) {
                AddedServices addedServices = (AddedServices) originList.get(i);
                AddedServices newAddedServices = null;
                try {
                    // setSubItems is applied to this clone, not to the stored group; if cloning
                    // fails the group is skipped.
                    newAddedServices = (AddedServices) addedServices.clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                if (newAddedServices != null) {
                    if (newAddedServices.classificationName.contains(search)) {
                        list.add(newAddedServices);
                    } else {
                        if (newAddedServices.applyRecordDtoList != null && newAddedServices.applyRecordDtoList.size() > 0) {
                            // applyRecordDtoList is the full child list that onSucceed copied into
                            // the sub-items, so each search starts from all children rather than
                            // from an earlier search's result.
                            List<AddedServicesChild> childList = (ArrayList<AddedServicesChild>) newAddedServices.applyRecordDtoList.clone();
                            List<AddedServicesChild> newChildList = new ArrayList<>();
                            for (int j = 0; j < childList.size(); j++) {
                                AddedServicesChild child = childList.get(j);
                                if (child.addedServiceName.contains(search)) {
                                    newChildList.add(child);
                                }
                            }
                            newAddedServices.setSubItems(newChildList);
                        }
                        // A group is added only when at least one child survived the filter.
                        if (newAddedServices.getSubItems() != null && newAddedServices.getSubItems().size() != 0) {
                            list.add(newAddedServices);
                        }
                    }
                }
            }
            adapter.setNewData(list);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Confirming with nothing selected shows a toast and keeps the screen open.
        if (adapter.selectMap == null || adapter.selectMap.size() == 0) {
            ToastUtils.showShort("请选择增值服务");
            return;
        }
        Intent intent = new Intent();
        // Selected items and items the adapter marked for removal go back as two separate lists.
        intent.putParcelableArrayListExtra("services", new ArrayList<>(adapter.selectMap.values()));
        intent.putParcelableArrayListExtra("deleteServices", new ArrayList<>(adapter.deleteMap.values()));
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Posts orderNo to GET_ADDED_SERVICE; a null or empty response returns early, so data and the
     * shown list keep their previous state.
     */
    public void getIncrementService() {
        RepairApi encashApi = new RepairApi();
        encashApi.url = HttpConfig.GET_ADDED_SERVICE;
        encashApi.orderNo = orderNo;
        EasyHttp.post(AddedServiceAct.this).api(encashApi)
                .request(new HttpCallback<NewData<List<AddedServices>>>(AddedServiceAct.this) {
                    @Override
                    public void onSucceed(NewData<List<AddedServices>> data) {
                        super.onSucceed(data);
                        if (data.getData() == null || data.getData().size() <= 0) {
                            return;
                        }
                        // A fresh list replaces data on each success, so an active search filter
                        // is dropped when new data arrives.
                        AddedServiceAct.this.data = new ArrayList<>();
                        for (AddedServices addedServices : data.getData()) {
                            // Copying applyRecordDtoList into the sub-items is what lets the
                            // adapter show each group's service items under it.
                            addedServices.setSubItems(addedServices.applyRecordDtoList);
                            AddedServiceAct.this.data.add(addedServices);
                        }
                        adapter.setNewData(AddedServiceAct.this.data);
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                    }
                });
    }
}
