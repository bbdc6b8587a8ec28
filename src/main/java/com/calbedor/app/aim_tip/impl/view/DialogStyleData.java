package com.calbedor.app.aim_tip.impl.view;

import com.calbedor.app.aim_tip.R;

/**
 * The layouts the tip dialog is built from. The dialog layout must hold dialog_rv,
 * aim_tip_id_recycle_view (continue) and tv_cancel; the item layout aim_tip_id_item_title and
 * aim_tip_id_item_content.
 */
public class DialogStyleData {
    private final int dialogLayoutId;
    private final int itemLayoutId;

    /**
     * The library's own layouts.
     */
    public DialogStyleData() {
        this(R.layout.aim_tip_dialog, R.layout.aim_tip_item);
    }

    public DialogStyleData(int dialogLayoutId, int itemLayoutId) {
        this.dialogLayoutId = dialogLayoutId;
        this.itemLayoutId = itemLayoutId;
    }

    public int getDialogLayoutId() {
        return dialogLayoutId;
    }

    public int getItemLayoutId() {
        return itemLayoutId;
    }
}
