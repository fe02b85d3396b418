/*
 * Packs the captured values for one of two three-argument content lambdas into a single class. The
 * first constructor sets branch 0 and stores an insight state, a card model and three callbacks.
 * The second sets branch 1 and stores an image and four strings. The five Object fields are shared
 * by both branches, so their meaning depends on which constructor ran, and invoke casts them back
 * to that constructor's parameter types.
 */
package com.tortelix.bridavik.ui.features.profile.screens.recovery;

import androidx.compose.foundation.layout.ColumnScope;

import com.tortelix.bridavik.ui.features.profile.screens.share.ShareAchievementPosterKt;

import androidx.compose.runtime.Composer;

/** Shared lambda: branch 0 renders the personal insight card, branch 1 the share poster. */
public final class PersonalInsightCardLambda implements kotlin.jvm.functions.Function3 {
    public final int branchIndex;
    public final boolean flag;
    /**
     * Holds the insight state in branch 0 and the image in branch 1; this field and the next three
     * change meaning with the branch.
     */
    public final Object insightState;
    public final Object insightCard;
    public final Object onAction;
    public final Object onDismiss;
    public final Object onOpen;

    /**
     * Sets branch 0. The flag is passed through unchanged as the fourth argument of the insight
     * card target.
     */
    public PersonalInsightCardLambda(PersonalInsightUiState personalInsightUiState, PersonalInsightCardModel personalInsightCardModel, kotlin.jvm.functions.Function0 action, boolean flag, kotlin.jvm.functions.Function0 dismissAction, kotlin.jvm.functions.Function0 openAction) {
        this.branchIndex = 0;
        this.insightState = personalInsightUiState;
        this.insightCard = personalInsightCardModel;
        this.onAction = action;
        this.flag = flag;
        this.onDismiss = dismissAction;
        this.onOpen = openAction;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        switch (this.branchIndex) {
            case 0:
                PersonalInsightUiState personalInsightUiState = (PersonalInsightUiState) this.insightState;
                PersonalInsightCardModel personalInsightCardModel = (PersonalInsightCardModel) this.insightCard;
                kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) this.onAction;
                kotlin.jvm.functions.Function0 dismissAction = (kotlin.jvm.functions.Function0) this.onDismiss;
                kotlin.jvm.functions.Function0 openAction = (kotlin.jvm.functions.Function0) this.onOpen;
                return PersonalInsightCardKt.personalInsightCardContent(personalInsightUiState, personalInsightCardModel, action, this.flag, dismissAction, openAction, (ColumnScope) scope, (Composer) composer, ((Integer) changed).intValue());
            default:
                // Any branch index other than 0 lands here. The casts follow the second
                // constructor's parameter order: image first, then the four strings.
                w2.g_2 image = (w2.g_2) this.insightState;
                String firstText = (String) this.insightCard;
                String secondText = (String) this.onAction;
                String thirdText = (String) this.onDismiss;
                String fourthText = (String) this.onOpen;
                return ShareAchievementPosterKt.sharePosterContent(this.flag, image, firstText, secondText, thirdText, fourthText, (a1.t_2) scope, (Composer) composer, ((Integer) changed).intValue());
        }
    }

    /**
     * Sets branch 1 and stores the flag that the poster target takes as its first argument.
     */
    public PersonalInsightCardLambda(boolean flag, w2.g_2 image, String firstText, String secondText, String thirdText, String fourthText) {
        this.branchIndex = 1;
        this.flag = flag;
        this.insightState = image;
        this.insightCard = firstText;
        this.onAction = secondText;
        this.onDismiss = thirdText;
        this.onOpen = fourthText;
    }
}
