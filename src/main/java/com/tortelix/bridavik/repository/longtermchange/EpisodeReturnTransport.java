/*
 * Two owner-scoped calls in Kotlin suspend form, one reading by identity and one sending a
 * command. Each returns either its result or a suspension marker as Object.
 */
package com.tortelix.bridavik.repository.longtermchange;

import kotlin.coroutines.Continuation;

public interface EpisodeReturnTransport {
  Object read(String ownerId, EpisodeReturnIdentity identity,
      Continuation<? super EpisodeReturnReadResult> $completion);

  Object command(String ownerId, EpisodeReturnCommand command,
      Continuation<? super EpisodeReturnCommandResult> $completion);
}
