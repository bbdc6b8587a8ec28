/*
 * Shows a centered dialog for cancelling a goods service: the user picks a reason label, may type
 * a remark, and the result goes to a callback before the dialog closes. The reasons come from the
 * constructor and are shown as labels whose text is each record's reasonname. An image grid is
 * built but hidden along with its tv_name caption, so the user cannot add images through it,
 * though submit still adds uploadList if the adapter holds any. The title is set in code rather
 * than taken from the layout.
 */
package com.belralor.csp.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.adapter.CurrencyImageAdapter;
import com.belralor.csp.ui.BaseActivity;
import com.belralor.csp.util.FullyGridLayoutManager;
import com.belralor.csp.util.TwUtil;
import com.as.adt.data.TWDataInfo;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.applog.tracker.Tracker;
import com.donkingliang.labels.LabelsView;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.utils.DensityUtil;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.ArrayList;
import java.util.List;

public class RepairServiceCancelWindow extends CenterPopupView {

    Context context;

    private ImageView imDelect;
    private Button btnSumber;
    private EditText etInput;
    LabelsView labels;
    BaseActivity.PopSaoMaBack popCallBack;
    CurrencyImageAdapter imageAdapter;
    RecyclerView  rvEnclosure;
    ArrayList<TWDataInfo> cspWorkSysReasonDtoList;
    String waterMarkText;


    /**
     * Stores the reasons and the callback for onCreate, which reads them when it builds the
     * labels.
     */
    public RepairServiceCancelWindow(@NonNull Context context, ArrayList<TWDataInfo> cspWorkSysReasonDtoList, String waterMarkText, BaseActivity.PopSaoMaBack popCallBack) {
        super(context);
        this.context = context;
        this.popCallBack = popCallBack;
        this.waterMarkText = waterMarkText;
        this.cspWorkSysReasonDtoList = cspWorkSysReasonDtoList;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_servicecancle_view;
    }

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

    /**
     * Binds the views and sets up the image grid; the adapter has to exist because submit reads
     * images from it even while the grid is hidden.
     */
    private void initView() {
        labels = findViewById(R.id.labels);
        TextView tvTitle = findViewById(R.id.tv_title);
        imDelect = findViewById(R.id.im_delect);
        etInput = findViewById(R.id.et_input);
        btnSumber = findViewById(R.id.btn_sumber);
        rvEnclosure = findViewById(R.id.rv_enclosure);
        FullyGridLayoutManager manager1 = new FullyGridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);
        rvEnclosure.setLayoutManager(manager1);
        rvEnclosure.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dip2px(getContext(), 8), false));
        imageAdapter = new CurrencyImageAdapter(this);
        imageAdapter.setEdit(true);
        imageAdapter.setSelectMax(6);
        imageAdapter.setWaterMarkText(waterMarkText);
        rvEnclosure.setAdapter(imageAdapter);
        // GONE removes the grid from the layout entirely, so it takes no space; tv_name, hidden on
        // the next line, goes with it.
        rvEnclosure.setVisibility(GONE);
        findViewById(R.id.tv_name).setVisibility(GONE);
        tvTitle.setText("商品服务取消原因");
    }

    private void initData() {
        // Labels are built from the constructor list, each showing its reasonname; the record
        // itself is kept as the label's data, which getSelectLabelDatas returns at submit.
        labels.setLabels(cspWorkSysReasonDtoList, new LabelsView.LabelTextProvider<TWDataInfo>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, TWDataInfo data) {
                return data.getString("reasonname");
            }
        });
    }

    private void initListent() {

        labels.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                // The listener only casts the data; nothing here tracks the selection, which
                // submit reads directly from the labels.
                TWDataInfo dataInfo = (TWDataInfo) data;

            }
        });

        imDelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon reports the click to the tracker, then dismisses without calling
                // back.
                Tracker.onClick(v);
                dismiss();
            }
        });
        btnSumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                TWDataInfo outInfo = new TWDataInfo();
                // Returns the data records of the currently selected labels; an empty list means
                // nothing is selected.
                List<TWDataInfo> reasonName = labels.getSelectLabelDatas();
                if (reasonName.isEmpty()) {
                    ToastUtils.showShort("请选择取消原因");
                    return;
                }
                // Only the first selected label is used. When its name is "其他", a remark is
                // required. The check uses the trimmed text, so input of only spaces counts as an
                // empty remark.
                if (reasonName.get(0).getString("reasonname").equals("其他") && etInput.getText().toString().trim().isEmpty()) {
                    ToastUtils.showShort("请输入其他具体原因");
                    return;
                }
                // The name and code both come from the first selected record. The remark is stored
                // trimmed, so "  late  " becomes "late".
                outInfo.put("reasonName", reasonName.get(0).getString("reasonname"));
                outInfo.put("reasonCode", reasonName.get(0).getString("reasoncode"));
                outInfo.put("remark", etInput.getText().toString().trim());
                List<TWDataInfo> TwList = TwUtil.getImageList(imageAdapter);
                // uploadList is added only when the image adapter holds at least one image.
                if (TwList.size() > 0) {
                    outInfo.put("uploadList", TwList);
                }
                // The callback gets the data first, then the dialog closes.
                popCallBack.onClick(outInfo);
                dismiss();
            }
        });

        labels.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                TWDataInfo dataInfo = (TWDataInfo) data;

            }
        });

    }
}
