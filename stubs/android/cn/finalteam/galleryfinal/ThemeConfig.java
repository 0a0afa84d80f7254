/*
 * Stand-in for GalleryFinal's ThemeConfig (GalleryFinal is not served): the stand-in picker is the
 * system's, so the colours and icon that styled the real gallery are only kept.
 */
package cn.finalteam.galleryfinal;

public class ThemeConfig {

    int titleBarTextColor, titleBarBgColor, titleBarIconColor, checkNornalColor, checkSelectedColor;
    int cropControlColor, fabNornalColor, fabPressedColor, iconBack;

    public static class Builder {

        private final ThemeConfig c = new ThemeConfig();

        public Builder setTitleBarTextColor(int v) { c.titleBarTextColor = v; return this; }

        public Builder setTitleBarBgColor(int v) { c.titleBarBgColor = v; return this; }

        public Builder setTitleBarIconColor(int v) { c.titleBarIconColor = v; return this; }

        public Builder setCheckNornalColor(int v) { c.checkNornalColor = v; return this; }

        public Builder setCheckSelectedColor(int v) { c.checkSelectedColor = v; return this; }

        public Builder setCropControlColor(int v) { c.cropControlColor = v; return this; }

        public Builder setFabNornalColor(int v) { c.fabNornalColor = v; return this; }

        public Builder setFabPressedColor(int v) { c.fabPressedColor = v; return this; }

        public Builder setIconBack(int v) { c.iconBack = v; return this; }

        public ThemeConfig build() {
            return c;
        }
    }
}
