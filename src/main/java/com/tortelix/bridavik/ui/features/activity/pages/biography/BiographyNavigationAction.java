/*
 * Wraps one stored argument as a no-argument callback that, when invoked, routes it by kind to one
 * of three screens' navigation handlers or to a callback invoker.
 */
package com.tortelix.bridavik.ui.features.activity.pages.biography;

import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;

import kotlin.jvm.functions.Function0;

/** No-argument callback; {@code kind} selects which screen handler receives {@code argument}. */
public final class BiographyNavigationAction implements Function0 {
	public final int kind;
	public final Object argument;

	public BiographyNavigationAction(Object obj, int i) {
		this.kind = i;
		this.argument = obj;
	}

	@Override
	public final Object invoke() {
		switch (this.kind) {
			case 0:
				return BiographyCompleteScreenKt.handleNavigation((ActivityNavigationManager) this.argument);
			case 1:
				return BiographyPlayerScreenKt.handleNavigation((ActivityNavigationManager) this.argument);
			case 2:
				return BiographyScreenKt.handleNavigation((ActivityNavigationManager) this.argument);
			// Any kind outside 0 to 2 lands here and treats the argument as a Function0, so kind
			// and argument type must be chosen together at construction.
			default:
				return BiographyScreenKt.invokeCallback((Function0) this.argument);
		}
	}
}
