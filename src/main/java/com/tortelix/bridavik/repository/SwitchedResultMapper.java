/*
 * Implements one Function1 whose body is picked by the selector fixed at construction, so a single
 * class stands in for ten different one-argument functions. invoke casts its argument to the type
 * the chosen helper expects and forwards it to a static helper on the audio, challenge, video or
 * feedback classes, returning that helper's result.
 */
package com.tortelix.bridavik.repository;

import com.tortelix.bridavik.data.models.AudioFilesResponse;
import com.tortelix.bridavik.data.models.VideoFilesResponse;

import kotlin.jvm.functions.Function1;

import rd.i_2;

/** Shared function object; {@code selector} picks which lambda body runs. */
public final class SwitchedResultMapper implements Function1 {
  public SwitchedResultMapper(int selector) {
    this.selector = selector;
  }

  @Override
  public final Object invoke(Object p0) {
    // A wrong argument type for the selected case throws ClassCastException at the cast, while a
    // null argument passes the cast and reaches the helper.
    switch (selector) {
      case 0: return AudioRepository$getAllAudioFilesByCollectionName$2.getAllAudioFilesByCollectionName$lambda$2$extractFiles((AudioFilesResponse) p0);
      case 1: return AudioRepository$getAllAudioFilesByCollectionName$2.getAllAudioFilesByCollectionName$lambda$2$hasNextPage((AudioFilesResponse) p0);
      case 2: return ChallengeRepository$rebuildLatestCommitGoalFromFacts$rebuilt$1.rebuildLatestCommitGoalFromFacts$lambda$15$lambda$12((i_2) p0);
      case 3: return ChallengeRepository$rebuildLatestCommitGoalFromFacts$rebuilt$1.rebuildLatestCommitGoalFromFacts$lambda$15$lambda$13((i_2) p0);
      case 4: return VideoRepository$getAllVideoFilesByCollectionName$2$1.getAllVideoFilesByCollectionName$lambda$2$lambda$1((VideoFilesResponse) p0);
      case 5: return VideoRepository$getAllVideoFilesByCollectionName$2$1.getAllVideoFilesByCollectionName$lambda$2$lambda$0((VideoFilesResponse) p0);
      case 6: return FeedbackInboxOwner.newMutationLock((String) p0);
      case 7: return FeedbackInboxOwner.hasVisibleUnread$lambda$11((FeedbackConversationState) p0);
      case 8: return FeedbackInboxOwner.hasVisibleUnread$lambda$12((FeedbackConversationState) p0);
      // Selector 9 and any other value outside 0 to 8, negatives included, take this branch.
      default: return FeedbackInboxOwner.mapFeedbackSummary((FeedbackRepository.FeedbackSummary) p0);
    }
  }

  public final int selector;
}
