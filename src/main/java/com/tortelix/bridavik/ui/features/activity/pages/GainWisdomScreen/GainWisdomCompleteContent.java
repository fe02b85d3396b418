/*
 * Adapts nine card-content functions to a three-argument callback that receives a CardScope, a
 * UiComposer and an Integer. The captured count and flags go to every target unchanged, while the
 * captured state and source are held as Object and cast per branch. Indices 0 to 7 cast them to
 * ValueState and AchievementSnapshot for the completion screens of gain wisdom, harmful video,
 * victory letter, scareful video, early rise, day letter, biography and success story. Any other
 * index casts them to ActivityGoalUiState and Action1 for the overview progress center text.
 */
package com.tortelix.bridavik.ui.features.activity.pages.GainWisdomScreen;

import app.dispatch2.CardScope;

import com.tortelix.bridavik.ui.features.activity.pages.HarmfulVideo.HarmfulVideoCompleteScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.ReadVictoryLetter.ReadVictoryLetterCompleteScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.Scareful_video.ScarefulVideoCompleteScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.WriteAboutYourDay.EarlyRiseCompleteScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.WriteAboutYourDay.WriteAboutYourDayLetterCompleteScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.biography.BiographyCompleteScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.success_story.SuccessStoryCompleteScreenKt;
import com.tortelix.bridavik.ui.features.activity.screens.overview.ActivityOverviewProgressSectionKt;
import com.tortelix.bridavik.ui.viewmodels.activity.ActivityGoalUiState;

import functions.Action1;
import functions.Action3;
import runtime.AchievementSnapshot;
import runtime.UiComposer;
import runtime.ValueState;

public final class GainWisdomCompleteContent implements Action3 {
    // Selects which completion screen's content runs; the types of state and source depend on it.
    public final int index;
    public final int count;
    public final int flags;
    /**
     * The runtime types of state and source must match what the index's branch casts to. A
     * mismatch fails with ClassCastException at invoke, not at construction.
     */
    public final Object state;
    public final Object source;

    /**
     * Here index sits between flags and state in the parameter list, and no value is checked.
     */
    public GainWisdomCompleteContent(int count, int flags, int index, Object state, Object source) {
        this.index = index;
        this.count = count;
        this.flags = flags;
        this.state = state;
        this.source = source;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Each call casts obj to CardScope and obj2 to UiComposer and unboxes obj3, so a null
        // third argument throws NullPointerException before any target runs. For example, index 4
        // with a ValueState state reaches the early-rise screen. Index 9 with the same state
        // throws when casting it to ActivityGoalUiState.
        switch (this.index) {
            case 0:
                return GainWisdomCompleteScreenKt.GainWisdomCompleteScreen$lambda$4$lambda$3(this.count, this.flags, (ValueState) this.state, (AchievementSnapshot) this.source, (CardScope) obj, (UiComposer) obj2, ((Integer) obj3).intValue());
            case 1:
                return HarmfulVideoCompleteScreenKt.HarmfulVideoCompleteScreen$lambda$5$lambda$2$lambda$1(this.count, this.flags, (ValueState) this.state, (AchievementSnapshot) this.source, (CardScope) obj, (UiComposer) obj2, ((Integer) obj3).intValue());
            case 2:
                return ReadVictoryLetterCompleteScreenKt.ReadVictoryLetterCompleteScreen$lambda$4$lambda$3(this.count, this.flags, (ValueState) this.state, (AchievementSnapshot) this.source, (CardScope) obj, (UiComposer) obj2, ((Integer) obj3).intValue());
            case 3:
                return ScarefulVideoCompleteScreenKt.ScarefulVideoCompleteScreen$lambda$5$lambda$2$lambda$1(this.count, this.flags, (ValueState) this.state, (AchievementSnapshot) this.source, (CardScope) obj, (UiComposer) obj2, ((Integer) obj3).intValue());
            case 4:
                return EarlyRiseCompleteScreenKt.EarlyRiseCompleteScreen$lambda$17$lambda$16(this.count, this.flags, (ValueState) this.state, (AchievementSnapshot) this.source, (CardScope) obj, (UiComposer) obj2, ((Integer) obj3).intValue());
            case 5:
                return WriteAboutYourDayLetterCompleteScreenKt.WriteAboutYourDayLetterCompleteScreen$lambda$4$lambda$3(this.count, this.flags, (ValueState) this.state, (AchievementSnapshot) this.source, (CardScope) obj, (UiComposer) obj2, ((Integer) obj3).intValue());
            case 6:
                return BiographyCompleteScreenKt.BiographyCompleteScreen$lambda$4$lambda$3(this.count, this.flags, (ValueState) this.state, (AchievementSnapshot) this.source, (CardScope) obj, (UiComposer) obj2, ((Integer) obj3).intValue());
            case 7:
                return SuccessStoryCompleteScreenKt.SuccessStoryCompleteScreen$lambda$4$lambda$3(this.count, this.flags, (ValueState) this.state, (AchievementSnapshot) this.source, (CardScope) obj, (UiComposer) obj2, ((Integer) obj3).intValue());
            default:
                // In the default branch, state must be an ActivityGoalUiState and source an
                // Action1.
                return ActivityOverviewProgressSectionKt.OverviewProgressCenterText$lambda$16$lambda$15$lambda$14$lambda$13(this.count, this.flags, (ActivityGoalUiState) this.state, (Action1) this.source, (CardScope) obj, (UiComposer) obj2, ((Integer) obj3).intValue());
        }
    }
}
