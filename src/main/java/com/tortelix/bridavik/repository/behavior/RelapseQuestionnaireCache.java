package com.tortelix.bridavik.repository.behavior;

import com.tortelix.bridavik.domain.behavior.RelapseQuestionnaire;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface RelapseQuestionnaireCache {
  Object loadCurrent(Continuation<? super RelapseQuestionnaire> $completion);

  /**
   * Looks up an exact questionnaireId and version pair, independent of what loadCurrent returns.
   */
  Object loadVersion(String questionnaireId, int version, Continuation<? super RelapseQuestionnaire> $completion);

  Object save(RelapseQuestionnaire questionnaire, Continuation<? super Unit> $completion);
}
