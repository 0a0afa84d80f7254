/*
 * Stand-in for GalleryFinal's FunctionConfig (GalleryFinal is not served): the stand-in picker
 * uses the crop width and height (the picked image is scaled to them); the other switches only
 * tuned the real gallery (multi-select, editing, camera, preview) and are ignored.
 */
package cn.finalteam.galleryfinal;

public class FunctionConfig {

    int cropWidth, cropHeight;

    public static class Builder {

        private final FunctionConfig c = new FunctionConfig();

        public Builder setMutiSelectMaxSize(int v) { return this; }

        public Builder setEnableEdit(boolean v) { return this; }

        public Builder setEnableCrop(boolean v) { return this; }

        public Builder setEnableRotate(boolean v) { return this; }

        public Builder setEnableCamera(boolean v) { return this; }

        public Builder setForceCrop(boolean v) { return this; }

        public Builder setForceCropEdit(boolean v) { return this; }

        public Builder setEnablePreview(boolean v) { return this; }

        public Builder setCropSquare(boolean v) { return this; }

        public Builder setCropWidth(int v) { c.cropWidth = v; return this; }

        public Builder setCropHeight(int v) { c.cropHeight = v; return this; }

        public FunctionConfig build() {
            return c;
        }
    }
}
