package com.tortelix.bridavik.repository.behavior;

import com.tortelix.bridavik.domain.behavior.RelapseQuestionnaire;

import kotlin.coroutines.Continuation;

public interface RelapseQuestionnaireRemote {
  /**
   * Offers no versioned lookup; only the cache has loadVersion.
   */
  Object fetchCurrent(Continuation<? super RelapseQuestionnaire> $completion);
}
