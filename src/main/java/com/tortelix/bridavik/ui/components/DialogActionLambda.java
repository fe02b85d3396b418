/*
 * Wraps the arguments for one of four composable functions in a single two-argument callback that
 * is invoked with a Composer and an update-flag integer. Each constructor fixes kind to 0, 1, 2 or
 * 3 and fills the same six value slots with differently typed values. invoke casts the slots back
 * to the types that constructor took and forwards them, followed by the composer and flags. The
 * mapping from slot to parameter must stay the same in a constructor and its matching case, or the
 * casts throw ClassCastException when the lambda runs.
 */
package com.tortelix.bridavik.ui.components;

import com.tortelix.bridavik.repository.FeedbackRepository;
import com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck.DopamineCheckinScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.CloudRestoreDialogKt;
import com.tortelix.bridavik.ui.features.profile.screens.FeedbackConversationCallbacks;
import com.tortelix.bridavik.ui.features.profile.screens.FeedbackConversationScreenKt;
import com.tortelix.bridavik.ui.viewmodels.FeedbackConversationOperationState;
import com.tortelix.bridavik.ui.viewmodels.dopamine.CustomCheckinUiState;
import com.tortelix.bridavik.ui.viewmodels.dopamine.CustomCheckinViewModel;
import com.tortelix.bridavik.ui.viewmodels.profile.CloudSyncSessionViewModel;

import androidx.compose.ui.Modifier;

import java.time.LocalDate;

import androidx.compose.runtime.Composer;

/**
 * Composable lambda shared by several dialogs; the constructor used fixes {@code kind}
 * and what each captured slot holds.
 */
public final class DialogActionLambda
implements kotlin.jvm.functions.Function2 {
    /**
     * Set only by the constructors, to 0, 1, 2 or 3. Kind 3 has no case of its own and runs
     * through default.
     */
    public final int kind;
    /**
     * What this untyped slot holds depends on kind. It holds a Function0 for kinds 0, 1 and 2, but
     * a FeedbackConversation for kind 3.
     */
    public final Object subject;
    public final Object detail;
    public final Object state;
    public final Object handler;
    /**
     * The only slot typed as a primitive. It is passed straight through in every case without a
     * cast.
     */
    public final boolean flag;
    public final Object extra;

    /**
     * Kind 0: subject and state both hold Function0 callbacks, detail and handler hold Strings,
     * and extra holds the Modifier.
     */
    public DialogActionLambda(kotlin.jvm.functions.Function0 subject, kotlin.jvm.functions.Function0 state, boolean flag, String detail, String handler, Modifier extra) {
        this.kind = 0;
        this.subject = subject;
        this.state = state;
        this.flag = flag;
        this.detail = detail;
        this.handler = handler;
        this.extra = extra;
    }

    /**
     * Kind 3: its arguments are read back by the default case of invoke, in the same slot order.
     */
    public DialogActionLambda(FeedbackRepository.FeedbackConversation subject, String detail, FeedbackConversationOperationState state, FeedbackConversationCallbacks handler, boolean flag, androidx.compose.runtime.MutableState extra) {
        this.kind = 3;
        this.subject = subject;
        this.detail = detail;
        this.state = state;
        this.handler = handler;
        this.flag = flag;
        this.extra = extra;
    }

    /**
     * Kind 2: detail and extra hold Function1 callbacks, handler holds the MutableState and
     * subject holds a Function0. invoke casts each slot back accordingly.
     */
    public DialogActionLambda(CloudSyncSessionViewModel.PullFromCloudState state, boolean flag, kotlin.jvm.functions.Function1 detail, androidx.compose.runtime.MutableState handler, kotlin.jvm.functions.Function1 extra, kotlin.jvm.functions.Function0 subject) {
        this.kind = 2;
        this.state = state;
        this.flag = flag;
        this.detail = detail;
        this.handler = handler;
        this.extra = extra;
        this.subject = subject;
    }

    /**
     * Kind 1: detail holds the LocalDate, handler holds the view model and extra holds the
     * MutableState.
     */
    public DialogActionLambda(CustomCheckinUiState state, boolean flag, LocalDate detail, CustomCheckinViewModel handler, kotlin.jvm.functions.Function0 subject, androidx.compose.runtime.MutableState extra) {
        this.kind = 1;
        this.state = state;
        this.flag = flag;
        this.detail = detail;
        this.handler = handler;
        this.subject = subject;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object composer, Object updateFlags) {
        // updateFlags is cast to Integer in every case, so a non-Integer second argument throws
        // ClassCastException at the cast.
        switch (this.kind) {
            default: {
                return FeedbackConversationScreenKt.renderConversationActions((FeedbackRepository.FeedbackConversation)this.subject, (String)this.detail, (FeedbackConversationOperationState)this.state, (FeedbackConversationCallbacks)this.handler, this.flag, (androidx.compose.runtime.MutableState)this.extra, (Composer)composer, (Integer)updateFlags);
            }
            case 2: {
                return CloudRestoreDialogKt.pullFromCloudConfirmSection((CloudSyncSessionViewModel.PullFromCloudState)this.state, this.flag, (kotlin.jvm.functions.Function1)this.detail, (androidx.compose.runtime.MutableState)this.handler, (kotlin.jvm.functions.Function1)this.extra, (kotlin.jvm.functions.Function0)this.subject, (Composer)composer, (Integer)updateFlags);
            }
            case 1: {
                return DopamineCheckinScreenKt.customCheckinTopBar((CustomCheckinUiState)this.state, this.flag, (LocalDate)this.detail, (CustomCheckinViewModel)this.handler, (kotlin.jvm.functions.Function0)this.subject, (androidx.compose.runtime.MutableState)this.extra, (Composer)composer, (Integer)updateFlags);
            }
            case 0: {
                // The slots are passed in the order subject, state, flag, detail, handler, extra,
                // which is the order in which the kind 0 constructor received them.
                return DeleteConfirmDialogKt.invokeDeleteConfirmDialogBody((kotlin.jvm.functions.Function0)this.subject, (kotlin.jvm.functions.Function0)this.state, this.flag, (String)this.detail, (String)this.handler, (Modifier)this.extra, (Composer)composer, (Integer)updateFlags);
            }
        }
    }
}
