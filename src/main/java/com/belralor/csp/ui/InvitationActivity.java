/*
 * Shows the invitation page, which displays a mini-program code image for the current user, plus
 * tappable rule and image popups. The image is fetched through TWDataThread as one job tagged
 * GET_APPLET, and the IDataProcess callbacks run in a fixed order. didProcessBegin shows a
 * progress dialog. doProcessing calls the getWxAcode service. didProcessFinish closes the dialog,
 * then either shows the error or loads the returned image name into ivApplet with Glide.
 */
package com.belralor.csp.ui;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.belralor.csp.R;
import com.belralor.csp.databinding.ActInvitationBinding;
import com.belralor.csp.view.ActivityRuleImageWindow;
import com.belralor.csp.view.ActivityRulePopWindow;
import com.as.adt.base.ProcessParams;
import com.as.adt.data.TWDataInfo;
import com.as.adt.service.IDataProcess;
import com.as.adt.service.TWDataThread;
import com.as.adt.service.TWService;
import com.as.adt.util.TWException;
import com.as.adt.util.UiUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lxj.xpopup.XPopup;

public class InvitationActivity extends TwActivity<ActInvitationBinding> implements IDataProcess {
    private RequestOptions options;
    /**
     * Tags the only background job so the shared callbacks can tell it apart from other flags.
     */
    final int GET_APPLET = 10001;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        setTitle(R.string.my_center_t12);
        showTitleBar(true);
        options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        TWDataThread.defaultDataThread().runProcess(this, GET_APPLET);
        setOnClickListener(viewBinding.llActivityRule, viewBinding.ivApplet, viewBinding.ivPublic);
    }

    @Override
    public void onClick(View v) {
        if (v == viewBinding.llActivityRule) {
            new XPopup.Builder(this).asCustom(new ActivityRulePopWindow(context)).show();
        } else if (v == viewBinding.ivPublic) {
            // Opens an enlarged view of the current image. The cast requires the view to hold a
            // BitmapDrawable.
            new XPopup.Builder(this).asCustom(new ActivityRuleImageWindow(context, (BitmapDrawable) viewBinding.ivPublic.getDrawable())).show();
        } else {
            new XPopup.Builder(this).asCustom(new ActivityRuleImageWindow(context, (BitmapDrawable) viewBinding.ivApplet.getDrawable())).show();
        }
    }

    @Override
    public void didProcessBegin(ProcessParams processParams) {
        showNewProjAlertDialog();
    }

    @Override
    public TWException doProcessing(ProcessParams processParams) {
        if (processParams.Flag == GET_APPLET) {
            TWDataInfo parm = new TWDataInfo();
            try {
                // An empty mobile number is sent as a single space, so recommendId is never empty.
                parm.put("recommendId", (TextUtils.isEmpty(getService().getConfig().Mobile) ? " " : getService().getConfig().Mobile));
                parm.put("envVersion", "release");
                processParams.Obj = getService().getWDData("csp/app/user/getWxAcode", parm);
            } catch (TWException e) {
                e.printStackTrace();
                // Returning the exception hands it to didProcessFinish, which shows it and skips
                // loading the image.
                return e;
            }
        }
        // Null means success. Flags other than GET_APPLET do nothing.
        return null;
    }

    @Override
    public void didProcessFinish(ProcessParams processParams, TWException exception) {
        dismissNewProjAlertDialog();
        if (exception != null) {
            UiUtil.getInstance().showException(this, exception);
            return;
        }
        if (processParams.Flag == GET_APPLET) {
            TWDataInfo data = (TWDataInfo) processParams.Obj;
            if (data != null) {
                String imageName = data.getString("recommendimg");
                // The image address is the configured action URL, then "csp/downloadFile/", then
                // the returned recommendimg name.
                String url = TWService.getInstance().getConfig().getActionUrl() + "csp/downloadFile/" + imageName;
                Glide.with(context).load(url).apply(options).into(viewBinding.ivApplet);
            }
        }
    }
}
