/*
 * Writes debug log lines about how the system sees this app's widget receivers. It covers three
 * sources: the manifest entries of three expected Glance receivers, the providers AppWidgetManager
 * lists for this package, and the receivers PackageManager finds for the widget update broadcast.
 * Each system call is wrapped in runCatching, so a failure becomes a warning line or a fallback
 * value instead of an exception. Two describe overloads turn provider and receiver info into
 * one-line strings. Three compat extensions use the flag-object API on TIRAMISU and later and the
 * int-flag overload on older versions.
 */
package com.tortelix.bridavik.widget.data

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Build
import android.util.Log

import androidx.glance.appwidget.GlanceAppWidgetReceiver

import com.tortelix.bridavik.widget.custom.CustomCountdownWidgetReceiver
import com.tortelix.bridavik.widget.life.LifeCountdownWidgetReceiver
import com.tortelix.bridavik.widget.streak.StreakWidgetReceiver

/**
 * 调试工具：打印 Widget 接收器的发现状态。
 */
object WidgetDiscoveryLogger {

    private const val TAG = "WidgetDiscoveryLogger"
    /**
     * Every message starts with this marker, so all lines from this logger can be filtered
     * together under TAG.
     */
    private const val PREFIX = "[DEBUG-WIDGETDISC]"

    /**
     * logExpectedReceivers checks each of these classes; a class with no manifest entry makes
     * getReceiverInfo throw, and that is logged as missing.
     */
    private val EXPECTED_RECEIVERS: List<Class<out GlanceAppWidgetReceiver>> = listOf(
        LifeCountdownWidgetReceiver::class.java,
        StreakWidgetReceiver::class.java,
        CustomCountdownWidgetReceiver::class.java,
    )

    // 当前不输出任何诊断信息。
    fun log(context: Context) {
    }

    /**
     * If loading the label throws, the literal "<unknown>" is returned instead.
     */
    private fun appLabel(context: Context, packageManager: PackageManager): String {
        return runCatching {
            context.applicationInfo.loadLabel(packageManager).toString()
        }.getOrDefault("<unknown>")
    }

    /**
     * Gives the package of the activity that answers the HOME intent with MATCH_DEFAULT_ONLY, or
     * null when nothing resolves or the call throws.
     */
    private fun defaultHomePackageName(packageManager: PackageManager): String? {
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_HOME)
        return runCatching {
            packageManager.resolveActivityCompat(intent)?.activityInfo?.packageName
        }.getOrNull()
    }

    /**
     * Logs one line per expected receiver: info level with its details when the lookup succeeds,
     * warning level with the error message when it fails.
     */
    private fun logExpectedReceivers(context: Context, packageManager: PackageManager) {
        EXPECTED_RECEIVERS.forEach { receiverClass ->
            val componentName = ComponentName(context, receiverClass)
            runCatching {
                packageManager.getReceiverInfoCompat(componentName)
            }.onSuccess { info ->
                Log.i(
                    TAG,
                    "$PREFIX expectedReceiver ${componentName.flattenToShortString()} info=${describe(info)}",
                )
            }.onFailure { error ->
                Log.w(
                    TAG,
                    "$PREFIX expectedReceiver ${componentName.flattenToShortString()} missing: ${error.message}",
                )
            }
        }
    }

    private fun logInstalledProviders(context: Context, packageManager: PackageManager) {
        val providers = runCatching {
            // orEmpty covers a null list from the platform; the outer runCatching turns a thrown
            // error into a warning and an empty list.
            AppWidgetManager.getInstance(context).installedProviders.orEmpty()
        }.getOrElse { error ->
            Log.w(TAG, "$PREFIX getInstalledProviders failed: ${error.message}")
            emptyList()
        }
        // The total count covers providers from every installed app, but only those whose package
        // matches this app are described one by one.
        val ownProviders = providers.filter { it.provider.packageName == context.packageName }
        Log.i(
            TAG,
            "$PREFIX appWidgetManager totalProviders=${providers.size} ownProviders=${ownProviders.size}",
        )
        ownProviders.forEach { info ->
            Log.i(TAG, "$PREFIX appWidgetManager provider=${describe(info, packageManager)}")
        }
    }

    private fun logPackageManagerReceivers(context: Context, packageManager: PackageManager) {
        // setPackage limits the query to this app's receivers, so other apps' widget receivers are
        // not counted.
        val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(context.packageName)
        val receivers = runCatching {
            packageManager.queryBroadcastReceiversCompat(intent)
        }.getOrElse { error ->
            Log.w(TAG, "$PREFIX queryBroadcastReceivers failed: ${error.message}")
            emptyList()
        }
        Log.i(TAG, "$PREFIX packageManager queryReceivers=${receivers.size}")
        receivers.forEach { info ->
            Log.i(TAG, "$PREFIX packageManager receiver=${describe(info.activityInfo)}")
        }
    }

    /**
     * When loadLabel throws, or configure is unset, the text "null" is appended in that place, so
     * the line is always complete.
     */
    private fun describe(info: AppWidgetProviderInfo, packageManager: PackageManager): String {
        val label = runCatching { info.loadLabel(packageManager) }.getOrNull()
        return buildString {
            append(info.provider.flattenToShortString())
            append(" label=")
            append(label)
            append(" configure=")
            append(info.configure?.flattenToShortString())
            append(" min=")
            append(info.minWidth)
            append("x")
            append(info.minHeight)
            append(" resizeMode=")
            append(info.resizeMode)
            append(" category=")
            append(info.widgetCategory)
            append(" previewImage=")
            append(info.previewImage)
            append(" initialLayout=")
            append(info.initialLayout)
        }
    }

    private fun describe(info: ActivityInfo): String {
        return buildString {
            append(info.packageName)
            append("/")
            append(info.name)
            append(" exported=")
            append(info.exported)
            append(" enabled=")
            append(info.enabled)
            append(" permission=")
            append(info.permission)
            append(" metaDataKeys=")
            append(info.metaData?.keySet()?.joinToString() ?: "<none>")
        }
    }

    /**
     * GET_META_DATA is requested so that describe can list the receiver's meta-data keys.
     */
    @Suppress("DEPRECATION")
    private fun PackageManager.getReceiverInfoCompat(componentName: ComponentName): ActivityInfo {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getReceiverInfo(
                componentName,
                PackageManager.ComponentInfoFlags.of(PackageManager.GET_META_DATA.toLong()),
            )
        } else {
            getReceiverInfo(componentName, PackageManager.GET_META_DATA)
        }
    }

    /**
     * Also asks for GET_META_DATA, so each matched receiver's meta-data keys show up in its log
     * line.
     */
    @Suppress("DEPRECATION")
    private fun PackageManager.queryBroadcastReceiversCompat(intent: Intent): List<ResolveInfo> {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            queryBroadcastReceivers(
                intent,
                PackageManager.ResolveInfoFlags.of(PackageManager.GET_META_DATA.toLong()),
            )
        } else {
            queryBroadcastReceivers(intent, PackageManager.GET_META_DATA)
        }
    }

    /**
     * MATCH_DEFAULT_ONLY limits matches to activities that take the DEFAULT category.
     */
    @Suppress("DEPRECATION")
    private fun PackageManager.resolveActivityCompat(intent: Intent): ResolveInfo? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            resolveActivity(
                intent,
                PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong()),
            )
        } else {
            resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
        }
    }
}
