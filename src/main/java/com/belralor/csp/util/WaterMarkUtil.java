/*
 * Stamps delivery details onto a photo, writes the result as a JPEG file and reports the output
 * path through an asynchronous callback. addWatermark loads the image with Glide. When the bitmap
 * arrives, processWatermark copies it and builds the text with generateWatermarkText. It then
 * sizes and places the text in calculatePaintParams, draws it through drawWatermark and hands the
 * compressed bytes to saveWatermarkedImage. The callback receives the source path and the output
 * path: an empty output path means nothing was produced, and null means processing or saving
 * threw. start runs the whole chain over six sample records.
 */
package com.belralor.csp.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.belralor.csp.ui.HjApplication;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.basic.PictureMediaScannerConnection;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.thread.PictureThreadUtils;
import com.luck.picture.lib.utils.ActivityCompatHelper;
import com.luck.picture.lib.utils.DateUtils;
import com.luck.picture.lib.utils.PictureFileUtils;
import com.lxj.xpopup.util.XPopupUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class WaterMarkUtil {
    /**
     * 水印添加方法
     *
     * @param context    上下文
     * @param info       水印配置信息
     * @param targetPath 本地相册路径
     * @param callback   异步回调
     */
    public static void addWatermark(Context context, WatermarkInfo info, String targetPath,
                                    OnKeyValueResultCallbackListener callback) {
        // When the library rejects the context, the method returns without ever invoking the
        // callback, so a caller waiting for a result gets nothing.
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Paths the library recognizes as video are not loaded, and the callback reports an empty
        // output path.
        if (!TextUtils.isEmpty(info.imagePath) && PictureMimeType.isUrlHasVideo(info.imagePath)) {
            if (callback != null) {
                callback.onCallback(info.imagePath, "");
            }
            return;
        }

        // sizeMultiplier(0.6f) makes Glide decode at 60% of the image's size, so every later
        // measurement and the saved file use this reduced bitmap.
        Glide.with(context)
                .asBitmap()
                .sizeMultiplier(0.6f)
                .load(info.imagePath)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource,
                                                Transition<? super Bitmap> transition) {
                        // 处理水印并回调结果路径
                        String resultPath = processWatermark(context, resource, targetPath, info);
                        // Glide calls onResourceReady on the main thread, so drawing, compression
                        // and the file write all finish there before this callback fires.
                        if (callback != null) {
                            callback.onCallback(info.imagePath, resultPath);
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // A failed load reports an empty output path rather than null.
                        if (callback != null) {
                            callback.onCallback(info.imagePath, "");
                        }
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        if (callback != null) {
                            callback.onCallback(info.imagePath, "");
                        }
                    }
                });
    }

    /**
     * 水印处理核心逻辑
     */
    private static String processWatermark(Context context, Bitmap sourceBitmap,
                                           String targetPath, WatermarkInfo info) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            int width = sourceBitmap.getWidth();
            int height = sourceBitmap.getHeight();

            // 创建新的可编辑Bitmap
            Bitmap newBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
            // copy(..., true) returns a mutable bitmap that a Canvas can draw on, leaving Glide's
            // own bitmap unchanged.
            Canvas canvas = new Canvas(newBitmap);

            // 生成水印文字
            String watermarkText = generateWatermarkText(info);

            // 创建文字画笔和布局
            WatermarkPaintParams paintParams = calculatePaintParams(context, width, height, watermarkText);

            // 绘制水印文字
            drawWatermark(context, canvas, paintParams, watermarkText, width, height);

            // 保存结果
            newBitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
            // The result is the saved path, or null if writing the file failed; the finally block
            // closes the buffer on every path.
            return saveWatermarkedImage(context, baos, targetPath);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            PictureFileUtils.close(baos);
        }
        // Reached only after an exception, so the caller's callback then receives null.
        return null;
    }

    /**
     * 生成水印文本内容
     */
    private static String generateWatermarkText(WatermarkInfo info) {
        // Each line after the first is preceded by a newline, so the text never starts with a
        // blank line, and the sign-time line is always present. Example: with only orderNo "A1"
        // set, the text is "订单号：A1", a newline, then "签收时间：" followed by the current time.
        StringBuilder sb = new StringBuilder();

        if (!TextUtils.isEmpty(info.orderNo)) {
            sb.append("订单号：").append(info.orderNo);
        }

        if (!TextUtils.isEmpty(info.customerOrderNo)) {
            if (sb.length() > 0) sb.append("\n");
            sb.append("客户订单号：").append(info.customerOrderNo);
        }

        String signTime = info.signTime;
        // When no sign time is given, the current time is formatted as yyyy-MM-dd HH:mm:ss in the
        // device's default locale.
        if (TextUtils.isEmpty(signTime)) {
            signTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                    .format(new Date());
        }
        if (sb.length() > 0) sb.append("\n");
        sb.append("签收时间：").append(signTime);

        if (!TextUtils.isEmpty(info.deliveryAddress)) {
            if (sb.length() > 0) sb.append("\n");
            sb.append("收货地址：").append(info.deliveryAddress);
        }

        // Coordinates appear only when both parts are present, with longitude written before
        // latitude.
        if (!TextUtils.isEmpty(info.latitude) && !TextUtils.isEmpty(info.longitude)) {
            if (sb.length() > 0) sb.append("\n");
            sb.append("经纬度：").append(info.longitude).append(", ").append(info.latitude);
        }

        return sb.toString();
    }

    /**
     * 计算画笔参数
     */
    private static WatermarkPaintParams calculatePaintParams(Context context, int width, int height,
                                                             String watermarkText) {
        // Text size and margin scale by bitmap width over screen width, so the text keeps the
        // proportion to the image that a dp size has to the screen. Example: at density 3, 10dp is
        // 30px, and a 648px-wide portrait bitmap on a 1080px screen gives 30 × 648 / 1080 = 18px.
        int screenwidth = XPopupUtils.getScreenWidth(context);
        // Landscape images use 5dp text and a 45% line width instead of 10dp and 70%.
        boolean isLandscape = width > height;
        float textSize = ConvertUtils.dp2px(isLandscape ? 5f : 10f) * width;

        // 动态计算文字参数
        float actualTextSize = textSize / (screenwidth * 1.0f);
        TextPaint paint = new TextPaint();
        paint.setTextSize(actualTextSize);
        // A black shadow offset by one pixel keeps the white text readable over light areas.
        paint.setShadowLayer(0.5f,1,1,Color.BLACK);
        paint.setAntiAlias(true);
        Rect bounds = new Rect();
        paint.getTextBounds(watermarkText, 0, watermarkText.length(), bounds);
        paint.setColor(Color.WHITE);
        // This call must come after setColor, because setColor also resets alpha; 64 of 255 leaves
        // the text about a quarter opaque.
        paint.setAlpha(64);

        // 计算文字布局
        int lineWidth = (int) (width * (isLandscape ? 0.45f : 0.7f));
        StaticLayout staticLayout = new StaticLayout(
                watermarkText, 0, watermarkText.length(),
                paint, lineWidth,
                Layout.Alignment.ALIGN_NORMAL, 0.8f, 0.0f, false);

        // 计算文字起始位置
        float textY = height - staticLayout.getHeight() - ConvertUtils.dp2px(4f) * height / (screenwidth * 1.0f);

        return new WatermarkPaintParams(paint, staticLayout, textY);
    }

    private static void drawWatermark(Context context, Canvas canvas, WatermarkPaintParams paintParams,
                                      String watermarkText, int width, int height) {
        int screenwidth = XPopupUtils.getScreenWidth(context);
        float rectY = paintParams.textY;
        // Adding the same margin back puts the layout's top at height minus layout height, so the
        // last line ends at the bottom edge. Example: height 1000, layout height 200 and margin 12
        // give textY 788, a translation to 800 and text ending at 1000. Only y is translated, so
        // the text starts at the left edge.
        canvas.translate(0, rectY + ConvertUtils.dp2px(4f) * height / (screenwidth * 1.0f));
        paintParams.staticLayout.draw(canvas);

        // 重置画布
        canvas.save();
        canvas.restore();
    }

    /**
     * 水印参数包装类
     */
    private static class WatermarkPaintParams {
        /**
         * Carries the paint, the laid-out text and its vertical position from calculatePaintParams
         * to drawWatermark.
         */
        final TextPaint paint;
        final StaticLayout staticLayout;
        final float textY;

        WatermarkPaintParams(TextPaint paint, StaticLayout staticLayout, float textY) {
            this.paint = paint;
            this.staticLayout = staticLayout;
            this.textY = textY;
        }
    }

    /**
     * 保存水印图片
     */
    private static String saveWatermarkedImage(Context context, ByteArrayOutputStream baos,
                                               String targetPath) {
        FileOutputStream fos = null;
        String resultPath = null;
        try {
            // targetPath is treated as a directory and created together with any missing parents;
            // if it still doesn't exist, opening the stream below throws IOException.
            File outFile = new File(targetPath);
            if (!outFile.exists()) {
                outFile.mkdirs();
            }

            // The file name joins the "Mark_" prefix, a name generated by the picture library and
            // a .jpg extension.
            File file = new File(targetPath, DateUtils.getCreateFileName("Mark_") + ".jpg");
            if (!file.exists()) {
                file.createNewFile();
            }
            fos = new FileOutputStream(file);
            fos.write(baos.toByteArray());
            fos.flush();

            resultPath = file.getAbsolutePath();
            // The media scanner connection is created on the UI thread so the system indexes the
            // new file.
            PictureThreadUtils.runOnUiThread(() -> new PictureMediaScannerConnection(context, file.getAbsolutePath()));

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            PictureFileUtils.close(fos);
        }
        // The absolute path of the written file, or null when any IO step threw.
        return resultPath;
    }

    /**
     * 水印配置类
     */
    public static class WatermarkInfo {

        /**
         * Any field may be null or empty, and generateWatermarkText then leaves out its line,
         * except that signTime falls back to the current time and imagePath is the load source.
         */
        public String orderNo;
        public String customerOrderNo;
        public String latitude;
        public String longitude;
        public String deliveryAddress;
        public String signTime;
        public String imagePath;

        /**
         * Argument order differs from field order: imagePath comes second and customerOrderNo
         * comes last.
         */
        public WatermarkInfo(String orderNo, String imagePath, String latitude, String longitude, String deliveryAddress, String signTime, String customerOrderNo) {
            this.orderNo = orderNo;
            this.imagePath = imagePath;
            this.latitude = latitude;
            this.longitude = longitude;
            this.deliveryAddress = deliveryAddress;
            this.signTime = signTime;
            this.customerOrderNo = customerOrderNo;
        }

        /**
         * Leaves every optional field null, so the watermark shows only the order number and the
         * current time.
         */
        public WatermarkInfo(String orderNo, String imagePath) {
            this(orderNo, imagePath, null, null, null, null, null);
        }
    }

    /**
     * Sends six sample records through addWatermark using the application-wide context and logs
     * the pair of paths for each. Requests start back to back, so their results can be logged in
     * any order.
     */
    public static void start() {
        List<WatermarkInfo> infos = new ArrayList<>();

        // 测试用例1：完整信息
        infos.add(new WatermarkInfo(
                "AN12506061106137182",
                "https://files.example/download/photo_1.jpg",
                "100.00000001",
                "30.00000001",
                "示例省示例市示例区一号街道一号小区",
                "2025-06-07 21:48:32",
                "LBX03212820846685077"
        ));
        // Records come in pairs that share order data but use different images, so each order
        // yields two stamped files.
        infos.add(new WatermarkInfo(
                "AN12506061106137182",
                "https://files.example/download/photo_2.jpg",
                "100.00000001",
                "30.00000001",
                "示例省示例市示例区一号街道一号小区",
                "2025-06-07 21:48:32",
                "LBX03212820846685077"
        ));
        infos.add(new WatermarkInfo(
                "AN12506061233262267",
                "https://files.example/download/photo_3.jpg",
                "100.00000002",
                "30.00000002",
                "示例省示例市示例区二号街道二号小区",
                "2025-06-07 22:49:06",
                "LBX03212820847474030"
        ));
        infos.add(new WatermarkInfo(
                "AN12506061233262267",
                "https://files.example/download/photo_4.jpg",
                "100.00000002",
                "30.00000002",
                "示例省示例市示例区二号街道二号小区",
                "2025-06-07 22:49:06",
                "LBX03212820847474030"
        ));

        infos.add(new WatermarkInfo(
                "AN12506280008101707",
                "https://files.example/download/photo_5.jpg",
                "100.00000003",
                "30.00000003",
                "示例省示例市示例区三号街道三号小区",
                "2025-06-30 17:57:04",
                "LBX03212821082594776"));

        infos.add(new WatermarkInfo(
                "AN12506280008101707",
                "https://files.example/download/photo_6.jpg",
                "100.00000003",
                "30.00000003",
                "示例省示例市示例区三号街道三号小区",
                "2025-06-30 17:57:04",
                "LBX03212821082594776"));

        // Output goes to a watermark_test folder in the app cache directory, which is created on
        // the first save.
        String targetPath = HjApplication.context.getCacheDir().getAbsolutePath() + "/watermark_test/";
        for (int i = 0; i < infos.size(); i++) {
            WatermarkInfo info = infos.get(i);
            // The run number is logged when the request starts; the paths are logged later by the
            // callback.
            LogUtils.d("WaterMarkUtil", "\n--- 运行测试 " + (i + 1) + "/" + infos.size() + " ---");
            addWatermark(HjApplication.context, info, targetPath, new OnKeyValueResultCallbackListener() {
                @Override
                public void onCallback(String sourcePath, String targetPath) {
                    LogUtils.d("WaterMarkUtil", " sourcePath - " + sourcePath + " ||| targetPath - " + targetPath);
                }
            });
        }
    }
}
