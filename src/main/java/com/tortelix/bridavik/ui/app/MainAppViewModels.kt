/*
 * Holds eight view models in one data class so they can be passed together as a single argument.
 * They cover app data, app info, auth, startup, signup session, cloud sync, feedback inbox and
 * updates. Equality and copy come from the data class and compare each member through its own
 * equals.
 */
package com.tortelix.bridavik.ui.app

import com.tortelix.bridavik.ui.viewmodels.FeedbackInboxViewModel
import com.tortelix.bridavik.ui.viewmodels.app.AppDataViewModel
import com.tortelix.bridavik.ui.viewmodels.app.AppInfoViewModel
import com.tortelix.bridavik.ui.viewmodels.app.UpdateViewModel
import com.tortelix.bridavik.ui.viewmodels.auth.AuthViewModel
import com.tortelix.bridavik.ui.viewmodels.auth.SignupFlowSessionViewModel
import com.tortelix.bridavik.ui.viewmodels.profile.CloudSyncSessionViewModel

internal data class MainAppViewModels(
    val appData: AppDataViewModel,
    val appInfo: AppInfoViewModel,
    val auth: AuthViewModel,
    val startup: AppStartupViewModel,
    val signupFlowSession: SignupFlowSessionViewModel,
    val cloudSyncSession: CloudSyncSessionViewModel,
    val feedbackInbox: FeedbackInboxViewModel,
    val update: UpdateViewModel
)
