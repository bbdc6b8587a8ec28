/*
 * Hosts a web page in a fragment and bridges it to native screens, permissions and the image
 * picker. The factories store the URL (and optional collect number) in arguments, which
 * initEventAndData reads to build an AgentWeb view whose layout is a SmartRefreshLayout wrapping a
 * dsbridge DWebView. The page reaches native code through the registered JS objects and the chrome
 * client. The file chooser path runs permission request, bottom sheet, PictureSelector, then the
 * URI handlers, and each branch that ends answers the WebView callback. Lifecycle overrides
 * forward to AgentWeb, and showing a hidden fragment posts a dashboard log event.
 */
package com.belralor.csp.wd.ui.frag;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.base.Config;
import com.belralor.csp.databinding.FragDataBinding;
import com.belralor.csp.http.HttpConfig;
import com.belralor.csp.http.api.DashboardApi;
import com.belralor.csp.http.model.NewData;
import com.belralor.csp.ui.ActPreviewFile;
import com.belralor.csp.ui.BaseActivity;
import com.belralor.csp.ui.TwFrag;
import com.belralor.csp.util.GlideEngine;
import com.belralor.csp.util.ToastUtil;
import com.belralor.csp.util.TwUtil;
import com.belralor.csp.util.permission.PermissionConverter;
import com.belralor.csp.util.permission.PermissionDescription;
import com.belralor.csp.wd.ui.WDMainAct;
import com.belralor.csp.wd.ui.ZtbApi;
import com.as.adt.service.TWService;
import com.bytedance.applog.tracker.Tracker;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.request.PostRequest;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.IWebLayout;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import wendu.dsbridge.DWebView;

public class DataFrag extends TwFrag<FragDataBinding> {
    /**
     * The three host references are set in onAttach only when the activity is of that type, so any
     * of them may stay null and code using them must allow for that.
     */
    private BaseActivity baseAct;
    private WDMainAct mainAct;
    private ActPreviewFile previewFileAct;

    private SmartRefreshWebLayout smartRefreshWebLayout;
    /**
     * Created in initEventAndData; stays null until then, which is why the lifecycle and update
     * methods check it first.
     */
    public AgentWeb mAgentWeb;

    public String urlWeb;
    /**
     * Read by dashboardLog through eventType.type, so it must be assigned before the fragment is
     * shown after being hidden.
     */
    public DashboardApi.EventType eventType;

    /**
     * The "url" key is read back in initEventAndData; without it the page falls back to
     * Config.COMPASS_URL.
     */
    public static DataFrag newInstance(String url) {
        Bundle args = new Bundle();
        DataFrag fragment = new DataFrag();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The "collectNo" key is optional; a non-empty value makes initEventAndData register a ZtbApi
     * bridge object for that number.
     */
    public static DataFrag newInstance(String url, String collectNo) {
        Bundle args = new Bundle();
        DataFrag fragment = new DataFrag();
        args.putString("url", url);
        args.putString("collectNo", collectNo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The checks are independent rather than else-if, so one activity matching several types
        // fills several fields.
        if (activity instanceof WDMainAct) {
            mainAct = (WDMainAct) activity;
        }
        if (activity instanceof ActPreviewFile) {
            previewFileAct = (ActPreviewFile) activity;
        }
        if (activity instanceof BaseActivity) {
            this.baseAct = (BaseActivity) activity;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initEventAndData() {
        // getString with a default only covers a missing key, so a stored null URL would still
        // reach the equals calls below.
        urlWeb = getArguments().getString("url", Config.COMPASS_URL);
        String collectNo = getArguments().getString("collectNo");
        // Pages matched by the exact compass URLs or any URL containing "compass" get the title
        // bar, pushed down by the status bar height so it is not hidden under an immersive status
        // bar.
        if (urlWeb.equals(Config.DEBUG_COMPASS_URL) || urlWeb.equals(Config.COMPASS_URL) || urlWeb.contains("compass")) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewBinding.llTitle.getLayoutParams();
            layoutParams.setMargins(0, ImmersionBar.getStatusBarHeight(_mActivity), 0, 0);
            viewBinding.llTitle.setLayoutParams(layoutParams);
            viewBinding.llTitle.setVisibility(View.VISIBLE);
        } else {
            viewBinding.llTitle.setVisibility(View.GONE);
        }
        // Only the order page opened from outside gets a back arrow, and it closes the whole host
        // activity rather than stepping back in web history.
        if (urlWeb.contains("mobile/orderNew?comeFromOut=true&orderNoFormMain=")) {
            viewBinding.ivBack.setVisibility(View.VISIBLE);
            viewBinding.ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tracker.onClick(v);
                    requireActivity().finish();
                }
            });
        } else {
            viewBinding.ivBack.setVisibility(View.GONE);
        }
        smartRefreshWebLayout = new SmartRefreshWebLayout(_mActivity);
        // The custom web layout makes AgentWeb put the DWebView inside the refresh layout, and the
        // whole tree is attached to llContent with match-parent size.
        mAgentWeb = AgentWeb.with(this)//传入Activity或者Fragment
                .setAgentWebParent(viewBinding.llContent, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb的父控件
                .closeIndicator()//隐藏进度条
                .setWebLayout(smartRefreshWebLayout)
                .createAgentWeb()
                .ready()
                .go(urlWeb);
        mAgentWeb.getAgentWebSettings().getWebSettings().setAllowFileAccess(true);
        // JsApi receives the host references as set by onAttach, so any of them may be null for
        // hosts that are not of that type.
        smartRefreshWebLayout.mWebView.addJavascriptObject(new JsApi(mainAct, smartRefreshWebLayout, viewBinding.llTitle, baseAct, mAgentWeb, previewFileAct), "");
        smartRefreshWebLayout.mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // The chooser runs asynchronously: permissions first, then the choice sheet, then
                // the picker, and the result arrives later through filePathCallback.
                XXPermissions.with(context)
                        .permission(Manifest.permission.CAMERA) //相机
                        .permission(Manifest.permission.READ_MEDIA_IMAGES) //图片
                        .description(new PermissionDescription())
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // Every requested permission must be granted; a partial grant is
                                // answered like a denial with an empty array and a toast naming
                                // the permissions that were granted.
                                if (all) {
                                    showChooserInternal(new String[]{"拍照", "相册"}, new OnItemClickListener() {
                                        @Override
                                        public void onItemClick(int pos) {
                                            // Position 0 is the first label in the array passed to
                                            // showChooserInternal, so the two labels and these
                                            // branches must stay in the same order.
                                            if (pos == 0) {//拍照
                                                PictureSelector.create(context)
                                                        .openCamera(SelectMimeType.ofImage())
                                                        .setCompressEngine(new TwUtil.ImageFileCompressEngine())
                                                        .setCameraInterceptListener(new TwUtil.MeOnCameraInterceptListener())
                                                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                                                            @Override
                                                            public void onResult(ArrayList<LocalMedia> result) {
                                                                if (result != null && !result.isEmpty()) {
                                                                    String path = result.get(0).getAvailablePath();
                                                                    // A camera shot yields one path, which
                                                                    // handleCameraCallback turns into a single-element
                                                                    // URI array.
                                                                    handleCameraCallback(path, filePathCallback);
                                                                }
                                                            }

                                                            @Override
                                                            public void onCancel() {
                                                                // Answering with an empty array closes the chooser
                                                                // request; the WebView does not start a new chooser
                                                                // while a callback is left pending.
                                                                filePathCallback.onReceiveValue(new Uri[0]);
                                                            }
                                                        });
                                            } else {//相册
                                                PictureSelector.create(context)
                                                        .openGallery(SelectMimeType.ofImage())
                                                        .setPermissionDeniedListener((fragment, permissionArray, requestCode, listener) -> ToastUtil.showError("前往设置-隐私中开启权限"))
                                                        .setSelectionMode(2)
                                                        .setMaxSelectNum(1)
                                                        .setImageEngine(GlideEngine.createGlideEngine())
                                                        .isDisplayCamera(false)
                                                        .setCompressEngine(new TwUtil.ImageFileCompressEngine())
                                                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                                                            @Override
                                                            public void onResult(ArrayList<LocalMedia> result) {
                                                                if (result != null && !result.isEmpty()) {
                                                                    String[] paths = new String[1];
                                                                    paths[0] = result.get(0).getAvailablePath();
                                                                    handleGalleyCallback(paths, filePathCallback);
                                                                }
                                                            }

                                                            @Override
                                                            public void onCancel() {
                                                                filePathCallback.onReceiveValue(new Uri[0]);
                                                            }
                                                        });
                                            }
                                        }

                                        // Runs when the bottom sheet is cancelled, not when an
                                        // item is tapped, because item taps call dismiss, which
                                        // does not fire the cancel listener.
                                        @Override
                                        public void onCancel() {
                                            // 不返回结果取消掉回调
                                            filePathCallback.onReceiveValue(new Uri[0]);
                                        }
                                    });
                                } else {
                                    filePathCallback.onReceiveValue(new Uri[0]);
                                    ToastUtil.showError("请授予" + new PermissionConverter().getNamesByPermissions(context, permissions) + "权限");
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                filePathCallback.onReceiveValue(new Uri[0]);
                                ToastUtil.showError("请授予" + new PermissionConverter().getNamesByPermissions(context, permissions) + "权限");
                            }
                        });
                // Returning true tells the WebView that this client owns the request and will call
                // filePathCallback itself.
                return true;
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // Only the camera runtime permission is requested, yet on success every resource
                // the page asked for is granted.
                XXPermissions.with(context)
                        .permission(Manifest.permission.CAMERA) //相机
                        .description(new PermissionDescription())
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    request.grant(request.getResources());
                                } else {
                                    request.deny();
                                    ToastUtil.showError("请授予" + new PermissionConverter().getNamesByPermissions(context, permissions) + "权限");
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                request.deny();
                                ToastUtil.showError("请授予" + new PermissionConverter().getNamesByPermissions(context, permissions) + "权限");
                            }
                        });
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Tracker is notified before the default handling so the progress event is
                // recorded for this client.
                Tracker.onProgressChanged(this, view, newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });
        smartRefreshWebLayout.mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Calling super keeps the default WebViewClient handling, which cancels the load
                // on a certificate error.
                super.onReceivedSslError(view, handler, error);
            }
        });
        if (!TextUtils.isEmpty(collectNo)) {
            // This object gets the current TWService token at setup time; a token that changes
            // later is not passed to it here.
            smartRefreshWebLayout.mWebView.addJavascriptObject(new ZtbApi(TWService.getInstance().getToken(), "xadj", collectNo), "");
        }
        // Pull-to-refresh and load-more both start disabled, so the refresh listener only runs if
        // refresh is turned on later.
        smartRefreshWebLayout.getLayout().setEnableLoadMore(false);
        smartRefreshWebLayout.getLayout().setEnableRefresh(false);
        smartRefreshWebLayout.getLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reload is fire-and-forget, so the spinner is stopped after a fixed one-second
                // delay instead of when the page actually finishes.
                mAgentWeb.getUrlLoader().reload();
                smartRefreshWebLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        smartRefreshWebLayout.getLayout().finishRefresh();
                    }
                }, 1000L);
            }
        });
        // The parent frame from AgentWeb gets a background text placed beneath the web view.
        addBGChild(mAgentWeb.getWebCreator().getWebParentLayout());
    }

    /**
     * Adapts the inflated layout to AgentWeb: the refresh layout is what gets attached to the page
     * and the DWebView is the view AgentWeb drives.
     */
    public static class SmartRefreshWebLayout implements IWebLayout<WebView, SmartRefreshLayout> {
        private final SmartRefreshLayout mSmartRefreshLayout;
        private final DWebView mWebView;

        public SmartRefreshWebLayout(Activity activity) {
            // Inflating with a null parent leaves the root unattached; AgentWeb later attaches the
            // SmartRefreshLayout found inside it.
            mSmartRefreshLayout = activity.getLayoutInflater().inflate(R.layout.fragment_srl_web, null).findViewById(R.id.smarkLayout);
            // Kept as a DWebView rather than WebView so the outer class can call dsbridge methods
            // such as addJavascriptObject and callHandler.
            mWebView = mSmartRefreshLayout.findViewById(R.id.webView);
        }

        @NonNull
        @Override
        public SmartRefreshLayout getLayout() {
            return mSmartRefreshLayout;
        }

        @Nullable
        @Override
        public WebView getWebView() {
            return mWebView;
        }
    }

    /**
     * Index 0 puts the text under the web view, so it is only visible where the page does not
     * cover the frame, for example when overscrolled.
     */
    protected void addBGChild(FrameLayout frameLayout) {
        TextView textView = new TextView(frameLayout.getContext());
        textView.setText("技术由 AgentWeb 提供");
        textView.setTextSize(16f);
        textView.setTextColor(Color.parseColor("#727779"));
        frameLayout.setBackgroundColor(Color.parseColor("#272b2d"));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );
        params.gravity = Gravity.CENTER_HORIZONTAL;
        // Converts 15dp to pixels with rounding; at density 3.0 this gives 45 + 0.5 = 45.5,
        // truncated to 45.
        params.topMargin = (int) (frameLayout.getContext().getResources().getDisplayMetrics().density * 15f + 0.5f);
        frameLayout.addView(textView, 0, params);
    }


    private void initView() {
        ImmersionBar.with(this).statusBarDarkFont(false).keyboardEnable(false).init();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            dashboardLog();
        }
    }

    private void dashboardLog() {
        // The request posts eventType.type to HttpConfig.DASHBOARD_LOG and ignores both success
        // and failure, so logging never changes what the user sees.
        DashboardApi api = new DashboardApi();
        api.url = HttpConfig.DASHBOARD_LOG;
        api.eventType = eventType.type;
        PostRequest postRequest = EasyHttp
                .post(this)
                .api(api);
        postRequest.request(new OnHttpListener<NewData<Object>>() {
            @Override
            public void onStart(Call call) {
                OnHttpListener.super.onStart(call);
            }

            @Override
            public void onSucceed(NewData<Object> transportCityDataNewData) {
            }

            @Override
            public void onFail(Exception e) {

            }

            @Override
            public void onEnd(Call call) {
                OnHttpListener.super.onEnd(call);
            }
        });
    }

    @Override
    public void onResume() {
        // Resuming the AgentWeb lifecycle lets the web view restart timers and rendering after a
        // pause.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The web view is torn down before the fragment view goes away, while AgentWeb still has
        // its view tree.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public boolean onBackPressedSupport() {
        // If there is no AgentWeb or the page has no history to go back to, the main host activity
        // is finished; the super result is returned either way.
        if (mAgentWeb == null || !mAgentWeb.getIEventHandler().back()) {
            if (mainAct != null) {
                mainAct.finish();
            }
        }
        return super.onBackPressedSupport();
    }

    /**
     * Sends the same useAppFunction call through the AgentWeb JS entry and through the dsbridge
     * handler, so a page listening on both paths sees it from each.
     */
    public void updateHtml(String type, String param) {
        if (mAgentWeb != null) {
            mAgentWeb.getJsAccessEntrace().quickCallJs("useAppFunction", type, param);
        }
        if (smartRefreshWebLayout != null) {
            smartRefreshWebLayout.mWebView.callHandler("useAppFunction", new Object[]{type, param});
        }
    }

    /**
     * Each constant holds a fixed string in its public type field, such as "updateToken" for
     * TOKEN.
     */
    public enum UpdateHtmlType {
        TOKEN("updateToken"),
        TIME("updateDate");

        public String type;

        UpdateHtmlType(String type) {
            this.type = type;
        }
    }

    private void showChooserInternal(String[] ways, OnItemClickListener itemClickListener) {
        // Skipped when the activity is finishing or destroyed, because showing a dialog then would
        // fail; in that case the callback gets neither a click nor a cancel.
        if (!requireActivity().isFinishing() && !requireActivity().isDestroyed()){
            // The sheet and its RecyclerView are built once and reused, so later calls only swap
            // the adapter and cancel listener.
            if (mBottomSheetDialog == null) {
                mBottomSheetDialog = new BottomSheetDialog(requireActivity());
                RecyclerView recyclerView = new RecyclerView(requireActivity());
                recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
                recyclerView.setId(RECYCLERVIEW_ID);
                mBottomSheetDialog.setContentView(recyclerView);
            }
            // The view is found again by its fixed ID each time, since no direct reference to the
            // RecyclerView is kept in a field.
            RecyclerView rv = mBottomSheetDialog.getDelegate().findViewById(RECYCLERVIEW_ID);
            rv.setAdapter(getAdapter(ways, itemClickListener));
            // The cancel listener is replaced on every call so back or outside taps report to the
            // current callback rather than to an earlier one.
            mBottomSheetDialog.setOnCancelListener(dialog -> {
                if (itemClickListener != null) {
                    itemClickListener.onCancel();
                }
            });
            mBottomSheetDialog.show();
        }
    }

    private BottomSheetDialog mBottomSheetDialog;

    /**
     * Fixed ID assigned to the sheet's RecyclerView so showChooserInternal can find it through the
     * dialog delegate.
     */
    private static final int RECYCLERVIEW_ID = 0x1001;

    /**
     * Builds a plain one-line list with one row per entry in ways; the row index is what the
     * callback receives as its position.
     */
    private RecyclerView.Adapter getAdapter(final String[] ways, OnItemClickListener callback) {
        return new RecyclerView.Adapter<BottomSheetHolder>() {
            @NonNull
            @Override
            public BottomSheetHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new BottomSheetHolder(LayoutInflater.from(requireActivity()).inflate(android.R.layout.simple_list_item_1, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull BottomSheetHolder bottomSheetHolder, int position) {
                final int pos = position;
                TypedValue value = new TypedValue();
                // Resolves the theme's selectable background so each row shows the standard touch
                // feedback.
                requireActivity().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true);
                bottomSheetHolder.mTextView.setBackgroundResource(value.resourceId);
                bottomSheetHolder.mTextView.setText(ways[position]);
                bottomSheetHolder.mTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tracker.onClick(v);
                        // Dismissing before invoking the callback closes the sheet first, and
                        // because dismiss is not cancel, onCancel is not also fired.
                        if (mBottomSheetDialog != null && mBottomSheetDialog.isShowing()) {
                            mBottomSheetDialog.dismiss();
                        }
                        if (callback != null) {
                            callback.onItemClick(pos);
                        }
                    }
                });
            }

            @Override
            public int getItemCount() {
                return ways.length;
            }
        };
    }

    /**
     * Wraps the system simple list row, whose single text view has the ID android.R.id.text1.
     */
    private static class BottomSheetHolder extends RecyclerView.ViewHolder {

        TextView mTextView;

        public BottomSheetHolder(@NonNull View itemView) {
            super(itemView);
            mTextView = itemView.findViewById(android.R.id.text1);
        }
    }

    /**
     * Reports either a chosen row index or a cancellation; the chooser relies on exactly one of
     * the two to answer the WebView.
     */
    private interface OnItemClickListener {
        void onItemClick(int pos);

        void onCancel();
    }

    private void handleCameraCallback(String realPath, ValueCallback<Uri[]> filePathCallback) {
        // The file path becomes a URI through TwUtil.getUriForFile before being handed to the
        // page.
        Uri uri = TwUtil.getUriForFile(requireContext(), realPath);
        ContentResolver cr = requireActivity().getContentResolver();
        try {
            // Taking a persistable grant throws if the URI was not granted persistably; the error
            // is only printed and the URI is still returned.
            cr.takePersistableUriPermission(uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        filePathCallback.onReceiveValue(new Uri[]{uri});

    }

    private void handleGalleyCallback(String[] realPaths, ValueCallback<Uri[]> filePathCallback) {
        // The output array has the same length as the input, one URI per path in the same order;
        // an empty input gives an empty array.
        Uri[] uris = new Uri[realPaths.length];

        if (realPaths.length > 0) {
            ContentResolver cr = requireActivity().getContentResolver();
            for (int i = 0; i < realPaths.length; ++i) {
                if (!realPaths[i].startsWith("content://")) {
                    uris[i] = TwUtil.getUriForFile(requireContext(), realPaths[i]);
                } else {
                    uris[i] = Uri.parse(realPaths[i]);
                }
                try {
                    // A failure here is logged and skipped so one URI without a persistable grant
                    // does not stop the rest.
                    cr.takePersistableUriPermission(uris[i], Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
        // The callback is answered after the loop, even if no URI got a persistent grant.
        filePathCallback.onReceiveValue(uris);
    }
}
