/*
 * Copies each archive bundled under the assets module folder to storage and extracts it. The mind
 * map file inside is read into an entity, which is saved as JSON in the store directory; a jpg
 * cover, if any, is copied to the cover directory. A failed step skips only that archive, but an
 * IOException anywhere stops the whole run.
 */
package com.caldebex.app;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.valsavia.mindmap.entity.MindMapEntity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class MindMapModuleInstaller {

    /**
     * 解压并安装assets/module中的所有模板文件
     */
    public static boolean installModules(Context context) {

        boolean hasInstall = false;

        try {
            String[] list = context.getAssets().list("module");

            // With no bundled modules nothing is installed, and the first-shown preference is not
            // touched.
            if (list == null || list.length == 0) {
                return false;
            }

            for (int i = 0; i < list.length; i++) {
                File zip = new File(StoragePaths.MODULE_DIR, list[i]);
                if (!FileUtils.makeDirs(zip)) {
                    continue;
                }

                // copyAsset reports success without copying when a non-empty file is already at
                // this path, so that file is reused.
                if (!copyAsset(context, "module/" + list[i], zip)) {
                    continue;
                }

                File unzipFile = new File(StoragePaths.MODULE_DIR, FileUtils.getName(zip));
                if (!FileUtils.exists(unzipFile) && !unzipFile.mkdirs()) {
                    continue;
                }

                List<File> files = ArchiveExtractor.extract(zip, unzipFile);
                if (files == null || files.size() == 0) {
                    continue;
                }

                File cover = null;
                File mindFile = null;

                // When several files match, the last one in the list wins for cover and mind map
                // alike; .mindmap and .xxx files are treated the same.
                for (File it : files) {
                    if (FileUtils.isValidFile(it) && it.getAbsolutePath().endsWith(".jpg")) {
                        cover = it;
                    } else if (FileUtils.isValidFile(it) && it.getAbsolutePath().endsWith(".mindmap") || FileUtils.isValidFile(it) && it.getAbsolutePath().endsWith(".xxx")) {
                        mindFile = it;
                    }
                }

                if (!FileUtils.isValidFile(mindFile)) {
                    continue;
                }

                MindMapEntity mindMapEntity = parseMindMap(mindFile);
                if (mindMapEntity == null) {
                    continue;
                }

                mindMapEntity.setModule(false);

                if (FileUtils.isValidFile(cover)) {
                    File coverFile = new File(StoragePaths.COVER_DIR, FileUtils.getName(cover));
                    FileUtils.makeDirs(coverFile);
                    boolean copied = FileUtils.copyFile(cover, coverFile);

                    // A failed copy stores an empty cover path rather than a path into the
                    // extraction folder, which is deleted below.
                    mindMapEntity.setCoverPath(copied ? coverFile.getAbsolutePath() : "");
                }

                // The store file keeps the mind map file's name, so two archives holding
                // same-named files write to the same store path.
                File storeFile = new File(StoragePaths.STORE_DIR, mindFile.getName());
                FileUtils.makeDirs(storeFile);
                mindMapEntity.setStorePath(storeFile.getAbsolutePath());

                //保存为JSON
                hasInstall = FileIoUtil.writeFile(storeFile, JsonUtil.toJson(mindMapEntity));

                //清除模板中间文件
                FileUtils.deleteFile(zip);
                FileUtils.deleteFile(unzipFile);
            }

            // Each iteration assigns hasInstall, so it holds only the result of the last module's
            // JSON write, and the preference follows that.
            if (hasInstall) {
                PrefsHelper.getInstance().putBoolean("IS_FIRST_SHOWED", true);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return hasInstall;
    }

    public static MindMapEntity parseMindMap(File mindFile) {
        if (!FileUtils.isValidFile(mindFile)) {
            return null;
        }

        String content = FileIoUtil.readFile(mindFile);
        // An invalid file, empty content or unparsable JSON all yield null, so callers need only a
        // null check.
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        try {
            return JsonUtil.fromJson(content, MindMapEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean copyAsset(Context context, String path, File destFile) {
        try {
            File parentFile = destFile.getParentFile();
            if (parentFile == null) {
                return false;
            }

            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }

            // An existing non-empty target counts as already copied; an empty or newly created one
            // is filled from the asset.
            if (!destFile.exists()) {
                destFile.createNewFile();
            } else if (destFile.exists() && destFile.length() > 0) {
                return true;
            }

            AssetManager assets = context.getAssets();
            if (assets == null) {
                return false;
            }

            // Both streams are closed, also when the copy throws.
            try (InputStream inputStream = assets.open(path);
                 FileOutputStream outputStream = new FileOutputStream(destFile)) {
                byte[] buff = new byte[1024];
                int read;
                while ((read = inputStream.read(buff)) != -1) {
                    outputStream.write(buff, 0, read);
                }
                outputStream.flush();
            }

            return true;
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception, including a missing asset, is printed and reported as false.
        return false;
    }
}
