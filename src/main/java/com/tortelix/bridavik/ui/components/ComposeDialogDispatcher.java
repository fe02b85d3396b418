/*
 * Defers a composable call. An instance captures up to three object arguments, a boolean and two
 * ints. When it is invoked as a two-argument function with a Composer and an Integer, it forwards
 * those captured values, the Composer and the unboxed int to one of eight static functions chosen
 * by selector. The general constructors take the selector explicitly. The narrower constructors
 * fix it and place each typed argument in the slot that the matching branch later casts. Nothing
 * is checked at construction, so slot types matter only when invoke runs.
 */
package com.tortelix.bridavik.ui.components;

import com.tortelix.bridavik.analytics.AnalyticsEntry;
import com.tortelix.bridavik.analytics.AnalyticsScreen;
import com.tortelix.bridavik.domain.behavior.RelapseQuestionnaireQuestion;
import com.tortelix.bridavik.ui.features.activity.config.ActivityConfig;
import com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck.RelapseCheckinReviewKt;
import com.tortelix.bridavik.ui.features.activity.screens.overview.ActivityOverviewCardsKt;
import com.tortelix.bridavik.ui.features.home.components.InfiniteTimePickerDialogKt;
import com.tortelix.bridavik.ui.features.im2.screens.Im2ConversationListScreenKt;
import com.tortelix.bridavik.ui.features.im2.viewmodels.Im2ConversationListViewModel;
import com.tortelix.bridavik.ui.features.mutualaid.MutualAidNavigationActions;
import com.tortelix.bridavik.ui.features.mutualaid.MutualAidScreenKt;
import com.tortelix.bridavik.ui.features.mutualaid.MutualAidViewModel;
import com.tortelix.bridavik.utils.perf.leaderboard.LeaderboardAvatarKt;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

public final class ComposeDialogDispatcher implements kotlin.jvm.functions.Function2 {
    /**
     * Branch index read by invoke. Values 0 through 6 pick a named target, and every other value
     * falls to the default branch.
     */
    public final int selector;
    /**
     * The three object slots have no fixed meaning, because each branch casts them to its own
     * types. For example, firstArg holds a Function0 callback for selectors 0, 2, 4 and 6 but an
     * AnalyticsScreen for selector 1.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final boolean flag;
    /**
     * Passed through unchanged. In every branch intArg2 is the int just before the Composer. The
     * position of intArg1 varies by branch: it comes first for selector 2 and second for selector
     * 4.
     */
    public final int intArg1;
    public final int intArg2;

    /**
     * General constructor. The caller chooses the selector and must put each value in the slot its
     * branch casts, or invoke throws ClassCastException.
     */
    public ComposeDialogDispatcher(Object firstArg, Object secondArg, Object thirdArg, boolean flag, int intArg1, int intArg2, int selector) {
        this.selector = selector;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.flag = flag;
        this.intArg1 = intArg1;
        this.intArg2 = intArg2;
    }

    /**
     * Like the general constructor, but the boolean comes second and secondArg is typed String.
     * This matches branches 3, 4, 5 and the default, which all cast secondArg to String.
     */
    public ComposeDialogDispatcher(Object firstArg, boolean flag, String secondArg, Object thirdArg, int intArg1, int intArg2, int selector) {
        this.selector = selector;
        this.firstArg = firstArg;
        this.flag = flag;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.intArg1 = intArg1;
        this.intArg2 = intArg2;
    }

    /**
     * Fixes selector 6. The callback goes into firstArg and the navigation actions into secondArg,
     * because case 6 reads them from those slots.
     */
    public ComposeDialogDispatcher(MutualAidNavigationActions mutualAidNavigationActions, MutualAidViewModel mutualAidViewModel, boolean flag, kotlin.jvm.functions.Function0 callback, int intArg1, int intArg2) {
        this.selector = 6;
        this.secondArg = mutualAidNavigationActions;
        this.thirdArg = mutualAidViewModel;
        this.flag = flag;
        this.firstArg = callback;
        this.intArg1 = intArg1;
        this.intArg2 = intArg2;
    }

    /**
     * Fixes selector 2. Here intArg1 becomes the first argument of reviewAnswerCardRestart, and
     * the answer string sits in thirdArg.
     */
    public ComposeDialogDispatcher(int intArg1, RelapseQuestionnaireQuestion relapseQuestionnaireQuestion, String answer, boolean flag, kotlin.jvm.functions.Function0 callback, int intArg2) {
        this.selector = 2;
        this.intArg1 = intArg1;
        this.secondArg = relapseQuestionnaireQuestion;
        this.thirdArg = answer;
        this.flag = flag;
        this.firstArg = callback;
        this.intArg2 = intArg2;
    }

    /**
     * Fixes selector 0 and puts the Modifier in thirdArg, where the case 0 call reads it.
     */
    public ComposeDialogDispatcher(boolean flag, kotlin.jvm.functions.Function0 firstCallback, kotlin.jvm.functions.Function0 secondCallback, Modifier modifier, int intArg1, int intArg2) {
        this.selector = 0;
        this.flag = flag;
        this.firstArg = firstCallback;
        this.secondArg = secondCallback;
        this.thirdArg = modifier;
        this.intArg1 = intArg1;
        this.intArg2 = intArg2;
    }

    /**
     * Fixes selector 4. The Function1 listener is stored in thirdArg and the Function0 in
     * firstArg, which is the reverse of the parameter order.
     */
    public ComposeDialogDispatcher(String title, int intArg1, boolean flag, kotlin.jvm.functions.Function1 onValue, kotlin.jvm.functions.Function0 callback, int intArg2) {
        this.selector = 4;
        this.secondArg = title;
        this.intArg1 = intArg1;
        this.flag = flag;
        this.thirdArg = onValue;
        this.firstArg = callback;
        this.intArg2 = intArg2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Every branch needs p1 to be a Composer and p2 an Integer. A null p2 throws
        // NullPointerException on unboxing. A slot holding the wrong type fails here with
        // ClassCastException, not at construction.
        switch (this.selector) {
            case 0:
                return AccountDeletionDialogKt.invokeAccountDeletionDialogLambda1(this.flag, (kotlin.jvm.functions.Function0) this.firstArg, (kotlin.jvm.functions.Function0) this.secondArg, (Modifier) this.thirdArg, this.intArg1, this.intArg2, (Composer) p1, ((Integer) p2).intValue());
            case 1:
                return AnalyticsTrackingKt.trackScreenViewedCallback((AnalyticsScreen) this.firstArg, (AnalyticsEntry) this.secondArg, (Long) this.thirdArg, this.flag, this.intArg1, this.intArg2, (Composer) p1, ((Integer) p2).intValue());
            case 2:
                return RelapseCheckinReviewKt.reviewAnswerCardRestart(this.intArg1, (RelapseQuestionnaireQuestion) this.secondArg, (String) this.thirdArg, this.flag, (kotlin.jvm.functions.Function0) this.firstArg, this.intArg2, (Composer) p1, ((Integer) p2).intValue());
            case 3:
                return ActivityOverviewCardsKt.renderActivityButtonCard((ActivityConfig.ActivityButton) this.firstArg, this.flag, (String) this.secondArg, (String) this.thirdArg, this.intArg1, this.intArg2, (Composer) p1, ((Integer) p2).intValue());
            case 4:
                return InfiniteTimePickerDialogKt.recomposeDialog((String) this.secondArg, this.intArg1, this.flag, (kotlin.jvm.functions.Function1) this.thirdArg, (kotlin.jvm.functions.Function0) this.firstArg, this.intArg2, (Composer) p1, ((Integer) p2).intValue());
            case 5:
                return Im2ConversationListScreenKt.rerenderIm2ConversationListScreen((kotlin.jvm.functions.Function2) this.firstArg, this.flag, (String) this.secondArg, (Im2ConversationListViewModel) this.thirdArg, this.intArg1, this.intArg2, (Composer) p1, ((Integer) p2).intValue());
            case 6:
                return MutualAidScreenKt.invokeMutualAidScreen((MutualAidNavigationActions) this.secondArg, (MutualAidViewModel) this.thirdArg, this.flag, (kotlin.jvm.functions.Function0) this.firstArg, this.intArg1, this.intArg2, (Composer) p1, ((Integer) p2).intValue());
            // Reached for selector 7 and for any value outside 0 to 6, including negatives. A
            // mistyped selector therefore renders the avatar instead of failing.
            default:
                return LeaderboardAvatarKt.invokeLeaderboardAvatar((String) this.firstArg, (String) this.secondArg, (Modifier) this.thirdArg, this.flag, this.intArg1, this.intArg2, (Composer) p1, ((Integer) p2).intValue());
        }
    }
}
