/*
 * Maps each animation resource name to its integer resource ID as a public static final int, so
 * code can select an animation through a compile-time constant instead of looking it up by string
 * at run time. The class holds no state and no behaviour; callers read the fields directly and
 * pass the values to Android resource APIs that accept an anim ID.
 */
package com.android.OpenMtaSDK;

/**
 * Each value follows Android's resource ID layout 0xPPTTEEEE, where the top byte is the package,
 * the next byte is the resource type and the low 16 bits are the entry index. For example,
 * 0x7f01000c splits into package 0x7f, type 0x01 and entry 0x000c, which is 12.
 */
public final class R$anim {
    public static final int abc_fade_in = 0x7f010000;
    public static final int abc_fade_out = 0x7f010001;
    public static final int abc_grow_fade_in_from_bottom = 0x7f010002;
    public static final int abc_popup_enter = 0x7f010003;
    public static final int abc_popup_exit = 0x7f010004;
    public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;
    public static final int abc_slide_in_bottom = 0x7f010006;
    public static final int abc_slide_in_top = 0x7f010007;
    public static final int abc_slide_out_bottom = 0x7f010008;
    public static final int abc_slide_out_top = 0x7f010009;
    public static final int abc_tooltip_enter = 0x7f01000a;
    public static final int abc_tooltip_exit = 0x7f01000b;
    public static final int anim_dialogx_alpha_enter = 0x7f01000c;
    public static final int anim_dialogx_bottom_enter = 0x7f01000d;
    public static final int anim_dialogx_bottom_exit = 0x7f01000e;
    public static final int anim_dialogx_default_alpha_enter = 0x7f01000f;
    public static final int anim_dialogx_default_enter = 0x7f010010;
    public static final int anim_dialogx_default_exit = 0x7f010011;
    public static final int anim_dialogx_ios_enter = 0x7f010012;
    public static final int anim_dialogx_ios_top_enter = 0x7f010013;
    public static final int anim_dialogx_ios_top_exit = 0x7f010014;
    public static final int anim_dialogx_kongzue_top_enter = 0x7f010015;
    public static final int anim_dialogx_kongzue_top_exit = 0x7f010016;
    public static final int anim_dialogx_left_enter = 0x7f010017;
    public static final int anim_dialogx_left_exit = 0x7f010018;
    public static final int anim_dialogx_notification_enter = 0x7f010019;
    public static final int anim_dialogx_notification_exit = 0x7f01001a;
    public static final int anim_dialogx_right_enter = 0x7f01001b;
    public static final int anim_dialogx_right_exit = 0x7f01001c;
    public static final int anim_dialogx_top_enter = 0x7f01001d;
    public static final int anim_dialogx_top_exit = 0x7f01001e;
    /**
     * Entry indexes jump here from 0x1e to 0x21, and they jump again further down, so the IDs are
     * not a contiguous range; never compute one ID from another by adding an offset.
     */
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f010021;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f010022;
    public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f010023;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010024;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010025;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010026;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010027;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010028;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010029;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f01002a;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f01002b;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f01002c;
    public static final int design_bottom_sheet_slide_in = 0x7f01003a;
    public static final int design_bottom_sheet_slide_out = 0x7f01003b;
    public static final int design_snackbar_in = 0x7f01003c;
    public static final int design_snackbar_out = 0x7f01003d;
    /**
     * These fields are compile-time constants, so their values are inlined into any code that
     * reads them, and changing a value here also requires recompiling every class that uses it.
     */
    public static final int error_frame_in = 0x7f010051;
    public static final int error_x_in = 0x7f010052;
    public static final int fragment_fast_out_extra_slow_in = 0x7f010053;
    public static final int modal_in = 0x7f010056;
    public static final int modal_out = 0x7f010057;
    public static final int mtrl_bottom_sheet_slide_in = 0x7f010058;
    public static final int mtrl_bottom_sheet_slide_out = 0x7f010059;
    public static final int mtrl_card_lowers_interpolator = 0x7f01005a;
    public static final int success_bow_roate = 0x7f010067;
    public static final int success_mask_layout = 0x7f010068;

    /**
     * The private constructor stops instantiation, since the class serves only as a namespace for
     * its constants.
     */
    private R$anim() {
    }
}
