package com.tortelix.bridavik.utils.intent

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log

/**
 * B站Intent工具类
 * 用于安全地跳转到B站APP或使用浏览器打开B站视频
 */
object BilibiliIntentUtils {

    private const val TAG = "BilibiliIntentUtils"
    private const val BILIBILI_PACKAGE_NAME = "tv.danmaku.bili"

    /**
     * 打开B站视频
     * 优先使用B站APP打开，如果未安装则使用浏览器打开
     *
     * @param context 上下文
     * @param videoUrl 视频链接（支持BV号或完整URL）
     */
    fun openBilibiliVideo(context: Context, videoUrl: String) {
        try {
            if (isBilibiliAppInstalled(context)) {
                openWithBilibiliApp(context, videoUrl)
            } else {
                openWithBrowser(context, videoUrl)
            }
        } catch (e: ActivityNotFoundException) {
            Log.e(TAG, "打开B站视频失败", e)
            try {
                openWithBrowser(context, videoUrl)
            } catch (e2: ActivityNotFoundException) {
                Log.e(TAG, "浏览器打开也失败", e2)
            } catch (e2: SecurityException) {
                Log.e(TAG, "浏览器打开也失败", e2)
            }
        } catch (e: SecurityException) {
            Log.e(TAG, "打开B站视频失败", e)
            try {
                openWithBrowser(context, videoUrl)
            } catch (e2: ActivityNotFoundException) {
                Log.e(TAG, "浏览器打开也失败", e2)
            } catch (e2: SecurityException) {
                Log.e(TAG, "浏览器打开也失败", e2)
            }
        }
    }

    /**
     * 使用B站APP打开视频
     */
    private fun openWithBilibiliApp(context: Context, videoUrl: String) {
        try {
            // 转换为B站APP的URI Scheme
            val bilibiliUrl = convertToBilibiliScheme(videoUrl)
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(bilibiliUrl)).apply {
                // 指定B站APP包名，避免显示应用选择列表
                setPackage(BILIBILI_PACKAGE_NAME)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }

            // A pinned intent that resolves to nothing goes to the browser with the original
            // videoUrl, not the converted scheme.
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            } else {
                // 如果B站APP无法处理，尝试用浏览器打开
                openWithBrowser(context, videoUrl)
            }
        } catch (e: ActivityNotFoundException) {
            Log.e(TAG, "B站APP打开失败，降级到浏览器", e)
            openWithBrowser(context, videoUrl)
        } catch (e: SecurityException) {
            Log.e(TAG, "B站APP打开失败，降级到浏览器", e)
            openWithBrowser(context, videoUrl)
        }
    }

    /**
     * 使用浏览器打开视频
     */
    private fun openWithBrowser(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(toBrowserUrl(url))).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

        // When nothing resolves, this only logs, so callers cannot tell that no page opened.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else {
            Log.e(TAG, "没有找到可以打开URL的应用")
        }
    }

    /**
     * 将纯BV号转换为可在浏览器中打开的完整URL
     */
    private fun toBrowserUrl(url: String): String {
        return if (url.matches("BV[a-zA-Z0-9]+".toRegex())) {
            "https://www.bilibili.com/video/$url"
        } else {
            url
        }
    }

    /**
     * 检查B站APP是否已安装
     */
    private fun isBilibiliAppInstalled(context: Context): Boolean {
        return try {
            context.packageManager.getPackageInfo(BILIBILI_PACKAGE_NAME, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            Log.w(TAG, "Bilibili app not installed", e)
            false
        }
    }

    /**
     * 将普通B站URL转换为B站APP的URI Scheme
     *
     * 转换规则：
     * - https://www.bilibili.com/video/BV1xxxxx -> bilibili://video/BV1xxxxx
     * - BV1xxxxx -> bilibili://video/BV1xxxxx
     */
    private fun convertToBilibiliScheme(videoUrl: String): String {
        return try {
            // 提取BV号
            val bvPattern = "BV[a-zA-Z0-9]+".toRegex()
            val bvMatch = bvPattern.find(videoUrl)

            if (bvMatch != null) {
                "bilibili://video/${bvMatch.value}"
            } else {
                // 如果没有找到BV号，直接返回原URL
                videoUrl
            }
        } catch (e: IllegalArgumentException) {
            Log.e(TAG, "转换B站URI Scheme失败", e)
            videoUrl
        }
    }
}
