/*
 * Unpacks a zip archive entry by entry into a folder and returns the regular files it wrote.
 */
package com.caldebex.app;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ArchiveExtractor {

    /**
     * Unzips zipFile into destDir and returns the extracted files. Entries whose path would lead
     * outside destDir are skipped.
     */
    public static List<File> extract(File zipFile, File destDir) throws IOException {
        List<File> files = new ArrayList<>();
        // The trailing separator makes the prefix test exact: with destination /data/out,
        // /data/outside/x passes a bare startsWith but fails against /data/out/.
        String destPath = destDir.getCanonicalPath() + File.separator;
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipFile))) {
            byte[] buff = new byte[8192];
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File file = new File(destDir, entry.getName());
                // Canonical paths resolve ".." and links, so an entry named ../x.txt lands outside
                // destPath and is skipped.
                if (!file.getCanonicalPath().startsWith(destPath)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // Archives need not list folder entries before their files, so each file's parent
                // is created here.
                FileUtils.makeDirs(file);
                try (OutputStream out = new FileOutputStream(file)) {
                    int read;
                    // read returns -1 at the end of the current entry, so each file gets only its
                    // own bytes.
                    while ((read = in.read(buff)) != -1) {
                        out.write(buff, 0, read);
                    }
                }
                files.add(file);
            }
        }
        return files;
    }
}
