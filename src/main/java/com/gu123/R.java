package com.gu123;

public final class R {
    private R(){}

    public static final class style{
        private style(){}
        public static final int Dialog_Fullscreen = 2131427491;
        public static final int OnePxActivityStyle = 2131427497;
    }

    public static final class color{
        private color(){}
        public static final int gsOppoGray = 2130968670;
        public static final int gsOppoTransparanet = 2130968671;
    }
}
