/*
 * Gives named integer handles for drawable resources, so other code can refer to an image, shape
 * or state list by a constant instead of a literal number. Callers pass a handle to an Android
 * resource lookup such as Resources.getDrawable, or to a view setter, and the lookup resolves it
 * against the resource table packaged with the app. The class holds no state besides its constants
 * and cannot be instantiated, so callers only read static fields. Every field is a compile-time
 * constant, so each class that reads one embeds the number itself, and a changed value reaches
 * only callers compiled against it.
 */
package com.android.OpenMtaSDK;

/**
 * Final, with only a private constructor, so it serves purely as a namespace for 379 int
 * constants. The $ is part of the identifier as written, so Java source must name the type
 * R$drawable. Constants appear in alphabetical order of name, and each value is larger than the
 * one declared above it, which makes a duplicate value easy to spot.
 */
public final class R$drawable {
    /**
     * Lowest value in the class. From here through abc_vector_test the values rise by exactly one
     * per constant: 79 constants starting at 2131230835 end at 2131230835 + 78 = 2131230913. Look
     * each handle up by its name and never by adding an offset to a neighbour, because later runs
     * are not contiguous.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230835;

    public static final int abc_action_bar_item_background_material = 2131230836;

    public static final int abc_btn_borderless_material = 2131230837;

    public static final int abc_btn_check_material = 2131230838;

    /**
     * The plain and _anim names are separate resources with values one apart (2131230838 and
     * 2131230839). Nothing in this class links the two, so a caller that wants the animated form
     * has to name it explicitly.
     */
    public static final int abc_btn_check_material_anim = 2131230839;

    /**
     * The numeric suffixes _000 and _015 are part of the names only. Their values are ordinary
     * consecutive handles, 2131230840 and 2131230841, and carry no frame number or timing.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230840;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131230841;

    public static final int abc_btn_colored_material = 2131230842;

    public static final int abc_btn_default_mtrl_shape = 2131230843;

    public static final int abc_btn_radio_material = 2131230844;

    public static final int abc_btn_radio_material_anim = 2131230845;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230846;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230847;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230848;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230849;

    public static final int abc_cab_background_internal_bg = 2131230850;

    public static final int abc_cab_background_top_material = 2131230851;

    public static final int abc_cab_background_top_mtrl_alpha = 2131230852;

    public static final int abc_control_background_material = 2131230853;

    public static final int abc_dialog_material_background = 2131230854;

    public static final int abc_edit_text_material = 2131230855;

    public static final int abc_ic_ab_back_material = 2131230856;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230857;

    public static final int abc_ic_clear_material = 2131230858;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230859;

    public static final int abc_ic_go_search_api_material = 2131230860;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230861;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230862;

    public static final int abc_ic_menu_overflow_material = 2131230863;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230864;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230865;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131230866;

    public static final int abc_ic_search_api_material = 2131230867;

    public static final int abc_ic_voice_search_api_material = 2131230868;

    public static final int abc_item_background_holo_dark = 2131230869;

    public static final int abc_item_background_holo_light = 2131230870;

    public static final int abc_list_divider_material = 2131230871;

    public static final int abc_list_divider_mtrl_alpha = 2131230872;

    public static final int abc_list_focused_holo = 2131230873;

    public static final int abc_list_longpressed_holo = 2131230874;

    public static final int abc_list_pressed_holo_dark = 2131230875;

    public static final int abc_list_pressed_holo_light = 2131230876;

    public static final int abc_list_selector_background_transition_holo_dark = 2131230877;

    public static final int abc_list_selector_background_transition_holo_light = 2131230878;

    public static final int abc_list_selector_disabled_holo_dark = 2131230879;

    public static final int abc_list_selector_disabled_holo_light = 2131230880;

    public static final int abc_list_selector_holo_dark = 2131230881;

    public static final int abc_list_selector_holo_light = 2131230882;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230883;

    public static final int abc_popup_background_mtrl_mult = 2131230884;

    public static final int abc_ratingbar_indicator_material = 2131230885;

    public static final int abc_ratingbar_material = 2131230886;

    public static final int abc_ratingbar_small_material = 2131230887;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230888;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230889;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230890;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131230891;

    public static final int abc_scrubber_track_mtrl_alpha = 2131230892;

    public static final int abc_seekbar_thumb_material = 2131230893;

    public static final int abc_seekbar_tick_mark_material = 2131230894;

    public static final int abc_seekbar_track_material = 2131230895;

    public static final int abc_spinner_mtrl_am_alpha = 2131230896;

    public static final int abc_spinner_textfield_background_material = 2131230897;

    public static final int abc_star_black_48dp = 2131230898;

    public static final int abc_star_half_black_48dp = 2131230899;

    public static final int abc_switch_thumb_material = 2131230900;

    public static final int abc_switch_track_mtrl_alpha = 2131230901;

    public static final int abc_tab_indicator_material = 2131230902;

    public static final int abc_tab_indicator_mtrl_alpha = 2131230903;

    public static final int abc_text_cursor_material = 2131230904;

    public static final int abc_text_select_handle_left_mtrl = 2131230905;

    public static final int abc_text_select_handle_middle_mtrl = 2131230906;

    public static final int abc_text_select_handle_right_mtrl = 2131230907;

    public static final int abc_textfield_activated_mtrl_alpha = 2131230908;

    public static final int abc_textfield_default_mtrl_alpha = 2131230909;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230910;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131230911;

    public static final int abc_textfield_search_material = 2131230912;

    /**
     * Last constant of the opening contiguous run; the next value is not one higher.
     */
    public static final int abc_vector_test = 2131230913;

    /**
     * The value jumps from 2131230913 to 2131230923, a step of 10, so two names that sit next to
     * each other here can still have values that do not.
     */
    public static final int avd_hide_password = 2131230923;

    /**
     * Forms a pair with avd_hide_password, one value higher. No code here chooses between the two,
     * so a caller that toggles password visibility must pick the handle for each state itself.
     */
    public static final int avd_show_password = 2131230924;

    /**
     * Steps from 2131230924 to 2131230930, a gap of 6, before the four btn_checkbox_ constants
     * (2131230932 to 2131230935) and the four btn_radio_ constants (2131230936 to 2131230939) that
     * follow.
     */
    public static final int blue_button_background = 2131230930;

    public static final int btn_checkbox_checked_mtrl = 2131230932;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230933;

    public static final int btn_checkbox_unchecked_mtrl = 2131230934;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230935;

    public static final int btn_radio_off_mtrl = 2131230936;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131230937;

    public static final int btn_radio_on_mtrl = 2131230938;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131230939;

    /**
     * Starts a contiguous run of 35 button_dialogx_ constants, 2131230945 through 2131230979. Most
     * come as _light/_night pairs. This class only stores both handles, so picking the variant
     * that matches the current theme is left to whoever uses them.
     */
    public static final int button_dialogx_ios_bottom_light = 2131230945;

    public static final int button_dialogx_ios_bottom_night = 2131230946;

    public static final int button_dialogx_ios_center_light = 2131230947;

    public static final int button_dialogx_ios_center_night = 2131230948;

    /**
     * The circle button breaks the usual pattern: the day form has no _light suffix, while the
     * night form adds _night. A caller that builds names by appending _light will not match this
     * entry.
     */
    public static final int button_dialogx_ios_circle = 2131230949;

    public static final int button_dialogx_ios_circle_night = 2131230950;

    public static final int button_dialogx_ios_left_light = 2131230951;

    public static final int button_dialogx_ios_left_night = 2131230952;

    public static final int button_dialogx_ios_light = 2131230953;

    public static final int button_dialogx_ios_night = 2131230954;

    public static final int button_dialogx_ios_right_light = 2131230955;

    public static final int button_dialogx_ios_right_night = 2131230956;

    public static final int button_dialogx_ios_top_light = 2131230957;

    public static final int button_dialogx_ios_top_night = 2131230958;

    public static final int button_dialogx_kongzue_menu_light = 2131230959;

    public static final int button_dialogx_kongzue_menu_night = 2131230960;

    /**
     * This kongzue group has a single _night constant with no _light partner of the same base
     * name. The day side is split into ok_light and other_light, so each day button maps onto the
     * one night handle.
     */
    public static final int button_dialogx_kongzue_night = 2131230961;

    public static final int button_dialogx_kongzue_ok_light = 2131230962;

    public static final int button_dialogx_kongzue_other_light = 2131230963;

    public static final int button_dialogx_material_light = 2131230964;

    public static final int button_dialogx_material_night = 2131230965;

    public static final int button_dialogx_material_you_light = 2131230966;

    public static final int button_dialogx_material_you_night = 2131230967;

    /**
     * The blue and gray variants also use the bare name for day and _night for dark, unlike the
     * bottom, center and top entries in the same group, which spell out _light.
     */
    public static final int button_dialogx_miui_blue = 2131230968;

    public static final int button_dialogx_miui_blue_night = 2131230969;

    public static final int button_dialogx_miui_bottom_light = 2131230970;

    public static final int button_dialogx_miui_bottom_night = 2131230971;

    public static final int button_dialogx_miui_center_light = 2131230972;

    public static final int button_dialogx_miui_center_night = 2131230973;

    public static final int button_dialogx_miui_gray = 2131230974;

    public static final int button_dialogx_miui_gray_night = 2131230975;

    public static final int button_dialogx_miui_light = 2131230976;

    public static final int button_dialogx_miui_night = 2131230977;

    public static final int button_dialogx_miui_top_light = 2131230978;

    public static final int button_dialogx_miui_top_night = 2131230979;

    /**
     * Starts a run of seven design_ constants, 2131230981 through 2131230987, that ends at
     * dialog_background. design_ic_visibility and design_ic_visibility_off are separate handles
     * one apart.
     */
    public static final int design_bottom_navigation_item_background = 2131230981;

    public static final int design_fab_background = 2131230982;

    public static final int design_ic_visibility = 2131230983;

    public static final int design_ic_visibility_off = 2131230984;

    public static final int design_password_eye = 2131230985;

    public static final int design_snackbar_background = 2131230986;

    /**
     * Ends the run begun at design_bottom_navigation_item_background. The next constant jumps from
     * 2131230987 to 2131230992, a step of 5.
     */
    public static final int dialog_background = 2131230987;

    /**
     * Uses _dark where most theme pairs here use _night. Code that picks the night variant by
     * suffix has to handle this spelling and the one on scrollbar_dialogx_vertical_dark.
     */
    public static final int editbox_dialogx_ios_dark = 2131230992;

    public static final int editbox_dialogx_ios_light = 2131230993;

    public static final int editbox_dialogx_kongzue_light = 2131230994;

    public static final int editbox_dialogx_kongzue_night = 2131230995;

    public static final int editbox_dialogx_miui_light = 2131230996;

    public static final int editbox_dialogx_miui_night = 2131230997;

    /**
     * error_center_x and error_circle take consecutive values, 2131231000 and 2131231001; the
     * warning_ and success_ pairs further down are also consecutive within each pair.
     */
    public static final int error_center_x = 2131231000;

    public static final int error_circle = 2131231001;

    /**
     * Sits alone at 2131231004, three above error_circle. It is a separate handle from
     * blue_button_background and red_button_background.
     */
    public static final int gray_button_background = 2131231004;

    /**
     * ic_clock_black_24dp (2131231011) and the next constant, ic_keyboard_black_24dp (2131231019),
     * are 8 apart, another gap callers must not bridge by arithmetic.
     */
    public static final int ic_clock_black_24dp = 2131231011;

    public static final int ic_keyboard_black_24dp = 2131231019;

    /**
     * The four ic_mtrl_ constants run contiguously from 2131231023 to 2131231026.
     */
    public static final int ic_mtrl_checked_circle = 2131231023;

    public static final int ic_mtrl_chip_checked_black = 2131231024;

    public static final int ic_mtrl_chip_checked_circle = 2131231025;

    public static final int ic_mtrl_chip_close_circle = 2131231026;

    /**
     * The name is spelled lanuch_bg and must be referenced exactly so. Its value, 2131231059, is
     * 33 above the previous constant.
     */
    public static final int lanuch_bg = 2131231059;

    /**
     * Starts a contiguous run of 20 constants, 2131231064 through 2131231083, across the
     * material_, mtrl_ and navigation_ names.
     */
    public static final int material_cursor_drawable = 2131231064;

    public static final int material_ic_calendar_black_24dp = 2131231065;

    public static final int material_ic_clear_black_24dp = 2131231066;

    public static final int material_ic_edit_black_24dp = 2131231067;

    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231068;

    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231069;

    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231070;

    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231071;

    public static final int material_ic_menu_arrow_down_black_24dp = 2131231072;

    public static final int material_ic_menu_arrow_up_black_24dp = 2131231073;

    public static final int mtrl_dialog_background = 2131231074;

    public static final int mtrl_dropdown_arrow = 2131231075;

    public static final int mtrl_ic_arrow_drop_down = 2131231076;

    public static final int mtrl_ic_arrow_drop_up = 2131231077;

    public static final int mtrl_ic_cancel = 2131231078;

    public static final int mtrl_ic_error = 2131231079;

    /**
     * The light and _dark popup menu backgrounds are consecutive handles; the caller selects one
     * per theme.
     */
    public static final int mtrl_popupmenu_background = 2131231080;

    public static final int mtrl_popupmenu_background_dark = 2131231081;

    public static final int mtrl_tabs_default_indicator = 2131231082;

    public static final int navigation_empty_icon = 2131231083;

    /**
     * Starts a contiguous run of 12 notification-related constants, 2131231085 through 2131231096,
     * ending at notify_panel_notification_icon_bg.
     */
    public static final int notification_action_background = 2131231085;

    public static final int notification_bg = 2131231086;

    public static final int notification_bg_low = 2131231087;

    public static final int notification_bg_low_normal = 2131231088;

    public static final int notification_bg_low_pressed = 2131231089;

    public static final int notification_bg_normal = 2131231090;

    public static final int notification_bg_normal_pressed = 2131231091;

    public static final int notification_icon_background = 2131231092;

    public static final int notification_template_icon_bg = 2131231093;

    public static final int notification_template_icon_low_bg = 2131231094;

    public static final int notification_tile_bg = 2131231095;

    public static final int notify_panel_notification_icon_bg = 2131231096;

    /**
     * The name is spelled defalut and must be referenced exactly so. It opens the longest
     * contiguous run in the class: 89 constants from 2131231099 to 2131231187, ending at
     * rv_item_selector.
     */
    public static final int rect_dialogx_defalut_edittxt_cursor = 2131231099;

    public static final int rect_dialogx_ios_bottom_light = 2131231100;

    public static final int rect_dialogx_ios_bottom_night = 2131231101;

    public static final int rect_dialogx_ios_circle_light = 2131231102;

    /**
     * Each _press handle is one above its resting counterpart (2131231102 and 2131231103). The
     * relation holds only because of how the names sort, so look each up by name.
     */
    public static final int rect_dialogx_ios_circle_light_press = 2131231103;

    public static final int rect_dialogx_ios_circle_night = 2131231104;

    public static final int rect_dialogx_ios_circle_night_press = 2131231105;

    public static final int rect_dialogx_ios_left_light = 2131231106;

    public static final int rect_dialogx_ios_left_night = 2131231107;

    public static final int rect_dialogx_ios_light = 2131231108;

    /**
     * The divider's day form has no suffix and its night form adds _night, again differing from
     * the ios _light/_night pairs around it.
     */
    public static final int rect_dialogx_ios_menu_split_divider = 2131231109;

    public static final int rect_dialogx_ios_menu_split_divider_night = 2131231110;

    public static final int rect_dialogx_ios_night = 2131231111;

    /**
     * The ios popnotification background has no _night partner, although the material,
     * material_you and miui groups each declare one.
     */
    public static final int rect_dialogx_ios_popnotification_bkg = 2131231112;

    public static final int rect_dialogx_ios_poptip_bkg = 2131231113;

    public static final int rect_dialogx_ios_poptip_bkg_night = 2131231114;

    public static final int rect_dialogx_ios_right_light = 2131231115;

    public static final int rect_dialogx_ios_right_night = 2131231116;

    public static final int rect_dialogx_ios_top_light = 2131231117;

    public static final int rect_dialogx_ios_top_night = 2131231118;

    public static final int rect_dialogx_kongzue_editbox_focus = 2131231119;

    public static final int rect_dialogx_kongzue_editbox_normal = 2131231120;

    public static final int rect_dialogx_kongzue_editbox_normal_night = 2131231121;

    public static final int rect_dialogx_kongzue_poptip_bkg = 2131231122;

    public static final int rect_dialogx_kongzue_poptip_bkg_night = 2131231123;

    public static final int rect_dialogx_low_api_material_button_press = 2131231124;

    public static final int rect_dialogx_low_api_material_button_press_night = 2131231125;

    public static final int rect_dialogx_low_api_material_you_button_press = 2131231126;

    public static final int rect_dialogx_low_api_material_you_button_press_night = 2131231127;

    public static final int rect_dialogx_material_bkg_light = 2131231128;

    public static final int rect_dialogx_material_bkg_night = 2131231129;

    public static final int rect_dialogx_material_bottom_bkg_light = 2131231130;

    public static final int rect_dialogx_material_bottom_bkg_night = 2131231131;

    /**
     * The suffix is spelled _forword and must be used exactly so in every group that has it.
     */
    public static final int rect_dialogx_material_button_light_forword = 2131231132;

    public static final int rect_dialogx_material_button_night_forword = 2131231133;

    public static final int rect_dialogx_material_dialogtap = 2131231134;

    public static final int rect_dialogx_material_dialogtap_night = 2131231135;

    public static final int rect_dialogx_material_menu_split_divider = 2131231136;

    public static final int rect_dialogx_material_menu_split_divider_night = 2131231137;

    public static final int rect_dialogx_material_popnotification_bkg = 2131231138;

    public static final int rect_dialogx_material_popnotification_bkg_night = 2131231139;

    public static final int rect_dialogx_material_poptip_bkg = 2131231140;

    public static final int rect_dialogx_material_poptip_bkg_night = 2131231141;

    /**
     * The material wait background is a single constant with no _night variant, so the same handle
     * serves both themes.
     */
    public static final int rect_dialogx_material_wait_bkg = 2131231142;

    public static final int rect_dialogx_material_you_bkg_light = 2131231143;

    public static final int rect_dialogx_material_you_bkg_night = 2131231144;

    public static final int rect_dialogx_material_you_bottom_bkg_light = 2131231145;

    public static final int rect_dialogx_material_you_bottom_bkg_night = 2131231146;

    public static final int rect_dialogx_material_you_button_light_forword = 2131231147;

    public static final int rect_dialogx_material_you_button_night_forword = 2131231148;

    public static final int rect_dialogx_material_you_dialogtap = 2131231149;

    public static final int rect_dialogx_material_you_dialogtap_night = 2131231150;

    public static final int rect_dialogx_material_you_popmenu_bkg = 2131231151;

    public static final int rect_dialogx_material_you_popmenu_bkg_night = 2131231152;

    public static final int rect_dialogx_material_you_popnotification_bkg = 2131231153;

    public static final int rect_dialogx_material_you_popnotification_bkg_night = 2131231154;

    public static final int rect_dialogx_material_you_poptip_bkg = 2131231155;

    public static final int rect_dialogx_material_you_poptip_bkg_night = 2131231156;

    public static final int rect_dialogx_miui_bkg_light = 2131231157;

    public static final int rect_dialogx_miui_bkg_night = 2131231158;

    public static final int rect_dialogx_miui_button_blue_normal = 2131231159;

    public static final int rect_dialogx_miui_button_blue_normal_night = 2131231160;

    public static final int rect_dialogx_miui_button_blue_press = 2131231161;

    public static final int rect_dialogx_miui_button_blue_press_night = 2131231162;

    public static final int rect_dialogx_miui_button_bottom_gray_press = 2131231163;

    public static final int rect_dialogx_miui_button_bottom_gray_press_night = 2131231164;

    public static final int rect_dialogx_miui_button_gray_normal = 2131231165;

    public static final int rect_dialogx_miui_button_gray_normal_night = 2131231166;

    public static final int rect_dialogx_miui_button_gray_press = 2131231167;

    public static final int rect_dialogx_miui_button_gray_press_night = 2131231168;

    /**
     * The miui buttons come in groups of three, base, _forword and _press, for light and again for
     * night, each with its own handle.
     */
    public static final int rect_dialogx_miui_button_light = 2131231169;

    public static final int rect_dialogx_miui_button_light_forword = 2131231170;

    public static final int rect_dialogx_miui_button_light_press = 2131231171;

    public static final int rect_dialogx_miui_button_night = 2131231172;

    public static final int rect_dialogx_miui_button_night_forword = 2131231173;

    public static final int rect_dialogx_miui_button_night_press = 2131231174;

    /**
     * The top and bottom gray _press entries each have a _night partner, but only the top group
     * has a plain rect_dialogx_miui_button_top_light entry.
     */
    public static final int rect_dialogx_miui_button_top_gray_press = 2131231175;

    public static final int rect_dialogx_miui_button_top_gray_press_night = 2131231176;

    public static final int rect_dialogx_miui_button_top_light = 2131231177;

    public static final int rect_dialogx_miui_editbox_focus = 2131231178;

    public static final int rect_dialogx_miui_editbox_focus_night = 2131231179;

    public static final int rect_dialogx_miui_editbox_normal = 2131231180;

    public static final int rect_dialogx_miui_editbox_normal_night = 2131231181;

    public static final int rect_dialogx_miui_popmenu_bkg = 2131231182;

    public static final int rect_dialogx_miui_popmenu_bkg_night = 2131231183;

    public static final int rect_dialogx_miui_popnotification_bkg = 2131231184;

    public static final int rect_dialogx_miui_popnotification_bkg_night = 2131231185;

    /**
     * Falls inside the long run: 2131231186, one below rv_item_selector at 2131231187.
     */
    public static final int red_button_background = 2131231186;

    public static final int rv_item_selector = 2131231187;

    /**
     * The scrollbar pair uses _dark for its dark variant, matching editbox_dialogx_ios_dark rather
     * than the _night spelling.
     */
    public static final int scrollbar_dialogx_vertical = 2131231188;

    public static final int scrollbar_dialogx_vertical_dark = 2131231189;

    /**
     * Jumps from 2131231189 to 2131231220, a step of 31; success_bow and success_circle are
     * consecutive.
     */
    public static final int success_bow = 2131231220;

    public static final int success_circle = 2131231221;

    /**
     * The widest gap in the class: 2131231366 is 145 above success_circle at 2131231221.
     */
    public static final int test_custom_background = 2131231366;

    public static final int tooltip_frame_dark = 2131231367;

    public static final int tooltip_frame_light = 2131231368;

    /**
     * A different handle from xmta_toast_bg (2131231455); the two names refer to separate
     * resources even though both name a toast background.
     */
    public static final int utils_toast_bg = 2131231387;

    /**
     * warning_circle (2131231389) and warning_sigh (2131231390) are consecutive, one above a gap
     * after utils_toast_bg at 2131231387.
     */
    public static final int warning_circle = 2131231389;

    public static final int warning_sigh = 2131231390;

    /**
     * Opens the last contiguous run: 100 constants from 2131231392 to 2131231491, covering the
     * xdialogx_, xmat_, xmta_, xpay_ and xuser_ names through to the end of the class.
     */
    public static final int xdialogx_img_button_alert = 2131231392;

    public static final int xdialogx_img_button_big_poptip = 2131231393;

    public static final int xdialogx_img_button_error = 2131231394;

    public static final int xdialogx_img_button_inputdialog = 2131231395;

    public static final int xdialogx_img_button_messagedialog = 2131231396;

    public static final int xdialogx_img_button_progressing = 2131231397;

    public static final int xdialogx_img_button_right = 2131231398;

    public static final int xdialogx_img_button_selectdialog = 2131231399;

    public static final int xdialogx_img_button_simple_poptip = 2131231400;

    public static final int xdialogx_img_button_waiting = 2131231401;

    public static final int xdialogx_img_button_warning = 2131231402;

    /**
     * The xdialogx_img_dialog_ entries run 2131231403 through 2131231415, one handle for each
     * named action.
     */
    public static final int xdialogx_img_dialog_add = 2131231403;

    public static final int xdialogx_img_dialog_album = 2131231404;

    public static final int xdialogx_img_dialog_comment = 2131231405;

    public static final int xdialogx_img_dialog_delete = 2131231406;

    public static final int xdialogx_img_dialog_dislike = 2131231407;

    public static final int xdialogx_img_dialog_download = 2131231408;

    public static final int xdialogx_img_dialog_edit = 2131231409;

    public static final int xdialogx_img_dialog_favorite = 2131231410;

    public static final int xdialogx_img_dialog_good = 2131231411;

    public static final int xdialogx_img_dialog_link = 2131231412;

    public static final int xdialogx_img_dialog_recommend = 2131231413;

    public static final int xdialogx_img_dialog_share = 2131231414;

    public static final int xdialogx_img_dialog_view = 2131231415;

    public static final int xdialogx_img_drawable_down = 2131231416;

    public static final int xdialogx_img_mail_line_white = 2131231417;

    /**
     * The prefix is xmat_ here and xmta_ on the following entries, so the two groups sort
     * separately and must not be treated as one prefix.
     */
    public static final int xmat_permission_add = 2131231418;

    public static final int xmat_shape_corner_white_bg = 2131231419;

    public static final int xmta_bg_radar_begin_clicked = 2131231420;

    public static final int xmta_btn_color_primary = 2131231421;

    public static final int xmta_btn_white_sel = 2131231422;

    /**
     * The name is spelled nomal and must be referenced exactly so.
     */
    public static final int xmta_fb_btn_nomal = 2131231423;

    public static final int xmta_fb_ic_arrow = 2131231424;

    public static final int xmta_fb_item_selector = 2131231425;

    public static final int xmta_fb_multi_line = 2131231426;

    public static final int xmta_fb_news_green = 2131231427;

    public static final int xmta_fb_news_kf = 2131231428;

    public static final int xmta_fb_news_notice = 2131231429;

    public static final int xmta_fb_news_user = 2131231430;

    public static final int xmta_fb_news_white = 2131231431;

    public static final int xmta_fb_one_line = 2131231432;

    public static final int xmta_gdt_icon_logo = 2131231433;

    public static final int xmta_gplus_search_args = 2131231434;

    public static final int xmta_gplus_search_bg = 2131231435;

    public static final int xmta_ignore_frame = 2131231436;

    /**
     * The list block backgrounds come in base, _pressed and _selector forms for bottom, middle and
     * top. The normal form has only base and _pressed, and its selector is named single_selector
     * instead.
     */
    public static final int xmta_list_blockbg_bottom = 2131231437;

    public static final int xmta_list_blockbg_bottom_pressed = 2131231438;

    public static final int xmta_list_blockbg_bottom_selector = 2131231439;

    public static final int xmta_list_blockbg_middle = 2131231440;

    public static final int xmta_list_blockbg_middle_pressed = 2131231441;

    public static final int xmta_list_blockbg_middle_selector = 2131231442;

    public static final int xmta_list_blockbg_normal = 2131231443;

    public static final int xmta_list_blockbg_normal_pressed = 2131231444;

    public static final int xmta_list_blockbg_single_selector = 2131231445;

    public static final int xmta_list_blockbg_top = 2131231446;

    public static final int xmta_list_blockbg_top_pressed = 2131231447;

    public static final int xmta_list_blockbg_top_selector = 2131231448;

    public static final int xmta_list_line = 2131231449;

    public static final int xmta_nc_oncrash_error_image = 2131231450;

    public static final int xmta_radio_small_btn_sel = 2131231451;

    /**
     * Three consecutive handles, base normal, _pressed and _selector, for the same clear control,
     * 2131231452 through 2131231454.
     */
    public static final int xmta_ss_clear_normal = 2131231452;

    public static final int xmta_ss_clear_pressed = 2131231453;

    public static final int xmta_ss_clear_selector = 2131231454;

    public static final int xmta_toast_bg = 2131231455;

    public static final int xmta_version_limit_inform_image = 2131231456;

    /**
     * Starts the xpay_pay_ group, 2131231457 through 2131231472. Pairs such as bg_vip_group and
     * bg_vip_group_press, and ic_checked and ic_unchecked, are separate handles chosen by the
     * caller.
     */
    public static final int xpay_pay_bg_button_pay = 2131231457;

    public static final int xpay_pay_bg_vip_group = 2131231458;

    public static final int xpay_pay_bg_vip_group_press = 2131231459;

    public static final int xpay_pay_bg_white2gray = 2131231460;

    public static final int xpay_pay_btn_red_sel = 2131231461;

    public static final int xpay_pay_dash_line_normal = 2131231462;

    public static final int xpay_pay_dash_line_press = 2131231463;

    public static final int xpay_pay_ic_checked = 2131231464;

    public static final int xpay_pay_ic_fukuang = 2131231465;

    public static final int xpay_pay_ic_phone = 2131231466;

    public static final int xpay_pay_ic_unchecked = 2131231467;

    public static final int xpay_pay_ic_voice = 2131231468;

    public static final int xpay_pay_ic_weixin = 2131231469;

    public static final int xpay_pay_ic_zhifubao = 2131231470;

    public static final int xpay_pay_icon_vip = 2131231471;

    public static final int xpay_pay_redpkg_head = 2131231472;

    public static final int xuser_account_icon_code = 2131231473;

    public static final int xuser_account_icon_exit = 2131231474;

    public static final int xuser_account_icon_help = 2131231475;

    public static final int xuser_account_icon_logout = 2131231476;

    /**
     * account_icon_password (2131231477) and account_icon_pwd (2131231478) are two distinct
     * constants, so swapping one for the other shows a different resource.
     */
    public static final int xuser_account_icon_password = 2131231477;

    public static final int xuser_account_icon_pwd = 2131231478;

    public static final int xuser_account_icon_user = 2131231479;

    public static final int xuser_arrow = 2131231480;

    /**
     * The button corner constants come as _normal and _press, 2131231481 and 2131231482; the
     * caller picks the one for each state.
     */
    public static final int xuser_btn_corner_normal = 2131231481;

    public static final int xuser_btn_corner_press = 2131231482;

    public static final int xuser_btn_kuang = 2131231483;

    public static final int xuser_btn_normal = 2131231484;

    public static final int xuser_btn_press = 2131231485;

    public static final int xuser_dialog_corner_bg = 2131231486;

    public static final int xuser_et_bg = 2131231487;

    public static final int xuser_icon_right = 2131231488;

    public static final int xuser_icon_user = 2131231489;

    public static final int xuser_my_btn = 2131231490;

    /**
     * Highest value in the class, 2131231491, closing the 100-constant run that began at
     * 2131231392.
     */
    public static final int xuser_my_btn_corner = 2131231491;

    /**
     * Private and empty, so no code outside the class can create an instance. Together with the
     * final modifier this leaves static access as the only way to use the class.
     */
    private R$drawable() {
    }
}
