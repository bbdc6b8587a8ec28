/*
 * Shows a bitmap drawable in a centred popup and lets the user close it or save the image as a
 * JPEG to external storage. onCreate wires both buttons and loads the drawable into the image
 * view. The save button hands the drawable's bitmap to saveImageToGallery, and the boolean it
 * returns picks the success or failure toast.
 */
package com.belralor.csp.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.belralor.csp.R;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bytedance.applog.tracker.Tracker;
import com.lxj.xpopup.core.CenterPopupView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ActivityRuleImageWindow extends CenterPopupView {
    /**
     * Set once by the constructor; it is both the image shown and the source of the bitmap that
     * gets saved.
     */
    BitmapDrawable drawable;
    public ActivityRuleImageWindow(Context context,BitmapDrawable drawable) {
        super(context);
        this.drawable = drawable;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                dismiss();
            }
        });
        Glide.with(getContext()).load(drawable).into((ImageView) findViewById(R.id.iv_img));
        findViewById(R.id.iv_save).setOnClickListener(view -> {
            Tracker.onClick(view);
            // Saves the drawable's own bitmap, not whatever Glide rendered into the image view.
            Bitmap bitmap=drawable.getBitmap();
            if (saveImageToGallery(getContext(),bitmap)) {
                ToastUtils.showShort("保存成功");
            } else {
                ToastUtils.showShort("保存失败");
            }
        });
    }

    /**
     * Returns true only when no IOException was thrown and Bitmap.compress reported success; the
     * file is named with the current millisecond count plus .jpg, inside an invitation folder at
     * the external storage root.
     */
    public static boolean saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "invitation");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        boolean isSuccess = false;
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            isSuccess =  bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            Uri uri = Uri.fromFile(file);
            // The scanner broadcast lets gallery apps index the new file; it is sent whenever
            // writing threw no IOException.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        if (isSuccess) {
            return true;
        }

        return false;
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_activity_rule_imge;
    }
}
