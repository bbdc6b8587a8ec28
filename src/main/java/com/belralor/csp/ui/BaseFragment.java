package com.belralor.csp.ui;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.as.adt.service.TWService;
import com.as.adt.util.TWException;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.http.exception.HttpException;
import com.hjq.http.listener.OnHttpListener;

import me.yokeyword.fragmentation.SupportFragment;
import okhttp3.Call;

/**
 * Base of the TWService fragments: its host's loading dialog for tasks and requests, and click
 * wiring for views.
 */
public class BaseFragment extends SupportFragment implements View.OnClickListener, OnHttpListener<Object> {

    /**
     * The host, from attach on.
     */
    protected Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        this.context = context;
        super.onAttach(context);
    }

    /**
     * This fragment handles the clicks of these views.
     */
    public void setOnClickListener(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 获取TWService实例, failing with code 1000 without a network.
     */
    public TWService getService() throws TWException {
        if (!BaseActivity.isNetworkEnable(requireContext())) {
            throw new TWException(1000, "网络连接异常!请检查网络");
        }
        return TWService.getInstance();
    }

    /**
     * Uses the host's dialog; does nothing when the host is no BaseActivity or is gone.
     */
    public void showNewProjAlertDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showNewProjAlertDialog();
        }
    }

    public void dismissNewProjAlertDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissNewProjAlertDialog();
        }
    }

    @Override
    public void onStart(Call call) {
        showNewProjAlertDialog();
    }

    @Override
    public void onSucceed(Object result) {
        dismissNewProjAlertDialog();
    }

    /**
     * Only HttpException messages are toasted; other failures just hide the dialog.
     */
    @Override
    public void onFail(Exception e) {
        dismissNewProjAlertDialog();
        if (e instanceof HttpException) {
            ToastUtils.showShort(e.getMessage());
        }
    }

    @Override
    public void onEnd(Call call) {
        dismissNewProjAlertDialog();
    }
}
