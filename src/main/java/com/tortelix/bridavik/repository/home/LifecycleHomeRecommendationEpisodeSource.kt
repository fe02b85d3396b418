/*
 * Turns each user's behavior episode lifecycle states into home recommendation episodes, offering
 * both a change signal and a one-shot snapshot load.
 */
package com.tortelix.bridavik.repository.home

import com.tortelix.bridavik.repository.behavior.BehaviorEpisodeLifecycle
import com.tortelix.bridavik.repository.behavior.BehaviorEpisodeUser
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * 从 BehaviorEpisodeLifecycle 读取首页候选集。
 */
@Singleton
class LifecycleHomeRecommendationEpisodeSource @Inject constructor(
    private val lifecycle: BehaviorEpisodeLifecycle
) : HomeRecommendationEpisodeSource {

    /**
     * Emits Unit for every state emission, so subscribers learn something changed and must call
     * load for the data; blank ids are not filtered here.
     */
    override fun changes(userId: String): Flow<Unit> =
        lifecycle.states(BehaviorEpisodeUser(userId)).map { }

    override suspend fun load(userId: String): List<HomeRecommendationEpisode> {
        // A blank user id returns an empty list without querying the lifecycle.
        if (userId.isBlank()) return emptyList()
        // Only the first emitted state list is used, and states whose toHomeEpisode returns null
        // are dropped.
        return lifecycle.states(BehaviorEpisodeUser(userId)).first()
            .mapNotNull { state -> state.toHomeEpisode() }
    }
}
