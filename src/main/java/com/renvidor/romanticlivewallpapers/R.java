package com.renvidor.romanticlivewallpapers;

public final class R {
    public static final class array {
        public static final int bubbleName=0x7f080000;
        public static final int bubbleValue=0x7f080001;
        public static final int directionName=0x7f080002;
        public static final int directionvalue=0x7f080003;
        public static final int imageAnimationFramesNum=0x7f080004;
        public static final int imageName=0x7f080005;
        public static final int speedName=0x7f080006;
        public static final int speedValue=0x7f080007;
        public static final int timeName=0x7f080008;
        public static final int timeValue=0x7f080009;
        public static final int wallpaperName=0x7f08000a;
        public static final int wallpaperValue=0x7f08000b;
    }
    public static final class attr {
        public static final int adSize=0x7f010000;
        public static final int adSizes=0x7f010001;
        public static final int adUnitId=0x7f010002;
        public static final int buttonSize=0x7f01000f;
        public static final int circleCrop=0x7f010005;
        public static final int colorScheme=0x7f010010;
        public static final int imageAspectRatio=0x7f010004;
        public static final int imageAspectRatioAdjust=0x7f010003;
        public static final int layout_heightPercent=0x7f010007;
        public static final int layout_marginBottomPercent=0x7f01000c;
        public static final int layout_marginEndPercent=0x7f01000e;
        public static final int layout_marginLeftPercent=0x7f010009;
        public static final int layout_marginPercent=0x7f010008;
        public static final int layout_marginRightPercent=0x7f01000b;
        public static final int layout_marginStartPercent=0x7f01000d;
        public static final int layout_marginTopPercent=0x7f01000a;
        public static final int layout_widthPercent=0x7f010006;
        public static final int scopeUris=0x7f010011;
    }
    public static final class color {
        public static final int activeTxt=0x7f090000;
        public static final int common_google_signin_btn_text_dark=0x7f09000b;
        public static final int common_google_signin_btn_text_dark_default=0x7f090001;
        public static final int common_google_signin_btn_text_dark_disabled=0x7f090002;
        public static final int common_google_signin_btn_text_dark_focused=0x7f090003;
        public static final int common_google_signin_btn_text_dark_pressed=0x7f090004;
        public static final int common_google_signin_btn_text_light=0x7f09000c;
        public static final int common_google_signin_btn_text_light_default=0x7f090005;
        public static final int common_google_signin_btn_text_light_disabled=0x7f090006;
        public static final int common_google_signin_btn_text_light_focused=0x7f090007;
        public static final int common_google_signin_btn_text_light_pressed=0x7f090008;
        public static final int disabledTxt=0x7f090009;
        public static final int translucent_black=0x7f09000a;
    }
    public static final class drawable {
        public static final int bg=0x7f020000;
        public static final int btn_next=0x7f020001;
        public static final int common_full_open_on_phone=0x7f020002;
        public static final int common_google_signin_btn_icon_dark=0x7f020003;
        public static final int common_google_signin_btn_icon_dark_disabled=0x7f020004;
        public static final int common_google_signin_btn_icon_dark_focused=0x7f020005;
        public static final int common_google_signin_btn_icon_dark_normal=0x7f020006;
        public static final int common_google_signin_btn_icon_dark_pressed=0x7f020007;
        public static final int common_google_signin_btn_icon_light=0x7f020008;
        public static final int common_google_signin_btn_icon_light_disabled=0x7f020009;
        public static final int common_google_signin_btn_icon_light_focused=0x7f02000a;
        public static final int common_google_signin_btn_icon_light_normal=0x7f02000b;
        public static final int common_google_signin_btn_icon_light_pressed=0x7f02000c;
        public static final int common_google_signin_btn_text_dark=0x7f02000d;
        public static final int common_google_signin_btn_text_dark_disabled=0x7f02000e;
        public static final int common_google_signin_btn_text_dark_focused=0x7f02000f;
        public static final int common_google_signin_btn_text_dark_normal=0x7f020010;
        public static final int common_google_signin_btn_text_dark_pressed=0x7f020011;
        public static final int common_google_signin_btn_text_light=0x7f020012;
        public static final int common_google_signin_btn_text_light_disabled=0x7f020013;
        public static final int common_google_signin_btn_text_light_focused=0x7f020014;
        public static final int common_google_signin_btn_text_light_normal=0x7f020015;
        public static final int common_google_signin_btn_text_light_pressed=0x7f020016;
        public static final int icon=0x7f020017;
        public static final int loading=0x7f020018;
        public static final int more_live_wallpapers=0x7f020019;
        public static final int moving_object_1=0x7f02001a;
        public static final int moving_object_2=0x7f02001b;
        public static final int moving_object_3=0x7f02001c;
        public static final int set_wallpaper=0x7f02001d;
        public static final int settings=0x7f02001e;
        public static final int settings_bg=0x7f02001f;
        public static final int settings_done=0x7f020020;
        public static final int settings_moving_objects=0x7f020021;
        public static final int settings_wallpapers=0x7f020022;
        public static final int splash=0x7f020023;
        public static final int w_1=0x7f020024;
        public static final int w_10=0x7f020025;
        public static final int w_2=0x7f020026;
        public static final int w_3=0x7f020027;
        public static final int w_4=0x7f020028;
        public static final int w_5=0x7f020029;
        public static final int w_6=0x7f02002a;
        public static final int w_7=0x7f02002b;
        public static final int w_8=0x7f02002c;
        public static final int w_9=0x7f02002d;
        public static final int wallpaper_1=0x7f02002e;
        public static final int wallpaper_10=0x7f02002f;
        public static final int wallpaper_2=0x7f020030;
        public static final int wallpaper_3=0x7f020031;
        public static final int wallpaper_4=0x7f020032;
        public static final int wallpaper_5=0x7f020033;
        public static final int wallpaper_6=0x7f020034;
        public static final int wallpaper_7=0x7f020035;
        public static final int wallpaper_8=0x7f020036;
        public static final int wallpaper_9=0x7f020037;
    }
    public static final class id {
        public static final int adView=0x7f0b0026;
        public static final int adjust_height=0x7f0b0000;
        public static final int adjust_width=0x7f0b0001;
        public static final int animImg=0x7f0b002c;
        public static final int auto=0x7f0b0006;
        public static final int btnMoreApps=0x7f0b0030;
        public static final int btnSetting=0x7f0b002f;
        public static final int btnWallpaper=0x7f0b002e;
        public static final int checkBox=0x7f0b0010;
        public static final int dark=0x7f0b0007;
        public static final int directionBtn=0x7f0b001a;
        public static final int directionLayout=0x7f0b0019;
        public static final int directionTxt=0x7f0b001b;
        public static final int done=0x7f0b0025;
        public static final int fname=0x7f0b0029;
        public static final int icon_only=0x7f0b0003;
        public static final int imageView1=0x7f0b000a;
        public static final int imageView2=0x7f0b0015;
        public static final int imageView3=0x7f0b0009;
        public static final int intervalBtn=0x7f0b0013;
        public static final int intervalLayout=0x7f0b0012;
        public static final int intervalTxt=0x7f0b0014;
        public static final int layout_outer=0x7f0b0027;
        public static final int light=0x7f0b0008;
        public static final int none=0x7f0b0002;
        public static final int numOfObjBtn=0x7f0b001d;
        public static final int numOfObjLayout=0x7f0b001c;
        public static final int numOfObjTxt=0x7f0b001e;
        public static final int objImgBtn=0x7f0b0020;
        public static final int objImgLayout=0x7f0b001f;
        public static final int objImgTxt=0x7f0b0021;
        public static final int objSizeBtn=0x7f0b0023;
        public static final int objSizeLayout=0x7f0b0022;
        public static final int objSizeTxt=0x7f0b0024;
        public static final int photo=0x7f0b0028;
        public static final int privacyLink=0x7f0b0031;
        public static final int rbSelect=0x7f0b002a;
        public static final int relativePercent=0x7f0b002b;
        public static final int slideShowBtn=0x7f0b000f;
        public static final int slideShowLayout=0x7f0b000e;
        public static final int slideShowTxt=0x7f0b0011;
        public static final int speedBtn=0x7f0b0017;
        public static final int speedLayout=0x7f0b0016;
        public static final int speedTxt=0x7f0b0018;
        public static final int standard=0x7f0b0004;
        public static final int startBtn=0x7f0b002d;
        public static final int wallpaperBtn=0x7f0b000c;
        public static final int wallpaperLayout=0x7f0b000b;
        public static final int wallpaperTxt=0x7f0b000d;
        public static final int wide=0x7f0b0005;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f0a0000;
    }
    public static final class layout {
        public static final int activity_settings=0x7f040000;
        public static final int list_item=0x7f040001;
        public static final int splash=0x7f040002;
        public static final int wallpaper_activity=0x7f040003;
    }
    public static final class mipmap {
        public static final int ic_ad_choices=0x7f030000;
    }
    public static final class string {
        public static final int AdMobBanner=0x7f06001e;
        public static final int AdMobInterstitialSetWallpaper=0x7f06001f;
        public static final int AdMobInterstitialSettings=0x7f060020;
        public static final int FacebookExit=0x7f060021;
        public static final int FacebookSetWallpaper=0x7f060022;
        public static final int FacebookSettings=0x7f060023;
        public static final int SupersonicID=0x7f060024;
        public static final int accept=0x7f060000;
        public static final int app_name=0x7f060025;
        public static final int com_facebook_ads_learn_more=0x7f06001b;
        public static final int com_facebook_skip_ad=0x7f06001c;
        public static final int com_facebook_skip_ad_in=0x7f06001d;
        public static final int common_google_play_services_enable_button=0x7f060001;
        public static final int common_google_play_services_enable_text=0x7f060002;
        public static final int common_google_play_services_enable_title=0x7f060003;
        public static final int common_google_play_services_install_button=0x7f060004;
        public static final int common_google_play_services_install_text=0x7f060005;
        public static final int common_google_play_services_install_title=0x7f060006;
        public static final int common_google_play_services_notification_ticker=0x7f060007;
        public static final int common_google_play_services_unknown_issue=0x7f060008;
        public static final int common_google_play_services_unsupported_text=0x7f060009;
        public static final int common_google_play_services_update_button=0x7f06000a;
        public static final int common_google_play_services_update_text=0x7f06000b;
        public static final int common_google_play_services_update_title=0x7f06000c;
        public static final int common_google_play_services_updating_text=0x7f06000d;
        public static final int common_google_play_services_wear_update_text=0x7f06000e;
        public static final int common_open_on_phone=0x7f06000f;
        public static final int common_signin_button_text=0x7f060010;
        public static final int common_signin_button_text_long=0x7f060011;
        public static final int create_calendar_message=0x7f060012;
        public static final int create_calendar_title=0x7f060013;
        public static final int debug_menu_ad_information=0x7f060014;
        public static final int debug_menu_creative_preview=0x7f060015;
        public static final int debug_menu_title=0x7f060016;
        public static final int debug_menu_troubleshooting=0x7f060017;
        public static final int decline=0x7f060018;
        public static final int store_picture_message=0x7f060019;
        public static final int store_picture_title=0x7f06001a;
        public static final int title_activity_settings=0x7f06003c;
        public static final int wall_desc=0x7f06003d;
        public static final int privacyLink = 0x7f060034;
        public static final int publisher_name = 0x7f060035;
        public static final int moreApps = 0x7f060032;

        public static final int key_lp_wall = 0x7f060031;
        public static final int key_lp_speed = 0x7f06002e;
        public static final int key_lp_bubble = 0x7f060028;
        public static final int key_lp_direction = 0x7f060029;
        public static final int key_lp_timing = 0x7f06002f;
        public static final int key_lp_image = 0x7f06002a;
        public static final int key_lp_size = 0x7f06002d;
        public static final int key_lp_notification_started = 0x7f06002b;
        public static final int key_lp_notification_time = 0x7f06002c;
        public static final int key_lp_unlocked = 0x7f060030;
        public static final int key_cb_slidewallpaper = 0x7f060027;
        public static final int select_wallpaper_txt = 0x7f060036;
        public static final int image_of_moving_objects = 0x7f060026;
        public static final int size_of_moving_objects = 0x7f060039;
        public static final int slide_show_txt = 0x7f06003a;
        public static final int speed_txt = 0x7f06003b;
        public static final int set_interval_txt = 0x7f060038;
        public static final int set_direction_of_moving_objects_txt = 0x7f060037;
        public static final int number_of_moving_objects_txt = 0x7f060033;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
        public static final int PreferencesTheme=0x7f070002;
        public static final int Theme_IAPTheme=0x7f070003;
    }
    public static final class styleable {
        public static final int[] AdsAttrs={0x7f010000, 0x7f010001, 0x7f010002};
        public static final int AdsAttrs_adSize=0;
        public static final int AdsAttrs_adSizes=1;
        public static final int AdsAttrs_adUnitId=2;
        public static final int[] LoadingImageView={0x7f010003, 0x7f010004, 0x7f010005};
        public static final int LoadingImageView_circleCrop=2;
        public static final int LoadingImageView_imageAspectRatio=1;
        public static final int LoadingImageView_imageAspectRatioAdjust=0;
        public static final int[] PercentLayout_Layout={0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e};
        public static final int PercentLayout_Layout_layout_heightPercent=1;
        public static final int PercentLayout_Layout_layout_marginBottomPercent=6;
        public static final int PercentLayout_Layout_layout_marginEndPercent=8;
        public static final int PercentLayout_Layout_layout_marginLeftPercent=3;
        public static final int PercentLayout_Layout_layout_marginPercent=2;
        public static final int PercentLayout_Layout_layout_marginRightPercent=5;
        public static final int PercentLayout_Layout_layout_marginStartPercent=7;
        public static final int PercentLayout_Layout_layout_marginTopPercent=4;
        public static final int PercentLayout_Layout_layout_widthPercent=0;
        public static final int[] SignInButton={0x7f01000f, 0x7f010010, 0x7f010011};
        public static final int SignInButton_buttonSize=0;
        public static final int SignInButton_colorScheme=1;
        public static final int SignInButton_scopeUris=2;
    }
    public static final class xml {
        public static final int wallpaper=0x7f050000;
    }
}
