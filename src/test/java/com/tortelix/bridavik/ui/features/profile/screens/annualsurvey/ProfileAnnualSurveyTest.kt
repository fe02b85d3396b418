package com.tortelix.bridavik.ui.features.profile.screens.annualsurvey

import com.tortelix.bridavik.BridavikApplication
import com.tortelix.bridavik.network.NetworkTestServer
import com.tortelix.bridavik.network.error.NetworkErrorHandler
import com.tortelix.bridavik.network.repository.AuthRepository
import com.tortelix.bridavik.network.repository.NetworkResult
import com.tortelix.bridavik.start.OnScreen
import com.tortelix.bridavik.start.START_QUALIFIERS
import com.tortelix.bridavik.start.StartedApp
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Job 40, the annual survey (route profile_annual_survey), through the started app against the server stand-in: an answered survey is saved there. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BridavikApplication::class, qualifiers = START_QUALIFIERS)
class ProfileAnnualSurveyTest {
    private lateinit var server: Process
    private lateinit var net: NetworkTestServer

    @Before
    fun signIn() {
        val script = listOf("stubs/server/server.py", "../stubs/server/server.py").map(::File).first { it.exists() }
        server = ProcessBuilder("python3", script.path, "--port", "0").redirectErrorStream(true).start()
        val port = server.inputStream.bufferedReader().readLine().substringAfterLast(":").trimEnd('/')
        net = NetworkTestServer("http://127.0.0.1:$port/")
        val auth = AuthRepository(net.retrofit, net.retrofit, net.retrofit, NetworkErrorHandler(RuntimeEnvironment.getApplication()), net.prefs)
        val session = runBlocking { (auth.thirdPartyRegister("wechat", "open-1", "阿明", "", "wx-token") as NetworkResult.Success).data }
        net.prefs.saveCompleteUserLogin(session.userId.toString(), session.account, session.accessToken, session.refreshToken,
            session.accessExpiresAt, session.refreshExpiresAt)
    }

    @After
    fun close() {
        StartedApp.close()
        server.destroy()
        net.close()
    }

    @Test
    fun anAnsweredSurveyIsSavedOnTheServer() {
        StartedApp.launch("profile_annual_survey")
        assertTrue(OnScreen.texts.toString(), "还没有个人角色档案。填写后，建议会更贴合你的情况。" in OnScreen.texts)
        OnScreen.tap("补充个人角色档案")
        OnScreen.tap("您的性别是？")
        OnScreen.tap("男")
        OnScreen.tap("保存")
        assertTrue(OnScreen.texts.toString(), "个人角色档案已更新" in OnScreen.texts)
        val url = System.getProperty("bridavik.api.base_url") + "api/v1/users/profiles/me/annual-survey"
        val held = net.client.newCall(Request.Builder().url(url).build()).execute().body!!.string()
        assertTrue(held, "您的性别是？：男" in held)
    }
}
