/*
 * Persists app-wide and per-user settings in one private SharedPreferences file, and exposes the
 * theme choice as StateFlows for observers. Theme values are loaded from disk by a background
 * coroutine at construction and then kept in memory, so each theme setter writes to disk and then
 * updates its flow; most other getters read the file on every call. Per-user values live under a
 * key prefix followed by the user ID. Questionnaire, subscription gate and backfill quota data go
 * to helper classes built lazily over the same file. The onboarding channel selection is stored as
 * a versioned JSON record beside the plain channel code, and is read back through a suspend
 * interface on the injected dispatcher.
 */
package com.tortelix.bridavik.utils.preferences

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit

import com.tortelix.bridavik.core.preferences.api.AppThemeMode
import com.tortelix.bridavik.core.preferences.api.AppearancePreferences
import com.tortelix.bridavik.data.models.OnboardingAnswer
import com.tortelix.bridavik.domain.auth.ChannelSelectionMode
import com.tortelix.bridavik.domain.auth.OnboardingChannelPersistence
import com.tortelix.bridavik.domain.auth.PromotionConsentScope
import com.tortelix.bridavik.domain.auth.PromotionSource
import com.tortelix.bridavik.domain.auth.StoredOnboardingChannel
import com.tortelix.bridavik.ui.app.subscription.CachedSubscriptionGateState

import java.io.IOException
import java.time.YearMonth
import java.util.regex.Pattern

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONException
import org.json.JSONObject

// 应用偏好设置管理类，负责应用各种配置信息的持久化存储
class AppPreferences(
    context: Context,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : AppearancePreferences {
    // 使用应用上下文
    private val appContext: Context = context.applicationContext

    // 使用懒加载创建SharedPreferences实例
    private val prefs: SharedPreferences by lazy {
        (appContext)
            // 获取指定名称的共享偏好设置实例
            .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    // 主题偏好值的状态。
    private val appThemeModeState = MutableStateFlow<AppThemeMode>(AppThemeMode.System)
    /**
     * These defaults are what the flows expose until the background preload finishes.
     * clearAllPreferences resets the flows to the same literal IDs, so the two places must change
     * together.
     */
    private val selectedDayThemeIdState = MutableStateFlow("day_calm_green")
    private val selectedNightThemeIdState = MutableStateFlow("night_default")

    /**
     * The three state fields above must stay declared before this block. Kotlin runs initializers
     * in declaration order, and the launched coroutine may read them before the constructor
     * returns.
     */
    init {
        preloadThemePreferences()
    }

    // 问卷偏好。
    private val questionnairePreferences by lazy { QuestionnairePreferences(prefs) }

    // 订阅门禁偏好。
    private val subscriptionGate by lazy { SubscriptionGatePreferences(prefs) }

    // 补录配额偏好。
    private val backfillQuota by lazy { BackfillQuotaPreferences(prefs) }

    /**
     * These are read-only views over the mutable states, so only this class's setters and loaders
     * change what collectors see.
     */
    override val appThemeModeFlow: StateFlow<AppThemeMode> = appThemeModeState.asStateFlow()
    override val selectedDayThemeIdFlow: StateFlow<String> = selectedDayThemeIdState.asStateFlow()
    override val selectedNightThemeIdFlow: StateFlow<String> = selectedNightThemeIdState.asStateFlow()

    /**
     * The getter returns the in-memory value rather than reading the file, so it reflects the disk
     * only after the preload or a setter has run.
     */
    override var appThemeMode: AppThemeMode
        get() = appThemeModeState.value
        set(mode) {
            // The androidx edit extension applies asynchronously by default, so the flow below
            // updates at once while the disk write may still be pending.
            prefs.edit {
                putString(KEY_APP_THEME_MODE, mode.storageValue)
            }
            appThemeModeState.value = mode
        }

    override var selectedDayThemeId: String
        get() = selectedDayThemeIdState.value
        set(themeId) {
            // The resolved ID, not the raw argument, is both stored and published, so the file and
            // the flow hold the same value.
            val finalThemeId = AppThemeSelection.resolveDayThemeId(themeId)
            prefs.edit {
                putString(KEY_SELECTED_DAY_THEME_ID, finalThemeId)
            }
            selectedDayThemeIdState.value = finalThemeId
        }

    override var selectedNightThemeId: String
        get() = selectedNightThemeIdState.value
        set(themeId) {
            // This works the same way as the day setter, but uses the night resolver.
            val finalThemeId = AppThemeSelection.resolveNightThemeId(themeId)
            prefs.edit {
                putString(KEY_SELECTED_NIGHT_THEME_ID, finalThemeId)
            }
            selectedNightThemeIdState.value = finalThemeId
        }

    /**
     * This runs on the shared companion scope on Dispatchers.IO, so the first read of the
     * preferences file does not happen on the constructing thread.
     */
    private fun preloadThemePreferences() {
        preloadScope.launch {
            loadThemePreferencesFromDisk()
        }
    }

    /**
     * It overwrites all three states with what is on disk. Being internal, it can also be called
     * directly on the caller's thread to reload synchronously.
     */
    internal fun loadThemePreferencesFromDisk() {
        appThemeModeState.value = readAppThemeMode()
        selectedDayThemeIdState.value = readSelectedDayThemeId()
        selectedNightThemeIdState.value = readSelectedNightThemeId()
    }

    private fun readAppThemeMode(): AppThemeMode {
        // A missing key reaches fromStorageValue as null, and fromStorageValue decides which mode
        // that becomes.
        return AppThemeMode.fromStorageValue(prefs.getString(KEY_APP_THEME_MODE, null))
    }

    private fun readSelectedDayThemeId(): String {
        // Stored or missing IDs pass through the same resolver as the setter, so a value that is
        // read meets the same rule as one that is written.
        return AppThemeSelection.resolveDayThemeId(prefs.getString(KEY_SELECTED_DAY_THEME_ID, null))
    }

    private fun readSelectedNightThemeId(): String {
        return AppThemeSelection.resolveNightThemeId(prefs.getString(KEY_SELECTED_NIGHT_THEME_ID, null))
    }

    // 设置是否为首次登录弹窗
    fun setFirstTimeLoginDialog(isFirstTime: Boolean) {
        // 编辑共享偏好设置
        prefs.edit {
            // 存储布尔值表示是否为首次打开登录弹窗
            putBoolean(KEY_FIRST_TIME_LOGIN_DIALOG, isFirstTime)
        }
    }

    // 清除账号相关的本地偏好。
    fun clearAllPreferences() {
        // One editor collects every removal and is applied once at the end. In the filter below,
        // the first prefix is itself a prefix of the skipped-at prefix, so the second test never
        // matches a key the first one missed.
        val edit = prefs.edit()
        // 清除按用户维度存储的云端恢复、自动备份检查与手机号绑定标记
        prefs.all.keys.filter { key ->
            key.startsWith(KEY_CLOUD_RESTORE_PROMPT_SKIPPED_PREFIX) ||
                    key.startsWith(KEY_CLOUD_RESTORE_PROMPT_SKIPPED_AT_PREFIX) ||
                    key.startsWith(KEY_CLOUD_AUTO_BACKUP_CHECK_DATE_PREFIX) ||
                    key.startsWith(KEY_PHONE_BOUND_PREFIX)
        }.forEach { key ->
            edit.remove(key)
        }
        edit.remove(KEY_FIRST_TIME_LOGIN_DIALOG)
        edit.remove(KEY_FIRST_TIME_REGISTER_DIALOG)
        edit.remove(KEY_UMENG_INIT)
        // The questionnaire, reflection and motivation entries are removed here by literal key
        // names, not through QuestionnairePreferences.
        edit.remove("quiz_answers_list")
        edit.remove("quiz_structured_answers")
        edit.remove("deep_reflection_answers")
        // KEY_PHONE_BOUND lacks the trailing underscore of the per-user prefix, so the filter
        // above does not match it and it is removed by name.
        edit.remove(KEY_PHONE_BOUND)
        edit.remove("motivation_goals")
        edit.remove(KEY_SYMPTOMS_SELECTION)
        edit.remove(KEY_CHANNEL_CODE)
        edit.remove(KEY_APP_THEME_MODE)
        edit.remove(KEY_SELECTED_DAY_THEME_ID)
        edit.remove(KEY_SELECTED_NIGHT_THEME_ID)
        edit.remove(KEY_PAYWALL_VIEWED_SEEN_ENTRIES)
        // Keys under prefixes the filter does not list are left in place, such as the long-term
        // horizon, streak migration, year reminder, config version and dopamine check-in keys. The
        // analytics ID and the first-open flag also stay.
        edit.apply()

        // The file no longer holds theme keys, so the flows are reset by hand to the same defaults
        // the fields start with.
        appThemeModeState.value = AppThemeMode.System
        selectedDayThemeIdState.value = "day_calm_green"
        selectedNightThemeIdState.value = "night_default"
    }

    // 检查付费页入口是否已经展示过。
    fun hasPaywallEntryBeenSeen(entry: String): Boolean {
        // A blank entry is never reported as seen, and markPaywallEntrySeen never stores one.
        if (entry.isBlank()) return false
        return readPaywallSeenEntries().contains(entry)
    }

    // 标记付费页入口已经展示过。
    fun markPaywallEntrySeen(entry: String) {
        if (entry.isBlank()) return
        // The parsed set is copied so that add can report a duplicate. When the entry is already
        // present, nothing is written.
        val seenEntries = readPaywallSeenEntries().toMutableSet()
        if (!seenEntries.add(entry)) return
        prefs.edit {
            // The whole set is rewritten as one comma-joined string, so entry names must not
            // contain commas. For example, {"home","settings"} is stored as "home,settings".
            putString(KEY_PAYWALL_VIEWED_SEEN_ENTRIES, seenEntries.joinToString(","))
        }
    }

    private fun readPaywallSeenEntries(): Set<String> {
        // Parsing trims each piece and drops empty ones, so " home,,settings" reads back as
        // {"home","settings"}. A missing key yields the empty set.
        val raw = prefs.getString(KEY_PAYWALL_VIEWED_SEEN_ENTRIES, "").orEmpty()
        if (raw.isEmpty()) return emptySet()
        return raw
            .split(',')
            .mapNotNull { value -> value.trim().ifEmpty { null } }
            .toSet()
    }

    // 获取是否为首次登录弹窗
    val isFirstTimeLoginDialog: Boolean
        // 从共享偏好设置中获取登录弹窗状态，默认为true
        get() = prefs.getBoolean(KEY_FIRST_TIME_LOGIN_DIALOG, true)

    // 设置是否为首次注册弹窗
    fun setFirstTimeRegisterDialog(isFirstTime: Boolean) {
        // 编辑共享偏好设置
        prefs.edit {
            // 存储布尔值表示是否为首次注册弹窗
            putBoolean(KEY_FIRST_TIME_REGISTER_DIALOG, isFirstTime)
        }
    }

    // 获取是否为首次注册弹窗
    val isFirstTimeRegisterDialog: Boolean
        // 从共享偏好设置中获取注册弹窗状态，默认为true
        get() = prefs.getBoolean(KEY_FIRST_TIME_REGISTER_DIALOG, true)

    // 设置友盟初始化状态
    fun setUmengInitialized(initialized: Boolean) {
        // 编辑共享偏好设置
        prefs.edit {
            // 友盟状态的字符串存储
            putString(KEY_UMENG_INIT, if (initialized) "1" else "0")
        }
    }

    // 记录用户跳过云端恢复提示的时间。
    fun markCloudRestorePromptSkipped(userId: String) {
        // Only the timestamp key is written. The key under the shorter skipped prefix is never
        // written in this class; it is only removed, by clearCloudRestorePromptSkipped and
        // clearAllPreferences.
        if (userId.isBlank()) return
        prefs.edit {
            putLong(
                KEY_CLOUD_RESTORE_PROMPT_SKIPPED_AT_PREFIX + userId,
                System.currentTimeMillis()
            )
        }
    }

    // 清除单个用户的云端恢复跳过标记。
    fun clearCloudRestorePromptSkipped(userId: String) {
        // Both keys for this user are removed in one edit, after which isCloudRestorePromptSkipped
        // returns false for that user.
        if (userId.isBlank()) return
        prefs.edit {
            remove(KEY_CLOUD_RESTORE_PROMPT_SKIPPED_PREFIX + userId)
            remove(KEY_CLOUD_RESTORE_PROMPT_SKIPPED_AT_PREFIX + userId)
        }
    }

    // 获取当前用户最近一次写入的云端恢复提示时间，0 表示未跳过。
    fun getCloudRestorePromptSkippedAt(userId: String): Long {
        // Zero doubles as "not skipped", because a real skip stores the current epoch millis,
        // which is positive.
        if (userId.isBlank()) return 0L
        return prefs.getLong(KEY_CLOUD_RESTORE_PROMPT_SKIPPED_AT_PREFIX + userId, 0L)
    }

    // 无用户时视为已跳过。
    fun isCloudRestorePromptSkipped(userId: String): Boolean {
        // A blank ID is reported as skipped even though nothing is stored for it. For a real user,
        // any positive stored time counts, however old.
        if (userId.isBlank()) return true
        return getCloudRestorePromptSkippedAt(userId) > 0L
    }

    // 获取友盟初始化状态
    val isUmengInitialized: Boolean
        // 从共享偏好设置中获取友盟状态，默认为空（未初始化）
        get() = prefs.getString(KEY_UMENG_INIT, "") == "1"

    // 获取渠道码
    val channelCode: String
        get() = prefs.getString(KEY_CHANNEL_CODE, "") ?: ""

    // 保存渠道码
    fun saveChannelCode(channelCode: String) {
        // This uses apply and writes KEY_CHANNEL_CODE alone, without touching the JSON selection
        // record that writeSelection keeps beside it.
        prefs.edit {
            putString(KEY_CHANNEL_CODE, channelCode)
        }
    }

    // 仅清除渠道码
    fun clearChannelCode() {
        prefs.edit {
            remove(KEY_CHANNEL_CODE)
        }
    }

    // 保存问卷答案列表
    fun saveQuizAnswersList(answersList: List<String>) {
        // Questionnaire calls delegate to QuestionnairePreferences, which is created on first use
        // over the same preferences file.
        questionnairePreferences.saveQuizAnswersList(answersList)
    }

    // 添加单个问卷答案
    fun appendQuizAnswer(questionAndAnswer: String) {
        questionnairePreferences.appendQuizAnswer(questionAndAnswer)
    }

    // 追加问卷的结构化答案。
    fun appendQuizStructuredAnswer(answer: OnboardingAnswer) {
        questionnairePreferences.appendStructuredAnswer(answer)
    }

    // 获取问卷答案列表
    val quizAnswersList: List<String>
        get() = questionnairePreferences.getQuizAnswersList()

    // 读取结构化答案。
    val quizStructuredAnswers: List<OnboardingAnswer>
        get() = questionnairePreferences.getStructuredAnswers()

    // 清除问卷答案列表
    fun clearQuizAnswersList() {
        questionnairePreferences.clearQuizAnswersList()
    }

    // 清除结构化答案。
    fun clearQuizStructuredAnswers() {
        questionnairePreferences.clearStructuredAnswers()
    }

    // 保存深度反思答案
    fun saveDeepReflectionAnswers(answersList: List<String>) {
        questionnairePreferences.saveDeepReflectionAnswers(answersList)
    }

    // 获取深度反思答案
    val deepReflectionAnswers: List<String>
        get() = questionnairePreferences.getDeepReflectionAnswers()

    // 清除深度反思答案
    fun clearDeepReflectionAnswers() {
        questionnairePreferences.clearDeepReflectionAnswers()
    }

    // 追加单条深度反思答案
    fun appendDeepReflectionAnswer(questionAndAnswer: String) {
        questionnairePreferences.appendDeepReflectionAnswer(questionAndAnswer)
    }

    // 保存动力目标问卷文本
    fun saveMotivationGoals(motivationGoals: String) {
        questionnairePreferences.saveMotivationGoals(motivationGoals)
    }

    // 获取动力目标问卷文本
    fun getMotivationGoals(): String? =
        questionnairePreferences.getMotivationGoals()

    // 清除动力目标问卷文本
    fun clearMotivationGoals() {
        questionnairePreferences.clearMotivationGoals()
    }

    // 保存身体症状选择结果
    fun saveSymptomsSelection(symptoms: String) {
        // commit = false is the extension's default, so this is an apply like the other edits.
        prefs.edit(commit = false) {
            putString(KEY_SYMPTOMS_SELECTION, symptoms)
        }
    }

    // 获取身体症状选择结果
    val symptomsSelection: String
        get() = prefs.getString(KEY_SYMPTOMS_SELECTION, "") ?: ""

    // 清除身体症状选择结果
    fun clearSymptomsSelection() {
        prefs.edit {
            remove(KEY_SYMPTOMS_SELECTION)
        }
    }

    // 设置本地是否已绑定手机号
    /**
     * 标记某用户是否已在本地完成过手机号绑定。
     *
     * @param userId 已登录用户 ID
     * @param bound 是否已在本地标记为已完成绑定验证
     */
    fun setPhoneBound(userId: String, bound: Boolean) {
        // Blank IDs are ignored here, and isPhoneBound(userId) returns false for them.
        if (userId.isBlank()) return
        prefs.edit {
            putBoolean(KEY_PHONE_BOUND_PREFIX + userId, bound)
        }
    }

    /**
     * 当前用户是否在本地标记为已完成手机号绑定（见 [setPhoneBound]）。
     */
    fun isPhoneBound(userId: String): Boolean {
        if (userId.isBlank()) return false
        return prefs.getBoolean(KEY_PHONE_BOUND_PREFIX + userId, false)
    }

    /**
     * 无用户维度的全局手机号绑定标记。按用户区分时请使用 [setPhoneBound]、[isPhoneBound]。
     */
    var isPhoneBound: Boolean
        get() = prefs.getBoolean(KEY_PHONE_BOUND, false)
        set(value) {
            // This key is separate from the per-user keys; because its name lacks the trailing
            // underscore, setting one never changes the other.
            prefs.edit {
                putBoolean(KEY_PHONE_BOUND, value)
            }
        }

    /**
     * Subscription calls delegate to SubscriptionGatePreferences, which is built lazily over the
     * same file; any userId checks happen there.
     */
    fun saveSubscriptionIsActive(userId: String, isActive: Boolean) {
        subscriptionGate.saveSubscriptionIsActive(userId, isActive)
    }

    fun getSubscriptionIsActiveOrNull(userId: String): Boolean? {
        return subscriptionGate.getSubscriptionIsActiveOrNull(userId)
    }

    fun clearSubscriptionIsActive(userId: String) {
        subscriptionGate.clearSubscriptionIsActive(userId)
    }

    fun setSubscriptionLastCheckAt(userId: String, timestamp: Long) {
        subscriptionGate.setSubscriptionLastCheckAt(userId, timestamp)
    }

    fun getSubscriptionLastCheckAt(userId: String): Long {
        return subscriptionGate.getSubscriptionLastCheckAt(userId)
    }

    fun saveSubscriptionGateCache(
        userId: String,
        currentPeriodEnd: String?,
        proCapabilitiesJson: String?
    ) {
        subscriptionGate.saveSubscriptionGateCache(userId, currentPeriodEnd, proCapabilitiesJson)
    }

    internal fun saveCachedSubscriptionGateState(userId: String, state: CachedSubscriptionGateState) {
        subscriptionGate.saveCachedSubscriptionGateState(userId, state)
    }

    internal fun getCachedSubscriptionGateStateOrNull(userId: String): CachedSubscriptionGateState? {
        return subscriptionGate.getCachedSubscriptionGateStateOrNull(userId)
    }

    fun clearCachedSubscriptionGateState(userId: String) {
        subscriptionGate.clearCachedSubscriptionGateState(userId)
    }

    fun getSubscriptionGateServerTime(userId: String): String? {
        return subscriptionGate.getSubscriptionGateServerTime(userId)
    }

    fun getSubscriptionGateCurrentPeriodEnd(userId: String): String? {
        return subscriptionGate.getSubscriptionGateCurrentPeriodEnd(userId)
    }

    // ----- 补录配额（按用户+自然月记录已用过的补录日期）-----

    /** 获取指定月份内该用户已用过的补录日期集合 */
    fun getBackfillUsedDates(userId: String, yearMonth: YearMonth): Set<String> {
        // Backfill quota calls delegate to BackfillQuotaPreferences over the same file.
        return backfillQuota.getBackfillUsedDates(userId, yearMonth)
    }

    /** 记录该用户在指定月份已用过的补录日期 */
    fun addBackfillUsedDate(userId: String, yearMonth: YearMonth, targetDate: String) {
        backfillQuota.addBackfillUsedDate(userId, yearMonth, targetDate)
    }

    /** 清除该用户下所有月份的补录配额记录 */
    fun clearUserBackfillQuota(userId: String) {
        backfillQuota.clearUserBackfillQuota(userId)
    }

    // 设置当前用户的长期变化视角（仅支持 30 或 90 天）。
    fun setLongTermChangeHorizon(userId: String, horizonDays: Int) {
        // Blank IDs and any value other than 30 or 90 are dropped without a write, so a call with
        // 60 leaves the previous horizon in place.
        if (userId.isBlank() || horizonDays !in setOf(30, 90)) return
        prefs.edit {
            putInt(KEY_LONG_TERM_CHANGE_HORIZON_PREFIX + userId, horizonDays)
        }
    }

    // 获取当前用户上次确认的长期变化视角。
    fun getLongTermChangeHorizon(userId: String): Int {
        // A missing key defaults to 30, and a stored value outside {30, 90} also falls back to 30.
        // For example, a stored 60 reads as 30 and a stored 90 reads as 90.
        return prefs.getInt(
            KEY_LONG_TERM_CHANGE_HORIZON_PREFIX + userId,
            30
        ).takeIf { horizonDays -> horizonDays == 30 || horizonDays == 90 }
            ?: 30
    }

    // 保存「连续打卡起点时间」已迁移标记，避免重复迁移。
    fun markStreakStartTimeMigrated(userId: String) {
        // This flag is written only as true. Nothing in this class resets it, and its prefix
        // matches none of the clearAllPreferences filters.
        if (userId.isBlank()) return
        prefs.edit {
            putBoolean(KEY_STREAK_START_TIME_MIGRATED_PREFIX + userId, true)
        }
    }

    // 判断该用户本地是否已迁移过「连续打卡起点时间」。
    fun isStreakStartTimeMigrated(userId: String): Boolean {
        // A blank user reads as already migrated, even though nothing is stored for it.
        if (userId.isBlank()) return true
        return prefs.getBoolean(KEY_STREAK_START_TIME_MIGRATED_PREFIX + userId, false)
    }

    fun getCloudAutoBackupCheckDate(userId: String): String {
        // The date is kept as the caller's string with no parsing. A blank user or a missing key
        // gives the empty string.
        if (userId.isBlank()) return ""
        return prefs.getString(KEY_CLOUD_AUTO_BACKUP_CHECK_DATE_PREFIX + userId, "").orEmpty()
    }

    fun setCloudAutoBackupCheckDate(userId: String, date: String) {
        if (userId.isBlank()) return
        prefs.edit {
            putString(KEY_CLOUD_AUTO_BACKUP_CHECK_DATE_PREFIX + userId, date)
        }
    }

    // 读取当前用户当前年度复盘提醒的最近触发日期。
    fun getYearReasonLastReminderDate(userId: String): String {
        // As with the backup check date, the value is an opaque string, and blank IDs read as
        // empty.
        if (userId.isBlank()) return ""
        return prefs.getString(KEY_YEAR_REASON_LAST_REMINDER_DATE_PREFIX + userId, "").orEmpty()
    }

    // 记录当前用户当前年度复盘提醒的最近触发日期。
    fun setYearReasonLastReminderDate(userId: String, date: String) {
        if (userId.isBlank()) return
        prefs.edit {
            putString(KEY_YEAR_REASON_LAST_REMINDER_DATE_PREFIX + userId, date)
        }
    }

    // 清除当前用户年度复盘提醒的最近触发日期。
    fun clearYearReasonLastReminderDate(userId: String) {
        if (userId.isBlank()) return
        prefs.edit {
            remove(KEY_YEAR_REASON_LAST_REMINDER_DATE_PREFIX + userId)
        }
    }

    // 设置当前用户上次的活动配置版本。
    fun setLastActivityConfigVersion(userId: String, version: Int) {
        prefs.edit {
            putInt(KEY_LAST_ACTIVITY_CONFIG_VERSION_PREFIX + userId, version)
        }
    }

    // 设置当前用户上次的成就配置指纹。
    fun setLastAchievementConfigFingerprint(userId: String, fingerprint: String) {
        prefs.edit {
            putString(KEY_LAST_ACHIEVEMENT_CONFIG_FINGERPRINT_PREFIX + userId, fingerprint)
        }
    }

    // 获取当前用户上次的活动配置版本。
    fun getLastActivityConfigVersion(userId: String): Int {
        // This returns zero when no version has been recorded for the user.
        return prefs.getInt(KEY_LAST_ACTIVITY_CONFIG_VERSION_PREFIX + userId, 0)
    }

    // 获取当前用户上次的成就配置指纹。
    fun getLastAchievementConfigFingerprint(userId: String): String {
        // The empty string stands for "no fingerprint recorded".
        return prefs.getString(KEY_LAST_ACHIEVEMENT_CONFIG_FINGERPRINT_PREFIX + userId, "") ?: ""
    }

    // 清除当前用户的活动配置版本。
    fun clearUserActivityConfigVersion(userId: String) {
        prefs.edit {
            remove(KEY_LAST_ACTIVITY_CONFIG_VERSION_PREFIX + userId)
        }
    }

    // 清除当前用户的成就配置指纹。
    fun clearUserAchievementConfigFingerprint(userId: String) {
        prefs.edit {
            remove(KEY_LAST_ACHIEVEMENT_CONFIG_FINGERPRINT_PREFIX + userId)
        }
    }

    // 设置当前用户多巴胺打卡是否进入细项展开态。
    fun setDopamineCheckinIsDetailed(userId: String, isDetailed: Boolean) {
        if (userId.isBlank()) return
        prefs.edit {
            putBoolean(KEY_DOPAMINE_CHECKIN_IS_DETAILED_PREFIX + userId, isDetailed)
        }
    }

    // 获取当前用户多巴胺打卡是否进入细项展开态。
    fun getDopamineCheckinIsDetailed(userId: String): Boolean {
        // Blank IDs and missing keys both read as the collapsed state, false.
        if (userId.isBlank()) return false
        return prefs.getBoolean(KEY_DOPAMINE_CHECKIN_IS_DETAILED_PREFIX + userId, false)
    }

    // 获取和设置统计匿名ID
    var analyticsAnonymousId: String
        // 从共享偏好设置中获取统计匿名ID，默认为空字符串
        get() = prefs.getString(KEY_ANALYTICS_ANONYMOUS_ID, "") ?: ""
        // 设置统计匿名ID值
        set(id) {
            // commit 保证落盘完成再返回。
            val committed = prefs.edit().putString(KEY_ANALYTICS_ANONYMOUS_ID, id).commit()
            // The setter uses commit, which blocks the calling thread until the write finishes,
            // and turns a false result into IllegalStateException.
            if (!committed) {
                throw IllegalStateException("Failed to persist analytics anonymous ID")
            }
        }

    fun hasSentAppFirstOpen(): Boolean {
        // This flag is not among the clearAllPreferences removals, so once set it stays set across
        // account clearing.
        return prefs.getBoolean(KEY_APP_FIRST_OPEN_SENT, false)
    }

    fun markAppFirstOpenSent() {
        prefs.edit {
            putBoolean(KEY_APP_FIRST_OPEN_SENT, true)
        }
    }

    /**
     * Each call returns a new adapter object over this instance. Both operations switch to
     * ioDispatcher, a constructor parameter that defaults to Dispatchers.IO.
     */
    internal fun onboardingChannelPersistence(): OnboardingChannelPersistence {
        return object : OnboardingChannelPersistence {
            override suspend fun read(): StoredOnboardingChannel = withContext(ioDispatcher) {
                readStoredOnboardingChannel()
            }

            override suspend fun writeSelection(channel: StoredOnboardingChannel) {
                withContext(ioDispatcher) {
                    // The old values are captured before writing so that a failed commit can be
                    // rolled back. A null here means the key was absent.
                    val oldSelection = prefs.getString(KEY_PROMOTION_SELECTION, null)
                    val oldCode = prefs.getString(KEY_CHANNEL_CODE, null)
                    // The record carries a version the reader requires to equal 1, plus enum names
                    // for mode, source and consent scope. Null consent, source and scope are
                    // written as JSON null, which the reader accepts.
                    val json = JSONObject()
                        .put("version", 1)
                        .put("mode", channel.mode.name)
                        .put("consent", channel.consent ?: JSONObject.NULL)
                        .put("code", channel.channelCode)
                        .put("previous_code", channel.previousCode)
                        .put("source", channel.source?.name ?: JSONObject.NULL)
                        .put("consent_scope", channel.consentScope?.name ?: JSONObject.NULL)
                    // Both keys are written by one editor and one synchronous commit. Because
                    // commit blocks, this runs on ioDispatcher.
                    val saved = prefs.edit()
                        .putString(KEY_PROMOTION_SELECTION, json.toString())
                        .putString(KEY_CHANNEL_CODE, channel.channelCode)
                        .commit()
                    // On failure the old values are put back. putString with null removes a key,
                    // so a key that was absent before ends up absent again. The IOException is
                    // thrown whatever the rollback commit returns.
                    if (!saved) {
                        // 写入失败时回滚到旧值
                        prefs.edit()
                            .putString(KEY_PROMOTION_SELECTION, oldSelection)
                            .putString(KEY_CHANNEL_CODE, oldCode)
                            .commit()
                        throw IOException("无法保存体验码选择")
                    }
                }
            }
        }
    }

    /**
     * Parsing failures are turned into IOException: IllegalArgumentException from require and enum
     * valueOf, ClassCastException, and JSONException from missing or mistyped fields.
     */
    private fun readStoredOnboardingChannel(): StoredOnboardingChannel {
        try {
            val currentCode = channelCode
            // With no JSON record, only the current channel code is filled in, and the other
            // fields keep StoredOnboardingChannel's defaults.
            val rawMigration = prefs.getString(KEY_PROMOTION_SELECTION, null)
                ?: return StoredOnboardingChannel(channelCode = currentCode)
            val json = JSONObject(rawMigration)
            // A missing version field raises JSONException, and a number other than 1 raises
            // IllegalArgumentException; both become IOException.
            require(json.getInt("version") == 1)
            val mode = ChannelSelectionMode.valueOf(json.getString("mode"))
            // Consent accepts only a JSON boolean, absence or JSON null. A string such as "true"
            // throws IOException directly, which none of the catch clauses below intercept.
            val consent = when (val rawConsent = json.opt("consent")) {
                null, JSONObject.NULL -> null
                is Boolean -> rawConsent
                else -> throw IOException("体验码授权记录格式错误")
            }
            // 自动模式下记录的渠道码必须与当前渠道码一致且格式合法
            if (mode == ChannelSelectionMode.AUTOMATIC) {
                // The recorded code must equal the current KEY_CHANNEL_CODE value. So if
                // saveChannelCode or clearChannelCode changes the code after writeSelection, later
                // reads throw IOException until a new selection is written. The code must also be
                // exactly four characters drawn from digits and uppercase letters other than I, L
                // and O.
                require(json.getString("code") == currentCode)
                require(Pattern.compile("[0-9A-HJ-KM-NP-Z]{4}").matcher(currentCode).matches())
            }
            // isNull is true for both a missing key and JSON null, so either one gives a null
            // source.
            val source = if (json.isNull("source")) {
                null
            } else {
                PromotionSource.valueOf(json.getString("source"))
            }
            val consentScope = if (json.isNull("consent_scope")) {
                null
            } else {
                PromotionConsentScope.valueOf(json.getString("consent_scope"))
            }
            // previous_code has no null branch: a missing key raises JSONException, which becomes
            // IOException.
            val previousCode = json.getString("previous_code")
            // The returned code is always the live KEY_CHANNEL_CODE value. The record's own code
            // field is used only for the AUTOMATIC check above.
            return StoredOnboardingChannel(
                consent = consent,
                mode = mode,
                channelCode = currentCode,
                previousCode = previousCode,
                source = source,
                consentScope = consentScope
            )
        } catch (error: IllegalArgumentException) {
            throw IOException("体验码选择记录格式错误", error)
        } catch (error: ClassCastException) {
            throw IOException("体验码选择记录类型错误", error)
        } catch (error: JSONException) {
            throw IOException("体验码选择记录无法读取", error)
        }
    }

    companion object {
        // 私有静态字段，用于存储单例实例
        @Volatile  // 确保多线程环境下的可见性
        private var instance: AppPreferences? = null
        /**
         * One scope serves all instances, and its SupervisorJob keeps one failed preload from
         * cancelling the scope for later launches.
         */
        private val preloadScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

        // 单例获取方法，确保全局只有一个AppPreferences实例
        fun getInstance(context: Context): AppPreferences {
            // 双重检查锁定模式，确保线程安全的同时提高性能
            return instance ?: synchronized(this) {
                // 再次检查，防止多个线程同时通过第一次检查
                instance ?: AppPreferences(context.applicationContext).also {
                    // Once an instance exists, callers read it without the lock. The second null
                    // check inside synchronized stops two threads from each constructing one. The
                    // context from the first call builds the instance, and later contexts are
                    // ignored.
                    instance = it
                }
            }
        }

        // SharedPreferences文件名常量
        private const val PREFS_NAME = "app_prefs"
        // 登录弹窗首次显示状态键名常量
        private const val KEY_FIRST_TIME_LOGIN_DIALOG = "first_time_login_dialog"
        // 注册弹窗首次显示状态键名常量
        private const val KEY_FIRST_TIME_REGISTER_DIALOG = "first_time_register_dialog"
        // 友盟初始化状态键名常量
        private const val KEY_UMENG_INIT = "umeng_init"
        // 渠道码键名常量
        private const val KEY_CHANNEL_CODE = "channel_code"
        // 体验码选择记录键名
        private const val KEY_PROMOTION_SELECTION = "promotion_channel_selection_v1"
        // 按用户维度的手机号绑定标记键名前缀，见 setPhoneBound
        private const val KEY_PHONE_BOUND_PREFIX = "phone_bound_"
        // 无用户维度的手机号绑定标记键名
        private const val KEY_PHONE_BOUND = "phone_bound"
        // 身体症状问卷答案持久化键名
        private const val KEY_SYMPTOMS_SELECTION = "symptoms_selection"
        // 统计匿名ID键名常量
        private const val KEY_ANALYTICS_ANONYMOUS_ID = "analytics_anonymous_id"
        // 当前安装是否已发送 app_first_open（按设备一次）
        private const val KEY_APP_FIRST_OPEN_SENT = "app_first_open_sent"
        /**
         * The theme keys are removed by clearAllPreferences, which also resets the in-memory
         * flows.
         */
        private const val KEY_APP_THEME_MODE = "app_theme_mode"
        private const val KEY_SELECTED_DAY_THEME_ID = "selected_day_theme_id"
        private const val KEY_SELECTED_NIGHT_THEME_ID = "selected_night_theme_id"
        // 已展示过付费页的入口集合。
        private const val KEY_PAYWALL_VIEWED_SEEN_ENTRIES = "paywall_viewed_seen_entries"
        // 「连续打卡起点时间」是否已迁移（按用户维度持久化）。
        private const val KEY_STREAK_START_TIME_MIGRATED_PREFIX = "streak_start_time_migrated_"
        // 云端恢复提示跳过时间键名前缀（按用户维度持久化）。
        private const val KEY_CLOUD_RESTORE_PROMPT_SKIPPED_PREFIX = "cloud_restore_prompt_skipped_"
        /**
         * This starts with the skipped prefix above, so clearAllPreferences matches these keys
         * through either test.
         */
        private const val KEY_CLOUD_RESTORE_PROMPT_SKIPPED_AT_PREFIX = "cloud_restore_prompt_skipped_at_"
        /**
         * This prefix matches none of the clearAllPreferences filters, so horizons survive account
         * clearing.
         */
        private const val KEY_LONG_TERM_CHANGE_HORIZON_PREFIX = "long_term_change_horizon_"
        /**
         * This prefix is in the clearAllPreferences filter, so backup check dates are removed when
         * the account is cleared.
         */
        private const val KEY_CLOUD_AUTO_BACKUP_CHECK_DATE_PREFIX = "cloud_auto_backup_check_date_"
        private const val KEY_YEAR_REASON_LAST_REMINDER_DATE_PREFIX = "year_reason_last_reminder_date_"
        private const val KEY_LAST_ACTIVITY_CONFIG_VERSION_PREFIX = "last_activity_config_version_"
        private const val KEY_LAST_ACHIEVEMENT_CONFIG_FINGERPRINT_PREFIX =
            "last_achievement_config_fingerprint_"
        private const val KEY_DOPAMINE_CHECKIN_IS_DETAILED_PREFIX = "dopamine_checkin_is_detailed_"
    }
}
