/*
 * Collects photos for one order item in a four-column grid and returns them to the caller once the
 * submit checks pass, along with the open-box choice and any location. initView reads every Intent
 * extra and uses them to set up the upload adapter. It then wires up the submit button, the
 * optional photo-cache view model, the open-box switch, the completion warning popup and the
 * upload view model. Last, it installs an interceptor that sends a newly picked image through
 * serial-number OCR or AI checking before the adapter adds it. wholeImgList keeps the full item
 * set, including items shown only when openBox is 1, while the adapter shows the visible subset;
 * updateOpenBoxRelateUI reconciles the two whenever either changes.
 */
package com.belralor.csp.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.adapter.PhotoUploadAdapter;
import com.belralor.csp.bean.MediaBean;
import com.belralor.csp.databinding.ActUploadBinding;
import com.belralor.csp.ui.base.ViewModelFactory;
import com.belralor.csp.util.AccountUtil;
import com.belralor.csp.util.TwUtil;
import com.belralor.csp.util.ext.CommExtKt;
import com.belralor.csp.view.AlertPopupView;
import com.belralor.csp.view.AlertRichTxtPopupView;
import com.belralor.csp.vm.VMPhotoCache;
import com.belralor.csp.vm.VMUploadFile;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.applog.tracker.Tracker;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DensityUtil;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import kotlin.Unit;

public class UploadAct extends TwActivity<ActUploadBinding> {

    private String title;

    private VMUploadFile vmUploadFile;
    private VMPhotoCache vmPhotoCache;
    private PhotoUploadAdapter uploadAdapter;
    /**
     * Full item list, seeded from the remarkImg extra and replaced after every photo-cache merge;
     * open-box items removed from the adapter are re-inserted from here, so it must stay in step
     * with those two sources.
     */
    private ArrayList<MediaBean> wholeImgList = new ArrayList<>();

    //页面用来标识的id
    public static final String PAGE_MAINTENANCE = "PAGE_MAINTENANCE";
    public static final String PAGE_INSTALL = "PAGE_INSTALL";
    public static final String PAGE_DETECTION = "PAGE_DETECTION";
    public static final String EXTRA_PARENT_PAGE = "parent_page";

    public static final String EXTRA_NEED_PHOTO_CACHE = "need_photo_cache";
    public static final String EXTRA_BIZ_ID = "business_id";
    public static final String EXTRA_SUB_BIZ_ID = "sub_business_id";
    public static final String EXTRA_OPEN_BOX = "open_box";
    private String orderNo;
    private String waybillNo;
    private String itemCode;
    /**
     * 是否为补贴业务
     */
    public static final String EXTRA_IS_SUBSIDY = "is_subsidy";

    private String sourceSystem;


    /**
     * 是否展示拆箱开关
     */
    public static final String EXTRA_SHOW_OPEN_BOX = "show_open_box";
    /**
     * Only the value 1 shows the open-box switch and enables the open-box check on submit; the
     * default 0, or any other value, hides the switch and skips that check.
     */
    private int showOpenBoxFlag;
    /**
     * 0 means the user has not chosen yet, and submit refuses it while the switch is shown; 1 adds
     * the showWithOpenBox items to the grid, and any other value removes them.
     */
    private int openBox;

    public static final String EXTRA_NET_IMAGE_LIST = "net_image_list";

    public static final String EXTRA_ITEM_SN = "item_sn";
    private String itemSnStr;

    public static final String EXTRA_BIZ_SOURCE = "biz_source";
    /**
     * 家电业务来源Type
     */
    private int bizSource;
    //1冰箱 2洗衣机 3空调

    public static final String EXTRA_ITEM_ID = "item_id";
    public static final int BIZ_SOURCE_FRIDGE = 1; //冰箱
    public static final int BIZ_SOURCE_WASH = 2;   //洗衣机
    public static final int BIZ_SOURCE_AIR_CONDITION = 3; //空调

    public static final String EXTRA_ITEM_CATEGORY_FLAG = "item_category_flag";
    /**
     * Kept so the completion-photo warning shown in initView stays referenced by the activity.
     */
    private AlertRichTxtPopupView picWarnPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title extra does two jobs: it sets the bar title and, when non-empty, it also
        // replaces the "max N" hint with a count of photos already present.
        title = getIntent().getStringExtra("title");
        if(TextUtils.isEmpty(title)) {
            setTitle("上传图片");
        } else {
            setTitle(title);
        }
        showTitleBar(true);
        initView();
    }

    private void initView() {
        // The column count 4 here must match the span count given to the spacing decoration below,
        // or the spacing is computed for the wrong grid.
        viewBinding.rvPhoto.setLayoutManager(new GridLayoutManager(this, 4));
        viewBinding.rvPhoto.addItemDecoration(
                new GridSpacingItemDecoration(4, DensityUtil.dip2px(this, 8), false));
        ArrayList<MediaBean> remarkImg = getIntent().getParcelableArrayListExtra("remarkImg");  //备注图列表
        String waterMarkText = getIntent().getStringExtra("waterMarkText");
        boolean nonPositionFlag = getIntent().getBooleanExtra("nonPositionFlag", false); //只有上传图片，不需要定位和水印的标识
        String rejectReason = getIntent().getStringExtra("reason");
        String itemName = getIntent().getStringExtra("itemName");
        String planQty = getIntent().getStringExtra("planQty");
        String finishQty = getIntent().getStringExtra("finishQty");
        // The default of 60 sets the adapter's selection limit and the hint text, and it is also
        // an exact count that lets submit pass even when it is below least.
        int maxCount = getIntent().getIntExtra("maxCount", 60);
        boolean isReject = getIntent().getBooleanExtra("isReject", false);  //是否是驳回重拍
        boolean isEdit = getIntent().getBooleanExtra("isEdit", true);      //是否是编辑
        boolean isHomeInstall = getIntent().getBooleanExtra("isHomeInstall", false);      //是否是入户安装
        // The minimum number of uploaded photos checked on submit, defaulting to 1.
        int least = getIntent().getIntExtra("least", 1);
        String otherHint = getIntent().getStringExtra("otherHint"); //注：该字段用来当提示语标识入库附件

        double receiverLat = getIntent().getDoubleExtra("receiverLat", 0.0); //客户纬度
        double receiverLng = getIntent().getDoubleExtra("receiverLng", 0.0); //客户经度

        String parent_page = getIntent().getStringExtra(EXTRA_PARENT_PAGE);

        orderNo = getIntent().getStringExtra("orderNo");

        waybillNo = getIntent().getStringExtra("waybillNo");

        itemCode = getIntent().getStringExtra("itemCode");

        sourceSystem = getIntent().getStringExtra("sourceSystem");


        uploadAdapter = new PhotoUploadAdapter(context);
        uploadAdapter.setReject(isReject);
        uploadAdapter.setEdit(isEdit);
        uploadAdapter.setSelectMax(maxCount);
        uploadAdapter.setWaterMarkText(waterMarkText);
        uploadAdapter.setNonPositionFlag(nonPositionFlag);
        uploadAdapter.isHomeInstall = isHomeInstall;
        uploadAdapter.receiverLng = receiverLng;
        uploadAdapter.receiverLat = receiverLat;

        boolean isMyxSubsidy = getIntent().getBooleanExtra(EXTRA_IS_SUBSIDY, false);
        // The PNG/JPG restriction holds only when the subsidy extra is true and sourceSystem
        // equals MRP, OFC or SCC, ignoring case; a null sourceSystem always gives false.
        uploadAdapter.needForcePngJpgFormat = isMyxSubsidySource(sourceSystem, isMyxSubsidy);

        String selectPhotoType = getIntent().getStringExtra("SelectPhotoType");
        if (!TextUtils.isEmpty(selectPhotoType)) {
            // The extra must exactly match a constant name of TwUtil.SelectPhotoType, otherwise
            // Enum.valueOf throws IllegalArgumentException during onCreate.
            uploadAdapter.selectPhotoType = TwUtil.SelectPhotoType.valueOf(selectPhotoType);
        }
        viewBinding.rvPhoto.setAdapter(uploadAdapter);

        if (!TextUtils.isEmpty(rejectReason)) {
            viewBinding.tvRejectReason.setVisibility(View.VISIBLE);
            viewBinding.tvRejectReason.setText("照片驳回原因：" + rejectReason);
        } else {
            viewBinding.tvRejectReason.setVisibility(View.GONE);
        }

        // In read-only mode only the submit button is hidden; the adapter separately receives
        // isEdit=false.
        if(!isEdit){
            viewBinding.btnSumbit.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(itemName)) {
            viewBinding.llProductInfo.setVisibility(View.VISIBLE);
            viewBinding.tvName.setText(itemName);
            viewBinding.tvQty.setText(planQty);
            viewBinding.tvFinishQty.setText(finishQty);
        }

        viewBinding.tvHint.setText("最多上传" + maxCount + "张图片");
        if (!TextUtils.isEmpty(otherHint)) {
            viewBinding.tvHint.setVisibility(View.GONE);
            viewBinding.tvOtherHint.setVisibility(View.VISIBLE);
            // Shows the smaller of least and maxCount, so least 5 with maxCount 3 displays
            // "至少上传3张图片".
            viewBinding.tvOtherHint.setText(otherHint + "(至少上传" + Math.min(least, maxCount) + "张图片)");
        }

        itemSnStr = getIntent().getStringExtra(EXTRA_ITEM_SN);
        if (!TextUtils.isEmpty(itemSnStr)) {
            viewBinding.llSnCode.setVisibility(View.VISIBLE);
            viewBinding.ivCopySn.setOnClickListener(v -> {
                Tracker.onClick(v);
                copyToClipboard(itemSnStr);
            });
            // Flag 1 or 2 adds a unit-type prefix before the SN; 0 or any other value leaves the
            // SN bare.
            int categoryFlag = getIntent().getIntExtra(EXTRA_ITEM_CATEGORY_FLAG, 0);
            String categoryName = "";
            if (categoryFlag == 1) {
                categoryName = "室内机";
            } else if (categoryFlag == 2) {
                categoryName = "室外机";
            }
            viewBinding.tvSnCode.setText("SN码：" + categoryName + itemSnStr);
        } else {
            viewBinding.llSnCode.setVisibility(View.GONE);
        }

        bizSource = getIntent().getIntExtra(EXTRA_BIZ_SOURCE, 0);


        showOpenBoxFlag = getIntent().getIntExtra(EXTRA_SHOW_OPEN_BOX, 0);
        // The switch callback stores the new value first, because updateOpenBoxRelateUI reads
        // openBox to decide between inserting and removing.
        if (isShowOpenBoxFlag()) {
            openBox = getIntent().getIntExtra(EXTRA_OPEN_BOX, 0);
            viewBinding.composeOpenBoxSwitch.setVisibility(View.VISIBLE);
            viewBinding.composeOpenBoxSwitch.setData("用户是否同意拆箱：", openBox, value -> {
                openBox = value;
                updateOpenBoxRelateUI();
                // The switch takes a Kotlin function type, so this Java lambda has to return
                // Unit.INSTANCE.
                return Unit.INSTANCE;
            });
        } else {
            viewBinding.composeOpenBoxSwitch.setVisibility(View.GONE);
        }

        viewBinding.btnSumbit.setOnClickListener(v -> {
            Tracker.onClick(v);
            // An empty adapter list fails at once with the minimum-count message, without checking
            // required items.
            if (uploadAdapter.getData().size() > 0) {
                int urlSuccess = 0;
                for (int i = 0; i < uploadAdapter.getData().size(); i++) {
                    MediaBean bean = uploadAdapter.getData().get(i);
                    // Checks run item by item in list order, so the first required item without a
                    // url decides which toast is shown.
                    if (bean.isRequired == 1 && TextUtils.isEmpty(bean.url)) {
                        ToastUtils.showShort("请上传" + bean.imgRemark);
                        return;
                    }
                    // In reject mode, an item that carries a nonzero imgId must have a new url
                    // before submit.
                    if (bean.imgId != 0 && TextUtils.isEmpty(bean.url) && isReject) {
                        ToastUtils.showShort("驳回照片不能为空");
                        return;
                    }
                    if(!TextUtils.isEmpty(bean.url)) {
                        urlSuccess ++;
                    }
                }
                // Upload completion is checked only after the per-item checks, so a missing
                // required photo is reported before pending uploads.
                if (!uploadAdapter.isAllDone()) {
                    ToastUtils.showShort("请等图片上传完毕");
                    return;
                }
                // Passes if either test holds; for example, with least 3, maxCount 2 and two
                // uploaded urls, urlSuccess equals maxCount, so submit proceeds.
                if (urlSuccess == maxCount || urlSuccess >= least) {
                    if (isShowOpenBoxFlag() && openBox == 0) {
                        ToastUtils.showShort("请选择‘用户是否同意拆箱’");
                        return;
                    }
                    Intent intent = new Intent();
                    // The adapter's whole list is returned, including items without a url.
                    intent.putParcelableArrayListExtra("photo", (ArrayList<MediaBean>) uploadAdapter.getData());
                    intent.putExtra(EXTRA_OPEN_BOX, openBox);
                    // Coordinates and address are added only when the adapter has a location fix;
                    // otherwise the result holds just the photos and openBox.
                    if (uploadAdapter.getBDLocation() != null) {
                        intent.putExtra("lat", uploadAdapter.getBDLocation().getLatitude());
                        intent.putExtra("lng", uploadAdapter.getBDLocation().getLongitude());
                        intent.putExtra("address", uploadAdapter.getBDLocation().getAddrStr());
                    }
                    // The caller has to check for this exact result code, since finish follows
                    // immediately.
                    setResult(120119, intent);
                    finish();
                } else {
                    if (TextUtils.isEmpty(otherHint)) {
                        ToastUtils.showShort("至少上传" + least + "张图片");
                    } else {
                        ToastUtils.showShort("入库附件上传照片少于商品数量请核实！");
                    }

                }
            } else {
                ToastUtils.showShort("至少上传" + least + "张图片");
            }

        });

        // A null or empty remarkImg leaves both lists empty, so the grid starts only with what the
        // adapter provides itself.
        if (remarkImg != null && !remarkImg.isEmpty()) {
            wholeImgList.clear();
            wholeImgList.addAll(remarkImg);
            uploadAdapter.setNewData(remarkImg);

            // Runs once at start so that, with openBox still 0, any showWithOpenBox items passed
            // in are removed from the visible list.
            if (isShowOpenBoxFlag()) {
                updateOpenBoxRelateUI();
            }

        }


        // The count is taken once here, after any remarkImg seeding, and is not refreshed when
        // photos are added later.
        if (!TextUtils.isEmpty(title)) {
            int remarkCount = 0;
            List<MediaBean> totalData = uploadAdapter.getData();
            for (MediaBean b : totalData) {
                // An item counts if it has an image flag or a non-empty url; for example, three
                // items with only the first two having either give "已上传2张照片".
                if(b.haveImage || !TextUtils.isEmpty(b.url)) {
                    remarkCount ++;
                }
            }
            viewBinding.tvHint.setText("已上传" + remarkCount + "张照片");
        }




        boolean needPhotoCache = getIntent().getBooleanExtra(EXTRA_NEED_PHOTO_CACHE, false);
        String bizId = getIntent().getStringExtra(EXTRA_BIZ_ID);
        String subBizId = getIntent().getStringExtra(EXTRA_SUB_BIZ_ID);
        // Caching needs both the flag and a non-empty bizId; subBizId may be null and is passed
        // through as is.
        if (needPhotoCache && !TextUtils.isEmpty(bizId)) {
            vmPhotoCache = new ViewModelProvider(this, new ViewModelFactory(this))
                    .get(VMPhotoCache.class);
            vmPhotoCache.init(getIntent());
            vmPhotoCache.queryItems(bizId, subBizId);
            vmPhotoCache.getDataLive().observe(this, totalList -> {
                // Each cache emission is merged with the current full list, and the result becomes
                // both the new wholeImgList and the adapter data.
                List<MediaBean> newTotalList = vmPhotoCache.getMergedData(wholeImgList, totalList);
                wholeImgList.clear();
                wholeImgList.addAll(newTotalList);
                uploadAdapter.setNewData(newTotalList);

                // The merge can bring back open-box items, so the list is reconciled again against
                // the current openBox value.
                if (isShowOpenBoxFlag()) {
                    updateOpenBoxRelateUI();
                }
            });
            uploadAdapter.addOnItemChangeListener(new PhotoUploadAdapter.OnItemChangeListener() {
                @Override
                public void onItemAdded(List<MediaBean> all) {

                }

                @Override
                public void onItemDelete(MediaBean delItem) {
                    // Deleting a photo in the grid deletes the same item from the cache under the
                    // same bizId and subBizId pair.
                    vmPhotoCache.deleteItem(bizId, subBizId, delItem);
                }

                @Override
                public void onItemUploadedOss(MediaBean doneItem) {
                    // Only items that finished uploading are written to the cache, so items still
                    // uploading are not stored.
                    vmPhotoCache.insertItem(bizId, subBizId, doneItem);
                }

            });
        }
        uploadAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                // Scrolls to the last position after any insertion, so newly added photos come
                // into view.
                viewBinding.rvPhoto.smoothScrollToPosition(uploadAdapter.getItemCount() - 1);
            }
        });

        // The warning popup appears only in edit mode and only when the parent page is one of the
        // three page constants.
        if (isEdit && (PAGE_MAINTENANCE.equals(parent_page) || PAGE_INSTALL.equals(parent_page) || PAGE_DETECTION.equals(parent_page))) {
            String str = "亲爱的工程师您好：\n为保障您的权益，"
                    + " 完工工单照片必须与标准照片一致，一旦产生照片差异，会导致到扣款、打折、不结算等考核，请认真检查您的完工照片！！！";
            SpannableString richStr = new SpannableString(str);
            // Opaque red; the span below applies it to a fixed range of characters, so the range
            // must change together with the message text.
            ForegroundColorSpan redColor = new ForegroundColorSpan(0xFFFF0000);
            // 标红“扣款、打折、不结算”
            richStr.setSpan(redColor, 48, 57, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            picWarnPopup = new AlertRichTxtPopupView(this, new SpannableString("图片上传"), richStr, "好的", null);
            new XPopup.Builder(context)
                    .autoFocusEditText(false)
                    .autoOpenSoftInput(false)
                    .enableDrag(false)
                    .asCustom(picWarnPopup)
                    .show();

        }


        // Created even when the submit button is hidden, because the interceptor below depends on
        // it for OCR and AI checks.
        vmUploadFile = new ViewModelProvider(this, new ViewModelFactory(this))
                .get(VMUploadFile.class);
        // The adapter gets the view model and the order details before init is called on the same
        // Intent.
        uploadAdapter.setVmUploadFile(vmUploadFile);
        uploadAdapter.setData(orderNo, itemCode, itemName);

        vmUploadFile.init(getIntent());

        /** 序列号识别/ai轻捷拍*/
        vmUploadFile.getErrorLive().observe(this, (t) -> {
            // A null error shows an empty toast rather than being skipped.
            ToastUtils.showShort(t != null ? t.getMessage() : "");
        });
        // An expired session shows the error text and logs the account out.
        vmUploadFile.getExpireLiveData().observe(this, it -> {
            CommExtKt.toastError(this, it.getSecond());
            AccountUtil.Companion.getInstance().logout(this, true);
            return;
        });
        // Action 1 shows the loading dialog and 2 dismisses it; any other value is ignored.
        vmUploadFile.getLoadActionLiveData().observe(this, (i) -> {
            switch (i) {
                case 1:
                    showNewProjAlertDialog();
                    break;
                case 2:
                    dismissNewProjAlertDialog();
                    break;
            }
        });

        // The adapter asks this listener before adding picked media. Returning true means this
        // code takes over, and its success paths then call add themselves.
        uploadAdapter.addOnImageInterceptorListener(new PhotoUploadAdapter.OnImageInterceptorListener() {
            @Override
            public boolean onItemAddInterceptor(final List<LocalMedia> mediaList) {
                final MediaBean doingItem = uploadAdapter.getCurrentItem();
                // OCR runs only when the current item asks for it, has not passed a check yet
                // (notDoOcrIdentifyThisTime below 1), and both orderNo and itemCode are present.
                if (doingItem != null && doingItem.needOcrIdentify && doingItem.notDoOcrIdentifyThisTime < 1 && !TextUtils.isEmpty(orderNo) && !TextUtils.isEmpty(itemCode)) {
                    //需要识别序列号，拦截上传
                    LocalMedia localFile = mediaList.get(0);
                    // Only the first picked file is checked, even when several are picked, but all
                    // of them are added once the check passes.
                    vmUploadFile.doSnOcrIdentify(localFile, orderNo, waybillNo, itemCode, itemName, sourceSystem, uploadAdapter.needForcePngJpgFormat, serialNum -> {
                        //识别成功
                        doingItem.notDoOcrIdentifyThisTime = 1; //只过一次序列号识别
                        // The item's url is set to the value the OCR callback returns, and marking
                        // it uploaded lets it count on submit.
                        doingItem.url = serialNum;
                        doingItem.isUpload = true;
                        // Setting notDoOcrIdentifyThisTime to 1 before this add means later picks
                        // for the same item skip OCR and AI checks.
                        uploadAdapter.add(mediaList, true);

                        //通知外部回调
                        try {
                            // A copy with compareLocalMedia cleared is what the listeners receive,
                            // including the cache insert; an exception while cloning or notifying
                            // is swallowed, and the photo stays added.
                            MediaBean newDoingItem = (MediaBean) doingItem.clone();
                            newDoingItem.setCompareLocalMedia(null);
                            for (PhotoUploadAdapter.OnItemChangeListener listener: uploadAdapter.itemChangeListeners) {
                                listener.onItemUploadedOss(newDoingItem);
                            }
                        } catch (Exception ignored) {}

                        return null;
                    }, (reason) -> {
                        // rfid识别失败
                        // 重拍 回调
                        new XPopup.Builder(context)
                                .autoFocusEditText(false)
                                .autoOpenSoftInput(false)
                                .enableDrag(false)
                                .dismissOnTouchOutside(false)
                                .asCustom(
                                        new AlertPopupView(context, "序列号识别", reason, "重新拍照", (it) -> {
                                            it.dismiss();
                                            // On a hard failure nothing is added, and the adapter
                                            // restarts capture for the same item.
                                            uploadAdapter.retakePhoto();
                                            return null;
                                        })
                                )
                                .show();
                        return null;
                    }, (reason, serialNum) -> {
                        // rfid识别失败
                        // 继续签收  回调
                        new XPopup.Builder(UploadAct.this)
                                .dismissOnTouchOutside(false)
                                .asConfirm(
                                        "序列号识别",
                                        reason,
                                        "重新拍照", "继续签收", () -> {
                                            // 继续签收  回调
                                            doingItem.notDoOcrIdentifyThisTime = 2; //只过一次序列号识别
                                            // Value 2 records that the user continued despite a
                                            // failed check, and it also stops the item from being
                                            // checked again.
                                            doingItem.url = serialNum;
                                            doingItem.isUpload = true;
                                            uploadAdapter.add(mediaList, true);

                                            //通知外部回调
                                            try {
                                                MediaBean newDoingItem = (MediaBean) doingItem.clone();
                                                newDoingItem.setCompareLocalMedia(null);
                                                for (PhotoUploadAdapter.OnItemChangeListener listener: uploadAdapter.itemChangeListeners) {
                                                    listener.onItemUploadedOss(newDoingItem);
                                                }
                                            } catch (Exception ignored) {}
                                        }, () -> {
                                            //rfid失败 重拍 回调
                                            uploadAdapter.retakePhoto();
                                        }, false, 0)
                                .show();
                        return null;
                    });
                    // Returning true keeps the adapter from adding the media now; the callbacks
                    // above add it later or ask for a retake.
                    return true;
                } else if (doingItem != null && doingItem.notDoOcrIdentifyThisTime < 1 && doingItem.aiFlag == 1 && doingItem.newAiFlag == 1) {
                    //AI识别开关打开，拦截上传
                    LocalMedia localFile = mediaList.get(0);
                    // The AI branch is tried only when the OCR branch does not apply, and it needs
                    // aiFlag and newAiFlag both equal to 1 as well as no earlier pass.
                    String itemId = getIntent().getStringExtra(EXTRA_ITEM_ID);
                    // The item's aiFlag, aiOperationType and imgRemark are sent with the order
                    // details, SN and bizSource; itemId may be null when the extra is absent.
                    vmUploadFile.doAiCheckBu(localFile, doingItem.aiFlag, doingItem.aiOperationType,
                            orderNo, doingItem.imgRemark, itemCode, itemName,
                            itemSnStr, bizSource, itemId, uploadAdapter.needForcePngJpgFormat, (serialNum) -> {
                        doingItem.notDoOcrIdentifyThisTime = 1; //只过一次序列号识别
                        doingItem.url = serialNum;
                        doingItem.isUpload = true;
                        // The value the AI check returns becomes the item's url in the same way as
                        // on the OCR success path.
                        uploadAdapter.add(mediaList, true);

                                //通知外部回调
                                try {
                                    MediaBean newDoingItem = (MediaBean) doingItem.clone();
                                    newDoingItem.setCompareLocalMedia(null);
                                    for (PhotoUploadAdapter.OnItemChangeListener listener: uploadAdapter.itemChangeListeners) {
                                        listener.onItemUploadedOss(newDoingItem);
                                    }
                                } catch (Exception ignored) {}

                        return null;
                    }, (reason) -> {
                        // ai轻捷拍失败
                        // 重拍 回调
                        new XPopup.Builder(context)
                                .autoFocusEditText(false)
                                .autoOpenSoftInput(false)
                                .enableDrag(false)
                                .dismissOnTouchOutside(false)
                                .asCustom(
                                        new AlertPopupView(context, "图片识别", reason, "重新拍照", (it) -> {
                                            it.dismiss();
                                                // On a hard AI failure nothing is added, and the
                                                // same item is shot again.
                                                uploadAdapter.retakePhoto();
                                                return null;
                                            })
                                )
                                .show();
                        return null;
                    }, (reason, serialNum) -> {
                        // ai轻捷拍允许失败
                        new XPopup.Builder(UploadAct.this)
                                .dismissOnTouchOutside(false)
                                .asConfirm(
                                        "图片识别",
                                        reason,
                                        "重新拍照", "继续签收", () -> {
                                            // 继续签收  回调
                                            doingItem.notDoOcrIdentifyThisTime = 2; //只过一次序列号识别
                                            // Continuing after an AI failure adds the media and
                                            // marks the item with 2, so no further checks run for
                                            // it.
                                            doingItem.url = serialNum;
                                            doingItem.isUpload = true;
                                            uploadAdapter.add(mediaList, true);

                                    //通知外部回调
                                    try {
                                        MediaBean newDoingItem = (MediaBean) doingItem.clone();
                                        newDoingItem.setCompareLocalMedia(null);
                                        for (PhotoUploadAdapter.OnItemChangeListener listener: uploadAdapter.itemChangeListeners) {
                                            listener.onItemUploadedOss(newDoingItem);
                                        }
                                    } catch (Exception ignored) {}
                                        }, () -> {
                                            //ai轻捷拍失败 重拍 回调
                                            uploadAdapter.retakePhoto();
                                        }, false, 0)
                                .show();
                        return null;
                    });
                    return true;
                }
                // Neither check applies, so the adapter handles the picked media in its normal
                // way.
                return false;
            }

            @Override
            public boolean onItemDeleteInterceptor(MediaBean doingItem) {

                // Deletion is never intercepted, so the adapter removes items directly, and the
                // cache listener above then deletes them.
                return false;
            }

            @Override
            public boolean onItemUploadedOssInterceptor(MediaBean doingItem) {

                // Upload completion is never intercepted, so the adapter goes on to notify its
                // item-change listeners.
                return false;
            }

        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both picker request codes share one branch, and every other request code does nothing
        // here.
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
            case PictureConfig.REQUEST_CAMERA:
                PictureSelector.obtainSelectorList(data);
            default:
        }
    }

    @Override
    protected void onDestroy() {
        // vmPhotoCache exists only when caching was enabled in initView, so it is checked for null
        // before its observers are removed.
        if(vmPhotoCache != null) {
            vmPhotoCache.getDataLive().removeObservers(this);
        }
        super.onDestroy();
    }

    /**
     * 复制内容到剪贴板
     * @param text 需要复制的字符串
     */
    private void copyToClipboard(String text) {
        // Stores the SN as plain-text clip data labelled "SN码", replacing the current primary
        // clip.
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("SN码", text);
        clipboard.setPrimaryClip(clip);
        ToastUtils.showShort("已复制SN码到剪贴板");
    }

    /**
     * 根据是否拆箱，
     * 将 showWithOpenBox == 1 的图片添加到列表或从列表中删除
     */
    private void updateOpenBoxRelateUI() {
        // With openBox 1, every showWithOpenBox item from the full list that is missing from the
        // grid is inserted.
        if (openBox == 1) {
            List<MediaBean> openBoxData = wholeImgList.stream()
                    .filter(m -> m.showWithOpenBox == 1)
                    .collect(Collectors.toList());
            // This is the adapter's own list, so insertions change it in place before setNewData
            // refreshes the grid.
            List<MediaBean> existData = uploadAdapter.getData();
            boolean needSetNeWData = false;
            for (int i = 0; i < openBoxData.size(); i++) {
                MediaBean openBoxItem = openBoxData.get(i);
                // Counts items that have a non-empty imgRemark, so the insertion point comes after
                // the items that have remarks.
                int foundIndex = 0; // 插入位置：有备注的图片数量
                boolean removeOpenBoxItem = false;
                for (int j = 0 ; j < existData.size(); j++) {
                    MediaBean oldItem = existData.get(j);
                    if (!TextUtils.isEmpty(oldItem.imgRemark)) {
                        foundIndex++;
                    }
                    // An item counts as already present when the imgRemark matches; a null remark
                    // matches another null remark.
                    if (TextUtils.equals(oldItem.imgRemark, openBoxItem.imgRemark)) {
                        removeOpenBoxItem = true;
                    }

                }

                if (!removeOpenBoxItem) {
                    // For example, with [A(remark), B(remark), C(no remark)] and a missing
                    // open-box item X, foundIndex is 2, so X goes before C; the next item then
                    // counts again over the longer list.
                    existData.add(foundIndex, openBoxItem);
                    needSetNeWData = true;
                }
            }
            // The grid is refreshed only when something was inserted.
            if (needSetNeWData) {
                uploadAdapter.setNewData(existData);
            }

        } else {
            // A copy is filtered, so the adapter's list is not changed until setNewData receives
            // the result.
            List<MediaBean> oldData = new ArrayList<>(uploadAdapter.getData());
            Iterator<MediaBean> iterator = oldData.iterator();
            boolean needSetNeWData = false;
            while (iterator.hasNext()) {
                MediaBean next = iterator.next();
                // Every showWithOpenBox item is removed, whether or not it already has a photo.
                if (next.showWithOpenBox == 1) {
                    iterator.remove();
                    needSetNeWData = true;
                }
            }
            if (needSetNeWData) {
                uploadAdapter.setNewData(oldData);
            }
        }
    }

    private boolean isShowOpenBoxFlag() {
        // Treats only 1 as on; any other stored value reads as off.
        return showOpenBoxFlag == 1;
    }

    private boolean isMyxSubsidySource(String sourceSystem, boolean isMyxSubsidy) {
        // The subsidy extra must be true, and the source code must be one of three values compared
        // ignoring case.
        return isMyxSubsidy && sourceSystem != null && (sourceSystem.equalsIgnoreCase("MRP") || sourceSystem.equalsIgnoreCase("OFC") || sourceSystem.equalsIgnoreCase("SCC"));
    }
}
