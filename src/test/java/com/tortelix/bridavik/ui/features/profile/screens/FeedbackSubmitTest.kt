/*
 * Checks the new-feedback form inside a small NavHost. `openForm` builds a `FeedbackViewModel` on
 * a repository that talks to `TestServer` through its Retrofit instance. It hosts `FeedbackScreen`
 * at feedback/new and navigates there from a placeholder feedback route, so back and submit have
 * somewhere to go. The first test submits with nothing filled in, then with content only, and
 * expects a validation message each time and no request at the server. The second queues a 409
 * before submitting and expects the screen's refusal text while the typed draft stays on screen.
 */
package com.tortelix.bridavik.ui.features.profile.screens

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.tortelix.bridavik.network.error.NetworkErrorHandler
import com.tortelix.bridavik.repository.FeedbackRepository
import com.tortelix.bridavik.start.TestServer
import com.tortelix.bridavik.ui.navigation.NavigationRoutes
import com.tortelix.bridavik.ui.viewmodels.FeedbackViewModel
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** New feedback (route feedback/new): the form's refusals (the sent feedback itself: ProfileJobsTest). */
@RunWith(RobolectricTestRunner::class)
class FeedbackSubmitTest {
    /**
     * The empty rule has no activity of its own; `openForm` builds one with Robolectric and sets
     * its content, and the rule only waits and finds nodes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * JUnit makes a new test instance per test method, so each test gets its own server and its
     * own queue of replies.
     */
    private val network = TestServer()

    @After
    fun tearDown() = network.close()

    private fun openForm(): NavHostController {
        val app = RuntimeEnvironment.getApplication()
        // The view model is built here with an empty `SavedStateHandle` and passed to the screen
        // explicitly.
        val viewModel = FeedbackViewModel(FeedbackRepository(network.retrofit, NetworkErrorHandler(app)), SavedStateHandle())
        // `lateinit` because `nav` is assigned inside the composition; it is read only after
        // `waitForIdle`, once the content has composed.
        lateinit var nav: NavHostController
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            nav = rememberNavController()
            // Starting at feedback rather than feedback/new leaves an entry below the form, which
            // `popBackStack()` and `popBackStack("feedback", false)` land on.
            NavHost(nav, startDestination = "feedback") {
                composable("feedback") { Text("feedback center") }
                // Wired as CoreNavigationModule wires the route.
                composable("feedback/new") {
                    FeedbackScreen(
                        onBackClick = { nav.popBackStack() },
                        onSubmitted = { feedbackId ->
                            nav.navigate(NavigationRoutes.Feedback.conversation(feedbackId)) {
                                // `inclusive` removes the form itself from the stack, so back from
                                // the conversation does not return to the submitted form.
                                popUpTo("feedback/new") { inclusive = true }
                            }
                        },
                        onFeedbackCenterClick = { nav.popBackStack("feedback", false) },
                        viewModel = viewModel
                    )
                }
                composable("feedback/{feedbackId}") { Text("conversation") }
            }
        }
        compose.waitForIdle()
        // Navigation runs on the UI thread; the idle waits before and after make sure the graph
        // exists first and the form has composed before any node lookup.
        compose.runOnUiThread { nav.navigate("feedback/new") }
        compose.waitForIdle()
        return nav
    }

    /**
     * Polls for up to 60 seconds until any node carries the text, for results that depend on the
     * server's reply.
     */
    private fun awaitText(text: String) =
        compose.waitUntil(60_000) { compose.onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun aBlankDescriptionOrAMissingContactIsRefusedWithoutARequest() {
        openForm()
        // The click needs the node on screen, so it is scrolled into view first.
        compose.onNodeWithTag("feedback_submit").performScrollTo().performClick()
        compose.onNodeWithText("请填写反馈内容").assertExists()

        compose.onNodeWithTag("feedback_content").performTextInput("建议增加夜间模式")
        compose.onNodeWithTag("feedback_submit").performScrollTo().performClick()
        compose.onNodeWithText("请填写联系方式").assertExists()
        // `takeRequest` with a timeout yields null when no request came within 200 ms, so null
        // shows that neither click reached the server.
        assertNull(network.server.takeRequest(200, TimeUnit.MILLISECONDS))
    }

    @Test
    fun aServerRefusalKeepsTheDraftAndSaysWhy() {
        openForm()
        // The 409 is queued before the form is filled, so it is ready when the submit sends its
        // request.
        network.reply(409, """{"detail":"conflict"}""")
        compose.onNodeWithTag("feedback_content").performTextInput("闪退")
        compose.onNodeWithTag("feedback_contact").performScrollTo().performTextInput("a@b.c")
        compose.onNodeWithTag("feedback_submit").performScrollTo().performClick()
        // The awaited message is the screen's own text for the refusal, not the server's
        // "conflict" detail.
        awaitText("这次反馈编号已用于其他内容，请开始一条新反馈")
        // The content typed before submitting is still present after the refusal.
        compose.onNodeWithText("闪退").assertExists()
    }
}
