package com.tortelix.bridavik.ui.features.activity.pages.biography;

import x1.x0_2;

import fe.c_2;

/** Forwards a selected index together with the captured state holder. */
public final class BiographyCompleteIndexHandler implements c_2 {
	public final x0_2 state;

	public BiographyCompleteIndexHandler(x0_2 mutableState) {
		this.state = mutableState;
	}

	@Override
	public final Object invoke(Object obj) {
		// The argument must be an Integer or null. Any other type throws ClassCastException before
		// the state holder is used.
		return BiographyCompleteScreenKt$BiographyCompleteScreen$1$1.onIndexChanged((Integer) obj, this.state);
	}
}
