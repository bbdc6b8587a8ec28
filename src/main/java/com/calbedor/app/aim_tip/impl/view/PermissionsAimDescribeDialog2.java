/*
 * Shows a plain Android Dialog that lists permission descriptions in a RecyclerView, with each row
 * showing one permission and the reason it is needed. DialogStyleData supplies both the dialog
 * layout and the row layout. Two views close it. One dismisses the dialog and notifies the dismiss
 * listener, and the other dismisses it and notifies the cancel listener. Both listeners are
 * optional and are read when the view is clicked.
 */
package com.calbedor.app.aim_tip.impl.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calbedor.app.aim_tip.R;
import com.calbedor.app.aim_tip.bean.AimData;

import java.util.List;

public class PermissionsAimDescribeDialog2 extends Dialog {

    /**
     * These listener types come from PermissionsAimDescribeDialog, so the same method references
     * work for both dialogs.
     */
    private PermissionsAimDescribeDialog.onCancelListener onCancelListener;
    private PermissionsAimDescribeDialog.onDismissListener onDismissListener;
    private Context context;
    private List<AimData> data;
    private DialogStyleData dialogStyleData;

    public PermissionsAimDescribeDialog2(Context context, List<AimData> data, DialogStyleData style) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.data = data;
        this.dialogStyleData = style;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout must contain views with the ids dialog_rv, aim_tip_id_recycle_view and
        // tv_cancel, or the findViewById calls below return null.
        setContentView(dialogStyleData.getDialogLayoutId());
        setCanceledOnTouchOutside(false);
        RecyclerView mRv = findViewById(R.id.dialog_rv);
        AimDescribeAdapter mAdapter = new AimDescribeAdapter(data);
        mRv.setAdapter(mAdapter);
        mRv.setLayoutManager(new LinearLayoutManager(context));
        // Clicking this view dismisses the dialog, then notifies the dismiss listener, which
        // TRSTipShowController maps to ShowAction.
        findViewById(R.id.aim_tip_id_recycle_view).setOnClickListener(view -> {
            dismiss();
            // When no listener is set, the click just closes the dialog.
            if (onDismissListener != null) {
                onDismissListener.onAction();
            }
        });
        // This view also dismisses the dialog, but it notifies the cancel listener, which maps to
        // CloseAction.
        findViewById(R.id.tv_cancel).setOnClickListener(view -> {
            dismiss();
            if (onCancelListener != null) {
                onCancelListener.onAction();
            }
        });

    }

    /**
     * Binds each AimData in the constructor's list to one row, using that list as is.
     */
    class AimDescribeAdapter extends RecyclerView.Adapter<aimDescribeViewHolder> {
        private List<AimData> itemDataList;

        public AimDescribeAdapter(List<AimData> itemDataList) {
            this.itemDataList = itemDataList;
        }

        @Override
        public aimDescribeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Each row uses the item layout from dialogStyleData, which must contain
            // aim_tip_id_item_title and aim_tip_id_item_content.
            View view = LayoutInflater.from(context).inflate(dialogStyleData.getItemLayoutId(), viewGroup, false);
            return new aimDescribeViewHolder(view);
        }

        @Override
        public void onBindViewHolder(aimDescribeViewHolder aimDescribeViewHolder, int i) {
            // The aim text goes into the content view and the permission into the title view.
            aimDescribeViewHolder.permissionsAim.setText(itemDataList.get(i).getAim());
            aimDescribeViewHolder.permissionsTitle.setText(itemDataList.get(i).getPermission());
        }


        @Override
        public int getItemCount() {
            return itemDataList.size();
        }

    }


    /**
     * Holds a row's title and content TextViews so that binding does not repeat the lookups.
     */
    class aimDescribeViewHolder extends RecyclerView.ViewHolder {
        private TextView permissionsTitle;
        private TextView permissionsAim;

        public aimDescribeViewHolder(View itemView) {
            super(itemView);
            permissionsTitle = itemView.findViewById(R.id.aim_tip_id_item_title);
            permissionsAim = itemView.findViewById(R.id.aim_tip_id_item_content);
        }
    }


    public interface onDismissListener {
        void onAction();
    }

    public interface onCancelListener {
        void onAction();
    }

    /**
     * Can be called after show, because the click handlers read this field when the view is
     * clicked.
     */
    public void setOnDismissLister(PermissionsAimDescribeDialog.onDismissListener onDismissLister) {
        this.onDismissListener = onDismissLister;
    }

    public void setOnCancelListener(PermissionsAimDescribeDialog.onCancelListener cancelListener) {
        this.onCancelListener = cancelListener;
    }
}
