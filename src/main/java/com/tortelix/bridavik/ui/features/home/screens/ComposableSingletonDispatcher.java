/*
 * Routes one Function2 type to thirty two-argument bodies chosen by selector. Most cases treat the
 * first argument as a Composer and the second as boxed changed flags, and render a fixed piece of
 * UI such as a title, back button or label. These come from the share poster, year reasons, home,
 * group chat and leaderboard singletons. Cases 25 through 27 instead take plain data. One receives
 * two Strings, and two receive an Integer index with an Im2Message or an Im2GroupMember.
 */
package com.tortelix.bridavik.ui.features.home.screens;

import com.tortelix.bridavik.domain.im2.model.Im2GroupMember;
import com.tortelix.bridavik.domain.im2.model.Im2Message;
import com.tortelix.bridavik.ui.features.home.sections.ComposableSingletons$HomeCardsSectionKt;
import com.tortelix.bridavik.ui.features.home.sections.ComposableSingletons$HomeRecommendationHistoryDialogKt;
import com.tortelix.bridavik.ui.features.home.sections.ComposableSingletons$PeriodActionChooserDialogKt;
import com.tortelix.bridavik.ui.features.im2.screens.ComposableSingletons$Im2AnnouncementScreenKt;
import com.tortelix.bridavik.ui.features.im2.screens.ComposableSingletons$Im2ConversationContentKt;
import com.tortelix.bridavik.ui.features.im2.screens.ComposableSingletons$Im2ConversationListScreenKt;
import com.tortelix.bridavik.ui.features.im2.screens.ComposableSingletons$Im2ConversationScreenKt;
import com.tortelix.bridavik.ui.features.im2.screens.ComposableSingletons$Im2GroupInfoScreenKt;
import com.tortelix.bridavik.ui.features.im2.screens.ComposableSingletons$Im2GroupMembersScreenKt;
import com.tortelix.bridavik.ui.features.im2.screens.ComposableSingletons$Im2RelayDetailScreenKt;
import com.tortelix.bridavik.ui.features.im2.screens.Im2ConversationListScreenKt;
import com.tortelix.bridavik.ui.features.im2.screens.Im2ConversationMessagesKt;
import com.tortelix.bridavik.ui.features.im2.screens.Im2GroupMembersScreenKt;
import com.tortelix.bridavik.ui.features.leaderBoard.ComposableSingletons$GenericLeaderboardScreenKt;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class ComposableSingletonDispatcher implements Function2 {
    // Chooses which two-argument lambda body this instance runs.
    public final int selector;

    public ComposableSingletonDispatcher(int i) {
        this.selector = i;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // The casts depend on selector: 25 needs two Strings, 26 and 27 need an Integer first
        // argument, and every other value needs a Composer and an Integer. A mismatch throws
        // ClassCastException, and a null Integer throws NullPointerException on intValue.
        switch (this.selector) {
            case 0:
                // Cases 0 through 8 come from the share poster and year reasons screens, and each
                // of those screens has its own backButton, at 1 and 8.
                return ComposableSingletons$SharePosterScreenKt.sharePosterTitle((Composer) first, ((Integer) second).intValue());
            case 1:
                return ComposableSingletons$SharePosterScreenKt.backButton((Composer) first, ((Integer) second).intValue());
            case 2:
                return ComposableSingletons$YearReasonsScreenKt.lifeGoalTitle((Composer) first, ((Integer) second).intValue());
            case 3:
                return ComposableSingletons$YearReasonsScreenKt.confirmDeleteText((Composer) first, ((Integer) second).intValue());
            case 4:
                return ComposableSingletons$YearReasonsScreenKt.deleteConfirmMessage((Composer) first, ((Integer) second).intValue());
            case 5:
                return ComposableSingletons$YearReasonsScreenKt.editButton((Composer) first, ((Integer) second).intValue());
            case 6:
                return ComposableSingletons$YearReasonsScreenKt.deleteIconButton((Composer) first, ((Integer) second).intValue());
            case 7:
                return ComposableSingletons$YearReasonsScreenKt.goalInputHint((Composer) first, ((Integer) second).intValue());
            case 8:
                return ComposableSingletons$YearReasonsScreenKt.backButton((Composer) first, ((Integer) second).intValue());
            case 9:
                // Cases 9 through 12 render fixed content from the home sections.
                return ComposableSingletons$HomeCardsSectionKt.invokeEditReasonContent((Composer) first, ((Integer) second).intValue());
            case 10:
                return ComposableSingletons$HomeCardsSectionKt.invokeExampleTextContent((Composer) first, ((Integer) second).intValue());
            case 11:
                return ComposableSingletons$HomeRecommendationHistoryDialogKt.invokeHistoryTitleContent((Composer) first, ((Integer) second).intValue());
            case 12:
                return ComposableSingletons$PeriodActionChooserDialogKt.invokeEmptyPeriodContent((Composer) first, ((Integer) second).intValue());
            case 13:
                // Cases 13 through 24 are group chat titles, back buttons, placeholders and
                // labels.
                return ComposableSingletons$Im2AnnouncementScreenKt.groupAnnouncementContent((Composer) first, ((Integer) second).intValue());
            case 14:
                return ComposableSingletons$Im2AnnouncementScreenKt.backButtonContent((Composer) first, ((Integer) second).intValue());
            case 15:
                return ComposableSingletons$Im2ConversationContentKt.scrollToBottomContent((Composer) first, ((Integer) second).intValue());
            case 16:
                return ComposableSingletons$Im2ConversationListScreenKt.chatRoomTitleContent((Composer) first, ((Integer) second).intValue());
            case 17:
                return ComposableSingletons$Im2ConversationScreenKt.backButtonContent((Composer) first, ((Integer) second).intValue());
            case 18:
                return ComposableSingletons$Im2ConversationScreenKt.groupDetailsTitleContent((Composer) first, ((Integer) second).intValue());
            case 19:
                return ComposableSingletons$Im2GroupInfoScreenKt.backButtonContent((Composer) first, ((Integer) second).intValue());
            case 20:
                return ComposableSingletons$Im2GroupMembersScreenKt.backButtonContent((Composer) first, ((Integer) second).intValue());
            case 21:
                return ComposableSingletons$Im2GroupMembersScreenKt.placeholderContent((Composer) first, ((Integer) second).intValue());
            case 22:
                return ComposableSingletons$Im2GroupMembersScreenKt.mutedLabelContent((Composer) first, ((Integer) second).intValue());
            case 23:
                return ComposableSingletons$Im2RelayDetailScreenKt.relayDetailTitleContent((Composer) first, ((Integer) second).intValue());
            case 24:
                return ComposableSingletons$Im2RelayDetailScreenKt.backButtonContent((Composer) first, ((Integer) second).intValue());
            case 25:
                // Unlike the cases around it, this receives data rather than a Composer and flags,
                // and the Strings are passed as cast with no unboxing.
                return Im2ConversationListScreenKt.ignoreStringPair((String) first, (String) second);
            case 26:
                // Cases 26 and 27 unbox the first argument as an index, so a null index throws
                // NullPointerException here.
                return Im2ConversationMessagesKt.messageKey(((Integer) first).intValue(), (Im2Message) second);
            case 27:
                return Im2GroupMembersScreenKt.memberKey(((Integer) first).intValue(), (Im2GroupMember) second);
            case 28:
                // Case 28 and default are both leaderboard toolbar buttons.
                return ComposableSingletons$GenericLeaderboardScreenKt.invokeBackButton((Composer) first, ((Integer) second).intValue());
            default:
                return ComposableSingletons$GenericLeaderboardScreenKt.invokeRefreshButton((Composer) first, ((Integer) second).intValue());
        }
    }

}
