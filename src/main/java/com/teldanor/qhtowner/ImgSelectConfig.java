/*
 * Configures the image picker library. init builds a theme, default function options and a core
 * setup, registers them with GalleryFinal and returns the core config; AppQHT.init calls it at
 * startup. getSquareConfig starts from the same defaults to give crop settings for a single call.
 * Theme colors come from app resources, and images load through GlideImageLoader.
 */
package com.teldanor.qhtowner;

import android.content.Context;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.ThemeConfig;

import com.teldanor.applibs.utils.GlideImageLoader;
import com.teldanor.qhtowner.utils.FileOperateUtil;

import java.io.File;

public class ImgSelectConfig {
    /**
     * Each call creates fresh builders, so calling it again registers a new configuration instead
     * of changing the earlier one.
     */
    public static CoreConfig init(Context context) {
        ThemeConfig theme = getThemeConfig(context).build();
        FunctionConfig functionConfig = getFunctionConfig(context).build();
        CoreConfig coreConfig = getCoreConfig(context, theme, functionConfig).build();
        GalleryFinal.init(coreConfig);
        return coreConfig;
    }

    /**
     * 获取图片选择设置
     */
    public static FunctionConfig getSquareConfig(Context context, boolean isSquare, int width, int height) {
        getThemeConfig(context).build();

        FunctionConfig.Builder functionConfig = getFunctionConfig(context);
        functionConfig.setCropSquare(isSquare);
        // A custom crop size applies only when both sides are positive; for example, width 300 and
        // height 0 keeps the default size.
        if (width > 0 && height > 0) {
            functionConfig.setCropWidth(width).setCropHeight(height);
        }
        return functionConfig.build();
    }

    /**
     * Title bar, checkbox, crop control and floating button colors are read from resources on
     * every call.
     */
    private static ThemeConfig.Builder getThemeConfig(Context context) {
        ThemeConfig.Builder theme = new ThemeConfig.Builder()
                .setTitleBarTextColor(context.getResources().getColor(R.color.activityStageBg))
                .setTitleBarBgColor(context.getResources().getColor(R.color.colorAccent))
                .setTitleBarIconColor(context.getResources().getColor(R.color.activityStageBg))
                .setCheckNornalColor(context.getResources().getColor(R.color.edit_text_color))
                .setCheckSelectedColor(context.getResources().getColor(R.color.colorAccent))
                .setCropControlColor(context.getResources().getColor(R.color.colorAccent))
                .setFabNornalColor(context.getResources().getColor(R.color.btn_usable))
                .setFabPressedColor(context.getResources().getColor(R.color.btn_disable))
                .setIconBack(R.mipmap.img_back);
        return theme;
    }

    private static FunctionConfig.Builder getFunctionConfig(Context context) {
        // Defaults: up to 10 images per multi-selection, with editing, rotation, camera and
        // preview on, and cropping enabled and forced.
        FunctionConfig.Builder functionConfig = new FunctionConfig.Builder()
                .setMutiSelectMaxSize(10)
                .setEnableEdit(true)
                .setEnableCrop(true)
                .setEnableRotate(true)
                .setEnableCamera(true)
                .setForceCrop(true)
                .setForceCropEdit(false)
                .setEnablePreview(true);
        return functionConfig;
    }

    private static CoreConfig.Builder getCoreConfig(Context context, ThemeConfig theme, FunctionConfig functionConfig) {
        // Glide handles loading; the edit cache and camera output folders come from
        // FileOperateUtil.
        ImageLoader imageloader = new GlideImageLoader();
        CoreConfig.Builder coreConfig = new CoreConfig.Builder(context, imageloader, theme)
                .setFunctionConfig(functionConfig)
                .setEditPhotoCacheFolder(new File(FileOperateUtil.getFolderPath(9)))
                .setNoAnimcation(true)
                .setTakePhotoFolder(new File(FileOperateUtil.getFolderPath(1)));
        return coreConfig;
    }
}
