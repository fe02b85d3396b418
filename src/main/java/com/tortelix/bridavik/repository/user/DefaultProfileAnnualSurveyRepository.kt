/*
 * Fetches and saves the user's annual survey through the user API and keeps a local cache that
 * matches each successful result. Both network methods run inside safeApiCall and use
 * requireSuccessfulBody to throw on a non-2xx reply or an empty body. They map the payload to a
 * domain record, then update the cache only on Success. Errors pass through untouched, and a
 * Loading result is turned into an unknown error. The remaining methods read or write the cache
 * without touching the network.
 */
package com.tortelix.bridavik.repository.user

import com.tortelix.bridavik.domain.profile.annualsurvey.ProfileAnnualSurveyRecord
import com.tortelix.bridavik.network.api.ProfileAnnualSurveyData
import com.tortelix.bridavik.network.api.ProfileAnnualSurveySaveRequest
import com.tortelix.bridavik.network.api.UserApiService
import com.tortelix.bridavik.network.error.NetworkError
import com.tortelix.bridavik.network.error.NetworkErrorHandler
import com.tortelix.bridavik.network.error.NetworkErrorType
import com.tortelix.bridavik.network.repository.BaseRepository
import com.tortelix.bridavik.network.repository.NetworkResult

import javax.inject.Inject
import javax.inject.Singleton

import retrofit2.HttpException
import retrofit2.Response

/**
 * 默认个人角色档案仓库.
 *
 * 中文注释：统一处理远端请求、错误映射和本地缓存同步，保证成功返回值与缓存快照保持一致.
 */
@Singleton
class DefaultProfileAnnualSurveyRepository @Inject constructor(
    private val userApiService: UserApiService,
    private val cacheStore: ProfileAnnualSurveyCacheStore,
    networkErrorHandler: NetworkErrorHandler,
) : BaseRepository(networkErrorHandler), ProfileAnnualSurveyRepository {
    override suspend fun loadCachedAnnualSurvey(): ProfileAnnualSurveyRecord? = cacheStore.load()

    override suspend fun refreshAnnualSurvey(): NetworkResult<ProfileAnnualSurveyRecord?> {
        return when (
            val result = safeApiCall {
                val response = requireSuccessfulBody(userApiService.getMyAnnualSurvey())
                response.data?.toDomain()
            }
        ) {
            is NetworkResult.Success -> {
                // Null data means the server holds no survey, so the cache is cleared instead of
                // keeping a stale record, and Success(null) is returned.
                val record = result.data
                if (record != null) {
                    cacheStore.save(record)
                } else {
                    cacheStore.clear()
                }
                NetworkResult.Success(record)
            }
            is NetworkResult.Error -> result
            is NetworkResult.Loading -> unexpectedLoading()
        }
    }

    override suspend fun saveAnnualSurvey(survey: String): NetworkResult<ProfileAnnualSurveyRecord> {
        return when (
            val result = safeApiCall {
                val response = requireSuccessfulBody(
                    userApiService.putMyAnnualSurvey(ProfileAnnualSurveySaveRequest(survey)),
                )
                // Unlike refresh, a successful save with no data counts as a failure by throwing
                // inside the call.
                response.data?.toDomain()
                    ?: throw IllegalStateException("服务器返回个人角色档案为空")
            }
        ) {
            is NetworkResult.Success -> {
                cacheStore.save(result.data)
                result
            }
            is NetworkResult.Error -> result
            is NetworkResult.Loading -> unexpectedLoading()
        }
    }

    override suspend fun saveCachedAnnualSurvey(record: ProfileAnnualSurveyRecord) {
        cacheStore.save(record)
    }

    override suspend fun clearCachedAnnualSurvey() {
        cacheStore.clear()
    }
}

/**
 * Arguments are positional, so their order must match the order of the record constructor's
 * parameters.
 */
private fun ProfileAnnualSurveyData.toDomain(): ProfileAnnualSurveyRecord = ProfileAnnualSurveyRecord(
    id,
    userId,
    survey,
    heavyScore,
    createdAt,
    updatedAt,
)

private fun <T> unexpectedLoading(): NetworkResult<T> = NetworkResult.Error(
    NetworkError(
        NetworkErrorType.UNKNOWN,
        "意外的Loading状态",
        "网络请求失败",
        true,
    ),
)

/**
 * 从 Response 中提取数据，若非成功则抛出 HttpException.
 */
private fun <T> requireSuccessfulBody(
    response: Response<T>,
): T {
    // Any status outside 200-299, such as 404, throws with the response attached.
    if (!response.isSuccessful) {
        throw HttpException(response)
    }
    // A 2xx reply without a body, such as 204, also throws here.
    return response.body()
        ?: throw IllegalStateException("服务器返回数据为空")
}
