package com.tortelix.bridavik.repository.behavior;

import com.tortelix.bridavik.domain.behavior.StoredQuestionnaireCompletion;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface QuestionnaireCompletionStore {
  Object save(StoredQuestionnaireCompletion completion, Continuation<? super Unit> $completion);

  /**
   * Unlike load and clearForUser, this takes no user id, so the signature gives no per-user
   * scoping.
   */
  Object loadLatest(Continuation<? super StoredQuestionnaireCompletion> $completion);

  Object load(String userId, String sessionId, Continuation<? super StoredQuestionnaireCompletion> $completion);

  Object clearForUser(String userId, Continuation<? super Unit> $completion);
}
