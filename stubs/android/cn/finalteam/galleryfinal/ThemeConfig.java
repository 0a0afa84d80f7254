/*
 * Stand-in for GalleryFinal's ThemeConfig (GalleryFinal is not served): the stand-in picker is the
 * system's, so the colours and icon that styled the real gallery are ignored.
 */
package cn.finalteam.galleryfinal;

public class ThemeConfig {

    public static class Builder {

        private final ThemeConfig c = new ThemeConfig();

        public Builder setTitleBarTextColor(int v) { return this; }

        public Builder setTitleBarBgColor(int v) { return this; }

        public Builder setTitleBarIconColor(int v) { return this; }

        public Builder setCheckNornalColor(int v) { return this; }

        public Builder setCheckSelectedColor(int v) { return this; }

        public Builder setCropControlColor(int v) { return this; }

        public Builder setFabNornalColor(int v) { return this; }

        public Builder setFabPressedColor(int v) { return this; }

        public Builder setIconBack(int v) { return this; }

        public ThemeConfig build() {
            return c;
        }
    }
}
