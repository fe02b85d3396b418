/*
 * Adapts a one-argument callback so each received index, with the state holder captured at
 * construction, reaches the complete screen's index-change handler.
 */
package com.tortelix.bridavik.ui.features.activity.pages.biography;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

/** Forwards a selected index together with the captured state holder. */
public final class BiographyCompleteIndexHandler implements Function1 {
	public final MutableState state;

	public BiographyCompleteIndexHandler(MutableState mutableState) {
		this.state = mutableState;
	}

	@Override
	public final Object invoke(Object obj) {
		// A non-Integer argument fails the cast with ClassCastException.
		return BiographyCompleteScreenKt$BiographyCompleteScreen$1$1.onIndexChanged((Integer) obj, this.state);
	}
}
