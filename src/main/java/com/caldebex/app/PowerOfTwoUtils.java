/*
 * Rounds an int up to a power of two, e.g. 5 gives 8.
 */
package com.caldebex.app;

public final class PowerOfTwoUtils {

  public static int nextPowerOfTwo(int x) {
    return 1 << (32 - Integer.numberOfLeadingZeros(x - 1));
  }

}
