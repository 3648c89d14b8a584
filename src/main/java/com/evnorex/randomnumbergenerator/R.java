package com.evnorex.randomnumbergenerator;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int ic_launcher = 0x7f010000;
    }

    public static final class id {
        private id() {
        }

        public static final int clearButton = 0x7f020000;
        public static final int copyButton = 0x7f020001;
        public static final int generateButton = 0x7f020002;
        public static final int maximumNumberEditText = 0x7f020003;
        public static final int minimumNumberEditText = 0x7f020004;
        public static final int randomNumberTextView = 0x7f020005;
    }

    public static final class layout {
        private layout() {
        }

        public static final int activity_main = 0x7f030000;
    }

    public static final class string {
        private string() {
        }

        public static final int clear = 0x7f040001;
        public static final int copy = 0x7f040002;
        public static final int generate = 0x7f040003;
        public static final int maximum = 0x7f040004;
        public static final int minimum = 0x7f040005;
        public static final int toast_cleared = 0x7f040006;
        public static final int toast_copied = 0x7f040007;
        public static final int app_name = 0x7f040000;
    }
}
