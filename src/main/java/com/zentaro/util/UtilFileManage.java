/*
 * Removes a path depth-first: a folder's children are deleted before the folder itself, because
 * File.delete only removes empty directories.
 */
package com.zentaro.util;

import java.io.File;

public class UtilFileManage {

    /**
     * Deletes a file, or a folder with everything in it. A missing path gives false.
     */
    public static boolean delete(String path) {
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        if (!file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    // Child results are ignored; one child that cannot be deleted makes the final
                    // folder delete return false.
                    delete(child);
                }
            }
        }
        return file.delete();
    }
}
