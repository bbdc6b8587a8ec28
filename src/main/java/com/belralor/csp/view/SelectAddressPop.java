/*
 * A bottom sheet that walks the user down four address levels, named PROVISION, CITY, DIVISION and
 * STREET by the Address enum, reusing one RecyclerView and adapter for every level. type records
 * which level is listed, and the four *Pos fields hold the chosen index at each level. Picking an
 * item stores its index, clears the deeper indexes and requests that item's children by id. The
 * reply either fills the next level through the matching set*List method or, when there are no
 * children, hands the picks so far to the callback and closes. Tapping a level's label shows that
 * level again with its stored pick highlighted.
 */
package com.belralor.csp.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.adapter.AddressAdapter;
import com.belralor.csp.http.HttpConfig;
import com.belralor.csp.http.api.NewApi;
import com.belralor.csp.http.model.AreaHttpData;
import com.belralor.csp.http.model.District;
import com.belralor.csp.ui.BaseActivity;
import com.as.adt.data.TWDataInfo;
import com.as.adt.service.TWService;
import com.bytedance.applog.tracker.Tracker;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

/**
 * 选择省、市、区、街道地址的弹窗
 */
public class SelectAddressPop extends BottomPopupView {
    LinearLayout llAddress;
    private TextView tvProvision;
    private TextView tvCity;
    private TextView tvDivision;
    private TextView tvStreet;
    private RecyclerView rvAddress;
    private AddressAdapter adapter;
    /**
     * The level now listed; item clicks use it to choose which list and index a position refers
     * to.
     */
    private Address type;
    private DoneCallBack callBack;
    private List<District> provisionList;
    private List<District> cityList;
    private List<District> divisionList;
    private List<District> streetList;

    /**
     * -1 means nothing picked at that level; the value is passed to adapter.setPos whenever the
     * level is shown again.
     */
    private int provisionPos = -1;
    private int cityPos = -1;
    private int divisionPos = -1;
    private int streetPos = -1;

    /**
     * Only the top level is supplied up front; every deeper list comes from getData replies.
     */
    public SelectAddressPop(Context context,
                            List<District> provisionList,
                            DoneCallBack callBack) {
        super(context);
        this.provisionList = provisionList;
        this.callBack = callBack;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        // Start at the top level, matching the list loaded into the adapter below.
        type = Address.PROVISION;
        findViewById(R.id.iv_close).setOnClickListener(v -> {
            Tracker.onClick(v);
            dismiss();
        });
        llAddress = findViewById(R.id.ll_address);
        tvProvision = findViewById(R.id.tv_provision);
        tvCity = findViewById(R.id.tv_city);
        tvDivision = findViewById(R.id.tv_division);
        tvStreet = findViewById(R.id.tv_street);
        rvAddress = findViewById(R.id.rv_address);

        adapter = new AddressAdapter();
        rvAddress.setLayoutManager(new LinearLayoutManager(getContext()));
        rvAddress.setAdapter(adapter);

        adapter.setNewData(provisionList);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            switch (type) {
                case PROVISION:
                    // A new top pick invalidates all deeper choices, so their indexes go back to
                    // -1 before the child request is sent.
                    provisionPos = position;
                    cityPos = -1;
                    divisionPos = -1;
                    streetPos = -1;
                    // The DIVISION and STREET labels are blanked and hidden here, while tvCity is
                    // cleared by the reply handler once children arrive.
                    llAddress.setVisibility(View.VISIBLE);
                    tvProvision.setVisibility(View.VISIBLE);
                    tvProvision.setText(provisionList.get(provisionPos).name);
                    tvDivision.setText("");
                    tvDivision.setVisibility(View.INVISIBLE);
                    tvStreet.setText("");
                    tvStreet.setVisibility(View.INVISIBLE);
                    getData(provisionList.get(provisionPos).id);
                    break;
                case CITY:
                    // Only the STREET label is blanked here; the DIVISION label is reset when the
                    // reply brings children.
                    cityPos = position;
                    divisionPos = -1;
                    streetPos = -1;
                    tvCity.setText(cityList.get(position).name);
                    tvCity.setVisibility(View.VISIBLE);
                    tvStreet.setText("");
                    tvStreet.setVisibility(View.INVISIBLE);
                    getData(cityList.get(cityPos).id);
                    break;
                case DIVISION:
                    divisionPos = position;
                    streetPos = -1;
                    tvDivision.setText(divisionList.get(position).name);
                    tvDivision.setVisibility(View.VISIBLE);
                    getData(divisionList.get(divisionPos).id);
                    break;
                // The last level needs no request: it builds a result holding all four chosen
                // District items and closes. If any lookup throws, the trace is printed and the
                // popup stays open without calling back.
                case STREET:
                    streetPos = position;
                    tvStreet.setText(streetList.get(position).name);
                    tvStreet.setVisibility(View.VISIBLE);
                    TWDataInfo info = new TWDataInfo();
                    try {
                        info.put("provision", provisionList.get(provisionPos));
                        info.put("city", cityList.get(cityPos));
                        info.put("division", divisionList.get(divisionPos));
                        info.put("street", streetList.get(streetPos));
                        callBack.onClick(info);
                        dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        });
        // Label taps only switch the list back to an already loaded level and send no request; the
        // DIVISION and STREET labels do nothing while their list is null or empty, because those
        // setters ignore it.
        tvProvision.setOnClickListener(view -> {
            Tracker.onClick(view);
            setProvisionList(provisionList);
        });
        tvCity.setOnClickListener(view -> {
            Tracker.onClick(view);
            setCityList(cityList);
        });
        tvDivision.setOnClickListener(view -> {
            Tracker.onClick(view);
            setDivisionList(divisionList);
        });
        tvStreet.setOnClickListener(view -> {
            Tracker.onClick(view);
            setStreetList(streetList);
        });
    }

    /**
     * The reply is matched to the level that type held when the request was sent, so a tab tap in
     * between does not change which branch handles it. The host context must be a BaseActivity or
     * the cast throws.
     */
    private void getData(String code) {
        NewApi api = new NewApi();
        api.token = TWService.getInstance().getToken();
        api.params = code;
        api.url = HttpConfig.GET_AREA;
        final Address requestType = type;
        EasyHttp.post((BaseActivity) getContext())
                .api(api)
                .request(new OnHttpListener<AreaHttpData<List<District>>>() {
                    @Override
                    public void onSucceed(AreaHttpData<List<District>> result) {
                        switch (requestType) {
                            case PROVISION:
                                // A non-empty child list moves down a level; a null or empty one
                                // means the pick has no deeper level, so the result is delivered
                                // with the levels reached. Example: a top pick with no children
                                // yields a TWDataInfo holding only "provision".
                                if (result.data != null && result.data.size() > 0) {
                                    tvCity.setText("");
                                    tvCity.setVisibility(View.VISIBLE);
                                    setCityList(result.data);
                                } else {
                                    TWDataInfo info = new TWDataInfo();
                                    info.put("provision", provisionList.get(provisionPos));
                                    callBack.onClick(info);
                                    dismiss();
                                }
                                break;
                            // Same pattern one level down: no children ends with "provision" and
                            // "city".
                            case CITY:
                                if (result.data != null && result.data.size() > 0) {
                                    tvDivision.setText("");
                                    tvDivision.setVisibility(View.VISIBLE);
                                    setDivisionList(result.data);
                                } else {
                                    TWDataInfo info = new TWDataInfo();
                                    info.put("provision", provisionList.get(provisionPos));
                                    info.put("city", cityList.get(cityPos));
                                    callBack.onClick(info);
                                    dismiss();
                                }
                                break;
                            // No children here ends with three entries, so "street" is absent from
                            // the result.
                            case DIVISION:
                                if (result.data != null && result.data.size() > 0) {
                                    tvStreet.setText("");
                                    tvStreet.setVisibility(View.VISIBLE);
                                    setStreetList(result.data);
                                } else {
                                    TWDataInfo info = new TWDataInfo();
                                    info.put("provision", provisionList.get(provisionPos));
                                    info.put("city", cityList.get(cityPos));
                                    info.put("division", divisionList.get(divisionPos));
                                    callBack.onClick(info);
                                    dismiss();
                                }
                                break;
                        }
                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_select_address;
    }

    /**
     * Each set*List stores its list, switches type to its level and restores the highlight from
     * that level's index before swapping the data into the shared adapter.
     */
    public void setProvisionList(List<District> provisionList) {
        this.provisionList = provisionList;
        type = Address.PROVISION;
        adapter.setPos(provisionPos);
        adapter.setNewData(provisionList);
    }

    public void setCityList(List<District> cityList) {
        this.cityList = cityList;
        type = Address.CITY;
        adapter.setPos(cityPos);
        adapter.setNewData(cityList);
    }

    /**
     * Unlike the two upper setters, this and setStreetList ignore a null or empty list, leaving
     * type and the shown list unchanged.
     */
    public void setDivisionList(List<District> divisionList) {
        if (divisionList != null && divisionList.size() > 0) {
            this.divisionList = divisionList;
            type = Address.DIVISION;
            adapter.setPos(divisionPos);
            adapter.setNewData(divisionList);
        }
    }

    public void setStreetList(List<District> streetList) {
        if (streetList != null && streetList.size() > 0) {
            this.streetList = streetList;
            type = Address.STREET;
            adapter.setPos(streetPos);
            adapter.setNewData(streetList);
        }
    }

    /**
     * Listed in drill-down order. STREET has no case in the reply switch because a street pick
     * finishes without a request.
     */
    private enum Address {
        PROVISION,
        CITY,
        DIVISION,
        STREET
    }

    /**
     * Receives District values under the keys "provision", "city", "division" and "street", with
     * as many keys as levels were reached.
     */
    public interface DoneCallBack {
        void onClick(TWDataInfo info);
    }
}
