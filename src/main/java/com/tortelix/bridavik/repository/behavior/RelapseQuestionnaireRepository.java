package com.tortelix.bridavik.repository.behavior;

import com.tortelix.bridavik.domain.behavior.QuestionnaireAnswer;
import com.tortelix.bridavik.domain.behavior.QuestionnaireCompletionResult;
import com.tortelix.bridavik.domain.behavior.QuestionnaireSession;
import com.tortelix.bridavik.domain.behavior.RelapseQuestionnaire;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface RelapseQuestionnaireRepository {
  Object loadCurrent(Continuation<? super QuestionnaireLoadResult> $completion);

  Object loadCachedCurrent(Continuation<? super RelapseQuestionnaire> $completion);

  /**
   * Takes an explicit questionnaireId and version, tying a session to one questionnaire version.
   */
  Object startSession(String questionnaireId, int version, Continuation<? super QuestionnaireSession> $completion);

  /**
   * Not suspending, unlike the other members, so it runs synchronously on the caller's thread.
   */
  QuestionnaireCompletionResult completeSession(QuestionnaireSession session, List<QuestionnaireAnswer> answers);
}
