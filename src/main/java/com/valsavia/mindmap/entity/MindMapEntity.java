/*
 * Describes one mind map: its name, cover image, tree, storage location and whether it is a
 * module. Cover and store paths are kept relative to AppPaths.getRootPath(): the setters strip the
 * root and the getters add it back, so the stored value is rebuilt against the current root.
 * createDefaultTreeModel names a new root node by counting the subfolders already in the mind map
 * directory.
 */
package com.valsavia.mindmap.entity;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.valsavia.mindmap.widget.treeview.entity.NodeModel;
import com.valsavia.mindmap.widget.treeview.entity.TreeModel;
import com.caldebex.app.AppPaths;
import com.caldebex.app.FileUtils;
import com.caldebex.app.StringUtils;
import com.caldebex.app.StoragePaths;
import com.caldebex.app.TextFormat;

import java.io.File;
import java.io.Serializable;

@Keep
public class MindMapEntity  implements Serializable {
    public String name;
    public String coverPath;
    public TreeModel treeModel;
    public String storePath;

    public boolean isModule;

    /**
     * Goes through setCoverPath so that a full path passed in is stored relative to the root.
     */
    public MindMapEntity(String name, String coverPath, boolean isModule) {
        this.name = name;
        this.isModule = isModule;
        this.setCoverPath(coverPath);
    }

    public MindMapEntity() {

    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStorePath() {
        // An empty or null value gives "" rather than the bare root. For example, root /r/ and
        // stored maps/a give /r/maps/a.
        return TextUtils.isEmpty(storePath) ? "" : AppPaths.getRootPath() + storePath;
    }

    public void setStorePath(String storePath) {
        String defaultStorePathPrefix = AppPaths.getRootPath();
        // storePath must not be null here because contains is called on it directly; setCoverPath
        // checks for empty first. replace removes every occurrence of the root, so /r/maps/a
        // becomes maps/a.
        if (storePath.contains(defaultStorePathPrefix)) {
            storePath = storePath.replace(defaultStorePathPrefix, "");
        }
        this.storePath = storePath;
    }

    public boolean isModule() {
        return isModule;
    }

    public void setModule(boolean module) {
        isModule = module;
    }

    public String getCoverPath() {

        if (!TextUtils.isEmpty(coverPath))
            return AppPaths.getRootPath() + coverPath;

        return "";
    }

    /**
     * 返回未拼接根路径的封面路径
     */
    public String getCoverPathFromNet() {
        // Returns the raw stored value without the root prefix.
        return coverPath;
    }

    public void setCoverPath(String coverPath) {

        String defaultCoverPathPrefix = AppPaths.getRootPath();

        if (!StringUtils.isEmpty(coverPath) && coverPath.contains(defaultCoverPathPrefix)) {
            coverPath = coverPath.replace(defaultCoverPathPrefix, "");
        }
        this.coverPath = coverPath;

    }

    public TreeModel getTreeModel() {

        return treeModel;
    }

    public void setTreeModel(TreeModel treeModel) {
        this.treeModel = treeModel;
    }

    @Override
    public String toString() {
        return "MindMapEntity{" +
                "name='" + name + '\'' +
                ", coverPath='" + coverPath + '\'' +
                ", treeModel=" + treeModel +
                ", storePath='" + storePath + '\'' +
                ", isModule=" + isModule +
                '}';
    }

    /**
     * 创建一个带中心主题的默认树
     */
    public TreeModel createDefaultTreeModel() {

        // The number after the title is the count of existing subfolders plus one; for example,
        // two folders give TextFormat.format(3).
        NodeModel nodeModel = new NodeModel("中心主题" + TextFormat.format(getFileChildSize() + 1));
        return new TreeModel<>(nodeModel);
    }

    /**
     * Counts only directories directly under StoragePaths.mindMapDir and skips plain files. A
     * missing or empty folder yields 0.
     */
    private int getFileChildSize () {

        File file = new File(StoragePaths.mindMapDir);

        if (!FileUtils.exists(file))
            return 0;

        File[] files = file.listFiles();
        if (files == null || files.length == 0)
            return 0;
        int size = 0;
        for (File file1 : files) {
            if (FileUtils.isDirectory(file1))
                size++;
        }

        return size;
    }
}
