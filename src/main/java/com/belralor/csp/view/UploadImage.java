/*
 * Custom frame that shows one image tile, uploads its media through HttpUtil, and shows progress
 * by fading the image in and filling a number bar. The upload callbacks update the views and the
 * isDone flag. Progress values are stored in progressValue and applied by runnable on the
 * handler's thread. The delete control and the error text forward to this view's own
 * OnClickListener. Delete reports whether the upload finished, and tapping the error text retries
 * with the last media and format flag.
 */
package com.belralor.csp.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belralor.csp.R;
import com.belralor.csp.bean.MediaBean;
import com.belralor.csp.http.HttpUtil;
import com.belralor.csp.http.model.OssBean;
import com.belralor.csp.http.model.OssHttpData;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.applog.tracker.Tracker;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.hjq.http.exception.HttpException;
import com.hjq.http.listener.OnUpdateListener;

import okhttp3.Call;

/**
 * 文件描述：图片上传，进度条效果
 */
public class UploadImage extends FrameLayout implements View.OnClickListener {
    private ImageView iv_img;
    private LinearLayout ll_delete;
    private NumberProgressBar progress;
    /**
     * True only after a successful upload or an isDone(true) call; a delete click reports this
     * value to the listener.
     */
    private boolean isDone = false;
    private boolean isCancel = false;
    private MediaBean media;
    private boolean needForcePngJpgFormat;
    private String path;
    private TextView tv_error;

    public UploadImage(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public UploadImage(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public UploadImage(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_upload, this, true);
        iv_img = view.findViewById(R.id.fiv);
        ll_delete = view.findViewById(R.id.ll_del);
        progress = view.findViewById(R.id.progress);
        tv_error = view.findViewById(R.id.tv_error);
        ll_delete.setOnClickListener(this);
        tv_error.setOnClickListener(this);
        progress.setProgressTextColor(Color.parseColor("#39ABFF"));
        progress.setReachedBarColor(Color.parseColor("#39ABFF"));
    }

    @Override
    public void onClick(View v) {
        Tracker.onClick(v);
        // With no listener set, both delete and retry clicks are ignored.
        if (onClickListener != null) {
            int vid = v.getId();
            if (vid == R.id.ll_del) {
                onClickListener.delete(isDone);
            } else if (vid == R.id.tv_error) {
                // Retry reuses the media and format flag stored by the last setUploadPath call.
                setUploadPath(media, needForcePngJpgFormat);
            }
        }
    }

    /**
     * Starts an upload and remembers media and the flag for retries. On success, the download URL
     * is written into media.url, so the caller's bean carries it, and it is also passed to
     * onSuccess. On failure, the image is hidden and the error text is shown as the retry control.
     */
    public void setUploadPath(MediaBean media, boolean needForcePngJpgFormat) {
        this.media = media;
        this.needForcePngJpgFormat = needForcePngJpgFormat;
        HttpUtil.ossUploadListener(media, true,needForcePngJpgFormat, new OnUpdateListener<OssHttpData<OssBean>>() {
            @Override
            public void onProgress(int progressValue) {
                // The progress callback only stores the value and posts runnable, so the view
                // changes run on the handler's looper thread.
                UploadImage.this.progressValue = progressValue;
                handler.post(runnable);
            }

            @Override
            public void onByte(long nowByte, long sumByte) {

            }

            @Override
            public void onStart(Call call) {
                tv_error.setVisibility(View.GONE);
                // The image starts fully transparent and fades in as progress rises.
                iv_img.setImageAlpha(0);
                progress.setVisibility(VISIBLE);
                progress.setProgress(0);
                isDone = false;
            }

            @Override
            public void onEnd(Call call) {

            }

            @Override
            public void onSucceed(OssHttpData<OssBean> result) {
                media.url = result.data.downUrl;
                progress.setVisibility(GONE);
                iv_img.setImageAlpha(255);
                isDone = true;
                if (onClickListener != null) {
                    onClickListener.onSuccess(result.data.downUrl);
                }

            }

            @Override
            public void onFail(Exception e) {
                isDone = false;
                iv_img.setImageAlpha(0);
                tv_error.setVisibility(VISIBLE);
                progress.setVisibility(GONE);
                if (e instanceof HttpException) {
                    HttpException exception = (HttpException) e;
                    // A message containing 401 or the login-error text also shows a toast asking
                    // the user to log in again. The tile still shows the retry text.
                    if (exception.getMessage().contains("401") || exception.getMessage().contains("登录异常")) {
                        ToastUtils.showShort("请重新登录");
                    }
                }
            }
        });
    }

    private int progressValue;
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            progress.setProgress(progressValue);
            if (isDone) {
                iv_img.setImageAlpha(255);
            } else {
                // While uploading, alpha rises to at most 210 of 255; for example, 50 percent
                // gives 210*50/100 = 105. Full opacity is used only once the upload is done.
                int alpha = 210 * progressValue / 100;
                iv_img.setImageAlpha(alpha);
            }

        }
    };
    /**
     * Created with no looper argument, so it posts to the looper of the thread that built the
     * view.
     */
    private Handler handler = new Handler();

    public ImageView getImg() {
        return iv_img;
    }

    public LinearLayout getDelete() {
        return ll_delete;
    }

    /**
     * This is the view's own listener type, not View.OnClickListener. setOnClickListener below
     * overloads the View method instead of replacing it.
     */
    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Stores the flag but always makes the image fully opaque, even when false is passed.
     */
    public void isDone(boolean isDone) {
        this.isDone = isDone;
        iv_img.setImageAlpha(255);
    }

    public void setCancel(boolean isCancel) {
        this.isCancel = isCancel;
    }

    public boolean isDone() {
        return isDone;
    }

    public interface OnClickListener {
        void onSuccess(String url);

        void delete(boolean isDone);
    }
}
