/*
 * Pairs a one-argument callback with a picture file so an action on that picture can be deferred;
 * when invoked, kind selects which of four player-screen picture handlers receives both.
 */
package com.tortelix.bridavik.ui.features.activity.pages.choose_your_path;

import com.tortelix.bridavik.data.models.PictureFile;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** No-argument callback acting on a picture; {@code kind} selects the player handler. */
public final class ChooseYourPathPlayerAction implements Function0 {
	public final int kind;
	public final Function1 callback;
	public final PictureFile pictureFile;

	public ChooseYourPathPlayerAction(Function1 function1, PictureFile pictureFile, int i) {
		this.kind = i;
		this.callback = function1;
		this.pictureFile = pictureFile;
	}

	@Override
	public final Object invoke() {
		int i = this.kind;
		Function1 function1 = this.callback;
		// Kinds 0, 1 and 2 map to click, select and open; kind 3 and any other value go to
		// confirm. The callback and picture are passed through unchanged.
		switch (i) {
			case 0:
				return ChooseYourPathPlayerScreenKt.onPictureClick(function1, this.pictureFile);
			case 1:
				return ChooseYourPathPlayerScreenKt.onPictureSelect(function1, this.pictureFile);
			case 2:
				return ChooseYourPathPlayerScreenKt.onPictureOpen(function1, this.pictureFile);
			default:
				return ChooseYourPathPlayerScreenKt.onPictureConfirm(function1, this.pictureFile);
		}
	}
}
