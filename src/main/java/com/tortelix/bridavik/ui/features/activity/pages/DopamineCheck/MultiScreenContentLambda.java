/*
 * Serves as one two-argument content function for thirteen composable calls spread across check-in
 * review, registration, forum, home, IM, membership, recovery and website-blocker screens. Each
 * constructor fills three untyped slots, a boolean and an int, and either fixes the case number or
 * takes it. Invoke then casts the slots back to the types its case expects and calls the target
 * with them, the Composer and the unboxed change flags. What primary, secondary and tertiary hold
 * therefore depends on the case, so a constructor and its case must agree on every slot, or the
 * casts in invoke throw ClassCastException.
 */
package com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck;

import androidx.compose.foundation.layout.RowScope;

import com.tortelix.bridavik.domain.behavior.RelapseQuestionnaireQuestion;
import com.tortelix.bridavik.domain.im2.model.Im2Announcement;
import com.tortelix.bridavik.domain.im2.model.Im2GroupedConversations;
import com.tortelix.bridavik.domain.im2.model.Im2Message;
import com.tortelix.bridavik.network.api.BillingSubscriptionData;
import com.tortelix.bridavik.repository.proactive.ProactivePlanDraft;
import com.tortelix.bridavik.repository.proactive.ProactiveRiskWindow;
import com.tortelix.bridavik.ui.features.auth.screens.register.AccountRegisterFieldsKt;
import com.tortelix.bridavik.ui.features.auth.screens.register.ChannelCodeValidationHint;
import com.tortelix.bridavik.ui.features.forum.ForumPostUi;
import com.tortelix.bridavik.ui.features.forum.screens.ForumPostDetailComponentsKt;
import com.tortelix.bridavik.ui.features.home.sections.HomeAchievementImageSaveActionKt;
import com.tortelix.bridavik.ui.features.im2.components.Im2MessageBubbleKt;
import com.tortelix.bridavik.ui.features.im2.screens.Im2AnnouncementScreenKt;
import com.tortelix.bridavik.ui.features.im2.screens.Im2ConversationListScreenKt;
import com.tortelix.bridavik.ui.features.im2.screens.Im2ConversationScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.MemberCenterScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.LongTermWeeklyReviewSectionsKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.ProactivePlanEditorKt;
import com.tortelix.bridavik.ui.features.profile.screens.websiteblocker.WebsiteBlockerProtectionComponentsKt;
import com.tortelix.bridavik.ui.viewmodels.home.HomeAchievementImageToSave;
import com.tortelix.bridavik.utils.accessibility.EnhancedBrowserBlockingStatus;

import kotlin.jvm.functions.Function2;

import java.util.List;
import java.util.Set;

public final class MultiScreenContentLambda implements Function2 {
    // Selects which composable the shared lambda body renders.
    public final int selector;
    /**
     * Its type varies by case: question, field value, validation hint, post, image, announcement,
     * grouped conversations, subscription, list, risk window, status or RowScope. In case 7 it
     * holds the secondary action callback.
     */
    public final Object primary;
    /**
     * Usually holds a callback (Function0, Function1 or Function3, depending on the case). In the
     * default case it holds the Im2Message instead.
     */
    public final Object secondary;
    /**
     * Passed unchanged to every target, but at a different argument position per target: for
     * example, first in case 11 and fifth in case 0.
     */
    public final boolean enabled;
    /**
     * Holds a key or text string, a list, a set, a draft or a callback. In case 9 it holds an
     * object passed through with no cast at all.
     */
    public final Object tertiary;
    /**
     * An int handed to each target as an ordinary argument. It is separate from the change flags,
     * which invoke unboxes from its second parameter.
     */
    public final int changed;

    /**
     * Fixes case 0. The String key goes into tertiary and the answer callback into secondary,
     * matching the casts case 0 makes.
     */
    public MultiScreenContentLambda(RelapseQuestionnaireQuestion question, String questionKey, int changed, kotlin.jvm.functions.Function0 onAnswerSelected, boolean enabled) {
        this.selector = 0;
        this.primary = question;
        this.tertiary = questionKey;
        this.changed = changed;
        this.secondary = onAnswerSelected;
        this.enabled = enabled;
    }

    /**
     * Takes the case number and stores an rd.c_2 into secondary. Invoke casts secondary to a
     * Function type, so the stored value must also be of the type the chosen case casts to, or the
     * call throws ClassCastException.
     */
    public MultiScreenContentLambda(Object primary, Object tertiary, boolean enabled, rd.c_2 secondary, int changed, int selector) {
        this.selector = selector;
        this.primary = primary;
        this.tertiary = tertiary;
        this.enabled = enabled;
        this.secondary = secondary;
        this.changed = changed;
    }

    /**
     * Has the same slot layout as the previous constructor; only the position of enabled differs.
     * A call with a boolean second argument picks this overload, and one with a boolean third
     * argument picks the other.
     */
    public MultiScreenContentLambda(Object primary, boolean enabled, Object tertiary, rd.c_2 secondary, int changed, int selector) {
        this.selector = selector;
        this.primary = primary;
        this.enabled = enabled;
        this.tertiary = tertiary;
        this.secondary = secondary;
        this.changed = changed;
    }

    /**
     * Fixes case 3, with the post click in secondary and the comment-count click in tertiary.
     */
    public MultiScreenContentLambda(ForumPostUi forumPostUi, boolean enabled, kotlin.jvm.functions.Function0 onPostClick, kotlin.jvm.functions.Function0 onCommentCountClick, int changed) {
        this.selector = 3;
        this.primary = forumPostUi;
        this.enabled = enabled;
        this.secondary = onPostClick;
        this.tertiary = onCommentCountClick;
        this.changed = changed;
    }

    /**
     * Takes the case number, with text in tertiary and a Function1 in secondary, which is the
     * layout cases 1 and 2 read. Primary must be a String for case 1 and a
     * ChannelCodeValidationHint for case 2.
     */
    public MultiScreenContentLambda(String text, Object primary, boolean enabled, kotlin.jvm.functions.Function1 secondary, int changed, int selector) {
        this.selector = selector;
        this.tertiary = text;
        this.primary = primary;
        this.enabled = enabled;
        this.secondary = secondary;
        this.changed = changed;
    }

    /**
     * Fixes case 7 and stores the secondary action in primary and the primary action in secondary.
     * Case 7 reads them back in the same crossed way, so both sides must change together.
     */
    public MultiScreenContentLambda(String title, boolean enabled, kotlin.jvm.functions.Function0 onPrimaryAction, kotlin.jvm.functions.Function0 onSecondaryAction, int changed) {
        this.selector = 7;
        this.tertiary = title;
        this.enabled = enabled;
        this.secondary = onPrimaryAction;
        this.primary = onSecondaryAction;
        this.changed = changed;
    }

    /**
     * Fixes case 11, with the status in primary, the level-change Function1 in tertiary and the
     * configure Function0 in secondary.
     */
    public MultiScreenContentLambda(boolean enabled, EnhancedBrowserBlockingStatus enhancedBrowserBlockingStatus, kotlin.jvm.functions.Function1 onChangeProtectionLevel, kotlin.jvm.functions.Function0 onConfigureProtection, int changed) {
        this.selector = 11;
        this.enabled = enabled;
        this.primary = enhancedBrowserBlockingStatus;
        this.tertiary = onChangeProtectionLevel;
        this.secondary = onConfigureProtection;
        this.changed = changed;
    }

    /**
     * Fixes 12, which no case names, so the call lands in the default branch. Any other unnamed
     * number would land there too.
     */
    public MultiScreenContentLambda(RowScope scope, Im2Message im2Message, boolean enabled, String text, int changed) {
        this.selector = 12;
        this.primary = scope;
        this.secondary = im2Message;
        this.enabled = enabled;
        this.tertiary = text;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        switch (this.selector) {
            case 0:
                RelapseQuestionnaireQuestion question = (RelapseQuestionnaireQuestion) this.primary;
                String questionKey = (String) this.tertiary;
                kotlin.jvm.functions.Function0 onAnswerSelected = (kotlin.jvm.functions.Function0) this.secondary;
                // Passes changed before the callback and enabled after it, the order
                // questionCardContent takes.
                return RelapseCheckinReviewKt.questionCardContent(question, questionKey, this.changed, onAnswerSelected, this.enabled, (androidx.compose.runtime.Composer) composer, ((Integer) changedFlags).intValue());
            case 1:
                String label = (String) this.tertiary;
                String fieldValue = (String) this.primary;
                kotlin.jvm.functions.Function1 onValueChange = (kotlin.jvm.functions.Function1) this.secondary;
                // Cases 1 and 2 share this argument order and differ only in the target and in how
                // primary is cast.
                return AccountRegisterFieldsKt.accountFieldContent(label, fieldValue, this.enabled, onValueChange, this.changed, (androidx.compose.runtime.Composer) composer, ((Integer) changedFlags).intValue());
            case 2:
                String codeText = (String) this.tertiary;
                ChannelCodeValidationHint channelCodeValidationHint = (ChannelCodeValidationHint) this.primary;
                kotlin.jvm.functions.Function1 onCodeChange = (kotlin.jvm.functions.Function1) this.secondary;
                return AccountRegisterFieldsKt.channelCodeFieldContent(codeText, channelCodeValidationHint, this.enabled, onCodeChange, this.changed, (androidx.compose.runtime.Composer) composer, ((Integer) changedFlags).intValue());
            case 3:
                ForumPostUi forumPostUi = (ForumPostUi) this.primary;
                kotlin.jvm.functions.Function0 onPostClick = (kotlin.jvm.functions.Function0) this.secondary;
                kotlin.jvm.functions.Function0 onCommentCountClick = (kotlin.jvm.functions.Function0) this.tertiary;
                return ForumPostDetailComponentsKt.postDetailContent(forumPostUi, this.enabled, onPostClick, onCommentCountClick, this.changed, (androidx.compose.runtime.Composer) composer, ((Integer) changedFlags).intValue());
            case 4:
                HomeAchievementImageToSave imageToSave = (HomeAchievementImageToSave) this.primary;
                // Case 4 reads its Function1 from tertiary and its Function0 from secondary, the
                // reverse of where cases 1 and 2 keep their Function1.
                kotlin.jvm.functions.Function1 onSaveClick = (kotlin.jvm.functions.Function1) this.tertiary;
                kotlin.jvm.functions.Function0 onDismiss = (kotlin.jvm.functions.Function0) this.secondary;
                return HomeAchievementImageSaveActionKt.imageSaveActionContent(imageToSave, this.enabled, onSaveClick, onDismiss, this.changed, (androidx.compose.runtime.Composer) composer, ((Integer) changedFlags).intValue());
            case 5:
                Im2Announcement primaryAnnouncement = (Im2Announcement) this.primary;
                List announcements = (List) this.tertiary;
                kotlin.jvm.functions.Function0 onAnnouncementDismiss = (kotlin.jvm.functions.Function0) this.secondary;
                return Im2AnnouncementScreenKt.announcementContent(primaryAnnouncement, announcements, this.enabled, onAnnouncementDismiss, this.changed, (androidx.compose.runtime.Composer) composer, ((Integer) changedFlags).intValue());
            case 6:
                Im2GroupedConversations grouped = (Im2GroupedConversations) this.primary;
                Set pinnedIds = (Set) this.tertiary;
                kotlin.jvm.functions.Function1 onConversationClick = (kotlin.jvm.functions.Function1) this.secondary;
                // Here enabled goes before pinnedIds, unlike case 5, where it follows the
                // announcement list.
                return Im2ConversationListScreenKt.conversationListContent(grouped, this.enabled, pinnedIds, onConversationClick, this.changed, (androidx.compose.runtime.Composer) composer, ((Integer) changedFlags).intValue());
            case 7:
                String title = (String) this.tertiary;
                kotlin.jvm.functions.Function0 onPrimaryAction = (kotlin.jvm.functions.Function0) this.secondary;
                kotlin.jvm.functions.Function0 onSecondaryAction = (kotlin.jvm.functions.Function0) this.primary;
                return Im2ConversationScreenKt.conversationContent(title, this.enabled, onPrimaryAction, onSecondaryAction, this.changed, (androidx.compose.runtime.Composer) composer, ((Integer) changedFlags).intValue());
            case 8:
                BillingSubscriptionData subscription = (BillingSubscriptionData) this.primary;
                String openingLeaderboardMeKey = (String) this.tertiary;
                kotlin.jvm.functions.Function0 onManageSubscription = (kotlin.jvm.functions.Function0) this.secondary;
                return MemberCenterScreenKt.subscriptionContent(subscription, this.enabled, openingLeaderboardMeKey, onManageSubscription, this.changed, (androidx.compose.runtime.Composer) composer, ((Integer) changedFlags).intValue());
            case 9:
                List localData = (List) this.primary;
                kotlin.jvm.functions.Function1 onCloudGapReview = (kotlin.jvm.functions.Function1) this.secondary;
                // Tertiary is forwarded as Object with no cast, so a value of the wrong type does
                // not fail in this method.
                return LongTermWeeklyReviewSectionsKt.weeklyReviewContent(localData, this.tertiary, this.enabled, onCloudGapReview, this.changed, (androidx.compose.runtime.Composer) composer, ((Integer) changedFlags).intValue());
            case 10:
                ProactiveRiskWindow window = (ProactiveRiskWindow) this.primary;
                ProactivePlanDraft draft = (ProactivePlanDraft) this.tertiary;
                kotlin.jvm.functions.Function3 onDraftChange = (kotlin.jvm.functions.Function3) this.secondary;
                // Secondary is cast to Function3; this is the only case taking a three-argument
                // callback.
                return ProactivePlanEditorKt.planEditorContent(window, draft, this.enabled, onDraftChange, this.changed, (androidx.compose.runtime.Composer) composer, ((Integer) changedFlags).intValue());
            case 11:
                EnhancedBrowserBlockingStatus status = (EnhancedBrowserBlockingStatus) this.primary;
                kotlin.jvm.functions.Function1 onChangeProtectionLevel = (kotlin.jvm.functions.Function1) this.tertiary;
                kotlin.jvm.functions.Function0 onConfigureProtection = (kotlin.jvm.functions.Function0) this.secondary;
                return WebsiteBlockerProtectionComponentsKt.protectionLevelContent(this.enabled, status, onChangeProtectionLevel, onConfigureProtection, this.changed, (androidx.compose.runtime.Composer) composer, ((Integer) changedFlags).intValue());
            default:
                RowScope scope = (RowScope) this.primary;
                Im2Message message = (Im2Message) this.secondary;
                String bubbleText = (String) this.tertiary;
                // The default branch also serves any selector above 11 or below 0, and it requires
                // primary to be a RowScope.
                return Im2MessageBubbleKt.messageBubbleContent(scope, message, this.enabled, bubbleText, this.changed, (androidx.compose.runtime.Composer) composer, ((Integer) changedFlags).intValue());
        }
    }
}
