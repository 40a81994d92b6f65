package com.dangdang.zframework;

public final class R {

    public static final class attr {
        public static final int SwipeBackLayoutStyle = 0x7f010001;
        public static final int coordinatorLayoutStyle = 0x7f01000f;
        public static final int fontProviderAuthority = 0x7f0101c4;
        public static final int fontProviderCerts = 0x7f0101c7;
        public static final int fontProviderFetchStrategy = 0x7f0101c8;
        public static final int fontProviderFetchTimeout = 0x7f0101c9;
        public static final int fontProviderPackage = 0x7f0101c5;
        public static final int fontProviderQuery = 0x7f0101c6;
        public static final int fontStyle = 0x7f0101ca;
        public static final int fontWeight = 0x7f0101cc;
        public static final int font = 0x7f0101cb;
        public static final int keylines = 0x7f010164;
        public static final int layout_anchor = 0x7f010167;
        public static final int layout_anchorGravity = 0x7f010169;
        public static final int layout_behavior = 0x7f010166;
        public static final int layout_dodgeInsetEdges = 0x7f01016b;
        public static final int layout_insetEdge = 0x7f01016a;
        public static final int layout_keyline = 0x7f010168;
        public static final int statusBarBackground = 0x7f010165;
        public static final int edge_flag = 0x7f0102f1;
        public static final int edge_size = 0x7f0102f0;
        public static final int shadow_bottom = 0x7f0102f4;
        public static final int shadow_left = 0x7f0102f2;
        public static final int shadow_right = 0x7f0102f3;
        public static final int effect = 0x7f0101e6;
        public static final int max_velocity = 0x7f0101ea;
        public static final int only_animate_new_items = 0x7f0101e7;
        public static final int only_animate_fling = 0x7f0101e8;
        public static final int simulate_grid_with_list = 0x7f0101e9;
    }
    
    public static final class id {
        public static final int blocking = 0x7f100090;
        public static final int forever = 0x7f100091;
        public static final int line1 = 0x7f10001b;
        public static final int line3 = 0x7f10001c;
        public static final int text = 0x7f100038;
        public static final int text2 = 0x7f100039;
        public static final int right_icon = 0x7f1004f7;
        public static final int right_side = 0x7f1004f2;
        public static final int cards = 0x7f100095;
        public static final int curl = 0x7f100096;
        public static final int fade = 0x7f100097;
        public static final int fan = 0x7f100098;
        public static final int flip = 0x7f100099;
        public static final int fly = 0x7f10009a;
        public static final int grow = 0x7f10009b;
        public static final int helix = 0x7f10009c;
        public static final int normal = 0x7f100057;
        public static final int notification_background = 0x7f1004f6;
        public static final int action_container = 0x7f1004e6;
        public static final int action_divider = 0x7f1004ef;
        public static final int action_image = 0x7f1004e7;
        public static final int tilt = 0x7f1000a0;
        public static final int action_text = 0x7f1004e8;
        public static final int actions = 0x7f1004f8;
        public static final int end_padder = 0x7f1004fa;
        public static final int icon_group = 0x7f1004f9;
        public static final int reverse_fly = 0x7f10009d;
        public static final int twirl = 0x7f1000a1;
        public static final int wave = 0x7f1000a2;
        public static final int none = 0x7f100050;
        public static final int zipper = 0x7f1000a3;
        public static final int gridview = 0x7f10000f;
        public static final int swipe = 0x7f10002e;
        public static final int slide_in = 0x7f10009e;
        public static final int standard = 0x7f10009f;
        public static final int cancel_action = 0x7f1004ec;
        public static final int chronometer = 0x7f1004f4;
        public static final int info = 0x7f1004f5;
        public static final int async = 0x7f10008f;
        public static final int icon = 0x7f1000df;
        public static final int loading_bottom = 0x7f100021;
        public static final int load_more = 0x7f10001e;
        public static final int time = 0x7f1004f3;
        public static final int load_more_progress = 0x7f100020;
        public static final int load_more_layout = 0x7f10001f;
        public static final int imageview = 0x7f100016;
        public static final int scrollview = 0x7f10002a;
        public static final int textview = 0x7f10003c;
        public static final int title = 0x7f10003d;
        public static final int status_bar_latest_event_content = 0x7f1004ed;
        public static final int media_actions = 0x7f1004ee;
        public static final int action0 = 0x7f1004eb;
        public static final int notification_main_column = 0x7f1004f1;
        public static final int notification_main_column_container = 0x7f1004f0;
        public static final int tag_transition_group = 0x7f100036;
        public static final int all = 0x7f10004d;
        public static final int start = 0x7f10007f;
        public static final int top = 0x7f100080;
        public static final int bottom = 0x7f100078;
        public static final int end = 0x7f10007b;
        public static final int left = 0x7f10007d;
        public static final int right = 0x7f10007e;
        public static final int italic = 0x7f100092;
    }
    public static final class layout {
        public static final int notification_template_big_media_narrow = 0x7f0401a4;
        public static final int notification_template_big_media_narrow_custom = 0x7f0401a5;
        public static final int notification_template_custom_big = 0x7f0401a6;
        public static final int notification_media_cancel_action = 0x7f0401a1;
        public static final int notification_action_tombstone = 0x7f04019e;
        public static final int notification_template_lines_media = 0x7f0401a8;
       
        public static final int notification_action = 0x7f04019d;
        public static final int notification_media_action = 0x7f0401a0;
        public static final int notification_template_big_media_custom = 0x7f0401a3;
        public static final int notification_template_big_media = 0x7f0401a2;
        public static final int notification_template_icon_group = 0x7f0401a7;
        public static final int notification_template_media_custom = 0x7f0401aa;
        public static final int notification_template_media = 0x7f0401a9;
        public static final int notification_template_part_chronometer = 0x7f0401ab;
        public static final int notification_template_part_time = 0x7f0401ac;
        public static final int swipeback_layout = 0x7f040208;
    }
    
    public static final class drawable {
        public static final int notification_bg_normal_pressed = 0x7f02021b;
        public static final int notification_icon_background = 0x7f02021c;
        public static final int notification_template_icon_bg = 0x7f020393;
        public static final int pulltorefresh_up_arrow = 0x7f020236;
        public static final int notification_bg_low_normal = 0x7f020218;
        public static final int notify_panel_notification_icon_bg = 0x7f02021e;
        public static final int notification_bg_low = 0x7f020217;
        public static final int notification_bg_low_pressed = 0x7f020219;
        public static final int notification_bg_normal = 0x7f02021a;
        public static final int pulltorefresh_down_arrow = 0x7f020235;
        public static final int notification_action_background = 0x7f020215;
        public static final int common_loading_gif = 0x7f0200f3;
        
        public static final int blank = 0x7f020390;
        public static final int book_review_hot_listitem_bg_drawable = 0x7f020391;
        public static final int book_review_master_listitem_bg_drawable = 0x7f020392;
        public static final int notification_bg = 0x7f020216;
        public static final int notification_template_icon_low_bg = 0x7f020394;
        
        public static final int notification_tile_bg = 0x7f02021d;
        public static final int swipe_shadow_bottom = 0x7f020338;
        public static final int swipe_shadow_left = 0x7f020339;
        public static final int swipe_shadow_right = 0x7f02033a;
     
        public static final int toast_frame = 0x7f02034d;
    }

    public static final class string {
        public static final int app_name = 0x7f090053;
        public static final int listview_footer_loading = 0x7f090128;
    	public static final int listview_footer_loaded = 0x7f090127;
    	public static final int listview_footer_load_fail = 0x7f090126;
        
        public static final int pull_to_refresh_pull_label = 0x7f0901ae;
        public static final int pull_to_refresh_refreshing_label = 0x7f0901af;
        public static final int pull_to_refresh_release_label = 0x7f0901b0;
        public static final int pull_up_to_refresh_pull_label = 0x7f0901b1;
        public static final int pull_up_to_refresh_release_label = 0x7f0901b2;
        public static final int status_bar_notification_info_overflow = 0x7f090012;
    }

    public static final class color {
        public static final int a = 0x7f0e0001;
        public static final int b = 0x7f0e002a;
        public static final int black = 0x7f0e003c;
        public static final int book_review_listview_bg_color = 0x7f0e0052;
        public static final int book_review_more_listview_container_bg_color = 0x7f0e0053;
        public static final int book_review_reply_dialog_edit_bg = 0x7f0e0054;
        public static final int book_review_select_color = 0x7f0e0055;
        public static final int book_review_title_a_color = 0x7f0e0056;
        public static final int book_review_title_b_color = 0x7f0e0057;
        public static final int book_review_title_c_color = 0x7f0e0058;
        public static final int book_review_title_d_color = 0x7f0e0059;
        public static final int book_review_title_e_color = 0x7f0e005a;
        public static final int book_store_bt_buy_off = 0x7f0e005b;
        public static final int book_store_title_default = 0x7f0e005c;
        public static final int busy_indicator = 0x7f0e0065;
        public static final int c = 0x7f0e0068;
        public static final int com_tenpay_back_btn_bg_pressed = 0x7f0e00fb;
        public static final int com_tenpay_form_edit_hint = 0x7f0e00fc;
        public static final int com_tenpay_form_title = 0x7f0e00fd;
        public static final int com_tenpay_info_bg = 0x7f0e00fe;
        public static final int com_tenpay_info_horizontal_divider = 0x7f0e00ff;
        public static final int com_tenpay_info_text = 0x7f0e0100;
        public static final int com_tenpay_info_vertical_divider = 0x7f0e0101;
        public static final int com_tenpay_list_item_pressed = 0x7f0e0102;
        public static final int com_tenpay_money_text = 0x7f0e0103;
        public static final int com_tenpay_submit_button_disable = 0x7f0e0104;
        public static final int com_tenpay_submit_button_enable = 0x7f0e0105;
        public static final int d = 0x7f0e0118;
        public static final int dark_yellow = 0x7f0e011b;
        public static final int e = 0x7f0e0141;
        public static final int f = 0x7f0e0143;
        public static final int ff323232 = 0x7f0e0144;
        public static final int gray = 0x7f0e0158;
        public static final int gray_383a45 = 0x7f0e015a;
        public static final int gray_727983 = 0x7f0e0160;
        public static final int gray_detail = 0x7f0e0172;
        public static final int gray_press = 0x7f0e017f;
        public static final int hint_color = 0x7f0e0191;
        public static final int jw_color_blank = 0x7f0e01a8;
        public static final int light_gray_detail = 0x7f0e01b5;
        public static final int light_red = 0x7f0e01b8;
        public static final int list_dmn_devider = 0x7f0e01cd;
        public static final int list_focus = 0x7f0e01ce;
        public static final int loading_transbg = 0x7f0e01d0;
        public static final int navpage = 0x7f0e01f6;
        public static final int new_basic_bg = 0x7f0e01f8;
        public static final int new_black = 0x7f0e01f9;
        public static final int new_blue = 0x7f0e01fa;
        public static final int new_glay = 0x7f0e01fb;
        public static final int new_green = 0x7f0e01fc;
        public static final int new_red = 0x7f0e01fd;
        public static final int new_yellow = 0x7f0e01fe;
        public static final int notification_action_color_filter = 0x7f0e0000;
        public static final int notification_icon_bg_color = 0x7f0e01ff;
        public static final int notification_material_background_media_default_color = 0x7f0e0200;
        public static final int payblack = 0x7f0e020f;
        public static final int payyellow = 0x7f0e0210;
        public static final int pdf_display_mode_selected = 0x7f0e0211;
        public static final int pdf_display_mode_text_selected = 0x7f0e0212;
        public static final int pdf_display_mode_text_unselect = 0x7f0e0213;
        public static final int personal_history_bg = 0x7f0e021f;
        public static final int personal_item_default = 0x7f0e0220;
        public static final int personal_list_item_press_bg = 0x7f0e0221;
        public static final int personal_orders_devider = 0x7f0e0222;
        public static final int personal_update_head_portrait_popup_menu_bg = 0x7f0e0223;
        public static final int primary_text_default_material_dark = 0x7f0e022d;
        public static final int read_dir_mark_note_stroke_color = 0x7f0e0235;
        public static final int read_dir_text_default_color = 0x7f0e0236;
        public static final int read_dir_text_lock_color = 0x7f0e0237;
        public static final int read_greencolor = 0x7f0e0238;
        public static final int read_note_content_color = 0x7f0e0239;
        public static final int read_set_select = 0x7f0e023a;
        public static final int read_setting_top_bg = 0x7f0e023b;
        public static final int read_text_depth_black = 0x7f0e023c;
        public static final int read_text_light_black = 0x7f0e023d;
        public static final int read_text_light_green = 0x7f0e023e;
        public static final int read_text_light_orange = 0x7f0e023f;
        public static final int read_toolbar_bg = 0x7f0e0240;
        public static final int read_toolbar_disable_mask = 0x7f0e0241;
        public static final int read_toolbar_line = 0x7f0e0242;
        public static final int read_toolbar_preview_bg = 0x7f0e0243;
        public static final int read_top_menu_bg_color = 0x7f0e0244;
        public static final int reader_battery = 0x7f0e0245;
        public static final int reader_comment_list_bg = 0x7f0e0247;
        public static final int reader_headfoot_color = 0x7f0e0248;
        public static final int reader_new_menu_bg = 0x7f0e024a;
        public static final int red = 0x7f0e024b;
        public static final int ripple_material_light = 0x7f0e0262;
        public static final int scan_blue = 0x7f0e0269;
        public static final int scan_select_bg = 0x7f0e026a;
        public static final int secondary_text_default_material_dark = 0x7f0e026e;
        public static final int secondary_text_default_material_light = 0x7f0e026f;
        public static final int shelf_menu_bg = 0x7f0e0277;
        public static final int small_loading_transbg = 0x7f0e027e;
        public static final int text_num_gray = 0x7f0e0292;
        public static final int title_bg = 0x7f0e0298;
        public static final int transparent = 0x7f0e029f;
        public static final int transparent2 = 0x7f0e02a0;
        public static final int type_list_bg = 0x7f0e02a5;
        public static final int type_title_bg = 0x7f0e02a6;
        public static final int white = 0x7f0e02ad;
        public static final int white_emptylayout = 0x7f0e02b0;
        public static final int wifi_bg = 0x7f0e02b3;
        public static final int yellow_press_bg = 0x7f0e02be;
        
        public static final int background = 0x7f0e002c;
        
        
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 0x7f0a0091;
        public static final int compat_button_inset_vertical_material = 0x7f0a0092;
        public static final int compat_button_padding_horizontal_material = 0x7f0a0093;
        public static final int compat_button_padding_vertical_material = 0x7f0a0094;
        public static final int compat_control_corner_material = 0x7f0a0095;
        public static final int notification_action_icon_size = 0x7f0a00f0;
        public static final int notification_action_text_size = 0x7f0a00f1;
        public static final int notification_big_circle_margin = 0x7f0a00f2;
        public static final int notification_content_margin_start = 0x7f0a001c;
        public static final int notification_large_icon_height = 0x7f0a00f3;
        public static final int notification_large_icon_width = 0x7f0a00f4;
        public static final int notification_main_column_padding_top = 0x7f0a001d;
        public static final int notification_media_narrow_margin = 0x7f0a001e;
        public static final int notification_right_icon_size = 0x7f0a00f5;
        public static final int notification_right_side_padding_top = 0x7f0a001a;
        public static final int notification_small_icon_background_padding = 0x7f0a00f6;
        public static final int notification_small_icon_size_as_large = 0x7f0a00f7;
        public static final int notification_subtext_size = 0x7f0a00f8;
        public static final int notification_top_pad = 0x7f0a00f9;
        public static final int notification_top_pad_large_text = 0x7f0a00fa;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 0x7f0c0000;

    }

    public static final class style {
        public static final int AppBaseTheme = 0x7f0b00a2;
        public static final int AppTheme = 0x7f0b001d;
        public static final int CustomDialog = 0x7f0b00e5;
        public static final int CustomLoadingDialog = 0x7f0b00e6;
        public static final int SwipeBackLayout = 0x7f0b0132;
        public static final int TextAppearance_Compat_Notification = 0x7f0b007a;
        public static final int TextAppearance_Compat_Notification_Info = 0x7f0b007b;
        public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f0b007c;
        public static final int TextAppearance_Compat_Notification_Title = 0x7f0b0080;
        public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f0b0081;
        public static final int Widget_Compat_NotificationActionContainer = 0x7f0b0082;
        public static final int Widget_Compat_NotificationActionText = 0x7f0b0083;
        public static final int TextAppearance_Compat_Notification_Media = 0x7f0b007d;
        public static final int TextAppearance_Compat_Notification_Time = 0x7f0b007e;
        public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f0b007f;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f0b0165;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f0b0166;
        public static final int Widget_Support_CoordinatorLayout = 0x7f0b01e1;

    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 0x7f0d0007;
        public static final int status_bar_notification_info_maxnum = 0x7f0d000d;

    }
    
    public static final class styleable {
        public static final int[] FontFamily = {
            0x7f0101c4, 0x7f0101c5, 0x7f0101c6, 0x7f0101c7, 
            0x7f0101c8, 0x7f0101c9
        };
        public static final int[] FontFamilyFont = {
            0x01010532, 0x01010533, 0x0101053f, 0x7f0101ca, 
            0x7f0101cb, 0x7f0101cc
        };
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_font = 4;
        public static final int FontFamilyFont_fontStyle = 3;
        public static final int FontFamilyFont_fontWeight = 5;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 3;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        public static final int FontFamily_fontProviderPackage = 1;
        public static final int FontFamily_fontProviderQuery = 2;
        public static final int[] JazzyListView = { 
        	0x7f0101e6, 0x7f0101e7, 0x7f0101e8, 0x7f0101e9, 
            0x7f0101ea
        };
        public static final int JazzyListView_effect = 0;
        public static final int JazzyListView_max_velocity = 4;
        public static final int JazzyListView_only_animate_new_items = 1;
        public static final int JazzyListView_simulate_grid_with_list = 3;
        public static final int JazzyListView_only_animate_fling = 2;
        public static final int[] SwipeBackLayout = { 
        	0x7f0102f0, 0x7f0102f1, 0x7f0102f2, 0x7f0102f3, 
            0x7f0102f4
        };
        public static final int SwipeBackLayout_edge_flag = 1;
        public static final int SwipeBackLayout_edge_size = 0;
        public static final int SwipeBackLayout_shadow_bottom = 4;
        public static final int SwipeBackLayout_shadow_left = 2;
        public static final int SwipeBackLayout_shadow_right = 3;
        public static final int[] CoordinatorLayout = {
            0x7f010164, 0x7f010165
        };
        public static final int[] CoordinatorLayout_Layout = {
            0x010100b3, 0x7f010166, 0x7f010167, 0x7f010168,
            0x7f010169, 0x7f01016a, 0x7f01016b
        };
        public static final int CoordinatorLayout_keylines = 0;
        public static final int CoordinatorLayout_statusBarBackground = 1;
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
        public static final int CoordinatorLayout_Layout_layout_behavior = 1;
        public static final int CoordinatorLayout_Layout_layout_anchor = 2;
        public static final int CoordinatorLayout_Layout_layout_keyline = 3;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 4;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 6;
    }
}
