/*
 * Shows a bottom sheet where the user picks one reason from a three-column grid, may attach up to
 * six watermarked images and type a remark, then hands those back through a callback. The reason
 * list, watermark text and callback come in through the constructor and are stored before the
 * sheet is built, because onCreate reads them while it binds the views, fills the reason grid and
 * attaches listeners, in that order. Submitting checks the choice and, when a remark is required,
 * the remark too. It then builds one TWDataInfo with the reason name and code, the remark and any
 * images, passes it to the callback and closes the sheet.
 */
package com.belralor.csp.view;

import android.content.Context;
import android.text.TextUtils;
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

public class QuHuoYiChangPopWindow extends BottomPopupView {

    Context context;
    YuanYinAdapter3 Yadapter;

    private ImageView imDelect;
    private Button btnSumber;
    private EditText etInput;
    LabelsView labels;
    BaseActivity.PopSaoMaBack popCallBack;
    RecyclerView rv_yuanyin, rvEnclosure;
    CurrencyImageAdapter imageAdapter;
    ArrayList<TWDataInfo> cspWorkSysReasonDtoList;
    String waterMarkText;
    boolean needMemo = false;

    /**
     * Leaves needMemo false, so a remark is optional when the sheet is built with this
     * constructor.
     */
    public QuHuoYiChangPopWindow(@NonNull Context context, ArrayList<TWDataInfo> cspWorkSysReasonDtoList, String waterMarkText, BaseActivity.PopSaoMaBack popCallBack) {
        super(context);
        this.context = context;
        this.popCallBack = popCallBack;
        this.waterMarkText = waterMarkText;
        this.cspWorkSysReasonDtoList = cspWorkSysReasonDtoList;
    }

    /**
     * Same as the four-argument constructor, but passing needMemo true makes submit refuse an
     * empty or blank remark.
     */
    public QuHuoYiChangPopWindow(@NonNull Context context, ArrayList<TWDataInfo> cspWorkSysReasonDtoList, String waterMarkText, BaseActivity.PopSaoMaBack popCallBack, boolean needMemo) {
        super(context);
        this.context = context;
        this.popCallBack = popCallBack;
        this.waterMarkText = waterMarkText;
        this.cspWorkSysReasonDtoList = cspWorkSysReasonDtoList;
        this.needMemo = needMemo;

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_quhuoyichang_view;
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
     * Binds the views and builds both grids; it has to run before initData and initListent, which
     * use the adapters and views it sets.
     */
    private void initView() {
        imDelect = findViewById(R.id.im_delect);
        etInput = findViewById(R.id.et_input);
        btnSumber = findViewById(R.id.btn_sumber);
        labels = findViewById(R.id.labels);
        rv_yuanyin = findViewById(R.id.rv_yuanyin);

        GridLayoutManager gridLayoutManager = new FullyGridLayoutManager(context, 3);
        rv_yuanyin.setLayoutManager(gridLayoutManager);
        // The 10 dp gap is converted to pixels for the current screen density and applied only
        // between the three columns, since includeEdge is false.
        rv_yuanyin.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dip2px(getContext(), 10), false));
        Yadapter = new YuanYinAdapter3();
        rv_yuanyin.setAdapter(Yadapter);
        rvEnclosure = findViewById(R.id.rv_enclosure);
        FullyGridLayoutManager manager1 = new FullyGridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);
        rvEnclosure.setLayoutManager(manager1);
        rvEnclosure.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dip2px(getContext(), 8), false));
        // The image grid has four columns with 8 dp gaps; its adapter is in edit mode, capped at
        // six images, and is given waterMarkText for the images it takes.
        imageAdapter = new CurrencyImageAdapter(this);
        imageAdapter.setEdit(true);
        imageAdapter.setSelectMax(6);
        imageAdapter.setWaterMarkText(waterMarkText);
        rvEnclosure.setAdapter(imageAdapter);
    }

    private void initData() {
        // Gives the grid the list from the constructor; a null or empty list leaves nothing to
        // choose, so submit can only show the reason error.
        Yadapter.setNewData(cspWorkSysReasonDtoList);

    }

    private void initListent() {
        Yadapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks the tapped row as selected, then rebinds every row so the highlight on
                // screen matches the new choice.
                Yadapter.SetSelect(position);
                Yadapter.notifyDataSetChanged();
            }
        });

        imDelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the click to the analytics tracker, then closes without calling back.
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
                // The reason is read from the adapter's selection; null and an empty record both
                // mean nothing was picked.
                TWDataInfo reasonName = Yadapter.GetSelect();
                if (reasonName == null || reasonName.size() == 0) {
                    ToastUtils.showShort(R.string.feedback_reason_err);
                    return;
                }
                // Checked only once a reason exists, so with no reason and no remark the reason
                // message is the one shown. A remark of only spaces trims to empty and is refused.
                if (needMemo) {
                    if (TextUtils.isEmpty(etInput.getText().toString().trim())) {
                        ToastUtils.showShort("请填写备注");
                        return;
                    }
                }
                // The source records use lowercase keys, while the result uses reasonName and
                // reasonCode.
                outInfo.put("reasonName", reasonName.getString("reasonname"));
                outInfo.put("reasonCode", reasonName.getString("reasoncode"));
                List<TWDataInfo> TwList = TwUtil.getImageList(imageAdapter);
                // uploadList is added only when at least one image is present, so with no images
                // the key is absent rather than holding an empty list.
                if (TwList.size() > 0) {
                    outInfo.put("uploadList", TwList);
                }
                outInfo.put("remark", etInput.getText().toString().trim());

                // The callback runs before dismiss, so it receives the data while the sheet is
                // still showing.
                popCallBack.onClick(outInfo);
                dismiss();
            }
        });

    }
}
