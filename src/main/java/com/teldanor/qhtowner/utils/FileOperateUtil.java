/*
 * Returns an app folder, creating it if needed: type 1 maps to "photo" and any other type to
 * "cache".
 */
package com.teldanor.qhtowner.utils;

import android.content.Context;

import com.teldanor.qhtowner.AppQHT;

import java.io.File;

public class FileOperateUtil {

    /**
     * 应用文件夹(没有时创建):1拍照,9缓存及下载
     */
    public static String getFolderPath(int type) {
        Context context = AppQHT.getAppQHT();
        String name = type == 1 ? "photo" : "cache";
        File folder = context.getExternalFilesDir(name);
        // getExternalFilesDir returns null when external storage is unavailable, so the folder
        // then falls back to internal storage.
        if (folder == null) {
            folder = new File(context.getFilesDir(), name);
        }
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder.getAbsolutePath();
    }
}
