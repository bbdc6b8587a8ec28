/*
 * Shows the sorting list for one jpNo and lets the user select shop rows, totals their sorting
 * quantities and submits them. getData posts a scanned barcode, turns each shop's waybills into a
 * flat entity list, loads the adapter and then fires the select-all click after 500 ms, so every
 * load ends fully selected. Row clicks, select-all and quantity edits all update the adapter's
 * position-keyed selectMap and the total. The submit button calls check first, which either
 * submits directly or goes through popups to pick a partFlag. A successful submit clears the
 * screen and reloads the same barcode, and onDestroy tells the server to clear the scanned code.
 */
package com.belralor.csp.wd.ui.frag;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belralor.csp.R;
import com.belralor.csp.adapter.SortingGoodsAdapter;
import com.belralor.csp.databinding.FragSortingGoodsBinding;
import com.belralor.csp.http.HttpConfig;
import com.belralor.csp.http.api.SortingGoodsApi;
import com.belralor.csp.http.model.CheckSortGoods;
import com.belralor.csp.http.model.NewData;
import com.belralor.csp.http.model.SortGoodsDetail;
import com.belralor.csp.ui.TwFrag;
import com.belralor.csp.view.ConfirmPopupThreeBtnView;
import com.belralor.csp.view.ConfirmPopupView;
import com.belralor.csp.wd.ui.JPOrderSignForRetailActivity;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hjq.http.EasyHttp;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;

import java.util.ArrayList;

public class SortingGoodsFrag extends TwFrag<FragSortingGoodsBinding> {

    private SortingGoodsAdapter mAdapter;
    private JPOrderSignForRetailActivity retailActivity;
    private String jpNo;
    /**
     * Mirrors the select-all icon; it is toggled by the select-all click, recomputed after each
     * row click and forced to false just before the delayed click in getData.
     */
    boolean isSelectAll;
    /**
     * The last barcode passed to getData; check, submit and clearScancode all send it, and
     * onDestroy only calls clearScancode when it is non-empty.
     */
    private String goodsCode;
    /**
     * itemCode and itemName are emptied at the start of every getData and refilled only from a
     * non-null response; check and submit send them as they stand.
     */
    private String itemCode;
    private String itemName;

    /**
     * Stores jpNo under "jpOrderNo", the same key initEventAndData reads back.
     */
    public static SortingGoodsFrag newInstance(String jpNo) {
        Bundle args = new Bundle();
        SortingGoodsFrag fragment = new SortingGoodsFrag();
        args.putString("jpOrderNo", jpNo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof JPOrderSignForRetailActivity) {
            retailActivity = (JPOrderSignForRetailActivity) activity;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initEventAndData() {
        // getArguments returns null unless the fragment was built through newInstance, so this
        // line needs that factory.
        jpNo = getArguments().getString("jpOrderNo");
        initView();
    }

    private void initView() {
        // The adapter is assigned inline so that the listeners registered below can read mAdapter
        // and its selectMap.
        viewBinding.rvGoods.setAdapter(mAdapter = new SortingGoodsAdapter());
        viewBinding.rvGoods.setLayoutManager(new LinearLayoutManager(context));
        viewBinding.tvJpNo.setText(jpNo);
        viewBinding.llSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                isSelectAll = !isSelectAll;
                if (isSelectAll) {
                    viewBinding.imSelectAll.setImageResource(R.drawable.icon_choose_act);
                } else {
                    viewBinding.imSelectAll.setImageResource(R.drawable.icon_choose_nor);
                }
                // The adapter gets the new flag, and the total is then recounted from whatever
                // selectMap holds afterwards.
                mAdapter.setSelect(isSelectAll);
                setSelectCount();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // selectMap is keyed by adapter position, so a click toggles that position. With
                // three rows, positions 0 and 2 selected, clicking row 1 makes the size 3, which
                // equals the data size and turns the select-all icon on.
                if (mAdapter.selectMap.containsKey(position)) {
                    mAdapter.selectMap.remove(position);
                } else {
                    mAdapter.selectMap.put(position, (SortGoodsDetail.Shop) mAdapter.getItem(position));
                }
                mAdapter.notifyItemChanged(position);
                if (mAdapter.selectMap.size() == mAdapter.getData().size()) {
                    isSelectAll = true;
                    viewBinding.imSelectAll.setImageResource(R.drawable.icon_choose_act);
                } else {
                    isSelectAll = false;
                    viewBinding.imSelectAll.setImageResource(R.drawable.icon_choose_nor);
                }
                setSelectCount();
            }
        });
        // Quantity edits inside a row only recount the total; selection is unchanged.
        mAdapter.setEditCountListener(new SortingGoodsAdapter.OnEditCountListener() {
            @Override
            public void onCountChange(MultiItemEntity entity) {
                setSelectCount();
            }
        });
        viewBinding.btnSumber.setOnClickListener(v -> {
            Tracker.onClick(v);
            // An empty selection stops here with a toast; otherwise check runs on the server
            // before anything is submitted.
            if (mAdapter.selectMap.size() == 0){
                ToastUtils.showShort("请选择分拣好的货物");
                return;
            }
            check();
        });
    }

    /**
     * 完成分拣提交信息
     */
    private void submit(int partFlag){
        SortingGoodsApi sortingGoodsApi = new SortingGoodsApi();
        sortingGoodsApi.jpNo = jpNo;
        sortingGoodsApi.url = HttpConfig.SUBMIT_SORT_GOODS;
        sortingGoodsApi.itemCdcmBarcode69 = goodsCode;
        // partFlag is 0 when check returns a non-zero allFlag or when the second confirmation is
        // accepted, and 1 from the other callback of the three-button popup.
        sortingGoodsApi.partFlag = partFlag;
        sortingGoodsApi.itemCode = itemCode;
        sortingGoodsApi.itemName = itemName;
        // Sends a new list of the selected shops in the map's iteration order, not in adapter
        // order.
        sortingGoodsApi.itemSorting = new ArrayList<>(mAdapter.selectMap.values());
        EasyHttp.post(this).api(sortingGoodsApi).request(new HttpCallback<NewData<SortGoodsDetail>>(this) {
            @Override
            public void onSucceed(NewData<SortGoodsDetail> data) {
                super.onSucceed(data);
                updateAllFlagUI();//更新UI
                // The reload passes false, so no toast appears after a submit.
                getData(goodsCode, false);//重新获取分拣货物列表
            }
        });
    }

    /**
     * Sends the same payload as submit but without partFlag. An allFlag of 0 shows the server's
     * msg in a popup; any other value submits with partFlag 0. A null body or null data does
     * nothing.
     */
    private void check(){
        SortingGoodsApi sortingGoodsApi = new SortingGoodsApi();
        sortingGoodsApi.jpNo = jpNo;
        sortingGoodsApi.url = HttpConfig.CHECK_SORT_GOODS;
        sortingGoodsApi.itemCdcmBarcode69 = goodsCode;
        sortingGoodsApi.itemSorting = new ArrayList<>(mAdapter.selectMap.values());
        sortingGoodsApi.itemName = itemName;
        sortingGoodsApi.itemCode = itemCode;
        EasyHttp.post(this).api(sortingGoodsApi).request(new HttpCallback<NewData<CheckSortGoods>>(this) {
            @Override
            public void onSucceed(NewData<CheckSortGoods> data) {
                super.onSucceed(data);
                if (data != null && data.getData() != null){
                    if (data.getData().allFlag == 0){
                        showSignPop(data.getData().msg);
                    } else {
                        submit(0);
                    }
                }
            }
        });
    }

    private void showSignPop(String title) {
        ConfirmPopupThreeBtnView confirmPopupThreeBtnView = new ConfirmPopupThreeBtnView(context);
        confirmPopupThreeBtnView.setContent(title);
        // The first callback given to setListener opens a second confirmation whose accept
        // callback submits with 0; the second callback submits with 1.
        confirmPopupThreeBtnView.setListener(() -> {
            ConfirmPopupView confirmPopupView = new ConfirmPopupView(context);
            confirmPopupView.setConfirmText("确认");
            confirmPopupView.setCancelText("取消");
            confirmPopupView.setContent("完成确认且不再签收后,不可以再签收该商品，确认是否签收？\n");
            confirmPopupView.setListener(() -> {
                submit(0);
                confirmPopupView.dismiss();
            }, () -> confirmPopupView.dismiss());
            // The three-button popup is dismissed before the confirmation is shown, so only one
            // popup is visible at a time.
            confirmPopupThreeBtnView.dismiss();
            BasePopupView basePopupView = new XPopup
                    .Builder(context)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            super.onDismiss(popupView);
                        }
                    })
                    .asCustom(confirmPopupView);
            basePopupView.show();
        }, () -> {
            confirmPopupThreeBtnView.dismiss();
            submit(1);
        });
        BasePopupView basePopupView = new XPopup
                .Builder(context)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                    }
                })
                .asCustom(confirmPopupThreeBtnView);
        basePopupView.show();
    }

    /**
     * Clears the total, icon, product name, list and selection between a successful submit and the
     * reload that follows it.
     */
    private void updateAllFlagUI() {
        viewBinding.tvTotalCount.setText("0");
        viewBinding.imSelectAll.setImageResource(R.drawable.icon_choose_nor);
        viewBinding.tvProductName.setText("");
        mAdapter.setNewData(new ArrayList<>());
        mAdapter.selectMap.clear();
    }

    /**
     * 选中的数量
     */
    private void setSelectCount(){
        // For each selected shop, adds the sortingQty of each entity in its itemEntityList. Type 0
        // is read as a Waybill and any other type as a WaybillChild. A failed cast or a null
        // sortingQty is swallowed, so that entry adds nothing.
        double total = 0;
        if (mAdapter.selectMap.size() == 0){
            viewBinding.imSelectAll.setImageResource(R.drawable.icon_choose_nor);
        } else {
            for (SortGoodsDetail.Shop shop : mAdapter.selectMap.values()){
                // Shops whose itemEntityList was never built by getData are skipped.
                if (shop.itemEntityList == null) continue;
                for (int i = 0; i < shop.itemEntityList.size(); i++) {
                    MultiItemEntity entity = shop.itemEntityList.get(i);
                    if (entity == null) continue;
                    try {
                        // 类型0为运单，其余为运单子项
                        total += (entity.getItemType() == 0) ? ((SortGoodsDetail.Waybill) entity).sortingQty.doubleValue() : ((SortGoodsDetail.Waybill.WaybillChild) entity).sortingQty.doubleValue();
                    } catch (Exception ignored) {

                    }
                }
            }
        }
        // Concatenating a double always shows a decimal part: selected quantities 2 and 3 display
        // "5.0", and an empty selection displays "0.0".
        viewBinding.tvTotalCount.setText(total + "");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * The single-argument form always shows the success toast.
     */
    public void getData(String code){
        getData(code, true);
    }

    /**
     * 获取分拣货物列表
     */
    public void getData(String code, boolean isNotice) {
        // goodsCode is saved before the request, so onDestroy still clears it even if this request
        // fails.
        goodsCode = code;
        itemCode = "";
        itemName = "";
        SortingGoodsApi sortingGoodsApi = new SortingGoodsApi();
        sortingGoodsApi.jpNo = jpNo;
        // With an empty code, url and itemCdcmBarcode69 keep the values that SortingGoodsApi gives
        // them itself.
        if (!TextUtils.isEmpty(code)){
            sortingGoodsApi.url = HttpConfig.GET_SORT_GOODS;
            sortingGoodsApi.itemCdcmBarcode69 = code;
        }
        EasyHttp.post(this).api(sortingGoodsApi).request(new HttpCallback<NewData<SortGoodsDetail>>(this) {
            @Override
            public void onSucceed(NewData<SortGoodsDetail> data) {
                super.onSucceed(data);
                // A null response keeps the previous list and selection, but itemCode and itemName
                // have already been emptied.
                if (data == null || data.getData() == null) return;

                SortGoodsDetail detail = data.getData();
                itemCode = detail.itemCode;
                itemName = detail.itemName;
                viewBinding.tvProductName.setText(detail.itemName);
                // The selection is dropped because its position keys would not match the new rows.
                mAdapter.selectMap.clear();
                //分拣货物列表
                if (detail.itemSorting != null && detail.itemSorting.size() > 0){

                    //展平 一级目录 二级目录
                    for (SortGoodsDetail.Shop shop : detail.itemSorting){
                        // itemEntityList is rebuilt on every load and holds only the waybills;
                        // children are attached to each waybill through addSubItem and are not
                        // added to the list. Only itemSorting is null-checked, so a null
                        // itemSortingList throws in the next loop.
                        shop.itemEntityList = new ArrayList<>();
                        for (SortGoodsDetail.Waybill waybill : shop.itemSortingList){
                            if (waybill.subItemList != null && waybill.subItemList.size() > 0){
                                for (SortGoodsDetail.Waybill.WaybillChild subItem : waybill.subItemList){
                                    waybill.addSubItem(subItem);
                                }
                            }
                            shop.itemEntityList.add(waybill);
                        }
                    }
                    mAdapter.setNewData(detail.itemSorting);
                } else {
                    mAdapter.setNewData(new ArrayList<>());
                }
                if (isNotice){
                    // The toast shows the barcode from the response, not the code argument.
                    ToastUtils.showShort(String.format(getString(R.string.jp_order_added_success), detail.itemCdcmBarcode69));
                }
                // After 500 ms the flag is set to false, and performClick then runs the select-all
                // listener, which flips it to true. Every load, even an empty one, therefore ends
                // with everything selected and the total recomputed.
                viewBinding.llSelectAll.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isSelectAll = false;
                        viewBinding.llSelectAll.performClick();
                    }
                },500);
            }
        });
    }

    /**
     * 离开页面时清除扫描的货物
     */
    @Override
    public void onDestroy() {
        if (!TextUtils.isEmpty(goodsCode)){
            clearScancode();
        }
        super.onDestroy();
    }

    private void clearScancode() {
        SortingGoodsApi sortingGoodsApi = new SortingGoodsApi();
        sortingGoodsApi.jpNo = jpNo;
        sortingGoodsApi.url = HttpConfig.CLEAR_SORT_GOODS;
        sortingGoodsApi.itemCdcmBarcode69 = goodsCode;
        // Bound to the application lifecycle rather than to this fragment, which is being
        // destroyed; both success and failure are ignored.
        EasyHttp.post(new ApplicationLifecycle()).api(sortingGoodsApi).request(new OnHttpListener<Object>() {
            @Override
            public void onSucceed(Object result) {

            }

            @Override
            public void onFail(Exception e) {

            }
        });
    }
}
