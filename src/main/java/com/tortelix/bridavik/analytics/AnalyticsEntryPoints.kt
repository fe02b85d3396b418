/*
 * Lets code outside Hilt injection fetch analytics objects from the application's Hilt component
 * through AnalyticsEntryPoint. Each function repeats the same lookup from the application context
 * and returns one accessor's result: either the typed recorder or one of three paid-activation
 * adapters.
 */
package com.tortelix.bridavik.analytics

import android.content.Context

import com.tortelix.bridavik.analytics.activation.AuthPaidActivationAdapter
import com.tortelix.bridavik.analytics.activation.BillingPaidActivationAdapter
import com.tortelix.bridavik.analytics.activation.OnboardingPaidActivationAdapter

import dagger.hilt.android.EntryPointAccessors

object AnalyticsEntryPoints {
    fun typedRecorderFromApplication(context: Context): TypedAnalyticsRecorder {
        // The !! throws a NullPointerException if the context has no application context. Because
        // the lookup always uses the application-level component, any Context, such as an
        // Activity, can be passed.
        val appContext = context.applicationContext!!
        return EntryPointAccessors.fromApplication(
            appContext,
            AnalyticsEntryPoint::class.java,
        ).typedAnalyticsRecorder()
    }

    fun authPaidActivationFromApplication(context: Context): AuthPaidActivationAdapter {
        val appContext = context.applicationContext!!
        return EntryPointAccessors.fromApplication(
            appContext,
            AnalyticsEntryPoint::class.java,
        ).authPaidActivationAdapter()
    }

    fun onboardingPaidActivationFromApplication(context: Context): OnboardingPaidActivationAdapter {
        val appContext = context.applicationContext!!
        return EntryPointAccessors.fromApplication(
            appContext,
            AnalyticsEntryPoint::class.java,
        ).onboardingPaidActivationAdapter()
    }

    fun billingPaidActivationFromApplication(context: Context): BillingPaidActivationAdapter {
        val appContext = context.applicationContext!!
        return EntryPointAccessors.fromApplication(
            appContext,
            AnalyticsEntryPoint::class.java,
        ).billingPaidActivationAdapter()
    }
}
