/*
 * Turns one stored argument into a no-argument callback that, by kind, calls the navigation
 * handler of the brain-training complete, main or player screen, or a player state handler.
 */
package com.tortelix.bridavik.ui.features.activity.pages.brain_training;

import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;

import x1.u0_2;

import kotlin.jvm.functions.Function0;

/** No-argument callback; {@code kind} selects which screen handler receives {@code argument}. */
public final class BrainTrainingActionHandler implements Function0 {
	public final int kind;
	public final Object argument;

	public BrainTrainingActionHandler(Object obj, int i) {
		this.kind = i;
		this.argument = obj;
	}

	@Override
	public final Object invoke() {
		int i = this.kind;
		switch (i) {
			case 0:
				return BrainTrainingCompleteScreenKt.handleNavigation((ActivityNavigationManager) this.argument);
			case 1:
				return BrainTrainingScreenKt.handleNavigation((ActivityNavigationManager) this.argument);
			case 2:
				return BrainTrainingScreenPlayerKt.handleNavigation((ActivityNavigationManager) this.argument);
			// Every kind above 2 lands here, and the argument must then be a u0_2 rather than a
			// navigation manager.
			default:
				return BrainTrainingScreenPlayerKt.handleState((u0_2) this.argument);
		}
	}
}
