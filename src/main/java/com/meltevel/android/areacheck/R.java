package com.meltevel.android.areacheck;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int bg_dialog_prohibit = 2131230872;
        public static final int bg_prohibit_confirm = 2131230879;
    }

    public static final class id {
        private id() {
        }

        public static final int btn_exit = 2131296394;
    }

    public static final class layout {
        private layout() {
        }

        public static final int dialog_prohibit = 2131492978;
    }

    public static final class string {
        private string() {
        }

        public static final int confirm = 2131886283;
        public static final int prohibit_content = 2131886701;
    }

    public static final class style {
        private style() {
        }

        public static final int CheckAreaDialogButtonStyle = 2131951906;
        public static final int CheckAreaDialogContentStyle = 2131951907;
        public static final int CheckAreaDialogStyle = 2131951908;
        public static final int CheckAreaExitDialogTheme = 2131951909;
    }

}
