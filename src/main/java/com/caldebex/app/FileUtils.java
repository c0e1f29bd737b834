package com.caldebex.app;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * File helpers. Null arguments give false, 0 or an empty result.
 */
public class FileUtils {

    public static boolean exists(File file) {
        return file != null && file.exists();
    }

    public static boolean exists(String path) {
        return path != null && exists(new File(path));
    }

    /**
     * True only for an existing regular file.
     */
    public static boolean isValidFile(File file) {
        return file != null && file.isFile();
    }

    public static boolean isDirectory(File file) {
        return file != null && file.isDirectory();
    }

    /**
     * Makes sure the folder that holds the file exists.
     */
    public static boolean makeDirs(File file) {
        File parent = file.getAbsoluteFile().getParentFile();
        return parent != null && (parent.isDirectory() || parent.mkdirs());
    }

    /**
     * Creates the parent folders and an empty file; true when the file exists afterwards.
     */
    public static boolean createFile(File file) {
        if (file == null || !makeDirs(file)) {
            return false;
        }
        try {
            return file.isFile() || file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean createFile(String path) {
        return path != null && createFile(new File(path));
    }

    public static boolean copyFile(File src, File dest) {
        if (!isValidFile(src) || !makeDirs(dest)) {
            return false;
        }
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buff = new byte[8192];
            int read;
            while ((read = in.read(buff)) != -1) {
                out.write(buff, 0, read);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Deletes a file, or a folder with everything in it. True when something was deleted.
     */
    public static boolean deleteFile(File file) {
        if (!exists(file)) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }

    public static boolean deleteFile(String path) {
        return path != null && deleteFile(new File(path));
    }

    public static boolean deleteDir(String dirPath) {
        return deleteFile(dirPath);
    }

    public static boolean deleteDirectory(String dirPath) {
        return deleteFile(dirPath);
    }

    public static boolean renameFile(String oldPath, String newPath) {
        return new File(oldPath).renameTo(new File(newPath));
    }

    public static long getLastModified(String path) {
        return path == null ? 0 : new File(path).lastModified();
    }

    /**
     * The files of the folder that the filter accepts, in a new mutable list (empty when the
     * folder is missing).
     */
    public static List<File> listFiles(String dirPath, FileFilter filter) {
        List<File> list = new ArrayList<>();
        File[] files = dirPath == null ? null : new File(dirPath).listFiles(filter);
        if (files != null) {
            Collections.addAll(list, files);
        }
        return list;
    }

    /**
     * The file name with its extension.
     */
    public static String getFileName(File file) {
        return file.getName();
    }

    /**
     * The file name without its extension.
     */
    public static String getName(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * The extension without the dot, or "" when there is none.
     */
    public static String getExtension(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(dot + 1) : "";
    }

    public static String getDisplayName(File file) {
        return getFileName(file);
    }

    public static String getBaseName(File file) {
        return getName(file);
    }

    public static String getFileNameWithoutExtension(String path) {
        return getName(new File(path));
    }
}
