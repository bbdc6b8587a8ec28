/*
 * Binds each MaintenanceFault to a fault card, showing or hiding the module, symptom, class and
 * three level pickers as the item's need checks decide, and filling each with the chosen name or a
 * prompt hint. The state field picks between a read-only mode, where only the photo row is
 * clickable and the arrows are hidden, and an editable mode where every picker is clickable and
 * rows after the first get a delete button. Each set method writes a picked name and code into the
 * item at a position, clears the choices that depend on it, and calls notifyItemChanged so convert
 * redraws that row. setFaultPhoto rebuilds the item's uploaded-file list from the picked media.
 */
package com.belralor.csp.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belralor.csp.R;
import com.belralor.csp.adapter.viewHolder.CustomViewHolder;
import com.belralor.csp.bean.FaultSymptomItem;
import com.belralor.csp.bean.MediaBean;
import com.belralor.csp.http.model.MaintainMeasure;
import com.belralor.csp.http.model.MaintenanceFault;
import com.belralor.csp.http.model.UploadList;
import com.belralor.csp.ui.ActDetectionRecord;
import com.belralor.csp.view.ConfirmPopupView;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

public class MaintenanceFaultAdapter extends BaseQuickAdapter<MaintenanceFault, CustomViewHolder> {

    /**
     * Read by convert at bind time: NOT_EDITABLE and PAY give the read-only layout, and any other
     * value, null included, gives the editable one. A later change shows only on rows that are
     * bound again.
     */
    public ActDetectionRecord.RecordState state;
    /**
     * 为1时故障原因标题显示为"故障原因及措施："
     */
    public int newMaintainModelFlag;

    public MaintenanceFaultAdapter(List<MaintenanceFault> data) {
        super(R.layout.item_fault, data);
    }

    @Override
    protected void convert(CustomViewHolder helper, MaintenanceFault item) {
        // Faults are numbered from 1 by layout position, so the second row reads "故障2 :".
        helper.setText(R.id.tv_name, "故障"+(helper.getLayoutPosition()+1)+" :");

        LinearLayout llModule = helper.getView(R.id.ll_fault_module);
        // Text is cleared before the hint is set because holders are reused. Without it, a
        // recycled row with no module chosen would keep showing another fault's module name
        // instead of the hint.
        if (item.needFaultModule()) {
            llModule.setVisibility(View.VISIBLE);

            TextView tvModule = helper.getView(R.id.tv_module);
            if (!TextUtils.isEmpty(item.faultModuleName)) {
                tvModule.setText(item.faultModuleName);
            } else {
                tvModule.setText("");
                tvModule.setHint("请选择故障模块");
            }
        } else {
            llModule.setVisibility(View.GONE);
        }


        LinearLayout llSymptom = helper.getView(R.id.ll_fault_symptom);
        if (item.needFaultSymptom()) {
            llSymptom.setVisibility(View.VISIBLE);

            TextView tvSymptom = helper.getView(R.id.tv_symptom);
            if (!TextUtils.isEmpty(item.faultName)) {
                tvSymptom.setText(item.faultName);
            } else {
                tvSymptom.setText("");
                tvSymptom.setHint(mContext.getString(R.string.fault_symptom_hint));
            }
        } else {
            llSymptom.setVisibility(View.GONE);
        }


        LinearLayout llClass = helper.getView(R.id.ll_fault_class);
        if (item.needFaultClass()) {
            llClass.setVisibility(View.VISIBLE);

            TextView tvClass = helper.getView(R.id.tv_class_name);
            if (!TextUtils.isEmpty(item.faultClassName)) {
                tvClass.setText(item.faultClassName);
            } else {
                tvClass.setText("");
                tvClass.setHint("请选择故障类别");
            }
        } else {
            llClass.setVisibility(View.GONE);
        }


        TextView tvFaultReasonTitle = helper.getView(R.id.ll_fault_reason_title);
        TextView tvReason = helper.getView(R.id.tv_reason);
        // Once a reason is chosen, its name takes the title's place and the value field shows an
        // edit hint. With no reason chosen, the title text depends on newMaintainModelFlag.
        if (!TextUtils.isEmpty(item.faultReasonName)) {
            tvFaultReasonTitle.setText(item.faultReasonName);
            tvReason.setText("");
            tvReason.setHint("修改");
        } else {
            tvFaultReasonTitle.setText(newMaintainModelFlag == 1 ? "故障原因及措施：" : "故障原因：");
            tvReason.setText("");
            tvReason.setHint("请选择");
        }

        TextView tvMeasure = helper.getView(R.id.tv_fault_reason_extra);
        // Measure names are joined with a full-width comma, and a null name becomes empty, so
        // names A, null, B display as "A，，B". With a null or empty list the line is hidden.
        if (item.maintainMeasureList != null && !item.maintainMeasureList.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i=0; i<item.maintainMeasureList.size(); i++) {
                MaintainMeasure measure = item.maintainMeasureList.get(i);
                if (i > 0) {
                    stringBuilder.append("，");
                }
                stringBuilder.append(measure.maintainMeasureName != null ? measure.maintainMeasureName : "");
            }
            tvMeasure.setText(stringBuilder.toString());
            tvMeasure.setVisibility(View.VISIBLE);
        } else {
            tvMeasure.setVisibility(View.GONE);
        }

        LinearLayout llLevel1 = helper.getView(R.id.ll_fault_level1);
        if (item.needFaultLevel1()) {
            llLevel1.setVisibility(View.VISIBLE);

            TextView tvLevel1 = helper.getView(R.id.tv_level1);
            if (!TextUtils.isEmpty(item.faultClassLevel1Name)) {
                tvLevel1.setText(item.faultClassLevel1Name);
            } else {
                tvLevel1.setText("");
                tvLevel1.setHint("请选择故障信息1");
            }
        } else {
            llLevel1.setVisibility(View.GONE);
        }

        LinearLayout llLevel2 = helper.getView(R.id.ll_fault_level2);
        if (item.needFaultLevel2()) {
            llLevel2.setVisibility(View.VISIBLE);

            TextView tvLevel2 = helper.getView(R.id.tv_level2);
            if (!TextUtils.isEmpty(item.faultClassLevel2Name)) {
                tvLevel2.setText(item.faultClassLevel2Name);
            } else {
                tvLevel2.setText("");
                tvLevel2.setHint("请选择故障信息2");
            }
        } else {
            llLevel2.setVisibility(View.GONE);
        }

        LinearLayout llLevel3 = helper.getView(R.id.ll_fault_level3);
        if (item.needFaultLevel3()) {
            llLevel3.setVisibility(View.VISIBLE);

            TextView tvLevel3 = helper.getView(R.id.tv_level3);
            if (!TextUtils.isEmpty(item.faultClassLevel3Name)) {
                tvLevel3.setText(item.faultClassLevel3Name);
            } else {
                tvLevel3.setText("");
                tvLevel3.setHint("请选择故障信息3");
            }
        } else {
            llLevel3.setVisibility(View.GONE);
        }

        TextView tvSize = helper.getView(R.id.tv_size);
        // The count comes from cspUploadFileList, not uploadList, so it includes only media that
        // setFaultPhoto kept as already uploaded.
        if (item.cspUploadFileList != null && item.cspUploadFileList.size() > 0) {
            tvSize.setText("已上传 "+ item.cspUploadFileList.size()+" 张照片");
        } else {
            tvSize.setText("");
            tvSize.setHint("已上传 0 张照片");
        }

        // Read-only: clicks are registered only for the photo row, so it can still be opened, and
        // every picker arrow is hidden.
        if (state == ActDetectionRecord.RecordState.NOT_EDITABLE || state == ActDetectionRecord.RecordState.PAY) {
            helper.addOnClickListener(R.id.ll_fault_photo);
            helper.setGone(R.id.iv_reason_next, false);
            helper.setGone(R.id.iv_symptom_next, false);
            helper.setGone(R.id.iv_module_next, false);
            helper.setGone(R.id.iv_class_next, false);
            helper.setGone(R.id.iv_level1_next, false);
            helper.setGone(R.id.iv_level2_next, false);
            helper.setGone(R.id.iv_level3_next, false);
        } else {
            // Editable: the owner gets child clicks for every picker and the photo row, and all
            // arrows are shown.
            helper.addOnClickListener(R.id.ll_fault_reason, R.id.ll_fault_photo, R.id.ll_fault_symptom, R.id.ll_fault_module, R.id.ll_fault_class, R.id.ll_fault_level1, R.id.ll_fault_level2, R.id.ll_fault_level3);
            helper.setGone(R.id.iv_reason_next, true);
            helper.setGone(R.id.iv_symptom_next, true);
            helper.setGone(R.id.iv_module_next, true);
            helper.setGone(R.id.iv_class_next, true);
            helper.setGone(R.id.iv_level1_next, true);
            helper.setGone(R.id.iv_level2_next, true);
            helper.setGone(R.id.iv_level3_next, true);
        }

        // 判断是否显示删除按钮
        if (helper.getLayoutPosition() >= 1 && (state != ActDetectionRecord.RecordState.NOT_EDITABLE && state != ActDetectionRecord.RecordState.PAY)) {
            helper.setGone(R.id.iv_delete, true);

            // The listener is replaced on each bind. The position is read when the user confirms,
            // not when the row is bound, so the row this holder shows at that moment is removed
            // even if rows have shifted since.
            helper.getView(R.id.iv_delete).setOnClickListener(v -> {
                Tracker.onClick(v);

                ConfirmPopupView view = new ConfirmPopupView(mContext);

                view.setConfirmText("确认");
                view.setCancelText("取消");
                view.setTitleContent("提示", "是否确认删除故障？\n", "");
                view.setListener(() -> {
                    remove(helper.getLayoutPosition());
                    view.dismiss();
                }, view::dismiss);

                // The callback only passes onDismiss on to its super method, so the popup behaves
                // as the plain ConfirmPopupView.
                XPopup.Builder builder = new XPopup.Builder(mContext).setPopupCallback(new SimpleCallback(){
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                    }
                });
                builder.asCustom(view).show();

            });
        } else {
            helper.setGone(R.id.iv_delete, false);
        }
    }

    /**
     * Stores the reason on the item at position. When the item requires a reason before measures,
     * the caller's action runs so that measures chosen for the old reason can be cleared, and it
     * runs before the row is redrawn.
     */
    public void setReason(String name, String code, int position, Function0<Void> clearMeasureAction) {
        MaintenanceFault fault = getItem(position);
        fault.faultReasonName = name;
        fault.faultReasonCode = code;

        if (fault.forceReasonBeforeMeasure()) {
            clearMeasureAction.invoke();
        }

        notifyItemChanged(position);
    }

    /**
     * uploadList keeps every picked media, while cspUploadFileList is rebuilt to hold only
     * uploaded ones. The notify comes first, but RecyclerView rebinds on a later layout pass, so
     * the count shown already reflects the rebuilt list.
     */
    public void setFaultPhoto(ArrayList<MediaBean> list, int position) {

        MaintenanceFault fault = getItem(position);;
        fault.uploadList = list;
        notifyItemChanged(position);

        // A null list is created here; an existing list is emptied, so entries from an earlier
        // pick never stay.
        if (fault.cspUploadFileList == null) {
            fault.cspUploadFileList = new ArrayList<>();
        } else {
            fault.cspUploadFileList.clear();
        }

        for (MediaBean media: list) {
            // 只管已经上传过文件的情况
            if (media.haveImage) {
                UploadList image = new UploadList();
                image.url = media.url;
                image.imgRemark = media.imgRemark;

                String type;
                // The media's choose model maps 1 to "img", 2 to "video" and 3 to "audio"; any
                // other value gives an empty type.
                switch (media.getChooseModel()) {
                    case 1:
                        type = "img";
                        break;
                    case 2:
                        type = "video";
                        break;
                    case 3:
                        type = "audio";
                        break;
                    default:
                        type = "";
                        break;
                }
                image.type = type;
                fault.cspUploadFileList.add(image);
            }
        }
    }

    /**
     * Stores the symptom, then cascades the clearing. Both clearing actions run only inside the
     * symptom-before-reason case, so with forceSymptomBeforeReason false neither action is
     * invoked, even when forceSymptomBeforeMeasure is true.
     */
    public void setSymptom(String symptomName, String symptomCode, int itemPos, Function0<Void> clearMeasureAction, Function0<Void> clearMeasureSpecAction) {
        MaintenanceFault item = getItem(itemPos);
        item.faultName = symptomName;
        item.faultCode = symptomCode;

        // 需要先选症状再选原因时，清空后面已选中的值
        if (item.forceSymptomBeforeReason()) {
            item.faultReasonName = "";
            item.faultReasonCode = "";

            if (item.forceReasonBeforeMeasure()) {
                clearMeasureAction.invoke();
            }

            if (item.forceSymptomBeforeMeasure()) {
                clearMeasureSpecAction.invoke();
            }
        }

        notifyItemChanged(itemPos);
    }

    /**
     * A module change clears the symptom, and also the reason when the item requires a symptom
     * before a reason. Unlike setSymptom, it takes no measure-clearing actions and clears no
     * measures.
     */
    public void setModule(String moduleName, String moduleCode, int position) {
        MaintenanceFault fault = getItem(position);
        fault.faultModuleName = moduleName;
        fault.faultModuleCode = moduleCode;

        // 需要先选模块再选症状时，清空后面已选中的值
        if (fault.forceModuleBeforeSymptom()) {
            fault.faultName = "";
            fault.faultCode = "";

            if (fault.forceSymptomBeforeReason()) {
                fault.faultReasonName = "";
                fault.faultReasonCode = "";
            }
        }

        notifyItemChanged(position);
    }

    /**
     * The three levels form a chain: setting level 1 empties levels 2 and 3, setting level 2
     * empties only level 3, and setting level 3 clears nothing.
     */
    public void setFaultLevel1(String name, String code, int itemPos) {
        MaintenanceFault item = getItem(itemPos);

        item.faultClassLevel1Name = name;
        item.faultClassLevel1Code = code;

        // 选择层级1时，将后面层级已选中的故障信息全部清空
        item.faultClassLevel2Name = "";
        item.faultClassLevel2Code = "";
        item.faultClassLevel3Name = "";
        item.faultClassLevel3Code = "";

        notifyItemChanged(itemPos);
    }

    public void setFaultLevel2(String name, String code, int itemPos) {
        MaintenanceFault item = getItem(itemPos);

        item.faultClassLevel2Name = name;
        item.faultClassLevel2Code = code;

        // 选择层级2时，将后面层级已选中的故障信息全部清空
        item.faultClassLevel3Name = "";
        item.faultClassLevel3Code = "";

        notifyItemChanged(itemPos);
    }

    public void setFaultLevel3(String name, String code, int itemPos) {
        MaintenanceFault item = getItem(itemPos);

        item.faultClassLevel3Name = name;
        item.faultClassLevel3Code = code;

        notifyItemChanged(itemPos);
    }

    /**
     * Returns a new object in which a null name or code becomes an empty string, so callers never
     * get nulls from it.
     */
    public FaultSymptomItem getFaultSymptom(int position) {
        MaintenanceFault item = getItem(position);

        return new FaultSymptomItem(item.faultName == null ? "" : item.faultName, item.faultCode == null ?  "" : item.faultCode);
    }

}
