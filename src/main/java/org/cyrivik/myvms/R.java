package org.cyrivik.myvms;

public final class R {
    private R() {}

    public static final class array {
        public static int bundled_libs = 2130837505;
        public static int load_local_libs = 2130837511;
        public static int qt_libs = 2130837512;

        private array() {}
    }
    public static final class drawable {
        public static int icon = 2131165280;
        public static int logo = 2131165281;
        public static int logo_land = 2131165282;
        public static int logo_port = 2131165283;
        public static int splash = 2131165296;
        public static int splashscreen = 2131165297;

        private drawable() {}
    }
    public static final class string {
        public static int bundle_local_qt_libs = 2131492893;
        public static int fatal_error_msg = 2131492898;
        public static int static_init_classes = 2131492914;
        public static int system_libs_prefix = 2131492916;
        public static int use_local_qt_libs = 2131492923;

        private string() {}
    }
    public static final class style {
        public static int NormalTheme = 2131558561;
        public static int splashScreenTheme = 2131558751;

        private style() {}
    }
    public static final class xml {
        public static int filepaths = 2131689472;

        private xml() {}
    }
}
