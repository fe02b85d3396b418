/*
 * Adapts helpers declared on n_2 to a no-argument function type: each instance keeps an n_2 scope
 * and an index, and invoke runs the selected helper with that scope as receiver and returns its
 * result. Indices 0 to 25 each call one helper. Index 26 derives a flag from the scope's route
 * stack, stores it on f, and then fires an optional listener. Any other index returns a newly
 * constructed a0_2. Since the index never changes, each instance performs the same action on every
 * call.
 */
package app.callbacks

import com.tortelix.bridavik.ui.features.calendar.screens.navigateToCheckinReview
import com.tortelix.bridavik.ui.features.calendar.screens.navigateToDiary
import com.tortelix.bridavik.ui.features.calendar.screens.navigateToSharePoster
import com.tortelix.bridavik.ui.features.profile.screens.onPrivacyPolicyClick
import com.tortelix.bridavik.ui.features.profile.screens.onTermsOfServiceClick
import com.tortelix.bridavik.ui.features.profile.screens.settings.navigateToAiBlocker
import com.tortelix.bridavik.ui.features.profile.screens.settings.navigateToAchievementShare
import com.tortelix.bridavik.ui.features.profile.screens.settings.navigateToAnnualSurvey
import com.tortelix.bridavik.ui.features.profile.screens.settings.navigateToAboutApp
import com.tortelix.bridavik.ui.features.profile.screens.settings.navigateToAppData
import com.tortelix.bridavik.ui.features.profile.screens.settings.navigateToAppearance
import com.tortelix.bridavik.ui.features.profile.screens.settings.navigateToCloudSync
import com.tortelix.bridavik.ui.features.profile.screens.settings.navigateToFeedback
import com.tortelix.bridavik.ui.features.profile.screens.settings.navigateToGamesHub
import com.tortelix.bridavik.ui.features.profile.screens.settings.navigateToHomeCommunityHelp
import com.tortelix.bridavik.ui.features.profile.screens.settings.navigateToHomeContentManagement
import com.tortelix.bridavik.ui.features.profile.screens.settings.navigateToHomeReasons
import com.tortelix.bridavik.ui.features.profile.screens.settings.navigateToLoginMethods
import com.tortelix.bridavik.ui.features.profile.screens.settings.navigateToMemberCenter
import com.tortelix.bridavik.ui.features.profile.screens.settings.navigateToMyContent
import com.tortelix.bridavik.ui.features.profile.screens.settings.navigateToMyFavorites
import com.tortelix.bridavik.ui.features.profile.screens.settings.navigateToProfileEdit
import com.tortelix.bridavik.ui.features.profile.screens.settings.navigateToRecoveryProgress
import com.tortelix.bridavik.ui.features.profile.screens.settings.navigateToReminders
import com.tortelix.bridavik.ui.features.profile.screens.settings.navigateToWidgetManagement
import com.tortelix.bridavik.ui.features.webview.navigateBack
import l8.a0_2
import l8.n_2
import l8.w_2

/**
 * Dispatches to one of several no-argument callbacks bound to an [n_2], chosen by [index].
 */
class WebViewRouteFactory(
    val scope: n_2,
    val index: Int
) : () -> Any? {
    /**
     * with(scope) makes the n_2 the receiver. The extension helpers below and the bare references
     * to f, g, a and b all resolve against it.
     */
    override fun invoke(): Any? = with(scope) {
        when (index) {
            0 -> navigateBack()

            1 -> navigateToSharePoster()
            2 -> navigateToDiary()
            3 -> navigateToCheckinReview()

            4 -> onTermsOfServiceClick()
            5 -> onPrivacyPolicyClick()

            6 -> navigateToAppearance()
            7 -> navigateToAboutApp()
            8 -> navigateToGamesHub()
            9 -> navigateToRecoveryProgress()
            10 -> navigateToAiBlocker()
            11 -> navigateToReminders()
            12 -> navigateToAppData()
            13 -> navigateToWidgetManagement()

            14 -> navigateToAchievementShare()
            15 -> navigateToHomeContentManagement()
            16 -> navigateToHomeReasons()

            17 -> navigateToAnnualSurvey()
            18 -> navigateToMyContent()
            19 -> navigateToMyFavorites()
            20 -> navigateToCloudSync()

            21 -> navigateToProfileEdit()
            22 -> navigateToHomeCommunityHelp()
            23 -> navigateToMemberCenter()
            24 -> navigateToLoginMethods()

            25 -> navigateToFeedback()

            // Enables the callback only when more than one stack entry has a destination that is not a w_2
            26 -> {
                val fuseNode = this
                val bToggle = fuseNode.f
                val stack = fuseNode.g
                // When g is false the stack is never inspected, and the flag is false no matter
                // what routes exist.
                val hasUserRoutes = if (!stack) {
                    false
                } else {
                    val routeStack = fuseNode.b.f
                    // Example: entries whose destinations are [w_2, X, Y] count 2, so the flag is
                    // true. [w_2, X] counts 1, giving false. An empty stack counts 0, also false.
                    val routeCount = if (routeStack.isEmpty()) {
                        0
                    } else {
                        routeStack.count { it.b !is w_2 }
                    }
                    routeCount > 1
                }

                hasUserRoutes.let { set ->
                    bToggle.a = set

                    val updateCallback = bToggle.c
                    // c is optional; when it is null the flag changes without any notification.
                    // The cast checks only that c is a no-argument function, and its return value
                    // is ignored.
                    if (updateCallback != null) {
                        @Suppress("UNCHECKED_CAST")
                        (updateCallback as kotlin.jvm.functions.Function0<*>).invoke()
                    }

                    Unit
                }
            }

            else -> {
                val route = this
                val context = route.a
                val params = route.b
                val navigatorProvider = params.s

                // Reached for any index outside 0 to 26; each call builds a new a0_2 and returns
                // it.
                a0_2()
            }
        }
    }
}
