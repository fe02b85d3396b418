/*
 * Ensures an ActivityConfigInitViewModel exists in the current ViewModelStoreOwner, then hands
 * every navigation dependency unchanged to NavigationFactory.CreateNavigation. The owner comes
 * from LocalViewModelStoreOwner and must be present, or checkNotNull throws. A Hilt factory is
 * used only when that owner is a NavBackStackEntry. Creation extras come from owners that expose
 * defaults.
 */
package com.tortelix.bridavik.ui.navigation

import androidx.compose.foundation.layout.PaddingValues

import androidx.compose.runtime.Composable

import androidx.lifecycle.HasDefaultViewModelProviderFactory

import com.tortelix.bridavik.repository.UserPreferencesRepository
import com.tortelix.bridavik.ui.viewmodels.activity.ActivityConfigInitViewModel
import com.tortelix.bridavik.ui.viewmodels.app.AppDataViewModel
import com.tortelix.bridavik.ui.viewmodels.app.AppInfoViewModel
import com.tortelix.bridavik.ui.viewmodels.auth.AuthViewModel
import com.tortelix.bridavik.ui.viewmodels.profile.CloudSyncSessionViewModel

import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel

import androidx.navigation.NavHostController

/**
 * 应用主导航图
 * 
 * 将导航构建委托给 NavigationFactory。
 */
@Composable
fun BridavikNavigation(
    navController: NavHostController,
    appDataViewModel: AppDataViewModel,
    appInfoViewModel: AppInfoViewModel,
    authViewModel: AuthViewModel,
    cloudSyncSessionViewModel: CloudSyncSessionViewModel,
    innerPadding: PaddingValues,
    startDestination: String = "home",
    userPreferencesRepository: UserPreferencesRepository,
    onNavigateToGroupChat: () -> Unit = {}
) {
    // 通过 Hilt 工厂获取 ActivityConfigInitViewModel
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    // A null result here means viewModel() uses the owner's own default factory instead, so
    // non-back-stack owners never go through HiltViewModelFactory.
    val factory = hiltViewModelFactory(viewModelStoreOwner)
    // Owners that expose default creation extras supply them; any other owner gets CreationExtras.Empty
    // instead.
    val extras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
        viewModelStoreOwner.defaultViewModelCreationExtras
    } else {
        CreationExtras.Empty
    }
    // The returned instance is not stored. The call creates the view model in the owner's store,
    // keyed by class, or fetches the existing one, so later recompositions reuse that same
    // instance.
    viewModel(ActivityConfigInitViewModel::class, viewModelStoreOwner, factory = factory, extras = extras)
    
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

/**
 * Hilt's view model factory for a back stack entry; other owners use their own default factory.
 */
@Composable
private fun hiltViewModelFactory(owner: ViewModelStoreOwner): ViewModelProvider.Factory? =
    if (owner is NavBackStackEntry) HiltViewModelFactory(LocalContext.current, owner) else null
