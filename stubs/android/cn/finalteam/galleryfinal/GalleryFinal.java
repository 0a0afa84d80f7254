/*
 * Stand-in for GalleryFinal (not served): openGallerySingle starts PhotoPickActivity, which lets
 * the user pick one image through the system picker and answers the callback with its copy.
 */
package cn.finalteam.galleryfinal;

import android.content.Intent;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.List;

public class GalleryFinal {

    static CoreConfig coreConfig;
    static FunctionConfig functionConfig;
    static int requestCode;
    static OnHanlderResultCallback callback;

    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    public static void openGallerySingle(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        GalleryFinal.requestCode = requestCode;
        GalleryFinal.functionConfig = config;
        GalleryFinal.callback = callback;
        Intent intent = new Intent(coreConfig.context, PhotoPickActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (coreConfig.noAnimcation) intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        coreConfig.context.startActivity(intent);
    }

    public interface OnHanlderResultCallback {

        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }
}
