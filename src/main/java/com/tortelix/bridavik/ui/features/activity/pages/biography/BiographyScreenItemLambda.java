/*
 * Captures a text, navigation manager, story view model and two integers, then, when composed with
 * a composer and integer, forwards them all to the item builder of either the biography or the
 * success story screen.
 */
package com.tortelix.bridavik.ui.features.activity.pages.biography;

import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;
import com.tortelix.bridavik.ui.features.activity.pages.success_story.SuccessStoryScreenKt;
import com.tortelix.bridavik.ui.viewmodels.StoryViewModel;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/** Composable item content; {@code kind} selects the biography or success story variant. */
public final class BiographyScreenItemLambda implements Function2 {
	public final int kind;
	public final String text;
	public final ActivityNavigationManager navigationManager;
	public final StoryViewModel storyViewModel;
	public final int first;
	public final int second;

	/**
	 * Parameter order differs from field order: the third int is the kind, the first two become
	 * first and second, and the string comes last.
	 */
	public BiographyScreenItemLambda(int i, int i2, int i3, ActivityNavigationManager activityNavigationManager, StoryViewModel storyViewModel, String str) {
		this.kind = i3;
		this.text = str;
		this.navigationManager = activityNavigationManager;
		this.storyViewModel = storyViewModel;
		this.first = i;
		this.second = i2;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		// Kind 0 selects the biography item; any other kind selects the success story item.
		switch (this.kind) {
			case 0:
				Composer composer = (Composer) obj;
				int intValue = (Integer) obj2;
				return BiographyScreenKt.itemContent(this.text, this.navigationManager, this.storyViewModel, this.first, this.second, composer, intValue);
			default:
				Composer composer2 = (Composer) obj;
				int intValue2 = (Integer) obj2;
				return SuccessStoryScreenKt.itemContent(this.text, this.navigationManager, this.storyViewModel, this.first, this.second, composer2, intValue2);
		}
	}
}
