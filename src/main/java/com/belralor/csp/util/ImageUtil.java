/*
 * Handles photo files. setImageWatermark decodes an image, draws the current time on a copy and
 * passes it to saveImageToGallery. That method writes a JPEG into a folder named after mobile on
 * external storage and hands the path to the media scanner connection. convertToAllowedFormat
 * keeps .jpg and .png paths, renames .jpeg to .jpg, and re-encodes anything else to PNG, deleting
 * the source.
 */
package com.belralor.csp.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.text.TextUtils;

import com.belralor.csp.ui.HjApplication;
import com.blankj.utilcode.util.ConvertUtils;
import com.luck.picture.lib.basic.PictureMediaScannerConnection;
import com.luck.picture.lib.thread.PictureThreadUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageUtil {


    //添加当前时间水印，并保存到以mobile命名的目录下
    public static File setImageWatermark(String path,String mobile) {
        // path must name a decodable image, because the decoded bitmap is used directly below.
        Bitmap bitmap = BitmapFactory.decodeFile(path);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.RED);
        // 30dp is converted by screen density, not by image size, so the text looks smaller on
        // large photos.
        paint.setTextSize(ConvertUtils.dp2px(30));
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss"  );
        String signTimeStr = simpleDateFormat.format(new Date());
        return  saveImageToGallery(drawTextToBitmap(bitmap,signTimeStr, paint),mobile);
    }

    private static Bitmap drawTextToBitmap(Bitmap bitmap, String label, Paint paint) {
        Bitmap.Config bitmapConfig = bitmap.getConfig();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // 设置透明度
        paint.setAlpha(100);
        paint.setDither(true); // 获取跟清晰的图像采样
        paint.setFilterBitmap(true);// 过滤一些
        // copy needs a config, and some bitmaps report none.
        if (bitmapConfig == null) {
            bitmapConfig = Bitmap.Config.ARGB_8888;
        }
        // 创建一个可修改的原始位图副本
        bitmap = bitmap.copy(bitmapConfig, true);
        Canvas canvas = new Canvas(bitmap);
        // Baseline at height/1.1, about 91% down: a 1100 px tall image gives y = 1000.
        double y  = height / 1.1D;
        // x starts 60dp left of the centre, with the width halved by integer division: width 1080
        // gives 540 minus 60dp in pixels.
        canvas.drawText(label, width / 2 - ConvertUtils.dp2px(60), (float) y, paint);
        return bitmap;
    }

    public static File convertToAllowedFormat(String filePath) {
        if (TextUtils.isEmpty(filePath)) return null;
        // Lowercased only for the extension checks; the paths below keep their original case.
        String fileName = filePath.toLowerCase();
        //不是 jpg/png 时转换格式
        if (!fileName.endsWith(".jpg") && !fileName.endsWith(".png")) {
            if (fileName.endsWith(".jpeg")) {
                // For example "/a/b.JPEG" becomes "/a/b.jpg"; both names mean the same format, so
                // a rename is enough.
                String jpgFilePath = filePath.substring(0, filePath.lastIndexOf('.')) + ".jpg";
                File originalFile = new File(filePath);
                File jpgFile = new File(jpgFilePath);

                // 如果重命名成功
                if (originalFile.renameTo(jpgFile)) {
                    return jpgFile;
                } else {
                    // 如果重命名失败，则读取位图并重新保存
                    Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                    if (bitmap == null) {
                        return null;
                    }

                    try (FileOutputStream out = new FileOutputStream(jpgFile)) {
                        // The original is deleted only if compress returns without an IOException.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        originalFile.delete(); // 删除原始文件
                    } catch (IOException e) {
                        e.printStackTrace();
                        jpgFile.delete(); // 如果发生错误则删除目标文件
                        return null;
                    } finally {
                        bitmap.recycle();
                    }
                    return jpgFile;
                }
            }

            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            if (bitmap == null) {
                return null;
            }

            // Only a '.' after the last separator marks an extension.
            int dotIndex = filePath.lastIndexOf('.');
            // For example "/a/img.webp" becomes "/a/img.png", while "/a.b/img" has no dot after
            // its last separator and becomes "/a.b/img.png".
            String pngFilePath = (dotIndex > filePath.lastIndexOf(File.separatorChar) ? filePath.substring(0, dotIndex) : filePath) + ".png";
            File originalFile = new File(filePath);
            File pngFile = new File(pngFilePath);

            try (FileOutputStream out = new FileOutputStream(pngFile)) {
                //将当前bitmap对象按照指定格式（这里是PNG）和质量参数（这里是100）写入到指定的文件中。这个方法可以用于将Bitmap对象保存为PNG图片文件
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                originalFile.delete(); // 删除原始文件
            } catch (IOException e) {
                e.printStackTrace();
                pngFile.delete(); // 如果发生错误则删除目标文件
                return null;
            } finally {
                bitmap.recycle();
            }
            return pngFile;
        }
        // Paths already ending in jpg or png come back as a File for the same path, without
        // checking that it exists.
        return new File(filePath);
    }


    public static File saveImageToGallery(Bitmap bmp,String mobile) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + mobile);
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The name is mobile, then the epoch milliseconds, then ".jpg", so two saves within the
        // same millisecond would share a name.
        String fileName = mobile+ System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            boolean isSuccess = bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            // try-with-resources closes the stream again, which is a no-op on an already closed
            // FileOutputStream.
            fos.close();
            // Returns null when compress reports failure.
            if (!isSuccess) return null;
            PictureThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The connection is created on the UI thread for the saved file's path and is
                    // not kept.
                    PictureMediaScannerConnection msc = new PictureMediaScannerConnection(HjApplication.context, file.getAbsolutePath());
                }
            });
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

}
