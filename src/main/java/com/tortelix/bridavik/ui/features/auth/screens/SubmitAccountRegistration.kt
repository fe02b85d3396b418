/*
 * Runs the signup submission: it saves the channel code, records its outcome, starts server
 * registration and then opens the waiting screen. Saving the channel code is best effort, so a
 * storage error does not block signup.
 */
package com.tortelix.bridavik.ui.features.auth.screens

import android.util.Log
import androidx.navigation.NavController
import com.tortelix.bridavik.analytics.SignupAnalyticsRequest
import com.tortelix.bridavik.analytics.activation.OnboardingChannelCodeResult
import com.tortelix.bridavik.analytics.activation.OnboardingPaidActivationAdapter
import com.tortelix.bridavik.domain.auth.OnboardingChannelSelection
import com.tortelix.bridavik.ui.navigation.NavigationRoutes
import com.tortelix.bridavik.ui.viewmodels.auth.AuthViewModel
import java.io.IOException

internal suspend fun submitAccountRegistration(
    authViewModel: AuthViewModel,
    onboardingChannelSelection: OnboardingChannelSelection,
    channelCodeValue: String,
    channelCodeEdited: Boolean,
    emailValue: String,
    passwordValue: String,
    verificationCodeValue: String,
    onboardingPaidActivationAdapter: OnboardingPaidActivationAdapter,
    signupAnalyticsRequest: SignupAnalyticsRequest,
    navController: NavController
) {
    // An IOException is only logged, but any other exception propagates and stops registration.
    try {
        onboardingChannelSelection.commitRegisterChannel(channelCodeValue)
    } catch (error: IOException) {
        Log.w("AccountRegister", "渠道码保存失败，注册继续")
    }
    // A manual choice is reported only when the user edited the field, and an empty value counts
    // as skipped.
    if (channelCodeEdited) {
        onboardingChannelSelection.didSaveManualSelection(skipped = channelCodeValue.isEmpty())
    }
    // An empty code records Skipped and any other text records Valid, with no check on the text.
    onboardingPaidActivationAdapter.recordChannelCodeResult(
        if (channelCodeValue.isEmpty()) {
            OnboardingChannelCodeResult.Skipped
        } else {
            OnboardingChannelCodeResult.Valid
        }
    )
    authViewModel.registerWithServer(
        account = emailValue,
        password = passwordValue,
        verificationCode = verificationCodeValue,
        request = signupAnalyticsRequest
    )
    // 进入注册等待页
    navController.navigate(
        NavigationRoutes.RegisterWaiting.route("signup_account")
    ) {
        // Avoids stacking a second waiting screen when one is already on top.
        launchSingleTop = true
    }
}
