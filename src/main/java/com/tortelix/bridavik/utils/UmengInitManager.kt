/*
 * Gates Umeng analytics, push and QQ/WeChat share setup on a locally stored consent flag. The
 * consent entry points report the user's choice to the SDK and, when granted, write the flag to
 * AppPreferences. They then hand off to a single UmengSdkInitialization, which runs initializeSdk
 * at most once and push registration at most once. Push registration runs on its own thread and
 * reports its start and outcome to the incident evidence recorder. Every recorder call is wrapped,
 * so a recorder failure never stops registration. ensureInitialized does not check consent; only
 * the foreground and app-start paths do.
 */
package com.tortelix.bridavik.utils

import android.content.Context
import android.util.Log
import com.tortelix.bridavik.BridavikHelpers
import com.tortelix.bridavik.incident.IncidentCatalog
import com.tortelix.bridavik.incident.IncidentDiagnostic
import com.tortelix.bridavik.incident.IncidentEvidenceEntryPoints
import com.tortelix.bridavik.incident.IncidentFailureReason
import com.tortelix.bridavik.incident.IncidentOutcome
import com.tortelix.bridavik.utils.crash.BroadcastFinishCrashGuard
import com.tortelix.bridavik.utils.preferences.AppPreferences
import com.tencent.tauth.Tencent
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.PushAgent
import com.umeng.message.api.UPushRegisterCallback
import com.umeng.socialize.PlatformConfig

object UmengInitManager {
    /**
     * The function references defer the real work, while the run-once flags and locking stay
     * inside UmengSdkInitialization.
     */
    private val initialization = UmengSdkInitialization(
        initialize = ::initializeSdk,
        registerPush = ::startUmengPushRegistration
    )

    /**
     * Both SDK setup and push registration get the agent through this helper, so it carries the
     * same setting wherever it is used.
     */
    private fun configuredPushAgent(context: Context): PushAgent {
        return PushAgent.getInstance(context).apply {
            setPullUpEnable(false)
        }
    }

    /** Umeng初始化（需在用户同意隐私协议后调用） */
    private fun initializeSdk(context: Context) {
        configuredPushAgent(context)
        UMConfigure.setLogEnabled(false)
        UMConfigure.init(
            context,
            "UMENG_APP_KEY_PLACEHOLDER".takeIf { it.isNotEmpty() },
            "Umeng",
            UMConfigure.DEVICE_TYPE_PHONE,
            "UMENG_MESSAGE_SECRET_PLACEHOLDER".takeIf { it.isNotEmpty() }
        )
        // QQ
        val qqAppId = "QQ_APP_ID_PLACEHOLDER".takeIf { it.isNotEmpty() }
        val qqAppKey = "QQ_APP_KEY_PLACEHOLDER".takeIf { it.isNotEmpty() }
        // QQ is configured only when both values are present; a missing one skips QQ silently,
        // while a missing WeChat value is logged below.
        if (qqAppId != null && qqAppKey != null) {
            PlatformConfig.setQQZone(qqAppId, qqAppKey)
            PlatformConfig.setQQFileProvider("com.tortelix.bridavik.fileprovider")
        }
        // WeChat
        val wechatAppId = "WECHAT_APP_ID_PLACEHOLDER".takeIf { it.isNotEmpty() }
        val wechatAppSecret = "WECHAT_APP_SECRET_PLACEHOLDER".takeIf { it.isNotEmpty() }
        if (wechatAppId != null && wechatAppSecret != null) {
            PlatformConfig.setWeixin(wechatAppId, wechatAppSecret)
        } else {
            Log.w("UmengInit", "WeChat login disabled: WECHAT_APP_ID or WECHAT_APP_SECRET not configured")
        }
        // A failure here is logged and setup continues to the crash guard.
        try {
            Tencent.setIsPermissionGranted(true)
        } catch (e: Exception) {
            BridavikHelpers.logErrorWithException("Tencent permission grant failed: ", e.message, "UmengInit", e)
        }
        // Reached only if nothing above threw; an earlier throw propagates out of initialize, so
        // the initialized flag stays false and the next call retries the whole setup.
        BroadcastFinishCrashGuard.install()
    }

    private fun registerUmengPush(context: Context) {
        val evidence = IncidentEvidenceEntryPoints.fromApplication(context)
        // If recording the start throws, attempt is null, so the finished calls below are skipped
        // while registration still proceeds.
        val attempt = runCatching {
            evidence.started(IncidentCatalog.UMENG_PUSH_REGISTER)
        }.getOrNull()
        try {
            val configuredPushAgent = configuredPushAgent(context)
            // register returns before the outcome is known; the callbacks below close the evidence
            // attempt.
            configuredPushAgent.register(object : UPushRegisterCallback {
                override fun onSuccess(deviceToken: String) {
                    attempt?.let {
                        runCatching {
                            evidence.finished(
                                attempt = it,
                                outcome = IncidentOutcome.Succeeded
                            )
                        }
                    }
                    runCatching { configuredPushAgent.registrationId }
                        .onFailure { error ->
                            Log.w(
                                "UmengPush",
                                "Get registrationId failed: ${error.message}"
                            )
                        }
                }

                // The reason comes from substrings of errCode; for example "Network_Error" maps to
                // NETWORK_FAILED, and the sanitized code goes into the diagnostic.
                override fun onFailure(errCode: String, errDesc: String) {
                    attempt?.let {
                        runCatching {
                            evidence.finished(
                                attempt = it,
                                outcome = IncidentOutcome.Failed(mapUmengPushFailureReason(errCode)),
                                diagnostic = IncidentDiagnostic(
                                    errorDomain = "umeng_push.register",
                                    errorCode = errCode.toStableIncidentCodeOrNull()
                                )
                            )
                        }
                    }
                    android.util.Log.e("UmengPush", "Register failed, code=$errCode, desc=$errDesc")
                }
            })
        } catch (e: Exception) {
            // A synchronous throw while getting the agent or calling register is recorded as
            // SDK_UNAVAILABLE, with the exception's class name as its code.
            attempt?.let {
                runCatching {
                    evidence.finished(
                        attempt = it,
                        outcome = IncidentOutcome.Failed(IncidentFailureReason.SDK_UNAVAILABLE),
                        diagnostic = IncidentDiagnostic(
                            errorDomain = "umeng_push.register",
                            errorCode = e::class.java.simpleName.toStableIncidentCodeOrNull()
                        )
                    )
                }
            }
            BridavikHelpers.logErrorWithException("Register exception: ", e.message, "UmengPush", e)
        }
    }

    /**
     * Each call starts a new thread, but UmengSdkInitialization invokes this at most once.
     */
    private fun startUmengPushRegistration(context: Context) {
        try {
            Thread { registerUmengPush(context) }.start()
        } catch (e: IllegalThreadStateException) {
            android.util.Log.e("UmengPush", "Start register thread failed: ${e.message}", e)
        }
    }

    /**
     * Keeps only letters, digits and ._:/- and caps the result at 64 characters; "ERR 1003!"
     * becomes "ERR1003", while "!!!" becomes null.
     */
    private fun String.toStableIncidentCodeOrNull(): String? =
        filter { it.isLetterOrDigit() || it in "._:/-" }.take(64)
            .takeIf(String::isNotBlank)

    /**
     * The checks run in order, so "auth_timeout" matches timeout first and maps to NETWORK_FAILED
     * rather than AUTHORIZATION_FAILED.
     */
    private fun mapUmengPushFailureReason(errCode: String): IncidentFailureReason =
        when {
            "network" in errCode.lowercase() || "timeout" in errCode.lowercase() -> IncidentFailureReason.NETWORK_FAILED
            "permission" in errCode.lowercase() || "auth" in errCode.lowercase() -> IncidentFailureReason.AUTHORIZATION_FAILED
            else -> IncidentFailureReason.OPERATION_FAILED
        }

    /**
     * 确保 Umeng 已初始化（例如在应用进入已同意状态后调用）。
     */
    fun ensureInitialized(context: Context) {
        // A throw from initializeSdk is only logged by class name, and a later call will try the
        // setup again.
        try {
            initialization.ensureInitialized(context)
        } catch (e: Exception) {
            android.util.Log.e("UmengInit", "Initialization error: ${e::class.java.simpleName}")
        }
    }

    /**
     * 仅当用户已同意时调用 PushAgent.onAppStart
     */
    internal fun onAppStartIfConsented(context: Context) {
        try {
            // This flag is the consent marker written by onUserConsentGranted, not proof that SDK
            // setup ran.
            val localAgreePrivacy = AppPreferences(context).isUmengInitialized
            if (!localAgreePrivacy) return
            // 用户同意后才上报 APP 启动信息
            configuredPushAgent(context).onAppStart()
        } catch (e: Exception) {
            android.util.Log.w("UmengPush", "onAppStart failed: ${e::class.java.simpleName}")
        }
    }

    /**
     * Does nothing until consent is stored; a failure in setup or registration is logged, and
     * onAppStart is still attempted afterward.
     */
    fun onForegroundStartIfConsented(context: Context) {
        try {
            val agreed = AppPreferences(context).isUmengInitialized
            if (!agreed) return
            // Hands the application context to the long-lived initializer and the registration
            // thread instead of a possibly short-lived caller context.
            val applicationContext = context.applicationContext
            initialization.onForegroundStart(applicationContext)
        } catch (e: Exception) {
            android.util.Log.w("UmengPush", "Foreground initialization failed: ${e::class.java.simpleName}")
        }
        // Sits outside the try so app start is reported even if initialization failed; it rechecks
        // the consent flag itself.
        onAppStartIfConsented(context)
    }

    /**
     * 在用户拒绝同意隐私协议时调用，通知 Umeng SDK 且不初始化
     */
    fun onUserConsentDenied(context: Context) {
        // Only informs the SDK; the stored consent flag is left unchanged.
        try {
            UMConfigure.submitPolicyGrantResult(context, false)
        } catch (e: Exception) {
            BridavikHelpers.logErrorWithException("submitPolicyGrantResult(false) failed: ", e.message, "UmengInit", e)
        }
    }

    /**
     * 在用户同意隐私协议后调用，通知 Umeng SDK 并初始化
     */
    fun onUserConsentGranted(context: Context) {
        try {
            UMConfigure.submitPolicyGrantResult(context, true)
        } catch (e: Exception) {
            BridavikHelpers.logErrorWithException("submitPolicyGrantResult(true) failed: ", e.message, "UmengInit", e)
        }
        // 记录本地同意标记
        try {
            // The flag is written even if the SDK grant call above failed; if the write fails, the
            // next call returns early and nothing initializes.
            val appPreferences = AppPreferences(context)
            appPreferences.setUmengInitialized(true)
        } catch (e: Exception) {
            BridavikHelpers.logErrorWithException("Set local consent flag failed: ", e.message, "UmengInit", e)
        }
        // Completes setup, push registration and app-start reporting right away, instead of
        // waiting for the next foreground start.
        onForegroundStartIfConsented(context)
    }

}
