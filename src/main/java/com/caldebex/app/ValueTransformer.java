package com.caldebex.app;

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
	<T> u77bfu956fu96bcu7f53u65adu7318u53e8u809eu7d5d<T> transform(final u80fcu986du8eeau8bcau557au8890u55eeu61a8u5a68u6c9bu7080u88e3u9bbb gson, final GenericTypeToken<T> type);
}
