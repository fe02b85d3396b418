package com.tortelix.bridavik.ui.features.auth

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.tortelix.bridavik.network.ApiBaseUrl
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

/**
 * The app's server for a test that starts the whole app: a MockWebServer that the base-URL
 * setting points at, answering each path in [replies] with its JSON data and every other one with
 * 404, as the app's start calls many paths.
 */
class RoutedServer(private val replies: Map<String, String>) {
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                replies[request.path?.substringBefore('?')]?.let {
                    MockResponse().setHeader("Content-Type", "application/json").setBody("""{"code":200,"message":"ok","data":$it}""")
                } ?: MockResponse().setResponseCode(404).setBody("""{"code":404,"message":"not here","data":null}""")
        }
        start()
    }

    init {
        System.setProperty(ApiBaseUrl.PROPERTY, server.url("/").toString())
    }

    /** The JSON body of the first request to [path] that the app sent. */
    fun body(path: String): JsonObject =
        generateSequence { server.takeRequest(1, TimeUnit.SECONDS) }.first { it.path?.substringBefore('?') == path }
            .let { JsonParser.parseString(it.body.readUtf8()).asJsonObject }

    fun close() {
        System.clearProperty(ApiBaseUrl.PROPERTY)
        server.shutdown()
    }
}
