/*
 * Declares a source that accepts observers of T or any supertype of T.
 */
package com.caldebex.app;

public interface Observable<T> {
	void subscribe(Observer<? super T> observer);
}
