/*
 * Holds everything a card body needs and, when the card is composed, hands those values plus the
 * column scope, composer and integer to one of two screens' card builders. Fields are set once in
 * the constructor and never change, so the same instance renders the same card on each
 * recomposition.
 */
package com.tortelix.bridavik.ui.features.activity.pages.biography;

import androidx.compose.foundation.layout.ColumnScope;

import com.tortelix.bridavik.data.models.StoryFile;
import com.tortelix.bridavik.ui.features.activity.config.ActivityConfig;
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;
import com.tortelix.bridavik.ui.features.activity.pages.success_story.SuccessStoryScreenKt;

import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;

/** Composable card content; {@code kind} selects the biography or success story variant. */
public final class BiographyScreenContentLambda implements Function3 {
	public final int kind;
	public final ActivityConfig.ActivityButton button;
	public final int index;
	public final StoryFile storyFile;
	public final ActivityNavigationManager navigationManager;
	public final boolean flag;
	public final float progress;

	/**
	 * The last parameter is the kind, not the index; the index is the second parameter.
	 */
	public BiographyScreenContentLambda(ActivityConfig.ActivityButton activityButton, int i, StoryFile storyFile, ActivityNavigationManager activityNavigationManager, boolean z, float f, int i2) {
		this.kind = i2;
		this.button = activityButton;
		this.index = i;
		this.storyFile = storyFile;
		this.navigationManager = activityNavigationManager;
		this.flag = z;
		this.progress = f;
	}

	@Override
	public final Object invoke(Object obj, Object obj2, Object obj3) {
		// Kind 0 picks the biography card; every other value, not just 1, picks the success story
		// card.
		switch (this.kind) {
			case 0:
				ColumnScope cardScope = (ColumnScope) obj;
				Composer composer = (Composer) obj2;
				// The third argument is unboxed from Integer and forwarded unchanged to the card
				// builder.
				int intValue = (Integer) obj3;
				return BiographyScreenKt.cardContent(this.button, this.index, this.storyFile, this.navigationManager, this.flag, this.progress, cardScope, composer, intValue);
			default:
				ColumnScope cardScope2 = (ColumnScope) obj;
				Composer composer2 = (Composer) obj2;
				int intValue2 = (Integer) obj3;
				return SuccessStoryScreenKt.cardContent(this.button, this.index, this.storyFile, this.navigationManager, this.flag, this.progress, cardScope2, composer2, intValue2);
		}
	}
}
