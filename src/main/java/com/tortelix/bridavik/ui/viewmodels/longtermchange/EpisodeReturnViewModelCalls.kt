package com.tortelix.bridavik.ui.viewmodels.longtermchange

import com.tortelix.bridavik.repository.home.HomeRecommendationEpisode
import com.tortelix.bridavik.repository.longtermchange.EpisodeReturnIdentity

// EpisodeReturnViewModel calls this as an extension; its body lives in the Java facade
// EpisodeReturnViewModelKt.
internal fun HomeRecommendationEpisode.identity(): EpisodeReturnIdentity =
    EpisodeReturnViewModelKt.identity(this)
