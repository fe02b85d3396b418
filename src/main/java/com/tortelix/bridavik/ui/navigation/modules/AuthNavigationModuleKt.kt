/*
 * Runs register-channel resolution once per selection instance, acknowledging an automatic step
 * and logging network failures.
 */
package com.tortelix.bridavik.ui.navigation.modules

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.tortelix.bridavik.domain.auth.ChannelStepDecision
import com.tortelix.bridavik.domain.auth.OnboardingChannelSelection
import java.io.IOException

@Composable
internal fun ResolveRegisterChannel(onboardingChannelSelection: OnboardingChannelSelection) {
    LaunchedEffect(onboardingChannelSelection) {
        if (!onboardingChannelSelection.isEnabled) return@LaunchedEffect
        try {
            // Only an Automatic decision is acknowledged; any other result leaves the selection
            // untouched.
            when (onboardingChannelSelection.enterChannelStep()) {
                is ChannelStepDecision.Automatic -> onboardingChannelSelection.didSkipAutomaticStep()
                else -> Unit
            }
        } catch (_: IOException) {
            // The IOException is logged and swallowed, so the effect ends without rethrowing.
            Log.w("AuthNavigation", "推广渠道解析失败，注册页改为手动输入")
        }
    }
}
