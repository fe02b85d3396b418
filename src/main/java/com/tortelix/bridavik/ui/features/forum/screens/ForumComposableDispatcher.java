/*
 * Routes thirty branches to two-argument functions across forum, game hub and home screens, so one
 * Function2 class serves all of them. Most branches treat the arguments as a Composer and a boxed
 * Integer. Selectors 11, 12 and 13 instead take an index and a post, two timestamps, or a flag and
 * a string. The selector is fixed at construction, and the argument types a caller must supply
 * depend entirely on it.
 */
package com.tortelix.bridavik.ui.features.forum.screens;

import androidx.compose.runtime.Composer;

import com.tortelix.bridavik.ui.features.forum.ForumPostUi;
import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumMyContentViewModel;
import com.tortelix.bridavik.ui.features.games.hub.ComposableSingletons$GameCardKt;
import com.tortelix.bridavik.ui.features.games.hub.ComposableSingletons$GameHubScreenKt;
import com.tortelix.bridavik.ui.features.home.components.ComposableSingletons$WheelTimePickerDialogKt;
import com.tortelix.bridavik.ui.features.home.screens.ComposableSingletons$AchievementsScreenKt;
import com.tortelix.bridavik.ui.features.home.screens.ComposableSingletons$BlockerGuideScreenKt;
import com.tortelix.bridavik.ui.features.home.screens.ComposableSingletons$HomeOverlaysKt;
import com.tortelix.bridavik.ui.features.home.screens.ComposableSingletons$OfficialQqGroupScreenKt;
import com.tortelix.bridavik.ui.features.home.screens.ComposableSingletons$RelapseProbabilityPredictionScreenKt;
import com.tortelix.bridavik.ui.features.home.screens.ComposableSingletons$SharePosterContentKt;

import kotlin.jvm.functions.Function2;

public final class ForumComposableDispatcher implements Function2 {
    public final int selector;

    /**
     * Only the selector is stored; every other value comes from the call, so instances with the
     * same selector behave identically.
     */
    public ForumComposableDispatcher(int i) {
        this.selector = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.selector) {
            case 0:
                // Composer branches pass the Integer still boxed, unlike the sibling lambdas that
                // unbox first, so a null second argument reaches the target unchanged.
                return ComposableSingletons$ForumPostDetailComponentsKt.reportReasonPlaceholder((Composer) obj, (Integer) obj2);
            case 1:
                // Cases 1 to 5 all target the post detail screen's holder, one per back, more,
                // edit, delete or report element.
                return ComposableSingletons$ForumPostDetailScreenKt.backButtonContent((Composer) obj, (Integer) obj2);
            case 2:
                return ComposableSingletons$ForumPostDetailScreenKt.moreButtonContent((Composer) obj, (Integer) obj2);
            case 3:
                return ComposableSingletons$ForumPostDetailScreenKt.editButtonContent((Composer) obj, (Integer) obj2);
            case 4:
                return ComposableSingletons$ForumPostDetailScreenKt.deleteButtonContent((Composer) obj, (Integer) obj2);
            case 5:
                return ComposableSingletons$ForumPostDetailScreenKt.reportButtonContent((Composer) obj, (Integer) obj2);
            case 6:
                // Cases 6 to 9 cover the search screen, and case 10 covers the user profile
                // screen.
                return ComposableSingletons$ForumSearchScreenKt.backButtonContent((Composer) obj, (Integer) obj2);
            case 7:
                return ComposableSingletons$ForumSearchScreenKt.searchPlaceholderContent((Composer) obj, (Integer) obj2);
            case 8:
                return ComposableSingletons$ForumSearchScreenKt.searchIconContent((Composer) obj, (Integer) obj2);
            case 9:
                return ComposableSingletons$ForumSearchScreenKt.clearButtonContent((Composer) obj, (Integer) obj2);
            case 10:
                return ComposableSingletons$ForumUserProfileScreenKt.backButtonContent((Composer) obj, (Integer) obj2);
            case 11:
                // Here the first argument is the Integer, unboxed, and the second is a
                // ForumPostUi, the reverse of the Composer branches; passing a Composer with this
                // selector throws ClassCastException.
                return ForumHomeScreenKt.postKey(((Integer) obj).intValue(), (ForumPostUi) obj2);
            case 12:
                // Both arguments must be boxed Long values; an Integer here fails the cast rather
                // than widening.
                return ForumNotificationScreenKt.compareTimestamps(((Long) obj).longValue(), ((Long) obj2).longValue());
            case 13:
                // The order is swapped on the way: the Boolean comes first in the call, but the
                // String comes first in ignoreAppealResult.
                return ForumMyContentViewModel.ignoreAppealResult((String) obj2, ((Boolean) obj).booleanValue());
            case 14:
                // Cases 14 to 16 go to the game hub holders, and case 17 goes to the wheel time
                // picker dialog.
                return ComposableSingletons$GameCardKt.drawGameCardIcon((Composer) obj, (Integer) obj2);
            case 15:
                return ComposableSingletons$GameHubScreenKt.gameAreaHeader((Composer) obj, (Integer) obj2);
            case 16:
                return ComposableSingletons$GameHubScreenKt.backButton((Composer) obj, (Integer) obj2);
            case 17:
                return ComposableSingletons$WheelTimePickerDialogKt.invokeDialogTitle((Composer) obj, (Integer) obj2);
            case 18:
                // Cases 18 to 29 reach holders for the home screens.
                return ComposableSingletons$AchievementsScreenKt.achievementsTitle((Composer) obj, (Integer) obj2);
            case 19:
                return ComposableSingletons$AchievementsScreenKt.backButton((Composer) obj, (Integer) obj2);
            case 20:
                return ComposableSingletons$BlockerGuideScreenKt.blockerTitle((Composer) obj, (Integer) obj2);
            case 21:
                return ComposableSingletons$BlockerGuideScreenKt.backButton((Composer) obj, (Integer) obj2);
            case 22:
                return ComposableSingletons$HomeOverlaysKt.todayGoalReminderText((Composer) obj, (Integer) obj2);
            case 23:
                return ComposableSingletons$OfficialQqGroupScreenKt.officialQqGroupTitle((Composer) obj, (Integer) obj2);
            case 24:
                return ComposableSingletons$OfficialQqGroupScreenKt.backButton((Composer) obj, (Integer) obj2);
            case 25:
                return ComposableSingletons$OfficialQqGroupScreenKt.officialGroupBadge((Composer) obj, (Integer) obj2);
            case 26:
                return ComposableSingletons$RelapseProbabilityPredictionScreenKt.relapseProbabilityTitle((Composer) obj, (Integer) obj2);
            case 27:
                return ComposableSingletons$RelapseProbabilityPredictionScreenKt.backButton((Composer) obj, (Integer) obj2);
            case 28:
                return ComposableSingletons$SharePosterContentKt.userAvatarPreview((Composer) obj, (Integer) obj2);
            // Every selector outside 0 to 28, negatives included, reaches cleanMindLabel, so an
            // out-of-range value does not throw here.
            default:
                return ComposableSingletons$SharePosterContentKt.cleanMindLabel((Composer) obj, (Integer) obj2);
        }
    }
}
