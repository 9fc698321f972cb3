package com.dorvonix.game.ajdxs;

public final class R {
    public static final class anim {
        public static final int waiting=0x7f040000;
    }
    public static final class attr {
        public static final int resId=0x7f010000;
        public static final int backgroundColor=0x7f010001;
        public static final int textColor=0x7f010002;
        public static final int refreshInterval=0x7f010003;
        public static final int goneIfFail=0x7f010004;
        public static final int showLoadingHint=0x7f010005;
        public static final int autoStart=0x7f010006;
        public static final int testMode=0x7f010007;
        public static final int testAdType=0x7f010008;
    }
    public static final class color {
        public static final int red=0x7f060000;
        public static final int white=0x7f060001;
        public static final int black=0x7f060002;
        public static final int split_line=0x7f060003;
        public static final int login_checkbox_textcolor=0x7f060004;
        public static final int comm_msg_color=0x7f060005;
    }
    public static final class drawable {
        public static final int anim=0x7f020000;
        public static final int butdown=0x7f020001;
        public static final int butup=0x7f020002;
        public static final int dialog_button_bg=0x7f020003;
        public static final int dialog_button_focus=0x7f020004;
        public static final int dialog_button_nor=0x7f020005;
        public static final int dialog_button_press=0x7f020006;
        public static final int dialog_title_bg=0x7f020007;
        public static final int edit_title_icon=0x7f020008;
        public static final int gamebg=0x7f020009;
        public static final int icon=0x7f02000a;
        public static final int info=0x7f02000b;
        public static final int infoicon=0x7f02000c;
        public static final int ks_al=0x7f02000d;
        public static final int ks_dia_but=0x7f02000e;
        public static final int ks_dia_but_focus=0x7f02000f;
        public static final int ks_dia_but_nor=0x7f020010;
        public static final int ks_dia_but_press=0x7f020011;
        public static final int ks_toast_background=0x7f020012;
        public static final int line3=0x7f020013;
        public static final int login_pannel_bg=0x7f020014;
        public static final int notifyicon=0x7f020015;
        public static final int p1=0x7f020016;
        public static final int p10=0x7f020017;
        public static final int p11=0x7f020018;
        public static final int p12=0x7f020019;
        public static final int p13=0x7f02001a;
        public static final int p14=0x7f02001b;
        public static final int p2=0x7f02001c;
        public static final int p3=0x7f02001d;
        public static final int p4=0x7f02001e;
        public static final int p5=0x7f02001f;
        public static final int p6=0x7f020020;
        public static final int p7=0x7f020021;
        public static final int p8=0x7f020022;
        public static final int p9=0x7f020023;
        public static final int pbg=0x7f020024;
        public static final int pdown=0x7f020025;
        public static final int pleft=0x7f020026;
        public static final int pright=0x7f020027;
        public static final int pup=0x7f020028;
        public static final int startbg=0x7f020029;
        public static final int test4=0x7f02002a;
        public static final int title_bg=0x7f02002b;
        public static final int title_logo=0x7f02002c;
        public static final int waiting=0x7f02002d;
    }
    public static final class id {
        public static final int status_bar=0x7f05000a;
        public static final int yes=0x7f05000b;
        public static final int no=0x7f05000c;
        public static final int relativeLayout1=0x7f05000d;
        public static final int middle=0x7f05000e;
        public static final int channel_title=0x7f05000f;
        public static final int toasttxt=0x7f050011;
        public static final int loadtxt1=0x7f050012;
        public static final int ad_container=0x7f050013;
        public static final int gameview=0x7f050014;
        public static final int adlayout=0x7f050015;
        public static final int admogo_layout=0x7f050016;
        public static final int banner=0x7f050001;
        public static final int fullscreen=0x7f050002;
        public static final int text=0x7f050000;
        public static final int titlelayout=0x7f050003;
        public static final int titlelayout02=0x7f050005;
        public static final int diatitle=0x7f050006;
        public static final int sysback=0x7f050004;
        public static final int ScrollView01=0x7f050007;
        public static final int scrolllayout=0x7f050008;
        public static final int diacon=0x7f050009;
        public static final int progress1=0x01010000;
        public static final int ImageView01=0x7f050010;
    }
    public static final class layout {
        public static final int dialog=0x7f030000;
        public static final int dialog_1=0x7f030001;
        public static final int dialog_2=0x7f030002;
        public static final int dialog_6=0x7f030003;
        public static final int dialog_progress=0x7f030004;
        public static final int dialog_title=0x7f030005;
        public static final int ks_toast_fail=0x7f030006;
        public static final int ks_toast_suc=0x7f030007;
        public static final int ks_toast_txt=0x7f030008;
        public static final int load_type1=0x7f030009;
        public static final int main=0x7f03000a;
    }
    public static final class string {
        public static final int help=0x7f070002;
        public static final int helptitle=0x7f070001;
        public static final int about=0x7f070004;
        public static final int abouttitle=0x7f070003;
        public static final int level=0x7f070006;
        public static final int ok=0x7f070005;
        public static final int power=0x7f070007;
        public static final int score=0x7f070008;
        public static final int target=0x7f070009;
        public static final int time=0x7f07000a;
        public static final int suc=0x7f07000b;
        public static final int failinfopower=0x7f07000d;
        public static final int failinfopath=0x7f07000e;
        public static final int allsuc=0x7f07000c;
        public static final int failinfotimeout=0x7f07000f;
        public static final int exit=0x7f070010;
        public static final int exitcon=0x7f070011;
        public static final int yes=0x7f070022;
        public static final int no=0x7f070023;
        public static final int cancel=0x7f070012;
        public static final int notice=0x7f070013;
        public static final int restartinfo=0x7f070014;
        public static final int restart=0x7f070015;
        public static final int backinfo=0x7f070016;
        public static final int app_name=0x7f070000;
        public static final int result=0x7f070017;
        public static final int first=0x7f070018;
        public static final int second=0x7f070019;
        public static final int third=0x7f07001a;
        public static final int average=0x7f07001b;
        public static final int rank=0x7f07001d;
        public static final int submit=0x7f07001c;
        public static final int stop=0x7f07001e;
        public static final int amsg=0x7f07001f;
        public static final int sexit=0x7f070020;
        public static final int isexit=0x7f070021;
        public static final int mainpage_title=0x7f070024;
    }
    public static final class style {
        public static final int ProgressBarLoading=0x7f080000;
        public static final int OrangeStatusBarStyle=0x7f080001;
    }
    public static final class styleable {
        public static final int[] com_wiyun_ad_AdView = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008
        };
        public static final int com_wiyun_ad_AdView_autoStart = 6;
        public static final int com_wiyun_ad_AdView_backgroundColor = 1;
        public static final int com_wiyun_ad_AdView_goneIfFail = 4;
        public static final int com_wiyun_ad_AdView_refreshInterval = 3;
        public static final int com_wiyun_ad_AdView_resId = 0;
        public static final int com_wiyun_ad_AdView_showLoadingHint = 5;
        public static final int com_wiyun_ad_AdView_testAdType = 8;
        public static final int com_wiyun_ad_AdView_testMode = 7;
        public static final int com_wiyun_ad_AdView_textColor = 2;
    };
}
