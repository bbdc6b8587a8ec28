/*
 * Shows the final account-cancellation warning, with a link to the cancellation agreement and an
 * agree button. The link opens BrowserActivity with title and URL extras. Agreeing opens a
 * confirmation popup, and only its confirm action calls cancellation. That posts to the
 * cancel-user endpoint and, on a non-null result, shows a success toast, broadcasts a
 * CancellationEvent through EventBus and closes the screen.
 */
package com.belralor.csp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belralor.csp.bean.CancellationEvent;
import com.belralor.csp.databinding.CanncellationWarnActBinding;
import com.belralor.csp.http.HttpConfig;
import com.belralor.csp.http.api.NewApi;
import com.belralor.csp.http.model.NewData;
import com.belralor.csp.util.ToastUtil;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import org.greenrobot.eventbus.EventBus;

public class CancellationWarnAct extends TwActivity<CanncellationWarnActBinding> {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("注销申请");
        showTitleBar(true);


        setOnClickListener(viewBinding.tvCancellation, viewBinding.btnAgree);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == viewBinding.tvCancellation) {
            Intent intent = new Intent(this, BrowserActivity.class);
            intent.putExtra("title_web", "注销协议");
            intent.putExtra("url_web", "https://portal.example/mobile.html#/logoutProtocol");
            startActivity(intent);

        } else if (v == viewBinding.btnAgree) {
            // The request is sent only from onConfirm. Dismissing the popup does nothing.
            new XPopup.Builder(this)
                    .asConfirm("注销账号", "是否确认注销账号，注销将\n不可恢复",
                            new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    cancellation();
                                }
                            })
                    .show();

        }
    }

    private void cancellation() {
        NewApi exceptionApi = new NewApi();
        exceptionApi.url = HttpConfig.CANCELLATION_USER;
        EasyHttp.post(this).api(exceptionApi).request(new HttpCallback<NewData<Object>>(this) {
            @Override
            public void onSucceed(NewData<Object> result) {
                super.onSucceed(result);
                if (result != null) {
                    ToastUtil.showSuccess("注销成功");
                    // Any EventBus subscriber to CancellationEvent is notified before this screen
                    // finishes.
                    EventBus.getDefault().post(new CancellationEvent());
                    CancellationWarnAct.this.finish();
                }
            }
        });
    }
}
