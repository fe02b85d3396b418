package com.tortelix.bridavik.ui.features.profile.screens.annualsurvey

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.tortelix.bridavik.network.api.UserApiService
import com.tortelix.bridavik.network.error.NetworkErrorHandler
import com.tortelix.bridavik.repository.user.DefaultProfileAnnualSurveyRepository
import com.tortelix.bridavik.repository.user.ProfileAnnualSurveyCacheStore
import com.tortelix.bridavik.start.TestServer
import com.tortelix.bridavik.ui.viewmodels.profile.ProfileAnnualSurveyViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 40, the annual survey (route profile_annual_survey): an empty archive is filled in and saved. */
@RunWith(RobolectricTestRunner::class)
class ProfileAnnualSurveyTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val network = TestServer()

    @After
    fun tearDown() = network.close()

    private fun awaitText(text: String) =
        compose.waitUntil(5_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun anEmptyArchiveCanBeSavedOnlyOnceAnAnswerIsChosen() {
        network.signIn()
        val app = RuntimeEnvironment.getApplication()
        val repository = DefaultProfileAnnualSurveyRepository(
            network.retrofit.create(UserApiService::class.java),
            ProfileAnnualSurveyCacheStore(app, network.prefs),
            NetworkErrorHandler(app),
        )
        val viewModel = ProfileAnnualSurveyViewModel(repository)
        network.reply(200, """{"code":0,"message":"ok","data":null}""")
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            val nav = rememberNavController()
            NavHost(nav, startDestination = "profile_annual_survey") {
                // Wired as CoreNavigationModule wires the route.
                composable("profile_annual_survey") {
                    ProfileAnnualSurveyScreen(onBackClick = { nav.popBackStack() }, viewModel = viewModel)
                }
            }
        }
        awaitText("还没有个人角色档案。填写后，建议会更贴合你的情况。")
        assertEquals("/api/v1/users/profiles/me/annual-survey", network.server.takeRequest().path)

        compose.onNodeWithText("补充个人角色档案").performClick()
        compose.onNodeWithText("保存").assertIsNotEnabled()
        compose.onNodeWithText("您的性别是？").performClick()
        compose.onNodeWithText("男").performClick()
        compose.onNodeWithText("保存").assertIsEnabled()

        network.reply(
            200,
            """{"code":0,"message":"ok","data":{"id":"s1","user_id":"42","survey":"您的性别是？：男","heavy_score":null,"created_at":null,"updated_at":null}}"""
        )
        compose.onNodeWithText("保存").performScrollTo().performClick()
        awaitText("个人角色档案已更新")
        val put = network.server.takeRequest()
        assertEquals("PUT", put.method)
        assertTrue(put.body.readUtf8().contains("您的性别是？：男"))
    }
}
