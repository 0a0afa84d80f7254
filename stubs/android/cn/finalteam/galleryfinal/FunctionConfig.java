/*
 * Stand-in for GalleryFinal's FunctionConfig (GalleryFinal is not served): the stand-in picker
 * uses the crop width and height (the picked image is scaled to them); the other switches only
 * tuned the real gallery (multi-select, editing, camera, preview) and are just kept.
 */
package cn.finalteam.galleryfinal;

public class FunctionConfig {

    int mutiSelectMaxSize, cropWidth, cropHeight;
    boolean enableEdit, enableCrop, enableRotate, enableCamera, forceCrop, forceCropEdit, enablePreview, cropSquare;

    public static class Builder {

        private final FunctionConfig c = new FunctionConfig();

        public Builder setMutiSelectMaxSize(int v) { c.mutiSelectMaxSize = v; return this; }

        public Builder setEnableEdit(boolean v) { c.enableEdit = v; return this; }

        public Builder setEnableCrop(boolean v) { c.enableCrop = v; return this; }

        public Builder setEnableRotate(boolean v) { c.enableRotate = v; return this; }

        public Builder setEnableCamera(boolean v) { c.enableCamera = v; return this; }

        public Builder setForceCrop(boolean v) { c.forceCrop = v; return this; }

        public Builder setForceCropEdit(boolean v) { c.forceCropEdit = v; return this; }

        public Builder setEnablePreview(boolean v) { c.enablePreview = v; return this; }

        public Builder setCropSquare(boolean v) { c.cropSquare = v; return this; }

        public Builder setCropWidth(int v) { c.cropWidth = v; return this; }

        public Builder setCropHeight(int v) { c.cropHeight = v; return this; }

        public FunctionConfig build() {
            return c;
        }
    }
}
