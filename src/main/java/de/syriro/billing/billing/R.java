package de.syriro.billing.billing;

public final class R {
    private R() {}
    public static final class id {
        private id() {}

        public static int webview = 0x7f090205;
    }
    public static final class layout {
        private layout() {}

        public static int bridge_layout_main = 0x7f0c001e;
    }
    public static final class string {
        private string() {}

        public static int my_string = 0x7f1200c1;
    }
}
