/*
 * Packages captured arguments for three unrelated composables behind one Kotlin two-argument
 * function type and picks the target by variant when invoked. Each of the three constructors fixes
 * variant itself (0, 1 or 2). Each spreads its arguments over the shared untyped slots subject
 * through eighth, plus callback, flag and the two int values. invoke casts the slots back to the
 * types that variant's constructor stored, appends the Composer and int passed at call time, and
 * returns the target's result. For each variant, the constructor and its invoke branch must agree
 * slot by slot.
 */
package com.tortelix.bridavik.ui.app;

import com.tortelix.bridavik.data.im2.realtime.Im2RealtimeCoordinator;
import com.tortelix.bridavik.repository.UserPreferencesRepository;
import com.tortelix.bridavik.repository.behavior.RelapseRecoveryReminderOwner;
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;
import com.tortelix.bridavik.ui.features.activity.screens.overview.ActivitySectionsKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.LongTermGoalCreateFlowKt;
import com.tortelix.bridavik.ui.viewmodels.activity.ActivityGoalUiState;
import com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermGoalCreateFlowState;
import com.tortelix.bridavik.utils.UserManager;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MainAppSectionLambda implements kotlin.jvm.functions.Function2 {
    // Selects which section function this lambda forwards to.
    public final int variant;
    /**
     * The slots subject to eighth hold different types per variant. For 0 they are UserManager,
     * UserPreferencesRepository, Im2RealtimeCoordinator, EncryptedUserPreferences,
     * SyncStartupCoordinator, AppBootstrapCoordinator, OperationalNotificationManager and
     * RelapseRecoveryReminderOwner. For 1 they are the activity navigation manager, the sets, the
     * map and the goal state. For 2 they are the flow state, the list, the callbacks and the
     * actions.
     */
    public final Object subject;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    /**
     * A typed callback kept outside the Object slots. It holds a Function1 in every variant and is
     * passed to each target in a different argument position.
     */
    public final kotlin.jvm.functions.Function1 callback;
    /**
     * Passed to every target, but its position varies; for example, variant 2 passes it between
     * thirdAction and fourthAction rather than last.
     */
    public final boolean flag;
    public final Object sixth;
    public final Object seventh;
    public final Object eighth;
    /**
     * This and extraChanged are captured once and passed through unchanged as the two ints that
     * precede the Composer in every target call.
     */
    public final int changed;
    public final int extraChanged;

    public MainAppSectionLambda(ActivityNavigationManager navigationManager, Set firstSet, Map map, Set secondSet,
            ActivityGoalUiState goalUiState, kotlin.jvm.functions.Function1 callback, boolean flag, Set thirdSet, Set fourthSet,
            kotlin.jvm.functions.Function1 secondCallback, int changed, int extraChanged) {
        // The slot layout here must mirror case 1 of invoke. Four of the slots hold Set values, so
        // swapping two of them compiles and casts without error but hands the wrong set to
        // activityGoalSection.
        variant = 1;
        this.subject = navigationManager;
        this.second = firstSet;
        this.third = map;
        this.fourth = secondSet;
        this.fifth = goalUiState;
        this.callback = callback;
        this.flag = flag;
        this.sixth = thirdSet;
        this.seventh = fourthSet;
        this.eighth = secondCallback;
        this.changed = changed;
        this.extraChanged = extraChanged;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        // Only the constructors set variant, to 0, 1 or 2, so the default branch is reached only
        // for variant 2.
        switch (variant) {
            case 0:
                {
                    UserManager userManager = (UserManager) this.subject;
                    UserPreferencesRepository userPreferencesRepository = (UserPreferencesRepository) this.second;
                    Im2RealtimeCoordinator realtimeCoordinator = (Im2RealtimeCoordinator) this.third;
                    EncryptedUserPreferences encryptedUserPreferences = (EncryptedUserPreferences) this.fourth;
                    SyncStartupCoordinator syncStartupCoordinator = (SyncStartupCoordinator) this.fifth;
                    AppBootstrapCoordinator bootstrapCoordinator = (AppBootstrapCoordinator) this.sixth;
                    OperationalNotificationManager notificationManager = (OperationalNotificationManager) this.seventh;
                    RelapseRecoveryReminderOwner reminderOwner = (RelapseRecoveryReminderOwner) this.eighth;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerValue;
                    // Unboxing changedValue throws NullPointerException when it is null; a slot
                    // whose runtime type differs from its cast throws ClassCastException first.
                    int intValue = (Integer) changedValue;
                    // Here flag and callback are passed after reminderOwner, so their argument
                    // positions differ from those in case 1 and the default branch.
                    return MainAppKt.renderMainApp(userManager, userPreferencesRepository, realtimeCoordinator,
                            encryptedUserPreferences, syncStartupCoordinator, bootstrapCoordinator,
                            notificationManager, reminderOwner, flag, callback, changed, extraChanged, composer,
                            intValue);
                }
            case 1:
                {
                    ActivityNavigationManager navigationManager = (ActivityNavigationManager) this.subject;
                    Set firstSet = (Set) this.second;
                    Map map = (Map) this.third;
                    Set secondSet = (Set) this.fourth;
                    ActivityGoalUiState goalUiState = (ActivityGoalUiState) this.fifth;
                    Set thirdSet = (Set) this.sixth;
                    Set fourthSet = (Set) this.seventh;
                    kotlin.jvm.functions.Function1 secondCallback = (kotlin.jvm.functions.Function1) this.eighth;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerValue;
                    int intValue = (Integer) changedValue;
                    return ActivitySectionsKt.activityGoalSection(navigationManager, firstSet, map, secondSet,
                            goalUiState, callback, flag, thirdSet, fourthSet, secondCallback, changed, extraChanged,
                            composer, intValue);
                }
            default:
                {
                    LongTermGoalCreateFlowState flowState = (LongTermGoalCreateFlowState) this.subject;
                    List items = (List) this.second;
                    kotlin.jvm.functions.Function1 secondCallback = (kotlin.jvm.functions.Function1) this.third;
                    kotlin.jvm.functions.Function1 thirdCallback = (kotlin.jvm.functions.Function1) this.fourth;
                    kotlin.jvm.functions.Function0 firstAction = (kotlin.jvm.functions.Function0) this.fifth;
                    kotlin.jvm.functions.Function0 secondAction = (kotlin.jvm.functions.Function0) this.sixth;
                    kotlin.jvm.functions.Function0 thirdAction = (kotlin.jvm.functions.Function0) this.seventh;
                    kotlin.jvm.functions.Function0 fourthAction = (kotlin.jvm.functions.Function0) this.eighth;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerValue;
                    int intValue = (Integer) changedValue;
                    // fourthAction comes from eighth but is passed after flag, while firstAction
                    // to thirdAction come from fifth to seventh. All four Function0 values share
                    // one type, so a mix-up in the constructor would not fail a cast.
                    return LongTermGoalCreateFlowKt.longTermGoalCreateFlowContent(flowState, items, callback,
                            secondCallback, thirdCallback, firstAction, secondAction, thirdAction, flag, fourthAction,
                            changed, extraChanged, composer, intValue);
                }
        }
    }

    public MainAppSectionLambda(LongTermGoalCreateFlowState flowState, List items, kotlin.jvm.functions.Function1 callback,
            kotlin.jvm.functions.Function1 secondCallback, kotlin.jvm.functions.Function1 thirdCallback, kotlin.jvm.functions.Function0 firstAction, kotlin.jvm.functions.Function0 secondAction,
            kotlin.jvm.functions.Function0 thirdAction, boolean flag, kotlin.jvm.functions.Function0 fourthAction, int changed, int extraChanged) {
        // Fixes variant 2 so that invoke takes the default branch. callback stays in its own
        // field, and secondCallback and thirdCallback shift into third and fourth.
        variant = 2;
        this.subject = flowState;
        this.second = items;
        this.callback = callback;
        this.third = secondCallback;
        this.fourth = thirdCallback;
        this.fifth = firstAction;
        this.sixth = secondAction;
        this.seventh = thirdAction;
        this.flag = flag;
        this.eighth = fourthAction;
        this.changed = changed;
        this.extraChanged = extraChanged;
    }

    public MainAppSectionLambda(UserManager userManager, UserPreferencesRepository userPreferencesRepository,
            Im2RealtimeCoordinator realtimeCoordinator, EncryptedUserPreferences encryptedUserPreferences,
            SyncStartupCoordinator syncStartupCoordinator, AppBootstrapCoordinator bootstrapCoordinator,
            OperationalNotificationManager notificationManager, RelapseRecoveryReminderOwner reminderOwner,
            boolean flag, kotlin.jvm.functions.Function1 callback, int changed, int extraChanged) {
        // Fixes variant 0. Each slot gets a distinct type here, so a misplaced assignment would
        // surface as a ClassCastException in case 0 of invoke.
        variant = 0;
        this.subject = userManager;
        this.second = userPreferencesRepository;
        this.third = realtimeCoordinator;
        this.fourth = encryptedUserPreferences;
        this.fifth = syncStartupCoordinator;
        this.sixth = bootstrapCoordinator;
        this.seventh = notificationManager;
        this.eighth = reminderOwner;
        this.flag = flag;
        this.callback = callback;
        this.changed = changed;
        this.extraChanged = extraChanged;
    }
}
