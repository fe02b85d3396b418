/*
 * Bundles a no-argument action with a MutableState into a callback shared by eleven handlers. The
 * handlers are spread across the commitment screen, the forum reply cards, the feedback editor,
 * the recovery progress screens and a settings screen. Each handler receives the action and the
 * state in that order and decides itself whether to run the action and how to change the state;
 * kind only picks the handler.
 */
package com.tortelix.bridavik.ui.features.auth.screens;

import com.tortelix.bridavik.ui.features.forum.components.ForumNestedReplyCardKt;
import com.tortelix.bridavik.ui.features.forum.components.ForumReplyCardKt;
import com.tortelix.bridavik.ui.features.profile.screens.FeedbackContactEditorKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.RecoveryProgressPersonalizedExperienceKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.RecoveryProgressScaffoldKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.RecoveryWeeklyReviewCardKt;
import com.tortelix.bridavik.ui.features.profile.screens.settings.CurrentContextErasureSettingKt;

public final class ReplyCardLambda implements kotlin.jvm.functions.Function0 {

    /**
     * Never invoked in this class; it is only forwarded to the chosen handler.
     */
    public final kotlin.jvm.functions.Function0 action;

    /**
     * The handler receives this same reference, so its writes go to the state object the
     * constructor was given.
     */
    public final androidx.compose.runtime.MutableState state;

    // Selects which of the merged lambda bodies invoke runs.
    public final int kind;
    public ReplyCardLambda(kotlin.jvm.functions.Function0 action, androidx.compose.runtime.MutableState state, int kind) {
        this.kind = kind;
        this.action = action;
        this.state = state;
    }
    @Override
    public final Object invoke() {
        // Kinds 0 to 9 are matched one by one, and 10 or any other value, including negative
        // values, reaches the settings confirm-dismiss delegate.
        switch (kind) {
            case (byte) 0:
                return CommitmentScreenKt.onPrimaryMenuItem(action, state);
            case (byte) 1:
                return ForumNestedReplyCardKt.onPrimaryMenuItem(action, state);
            case (byte) 2:
                return ForumNestedReplyCardKt.onSecondaryMenuItem(action, state);
            case (byte) 3:
                return ForumReplyCardKt.onPrimaryMenuItem(action, state);
            case (byte) 4:
                return ForumReplyCardKt.onSecondaryMenuItem(action, state);
            case (byte) 5:
                return FeedbackContactEditorKt.onEditorAction(action, state);
            case (byte) 6:
                return RecoveryProgressPersonalizedExperienceKt.onExperienceAction(action, state);
            case (byte) 7:
                return RecoveryProgressScaffoldKt.onResumeFlagChecked(action, state);
            case (byte) 8:
                return RecoveryWeeklyReviewCardKt.openCommitmentChooser(action, state);
            case (byte) 9:
                return RecoveryWeeklyReviewCardKt.closeCommitmentChooser(action, state);
            default:
                return CurrentContextErasureSettingKt.delegateConfirmDismissAction(action, state);
        }
    }
}
