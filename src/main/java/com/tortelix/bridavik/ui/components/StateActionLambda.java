/*
 * Serves as a one-argument function object shared by five bodies, from a coordinates handler to a
 * screenshot-pick handler. Six captured values sit in Object slots, and each constructor places
 * them so that the casts invoke makes for its classId line up. Three constructors fix the id at 0,
 * 2 or 4, so cases 1 and 3 can be reached only through the general constructor. The single call
 * argument is cast to a different type in each case.
 */
package com.tortelix.bridavik.ui.components;

import android.content.ContentResolver;
import android.net.Uri;

import ui.animation.x_2;

import com.tortelix.bridavik.core.designsystem.QuittrSemanticColors;
import com.tortelix.bridavik.ui.features.activity.screens.overview.ActivityMainContentOptions;
import com.tortelix.bridavik.ui.features.activity.screens.overview.ActivityScreenKt;
import com.tortelix.bridavik.ui.features.calendar.screens.CheckinReviewActions;
import com.tortelix.bridavik.ui.features.calendar.screens.CheckinReviewScreenKt;
import com.tortelix.bridavik.ui.features.forum.screens.ForumHomeScreenKt;
import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumHomeViewModel;
import com.tortelix.bridavik.ui.features.profile.screens.FeedbackScreenshotKt;
import com.tortelix.bridavik.ui.viewmodels.DopamineCalendarViewModel;
import com.tortelix.bridavik.ui.viewmodels.activity.ActivityDailyClickViewModel;
import com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinReviewState;

import androidx.compose.runtime.State;

public final class StateActionLambda implements kotlin.jvm.functions.Function1 {
    // Selects which of the shared lambda bodies this instance runs.
    public final int classId;
    /**
     * What each slot holds depends on the constructor; for example, $vpnShieldApp holds a
     * Function0 for ids 0 and 2 but a ContentResolver for id 4.
     */
    public final Object $callback;
    public final Object $callback1;
    public final Object $callback2;
    public final Object $retryVersion;
    public final Object $source;
    public final Object $vpnShieldApp;

    /**
     * Fixes classId 2 and stores the state, actions and colors in $callback, $callback2 and
     * $callback1, the slots case 2 reads them from, while the MutableState goes to $source.
     */
    public StateActionLambda(CheckinReviewState checkinReviewState, CheckinReviewActions checkinReviewActions, QuittrSemanticColors quittrSemanticColors, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function0 function0, androidx.compose.runtime.MutableState mutableState) {
        this.classId = 2;
        this.$callback = checkinReviewState;
        this.$callback2 = checkinReviewActions;
        this.$callback1 = quittrSemanticColors;
        this.$retryVersion = function1;
        this.$vpnShieldApp = function0;
        this.$source = mutableState;
    }

    /**
     * Fixes classId 4 and stores the scope in $retryVersion and the ContentResolver in
     * $vpnShieldApp, so case 4 passes them first and fourth to onScreenshotPicked.
     */
    public StateActionLambda(kotlinx.coroutines.CoroutineScope coroutineScope, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2, ContentResolver contentResolver, androidx.compose.runtime.MutableState mutableState3, androidx.compose.runtime.MutableState mutableState4) {
        this.classId = 4;
        this.$retryVersion = coroutineScope;
        this.$source = mutableState;
        this.$callback = mutableState2;
        this.$vpnShieldApp = contentResolver;
        this.$callback2 = mutableState3;
        this.$callback1 = mutableState4;
    }

    /**
     * Takes classId from the caller. The Function1 parameter always lands in $callback2, which
     * cases 1 and 3 both cast to Function1, while the other five values are unchecked until invoke
     * casts them.
     */
    public StateActionLambda(Object obj, Object obj2, kotlin.jvm.functions.Function1 function1, Object obj3, Object obj4, Object obj5, int i) {
        this.classId = i;
        this.$source = obj;
        this.$callback = obj2;
        this.$callback2 = function1;
        this.$callback1 = obj3;
        this.$retryVersion = obj4;
        this.$vpnShieldApp = obj5;
    }

    /**
     * Fixes classId 0 and differs from the id-4 constructor only in the type of its fourth and
     * last parameters. The scope is stored in $retryVersion, and case 0 passes it third.
     */
    public StateActionLambda(kotlinx.coroutines.CoroutineScope coroutineScope, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2, androidx.compose.runtime.MutableState mutableState3, androidx.compose.runtime.MutableState mutableState4, kotlin.jvm.functions.Function0 function0) {
        this.classId = 0;
        this.$source = mutableState;
        this.$callback = mutableState2;
        this.$retryVersion = coroutineScope;
        this.$callback2 = mutableState3;
        this.$callback1 = mutableState4;
        this.$vpnShieldApp = function0;
    }

    @Override
    public final Object invoke(Object obj) {
        // The call argument is cast to g3.t_2 in case 0, DisposableEffectScope in case 1, x_2 in
        // case 2, e1.r_2 in case 3 and Uri in the default case; any other type throws
        // ClassCastException.
        switch (this.classId) {
            case 0:
                return RecommendationVisibilityKt.onRecommendationCoordinatesChanged(
                        (androidx.compose.runtime.MutableState) this.$source,
                        (androidx.compose.runtime.MutableState) this.$callback,
                        (kotlinx.coroutines.CoroutineScope) this.$retryVersion,
                        (androidx.compose.runtime.MutableState) this.$callback2,
                        (androidx.compose.runtime.MutableState) this.$callback1,
                        (kotlin.jvm.functions.Function0) this.$vpnShieldApp,
                        (g3.t_2) obj);
            case 1:
                return ActivityScreenKt.observeActivityRefresh(
                        (androidx.lifecycle.w_2) this.$source,
                        (DopamineCalendarViewModel) this.$callback,
                        (kotlin.jvm.functions.Function1) this.$callback2,
                        (ActivityMainContentOptions) this.$callback1,
                        (ActivityDailyClickViewModel) this.$retryVersion,
                        (kotlin.jvm.functions.Function0) this.$vpnShieldApp,
                        (androidx.compose.runtime.DisposableEffectScope) obj);
            // Case 2 passes $source last, unlike cases 0, 1 and 3, which pass it first.
            case 2:
                return CheckinReviewScreenKt.checkinReviewContent(
                        (CheckinReviewState) this.$callback,
                        (CheckinReviewActions) this.$callback2,
                        (QuittrSemanticColors) this.$callback1,
                        (kotlin.jvm.functions.Function1) this.$retryVersion,
                        (kotlin.jvm.functions.Function0) this.$vpnShieldApp,
                        (androidx.compose.runtime.MutableState) this.$source,
                        (x_2) obj);
            case 3:
                return ForumHomeScreenKt.postGridContent(
                        (State) this.$source,
                        (kotlin.jvm.functions.Function1) this.$callback,
                        (kotlin.jvm.functions.Function1) this.$callback2,
                        (ForumHomeViewModel) this.$callback1,
                        (State) this.$retryVersion,
                        (State) this.$vpnShieldApp,
                        (e1.r_2) obj);
            // Every id outside 0 to 3 lands here, where the argument is cast to Uri and
            // $vpnShieldApp to ContentResolver.
            default:
                return FeedbackScreenshotKt.onScreenshotPicked(
                        (kotlinx.coroutines.CoroutineScope) this.$retryVersion,
                        (androidx.compose.runtime.MutableState) this.$source,
                        (androidx.compose.runtime.MutableState) this.$callback,
                        (ContentResolver) this.$vpnShieldApp,
                        (androidx.compose.runtime.MutableState) this.$callback2,
                        (androidx.compose.runtime.MutableState) this.$callback1,
                        (Uri) obj);
        }
    }
}
