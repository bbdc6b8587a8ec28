/*
 * Centered dialog where the user picks one reason from a three-column grid, adds an optional
 * remark, and submits both through BaseActivity.PopSaoMaBack. onCreate first builds the views,
 * then loads cspWorkSysReasonDtoList into YuanYinAdapter2, then wires the listeners. The last two
 * steps depend on the adapter and views created in the first. The adapter holds the selection.
 * Submit copies the selected reason's name and code, plus the trimmed remark, into a new
 * TWDataInfo for the callback, then closes the dialog.
 */
package com.belralor.csp.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.adapter.YuanYinAdapter2;
import com.belralor.csp.ui.BaseActivity;
import com.belralor.csp.util.FullyGridLayoutManager;
import com.as.adt.data.TWDataInfo;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.donkingliang.labels.LabelsView;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.utils.DensityUtil;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.ArrayList;

public class WDYiChangPopWindow extends CenterPopupView {
    Context context;
    BaseActivity.PopSaoMaBack popCallBack;
    LabelsView labels;
    private ImageView imDelect;
    private EditText etInput;
    private Button btnSumber;
    ArrayList<TWDataInfo> cspWorkSysReasonDtoList;
    RecyclerView rv_yuanyin;
    YuanYinAdapter2 Yadapter;

    public WDYiChangPopWindow(Context context, ArrayList<TWDataInfo> cspWorkSysReasonDtoList, BaseActivity.PopSaoMaBack popCallBack) {
        super(context);
        this.context = context;
        this.popCallBack = popCallBack;
        this.cspWorkSysReasonDtoList = cspWorkSysReasonDtoList;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_jushou_view;
    }

    @Nullable
    @Override
    protected PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
        initData();
        initListent();
    }

    private void initView() {
        labels = findViewById(R.id.labels);
        imDelect = findViewById(R.id.im_delect);
        etInput = findViewById(R.id.et_input);
        btnSumber = findViewById(R.id.btn_sumber);
        rv_yuanyin = findViewById(R.id.rv_yuanyin);
        FullyGridLayoutManager manager0 = new FullyGridLayoutManager(context, 3);
        rv_yuanyin.setLayoutManager(manager0);
        // 10 dp converted to pixels for the current screen density, used as the grid's item
        // spacing.
        int spacingInPixels4 = DensityUtil.dip2px(getContext(), 10);
        rv_yuanyin.addItemDecoration(new GridSpacingItemDecoration(3, spacingInPixels4, false));
        Yadapter = new YuanYinAdapter2();
        rv_yuanyin.setAdapter(Yadapter);
    }

    private void initData() {
        Yadapter.setNewData(cspWorkSysReasonDtoList);

    }

    private void initListent() {
        Yadapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // notifyDataSetChanged redraws every cell, so any change SetSelect makes to other
                // items also appears on screen.
                Yadapter.SetSelect(position);
                Yadapter.notifyDataSetChanged();
            }
        });
        labels.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                TWDataInfo info = (TWDataInfo) data;
            }
        });
        imDelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                dismiss();
            }
        });
        btnSumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                TWDataInfo data = new TWDataInfo();
                TWDataInfo info = Yadapter.GetSelect();
                // A missing or empty selection keeps the dialog open with a toast and skips the
                // callback.
                if (info == null || info.size() == 0) {
                    ToastUtils.showShort(R.string.yuanyin_err);
                    return;
                }
                // The adapter items use the lowercase keys reasonname and reasoncode; the callback
                // receives them renamed to reasonName and reasonCode.
                data.put("reasonName", info.getString("reasonname"));
                data.put("reasonCode", info.getString("reasoncode"));
                // The remark is trimmed and may be empty; it is sent either way.
                data.put("remark", etInput.getText().toString().trim());
                popCallBack.onClick(data);
                dismiss();
            }
        });
    }

}
