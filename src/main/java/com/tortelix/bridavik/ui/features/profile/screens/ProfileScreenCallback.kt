/*
 * Bundles many different callbacks into one function object with a single `invoke(arg)` entry
 * point. The integer `kind` chosen at construction selects the branch, and each branch casts
 * `first`, `second` and the call argument to the types that branch needs. Numbered kinds 0 through
 * 11 each have their own branch, and every other value falls through to the last one. Most
 * branches forward to a helper defined elsewhere. The navigation branches apply their effects
 * directly: no-animation nav options, settling transitions on dispose, and rebinding a
 * NavHostController's lifecycle owner.
 */
package com.tortelix.bridavik.ui.features.profile.screens

import android.app.Activity
import android.app.usage.UsageStats
import android.content.pm.PackageManager

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.compose.ComposeNavigator

import com.tortelix.bridavik.repository.activity.HomeActivityDisplayMode
import com.tortelix.bridavik.repository.behavior.RelapseRecoveryActionSnapshot
import com.tortelix.bridavik.repository.proactive.ProactiveRiskWindow
import com.tortelix.bridavik.repository.recovery.RecoveryRecommendationAction
import com.tortelix.bridavik.ui.features.profile.screens.recovery.RecoveryProgressScaffoldCallbacks
import com.tortelix.bridavik.ui.features.profile.screens.recovery.invokeRecommendationAction
import com.tortelix.bridavik.ui.features.profile.screens.settings.loginWithProvider
import com.tortelix.bridavik.ui.features.profile.screens.websiteblocker.bindWebsiteBlockerLifecycle
import com.tortelix.bridavik.ui.navigation.NavigationManager
import com.tortelix.bridavik.ui.viewmodels.app.InstalledAppInventory
import com.tortelix.bridavik.ui.viewmodels.behavior.RelapseRecoveryActionViewModel
import com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinReviewMapper
import com.tortelix.bridavik.ui.viewmodels.profile.HomeContentManagementItem
import com.tortelix.bridavik.ui.viewmodels.profile.HomeContentManagementViewModel
import com.tortelix.bridavik.ui.viewmodels.profile.LoginMethodProvider
import com.tortelix.bridavik.ui.viewmodels.profile.LoginMethodsViewModel
import com.tortelix.bridavik.ui.viewmodels.profile.WebsiteBlockerViewModel
import com.tortelix.bridavik.ui.viewmodels.recovery.RecoveryProgressLearningFeatures
import com.tortelix.bridavik.ui.viewmodels.recovery.RecoveryUiState
import com.tortelix.bridavik.ui.viewmodels.recovery.matchesRiskWindow
import com.tortelix.bridavik.widget.custom.countdownOptionItems

import java.time.LocalDate

/**
 * 按 [kind] 分发到对应的回调，[first] 与 [second] 为回调捕获的两个值。
 */
class ProfileScreenCallback(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : (Any?) -> Any? {

    /**
     * The suppression covers the generic casts in kinds 9 and 11. A `kind` that does not match the
     * stored values fails with a cast exception only when `invoke` runs, not when the object is
     * built.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        // The branch's value is returned as `Any?`, so callers must know which type their `kind`
        // produces.
        return when (kind) {
            // Each numbered branch passes `first` and `second` as the helper's leading parameters
            // and `arg` as its last, in that fixed order.
            0 -> selectHomeContentDisplayMode(
                first as HomeContentManagementViewModel,
                second as HomeContentManagementItem,
                arg as HomeActivityDisplayMode
            )
            1 -> invokeRecommendationAction(
                first as RecoveryUiState,
                second as RecoveryProgressScaffoldCallbacks,
                arg as RecoveryRecommendationAction
            )
            2 -> loginWithProvider(
                first as Activity,
                second as LoginMethodsViewModel,
                arg as LoginMethodProvider
            )
            3 -> bindWebsiteBlockerLifecycle(
                first as LifecycleOwner,
                second as WebsiteBlockerViewModel,
                arg as DisposableEffectScope
            )
            4 -> (first as NavigationManager).applyNavOptions(
                second as String,
                arg as NavOptionsBuilder
            )
            5 -> (first as InstalledAppInventory).toUsageEntry(
                second as PackageManager,
                arg as UsageStats
            )
            6 -> (first as RelapseRecoveryActionViewModel).applyActionSnapshot(
                second as String,
                arg as RelapseRecoveryActionSnapshot
            )
            7 -> CheckinReviewMapper.isWithinRange(
                first as LocalDate,
                second as LocalDate,
                arg as LocalDate
            )
            8 -> matchesRiskWindow(
                first as RecoveryProgressLearningFeatures,
                second as String,
                arg as ProactiveRiskWindow
            )
            // `second` is cast unchecked to `(Any?) -> Unit`, so a lambda with another parameter
            // type only fails once it is called.
            9 -> countdownOptionItems(
                first as State<*>,
                second as (Any?) -> Unit,
                arg as b1.x_2
            )
            10 -> {
                val destination = first as NavDestination
                val navController = second as NavController
                val options = arg as NavOptionsBuilder
                // Setting enter and exit to 0 clears the animation resources, so this navigation
                // switches screens without a transition.
                options.anim {
                    enter = 0
                    exit = 0
                }
                //region 目标不在当前层级时回到起始页
                if (destination is NavGraph &&
                    destination.hierarchy.none { it == navController.currentDestination?.parent }
                ) {
                    // `saveState = true` keeps the state of the popped entries, so a later
                    // navigation that restores state can bring them back.
                    options.popUpTo(navController.graph.findStartDestination().id) {
                        saveState = true
                    }
                }
                //endregion
                Unit
            }
            11 -> {
                val visibleEntries = first as State<List<NavBackStackEntry>>
                val composeNavigator = second as ComposeNavigator
                val scope = arg as DisposableEffectScope
                // The cleanup runs when the effect leaves composition. It reports every entry
                // still listed in `visibleEntries` at that moment as finished transitioning, so
                // none is left mid-transition.
                scope.onDispose {
                    visibleEntries.value.forEach { entry -> composeNavigator.onTransitionComplete(entry) }
                }
            }
            else -> {
                val navController = first as NavHostController
                val owner = second as LifecycleOwner
                val scope = arg as DisposableEffectScope
                //region 将生命周期观察器转到新的页面持有者
                navController.setLifecycleOwner(owner)
                //endregion
                scope.onDispose { }
            }
        }
    }

}
