package com.tortelix.bridavik.ui.features.profile

import android.app.Notification
import android.content.Context
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.gson.JsonParser
import com.tortelix.bridavik.BridavikApplication
import com.tortelix.bridavik.R
import com.tortelix.bridavik.data.models.OnboardingAnswer
import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.database.entities.UserData
import com.tortelix.bridavik.repository.dopamine.PersonalStatsUploadQueue
import com.tortelix.bridavik.service.vpn.QuittrVpnService
import com.tortelix.bridavik.service.vpn.VpnRuntimeStateStore
import com.tortelix.bridavik.service.vpn.VpnStage
import com.tortelix.bridavik.start.OnScreen
import com.tortelix.bridavik.start.START_QUALIFIERS
import com.tortelix.bridavik.start.StartedApp
import com.tortelix.bridavik.start.TestServer
import com.tortelix.bridavik.ui.viewmodels.profile.ProfileEditViewModel
import com.tortelix.bridavik.ui.viewmodels.profile.UserDataViewModel
import com.tortelix.bridavik.utils.preferences.AppPreferences
import com.ven.assists.service.AssistsService
import dagger.hilt.internal.GeneratedComponentManager
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAccessibilityService
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowVpnService
import org.robolectric.shadows.ShadowWindowManagerImpl

/**
 * The profile screens, each opened as the app's navigation opens it (the real Hilt component,
 * repositories and Room database), against the server stand-in of stubs/server with a user signed
 * up there and signed in as the app stores a session.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BridavikApplication::class, qualifiers = START_QUALIFIERS)
class ProfileJobsTest {
    private val net = TestServer.standIn()

    @After
    fun close() = net.close()

    /** The age the stand-in holds in the user's profile. */
    private fun heldAge(): String = heldProfile()["age"].toString()

    /** The user's profile as the stand-in holds it. */
    private fun heldProfile() = JsonParser.parseString(net.get("api/v1/users/profiles/me")).asJsonObject["data"].asJsonObject

    /** The answer to a request for the user's details with [token]. */
    private fun codeWith(token: String?): Int =
        OkHttpClient().newCall(Request.Builder().url(net.baseUrl + "api/v1/users/detail").header("Authorization", "Bearer $token").build()).execute().use { it.code }

    @Test
    fun aBlockedSiteIsStoredAndTheFilterCardSaysTheNetworkIsUnprotected() {
        StartedApp.launch("ai_blocker")
        OnScreen.assertShows("已关闭 · 您的网络目前未受保护")
        OnScreen.type(0, "example.com")
        OnScreen.tap("添加")
        val dao = BridavikDatabase.getDatabase(RuntimeEnvironment.getApplication()).dnsBlockedDomainDao()
        val stored = { runBlocking { dao.getAllDomains(net.userId).first() }.map { it.domain } }
        OnScreen.await { stored().isNotEmpty() } // stored off the main thread
        assertEquals(listOf("example.com"), stored())
        OnScreen.assertShows("example.com")
        // Its row's 删除, confirmed in the dialog, takes the site out again.
        OnScreen.tap("删除")
        OnScreen.tap("删除")
        OnScreen.await { stored().isEmpty() }
        assertEquals(emptyList<String>(), stored())
    }

    /** The filter's switch starts the VPN service, which the system creates (Hilt injects it) and which goes foreground. */
    @Test
    fun theFiltersSwitchStartsTheVpnServiceInTheForeground() {
        ShadowVpnService.setPrepareResult(null) // the user gave the VPN consent before
        StartedApp.launch("ai_blocker")
        OnScreen.toggle()
        val start = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(QuittrVpnService.ACTION_START, start.action)
        val service = Robolectric.buildService(QuittrVpnService::class.java, start).create().startCommand(0, 1)
        val shown = shadowOf(service.get()).lastForegroundNotification
        assertEquals("DNS 过滤已启用", shown.extras.getString(Notification.EXTRA_TITLE))
        // Once the start attempt is over, the service is destroyed, which stops the tunnel: the
        // runtime state is process-wide, and later tests find the VPN stopped.
        val until = System.currentTimeMillis() + 5_000
        while (VpnRuntimeStateStore.state.value.stage in setOf(VpnStage.STOPPED, VpnStage.STARTING) && System.currentTimeMillis() < until) Thread.sleep(20)
        service.destroy()
    }

    /**
     * The browser blocker (the accessibility service, on since account A) follows the account signed in next:
     * B's site, added with 增强屏蔽 on, covers Chrome when Chrome shows it.
     */
    @Test
    fun theBrowserBlockerUsesTheRulesOfTheAccountSignedInNow() {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, "${app.packageName}/${AssistsService::class.java.name}")
        ShadowSettings.setCanDrawOverlays(true)
        StartedApp.launch("ai_blocker")
        val service = Robolectric.setupService(AssistsService::class.java)
        AssistsService::class.java.getDeclaredMethod("onServiceConnected").apply { isAccessible = true }.invoke(service)
        net.signUp("open-2")
        StartedApp.launch("ai_blocker")
        OnScreen.toggle(1) // 增强屏蔽
        OnScreen.type(0, "b.test")
        OnScreen.tap("添加")
        // Chrome's address bar shows B's site; the blocker reads it through the accessibility tree.
        val bar = AccessibilityNodeInfo.obtain().apply { packageName = "com.android.chrome"; className = "android.widget.EditText"; viewIdResourceName = "com.android.chrome:id/url_bar"; text = "https://b.test/page" }
        AccessibilityNodeInfo::class.java.getDeclaredMethod("setSealed", Boolean::class.javaPrimitiveType).apply { isAccessible = true }.invoke(bar, true)
        Shadow.extract<ShadowAccessibilityService>(service).setRootInActiveWindow(bar)
        val windows = Shadow.extract<ShadowWindowManagerImpl>(service.getSystemService(Context.WINDOW_SERVICE))
        val until = System.currentTimeMillis() + 60_000 // real time: the blocker waits 1.5 s for a stable address
        while (System.currentTimeMillis() < until && windows.views.none { it.findViewById<View>(R.id.btnHome) != null }) {
            service.onAccessibilityEvent(AccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED).apply { packageName = "com.android.chrome" })
            repeat(10) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        }
        assertTrue("the blocked-site overlay is up", windows.views.any { it.findViewById<View>(R.id.btnHome) != null })
    }

    @Test
    fun theMemberCentreShowsNoMembershipAndOpensThePaymentPage() {
        StartedApp.launch("member_center")
        OnScreen.assertShows("未开通会员")
        OnScreen.tap("开通会员")
        assertEquals("payment?entry={entry}&paywallReason={paywallReason}", OnScreen.route)
        // The tap is recorded as the member centre's subscribe button (member_center_subscribe_cta).
        OnScreen.await { StartedApp.queuedAnalytics().any { "member_center_subscribe_cta" in it } }
        assertTrue(StartedApp.queuedAnalytics().toString(), StartedApp.queuedAnalytics().any { "member_center_subscribe_cta" in it })
    }

    /**
     * The payment page that the start opened as the unpaid user's gate stays as it was when the activity is recreated (a
     * rotation): the recreated graph already shows the gate, so it isn't opened again over it, as a new page without the
     * state the page saved (the achievement preview that 下一页 opened).
     */
    @Test
    fun thePaymentGateKeepsItsPageWhenTheActivityIsRecreated() {
        StartedApp.launch("")
        assertEquals("payment?entry={entry}&paywallReason={paywallReason}", OnScreen.awaitRoute("payment?entry={entry}&paywallReason={paywallReason}"))
        OnScreen.tap("下一页")
        val page = OnScreen.backStackEntry.id
        StartedApp.recreate()
        assertEquals(page, OnScreen.backStackEntry.id)
        OnScreen.assertShows("坚持下去，你将解锁这些成就")
    }

    @Test
    fun loggingOutFromTheSettingsTabClearsTheSessionAndRevokesItsToken() {
        val token = net.prefs.getAuthToken()
        StartedApp.launch("logout")
        OnScreen.tap("退出登录")
        OnScreen.tap("确定")
        OnScreen.await { net.prefs.getUserId() == "" && codeWith(token) == 401 }
        assertEquals("", net.prefs.getUserId())
        // The logged-out token no longer opens the account on the server (api/v1/auth/revoke).
        assertEquals(401, codeWith(token))
    }

    /** 检查更新 on the settings tab asks the server, which finds no update, and says so. */
    @Test
    fun theManualUpdateCheckSaysTheAppIsUpToDate() {
        StartedApp.launch("logout")
        OnScreen.tap("检查更新")
        OnScreen.assertShows("已是最新版本")
    }

    /** The settings tab's 外观 entry names the theme mode chosen on the appearance page. */
    @Test
    fun theAppearanceEntryNamesTheThemeModeChosenOnTheAppearancePage() {
        val activity = StartedApp.launch("logout").activity as ComponentActivity
        OnScreen.tap("外观")
        OnScreen.tap("固定夜间")
        activity.onBackPressedDispatcher.onBackPressed()
        StartedApp.settle()
        OnScreen.assertShows("固定夜间 · 默认深空")
    }

    /** The about page shows the app's version, which it reads from the installed package. */
    @Test
    fun theAboutPageShowsTheAppsVersion() {
        StartedApp.launch("about_app")
        OnScreen.assertShows("版本 1.2.174")
    }

    @Test
    fun anAgeTypedAfterTheAgeWasClearedIsSavedNotCleared() {
        StartedApp.launch("profile_edit")
        OnScreen.tap("编辑")
        OnScreen.type(0, "晨跑者")
        OnScreen.type(2, "30")
        OnScreen.tap("清除年龄")
        OnScreen.type(2, "31")
        OnScreen.tap("保存")
        OnScreen.await { heldAge() == "31" }
        assertEquals("31", heldAge())
        assertEquals("\"晨跑者\"", heldProfile()["nick_name"].toString())
    }

    /** A cleared age stays cleared when the page opens again from the stored profile (a next save would send a shown age back). */
    @Test
    fun aClearedAgeStaysClearedWhenTheProfilePageOpensAgain() {
        // An age set before, which the start's bootstrap stores with the profile.
        val age = Request.Builder().url(net.baseUrl + "api/v1/users/profiles/me").patch("{\"age\":30}".toRequestBody("application/json".toMediaType()))
        net.client.newCall(age.build()).execute().close()
        StartedApp.launch("profile_edit")
        OnScreen.tap("编辑")
        OnScreen.tap("清除年龄")
        OnScreen.tap("保存")
        OnScreen.await { heldAge() == "null" }
        assertEquals("null", heldAge())
        StartedApp.launch("profile_edit")
        OnScreen.assertShows("年龄：")
    }

    /** Another account signed in on this device starts from its own profile, not from what the last account stored. */
    @Test
    fun anotherAccountSignedInHereDoesNotTakeOverTheLastAccountsProfile() {
        StartedApp.launch("profile_edit")
        OnScreen.tap("编辑")
        OnScreen.type(2, "30")
        OnScreen.tap("保存")
        net.signUp("open-2") // the start's bootstrap then stores this account's profile (no age)
        StartedApp.launch("profile_edit")
        OnScreen.assertShows("用户ID：${net.userId}", "年龄：")
    }

    /** A picked avatar is uploaded (the app's multipart form) and becomes the profile's avatar, which serves the image sent. */
    @Test
    fun aPickedAvatarBecomesTheProfilesAvatar() {
        val activity = StartedApp.launch("profile_edit").activity as ComponentActivity
        val image = java.io.File(activity.cacheDir, "avatar.png").apply { writeBytes(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10, 1, 2, 3)) }
        ViewModelProvider(activity)[ProfileEditViewModel::class.java].uploadAvatar(android.net.Uri.fromFile(image))
        val held = { JsonParser.parseString(net.get("api/v1/users/profiles/me")).asJsonObject["data"].asJsonObject["avatar"] }
        val uploaded = { held().let { !it.isJsonNull && it.asString.startsWith("http") } }
        OnScreen.await(uploaded) // the image is read from its file first
        val avatar = held()
        assertTrue(avatar.toString(), uploaded())
        val served = net.client.newCall(Request.Builder().url(avatar.asString).build()).execute().body!!.bytes()
        assertEquals(image.readBytes().toList(), served.toList())
    }

    /** An imported existing streak changes the personal stats, so it marks them for the upload worker. */
    @Test
    fun anImportedStreakMarksThePersonalStatsForUpload() {
        val activity = StartedApp.launch("profile_edit").activity as ComponentActivity
        val model = ViewModelProvider(activity)[UserDataViewModel::class.java]
        activity.lifecycleScope.launch { model.importStreakDays(30) }
        val component = (activity.application as GeneratedComponentManager<*>).generatedComponent()
        val provider = component.javaClass.getDeclaredField("personalStatsUploadQueueProvider").apply { isAccessible = true }
        val queue = (provider.get(component) as javax.inject.Provider<*>).get() as PersonalStatsUploadQueue
        OnScreen.await { runBlocking { queue.hasPending(net.userId) } } // marked off the main thread
        assertTrue(runBlocking { queue.hasPending(net.userId) })
    }

    /** Once the user's data loads, the clean days and hours count from the stored start time. */
    @Test
    fun theCleanTimeCountsFromTheLoadedStartTime() {
        val start = System.currentTimeMillis() - 90_000_000L
        runBlocking { BridavikDatabase.getDatabase(RuntimeEnvironment.getApplication()).userDataDao().upsertForAccount(UserData(userId = net.userId, quittrDate = start)) }
        val activity = StartedApp.launch("profile_edit").activity as ComponentActivity
        val state = ViewModelProvider(activity)[UserDataViewModel::class.java].uiState
        OnScreen.await { state.value.quittrStartTime == start }
        assertEquals(1 to 1, state.value.cleanDays to state.value.cleanHours)
    }

    @Test
    fun aNewFeedbackIsSentItsConversationTakesAMessageAndASupportReplyIsUnreadUntilSeen() {
        StartedApp.launch("feedback")
        OnScreen.tap("新建反馈")
        OnScreen.type(0, "打卡后页面卡住")
        OnScreen.tap("App 内回复")
        OnScreen.tap("提交")
        val items = { JsonParser.parseString(net.get("api/v1/feedback")).asJsonObject["items"].asJsonArray }
        OnScreen.await { items().size() > 0 }
        val id = items()[0].asJsonObject["id"].asString
        OnScreen.tap("确定")
        assertEquals("feedback/{feedbackId}", OnScreen.route)
        OnScreen.assertShows("打卡后页面卡住")
        OnScreen.type(0, "重启后仍然卡住")
        OnScreen.tap("发送补充")
        OnScreen.assertShows("重启后仍然卡住")
        OnScreen.await { "重启后仍然卡住" in net.get("api/v1/feedback/$id/conversation?limit=50") }
        assertTrue("重启后仍然卡住" in net.get("api/v1/feedback/$id/conversation?limit=50"))
        // Support answers: the settings entry and the thread show it unread until the user has seen it.
        net.post("api/v1/feedback/$id/developer-reply", """{"content":"已修复，请更新到最新版本"}""")
        val activity = StartedApp.launch("logout").activity as ComponentActivity
        OnScreen.assertShows("问题反馈", "1")
        OnScreen.tap("问题反馈")
        OnScreen.assertShows("打卡后页面卡住", "1")
        OnScreen.tap("打卡后页面卡住")
        OnScreen.assertShows("开发者", "已修复，请更新到最新版本")
        OnScreen.await { "\"unread_count\": 0" in net.get("api/v1/feedback") }
        activity.onBackPressedDispatcher.onBackPressed()
        StartedApp.settle()
        activity.onBackPressedDispatcher.onBackPressed()
        StartedApp.settle()
        assertEquals("logout", OnScreen.route)
        assertTrue(OnScreen.texts.toString(), "1" !in OnScreen.texts)
    }

    /** The user ends their own feedback from its conversation (标记已结束, confirmed): the server holds it resolved. */
    @Test
    fun aFeedbackEndedFromItsConversationIsResolvedOnTheServer() {
        StartedApp.launch("feedback")
        OnScreen.tap("新建反馈")
        OnScreen.type(0, "打卡后页面卡住")
        OnScreen.tap("App 内回复")
        OnScreen.tap("提交")
        val items = { JsonParser.parseString(net.get("api/v1/feedback")).asJsonObject["items"].asJsonArray }
        OnScreen.await { items().size() > 0 }
        OnScreen.tap("确定")

        OnScreen.tap("标记已结束")
        OnScreen.tap("确认结束")

        val resolved = { !items()[0].asJsonObject["resolved_at"].isJsonNull }
        OnScreen.await(resolved)
        assertTrue(items().toString(), resolved())
    }

    /** The owner fills in a contact from the conversation (填写联系方式, the 联系方式 dialog, 保存): the server holds it. */
    @Test
    fun aContactFilledInFromTheConversationIsHeldByTheServer() {
        net.post("api/v1/feedback", """{"client_request_id":"r1","feedback_type":"bug","content":"打卡后页面卡住","reply_requested":false}""")
        val id = JsonParser.parseString(net.get("api/v1/feedback")).asJsonObject["items"].asJsonArray[0].asJsonObject["id"].asString
        StartedApp.launch("feedback/$id")
        OnScreen.tap("填写联系方式")
        OnScreen.assertShows("联系方式", "邮箱")

        OnScreen.type(0, "me@example.test")
        OnScreen.tap("保存")
        OnScreen.await { "me@example.test" in net.get("api/v1/feedback/$id/contact") }
        assertTrue(net.get("api/v1/feedback/$id/contact"), "me@example.test" in net.get("api/v1/feedback/$id/contact"))
    }

    /** The inbox lists 20 feedbacks a page; scrolling to its end loads the next page (反馈1, the oldest, is on the second). */
    @Test
    fun theInboxLoadsItsNextPageAtTheEnd() {
        repeat(25) { net.post("api/v1/feedback", """{"client_request_id":"r$it","feedback_type":"bug","content":"反馈${it + 1}","reply_requested":false}""") }
        StartedApp.launch("feedback")
        OnScreen.assertShows("反馈25")

        OnScreen.scrollToEnd(3)

        OnScreen.assertShows("反馈1")
    }

    /** Account deletion (settings tab): the onboarding answers that a next sign-up on this device would send go too. */
    @Test
    fun deletingTheAccountClearsTheQuizAnswersANextSignUpWouldSend() {
        val token = net.prefs.getAuthToken()
        val prefs = AppPreferences.getInstance(RuntimeEnvironment.getApplication())
        // As the quiz stores an answer, flat and structured.
        prefs.appendQuizAnswer("您的性别是？：男")
        prefs.appendQuizStructuredAnswer(OnboardingAnswer("user_gender", listOf("男")))
        StartedApp.launch("logout")
        OnScreen.tap("注销账户")
        OnScreen.tap("确认注销")
        OnScreen.await { codeWith(token) == 401 && prefs.quizAnswersList.isEmpty() && prefs.quizStructuredAnswers.isEmpty() }
        assertEquals(401, codeWith(token))
        assertEquals(emptyList<String>(), prefs.quizAnswersList)
        assertEquals(emptyList<OnboardingAnswer>(), prefs.quizStructuredAnswers)
    }
}
