/*
 * Renders a TreeView into a bitmap and writes it to a file as JPEG at quality 100, along one of
 * two paths picked by saveView. The half-screen path captures, fits to half the screen and pads by
 * 10, in one attempt; the full-size path captures, scales and pads by 40, retrying at smaller
 * scales when compression fails or memory runs out. Padding uses the tree's background colour,
 * bitmaps are freed through recycleAndClose, and a path that reaches its end without a successful
 * compress deletes the target file.
 */
package com.caldebex.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.valsavia.mindmap.widget.treeview.TreeView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ScreenshotHelper {

    public static ScreenshotHelper INSTANCE;

    /**
     * The JVM creates this instance when the nested class is first initialized; getInstance then
     * caches it in the outer INSTANCE field.
     */
    public static class SingletonHolder {
        public static final ScreenshotHelper INSTANCE = new ScreenshotHelper();
    }

    public static ScreenshotHelper getInstance() {

        if (INSTANCE == null) {
            synchronized (ScreenshotHelper.class) {
                if (INSTANCE == null) {
                    INSTANCE = SingletonHolder.INSTANCE;
                }
            }
        }

        return INSTANCE;
    }

    public boolean saveView(TreeView treeView, File target, boolean fitToHalfScreen) {

        if (fitToHalfScreen) {
            return saveJpeg(treeView, target);
        } else {
            return saveCompressed(treeView, target);
        }

    }

    /**
     * A null from captureView passes through fitToScreen and addPadding unchanged, so a view of
     * zero height stops at the null check. The early returns still run the finally block, where
     * recycleBitmap skips the bitmap already recycled.
     */
    @SuppressWarnings("all")
    public final boolean saveJpeg(TreeView view, File saveFile) {

        boolean result = false;

        Bitmap bitmap = null;
        BufferedOutputStream outputStream = null;
        try {
            bitmap = captureView(view);
            bitmap = fitToScreen(bitmap);
            bitmap = addPadding(bitmap, view, 10);

            if (bitmap == null) {
                LogUtil.logError("bitmap为null--图片保存失败!");
                return false;
            }

            if (bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
                LogUtil.logError("bitmap宽高获取失败--图片保存失败!");
                recycleBitmap(bitmap);
                return false;
            } else {
                boolean createFileSuccess = FileUtils.createFile(saveFile);
                if (createFileSuccess) {
                    outputStream = new BufferedOutputStream(new FileOutputStream(saveFile));
                    result = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                } else {
                    LogUtil.logError("目标文件创建失败--图片保存失败!");
                    recycleBitmap(bitmap);
                    return false;
                }
            }
        } catch (IOException | OutOfMemoryError e) {
            // An OutOfMemoryError from any allocation lands here with result still false, so the
            // file is deleted below.
            e.printStackTrace();
        } finally {
            recycleAndClose(bitmap, outputStream);
        }

        if (!result) {
            FileUtils.deleteFile(saveFile);
        }
        return result;
    }

    /**
     * Each pass recaptures the view, scales it by scale, pads it and compresses it. A failed
     * compress, IOException or OutOfMemoryError lowers scale from 1.0 straight to 0.5, then by 0.1
     * per pass (0.4, 0.3, ...); the loop ends on success or once scale drops below 0.1.
     */
    @SuppressWarnings("all")
    public final boolean saveCompressed(TreeView view, File saveFile) {
        boolean result = false;
        float scale = 1.0f;
        while (scale >= 0.1) {
            Bitmap bitmap = null;
            BufferedOutputStream outputStream = null;
            try {
                bitmap = captureView(view);
                // Garbage collection is requested and the thread pauses 100 ms between steps; an
                // interrupt is printed and the pass continues.
                System.gc();
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                bitmap = scaleBitmap(bitmap, scale);
                Runtime.getRuntime().gc();
                System.gc();
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                bitmap = addPadding(bitmap, view, 40);
                Runtime.getRuntime().gc();
                System.gc();
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                if (bitmap == null) {
                    LogUtil.logError("bitmap为null--图片保存失败!");
                    return false;
                }

                if (bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
                    LogUtil.logError("bitmap宽高获取失败--图片保存失败!");
                    recycleBitmap(bitmap);
                    return false;
                } else {
                    boolean createFileSuccess = FileUtils.createFile(saveFile);
                    if (!createFileSuccess) {
                        LogUtil.logError("目标文件创建失败--图片保存失败!");
                        recycleBitmap(bitmap);
                        return false;
                    }
                    createFileSuccess = FileUtils.createFile(saveFile);
                    if (createFileSuccess) {
                        outputStream = new BufferedOutputStream(new FileOutputStream(saveFile));
                    } else {
                        LogUtil.logError("目标文件创建失败--图片保存失败!");
                        recycleBitmap(bitmap);
                        return false;
                    }

                    // A new FileOutputStream truncates the file, so each pass overwrites whatever
                    // a failed earlier pass wrote.
                    result = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    if (!result) {
                        //压缩失败，减少压缩值，重新压缩
                        if (scale == 1.0f) {
                            scale = 0.5f;
                        } else {
                            scale -= 0.1f;
                        }
                    } else {
                        //压缩成功
                        recycleAndClose(bitmap, outputStream);
                        LogUtil.logInfo("压缩比：" + scale + "   " + result);
                        break;
                    }
                }
            } catch (IOException | OutOfMemoryError e) {
                e.printStackTrace();

                //压缩失败，减少压缩值，重新压缩
                if (scale == 1.0f) {
                    scale = 0.5f;
                } else {
                    scale -= 0.1f;
                }
            } finally {
                recycleAndClose(bitmap, outputStream);
            }
        }
        if (!result) {
            FileUtils.deleteFile(saveFile);
        }
        return result;
    }

    /**
     * Either argument may be null. The bitmap is recycled first, then the stream is flushed and
     * closed; an IOException is printed, not rethrown.
     */
    public final void recycleAndClose(Bitmap bitmap, OutputStream outputStream) {
        recycleBitmap(bitmap);
        if (outputStream != null) {
            try {
                outputStream.flush();
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a new bitmap larger by twice the converted padding on each axis, filled with the
     * background colour, and draws the source at the padding offset: a 540x270 source with
     * converted padding 30 gives 600x330 with the source at (30, 30). A null source gives null.
     */
    @SuppressWarnings("all")
    public final Bitmap addPadding(Bitmap bitmap, TreeView view, int padding) throws OutOfMemoryError {
        if (bitmap != null) {
            int paddingPx = DensityUtil.dpToPx(padding);
            Bitmap bitmapWithPadding = Bitmap.createBitmap(bitmap.getWidth() + paddingPx * 2, bitmap.getHeight() + paddingPx * 2,
                    StoragePaths.BITMAP_CONFIG);
            Canvas canvas = new Canvas(bitmapWithPadding);
            canvas.drawColor(view.getTreeModel().getBgColor());
            canvas.drawBitmap(bitmap, paddingPx, paddingPx, null);
            return bitmapWithPadding;
        }
        return null;
    }

    /**
     * Returns null when the view height is not positive; otherwise draws the view at its current
     * size over its background colour into a new bitmap.
     */
    @SuppressWarnings("all")
    public final Bitmap captureView(TreeView view) throws OutOfMemoryError {
        if (view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), StoragePaths.BITMAP_CONFIG);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(view.getTreeModel().getBgColor());
        view.layout(0, 0, view.getWidth(), view.getHeight());
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Ignores null and already recycled bitmaps, so repeated calls on one bitmap do nothing after
     * the first.
     */
    public final void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }



    /**
     * 按屏幕宽高一半的比例等比缩放图片
     */
    public final Bitmap fitToScreen(Bitmap bitmap) throws OutOfMemoryError {
        if (bitmap == null) {
            return null;
        }
        final int screenWidth = ScreenUtils.getScreenWidth();
        final int screenHeight = ScreenUtils.getScreenHeight();
        // Each ratio is half the screen dimension, truncated to an int, over the bitmap's; the
        // smaller one fits the whole image inside half the screen. For a 1080x1920 screen and a
        // 2000x1000 bitmap, 540/2000 = 0.27 beats 960/1000 = 0.96, giving 540x270. A smaller
        // bitmap is enlarged the same way.
        final float widthRatio = (int) (screenWidth / 2.0) / (bitmap.getWidth() * 1.0f);
        final float heightRatio = (int) (screenHeight / 2.0) / (bitmap.getHeight() * 1.0f);
        float scale = Math.min(widthRatio, heightRatio);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return result;
    }

    /**
     * 等比例缩放图片,缩放率为0--1
     *
     * @param bitmap 原图
     * @param ratio  缩放率
     * @return 新的bitmap
     */
    public final Bitmap scaleBitmap(Bitmap bitmap, float ratio) throws OutOfMemoryError {
        if (bitmap == null) {
            return null;
        }
        // One ratio for both axes keeps the aspect: a 1000x800 bitmap at 0.5 becomes 500x400.
        Matrix matrix = new Matrix();
        matrix.setScale(ratio, ratio);
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return result;
    }
}
