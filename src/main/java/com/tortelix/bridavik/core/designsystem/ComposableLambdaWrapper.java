/*
 * Stores the arguments for one of six composable calls and replays that call through the
 * two-argument invoke of e_2. Each constructor fills the same six final fields: a kind tag, two
 * objects, a boolean and two ints. invoke reads kind, casts the two stored objects back to the
 * types that call needs and unboxes its second argument as an int. It then forwards everything,
 * with its first argument, to the chosen call. Because the fields never change, an instance always
 * makes the same call with the same stored values, and only the two invoke arguments vary between
 * calls.
 */
package com.tortelix.bridavik.core.designsystem;

import com.tortelix.bridavik.ui.components.EpisodeReturnPromptKt;
import com.tortelix.bridavik.ui.features.activity.screens.overview.ActivitySectionComponentsKt;
import com.tortelix.bridavik.ui.features.auth.components.ContentItem;
import com.tortelix.bridavik.ui.features.auth.components.ContentItemRendererKt;
import com.tortelix.bridavik.ui.features.calendar.screens.CheckinRecordDetailScreenKt;
import com.tortelix.bridavik.ui.features.leaderBoard.GenericLeaderboardUser;
import com.tortelix.bridavik.ui.features.leaderBoard.LeaderboardItemsKt;
import com.tortelix.bridavik.ui.viewmodels.longtermchange.EpisodeReturnUiState;

import fe.a_2;
import fe.e_2;

import java.util.List;
import java.util.Map;

import x1.l_2;

public final class ComposableLambdaWrapper implements e_2 {
    // Selects which composable call invoke() forwards to.
    public final int kind;
    /**
     * Always passed as the first argument of the forwarded call. Its runtime type must match the
     * case picked by kind, or the cast in invoke throws ClassCastException.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final boolean flag;
    /**
     * Both ints are passed on unchanged. intArg goes fourth for kinds 0, 1, 3 and 4 and second for
     * kinds 2 and 5. lastIntArg is always fifth, just before the first invoke argument.
     */
    public final int intArg;
    public final int lastIntArg;

    /**
     * This is the only constructor that can set kinds 3 and 4, which no typed constructor below
     * produces. The caller must pair kind with firstArg and secondArg of the matching types.
     */
    public ComposableLambdaWrapper(Object firstArg, boolean flag, Object secondArg, int intArg, int lastIntArg, int kind) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.flag = flag;
        this.secondArg = secondArg;
        this.intArg = intArg;
        this.lastIntArg = lastIntArg;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // Any kind outside 0 to 4 falls to the default branch, so kind 5 and kind 9 both run the
        // leaderboard call.
        switch (this.kind) {
            case 0:
                QuittrPresetTheme quittrPresetTheme = (QuittrPresetTheme) this.firstArg;
                e_2 function2 = (e_2) this.secondArg;
                l_2 composer = (l_2) composerObject;
                // The second invoke argument must be a non-null Integer. A null throws
                // NullPointerException when it is unboxed, and any other type throws
                // ClassCastException.
                int intValue = ((Integer) changedObject).intValue();
                return ThemeKt.recomposeTheme(this.flag, quittrPresetTheme, function2, this.intArg, this.lastIntArg, composer, intValue);
            case 1:
                EpisodeReturnUiState episodeReturnUiState = (EpisodeReturnUiState) this.firstArg;
                e_2 function22 = (e_2) this.secondArg;
                l_2 composer2 = (l_2) composerObject;
                int intValue2 = ((Integer) changedObject).intValue();
                return EpisodeReturnPromptKt.invokeEpisodeReturnPrompt(episodeReturnUiState, function22, this.flag, this.intArg, this.lastIntArg, composer2, intValue2);
            case 2:
                String text = (String) this.firstArg;
                a_2 function0 = (a_2) this.secondArg;
                l_2 composer3 = (l_2) composerObject;
                int intValue3 = ((Integer) changedObject).intValue();
                // Here secondArg is an a_2 rather than an e_2, and it moves to fourth position,
                // after the boolean.
                return ActivitySectionComponentsKt.sectionHeaderEntry(text, this.intArg, this.flag, function0, this.lastIntArg, composer3, intValue3);
            case 3:
                ContentItem contentItem = (ContentItem) this.firstArg;
                String text2 = (String) this.secondArg;
                l_2 composer4 = (l_2) composerObject;
                int intValue4 = ((Integer) changedObject).intValue();
                return ContentItemRendererKt.renderContentItem(contentItem, this.flag, text2, this.intArg, this.lastIntArg, composer4, intValue4);
            case 4:
                List list = (List) this.firstArg;
                Map map = (Map) this.secondArg;
                l_2 composer5 = (l_2) composerObject;
                int intValue5 = ((Integer) changedObject).intValue();
                return CheckinRecordDetailScreenKt.showActivityChips(list, this.flag, map, this.intArg, this.lastIntArg, composer5, intValue5);
            default:
                GenericLeaderboardUser genericLeaderboardUser = (GenericLeaderboardUser) this.firstArg;
                String text3 = (String) this.secondArg;
                l_2 composer6 = (l_2) composerObject;
                int intValue6 = ((Integer) changedObject).intValue();
                return LeaderboardItemsKt.invokeLeaderboardItem(genericLeaderboardUser, this.intArg, text3, this.flag, this.lastIntArg, composer6, intValue6);
        }
    }

    /**
     * Always selects kind 0. The parameters follow the order the theme call receives them, so flag
     * comes before the theme preset.
     */
    public ComposableLambdaWrapper(boolean flag, QuittrPresetTheme quittrPresetTheme, e_2 function2, int intArg, int lastIntArg) {
        this.kind = 0;
        this.flag = flag;
        this.firstArg = quittrPresetTheme;
        this.secondArg = function2;
        this.intArg = intArg;
        this.lastIntArg = lastIntArg;
    }

    /**
     * Fixes kind 5, which invoke reaches through its default branch rather than a numbered case.
     */
    public ComposableLambdaWrapper(GenericLeaderboardUser genericLeaderboardUser, int intArg, String text, boolean flag, int lastIntArg) {
        this.kind = 5;
        this.firstArg = genericLeaderboardUser;
        this.intArg = intArg;
        this.secondArg = text;
        this.flag = flag;
        this.lastIntArg = lastIntArg;
    }

    /**
     * Fixes kind 2. The String becomes firstArg and the a_2 becomes secondArg.
     */
    public ComposableLambdaWrapper(String text, int intArg, boolean flag, a_2 function0, int lastIntArg) {
        this.kind = 2;
        this.firstArg = text;
        this.intArg = intArg;
        this.flag = flag;
        this.secondArg = function0;
        this.lastIntArg = lastIntArg;
    }

    /**
     * Fixes kind 1, the episode-return prompt.
     */
    public ComposableLambdaWrapper(EpisodeReturnUiState episodeReturnUiState, e_2 function2, boolean flag, int intArg, int lastIntArg) {
        this.kind = 1;
        this.firstArg = episodeReturnUiState;
        this.secondArg = function2;
        this.flag = flag;
        this.intArg = intArg;
        this.lastIntArg = lastIntArg;
    }
}
