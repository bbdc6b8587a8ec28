/*
 * Bottom sheet for reassigning a work order: the caller supplies flags, candidate engineer lists,
 * reason items, a remark and a result callback, and the sheet shows only the rows those flags
 * enable. onCreate runs initView, initData and initListen in that order, because the later steps
 * use the views and the vmAssign that initView sets up. Each selector row opens a nested XPopup
 * backed by an activity-scoped ViewModel. Its dismiss callback copies the chosen engineer into the
 * shared VMAssign, or shows the chosen reason. Submit checks the required choices and packs them,
 * with the remark and images, into a TWDataInfo for popCallBack. onDismiss resets every ViewModel
 * and closes the nested sheets so nothing carries into the next opening.
 */
package com.belralor.csp.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.adapter.CurrencyImageAdapter;
import com.belralor.csp.ui.BaseActivity;
import com.belralor.csp.util.FullyGridLayoutManager;
import com.belralor.csp.util.TwUtil;
import com.belralor.csp.util.ext.TransExtKt;
import com.belralor.csp.util.ext.ViewExtKt;
import com.belralor.csp.util.ext.WorkTypeEnum;
import com.belralor.csp.vm.CommReason;
import com.belralor.csp.vm.Engineer;
import com.belralor.csp.vm.EngineerSelectViewModel;
import com.belralor.csp.vm.ReasonSelectViewModel;
import com.belralor.csp.vm.VMAssign;
import com.belralor.csp.vm.intent.EngineerSelectIntent;
import com.belralor.csp.vm.intent.EngineerSelectState;
import com.belralor.csp.vm.intent.ReasonSelectIntent;
import com.belralor.csp.vm.intent.ReasonSelectState;
import com.as.adt.data.TWDataInfo;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.applog.tracker.Tracker;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.utils.DensityUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.ArrayList;
import java.util.List;

public class WdGaiPaiPopWindow extends BottomPopupView {

    LinearLayout ly_gaipaiyuanyin;
    /**
     * Delivery-engineer row; its own click handler checks isChildClickable, so initData can lock
     * it to a preset engineer.
     */
    ChildClickableLinearLayout ly_ps;
    LinearLayout ly_az;
    LinearLayout ly_enclosure;
    TextView tv_peisong;
    TextView tv_anzhuang;
    EditText et_input;

    TextView tv_gaiyueyuanyin;
    TextView tvTypeName;
    RecyclerView rvEnclosure;
    CurrencyImageAdapter imageAdapter;


    BaseActivity.PopSaoMaBack popCallBack;
    Context context;


    /**
     * Candidate lists for the delivery and install pickers; each picker receives fresh copies
     * built from these.
     */
    ArrayList<TWDataInfo> infos_ps;
    ArrayList<TWDataInfo> infos_az;

    String waterMarkText;
    /**
     * A value of 2 shows the matching row and makes it required on submit: dispatchingEngFlag for
     * the delivery engineer, installEngFlag for the install engineer, dispatchingflag for the
     * reason plus attachments.
     */
    int dispatchingEngFlag;
    int dispatchingflag;
    int installEngFlag;
    int worktype;
    /**
     * Reason items handed to ReasonSelectViewModel each time the reason picker opens.
     */
    ArrayList<TWDataInfo> cspWorkSysReasonItemDtoList;
    String remark;

    String sourceSystem;

    private AssignInstallSelectView cssLayout; // CSS安装人员选择控件

    /**
     * relationDispatchingFlag 2 together with sameSupplierFlag 1 fixes the delivery row to
     * relationDispatchingEngineer and disables it.
     */
    private int sameSupplierFlag;
    private int relationDispatchingFlag;

    /**
     * Compared with "CSS" on submit to decide whether the install engineer may be left empty.
     */
    private String workSource;
    private TWDataInfo relationDispatchingEngineer; // 关联的配送人员信息
    private int installWithDelivery; // 为1时不单独选择安装工程师
    /**
     * Only stores the arguments; views do not exist until onCreate inflates the layout from
     * getImplLayoutId.
     */
    public WdGaiPaiPopWindow(Context context, int worktype, int installEngFlag, int dispatchingflag, int dispatchingEngFlag, String waterMarkText,
                             ArrayList<TWDataInfo> cspWorkSysReasonItemDtoList, ArrayList<TWDataInfo> infos_ps, ArrayList<TWDataInfo> infos_az,
                             String remark,String sourceSystem, int sameSupplierFlag, int relationDispatchingFlag, String relationOrderNo, String workSource, TWDataInfo relationDispatchingEngineer, int installWithDelivery,
                             BaseActivity.PopSaoMaBack popCallBack) {
        super(context);
        this.popCallBack = popCallBack;
        this.context = context;
        this.infos_ps = infos_ps;
        this.infos_az = infos_az;
        this.waterMarkText = waterMarkText;
        this.dispatchingEngFlag = dispatchingEngFlag;
        this.dispatchingflag = dispatchingflag;
        this.installEngFlag = installEngFlag;
        this.worktype = worktype;
        this.cspWorkSysReasonItemDtoList = cspWorkSysReasonItemDtoList;
        this.remark = remark;
        this.sourceSystem=sourceSystem;

        this.sameSupplierFlag = sameSupplierFlag;
        this.relationDispatchingFlag = relationDispatchingFlag;
        this.relationOrderNo = relationOrderNo;
        this.workSource = workSource;
        this.relationDispatchingEngineer = relationDispatchingEngineer;
        this.installWithDelivery = installWithDelivery;

    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_gaipai_view;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
        initData();
        initListen();
    }


    /**
     * EngineerSelectViewModel, ReasonSelectViewModel and VMAssign are scoped to the activity and
     * outlive this popup, so they are reset here. The first two exist only if their picker was
     * opened, which is why they are null-checked; vmAssign is created in initView.
     */
    @Override
    protected void onDismiss() {
        if (engineerSelectViewModel != null) {
            engineerSelectViewModel.resetValue(true);
        }
        if (reassignReasonSelectViewModel != null) {
            reassignReasonSelectViewModel.resetValue(true);
        }
        vmAssign.resetValue();
        
        // 关闭所有弹窗
        if (engineerSelectBottomPopupView != null && engineerSelectBottomPopupView.isShow()) {
            engineerSelectBottomPopupView.dismiss();
        }
        if (reasonBottomPopupView != null && reasonBottomPopupView.isShow()) {
            reasonBottomPopupView.dismiss();
        }
        
        super.onDismiss();
    }

    /**
     * Finds the views, sets up the attachment grid and shows or hides each selector row together
     * with its divider line, according to the flags.
     */
    private void initView() {
        ly_gaipaiyuanyin = findViewById(R.id.ly_gaipaiyuanyin);
        ly_ps = findViewById(R.id.ly_ps);
        ly_az = findViewById(R.id.ly_az);
        ly_enclosure = findViewById(R.id.ll_enclosure);
        tv_peisong = findViewById(R.id.tv_peisong);
        tv_anzhuang = findViewById(R.id.tv_anzhuang);
        et_input = findViewById(R.id.et_input);
        tv_gaiyueyuanyin = findViewById(R.id.tv_gaiyueyuanyin);
        tvTypeName = findViewById(R.id.tv_type_name);
        rvEnclosure = findViewById(R.id.rv_enclosure);

        // Four-column grid with 8dp spacing converted to pixels; the adapter is editable, takes at
        // most six images and stamps them with waterMarkText.
        rvEnclosure.setLayoutManager(new FullyGridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false));
        int spacing = DensityUtil.dip2px(getContext(), 8);
        rvEnclosure.addItemDecoration(new GridSpacingItemDecoration(4, spacing, false));

        imageAdapter = new CurrencyImageAdapter(this);
        imageAdapter.setEdit(true);
        imageAdapter.setSelectMax(6);
        imageAdapter.setWaterMarkText(waterMarkText);
        rvEnclosure.setAdapter(imageAdapter);

        // 请选择配送工程师
        if(dispatchingEngFlag == 2){
            ly_ps.setVisibility(View.VISIBLE);
            findViewById(R.id.line_ps).setVisibility(View.VISIBLE);

        }else {
            ly_ps.setVisibility(View.GONE);
            findViewById(R.id.line_ps).setVisibility(View.GONE);
        }

        // 请选择安装工程师
        if(installEngFlag == 2 && installWithDelivery != 1){
            ly_az.setVisibility(View.VISIBLE);
            findViewById(R.id.line_az).setVisibility(View.VISIBLE);
        }else {
            ly_az.setVisibility(View.GONE);
            findViewById(R.id.line_az).setVisibility(View.GONE);
        }
        // 改派原因必填，可上传附件
        if(dispatchingflag == 2){
            ly_enclosure.setVisibility(View.VISIBLE);
            ly_gaipaiyuanyin.setVisibility(View.VISIBLE);
            findViewById(R.id.line_gaipaiyuanyin).setVisibility(View.VISIBLE);
        }else {
            ly_enclosure.setVisibility(View.GONE);
            ly_gaipaiyuanyin.setVisibility(View.GONE);
            findViewById(R.id.line_gaipaiyuanyin).setVisibility(View.GONE);
        }

        // The remark is prefilled only when it is non-empty; otherwise the field is left as
        // inflated.
        if (!TextUtils.isEmpty(remark)) {
            et_input.setText(remark);
        }

         // Scoped to the activity, so the popup context must be an AppCompatActivity for this
         // cast; this instance holds the chosen engineers that submit reads.
         vmAssign = new ViewModelProvider((AppCompatActivity) context).get(VMAssign.class);
    }

    /**
     * Sets the engineer-type labels, then decides whether the delivery engineer can be changed.
     */
    private void initData() {
        tvTypeName.setText(getEngineerTypeStr());
        tv_peisong.setText("请选择" + getEngineerTypeStr());
        cssLayout = findViewById(R.id.fl_az);
        cssLayout.setVisibility(View.GONE);
        // Example: relationDispatchingFlag 2 and sameSupplierFlag 1 lock the row and hide its
        // arrow, and show relationDispatchingEngineer's name in dark text when it has one. Any
        // other combination leaves the row tappable.
        if (relationDispatchingFlag == 2 && sameSupplierFlag == 1) {
            ly_ps.setChildClickable(false);
            findViewById(R.id.iv_peisong_next).setVisibility(View.GONE);
            if (relationDispatchingEngineer != null) {
                String name = relationDispatchingEngineer.getString("name");
                if (!TextUtils.isEmpty(name)) {
                    tv_peisong.setText(name);
                }
            }
            tv_peisong.setTextColor(Color.parseColor("#333333"));
        }else {
            ly_ps.setChildClickable(true);
            findViewById(R.id.iv_peisong_next).setVisibility(View.VISIBLE);
        }
    }

    private void initListen() {

        findViewById(R.id.im_delect).setOnClickListener(view -> {
            Tracker.onClick(view);
            dismiss();
        });


        // Debounced at 800 ms so a quick double tap cannot submit twice. The lambda returns null
        // because the listener type expects a return value.
        ViewExtKt.setDebouncedClickListener(findViewById(R.id.btn_sumber), 800L, view -> {
            TWDataInfo twDataInfo = new TWDataInfo();

            // Checks run in order: delivery engineer, install engineer, then reason. The first one
            // missing shows a toast and returns without dismissing, so the user can correct it.
            if(dispatchingEngFlag == 2){
                if(vmAssign.getSelectedDeliveryEngineer() == null){
                    ToastUtils.showShort("请选择"+getEngineerTypeStr());
                    return null;
                }
                twDataInfo.put("deliverEngineerId", vmAssign.getSelectedDeliveryEngineer().getId());
                twDataInfo.put("deliverEngineerName", vmAssign.getSelectedDeliveryEngineer().getName());
            }
            if(installEngFlag == 2  && installWithDelivery != 1){
                // CSS来源的DISTRIBUTION工单，安装工程师可不选
                if (worktype == WorkTypeEnum.DISTRIBUTION.getType() && "CSS".equals(workSource)) {
                    if (vmAssign.getSelectedInstallEngineer() != null) {
                        twDataInfo.put("installEngineerId", vmAssign.getSelectedInstallEngineer().getId());
                        twDataInfo.put("installEngineerName", vmAssign.getSelectedInstallEngineer().getName());
                    }
                } else {
                    // 其他情况，必填安装工程师
                    if(vmAssign.getSelectedInstallEngineer() == null){
                        ToastUtils.showShort(R.string.gcs_az1);
                        return null;
                    }
                    twDataInfo.put("installEngineerId", vmAssign.getSelectedInstallEngineer().getId());
                    twDataInfo.put("installEngineerName", vmAssign.getSelectedInstallEngineer().getName());
                }
            }

            // For worktype 50 the install id is overwritten with the delivery id, so both roles go
            // to one engineer. Example: deliverEngineerId "7" gives installEngineerId "7".
            if (worktype == 50) {
                twDataInfo.put("installEngineerId", twDataInfo.getString("deliverEngineerId"));
            }
            if(dispatchingflag == 2) {
                // This ViewModel is created only when the reason picker is first opened, so null
                // here means the user never opened it.
                if (reassignReasonSelectViewModel == null) {
                    ToastUtils.showShort(R.string.yuanyin_err);
                    return null;
                }
                // Reads the selection still held by the ViewModel; the reason picker's dismiss
                // callback leaves it in place for this read.
                CommReason reason = reassignReasonSelectViewModel.getState().getValue().getSelectedReason();
                if (reason == null) {
                    ToastUtils.showShort(R.string.yuanyin_err);
                    return null;
                }
                twDataInfo.put("reasonName", reason.getName());
                twDataInfo.put("reasonCode", reason.getCode());
                // Attachments are sent only when at least one image was added, so the uploadList
                // key is absent rather than empty.
                List<TWDataInfo> imageList = TwUtil.getImageList(imageAdapter);
                if(imageList.size() > 0){
                    twDataInfo.put("uploadList", imageList);
                }
            }

            // The remark is always sent, trimmed, even when empty.
            twDataInfo.put("remark", et_input.getText().toString().trim());
            // The result is handed over before dismiss, because onDismiss then resets the
            // ViewModels that supplied these values.
            popCallBack.onClick(twDataInfo);
            dismiss();
            return null;
        });

        // Returns early when the row is locked or an engineer picker is already showing, so two
        // sheets cannot stack.
        ly_ps.setOnClickListener(view -> {
            Tracker.onClick(view);
            if (!ly_ps.isChildClickable()) {
                return;
            }
            if (engineerSelectBottomPopupView != null && engineerSelectBottomPopupView.isShow()) {
                return;
            }
            // Created on first use and shared by the delivery and install pickers; each picker
            // resets it when it closes.
            if(engineerSelectViewModel == null){
                engineerSelectViewModel = new ViewModelProvider((AppCompatActivity) context).get(EngineerSelectViewModel.class);
            }
            // 新建副本列表，编辑副本，原数组不变
            ArrayList<TWDataInfo> infos = new ArrayList<>();
            // Only id, name, phone and recommend are carried into each copy; other keys of the
            // source entries never reach the picker.
            for (int i = 0; i < infos_ps.size(); i++) {
                TWDataInfo twDataInfo = infos_ps.get(i);
                TWDataInfo CuTwDataInfo = new TWDataInfo();
                CuTwDataInfo.put("id", twDataInfo.getString("id"));
                CuTwDataInfo.put("name", twDataInfo.getString("name"));
                CuTwDataInfo.put("phone", twDataInfo.getString("phone"));
                CuTwDataInfo.put("recommend", twDataInfo.getInt2("recommend"));
                infos.add(CuTwDataInfo);
            }
            // Passes the current delivery choice from vmAssign and the work type derived from
            // worktype along with the candidates.
            engineerSelectViewModel.processIntent(new EngineerSelectIntent.LoadEngineers(infos, vmAssign.getSelectedDeliveryEngineer(), TransExtKt.getWorkType(worktype)));
            // The picker is full width, at most 70% of the screen height, and destroyed on
            // dismiss, so each tap builds a new one.
            engineerSelectBottomPopupView = new XPopup.Builder(context)
                    .autoFocusEditText(false)
                    .isDestroyOnDismiss(true)
                    .maxHeight((int) (XPopupUtils.getScreenHeight(context) * .7))
                    .popupWidth(XPopupUtils.getScreenWidth(context))
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            // A chosen engineer becomes the delivery engineer in vmAssign and is
                            // shown on the row; closing without a choice keeps the earlier one.
                            // Reset runs in both cases, so the next picker starts clean.
                            Engineer selectedEngineer = engineerSelectViewModel.getState().getValue().getSelectedEngineer();
                            if (selectedEngineer != null) {
                                vmAssign.setSelectedDeliveryEngineer(selectedEngineer);
                                tv_peisong.setText(selectedEngineer.getName());
                                tv_peisong.setTextColor(Color.parseColor("#333333"));
                            }
                            engineerSelectViewModel.resetValue(true);
                        }
                    })
                    .asCustom(new EngineerSelectBottomPopupView((ComponentActivity) context, engineerSelectViewModel));
            engineerSelectBottomPopupView.show();
        });

        // Same flow as the delivery row, but it uses infos_az and stores into the install slot; it
        // has no lock check, since initData only locks the delivery row.
        ly_az.setOnClickListener(view -> {
            Tracker.onClick(view);
            if (engineerSelectBottomPopupView != null && engineerSelectBottomPopupView.isShow()) {
                return;
            }
            if(engineerSelectViewModel == null){
                engineerSelectViewModel = new ViewModelProvider((AppCompatActivity) context).get(EngineerSelectViewModel.class);
            }
            // 新建副本列表，编辑副本，原数组不变
            ArrayList<TWDataInfo> infos = new ArrayList<>();
            for (int i = 0; i < infos_az.size(); i++) {
                TWDataInfo twDataInfo = infos_az.get(i);
                TWDataInfo CuTwDataInfo = new TWDataInfo();
                CuTwDataInfo.put("id", twDataInfo.getString("id"));
                CuTwDataInfo.put("name", twDataInfo.getString("name"));
                CuTwDataInfo.put("phone", twDataInfo.getString("phone"));
                CuTwDataInfo.put("recommend", twDataInfo.getInt2("recommend"));
                infos.add(CuTwDataInfo);
            }
            engineerSelectViewModel.processIntent(new EngineerSelectIntent.LoadEngineers(infos, vmAssign.getSelectedInstallEngineer(), TransExtKt.getWorkType(worktype)));
            engineerSelectBottomPopupView = new XPopup.Builder(context)
                    .autoFocusEditText(false)
                    .isDestroyOnDismiss(true)
                    .maxHeight((int) (XPopupUtils.getScreenHeight(context) * .7))
                    .popupWidth(XPopupUtils.getScreenWidth(context))
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            Engineer selectedEngineer = engineerSelectViewModel.getState().getValue().getSelectedEngineer();
                            if (selectedEngineer != null) {
                                // Storing the choice in vmAssign is what lets submit find it after
                                // this picker's ViewModel is reset below.
                                vmAssign.setSelectedInstallEngineer(selectedEngineer);
                                tv_anzhuang.setText(selectedEngineer.getName());
                                tv_anzhuang.setTextColor(Color.parseColor("#333333"));
                            }
                            engineerSelectViewModel.resetValue(true);
                        }
                    })
                    .asCustom(new EngineerSelectBottomPopupView((ComponentActivity) context, engineerSelectViewModel));
            engineerSelectBottomPopupView.show();
        });


        // Loads the reason items and opens the reason picker, guarding against a second sheet in
        // the same way as the engineer rows.
        ly_gaipaiyuanyin.setOnClickListener(view -> {
            Tracker.onClick(view);
            if (reasonBottomPopupView != null && reasonBottomPopupView.isShow()) {
                return;
            }
            if(reassignReasonSelectViewModel == null){
                reassignReasonSelectViewModel = new ViewModelProvider((AppCompatActivity) context).get(ReasonSelectViewModel.class);
            }
            reassignReasonSelectViewModel.processIntent(new ReasonSelectIntent.LoadReasons(cspWorkSysReasonItemDtoList));
            reasonBottomPopupView = new XPopup.Builder(context)
                    .autoFocusEditText(false)
                    .isDestroyOnDismiss(true)
                    .maxHeight((int) (XPopupUtils.getScreenHeight(context) * .7))
                    .popupWidth(XPopupUtils.getScreenWidth(context))
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            // Only the label is updated here; the chosen reason stays in the
                            // ViewModel, where submit reads it.
                            CommReason selectedReason = reassignReasonSelectViewModel.getState().getValue().getSelectedReason();
                            if (selectedReason != null) {
                                tv_gaiyueyuanyin.setText(selectedReason.getName());
                                tv_gaiyueyuanyin.setTextColor(Color.parseColor("#333333"));
                            }
                        }
                    })
                    .asCustom(new ReasonBottomPopupView((ComponentActivity) context, reassignReasonSelectViewModel));
            reasonBottomPopupView.show();
        });
    }


    private VMAssign vmAssign;

    private EngineerSelectViewModel engineerSelectViewModel;
    private ReasonSelectViewModel reassignReasonSelectViewModel;
    private BasePopupView engineerSelectBottomPopupView;
    private BasePopupView reasonBottomPopupView;

    private String relationOrderNo;

    /**
     * True for the UNLOAD and UNLOAD_UPSTAIRS work types, as mapped from worktype.
     */
    private boolean isUnload() {
        return TransExtKt.getWorkType(worktype) == WorkTypeEnum.UNLOAD
                || TransExtKt.getWorkType(worktype) == WorkTypeEnum.UNLOAD_UPSTAIRS;
    }

    /**
     * True for the BORE and DISMANTLE work types.
     */
    private boolean isPunch() {
        return TransExtKt.getWorkType(worktype) == WorkTypeEnum.BORE
                || TransExtKt.getWorkType(worktype) == WorkTypeEnum.DISMANTLE;
    }

    /**
     * Builds the engineer label used for the title, the delivery prompt and the missing-delivery
     * toast. The listed worktypes and the unload types get TwUtil.getBusinessType plus "工程师"; for
     * example, worktype 50 yields getBusinessType(context, 50, false) followed by that suffix.
     * BORE and DISMANTLE get a fixed service label, and any other type falls back to the delivery
     * label.
     */
    private String getEngineerTypeStr() {
        if (worktype == 120 || worktype == 130 || worktype == 140 || worktype == 110
                || worktype == 50 || worktype == 150
                || isUnload()) {
            return TwUtil.getBusinessType(context, worktype, false)
                    + "工程师";
        } else if (isPunch()) {
            return "服务工程师";
        } else {
            return "配送工程师";
        }
    }
}
