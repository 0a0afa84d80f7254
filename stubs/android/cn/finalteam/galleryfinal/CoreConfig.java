/*
 * Stand-in for GalleryFinal's CoreConfig (GalleryFinal is not served): the context that starts the
 * picker and the folder picked photos are copied into (the edit-photo folder); the loader, theme,
 * default functions, take-photo folder and animation switch only served the real gallery.
 */
package cn.finalteam.galleryfinal;

import android.content.Context;

import java.io.File;

public class CoreConfig {

    Context context;
    ImageLoader imageLoader;
    ThemeConfig theme;
    FunctionConfig functionConfig;
    File editPhotoCacheFolder, takePhotoFolder;
    boolean noAnimcation;

    public static class Builder {

        private final CoreConfig c = new CoreConfig();

        public Builder(Context context, ImageLoader imageLoader, ThemeConfig theme) {
            c.context = context.getApplicationContext();
            c.imageLoader = imageLoader;
            c.theme = theme;
        }

        public Builder setFunctionConfig(FunctionConfig v) { c.functionConfig = v; return this; }

        public Builder setEditPhotoCacheFolder(File v) { c.editPhotoCacheFolder = v; return this; }

        public Builder setNoAnimcation(boolean v) { c.noAnimcation = v; return this; }

        public Builder setTakePhotoFolder(File v) { c.takePhotoFolder = v; return this; }

        public CoreConfig build() {
            return c;
        }
    }
}
