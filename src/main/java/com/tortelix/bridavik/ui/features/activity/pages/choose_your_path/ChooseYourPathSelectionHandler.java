/*
 * Wraps a stored target in a one-argument callback whose argument type depends on kind: an index
 * or a toggle applied to a state holder, or a disposable effect scope handled with a picture view
 * model.
 */
package com.tortelix.bridavik.ui.features.activity.pages.choose_your_path;

import com.tortelix.bridavik.ui.viewmodels.PictureViewModel;

import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;

/** One-argument callback; {@code kind} selects how the argument is handled. */
public final class ChooseYourPathSelectionHandler implements Function1 {
	public final int kind;
	public final Object target;

	public ChooseYourPathSelectionHandler(Object obj, int i) {
		this.kind = i;
		this.target = obj;
	}

	@Override
	public final Object invoke(Object obj) {
		switch (this.kind) {
			case 0:
				MutableState mutableState = (MutableState) this.target;
				// The cast to Integer lets a null argument through, so the handler receives null
				// rather than an exception here.
				return ChooseYourPathCompleteScreenKt$ChooseYourPathCompleteScreen$1$1.onIndexChanged((Integer) obj, mutableState);
			case 1:
				return ChooseYourPathCompleteScreenKt$ChooseYourPathCompleteScreen$1$1.onToggle((MutableState) this.target, ((Boolean) obj).booleanValue());
			// Every kind other than 0 and 1 casts the target to PictureViewModel and the argument
			// to DisposableEffectScope, the shape Compose's DisposableEffect expects of its effect
			// callback.
			default:
				return ChooseYourPathPlayerScreenKt.handlePictureInput((PictureViewModel) this.target, (DisposableEffectScope) obj);
		}
	}
}
