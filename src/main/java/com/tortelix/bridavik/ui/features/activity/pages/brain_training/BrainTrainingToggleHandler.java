/*
 * Binds a state holder to a one-argument callback that forwards either a selected index or a
 * boolean toggle to the brain-training complete screen's handlers.
 */
package com.tortelix.bridavik.ui.features.activity.pages.brain_training;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

/** Forwards an index or a toggle value together with the captured state holder. */
public final class BrainTrainingToggleHandler implements Function1 {
	public final int kind;
	public final MutableState state;

	public BrainTrainingToggleHandler(int i, MutableState mutableState) {
		this.kind = i;
		this.state = mutableState;
	}

	@Override
	public final Object invoke(Object obj) {
		// Kind 0 expects an Integer; every other kind unboxes a Boolean, so a null argument there
		// throws NullPointerException.
		switch (this.kind) {
			case 0:
				return BrainTrainingCompleteScreenKt$BrainTrainingCompleteScreen$1$1.onIndexChanged((Integer) obj, this.state);
			default:
				return BrainTrainingCompleteScreenKt$BrainTrainingCompleteScreen$1$1.onToggle(this.state, ((Boolean) obj).booleanValue());
		}
	}
}
