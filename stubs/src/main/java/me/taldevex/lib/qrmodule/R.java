package me.taldevex.lib.qrmodule;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int possible_result_points = 0x7f060157;
        public static final int result_view = 0x7f0602c3;
        public static final int viewfinder_frame = 0x7f0602e1;
        public static final int viewfinder_laser = 0x7f0602e2;
        public static final int viewfinder_mask = 0x7f0602e3;

        private color() {
        }
    }

    public static final class drawable {
        public static final int ic_arrow_back_white_36dp = 0x7f0801c1;
        public static final int ic_flash_off_white_36dp = 0x7f0801cc;
        public static final int ic_flash_on_white_36dp = 0x7f0801cd;

        private drawable() {
        }
    }

    public static final class id {
        public static final int back_btn = 0x7f090080;
        public static final int capture_flash = 0x7f0900c5;
        public static final int flash_btn = 0x7f0901d8;
        public static final int preview_view = 0x7f090359;
        public static final int viewfinder_view = 0x7f0904bb;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_qr_scanner = 0x7f0c0033;

        private layout() {
        }
    }

    public static final class menu {
        public static final int capture_menu = 0x7f0d0001;

        private menu() {
        }
    }

    public static final class raw {
        public static final int beep = 0x7f100000;

        private raw() {
        }
    }

    public static final class string {
        public static final int app_name = 0x7f110021;
        public static final int flash_light = 0x7f110108;
        public static final int scan_hint = 0x7f1101c8;

        private string() {
        }
    }
}
