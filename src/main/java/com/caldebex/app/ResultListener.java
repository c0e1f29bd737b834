/*
 * Callback that receives a non-null PickResult through onResult.
 */
package com.caldebex.app;

import androidx.annotation.NonNull;

public interface ResultListener {

	void onResult(@NonNull PickResult result);
}
