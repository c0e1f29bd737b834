/*
 * Holds a table from each TickerMode ordinal to a case number, 1 for FIXED_PERIOD and 2 for
 * FIXED_DELAY, filled once at class load.
 */
package com.caldebex.app;

import kotlinx.coroutines.channels.TickerMode;

public final class TickerModeSwitch {
	// Maps TickerMode ordinals to switch case numbers
	public static final int[] $SwitchMap$kotlinx$coroutines$channels$TickerMode = new int[TickerMode.values().length];

	static {
		$SwitchMap$kotlinx$coroutines$channels$TickerMode[TickerMode.FIXED_PERIOD.ordinal()] = 1;
		$SwitchMap$kotlinx$coroutines$channels$TickerMode[TickerMode.FIXED_DELAY.ordinal()] = 2;
	}
}
