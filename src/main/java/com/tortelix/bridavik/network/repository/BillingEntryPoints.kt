/*
 * Resolves BillingRepository from Hilt's application component through
 * BillingRepositoryEntryPoint.
 */
package com.tortelix.bridavik.network.repository

import android.content.Context
import dagger.hilt.android.EntryPointAccessors

/**
 * 通过 Application Context 获取 BillingRepository 的统一入口。
 */
object BillingEntryPoints {

    fun fromApplication(context: Context): BillingRepository {
        // Narrowing to the application context lets any Context, such as an Activity, be passed.
        val appCtx = context.applicationContext!!
        return EntryPointAccessors.fromApplication(
            appCtx,
            BillingRepositoryEntryPoint::class.java
        ).billingRepository()
    }
}
