/*
 * Shows permission reasons as rows of title and purpose, in a dialog built from the layouts in
 * DialogStyleData, with a continue button and a cancel button. The rows, context and style come
 * only through the constructor and are held in memory. The no-argument constructor leaves them
 * null, so onCreate dismisses the dialog and onCreateView builds no view. onStart turns off
 * closing by an outside touch.
 */
package com.calbedor.app.aim_tip.impl.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calbedor.app.aim_tip.R;
import com.calbedor.app.aim_tip.bean.AimData;

import java.util.List;

/**
 * The tip dialog as a DialogFragment, used when the activity is a FragmentActivity; it shows the
 * same rows as PermissionsAimDescribeDialog2. Continue dismisses and then calls the dismiss
 * listener; cancel dismisses and then calls the cancel listener.
 */
public class PermissionsAimDescribeDialog extends DialogFragment {

    /**
     * Both listeners are null until set; a button whose listener is unset still dismisses the
     * dialog.
     */
    private onCancelListener onCancelListener;
    private onDismissListener onDismissListener;
    /**
     * The context is used to inflate rows and for the layout manager. It is null after recreation,
     * but then no view is built.
     */
    private final Context context;
    private final List<AimData> data;
    private final DialogStyleData dialogStyleData;

    public PermissionsAimDescribeDialog(Context context, List<AimData> data, DialogStyleData style) {
        this.context = context;
        this.data = data;
        this.dialogStyleData = style;
    }

    /**
     * The fragment manager's constructor, for a dialog it recreates with its activity (turn of the
     * phone, process death). The rows and both callbacks are gone then, so the dialog closes itself.
     */
    public PermissionsAimDescribeDialog() {
        this(null, null, null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.CustomDialog);
        // Dismissing here closes a recreated dialog; onCreateView guards separately in case it
        // still runs.
        if (data == null) dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (data == null) return null;
        // The dialog layout must contain all three ids used below; otherwise findViewById returns
        // null and the next call throws.
        View view = inflater.inflate(dialogStyleData.getDialogLayoutId(), container, false);
        RecyclerView rv = view.findViewById(R.id.dialog_rv);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(new AimDescribeAdapter(data));
        view.findViewById(R.id.aim_tip_id_recycle_view).setOnClickListener(v -> {
            // The dialog is dismissed before the callback, so whatever the callback starts runs
            // while the dialog is already closing.
            dismiss();
            if (onDismissListener != null) {
                onDismissListener.onAction();
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();
            if (onCancelListener != null) {
                onCancelListener.onAction();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Touches outside must not close the dialog, since that would skip both callbacks.
        if (getDialog() != null) getDialog().setCanceledOnTouchOutside(false);
    }

    /**
     * An inner, non-static class, so it can use the dialog's context and item layout.
     */
    class AimDescribeAdapter extends RecyclerView.Adapter<AimDescribeViewHolder> {
        private final List<AimData> itemDataList;

        AimDescribeAdapter(List<AimData> itemDataList) {
            this.itemDataList = itemDataList;
        }

        @NonNull
        @Override
        public AimDescribeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Rows are inflated with the constructor's context, with the parent supplying only
            // layout parameters.
            View view = LayoutInflater.from(context).inflate(dialogStyleData.getItemLayoutId(), viewGroup, false);
            return new AimDescribeViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull AimDescribeViewHolder holder, int i) {
            // The item layout must contain both TextView ids, or the holder's fields are null
            // here.
            holder.permissionsAim.setText(itemDataList.get(i).getAim());
            holder.permissionsTitle.setText(itemDataList.get(i).getPermission());
        }

        @Override
        public int getItemCount() {
            return itemDataList.size();
        }
    }

    static class AimDescribeViewHolder extends RecyclerView.ViewHolder {
        private final TextView permissionsTitle;
        private final TextView permissionsAim;

        /**
         * Each view is looked up once per holder, and bindings reuse the stored fields.
         */
        AimDescribeViewHolder(View itemView) {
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
     * Listeners are read at click time, so setting them after the dialog is shown still takes
     * effect.
     */
    public void setOnDismissLister(onDismissListener onDismissLister) {
        this.onDismissListener = onDismissLister;
    }

    public void setOnCancelListener(onCancelListener cancelListener) {
        this.onCancelListener = cancelListener;
    }
}
