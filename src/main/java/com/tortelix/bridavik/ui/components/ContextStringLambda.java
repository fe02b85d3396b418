/*
 * Routes one incoming value to a screen-specific update function, so a single class can serve as
 * the change callback for many screens. The constructor fixes a numeric kind and the Compose
 * MutableState to pass along. Each invoke call casts its argument to the type the chosen target
 * expects and forwards it together with that state, returning whatever the target returns. The two
 * final fields are the only data kept between calls.
 */
package com.tortelix.bridavik.ui.components;

import android.webkit.WebView;

import com.tortelix.bridavik.domain.behavior.CurrentContextValues;
import com.tortelix.bridavik.ui.features.activity.screens.overview.ActivityOverviewUserServiceTestSectionKt;
import com.tortelix.bridavik.ui.features.aicoach.screens.AiCoachScreenKt;
import com.tortelix.bridavik.ui.features.appdata.overview.AppDataScreenKt;
import com.tortelix.bridavik.ui.features.appdata.overview.AppUsageManagementSegment;
import com.tortelix.bridavik.ui.features.behavior.CurrentContextInputKt;
import com.tortelix.bridavik.ui.features.diary.screens.DiaryEditScreenKt;
import com.tortelix.bridavik.ui.features.emergency.screens.EmergencyHelpNextScreenKt;
import com.tortelix.bridavik.ui.features.forum.composables.AppealBottomSheetKt;
import com.tortelix.bridavik.ui.features.games.player.GamePlayerScreenKt;
import com.tortelix.bridavik.ui.features.games.player.LocalGameWebViewKt;
import com.tortelix.bridavik.ui.features.home.screens.YearReasonsScreenKt;
import com.tortelix.bridavik.ui.features.home.sections.HomeCardsSectionKt;
import com.tortelix.bridavik.ui.features.profile.screens.CloudRestoreDialogKt;
import com.tortelix.bridavik.ui.features.profile.screens.FeedbackContactEditorKt;
import com.tortelix.bridavik.ui.features.profile.screens.FeedbackConversationScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.FeedbackScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.ProactivePlanEditorKt;
import com.tortelix.bridavik.ui.features.profile.screens.settings.LoginMethodsScreenKt;
import com.tortelix.bridavik.ui.viewmodels.FeedbackContactType;

import java.util.List;

/**
 * Single-argument callback that hands the new value and a captured state holder to the
 * handler selected by {@code kind}.
 */
public final class ContextStringLambda
implements kotlin.jvm.functions.Function1 {
    /**
     * Selects the target in invoke. Values 0 through 25 pick an explicit case; any other value,
     * such as 26 or -1, falls through to the appeal-reason update in default.
     */
    public final int kind;
    /**
     * Handed as it is to whichever target runs. This class never reads or writes it itself.
     */
    public final androidx.compose.runtime.MutableState state;

    /**
     * Both arguments are stored without checks, so a null state reaches the target unchanged.
     */
    public ContextStringLambda(int kind, androidx.compose.runtime.MutableState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        // The argument is cast separately in each case, so a value of the wrong type throws
        // ClassCastException at the cast, before the target runs. For example, kind 4 expects a
        // String, and a Boolean value would throw. A null passes the reference casts and reaches
        // the target as null.
        switch (this.kind) {
            // Reached for every kind outside 0 to 25.
            default: {
                return AppealBottomSheetKt.updateAppealReason((String)value, this.state);
            }
            case 25: {
                // Argument order varies between targets: here the state comes first and the value
                // second, while the String cases pass the value first. Each call must match its
                // target's signature.
                return CurrentContextInputKt.updateContextValues(this.state, (CurrentContextValues)value);
            }
            case 24: {
                return LoginMethodsScreenKt.updateLoginInput((String)value, this.state);
            }
            case 23: {
                // The Boolean is unboxed before the call, so Boolean.TRUE arrives as true and a
                // null value throws NullPointerException here.
                return ProactivePlanEditorKt.setShareEnabled(this.state, ((Boolean)value).booleanValue());
            }
            case 22: {
                return ProactivePlanEditorKt.setReminderEnabled(this.state, ((Boolean)value).booleanValue());
            }
            case 21: {
                return ProactivePlanEditorKt.updateActionText((String)value, this.state);
            }
            case 20: {
                return ProactivePlanEditorKt.updateActionList(this.state, (List)value);
            }
            case 19: {
                return ProactivePlanEditorKt.updateTriggerText((String)value, this.state);
            }
            case 18: {
                return ProactivePlanEditorKt.updateTriggerList(this.state, (List)value);
            }
            case 17: {
                // Casting Object to the primitive boolean unboxes through Boolean. It therefore
                // behaves like the explicit booleanValue calls in other cases, including throwing
                // on null.
                return FeedbackScreenKt.setFeedbackDialogVisible(this.state, (boolean)value);
            }
            case 16: {
                return FeedbackConversationScreenKt.setConversationDialogVisible(this.state, (boolean)value);
            }
            case 15: {
                return FeedbackContactEditorKt.updateContactValue((String)value, this.state);
            }
            case 14: {
                return FeedbackContactEditorKt.selectContactType(this.state, (FeedbackContactType)value);
            }
            case 13: {
                return CloudRestoreDialogKt.updateRestoreInput((String)value, this.state);
            }
            case 12: {
                return HomeCardsSectionKt.updateCardInput((String)value, this.state);
            }
            case 11: {
                return YearReasonsScreenKt.updateReasonInput((String)value, this.state);
            }
            case 10: {
                // The value must be a WebView instance or null. Any other type fails at the cast.
                return LocalGameWebViewKt.storeWebView(this.state, (WebView)value);
            }
            case 9: {
                // The value is cast to g3.t_2 as it stands. Any other type fails at the cast.
                return GamePlayerScreenKt.updatePlayerLayout(this.state, (g3.t_2)value);
            }
            case 8: {
                return GamePlayerScreenKt.updatePlayerInput((String)value, this.state);
            }
            case 7: {
                return GamePlayerScreenKt.setPlayerLoading(this.state, ((Boolean)value).booleanValue());
            }
            case 6: {
                return EmergencyHelpNextScreenKt.setDialogVisible(this.state, ((Boolean)value).booleanValue());
            }
            case 5: {
                return DiaryEditScreenKt.updateDiaryContent((String)value, this.state);
            }
            case 4: {
                return DiaryEditScreenKt.updateDiaryTitle((String)value, this.state);
            }
            case 3: {
                return AppDataScreenKt.selectSegment(this.state, (AppUsageManagementSegment)value);
            }
            case 2: {
                return AiCoachScreenKt.updateMessageInput((String)value, this.state);
            }
            case 1: {
                return ActivityOverviewUserServiceTestSectionKt.updateTestInput((String)value, this.state);
            }
            case 0: {
                // SyncRestorePromptDialogKt lives in this same package, which is why it needs no
                // import.
                return SyncRestorePromptDialogKt.updatePromptInput((String)value, this.state);
            }
        }
    }
}
