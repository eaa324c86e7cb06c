package valera.app.obdevo;

@SuppressWarnings({"unused", "WeakerAccess"})
public final class R {
    private R() { }

    public static final class string {
        private string() { }
        public static int app_name = 2131623966;
    }

    public static final class drawable {
        private drawable() { }
        public static int background_vector = 2131230801;
        public static int ic_launcher_background = 2131230820;
        public static int ic_launcher_foreground = 2131230821;
        public static int ic_launcher2_background = 2131230819;
    }

    public static final class mipmap {
        private mipmap() { }
        public static int ic_launcher = 2131558400;
        public static int ic_launcher_round = 2131558404;
        public static int ic_launcher2 = 2131558401;
        public static int ic_launcher2_foreground = 2131558402;
        public static int ic_launcher2_round = 2131558403;
    }

    public static final class xml {
        private xml() { }
        public static int network_security_config = 2131820544;
    }
}
