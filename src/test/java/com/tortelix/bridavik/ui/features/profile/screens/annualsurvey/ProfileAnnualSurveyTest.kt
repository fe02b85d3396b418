package com.tortelix.bridavik.ui.features.profile.screens.annualsurvey

import com.tortelix.bridavik.BridavikApplication
import com.tortelix.bridavik.start.OnScreen
import com.tortelix.bridavik.start.START_QUALIFIERS
import com.tortelix.bridavik.start.StartedApp
import com.tortelix.bridavik.start.TestServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The annual survey (route profile_annual_survey), through the started app against the server stand-in: an answered survey is saved there, a failed save is told. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BridavikApplication::class, qualifiers = START_QUALIFIERS)
class ProfileAnnualSurveyTest {
    private val server = TestServer.standIn()

    @After
    fun close() = server.close()

    @Test
    fun anAnsweredSurveyIsSavedOnTheServer() {
        StartedApp.launch("profile_annual_survey")
        OnScreen.assertShows("还没有个人角色档案。填写后，建议会更贴合你的情况。")
        OnScreen.tap("补充个人角色档案")
        OnScreen.tap("您的性别是？")
        OnScreen.tap("男")
        OnScreen.tap("保存")
        OnScreen.assertShows("个人角色档案已更新")
        val held = server.get("api/v1/users/profiles/me/annual-survey")
        assertTrue(held, "您的性别是？：男" in held)
    }

    /** A save the server can't take is told in a dialog, and the editor keeps the answers for another try. */
    @Test
    fun aFailedSaveIsToldAndTheAnswersKept() {
        StartedApp.launch("profile_annual_survey")
        OnScreen.tap("补充个人角色档案")
        OnScreen.tap("您的性别是？")
        OnScreen.tap("男")
        // The stand-in goes away before the save.
        ProcessHandle.current().descendants().filter { "server.py" in it.info().commandLine().orElse("") }.forEach { it.destroy() }
        OnScreen.tap("保存")
        OnScreen.assertShows("保存失败，请稍后再试")
        OnScreen.tap("好的")
        OnScreen.assertShows("草稿 · 1 项", "保存")
    }
}
