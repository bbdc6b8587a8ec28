/*
 * A bottom popup for sending feedback: the user picks one reason from a grid, may attach
 * watermarked photos, and may type a remark, then submits. onCreate builds the views and adapters,
 * loads the reason list, and then installs the listeners. Submit reads the selected reason from
 * the reason adapter and the images from the image adapter. It packs them with the remark into a
 * new TWDataInfo and hands it to popCallBack before dismissing. The close icon dismisses the popup
 * without calling the callback, so the caller receives nothing in that case.
 */
package com.belralor.csp.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.adapter.CurrencyImageAdapter;
import com.belralor.csp.adapter.YuanYinAdapter3;
import com.belralor.csp.ui.BaseActivity;
import com.belralor.csp.util.FullyGridLayoutManager;
import com.belralor.csp.util.TwUtil;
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

/**
 * 提交反馈时选择原因
 */

public class WdOrderInfoYiChangPopWindow extends BottomPopupView {
    Context context;
    private ImageView imDelect;
    LabelsView labels;
    String waterMarkText;
    CurrencyImageAdapter imageAdapter;
    private EditText etInput;
    RecyclerView rvEnclosure;
    private Button btnSumber;
    /**
     * Receives the assembled feedback map only when submit passes its reason check.
     */
    BaseActivity.PopSaoMaBack popCallBack;
    RecyclerView rv_yuanyin;
    YuanYinAdapter3 Yadapter;
    /**
     * Reason entries shown in the grid; each one is read through the keys "reasonname" and
     * "reasoncode" on submit.
     */
    ArrayList<TWDataInfo> cspWorkSysReasonDtoList;
    /**
     * Only stores the arguments; the views are looked up later in onCreate, once the layout from
     * getImplLayoutId exists.
     */
    public     WdOrderInfoYiChangPopWindow(Context context, String waterMarkText, ArrayList<TWDataInfo> cspWorkSysReasonDtoList, BaseActivity.PopSaoMaBack popCallBack) {
        super(context);
        this.context=context;
        this.waterMarkText=waterMarkText;
        this.popCallBack=popCallBack;
        this.cspWorkSysReasonDtoList=cspWorkSysReasonDtoList;
    }
    @Override
    protected PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The order matters because initView creates Yadapter and imageAdapter, and initData and
        // initListent both dereference them, so running those first would throw.
        initView();
        initData();
        initListent();
    }

    private void initView() {
        imDelect = findViewById(R.id.im_delect);
        etInput = findViewById(R.id.et_input);
        btnSumber = findViewById(R.id.btn_sumber);
        labels = findViewById(R.id.labels);

        rv_yuanyin = findViewById(R.id.rv_yuanyin);
        // Three-column reason grid with 10dp gaps between items.
        rv_yuanyin.setLayoutManager(new FullyGridLayoutManager(context, 3));//gridlayoutmanager
        rv_yuanyin.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dip2px(getContext(), 10), false));//itemdecoration
        Yadapter = new YuanYinAdapter3();
        rv_yuanyin.setAdapter(Yadapter);
        rvEnclosure = findViewById(R.id.rv_enclosure);
        rvEnclosure.setLayoutManager(new FullyGridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        rvEnclosure.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dip2px(getContext(), 8), false));
        // The image grid is editable, stamps waterMarkText on photos, and stops accepting images
        // after six.
        imageAdapter = new CurrencyImageAdapter(this);
        imageAdapter.setEdit(true);
        imageAdapter.setWaterMarkText(waterMarkText);
        imageAdapter.setSelectMax(6);
        rvEnclosure.setAdapter(imageAdapter);
    }

    private void initData() {
        // The constructor's list is passed straight to the adapter and is not filtered.
        Yadapter.setNewData(cspWorkSysReasonDtoList);
    }
    private void initListent() {
        Yadapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter keeps the single selection itself; a full refresh lets the
                // previously selected cell redraw as unselected.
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
                TWDataInfo dataInfo = new TWDataInfo();
                TWDataInfo select = Yadapter.GetSelect();
                // With no reason chosen (null or an empty map), a toast is shown and the return
                // keeps the popup open for another try.
                if(select==null||select.size()==0)
                {
                    ToastUtils.showShort(R.string.feedback_reason_err);
                    return;
                }
                    // The keys are read in lowercase from the reason entry but written in
                    // camelCase, for example "reasoncode" becomes "reasonCode" in the result.
                    dataInfo.put("reasonName", select.getString("reasonname"));
                    dataInfo.put("reasonCode", select.getString("reasoncode"));

                List<TWDataInfo> imageList = TwUtil.getImageList(imageAdapter);
                // uploadList is added only when at least one image exists, so with zero images the
                // key is absent rather than an empty list.
                if (imageList.size() > 0) {
                    dataInfo.put("uploadList", imageList);
                }
                // The remark is always included, trimmed, and may be an empty string.
                dataInfo.put("remark", etInput.getText().toString().trim());
                // The callback runs before dismiss, so the caller receives the data while the
                // popup is still attached.
                popCallBack.onClick(dataInfo);
                dismiss();

            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_wdorderinfo_yichang_view;
    }
}
