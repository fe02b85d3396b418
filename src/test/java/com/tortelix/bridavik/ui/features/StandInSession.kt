package com.tortelix.bridavik.ui.features

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.tortelix.bridavik.network.NetworkTestServer
import com.tortelix.bridavik.network.error.NetworkErrorHandler
import com.tortelix.bridavik.network.repository.AuthRepository
import com.tortelix.bridavik.network.repository.NetworkResult
import com.tortelix.bridavik.start.StartedApp
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The server stand-in of stubs/server, started for one test as ./start starts it, with the base-URL
 * setting pointed at it and a user signed up there and signed in as the app stores its session.
 */
class StandInSession {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val process: Process = ProcessBuilder(
        "python3", listOf("stubs/server/server.py", "../stubs/server/server.py").first { File(it).exists() }, "--port", "0",
    ).redirectErrorStream(true).start()
    private val output = process.inputStream.bufferedReader()
    val baseUrl = "http://127.0.0.1:" + output.readLine().substringAfterLast(":").trimEnd('/') + "/"
    val net = NetworkTestServer(baseUrl)
    val userId: String

    init {
        val auth = AuthRepository(net.retrofit, net.retrofit, net.retrofit, NetworkErrorHandler(app), net.prefs)
        val session = runBlocking { (auth.thirdPartyRegister("wechat", "open-1", "阿明", "", "wx-token") as NetworkResult.Success).data }
        userId = session.userId.toString()
        net.prefs.saveCompleteUserLogin(userId, session.account, session.accessToken, session.refreshToken,
            session.accessExpiresAt, session.refreshExpiresAt)
    }

    /** Binds a phone number to the user on the stand-in with the code it sends (prints), as the phone verification does. */
    fun bindPhone(phone: String = "13800000000") {
        post("api/v1/users/phone/code/send", "{\"phone\":\"$phone\"}")
        val code = generateSequence { output.readLine() }.first { "phone code for $phone" in it }.substringAfterLast(": ")
        post("api/v1/users/phone/code/verify", "{\"phone\":\"$phone\",\"code\":\"$code\"}")
    }

    private fun post(path: String, json: String) {
        val request = Request.Builder().url(baseUrl + path).post(json.toRequestBody("application/json".toMediaType())).build()
        net.client.newCall(request).execute().use { check(it.isSuccessful) { "$path: ${it.code}" } }
    }

    /** Ends the launched app, then the stand-in, and clears the session. */
    fun close() {
        StartedApp.close()
        process.destroy()
        net.close()
    }
}
