/*
 * Packs what is needed to open a story or a picture into a no-argument callback. Two constructors
 * fill the same generic fields with different types: one stores a coroutine scope and picture view
 * model with kind fixed at 2, the other a story view model and a string with a caller-chosen kind.
 * invoke casts the fields back according to kind, so kind and stored types must agree.
 */
package com.tortelix.bridavik.ui.features.activity.pages.biography;

import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;
import com.tortelix.bridavik.ui.features.activity.pages.choose_your_path.ChooseYourPathyScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.success_story.SuccessStoryPlayerScreenKt;
import com.tortelix.bridavik.ui.viewmodels.PictureViewModel;
import com.tortelix.bridavik.ui.viewmodels.StoryViewModel;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function0;

/** No-argument callback that opens a story or picture; {@code kind} selects the target screen. */
public final class BiographyStoryLauncher implements Function0 {
	public final int kind;
	/**
	 * Holds a StoryViewModel or a CoroutineScope, depending on the constructor used.
	 */
	public final Object source;
	public final int index;
	public final ActivityNavigationManager navigationManager;
	/**
	 * Holds a String or a PictureViewModel, depending on the constructor used.
	 */
	public final Object payload;

	public BiographyStoryLauncher(CoroutineScope coroutineScope, PictureViewModel pictureViewModel, ActivityNavigationManager activityNavigationManager, int i) {
		// Kind 2 routes invoke to the default branch, which expects the scope and picture view
		// model stored here.
		this.kind = 2;
		this.source = coroutineScope;
		this.payload = pictureViewModel;
		this.navigationManager = activityNavigationManager;
		this.index = i;
	}

	public BiographyStoryLauncher(StoryViewModel storyViewModel, int i, ActivityNavigationManager activityNavigationManager, String str, int i2) {
		// Only 0 and 1 suit this constructor; any other value reaches the picture branch, whose
		// casts expect a scope and a picture view model.
		this.kind = i2;
		this.source = storyViewModel;
		this.index = i;
		this.navigationManager = activityNavigationManager;
		this.payload = str;
	}

	@Override
	public final Object invoke() {
		int i = this.kind;
		switch (i) {
			case 0:
				StoryViewModel storyViewModel = (StoryViewModel) this.source;
				String str = (String) this.payload;
				return BiographyPlayerScreenKt.openStory(storyViewModel, this.index, this.navigationManager, str);
			case 1:
				StoryViewModel storyViewModel2 = (StoryViewModel) this.source;
				String str2 = (String) this.payload;
				return SuccessStoryPlayerScreenKt.openStory(storyViewModel2, this.index, this.navigationManager, str2);
			default:
				return ChooseYourPathyScreenKt.openPicture((CoroutineScope) this.source, (PictureViewModel) this.payload, this.navigationManager, this.index);
		}
	}
}
