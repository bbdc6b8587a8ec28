/*
 * Centered prompt that shows a hint and an update button that opens CertificationActivity. When
 * isHave is true, it also shows btn_pass, which opens RenLianShiBieActivity for a result. Every
 * button closes the popup after starting its screen.
 */
package com.belralor.csp.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belralor.csp.R;
import com.belralor.csp.ui.BaseActivity;
import com.belralor.csp.ui.CertificationActivity;
import com.belralor.csp.ui.RenLianShiBieActivity;
import com.bytedance.applog.tracker.Tracker;
import com.lxj.xpopup.core.CenterPopupView;

public class UpdateHintPop extends CenterPopupView {
    private String hint ;
    private boolean isHave ;

    public UpdateHintPop(@NonNull Context context, String hint , boolean isHave) {
        super(context);
        this.hint = hint ;
        this.isHave = isHave ;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_update_hint;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.iv_close).setOnClickListener(v -> {
            Tracker.onClick(v);
            dismiss();
        });
        Button btn_pass = findViewById(R.id.btn_pass);
        View divider2 = findViewById(R.id.xpopup_divider2);

        // isHave controls whether btn_pass and its divider are shown. It is also sent as the
        // isBeOverdue extra by the update button.
        if (isHave){
            btn_pass.setVisibility(View.VISIBLE);
            divider2.setVisibility(View.VISIBLE);
        } else {
            btn_pass.setVisibility(View.GONE);
            divider2.setVisibility(View.GONE);
        }
        btn_pass.setOnClickListener(view -> {
            Tracker.onClick(view);
            Intent intent = new Intent(getContext(), RenLianShiBieActivity.class);
            ((BaseActivity)getContext()).startActivityForResult(intent, 1002);
            dismiss();
        });
        TextView tv_hint = findViewById(R.id.tv_hint);
        tv_hint.setText(hint);

        findViewById(R.id.btn_update).setOnClickListener(view -> {
            Tracker.onClick(view);
            Intent intent = new Intent(getContext(), CertificationActivity.class);
            // The update screen receives isUpdate as true and isBeOverdue equal to isHave.
            intent.putExtra("isUpdate", true);
            intent.putExtra("isBeOverdue", isHave);
            getContext().startActivity(intent);
            dismiss();
        });

    }
}
