/*
 * Shows historical order counts as a list sorted by count. The caller passes a serialized map from
 * name to count under "data". initView turns each entry into a TWDataInfo with "name" and "count"
 * fields, sorts the list from highest to lowest count and hands it to the adapter.
 */
package com.belralor.csp.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belralor.csp.adapter.HistoryOrdersAdapter;
import com.belralor.csp.databinding.ActHistoryOrdersBinding;
import com.as.adt.data.TWDataInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 历史单量
 */
public class HistoryOrdersAct extends TwActivity<ActHistoryOrdersBinding> {
    HistoryOrdersAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("历史单量");
        showTitleBar(true);
        initView();
    }

    private void initView() {
        viewBinding.rvOrder.setLayoutManager(new LinearLayoutManager(context));
        adapter = new HistoryOrdersAdapter();
        viewBinding.rvOrder.setAdapter(adapter);

        // A missing or empty map gives an empty list.
        HashMap<String, Object> data = (HashMap<String, Object>) getIntent().getSerializableExtra("data");
        List<TWDataInfo> list = new ArrayList<>();
        if (data != null && data.size() > 0) {
            Set<Map.Entry<String, Object>> entries = data.entrySet();
            Iterator<Map.Entry<String, Object>> iterator = entries.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Object> entry = iterator.next();
                String key = entry.getKey();
                Object value = entry.getValue();
                // One row per map entry; the map key becomes the row name and its value the count.
                TWDataInfo info = new  TWDataInfo();
                info.put("name", key);
                info.put("count", value);
                list.add(info);

            }
        }
        // Sorts by count in descending order, e.g. counts 3 and 10 give the order 10, 3. Each
        // count is read back as a string and parsed as an int, so every value must be a whole
        // number.
        Collections.sort(list, new Comparator<TWDataInfo>() {
            @Override
            public int compare(TWDataInfo o1, TWDataInfo o2) {
                return  Integer.parseInt(o2.getString("count")) - Integer.parseInt(o1.getString("count"));
            }
        });
        adapter.setNewData(list);
    }

}
