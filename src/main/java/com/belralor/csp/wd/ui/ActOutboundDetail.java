/*
 * Shows the outbound orders passed in through the Intent and lets the user delete single orders or
 * submit the whole batch as shipped or as failed. `onCreate` builds the views and adapters, wires
 * the listeners, then loads the Intent data, and that order matters because the later steps use
 * the adapters. Deleting and submitting each wrap a parameter map in `ProcessParams` tagged with a
 * flag and hand it to `TWDataThread`. `doProcessing` adds `jpNo` and calls the matching endpoint,
 * while `didProcessBegin` and `didProcessFinish` show and hide a dialog and act on the result.
 * `pos`, `isSuccess` and `jpNo` are fields, so they carry state from the request to its
 * completion.
 */
package com.belralor.csp.wd.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belralor.csp.adapter.AdaptationImageAdapter;
import com.belralor.csp.adapter.OutboundOrderAdapter;
import com.belralor.csp.bean.MediaBean;
import com.belralor.csp.bean.RefreshEvent;
import com.belralor.csp.databinding.ActOutboundDetailBinding;
import com.belralor.csp.http.HttpConfig;
import com.belralor.csp.http.model.OrderForm;
import com.belralor.csp.http.model.Product;
import com.belralor.csp.ui.TwActivity;
import com.belralor.csp.ui.UploadAct;
import com.belralor.csp.util.FullyGridLayoutManager;
import com.belralor.csp.util.GetSAFLauncher;
import com.belralor.csp.util.TwUtil;
import com.as.adt.base.ProcessParams;
import com.as.adt.data.TWDataInfo;
import com.as.adt.service.IDataProcess;
import com.as.adt.service.TWDataThread;
import com.as.adt.util.TWException;
import com.as.adt.util.UiUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 出库单明细
 */
public class ActOutboundDetail extends TwActivity<ActOutboundDetailBinding> implements IDataProcess {

    /**
     * Request flags that `doProcessing` and `didProcessFinish` switch on to tell a delete from a
     * batch submission.
     */
    final int DELETE_SCAN = 2000;
    final int OUT_WAREHOUSE = 2001;

    OutboundOrderAdapter orderAdapter;
    AdaptationImageAdapter platePhotoAdapter;

    /**
     * Photo slot lists: `initData` seeds them with required placeholders, and each is replaced
     * whole by the `UploadAct` result.
     */
    private ArrayList<MediaBean> goodsPhotoList = new ArrayList<>();
    private ArrayList<MediaBean> handoverVoucherPhotoList = new ArrayList<>();
    /**
     * Created in the constructor, before `onCreate`, so it exists when the click handlers launch
     * `UploadAct` and receive its result in a callback.
     */
    private final GetSAFLauncher activityLauncher;
    /**
     * Set by `saveData` and read in `didProcessFinish`, so the finish toast reflects the most
     * recent submission.
     */
    private boolean isSuccess;
    /**
     * Read from the Intent and used in the photo watermarks, and `doProcessing` adds it to every
     * request.
     */
    String jpNo;

    public ActOutboundDetail() {
        activityLauncher = new GetSAFLauncher(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("出库单详情");
        showTitleBar(true);
        // `initView` has to run first, because it creates `orderAdapter` and `platePhotoAdapter`,
        // which `initListener` and `initData` dereference.
        initView();
        initListener();
        initData();
    }

    private void initData() {
        ArrayList<OrderForm> orders = getIntent().getParcelableArrayListExtra("order");
        jpNo = getIntent().getStringExtra("jpNo");
        orderAdapter.setNewData(orders);
        platePhotoAdapter.setWaterMarkText("集配单：" + jpNo + "\n");

        // Each seeded slot has `isRequired` = 1, so `checkImageList` rejects the list until every
        // slot has a url. Goods therefore need all three slots filled and the voucher needs its
        // single slot.
        goodsPhotoList.clear();
        MediaBean mediaBean = new MediaBean();
        mediaBean.imgRemark = "*图片一";
        mediaBean.isRequired = 1;
        goodsPhotoList.add(mediaBean);
        MediaBean mediaBean2 = new MediaBean();
        mediaBean2.imgRemark = "*图片二";
        mediaBean2.isRequired = 1;
        goodsPhotoList.add(mediaBean2);
        MediaBean mediaBean3 = new MediaBean();
        mediaBean3.imgRemark = "*图片三";
        mediaBean3.isRequired = 1;
        goodsPhotoList.add(mediaBean3);

        handoverVoucherPhotoList.clear();
        MediaBean mediaBean4 = new MediaBean();
        mediaBean4.imgRemark = "*凭证/提货单";
        mediaBean4.isRequired = 1;
        handoverVoucherPhotoList.add(mediaBean4);
    }

    private void initListener() {
        orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A single field that holds the last tapped row; `didProcessFinish` removes that
                // row only after the server confirms the delete.
                pos = position;
                OrderForm orderForm = orderAdapter.getItem(position);
                ActOutboundDetail.this.delete(orderForm.orderNo);
            }
        });
        // These four views are the ones `onClick` distinguishes.
        setOnClickListener(viewBinding.btnSubmit, viewBinding.btnFail, viewBinding.clHandoverVoucher, viewBinding.clGoodsPic);
    }

    int pos;

    /**
     * Sends the order number under `DELETE_SCAN`, and `doProcessing` adds `jpNo` before calling
     * the delete endpoint.
     */
    private void delete(String customerOrderNo) {
        TWDataInfo outBoundInfo = new TWDataInfo();
        outBoundInfo.put("orderNo", customerOrderNo);
        ProcessParams params = new ProcessParams(DELETE_SCAN);
        params.Obj = outBoundInfo;
        TWDataThread.defaultDataThread().runProcess(this, params);
    }

    private void initView() {
        viewBinding.rvOrder.setLayoutManager(new LinearLayoutManager(context));
        viewBinding.rvOrder.setAdapter(orderAdapter = new OutboundOrderAdapter());
        // Four-column grid with 8dp spacing for car plate photos, capped at six by `setSelectMax`,
        // camera only.
        viewBinding.rvPlatePhoto.setLayoutManager(new FullyGridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false));
        viewBinding.rvPlatePhoto.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dip2px(context, 8), false));
        platePhotoAdapter = new AdaptationImageAdapter(context);
        platePhotoAdapter.setEdit(true);
        platePhotoAdapter.onlyPhoto = true;
        platePhotoAdapter.setSelectMax(6);
        viewBinding.rvPlatePhoto.setAdapter(platePhotoAdapter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == viewBinding.btnFail) {
            saveData(false);
        } else if (v == viewBinding.btnSubmit) {
            saveData(true);
        } else if (v == viewBinding.clGoodsPic) {
            // Passes the current goods slots, the watermark and a minimum of 3, matching the check
            // in `saveData`. Only a result with code 120119 and a non-null "photo" list replaces
            // `goodsPhotoList` and refreshes the count text; any other result leaves the slots
            // unchanged.
            Intent intent = new Intent(this, UploadAct.class);
            intent.putParcelableArrayListExtra("remarkImg", goodsPhotoList);
            intent.putExtra("waterMarkText", "集配单：" + jpNo + "\n");
            intent.putExtra("least", 3);
            activityLauncher.launch(intent, result -> {
                if (result.getResultCode() == 120119 && result.getData() != null) {
                    ArrayList<MediaBean> photoList = result.getData().getParcelableArrayListExtra("photo");
                    if (photoList != null) {
                        goodsPhotoList.clear();
                        goodsPhotoList.addAll(photoList);
                        viewBinding.tvGoodsPicCount.setText("已上传 " + getUploadedImageCount(goodsPhotoList) + " 张照片");
                    }
                }
            });
        } else if (v == viewBinding.clHandoverVoucher) {
            // Same flow as the goods photos, with a minimum of 1 and the result written to
            // `handoverVoucherPhotoList`.
            Intent intent = new Intent(this, UploadAct.class);
            intent.putParcelableArrayListExtra("remarkImg", handoverVoucherPhotoList);
            intent.putExtra("waterMarkText", "集配单：" + jpNo + "\n");
            intent.putExtra("least", 1);
            activityLauncher.launch(intent, result -> {
                if (result.getResultCode() == 120119 && result.getData() != null) {
                    ArrayList<MediaBean> photoList = result.getData().getParcelableArrayListExtra("photo");
                    if (photoList != null) {
                        handoverVoucherPhotoList.clear();
                        handoverVoucherPhotoList.addAll(photoList);
                        viewBinding.tvHandoverPicCount.setText("已上传 " + getUploadedImageCount(handoverVoucherPhotoList) + " 张照片");
                    }
                }
            });
        }
    }

    /**
     * An empty order list aborts both paths. A success submission needs at least 3 goods photos, 1
     * voucher photo and 1 plate photo. A failure submission skips all image checks but still sends
     * whatever image lists exist.
     */
    private void saveData(boolean success) {
        isSuccess = success;
        // The adapter's live data is used, so orders deleted earlier in this screen are not sent.
        List<OrderForm> ordersList = orderAdapter.getData();
        if (ordersList.size() == 0) {
            ToastUtils.showShort("没有出库的单");
            return;
        }

        if (isSuccess) {
            // 验证货物图片
            if (!checkImageList(goodsPhotoList, 3, "货物图片")) {
                return;
            }

            // 验证交接凭证/提货单图片
            if (!checkImageList(handoverVoucherPhotoList, 1, "交接凭证/提货单")) {
                return;
            }

            // 验证车牌照图片
            List<TWDataInfo> carPlatePhoto = TwUtil.getImageList(platePhotoAdapter);
            if (carPlatePhoto.size() == 0) {
                ToastUtils.showShort("至少上传一张汽车牌照图片");
                return;
            }
        }

        TWDataInfo requestParams = new TWDataInfo();
        requestParams.put("outWarehouseFlag", isSuccess ? 2 : 1); // 2:成功 1:失败
        List<TWDataInfo> outWarehouseList = new ArrayList<>();
        // 遍历订单
        for (OrderForm order : ordersList) {
            TWDataInfo orderInfo = new TWDataInfo();
            orderInfo.put("customerOrderNo", order.customerOrderNo); // 订单号
            orderInfo.put("orderNo", order.orderNo);

            List<TWDataInfo> items = new ArrayList<>();
            List<Product> products = order.products;
            // 遍历商品
            for (Product product : products) {
                TWDataInfo itemInfo = new TWDataInfo();
                itemInfo.put("itemName", product.itemName); // 商品名称
                itemInfo.put("itemCode", product.itemCode); // 商品编码
                itemInfo.put("planQty", product.planQty); // 计划数量
                items.add(itemInfo);
            }
            orderInfo.put("items", items);

            outWarehouseList.add(orderInfo);
        }

        requestParams.put("outWarehouseList", outWarehouseList);
        requestParams.put("goodsImgList", TwUtil.getImageList(goodsPhotoList)); // 货物图片
        requestParams.put("deliveryBillImgList", TwUtil.getImageList(handoverVoucherPhotoList)); // 交接凭证/提货单图片
        requestParams.put("carNumImgList", TwUtil.getImageList(platePhotoAdapter)); // 车牌照图片
        submit(requestParams);
    }

    /**
     * Counts slots with `haveImage`, but returns false at the first required slot whose url is
     * empty, before reaching the count check. For example, with three required slots and one
     * lacking a url, the user sees "请上传照片" rather than the minimum-count message.
     */
    private boolean checkImageList(List<MediaBean> imglist, int moreSize, String titleStr) {
        int count = 0;
        for (int i = 0; i < imglist.size(); i++) {
            MediaBean media = imglist.get(i);
            if (media.haveImage) {
                count++;
            }
            if (media.isRequired == 1) {
                if (TextUtils.isEmpty(media.url)) {
                    ToastUtils.showShort(titleStr + ":请上传照片");
                    return false;
                }
            }
        }
        if (count < moreSize) {
            ToastUtils.showShort(titleStr + "最少要上传" + moreSize + "张图片");
            return false;
        }
        return true;
    }

    private void submit(TWDataInfo requestParams) {
        // The map built by `saveData` travels as `params.Obj`, and `doProcessing` adds `jpNo` to
        // it.
        ProcessParams params = new ProcessParams(OUT_WAREHOUSE);
        params.Obj = requestParams;
        TWDataThread.defaultDataThread().runProcess(this, params);
    }

    @Override
    public void didProcessBegin(ProcessParams params) {
        // Shows the progress dialog before the work starts; `didProcessFinish` dismisses it
        // whatever the outcome.
        showNewProjAlertDialog();
    }

    @Override
    public TWException doProcessing(ProcessParams params) {
        try {
            switch (params.Flag) {
                case DELETE_SCAN: {
                    TWDataInfo param = (TWDataInfo) params.Obj;
                    param.put("jpNo", jpNo);
                    TWDataInfo retInfo = getService().getWDData(HttpConfig.DELETE_OUT_WAREHOUSE, param);
                    params.Obj = retInfo;
                    break;
                }
                case OUT_WAREHOUSE: {
                    TWDataInfo param = (TWDataInfo) params.Obj;
                    param.put("jpNo", jpNo);
                    TWDataInfo retInfo = getService().getWDData(HttpConfig.OUT_WAREHOUSE, param);
                    params.Obj = retInfo;
                    break;
                }
            }
        } catch (TWException e) {
            return e;
        }
        return null;
    }

    @Override
    public void didProcessFinish(ProcessParams params, TWException err) {
        dismissNewProjAlertDialog();
        if (err != null) {
            // On error nothing is removed or posted, and the screen stays open so the user can
            // retry.
            UiUtil.getInstance().showException(this, err);
        } else {
            if (params.Flag == DELETE_SCAN) {
                // Rows are removed only after the server confirms, and the posted `RefreshEvent`
                // tells other subscribers to reload.
                orderAdapter.remove(pos);
                orderAdapter.arrayMap.remove(pos);
                EventBus.getDefault().post(new RefreshEvent());
            } else if (params.Flag == OUT_WAREHOUSE) {
                TWDataInfo retInfo = (TWDataInfo) params.Obj;
                if (isSuccess) {
                    ToastUtils.showShort("提交成功");
                } else {
                    ToastUtils.showShort("出库失败");
                }
                EventBus.getDefault().post(new RefreshEvent());
                // The screen closes after any successful submission, whether it was flagged as
                // shipped or as failed.
                finish();
            }
        }
    }

    /**
     * Counts slots flagged `haveImage` for the count label; for example, two filled slots out of
     * three give "已上传 2 张照片".
     */
    private int getUploadedImageCount(List<MediaBean> mediaList) {
        int count = 0;
        for (int i = 0; i < mediaList.size(); i++) {
            MediaBean media = mediaList.get(i);
            if (media.haveImage) {
                count++;
            }
        }
        return count;
    }
}
