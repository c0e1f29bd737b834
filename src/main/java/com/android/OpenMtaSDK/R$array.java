/*
 * Maps array resource names to integer resource IDs using the same 0xPPTTEEEE layout with type
 * byte 0x03; for example, 0x7f03000a is entry 10, and the absent indexes 3 and 7 to 9 show that
 * the range has gaps.
 */
package com.android.OpenMtaSDK;

public final class R$array {
    public static final int a_cache_permission_array = 0x7f030000;
    public static final int agreement_el_key = 0x7f030001;
    public static final int agreement_el_value = 0x7f030002;
    public static final int gdt_permission_array = 0x7f030004;
    public static final int mac_permission_array = 0x7f030005;
    public static final int phone_permission_array = 0x7f030006;
    public static final int um_permission_array = 0x7f03000a;
    public static final int xmb_mta_permission_array = 0x7f03000b;
    public static final int xmta_permission_array = 0x7f03000c;

    private R$array() {
    }
}
