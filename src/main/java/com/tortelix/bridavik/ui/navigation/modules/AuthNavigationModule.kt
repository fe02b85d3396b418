/*
 * Registers the authentication destinations on a navigation graph, mapping each string route to
 * its screen composable. The NavHostController, AuthViewModel and UserPreferencesRepository passed
 * in go to every destination that takes them, so those screens share one view model instance. Only
 * the register route also wires paid-activation diagnostics and starts channel resolution before
 * the screen.
 */
package com.tortelix.bridavik.ui.navigation.modules

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.tortelix.bridavik.repository.UserPreferencesRepository
import com.tortelix.bridavik.ui.components.rememberAuthPaidActivationAdapter
import com.tortelix.bridavik.ui.components.rememberOnboardingChannelSelection
import com.tortelix.bridavik.ui.features.auth.screens.AccountLogin
import com.tortelix.bridavik.ui.features.auth.screens.AccountRegisterScreen
import com.tortelix.bridavik.ui.features.auth.screens.BindThirdPartyScreen
import com.tortelix.bridavik.ui.features.auth.screens.ForgotPasswordScreen
import com.tortelix.bridavik.ui.features.auth.screens.LoginScreen
import com.tortelix.bridavik.ui.features.auth.screens.PhoneVerificationScreen
import com.tortelix.bridavik.ui.features.auth.screens.RegisterScreen
import com.tortelix.bridavik.ui.features.auth.screens.RegisterWaitingScreen
import com.tortelix.bridavik.ui.viewmodels.auth.AuthViewModel

/**
 * 认证相关导航模块
 */
object AuthNavigationModule {

    /**
     * Being an extension on NavGraphBuilder, this runs inside a NavHost builder, and the routes
     * declared here must match the strings callers pass to navigate.
     */
    fun NavGraphBuilder.addAuthNavigation(
        navController: NavHostController,
        authViewModel: AuthViewModel,
        userPreferencesRepository: UserPreferencesRepository,
    ) {
        // 登录界面
        composable("login") {
            LoginScreen(navController)
        }

        // 注册界面
        composable("register") {
            // Method references let RegisterScreen report views and method choices without holding
            // the adapter.
            val authPaidActivationAdapter = rememberAuthPaidActivationAdapter()
            val onboardingChannelSelection = rememberOnboardingChannelSelection()
            // ResolveRegisterChannel and RegisterScreen get the same selection object, so a step
            // the effect skips is seen by the screen through that shared object.
            ResolveRegisterChannel(onboardingChannelSelection)
            RegisterScreen(
                navController = navController,
                authViewModel = authViewModel,
                userPreferencesRepository = userPreferencesRepository,
                channelSelection = onboardingChannelSelection,
                onScreenViewed = authPaidActivationAdapter::diagnoseRegisterScreenViewed,
                onThirdPartyViewed = authPaidActivationAdapter::diagnoseRegisterMethodSelected,
            )
        }

        // 账号注册界面
        composable("account_register") {
            // No channel resolution is launched for this route; the selection is obtained within
            // this destination and handed straight to the screen.
            AccountRegisterScreen(
                navController = navController,
                authViewModel = authViewModel,
                userPreferencesRepository = userPreferencesRepository,
                onboardingChannelSelection = rememberOnboardingChannelSelection(),
            )
        }

        // 账号登录界面
        composable("account_login") {
            AccountLogin(
                navController = navController,
                authViewModel = authViewModel,
            )
        }

        // 绑定第三方账号界面
        composable("bind_third_party") {
            // The bind and phone routes both finish by popping the back stack, returning to
            // whichever screen opened them.
            BindThirdPartyScreen(
                navController = navController,
                onBindSuccess = { navController.popBackStack() }
            )
        }

        // 手机号验证界面
        composable("phone_verification") {
            PhoneVerificationScreen(
                navController = navController,
                onBack = { navController.popBackStack() }
            )
        }

        // 忘记密码界面
        composable("forgot_password") {
            ForgotPasswordScreen(
                navController = navController,
                authViewModel = authViewModel,
            )
        }

        // 注册等待界面
        composable(
            route = "register_waiting?entry={entry}",
            arguments = listOf(
                navArgument("entry") {
                    type = NavType.StringType
                    // Applies when the route is opened as plain "register_waiting"; navigating to
                    // "register_waiting?entry=x" yields entry "x".
                    defaultValue = "signup_account"
                }
            )
        ) { backStackEntry ->
            val entry = backStackEntry.arguments?.getString("entry") ?: "signup_account"
            RegisterWaitingScreen(
                navController = navController,
                entry = entry,
                authViewModel = authViewModel
            )
        }
    }
}
