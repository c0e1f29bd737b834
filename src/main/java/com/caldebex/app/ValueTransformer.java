package com.caldebex.app;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

/**
 * Provides type adapters for a given type token.
 */
public interface ValueTransformer {

	/**
	 * Gets the type adapter for a specified generic type token.
	 *
	 * @param gson the owning instance
	 * @param type the type token
	 * @param <T> underlying type
	 * @return the type adapter
	 */
	<T> TypeAdapter<T> transform(final Gson gson, final TypeToken<T> type);
}
