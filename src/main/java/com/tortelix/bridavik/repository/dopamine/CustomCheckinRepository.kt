/*
 * Keeps each user's custom check-in items, per-day selections, questionnaire drafts, queued server
 * requests, projection intents and cached server days as JSON strings in one preferences file,
 * with every key carrying the user id. Most reads and writes run inside withLocalAccess, which
 * holds the restoration layer's access for the user and, when the commit guard's generation
 * changes, schedules a backup push afterwards. Writes for a single day go through withDayAccess,
 * which can substitute the legacy calendar history for a day never saved here. They then reach
 * commitSelection, which writes the day, the pending request list and a projection intent in one
 * commit and then updates any in-memory flows. Server reads hold transportMutex on the IO
 * dispatcher and are stored only if the dataset epoch is unchanged, so a restore that happens
 * during a read discards its result.
 */
package com.tortelix.bridavik.repository.dopamine

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.domain.behavior.RelapseQuestionnaire
import com.tortelix.bridavik.domain.streak.CalendarCheckinPolicy
import com.tortelix.bridavik.domain.streak.OccurrencePrecision
import com.tortelix.bridavik.domain.streak.OccurrenceTimeResolver
import com.tortelix.bridavik.network.api.BehaviorDataApiService
import com.tortelix.bridavik.sync.worker.PushWorker
import com.tortelix.bridavik.utils.perf.CheckinPerf
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.Instant
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Single durable local writer for custom counters and calendar state.
 */
@Singleton
class CustomCheckinRepository @Inject constructor(
    @ApplicationContext
    internal val context: Context,
    api: BehaviorDataApiService,
    internal val userPreferences: EncryptedUserPreferences,
    private val database: BridavikDatabase,
) {
    /**
     * One Gson instance is used for every JSON read and write here, including the generic reads in
     * stored.
     */
    internal val gson = Gson()
    /**
     * The same transport serves refreshServerDay, refreshServerDays and the delivery object built
     * in createDelivery.
     */
    internal val transport = CustomCheckinTransport(api)
    /**
     * This mutex is never locked directly in this class; it is only handed to the restoration
     * persistence.
     */
    private val mutex = Mutex()
    /**
     * Server reads here lock transportMutex, and the same mutex is given to delivery, so a read
     * and a delivery never run against the transport at the same time.
     */
    private val transportMutex = Mutex()
    /**
     * The per-user flows are created only when a caller observes them; commitSelection and
     * publishLocalState update a flow only if it already exists.
     */
    internal val latestArtificialFlows =
        ConcurrentHashMap<String, MutableStateFlow<Long?>>()
    internal val pendingFlows = ConcurrentHashMap<String, MutableStateFlow<Int>>()
    /**
     * The value is a change counter, not a date: it rises by one after each published local
     * change.
     */
    internal val dayFlows = ConcurrentHashMap<String, MutableStateFlow<Long>>()
    /**
     * This is lazy, so the preferences file is opened on first use. It is wrapped in
     * CustomCheckinCommitGuard, whose commitGeneration withLocalAccess compares before and after
     * each block.
     */
    internal val prefs: CustomCheckinCommitGuard by lazy { createPrefs() }
    private val delivery: CustomCheckinDelivery by lazy { createDelivery() }
    /**
     * Restoration is built from prefs and mutex, so touching it also forces prefs to be created.
     */
    internal val restoration: CustomCheckinRestorePersistence by lazy { createRestoration() }

    /**
     * The flow starts at 0 and counts publishes after that, so collectors should react to changes
     * rather than read meaning into the number. No local access is taken.
     */
    fun observeDayChanges(userId: String): StateFlow<Long> =
        dayFlows.getOrPut(userId) { MutableStateFlow(0L) }

    /**
     * Runs block inside restoration.withAccess and reads commitGeneration before and after it. The
     * after-read sits in a finally, so a block that commits and then throws still counts as
     * committed. The backup is scheduled only after access has been released.
     */
    internal suspend fun <T> withLocalAccess(
        userId: String,
        block: suspend () -> T,
    ): T {
        var committed = false
        try {
            return restoration.withAccess(userId) {
                val generationBefore = prefs.commitGeneration
                try {
                    block()
                } finally {
                    committed = prefs.commitGeneration != generationBefore
                }
            }
        } finally {
            // Runs outside withAccess, and runs whether block returned or threw.
            if (committed) scheduleCommittedBackup(userId)
        }
    }

    /**
     * Other RuntimeExceptions are swallowed. Cancellation and any throwable that is not a
     * RuntimeException, such as an Error, are rethrown.
     */
    private fun scheduleCommittedBackup(userId: String) {
        // Backup scheduling must never turn a durable local mutation into a caller failure.
        runCatching { PushWorker.enqueueNextBatch(context, userId) }
            .exceptionOrNull()
            ?.let { if (it is CancellationException || it !is RuntimeException) throw it }
    }

    /**
     * The epoch is read under local access so it cannot be observed halfway through a cutover.
     */
    internal suspend fun datasetEpoch(userId: String): Long = withLocalAccess(userId) {
        restoration.epoch(userId)
    }

    /**
     * On each collection the user's StateFlow is created or refreshed under local access, then
     * emitted from. Because a StateFlow conflates, a collector sees the latest value, not every
     * update.
     */
    fun observeLatestArtificialSaveAt(userId: String): Flow<Long?> = flow {
        val changes = withLocalAccess(userId) {
            latestArtificialFlows.getOrPut(userId) { MutableStateFlow(null) }
                .also { it.value = latestArtificialSaveAtNow(userId) }
        }
        emitAll(changes)
    }

    suspend fun latestArtificialSaveAt(userId: String): Long? =
        withLocalAccess(userId) { latestArtificialSaveAtNow(userId) }

    /**
     * The result is true only when the attention flag is set and its date still matches a queued
     * request, as attentionDate computes.
     */
    suspend fun hasSyncAttention(userId: String): Boolean =
        withLocalAccess(userId) { attentionDate(userId) != null }

    /**
     * This passes straight to delivery with no withLocalAccess wrapper here.
     */
    suspend fun syncPending(userId: String): Int? = delivery.syncPending(userId)

    suspend fun hasRetryablePending(userId: String): Boolean = delivery.hasRetryablePending(userId)

    /**
     * The day comes from withDayAccess. With serviceHandled true, a day that was never saved, is
     * not in the future and has revision 0 is read from the legacy history instead.
     */
    suspend fun snapshot(
        userId: String,
        localDate: LocalDate = LocalDate.now(),
        serviceHandled: Boolean = false,
    ): CustomCheckinSnapshot =
        withDayAccess(userId, localDate, serviceHandled) { day ->
            snapshot(userId, localDate, day)
        }

    /**
     * True only once commitSelection has saved the date, because only it sets isFinalSelection; a
     * missing day yields the CustomCheckinDay() defaults.
     */
    suspend fun supersedesLegacyDate(userId: String, localDate: LocalDate): Boolean =
        withLocalAccess(userId) { day(userId, localDate).isFinalSelection }

    suspend fun daysBetween(
        userId: String,
        start: LocalDate,
        end: LocalDate,
    ): Map<LocalDate, CustomCheckinDay> =
        withLocalAccess(userId) {
            // Every key is scanned for dates in range, and deleted tombstones are removed from the
            // result.
            CustomCheckinDayQueries.between(
                gson,
                prefs.all,
                userId,
                start,
                end,
            ).filterValues { !it.isDeleted }
        }

    suspend fun daysInMonth(
        userId: String,
        month: YearMonth,
    ): Map<LocalDate, CustomCheckinDay> =
        withLocalAccess(userId) {
            // Covers day 1 through the month's last day inclusive; for a 30-day month that is days
            // 1 to 30.
            CustomCheckinDayQueries.between(
                gson,
                prefs.all,
                userId,
                month.atDay(1),
                month.atEndOfMonth(),
            ).filterValues { !it.isDeleted }
        }

    suspend fun effectiveRevisionsBetween(
        userId: String,
        start: LocalDate,
        end: LocalDate,
    ): Map<LocalDate, CustomCheckinDay> =
        withLocalAccess(userId) {
            // Unlike daysBetween and daysInMonth, tombstones are kept so that their revisions stay
            // visible.
            CustomCheckinDayQueries.between(gson, prefs.all, userId, start, end)
        }

    /**
     * Every stored day key of this user is parsed back to a date, including tombstones; a key
     * whose suffix is not an ISO date makes LocalDate.parse throw.
     */
    internal suspend fun localDays(userId: String): Map<LocalDate, CustomCheckinDay> =
        withLocalAccess(userId) {
            val prefix = "day.$userId."
            prefs.all.keys
                .filter { it.startsWith(prefix) }
                .map { LocalDate.parse(it.removePrefix(prefix)) }
                .associateWith { date -> day(userId, date) }
        }

    /**
     * The date is pinned by the policy for calendar modes; otherwise it is the local date of
     * occurredAtMs in zone. The draft stores the day's revision as baseRevision so completion can
     * detect a change in between. Any earlier draft of the same mode is overwritten.
     */
    suspend fun beginQuestionnaire(
        userId: String,
        mode: String,
        selectedIds: Set<String>,
        questionnaire: RelapseQuestionnaire,
        occurredAtMs: Long,
        zone: ZoneId,
        dailyState: DailyCheckinState? = null,
    ): CustomCheckinQuestionnaireDraft {
        val pinnedDate = CalendarCheckinPolicy.questionnaireDate(mode)
        val localDate = pinnedDate
            ?: Instant.ofEpochMilli(occurredAtMs).atZone(zone).toLocalDate()
        return withDayAccess(
            userId,
            localDate,
            serviceHandled = pinnedDate != null,
        ) { day ->
            val draft = CustomCheckinQuestionnaireDraft(
                id = UUID.randomUUID().toString(),
                userId = userId,
                mode = mode,
                localDate = localDate.toString(),
                timezone = zone.id,
                enteredAt = occurredAtMs,
                questionnaire = questionnaire,
                selectedIds = selectedIds,
                baseRevision = day.revision,
                dailyState = dailyState,
            )
            // check throws IllegalStateException when commit reports failure, so a draft that was
            // not written is never returned.
            check(prefs.edit().putString(draftKey(userId, mode), gson.toJson(draft)).commit())
            draft
        }
    }

    /**
     * The draft is read once without day access to learn its date, then read again inside
     * withDayAccess. withDayAccess can release the lock while it loops, so the id and date are
     * checked again there.
     */
    internal suspend fun completeQuestionnaire(
        userId: String,
        mode: String,
        responseId: String,
        completedAt: Long,
        answers: Map<String, List<String>>,
    ): CustomCheckinDay {
        val initial = questionnaireDraft(userId, mode)
        require(initial?.id == responseId && initial.userId == userId)
        val localDate = LocalDate.parse(initial.localDate)
        // A mode with a pinned date is a calendar edit. It uses the legacy fallback, the
        // editability check and a terminal commit.
        val calendarEdit = CalendarCheckinPolicy.questionnaireDate(mode) != null
        return withDayAccess(userId, localDate, serviceHandled = calendarEdit) { day ->
            val draft = questionnaireDraftNow(userId, mode)
            require(draft?.id == responseId && draft.userId == userId)
            require(draft.localDate == initial.localDate) {
                "\u95ee\u5377\u65e5\u671f\u5df2\u7ecf\u53d8\u5316\uff0c\u8bf7\u91cd\u65b0\u786e\u8ba4"
            }
            val zone = ZoneId.of(draft.timezone)
            if (calendarEdit) {
                CalendarCheckinPolicy.requireEditable(
                    localDate,
                    Instant.ofEpochMilli(completedAt).atZone(zone).toLocalDate(),
                )
            }
            // completedAt may not come before enteredAt, and its local date in the draft's zone
            // may not fall before the questionnaire date.
            require(
                completedAt >= draft.enteredAt &&
                    !Instant.ofEpochMilli(completedAt).atZone(zone).toLocalDate().isBefore(localDate),
            )
            // This is an optimistic concurrency check: any commit to the date after the draft
            // began raises the revision, and the draft must then be rebased first.
            require(day.revision == draft.baseRevision) {
                "\u8be5\u65e5\u671f\u5df2\u7ecf\u53d8\u5316\uff0c\u8bf7\u91cd\u65b0\u786e\u8ba4\u95ee\u5377"
            }
            // Answers for question ids that are not in the questionnaire are rejected.
            require(
                answers.keys.all { questionId ->
                    draft.questionnaire.questions.any { it.id == questionId }
                },
            )
            draft.questionnaire.questions.forEach { question ->
                val selected = answers[question.id].orEmpty()
                // An unanswered question is allowed. Otherwise the count must lie within min..max,
                // there must be no repeats, and every option must exist. With min 1 and max 2, the
                // answer [a, a] fails on distinctness.
                require(
                    (selected.isEmpty() || selected.size in question.minSelections..question.maxSelections) &&
                        selected.distinct().size == selected.size &&
                        selected.all { optionId -> question.options.any { it.id == optionId } },
                ) {
                    "\u8bf7\u5b8c\u6210\u5168\u90e8\u95ee\u5377\u95ee\u9898"
                }
            }
            // Passing the draft key makes the commit remove this draft and every other draft for
            // the same date.
            commitSelection(
                userId,
                localDate,
                zone,
                draft.selectedIds,
                completedAt,
                day,
                questionnaireId = draft.questionnaire.id,
                questionnaireVersion = draft.questionnaire.version,
                questionnaireAnswers = answers,
                questionnaireDraftKey = draftKey(userId, mode),
                terminal = calendarEdit,
                dailyState = draft.dailyState,
            )
        }
    }

    /**
     * Sets baseRevision to the day's stored revision so the next completeQuestionnaire passes its
     * revision check. day() is used directly, so there is no legacy fallback here.
     */
    suspend fun rebaseQuestionnaireAfterConfirmation(
        userId: String,
        mode: String,
        sessionId: String,
    ): CustomCheckinQuestionnaireDraft = withLocalAccess(userId) {
        val draft = questionnaireDraftNow(userId, mode)
        require(draft?.id == sessionId && draft.userId == userId)
        val rebased = draft.copy(
            baseRevision = day(userId, LocalDate.parse(draft.localDate)).revision,
        )
        check(prefs.edit().putString(draftKey(userId, mode), gson.toJson(rebased)).commit())
        rebased
    }

    /**
     * Writes the passed draft with new answers and questionIndex, so every other field comes from
     * the caller's copy, not from the stored draft.
     */
    suspend fun updateQuestionnaire(
        draft: CustomCheckinQuestionnaireDraft,
        selectedIds: Map<String, List<String>>,
        completed: Int,
    ) {
        withLocalAccess(draft.userId) {
            check(
                prefs.edit()
                    .putString(
                        draftKey(draft.userId, draft.mode),
                        gson.toJson(draft.copy(answers = selectedIds, questionIndex = completed)),
                    )
                    .commit(),
            )
        }
    }

    /**
     * Removing a key that is absent still commits successfully.
     */
    suspend fun discardQuestionnaire(userId: String, mode: String) {
        withLocalAccess(userId) {
            check(prefs.edit().remove(draftKey(userId, mode)).commit())
        }
    }

    /**
     * No withLocalAccess wrapper is used, so this call never schedules a committed backup itself.
     */
    internal suspend fun restoreFromBackup(
        userId: String,
        replace: Boolean,
        persist: suspend () -> JsonObject?,
    ) {
        restoration.cutover(userId, replace, persist)
    }

    /**
     * Works like observeLatestArtificialSaveAt, seeded with the size of the stored pending list.
     */
    fun observePendingCount(userId: String): Flow<Int> = flow {
        val changes = withLocalAccess(userId) {
            pendingFlows.getOrPut(userId) { MutableStateFlow(0) }
                .also { it.value = pending(userId).size }
        }
        emitAll(changes)
    }

    suspend fun pendingCount(userId: String): Int =
        withLocalAccess(userId) { pending(userId).size }

    /**
     * Maps each distinct date that has a projection intent to its stored day.
     */
    internal suspend fun pendingProjectionDays(userId: String): Map<LocalDate, CustomCheckinDay> =
        withLocalAccess(userId) {
            projectionIntents(userId)
                .map { LocalDate.parse(it.localDate) }
                .distinct()
                .associateWith { date -> day(userId, date) }
        }

    suspend fun pendingProjectionIntents(
        userId: String,
    ): List<CustomCheckinProjectionIntent> =
        withLocalAccess(userId) { projectionIntents(userId) }

    /**
     * Scheduling happens only when queued requests or projection intents exist. RuntimeExceptions
     * are dropped; cancellation and non-runtime throwables propagate.
     */
    internal suspend fun resumePendingWork(userId: String) {
        runCatching {
            val hasWork = withLocalAccess(userId) {
                pending(userId).isNotEmpty() ||
                    projectionIntents(userId).isNotEmpty()
            }
            if (hasWork) {
                CustomCheckinSyncScheduler.schedule(context, userId)
            }
        }.exceptionOrNull()
            ?.let { if (it is CancellationException || it !is RuntimeException) throw it }
    }

    /**
     * Filters out the intent with this id; an unknown id rewrites the same list unchanged.
     */
    suspend fun acknowledgeProjection(
        userId: String,
        id: String,
    ) {
        withLocalAccess(userId) {
            val remaining = projectionIntents(userId).filterNot { it.id == id }
            check(
                prefs.edit().putString(projectionKey(userId), gson.toJson(remaining)).commit(),
            )
        }
    }

    /**
     * The session triple holds the token, the session id and the epoch, all read under local
     * access. The network read happens outside local access but inside transportMutex, and the
     * result is stored only if the epoch still matches.
     */
    suspend fun refreshServerDay(userId: String, localDate: LocalDate) {
        transportMutex.withLock {
            withContext(Dispatchers.IO) {
                val session = currentUploadSession(userId)
                val serverDay = transport.readDay(userId, session.first, localDate, session.second).countDay
                withLocalAccess(userId) {
                    if (restoration.epoch(userId) == session.third) {
                        val updated = serverDays(userId).toMutableMap()
                        // A null server day removes the cached entry for the date instead of
                        // storing null.
                        if (serverDay == null) {
                            updated.remove(localDate.toString())
                        } else {
                            updated[localDate.toString()] = serverDay
                        }
                        check(prefs.edit().putString(serverDaysKey(userId), gson.toJson(updated)).commit())
                    }
                }
            }
        }
    }

    /**
     * Replaces the whole cached map. The fetched map is returned even when an epoch change
     * prevented storing it.
     */
    suspend fun refreshServerDays(userId: String): Map<String, CustomCheckinServerDay> =
        transportMutex.withLock {
            withContext(Dispatchers.IO) {
                val session = currentUploadSession(userId)
                val serverDays = transport.readDays(userId, session.first, session.second) {}
                withLocalAccess(userId) {
                    if (restoration.epoch(userId) == session.third) {
                        check(prefs.edit().putString(serverDaysKey(userId), gson.toJson(serverDays)).commit())
                    }
                }
                serverDays
            }
        }

    /**
     * A null id creates a new item; the checks and the write are those of the item editor below.
     */
    suspend fun upsertItem(
        userId: String,
        id: String?,
        name: String,
        kind: String,
        primary: Boolean,
        icon: String? = null,
    ): CustomCheckinItem = withLocalAccess(userId) {
        // Passes the arguments to the six-argument overload in a different order: name, kind,
        // icon, id, primary.
        upsertItem(userId, name, kind, icon, id, primary)
    }

    /**
     * Removes the item from the resolved list, including defaults, and stores the result. Days
     * keep their savedItems, so catalogForDay still resolves the deleted id for days that used it.
     */
    suspend fun deleteItem(userId: String, itemId: String) {
        withLocalAccess(userId) {
            val remaining = items(userId).filterNot { it.id == itemId }
            check(prefs.edit().putString(itemsKey(userId), gson.toJson(remaining)).commit())
        }
    }

    internal suspend fun <T> withLocalBackup(
        userId: String,
        block: suspend (JsonObject) -> T,
    ): T = withLocalAccess(userId) {
        // personal() builds a new JsonObject, so the block sees a snapshot of this user's backup
        // keys taken under local access (as the decompiled withLocalBackup body captures it).
        block(CustomCheckinBackupCapture.personal(userId, prefs.all, gson) { items(userId) })
    }

    /**
     * CustomCheckinBackupCapture.exact is built from the raw prefs only; unlike withLocalBackup,
     * it is not given the items lookup.
     */
    internal suspend fun <T> withLocalRecoveryState(
        userId: String,
        block: suspend (JsonObject) -> T,
    ): T = withLocalAccess(userId) {
        block(CustomCheckinBackupCapture.exact(userId, prefs.all, gson))
    }

    /**
     * This is called only from inside withDayAccess blocks, with previous being the day handed to
     * that block. All persistent effects land in the single commit further down.
     */
    private suspend fun commitSelection(
        userId: String,
        localDate: LocalDate,
        zone: ZoneId,
        selectedIds: Set<String>,
        requestedAtEpochMs: Long,
        previous: CustomCheckinDay,
        questionnaireId: String?,
        questionnaireVersion: Int?,
        questionnaireAnswers: Map<String, List<String>>?,
        questionnaireDraftKey: String? = null,
        terminal: Boolean = false,
        dailyState: DailyCheckinState? = null,
    ): CustomCheckinDay {
        // A terminal calendar edit and a daily state are mutually exclusive.
        require(!(terminal && dailyState != null))
        val validationInstant = requestedAtEpochMs
        dailyState?.requireValid(localDate, zone, validationInstant)

        // The right-hand side of the + wins, so an item id saved on the day keeps its saved
        // definition over the current catalog.
        val catalog = catalogForDay(userId, previous)
        // Every selected id must resolve in the catalog, and the selection must not be empty.
        require(selectedIds.isNotEmpty() && selectedIds.all(catalog::containsKey))
        val artificialCount = selectedIds.count {
            catalog[it]?.kind == ARTIFICIAL
        }
        val naturalCount = selectedIds.size - artificialCount
        // Any artificial selection requires all three questionnaire fields.
        require(
            artificialCount == 0 || questionnaireId != null &&
                questionnaireVersion != null &&
                questionnaireAnswers != null,
        )
        require(naturalCount <= 1000 && artificialCount <= 1000)
        // Dropping all artificial items, or a daily state without an urge level, replaces the date's queued requests.
        val replacesPendingDay = previous.artificialCount > 0 && artificialCount == 0 ||
            dailyState != null && dailyState.urgeLevel == null
        // The last queued request for this date that carries a daily state is the one that can be
        // carried over.
        val prior = pending(userId)
        val priorWithDailyState = prior.lastOrNull {
            it.localDate == localDate.toString() && it.dailyState != null
        }
        val priorRevisions = serverDays(userId)
        // A date the server has never reported counts as server revision 0.
        val baseRevision = priorRevisions[localDate.toString()]?.revision ?: 0L
        // A carried request exists only for terminal replacing edits. It becomes a fresh request
        // with a new id, zero artificial count, no questionnaire fields and server revision plus
        // one.
        val carriedRequest = priorWithDailyState
            ?.takeIf { replacesPendingDay && terminal }
            ?.copy(
                requestId = UUID.randomUUID().toString(),
                naturalCount = naturalCount,
                artificialCount = 0,
                revision = baseRevision + 1L,
                questionnaireId = null,
                questionnaireVersion = null,
                answers = null,
                state = null,
            )
        // A replacing edit drops every queued request for this date; otherwise the queue is kept
        // as it is.
        val noCoalesce = if (replacesPendingDay) {
            prior.filterNot { it.localDate == localDate.toString() }
        } else {
            prior
        }
        val retained = listOfNotNull(carriedRequest) + noCoalesce
        // A non-terminal replacing edit puts the earlier daily state into the new request instead
        // of carrying a separate one.
        val effectiveDailyState = dailyState
            ?: priorWithDailyState?.takeIf { replacesPendingDay && !terminal }?.dailyState
        // Revision when the date's queued requests were replaced: server revision plus one, plus
        // one more if a daily-state request is carried. With server revision 4, the carried
        // request gets 5 and the new request gets 6; without a carried request the new one gets 5.
        // If nothing was removed, the day's own revision advances, for example 7 to 8. Either way
        // the new revision is never below the day's own revision plus one.
        val nextRevision = if (replacesPendingDay && noCoalesce.size < prior.size) {
            maxOf(baseRevision + 1 + (if (carriedRequest == null) 0 else 1), previous.revision + 1)
        } else {
            previous.revision + 1
        }
        // An artificial event happens when the artificial count rises, or when it is positive and
        // no save time was recorded yet. Going from 1 to 1 with a stored time is not an event.
        val artificialIncreased = artificialCount > previous.artificialCount
        val artificialEventAt = artificialIncreased ||
            artificialCount > 0 && previous.lastArtificialSaveAt == null
        // A terminal event uses the date-only occurrence time resolved from the date and zone, a
        // live event uses the request time, and otherwise the previous time is kept.
        val resolvedArtificialSaveAt: Long? = if (artificialEventAt && terminal) OccurrenceTimeResolver.resolve(
                localDate.toString(),
                zone.id,
                null,
                OccurrencePrecision.DATE_ONLY,
            ).occurredAtMs
                    else if (artificialEventAt) requestedAtEpochMs else previous.lastArtificialSaveAt
        // The selection is stored as one per id, together with the item definitions, so the day
        // still reads correctly after catalog changes.
        val next = CustomCheckinDay(
            savedCounts = selectedIds.associateWith { 1 },
            savedItems = selectedIds.associateWith { requireNotNull(catalog[it]) },
            naturalCount = naturalCount,
            artificialCount = artificialCount,
            revision = nextRevision,
            lastArtificialSaveAt = if (artificialCount == 0) null else resolvedArtificialSaveAt,
            isDateOnlyReset = artificialCount > 0 &&
                (if (artificialEventAt) terminal else previous.isDateOnlyReset),
            firstArtificialSaveAt = if (artificialCount == 0) null else previous.firstArtificialSaveAt ?: requestedAtEpochMs,
            firstSavedAt = previous.firstSavedAt ?: requestedAtEpochMs,
            lastSavedAt = requestedAtEpochMs,
            isFinalSelection = true,
            questionnaireId = if (artificialCount > 0) questionnaireId else null,
            questionnaireVersion = if (artificialCount > 0) questionnaireVersion else null,
            questionnaireAnswers = if (artificialCount > 0) questionnaireAnswers?.filterValues { it.isNotEmpty() } else null,
            dailyState = dailyState ?: previous.dailyState,
            dailyStateTimezone = if (dailyState != null) zone.id else previous.dailyStateTimezone,
        )
        // The payload copies next's questionnaire fields and revision. The terminal flag is true
        // or null, and Gson omits null fields by default.
        val pendingRequest = CountDayPayload(
            2,
            UUID.randomUUID().toString(),
            localDate.toString(),
            zone.id,
            naturalCount,
            artificialCount,
            nextRevision,
            requestedAtEpochMs,
            "active",
            next.questionnaireId,
            next.questionnaireVersion,
            next.questionnaireAnswers,
            if (terminal) true else null,
            effectiveDailyState,
        )

        // One editor carries the day, the pending list, the projection list and any draft edits,
        // so they are committed together. A failed commit makes check throw before any flow is
        // touched.
        check(
            prefs.edit()
                .putString(dayKey(userId, localDate), gson.toJson(next))
                .putString(pendingKey(userId), gson.toJson(retained + pendingRequest))
                .putString(
                    projectionKey(userId),
                    gson.toJson(
                        projectionIntents(userId) + projectionIntent(localDate, previous, next),
                    ),
                )
                .apply {
                    // A daily state without an urge level clears dailyState from every draft for
                    // this date.
                    if (dailyState != null && dailyState.urgeLevel == null) {
                        draftModes(userId).forEach { mode ->
                            val draft = questionnaireDraftNow(userId, mode)
                            if (draft?.localDate == localDate.toString()) {
                                putString(
                                    draftKey(userId, mode),
                                    gson.toJson(draft.copy(dailyState = null)),
                                )
                            }
                        }
                    }
                }
                .apply {
                    // This applies only when the commit finishes a questionnaire.
                    questionnaireDraftKey?.let { key ->
                        remove(key)
                        // Every other questionnaire draft for the same date is retired as well.
                        draftModes(userId).forEach { mode ->
                            val draft = questionnaireDraftNow(userId, mode)
                            if (draft?.localDate == localDate.toString()) {
                                remove(draftKey(userId, mode))
                            }
                        }
                    }
                }
                .commit(),
        )
        run {
            // The performance marker is recorded only when the coroutine runs inside a
            // CheckinPerf.Run context.
            val performanceRun = coroutineContext[CheckinPerf.Run.Key]
            if (performanceRun != null) {
                CheckinPerf.committed(
                    performanceRun,
                    pendingRequest.requestId,
                )
            }
            latestArtificialFlows[userId]?.value = latestArtificialSaveAtNow(userId)
            // The count is taken from the list just written, retained plus the new request,
            // instead of being read again.
            pendingFlows[userId]?.value = retained.size + 1
            dayFlows[userId]?.update { it + 1L }

            // Scheduling is best-effort; the durable pending request is the source of truth.
            runCatching {
                CustomCheckinSyncScheduler.schedule(context, userId)
            }
        }
        return next
    }

    suspend fun questionnaireDraft(
        userId: String,
        mode: String,
    ): CustomCheckinQuestionnaireDraft? =
        withLocalAccess(userId) {
            questionnaireDraftNow(userId, mode)
        }

    /**
     * No access is taken here, so callers must already hold local access.
     */
    internal fun questionnaireDraftNow(
        userId: String,
        mode: String,
    ): CustomCheckinQuestionnaireDraft? =
        stored(draftKey(userId, mode))

    /**
     * Fails if no authenticated session belongs to this user or if that session has no token. The
     * epoch is captured in the same access so later writes can detect a restore.
     */
    internal suspend fun currentUploadSession(userId: String): Triple<String, String, Long> =
        withLocalAccess(userId) {
            val session = userPreferences.authenticatedSession()
                ?.takeIf { it.first == userId }
                ?: error("\u8bf7\u91cd\u65b0\u767b\u5f55\u540e\u540c\u6b65")
            val token = userPreferences.getAuthTokenForSession(userId, session.second)
                ?: error("\u8d26\u53f7\u4f1a\u8bdd\u5df2\u53d8\u66f4")
            Triple(token, session.second, restoration.epoch(userId))
        }

    /**
     * Cancellation propagates; any other exception is stored and rethrown later by getOrThrow
     * inside withDayAccess.
     */
    private suspend fun legacyDayResult(
        userId: String,
        localDate: LocalDate,
    ): Result<CustomCheckinDay> =
        try {
            Result.success(CustomCheckinCalendarHistory.read(database, userId, localDate))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }

    /**
     * The legacy day is used only when serviceHandled is true, the stored revision is 0 and the
     * date is not in the future. The first pass records the epoch and exits, and the legacy read
     * then runs outside the lock. The next pass uses it if the epoch is unchanged, or reads it
     * again if not. A day saved in between is taken from storage instead.
     */
    private suspend fun <T> withDayAccess(
        userId: String,
        localDate: LocalDate,
        serviceHandled: Boolean,
        block: suspend (day: CustomCheckinDay) -> T,
    ): T {
        require(userId.isNotBlank())
        var legacyEpoch: Long? = null
        var legacy: Result<CustomCheckinDay>? = null
        while (true) {
            var epochToRead: Long? = null
            val completed = withLocalAccess(userId) {
                val day = day(userId, localDate)
                if (!serviceHandled || day.revision != 0L || localDate > LocalDate.now()) {
                    // The DayAccessResult wrapper keeps a null T from being mistaken for the null
                    // that means "read legacy first".
                    DayAccessResult(block(day))
                } else if (legacyEpoch == null || legacyEpoch != restoration.epoch(userId)) {
                    // The legacy history is read outside the lock and reused only while the dataset epoch is unchanged.
                    epochToRead = restoration.epoch(userId)
                    null
                } else {
                    DayAccessResult(block(requireNotNull(legacy).getOrThrow()))
                }
            }
            if (completed != null) return completed.value
            legacy = legacyDayResult(userId, localDate)
            // Whenever a pass completes with null, epochToRead has already been set.
            legacyEpoch = requireNotNull(epochToRead)
        }
    }

    /**
     * The date is the request's local date in zone unless a pinned date is given, which must be
     * editable relative to that request date. A pinned date cannot carry a daily state.
     */
    internal suspend fun saveSelection(
        userId: String,
        selectedIds: Set<String>,
        requestedAtEpochMs: Long = System.currentTimeMillis(),
        zone: ZoneId = ZoneId.systemDefault(),
        localDate: LocalDate? = null,
        dailyState: DailyCheckinState? = null,
    ): CustomCheckinDay {
        val selectionDate = Instant.ofEpochMilli(requestedAtEpochMs)
            .atZone(zone).toLocalDate()
        val pinnedDate = localDate
        val effectiveDate = pinnedDate ?: selectionDate
        if (pinnedDate != null) {
            CalendarCheckinPolicy.requireEditable(pinnedDate, selectionDate)
        }
        require(!(pinnedDate != null && dailyState != null))
        dailyState?.requireValid(effectiveDate, zone, requestedAtEpochMs)
        return withDayAccess(
            userId,
            effectiveDate,
            serviceHandled = pinnedDate != null,
        ) { day ->
            val catalog = catalogForDay(userId, day)
            require(
                userId.isNotBlank() && selectedIds.isNotEmpty() &&
                    selectedIds.all(catalog::containsKey),
            )
            val artificialCount = selectedIds.count { catalog[it]?.kind == ARTIFICIAL }
            // Artificial items can only be saved again unchanged after a questionnaire. For a day
            // saved with artificial {a}, selecting {a, n1} passes and {a, b} fails.
            if (artificialCount != 0) {
                val savedArtificial = day.savedCounts.keys
                    .filter { day.savedItems[it]?.kind == ARTIFICIAL }
                    .toSet()
                val selectedArtificial = selectedIds
                    .filter { catalog[it]?.kind == ARTIFICIAL }
                    .toSet()
                require(
                    day.artificialCount > 0 &&
                        savedArtificial == selectedArtificial &&
                        day.questionnaireAnswers != null,
                ) {
                    "\u4eba\u5de5\u7c7b\u6d3b\u52a8\u9700\u8981\u5148\u5b8c\u6210\u95ee\u5377"
                }
            }
            // The questionnaire fields are reused from the stored day, and terminal is true only
            // for a pinned date.
            commitSelection(
                userId,
                effectiveDate,
                zone,
                selectedIds,
                requestedAtEpochMs,
                day,
                questionnaireId = if (artificialCount > 0) day.questionnaireId else null,
                questionnaireVersion = if (artificialCount > 0) day.questionnaireVersion else null,
                questionnaireAnswers = if (artificialCount > 0) day.questionnaireAnswers else null,
                terminal = pinnedDate != null,
                dailyState = dailyState,
            )
        }
    }

    /**
     * Only savedCounts and lastSavedAt change. The revision, pending queue and projections stay as
     * they are, and the date comes from the system zone.
     */
    internal suspend fun saveDraft(
        userId: String,
        selection: Map<String, Int>,
        updatedAtEpochMs: Long = System.currentTimeMillis(),
    ): CustomCheckinDay {
        return withLocalAccess(userId) {
            val localDate = Instant.ofEpochMilli(updatedAtEpochMs)
                .atZone(ZoneId.systemDefault()).toLocalDate()
            val next = day(userId, localDate).copy(
                savedCounts = selection,
                lastSavedAt = updatedAtEpochMs,
            )
            check(prefs.edit().putString(dayKey(userId, localDate), gson.toJson(next)).commit())
            publishLocalState(userId)
            next
        }
    }

    internal suspend fun deleteDay(
        userId: String,
        localDate: LocalDate,
        updatedAtEpochMs: Long = System.currentTimeMillis(),
        zone: ZoneId = ZoneId.systemDefault(),
        serviceHandled: Boolean = false,
    ): CustomCheckinDay {
        require(userId.isNotBlank())
        if (serviceHandled) {
            CalendarCheckinPolicy.requireEditable(
                localDate,
                Instant.ofEpochMilli(updatedAtEpochMs).atZone(zone).toLocalDate(),
            )
        }
        // Deletion keeps a tombstone with the next revision. daysBetween and daysInMonth hide it,
        // while effectiveRevisionsBetween and localDays still return it.
        // The tombstone is queued for the server as a "deleted" count day, like a save.
        return withDayAccess(userId, localDate, serviceHandled) { day ->
            deleteDay2(day, serviceHandled, userId, localDate, updatedAtEpochMs, zone)
        }
    }

    /**
     * The pending count is read from prefs again. Restoration receives this function, so it can
     * publish after a cutover.
     */
    internal fun publishLocalState(userId: String) {
        latestArtificialFlows[userId]?.value = latestArtificialSaveAtNow(userId)
        pendingFlows[userId]?.value = pending(userId).size
        dayFlows[userId]?.update { it + 1L }
    }

    /**
     * Each intent gets a new id and records the artificial count before and after, plus the
     * committed last save time.
     */
    internal fun projectionIntent(
        localDate: LocalDate,
        previous: CustomCheckinDay,
        committed: CustomCheckinDay,
    ) = CustomCheckinProjectionIntent(
        UUID.randomUUID().toString(),
        localDate.toString(),
        previous.artificialCount,
        committed.artificialCount,
        committed.lastArtificialSaveAt,
    )

    /**
     * A missing key gives null. The reified TypeToken keeps generic element types, so lists and
     * maps parse into their declared classes.
     */
    private inline fun <reified T> stored(key: String): T? =
        prefs
            .getString(key, null)
            ?.let { gson.fromJson<T>(it, object : TypeToken<T>() {}.type) }

    internal fun day(userId: String, localDate: LocalDate): CustomCheckinDay =
        stored<CustomCheckinDay>(dayKey(userId, localDate))
            ?: CustomCheckinDay()

    internal fun latestArtificialSaveAtNow(userId: String): Long? =
        CustomCheckinDayQueries.latestReset(
            prefs.all.keys,
            userId,
        ) { date -> day(userId, date) }

    internal fun catalogForDay(
        userId: String,
        day: CustomCheckinDay,
    ): Map<String, CustomCheckinItem> {
        // Items are keyed by id, and the day's saved items override current ones with the same id.
        val current = items(userId)
            .associateBy(CustomCheckinItem::id)
        return current + day.savedItems
    }

    /**
     * The stored list, or null when nothing is stored, is always passed through the catalog
     * defaults.
     */
    internal fun items(userId: String): List<CustomCheckinItem> =
        CustomCheckinCatalogDefaults.resolve(
            stored<List<CustomCheckinItem>>(itemsKey(userId)),
        )

    /**
     * The fixed modes are always included, plus any stored draft suffixes the policy accepts as
     * questionnaire modes.
     */
    internal fun draftModes(userId: String): Set<String> {
        val namespace = "questionnaire.$userId."
        return MODES + prefs.all.keys
            .filter { it.startsWith(namespace) }
            .map { it.removePrefix(namespace) }
            .filter(CalendarCheckinPolicy::isQuestionnaireMode)
    }

    internal fun serverDays(userId: String): Map<String, CustomCheckinServerDay> =
        stored<Map<String, CustomCheckinServerDay>>(serverDaysKey(userId))
            ?: emptyMap()

    internal fun projectionIntents(userId: String): List<CustomCheckinProjectionIntent> =
        stored<List<CustomCheckinProjectionIntent>>(projectionKey(userId))
            .orEmpty()

    internal fun pending(userId: String): List<CountDayPayload> =
        stored<List<CountDayPayload>>(pendingKey(userId))
            .orEmpty()

    /**
     * The flag must be set. The date comes from attention_date, or else from the first queued
     * request, and it is returned only while some queued request still has that date.
     */
    internal fun attentionDate(userId: String): String? {
        if (prefs.getString(attentionKey(userId), null) == null) return null
        val pending = pending(userId)
        val date = prefs.getString(attentionDateKey(userId), null)
            ?: pending.firstOrNull()?.localDate
        return date?.takeIf { value -> pending.any { it.localDate == value } }
    }

    /**
     * Day keys end in the ISO date, which localDays parses back. isLocalBackupKey lists the same
     * prefixes, so any new key family must be added there as well.
     */
    internal fun dayKey(userId: String, localDate: LocalDate) =
        "day.$userId.$localDate"

    internal fun legacyCompletionKey(userId: String, localDate: LocalDate) =
        "legacy_completed.$userId.$localDate"

    internal fun draftKey(userId: String, mode: String) =
        "questionnaire.$userId.$mode"

    internal fun projectionKey(userId: String): String = "projections.$userId"

    internal fun itemsKey(userId: String) = "items.$userId"

    internal fun pendingKey(userId: String) = "pending.$userId"

    internal fun attentionKey(userId: String) = "attention.$userId"

    private fun attentionDateKey(userId: String) =
        "attention_date.$userId"

    internal fun serverDaysKey(userId: String) =
        "server_days.$userId"

    /**
     * The plain preferences file is used when Build.FINGERPRINT equals "robolectric"; otherwise
     * the encrypted file uses AES256 SIV for keys and GCM for values. Both use the same file name.
     */
    private fun createPrefs(): CustomCheckinCommitGuard =
        if (Build.FINGERPRINT == "robolectric") {
            context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        } else {
            EncryptedSharedPreferences.create(
                PREFS_NAME,
                MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
                context,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme
                    .AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme
                    .AES256_GCM,
            )
        }.let(::CustomCheckinCommitGuard)

    /**
     * Delivery reaches prefs through a lambda and shares transportMutex and the epoch lookup with
     * this class.
     */
    private fun createDelivery(): CustomCheckinDelivery =
        CustomCheckinDelivery(
            transport,
            userPreferences,
            { prefs },
            transportMutex,
            CustomCheckinRepositoryDeliveryAccess(this),
            restoration::epoch,
            outboxDeliveryCallback,
            { userId -> CustomCheckinSyncScheduler.schedule(context, userId) },
        )

    private fun createRestoration(): CustomCheckinRestorePersistence =
        CustomCheckinRestorePersistence(
            database,
            prefs,
            mutex,
            ::publishLocalState,
        )

    /**
     * A non-null wrapper for a block result, which may itself be null.
     */
    data class DayAccessResult<T>(val value: T)

    companion object {
        const val NATURAL = "natural"
        const val ARTIFICIAL = "artificial"

        internal val KINDS = setOf(NATURAL, ARTIFICIAL)
        // These modes are always returned by draftModes, even without stored drafts.
        private val MODES = setOf(
            "normal",
            "reset_duration",
        )

        // Sixteen allowed icon strings, compared as whole strings.
        internal val EMOJI_CHOICES = setOf(
            "\ud83c\udfaf", "\ud83c\udfc3", "\ud83d\ude0a", "\ud83d\udcda",
            "\ud83e\uddd8", "\ud83c\udfb5", "\ud83d\udc65", "\ud83c\udf3f",
            "\ud83d\ude4f", "\ud83c\udfc6", "\ud83c\udf75", "\ud83c\udfa8",
            "\ud83d\udcaa", "\u2764\ufe0f", "\ud83c\udfac", "\u26a1\ufe0f",
        )

        // Must cover every key builder above, because backups select keys with it.
        internal fun isLocalBackupKey(userId: String, key: String): Boolean =
            key in setOf(
                "items.$userId",
                "pending.$userId",
                "projections.$userId",
                "server_days.$userId",
                "attention.$userId",
                "attention_date.$userId",
            ) || listOf(
                "day.$userId.",
                "questionnaire.$userId.",
                "legacy_completed.$userId.",
            ).any(key::startsWith)

        // The same file name is used by both the encrypted and the plain preferences.
        private const val PREFS_NAME = "custom_checkin_local"
    }
}
