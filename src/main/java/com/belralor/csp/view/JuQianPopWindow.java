/*
 * Bottom sheet that records a quantity for an item. It shows a quantity field prefilled from the
 * item data, a grid of reasons, a photo grid and a remark field. Photos come from outside the
 * popup: tapping a photo slot without an image sends that slot's position to popCallBack, and
 * SetImage later fills the slot. Submitting checks that a reason is chosen and that the quantity,
 * added to the quantity already scanned, does not exceed the planned quantity. It then sends
 * reason, quantity and remark through the same popCallBack and dismisses.
 */
package com.belralor.csp.view;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.adapter.ImagesAdapter;
import com.belralor.csp.adapter.YuanYinAdapter2;
import com.belralor.csp.ui.BaseActivity;
import com.belralor.csp.util.FullyGridLayoutManager;
import com.as.adt.data.TWDataInfo;
import com.as.adt.data.TWUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.donkingliang.labels.LabelsView;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.utils.DensityUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.SmartGlideImageLoader;

import java.math.BigDecimal;
import java.util.ArrayList;

public class JuQianPopWindow extends BottomPopupView {

    private Button btnSumber;

    private EditText etInput;
    EditText et_qty;

    /**
     * The item data the popup works on. It is read for the keys rejectqty, yuanyin, planqty and
     * sitescanqty.
     */
    Context context;
    BaseActivity.PopSaoMaBack popCallBack;
    LabelsView labels;
    /**
     * Slot index of the last photo slot tapped without an image. It is also copied into the
     * callback data.
     */
    int img_position;
    private ImageView imDelect;
    RecyclerView rvImage, rv_yuanyin;
    ImagesAdapter Oadpter;
    YuanYinAdapter2 Yadapter;
    TWDataInfo datainfo;

    ArrayList<TWDataInfo> cspWorkSysReasonDtoList;

    /**
     * The item data and the callback are only stored here. They are used from onCreate onward, so
     * both must be non-null by then.
     */
    public JuQianPopWindow(Context context, TWDataInfo data, BaseActivity.PopSaoMaBack myWindowClick) {
        super(context);
        this.context = context;
        this.popCallBack = myWindowClick;
        this.datainfo = data;
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    @Override
    protected void onCreate() {
        // Views must be found before initData fills them and before listeners are attached, which
        // is why these calls run in this order.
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
        et_qty = findViewById(R.id.et_qty);
        rvImage = findViewById(R.id.rv_image);
        // The photo grid shows four entries per row and starts with a single empty entry.
        Oadpter = new ImagesAdapter();
        GridLayoutManager manager = new GridLayoutManager(context, 4);
        rvImage.setLayoutManager(manager);
        rvImage.setAdapter(Oadpter);
        Oadpter.setmLeast(1);
        Oadpter.setEdit(true);
        ArrayList<TWDataInfo> list = new ArrayList<>();
        list.add(new TWDataInfo());
        Oadpter.setNewData(list);
        rv_yuanyin = findViewById(R.id.rv_yuanyin);
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(context, 3);
        rv_yuanyin.setLayoutManager(layoutManager);
        rv_yuanyin.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dip2px(getContext(), 10), false));
        Yadapter = new YuanYinAdapter2();
        rv_yuanyin.setAdapter(Yadapter);
    }

    public void SetData(ArrayList<TWDataInfo> list) {
        this.cspWorkSysReasonDtoList = list;
    }


    private void initData() {


        // The yuanyin value must be an ArrayList of TWDataInfo or the cast throws. That list
        // becomes the reason grid's data.
        et_qty.setText(datainfo.getString("rejectqty"));
        cspWorkSysReasonDtoList = new ArrayList<>();
        cspWorkSysReasonDtoList = (ArrayList<TWDataInfo>) datainfo.get("yuanyin");
        Yadapter.setNewData(cspWorkSysReasonDtoList);

    }

    private void initListent() {

        Oadpter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A photo entry is handled in one of three ways. The remove icon deletes the
                // entry. An entry with a non-empty img path opens a full-screen viewer. Any other
                // tap asks the caller for a photo, marking the entry's data with its position and
                // is_camera set to 1.
                TWDataInfo data = (TWDataInfo) adapter.getItem(position);
                if (view.getId() == R.id.im_remove) {
                    Oadpter.delData(position);
                } else if (!data.getString("img").equals("")) {

                    new XPopup.Builder(context)
                            .asImageViewer((ImageView) view, data.getString("img"), new SmartGlideImageLoader())
                            .show();

                } else {
                    img_position = position;
                    data.put("img_position", img_position);
                    data.put("is_camera", 1);
                    popCallBack.onClick(data);

                }


            }
        });
        Yadapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Closes the quantity field's keyboard, marks the tapped reason, and redraws the
                // whole list so the selection change shows.
                HideKeyboard(et_qty);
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
                Tracker.onClick(v);
                // Closing discards any input without calling popCallBack.
                HideKeyboard(et_qty);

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
                // If GetSelect returns null or an empty map, no reason is chosen and submission
                // stops with a toast.
                if (temp != null && temp.size() != 0) {
                    data.put("reasonName", temp.getString("reasonname"));
                    data.put("reasonCode", temp.getString("reasoncode"));

                } else {
                    ToastUtils.showShort(R.string.yuanyin_err);
                    return;
                }
                String qty = et_qty.getText().toString().trim();
                double nqty;
                // Text the parser rejects stops with the quantity error toast instead of throwing
                // out of the click handler.
                try {
                    nqty = TWUtil.nvlDouble(qty);
                } catch (NumberFormatException e) {
                    ToastUtils.showShort(R.string.jushou_qty1);
                    return;
                }
                // Empty text and negative values are refused. A quantity above planqty on its own
                // is also refused here, before the combined check below.
                if (qty.equals("") || nqty < 0) {
                    ToastUtils.showShort(R.string.jushou_qty1);
                    return;
                } else if (nqty > datainfo.getDouble("planqty")) {
                    ToastUtils.showShort(R.string.jq_err);
                    return;
                }
                String inputQty = et_qty.getText().toString().trim();
                // BigDecimal.valueOf(double) uses the shortest decimal form, e.g. 0.1 stays
                // 0.1, so the comparison below uses the decimal values.
                BigDecimal sectScanQty = BigDecimal.valueOf(datainfo.getDouble("sitescanqty"));
                // Uses the quantity parsed above, so text that parse accepts is not parsed again.
                BigDecimal rowQty = BigDecimal.valueOf(nqty);
                // The entered quantity plus what was already scanned may not exceed planqty. For
                // example, with planqty 10 and sitescanqty 7, entering 4 gives 11 and is refused.
                // Entering 3 gives exactly 10 and passes, because compareTo returns 1 only when
                // the sum is greater.
                BigDecimal qty1 = sectScanQty.add(rowQty);
                BigDecimal planQty = BigDecimal.valueOf(datainfo.getDouble("planqty"));

                if (qty1.compareTo(planQty) == 1) {
                    ToastUtils.showShort(R.string.jq_err);
                    return;
                }
                // The quantity is sent as the trimmed text the user typed, not as the parsed
                // number.
                data.put("rejectQty", inputQty);
                HideKeyboard(et_qty);

                data.put("branchRejectRemark", etInput.getText().toString().trim());
                // The result carries the keys reasonName, reasonCode, rejectQty and
                // branchRejectRemark. The same callback also receives photo requests, which carry
                // img_position and is_camera instead.
                popCallBack.onClick(data);

                dismiss();
            }
        });

    }

    /**
     * Puts an image path into the photo slot at img_position, the position that was sent out with
     * the photo request.
     */
    public void SetImage(int img_position, String url) {
        Oadpter.setImageId(img_position, url);

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_juqian_view;
    }

    /**
     * A static helper that does nothing for a null view. It asks the input method manager to hide
     * the keyboard only when the manager reports being active.
     */
    public static void HideKeyboard(View v) {
        if (v == null) return;
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

}
