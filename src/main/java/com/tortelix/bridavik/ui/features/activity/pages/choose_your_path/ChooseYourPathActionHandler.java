/*
 * Stores one argument as a no-argument callback that calls, by kind, the navigation handler of the
 * choose-your-path complete, player or main screen, or a player state handler.
 */
package com.tortelix.bridavik.ui.features.activity.pages.choose_your_path;

import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

/** No-argument callback; {@code kind} selects which screen handler receives {@code argument}. */
public final class ChooseYourPathActionHandler implements Function0 {
	public final int kind;
	public final Object argument;

	public ChooseYourPathActionHandler(Object obj, int i) {
		this.kind = i;
		this.argument = obj;
	}

	@Override
	public final Object invoke() {
		int i = this.kind;
		switch (i) {
			case 0:
				return ChooseYourPathCompleteScreenKt.handleNavigation((ActivityNavigationManager) this.argument);
			case 1:
				return ChooseYourPathPlayerScreenKt.handleNavigation((ActivityNavigationManager) this.argument);
			case 2:
				return ChooseYourPathyScreenKt.handleNavigation((ActivityNavigationManager) this.argument);
			// Any kind above 2 lands here and needs a MutableState; kinds 0 to 2 need an
			// ActivityNavigationManager, so each instance's kind fixes its argument type.
			default:
				return ChooseYourPathPlayerScreenKt.handleState((MutableState) this.argument);
		}
	}
}
