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

import j2.s_2;

import java.time.LocalDate;

import x1.l_2;

/**
 * Composable lambda shared by several dialogs; the constructor used fixes {@code kind}
 * and what each captured slot holds.
 */
public final class DialogActionLambda
implements fe.e_2 {
    public final int kind;
    public final Object subject;
    public final Object detail;
    public final Object state;
    public final Object handler;
    public final boolean flag;
    public final Object extra;

    public DialogActionLambda(fe.a_2 subject, fe.a_2 state, boolean flag, String detail, String handler, s_2 extra) {
        this.kind = 0;
        this.subject = subject;
        this.state = state;
        this.flag = flag;
        this.detail = detail;
        this.handler = handler;
        this.extra = extra;
    }

    public DialogActionLambda(FeedbackRepository.FeedbackConversation subject, String detail, FeedbackConversationOperationState state, FeedbackConversationCallbacks handler, boolean flag, x1.x0_2 extra) {
        this.kind = 3;
        this.subject = subject;
        this.detail = detail;
        this.state = state;
        this.handler = handler;
        this.flag = flag;
        this.extra = extra;
    }

    public DialogActionLambda(CloudSyncSessionViewModel.PullFromCloudState state, boolean flag, fe.c_2 detail, x1.x0_2 handler, fe.c_2 extra, fe.a_2 subject) {
        this.kind = 2;
        this.state = state;
        this.flag = flag;
        this.detail = detail;
        this.handler = handler;
        this.extra = extra;
        this.subject = subject;
    }

    public DialogActionLambda(CustomCheckinUiState state, boolean flag, LocalDate detail, CustomCheckinViewModel handler, fe.a_2 subject, x1.x0_2 extra) {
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
        switch (this.kind) {
            default: {
                return FeedbackConversationScreenKt.renderConversationActions((FeedbackRepository.FeedbackConversation)this.subject, (String)this.detail, (FeedbackConversationOperationState)this.state, (FeedbackConversationCallbacks)this.handler, this.flag, (x1.x0_2)this.extra, (l_2)composer, (Integer)updateFlags);
            }
            case 2: {
                return CloudRestoreDialogKt.pullFromCloudConfirmSection((CloudSyncSessionViewModel.PullFromCloudState)this.state, this.flag, (fe.c_2)this.detail, (x1.x0_2)this.handler, (fe.c_2)this.extra, (fe.a_2)this.subject, (l_2)composer, (Integer)updateFlags);
            }
            case 1: {
                return DopamineCheckinScreenKt.customCheckinTopBar((CustomCheckinUiState)this.state, this.flag, (LocalDate)this.detail, (CustomCheckinViewModel)this.handler, (fe.a_2)this.subject, (x1.x0_2)this.extra, (l_2)composer, (Integer)updateFlags);
            }
            case 0: {
                return DeleteConfirmDialogKt.invokeDeleteConfirmDialogBody((fe.a_2)this.subject, (fe.a_2)this.state, this.flag, (String)this.detail, (String)this.handler, (s_2)this.extra, (l_2)composer, (Integer)updateFlags);
            }
        }
    }
}
