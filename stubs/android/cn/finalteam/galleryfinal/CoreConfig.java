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
    File editPhotoCacheFolder;
    boolean noAnimcation;

    public static class Builder {

        private final CoreConfig c = new CoreConfig();

        public Builder(Context context, ImageLoader imageLoader, ThemeConfig theme) {
            c.context = context.getApplicationContext();
        }

        public Builder setFunctionConfig(FunctionConfig v) { return this; }

        public Builder setEditPhotoCacheFolder(File v) { c.editPhotoCacheFolder = v; return this; }

        public Builder setNoAnimcation(boolean v) { c.noAnimcation = v; return this; }

        public Builder setTakePhotoFolder(File v) { return this; }

        public CoreConfig build() {
            return c;
        }
    }
}
