package com.tortelix.bridavik.start

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.tortelix.bridavik.AppWork
import com.tortelix.bridavik.BridavikApplication
import com.tortelix.bridavik.data.models.RegisterData
import com.tortelix.bridavik.di.NetworkModule
import com.tortelix.bridavik.network.ApiBaseUrl
import com.tortelix.bridavik.network.error.NetworkErrorHandler
import com.tortelix.bridavik.network.interceptors.AuthInterceptor
import com.tortelix.bridavik.network.interceptors.PlatformHeaderInterceptor
import com.tortelix.bridavik.network.interceptors.ResponseInterceptor
import com.tortelix.bridavik.network.interceptors.UserAgentInterceptor
import com.tortelix.bridavik.network.repository.AuthRepository
import com.tortelix.bridavik.network.repository.NetworkResult
import com.tortelix.bridavik.network.services.TokenRefreshService
import com.tortelix.bridavik.repository.proactive.ProactiveProtectionSyncWorkerEntryPoint
import com.tortelix.bridavik.utils.preferences.AppPreferences
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import dagger.hilt.android.EntryPointAccessors
import java.io.File
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.QueueDispatcher
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit

/**
 * The app's server for one test, with the base-URL setting pointed at it: a MockWebServer on
 * loopback (the default), answering each path of [answers] with its function's reply, of [routes]
 * with its JSON body and of [data] with that JSON in the app's envelope, else with the replies
 * queued by [reply], else (when routed) 404; or, through [standIn], the server stand-in of
 * stubs/server, started as ./start starts it. [signIn] and [signUp] store a session as login
 * stores it, in the app's own session store (its Hilt singleton when the test starts the app).
 */
class TestServer private constructor(data: Map<String, String>?, private val standIn: Process?, private val paid: Boolean = false) {
    /** With [data], even empty, a routed server: paths nothing answers get 404 at once. */
    constructor(data: Map<String, String>? = null) : this(data, null)

    /** Path (without query) to the JSON data it answers; tests may add to it before the app asks. */
    val data = data.orEmpty().toMutableMap()

    /** Path to the function that answers its requests, for replies made from the request or that aren't JSON. */
    val answers = HashMap<String, (RecordedRequest) -> MockResponse>()

    /** Path to the whole JSON body it answers, for paths that don't answer in the envelope. */
    val routes = HashMap<String, String>()

    val server = MockWebServer()

    /** Every request the MockWebServer got, in order. */
    val sent = CopyOnWriteArrayList<RecordedRequest>()

    private val routed = data != null
    private val output = standIn?.inputStream?.bufferedReader()
    private val standInUrl = output?.let { "http://127.0.0.1:" + it.readLine().substringAfterLast(":").trimEnd('/') + "/" }
    private val forwarder by lazy { OkHttpClient() }
    val baseUrl: String

    init {
        server.dispatcher = object : QueueDispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                sent += request
                if (paid) return paidReply(request)
                val path = request.path?.substringBefore('?')
                val body = routes[path] ?: this@TestServer.data[path]?.let { """{"code":200,"message":"ok","data":$it}""" }
                // A routed server answers 404 where nothing is routed or queued; a plain queue waits for its next reply.
                if (routed || answers.isNotEmpty() || routes.isNotEmpty() || this@TestServer.data.isNotEmpty()) {
                    setFailFast(json(404, """{"code":404,"message":"not here","data":null}"""))
                }
                return answers[path]?.invoke(request) ?: body?.let { json(200, it) } ?: super.dispatch(request)
            }
        }
        baseUrl = if (standInUrl != null && !paid) standInUrl else server.url("/").toString()
        System.setProperty(ApiBaseUrl.PROPERTY, baseUrl)
    }

    /** The stand-in's reply to [request], each subscription in it made active: the paid user that only a test may make. */
    private fun paidReply(request: RecordedRequest): MockResponse {
        val body = request.body.clone().readByteArray().takeUnless { request.method == "GET" || request.method == "HEAD" }
        val headers = request.headers.newBuilder().removeAll("Host").removeAll("Content-Length").removeAll("Accept-Encoding").build()
        val call = Request.Builder().url(standInUrl + request.path!!.removePrefix("/")).headers(headers)
            .method(request.method!!, body?.toRequestBody(request.getHeader("Content-Type")?.toMediaType())).build()
        if (request.getHeader("Upgrade").equals("websocket", ignoreCase = true)) return MockResponse().withWebSocketUpgrade(relay(call))
        return forwarder.newCall(call).execute().use { reply ->
            val type = reply.header("Content-Type").orEmpty()
            if ("json" !in type) return MockResponse().setResponseCode(reply.code).setHeader("Content-Type", type).setBody(Buffer().write(reply.body!!.bytes()))
            fun activate(node: JsonElement) {
                if (node.isJsonArray) node.asJsonArray.forEach(::activate)
                if (!node.isJsonObject) return
                val fields = node.asJsonObject
                if (fields.has("is_active") && fields.has("auto_renew_status")) {
                    fields.addProperty("is_active", true)
                    fields.addProperty("status", "active")
                    fields.addProperty("current_period_end", Instant.now().plus(365, ChronoUnit.DAYS).toString())
                }
                fields.entrySet().forEach { activate(it.value) }
            }
            json(reply.code, JsonParser.parseString(reply.body!!.string()).also(::activate).toString())
        }
    }

    /** Relays the app's WebSocket to the stand-in's, opened with [request], message by message both ways. */
    private fun relay(request: Request) = object : WebSocketListener() {
        lateinit var standInSocket: WebSocket

        override fun onOpen(webSocket: WebSocket, response: Response) {
            standInSocket = forwarder.newWebSocket(request, object : WebSocketListener() {
                override fun onMessage(ws: WebSocket, text: String) { webSocket.send(text) }
                override fun onClosing(ws: WebSocket, code: Int, reason: String) { webSocket.close(code, reason) }
                override fun onFailure(ws: WebSocket, t: Throwable, response: Response?) { webSocket.cancel() }
            })
        }

        override fun onMessage(webSocket: WebSocket, text: String) { standInSocket.send(text) }
        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) { standInSocket.close(code, reason) }
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) { standInSocket.cancel() }
    }

    fun json(code: Int, body: String): MockResponse =
        MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body)

    /** Queues a reply for the next request to a path that [answers], [routes] and [data] don't answer. */
    fun reply(code: Int, body: String) = server.enqueue(json(code, body))

    /** The requests to [path] (without query) that the app sent. */
    fun sent(path: String) = sent.filter { it.path?.substringBefore('?') == path }

    /** The JSON body of the one request to [path] that the app sent. */
    fun body(path: String): JsonObject = JsonParser.parseString(sent(path).single().body.clone().readUtf8()).asJsonObject

    private val store = lazy {
        val app = RuntimeEnvironment.getApplication()
        if (app is BridavikApplication) {
            EntryPointAccessors.fromApplication(app, ProactiveProtectionSyncWorkerEntryPoint::class.java).encryptedPreferences()
        } else {
            EncryptedUserPreferences(app)
        }
    }

    /** The app's session store: the Hilt singleton of a started app, else one on the test's application. */
    val prefs: EncryptedUserPreferences by store

    // The app's clients as NetworkModule builds them, for tests that call the network code directly.
    private val userAgent = UserAgentInterceptor()
    private val platformHeaders = PlatformHeaderInterceptor { "device-1" }
    val refreshRetrofit: Retrofit by lazy {
        NetworkModule.provideRefreshRetrofit(NetworkModule.provideRefreshOkHttpClient(userAgent, platformHeaders))
    }
    val tokenRefreshService by lazy {
        TokenRefreshService(prefs, refreshRetrofit, NetworkModule.provideLaunchValidationRetrofit(
            NetworkModule.provideLaunchValidationOkHttpClient(AuthInterceptor(prefs), userAgent, platformHeaders)))
    }
    val client: OkHttpClient by lazy {
        NetworkModule.provideOkHttpClient(AuthInterceptor(prefs), ResponseInterceptor(prefs, tokenRefreshService), userAgent, platformHeaders)
    }
    val retrofit: Retrofit by lazy { NetworkModule.provideRetrofit(client) }

    /** The signed-in user's id. */
    var userId = ""
        private set

    fun signIn(userId: String = "42", accessToken: String = "access-1", refreshToken: String = "refresh-1") {
        this.userId = userId
        prefs.saveCompleteUserLogin(userId, "user@example.test", accessToken, refreshToken, "", "")
    }

    /** Signs a user up on the stand-in through the app's own AuthRepository (WeChat sign-up, [uid] another for another user) and stores the session it returns. */
    fun signUp(uid: String = "open-1"): RegisterData {
        val auth = AuthRepository(retrofit, retrofit, retrofit, NetworkErrorHandler(RuntimeEnvironment.getApplication()), prefs)
        val session = runBlocking { (auth.thirdPartyRegister("wechat", uid, "阿明", "", "wx-token") as NetworkResult.Success).data }
        userId = session.userId.toString()
        prefs.saveCompleteUserLogin(userId, session.account, session.accessToken, session.refreshToken,
            session.accessExpiresAt, session.refreshExpiresAt)
        return session
    }

    /** Binds a phone number to the user on the stand-in with the code it sends (prints), as the phone verification does. */
    fun bindPhone(phone: String = "13800000000") {
        post("api/v1/users/phone/code/send", "{\"phone\":\"$phone\"}")
        post("api/v1/users/phone/code/verify", "{\"phone\":\"$phone\",\"code\":\"${phoneCode(phone)}\"}")
    }

    /** The code the stand-in sent (prints) to [phone], the next one its output shows. */
    fun phoneCode(phone: String): String =
        generateSequence { output!!.readLine() }.first { "phone code for $phone" in it }.substringAfterLast(": ")

    /** The code the stand-in sent (prints) to [account] by e-mail, the next one its output shows. */
    fun emailCode(account: String): String =
        generateSequence { output!!.readLine() }.first { "verification code for $account" in it }.substringAfterLast(": ")

    fun post(path: String, json: String) {
        val request = Request.Builder().url(baseUrl + path).post(json.toRequestBody("application/json".toMediaType())).build()
        client.newCall(request).execute().use { check(it.isSuccessful) { "$path: ${it.code}" } }
    }

    /** What the server holds at [path] (with its query), read with the signed-in user's session. */
    fun get(path: String): String = client.newCall(Request.Builder().url(baseUrl + path).build()).execute().use { it.body!!.string() }

    /** The cloud entry of [type] that [userId]'s push worker has sent, the worker run until it is there. */
    fun pushedEntry(type: String, userId: String): JsonObject {
        val held = { get("api/v1/sync/restore/incremental?limit=5000") }
        repeat(5) { if ("\"$type\"" !in held()) AppWork.runUnique(RuntimeEnvironment.getApplication(), "push_worker_$userId") }
        return JsonParser.parseString(held()).asJsonObject.getAsJsonObject("data").getAsJsonArray("entries")
            .map { it.asJsonObject }.single { it.get("entity_type").asString == type }
    }

    /** Posts [json] to [path] as the user of [token] (none: signed out), past the app's session; the reply's data. */
    fun postAs(path: String, json: String, token: String? = null): JsonObject {
        val request = Request.Builder().url(baseUrl + path).post(json.toRequestBody("application/json".toMediaType()))
        token?.let { request.header("Authorization", "Bearer $it") }
        return forwarder.newCall(request.build()).execute().use { JsonParser.parseString(it.body!!.string()) }.asJsonObject.getAsJsonObject("data")
    }

    /**
     * Ends the launched app, if any, then the server, and clears the session. AppPreferences' process-wide instance is
     * bound to the first Application that asked for it (one per process on Android, one per test here), so it is dropped
     * as a new process starts: the next test's app would read this one's preferences (a membership found unpaid, a channel code).
     */
    fun close() {
        StartedApp.close()
        System.clearProperty(ApiBaseUrl.PROPERTY)
        if (store.isInitialized()) prefs.clearUserLogin()
        AppPreferences::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        standIn?.destroy()
        server.shutdown()
    }

    companion object {
        /**
         * The stand-in of stubs/server on a free port, with a user signed up there and signed in unless [signUp] is false;
         * with [paid], reached through this MockWebServer, which answers each subscription as active (the stand-in answers unpaid).
         */
        fun standIn(signUp: Boolean = true, paid: Boolean = false): TestServer {
            val script = listOf("stubs/server/server.py", "../stubs/server/server.py").first { File(it).exists() }
            val process = ProcessBuilder("python3", script, "--port", "0").redirectErrorStream(true).start()
            return TestServer(null, process, paid).also { if (signUp) it.signUp() }
        }
    }
}
