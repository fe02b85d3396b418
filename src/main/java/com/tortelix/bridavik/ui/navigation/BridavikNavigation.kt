package com.tortelix.bridavik.ui.navigation

import app.dispatch2.o1

import androidx.compose.runtime.Composable

import androidx.lifecycle.HasDefaultViewModelProviderFactory

import com.tortelix.bridavik.repository.UserPreferencesRepository
import com.tortelix.bridavik.ui.viewmodels.activity.ActivityConfigInitViewModel
import com.tortelix.bridavik.ui.viewmodels.app.AppDataViewModel
import com.tortelix.bridavik.ui.viewmodels.app.AppInfoViewModel
import com.tortelix.bridavik.ui.viewmodels.auth.AuthViewModel
import com.tortelix.bridavik.ui.viewmodels.profile.CloudSyncSessionViewModel

import d0.e_2

import l8.z_2

/**
 * 应用主导航图
 * 
 * 将导航构建委托给 NavigationFactory。
 */
@Composable
fun BridavikNavigation(
    navController: z_2,
    appDataViewModel: AppDataViewModel,
    appInfoViewModel: AppInfoViewModel,
    authViewModel: AuthViewModel,
    cloudSyncSessionViewModel: CloudSyncSessionViewModel,
    innerPadding: o1,
    startDestination: String = "home",
    userPreferencesRepository: UserPreferencesRepository,
    onNavigateToGroupChat: () -> Unit = {}
) {
    // 通过 Hilt 工厂获取 ActivityConfigInitViewModel
    val viewModelStoreOwner = checkNotNull(g6.a_2.a()) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    // The factory comes from the same owner whose store will hold the ViewModel.
    val factory = e_2.f(viewModelStoreOwner)
    // Owners that expose default creation extras supply them; any other owner gets f6.a_2.b
    // instead.
    val extras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
        viewModelStoreOwner.defaultViewModelCreationExtras
    } else {
        f6.a_2.b
    }
    // The returned ViewModel is not kept, so this call runs only to obtain it in the owner's store
    // before the graph is built.
    a0.e_2.A(ActivityConfigInitViewModel::class, viewModelStoreOwner, factory, extras)
    
    // 调用组装分发器
    NavigationFactory.CreateNavigation(
        navController,
        appDataViewModel,
        appInfoViewModel,
        authViewModel,
        cloudSyncSessionViewModel,
        innerPadding,
        startDestination,
        userPreferencesRepository,
        onNavigateToGroupChat
    )
}
