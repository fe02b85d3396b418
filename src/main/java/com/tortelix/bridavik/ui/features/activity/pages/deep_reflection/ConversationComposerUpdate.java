/*
 * Captures up to six arguments plus two int masks for one of fourteen screen functions and, when
 * invoked with a Composer and an Integer, calls the function chosen by index with those arguments.
 * Each typed constructor fixes the index and spreads its parameters over six untyped slots in its
 * own order. The switch case for that index reads the slots back in that same order and casts
 * them, so the callee receives them in the constructor's parameter order. Two generic constructors
 * take the index from the caller instead.
 */
package com.tortelix.bridavik.ui.features.activity.pages.deep_reflection;

import com.tortelix.bridavik.domain.auth.OnboardingChannelSelection;
import com.tortelix.bridavik.repository.UserPreferencesRepository;
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;
import com.tortelix.bridavik.ui.features.appdata.detail.AppDetailSectionsKt;
import com.tortelix.bridavik.ui.features.auth.screens.AppIntroScreenKt;
import com.tortelix.bridavik.ui.features.auth.screens.RegisterScreenKt;
import com.tortelix.bridavik.ui.features.auth.screens.subscription.SubscriptionScreenKt;
import com.tortelix.bridavik.ui.features.calendar.sections.VictoryCalendarSectionKt;
import com.tortelix.bridavik.ui.features.forum.screens.ForumNotificationScreenKt;
import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumNotificationViewModel;
import com.tortelix.bridavik.ui.features.forum.viewmodels.OperationalNotificationViewModel;
import com.tortelix.bridavik.ui.features.games.catalog.GameDefinition;
import com.tortelix.bridavik.ui.features.games.player.LocalGameWebViewKt;
import com.tortelix.bridavik.ui.features.home.components.TimePickerColumnKt;
import com.tortelix.bridavik.ui.features.home.screens.HomeDecisionAreaKt;
import com.tortelix.bridavik.ui.features.home.screens.HomeDecisionCallbacks;
import com.tortelix.bridavik.ui.features.home.sections.HomeDailyCheckinCardState;
import com.tortelix.bridavik.ui.features.im2.screens.Im2ConversationContentKt;
import com.tortelix.bridavik.ui.features.im2.viewmodels.Im2ReplyTarget;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.LongTermChangeEvidenceCallbacks;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.LongTermChangeScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.RecoveryProgressScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.share.ShareAchievementPosterKt;
import com.tortelix.bridavik.ui.features.profile.screens.share.ShareAchievementUiModel;
import com.tortelix.bridavik.ui.viewmodels.PermissionManagementViewModel;
import com.tortelix.bridavik.ui.viewmodels.app.AppInfoViewModel;
import com.tortelix.bridavik.ui.viewmodels.auth.AuthViewModel;
import com.tortelix.bridavik.ui.viewmodels.auth.SignupFlowSessionViewModel;
import com.tortelix.bridavik.ui.viewmodels.behavior.RelapseRecoveryViewModel;
import com.tortelix.bridavik.ui.viewmodels.billing.BillingViewModel;
import com.tortelix.bridavik.ui.viewmodels.home.HomeRecommendationUiState;
import com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermChangeDetailUiState;
import com.tortelix.bridavik.ui.viewmodels.recovery.RecoveryProgressViewModel;
import com.tortelix.bridavik.ui.viewmodels.recovery.RecoveryUiState;

import callback.CallbackFunction;
import navigation.RouteScope;
import padding.ContentPadding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;
import ui.Modifier2;

import java.time.LocalDate;
import java.time.YearMonth;

// Recomposes one of several screens; index picks the screen, the fields hold its captured arguments.
public final class ConversationComposerUpdate implements Function2 {
    /**
     * The six Object slots have no fixed meaning; what each one holds depends on index, and only
     * the case for that index knows which type to cast it to.
     */
    public final Object first;
    public final int index;
    /**
     * Both masks are forwarded unchanged as the two ints just before the Composer in every case;
     * this class never reads their bits.
     */
    public final int changedMask;
    public final int defaultMask;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;

    /**
     * Index 0: the Function3 goes to third and the second Function0 to second. Case 0 reads first,
     * third, fourth, second, fifth, sixth, which restores this parameter order for the relapse
     * recovery call.
     */
    public ConversationComposerUpdate(Function0 function0, Function3 function3, Function1 function1, Function0 function02, RelapseRecoveryViewModel relapseRecoveryViewModel, ActivityNavigationManager activityNavigationManager, int i, int i2) {
        this.index = 0;
        this.first = function0;
        this.third = function3;
        this.fourth = function1;
        this.second = function02;
        this.fifth = relapseRecoveryViewModel;
        this.sixth = activityNavigationManager;
        this.changedMask = i;
        this.defaultMask = i2;
    }

    /**
     * Index 2: the first Function1 goes to fourth and the second to third. Case 2 reads fourth
     * before third, so the intro screen receives the three Function1 values in parameter order.
     */
    public ConversationComposerUpdate(Function0 function0, Function0 function02, Function1 function1, Function1 function12, Function1 function13, Function0 function03, int i, int i2) {
        this.index = 2;
        this.first = function0;
        this.second = function02;
        this.fourth = function1;
        this.third = function12;
        this.fifth = function13;
        this.sixth = function03;
        this.changedMask = i;
        this.defaultMask = i2;
    }

    /**
     * Index 12: the three Function1 values land in fourth, third and fifth, and the second
     * Function0 in second. Case 12 reads first, fourth, third, fifth, second, sixth, giving back
     * this exact order.
     */
    public ConversationComposerUpdate(Function0 function0, Function1 function1, Function1 function12, Function1 function13, Function0 function02, RecoveryProgressViewModel recoveryProgressViewModel, int i, int i2) {
        this.index = 12;
        this.first = function0;
        this.fourth = function1;
        this.third = function12;
        this.fifth = function13;
        this.second = function02;
        this.sixth = recoveryProgressViewModel;
        this.changedMask = i;
        this.defaultMask = i2;
    }

    /**
     * Index 3: the channel selection is stored in fifth and the first Function1 in fourth. Case 3
     * reads fifth before fourth, so the selection still precedes both callbacks.
     */
    public ConversationComposerUpdate(RouteScope routeScope, AuthViewModel authViewModel, UserPreferencesRepository userPreferencesRepository, OnboardingChannelSelection onboardingChannelSelection, Function1 function1, Function1 function12, int i, int i2) {
        this.index = 3;
        this.first = routeScope;
        this.second = authViewModel;
        this.third = userPreferencesRepository;
        this.fifth = onboardingChannelSelection;
        this.fourth = function1;
        this.sixth = function12;
        this.changedMask = i;
        this.defaultMask = i2;
    }

    /**
     * Generic form with the index as the last argument: the leading Object goes to third and the
     * three function-typed parameters to first, second and fourth. Nothing checks that the index
     * fits the stored values, so a case that casts a slot to a type the object lacks throws
     * ClassCastException only when invoked.
     */
    public ConversationComposerUpdate(Object obj, Function0 function0, Function0 function02, CallbackFunction callbackFunction, Object obj2, Object obj3, int i, int i2, int i3) {
        this.index = i3;
        this.third = obj;
        this.first = function0;
        this.second = function02;
        this.fourth = callbackFunction;
        this.fifth = obj2;
        this.sixth = obj3;
        this.changedMask = i;
        this.defaultMask = i2;
    }

    /**
     * Stores its parameters in order from first to sixth. Cases 4, 5 and 9 read the slots in
     * exactly that order. Every typed constructor fixes one of 0, 1, 2, 3, 6, 7, 8, 10 or 12, so
     * indices 4, 5, 9 and 11, and any value outside 0 to 12, can be set only through this
     * constructor or the one above.
     */
    public ConversationComposerUpdate(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, int i, int i2, int i3) {
        this.index = i3;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.fifth = obj5;
        this.sixth = obj6;
        this.changedMask = i;
        this.defaultMask = i2;
    }

    /**
     * Index 8: the two strings sit in third and fourth, and the three Function0 values in first,
     * second and fifth. Case 8 reads third and fourth first, so the time picker column gets both
     * strings ahead of the actions.
     */
    public ConversationComposerUpdate(String str, String str2, Function0 function0, Function0 function02, Function0 function03, Modifier2 modifier2, int i, int i2) {
        this.index = 8;
        this.third = str;
        this.fourth = str2;
        this.first = function0;
        this.second = function02;
        this.fifth = function03;
        this.sixth = modifier2;
        this.changedMask = i;
        this.defaultMask = i2;
    }

    /**
     * Index 10: the text and reply target take third and fourth, and the Function2 takes fifth.
     * Case 10 reads third, fourth, fifth, first, second, sixth, matching this parameter order.
     */
    public ConversationComposerUpdate(String str, Im2ReplyTarget im2ReplyTarget, Function2 function2, Function0 function0, Function0 function02, Modifier2 modifier2, int i, int i2) {
        this.index = 10;
        this.third = str;
        this.fourth = im2ReplyTarget;
        this.fifth = function2;
        this.first = function0;
        this.second = function02;
        this.sixth = modifier2;
        this.changedMask = i;
        this.defaultMask = i2;
    }

    /**
     * Index 1: the two strings go to second and third and the Function0 to first. Case 1 reads
     * second, third, fourth, first, fifth, sixth, which puts the action back in fourth position,
     * where it appears in this constructor.
     */
    public ConversationComposerUpdate(String str, String str2, PermissionManagementViewModel permissionManagementViewModel, Function0 function0, Modifier2 modifier2, AppInfoViewModel appInfoViewModel, int i, int i2) {
        this.index = 1;
        this.second = str;
        this.third = str2;
        this.fourth = permissionManagementViewModel;
        this.first = function0;
        this.fifth = modifier2;
        this.sixth = appInfoViewModel;
        this.changedMask = i;
        this.defaultMask = i2;
    }

    /**
     * Index 6: the first Function1 is stored in fourth and the next two in first and second. Case
     * 6 reads fourth, first, second, third, restoring the parameter order for the forum
     * notification call.
     */
    public ConversationComposerUpdate(Function1 function1, Function1 function12, Function1 function13, Function2 function2, ForumNotificationViewModel forumNotificationViewModel, OperationalNotificationViewModel operationalNotificationViewModel, int changedMask, int defaultMask) {
        this.index = 6;
        this.fourth = function1;
        this.first = function12;
        this.second = function13;
        this.third = function2;
        this.fifth = forumNotificationViewModel;
        this.sixth = operationalNotificationViewModel;
        this.changedMask = changedMask;
        this.defaultMask = defaultMask;
    }

    /**
     * Index 7: the game definition is in second, the padding in third, the modifier in fifth and
     * the trailing Function0 in first. Case 7 reads second, third, fifth, fourth, sixth, first,
     * giving back this parameter order.
     */
    public ConversationComposerUpdate(GameDefinition gameDefinition, ContentPadding contentPadding, Modifier2 modifier2, Function1 function1, Function1 function12, Function0 function0, int i, int i2) {
        this.index = 7;
        this.second = gameDefinition;
        this.third = contentPadding;
        this.fifth = modifier2;
        this.fourth = function1;
        this.sixth = function12;
        this.first = function0;
        this.changedMask = i;
        this.defaultMask = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The masks are read once and the same pair is passed to whichever case runs. The Integer
        // argument is unboxed inside each case, so a null there throws NullPointerException before
        // the target is called.
        int i = this.changedMask;
        int i2 = this.defaultMask;
        // Indices 0 to 12 each pick one target, and any other value, such as 13 or -1, reaches the
        // default. Every slot is cast here at call time, not in the constructor, so a layout
        // mismatch shows up only on invocation.
        switch (this.index) {
            case 0:
                return RelapseRecoveryNextScreenKt.recomposeRelapseRecoveryNextScreen((Function0) this.first, (Function3) this.third, (Function1) this.fourth, (Function0) this.second, (RelapseRecoveryViewModel) this.fifth, (ActivityNavigationManager) this.sixth, i, i2, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return AppDetailSectionsKt.recomposeAppDetailSection((String) this.second, (String) this.third, (PermissionManagementViewModel) this.fourth, (Function0) this.first, (Modifier2) this.fifth, (AppInfoViewModel) this.sixth, i, i2, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return AppIntroScreenKt.recomposeAppIntroScreen((Function0) this.first, (Function0) this.second, (Function1) this.fourth, (Function1) this.third, (Function1) this.fifth, (Function0) this.sixth, i, i2, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return RegisterScreenKt.recomposeRegisterScreen((RouteScope) this.first, (AuthViewModel) this.second, (UserPreferencesRepository) this.third, (OnboardingChannelSelection) this.fifth, (Function1) this.fourth, (Function1) this.sixth, i, i2, (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return SubscriptionScreenKt.recomposeSubscriptionScreen((RouteScope) this.first, (String) this.second, (String) this.third, (AuthViewModel) this.fourth, (BillingViewModel) this.fifth, (SignupFlowSessionViewModel) this.sixth, i, i2, (Composer) obj, ((Integer) obj2).intValue());
            case 5:
                return VictoryCalendarSectionKt.recomposeVictoryCalendarSection((YearMonth) this.first, (LocalDate) this.second, (LocalDate) this.third, (Function1) this.fourth, (Function1) this.fifth, (Function1) this.sixth, i, i2, (Composer) obj, ((Integer) obj2).intValue());
            case 6:
                return ForumNotificationScreenKt.recomposeForumNotificationScreen((Function1) this.fourth, (Function1) this.first, (Function1) this.second, (Function2) this.third, (ForumNotificationViewModel) this.fifth, (OperationalNotificationViewModel) this.sixth, i, i2, (Composer) obj, ((Integer) obj2).intValue());
            case 7:
                return LocalGameWebViewKt.recomposeLocalGameWebView((GameDefinition) this.second, (ContentPadding) this.third, (Modifier2) this.fifth, (Function1) this.fourth, (Function1) this.sixth, (Function0) this.first, i, i2, (Composer) obj, ((Integer) obj2).intValue());
            case 8:
                return TimePickerColumnKt.recomposeTimePickerColumn((String) this.third, (String) this.fourth, (Function0) this.first, (Function0) this.second, (Function0) this.fifth, (Modifier2) this.sixth, i, i2, (Composer) obj, ((Integer) obj2).intValue());
            case 9:
                // Slot third is cast to the boxed Boolean rather than unboxed, so a null stored
                // there reaches the callee as null.
                return HomeDecisionAreaKt.recomposeHomeDecisionArea((RecoveryUiState) this.first, (HomeRecommendationUiState) this.second, (Boolean) this.third, (HomeDecisionCallbacks) this.fourth, (Modifier2) this.fifth, (HomeDailyCheckinCardState) this.sixth, i, i2, (Composer) obj, ((Integer) obj2).intValue());
            case 10:
                return Im2ConversationContentKt.recomposeIm2ConversationContent((String) this.third, (Im2ReplyTarget) this.fourth, (Function2) this.fifth, (Function0) this.first, (Function0) this.second, (Modifier2) this.sixth, i, i2, (Composer) obj, ((Integer) obj2).intValue());
            case 11:
                // Case 11 and the default both read third, first, second, fourth, fifth, sixth,
                // which is the parameter order of the generic constructor that stores its leading
                // Object in third.
                return LongTermChangeScreenKt.recomposeLongTermChangeScreen((LongTermChangeDetailUiState) this.third, (Function0) this.first, (Function0) this.second, (Function1) this.fourth, (Function0) this.fifth, (LongTermChangeEvidenceCallbacks) this.sixth, i, i2, (Composer) obj, ((Integer) obj2).intValue());
            case 12:
                return RecoveryProgressScreenKt.recomposeRecoveryProgressScreen((Function0) this.first, (Function1) this.fourth, (Function1) this.third, (Function1) this.fifth, (Function0) this.second, (RecoveryProgressViewModel) this.sixth, i, i2, (Composer) obj, ((Integer) obj2).intValue());
            default:
                // Reached by any index outside 0 to 12. Here fourth is cast to Function0 and both
                // fifth and sixth are cast to Modifier2.
                return ShareAchievementPosterKt.recomposeShareAchievementPoster((ShareAchievementUiModel) this.third, (Function0) this.first, (Function0) this.second, (Function0) this.fourth, (Modifier2) this.fifth, (Modifier2) this.sixth, i, i2, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
