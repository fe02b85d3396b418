/*
 * Fetches the current relapse questionnaire and converts it to the domain model. It throws instead
 * of returning a result type: HttpException for non-2xx responses and IllegalStateException when
 * the body or its data is null.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.RelapseQuestionnaire
import com.tortelix.bridavik.network.api.BehaviorDataApiService
import retrofit2.HttpException
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RetrofitRelapseQuestionnaireRemote @Inject constructor(
    private val api: BehaviorDataApiService,
) : RelapseQuestionnaireRemote {
    override suspend fun fetchCurrent(): RelapseQuestionnaire {
        // Exceptions from this call are not caught here and reach the caller.
        val response = api.getCurrentRelapseQuestionnaire()
        if (!response.isSuccessful) throw HttpException(response)
        return response.body()?.data?.toDomain()
            ?: throw IllegalStateException("服务器破戒问卷为空")
    }
}
