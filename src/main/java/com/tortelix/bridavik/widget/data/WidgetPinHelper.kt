/*
 * Checks whether the app may ask the home screen to pin one of three widget types, and sends that
 * request. supportStatus checks the OS level first, then rejects devices whose default launcher
 * package, manufacturer or brand is on a blocklist, and only then asks AppWidgetManager.
 * requestPin refuses to proceed unless that status is SUPPORTED, then calls Glance with the
 * receiver class for the kind. For custom widgets, a broadcast PendingIntent to
 * PinAppWidgetCallbackReceiver that carries the config id is passed as the success callback.
 */
package com.tortelix.bridavik.widget.data

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import com.tortelix.bridavik.widget.custom.CustomCountdownWidgetReceiver
import com.tortelix.bridavik.widget.custom.PinAppWidgetCallbackReceiver
import com.tortelix.bridavik.widget.life.LifeCountdownWidgetReceiver
import com.tortelix.bridavik.widget.streak.StreakWidgetReceiver
import androidx.glance.appwidget.GlanceAppWidgetManager
import java.util.Locale

/**
 * 统一处理系统桌面钉住小组件的能力检测与兼容性降级。
 */
object WidgetPinHelper {
    /**
     * Compared with the resolved default home package after trimming and lowercasing, so entries
     * must be lowercase to ever match.
     */
    private val KNOWN_PROBLEMATIC_PIN_LAUNCHER_PACKAGES = setOf(
        "com.miui.home",
        "com.huawei.android.launcher",
        "com.hihonor.android.launcher",
        "com.bbk.launcher2",
        "com.vivo.launcher",
        "com.oppo.launcher",
        "com.coloros.launcher",
        "com.heytap.launcher",
        "com.oneplus.launcher",
        "net.oneplus.launcher",
        "com.realme.launcher"
    )
    /**
     * Checked against both Build.MANUFACTURER and Build.BRAND, and a match on either one is
     * enough; entries must be lowercase.
     */
    private val KNOWN_PROBLEMATIC_PIN_BRANDS = setOf(
        "xiaomi",
        "redmi",
        "poco",
        "huawei",
        "honor",
        "vivo",
        "bbk",
        "iqoo",
        "oppo",
        "oneplus",
        "realme"
    )

    enum class Kind {
        LIFE,
        STREAK,
        CUSTOM
    }

    enum class SupportStatus {
        SUPPORTED,
        ANDROID_TOO_OLD,
        LAUNCHER_UNSUPPORTED
    }

    /**
     * Order matters: below API 26 the pin API does not exist, and the blocklist runs before
     * isRequestPinAppWidgetSupported, so a blocklisted launcher that reports support is still
     * LAUNCHER_UNSUPPORTED.
     */
    fun supportStatus(context: Context): SupportStatus {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return SupportStatus.ANDROID_TOO_OLD
        }

        val launcherPackage = defaultHomePackageName(context)
        val hasKnownProblematicPinEnvironment = isKnownProblematicPinEnvironment(
            launcherPackage = launcherPackage,
            manufacturer = Build.MANUFACTURER,
            brand = Build.BRAND
        )

        if (hasKnownProblematicPinEnvironment) {
            return SupportStatus.LAUNCHER_UNSUPPORTED
        }

        return if (AppWidgetManager.getInstance(context).isRequestPinAppWidgetSupported) {
            SupportStatus.SUPPORTED
        } else {
            SupportStatus.LAUNCHER_UNSUPPORTED
        }
    }

    fun isSupported(context: Context): Boolean {
        return supportStatus(context) == SupportStatus.SUPPORTED
    }

    suspend fun requestPin(
        context: Context,
        kind: Kind,
        configId: String? = null
    ): Boolean {
        if (!isSupported(context)) return false
        // No pin request is ever made for a custom widget without a config id;
        // requiresSuccessCallback applies the same rule.
        if (kind == Kind.CUSTOM && configId.isNullOrBlank()) return false

        val pinWidgetRequester = GlanceAppWidgetManager(context)
        val successCallback = createSuccessCallback(context, kind, configId)

        // Returns Glance's boolean result, and any exception thrown while requesting becomes false
        // instead of propagating.
        return try {
            when (kind) {
                Kind.LIFE -> pinWidgetRequester.requestPinGlanceAppWidget(
                    LifeCountdownWidgetReceiver::class.java,
                    successCallback = successCallback
                )

                Kind.STREAK -> pinWidgetRequester.requestPinGlanceAppWidget(
                    StreakWidgetReceiver::class.java,
                    successCallback = successCallback
                )

                Kind.CUSTOM -> pinWidgetRequester.requestPinGlanceAppWidget(
                    CustomCountdownWidgetReceiver::class.java,
                    successCallback = successCallback
                )
            }
        } catch (_: Throwable) {
            false
        }
    }

    /**
     * Null or blank inputs normalize to an empty string, which is in neither set, so a missing
     * value never flags the device on its own.
     */
    internal fun isKnownProblematicPinEnvironment(
        launcherPackage: String?,
        manufacturer: String?,
        brand: String?
    ): Boolean {
        return isKnownBrokenPinLauncher(launcherPackage) ||
            KNOWN_PROBLEMATIC_PIN_BRANDS.contains(normalizeForMatch(manufacturer)) ||
            KNOWN_PROBLEMATIC_PIN_BRANDS.contains(normalizeForMatch(brand))
    }

    internal fun isKnownBrokenPinLauncher(launcherPackage: String?): Boolean {
        return KNOWN_PROBLEMATIC_PIN_LAUNCHER_PACKAGES.contains(
            normalizeForMatch(launcherPackage)
        )
    }

    /**
     * Finds which package's activity handles the HOME intent by default, or null if none resolves
     * or the lookup throws. API 33+ takes the ResolveInfoFlags overload and older releases take
     * the int overload.
     */
    private fun defaultHomePackageName(context: Context): String? {
        val intent = Intent(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_HOME)
        }

        return runCatching {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.packageManager.resolveActivity(
                    intent,
                    PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong())
                )
            } else {
                @Suppress("DEPRECATION")
                context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
            }?.activityInfo?.packageName
        }.getOrNull()
    }

    private fun normalizeForMatch(value: String?): String {
        return value.orEmpty().trim().lowercase(Locale.ROOT)
    }

    private fun createSuccessCallback(
        context: Context,
        kind: Kind,
        configId: String?
    ): PendingIntent? {
        if (!requiresSuccessCallback(kind, configId)) return null

        val intent = Intent(context, PinAppWidgetCallbackReceiver::class.java).apply {
            putExtra("com.tortelix.bridavik.widget.extra.CONFIG_ID", configId)
        }
        // Offsetting the config id's hash gives each config its own request code, so
        // FLAG_UPDATE_CURRENT does not replace another config's extra. For example, an id whose
        // hash is 5 gets request code 108.
        val requestCode = (configId?.hashCode() ?: 0) + REQUEST_CODE_CUSTOM
        val flags = successCallbackFlagsFor(Build.VERSION.SDK_INT)

        return PendingIntent.getBroadcast(context, requestCode, intent, flags)
    }

    internal fun requiresSuccessCallback(kind: Kind, configId: String?): Boolean {
        return kind == Kind.CUSTOM && !configId.isNullOrBlank()
    }

    /**
     * Android 12+ requires an explicit mutability flag, and a mutable callback lets the system add
     * the new widget id when it fires. Below S, only FLAG_UPDATE_CURRENT is set.
     */
    internal fun successCallbackFlagsFor(sdkInt: Int): Int {
        var flags = PendingIntent.FLAG_UPDATE_CURRENT
        if (sdkInt >= Build.VERSION_CODES.S) {
            flags = flags or PendingIntent.FLAG_MUTABLE
        }

        return flags
    }

    private const val REQUEST_CODE_CUSTOM = 103
}
