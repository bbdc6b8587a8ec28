/*
 * Shows a front-camera preview, takes one photo, lets the user accept or retake it, and returns
 * the accepted file path to the caller. onCreate requests storage and camera permissions and, once
 * both are granted, calls startCamera. startCamera chooses the output folder and binds the
 * preview, capture and analysis use cases. The shutter click runs captureImage, which saves the
 * shot and then re-encodes and shrinks it on an IO thread. The confirm click returns the path as
 * the "photo_path" extra. The cancel click restores the live preview. The fields are shared
 * between these steps, so captureImage depends on startCamera having run first.
 */
package com.belralor.csp.ui;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.AspectRatio;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import com.belralor.csp.R;
import com.belralor.csp.databinding.CameraActivityBinding;
import com.belralor.csp.util.TwUtil;
import com.belralor.csp.util.loadBitmap;
import com.belralor.csp.util.permission.PermissionDescription;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.google.common.util.concurrent.ListenableFuture;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.io.File;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * 相机拍照页面
 */
@Deprecated
public class CameraActivity extends TwActivity<CameraActivityBinding> implements Executor {
    /**
     * Set in the startCamera listener and reused there to unbind old use cases before binding new
     * ones.
     */
    private ProcessCameraProvider cameraProvider;
    private ImageAnalysis imageAnalyzer;
    /**
     * Stays null until the camera binds, and is set back to null if binding throws. onClick and
     * captureImage check it, so the shutter does nothing until capture is ready.
     */
    private ImageCapture imageCapture;
    /**
     * On Android Q and later this is a relative path under DCIM, used as the MediaStore
     * RELATIVE_PATH. Before Q it is an absolute folder inside the app's external files directory.
     * startCamera sets it before imageCapture exists, so it is always set by the time captureImage
     * reads it.
     */
    private String outputDirectory;
    /**
     * Path of the last saved photo. The background save task writes it, and the confirm click
     * returns it.
     */
    private String path;
    private Preview preview;

    /**
     * Reference ratios that aspectRatio measures the screen's long-to-short ratio against.
     */
    private double RATIO_4_3_VALUE = 4.0 / 3.0;
    private double RATIO_16_9_VALUE = 16.0 / 9.0;
    /**
     * True from the shutter press until cancel or a capture error, so a second press cannot start
     * another capture.
     */
    boolean isTakePhoto = false;
    /**
     * File path of the pre-Q capture target. onImageSaved falls back to it when the result has no
     * saved URI.
     */
    String low_path = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).init();

        XXPermissions.with(this)
                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                .permission(Permission.CAMERA)
                .description(new PermissionDescription())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                        if (allGranted) {
                            // The post waits until the viewfinder is attached. startCamera reads
                            // getDisplay(), which returns null on a detached view.
                            viewBinding.viewFinder.post(new Runnable() {
                                @Override
                                public void run() {
                                    startCamera();
                                }
                            });
                        } else {
                            ToastUtils.showShort(R.string.pl_allow_permission);
                        }
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                        ToastUtils.showShort(R.string.pl_allow_permission);
                    }
                });
        // Only these three views are registered, so in onClick the final else branch handles the
        // retake button.
        setOnClickListener(viewBinding.ivTakePhoto, viewBinding.ivPhotoOk, viewBinding.ivPhotoNo);

    }


    @Override
    public void onClick(View view) {
        if (viewBinding.ivTakePhoto == view) {
            // The image view and the confirm and retake buttons replace the viewfinder before the
            // capture finishes. The dialog stays up until the save task or onError dismisses it.
            if (!isTakePhoto && imageCapture != null) {
                showNewProjAlertDialog();
                viewBinding.ivPhotoOk.setVisibility(View.VISIBLE);
                viewBinding.ivPhotoNo.setVisibility(View.VISIBLE);
                viewBinding.ivTakePhoto.setVisibility(View.INVISIBLE);
                viewBinding.viewFinder.setVisibility(View.GONE);
                isTakePhoto = true;
                captureImage();
            }
        } else if (viewBinding.ivPhotoOk == view) {
            // Returns whatever path holds at this moment. A new shot sets it only after the
            // background task has run.
            Intent intent = new Intent();
            intent.putExtra("photo_path", path);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            dismissNewProjAlertDialog();
            viewBinding.ivPhotoOk.setVisibility(View.GONE);
            viewBinding.ivPhotoNo.setVisibility(View.GONE);
            viewBinding.ivPhoto.setVisibility(View.GONE);
            viewBinding.ivTakePhoto.setVisibility(View.VISIBLE);
            viewBinding.viewFinder.setVisibility(View.VISIBLE);
            viewBinding.ivPhoto.setImageResource(R.color.black);
            isTakePhoto = false;
        }

    }

    void captureImage() {
        ImageCapture.OutputFileOptions outputFileOptions = null;
        ContentResolver contentResolver = null;
        ImageCapture.OutputFileOptions.Builder builder = null;
        ImageCapture.Metadata metadata = new ImageCapture.Metadata();

        // From Q on, the photo goes through MediaStore into the shared DCIM collection. Older
        // versions write a plain file whose path is stored in low_path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentResolver = this.getContentResolver();
            Uri uriExternal = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
            ContentValues contentValues = new ContentValues();
            // The display name is the current time in milliseconds, for example 1700000000000. The
            // MIME type marks it as a JPEG.
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, System.currentTimeMillis());
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, outputDirectory);
            builder = new ImageCapture.OutputFileOptions.Builder(contentResolver, uriExternal, contentValues);
        } else {
            File file = new File(outputDirectory, System.currentTimeMillis() + ".jpeg");
            // Create the target folder, not the image file itself
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }

            builder = new ImageCapture.OutputFileOptions.Builder(file);
            low_path = file.getPath();
        }
        builder.setMetadata(metadata);
        outputFileOptions = builder.build();
        if (imageCapture != null) {
            // Passing this activity as the executor runs the callbacks through execute(), which
            // posts them to the activity's handler.
            imageCapture.takePicture(
                    outputFileOptions, this,
                    new ImageCapture.OnImageSavedCallback() {
                        @Override
                        public void onImageSaved(final ImageCapture.OutputFileResults outputFileResults) {
                            // The image view is shown before processing, but the picture only
                            // appears once the background task finishes.
                            viewBinding.ivPhoto.setVisibility(View.VISIBLE);
                            ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<String>() {
                                @Override
                                public String doInBackground() throws Throwable {
                                    // The MediaStore path returns a content URI, which UriUtils
                                    // converts to a file path so that both branches work on files.
                                    Uri savedUri = outputFileResults.getSavedUri();
                                    if (null != savedUri) {
                                        try {
                                            path = UriUtils.uri2File(savedUri).getPath();
                                            FileUtils.getSize(path);
                                            // Decodes the saved file with loadBitmap(path, true)
                                            // and writes it back over the same path as JPEG.
                                            // zipImage then gets the same path as both input and
                                            // output, with 400 as its third argument.
                                            ImageUtils.save(loadBitmap.loadBitmap(path, true), path, Bitmap.CompressFormat.JPEG);
                                            boolean b = TwUtil.zipImage(path, path, 400);
                                            if (!b) {
                                                ToastUtils.showShort(R.string.up_load_img_error);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            ToastUtils.showShort(R.string.up_load_img_error);
                                        }
                                    } else {
                                        // No URI came back, so the file path recorded before
                                        // capture is used. It is processed the same way as in the
                                        // URI branch.
                                        try {
                                            path = low_path;
                                            ImageUtils.save(loadBitmap.loadBitmap(path, true), path, Bitmap.CompressFormat.JPEG);
                                            boolean b = TwUtil.zipImage(path, path, 400);
                                            if (!b) {
                                                ToastUtils.showShort(R.string.up_load_img_error);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            ToastUtils.showShort(R.string.up_load_img_error);
                                        }


                                    }
                                    return null;
                                }

                                @Override
                                public void onSuccess(String s) {
                                    dismissNewProjAlertDialog();
                                    // Runs after doInBackground finishes, so Glide loads the
                                    // processed file rather than the raw capture.
                                    com.bumptech.glide.Glide.with(viewBinding.ivPhoto).load(path).into(viewBinding.ivPhoto);
                                }
                            });


                        }

                        @Override
                        public void onError(ImageCaptureException e) {
                            // Puts back the same pre-capture UI as the retake branch and clears
                            // isTakePhoto, so the shutter works again.
                            ToastUtils.showShort("拍照异常");
                            dismissNewProjAlertDialog();
                            viewBinding.ivPhotoOk.setVisibility(View.GONE);
                            viewBinding.ivPhotoNo.setVisibility(View.GONE);
                            viewBinding.ivTakePhoto.setVisibility(View.VISIBLE);
                            viewBinding.viewFinder.setVisibility(View.VISIBLE);
                            viewBinding.ivPhoto.setVisibility(View.GONE);
                            isTakePhoto = false;

                        }

                    });
        }
    }


    private void startCamera() {
        // outputDirectory must be set here, before imageCapture exists, because captureImage reads
        // it as soon as the shutter is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            outputDirectory = Environment.DIRECTORY_DCIM + "/AnDeTong/";
        } else {
            outputDirectory = getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath() + "/AnDeTong/";
        }
        ListenableFuture<ProcessCameraProvider> cameraProviderFuture =
                ProcessCameraProvider.getInstance(this);

        PreviewView viewFinder = viewBinding.viewFinder;


        cameraProviderFuture.addListener(new Runnable() {
            @Override
            public void run() {
                try {
                    // The listener runs on the main executor, so get() returns the provider that
                    // is already resolved and the views are touched on the UI thread.
                    cameraProvider = cameraProviderFuture.get();

                    DisplayMetrics metrics = new DisplayMetrics();
                    // Use device real resolution to calculate aspect ratio
                    viewFinder.getDisplay().getRealMetrics(metrics);
                    // The real metrics include system bars, so the ratio reflects the whole
                    // screen. That ratio and the current rotation are then applied to all three
                    // use cases.
                    int screenAspectRatio = aspectRatio(metrics.widthPixels, metrics.heightPixels);
                    int rotation = viewFinder.getDisplay().getRotation();

                    preview = new Preview.Builder()
                            .setTargetAspectRatio(screenAspectRatio)
                            .setTargetRotation(rotation)
                            .build();

                    imageCapture = new ImageCapture.Builder()
                            .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
                            .setFlashMode(ImageCapture.FLASH_MODE_AUTO)
                            .setTargetAspectRatio(screenAspectRatio)
                            .setTargetRotation(rotation)
                            .build();


                    // KEEP_ONLY_LATEST drops older frames when analysis falls behind. No analyzer
                    // is set on this use case.
                    imageAnalyzer = new ImageAnalysis.Builder()
                            .setTargetAspectRatio(screenAspectRatio)
                            .setTargetRotation(rotation)
                            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                            .build();

                    // Unbind use cases before rebinding
                    cameraProvider.unbindAll();

                    // Bind use cases to camera
                    cameraProvider.bindToLifecycle(
                            CameraActivity.this,
                            CameraSelector.DEFAULT_FRONT_CAMERA,
                            preview,
                            imageCapture,
                            imageAnalyzer);

                    // Attach the viewfinder's surface provider to preview use case
                    preview.setSurfaceProvider(viewFinder.getSurfaceProvider());
                } catch (Exception e) {
                    // Any failure in provider lookup or binding leaves imageCapture null, which
                    // keeps the shutter inactive, and shows a toast.
                    e.printStackTrace();
                    imageCapture = null;
                    ToastUtils.showShort("相机启动失败");
                }
            }
        }, ContextCompat.getMainExecutor(this));
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity without setting a result, so the caller receives the default
        // cancelled result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * Picks whichever of 4:3 or 16:9 is closer to the screen ratio, and a tie goes to 4:3. For
     * 1080x2340, 2340/1080 is about 2.167, which is about 0.833 from 1.333 and about 0.389 from
     * 1.778, so the result is 16:9. For 1536x2048 the ratio is exactly 1.333, so the result is
     * 4:3.
     */
    private Integer aspectRatio(Integer width, Integer height) {
        Double previewRatio = Double.valueOf((double) Math.max(width, height) / Math.min(width, height));
        if (Math.abs(previewRatio - RATIO_4_3_VALUE) <= Math.abs(previewRatio - RATIO_16_9_VALUE)) {
            return AspectRatio.RATIO_4_3;
        }
        return AspectRatio.RATIO_16_9;
    }


    @Override
    public void execute(Runnable command) {
        getHandler().post(command);
    }
}
