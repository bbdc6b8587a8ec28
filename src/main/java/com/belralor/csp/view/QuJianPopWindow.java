/*
 * Shows a bottom sheet for choosing one reason from a three-column grid, attaching up to six
 * watermarked photos and typing a remark, and passes them back through a callback without closing.
 * The reason list is not a constructor argument: SetData must be called before the sheet is first
 * created, because initView hands the list to the grid once, during onCreate. Caching needs three
 * things: it must be requested, bizId must be non-empty and the context must be an
 * AppCompatActivity. Then a VMPhotoCache view model keeps the photo grid and a store keyed by
 * bizId and subBizId in step. Cached items are merged into the grid as they arrive, deletions and
 * finished uploads are written back, and the observer is removed on dismiss.
 */
package com.belralor.csp.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.adapter.AdaptationImageAdapter;
import com.belralor.csp.adapter.YuanYinAdapter2;
import com.belralor.csp.bean.MediaBean;
import com.belralor.csp.ui.BaseActivity;
import com.belralor.csp.ui.base.ViewModelFactory;
import com.belralor.csp.util.FullyGridLayoutManager;
import com.belralor.csp.util.TwUtil;
import com.belralor.csp.vm.VMPhotoCache;
import com.as.adt.data.TWDataInfo;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.donkingliang.labels.LabelsView;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.utils.DensityUtil;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

public class QuJianPopWindow extends BottomPopupView {

    Context context;
    int img_position;

    YuanYinAdapter2 Yadapter;

    private ImageView imDelect;
    private Button btnSumber;
    private EditText etInput;
    LabelsView labels;
    BaseActivity.PopSaoMaBack popCallBack;

    private AdaptationImageAdapter imageAdapter;
    RecyclerView rvImage, rv_yuanyin;

    ArrayList<TWDataInfo> cspWorkSysReasonDtoList;

    private String waterMarkText;

    private VMPhotoCache vmPhotoCache;
    private final boolean needPhotoCache;
    private final String bizId;
    private final String subBizId;

    /**
     * Turns photo caching off, so the photo grid starts empty and nothing is stored.
     */
    public QuJianPopWindow(@NonNull Context context, String waterMarkText, BaseActivity.PopSaoMaBack popCallBack) {
        this(context, waterMarkText, popCallBack, false, null, null);
    }

    /**
     * needPhotoCache alone is not enough: caching also needs a non-empty bizId and an
     * AppCompatActivity context, both checked in initView. subBizId may be null.
     */
    public QuJianPopWindow(@NonNull Context context, String waterMarkText, BaseActivity.PopSaoMaBack popCallBack
    ,boolean needPhotoCache, String bizId, String subBizId) {
        super(context);
        this.context = context;
        this.popCallBack = popCallBack;
        this.waterMarkText = waterMarkText;
        this.needPhotoCache = needPhotoCache;
        this.bizId = bizId;
        this.subBizId = subBizId;
    }

    /**
     * Only stores the list; calling it after onCreate has run does not change the grid already
     * built.
     */
    public void SetData(ArrayList<TWDataInfo> cspWorkSysReasonDtoList) {
        this.cspWorkSysReasonDtoList = cspWorkSysReasonDtoList;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_qujian_view;
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    /**
     * There is no separate data step here: initView also loads the reason grid, then initListent
     * attaches the listeners.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
        initListent();
    }

    private void initView() {
        imDelect = findViewById(R.id.im_delect);
        etInput = findViewById(R.id.et_input);
        btnSumber = findViewById(R.id.btn_sumber);
        labels = findViewById(R.id.labels);


        rvImage = findViewById(R.id.rv_image);

        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);
        rvImage.setLayoutManager(layoutManager);
        rvImage.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dip2px(getContext(), 8), false));
        imageAdapter = new AdaptationImageAdapter(this);
        imageAdapter.setEdit(true);
        imageAdapter.setSelectMax(6);
        imageAdapter.onlyPhoto = true;
        imageAdapter.setWaterMarkText(waterMarkText);
        rvImage.setAdapter(imageAdapter);

        rv_yuanyin = findViewById(R.id.rv_yuanyin);
        GridLayoutManager gridLayoutManager = new FullyGridLayoutManager(context, 3);
        rv_yuanyin.setLayoutManager(gridLayoutManager);
        rv_yuanyin.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dip2px(getContext(), 10), false));
        Yadapter = new YuanYinAdapter2();
        rv_yuanyin.setAdapter(Yadapter);
        // Reads cspWorkSysReasonDtoList at creation time; if SetData was not called first, the
        // field is still null here.
        Yadapter.setNewData(cspWorkSysReasonDtoList);

        // The instanceof check guards both the cast below and the one in onDismiss: vmPhotoCache
        // is non-null only when the context is an AppCompatActivity.
        if (needPhotoCache && !TextUtils.isEmpty(this.bizId) && getContext() instanceof AppCompatActivity) {
            // The view model is scoped to the activity, so every showing of this sheet within the
            // same activity gets the same VMPhotoCache instance rather than a new one.
            vmPhotoCache = new ViewModelProvider((AppCompatActivity) getContext(), new ViewModelFactory(getContext())).get(VMPhotoCache.class);
            // init is given an empty Intent before queryItems starts loading the cached items for
            // this bizId and subBizId.
            vmPhotoCache.init(new Intent());
            vmPhotoCache.queryItems(bizId, subBizId);
            // The observer lives on the activity's lifecycle, not the sheet's, which is why
            // onDismiss removes it. Each time the cached list changes, it is merged with the
            // grid's current items and the result replaces the grid data.
            vmPhotoCache.getDataLive().observe((AppCompatActivity) getContext(), list -> {
                List<MediaBean> data = imageAdapter.getData();
                List<MediaBean> result = vmPhotoCache.getMergedData(data, list);
                imageAdapter.setNewData(result);
            });

            // Keeps the store in step with what the user does: removing a photo deletes it from
            // the cache, and a photo that finishes uploading is inserted, so it can be merged back
            // in on a later showing.
            imageAdapter.setOnItemChangeListener(new AdaptationImageAdapter.OnItemChangeListener() {
                @Override
                public void onItemDelete(MediaBean mediaBean) {
                    vmPhotoCache.deleteItem(bizId, subBizId, mediaBean);
                }

                @Override
                public void onItemUploadedOss(MediaBean media) {
                    vmPhotoCache.insertItem(bizId, subBizId, media);
                }
            });
        }
    }

    private void initListent() {
        Yadapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks the tapped row as selected and rebinds all rows so the highlight on screen
                // follows.
                Yadapter.SetSelect(position);
                Yadapter.notifyDataSetChanged();
            }
        });

        imDelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                dismiss();
            }
        });

        labels.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                TWDataInfo dataInfo = (TWDataInfo) data;

            }
        });

        btnSumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                TWDataInfo outInfo = new TWDataInfo();
                // Null and an empty record from the adapter both mean no reason was chosen; the
                // remark is not checked here.
                TWDataInfo reasonName = Yadapter.GetSelect();
                if (reasonName == null || reasonName.size() == 0) {
                    ToastUtils.showShort(R.string.yuanyin_err);
                    return;

                }
                outInfo.put("reasonName", reasonName.getString("reasonname"));
                outInfo.put("reasonCode", reasonName.getString("reasoncode"));
                List<TWDataInfo> TwList = TwUtil.getImageList(imageAdapter);
                // Unlike the other sheets, uploadList is always added, even as an empty list.
                outInfo.put("uploadList", TwList);
                outInfo.put("remark", etInput.getText().toString().trim());
                // No dismiss follows the callback, so the sheet stays open after it returns;
                // within this class only the close icon dismisses it.
                popCallBack.onClick(outInfo);
            }
        });

    }

    @Override
    protected void onDismiss() {
        // removeObservers drops every observer on that LiveData whose owner is this activity, not
        // just this sheet's, so repeated showings do not pile up observers that would each rewrite
        // the grid.
        if (vmPhotoCache != null) {
            vmPhotoCache.getDataLive().removeObservers((AppCompatActivity) getContext());
        }
        super.onDismiss();
    }
}
