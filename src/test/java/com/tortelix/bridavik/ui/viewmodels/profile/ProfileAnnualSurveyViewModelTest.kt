/*
 * Runs ProfileAnnualSurveyViewModel over the real repository, with its cache store and TestServer,
 * for user 42. The survey travels as one string of question：answer pairs joined by "|||", which
 * survey() wraps in a server reply. settled() waits until loading and saving are both done. A
 * second view model from viewModel() shares the cache, which is how the second test sees the
 * cached survey after a failed refresh.
 */
package com.tortelix.bridavik.ui.viewmodels.profile

import com.google.gson.JsonParser
import com.tortelix.bridavik.domain.profile.annualsurvey.ProfileAnnualSurveyQuestionId
import com.tortelix.bridavik.network.api.UserApiService
import com.tortelix.bridavik.network.error.NetworkErrorHandler
import com.tortelix.bridavik.repository.user.DefaultProfileAnnualSurveyRepository
import com.tortelix.bridavik.repository.user.ProfileAnnualSurveyCacheStore
import com.tortelix.bridavik.start.TestServer
import com.tortelix.bridavik.ui.viewmodels.MainDispatcherRule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The user reads the annual survey kept on the server, edits an answer and saves it. */
@RunWith(RobolectricTestRunner::class)
class ProfileAnnualSurveyViewModelTest {
    @get:Rule val main = MainDispatcherRule()
    private val net = TestServer()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = net.close()

    /**
     * Each call builds a new repository and cache store over the same app and prefs, so a later
     * view model reads what an earlier one cached.
     */
    private fun viewModel(): ProfileAnnualSurveyViewModel {
        net.signIn(userId = "42")
        val repository = DefaultProfileAnnualSurveyRepository(
            net.retrofit.create(UserApiService::class.java),
            ProfileAnnualSurveyCacheStore(app, net.prefs),
            NetworkErrorHandler(app),
        )
        return ProfileAnnualSurveyViewModel(repository)
    }

    /**
     * raw is placed as is in the survey field, so it must not contain a double quote.
     */
    private fun survey(raw: String) =
        """{"code":200,"message":"ok","data":{"id":"s1","user_id":"42","survey":"$raw","heavy_score":null,
            "created_at":"2025-01-02T08:00:00Z","updated_at":"2025-03-04T08:00:00Z"}}"""

    private fun ProfileAnnualSurveyViewModel.settled(): ProfileAnnualSurveyUiState = runBlocking {
        withTimeout(60_000) { uiState.first { !it.isLoading && !it.isSaving } }
    }

    @Test
    fun savedSurveyIsShownAndTheEditorClosed() {
        val viewModel = viewModel()
        net.reply(200, survey("您的性别是？：男"))
        viewModel.load()
        val loaded = viewModel.settled()
        // updated_at 2025-03-04 shows as year and month only: 2025-03.
        assertEquals("最近更新：2025-03", loaded.updatedAtText)
        // The gender answer is parsed out of "您的性别是？：男".
        assertEquals("男", loaded.editDraft.answerFor(ProfileAnnualSurveyQuestionId.USER_GENDER))
        // Takes the load request off the server's record so the next takeRequest returns the save.
        net.server.takeRequest()

        viewModel.beginEditing()
        viewModel.updateAnswer(ProfileAnnualSurveyQuestionId.HAS_GIRLFRIEND, "有")
        // The save reply echoes both answers, which the saved document below must show.
        net.reply(200, survey("您的性别是？：男|||您是否有女朋友？：有"))
        viewModel.saveEditing()

        val saved = runBlocking { withTimeout(60_000) { viewModel.uiState.first { it.toastMessage != null } } }
        assertEquals(ProfileAnnualSurveyViewModel.SAVE_SUCCESS_MESSAGE, saved.toastMessage)
        assertEquals(false, saved.isEditing)
        val answers = saved.document!!.sections.flatMap { it.answers }.associate { it.question to it.answer }
        assertEquals("有", answers["您是否有女朋友？"])
        val sent = net.server.takeRequest()
        assertEquals("PUT", sent.method)
        // The PUT body joins gender, then girlfriend, with "|||".
        assertEquals("您的性别是？：男|||您是否有女朋友？：有",
            JsonParser.parseString(sent.body.readUtf8()).asJsonObject["survey"].asString)
    }

    @Test
    fun emptyDraftFailedRefreshAndRateLimitKeepWhatTheUserHas() {
        val viewModel = viewModel()
        viewModel.beginCreating()
        viewModel.saveEditing()
        // An empty new draft is refused before any request.
        assertEquals(ProfileAnnualSurveyViewModel.EMPTY_DRAFT_MESSAGE, viewModel.uiState.value.errorMessage)
        assertEquals(0, net.server.requestCount)

        // A refresh that fails keeps the survey cached by the last successful load.
        net.reply(200, survey("您的性别是？：女"))
        // Closes the empty editor before loading the reply queued above.
        viewModel.cancelEditing()
        viewModel.load()
        viewModel.settled()
        // Both queued failures are for the new view model's load.
        repeat(2) { net.reply(500, """{"code":500,"message":"down"}""") }
        val again = viewModel()
        again.load()
        val offline = again.settled()
        assertEquals(ProfileAnnualSurveyViewModel.SYNC_FAILURE_MESSAGE, offline.errorMessage)
        // The answer shown comes from the cache written by the first view model's load.
        assertEquals("女", offline.editDraft.answerFor(ProfileAnnualSurveyQuestionId.USER_GENDER))

        // A refused save keeps the editor open with the draft.
        again.beginEditing()
        again.updateAnswer(ProfileAnnualSurveyQuestionId.HAS_BOYFRIEND, "有")
        // Two refusals are queued for the save and a possible second try.
        repeat(2) { net.reply(429, """{"code":429,"message":"slow down"}""") }
        again.saveEditing()
        val refused = runBlocking { withTimeout(60_000) { again.uiState.first { it.errorMessage != null && !it.isSaving } } }
        assertEquals(ProfileAnnualSurveyViewModel.RATE_LIMIT_MESSAGE, refused.errorMessage)
        // The editor stays open with the unsaved answer.
        assertTrue(refused.isEditing)
        assertEquals("有", refused.editDraft.answerFor(ProfileAnnualSurveyQuestionId.HAS_BOYFRIEND))
    }
}
