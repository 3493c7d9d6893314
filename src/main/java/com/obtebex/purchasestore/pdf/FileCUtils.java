/*
 * Checks whether a named file exists in the app's FILE directory from FileUtils, refusing any name
 * whose canonical path escapes that directory.
 */
package com.obtebex.purchasestore.pdf;

import com.brarerix.api_base.utils.FileType;
import com.brarerix.api_base.utils.FileUtils;

import java.io.File;
import java.io.IOException;

public class FileCUtils {
    public static boolean fileIsExists(String filename) {
        File dir = new File(FileUtils.getFilePath(FileType.FILE));
        File file = new File(FileUtils.getFilePath(FileType.FILE) + "/" + filename);
        if (!isInsideDir(dir, file)) {
            return false;
        }
        if (!file.exists()) {
            return false;
        }
        return true;
    }

    /**
     * Same containment test as in DownloadUtil, but an IOException from resolving canonical paths
     * counts as outside and yields false.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base += File.separator;
            }
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }
}
