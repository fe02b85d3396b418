/*
 * Stores one string and a case index, and invoke sends that string plus the invoke argument to one
 * of 30 static methods. Most branches cast the argument to a9.a_2 and reach SyncUserStateDao_Impl,
 * UserDataDao_Impl, YearReasonDao_Impl, IncidentEvidenceDao_Impl or CurrentContextDao_Impl. Cases
 * 20 to 23 instead treat it as a FeedbackConversationState, a Map.Entry or a String for non-DAO
 * checks. The argument's runtime type must fit the chosen index.
 */
package com.tortelix.bridavik.database.dao;

import com.tortelix.bridavik.incident.IncidentEvidenceDao_Impl;
import com.tortelix.bridavik.repository.FeedbackConversationState;
import com.tortelix.bridavik.repository.FeedbackInboxOwner;
import com.tortelix.bridavik.repository.behavior.BehaviorEpisodeContextCommandsKt;
import com.tortelix.bridavik.repository.behavior.CurrentContextDao_Impl;

import java.util.Map;

/**
 * Selects one of several calls that take a string, by case index.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StringDaoDispatchCallable implements fe.c_2 {

  // Cases 0 through 28 are explicit; 29 and every value outside 0 to 28 run isAccountDeletedQuery.
  public final int caseIndex;

  public final String text;

  @Override
  public Object invoke(Object p1) {
    // Each branch passes text first and the cast invoke argument second, so adding a case means
    // keeping that order.
    return switch (caseIndex) {
      case 0 -> SyncUserStateDao_Impl.selectPendingStates(text, (a9.a_2) p1);
      case 1 -> SyncUserStateDao_Impl.countStates(text, (a9.a_2) p1);
      case 2 -> UserDataDao_Impl.queryUserData(text, (a9.a_2) p1);
      case 3 -> UserDataDao_Impl.queryUserDataOnce(text, (a9.a_2) p1);
      case 4 -> UserDataDao_Impl.queryUserDataList(text, (a9.a_2) p1);
      case 5 -> UserDataDao_Impl.queryUserDataCount(text, (a9.a_2) p1);
      case 6 -> UserDataDao_Impl.queryUserSettings(text, (a9.a_2) p1);
      case 7 -> UserDataDao_Impl.queryUserSettingsOnce(text, (a9.a_2) p1);
      case 8 -> UserDataDao_Impl.queryUserProfile(text, (a9.a_2) p1);
      case 9 -> UserDataDao_Impl.queryUserProfileOnce(text, (a9.a_2) p1);
      case 10 -> UserDataDao_Impl.queryUserStats(text, (a9.a_2) p1);
      case 11 -> UserDataDao_Impl.queryUserStatsOnce(text, (a9.a_2) p1);
      case 12 -> UserDataDao_Impl.deleteUserData(text, (a9.a_2) p1);
      case 13 -> UserDataDao_Impl.deleteUserSettings(text, (a9.a_2) p1);
      case 14 -> YearReasonDao_Impl.executeDeleteAllReasons(text, (a9.a_2) p1);
      case 15 -> YearReasonDao_Impl.queryAllReasons(text, (a9.a_2) p1);
      case 16 -> YearReasonDao_Impl.countReasonsByUser(text, (a9.a_2) p1);
      case 17 -> YearReasonDao_Impl.executeDeleteDefaultReasons(text, (a9.a_2) p1);
      case 18 -> YearReasonDao_Impl.queryAllReasonsOnce(text, (a9.a_2) p1);
      case 19 -> IncidentEvidenceDao_Impl.queryEvidence(text, (a9.a_2) p1);
      // Here the argument must be a FeedbackConversationState; passing the a9.a_2 used elsewhere
      // would throw ClassCastException.
      case 20 -> FeedbackInboxOwner.withAcknowledgedCursor(text, (FeedbackConversationState) p1);
      // Cases 21 to 23 compare text against the argument: a Map.Entry for 21 and a String for 22
      // and 23.
      case 21 -> BehaviorEpisodeContextCommandsKt.isEntryOwnedBy(text, (Map.Entry) p1);
      case 22 -> BehaviorEpisodeContextCommandsKt.hasKeyPrefix(text, (String) p1);
      case 23 -> BehaviorEpisodeContextCommandsKt.matchesSessionId(text, (String) p1);
      // Cases 24 to 28 and the default return to a9.a_2 arguments, on CurrentContextDao_Impl.
      case 24 -> CurrentContextDao_Impl.deletePendingSetsQuery(text, (a9.a_2) p1);
      case 25 -> CurrentContextDao_Impl.deleteEndedSessionsQuery(text, (a9.a_2) p1);
      case 26 -> CurrentContextDao_Impl.readPendingClearQuery(text, (a9.a_2) p1);
      case 27 -> CurrentContextDao_Impl.readLatestSnapshotQuery(text, (a9.a_2) p1);
      case 28 -> CurrentContextDao_Impl.deleteEpochQuery(text, (a9.a_2) p1);
      default -> CurrentContextDao_Impl.isAccountDeletedQuery(text, (a9.a_2) p1);
    };
  }

  // Nothing checks caseIndex here; an out-of-range value shows up only when invoke takes the
  // default branch.
  public StringDaoDispatchCallable(String text, int caseIndex) {
    this.caseIndex = caseIndex;
    this.text = text;
  }
}
