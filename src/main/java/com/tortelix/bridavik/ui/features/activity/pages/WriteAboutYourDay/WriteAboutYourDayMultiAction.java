/*
 * Packs six parameterless actions from the diary, account login, feedback, check-in reminder,
 * share achievement and widget management screens into one Function0 type. Each of the six
 * constructors sets kind to a fixed value and spreads its seven arguments over the same seven
 * fields, and invoke casts those fields back and forwards them to the matching screen function. In
 * every branch the fields are passed in the same order as that constructor's parameters, so a
 * constructor and its branch must change together, or the casts fail at call time.
 */
package com.tortelix.bridavik.ui.features.activity.pages.WriteAboutYourDay;

import android.content.Context;

import com.tortelix.bridavik.analytics.TypedAnalyticsRecorder;
import com.tortelix.bridavik.repository.media.HomeAchievementImageSaver;
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;
import com.tortelix.bridavik.ui.features.auth.screens.AccountLoginScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.FeedbackContactEditorKt;
import com.tortelix.bridavik.ui.features.profile.screens.reminder.CheckinReminderScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.share.ShareAchievementScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.widgets.WidgetManagementScreenKt;
import com.tortelix.bridavik.ui.viewmodels.DiaryViewModel;
import com.tortelix.bridavik.ui.viewmodels.auth.AuthViewModel;
import com.tortelix.bridavik.utils.preferences.NotificationPreferences;
import com.tortelix.bridavik.widget.data.CustomCountdownItem;
import com.tortelix.bridavik.widget.data.WidgetPinHelper;

import e.j;

import kotlin.jvm.functions.Function2;

import l8.n_2;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.material3.SnackbarHostState;

import androidx.compose.runtime.MutableState;

// Parameterless action shared by several screens; kind picks the screen lambda and how the captured values are read.
public final class WriteAboutYourDayMultiAction implements kotlin.jvm.functions.Function0 {
    /**
     * Fixed by the constructor that was used: 0 diary screen, 1 account login, 2 feedback editor,
     * 3 check-in reminder, 4 share achievement, 5 widget management. Because no constructor sets
     * any other value, only kind 5 reaches the default branch.
     */
    public final int kind;
    /**
     * first, second and third hold different types per kind. For example, first is a
     * CoroutineScope for kinds 0, 2, 4 and 5, but an AuthViewModel for kind 1 and a Context for
     * kind 3.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * extraB is the only field typed as MutableState, and every constructor fills it with a state
     * argument, so each branch passes it without a cast.
     */
    public final MutableState extraB;
    public final Object extraC;
    public final Object extraD;
    public final Object extraH;

    /**
     * Kind 2 constructor: stores the Function2 and Function0 in second and third, and the last two
     * states in extraD and extraH.
     */
    public WriteAboutYourDayMultiAction(CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, Function2 function2, kotlin.jvm.functions.Function0 function0, MutableState mutableState3, MutableState mutableState4) {
        this.kind = 2;
        this.first = coroutineScope;
        this.extraB = mutableState;
        this.extraC = mutableState2;
        this.second = function2;
        this.third = function0;
        this.extraD = mutableState3;
        this.extraH = mutableState4;
    }

    /**
     * Kind 0 constructor: the string goes to extraH, and the view model and navigation manager go
     * to second and third.
     */
    public WriteAboutYourDayMultiAction(CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, DiaryViewModel diaryViewModel, ActivityNavigationManager activityNavigationManager, String str) {
        this.kind = 0;
        this.first = coroutineScope;
        this.extraB = mutableState;
        this.extraC = mutableState2;
        this.extraD = mutableState3;
        this.second = diaryViewModel;
        this.third = activityNavigationManager;
        this.extraH = str;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The casts mirror the kind 0 constructor: extraB, extraC and extraD are the three
                // states in the order that constructor received them.
                CoroutineScope coroutineScope = (CoroutineScope) this.first;
                MutableState mutableState = (MutableState) this.extraC;
                MutableState mutableState2 = (MutableState) this.extraD;
                DiaryViewModel diaryViewModel = (DiaryViewModel) this.second;
                return WriteAboutYourDayScreenKt.WriteAboutYourDayScreen$lambda$8$lambda$5$lambda$4(coroutineScope, this.extraB, mutableState, mutableState2, diaryViewModel, (ActivityNavigationManager) this.third, (String) this.extraH);
            case 1:
                AuthViewModel authViewModel = (AuthViewModel) this.first;
                // The login branch reads third as a MutableState, because the kind 1 constructor
                // puts its fourth state there instead of a screen object.
                n_2 routeScope = (n_2) this.second;
                MutableState mutableState3 = (MutableState) this.extraC;
                MutableState mutableState4 = (MutableState) this.extraD;
                MutableState mutableState5 = (MutableState) this.third;
                return AccountLoginScreenKt.AccountLoginScreen$lambda$13$lambda$7$lambda$6(authViewModel, routeScope, this.extraB, mutableState3, mutableState4, mutableState5, (MutableState) this.extraH);
            case 2:
                CoroutineScope coroutineScope2 = (CoroutineScope) this.first;
                MutableState mutableState6 = (MutableState) this.extraC;
                Function2 function2 = (Function2) this.second;
                return FeedbackContactEditorKt.FeedbackContactEditor$lambda$11$lambda$10(coroutineScope2, this.extraB, mutableState6, function2, (kotlin.jvm.functions.Function0) this.third, (MutableState) this.extraD, (MutableState) this.extraH);
            case 3:
                Context context = (Context) this.first;
                NotificationPreferences notificationPreferences = (NotificationPreferences) this.second;
                TypedAnalyticsRecorder recordKey = (TypedAnalyticsRecorder) this.third;
                MutableState granted = (MutableState) this.extraC;
                MutableState enabled = (MutableState) this.extraD;
                MutableState pendingEnable = (MutableState) this.extraH;
                return CheckinReminderScreenKt.onEnableNotifications(context, notificationPreferences, recordKey, this.extraB, granted, enabled, pendingEnable);
            case 4:
                // Here the captured function sits in extraC and the state in extraB, so field
                // names say nothing about role; the call order matches the kind 4 constructor's
                // parameter order.
                return ShareAchievementScreenKt.savePosterToGalleryFromHost((kotlin.jvm.functions.Function0) this.extraC, (CoroutineScope) this.first, (Context) this.extraD, (t2.c_2) this.second,
                        (HomeAchievementImageSaver) this.third, (j) this.extraH, this.extraB);
            default:
                // Only the widget constructor sets kind 5, and kind 5 is the only value that
                // reaches this default branch.
                CustomCountdownItem customCountdownItem2 = (CustomCountdownItem) this.extraD;
                WidgetPinHelper.SupportStatus selectedSupport = (WidgetPinHelper.SupportStatus) this.second;
                CoroutineScope scope = (CoroutineScope) this.first;
                Context context2 = (Context) this.third;
                SnackbarHostState state = (SnackbarHostState) this.extraH;
                MutableState isPinning = (MutableState) this.extraC;
                return WidgetManagementScreenKt.pinCustomCountdownWidget(customCountdownItem2, selectedSupport, scope, this.extraB, context2, state, isPinning);
        }
    }

    /**
     * Kind 5 constructor: the countdown item goes to extraD and the second state to extraC, and
     * the widget pin call later reads them back in this parameter order.
     */
    public WriteAboutYourDayMultiAction(CustomCountdownItem customCountdownItem, WidgetPinHelper.SupportStatus supportStatus, CoroutineScope coroutineScope, MutableState mutableState, Context context, SnackbarHostState widgetState, MutableState mutableState2) {
        this.kind = 5;
        this.extraD = customCountdownItem;
        this.second = supportStatus;
        this.first = coroutineScope;
        this.extraB = mutableState;
        this.third = context;
        this.extraH = widgetState;
        this.extraC = mutableState2;
    }

    /**
     * Kind 1 constructor: stores five states, placing the fourth in third, beside the view model
     * in first and the n_2 value in second.
     */
    public WriteAboutYourDayMultiAction(AuthViewModel authViewModel, n_2 routeScope, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5) {
        this.kind = 1;
        this.first = authViewModel;
        this.second = routeScope;
        this.extraB = mutableState;
        this.extraC = mutableState2;
        this.extraD = mutableState3;
        this.third = mutableState4;
        this.extraH = mutableState5;
    }

    /**
     * Kind 4 constructor: stores the function in extraC, the context in extraD and the state in
     * extraB.
     */
    public WriteAboutYourDayMultiAction(kotlin.jvm.functions.Function0 function0, CoroutineScope coroutineScope, Context context, t2.c_2 errorLogger, HomeAchievementImageSaver homeAchievementImageSaver, j screenButtonLambda, MutableState mutableState) {
        this.kind = 4;
        this.extraC = function0;
        this.first = coroutineScope;
        this.extraD = context;
        this.second = errorLogger;
        this.third = homeAchievementImageSaver;
        this.extraH = screenButtonLambda;
        this.extraB = mutableState;
    }

    /**
     * Kind 3 constructor: fills first to third with the context, preferences and recorder, and
     * puts the four states in extraB through extraH in order.
     */
    public WriteAboutYourDayMultiAction(Context context, NotificationPreferences notificationPreferences, TypedAnalyticsRecorder typedAnalyticsRecorder, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4) {
        this.kind = 3;
        this.first = context;
        this.second = notificationPreferences;
        this.third = typedAnalyticsRecorder;
        this.extraB = mutableState;
        this.extraC = mutableState2;
        this.extraD = mutableState3;
        this.extraH = mutableState4;
    }
}
