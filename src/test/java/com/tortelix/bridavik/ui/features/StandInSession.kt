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

/**
 * The server stand-in of stubs/server, started for one test as ./start starts it, with the base-URL
 * setting pointed at it and a user signed up there and signed in as the app stores its session.
 */
class StandInSession {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val process: Process = ProcessBuilder(
        "python3", listOf("stubs/server/server.py", "../stubs/server/server.py").first { File(it).exists() }, "--port", "0",
    ).redirectErrorStream(true).start()
    val baseUrl = "http://127.0.0.1:" + process.inputStream.bufferedReader().readLine().substringAfterLast(":").trimEnd('/') + "/"
    val net = NetworkTestServer(baseUrl)
    val userId: String
    val accessToken: String

    init {
        val auth = AuthRepository(net.retrofit, net.retrofit, net.retrofit, NetworkErrorHandler(app), net.prefs)
        val session = runBlocking { (auth.thirdPartyRegister("wechat", "open-1", "阿明", "", "wx-token") as NetworkResult.Success).data }
        userId = session.userId.toString()
        accessToken = session.accessToken
        net.prefs.saveCompleteUserLogin(userId, session.account, session.accessToken, session.refreshToken,
            session.accessExpiresAt, session.refreshExpiresAt)
    }

    /** Ends the launched app, then the stand-in, and clears the session. */
    fun close() {
        StartedApp.close()
        process.destroy()
        net.close()
    }
}
