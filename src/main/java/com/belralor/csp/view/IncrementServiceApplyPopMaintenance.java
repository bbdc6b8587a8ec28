/*
 * Bottom popup for entering an added-service quantity and attaching photos, with cost and received
 * prices read from the TWDataInfo passed in. The shown unit price and the amounts computed by
 * setData depend on settlemode and chargeflag, read through getInt2, and setData runs again on
 * each quantity edit. Save requires a non-empty quantity and at least one photo, then hands the
 * quantity, the three formatted amounts and the image list to the ApplyPopBack and dismisses. With
 * caching enabled, an activity-scoped VMPhotoCache reloads stored photos for bizId and subBizId,
 * records deletions and uploads, and loses its observers when the popup is dismissed.
 */
package com.belralor.csp.view;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.adapter.AdaptationImageAdapter;
import com.belralor.csp.bean.MediaBean;
import com.belralor.csp.ui.base.ViewModelFactory;
import com.belralor.csp.util.FullyGridLayoutManager;
import com.belralor.csp.util.TwUtil;
import com.belralor.csp.vm.VMPhotoCache;
import com.as.adt.data.TWDataInfo;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.applog.tracker.Tracker;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.utils.DensityUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.text.DecimalFormat;
import java.util.List;

public class IncrementServiceApplyPopMaintenance extends BottomPopupView {

    TextView tvUnitPrice;
    TextView tvUnit;
    RecyclerView rvImage;
    TextView tvMoney;
    TextView btnSave;
    EditText etMount;
    AdaptationImageAdapter imageAdapter;
    DecimalFormat format = new DecimalFormat("0.00");
    TextView tvTotal;
    TextView tvNetMoney;
    String waterMarkText;
    private double rate;
    private double receiveRate;
    private double proportion;
    private double unitPrice;
    private double receiveUnitPrice;
    /**
     * Read only in onCreate, so setIsSubmit has to be called before the popup is shown.
     */
    private boolean isSubmit = false;
    private TWDataInfo info;
    private ImageView ivHint;
    private ApplyPopBack popBack;
    private int adapterPos;
    private VMPhotoCache vmPhotoCache;
    private final boolean needPhotoCache;
    private final String bizId;
    private final String subBizId;

    public void setIsSubmit(boolean isSubmit) {
        this.isSubmit = isSubmit;
    }

    public void setPopBack(ApplyPopBack popBack) {
        this.popBack = popBack;
    }

    public IncrementServiceApplyPopMaintenance(Context context, String waterMarkText, TWDataInfo info, boolean needPhotoCache, String bizId, String subBizId) {
        super(context);
        this.info = info;
        this.waterMarkText = waterMarkText;
        this.needPhotoCache = needPhotoCache;
        this.bizId = bizId;
        this.subBizId = subBizId;
    }

    public interface ApplyPopBack {
        void onClick(TWDataInfo info);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The strings in info are parsed as doubles, falling back to "1" for costrate and "0" for
        // the rest; non-numeric text throws here.
        rate = Double.parseDouble(info.getString("costrate", "1"));
        receiveRate = Double.parseDouble(info.getString("receivedrate", "0"));
        proportion = Double.parseDouble(info.getString("engineerproportion", "0"));
        unitPrice = Double.parseDouble(info.getString("unitprice", "0"));
        receiveUnitPrice = Double.parseDouble(info.getString("receivedunitprice", "0"));
        rvImage = findViewById(R.id.rv_image);
        tvUnitPrice = findViewById(R.id.tv_unit_price);
        tvUnit = findViewById(R.id.tv_unit);
        tvMoney = findViewById(R.id.tv_money);
        tvNetMoney = findViewById(R.id.tv_net_money);
        tvTotal = findViewById(R.id.tv_total_money);
        etMount = findViewById(R.id.et_mount);
        btnSave = findViewById(R.id.btn_save);
        ivHint = findViewById(R.id.iv_hint);
        // Shows the received price when settlemode is 0 and chargeflag is 1, else the cost price,
        // as unformatted double text such as "20.0".
        if (info.getInt2("settlemode") == 0 && info.getInt2("chargeflag") == 1) {
            tvUnitPrice.setText(receiveUnitPrice * receiveRate + "");
        } else {
            tvUnitPrice.setText(unitPrice * rate + "");
        }
        tvUnit.setText(info.getString("addedserviceunit"));

        //特殊处理元 / 方的单位为文员填写
        if (info.getString("addedserviceunit").equals("元/方")) {
            // For the "元/方" unit servicecount (fallback "0") is parsed and written back as a
            // Double, so "5" appears as "5.0" and a missing value as "0.0"; text that is not a
            // number throws. The field is then locked.
            Double serviceCount = Double.parseDouble(info.getString("servicecount", "0"));
            etMount.setText(serviceCount + "");
            etMount.setEnabled(false);
        }
        // Submit mode sets servicecount as given, replacing the parsed value above, and relabels
        // the button.
        if (isSubmit) {
            etMount.setText(info.getString("servicecount"));
            btnSave.setText("提交");
        }
        // The watcher is attached later, so the preset text needs this explicit recalculation.
        setData();
        rvImage.setLayoutManager(new FullyGridLayoutManager(getContext(), 4,
                GridLayoutManager.VERTICAL, false));
        rvImage.addItemDecoration(new GridSpacingItemDecoration(4,
                DensityUtil.dip2px(getContext(), 8), false));
        imageAdapter = new AdaptationImageAdapter(this);
        imageAdapter.setEdit(true);
        imageAdapter.onlyPhoto = true;
        imageAdapter.setSelectMax(6);
        imageAdapter.setWaterMarkText(waterMarkText);
        rvImage.setAdapter(imageAdapter);

        findViewById(R.id.iv_close).setOnClickListener(v -> {
            Tracker.onClick(v);
            dismiss();
        });
        etMount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                /**
                 * 判断是否有小数点
                 */
                if (s.toString().contains(".")) {
                    // Cuts input to two decimals: "12.345" has its point at index 2 and length 6,
                    // so 6 - 1 - 2 = 3 exceeds 2 and the first 5 characters, "12.34", are kept.
                    // The setText call re-enters the watcher, and the cursor is placed at the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        etMount.setText(s);
                        etMount.setSelection(s.length());
                    }
                }
                setData();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        btnSave.setOnClickListener(v -> {
            Tracker.onClick(v);
            // Only an empty field and an empty photo list block saving; no quantity cap is checked
            // in this popup.
            if (etMount.getText().toString().isEmpty()) {
                ToastUtils.showShort("请输入数量!");
            } else if (imageAdapter.getData().size() == 0) {
                ToastUtils.showShort("请添加附件!");
            } else {
                // Without a callback nothing is sent and the popup stays open.
                if (popBack != null) {
                    // Shadows the info field; the amounts are taken from the labels already
                    // formatted with two decimals.
                    TWDataInfo info = new TWDataInfo();
                    info.put("servicecount", etMount.getText().toString());
                    info.put("totalamount", tvTotal.getText().toString());
                    info.put("engineeramount", tvMoney.getText().toString());
                    info.put("siteamount", tvNetMoney.getText().toString());
                    // The image list is stored under the lowercase key "uploadlist".
                    info.put("uploadlist", TwUtil.getImageList(imageAdapter));
                    popBack.onClick(info);
                    dismiss();
                }
            }
        });
        ivHint.setOnClickListener(v -> {
            Tracker.onClick(v);
            // The hint popup sits at ivHint, 15 dp to the left, without a background shadow, and
            // shows attachmentremark.
            new XPopup.Builder(getContext())
                    .isDestroyOnDismiss(true)
                    .atView(ivHint)
                    .hasShadowBg(false)
                    .offsetX(-XPopupUtils.dp2px(getContext(), 15))
                    .asCustom(new ApplyHintPop(getContext(), info.getString("attachmentremark")))
                    .show();
        });

        if (needPhotoCache
                && !TextUtils.isEmpty(bizId)
                && getContext() instanceof AppCompatActivity) {
            // Needs needPhotoCache, a non-empty bizId and an AppCompatActivity context; the
            // ViewModel belongs to the activity, not the popup.
            vmPhotoCache = new ViewModelProvider((AppCompatActivity) getContext(), new ViewModelFactory(getContext())).get(VMPhotoCache.class);
            vmPhotoCache.init(new Intent());
            vmPhotoCache.queryItems(bizId, subBizId);
            // Stored items are merged with the adapter's current photos and replace its list on
            // each emission, under the activity's lifecycle.
            vmPhotoCache.getDataLive().observe((AppCompatActivity) getContext(), mediaBeans -> {
                List<MediaBean> mediaList = imageAdapter.getData();
                List<MediaBean> mergedData = vmPhotoCache.getMergedData(mediaList, mediaBeans);
                imageAdapter.setNewData(mergedData);
            });
            // Deletions remove a photo from the cache and onItemUploadedOss adds one, both keyed
            // by bizId and subBizId.
            imageAdapter.setOnItemChangeListener(new AdaptationImageAdapter.OnItemChangeListener() {
                @Override
                public void onItemDelete(MediaBean beanDelete) {
                    vmPhotoCache.deleteItem(bizId, subBizId, beanDelete);
                }

                @Override
                public void onItemUploadedOss(MediaBean beanAdd) {
                    vmPhotoCache.insertItem(bizId, subBizId, beanAdd);
                }
            });
        }

    }

    /**
     * Empty text or a lone "." counts as 0, and other text that is not a number throws. Example: quantity 3,
     * unitprice 20, costrate 0.5 and engineerproportion 0.4 give cost 30, engineer 12 and site 18.
     */
    private void setData() {
        double newMount;
        if (etMount.getText().toString().isEmpty() || etMount.getText().toString().equals(".")) {
            newMount = 0;
        } else {
            newMount = Double.parseDouble(etMount.getText().toString());
        }

        //判断是否收货方还是发货方
        double totalMoney;
        if (info.getInt2("settlemode") == 0 && info.getInt2("chargeflag") == 1) {
            totalMoney = newMount * receiveRate * receiveUnitPrice;
        } else {
            totalMoney = newMount * unitPrice * rate;
        }

        // 工程师与网点的分成始终按成本单价计算
        double costMoney = newMount * unitPrice * rate;
        double engineerMoney = costMoney * proportion;
        tvTotal.setText("" + format.format(totalMoney));
        tvMoney.setText("" + format.format(engineerMoney));
        tvNetMoney.setText("" + format.format(costMoney - engineerMoney));
    }


    @Override
    protected void onDismiss() {
        // Nothing to remove when caching was skipped; otherwise all activity-owned observers on
        // the LiveData are dropped before dismissal completes.
        if (vmPhotoCache != null) {
            vmPhotoCache.getDataLive().removeObservers((AppCompatActivity) getContext());
        }
        super.onDismiss();
    }

    @Override
    protected int getImplLayoutId() {
        // Uses the same layout resource as IncrementServiceApplyPop, so the view ids looked up in
        // onCreate must exist there.
        return R.layout.pop_increment_service_apply;
    }

}
