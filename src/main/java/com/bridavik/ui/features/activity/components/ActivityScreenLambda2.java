/*
 * Bundles the arguments for one of seven Composer-taking functions into a single Function2, which
 * is later invoked with a Composer and an Integer. The kind field picks the target. The
 * constructor that takes kind explicitly leaves the choice to the caller, while the two
 * six-argument constructors fix kind to 2 and 3. invoke casts the three Object slots to the types
 * the chosen target expects and forwards the int fields unchanged, so the contents of the slots
 * must match kind.
 */
package com.bridavik.ui.features.activity.components;

import com.tortelix.bridavik.ui.components.BrainHealthStatus;
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;
import com.tortelix.bridavik.ui.features.activity.pages.EmotionalTrainning.VideoSessionListScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.choose_your_path.ChooseYourPathPlayerScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.deep_breathing.DeepBreathingExerciseScreenKt;
import com.tortelix.bridavik.ui.features.appdata.overview.NightReminderSettingsComponentsKt;
import com.tortelix.bridavik.ui.features.calendar.sections.StatisticsCardsKt;
import com.tortelix.bridavik.ui.features.home.screens.SharePosterMetricsKt;
import com.tortelix.bridavik.ui.viewmodels.AudioViewModel;
import com.tortelix.bridavik.ui.viewmodels.PictureViewModel;
import com.tortelix.bridavik.ui.viewmodels.VideoViewModel;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class ActivityScreenLambda2 implements Function2 {
    // Selects which composable the call is forwarded to.
    public final int kind;
    /**
     * Holds a String for kinds 0, 1, 2, 4 and 5, a Function0 for kind 3 and a BrainHealthStatus
     * for any other kind; invoke casts it to match.
     */
    public final Object first;
    public final int flags;
    /**
     * Holds an AudioViewModel for kind 0, a VideoViewModel for 1, a PictureViewModel for 2, a
     * Function0 for 3, a Function1 for 4, a String for 5 and a Function0 otherwise.
     */
    public final Object second;
    public final int extra;
    /**
     * Holds an ActivityNavigationManager for kinds 0 to 2, a String for kind 5 and a Modifier for
     * kinds 3, 4 and every other value.
     */
    public final Object third;
    /**
     * Passed to every target; only kind 2 places it after the navigation manager rather than
     * directly after first.
     */
    public final int sizeMode;

    /**
     * General constructor: kind is stored as given, and any value outside 0 to 5 routes invoke to
     * the default branch.
     */
    public ActivityScreenLambda2(Object first, int sizeMode, Object second, Object third, int flags, int extra, int kind) {
        this.kind = kind;
        this.first = first;
        this.sizeMode = sizeMode;
        this.second = second;
        this.third = third;
        this.flags = flags;
        this.extra = extra;
    }

    /**
     * Fixes kind to 2. Parameter order differs from field order: the manager goes into third and
     * the view model into second, matching the casts in case 2 of invoke.
     */
    public ActivityScreenLambda2(String first, ActivityNavigationManager activityNavigationManager, int sizeMode, PictureViewModel pictureViewModel, int flags, int extra) {
        this.kind = 2;
        this.first = first;
        this.third = activityNavigationManager;
        this.sizeMode = sizeMode;
        this.second = pictureViewModel;
        this.flags = flags;
        this.extra = extra;
    }

    /**
     * Fixes kind to 3, storing the two Function0 callbacks in first and second and the Modifier in
     * third.
     */
    public ActivityScreenLambda2(Function0 function0, Function0 function02, Modifier modifier, int sizeMode, int flags, int extra) {
        this.kind = 3;
        this.first = function0;
        this.second = function02;
        this.third = modifier;
        this.sizeMode = sizeMode;
        this.flags = flags;
        this.extra = extra;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                return AudioSessionListScreenKt.recomposeSessionListScreen((String) this.first, this.sizeMode, (AudioViewModel) this.second, (ActivityNavigationManager) this.third, this.flags, this.extra, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                return VideoSessionListScreenKt.drawSessionListScreen((String) this.first, this.sizeMode, (VideoViewModel) this.second, (ActivityNavigationManager) this.third, this.flags, this.extra, (Composer) composer, ((Integer) changed).intValue());
            case 2:
                return ChooseYourPathPlayerScreenKt.chooseYourPathPlayerScreenUpdate((String) this.first, (ActivityNavigationManager) this.third, this.sizeMode, (PictureViewModel) this.second, this.flags, this.extra, (Composer) composer, ((Integer) changed).intValue());
            case 3:
                return DeepBreathingExerciseScreenKt.deepBreathingContentEntry((Function0) this.first, (Function0) this.second, (Modifier) this.third, this.sizeMode, this.flags, this.extra, (Composer) composer, ((Integer) changed).intValue());
            case 4:
                return NightReminderSettingsComponentsKt.hourMenuContent((String) this.first, this.sizeMode, (Function1) this.second, (Modifier) this.third, this.flags, this.extra, (Composer) composer, ((Integer) changed).intValue());
            case 5:
                return StatisticsCardsKt.renderStatsValueLine((String) this.first, this.sizeMode, (String) this.second, (String) this.third, this.flags, this.extra, (Composer) composer, ((Integer) changed).intValue());
            // Any kind outside 0 to 5, negative values included, lands here.
            default:
                return SharePosterMetricsKt.invokeBrainStatusMetricCard((BrainHealthStatus) this.first, this.sizeMode, (Function0) this.second, (Modifier) this.third, this.flags, this.extra, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
