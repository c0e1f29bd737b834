package com.caldebex.app;

import com.valsavia.mindmap.entity.MindMapEntity;
import com.valsavia.mindmap.widget.treeview.entity.TreeModel;

import java.io.File;

/**
 * Writes mind maps as .mindmap JSON files. Each call builds the entity, writes it to the given
 * path (creating the folders) and returns whether that worked.
 */
public class ImportTask {

    /**
     * Saves the edited map. The given entity (the one being edited) takes the new name, paths and
     * tree, so later saves go to the same file; a saved map is no longer a source file.
     */
    public static boolean saveMindMap(String name, String coverPath, String storePath, TreeModel<String> tree, MindMapEntity entity) {
        MindMapEntity target = entity != null ? entity : new MindMapEntity();
        target.setName(name);
        target.setCoverPath(coverPath);
        target.setTreeModel(tree);
        target.setStorePath(storePath);
        target.setModule(false);
        return write(target, storePath);
    }

    /**
     * Exports the map as a source file whose cover is the exported picture.
     */
    public static boolean saveAs(String name, String imagePath, String mindMapPath, TreeModel<String> tree) {
        MindMapEntity entity = new MindMapEntity(name, imagePath, true);
        entity.setTreeModel(tree);
        entity.setStorePath(mindMapPath);
        return write(entity, mindMapPath);
    }

    /**
     * Writes a copy of source under the new name and paths; source itself is left unchanged.
     */
    public static boolean copyMindMap(String newName, String newCoverPath, String newStorePath, TreeModel treeModel, MindMapEntity source) {
        MindMapEntity copy = new MindMapEntity(newName, newCoverPath, source.isModule());
        copy.setTreeModel(treeModel);
        copy.setStorePath(newStorePath);
        return write(copy, newStorePath);
    }

    private static boolean write(MindMapEntity entity, String path) {
        return FileIoUtil.writeString(new File(path), JsonUtil.toJson(entity));
    }
}
