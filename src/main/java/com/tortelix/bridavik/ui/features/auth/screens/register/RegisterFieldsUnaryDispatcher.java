/*
 * Packs many unrelated single-argument functions into one Function1 whose behaviour is fixed by
 * the integer id given at construction. These cover register field animation delays, list item
 * keys for check-in review, diary and forum screens, String and LocalDate callbacks for statistics
 * and calendar sections, and String and Uri helpers for forum post creation. invoke switches on
 * that id, casts the argument to the type the chosen helper expects and returns the helper's
 * result unchanged. A caller must pair each id with an argument of the matching type, because a
 * mismatch only fails with ClassCastException when invoke runs, not at construction.
 */
package com.tortelix.bridavik.ui.features.auth.screens.register;

import android.net.Uri;

import com.tortelix.bridavik.data.forum.model.ForumMyContentItem;
import com.tortelix.bridavik.data.forum.model.ReviewState;
import com.tortelix.bridavik.database.entities.DiaryEntry;
import com.tortelix.bridavik.network.api.OperationalNotification;
import com.tortelix.bridavik.ui.features.calendar.screens.CheckinReviewScreenKt;
import com.tortelix.bridavik.ui.features.calendar.sections.ProgressSectionKt;
import com.tortelix.bridavik.ui.features.calendar.sections.StatisticsSectionKt;
import com.tortelix.bridavik.ui.features.calendar.sections.VictoryCalendarSectionKt;
import com.tortelix.bridavik.ui.features.diary.screens.DiaryScreenKt;
import com.tortelix.bridavik.ui.features.forum.ForumNotificationUi;
import com.tortelix.bridavik.ui.features.forum.ForumPostUi;
import com.tortelix.bridavik.ui.features.forum.ForumReplyThread;
import com.tortelix.bridavik.ui.features.forum.screens.ForumMyContentScreenKt;
import com.tortelix.bridavik.ui.features.forum.screens.ForumMyFavoritesScreenKt;
import com.tortelix.bridavik.ui.features.forum.screens.ForumNotificationScreenKt;
import com.tortelix.bridavik.ui.features.forum.screens.ForumPostDetailScreenKt;
import com.tortelix.bridavik.ui.features.forum.screens.ForumUserProfileScreenKt;
import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumCreatePostViewModelKt;
import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumMyContentViewModel;
import com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinReviewActivity;
import com.tortelix.bridavik.ui.viewmodels.dopamine.ReportRelapseEvent;

import kotlin.jvm.functions.Function1;

import java.time.LocalDate;

import s2.e_2;

public final class RegisterFieldsUnaryDispatcher implements Function1 {
    public final int $id;

    /**
     * Stores only the selector and captures no other state, so instances with the same id behave
     * identically.
     */
    public RegisterFieldsUnaryDispatcher(int i) {
        this.$id = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$id) {
            // Ids 0 to 4 unbox an Integer and return the matching register field's animation
            // delay. Passing null here throws NullPointerException on unboxing.
            case 0:
                return AccountRegisterFieldsKt.emailAnimationDelay(((Integer) obj).intValue());
            case 1:
                return AccountRegisterFieldsKt.codeAnimationDelay(((Integer) obj).intValue());
            case 2:
                return AccountRegisterFieldsKt.passwordErrorAnimationDelay(((Integer) obj).intValue());
            case 3:
                return AccountRegisterFieldsKt.channelCodeAnimationDelay(((Integer) obj).intValue());
            case 4:
                return AccountRegisterFieldsKt.confirmPasswordAnimationDelay(((Integer) obj).intValue());
            // Ids 5 to 8 derive keys from check-in review items: id 5 from a relapse event, and
            // ids 6, 7 and 8 from an activity, each through a different helper.
            case 5:
                ReportRelapseEvent it = (ReportRelapseEvent) obj;
                return CheckinReviewScreenKt.relapseEventKey(it);
            case 6:
                CheckinReviewActivity it2 = (CheckinReviewActivity) obj;
                return CheckinReviewScreenKt.activityIdKey(it2);
            case 7:
                CheckinReviewActivity it3 = (CheckinReviewActivity) obj;
                return CheckinReviewScreenKt.activityItemKey(it3);
            case 8:
                CheckinReviewActivity it4 = (CheckinReviewActivity) obj;
                return CheckinReviewScreenKt.activityListKey(it4);
            case 9:
                // The argument is cast to e_2 and handed to the progress section helper.
                e_2 achievement = (e_2) obj;
                return ProgressSectionKt.fillCanvasWithAccent(achievement);
            // Ids 10 to 14 forward a String or a LocalDate to the statistics and victory calendar
            // section helpers.
            case 10:
                return StatisticsSectionKt.onTextIgnored((String) obj);
            case 11:
                return StatisticsSectionKt.onDateIgnored((LocalDate) obj);
            case 12:
                return VictoryCalendarSectionKt.ignoreWidgetDate((LocalDate) obj);
            case 13:
                return VictoryCalendarSectionKt.ignoreGridDate((LocalDate) obj);
            case 14:
                return VictoryCalendarSectionKt.ignoreSectionDate((LocalDate) obj);
            // Ids 15 and 16 serve the diary screen: id 15 builds a key from a DiaryEntry, and id
            // 16 passes a boxed Long to its helper.
            case 15:
                DiaryEntry entry = (DiaryEntry) obj;
                return DiaryScreenKt.diaryKey(entry);
            case 16:
                Long id = (Long) obj;
                return DiaryScreenKt.consumeLong(id);
            // Ids 17 to 22 produce keys for forum list items. Ids 18 and 22 both take a
            // ForumPostUi but go to the postKey helpers of different screens.
            case 17:
                ForumMyContentItem item = (ForumMyContentItem) obj;
                return ForumMyContentScreenKt.stableKeyOf(item);
            case 18:
                ForumPostUi it5 = (ForumPostUi) obj;
                return ForumMyFavoritesScreenKt.postKey(it5);
            case 19:
                OperationalNotification it6 = (OperationalNotification) obj;
                return ForumNotificationScreenKt.notificationKey(it6);
            case 20:
                ForumNotificationUi it7 = (ForumNotificationUi) obj;
                return ForumNotificationScreenKt.notificationUiKey(it7);
            case 21:
                ForumReplyThread thread = (ForumReplyThread) obj;
                return ForumPostDetailScreenKt.replyThreadKey(thread);
            case 22:
                ForumPostUi it8 = (ForumPostUi) obj;
                return ForumUserProfileScreenKt.postKey(it8);
            // Ids 23 to 27 are the forum post creation helpers: 23 to 25 work on Strings and 26
            // and 27 on Uris.
            case 23:
                String s = (String) obj;
                return ForumCreatePostViewModelKt.trimString(s);
            case 24:
                String s2 = (String) obj;
                return ForumCreatePostViewModelKt.isNotEmpty(s2);
            case 25:
                String encoded = (String) obj;
                return ForumCreatePostViewModelKt.decodeUri(encoded);
            case 26:
                Uri it9 = (Uri) obj;
                return ForumCreatePostViewModelKt.uriToString(it9);
            case 27:
                Uri it10 = (Uri) obj;
                return ForumCreatePostViewModelKt.toDraftImage(it10);
            // Id 28 and the default branch both take a ReviewState and call different filters of
            // ForumMyContentViewModel.Tab.
            case 28:
                ReviewState it11 = (ReviewState) obj;
                return ForumMyContentViewModel.Tab.reviewStateFilter(it11);
            // Any id not matched above lands here, including negatives and values above 29, and it
            // must be given a ReviewState.
            default:
                ReviewState it12 = (ReviewState) obj;
                return ForumMyContentViewModel.Tab.defaultReviewStateFilter(it12);
        }
    }
}
