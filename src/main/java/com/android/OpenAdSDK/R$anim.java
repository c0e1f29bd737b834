/*
 * Maps animation resource names to the int resource IDs that Android's resource APIs accept, held
 * as compile-time constants with no state and no methods to call. Each value packs three fields as
 * 0xPPTTEEEE: package byte 0x7f, type byte 0x01 for every entry in this table, and a 16-bit entry
 * index. Because static final int constants are inlined by javac, changing a value here does not
 * reach classes already compiled against the old one until they are rebuilt.
 */
package com.android.OpenAdSDK;

/**
 * Anim resources
 *
 */
public final class R$anim {
  /**
   * For example, 0x7f010033 splits into package 0x7f, type 0x01 and entry 0x0033, which is 51.
   */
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
  /**
   * Entry indexes jump here from 0x000b to 0x002d, and they jump again further down, so an ID must
   * never be derived by adding an offset to a neighbouring constant.
   */
  public static final int bullet_bottom_dialog_enter = 0x7f01002d;
  public static final int bullet_bottom_dialog_exit = 0x7f01002e;
  public static final int cj_pay_activity_add_in_animation = 0x7f01002f;
  public static final int cj_pay_activity_fade_in_animation = 0x7f010030;
  public static final int cj_pay_activity_fade_out_animation = 0x7f010031;
  public static final int cj_pay_activity_remove_out_animation = 0x7f010032;
  /**
   * Names ending in interpolator still carry type byte 0x01, so they sit in the same anim table as
   * the transitions.
   */
  public static final int cj_pay_expo_easeout_interpolator = 0x7f010033;
  public static final int cj_pay_fragment_down_out_animation = 0x7f010034;
  public static final int cj_pay_fragment_up_in_animation = 0x7f010035;
  public static final int cj_pay_quadratic_easein_interpolator = 0x7f010036;
  public static final int cj_pay_slide_in_from_bottom_with_bezier = 0x7f010037;
  public static final int cj_pay_slide_out_to_bottom_with_bezier = 0x7f010038;
  public static final int cj_pay_slide_right_in = 0x7f010039;
  public static final int ec_alpha_in = 0x7f010040;
  public static final int ec_alpha_out = 0x7f010041;
  public static final int ec_base_enter = 0x7f010042;
  public static final int ec_base_exit = 0x7f010043;
  public static final int ec_bottom_in = 0x7f010044;
  public static final int ec_bottom_out = 0x7f010045;
  public static final int ec_commerce_activity_in = 0x7f010046;
  public static final int ec_commerce_activity_out = 0x7f010047;
  public static final int ec_commerce_pre_out = 0x7f010048;
  public static final int ec_pop_bottom_in = 0x7f010049;
  public static final int ec_pop_bottom_out = 0x7f01004a;
  public static final int ec_pop_slide_in = 0x7f01004b;
  public static final int ec_pop_slide_out = 0x7f01004c;
  public static final int ec_slide_in = 0x7f01004d;
  public static final int ec_slide_out = 0x7f01004e;
  public static final int ec_zoom_in = 0x7f01004f;
  public static final int ec_zoom_out = 0x7f010050;
  public static final int error_frame_in = 0x7f010051;
  public static final int error_x_in = 0x7f010052;
  public static final int modal_in = 0x7f010056;
  public static final int modal_out = 0x7f010057;
  public static final int shopping_popup_fade_in = 0x7f010061;
  public static final int shopping_popup_fade_out = 0x7f010062;
  public static final int slide_right_in = 0x7f010065;
  public static final int slide_up = 0x7f010066;
  public static final int success_bow_roate = 0x7f010067;
  public static final int success_mask_layout = 0x7f010068;

  /**
   * The private constructor keeps the class from being instantiated, so it serves only as a
   * namespace for the constants.
   */
  private R$anim() {
  }
}
