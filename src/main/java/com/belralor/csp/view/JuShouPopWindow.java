/*
 * Bottom sheet that collects one reason from a grid, photos in an image grid given a watermark
 * text, and an optional remark. On submit it hands them to popCallBack before dismissing. When the
 * system source equals the value checked in initView, the photo grid instead holds ten labelled
 * slots that must all be filled. SetData and setSystem are read during onCreate. Both must
 * therefore be called before the popup is shown for the reason list and the photo mode to take
 * effect.
 */
package com.belralor.csp.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.adapter.AdaptationImageAdapter;
import com.belralor.csp.adapter.YuanYinAdapter2;
import com.belralor.csp.bean.MediaBean;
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

public class JuShouPopWindow extends BottomPopupView {

    private Button btnSumber;

    private EditText etInput;

    Context context;
    /**
     * Receives the submitted data map, so it must be non-null by the time submit is tapped.
     */
    BaseActivity.PopSaoMaBack popCallBack;
    LabelsView labels;
    int img_position;
    private ImageView imDelect;
    RecyclerView rvImage, rv_yuanyin;

    YuanYinAdapter2 Yadapter;

    ArrayList<TWDataInfo> cspWorkSysReasonDtoList;

    private TextView tvTitle;
    private AdaptationImageAdapter imageAdapter;
    private String title;
    /**
     * Set through setSystem. It is checked both when the photo grid is built and again on submit.
     */
    String systemSource;

    /**
     * Delegates with a null title, which leaves the layout's own title text.
     */
    public JuShouPopWindow(Context context, String waterMarkText, BaseActivity.PopSaoMaBack myWindowClick) {
        this(context, null, waterMarkText, myWindowClick);
    }

    public JuShouPopWindow(Context context, String title, String waterMarkText, BaseActivity.PopSaoMaBack myWindowClick) {
        super(context);
        this.context = context;
        this.popCallBack = myWindowClick;
        this.waterMarkText = waterMarkText;
        this.title = title;
    }

    private String waterMarkText;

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
        rvImage = findViewById(R.id.rv_image);
        tvTitle = findViewById(R.id.tv_title);
        // Only a non-empty title replaces the layout's default.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        // Photo grid with four columns and 8 dp spacing. The adapter receives this popup and the
        // watermark text.
        rvImage.setLayoutManager(new FullyGridLayoutManager(getContext(), 4, RecyclerView.VERTICAL, false));
        rvImage.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dip2px(getContext(), 8), false));
        imageAdapter = new AdaptationImageAdapter(this);
        imageAdapter.setWaterMarkText(waterMarkText);
        imageAdapter.setEdit(true);
        imageAdapter.onlyPhoto = true;
        // In the special source mode the tv_six view is hidden and the grid is capped at ten. It
        // is prefilled with ten labelled slots, each marked required (isRequired 1) and with no
        // url yet. Their order in the list is the order shown and checked on submit.
        if (systemSource != null && systemSource.equals("XiaoMi")) {
            findViewById(R.id.tv_six).setVisibility(View.GONE);

            imageAdapter.setSelectMax(10);
            List<MediaBean> maplist = new ArrayList<>();
            MediaBean record = new MediaBean();
            record.imgRemark = "包装箱正面全照";
            record.isRequired = 1;
            maplist.add(record);
            MediaBean record2 = new MediaBean();
            record2.imgRemark = "包装箱背面全照";
            record2.isRequired = 1;
            maplist.add(record2);
            MediaBean record3 = new MediaBean();
            record3.imgRemark = "包装箱侧面照（LAB面）";
            record3.isRequired = 1;
            maplist.add(record3);
            MediaBean record4 = new MediaBean();
            record4.imgRemark = "包装箱侧面照2";
            record4.isRequired = 1;
            maplist.add(record4);
            MediaBean record5 = new MediaBean();
            record5.imgRemark = "包装箱上面";
            record5.isRequired = 1;
            maplist.add(record5);
            MediaBean record6 = new MediaBean();
            record6.imgRemark = "包装箱SN";
            record6.isRequired = 1;
            maplist.add(record6);
            MediaBean record7 = new MediaBean();
            record7.imgRemark = "机器SN";
            record7.isRequired = 1;
            maplist.add(record7);
            MediaBean record8 = new MediaBean();
            record8.imgRemark = "异常远照（碎屏、花屏、机损）";
            record8.isRequired = 1;
            maplist.add(record8);
            MediaBean record9 = new MediaBean();
            record9.imgRemark = "异常近照（碎屏、花屏、机损）";
            record9.isRequired = 1;
            maplist.add(record9);
            MediaBean record10 = new MediaBean();
            record10.imgRemark = "异常对比照（机器&外箱）";
            record10.isRequired = 1;
            maplist.add(record10);

            imageAdapter.setNewData(maplist);
        }
        // The adapter is attached after any prefilled slots are set, so the grid first draws with
        // them.
        rvImage.setAdapter(imageAdapter);
        rv_yuanyin = findViewById(R.id.rv_yuanyin);
        // Reason grid with three columns and 10 dp spacing.
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(context, 3);
        rv_yuanyin.setLayoutManager(layoutManager);
        rv_yuanyin.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dip2px(getContext(), 10), false));
        Yadapter = new YuanYinAdapter2();
        rv_yuanyin.setAdapter(Yadapter);
    }

    public void SetData(ArrayList<TWDataInfo> list) {
        this.cspWorkSysReasonDtoList = list;
    }

    /**
     * Must be called before the popup is created. A later call changes only the submit check, not
     * the grid already built in initView.
     */
    public void setSystem(String system) {
        this.systemSource = system;
    }

    /**
     * Hands the list given to SetData to the reason grid. A list set after creation is not picked
     * up here.
     */
    private void initData() {
        Yadapter.setNewData(cspWorkSysReasonDtoList);

    }

    private void initListent() {


        Yadapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks the tapped reason and redraws the whole list so the selection change
                // shows.
                Yadapter.SetSelect(position);
                Yadapter.notifyDataSetChanged();

            }
        });
        labels.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object dataobj, boolean isSelect, int position) {

                TWDataInfo data = (TWDataInfo) dataobj;
            }
        });
//        click消失
        imDelect.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Closing discards the input without calling popCallBack.
                Tracker.onClick(v);
                dismiss();
            }
        });
//        click提交
        btnSumber.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                TWDataInfo data = new TWDataInfo();
                TWDataInfo temp = Yadapter.GetSelect();
                // No selected reason, shown by a null or empty map, stops submission with a toast.
                if (temp != null && temp.size() != 0) {
                    data.put("reasonName", temp.getString("reasonname"));
                    data.put("reasonCode", temp.getString("reasoncode"));

                } else {
                    ToastUtils.showShort(R.string.yuanyin_err);
                    return;
                }
                List<TWDataInfo> images = new ArrayList<>();
                // 小米判断
                if (systemSource != null && systemSource.equals("XiaoMi")) {
                    List<MediaBean> data1 = imageAdapter.getData();
                    // Walks the slots in display order and stops at the first required one with an
                    // empty url, adding its label to the toast. For example, if only the first two
                    // slots are filled, the toast names the third slot's label.
                    for (int i = 0; i < data1.size(); i++) {
                        MediaBean mediaBean = data1.get(i);
                        if (mediaBean.isRequired == 1 && TextUtils.isEmpty(mediaBean.url)) {
                            String string = getContext().getResources().getString(R.string.buchong);
                            ToastUtils.showShort(string + mediaBean.imgRemark);
                            return;
                        }
                    }
                    // uploadList is built from the adapter's images by TwUtil.getImageList.
                    data.put("uploadList", TwUtil.getImageList(imageAdapter));
                } else {
                    // In the normal mode at least one image is required. An empty list stops
                    // submission with a toast.
                    List<TWDataInfo> images1 = TwUtil.getImageList(imageAdapter);
                    if (images1.size() != 0) {
                        data.put("uploadList", images1);
                    } else {
                        ToastUtils.showShort(R.string.uploadimge_err);
                        return;
                    }
                }
                data.put("images", images);
                // The result carries the keys reasonName, reasonCode, uploadList, images and the
                // trimmed remark.
                data.put("remark", etInput.getText().toString().trim());
                popCallBack.onClick(data);

                dismiss();
            }
        });

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_jushou_view;
    }

}
