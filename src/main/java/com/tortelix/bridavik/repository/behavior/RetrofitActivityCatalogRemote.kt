/*
 * Fetches the server's current activity catalog and maps it to the domain type. A non-2xx response
 * throws HttpException, and a missing body or data throws IllegalStateException via error().
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.ActivityCatalog
import com.tortelix.bridavik.network.api.BehaviorDataApiService
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.HttpException

/**
 * 行为目录远程数据源：
 * 请求服务器当前活动目录。
 */
@Singleton
class RetrofitActivityCatalogRemote @Inject constructor(
    private val api: BehaviorDataApiService
) : ActivityCatalogRemote {
    override suspend fun fetchCurrent(): ActivityCatalog {
        val response = api.getCurrentActivityCatalog()
        if (!response.isSuccessful) throw HttpException(response)
        return response.body()?.data?.toDomain()
            ?: error("服务器活动目录为空")
    }
}
