package RalriNo.ProjectA17_2.MM_GBJD;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int egame_blue_button_normal=0x7f020000;
        public static final int egame_blue_button_press=0x7f020001;
        public static final int egame_close_button_normal=0x7f020002;
        public static final int egame_close_button_press=0x7f020003;
        public static final int egame_fee_btn_close_selector=0x7f020004;
        public static final int egame_fee_btn_selector=0x7f020005;
        public static final int egame_icon_arrow=0x7f020006;
        public static final int egame_logo_icon=0x7f020007;
        public static final int ic_launcher=0x7f020008;
        public static final int icon=0x7f020009;
        public static final int pop_up_box_bg=0x7f02000a;
    }
    public static final class id {
        public static final int close=0x7f060001;
        public static final int footer=0x7f060011;
        public static final int line=0x7f060010;
        public static final int one_btn=0x7f060007;
        public static final int one_layout=0x7f060002;
        public static final int one_text1=0x7f060003;
        public static final int one_text2=0x7f060004;
        public static final int one_text3=0x7f060005;
        public static final int one_text4=0x7f060006;
        public static final int three_btn=0x7f06000f;
        public static final int three_layout=0x7f06000d;
        public static final int three_text=0x7f06000e;
        public static final int title=0x7f060000;
        public static final int two_btn1=0x7f06000b;
        public static final int two_btn2=0x7f06000c;
        public static final int two_layout=0x7f060008;
        public static final int two_text1=0x7f060009;
        public static final int two_text2=0x7f06000a;
    }
    public static final class layout {
        public static final int egame_fee_layout=0x7f030000;
        public static final int main=0x7f030001;
    }
    public static final class raw {
        public static final int button=0x7f040000;
        public static final int cg=0x7f040001;
        public static final int cover=0x7f040002;
        public static final int death=0x7f040003;
        public static final int death0=0x7f040004;
        public static final int fail=0x7f040005;
        public static final int fire0=0x7f040006;
        public static final int fire1=0x7f040007;
        public static final int fire2=0x7f040008;
        public static final int fire4=0x7f040009;
        public static final int fire5=0x7f04000a;
        public static final int game=0x7f04000b;
        public static final int gun0=0x7f04000c;
        public static final int gun1=0x7f04000d;
        public static final int gun2=0x7f04000e;
        public static final int gun3=0x7f04000f;
        public static final int gun4=0x7f040010;
        public static final int gun5=0x7f040011;
        public static final int gun6=0x7f040012;
        public static final int hedan=0x7f040013;
        public static final int move=0x7f040014;
        public static final int run0=0x7f040015;
        public static final int run1=0x7f040016;
        public static final int run2=0x7f040017;
        public static final int run5=0x7f040018;
        public static final int shop=0x7f040019;
        public static final int win=0x7f04001a;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
    }
}
