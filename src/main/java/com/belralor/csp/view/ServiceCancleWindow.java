/*
 * Centered dialog that collects a reason chosen from labels, a free-text remark and up to six
 * attached images, and on submit sends them through PopSaoMaBack as one TWDataInfo. onCreate runs
 * three steps in order: look up the views, fill the labels from cspWorkSysReasonDtoList, then bind
 * the listeners. The order matters because the later two steps use the views the first one finds.
 * Each reason row must supply "reasonname" and "reasoncode" strings.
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

public class ServiceCancleWindow extends CenterPopupView  {
     Context context;

    LabelsView labels;
    private ImageView imDelect;
    private EditText etInput;
    private Button btnSumber;
    RecyclerView rvEnclosure;
    CurrencyImageAdapter imageAdapter;
    BaseActivity.PopSaoMaBack popCallBack;

    /**
     * Held until initView hands it to the image adapter; changing the field after onCreate does
     * not reach the adapter.
     */
    String waterMarkText;
    ArrayList<TWDataInfo> cspWorkSysReasonDtoList;


    public ServiceCancleWindow(Context context, ArrayList<TWDataInfo> items, String waterMarkText, BaseActivity.PopSaoMaBack popCallBack) {
        super(context);
        this.context = context;
        this.popCallBack = popCallBack;
        this.waterMarkText = waterMarkText;
        this.cspWorkSysReasonDtoList = items;
    }

    /**
     * Only replaces the stored list. The labels are built from it in initData during onCreate, so
     * a call after the dialog is built does not change what is shown.
     */
    public void setData(ArrayList<TWDataInfo> items){
        this.cspWorkSysReasonDtoList = items;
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

    private void initView() {
        labels = findViewById(R.id.labels);
        imDelect = findViewById(R.id.im_delect);
        etInput = findViewById(R.id.et_input);
        btnSumber = findViewById(R.id.btn_sumber);
        rvEnclosure = findViewById(R.id.rv_enclosure);
        // Three columns with an 8dp gap converted to pixels for the screen density; at a density
        // of 2.0, the gap is 16 px.
        rvEnclosure.setLayoutManager(new FullyGridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        rvEnclosure.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dip2px(getContext(), 8), false));
        imageAdapter = new CurrencyImageAdapter(this);
        imageAdapter.setEdit(true);
        // The attachment grid accepts at most six images.
        imageAdapter.setSelectMax(6);
        imageAdapter.setWaterMarkText(waterMarkText);
        rvEnclosure.setAdapter(imageAdapter);

    }

    private void initData() {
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
                TWDataInfo reason = (TWDataInfo) data;
            }
        });
        imDelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                dismiss();
            }
        });
        btnSumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                TWDataInfo twDataInfo = new TWDataInfo();
                // Only the first selected label, data.get(0), supplies the reason fields below.
                List<TWDataInfo> data = labels.getSelectLabelDatas();
                if (data.isEmpty()) {
                    ToastUtils.showShort("请选择取消原因");
                    return;
                }

                // This reason needs a typed remark. An empty field shows a toast and keeps the
                // dialog open. The check uses the trimmed text, so a remark of only spaces
                // counts as empty.
                if (data.get(0).getString("reasonname").equals("其他"))
                {
                    if (etInput.getText().toString().trim().isEmpty()){
                        ToastUtils.showShort("请输入其他具体原因");
                        return;
                    }
                }

                // Keys are renamed from the row's lowercase names on the way out: reasonname
                // becomes reasonName and reasoncode becomes reasonCode. The trimmed remark is sent
                // even when it is empty.
                twDataInfo.put("reasonName",data.get(0).getString("reasonname"));
                twDataInfo.put("reasonCode",data.get(0).getString("reasoncode"));
                twDataInfo.put("remark",etInput.getText().toString().trim());
                // uploadList is added only when at least one image exists, so the receiver must
                // treat that key as optional.
                List<TWDataInfo> twDataInfos = TwUtil.getImageList(imageAdapter);
                if (twDataInfos.size() > 0){
                    twDataInfo.put("uploadList",twDataInfos);
                }
                popCallBack.onClick(twDataInfo);
                dismiss();
            }
        });
        labels.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                TWDataInfo reason = (TWDataInfo) data;
            }
        });


    }
        @Override
        protected int getImplLayoutId () {
            return R.layout.pop_servicecancle_view;
        }

}
