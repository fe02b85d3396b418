/*
 * Watches accessibility events and shows a blocking overlay when the foreground browser's address
 * text contains a blocked domain keyword. onServiceConnected creates the overlay and starts a
 * coroutine that keeps blockedKeywords in step with the database rules for the stored user_id;
 * that coroutine restarts when user_id changes. onUnbind cancels it and resets state. Each
 * qualifying event passes a 120 ms rate limit, then handleEvent decides whether to inspect,
 * extracts URL candidates and picks one; a candidate must stay unchanged for 1500 ms before
 * matching, after which a match shows the overlay and a non-match hides it. blockedKeywords is
 * locked because the IO collector writes it while events read it.
 */
package com.tortelix.bridavik.utils.accessibility

import accessibility.AccessibilityUtils
import accessibility.WindowScope
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import com.ven.assists.service.AssistsServiceListener
import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.repository.DnsBlockedDomainRepository
import com.tortelix.bridavik.ui.features.appdata.overlay.BlockedUrlOverlay
import com.tortelix.bridavik.utils.preferences.WebsiteBlockerPreferences
import com.ven.assists.service.AssistsService
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * 浏览器URL拦截监听器
 *  - 限制事件处理频率，避免卡顿
 *  - 采集“域名/关键词”并在匹配时显示悬浮窗
 *  - 监听文本变化、文本选择变化、窗口状态变化与窗口内容变化事件
 */
class BrowserUrlBlockMonitor(private val context: Context) : AssistsServiceListener {

    /**
     * Logs any exception that escapes a coroutine launched in coroutineScope, instead of leaving
     * it uncaught.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _: CoroutineContext, e: Throwable ->
        Log.e(TAG, "BrowserUrlBlockMonitor scope error", e)
    }

    /**
     * SupervisorJob keeps one failed child, such as a broken collection, from cancelling the
     * scope, so later overlay launches still run.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob() + exceptionHandler)

    // 偏好设置
    private val websiteBlockerPrefs = WebsiteBlockerPreferences(context)

    // 域名/关键词集合（来自DNS规则）
    private val blockedKeywords: MutableSet<String> = mutableSetOf()

    // 数据库采集任务
    private var collectJob: Job? = null

    // 悬浮窗提示
    private var blockedUrlOverlay: BlockedUrlOverlay? = null

    // 去重与限流
    private var lastCandidateUrl: String? = null
    /**
     * Target of the overlay now shown. Every hide path in this class clears both fields, so the
     * same URL can trigger the overlay again after it has been hidden.
     */
    private var currentHitUrl: String? = null
    private var currentHitBrowser: String? = null
    /**
     * Time of the last show, compared with THROTTLE_WINDOW_MS in maybeShowOverlay.
     */
    private var lastShowAt: Long = 0L
    /**
     * Time when lastCandidateUrl was first seen, which drives the CANDIDATE_STABLE_MS debounce.
     */
    private var lastCandidateAt: Long = 0L

    // 事件处理限频
    private var lastProcessAt: Long = 0L

    // Another account signed in (or out) while the service runs: its own rules are collected.
    private val userIdListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key == "user_id" && collectJob != null) startCollectBlockedDomains()
    }

    /**
     * The overlay must exist before events arrive. Collection starts before the listener is
     * registered, so collectJob is already non-null when the listener's guard checks it.
     */
    override fun onServiceConnected(service: AssistsService) {
        blockedUrlOverlay = BlockedUrlOverlay(context)
        startCollectBlockedDomains()
        // The listener is kept in a field because SharedPreferences holds registered listeners
        // only weakly, and a lambda created inline could be collected.
        context.getSharedPreferences("token_prefs", Context.MODE_PRIVATE).registerOnSharedPreferenceChangeListener(userIdListener)
    }

    override fun onAccessibilityEvent(event: AccessibilityEvent) {
        try {
            val et = event.eventType
            // Only these four types are handled, and the rest do not use up the rate limit.
            if (et == AccessibilityEvent.TYPE_VIEW_TEXT_CHANGED ||
                et == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED ||
                et == AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED ||
                et == AccessibilityEvent.TYPE_VIEW_TEXT_SELECTION_CHANGED) {
                val now = System.currentTimeMillis()
                // Example: events at 0, 50 and 130 ms; 0 is processed, 50 is dropped because 50 <
                // 120, and 130 is processed. A dropped event is lost, not deferred.
                if (now - lastProcessAt < PROCESS_RATE_LIMIT_MS) {
                    return
                }
                lastProcessAt = now
                handleEvent(event)
            }
        } catch (t: Throwable) {
            // Any failure is caught and logged so it does not escape into the accessibility
            // service.
            Log.e(TAG, "onAccessibilityEvent error", t)
        }
    }

    override fun onInterrupt() {
        Log.w(TAG, "无障碍服务中断")
    }

    override fun onUnbind() {
        cleanup()
    }

    override fun screenCaptureEnable() { /* no-op */ }

    /**
     * 清理资源
     */
    private fun cleanup() {
        try {
            // Setting collectJob to null also disarms userIdListener's guard, so a user_id change
            // after unbind does not restart collection.
            collectJob?.cancel()
            collectJob = null
            context.getSharedPreferences("token_prefs", Context.MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(userIdListener)
            blockedUrlOverlay?.hide()
            blockedUrlOverlay = null
            // Cleared under the same lock the collector and readers use.
            synchronized(blockedKeywords) { blockedKeywords.clear() }
            currentHitUrl = null
            currentHitBrowser = null
        } catch (e: Exception) {
            Log.e(TAG, "清理资源失败", e)
        }
    }

    /**
     * 采集域名/关键词
     */
    private fun startCollectBlockedDomains() {
        // Cancels the earlier collection so only one user's rules feed blockedKeywords.
        collectJob?.cancel()
        collectJob = coroutineScope.launch {
            try {
                val database = BridavikDatabase.getDatabase(context)
                val repo = DnsBlockedDomainRepository(database.dnsBlockedDomainDao())
                val sharedPrefs = context.getSharedPreferences("token_prefs", Context.MODE_PRIVATE)
                // A blank userId is only logged; the rule source is still observed with it.
                val userId = sharedPrefs.getString("user_id", "") ?: ""
                if (userId.isBlank()) {
                    Log.w(TAG, "Browser fallback skipped keyword sync because userId is blank")
                }
                // Each emission replaces the whole set rather than merging, so rules removed from
                // the database drop out.
                BrowserDomainRuleSource(repo::getAllDomains)
                    .observeKeywords(userId)
                    .collectLatest { keywords ->
                        synchronized(blockedKeywords) {
                            blockedKeywords.clear()
                            blockedKeywords.addAll(keywords)
                        }
                        // Logs the count and at most six sample keywords.
                        Log.d(TAG, "Updated browser fallback keywords count=${keywords.size} sample=${keywords.take(6)}")
                    }
            } catch (e: Exception) {
                Log.e(TAG, "收集域名黑名单失败", e)
            }
        }
    }

    /**
     * 从浏览器提取候选URL集合。
     *
     * 数据来源：
     * 1. 主窗口 URL 输入框与候选容器的文本属性
     * 2. 当前事件中的原始文本
     */
    private fun extractUrlCandidates(browser: String, event: AccessibilityEvent? = null): List<UrlCandidate> {
        return try {
            val shortUrlCandidates = mutableListOf<UrlCandidate>()

            // 1) 基于已知移动端浏览器的ViewId
            val specificUrlIds: List<String> = when (browser) {
                "com.android.chrome" -> listOf("com.android.chrome:id/url_bar")
                "org.mozilla.firefox" -> listOf(
                    "org.mozilla.firefox:id/url_bar_title",
                    "org.mozilla.firefox:id/mozac_browser_toolbar_url_view",
                    "org.mozilla.firefox:id/toolbar"
                )
                "com.microsoft.emmx" -> listOf("com.microsoft.emmx:id/url_bar", "com.microsoft.emmx:id/url_bar_text")
                "com.sec.android.app.sbrowser" -> listOf("com.sec.android.app.sbrowser:id/location_bar")
                "com.UCMobile" -> listOf("com.UCMobile:id/url_bar")
                "com.tencent.mtt" -> listOf("com.tencent.mtt:id/url")
                // 华为浏览器
                "com.huawei.browser" -> listOf("com.huawei.browser:id/url")
                "com.huawei.android.browser" -> listOf("com.huawei.browser:id/url")
                // 小米系统浏览器
                "com.miui.browser" -> listOf("com.miui.browser:id/url", "com.android.browser:id/url")
                "com.mi.globalbrowser" -> listOf("com.miui.browser:id/url", "com.android.browser:id/url")
                "com.android.browser" -> listOf("com.miui.browser:id/url", "com.android.browser:id/url")
                else -> emptyList()
            }

            // Each known browser package maps to its URL bar view IDs; an unknown package gets an
            // empty list and goes straight to the tree scan.
            for (id in specificUrlIds) {
                // 每个ViewId只取第一个匹配节点
                val node = AccessibilityUtils.findNodesByViewId(id).firstOrNull() ?: continue
                // Prefers the node text and falls back to the content description only when the
                // text is empty.
                val raw = node.text?.toString().orEmpty().ifEmpty { node.contentDescription?.toString().orEmpty() }
                // The linked set keeps insertion order and drops the copy when raw equals the
                // text.
                val texts = linkedSetOf<String>().apply {
                    if (raw.isNotBlank()) add(raw)
                    addAll(
                        listOfNotNull(node.text?.toString(), node.contentDescription?.toString())
                            .filter { it.isNotBlank() }
                    )
                }
                // Marks candidates from a field the user may be typing in; handleEvent stops and
                // hides the overlay for edit events from such fields.
                val focusedEditable = node.isFocused || node.isEditable
                texts.asSequence()
                    .flatMap { rawText -> BrowserUrlCandidateTextExtractor.extract(rawText).asSequence() }
                    .forEach { normalized ->
                        shortUrlCandidates.add(UrlCandidate(normalized, focusedEditable))
                    }
            }

            if (shortUrlCandidates.isNotEmpty()) {
                // Stage 1 wins whenever it yields anything: duplicates by text are removed, and
                // the first occurrence's flag is kept.
                return shortUrlCandidates.distinctBy { it.text }
            }

            val allNodes = ArrayList<AccessibilityNodeInfo>()
            val windowRoots = AccessibilityUtils.getWindowRoots(WindowScope.ActiveWindow)
            windowRoots.forEach { root ->
                if (allNodes.size < 10000) {
                    AccessibilityUtils.collectNodes(root, allNodes)
                }
            }
            val cachedNodes = AccessibilityUtils.copyToArrayList(allNodes)

            // 2) URL输入框与容器兜底
            val fallbackNodes = mutableListOf<AccessibilityNodeInfo>()
            // A node is kept when its lowercased view ID contains any hint and its class name
            // contains EditText or TextView; for example, an EditText with id "x:id/search_box"
            // qualifies.
            for (node in cachedNodes) {
                val vid = node.viewIdResourceName?.lowercase().orEmpty()
                val cls = node.className?.toString().orEmpty()
                val looksUrlish = URL_VIEW_ID_HINTS.any { vid.contains(it) }
                val classViable = cls.contains("EditText") || cls.contains("TextView")
                if (looksUrlish && classViable) {
                    fallbackNodes.add(node)
                }
            }
            // Unlike stage 1, text and content description are both extracted without removing
            // duplicates, and these candidates are never flagged as focused or editable.
            val fallbackCandidates = fallbackNodes
                .asSequence()
                .flatMap { node ->
                    val texts = mutableListOf<String>()
                    node.text?.toString()?.let(texts::add)
                    node.contentDescription?.toString()?.let(texts::add)
                    texts.asSequence()
                }
                .flatMap { rawText -> BrowserUrlCandidateTextExtractor.extract(rawText).asSequence() }
                .filter { it.isNotBlank() }
                .toList()
            if (fallbackCandidates.isNotEmpty()) {
                return fallbackCandidates.map { UrlCandidate(it) }
            }

            // 3) 事件原始文本兜底
            val fallbackFromEvent = event?.text
                ?.joinToString(" ")
                ?.trim()
                ?.toString()
                .orEmpty()
            // Stage 3 joins every text part of the event with spaces before extracting.
            if (fallbackFromEvent.isNotEmpty()) {
                val extractedFromEvent = BrowserUrlCandidateTextExtractor.extract(fallbackFromEvent)
                if (extractedFromEvent.isNotEmpty()) {
                    return extractedFromEvent.map { UrlCandidate(it) }
                }
            }

            // No stage produced a candidate.
            emptyList()
        } catch (e: Exception) {
            // A failure returns an empty list, which handleEvent treats like a page with no URL
            // and hides the overlay.
            Log.w(TAG, "Failed to extract URL candidates", e)
            emptyList()
        }
    }

    /**
     * 处理事件
     */
    private fun handleEvent(event: AccessibilityEvent? = null) {
        // Null only when handleEvent is called without an event.
        val eventType = event?.eventType
        val activePackage = AccessibilityUtils.getPackageName(WindowScope.ActiveWindow)
        val enhancedStatus = currentEnhancedStatus()
        // Decided from the foreground package, this app's own package and the enhanced-blocking
        // status.
        val shouldInspectBrowser = BrowserUrlMonitoringDecision.shouldInspectBrowserContent(
            foregroundPackage = activePackage,
            appPackage = context.packageName,
            enhancedStatus = enhancedStatus
        )
        // Leaving an inspectable browser hides a visible overlay and clears the hit target.
        if (!shouldInspectBrowser) {
            if (blockedUrlOverlay?.isShowing() == true) {
                blockedUrlOverlay?.hide()
                currentHitUrl = null
                currentHitBrowser = null
            }
            return
        }

        // The active package doubles as the browser key for the view-ID table.
        val urlCandidates = extractUrlCandidates(activePackage, event)
        if (urlCandidates.isEmpty()) {
            if (blockedUrlOverlay?.isShowing() == true) {
                blockedUrlOverlay?.hide()
                currentHitUrl = null
                currentHitBrowser = null
            }
            return
        }

        // Copies the set so matching below runs outside the lock.
        val keywordsSnapshot = synchronized(blockedKeywords) { blockedKeywords.toSet() }
        // A null selection returns early and leaves any visible overlay as it is.
        val selectedCandidate = BrowserUrlCandidateSelector.select(
            candidates = urlCandidates.map { it.text },
            blockedKeywords = keywordsSnapshot
        ) ?: return
        // Maps the chosen text back to its UrlCandidate to recover the focus flag, falling back to
        // the first candidate.
        val candidate = urlCandidates.firstOrNull { it.text == selectedCandidate } ?: urlCandidates.first()
        val url = candidate.text
        val isEditEvent = eventType == AccessibilityEvent.TYPE_VIEW_TEXT_CHANGED ||
            eventType == AccessibilityEvent.TYPE_VIEW_TEXT_SELECTION_CHANGED
        val isConfirmedEvent = eventType == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED ||
            eventType == AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED

        // Editing the address bar hides the overlay, so the user is not interrupted while typing.
        if (isEditEvent && candidate.fromFocusedEditableField) {
            if (blockedUrlOverlay?.isShowing() == true) {
                blockedUrlOverlay?.hide()
                currentHitUrl = null
                currentHitBrowser = null
            }
            return
        }

        // Text events that did not come from a focused or editable field end here; only window
        // events go on to matching.
        if (!isConfirmedEvent) {
            return
        }

        // 去抖：等待 URL 输入稳定一小段时间，避免在打字过程中重复弹出/移动
        val stableNow = System.currentTimeMillis()
        // Debounce example: a confirmed event at t=0 records the URL and returns; the same URL at
        // 1000 ms returns because 1000 < 1500; at 1600 ms it proceeds. A different URL restarts
        // the timer.
        if (url != lastCandidateUrl) {
            lastCandidateUrl = url
            lastCandidateAt = stableNow
            return
        }
        if (stableNow - lastCandidateAt < CANDIDATE_STABLE_MS) {
            return
        }

        // 匹配：任一候选 token 包含规则关键词（忽略大小写）时触发
        val tokens = BrowserUrlTextMatcher.buildCandidateTokens(url)
        if (tokens.isEmpty()) {
            return
        }
        // Takes the first keyword, in set iteration order, contained in any token regardless of
        // case; for example, the token "m.example.com" contains "example".
        val matchedKeyword: String? = keywordsSnapshot.firstOrNull { keyword ->
            tokens.any { it.contains(keyword, ignoreCase = true) }
        }
        if (matchedKeyword != null) {
            // A suppression time set on the overlay class blocks every new show until it passes.
            if (System.currentTimeMillis() < BlockedUrlOverlay.suppressUntilMs) {
                return
            }
            // 精准冷却：与上次触发相比目标未变则不重复弹出
            if (blockedUrlOverlay?.isShowing() == true && currentHitBrowser == activePackage && currentHitUrl == url) {
                return
            }
            // Reached only when the overlay is hidden, or shows a different browser or URL.
            maybeShowOverlay(activePackage, url, matchedKeyword)
        } else {
            // 黑名单空或URL已回到非拦截域名 -> 主动清理
            if (blockedUrlOverlay?.isShowing() == true) {
                // No keyword matched, so a visible overlay is hidden and the hit target is
                // cleared.
                blockedUrlOverlay?.hide()
                currentHitUrl = null
                currentHitBrowser = null
            }
        }
    }

    /**
     * One extracted URL text, flagged when it came from a focused or editable URL field.
     */
    data class UrlCandidate(
        val text: String,
        val fromFocusedEditableField: Boolean = false
    )

    /**
     * Combines the preference flag, whether the accessibility service is enabled (false if the
     * check throws) and the current keyword count.
     */
    private fun currentEnhancedStatus(): EnhancedBrowserBlockingStatus {
        val domainCount = synchronized(blockedKeywords) { blockedKeywords.size }
        val accessibilityEnabled = runCatching {
            AccessibilityServiceUtils.isAccessibilityServiceEnabled(context)
        }.getOrDefault(false)
        return EnhancedBrowserBlockingStatus.resolve(
            featureEnabled = websiteBlockerPrefs.isEnhancedBrowserBlockingEnabled,
            authorized = accessibilityEnabled,
            enabledRuleCount = domainCount
        )
    }

    /**
     * Skips a repeat of the same browser and URL within 1500 ms; for example, a show at 0 ms
     * blocks the same target until 1500 ms.
     */
    private fun maybeShowOverlay(browserPkg: String, url: String, matchedKeyword: String) {
        val now = System.currentTimeMillis()
        // 目标一致且在冷却时间内则不重复弹出/移动
        if (currentHitBrowser == browserPkg && currentHitUrl == url && now - lastShowAt < THROTTLE_WINDOW_MS) return

        // The hit fields are set before the launch, so events handled while the show is pending
        // already see this target.
        currentHitBrowser = browserPkg
        currentHitUrl = url
        lastShowAt = now

        // Logs only the keyword's hash, not the keyword or the URL.
        Log.i(
            TAG,
            "Browser fallback blocked a supported browser target " +
                "keywordHash=${matchedKeyword.hashCode()}"
        )

        // The show is launched in the IO scope and switched to Main, because the overlay touches
        // views.
        coroutineScope.launch {
            try {
                withContext(Dispatchers.Main) {
                    blockedUrlOverlay?.show(url, browserPkg)
                }
            } catch (e: Exception) {
                Log.e(TAG, "显示URL拦截悬浮窗失败", e)
            }
        }
    }

    /**
     * Both timing windows are 1500 ms; the URL view-ID hints are matched against lowercased view
     * IDs.
     */
    companion object {
        private const val TAG = "BrowserUrlBlockMonitor"

        // 限流/阈值
        private const val THROTTLE_WINDOW_MS = 1500L
        private const val CANDIDATE_STABLE_MS = 1500L
        private const val PROCESS_RATE_LIMIT_MS = 120L

        // 兜底扫描时用于识别URL节点的ViewId关键字
        private val URL_VIEW_ID_HINTS = listOf("url", "address", "omnibox", "search", "location", "toolbar")
    }
}
