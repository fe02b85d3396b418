package com.tortelix.bridavik.utils.intent

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.widget.Toast

object AppStoreIntentUtils {

    private const val TAG = "AppStoreIntentUtils"

    fun openAppDetailsForRating(
        context: Context,
        packageName: String = context.packageName,
        showFallbackToast: Boolean = true
    ) {
        val marketUri = Uri.parse("market://details?id=$packageName")
        val marketIntent = Intent(Intent.ACTION_VIEW, marketUri).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        try {
            // A null resolve result moves on to the web fallback without logging. Only
            // ActivityNotFoundException and SecurityException are caught, so any other exception
            // leaves the method.
            if (marketIntent.resolveActivity(context.packageManager) != null) {
                context.startActivity(marketIntent)
                return
            }
        } catch (e: ActivityNotFoundException) {
            Log.e(TAG, "拉起应用市场失败，准备降级到网页", e)
        } catch (e: SecurityException) {
            Log.e(TAG, "拉起应用市场失败，准备降级到网页", e)
        }

        // The web URL uses the same package name, so both attempts point at one listing.
        val webUri = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
        val webIntent = Intent(Intent.ACTION_VIEW, webUri).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        try {
            if (webIntent.resolveActivity(context.packageManager) != null) {
                context.startActivity(webIntent)
                return
            }
        } catch (e: ActivityNotFoundException) {
            Log.e(TAG, "浏览器打开评分页面失败", e)
        } catch (e: SecurityException) {
            Log.e(TAG, "浏览器打开评分页面失败", e)
        }

        // Reached only when neither intent was started, because each successful start returns
        // early.
        if (showFallbackToast) {
            Toast.makeText(context, "无法启动应用市场", Toast.LENGTH_SHORT).show()
        }

        Log.e(TAG, "没有找到可处理评分跳转的应用：market 或 browser")
    }
}
