package com.tortelix.bridavik.ui.features.activity.pages.choose_your_path;

import com.tortelix.bridavik.ui.viewmodels.PictureViewModel;

import fe.c_2;

import x1.e0_2;
import x1.x0_2;

/** One-argument callback; {@code kind} selects how the argument is handled. */
public final class ChooseYourPathSelectionHandler implements c_2 {
	public final int kind;
	public final Object target;

	public ChooseYourPathSelectionHandler(Object obj, int i) {
		this.kind = i;
		this.target = obj;
	}

	@Override
	public final Object invoke(Object obj) {
		// target's type follows kind: kinds 0 and 1 need an x0_2 state, and other kinds need a
		// PictureViewModel. Kind 1 unboxes a Boolean, so null input throws.
		switch (this.kind) {
			case 0:
				x0_2 mutableState = (x0_2) this.target;
				return ChooseYourPathCompleteScreenKt$ChooseYourPathCompleteScreen$1$1.onIndexChanged((Integer) obj, mutableState);
			case 1:
				return ChooseYourPathCompleteScreenKt$ChooseYourPathCompleteScreen$1$1.onToggle((x0_2) this.target, ((Boolean) obj).booleanValue());
			default:
				return ChooseYourPathPlayerScreenKt.handlePictureInput((PictureViewModel) this.target, (e0_2) obj);
		}
	}
}
