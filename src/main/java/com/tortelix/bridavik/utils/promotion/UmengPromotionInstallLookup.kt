/*
 * Turns the SDK's callback-based link lookups into suspending calls that resume exactly once with
 * a channel code or null. Each lookup initializes the SDK first, then registers a listener whose
 * callbacks all go through one guarded complete function. An AtomicBoolean is set on the first
 * completion or on cancellation, so any later callback does nothing. The install lookup may chain
 * a second handleUri call and reconcile its code with the install parameters.
 */
package com.tortelix.bridavik.utils.promotion

import android.content.Context
import android.net.Uri
import com.umeng.umlink.UMLinkListener
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine

/** Bridges U-Link callbacks to lookups that resolve once with an optional channel code. */
class UmengPromotionInstallLookup(private val sdk: UmengLinkApi) {
    constructor(context: Context) : this(AndroidUmengLinkApi(context.applicationContext))

    /** Resolves a direct deep link's channel code once, without any install wait. */
    suspend fun lookupDirectCode(url: String): String? {
        // Any exception from initialize surfaces here, before a listener is registered.
        sdk.initialize()
        return suspendCancellableCoroutine { continuation ->
            val completed = AtomicBoolean(false)
            continuation.invokeOnCancellation { completed.set(true) }
            val complete = { value: String? ->
                if (completed.compareAndSet(false, true) && continuation.isActive) continuation.resume(value)
            }
            sdk.handleUri(Uri.parse(url), object : UMLinkListener {
                override fun onError(message: String?) {
                    complete(null)
                }

                override fun onInstall(params: HashMap<String, String>?, uri: Uri?) {
                    // An install callback here yields null rather than reading its parameters.
                    complete(null)
                }

                override fun onLink(link: String?, params: HashMap<String, String>?) {
                    complete(params?.get("channel_code"))
                }
            })
        }
    }

    suspend fun lookupInstallCode(): String? {
        sdk.initialize()
        // Waits 1.5 seconds after initialization before requesting install parameters, and this
        // wait is also cancellable.
        delay(1_500)
        return suspendCancellableCoroutine { continuation ->
            val completed = AtomicBoolean(false)
            continuation.invokeOnCancellation { completed.set(true) }
            val complete = { value: String? -> if (completed.compareAndSet(false, true) && continuation.isActive) continuation.resume(value) }
            sdk.getInstallParams(true, object : UMLinkListener {
                override fun onInstall(params: HashMap<String, String>?, url: Uri?) {
                    if (!continuation.isActive) return
                    // Blank or missing codes become null; for example, " AB12 " becomes AB12.
                    val fixed = params?.get("channel_code")?.trim()?.takeIf(String::isNotEmpty)
                    val urlText = url?.toString().orEmpty()
                    if (urlText.isEmpty()) complete(fixed) else try {
                        // When the install callback supplies a URL, its code is resolved through
                        // handleUri and combined with the fixed one; if that call throws, the
                        // fixed code is used.
                        sdk.handleUri(url!!, installURLListener(fixed, complete))
                    } catch (_: Exception) {
                        complete(fixed)
                    }
                }

                override fun onLink(link: String?, params: HashMap<String, String>?) {
                    // Unlike on the install path, this code is not trimmed.
                    complete(params?.get("channel_code"))
                }

                override fun onError(message: String?) {
                    complete(null)
                }
            })
        }
    }

    private fun installURLListener(fixedCode: String?, complete: (String?) -> Unit): UMLinkListener = object : UMLinkListener {
        override fun onInstall(params: HashMap<String, String>?, url: Uri?) {
            complete(fixedCode)
        }

        override fun onError(message: String?) {
            complete(fixedCode)
        }

        override fun onLink(link: String?, params: HashMap<String, String>?) {
            val dynamic = params?.get("channel_code")?.trim()?.takeIf(String::isNotEmpty)
            // Conflicting fixed and dynamic codes resolve to no code.
            complete(
                when {
                    // For example, fixed AB12 with no dynamic code gives AB12, AB12 with AB12
                    // gives AB12, and AB12 with CD34 gives null.
                    fixedCode == null || dynamic == null -> dynamic ?: fixedCode
                    fixedCode == dynamic -> dynamic
                    else -> null
                },
            )
        }
    }
}
