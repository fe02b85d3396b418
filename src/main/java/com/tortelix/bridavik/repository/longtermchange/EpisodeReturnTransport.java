package com.tortelix.bridavik.repository.longtermchange;

import vd.d_2;

/**
 * Bound to RetrofitEpisodeReturnTransport; both calls are scoped by ownerId.
 */
public interface EpisodeReturnTransport {
  Object read(String ownerId, EpisodeReturnIdentity identity,
      d_2<? super EpisodeReturnReadResult> $completion);

  Object command(String ownerId, EpisodeReturnCommand command,
      d_2<? super EpisodeReturnCommandResult> $completion);
}
