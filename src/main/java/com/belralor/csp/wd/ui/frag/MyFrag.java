/*
 * Shows the personal-centre screen and wires its entries to other screens. initEventAndData starts
 * an INIT_DATA job on TWDataThread, which calls back into this fragment through IDataProcess.
 * didProcessBegin shows a dialog, doProcessing fetches the profile into p.Obj, and
 * didProcessFinish hides the dialog and fills the name, code, department, avatar and study badge.
 * The settings screen is opened through a result launcher registered in onCreate, so its result
 * can end the hosting activity.
 */
package com.belralor.csp.wd.ui.frag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.belralor.csp.R;
import com.belralor.csp.base.Global;
import com.belralor.csp.databinding.FragWdMeBinding;
import com.belralor.csp.http.api.DashboardApi;
import com.belralor.csp.ui.BrowserActivity;
import com.belralor.csp.ui.CertificationActivity;
import com.belralor.csp.ui.StudyAct;
import com.belralor.csp.ui.TwFrag;
import com.belralor.csp.ui.compose.SettingComposeActivity;
import com.belralor.csp.util.SPTool;
import com.belralor.csp.wd.ui.ActWdCompass;
import com.belralor.csp.wd.ui.WDMainAct;
import com.as.adt.base.ProcessParams;
import com.as.adt.data.TWDataInfo;
import com.as.adt.service.IDataProcess;
import com.as.adt.service.TWDataThread;
import com.as.adt.service.TWService;
import com.as.adt.util.TWException;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;

public class MyFrag extends TwFrag<FragWdMeBinding> implements IDataProcess {

    WDMainAct mainAct;

    public static MyFrag newInstance() {
        Bundle args = new Bundle();

        MyFrag fragment = new MyFrag();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * mainAct stays null when the host is some other activity; onClick uses it only to decide
     * whether to add the site name.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof WDMainAct) {
            mainAct = (WDMainAct) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AndroidX requires the launcher to be registered during creation, before the fragment is
        // started, which is why this is done in onCreate and not in onClick. A result code of 0
        // (RESULT_CANCELED) is ignored. Any other code with "isExit" true stores 3 under "autolog"
        // and closes the host activity.
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                Intent data = result.getData();
                if (result.getResultCode() == 0) {
                    return;
                } else {
                    if (data.getBooleanExtra("isExit", false)) {
                        SPTool.putInt(_mActivity, "autolog", 3);
                        _mActivity.finish();
                    }
                }

            }
        });
    }

    ActivityResultLauncher<Intent> activityResultLauncher;

    @Override
    protected void initEventAndData() {
        // Each view registered here must have a matching case in onClick; a view that is
        // registered but has no case does nothing when tapped.
        setOnClickListener(viewBinding.tvInfoRz,viewBinding.layout05,viewBinding.llCompass,viewBinding.llStudy,viewBinding.llTsitska);
        // The INIT_DATA flag is what doProcessing and didProcessFinish switch on to choose the
        // request and the rendering.
        TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
    }

    private void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).keyboardEnable(false)
                .titleBar(viewBinding.vHead)
                .init();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_info_rz:
                Intent intent = new Intent(getContext(), CertificationActivity.class);
                // "isInfo" true opens the certification screen in its info mode, as opposed to a
                // fresh certification.
                intent.putExtra("isInfo", true);
                startActivity(intent);
                break;
            case R.id.layout05:
                // Opened through the launcher, not startActivity, so that its exit result reaches
                // the callback registered in onCreate.
                activityResultLauncher.launch(new Intent(getContext(), SettingComposeActivity.class));
                break;
            case R.id.ll_compass:
                Intent intentC = new Intent(context, ActWdCompass.class);
                intentC.putExtra("event_type", DashboardApi.EventType.PERSONAL_CENTER);
                // The site name is added only when hosted by WDMainAct; the event type is always
                // sent.
                if (mainAct != null) {
                    intentC.putExtra("event_site", Global.INSTANCE.getSiteName());
                }
                startActivity(intentC);
                break;
            case R.id.ll_study:
                StudyAct.startAct(context);
                break;
            case R.id.ll_tsitska:
                Intent intent4 = new Intent(context, BrowserActivity.class);
                // Opens the fixed card page in the in-app browser with its own title bar turned
                // off.
                intent4.putExtra("hasTitle", false);
                intent4.putExtra("title_web", "示例骑士卡");
                intent4.putExtra("url_web", "https://tech.cainiao.com/m/h5-treasure-card?channelCode=1020&cityCode=");
                startActivity(intent4);
                break;
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);

    }

    /**
     * UPLOAD_DATA and INIT_DATA are the flag values compared against p.Flag.
     */
    final int UPLOAD_DATA = 1000, INIT_DATA = 1001;

    @Override
    public void didProcessBegin(ProcessParams p) {
        showNewProjAlertDialog();
    }

    @Override
    public TWException doProcessing(ProcessParams p) {
        try {
            switch (p.Flag) {
                case INIT_DATA:
                    TWDataInfo aDataInfo = new TWDataInfo();
                    p.Obj = getService().getWDData("cps/site/doPersonalCenter", aDataInfo);
                    break;
            }
        } catch (TWException e) {
            return e;
        }
        return null;
    }

    @Override
    public void didProcessFinish(ProcessParams p, TWException e) {
        dismissNewProjAlertDialog();
        if (e != null) {
            ToastUtils.showShort(e.getMessage());
        } else {
            switch (p.Flag) {// 显示处理结果
                case INIT_DATA:
                    TWDataInfo aDataInfo = (TWDataInfo) p.Obj;
                    if (aDataInfo != null) {
                        viewBinding.tvNickname.setText(aDataInfo.getString("link_name"));//姓名
                        viewBinding.tvChao.setText(aDataInfo.getString("link_code"));//绰号
                        viewBinding.tvZdname.setText(aDataInfo.getString("business_name"));//部门
                        String headUrl = aDataInfo.getString("head_img");//头像
                        // An empty "head_img" shows the bundled icon. Otherwise the name is joined
                        // to the service's action URL plus "csp/downloadFile/", and Glide falls
                        // back to the same icon if the load fails.
                        if (headUrl.equals("")) {
                            viewBinding.ivHead.setImageResource(R.mipmap.me_icon_img);//头像
                        } else {
                            String url = TWService.getInstance().getConfig()
                                    .getActionUrl()
                                    + "csp/downloadFile/";
                            Glide.with(viewBinding.ivHead)
                                    .load(url+headUrl)
                                    .error(R.mipmap.me_icon_img)
                                    .into(viewBinding.ivHead);
                        }
                        int unReadNum = aDataInfo.getInt("studyingnum");
                        // The badge is hidden at 0 and shows the exact count up to 99; for example
                        // 150 shows "99+". A negative count is shown as is.
                        if (unReadNum == 0) {
                            viewBinding.tvCount.setVisibility(View.GONE);
                        } else {
                            viewBinding.tvCount.setVisibility(View.VISIBLE);
                            if (unReadNum <= 99) {
                                viewBinding.tvCount.setText(String.valueOf(unReadNum));
                            } else {
                                viewBinding.tvCount.setText("99+");
                            }
                        }
                    }
                    break;
            }
        }
    }
}
