/*
 * Converts a home recommendation episode into the identity type used for episode returns.
 */
package com.tortelix.bridavik.ui.viewmodels.longtermchange;

import com.tortelix.bridavik.repository.home.HomeEpisodeType;
import com.tortelix.bridavik.repository.home.HomeRecommendationEpisode;
import com.tortelix.bridavik.repository.longtermchange.EpisodeReturnIdentity;
import com.tortelix.bridavik.repository.longtermchange.EpisodeReturnType;

public final class EpisodeReturnViewModelKt {
  static final EpisodeReturnIdentity identity(final HomeRecommendationEpisode $this$identity) {
    // SOS maps to SOS, and any other type, null included, maps to RELAPSE_RECOVERY. The episode id
    // passes through unchanged, so an SOS episode with id e1 yields (SOS, e1); a null receiver
    // throws at getType.
    return new EpisodeReturnIdentity($this$identity.getType() == HomeEpisodeType.SOS ? EpisodeReturnType.SOS : EpisodeReturnType.RELAPSE_RECOVERY, $this$identity.getEpisodeId());
  }
}
