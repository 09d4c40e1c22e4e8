package com.renbetor.apps.xlibrary;

public final class R {

    public static final class attr {
        public static final int behindScrollScale = 2130771973;
        public static final int behindWidth = 2130771971;
        public static final int fadeDegree = 2130771979;
        public static final int fadeEnabled = 2130771978;
        public static final int mode = 2130771968;
        public static final int radius = 2130771984;
        public static final int rightBehindWidth = 2130771972;
        public static final int selectorDrawable = 2130771981;
        public static final int selectorEnabled = 2130771980;
        public static final int showfooter = 2130771982;
        public static final int showheader = 2130771983;
        public static final int shadowDrawable = 2130771976;
        public static final int shadowWidth = 2130771977;
        public static final int state_hightlighted = 2130771985;
        public static final int touchModeAbove = 2130771974;
        public static final int touchModeBehind = 2130771975;
        public static final int viewAbove = 2130771969;
        public static final int viewBehind = 2130771970;
    }

    public static final class color {
        public static final int black = 2131165186;
        public static final int blue = 2131165189;
        public static final int conatct_info_summary_color = 2131165204;
        public static final int conatct_info_weibo_link_color = 2131165203;
        public static final int dark_alpha_black = 2131165188;
        public static final int dark_bg_color = 2131165202;
        public static final int darkgray = 2131165193;
        public static final int default_background_color = 2131165201;
        public static final int general_background_color = 2131165205;
        public static final int general_sub_background_color = 2131165206;
        public static final int gray = 2131165192;
        public static final int green = 2131165190;
        public static final int half_alpha_black = 2131165187;
        public static final int light_grey = 2131165196;
        public static final int lightgray = 2131165195;
        public static final int lightransparent = 2131165198;
        public static final int link_color = 2131165207;
        public static final int navpage = 2131165200;
        public static final int red = 2131165191;
        public static final int semitransparent = 2131165197;
        public static final int tjordersure_btn = 2131165208;
        public static final int tjordersure_btn_pressed = 2131165209;
        public static final int toasterro = 2131165194;
        public static final int translucent_background = 2131165184;
        public static final int transparent = 2131165199;
        public static final int white = 2131165185;
    }

    public static final class drawable {
        public static final int drawer_shadow = 2130837613;
        public static final int edit_info_items_card_mask = 2130837617;
        public static final int ic_launcher = 2130837677;
        public static final int loading_bg = 2130837755;
        public static final int net_error = 2130837780;
        public static final int progress_image = 2130837811;
        public static final int progress_shape = 2130837812;
        public static final int xlistview_arrow = 2130837940;
    }

    public static final class id {
        public static final int fullscreen = 2131099652;
        public static final int left = 2131099648;
        public static final int left_right = 2131099650;
        public static final int listview = 2131099667;
        public static final int margin = 2131099651;
        public static final int none = 2131099653;
        public static final int right = 2131099649;
        public static final int selected_view = 2131099654;
        public static final int slidingmenumain = 2131100051;
        public static final int textView = 2131100052;
        public static final int xlistview_footer_content = 2131100117;
        public static final int xlistview_footer_hint_textview = 2131100119;
        public static final int xlistview_footer_progressbar = 2131100118;
        public static final int xlistview_header_arrow = 2131100124;
        public static final int xlistview_header_content = 2131100120;
        public static final int xlistview_header_hint_textview = 2131100122;
        public static final int xlistview_header_progressbar = 2131100125;
        public static final int xlistview_header_text = 2131100121;
        public static final int xlistview_header_time = 2131100123;
    }

    public static final class layout {
        public static final int slidingmenumain = 2130903144;
        public static final int spiner_item_layout = 2130903145;
        public static final int spiner_window_layout = 2130903146;
        public static final int xlistview_footer = 2130903175;
        public static final int xlistview_header = 2130903176;
    }

    public static final class string {
        public static final int xlistview_footer_hint_normal = 2131230724;
        public static final int xlistview_footer_hint_ready = 2131230725;
        public static final int xlistview_header_hint_loading = 2131230722;
        public static final int xlistview_header_hint_normal = 2131230720;
        public static final int xlistview_header_hint_ready = 2131230721;
        public static final int xlistview_header_last_time = 2131230723;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131296256;
        public static final int AppTheme = 2131296257;
    }

    public static final class styleable {
        public static final int[] CircleImageview = {R.attr.radius};
        public static final int CircleImageview_radius = 0;
        public static final int[] HightlightButton = {R.attr.state_hightlighted};
        public static final int HightlightButton_state_hightlighted = 0;
        public static final int[] SlidingMenu = {R.attr.mode, R.attr.viewAbove, R.attr.viewBehind, R.attr.behindWidth, R.attr.rightBehindWidth, R.attr.behindScrollScale, R.attr.touchModeAbove, R.attr.touchModeBehind, R.attr.shadowDrawable, R.attr.shadowWidth, R.attr.fadeEnabled, R.attr.fadeDegree, R.attr.selectorEnabled, R.attr.selectorDrawable};
        public static final int SlidingMenu_behindScrollScale = 5;
        public static final int SlidingMenu_behindWidth = 3;
        public static final int SlidingMenu_fadeDegree = 11;
        public static final int SlidingMenu_fadeEnabled = 10;
        public static final int SlidingMenu_mode = 0;
        public static final int SlidingMenu_rightBehindWidth = 4;
        public static final int SlidingMenu_selectorDrawable = 13;
        public static final int SlidingMenu_selectorEnabled = 12;
        public static final int SlidingMenu_shadowDrawable = 8;
        public static final int SlidingMenu_shadowWidth = 9;
        public static final int SlidingMenu_touchModeAbove = 6;
        public static final int SlidingMenu_touchModeBehind = 7;
        public static final int SlidingMenu_viewAbove = 1;
        public static final int SlidingMenu_viewBehind = 2;
        public static final int[] XListView = {R.attr.showfooter, R.attr.showheader};
        public static final int XListView_showfooter = 0;
        public static final int XListView_showheader = 1;
    }
}
