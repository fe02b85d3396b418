/*
 * Builds the single app-wide OnboardingChannelSelection for Hilt from a promotion configuration
 * resolved from fixed arguments. The install-code lookup, and the background scope it runs on, are
 * created only when that configuration reports the SDK as enabled; otherwise both are passed as
 * null together. Channel choices are persisted through AppPreferences, reported through the
 * paid-activation analytics adapter, and coupon codes are checked through BillingRepository.
 */
package com.tortelix.bridavik.di

import android.content.Context
import com.tortelix.bridavik.analytics.activation.OnboardingPaidActivationAdapter
import com.tortelix.bridavik.domain.auth.OnboardingChannelSelection
import com.tortelix.bridavik.network.repository.BillingRepository
import com.tortelix.bridavik.network.repository.NetworkResult
import com.tortelix.bridavik.utils.preferences.AppPreferences
import com.tortelix.bridavik.utils.promotion.PromotionOnboardingConfiguration
import com.tortelix.bridavik.utils.promotion.UmengPromotionInstallLookup
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

@Module
@InstallIn(SingletonComponent::class)
internal object PromotionOnboardingModule {
    /**
     * Singleton scope means this runs once per application component, so the lookup and its
     * coroutine scope are shared by every injection site.
     */
    @Provides
    @Singleton
    fun provideOnboardingChannelSelection(
        preferences: AppPreferences,
        billingRepository: BillingRepository,
        analytics: OnboardingPaidActivationAdapter,
        @ApplicationContext context: Context,
    ): OnboardingChannelSelection {
        // Later steps read the resolved configuration's fields rather than these arguments, so
        // what resolve derives from them decides the outcome.
        val configuration = PromotionOnboardingConfiguration.resolve(
            allowPilot = false,
            baseUrl = "https://support.example",
            pilotCode = "",
            dynamicCodes = false,
            allowLocal = false,
            localCode = "",
            sdkEnabled = false,
        )
        // A null lookup makes the scope, installLookup and directLookup arguments below all null.
        val umengLookup = if (configuration.sdkEnabled) {
            UmengPromotionInstallLookup(context)
        } else {
            null
        }
        // The lookup arguments are method references bound to this single lookup instance.
        return OnboardingChannelSelection(
            persistence = preferences.onboardingChannelPersistence(),
            pilotCode = configuration.channelCode,
            backgroundScope = if (umengLookup != null) {
                // SupervisorJob keeps one failed lookup coroutine from cancelling its siblings,
                // and Dispatchers.IO suits blocking lookup calls.
                CoroutineScope(SupervisorJob() + Dispatchers.IO)
            } else {
                null
            },
            installLookup = umengLookup?.let { it::lookupInstallCode },
            directLookup = umengLookup?.let { it::lookupDirectCode },
            observe = analytics::recordPromotionObservation,
            dynamicCodesEnabled = configuration.dynamicCodesEnabled,
            validate = { code ->
                // Any non-success result counts as an invalid code
                val result = billingRepository.validateCouponCode(code)
                if (result is NetworkResult.Success) result.data.valid else false
            },
        )
    }
}
