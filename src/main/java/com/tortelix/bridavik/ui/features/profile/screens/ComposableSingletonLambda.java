/*
 * Serves as a single Function2 class for thirty fixed composable bodies spread across the profile
 * screens, such as titles, back icons, placeholders and hints. Nothing is captured except the
 * variant index, so an instance's behaviour depends only on that number. invoke unboxes the
 * Composer and the changed flag and dispatches to one ComposableSingletons function, which
 * receives only those two values.
 */
package com.tortelix.bridavik.ui.features.profile.screens;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class ComposableSingletonLambda implements Function2 {
    /**
     * Indexes 0 to 28 each map to one function. Index 29 and any other value, including negative
     * or larger numbers, fall to profileEditBackIconContent.
     */
    public final int variant;

    public ComposableSingletonLambda(int variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer) rawComposer;
        // Boxed changed flag from the Compose runtime; it is the only value forwarded besides the
        // composer.
        int changed = ((Integer) rawChanged).intValue();
        switch (this.variant) {
            case 0:
                // Cases are grouped by source screen: 0-1 about app, 2 restore dialog, 3-5 cloud
                // sync, 6-7 feedback center, 8 contact editor, 9-12 conversation, 13-17 feedback,
                // 18 screenshot, 19-20 home content, 21 local recovery, 22-24 member center, 25-27
                // permissions, and 28 plus the default profile edit.
                return ComposableSingletons$AboutAppScreenKt.aboutTitleContent(composer, changed);
            case 1:
                return ComposableSingletons$AboutAppScreenKt.aboutBackIconContent(composer, changed);
            case 2:
                // Example: new ComposableSingletonLambda(2) renders restoreDialogTitleContent each
                // time it is invoked, whatever flag it is given.
                return ComposableSingletons$CloudRestoreDialogKt.restoreDialogTitleContent(composer, changed);
            case 3:
                return ComposableSingletons$CloudSyncScreenKt.cloudSyncTitleContent(composer, changed);
            case 4:
                return ComposableSingletons$CloudSyncScreenKt.cloudSyncBackIconContent(composer, changed);
            case 5:
                return ComposableSingletons$CloudSyncScreenKt.cloudSyncLoadingContent(composer, changed);
            case 6:
                return ComposableSingletons$FeedbackCenterScreenKt.feedbackCenterTitleContent(composer, changed);
            case 7:
                return ComposableSingletons$FeedbackCenterScreenKt.feedbackCenterBackIconContent(composer, changed);
            case 8:
                return ComposableSingletons$FeedbackContactEditorKt.contactEditorLabelContent(composer, changed);
            case 9:
                return ComposableSingletons$FeedbackConversationScreenKt.conversationTitleContent(composer, changed);
            case 10:
                return ComposableSingletons$FeedbackConversationScreenKt.conversationBackIconContent(composer, changed);
            case 11:
                return ComposableSingletons$FeedbackConversationScreenKt.conversationSendIconContent(composer, changed);
            case 12:
                return ComposableSingletons$FeedbackConversationScreenKt.conversationPlaceholderContent(composer, changed);
            case 13:
                return ComposableSingletons$FeedbackScreenKt.feedbackTitleContent(composer, changed);
            case 14:
                return ComposableSingletons$FeedbackScreenKt.feedbackBackIconContent(composer, changed);
            case 15:
                return ComposableSingletons$FeedbackScreenKt.feedbackPlaceholderContent(composer, changed);
            case 16:
                return ComposableSingletons$FeedbackScreenKt.feedbackSubmitContent(composer, changed);
            case 17:
                return ComposableSingletons$FeedbackScreenKt.feedbackAddImageContent(composer, changed);
            case 18:
                return ComposableSingletons$FeedbackScreenshotKt.screenshotRemoveIconContent(composer, changed);
            case 19:
                return ComposableSingletons$HomeContentManagementScreenKt.homeContentTitleContent(composer, changed);
            case 20:
                return ComposableSingletons$HomeContentManagementScreenKt.homeContentBackIconContent(composer, changed);
            case 21:
                return ComposableSingletons$LocalRecoverySectionKt.localRecoveryTitleContent(composer, changed);
            case 22:
                return ComposableSingletons$MemberCenterScreenKt.memberCenterTitleContent(composer, changed);
            case 23:
                return ComposableSingletons$MemberCenterScreenKt.memberCenterBackIconContent(composer, changed);
            case 24:
                return ComposableSingletons$MemberCenterScreenKt.memberCenterFooterContent(composer, changed);
            case 25:
                return ComposableSingletons$PermissionManagementScreenKt.permissionTitleContent(composer, changed);
            case 26:
                return ComposableSingletons$PermissionManagementScreenKt.permissionBackIconContent(composer, changed);
            case 27:
                return ComposableSingletons$PermissionManagementScreenKt.permissionHintContent(composer, changed);
            case 28:
                return ComposableSingletons$ProfileEditScreenKt.profileEditTitleContent(composer, changed);
            // The default catches every unmatched index, so a new body needs its own case placed
            // before it; otherwise its index silently renders this icon.
            default:
                return ComposableSingletons$ProfileEditScreenKt.profileEditBackIconContent(composer, changed);
        }
    }
}
