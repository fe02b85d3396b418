/*
 * Gets the OnboardingChannelSelection from the Hilt application graph through an entry point. It
 * is remembered per application context, so recomposition does not repeat the lookup.
 */
package com.tortelix.bridavik.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

import com.tortelix.bridavik.domain.auth.OnboardingChannelSelection

import dagger.hilt.android.EntryPointAccessors

@Composable
internal fun rememberOnboardingChannelSelection(): OnboardingChannelSelection {
    val context = LocalContext.current.applicationContext
    return remember(context) {
        EntryPointAccessors.fromApplication(
            context,
            OnboardingChannelEntryPoint::class.java
        ).onboardingChannelSelection()
    }
}
