package com.caldebex.app;

import com.valsavia.mindmap.entity.MindMapEntity;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The maps on disk: the saved maps in MINDMAP_DIR and the installed templates in STORE_DIR.
 */
public class MindMapRepository {

    private static final MindMapRepository INSTANCE = new MindMapRepository();

    /**
     * Map files: .mindmap, and .xxx as the template installer also accepts.
     */
    private static final FileFilter MAP_FILES = file -> file.isFile()
            && (file.getName().endsWith(".mindmap") || file.getName().endsWith(".xxx"));

    public static MindMapRepository getInstance() {
        return INSTANCE;
    }

    /**
     * Parses every map file, newest first. Files that do not parse into a map with a tree are
     * left out. Each entity's store path is the file it was read from.
     */
    public ArrayList<MindMapEntity> queryAll() {
        List<File> files = FileUtils.listFiles(StoragePaths.MINDMAP_DIR, MAP_FILES);
        files.addAll(FileUtils.listFiles(StoragePaths.STORE_DIR, MAP_FILES));
        Collections.sort(files, (o1, o2) -> Long.compare(o2.lastModified(), o1.lastModified()));
        ArrayList<MindMapEntity> list = new ArrayList<>();
        for (File file : files) {
            MindMapEntity entity = MindMapModuleInstaller.parseMindMap(file);
            if (entity != null && entity.getTreeModel() != null) {
                entity.setStorePath(file.getAbsolutePath());
                list.add(entity);
            }
        }
        return list;
    }

    /**
     * Writes each entity as a map file named after it in STORE_DIR; true when every write
     * succeeded.
     */
    public boolean saveAll(ArrayList<MindMapEntity> list) {
        boolean success = list != null && !list.isEmpty();
        if (list != null) {
            for (MindMapEntity entity : list) {
                File file = new File(StoragePaths.STORE_DIR, entity.getName() + ".mindmap");
                entity.setStorePath(file.getAbsolutePath());
                success &= FileIoUtil.writeString(file, JsonUtil.toJson(entity));
            }
        }
        return success;
    }
}
