/*
 * Shows a code image for a work order and waits for the user to confirm that it has been signed.
 * startAct launches the screen for a result, onCreate reads the work identifiers from the Intent
 * into fields, and getXcxCode loads the image once. The refresh button runs checkStatus, which
 * finishes with RESULT_OK when the server returns data. Response codes 10010, 10011 and 10012 go
 * to showErrorDialog instead, either from the response body or from a wrapped SpecialException.
 * Its 10010 branch can go on to load scan reasons and post a feedback report.
 */
package com.belralor.csp.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.belralor.csp.bean.Reason;
import com.belralor.csp.databinding.ActXcxCodeBinding;
import com.belralor.csp.http.HttpConfig;
import com.belralor.csp.http.api.FeedbackApi;
import com.belralor.csp.http.api.ReasonApi;
import com.belralor.csp.http.api.XCXCodeApi;
import com.belralor.csp.http.exception.SpecialException;
import com.belralor.csp.http.model.NewData;
import com.belralor.csp.http.model.XCXCode;
import com.belralor.csp.view.AlertPopupView;
import com.belralor.csp.view.ConfirmPopupView;
import com.belralor.csp.view.QuHuoYiChangPopWindow;
import com.as.adt.data.TWDataInfo;
import com.as.adt.service.TWService;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.applog.tracker.Tracker;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.exception.HttpException;
import com.hjq.http.listener.HttpCallback;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ActXCXCode extends TwActivity<ActXcxCodeBinding> {
    /**
     * The workType, workNo, orderNo, workSubNo and waterMarkText fields are copied from the Intent
     * extras in onCreate and then shared by all three requests and the reason popup.
     */
    private int workType;
    private String workNo;
    private String orderNo;
    /**
     * Holds the dialog most recently built by showErrorDialog; each call replaces it before
     * showing.
     */
    private CenterPopupView popupView;
    private String workSubNo;
    private String waterMarkText;
    /**
     * This is the request code under which startAct launches the screen, so the caller sees
     * RESULT_OK or a cancel under this code.
     */
    public static final int SIGN_STATUS = 10000;
    private static final int GET_YUANYIN = 2002;
    private static final int BTN_YICHANG = 2004;
    private int reasonType = 25;
    ArrayList<TWDataInfo> cspWorkSysReasonDtoList;

    /**
     * The selBillNo argument is stored under the "orderNo" extra. Only getXcxCode sends it;
     * checkStatus does not.
     */
    public static void startAct(Activity context, String workNo, String selBillNo,
                                int workType, String workSubNo, String waterMarkText) {
        Intent intent = new Intent(context, ActXCXCode.class);
        intent.putExtra("workNo", workNo);
        intent.putExtra("orderNo", selBillNo);
        intent.putExtra("workType", workType);
        intent.putExtra("workSubNo", workSubNo);
        intent.putExtra("waterMarkText", waterMarkText);
        context.startActivityForResult(intent, SIGN_STATUS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 状态栏字体是否为深色
        ImmersionBar.with(this).statusBarDarkFont(false)
                // 解决软键盘与底部输入框冲突问题
                .keyboardEnable(false)
                .fullScreen(false)
                .init();
        setTitle("");
        showTitleBar(true);
        workNo = getIntent().getStringExtra("workNo");
        workSubNo = getIntent().getStringExtra("workSubNo");
        orderNo = getIntent().getStringExtra("orderNo");
        // If the extra is absent, workType is 0. Missing string extras give null fields.
        workType = getIntent().getIntExtra("workType", 0);
        waterMarkText = getIntent().getStringExtra("waterMarkText");
        // The image is requested once here. The refresh button only re-checks sign status and does
        // not reload the image.
        getXcxCode();
        viewBinding.tvRefresh.setOnClickListener(it -> {
            Tracker.onClick(it);
            checkStatus();
        });
    }

    /**
     * The sign check sends workNo and workType to the check URL. A non-null data object means the
     * user has signed; the screen returns RESULT_OK and closes.
     */
    private void checkStatus() {
        XCXCodeApi xcxCodeApi = new XCXCodeApi();
        xcxCodeApi.workNo = workNo;
        xcxCodeApi.workType = workType;
        xcxCodeApi.url = HttpConfig.CHECK_XCX_USER_SIGN;
        EasyHttp.post(this)
                .api(xcxCodeApi)
                .request(new HttpCallback<NewData<XCXCode>>(this) {
                    @Override
                    public void onSucceed(NewData<XCXCode> result) {
                        super.onSucceed(result);
                        if (result != null){
                            if (result.getData()!=null){
                                setResult(RESULT_OK);
                                finish();
                            }else {
                                // When data is null, only these three codes bring up a dialog. Any
                                // other code leaves the screen unchanged, so the user can press
                                // refresh again.
                                if (result.getCode() == 10010||result.getCode() == 10011||result.getCode() == 10012){
                                    showErrorDialog(result.getCode(),result.getMsg());
                                }
                            }
                        }
                    }


                    @Override
                    public void onFail(Exception e) {
                        // The same three codes can also arrive as a SpecialException that is the
                        // cause of an HttpException. super.onFail is not called here, so this
                        // method shows nothing for any other failure.
                        if (e instanceof HttpException){
                            HttpException httpException = (HttpException) e;
                            if (httpException.getCause() instanceof SpecialException){
                                SpecialException cause = (SpecialException) httpException.getCause();
                                if (cause.code == 10010||cause.code == 10011||cause.code == 10012){
                                    showErrorDialog(cause.code,cause.getMessage());
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Maps the code to a dialog. 10011 gives a notice whose button only closes it. 10012 gives a
     * notice whose button also finishes the screen, with no result set. Every other code, which
     * from the callers means 10010, gives a confirm dialog with "继续处理" and "切换验证".
     */
    private void showErrorDialog(int code, String content) {
        if (code == 10011){
            popupView = new AlertPopupView(this, "温馨提示", content, "关闭", new Function1<AlertPopupView, Unit>() {
                @Override
                public Unit invoke(AlertPopupView it) {
                    it.dismiss();
                    return null;
                }
            });
        } else if (code == 10012) {
            popupView = new AlertPopupView(this, "温馨提示", content, "切换方式", new Function1<AlertPopupView, Unit>() {
                @Override
                public Unit invoke(AlertPopupView it) {
                    it.dismiss();
                    finish();
                    return null;
                }
            });
        }else {
            popupView = new ConfirmPopupView(this);
            ((ConfirmPopupView) popupView).setTitleContent("温馨提示", content,"");
            ((ConfirmPopupView) popupView).setConfirmText("继续处理");
            ((ConfirmPopupView) popupView).setCancelText("切换验证");
            ((ConfirmPopupView) popupView).setListener(new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    // On confirm, the scan-reason list for this sub-order is requested. workType
                    // goes as a string here, built by concatenating it with "".
                    ReasonApi reasonApi = new ReasonApi();
                    reasonApi.reasonType = FeedbackAct.ReasonType.SCAN_REASON.getReasonType();
                    reasonApi.workSubNo = workSubNo;
                    reasonApi.workType = "" + workType;
                    reasonApi.url = HttpConfig.GET_FEEDBACK_REASON;
                    EasyHttp.post(ActXCXCode.this)
                            .api(reasonApi)
                            .request(new HttpCallback<NewData<List<Reason>>>(ActXCXCode.this) {
                                @Override
                                public void onSucceed(NewData<List<Reason>> result) {
                                    super.onSucceed(result);
                                    ArrayList<TWDataInfo> twDataInfos = new ArrayList<>();
                                    // A null data list is treated as empty. Each Reason is copied
                                    // into a TWDataInfo under the lowercase keys "reasoncode" and
                                    // "reasonname" for the popup's list.
                                    for (Reason reason : result.getData() != null ? result.getData() : new ArrayList<Reason>()) {
                                        TWDataInfo tw = new TWDataInfo();
                                        tw.put("reasoncode", reason.reasonCode);
                                        tw.put("reasonname", reason.reasonName);
                                        twDataInfos.add(tw);
                                    }
                                    // With no reasons, no popup opens and the screen stays as it
                                    // was.
                                    if (!twDataInfos.isEmpty()) {
                                        new XPopup.Builder(ActXCXCode.this)
                                                .autoFocusEditText(false)
                                                .isDestroyOnDismiss(true)
                                                .asCustom(new QuHuoYiChangPopWindow(ActXCXCode.this, twDataInfos, waterMarkText, new PopSaoMaBack() {
                                                    @Override
                                                    public void onClick(TWDataInfo data) {
                                                        // The feedback request combines the popup's returned
                                                        // fields (reason, remark, uploadList) with this
                                                        // screen's work identifiers. The scan-reason type is
                                                        // used for both reasonType and exceptionType.
                                                        FeedbackApi where = new FeedbackApi();
                                                        where.reasonCode = data.getString("reasonCode");
                                                        where.reasonName = data.getString("reasonName");
                                                        where.remark = data.getString("remark");
                                                        where.workSubNo = workSubNo;
                                                        where.workNo = workNo;
                                                        where.workType = "" + workType;
                                                        where.reasonType = FeedbackAct.ReasonType.SCAN_REASON.getReasonType();
                                                        where.exceptionType = FeedbackAct.ReasonType.SCAN_REASON.getReasonType();
                                                        where.uploadList = (List) data.get("uploadList");
                                                        where.url = HttpConfig.FEEDBACK;
                                                        EasyHttp.post(ActXCXCode.this)
                                                                .api(where)
                                                                .request(new HttpCallback<NewData<Objects>>(ActXCXCode.this) {
                                                                    @Override
                                                                    public void onSucceed(NewData<Objects> result) {
                                                                        super.onSucceed(result);
                                                                        // A successful feedback post ends the screen with
                                                                        // RESULT_OK, the same result as a confirmed sign.
                                                                        setResult(RESULT_OK);
                                                                        finish();
                                                                    }

                                                                    @Override
                                                                    public void onFail(Exception e) {
                                                                        super.onFail(e);
                                                                        // A failed feedback post only shows a toast. The
                                                                        // screen stays open, so the user can try again from
                                                                        // the popup.
                                                                        ToastUtils.showShort(e.getMessage());
                                                                    }
                                                                });
                                                    }
                                                }, true))
                                                .show();
                                    }
                                }


                                @Override
                                public void onFail(Exception e) {
                                    super.onFail(e);
                                    ToastUtils.showShort(e.getMessage());
                                }
                            });
                }

            }, new OnCancelListener() {
                @Override
                public void onCancel() {
                    // The "切换验证" button closes the screen without setResult, so the caller
                    // receives Android's default RESULT_CANCELED.
                    finish();
                }
            });
        }
        // Drag, back and outside touches are all disabled, so only a dialog button can close it.
        // The width is 90% of the screen and the height at most 70%. For example, on a 1080×2340
        // screen that is 972 px wide and at most 1638 px high.
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true) // 对于只使用一次的弹窗，推荐设置这个
                .enableDrag(false)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .maxHeight((int) (XPopupUtils.getScreenHeight(this) * .7))
                .popupWidth((int) (XPopupUtils.getScreenWidth(this) * .9))
                .autoFocusEditText(false)
                .maxWidth(XPopupUtils.getScreenWidth(this))
                .asCustom(popupView)
                .show();

    }

    /**
     * Requests the code image for workNo, orderNo and workType and shows it in ivCode. Nothing is
     * shown if the data is null, and failures use only the base callback.
     */
    private void getXcxCode() {
        XCXCodeApi xcxCodeApi = new XCXCodeApi();
        xcxCodeApi.workNo = workNo;
        xcxCodeApi.orderNo = orderNo;
        xcxCodeApi.workType = workType;
        xcxCodeApi.url = HttpConfig.GET_XCX_CODE;
        EasyHttp.post(this)
                .api(xcxCodeApi)
                .request(new HttpCallback<NewData<XCXCode>>(this) {
                    @Override
                    public void onSucceed(NewData<XCXCode> result) {
                        super.onSucceed(result);
                        if (result != null && result.getData() != null) {
                            RequestOptions options = new RequestOptions();
                            options.circleCropTransform();
                            String url = TWService.getInstance().getConfig().getActionUrl() + "csp/downloadFile/" + result.getData().imgId;
                            // A non-empty imgUrl from the server replaces the built download URL.
                            if (!TextUtils.isEmpty(result.getData().imgUrl)) {
                                url = result.getData().imgUrl;
                            }
                            Glide.with(viewBinding.ivCode)
                                    .load(url)
                                    .into(viewBinding.ivCode);
                        }
                    }
                });
    }

}
