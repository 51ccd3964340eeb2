package com.fenvefen.xmds.yijie;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int app_banner=0x7f020000;
        public static final int app_icon=0x7f020001;
        public static final int ic_launcher=0x7f020002;
        public static final int sfonlie_splash_image_1=0x7f020003;
        public static final int sfonlie_splash_image_2=0x7f020004;
    }
    public static final class string {
        public static final int app_name=0x7f030000;
        public static final int zy_class_name=0x7f030001;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f040000;
        public static final int AppTheme=0x7f040001;
        public static final int UnityThemeSelector=0x7f040002;
        public static final int UnityThemeSelector_Translucent=0x7f040003;
    }
}
